/*
 * Creates the data-binding class for a view that was inflated from one of four fragment layouts. A
 * static table maps Android layout resource ids to small internal ids. The single-view
 * `getDataBinder` then reads the view's tag, which names the resource folder the layout came from,
 * and builds the matching default, sw600dp or sw720dp binding. `collectDependencies` supplies one
 * other mapper, from the base-adapters library. The multi-view path only validates input and
 * returns null.
 */
package air.com.soldelin.staemme;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import bindings.AuthAccountBinding;
import bindings.LoginBinding;
import bindings.LoginSw600Binding;
import bindings.LoginSw720Binding;
import bindings.LoginWithFacebookBinding;
import bindings.LoginWithFacebookSw600Binding;
import bindings.LoginWithFacebookSw720Binding;
import bindings.RegistrationBinding;
import bindings.RegistrationSw600Binding;
import bindings.RegistrationSw720Binding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1 because `SparseIntArray.get` returns 0 for an absent key, so 0 must
   * stay free to mean "not one of ours".
   */
  private static final int LAYOUT_FRGAUTHACCOUNT = 1;

  private static final int LAYOUT_FRGLOGIN = 2;

  private static final int LAYOUT_FRGLOGINWITHFACEBOOK = 3;

  private static final int LAYOUT_FRGREGISTRATION = 4;

  /**
   * Keyed by the `R.layout` resource id; the initial capacity of 4 matches the four entries put in
   * the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(air.com.soldelin.staemme.R.layout.frg_auth_account, LAYOUT_FRGAUTHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(air.com.soldelin.staemme.R.layout.frg_login, LAYOUT_FRGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(air.com.soldelin.staemme.R.layout.frg_login_with_facebook, LAYOUT_FRGLOGINWITHFACEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(air.com.soldelin.staemme.R.layout.frg_registration, LAYOUT_FRGREGISTRATION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a one-element list holding the base-adapters library's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unmapped `layoutId` yields 0, fails the `> 0` test and falls through to the null return
    // at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the resource folder and layout, for example "layout-sw600dp/frg_login_0"
      // selects `LoginSw600Binding`. A known layout without a tag throws `RuntimeException`.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against exact strings, so the order of the checks inside a case
      // does not matter. A tag that matches no variant throws `IllegalArgumentException` rather
      // than falling back to the default binding.
      switch(localizedLayoutId) {
        case  LAYOUT_FRGAUTHACCOUNT: {
          if("layout/frg_auth_account_0".equals(tag)) {
            return new AuthAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_auth_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGLOGIN: {
          if("layout/frg_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          if("layout-sw720dp/frg_login_0".equals(tag)) {
            return new LoginSw720Binding(bindingComponent, view);
          }
          if("layout-sw600dp/frg_login_0".equals(tag)) {
            return new LoginSw600Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGLOGINWITHFACEBOOK: {
          if("layout-sw600dp/frg_login_with_facebook_0".equals(tag)) {
            return new LoginWithFacebookSw600Binding(bindingComponent, view);
          }
          if("layout/frg_login_with_facebook_0".equals(tag)) {
            return new LoginWithFacebookBinding(bindingComponent, view);
          }
          if("layout-sw720dp/frg_login_with_facebook_0".equals(tag)) {
            return new LoginWithFacebookSw720Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_login_with_facebook is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGREGISTRATION: {
          if("layout/frg_registration_0".equals(tag)) {
            return new RegistrationBinding(bindingComponent, view);
          }
          if("layout-sw600dp/frg_registration_0".equals(tag)) {
            return new RegistrationSw600Binding(bindingComponent, view);
          }
          if("layout-sw720dp/frg_registration_0".equals(tag)) {
            return new RegistrationSw720Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_registration is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Multi-view requests go straight to `getDataBinderForViews`.
    return getDataBinderForViews(bindingComponent, views, layoutId);
  }

  public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Returning early on a null or empty array guarantees that `view[0]` exists below.
    if(view == null || view.length == 0) {
      return null;
    }
    final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a mapped layout. When the tag is
      // present, the method still returns null.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
