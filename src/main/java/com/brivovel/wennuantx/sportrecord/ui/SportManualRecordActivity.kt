/*
 * Records one past workout through a dialog built in code, with a type spinner and numeric fields
 * for minutes, kilometres and count. Save parses the fields and rejects a non-positive duration by
 * showing the dialog again. Otherwise it picks a calorie formula by type, derives running pace or
 * jump frequency, and passes a SportRecord to viewModel.saveRecord before closing. Cancel and back
 * both close the activity without saving.
 */
package com.brivovel.wennuantx.sportrecord.ui

import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import com.vellevik.lib_base.base.BaseActivity
import com.norvovia.databinding.ActivitySportManualRecordBinding
import com.brivovel.wennuantx.sportrecord.data.SportRecord
import com.brivovel.wennuantx.sportrecord.data.SportType
import util.Logger
import util.ToastUtils

class SportManualRecordActivity : BaseActivity<SportRecordViewModel, ActivitySportManualRecordBinding>() {

    override fun getViewModelClass(): Class<SportRecordViewModel> {
        return SportRecordViewModel::class.java
    }

    override fun inflateBinding(): ActivitySportManualRecordBinding {
        return ActivitySportManualRecordBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewModel.initStorage(this)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        // The whole form is this dialog. Every dialog exit ends the activity, except the
        // invalid-duration case below, which shows the form again.
        showManualRecordDialog()
    }

    private fun showManualRecordDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("手动补录运动记录")

        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 40, 50, 10)
        }

        val spinner = Spinner(this).apply {
            // The list is built from SportType.values() in declared order, so the selected
            // position indexes straight back into the same array at save time.
            adapter = ArrayAdapter(this@SportManualRecordActivity, android.R.layout.simple_spinner_dropdown_item, SportType.values().map { it.displayName })
        }
        layout.addView(TextView(this).apply { text = "运动类型" })
        layout.addView(spinner)

        // Hints are only placeholders; an empty field parses as 0 below, not as the hint value.
        val durationEdit = EditText(this).apply { hint = "30"; inputType = InputType.TYPE_CLASS_NUMBER }
        val distanceEdit = EditText(this).apply { hint = "5.0"; inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL }
        val countEdit = EditText(this).apply { hint = "100"; inputType = InputType.TYPE_CLASS_NUMBER }

        layout.addView(TextView(this).apply { text = "运动时长(分钟)"; setPadding(0, 16, 0, 0) })
        layout.addView(durationEdit)
        layout.addView(TextView(this).apply { text = "距离(km，仅跑步)"; setPadding(0, 16, 0, 0) })
        layout.addView(distanceEdit)
        layout.addView(TextView(this).apply { text = "次数(跳绳/俯卧撑)"; setPadding(0, 16, 0, 0) })
        layout.addView(countEdit)

        builder.setView(layout)
        builder.setPositiveButton("保存") { dialog, _ ->
            val durationMins = durationEdit.text.toString().toIntOrNull() ?: 0
            // Blank or unparsable input becomes 0, so a type whose field was left empty gets 0
            // distance or count and a calorie value computed from 0.
            val distance = distanceEdit.text.toString().toFloatOrNull() ?: 0f
            val count = countEdit.text.toString().toIntOrNull() ?: 0
            val selectedType = SportType.values()[spinner.selectedItemPosition]

            if (durationMins <= 0) {
                ToastUtils.show("请输入有效的运动时长")
                // AlertDialog buttons dismiss the dialog after this listener, so it is shown again
                // afterwards with what was typed. Nothing is saved and the activity stays open.
                binding.root.post { (dialog as AlertDialog).show() }
                return@setPositiveButton
            }

            // The when has no else branch, so adding a SportType entry stops compilation until it
            // gets a calorie formula here.
            val calories = when (selectedType) {
                SportType.RUNNING -> viewModel.runningCalories(distance)
                SportType.JUMP_ROPE -> viewModel.jumpRopeCalories(count)
                SportType.PUSH_UP -> viewModel.pushUpCalories(count)
            }
            // Minutes per km for running.
            val pace = if (selectedType == SportType.RUNNING && distance > 0) {
                // Example: 30 minutes over 5.0 km gives 6.0; with no distance, pace stays 0.
                durationMins / distance
            } else 0f
            // Jumps per minute: 100 jumps in 10 minutes gives 10. Other types store 0.
            val jumpFreq = if (selectedType == SportType.JUMP_ROPE && durationMins > 0) {
                count.toFloat() / durationMins
            } else 0f

            // The record stores seconds, so 30 minutes becomes 1800; distance and count are kept
            // even for types that do not use them.
            val record = SportRecord(
                date = viewModel.today(),
                time = viewModel.currentTime(),
                sportType = selectedType.name,
                durationSeconds = durationMins * 60,
                distance = distance,
                count = count,
                calories = calories,
                avgPace = pace,
                avgFrequency = jumpFreq
            )
            viewModel.saveRecord(record)
            ToastUtils.show("补录成功")
            finish()
        }
        builder.setNegativeButton("取消") { _, _ -> finish() }
        // A back press or outside tap cancels the dialog, and this closes the activity too, so it
        // never stays open with no form.
        builder.setOnCancelListener { finish() }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger.log("=====left==onApplyWindowInsets")
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger.log(
            "=====left==" + systemBars.left + "===" + systemBars.right + "=====navBarbottom=" + navBarBottom +
                "==navBarTop:" + navBarTop + "========" + debugInfo
        )
        binding.root.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            if (imeVisible) imeBottom - navBarBottom else navBarBottom
        )
        // The insets are returned unconsumed after padding the root, so child views still receive
        // them.
        return insets
    }
}
