/*
 * Binds the aero_widget layout, a ConstraintLayout root holding a ProgressBar and a WebView.
 * inflate creates the tree, optionally adds it to a parent, and delegates to bind. bind finds the
 * progress bar first and the web view second, throwing a NullPointerException named for the first
 * one that is missing.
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
import androidx.viewbinding.ViewBinding;

/**
 * Field names are camel-case forms of the snake_case ids; for example, aero_widget_web_view
 * becomes aeroWidgetWebView.
 */
public final class AeroWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar aeroWidgetLoadProgress;

  @NonNull
  public final WebView aeroWidgetWebView;

  private AeroWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar aeroWidgetLoadProgress, @NonNull WebView aeroWidgetWebView) {
    this.rootView = rootView;
    this.aeroWidgetLoadProgress = aeroWidgetLoadProgress;
    this.aeroWidgetWebView = aeroWidgetWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(com.evvotia.aeroexpress.AppResources.layout.aero_widget, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.evvotia.aeroexpress.AppResources.id.aero_widget_load_progress;
      ProgressBar aeroWidgetLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (aeroWidgetLoadProgress == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.aero_widget_web_view;
      WebView aeroWidgetWebView = ViewBindings.findChildViewById(rootView, id);
      if (aeroWidgetWebView == null) {
        break missingId;
      }

      return new AeroWidgetBinding((ConstraintLayout) rootView, aeroWidgetLoadProgress,
          aeroWidgetWebView);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
