/*
 * Holds typed references to the views of the sport goal layout: a save button, seven text fields
 * for daily and weekly counts, daily running distance and weight, and a back image. A caller can
 * inflate the layout through inflate, which passes the new root on to bind. A caller can also hand
 * an already inflated root straight to bind. bind looks up each required child by id and builds
 * the binding only when all nine are found; otherwise it throws, naming the first id it could not
 * find.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

/**
 * 目标设置界面 — 设置每日/每周目标 + 身体数据
 */
public final class ActivitySportGoalBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind obtains it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etJumpRopeDailyCount;

  @NonNull
  public final EditText etJumpRopeWeeklyCount;

  @NonNull
  public final EditText etPushUpDailyCount;

  @NonNull
  public final EditText etPushUpWeeklyCount;

  @NonNull
  public final EditText etRunningDailyDistance;

  @NonNull
  public final EditText etRunningWeeklyCount;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final ImageView ivBack;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one was
   * found before calling here.
   */
  public ActivitySportGoalBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etJumpRopeDailyCount, @NonNull EditText etJumpRopeWeeklyCount,
      @NonNull EditText etPushUpDailyCount, @NonNull EditText etPushUpWeeklyCount,
      @NonNull EditText etRunningDailyDistance, @NonNull EditText etRunningWeeklyCount,
      @NonNull EditText etWeight, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etJumpRopeDailyCount = etJumpRopeDailyCount;
    this.etJumpRopeWeeklyCount = etJumpRopeWeeklyCount;
    this.etPushUpDailyCount = etPushUpDailyCount;
    this.etPushUpWeeklyCount = etPushUpWeeklyCount;
    this.etRunningDailyDistance = etRunningDailyDistance;
    this.etRunningWeeklyCount = etRunningWeeklyCount;
    this.etWeight = etWeight;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the inflater
    // returns the layout root rather than the parent, while a given parent still supplies layout
    // parameters. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sport_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportGoalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id holding the view that
    // was not found. The checks run in the listed order and stop at the first miss; if both
    // btn_save and et_weight are absent, only btn_save is reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_jump_rope_daily_count;
      EditText etJumpRopeDailyCount = ViewBindings.findChildViewById(rootView, id);
      if (etJumpRopeDailyCount == null) {
        break missingId;
      }

      id = R.id.et_jump_rope_weekly_count;
      EditText etJumpRopeWeeklyCount = ViewBindings.findChildViewById(rootView, id);
      if (etJumpRopeWeeklyCount == null) {
        break missingId;
      }

      id = R.id.et_push_up_daily_count;
      EditText etPushUpDailyCount = ViewBindings.findChildViewById(rootView, id);
      if (etPushUpDailyCount == null) {
        break missingId;
      }

      id = R.id.et_push_up_weekly_count;
      EditText etPushUpWeeklyCount = ViewBindings.findChildViewById(rootView, id);
      if (etPushUpWeeklyCount == null) {
        break missingId;
      }

      id = R.id.et_running_daily_distance;
      EditText etRunningDailyDistance = ViewBindings.findChildViewById(rootView, id);
      if (etRunningDailyDistance == null) {
        break missingId;
      }

      id = R.id.et_running_weekly_count;
      EditText etRunningWeeklyCount = ViewBindings.findChildViewById(rootView, id);
      if (etRunningWeeklyCount == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // handed to bind is not a LinearLayout.
      return new ActivitySportGoalBinding((LinearLayout) rootView, btnSave, etJumpRopeDailyCount,
          etJumpRopeWeeklyCount, etPushUpDailyCount, etPushUpWeeklyCount, etRunningDailyDistance,
          etRunningWeeklyCount, etWeight, ivBack);
    }
    // Turns the numeric id into its full resource name, ending for example in id/et_weight, so the
    // message points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
