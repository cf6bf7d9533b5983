/*
 * Drives each workout from a home screen card through Prepare, then checks the extras Prepare
 * sends. Tests click the workout buttons while each tick moves the main looper one second, then
 * compare the live figures. Finishing, or saving on back, opens Result, and the tests read back
 * its record extra. The last test saves, discards and restarts from Result and checks storage
 * after each. Every screen must take the 48 px navigation bar as bottom padding.
 */
package com.brivovel.wennuantx.sportrecord

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import com.brivovel.wennuantx.sportrecord.data.SportRecord
import com.brivovel.wennuantx.sportrecord.ui.SportJumpRopeActivity
import com.brivovel.wennuantx.sportrecord.ui.SportPrepareActivity
import com.brivovel.wennuantx.sportrecord.ui.SportPushUpActivity
import com.brivovel.wennuantx.sportrecord.ui.SportResultActivity
import com.brivovel.wennuantx.sportrecord.ui.SportRunningActivity
import com.norvovia.databinding.FragmentSportRecordHomeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 2 to 6: Prepare, the three workout screens and Result, reached from the launcher. */
@RunWith(RobolectricTestRunner::class)
class WorkoutJobsTest {

    /**
     * Builds a new home screen, taps the card picked from its binding and opens the Prepare screen
     * that tap started.
     */
    private fun prepare(card: (FragmentSportRecordHomeBinding) -> View): SportPrepareActivity {
        val home = home().get()
        card(home.ui).performClick()
        return follow(home, SportPrepareActivity::class.java)
    }

    @Test
    fun prepareShowsSportAndModesAndStartsWorkoutWithTarget() {
        val p = prepare { it.cardJumpRope }
        assertEquals(48, navBarPadding(p))
        assertEquals("🤸", p.binding.tvSportIcon.text.toString())
        assertEquals("跳绳", p.binding.tvSportName.text.toString())
        // The target input is hidden until a timed or count target mode is picked.
        assertEquals(View.GONE, p.binding.llTargetInput.visibility)
        p.binding.rbTimed.performClick()
        assertEquals(View.VISIBLE, p.binding.llTargetInput.visibility)
        assertEquals("目标时长(分钟)", p.binding.tvTargetLabel.text.toString())
        p.binding.rbCountTarget.performClick()
        assertEquals("目标次数(个)", p.binding.tvTargetLabel.text.toString())
        // Only the hint shows 1000; the field stays empty, so the target sent below is 0.
        assertEquals("1000", p.binding.etTargetValue.hint.toString())
        p.binding.btnStart.performClick()
        val i = startedBy(p, SportJumpRopeActivity::class.java)
        assertEquals("JUMP_ROPE", i.getStringExtra("extra_sport_type"))
        assertEquals("COUNT_TARGET", i.getStringExtra("extra_sport_mode"))
        assertEquals(0, i.getIntExtra("extra_target_value", -1))
        assertTrue(p.isFinishing)
    }

