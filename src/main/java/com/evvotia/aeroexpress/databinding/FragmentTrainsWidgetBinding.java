/*
 * Wraps the fragment_trains_widget layout: inflate builds it and hands the root to bind, which
 * finds a progress bar, a refresh text view and a web view by id and returns them together, or
 * throws if any of them is absent.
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

import com.evvotia.aeroexpress.AppResources;

public final class FragmentTrainsWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final AppCompatTextView tvRefresh;

  @NonNull
  public final WebView wvTrains;

  /**
   * Private, so bind is the only way to obtain an instance, and it does so only with all three
   * views present.
   */
  private FragmentTrainsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull AppCompatTextView tvRefresh,
      @NonNull WebView wvTrains) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvRefresh = tvRefresh;
    this.wvTrains = wvTrains;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, which
    // throws a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(AppResources.layout.fragment_trains_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainsWidgetBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The three lookups run in order, and the first one that returns null breaks out here, leaving
    // id set to that view so the message can name it.
    missingId: {
      id = AppResources.id.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = AppResources.id.tvRefresh;
      AppCompatTextView tvRefresh = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = AppResources.id.wvTrains;
      WebView wvTrains = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvTrains == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the top view of the layout is not a
      // ConstraintLayout.
      return new FragmentTrainsWidgetBinding((ConstraintLayout) rootView, pbProgress, tvRefresh,
          wvTrains);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
