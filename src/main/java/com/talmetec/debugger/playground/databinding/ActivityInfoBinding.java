/*
 * Binds the activity_info layout into typed fields: an ImageView, a Button, two TextViews and the
 * ConstraintLayout root, exposed as both getRoot() and main. Both inflate overloads end in bind,
 * which checks each required child in a fixed order and throws a NullPointerException naming the
 * first missing id.
 */
package com.talmetec.debugger.playground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmetec.debugger.playground.R;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adLogo;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button navigateButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so only bind creates instances, and all five fields are known to be non-null.
   */
  private ActivityInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adLogo,
      @NonNull ConstraintLayout main, @NonNull Button navigateButton, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.adLogo = adLogo;
    this.main = main;
    this.navigateButton = navigateButton;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_logo;
      ImageView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Checked in constructor order: if both navigateButton and textView are missing, the message
      // names navigateButton.
      id = R.id.navigateButton;
      Button navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityInfoBinding((ConstraintLayout) rootView, adLogo, main, navigateButton,
          textView, textView2);
    }
    // id still holds whichever lookup failed, because each assignment precedes its lookup; its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
