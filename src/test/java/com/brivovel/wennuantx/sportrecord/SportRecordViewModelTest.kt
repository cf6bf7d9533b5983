/*
 * Checks the view model's duration text and its week and month windows, which read records written
 * by a storage on the same application context.
 */
package com.brivovel.wennuantx.sportrecord

import com.brivovel.wennuantx.sportrecord.ui.SportRecordViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SportRecordViewModelTest {
    private val vm = SportRecordViewModel()

    @Test
    fun formatDurationShowsHoursOnlyWhenThereAreAny() {
        // 3725 s is 1 h 2 min 5 s; without whole hours only minutes and seconds show.
        assertEquals("1:02:05", vm.formatDuration(3725))
        assertEquals("02:05", vm.formatDuration(125))
        assertEquals("00:00", vm.formatDuration(0))
    }

    @Test
    fun weekIsTodayAndSixDaysBackAndMonthStartsTheDayAfterTheSameDayLastMonth() {
        val s = storage()
        // Ids 0 to 5 are today, six days back, seven days back, the day after this date last
        // month, this date last month, and tomorrow.
        listOf(day(), day(-6), day(-7), day(1, -1), day(0, -1), day(1)).forEachIndexed { i, d ->
            s.saveRecord(record(i.toLong(), "RUNNING", 60, 5, d))
        }
        vm.initStorage(RuntimeEnvironment.getApplication())
        assertEquals(listOf(1L, 0L), vm.getRecordsLastWeek().map { it.id })
        // The month window adds ids 3 and 2 but drops id 4 and tomorrow's id 5.
        assertEquals(listOf(3L, 2L, 1L, 0L), vm.getRecordsLastMonth().map { it.id })
    }
}
