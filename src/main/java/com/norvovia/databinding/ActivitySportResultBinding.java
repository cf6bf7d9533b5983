/*
 * Binds the activity_sport_result layout to a holder with seventeen typed child-view fields plus
 * the root. inflate builds the view tree and passes it to bind. bind resolves each id in turn and
 * constructs the holder only when all are found; otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id. Every field is required, so the count,
 * distance and extra sections must all exist in the layout even when a screen shows only some of
 * them; nothing here shows or hides them.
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

public final class ActivitySportResultBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives. A different root type fails
   * only after every child lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCountSection;

  @NonNull
  public final LinearLayout llDistanceSection;

  @NonNull
  public final LinearLayout llExtraSection;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExtraLabel;

  @NonNull
  public final TextView tvExtraValue;

  /**
   * Held as a TextView. findChildViewById is generic, so the type comes from the variable it is
   * assigned to, and a view of another type under this id would fail with ClassCastException in
   * bind.
   */
  @NonNull
  public final TextView tvSportIcon;

  @NonNull
  public final TextView tvSportName;

  /**
   * Assigns the arguments in order with no validation, so the non-null guarantee comes from bind.
   */
  public ActivitySportResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnNext, @NonNull Button btnSave, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCountSection, @NonNull LinearLayout llDistanceSection,
      @NonNull LinearLayout llExtraSection, @NonNull TextView tvCalories, @NonNull TextView tvCount,
      @NonNull TextView tvCountLabel, @NonNull TextView tvDateTime, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration, @NonNull TextView tvExtraLabel, @NonNull TextView tvExtraValue,
      @NonNull TextView tvSportIcon, @NonNull TextView tvSportName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnNext = btnNext;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.llCountSection = llCountSection;
    this.llDistanceSection = llDistanceSection;
    this.llExtraSection = llExtraSection;
    this.tvCalories = tvCalories;
    this.tvCount = tvCount;
    this.tvCountLabel = tvCountLabel;
    this.tvDateTime = tvDateTime;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvExtraLabel = tvExtraLabel;
    this.tvExtraValue = tvExtraValue;
    this.tvSportIcon = tvSportIcon;
    this.tvSportName = tvSportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; the root is detached and has no container-supplied
   * layout params.
   */
  @NonNull
  public static ActivitySportResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs; passing true would
    // return parent instead.
    View root = inflater.inflate(R.layout.activity_sport_result, parent, false);
    // Attaching here rather than in the inflater keeps the returned binding rooted at the layout.
    // A null parent with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose subtree contains the required ids; it inflates
   * nothing itself.
   */
  @NonNull
  public static ActivitySportResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the error lines. id always carries the id last
    // attempted, so the message names exactly the view that was not found.
    missingId: {
      // Lookups follow this fixed order. With btn_delete present and btn_next absent, checking
      // stops at btn_next and later ids are never searched.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_count_section;
      LinearLayout llCountSection = ViewBindings.findChildViewById(rootView, id);
      if (llCountSection == null) {
        break missingId;
      }

      id = R.id.ll_distance_section;
      LinearLayout llDistanceSection = ViewBindings.findChildViewById(rootView, id);
      if (llDistanceSection == null) {
        break missingId;
      }

      id = R.id.ll_extra_section;
      LinearLayout llExtraSection = ViewBindings.findChildViewById(rootView, id);
      if (llExtraSection == null) {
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

      id = R.id.tv_count_label;
      TextView tvCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_extra_label;
      TextView tvExtraLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraLabel == null) {
        break missingId;
      }

      id = R.id.tv_extra_value;
      TextView tvExtraValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_icon;
      TextView tvSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSportIcon == null) {
        break missingId;
      }

      id = R.id.tv_sport_name;
      TextView tvSportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportName == null) {
        break missingId;
      }

      return new ActivitySportResultBinding((LinearLayout) rootView, btnDelete, btnNext, btnSave,
          ivBack, llCountSection, llDistanceSection, llExtraSection, tvCalories, tvCount,
          tvCountLabel, tvDateTime, tvDistance, tvDuration, tvExtraLabel, tvExtraValue, tvSportIcon,
          tvSportName);
    }
    // Converts the numeric id into its readable resource name for the message, in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
