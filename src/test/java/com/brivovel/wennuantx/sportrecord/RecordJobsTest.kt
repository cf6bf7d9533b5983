/*
 * Robolectric tests that drive the sport screens from HomeActivity. Each test saves records or
 * goals through storage(), opens a screen by clicking on home, and follows the started activity.
 * It then checks that screen's views, the latest toast and the stored data. Totals are compared as
 * text, so each expected string is a sum of the saved records' seconds, in whole minutes, or of
 * their calories. The manual-record helpers fill whichever dialog was shown last by walking its
 * view tree.
 */
package com.brivovel.wennuantx.sportrecord

import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.brivovel.wennuantx.sportrecord.data.SportRecord
import com.brivovel.wennuantx.sportrecord.ui.SportGoalActivity
import com.brivovel.wennuantx.sportrecord.ui.SportHistoryActivity
import com.brivovel.wennuantx.sportrecord.ui.SportManualRecordActivity
import com.brivovel.wennuantx.sportrecord.ui.SportPrepareActivity
import com.brivovel.wennuantx.sportrecord.ui.SportRunningActivity
import com.norvovia.databinding.ItemSportRecordBinding
import com.norvovia.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 1, 7, 8 and 9: Home, History, Goals and Manual record, reached from the launcher. */
@RunWith(RobolectricTestRunner::class)
class RecordJobsTest {

