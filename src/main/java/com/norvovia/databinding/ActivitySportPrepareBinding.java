/*
 * Binds the sport preparation layout: a start button, a target text field inside its own
 * container, a target label, a sport icon and name, a mode radio group with three radio buttons,
 * and a back image. inflate loads the layout and calls bind; bind can also be applied to a root
 * inflated elsewhere. bind checks eleven children in a fixed order and builds the binding only if
 * all are present. If one is missing, it throws a NullPointerException naming that id.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

/**
 * 运动准备界面 — 选择运动模式 + 设置目标
 */
public final class ActivitySportPrepareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etTargetValue;

  @NonNull
  public final ImageView ivBack;

  /**
   * Container around the target value field, held apart from etTargetValue so both can be
   * referenced on their own.
   */
  @NonNull
  public final LinearLayout llTargetInput;

  @NonNull
  public final RadioButton rbCountTarget;

  @NonNull
  public final RadioButton rbFree;

  @NonNull
  public final RadioButton rbTimed;

  /**
   * The radio group and its three buttons are bound separately; each button is looked up from the
   * root, not from inside the group.
   */
  @NonNull
  public final RadioGroup rgSportMode;

  @NonNull
  public final TextView tvSportIcon;

  @NonNull
  public final TextView tvSportName;

  @NonNull
  public final TextView tvTargetLabel;

  /**
   * Only stores the views; it checks neither their presence nor how they relate, such as whether
   * the radio buttons belong to rgSportMode.
   */
  public ActivitySportPrepareBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull EditText etTargetValue, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTargetInput, @NonNull RadioButton rbCountTarget,
      @NonNull RadioButton rbFree, @NonNull RadioButton rbTimed, @NonNull RadioGroup rgSportMode,
      @NonNull TextView tvSportIcon, @NonNull TextView tvSportName,
      @NonNull TextView tvTargetLabel) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.etTargetValue = etTargetValue;
    this.ivBack = ivBack;
    this.llTargetInput = llTargetInput;
    this.rbCountTarget = rbCountTarget;
    this.rbFree = rbFree;
    this.rbTimed = rbTimed;
    this.rgSportMode = rgSportMode;
    this.tvSportIcon = tvSportIcon;
    this.tvSportName = tvSportName;
    this.tvTargetLabel = tvTargetLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the new root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root itself is returned; attaching, when
    // requested, requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportPrepareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so breaking out leaves id naming the view that failed. Lookups
    // run in the listed order; for example, if rb_free is missing, the three lookups after it are
    // never tried.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.et_target_value;
      EditText etTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (etTargetValue == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_target_input;
      LinearLayout llTargetInput = ViewBindings.findChildViewById(rootView, id);
      if (llTargetInput == null) {
        break missingId;
      }

      // The radio buttons are checked one by one, so the message names exactly which mode button
      // is missing.
      id = R.id.rb_count_target;
      RadioButton rbCountTarget = ViewBindings.findChildViewById(rootView, id);
      if (rbCountTarget == null) {
        break missingId;
      }

      id = R.id.rb_free;
      RadioButton rbFree = ViewBindings.findChildViewById(rootView, id);
      if (rbFree == null) {
        break missingId;
      }

      id = R.id.rb_timed;
      RadioButton rbTimed = ViewBindings.findChildViewById(rootView, id);
      if (rbTimed == null) {
        break missingId;
      }

      id = R.id.rg_sport_mode;
      RadioGroup rgSportMode = ViewBindings.findChildViewById(rootView, id);
      if (rgSportMode == null) {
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

      id = R.id.tv_target_label;
      TextView tvTargetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLabel == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass; the root must be a LinearLayout or the cast
      // throws.
      return new ActivitySportPrepareBinding((LinearLayout) rootView, btnStart, etTargetValue,
          ivBack, llTargetInput, rbCountTarget, rbFree, rbTimed, rgSportMode, tvSportIcon,
          tvSportName, tvTargetLabel);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
