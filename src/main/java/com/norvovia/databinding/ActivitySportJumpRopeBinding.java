/*
 * Binds the jump rope workout layout: add-count, pause and finish buttons, a back image, a target
 * info container, and five labels for timer, count, frequency, target progress and calories.
 * inflate loads the layout and calls bind on its root; bind can also wrap a root inflated
 * elsewhere. bind finds the ten children by id one after another and returns a binding only if
 * every one is present. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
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

/**
 * 跳绳运动界面 — 计时器 + 计数 + 频率 + 目标进度 + 卡路里
 */
public final class ActivitySportJumpRopeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAddCount;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final ImageView ivBack;

  /**
   * The container that holds the target details; it is bound as a LinearLayout, so the view under
   * ll_target_info must have that type.
   */
  @NonNull
  public final LinearLayout llTargetInfo;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvTargetProgress;

  @NonNull
  public final TextView tvTimer;

  /**
   * Assigns each view to its final field as given, so a binding keeps pointing at the same views
   * for its whole life.
   */
  public ActivitySportJumpRopeBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCount,
      @NonNull Button btnFinish, @NonNull Button btnPause, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTargetInfo, @NonNull TextView tvCalories, @NonNull TextView tvCount,
      @NonNull TextView tvFrequency, @NonNull TextView tvTargetProgress,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnAddCount = btnAddCount;
    this.btnFinish = btnFinish;
    this.btnPause = btnPause;
    this.ivBack = ivBack;
    this.llTargetInfo = llTargetInfo;
    this.tvCalories = tvCalories;
    this.tvCount = tvCount;
    this.tvFrequency = tvFrequency;
    this.tvTargetProgress = tvTargetProgress;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportJumpRopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which leaves the root detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportJumpRopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; when attachToParent is true,
    // the root is added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sport_jump_rope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportJumpRopeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a check breaks out, the code after the block
    // knows which view was missing.
    missingId: {
      id = R.id.btn_add_count;
      Button btnAddCount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCount == null) {
        break missingId;
      }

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

      // The back image uses the id iv_back, the same id name as in the other screens, so a shared
      // id resource serves all of them.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_target_progress;
      TextView tvTargetProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetProgress == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; casting the root throws ClassCastException if it
      // is not a LinearLayout.
      return new ActivitySportJumpRopeBinding((LinearLayout) rootView, btnAddCount, btnFinish,
          btnPause, ivBack, llTargetInfo, tvCalories, tvCount, tvFrequency, tvTargetProgress,
          tvTimer);
    }
    // Looks up the resource name of the failed id so the message names the missing layout entry
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
