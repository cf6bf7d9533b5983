/*
 * Wraps the view tree of the activity_sport_push_up layout in an object with one typed field per
 * required view. Both inflate overloads create the tree and pass its root to bind, which finds
 * fourteen child views by id in a fixed order and hands them, with the root, to the constructor.
 * If any id is absent, bind throws a NullPointerException naming it, so an instance only exists
 * with every field set. getRoot returns the outermost LinearLayout for use as the screen's
 * content.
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

public final class ActivitySportPushUpBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the given root to LinearLayout only after all lookups
   * succeed, so any other root type ends in ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAddCount;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnNextSet;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTargetInfo;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRestCountdown;

  @NonNull
  public final TextView tvRestLabel;

  @NonNull
  public final TextView tvSets;

  @NonNull
  public final TextView tvTargetProgress;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerLabel;

  /**
   * Only stores the references and checks nothing, so direct callers must supply non-null views
   * themselves.
   */
  public ActivitySportPushUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCount,
      @NonNull Button btnFinish, @NonNull Button btnNextSet, @NonNull Button btnPause,
      @NonNull ImageView ivBack, @NonNull LinearLayout llTargetInfo, @NonNull TextView tvCalories,
      @NonNull TextView tvCount, @NonNull TextView tvRestCountdown, @NonNull TextView tvRestLabel,
      @NonNull TextView tvSets, @NonNull TextView tvTargetProgress, @NonNull TextView tvTimer,
      @NonNull TextView tvTimerLabel) {
    this.rootView = rootView;
    this.btnAddCount = btnAddCount;
    this.btnFinish = btnFinish;
    this.btnNextSet = btnNextSet;
    this.btnPause = btnPause;
    this.ivBack = ivBack;
    this.llTargetInfo = llTargetInfo;
    this.tvCalories = tvCalories;
    this.tvCount = tvCount;
    this.tvRestCountdown = tvRestCountdown;
    this.tvRestLabel = tvRestLabel;
    this.tvSets = tvSets;
    this.tvTargetProgress = tvTargetProgress;
    this.tvTimer = tvTimer;
    this.tvTimerLabel = tvTimerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivitySportPushUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportPushUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build layout params for the root, while false stops it
    // attaching. With true it would return parent instead of the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_sport_push_up, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportPushUpBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, a null lookup breaks to the error path after it, and the only normal
    // exit is the return at its end. id is updated before each lookup, so after a break it holds
    // the id that failed.
    missingId: {
      // When several views are absent, only the first in this order is reported.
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

      id = R.id.btn_next_set;
      Button btnNextSet = ViewBindings.findChildViewById(rootView, id);
      if (btnNextSet == null) {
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

      id = R.id.tv_rest_countdown;
      TextView tvRestCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvRestCountdown == null) {
        break missingId;
      }

      id = R.id.tv_rest_label;
      TextView tvRestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRestLabel == null) {
        break missingId;
      }

      id = R.id.tv_sets;
      TextView tvSets = ViewBindings.findChildViewById(rootView, id);
      if (tvSets == null) {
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

      id = R.id.tv_timer_label;
      TextView tvTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerLabel == null) {
        break missingId;
      }

      return new ActivitySportPushUpBinding((LinearLayout) rootView, btnAddCount, btnFinish,
          btnNextSet, btnPause, ivBack, llTargetInfo, tvCalories, tvCount, tvRestCountdown,
          tvRestLabel, tvSets, tvTargetProgress, tvTimer, tvTimerLabel);
    }
    // getResourceName gives the package:type/entry form. For example, if btn_add_count is found
    // but btn_finish is not, id is R.id.btn_finish and the message ends in "id/btn_finish".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
