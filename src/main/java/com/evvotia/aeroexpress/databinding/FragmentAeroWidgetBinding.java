/*
 * Binds fragment_aero_widget, a ConstraintLayout root holding a ProgressBar, an AppCompatTextView
 * and a WebView. inflate builds the tree, optionally adds it to a parent, and calls bind. bind
 * resolves pbProgress, tvRefresh and wvAero in that order and throws a NullPointerException with
 * the resource name of the first missing one. Either all three fields are set or no binding is
 * returned.
 */
package com.evvotia.aeroexpress.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentAeroWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The id pbProgress is also used by other layouts in this package; the lookup is confined to
   * this rootView, so each binding finds its own bar.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final AppCompatTextView tvRefresh;

  @NonNull
  public final WebView wvAero;

  private FragmentAeroWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull AppCompatTextView tvRefresh,
      @NonNull WebView wvAero) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvRefresh = tvRefresh;
    this.wvAero = wvAero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAeroWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAeroWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here; any attachment is left to addView so a null parent is allowed in the
    // one-argument form.
    View root = inflater.inflate(com.evvotia.aeroexpress.AppResources.layout.fragment_aero_widget, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAeroWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With pbProgress present and tvRefresh missing, the break leaves id at tvRefresh and wvAero
    // is never looked up.
    missingId: {
      id = com.evvotia.aeroexpress.AppResources.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.tvRefresh;
      AppCompatTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.wvAero;
      WebView wvAero = ViewBindings.findChildViewById(rootView, id);
      if (wvAero == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentAeroWidgetBinding((ConstraintLayout) rootView, pbProgress, tvRefresh,
          wvAero);
    }
    // Turns the failed id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
