/*
 * Runs a push-up session in which the user taps to count reps and ends a set to start a 30-second
 * rest, and can pause, quit or save at any time. One Runnable on a main-thread Handler ticks once
 * a second while the session is running and not paused. Outside a rest it adds to the elapsed
 * time, and during a rest it counts the rest down. It stops by not rescheduling itself. The
 * running, paused and resting flags are set by the click handlers and read by the ticker. Saving
 * stops the ticker, builds a SportRecord from the counters and passes it to the result screen.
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
import com.norvovia.databinding.ActivitySportPushUpBinding
import com.brivovel.wennuantx.sportrecord.data.SportRecord
import util.Logger

class SportPushUpActivity : BaseActivity<SportRecordViewModel, ActivitySportPushUpBinding>() {

    /**
     * Read from extra_target_value. Progress is shown only in COUNT_TARGET mode when the target is
     * above 0.
     */
    private var targetValue = 0
    private var sportMode = "FREE"

    /**
     * True from startSport until the session is saved or discarded. onBackClick asks for
     * confirmation only while it is set.
     */
    private var running = false
    private var paused = false
    /**
     * While set, rep taps are ignored and the ticker counts restSeconds down instead of
     * elapsedSeconds, so rest time is not part of the saved duration.
     */
    private var resting = false
    private var elapsedSeconds = 0
    private var count = 0        // 总个数
    private var setCount = 0     // 组数
    /**
     * Reset to 0 when a set ends. A set can only end with at least one rep in it, so no empty sets
     * are recorded.
     */
    private var repsInSet = 0    // 当前组个数
    private var restSeconds = 0

    /**
     * Bound to the main looper, so the ticker runs on the UI thread and can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getViewModelClass(): Class<SportRecordViewModel> =
        SportRecordViewModel::class.java

    override fun inflateBinding(): ActivitySportPushUpBinding =
        ActivitySportPushUpBinding.inflate(layoutInflater)

    override fun initView() {
        sportMode = intent.getStringExtra("extra_sport_mode") ?: "FREE"
        targetValue = intent.getIntExtra("extra_target_value", 0)

        binding.ivBack.setOnClickListener { onBackClick(it) }

        // 计数
        binding.btnAddCount.setOnClickListener { onRepClick(it) }

        // 组数按钮
        binding.btnNextSet.setOnClickListener { onSetEndClick(it) }

        // 目标次数
        if (sportMode == "COUNT_TARGET" && targetValue > 0) {
            binding.llTargetInfo.visibility = View.VISIBLE
            binding.tvTargetProgress.text = "0/$targetValue"
        }

        binding.btnPause.setOnClickListener { onPauseToggle(it) }
        binding.btnFinish.setOnClickListener { onSaveClick(it) }

        // Timing starts as soon as the views are wired, with no separate start button.
        startSport()
    }

    override fun initData() {
        viewModel.initStorage(this)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger.log("=====left==onApplyWindowInsets")
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val isKeyboardOpen = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger.log("=====left==${bars.left}===${bars.right}=====navBarbottom=$navBarBottom==navBarTop:$navBarTop========$debugInfo")

        // 输入法弹出时底部留出输入法高度（减去导航栏），否则使用导航栏高度
        binding.root.setPadding(
            bars.left,
            bars.top,
            bars.right,
            if (isKeyboardOpen) imeBottom - navBarBottom else navBarBottom
        )
        return insets
    }

    private fun onBackClick(view: View) {
        if (running) {
            confirmExit()
        } else {
            finish()
        }
    }

    private fun onRepClick(view: View) {
        if (!resting) {
            // The total includes reps from a set that has not ended yet.
            count++
            repsInSet++
            binding.tvCount.text = count.toString()
            updateCountText()
        }
    }

    private fun onSetEndClick(view: View) {
        if (repsInSet > 0) {
            setCount++
            repsInSet = 0
            binding.tvSets.text = setCount.toString()
            // Rest begins at once, and rep taps are blocked until the countdown reaches 0.
            startRest()
        }
    }

    private fun onPauseToggle(view: View) {
        // When paused, resumeSport clears the flag and restarts the ticker. Otherwise pauseSport
        // sets paused, and the next tick stops rescheduling itself.
        if (paused) resumeSport() else pauseSport()
    }

    private fun onSaveClick(view: View) {
        saveRecord()
    }

    private fun startSport() {
        running = true
        paused = false
        // Only this first post comes from here; each later run is queued by the ticker itself.
        handler.post(ticker)
    }

    private fun resumeSport() {
        paused = false
        binding.btnPause.text = "暂停"
        binding.btnPause.backgroundTintList = ColorStateList.valueOf(0xFFFF9500.toInt())
        // 先移除尚未执行的计时任务，避免同时存在两个计时循环
        handler.removeCallbacks(ticker)
        handler.post(ticker)
    }

    private fun pauseSport() {
        // This only sets the flag. The queued tick still fires once, sees paused and does not
        // reschedule, so the loop ends within a second.
        paused = true
        binding.btnPause.text = "继续"
        binding.btnPause.backgroundTintList = ColorStateList.valueOf(0xFF34C759.toInt())
    }

    fun startRest() {
        resting = true
        // Each new rest starts again from 30 seconds, and each unpaused tick takes off one second.
        restSeconds = 30
        binding.tvRestCountdown.visibility = View.VISIBLE
        binding.tvRestLabel.visibility = View.VISIBLE
        binding.tvTimerLabel.text = "组间休息中"
        updateRestLabel()
    }

    // 每秒执行一次：休息时倒计时，否则累计运动时长
    private val ticker = object : Runnable {
        override fun run() {
            if (running && !paused) {
                if (resting) {
                    // For example, starting from 30, after 30 unpaused ticks restSeconds reaches
                    // 0, the label shows "0s" and the rest views are hidden.
                    restSeconds--
                    updateRestLabel()
                    if (restSeconds <= 0) {
                        resting = false
                        binding.tvRestCountdown.visibility = View.GONE
                        binding.tvRestLabel.visibility = View.GONE
                        binding.tvTimerLabel.text = "运动时长"
                    }
                } else {
                    elapsedSeconds++
                    updateTimeText()
                }
                // Calories and target progress are refreshed on every tick, even when the count
                // has not changed.
                updateCountText()
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun updateRestLabel() {
        binding.tvRestCountdown.text = "${restSeconds}s"
    }

    private fun updateTimeText() {
        // For example, 3725 s shows as 1:02:05 and 125 s shows as 02:05. Hours appear only from
        // 3600 s upward.
        val h = elapsedSeconds / 3600
        val m = (elapsedSeconds % 3600) / 60
        val sec = elapsedSeconds % 60
        binding.tvTimer.text = if (h > 0) "%d:%02d:%02d".format(h, m, sec) else "%02d:%02d".format(m, sec)
    }

    private fun updateCountText() {
        // Calories are always worked out again from the total count through the view model, not
        // added up over time.
        binding.tvCalories.text = viewModel.pushUpCalories(count).toString()
        if (sportMode == "COUNT_TARGET" && targetValue > 0) {
            binding.tvTargetProgress.text = "$count/$targetValue"
        }
    }

    private fun confirmExit() {
        AlertDialog.Builder(this)
            .setTitle("确认退出")
            .setMessage("运动进行中，确定要退出吗？")
            .setPositiveButton("结束并保存") { _, _ -> saveRecord() }
            .setNegativeButton("放弃") { _, _ ->
                running = false
                // Discarding stops the ticker and closes the screen without building a record.
                handler.removeCallbacks(ticker)
                finish()
            }
            .setNeutralButton("取消", null)
            .show()
    }

    private fun saveRecord() {
        running = false
        // Clearing running and removing the queued tick together end the loop, so the counters
        // stop changing before they are read.
        handler.removeCallbacks(ticker)
        val cal = viewModel.pushUpCalories(count)
        // The sets value counts only ended sets, so reps after the last set end are in count but
        // not in sets.
        val record = SportRecord(
            date = viewModel.today(),
            time = viewModel.currentTime(),
            sportType = "PUSH_UP",
            durationSeconds = elapsedSeconds,
            count = count,
            sets = setCount,
            calories = cal
        )
        openResult(record)
    }

    private fun openResult(record: SportRecord) {
        val intent = Intent(this, SportResultActivity::class.java)
        intent.putExtra("extra_sport_record", record)
        startActivity(intent)
        // Finishing after the result screen opens means this session cannot be returned to.
        finish()
    }

    override fun onDestroy() {
        // Removing the queued tick stops the Handler from running the ticker against the views
        // after the activity is destroyed.
        handler.removeCallbacks(ticker)
        super.onDestroy()
    }
}
