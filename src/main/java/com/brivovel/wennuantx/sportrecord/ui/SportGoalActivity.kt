/*
 * Shows and edits weekly and daily targets for running, jump rope and push-ups, plus a body
 * weight, through SportRecordViewModel. initData has the view model set up storage with this
 * activity, then observes its goals and weight and fills the text fields on each update. Saving
 * reads every field, uses fixed defaults for blank or unparsable input, writes the weight and
 * three SportGoal objects through the view model, shows a toast and closes. The inset handler pads
 * the root view to keep content clear of the system bars and keyboard.
 */
package com.brivovel.wennuantx.sportrecord.ui

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.vellevik.lib_base.base.BaseActivity
import com.norvovia.databinding.ActivitySportGoalBinding
import com.brivovel.wennuantx.sportrecord.data.SportGoal
import util.Logger
import util.ToastUtils

class SportGoalActivity : BaseActivity<SportRecordViewModel, ActivitySportGoalBinding>() {

    override fun getViewModelClass() = SportRecordViewModel::class.java

    override fun inflateBinding() = ActivitySportGoalBinding.inflate(layoutInflater)

    /**
     * 跑步设置
     *  每周 → 3
     *  距离 → 5公里
     *
     * 跳绳设置
     *  每周 → 4
     *  每天 -> 1000
     *
     * 俯卧撑
     *  每周 → 5
     *  每天 -> 100
     *
     * 体重 60.0
     */

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnSave.setOnClickListener {
            saveGoals()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger.log("=====left==onApplyWindowInsets")
        // Left, top and right padding always come from the system bars; only the bottom depends on
        // whether the keyboard is visible.
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val hasIme = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        // Without the keyboard, the bottom padding is just this value; with it, an IME bottom of
        // 900 and a nav bar of 120 give 780.
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger.log("=====left==${systemBarsInsets.left}===${systemBarsInsets.right}=====navBarbottom=${navBarBottom}=="
                + "navBarTop:$navBarTop========$debugInfo"
        )
        // With the keyboard open, pad by the IME height minus the navigation bar
        binding.root.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            if (hasIme) imeBottom - navBarBottom else navBarBottom
        )
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    override fun initData() {
        // Storage is set up before observing, so the first values the observers receive come from
        // it.
        viewModel.initStorage(this)
        // Each update rewrites the fields, replacing anything the user has typed.
        viewModel.goals.observe(this, this::bindGoalList)
        viewModel.weight.observe(this, this::bindWeight)
    }

    private fun bindGoalList(goals: List<SportGoal>) {
        for (goal in goals) {
            // Matches on the exact type string. Other types are skipped, and a later goal of the
            // same type overwrites an earlier one.
            when (goal.sportType) {
                "RUNNING" -> {
                    binding.etRunningWeeklyCount.setText(goal.weeklyCount.toString())
                    binding.etRunningDailyDistance.setText(goal.dailyDistanceTarget.toString())
                }
                "JUMP_ROPE" -> {
                    binding.etJumpRopeWeeklyCount.setText(goal.weeklyCount.toString())
                    binding.etJumpRopeDailyCount.setText(goal.dailyCountTarget.toString())
                }
                "PUSH_UP" -> {
                    binding.etPushUpWeeklyCount.setText(goal.weeklyCount.toString())
                    binding.etPushUpDailyCount.setText(goal.dailyCountTarget.toString())
                }
            }
        }
    }

    private fun bindWeight(weight: Float?) {
        // The float is shown with its decimal part, so 60f appears as "60.0".
        binding.etWeight.setText(weight.toString())
    }

    private fun saveGoals() {
        // Blank or non-numeric text such as "abc" falls back to 60; "62.5" parses as 62.5.
        val weight = binding.etWeight.text.toString().toFloatOrNull() ?: 60f
        viewModel.saveWeight(weight)
        // 保存跑步目标
        val runningGoal = SportGoal(
            sportType = "RUNNING",
            weeklyCount = binding.etRunningWeeklyCount.text.toString()
                .toIntOrNull() ?: 3,
            dailyDistanceTarget = binding.etRunningDailyDistance.text.toString()
                .toFloatOrNull() ?: 5f,
            weight = weight
        )
        // The same weight is copied into every goal as well as saved on its own.
        // 保存跳绳目标
        val jumpRopeGoal = SportGoal(
            sportType = "JUMP_ROPE",
            weeklyCount = binding.etJumpRopeWeeklyCount.text.toString()
                .toIntOrNull() ?: 4,
            dailyCountTarget = binding.etJumpRopeDailyCount.text.toString()
                .toIntOrNull() ?: 1000,
            weight = weight
        )
        // 保存俯卧撑目标
        val pushUpGoal = SportGoal(
            sportType = "PUSH_UP",
            weeklyCount = binding.etPushUpWeeklyCount.text.toString()
                .toIntOrNull() ?: 5,
            dailyCountTarget = binding.etPushUpDailyCount.text.toString()
                .toIntOrNull() ?: 100,
            weight = weight
        )
        // Each save rebinds every field from storage, so all three are read before any is saved.
        viewModel.saveGoal(runningGoal)
        viewModel.saveGoal(jumpRopeGoal)
        viewModel.saveGoal(pushUpGoal)
        ToastUtils.show("保存成功")
        // Closes the screen once the save calls and the toast have been issued.
        finish()
    }

}
