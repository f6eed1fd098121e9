/*
 * Binds the fragment_help layout, a ConstraintLayout root holding a ProgressBar and a WebView.
 * inflate creates the tree, attaches it only when asked, and passes it to bind. bind finds
 * pbProgress, then wvHelp, and throws a NullPointerException naming the first absent id.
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

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final WebView wvHelp;

  private FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbProgress,
      @NonNull WebView wvHelp) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.wvHelp = wvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params.
    View root = inflater.inflate(com.evvotia.aeroexpress.AppResources.layout.fragment_help, parent, false);
    // A null parent with this flag set makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only two lookups: if pbProgress is missing, wvHelp is never searched.
    missingId: {
      id = com.evvotia.aeroexpress.AppResources.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.wvHelp;
      WebView wvHelp = ViewBindings.findChildViewById(rootView, id);
      if (wvHelp == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentHelpBinding((ConstraintLayout) rootView, pbProgress, wvHelp);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
