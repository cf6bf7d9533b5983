/*
 * Shows today's exercise totals and sends the user on to the other sport screens. When the view
 * model is observed, storage is built from the context, and today's stats fill two text views as
 * minutes and calories. Each onResume calls refresh again. The three sport cards open the prepare
 * screen with the sport's enum name as an extra, and the other links open the history, goal and
 * manual-entry screens.
 */
package com.brivovel.wennuantx.sportrecord.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vellevik.lib_base.base.BaseFragment
import com.norvovia.databinding.FragmentSportRecordHomeBinding
import com.brivovel.wennuantx.sportrecord.data.SportType

class SportRecordHomeFragment : BaseFragment<SportRecordViewModel, FragmentSportRecordHomeBinding>() {

    override fun observeViewModel() {
        // This is skipped when the fragment has no context. The view model's storage is lateinit,
        // so the refresh in onResume depends on this call having already run.
        context?.let { getViewModel().initStorage( it) }
        getViewModel().todayStats.observe(this) { stats ->
            val todayDurationMin = stats.totalDurationSeconds / 60
            getBinding().tvTodayDuration.text = "$todayDurationMin"
            getBinding().tvTodayCalories.text = "${stats.totalCalories}"
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSportRecordHomeBinding = FragmentSportRecordHomeBinding.inflate(inflater, container, false)

    override fun getViewModelClass() = SportRecordViewModel::class.java

    override fun setListeners() {
        getBinding().cardRunning.setOnClickListener {
            startSportPrepare(SportType.RUNNING)
        }

        getBinding().cardJumpRope.setOnClickListener {
            startSportPrepare(SportType.JUMP_ROPE)
        }

        getBinding().cardPushUp.setOnClickListener {
            startSportPrepare(SportType.PUSH_UP)
        }

        getBinding().tvHistory.setOnClickListener {
            startActivity(Intent(context, SportHistoryActivity::class.java))
        }

        getBinding().tvMyGoal.setOnClickListener {
            startActivity(Intent(context, SportGoalActivity::class.java))
        }

        getBinding().tvManualRecord.setOnClickListener {
            openManualRecord()
        }
    }

    /**
     * The sport is sent as its enum name, for example "RUNNING", under "extra_sport_type".
     * SportResultActivity sends its stored sportType string under the same key.
     */
    fun startSportPrepare(sportType: SportType) {
        val intent = Intent(context, SportPrepareActivity::class.java)
        intent.putExtra("extra_sport_type", sportType.name)
        startActivity(intent)
    }

    private fun openManualRecord() {
        context?.let {
            startActivity(Intent(it, SportManualRecordActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        updateStatusBar( false)
        // Reloading on every resume lets the totals include records that were saved or deleted on
        // other screens before the user returned here.
        getViewModel().refresh()
    }
}
