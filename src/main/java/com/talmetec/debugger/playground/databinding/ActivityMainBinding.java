/*
 * Gives typed access to the views of the activity_main layout so callers can reach its buttons and
 * footer text without looking each one up. Both inflate methods create the view tree and then pass
 * it to bind, which is also the entry point for a tree that is already inflated. bind looks up all
 * 29 child ids in a fixed order and builds an instance only when every lookup succeeds. The first
 * id that is not found stops the lookups and is reported by resource name in a
 * NullPointerException. The fields are final, so an instance always refers to the views it was
 * built with.
 */
package com.talmetec.debugger.playground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmetec.debugger.playground.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the root of the inflated layout, which bind casts to ConstraintLayout; getRoot returns
   * it so the whole tree can be attached to a window or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPaymentInfo;

  @NonNull
  public final Button addShippingInfo;

  @NonNull
  public final Button addToCart;

  @NonNull
  public final Button addToCart2;

  @NonNull
  public final Button addToWishlist;

  @NonNull
  public final Button allowAdPersonalizationSignals;

  @NonNull
  public final Button beginCheckout;

  @NonNull
  public final Button customEvent;

  @NonNull
  public final Button disableAds;

  @NonNull
  public final Button disableTracking;

  @NonNull
  public final Button enableTracking;

  /**
   * footer1 is the only child held as a TextView rather than a Button; bind looks it up by id like
   * the other views.
   */
  @NonNull
  public final TextView footer1;

  @NonNull
  public final Button getSessionId;

  @NonNull
  public final Button purchase;

  @NonNull
  public final Button refundFull;

  @NonNull
  public final Button refundPartial;

  @NonNull
  public final Button removeFromCart;

  @NonNull
  public final Button removeFromCart2;

  @NonNull
  public final Button resetData;

  @NonNull
  public final Button screenView;

  @NonNull
  public final Button selectItem;

  @NonNull
  public final Button selectPromotion;

  @NonNull
  public final Button setConsent;

  @NonNull
  public final Button setUserId;

  @NonNull
  public final Button setUserProperty;

  @NonNull
  public final Button viewCart;

  @NonNull
  public final Button viewItem;

  @NonNull
  public final Button viewItemList;

  @NonNull
  public final Button viewPromotion;

  /**
   * Private, so instances come only from bind after it has checked every view for null. The
   * parameter order must match the argument order in bind's return statement: most parameters are
   * Buttons, so swapping two of them would still compile but would bind the wrong view to a field.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPaymentInfo,
      @NonNull Button addShippingInfo, @NonNull Button addToCart, @NonNull Button addToCart2,
      @NonNull Button addToWishlist, @NonNull Button allowAdPersonalizationSignals,
      @NonNull Button beginCheckout, @NonNull Button customEvent, @NonNull Button disableAds,
      @NonNull Button disableTracking, @NonNull Button enableTracking, @NonNull TextView footer1,
      @NonNull Button getSessionId, @NonNull Button purchase, @NonNull Button refundFull,
      @NonNull Button refundPartial, @NonNull Button removeFromCart, @NonNull Button removeFromCart2,
      @NonNull Button resetData, @NonNull Button screenView, @NonNull Button selectItem,
      @NonNull Button selectPromotion, @NonNull Button setConsent, @NonNull Button setUserId,
      @NonNull Button setUserProperty, @NonNull Button viewCart, @NonNull Button viewItem,
      @NonNull Button viewItemList, @NonNull Button viewPromotion) {
    this.rootView = rootView;
    this.addPaymentInfo = addPaymentInfo;
    this.addShippingInfo = addShippingInfo;
    this.addToCart = addToCart;
    this.addToCart2 = addToCart2;
    this.addToWishlist = addToWishlist;
    this.allowAdPersonalizationSignals = allowAdPersonalizationSignals;
    this.beginCheckout = beginCheckout;
    this.customEvent = customEvent;
    this.disableAds = disableAds;
    this.disableTracking = disableTracking;
    this.enableTracking = enableTracking;
    this.footer1 = footer1;
    this.getSessionId = getSessionId;
    this.purchase = purchase;
    this.refundFull = refundFull;
    this.refundPartial = refundPartial;
    this.removeFromCart = removeFromCart;
    this.removeFromCart2 = removeFromCart2;
    this.resetData = resetData;
    this.screenView = screenView;
    this.selectItem = selectItem;
    this.selectPromotion = selectPromotion;
    this.setConsent = setConsent;
    this.setUserId = setUserId;
    this.setUserProperty = setUserProperty;
    this.viewCart = viewCart;
    this.viewItem = viewItem;
    this.viewItemList = viewItemList;
    this.viewPromotion = viewPromotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent set to false, so the returned tree is detached
    // and no parent can supply layout params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. With
    // attaching, LayoutInflater would return the parent instead of the layout's root, and bind
    // needs the root itself to cast it to ConstraintLayout. Passing parent still lets the root's
    // layout params be created for that parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id. The success path returns from inside the block, so the code after it runs only when a
    // view is missing.
    missingId: {
      id = R.id.add_payment_info;
      // The generic return type casts the result to Button. A view that has this id but is a
      // different class therefore throws ClassCastException instead of taking the missing-view
      // path.
      Button addPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentInfo == null) {
        break missingId;
      }

      id = R.id.add_shipping_info;
      Button addShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (addShippingInfo == null) {
        break missingId;
      }

      id = R.id.add_to_cart;
      Button addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.add_to_cart_2;
      Button addToCart2 = ViewBindings.findChildViewById(rootView, id);
      if (addToCart2 == null) {
        break missingId;
      }

      id = R.id.add_to_wishlist;
      Button addToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (addToWishlist == null) {
        break missingId;
      }

      id = R.id.allow_ad_personalization_signals;
      Button allowAdPersonalizationSignals = ViewBindings.findChildViewById(rootView, id);
      if (allowAdPersonalizationSignals == null) {
        break missingId;
      }

      id = R.id.begin_checkout;
      Button beginCheckout = ViewBindings.findChildViewById(rootView, id);
      if (beginCheckout == null) {
        break missingId;
      }

      id = R.id.custom_event;
      Button customEvent = ViewBindings.findChildViewById(rootView, id);
      if (customEvent == null) {
        break missingId;
      }

      id = R.id.disable_ads;
      Button disableAds = ViewBindings.findChildViewById(rootView, id);
      if (disableAds == null) {
        break missingId;
      }

      id = R.id.disable_tracking;
      Button disableTracking = ViewBindings.findChildViewById(rootView, id);
      if (disableTracking == null) {
        break missingId;
      }

      id = R.id.enable_tracking;
      Button enableTracking = ViewBindings.findChildViewById(rootView, id);
      if (enableTracking == null) {
        break missingId;
      }

      id = R.id.footer1;
      // The lookup is the same as for the buttons, but the result is typed as TextView, so any
      // view with this id that extends TextView is accepted.
      TextView footer1 = ViewBindings.findChildViewById(rootView, id);
      if (footer1 == null) {
        break missingId;
      }

      id = R.id.get_session_id;
      Button getSessionId = ViewBindings.findChildViewById(rootView, id);
      if (getSessionId == null) {
        break missingId;
      }

      id = R.id.purchase;
      Button purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.refund_full;
      Button refundFull = ViewBindings.findChildViewById(rootView, id);
      if (refundFull == null) {
        break missingId;
      }

      id = R.id.refund_partial;
      Button refundPartial = ViewBindings.findChildViewById(rootView, id);
      if (refundPartial == null) {
        break missingId;
      }

      id = R.id.remove_from_cart;
      Button removeFromCart = ViewBindings.findChildViewById(rootView, id);
      if (removeFromCart == null) {
        break missingId;
      }

      id = R.id.remove_from_cart_2;
      Button removeFromCart2 = ViewBindings.findChildViewById(rootView, id);
      if (removeFromCart2 == null) {
        break missingId;
      }

      id = R.id.reset_data;
      Button resetData = ViewBindings.findChildViewById(rootView, id);
      if (resetData == null) {
        break missingId;
      }

      id = R.id.screen_view;
      Button screenView = ViewBindings.findChildViewById(rootView, id);
      if (screenView == null) {
        break missingId;
      }

      id = R.id.select_item;
      Button selectItem = ViewBindings.findChildViewById(rootView, id);
      if (selectItem == null) {
        break missingId;
      }

      id = R.id.select_promotion;
      Button selectPromotion = ViewBindings.findChildViewById(rootView, id);
      if (selectPromotion == null) {
        break missingId;
      }

      id = R.id.set_consent;
      Button setConsent = ViewBindings.findChildViewById(rootView, id);
      if (setConsent == null) {
        break missingId;
      }

      id = R.id.set_user_id;
      Button setUserId = ViewBindings.findChildViewById(rootView, id);
      if (setUserId == null) {
        break missingId;
      }

      id = R.id.set_user_property;
      Button setUserProperty = ViewBindings.findChildViewById(rootView, id);
      if (setUserProperty == null) {
        break missingId;
      }

      id = R.id.view_cart;
      Button viewCart = ViewBindings.findChildViewById(rootView, id);
      if (viewCart == null) {
        break missingId;
      }

      id = R.id.view_item;
      Button viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      id = R.id.view_item_list;
      Button viewItemList = ViewBindings.findChildViewById(rootView, id);
      if (viewItemList == null) {
        break missingId;
      }

      id = R.id.view_promotion;
      Button viewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (viewPromotion == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all child lookups have already succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, addPaymentInfo, addShippingInfo,
          addToCart, addToCart2, addToWishlist, allowAdPersonalizationSignals, beginCheckout,
          customEvent, disableAds, disableTracking, enableTracking, footer1, getSessionId, purchase,
          refundFull, refundPartial, removeFromCart, removeFromCart2, resetData, screenView,
          selectItem, selectPromotion, setConsent, setUserId, setUserProperty, viewCart, viewItem,
          viewItemList, viewPromotion);
    }
    // Converts the numeric id to its resource name so the message says which view is missing. For
    // example, if the disable_ads lookup failed, the name ends in id/disable_ads.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
