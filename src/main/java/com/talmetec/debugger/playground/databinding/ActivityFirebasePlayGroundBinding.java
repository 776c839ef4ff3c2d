/*
 * Binds the activity_firebase_play_ground layout, a ConstraintLayout root holding one required
 * ImageView, into typed fields. Both inflate overloads end in bind, which fails with a
 * NullPointerException naming the id if that image is absent.
 */
package com.talmetec.debugger.playground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmetec.debugger.playground.R;

public final class ActivityFirebasePlayGroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adLogo;

  @NonNull
  public final ConstraintLayout main;

  private ActivityFirebasePlayGroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adLogo, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.adLogo = adLogo;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirebasePlayGroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirebasePlayGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attaching is done separately, and with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_firebase_play_ground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirebasePlayGroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_logo;
      ImageView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      // main is the root itself, not a looked-up child; a root of another type throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityFirebasePlayGroundBinding((ConstraintLayout) rootView, adLogo, main);
    }
    // Only reachable after the ad_logo lookup failed, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
