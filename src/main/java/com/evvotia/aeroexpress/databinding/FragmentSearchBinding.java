/*
 * Binds fragment_search, whose ConstraintLayout root holds a single ViewPager2. inflate builds the
 * tree, optionally adds it to a parent, and calls bind. With one view to find, bind throws a
 * NullPointerException directly from its null check instead of breaking out of a labeled block.
 */
package com.evvotia.aeroexpress.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 vpForms;

  /**
   * Private, so an instance exists only after bind has found vpForms.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 vpForms) {
    this.rootView = rootView;
    this.vpForms = vpForms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below handles that.
    View root = inflater.inflate(com.evvotia.aeroexpress.AppResources.layout.fragment_search, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id = com.evvotia.aeroexpress.AppResources.id.vpForms;
    ViewPager2 vpForms = ViewBindings.findChildViewById(rootView, id);
    if (vpForms == null) {
      // The message names the resource, e.g. one ending in id/vpForms.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentSearchBinding((ConstraintLayout) rootView, vpForms);
  }
}
