/*
 * Runs a live jump-rope session. A main-looper Handler fires tickRunnable once a second, which
 * advances elapsedSeconds and redraws the timer and stats, while a button adds one jump per tap.
 * initView reads the mode and target from intent extras before startSession posts the first tick.
 * Pausing lets the pending tick return without reposting, and resuming restarts the chain.
 * Finishing builds a SportRecord from the counters, hands it to SportResultActivity and closes
 * this screen.
 */
package com.brivovel.wennuantx.sportrecord.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import com.vellevik.lib_base.base.BaseActivity
import com.norvovia.databinding.ActivitySportJumpRopeBinding
import com.brivovel.wennuantx.sportrecord.data.SportRecord
import util.Logger

class SportJumpRopeActivity : BaseActivity<SportRecordViewModel, ActivitySportJumpRopeBinding>() {

    override fun getViewModelClass(): Class<SportRecordViewModel> {
        return SportRecordViewModel::class.java
    }

    override fun inflateBinding(): ActivitySportJumpRopeBinding {
        return ActivitySportJumpRopeBinding.inflate(layoutInflater)
    }

    /**
     * Used only when mode is "COUNT_TARGET"; a value of 0 or less hides the target row and skips
     * the progress text.
     */
    private var targetValue = 0
    /**
     * True from startSession until the session is finished or abandoned; while it is true, the
     * back icon asks for confirmation instead of closing.
     */
    private var running = false
    private var paused = false
    private var elapsedSeconds = 0
    private var jumpCount = 0
    private var mode = "FREE"

    /**
     * Bound to the main looper, so ticks run on the UI thread with the click listeners and share
     * these fields without locking.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Ticks once per second while the session is running and not paused.
    private val tickRunnable = object : Runnable {
        override fun run() {
            // A tick that fires after a pause or finish returns here without reposting, which is
            // how the one-second chain ends.
            if (!running || paused) return
            elapsedSeconds++
            refreshTimerText()
            refreshStats()
            handler.postDelayed(this, 1000)
        }
    }

    override fun initData() {
        viewModel.initStorage(this)
    }

    override fun initView() {
        mode = intent.getStringExtra("extra_sport_mode") ?: "FREE"
        targetValue = intent.getIntExtra("extra_target_value", 0)

        binding.ivBack.setOnClickListener {
            if (running) showExitConfirm() else finish()
        }

        binding.btnAddCount.setOnClickListener {
            jumpCount++
            binding.tvCount.text = jumpCount.toString()
            refreshStats()
        }

        if (mode == "COUNT_TARGET" && targetValue > 0) {
            binding.llTargetInfo.visibility = View.VISIBLE
            binding.tvTargetProgress.text = "0/$targetValue"
        }

        binding.btnPause.setOnClickListener {
            if (paused) resumeSession() else pauseSession()
        }

        binding.btnFinish.setOnClickListener {
            finishSession()
        }

        startSession()
    }

    private fun startSession() {
        running = true
        paused = false
        // post runs the first tick at once, so the timer reads 00:01 immediately rather than after
        // a full second.
        handler.post(tickRunnable)
    }

    private fun pauseSession() {
        paused = true
        binding.btnPause.text = "继续"
        binding.btnPause.backgroundTintList = ColorStateList.valueOf(0xFF34C759.toInt())
    }

    private fun resumeSession() {
        paused = false
        binding.btnPause.text = "暂停"
        binding.btnPause.backgroundTintList = ColorStateList.valueOf(0xFFFF9500.toInt())
        // Removing first keeps a single chain: if resume comes within a second of pause, the old
        // tick is still queued and would run beside the new one, counting two seconds per second.
        handler.removeCallbacks(tickRunnable)
        handler.post(tickRunnable)
    }

    private fun refreshTimerText() {
        // Example: 3725 s gives h=1, m=2, s=5 and shows "1:02:05"; 125 s shows "02:05" with no
        // hour field.
        val h = elapsedSeconds / 3600
        val m = (elapsedSeconds % 3600) / 60
        val s = elapsedSeconds % 60
        binding.tvTimer.text = if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    private fun refreshStats() {
        // Frequency is jumps per minute: 120 jumps after 90 s is 120 / 1.5 = 80, shown as "80". At
        // 0 s it stays 0 instead of dividing by zero.
        val mins = elapsedSeconds / 60f
        val frequency = if (mins > 0f) jumpCount / mins else 0f
        val calories = viewModel.jumpRopeCalories(jumpCount)

        binding.tvFrequency.text = String.format("%.0f", frequency)
        binding.tvCalories.text = "$calories"

        if (mode == "COUNT_TARGET" && targetValue > 0) {
            binding.tvTargetProgress.text = "$jumpCount/$targetValue"
        }
    }

    private fun showExitConfirm() {
        AlertDialog.Builder(this)
            .setTitle("确认退出").setMessage("运动进行中，确定要退出吗？")
            .setPositiveButton("结束并保存") { _, _ -> finishSession() }
            .setNegativeButton("放弃") { _, _ ->
                running = false
                handler.removeCallbacks(tickRunnable)
                finish()
            }
            .setNeutralButton("取消", null)
            .show()
    }

    private fun finishSession() {
        // Clearing the flag and the queued tick first freezes elapsedSeconds before it is copied
        // into the record.
        running = false
        handler.removeCallbacks(tickRunnable)

        val mins = elapsedSeconds / 60f
        val avgFrequency = if (mins > 0f) jumpCount / mins else 0f
        val calories = viewModel.jumpRopeCalories(jumpCount)

        // This method does not call saveRecord; the record only travels to the result screen as an
        // intent extra.
        val record = SportRecord(
            date = viewModel.today(),
            time = viewModel.currentTime(),
            sportType = "JUMP_ROPE",
            durationSeconds = elapsedSeconds,
            count = jumpCount,
            calories = calories,
            avgFrequency = avgFrequency
        )
        openResultPage(record)
    }

    private fun openResultPage(record: SportRecord) {
        val intent = Intent(this, SportResultActivity::class.java).apply {
            putExtra("extra_sport_record", record)
        }
        startActivity(intent)
        // Finishing here keeps back navigation from the result screen from returning to a stopped
        // session.
        finish()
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
        // With the keyboard up, the bottom padding is the keyboard height less the navigation bar
        // height. Otherwise it is the navigation bar's height.
        binding.root.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            if (imeVisible) imeBottom - navBarBottom else navBarBottom
        )
        return insets
    }

    override fun onDestroy() {
        // Removes any queued tick so it cannot touch the binding after the activity is destroyed.
        handler.removeCallbacks(tickRunnable)
        super.onDestroy()
    }
}
