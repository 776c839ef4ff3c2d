/*
 * Binds the me layout in the same way: both inflate methods end in bind, which looks up a Button,
 * a Chip, a FloatingActionButton, a Switch and a ToggleButton. The first view that is not found
 * ends the lookups with a NullPointerException naming its id.
 */
package com.talmetec.debugger.playground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmetec.debugger.playground.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Chip chip;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final ToggleButton toggleButton;

  private MeBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Chip chip, @NonNull FloatingActionButton floatingActionButton,
      @NonNull Switch switch1, @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.button = button;
    this.chip = chip;
    this.floatingActionButton = floatingActionButton;
    this.switch1 = switch1;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root, which bind casts to
    // ConstraintLayout. When attachToParent is true, the parent is added to by hand and must not
    // be null.
    View root = inflater.inflate(R.layout.me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Breaking out of this labeled block leaves id holding the failed lookup. Reaching the end of
    // the block means all five views were found.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. The arguments must follow
      // the constructor's parameter order.
      return new MeBinding((ConstraintLayout) rootView, button, chip, floatingActionButton, switch1,
          toggleButton);
    }
    // The resource name, such as one ending in id/chip, makes the exception message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