    @Test
    fun homeShowsTodayTotalsOpensScreensAndRefreshesOnReturn() {
        // Record 3 is dated a day back, so today's totals count only records 1 and 2. That is
        // 600+150 = 750 seconds, shown as 12 minutes, and 60+10 = 70 calories.
        storage().saveRecord(record(1, "RUNNING", 600, 60))
        storage().saveRecord(record(2, "PUSH_UP", 150, 10))
        storage().saveRecord(record(3, "RUNNING", 1200, 100, day(-1)))
        val c = home()
        val home = c.get()
        assertEquals("12", home.ui.tvTodayDuration.text.toString())
        assertEquals("70", home.ui.tvTodayCalories.text.toString())

        // Each sport card must start the prepare screen with its own type in extra_sport_type.
        listOf(home.ui.cardRunning to "RUNNING", home.ui.cardJumpRope to "JUMP_ROPE", home.ui.cardPushUp to "PUSH_UP")
            .forEach { (card, type) ->
                card.performClick()
                assertEquals(type, startedBy(home, SportPrepareActivity::class.java).getStringExtra("extra_sport_type"))
            }
        home.ui.tvHistory.performClick()
        startedBy(home, SportHistoryActivity::class.java)
        home.ui.tvMyGoal.performClick()
        startedBy(home, SportGoalActivity::class.java)
        home.ui.tvManualRecord.performClick()
        startedBy(home, SportManualRecordActivity::class.java)

        // A record saved while home is in the background appears only after pause and resume. Then
        // 750+300 = 1050 seconds shows as 17, and 70+20 = 90 calories.
        storage().saveRecord(record(4, "JUMP_ROPE", 300, 20))
        c.pause().resume()
        assertEquals("17", home.ui.tvTodayDuration.text.toString())
        assertEquals("90", home.ui.tvTodayCalories.text.toString())
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height, so the list shows every record
    fun historyChoosesByTabAndFilterTotalsChartsListsAndDeletes() {
        storage().saveRecord(record(1, "RUNNING", 1200, 100, day(-40)))
        storage().saveRecord(record(2, "PUSH_UP", 120, 10, day(-10)))
        storage().saveRecord(record(3, "JUMP_ROPE", 90, 20, day(-3)))
        storage().saveRecord(SportRecord(4, day(), "08:00", "RUNNING", 600, 2f, calories = 124, avgPace = 5.5f))
        storage().saveRecord(SportRecord(5, day(), "09:00", "JUMP_ROPE", 300, count = 500, calories = 75, avgFrequency = 100f))
        val home = home().get()
        home.ui.tvHistory.performClick()
        val h = follow(home, SportHistoryActivity::class.java)
        val b = h.binding
        // The history screen's inset padding, as navBarPadding reads it, must be 48, the same
        // value checked on the goals and manual-record screens.
        assertEquals(48, navBarPadding(h))
        fun stats() = listOf(b.tvStatCount, b.tvStatDuration, b.tvStatCalories).map { it.text.toString() }
        fun items() = (0 until b.rvRecords.childCount).map { ItemSportRecordBinding.bind(b.rvRecords.getChildAt(it)) }

        // The first tab counts today's records 4 and 5 only. That gives 2 records, 600+300 = 900
        // seconds = 15 minutes, and 124+75 = 199 calories.
        assertEquals(listOf("2", "15", "199"), stats())
        assertEquals(2, b.llChartContainer.childCount)
        // Record 5, at 09:00, is listed before record 4, at 08:00. A jump rope item shows count
        // and frequency in its detail lines.
        val first = items()[0]
        assertEquals("🤸 跳绳", first.tvSportType.text.toString())
        assertEquals(listOf("次数: 500个", "频率: 100个/分钟"), listOf(first.tvDetail1.text.toString(), first.tvDetail2.text.toString()))
        // A running item shows distance and pace instead, with 5.5 written as 5'30".
        assertEquals(listOf("距离: 2.00km", "配速: 5'30\""), items()[1].let { listOf(it.tvDetail1.text.toString(), it.tvDetail2.text.toString()) })

        // The running filter keeps record 4 alone, giving 1, 10 and 124. The chosen filter's text
        // turns white and the others stay grey.
        b.tvFilterRunning.performClick()
        assertEquals(listOf("1", "10", "124"), stats())
        assertEquals(Color.WHITE, b.tvFilterRunning.currentTextColor)
        assertEquals(0xFF666666.toInt(), b.tvFilterAll.currentTextColor)
        b.tvFilterAll.performClick()
        // With all sports again, tab 1 also counts the record 3 days back, for 3. Tab 2 also
        // counts the one 10 days back, for 4. The record 40 days back is in neither.
        b.tabLayout.getTabAt(1)!!.select()
        assertEquals("3", stats()[0])
        b.tabLayout.getTabAt(2)!!.select()
        assertEquals("4", stats()[0])

        b.tabLayout.getTabAt(0)!!.select()
        // There is no push-up record today, so the empty text replaces the list and the chart
        // container's first child shows the no-data text.
        b.tvFilterPushUp.performClick()
        assertEquals(View.VISIBLE, b.tvEmpty.visibility)
        assertEquals(View.GONE, b.rvRecords.visibility)
        assertEquals("暂无数据", (b.llChartContainer.getChildAt(0) as TextView).text.toString())

        b.tvFilterAll.performClick()
        // Deleting the first item removes record 5. The totals fall back to record 4 alone, and
        // storage keeps ids 4, 3, 2, 1.
        items()[0].ivDelete.performClick()
        assertEquals("已删除", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("1", "10", "124"), stats())
        assertEquals(listOf(4L, 3L, 2L, 1L), storage().getAllRecords().map { it.id })
    }

    @Test
    fun goalsShowStoredValuesSaveWithDefaultsAndSetRunningWeight() {
        val home = home().get()
        home.ui.tvMyGoal.performClick()
        val goals = follow(home, SportGoalActivity::class.java)
        assertEquals(48, navBarPadding(goals))
        val g = goals.binding
        // With no saved goals the screen shows its defaults, in field order. These are running
        // weekly 3 and daily 5.0, jump rope 4 and 1000, push-up 5 and 100, and weight 60.0.
        assertEquals(listOf("3", "5.0", "4", "1000", "5", "100", "60.0"),
            listOf(g.etRunningWeeklyCount, g.etRunningDailyDistance, g.etJumpRopeWeeklyCount, g.etJumpRopeDailyCount,
                g.etPushUpWeeklyCount, g.etPushUpDailyCount, g.etWeight).map { it.text.toString() })
        g.etWeight.setText("70")
        // The empty running count and the push-up daily count of "x" are saved as their defaults,
        // 3 and 100. The other edits are kept.
        g.etRunningWeeklyCount.setText("")
        g.etRunningDailyDistance.setText("8")
        g.etJumpRopeWeeklyCount.setText("6")
        g.etPushUpDailyCount.setText("x")
        g.btnSave.performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals(70f, storage().getWeight())
        assertEquals(listOf(3, 6, 5), storage().getGoals().map { it.weeklyCount })
        assertEquals(8f, storage().getGoalByType("RUNNING").dailyDistanceTarget)
        assertEquals(100, storage().getGoalByType("PUSH_UP").dailyCountTarget)

        // Reopening the goals screen must read the saved 8.0 and 6 back.
        home.ui.tvMyGoal.performClick()
        val again = follow(home, SportGoalActivity::class.java).binding
        assertEquals(listOf("8.0", "6"), listOf(again.etRunningDailyDistance, again.etJumpRopeWeeklyCount).map { it.text.toString() })
        home.ui.cardRunning.performClick()
        val p = follow(home, SportPrepareActivity::class.java)
        p.binding.btnStart.performClick()
        val run = follow(p, SportRunningActivity::class.java)
        // On a run started after the weight was saved as 70, the running screen shows 72 calories
        // after tick(329).
        tick(329)
        assertEquals("72", run.binding.tvCalories.text.toString())
    }

    /** Opens the manual-record screen and fills and saves its dialog. */
    private fun manualRecord(home: HomeActivity, type: Int, vararg fields: String): SportManualRecordActivity {
        home.ui.tvManualRecord.performClick()
        return follow(home, SportManualRecordActivity::class.java).also { fill(type, *fields) }
    }

    /** Fills the dialog shown last (type position, then minutes, distance, count) and saves. */
    private fun fill(type: Int, vararg fields: String) {
        // Collects the dialog's whole view tree depth first, so the EditTexts come in layout
        // order.
        val views = mutableListOf<View>()
        fun walk(v: View) { views += v; if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(ShadowDialog.getLatestDialog().window!!.decorView)
        // single() fails unless the dialog holds exactly one Spinner.
        views.filterIsInstance<Spinner>().single().setSelection(type)
        // zip stops at the shorter list. The given fields fill the first EditTexts, and any later
        // ones keep their text.
        views.filterIsInstance<EditText>().zip(fields).forEach { (e, t) -> e.setText(t) }
        press(BUTTON_POSITIVE)
    }

    @Test
    fun manualRecordRefusesNoMinutesAndSavesEntriesShownOnHomeAndHistory() {
        val c = home()
        val home = c.get()
        // Zero minutes with a distance of 5 is refused. A toast shows, the screen stays open and
        // nothing is stored.
        val refused = manualRecord(home, 0, "0", "5")
        assertEquals("请输入有效的运动时长", ShadowToast.getTextOfLatestToast())
        assertFalse(refused.isFinishing)
        assertTrue(storage().getAllRecords().isEmpty())
        assertEquals(48, navBarPadding(refused))

        // The refused dialog is still showing, so fill(0, "30") replaces only the minutes and
        // keeps the distance of 5 typed before.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        fill(0, "30")
        assertTrue(refused.isFinishing)
        assertEquals("补录成功", ShadowToast.getTextOfLatestToast())
        manualRecord(home, 1, "10", "", "300")
        // Records come newest first: the jump rope record, then the run.
        val (jump, run) = storage().getAllRecords()
        // The run of 30 minutes is 1800 seconds over 5 km, so the pace is 30 / 5 = 6, with 310
        // calories. Jump rope is 300 over 10 minutes, giving a frequency of 30, 45 calories and no
        // pace.
        assertEquals(listOf(1800f, 310f, 6f, 5f), listOf(run.durationSeconds.toFloat(), run.calories.toFloat(), run.avgPace, run.distance))
        assertEquals(listOf(45f, 30f, 0f), listOf(jump.calories.toFloat(), jump.avgFrequency, jump.avgPace))

        // Home totals after resume are 30+10 = 40 minutes and 310+45 = 355 calories. Both entries
        // count as today, as the history count of 2 confirms.
        c.pause().resume()
        assertEquals("40", home.ui.tvTodayDuration.text.toString())
        assertEquals("355", home.ui.tvTodayCalories.text.toString())
        home.ui.tvHistory.performClick()
        assertEquals("2", follow(home, SportHistoryActivity::class.java).binding.tvStatCount.text.toString())
    }
}
