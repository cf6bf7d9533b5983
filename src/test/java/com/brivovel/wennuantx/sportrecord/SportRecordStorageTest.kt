/*
 * Checks the sport record storage on the Robolectric application. Records come back newest first,
 * a date range keeps both of its ends, and deleting an unknown id changes nothing. Goals and
 * weight read as fixed defaults until they are saved, and the calorie helpers give whole numbers.
 */
package com.brivovel.wennuantx.sportrecord

import com.brivovel.wennuantx.sportrecord.data.SportGoal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SportRecordStorageTest {
    private val s = storage()

    @Test
    fun recordsAreNewestFirstChosenByInclusiveDateRangeAndDeletedById() {
        s.saveRecord(record(1, "RUNNING", 60, 5, day(-8)))
        s.saveRecord(record(2, "PUSH_UP", 60, 5, day(-2)))
        s.saveRecord(record(3, "JUMP_ROPE", 60, 5))
        assertEquals(listOf(3L, 2L, 1L), s.getAllRecords().map { it.id })
        // The range from day(-2) to today keeps the record dated exactly two days back, so both
        // ends count; the record from eight days back is left out.
        assertEquals(listOf(3L, 2L), s.getRecordsByDateRange(day(-2), day()).map { it.id })
        s.deleteRecord(2)
        // Id 99 was never saved, and the list below shows that this delete changes nothing.
        s.deleteRecord(99)
        assertEquals(listOf(3L, 1L), s.getAllRecords().map { it.id })
    }

    @Test
    fun goalsAndWeightAreDefaultsUntilSaved() {
        assertEquals(listOf("RUNNING" to 3, "JUMP_ROPE" to 4, "PUSH_UP" to 5), s.getGoals().map { it.sportType to it.weeklyCount })
        assertEquals(listOf(5f, 0f, 0f), s.getGoals().map { it.dailyDistanceTarget })
        assertEquals(listOf(0, 1000, 100), s.getGoals().map { it.dailyCountTarget })
        assertEquals(60f, s.getWeight())

        // Only the JUMP_ROPE goal is replaced; the other two goals keep their defaults and their
        // order.
        s.saveGoal(SportGoal("JUMP_ROPE", weeklyCount = 6, dailyCountTarget = 800))
        s.saveWeight(72.5f)
        assertEquals(listOf(3, 6, 5), s.getGoals().map { it.weeklyCount })
        assertEquals(800, s.getGoalByType("JUMP_ROPE").dailyCountTarget)
        assertEquals(72.5f, s.getWeight())
    }

    @Test
    fun caloriesFollowTheFormulasAndTruncate() {
        // 60 kg over 5 km gives 310 and 70 kg over 1 km gives 72; 6 jumps and 2 push-ups both
        // truncate to 0.
        assertEquals(310, s.calculateRunningCalories(60f, 5f))
        assertEquals(72, s.calculateRunningCalories(70f, 1f))
        assertEquals(150, s.calculateJumpRopeCalories(1000))
        assertEquals(0, s.calculateJumpRopeCalories(6))
        assertEquals(35, s.calculatePushUpCalories(100))
        assertEquals(0, s.calculatePushUpCalories(2))
    }
}