    @Test
    fun runningTicksLocksPausesAndFinishesOrAsksOnBack() {
        val p = prepare { it.cardRunning }
        p.binding.rbTimed.performClick()
        p.binding.etTargetValue.setText("30")
        p.binding.btnStart.performClick()
        val intent = startedBy(p, SportRunningActivity::class.java)
        // Built from the checked intent instead of follow, because the same intent starts a second
        // run further down.
        val run = Robolectric.buildActivity(SportRunningActivity::class.java, intent).setup().get()
        val b = run.binding
        assertEquals(48, navBarPadding(run))
        // After 329 ticks the timer reads 05:30, which is 330 s, with 1.00 km at 5'30" per km; the
        // target shows 5 whole minutes of the 30 typed in.
        tick(329)
        assertEquals("05:30", b.tvTimer.text.toString())
        assertEquals("1.00", b.tvDistance.text.toString())
        assertEquals("5'30\"", b.tvPace.text.toString())
        assertEquals("62", b.tvCalories.text.toString())
        assertEquals("5/30", b.tvTargetValue.text.toString())

        // Locking disables both pause and finish; the second tap unlocks them before the pause.
        b.ivLock.performClick()
        assertFalse(b.btnPause.isEnabled || b.btnFinish.isEnabled)
        b.ivLock.performClick()
        b.btnPause.performClick()
        assertEquals("继续", b.btnPause.text.toString())
        // Ten ticks while paused leave the clock unchanged; resuming and idling alone add the next
        // second.
        tick(10)
        assertEquals("05:30", b.tvTimer.text.toString())
        b.btnPause.performClick()
        idle()
        assertEquals("05:31", b.tvTimer.text.toString())

        // Back asks first; the neutral button closes the dialog, and the run keeps counting to
        // 05:32.
        b.ivBack.performClick()
        press(BUTTON_NEUTRAL)
        tick(1)
        assertEquals("05:32", b.tvTimer.text.toString())
        b.btnFinish.performClick()
        // Finish hands the record to Result: 332 s and 1.01 km, with the same pace and duration
        // text as the live screen.
        val result = follow(run, SportResultActivity::class.java)
        val r = result.intent.getParcelableExtra<SportRecord>("extra_sport_record")!!
        assertEquals(332, r.durationSeconds)
        assertEquals("1.01", result.binding.tvDistance.text.toString())
        assertEquals("5'30\"", result.binding.tvExtraValue.text.toString())
        assertEquals("05:32", result.binding.tvDuration.text.toString())

        // A second run from the same intent is left by back and the negative button, and it closes
        // without starting Result.
        val again = Robolectric.buildActivity(SportRunningActivity::class.java, intent).setup().get()
        again.binding.ivBack.performClick()
        press(BUTTON_NEGATIVE)
        assertTrue(again.isFinishing)
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun jumpRopeCountsTapsAgainstTargetAndSavesOnBack() {
        val p = prepare { it.cardJumpRope }
        p.binding.rbCountTarget.performClick()
        p.binding.etTargetValue.setText("100")
        p.binding.btnStart.performClick()
        val jr = follow(p, SportJumpRopeActivity::class.java)
        val b = jr.binding
        assertEquals(48, navBarPadding(jr))
        tick(44)
        // The timer later reads 00:45 with no more ticks, so 90 jumps over 45 s give 90 × 60 / 45
        // = 120 per minute.
        repeat(90) { b.btnAddCount.performClick() }
        assertEquals("90", b.tvCount.text.toString())
        assertEquals("120", b.tvFrequency.text.toString())
        assertEquals("13", b.tvCalories.text.toString())
        // The count target follows taps, so 90 taps show as 90 of 100.
        assertEquals("90/100", b.tvTargetProgress.text.toString())
        b.btnPause.performClick()
        tick(5)
        assertEquals("00:45", b.tvTimer.text.toString())
        b.btnPause.performClick()
        idle()
        assertEquals("00:46", b.tvTimer.text.toString())

        b.ivBack.performClick()
        // The positive button goes to Result, now at 46 s: 90 × 60 / 46 = 117.4, shown as 117. The
        // distance section is hidden for jump rope.
        press(BUTTON_POSITIVE)
        val result = follow(jr, SportResultActivity::class.java).binding
        assertEquals(View.GONE, result.llDistanceSection.visibility)
        assertEquals("90", result.tvCount.text.toString())
        assertEquals("频率(个/分钟)", result.tvExtraLabel.text.toString())
        assertEquals("117", result.tvExtraValue.text.toString())
    }

    @Test
    fun pushUpCountsSetsRestsAndFinishes() {
        val p = prepare { it.cardPushUp }
        p.binding.rbCountTarget.performClick()
        p.binding.etTargetValue.setText("20")
        p.binding.btnStart.performClick()
        val pu = follow(p, SportPushUpActivity::class.java)
        val b = pu.binding
        assertEquals(48, navBarPadding(pu))
        // Starting a new set with no push-ups counted leaves the set count at 0.
        b.btnNextSet.performClick()
        assertEquals("0", b.tvSets.text.toString())
        repeat(10) { b.btnAddCount.performClick() }
        assertEquals("3", b.tvCalories.text.toString())
        assertEquals("10/20", b.tvTargetProgress.text.toString())
        b.btnNextSet.performClick()
        assertEquals("1", b.tvSets.text.toString())
        // Closing a set of 10 starts the rest countdown, and the tap made during rest is not
        // counted.
        assertEquals(View.VISIBLE, b.tvRestCountdown.visibility)
        b.btnAddCount.performClick()
        // Ten ticks of rest take the countdown to 20s while the workout clock stays at 00:01, so
        // rest time is not added.
        tick(10)
        assertEquals("10", b.tvCount.text.toString())
        assertEquals("20s", b.tvRestCountdown.text.toString())
        assertEquals("00:01", b.tvTimer.text.toString())
        // The countdown is hidden after 20 more ticks, and only after that does a tick move the
        // clock, to 00:02.
        tick(20)
        assertEquals(View.GONE, b.tvRestCountdown.visibility)
        tick(1)
        assertEquals("00:02", b.tvTimer.text.toString())
        b.btnPause.performClick()
        assertEquals("继续", b.btnPause.text.toString())
        tick(5)
        assertEquals("00:02", b.tvTimer.text.toString())
        b.btnPause.performClick()
        idle()
        assertEquals("00:03", b.tvTimer.text.toString())

        // Back, then the neutral button, keeps the workout; finishing records 10 push-ups, 1 set
        // and 3 s.
        b.ivBack.performClick()
        press(BUTTON_NEUTRAL)
        b.btnFinish.performClick()
        val r = follow(pu, SportResultActivity::class.java).intent.getParcelableExtra<SportRecord>("extra_sport_record")!!
        assertEquals(listOf(10, 1, 3), listOf(r.count, r.sets, r.durationSeconds))
    }

    @Test
    fun resultShowsRecordAndSavesDiscardsOrGoesAgain() {
        val p = prepare { it.cardPushUp }
        p.binding.btnStart.performClick()
        val pu = follow(p, SportPushUpActivity::class.java)
        repeat(6) { pu.binding.btnAddCount.performClick() }
        pu.binding.btnNextSet.performClick()
        pu.binding.btnFinish.performClick()
        val intent = startedBy(pu, SportResultActivity::class.java)
        // Each call builds a new Result screen from the same intent, so the save, discard and next
        // cases all start from 6 push-ups in 1 set.
        fun result() = Robolectric.buildActivity(SportResultActivity::class.java, intent).setup().get()

        val shown = result()
        val b = shown.binding
        assertEquals(48, navBarPadding(shown))
        assertEquals("俯卧撑", b.tvSportName.text.toString())
        assertEquals("6", b.tvCount.text.toString())
        assertEquals("组数", b.tvExtraLabel.text.toString())
        assertEquals("1", b.tvExtraValue.text.toString())
        assertEquals("00:01", b.tvDuration.text.toString())
        assertEquals("2", b.tvCalories.text.toString())
        assertTrue(b.tvDateTime.text.startsWith(day() + " "))
        // Saving shows a toast, closes the screen and stores exactly one record, with count 6.
        b.btnSave.performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertTrue(shown.isFinishing)
        assertEquals(6, storage().getAllRecords().single().count)

        val discarded = result()
        // Deleting on a new copy closes it and leaves storage with only the one saved record.
        discarded.binding.btnDelete.performClick()
        assertTrue(discarded.isFinishing)
        assertEquals(1, storage().getAllRecords().size)

        val next = result()
        // Next reopens Prepare for the same sport type.
        next.binding.btnNext.performClick()
        assertEquals("PUSH_UP", startedBy(next, SportPrepareActivity::class.java).getStringExtra("extra_sport_type"))
    }
}
