/*
 * Gives typed access to the activity_splash layout's logo image, progress bar and caption text
 * under a ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind
 * resolves the three ids in that order and throws a NullPointerException naming the first absent
 * one, so a returned binding always holds all three views.
 */
package com.evvotia.aeroexpress.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvCaption;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSplashLogo,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
    this.pbProgress = pbProgress;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below rather than the inflater, so it happens in one place
    // for both overloads.
    View root = inflater.inflate(com.evvotia.aeroexpress.AppResources.layout.activity_splash, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If ivSplashLogo and tvCaption were both missing, the break would come at ivSplashLogo and
    // the message would name only that id.
    missingId: {
      id = com.evvotia.aeroexpress.AppResources.id.ivSplashLogo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here, after all three ids were found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivSplashLogo, pbProgress,
          tvCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
