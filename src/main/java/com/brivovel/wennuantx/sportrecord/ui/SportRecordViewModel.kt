/*
 * Holds the sport data shared by the screens and wraps a SportRecordStorage built from a context.
 * initStorage must run before any other method, because storage is lateinit; it then loads today's
 * stats, all records, goals and weight into LiveData. Writes go to storage first and then reload
 * the affected LiveData. saveRecord and deleteRecord do a full refresh, since they can change
 * today's totals. The remaining methods are helpers: calorie estimates, duration and clock
 * formatting, and date-range queries keyed by yyyy-MM-dd strings.
 */
package com.brivovel.wennuantx.sportrecord.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vellevik.lib_base.base.BaseViewModel
import com.brivovel.wennuantx.sportrecord.data.SportGoal
import com.brivovel.wennuantx.sportrecord.data.SportRecord
import com.brivovel.wennuantx.sportrecord.data.SportRecordStorage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SportRecordViewModel : BaseViewModel() {

    lateinit var storage: SportRecordStorage

    val todayStats = MutableLiveData<SportRecordStorage.TodayStats>()
    val records = MutableLiveData<List<SportRecord>>()
    val goals = MutableLiveData<List<SportGoal>>()
    val weight = MutableLiveData<Float>()

    fun initStorage(context: Context) {
        storage = SportRecordStorage(context)
        refresh()
    }

    /**
     * The date string is taken once so the stats use a single day key. The values are assigned
     * through value, so this must be called on the main thread.
     */
    fun refresh() {
        val today = today()
        todayStats.value = storage.getTodayStats(today)
        records.value = storage.getAllRecords()
        goals.value = storage.getGoals()
        weight.value = storage.getWeight()
    }

    /**
     * Only the weight LiveData changes here. Later runningCalories calls read the new weight
     * through weight.value.
     */
    fun saveWeight(w: Float) {
        storage.saveWeight(w)
        weight.value = w
    }

    fun saveGoal(goal: SportGoal) {
        storage.saveGoal(goal)
        goals.value = storage.getGoals()
    }

    fun saveRecord(record: SportRecord) {
        storage.saveRecord(record)
        refresh()
    }

    fun deleteRecord(id: Long) {
        storage.deleteRecord(id)
        refresh()
    }

    fun runningCalories(distance: Float): Int {
        // Falls back to 60 when weight has no value yet, for example before the first refresh.
        return storage.calculateRunningCalories(weight.value ?: 60f, distance)
    }

    fun jumpRopeCalories(count: Int): Int {
        return storage.calculateJumpRopeCalories(count)
    }

    fun pushUpCalories(count: Int): Int {
        return storage.calculatePushUpCalories(count)
    }

    /**
     * Hours are left out when they are zero. For 3,725 seconds, h is 1, m is 125/60 = 2 and s is
     * 5, giving "1:02:05". For 125 seconds the result is "02:05".
     */
    fun formatDuration(seconds: Int): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return if (h > 0) {
            String.format("%d:%02d:%02d", h, m, s)
        } else {
            String.format("%02d:%02d", m, s)
        }
    }

    fun currentTime(): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Uses the device's default time zone and locale. The result is the same date key format that
     * the storage queries take.
     */
    fun today(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }

    fun getRecordsLastWeek(): List<SportRecord> {
        val today = today()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -6) // 往前推6天，加上今天共7天
        val weekAgo = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
        // The lower bound is built with the same pattern as today(), so both ends of the range
        // share one string format.
        return storage.getRecordsByDateRange(weekAgo, today)
    }

    fun getRecordsLastMonth(): List<SportRecord> {
        val today = today()
        val calendar = Calendar.getInstance()
        // Going back a month and then forward a day turns March 15 into February 16. Calendar
        // clamps the day to the month's length, so March 31 becomes February 28 and then March 1
        // in a non-leap year.
        calendar.add(Calendar.MONTH, -1)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val monthAgo = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
        return storage.getRecordsByDateRange(monthAgo, today)
    }

    fun getRecordsByDate(date: String): List<SportRecord> {
        return storage.getRecordsByDate(date)
    }

    fun getRecordsByType(sportType: String): List<SportRecord> {
        return storage.getRecordsByType(sportType)
    }
}
