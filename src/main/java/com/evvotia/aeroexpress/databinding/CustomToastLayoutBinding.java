/*
 * Binds custom_toast_layout, whose FrameLayout root holds a single TextView. With only one view to
 * find, bind skips the labeled block and throws straight from its null check. Otherwise, the flow
 * matches the other bindings: inflate builds the tree, optionally adds it to a parent, then bind.
 */
package com.evvotia.aeroexpress.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CustomToastLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because that is the layout's root; getRoot and the cast in bind use the
   * same type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView toastText;

  private CustomToastLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, with attachment done by addView below.
    View root = inflater.inflate(com.evvotia.aeroexpress.AppResources.layout.custom_toast_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastLayoutBinding bind(@NonNull View rootView) {
    int id = com.evvotia.aeroexpress.AppResources.id.toast_text;
    TextView toastText = ViewBindings.findChildViewById(rootView, id);
    if (toastText == null) {
      // The message carries the resource name, e.g. one ending in id/toast_text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new CustomToastLayoutBinding((FrameLayout) rootView, toastText);
  }
}
