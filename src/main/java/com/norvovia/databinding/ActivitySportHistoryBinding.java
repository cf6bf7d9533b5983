/*
 * Binds the sport history layout: a stats card with three figures, four filter labels, a tab
 * strip, a chart container, a record list and an empty-state label, plus a back image. inflate
 * creates the layout from its resource and hands the root to bind; bind can also be used alone on
 * an existing root. bind resolves all thirteen children by id in a fixed order and returns a
 * binding only if each one exists. The first absent view stops the process with a
 * NullPointerException that names its resource.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

/**
 * 运动记录历史界面 — 历史记录列表 + 图表
 */
public final class ActivitySportHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardStatsOverview;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as LinearLayout, so whatever view carries ll_chart_container must be a LinearLayout for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout llChartContainer;

  @NonNull
  public final RecyclerView rvRecords;

  /**
   * Written with its full class name because TabLayout is not imported; the view is a Material
   * Components tab layout.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFilterAll;

  @NonNull
  public final TextView tvFilterJumpRope;

  @NonNull
  public final TextView tvFilterPushUp;

  @NonNull
  public final TextView tvFilterRunning;

  @NonNull
  public final TextView tvStatCalories;

  @NonNull
  public final TextView tvStatCount;

  @NonNull
  public final TextView tvStatDuration;

  /**
   * Only assigns fields; it does not check for null, so code calling it directly must pass views
   * that really exist.
   */
  public ActivitySportHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardStatsOverview, @NonNull ImageView ivBack,
      @NonNull LinearLayout llChartContainer, @NonNull RecyclerView rvRecords,
      @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull TextView tvEmpty,
      @NonNull TextView tvFilterAll, @NonNull TextView tvFilterJumpRope,
      @NonNull TextView tvFilterPushUp, @NonNull TextView tvFilterRunning,
      @NonNull TextView tvStatCalories, @NonNull TextView tvStatCount,
      @NonNull TextView tvStatDuration) {
    this.rootView = rootView;
    this.cardStatsOverview = cardStatsOverview;
    this.ivBack = ivBack;
    this.llChartContainer = llChartContainer;
    this.rvRecords = rvRecords;
    this.tabLayout = tabLayout;
    this.tvEmpty = tvEmpty;
    this.tvFilterAll = tvFilterAll;
    this.tvFilterJumpRope = tvFilterJumpRope;
    this.tvFilterPushUp = tvFilterPushUp;
    this.tvFilterRunning = tvFilterRunning;
    this.tvStatCalories = tvStatCalories;
    this.tvStatCount = tvStatCount;
    this.tvStatDuration = tvStatDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, for a screen that sets the returned root
    // as its whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root; attaching,
    // when requested, happens on the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still naming the view that failed.
    missingId: {
      id = R.id.card_stats_overview;
      CardView cardStatsOverview = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsOverview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_chart_container;
      // findChildViewById is generic, so the assignment casts to LinearLayout; a view of another
      // type under this id throws ClassCastException here instead of returning null.
      LinearLayout llChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChartContainer == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // Found the same way as the plain widgets; a missing tab_layout aborts the bind like any
      // other required view.
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_filter_all;
      TextView tvFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAll == null) {
        break missingId;
      }

      id = R.id.tv_filter_jump_rope;
      TextView tvFilterJumpRope = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterJumpRope == null) {
        break missingId;
      }

      id = R.id.tv_filter_push_up;
      TextView tvFilterPushUp = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterPushUp == null) {
        break missingId;
      }

      id = R.id.tv_filter_running;
      TextView tvFilterRunning = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterRunning == null) {
        break missingId;
      }

      id = R.id.tv_stat_calories;
      TextView tvStatCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCalories == null) {
        break missingId;
      }

      id = R.id.tv_stat_count;
      TextView tvStatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCount == null) {
        break missingId;
      }

      id = R.id.tv_stat_duration;
      TextView tvStatDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStatDuration == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the root must itself be a LinearLayout
      // or the cast throws.
      return new ActivitySportHistoryBinding((LinearLayout) rootView, cardStatsOverview, ivBack,
          llChartContainer, rvRecords, tabLayout, tvEmpty, tvFilterAll, tvFilterJumpRope,
          tvFilterPushUp, tvFilterRunning, tvStatCalories, tvStatCount, tvStatDuration);
    }
    // Converts id to a resource name for the message; the exception is thrown instead of returning
    // a binding with empty fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
