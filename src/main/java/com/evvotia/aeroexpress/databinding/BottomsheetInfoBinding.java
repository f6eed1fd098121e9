/*
 * Binds the bottomsheet_info layout: a ConstraintLayout root with an action Button and two
 * TextViews. Either inflate overload inflates the resource, attaches it only on request, and
 * passes the root to bind. bind looks up btnAction, tvCaption and tvInfo in that order and builds
 * the binding only when all three are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.evvotia.aeroexpress.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BottomsheetInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so bind's null checks always run before construction.
   */
  private BottomsheetInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
      @NonNull TextView tvCaption, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvCaption = tvCaption;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does it when asked.
    View root = inflater.inflate(com.evvotia.aeroexpress.AppResources.layout.bottomsheet_info, parent, false);
    // Needs a non-null parent in this branch, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The check order fixes which id is reported; with btnAction missing, the later lookups are
    // never made.
    missingId: {
      id = com.evvotia.aeroexpress.AppResources.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new BottomsheetInfoBinding((ConstraintLayout) rootView, btnAction, tvCaption, tvInfo);
    }
    // getResourceName yields the full package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
