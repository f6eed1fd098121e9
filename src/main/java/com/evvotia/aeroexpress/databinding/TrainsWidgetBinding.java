/*
 * Binds the trains_widget layout: inflate creates the view tree and bind resolves its load
 * progress bar and web view by id, returning a binding that holds both or throwing a
 * NullPointerException that names the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvotia.aeroexpress.AppResources;

public final class TrainsWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar aeroWidgetLoadProgress;

  @NonNull
  public final WebView aeroWidgetWebView;

  /**
   * Called only from bind, once both lookups have returned non-null views.
   */
  private TrainsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar aeroWidgetLoadProgress, @NonNull WebView aeroWidgetWebView) {
    this.rootView = rootView;
    this.aeroWidgetLoadProgress = aeroWidgetLoadProgress;
    this.aeroWidgetWebView = aeroWidgetWebView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attaching, so the caller places the returned
   * root.
   */
  @NonNull
  public static TrainsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.trains_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainsWidgetBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The progress bar is looked up before the web view, so if both are missing the error names
    // the progress bar.
    missingId: {
      id = AppResources.id.aero_widget_load_progress;
      ProgressBar aeroWidgetLoadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (aeroWidgetLoadProgress == null) {
        break missingId;
      }

      id = AppResources.id.aero_widget_web_view;
      WebView aeroWidgetWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (aeroWidgetWebView == null) {
        break missingId;
      }

      return new TrainsWidgetBinding((ConstraintLayout) rootView, aeroWidgetLoadProgress,
          aeroWidgetWebView);
    }
    // Reached only through a break; id still holds the id of the lookup that returned null, and
    // getResourceName converts it to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
