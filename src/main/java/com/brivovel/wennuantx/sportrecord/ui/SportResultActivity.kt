/*
 * Displays one finished workout, passed in as a parcelable SportRecord, and lets the user save it,
 * leave, or start another session of the same sport. initView reads the record, maps its sportType
 * name to a SportType, and switches which stat sections show and what they contain. Fields shared
 * by all types, such as date, duration and calories, are filled after that. Saving goes through
 * the view model, which needs the initStorage call in initData to have run first. Window insets
 * are applied as padding on the root so the content stays clear of the system bars and the
 * keyboard.
 */
package com.brivovel.wennuantx.sportrecord.ui

import android.content.Intent
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.vellevik.lib_base.base.BaseActivity
import com.norvovia.databinding.ActivitySportResultBinding
import com.brivovel.wennuantx.sportrecord.data.SportRecord
import com.brivovel.wennuantx.sportrecord.data.SportType
import util.Logger
import util.ToastUtils

class SportResultActivity : BaseActivity<SportRecordViewModel, ActivitySportResultBinding>() {

    companion object {
        const val EXTRA_SPORT_RECORD = "extra_sport_record"
    }

    /**
     * Null when the intent carries no record extra. In that case the display block, save and next
     * all do nothing, and only back and delete respond.
     */
    private var record: SportRecord? = null
    private var saved = false

    override fun initData() {
        getViewModel().initStorage(this)
    }

    override fun inflateBinding(): ActivitySportResultBinding = ActivitySportResultBinding.inflate(layoutInflater)

    override fun getViewModelClass() = SportRecordViewModel::class.java

    override fun initView() {
        record = intent.getParcelableExtra(EXTRA_SPORT_RECORD)
        getBinding().ivBack.setOnClickListener { finish() }

        // The block runs only when a record exists. SportType.valueOf throws
        // IllegalArgumentException when r.sportType is not an exact enum name such as "RUNNING".
        record?.let { r ->
            val sportType = SportType.valueOf(r.sportType)

            /**
             * Each branch sets the icon and name and chooses which of the distance, count and
             * extra sections are visible. A new SportType needs its own branch here.
             */
            when (sportType) {
                SportType.RUNNING -> {
                    getBinding().tvSportIcon.text = "🏃"
                    getBinding().tvSportName.text = "跑步"
                    getBinding().llDistanceSection.visibility = View.VISIBLE
                    getBinding().llCountSection.visibility = View.GONE
                    getBinding().llExtraSection.visibility = View.VISIBLE
                    getBinding().tvExtraLabel.text = "配速(分钟/公里)"
                    // avgPace is in decimal minutes per kilometre. For 5.5, paceMin is 5 and (0.5
                    // × 60) gives 30, shown as 5'30". When the pace is zero or less, the extra
                    // value keeps whatever text the layout gives it.
                    if (r.avgPace > 0) {
                        val paceMin = r.avgPace.toInt()
                        val paceSec = ((r.avgPace - paceMin) * 60).toInt()
                        getBinding().tvExtraValue.text = String.format("%d'%02d\"", paceMin, paceSec)
                    }
                }
                SportType.JUMP_ROPE -> {
                    getBinding().tvSportIcon.text = "🤸"
                    getBinding().tvSportName.text = "跳绳"
                    getBinding().llDistanceSection.visibility = View.GONE
                    getBinding().llCountSection.visibility = View.VISIBLE
                    getBinding().tvCountLabel.text = "次数"
                    getBinding().tvCount.text = r.count.toString()
                    getBinding().llExtraSection.visibility = View.VISIBLE
                    getBinding().tvExtraLabel.text = "频率(个/分钟)"
                    // %.0f rounds to a whole number, so a frequency of 118.6 shows as 119.
                    getBinding().tvExtraValue.text = String.format("%.0f", r.avgFrequency)
                }
                SportType.PUSH_UP -> {
                    getBinding().tvSportIcon.text = "💪"
                    getBinding().tvSportName.text = "俯卧撑"
                    getBinding().llDistanceSection.visibility = View.GONE
                    getBinding().llCountSection.visibility = View.VISIBLE
                    getBinding().tvCountLabel.text = "次数"
                    getBinding().tvCount.text = r.count.toString()
                    getBinding().llExtraSection.visibility = View.VISIBLE
                    getBinding().tvExtraLabel.text = "组数"
                    getBinding().tvExtraValue.text = r.sets.toString()
                }
            }

            getBinding().tvDateTime.text = "${r.date} ${r.time}"
            /**
             * Uses the view model's formatter, so a session of 65 seconds reads "01:05" and a
             * session of an hour or more gains an hour field.
             */
            getBinding().tvDuration.text = getViewModel().formatDuration(r.durationSeconds)

            /**
             * Distance is filled in only for running, because the other branches hide the distance
             * section.
             */
            if (sportType == SportType.RUNNING) {
                getBinding().tvDistance.text = String.format("%.2f", r.distance)
            }

            getBinding().tvCalories.text = r.calories.toString()
        }

        // This only closes the screen and makes no storage call.
        getBinding().btnDelete.setOnClickListener {
            finish()
        }

        // saveRecord writes the record and then refreshes the view model's LiveData before the
        // screen closes.
        getBinding().btnSave.setOnClickListener {
            record?.let {
                getViewModel().saveRecord(it)
                saved = true
                ToastUtils.show("保存成功")
                finish()
            }
        }

        // The stored sportType string is passed under the same key the home screen uses, so the
        // prepare screen can start another session of the same sport. Calling finish removes this
        // screen from the back stack.
        getBinding().btnNext.setOnClickListener {
            record?.let {
                val i = Intent(this, SportPrepareActivity::class.java)
                i.putExtra("extra_sport_type", it.sportType)
                startActivity(i)
                finish()
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger.log("=====left==onApplyWindowInsets")
        // The left, top and right padding come from the system bars, so the content stays clear of
        // side navigation and the status bar.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger.log("=====left==" + systemBars.left + "===" + systemBars.right + "=====navBarbottom=" + navBarBottom + "==navBarTop:" + navBarTop + "========$debugInfo")
        // For the bottom inset, the IME inset is measured from the window bottom and so includes
        // the navigation bar, which is subtracted: 900 minus 48 gives 852. Without the keyboard,
        // the navigation bar's height is used.
        getBinding().root.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            if (isKeyboardVisible) keyboardHeight - navBarBottom else navBarBottom
        )
        // The insets are returned as received rather than consumed, so child views still get them.
        return insets
    }
}
