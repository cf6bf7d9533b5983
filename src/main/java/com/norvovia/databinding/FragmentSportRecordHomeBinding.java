/*
 * Binds the fragment_sport_record_home layout to a holder of three CardView fields, five TextView
 * fields and the LinearLayout root. inflate creates the tree and calls bind, which finds each id
 * below the root in order and builds the holder only if all eight are present. Otherwise it throws
 * a NullPointerException with the missing id's resource name.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class FragmentSportRecordHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * CardView from the AndroidX cardview library. The lookup casts to it, so the view under
   * card_jump_rope must be a CardView or a subclass.
   */
  @NonNull
  public final CardView cardJumpRope;

  @NonNull
  public final CardView cardPushUp;

  @NonNull
  public final CardView cardRunning;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvManualRecord;

  @NonNull
  public final TextView tvMyGoal;

  @NonNull
  public final TextView tvTodayCalories;

  @NonNull
  public final TextView tvTodayDuration;

  /**
   * Stores the views unchecked; bind is the path that guarantees they are non-null.
   */
  public FragmentSportRecordHomeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardJumpRope, @NonNull CardView cardPushUp, @NonNull CardView cardRunning,
      @NonNull TextView tvHistory, @NonNull TextView tvManualRecord, @NonNull TextView tvMyGoal,
      @NonNull TextView tvTodayCalories, @NonNull TextView tvTodayDuration) {
    this.rootView = rootView;
    this.cardJumpRope = cardJumpRope;
    this.cardPushUp = cardPushUp;
    this.cardRunning = cardRunning;
    this.tvHistory = tvHistory;
    this.tvManualRecord = tvManualRecord;
    this.tvMyGoal = tvMyGoal;
    this.tvTodayCalories = tvTodayCalories;
    this.tvTodayDuration = tvTodayDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportRecordHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For a fragment, passing its container with attachToParent false gives the root proper layout
   * params while leaving attachment to the caller.
   */
  @NonNull
  public static FragmentSportRecordHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_sport_record_home, parent, false);
    // A null parent with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportRecordHomeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the error path. id keeps the last id tried, so it names the
    // missing view.
    missingId: {
      // If several ids are missing, only the first in this order appears in the message.
      id = R.id.card_jump_rope;
      CardView cardJumpRope = ViewBindings.findChildViewById(rootView, id);
      if (cardJumpRope == null) {
        break missingId;
      }

      id = R.id.card_push_up;
      CardView cardPushUp = ViewBindings.findChildViewById(rootView, id);
      if (cardPushUp == null) {
        break missingId;
      }

      id = R.id.card_running;
      CardView cardRunning = ViewBindings.findChildViewById(rootView, id);
      if (cardRunning == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_manual_record;
      TextView tvManualRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvManualRecord == null) {
        break missingId;
      }

      id = R.id.tv_my_goal;
      TextView tvMyGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGoal == null) {
        break missingId;
      }

      id = R.id.tv_today_calories;
      TextView tvTodayCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCalories == null) {
        break missingId;
      }

      id = R.id.tv_today_duration;
      TextView tvTodayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDuration == null) {
        break missingId;
      }

      return new FragmentSportRecordHomeBinding((LinearLayout) rootView, cardJumpRope, cardPushUp,
          cardRunning, tvHistory, tvManualRecord, tvMyGoal, tvTodayCalories, tvTodayDuration);
    }
    // Resolves the numeric id to package:id/name, for example "…:id/tv_my_goal" when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
