package com.soldelin.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The billing extension as the AIR runtime loads it (by this class name): each context it asks for
 * is a new PaymentExtensionContext.
 */
public class PaymentExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String type) {
        return new PaymentExtensionContext();
    }

    @Override
    public void dispose() {
    }
}
