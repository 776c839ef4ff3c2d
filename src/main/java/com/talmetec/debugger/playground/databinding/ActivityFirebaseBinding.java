/*
 * Wraps the inflated activity_firebase layout as a ViewBinding, so callers get typed references to
 * its views instead of repeated id lookups. Both inflate overloads funnel into bind, which looks
 * up each required child of the root by id in a fixed order and builds the binding only when all
 * of them exist. The root itself, a ConstraintLayout, serves both as getRoot() and as the main
 * field. A missing child stops binding with a NullPointerException that names the first absent id,
 * so a layout edit that drops or renames a view fails at bind time rather than on later use.
 */
package com.talmetec.debugger.playground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmetec.debugger.playground.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is set
 * once, is final and is non-null. Twenty-nine of the fields are buttons; header, imageView and
 * main are the others.
 */
public final class ActivityFirebaseBinding implements ViewBinding {
  /**
   * Backs getRoot(); it is the same object as main, because bind casts the one root view for both.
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

  @NonNull
  public final Button getSessionId;

  /**
   * Only this container is bound; any children it has that carry no listed id get no field here.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imageView;

  /**
   * Not found by id: bind takes the root view itself, so main == getRoot() for every instance.
   */
  @NonNull
  public final ConstraintLayout main;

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
  public final Button sendFirebaseCampaign;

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
   * Stores the references without checks; their non-null status rests on bind having already
   * rejected any missing view.
   */
  private ActivityFirebaseBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPaymentInfo,
      @NonNull Button addShippingInfo, @NonNull Button addToCart, @NonNull Button addToCart2,
      @NonNull Button addToWishlist, @NonNull Button allowAdPersonalizationSignals,
      @NonNull Button beginCheckout, @NonNull Button customEvent, @NonNull Button disableAds,
      @NonNull Button disableTracking, @NonNull Button enableTracking, @NonNull Button getSessionId,
      @NonNull LinearLayout header, @NonNull ImageView imageView, @NonNull ConstraintLayout main,
      @NonNull Button purchase, @NonNull Button refundFull, @NonNull Button refundPartial,
      @NonNull Button removeFromCart, @NonNull Button removeFromCart2, @NonNull Button resetData,
      @NonNull Button screenView, @NonNull Button selectItem, @NonNull Button selectPromotion,
      @NonNull Button sendFirebaseCampaign, @NonNull Button setConsent, @NonNull Button setUserId,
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
    this.getSessionId = getSessionId;
    this.header = header;
    this.imageView = imageView;
    this.main = main;
    this.purchase = purchase;
    this.refundFull = refundFull;
    this.refundPartial = refundPartial;
    this.removeFromCart = removeFromCart;
    this.removeFromCart2 = removeFromCart2;
    this.resetData = resetData;
    this.screenView = screenView;
    this.selectItem = selectItem;
    this.selectPromotion = selectPromotion;
    this.sendFirebaseCampaign = sendFirebaseCampaign;
    this.setConsent = setConsent;
    this.setUserId = setUserId;
    this.setUserProperty = setUserProperty;
    this.viewCart = viewCart;
    this.viewItem = viewItem;
    this.viewItemList = viewItemList;
    this.viewPromotion = viewPromotion;
  }

  /**
   * Returns the root of the inflated tree, the view to place on screen for this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout parameters from the XML are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityFirebaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirebaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters; false keeps
    // the inflater from attaching, since attaching is done just below on request.
    View root = inflater.inflate(R.layout.activity_firebase, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing view throws even though the root may already
    // sit in the parent.
    return bind(root);
  }

  /**
   * Any View can be passed, such as one inflated elsewhere; it must hold every id checked below,
   * and must itself be a ConstraintLayout.
   */
  @NonNull
  public static ActivityFirebaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is written before its lookup so that, when a lookup fails and the block is left,
      // id still holds the id that failed.
      id = R.id.add_payment_info;
      // findChildViewById yields null when no child under rootView carries this id, which is the
      // only signal used to stop binding.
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

      id = R.id.get_session_id;
      Button getSessionId = ViewBindings.findChildViewById(rootView, id);
      if (getSessionId == null) {
        break missingId;
      }

      // The checks follow the constructor's parameter order, so when several views are gone the
      // exception names only the earliest one in this sequence.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not through
      // the missing-id path, because no id is involved.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.send_firebase_campaign;
      Button sendFirebaseCampaign = ViewBindings.findChildViewById(rootView, id);
      if (sendFirebaseCampaign == null) {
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

      // Reached only after all thirty-one id lookups have returned a view; the root is cast again
      // for rootView, so main and rootView refer to one object.
      return new ActivityFirebaseBinding((ConstraintLayout) rootView, addPaymentInfo,
          addShippingInfo, addToCart, addToCart2, addToWishlist, allowAdPersonalizationSignals,
          beginCheckout, customEvent, disableAds, disableTracking, enableTracking, getSessionId,
          header, imageView, main, purchase, refundFull, refundPartial, removeFromCart,
          removeFromCart2, resetData, screenView, selectItem, selectPromotion, sendFirebaseCampaign,
          setConsent, setUserId, setUserProperty, viewCart, viewItem, viewItemList, viewPromotion);
    }
    // Turns the numeric id into its full resource name for the message; for example, a missing
    // add_to_cart gives a name of the form package:id/add_to_cart.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, so a caller sees
    // which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
