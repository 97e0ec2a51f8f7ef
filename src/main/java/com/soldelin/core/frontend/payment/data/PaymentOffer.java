/*
 * Models a purchasable payment offer as a mutable value holding a product, price text, currency,
 * amount bounds, SKU and an active flag, all set directly on public fields. getDisplayName picks
 * the product's localized title when it is non-empty and otherwise falls back to fallbackName, and
 * hasDisplayName builds on that choice. equals and hashCode cover every stored field plus the
 * resolved display name, so equal offers always hash alike.
 */
package com.soldelin.core.frontend.payment.data;

import com.soldelin.core.frontend.commons.StringUtils;

public class PaymentOffer {

	public  PaymentProduct product;
	public  String       name;
	public String description;
	public String price;
	public String currencyCode;
	public Integer minAmount;
	public Integer maxAmount;
	public  String       sku;
	public  boolean      active;
	public  String fallbackName;

	/**
	 * Package-private, so instances are created inside this package and then filled in through the
	 * public fields.
	 */
	PaymentOffer() {}

	/**
	 * equals calls other.canEqual(this), so a subclass that overrides this can refuse to equal a
	 * plain PaymentOffer and keep equals symmetric.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof PaymentOffer;
	}

	public String getDisplayName() {
		// An empty title counts as missing: a title of "" with fallbackName "Gold" yields "Gold".
		if (product != null && !product.getLocalizedTitle().isEmpty()) {
			return product.getLocalizedTitle();
		} else {
			return fallbackName;
		}
	}

	/**
	 * False when the resolved name is null or empty, for example no product and a null
	 * fallbackName.
	 */
	public boolean hasDisplayName() {
		return !StringUtils.isNullOrEmpty(getDisplayName());
	}

	// fallbackName is compared through getDisplayName()
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof PaymentOffer)) {
			return false;
		}
		PaymentOffer other = (PaymentOffer) o;
		if (!other.canEqual(this)) {
			return false;
		}
		if (active != other.active) {
			return false;
		}
		if (minAmount == null ? other.minAmount != null : !minAmount.equals(other.minAmount)) {
			return false;
		}
		if (maxAmount == null ? other.maxAmount != null : !maxAmount.equals(other.maxAmount)) {
			return false;
		}
		if (product == null ? other.product != null : !product.equals(other.product)) {
			return false;
		}
		if (name == null ? other.name != null : !name.equals(other.name)) {
			return false;
		}
		if (description == null ? other.description != null : !description.equals(other.description)) {
			return false;
		}
		if (price == null ? other.price != null : !price.equals(other.price)) {
			return false;
		}
		if (currencyCode == null ? other.currencyCode != null : !currencyCode.equals(other.currencyCode)) {
			return false;
		}
		if (sku == null ? other.sku != null : !sku.equals(other.sku)) {
			return false;
		}
		// Because the resolved name is compared, two offers with the same non-empty product title
		// but different fallbackName values are equal.
		String displayName = getDisplayName();
		String otherDisplayName = other.getDisplayName();
		if (displayName == null ? otherDisplayName != null : !displayName.equals(otherDisplayName)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 59;
		int result = 1;
		// Booleans map to the distinct primes 79 and 97, and null fields add 43, matching the
		// null-safe checks in equals.
		result = result * prime + (active ? 79 : 97);
		result = result * prime + (minAmount == null ? 43 : minAmount.hashCode());
		result = result * prime + (maxAmount == null ? 43 : maxAmount.hashCode());
		result = result * prime + (product == null ? 43 : product.hashCode());
		result = result * prime + (name == null ? 43 : name.hashCode());
		result = result * prime + (description == null ? 43 : description.hashCode());
		result = result * prime + (price == null ? 43 : price.hashCode());
		result = result * prime + (currencyCode == null ? 43 : currencyCode.hashCode());
		result = result * prime + (sku == null ? 43 : sku.hashCode());
		String displayName = getDisplayName();
		result = result * prime + (displayName == null ? 43 : displayName.hashCode());
		return result;
	}
}
