/*
 * Runs a live exercise session screen: a main-looper Handler reposts clockTask every second while
 * the session is running and not paused, and each tick advances elapsedSeconds and redraws
 * duration, distance, calories, pace and timed-mode progress. Sport type, mode and target arrive
 * as intent extras read in initView, which starts the clock at once. Pause and lock only change
 * flags and button state, and back either closes the screen or asks first. finishSession stops the
 * clock, builds a SportRecord from the accumulated values and hands it to SportResultActivity.
 * Every exit path removes clockTask from the handler so no tick runs after the screen is gone.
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
import com.norvovia.databinding.ActivitySportRunningBinding
import com.brivovel.wennuantx.sportrecord.data.SportRecord
import com.brivovel.wennuantx.sportrecord.data.SportType

import util.Logger

class SportRunningActivity : BaseActivity<SportRecordViewModel, ActivitySportRunningBinding>() {

    private var sportType: String = "RUNNING"
    private var sportMode: String = "FREE"
    private var targetValue: Int = 0

    private var elapsedSeconds: Int = 0
    private var distanceKm: Float = 0f
    private var isRunning = false
    private var isPaused = false
    private var isLocked = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run reschedules itself only while running and not paused; once a tick sees either flag
     * off, the chain ends until startTimer or resumeSport posts it again.
     */
    private val clockTask = object : Runnable {
        override fun run() {
            if (isRunning && !isPaused) {
                elapsedSeconds++
                updateDurationText()
                updateStats()
                handler.postDelayed(this, 1000L)
            }
        }
    }

    override fun getViewModelClass(): Class<SportRecordViewModel> = SportRecordViewModel::class.java
    override fun inflateBinding(): ActivitySportRunningBinding =
        ActivitySportRunningBinding.inflate(layoutInflater)

    override fun initData() {
        getViewModel().initStorage(this)
    }

    override fun initView() {
        sportType = intent.getStringExtra(EXTRA_SPORT_TYPE) ?: "RUNNING"
        sportMode = intent.getStringExtra(EXTRA_SPORT_MODE) ?: "FREE"
        targetValue = intent.getIntExtra(EXTRA_TARGET_VALUE, 0)

        // valueOf throws IllegalArgumentException if the extra is not the exact name of a
        // SportType constant.
        getBinding().tvTitle.text = SportType.valueOf(sportType).displayName

        getBinding().ivBack.setOnClickListener { onBackClick(it) }
        getBinding().ivLock.setOnClickListener { onLockClick(it) }
        getBinding().btnPause.setOnClickListener { onPauseClick(it) }
        getBinding().btnFinish.setOnClickListener { onStopClick(it) }

        // 根据模式显示目标
        if (sportMode == "TIMED" && targetValue > 0) {
            getBinding().llTargetInfo.visibility = View.VISIBLE
            getBinding().tvTargetLabel.text = "目标(分钟)"
            getBinding().tvTargetValue.text = "$targetValue"
        }

        startTimer()
    }

    private fun onBackClick(view: View) {
        // isRunning is set in startTimer at the end of initView and cleared only on finish paths,
        // so during a session back opens the confirmation dialog.
        if (isRunning) confirmExit() else finish()
    }

    private fun onLockClick(view: View) {
        // Locking disables only pause and finish; the back icon stays active and still leads to
        // confirmExit.
        isLocked = !isLocked
        if (isLocked) {
            getBinding().ivLock.setImageResource(android.R.drawable.ic_lock_lock)
            // 锁屏状态下禁用暂停和结束按钮
            disableControls()
        } else {
            getBinding().ivLock.setImageResource(android.R.drawable.ic_lock_idle_lock)
            enableControls()
        }
    }

    fun disableControls() {
        getBinding().btnPause.isEnabled = false
        getBinding().btnFinish.isEnabled = false
    }

    fun enableControls() {
        getBinding().btnPause.isEnabled = true
        getBinding().btnFinish.isEnabled = true
    }

    private fun onPauseClick(view: View) {
        if (isPaused) resumeSport() else pauseSport()
    }

    private fun onStopClick(view: View) {
        finishSession()
    }

    private fun startTimer() {
        isRunning = true
        isPaused = false
        handler.post(clockTask)
    }

    private fun pauseSport() {
        // The already queued tick is not removed here; when it fires it sees isPaused and does not
        // reschedule, so at most one second passes before the clock freezes.
        isPaused = true
        getBinding().btnPause.text = "继续"
        getBinding().btnPause.backgroundTintList = ColorStateList.valueOf(0xFF34C759.toInt())
    }

    private fun resumeSport() {
        isPaused = false
        getBinding().btnPause.text = "暂停"
        getBinding().btnPause.backgroundTintList = ColorStateList.valueOf(0xFFFF9500.toInt())
        // 避免暂停前已排队的计时任务与新任务同时运行
        handler.removeCallbacks(clockTask)
        handler.post(clockTask)
    }

    private fun updateDurationText() {
        // Example: 3725 s gives 1:02:05, while 125 s has no hour part and shows 02:05.
        val h = elapsedSeconds / 3600
        val m = (elapsedSeconds % 3600) / 60
        val sec = elapsedSeconds % 60
        getBinding().tvTimer.text = if (h > 0) {
            String.format("%d:%02d:%02d", h, m, sec)
        } else {
            String.format("%02d:%02d", m, sec)
        }
    }

    fun updateStats() {
        // Distance comes from time alone: 330 s gives 1.00 km, 660 s gives 2.00 km.
        distanceKm = elapsedSeconds / 330f
        val calories = getViewModel().runningCalories(distanceKm)
        getBinding().tvDistance.text = String.format("%.2f", distanceKm)
        getBinding().tvCalories.text = calories.toString()

        // The threshold needs elapsedSeconds above 3.3, so pace first appears on the fourth tick
        // and tvPace keeps its layout text before that.
        if (distanceKm > 0.01f) {
            // Minutes per km; with distance tied to time this is 330/60 = 5.5, split into 5 whole
            // minutes and 0.5 × 60 = 30 seconds, shown as 5'30".
            val pace = elapsedSeconds / 60f / distanceKm
            val pm = pace.toInt()
            val ps = ((pace - pm) * 60).toInt()
            getBinding().tvPace.text = String.format("%d'%02d\"", pm, ps)
        }

        // 定时模式更新进度
        if (sportMode == "TIMED" && targetValue > 0) {
            // Integer division: 150 s with a target of 30 shows 2/30; reaching the target does not
            // stop the session.
            val elapsedMinutes = elapsedSeconds / 60
            getBinding().tvTargetValue.text = "$elapsedMinutes/$targetValue"
        }
    }

    private fun finishSession() {
        isRunning = false
        // Removing the queued tick before reading elapsedSeconds keeps the stored duration from
        // advancing after the user finishes.
        handler.removeCallbacks(clockTask)

        val pace = if (distanceKm > 0.01f) elapsedSeconds / 60f / distanceKm else 0f
        val calories = getViewModel().runningCalories(distanceKm)
        val record = SportRecord(
            date = getViewModel().today(),
            time = getViewModel().currentTime(),
            sportType = sportType,
            durationSeconds = elapsedSeconds,
            distance = distanceKm,
            calories = calories,
            avgPace = pace
        )
        showResult(record)
    }

    private fun showResult(record: SportRecord) {
        val i = Intent(this, SportResultActivity::class.java).apply {
            // SportResultActivity has to read the record back under this same key.
            putExtra("extra_sport_record", record)
        }
        startActivity(i)
        // Finishing removes the running screen from the back stack, so back from the result does
        // not return to a stopped session.
        finish()
    }

    private fun confirmExit() {
        // Positive saves through finishSession, negative stops the clock and closes without
        // building a record, and neutral only dismisses while the clock keeps ticking.
        AlertDialog.Builder(this)
            .setTitle("确认退出")
            .setMessage("运动进行中，确定要退出吗？")
            .setPositiveButton("结束并保存") { _, _ ->
                finishSession()
            }
            .setNegativeButton("放弃") { _, _ ->
                isRunning = false
                handler.removeCallbacks(clockTask)
                finish()
            }
            .setNeutralButton("取消", null)
            .show()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger.log("=====left==onApplyWindowInsets")
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger.log("=====left==${systemBars.left}===${systemBars.right}=====navBarbottom=$navBarBottom==navBarTop:${navBarTop}========$debugInfo")
        // When the keyboard is visible, bottom padding is the IME height minus the navigation bar
        // height. Otherwise it is the navigation bar's height.
        getBinding().root.setPadding(systemBars.left, systemBars.top, systemBars.right, if (imeVisible) imeBottom - navBarBottom else navBarBottom)
        return insets
    }

    public override fun onDestroy() {
        // Drops any pending tick so the handler no longer holds clockTask, and with it this
        // activity, after destruction.
        handler.removeCallbacks(clockTask)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_SPORT_TYPE = "extra_sport_type"
        const val EXTRA_SPORT_MODE = "extra_sport_mode"
        const val EXTRA_TARGET_VALUE = "extra_target_value"
    }
}
