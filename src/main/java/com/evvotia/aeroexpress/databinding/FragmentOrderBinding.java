/*
 * Binds fragment_order, a ConstraintLayout root holding a ProgressBar, an AppCompatTextView and a
 * WebView. inflate builds the tree from the resource, optionally adds it to a parent, and hands it
 * to bind. bind looks up pbProgress, tvRefresh and wvOrder in that order and constructs the
 * binding only when all three are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the id constant pbProgress with other layouts; since lookup is scoped to rootView, the
   * bar found is the one in this tree.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final AppCompatTextView tvRefresh;

  @NonNull
  public final WebView wvOrder;

  private FragmentOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbProgress,
      @NonNull AppCompatTextView tvRefresh, @NonNull WebView wvOrder) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvRefresh = tvRefresh;
    this.wvOrder = wvOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment out of the inflater; addView below does it on request.
    View root = inflater.inflate(com.evvotia.aeroexpress.AppResources.layout.fragment_order, parent, false);
    // parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The check order decides the reported id; with tvRefresh and wvOrder both missing, only
    // tvRefresh is named.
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

      id = com.evvotia.aeroexpress.AppResources.id.wvOrder;
      WebView wvOrder = ViewBindings.findChildViewById(rootView, id);
      if (wvOrder == null) {
        break missingId;
      }

      // Casting needs a ConstraintLayout root; any other type throws ClassCastException here.
      return new FragmentOrderBinding((ConstraintLayout) rootView, pbProgress, tvRefresh, wvOrder);
    }
    // Converts the failed id to its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
