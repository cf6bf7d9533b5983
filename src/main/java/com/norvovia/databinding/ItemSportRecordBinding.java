/*
 * Binds one item_sport_record layout, rooted at a CardView, to a holder with seven typed child
 * views. inflate creates the tree and passes it to bind, which looks up each id below the root. It
 * constructs the holder only when all are found; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class ItemSportRecordBinding implements ViewBinding {
  /**
   * A CardView because bind casts the received root to it. A root of another type fails with
   * ClassCastException after the lookups.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail1;

  @NonNull
  public final TextView tvDetail2;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSportType;

  public ItemSportRecordBinding(@NonNull CardView rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvCalories, @NonNull TextView tvDate, @NonNull TextView tvDetail1,
      @NonNull TextView tvDetail2, @NonNull TextView tvDuration, @NonNull TextView tvSportType) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvCalories = tvCalories;
    this.tvDate = tvDate;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvDuration = tvDuration;
    this.tvSportType = tvSportType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the item gets no layout params from a container.
   */
  @NonNull
  public static ItemSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the item layout params from it without attaching. The
    // inflater then returns the CardView root that bind expects.
    View root = inflater.inflate(R.layout.item_sport_record, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the error lines. id holds the id being tried, so the message
    // names that view.
    missingId: {
      // With both tv_date and tv_detail2 missing, only tv_date is reported, as it comes first in
      // this order.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail1;
      TextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_detail2;
      TextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      return new ItemSportRecordBinding((CardView) rootView, ivDelete, tvCalories, tvDate,
          tvDetail1, tvDetail2, tvDuration, tvSportType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
