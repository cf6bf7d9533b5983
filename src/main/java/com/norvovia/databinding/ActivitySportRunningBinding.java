/*
 * Gives the activity_sport_running screen a holder of twelve typed child views and its
 * LinearLayout root. An inflate overload creates the tree, bind finds each required id beneath the
 * root in a set sequence, and the constructor keeps the results in final fields. A missing id
 * aborts binding with a NullPointerException naming that id, so a holder never has an unset field.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class ActivitySportRunningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final ImageView ivBack;

  /**
   * Held as an ImageView. The generic lookup takes its type from this declaration, so a view of
   * another type under iv_lock fails with ClassCastException during bind.
   */
  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout llTargetInfo;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvTargetLabel;

  @NonNull
  public final TextView tvTargetValue;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  public ActivitySportRunningBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull Button btnPause, @NonNull ImageView ivBack, @NonNull ImageView ivLock,
      @NonNull LinearLayout llTargetInfo, @NonNull TextView tvCalories,
      @NonNull TextView tvDistance, @NonNull TextView tvPace, @NonNull TextView tvTargetLabel,
      @NonNull TextView tvTargetValue, @NonNull TextView tvTimer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnPause = btnPause;
    this.ivBack = ivBack;
    this.ivLock = ivLock;
    this.llTargetInfo = llTargetInfo;
    this.tvCalories = tvCalories;
    this.tvDistance = tvDistance;
    this.tvPace = tvPace;
    this.tvTargetLabel = tvTargetLabel;
    this.tvTargetValue = tvTargetValue;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with a null parent and no attachment, so no container supplies layout
   * params.
   */
  @NonNull
  public static ActivitySportRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root. With a parent,
    // it still derives layout params from it.
    View root = inflater.inflate(R.layout.activity_sport_running, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRunningBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the error path, and returning from its end is
    // the only success exit. Since id is set just before each lookup, it still holds the failing
    // id after a break.
    missingId: {
      // Order matters only for reporting: if btn_pause and tv_pace were both missing, only
      // btn_pause would be named.
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ll_target_info;
      LinearLayout llTargetInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTargetInfo == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_target_label;
      TextView tvTargetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLabel == null) {
        break missingId;
      }

      id = R.id.tv_target_value;
      TextView tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySportRunningBinding((LinearLayout) rootView, btnFinish, btnPause, ivBack,
          ivLock, llTargetInfo, tvCalories, tvDistance, tvPace, tvTargetLabel, tvTargetValue,
          tvTimer, tvTitle);
    }
    // Turns the id into its package:id/name string. For example, a missing tv_title yields a
    // message ending in "id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
