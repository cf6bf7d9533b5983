/*
 * Keeps the user's weight, sport records and per-type goals in one private SharedPreferences file,
 * with the two lists stored as Gson JSON arrays. Every read parses the whole array again. Every
 * change reads the list, edits it in memory and writes the whole list back with apply(). Records
 * stay newest first because new ones are inserted at the front. The calorie helpers are pure
 * arithmetic, and TodayStats sums one day's records.
 */
package com.brivovel.wennuantx.sportrecord.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 运动记录存储管理
 */
class SportRecordStorage(context: Context) {
    
    private val prefs: SharedPreferences = context.getSharedPreferences("sport_record_prefs", Context.MODE_PRIVATE)
    private val gson: Gson = Gson()
    
    companion object {
        private const val WEIGHT_KEY = "sport_weight"
        private const val RECORDS_KEY = "sport_records"
        private const val GOALS_KEY = "sport_goals"
    }
    
    // ========== 体重设置 ==========
    
    /**
     * 获取用户体重（公斤），默认60kg
     */
    fun getWeight(): Float {
        // Falls back to 60 kg until saveWeight has been called once.
        return prefs.getFloat(WEIGHT_KEY, 60f)
    }
    
    /**
     * 保存用户体重
     */
    fun saveWeight(weight: Float) {
        prefs.edit().putFloat(WEIGHT_KEY, weight).apply()
    }
    
    // ========== 运动记录 ==========
    
    /**
     * 获取所有运动记录（按时间倒序）
     */
    fun getAllRecords(): List<SportRecord> {
        val json = prefs.getString(RECORDS_KEY, null)
        if (json.isNullOrEmpty()) return emptyList()
        val type = object : TypeToken<List<SportRecord>>() {}.type
        // Gson can return null, for example for the JSON literal null, so this still yields an
        // empty list.
        return gson.fromJson<List<SportRecord>>(json, type) ?: emptyList()
    }
    
    /**
     * 保存运动记录
     */
    fun saveRecord(record: SportRecord) {
        val records = getAllRecords().toMutableList()
        // Inserting at index 0 gives the newest-first order that getAllRecords returns; nothing
        // sorts by date.
        records.add(0, record)  // 添加到开头
        prefs.edit().putString(RECORDS_KEY, gson.toJson(records)).apply()
    }
    
    /**
     * 删除运动记录
     */
    fun deleteRecord(id: Long) {
        val records = getAllRecords().toMutableList()
        // Removes every record with this id, so two records saved in the same millisecond go
        // together; an unknown id rewrites the list unchanged.
        records.removeAll { it.id == id }
        prefs.edit().putString(RECORDS_KEY, gson.toJson(records)).apply()
    }
    
    /**
     * 按日期获取运动记录
     */
    fun getRecordsByDate(date: String): List<SportRecord> {
        return getAllRecords().filter { it.date == date }
    }
    
    /**
     * 按日期范围获取运动记录
     */
    fun getRecordsByDateRange(startDate: String, endDate: String): List<SportRecord> {
        // Compares strings lexicographically, inclusive at both ends, which matches calendar order
        // only for zero-padded, year-first dates.
        return getAllRecords().filter { it.date >= startDate && it.date <= endDate }
    }
    
    /**
     * 按运动类型获取记录
     */
    fun getRecordsByType(sportType: String): List<SportRecord> {
        return getAllRecords().filter { it.sportType == sportType }
    }
    
    // ========== 目标管理 ==========
    
    /**
     * 获取所有目标
     */
    fun getGoals(): List<SportGoal> {
        val json = prefs.getString(GOALS_KEY, null)
        // The defaults are not persisted here; they are only written when a goal is saved.
        if (json.isNullOrEmpty()) return getDefaultGoals()
        val type = object : TypeToken<List<SportGoal>>() {}.type
        return gson.fromJson<List<SportGoal>>(json, type) ?: getDefaultGoals()
    }
    
    /**
     * 获取默认目标
     */
    private fun getDefaultGoals(): List<SportGoal> {
        return listOf(
            SportGoal("RUNNING", 3, 150, 0, 5f),
            SportGoal("JUMP_ROPE", 4, 120, 1000),
            SportGoal("PUSH_UP", 5, 60, 100)
        )
    }
    
    /**
     * 保存目标
     */
    fun saveGoal(goal: SportGoal) {
        val goals = getGoals().toMutableList()
        // Keeps one goal per sportType: an existing one is replaced in place, and a new type is
        // appended.
        val index = goals.indexOfFirst { it.sportType == goal.sportType }
        if (index >= 0) {
            goals[index] = goal
        } else {
            goals.add(goal)
        }
        // On the first save, getGoals returned the defaults, so the defaults are persisted
        // together with this goal.
        saveGoals(goals)
    }
    
    /**
     * 保存所有目标
     */
    fun saveGoals(goals: List<SportGoal>) {
        prefs.edit().putString(GOALS_KEY, gson.toJson(goals)).apply()
    }
    
    /**
     * 根据类型获取目标，没有时返回该类型的默认目标
     */
    fun getGoalByType(sportType: String): SportGoal {
        return getGoals().find { it.sportType == sportType } ?: SportGoal(sportType)
    }
    
    // ========== 热量计算 ==========
    
    /**
     * 计算跑步消耗热量
     * 公式：消耗热量（kcal）= 体重（kg）× 距离（km）× 1.036
     */
    fun calculateRunningCalories(weight: Float, distance: Float): Int {
        // 60 kg × 5 km × 1.036 = 310.8, and toInt truncates this to 310.
        return (weight * distance * 1.036f).toInt()
    }
    
    /**
     * 计算跳绳消耗热量
     * 公式：热量 = 0.15 × 次数
     */
    fun calculateJumpRopeCalories(count: Int): Int {
        // 1000 jumps give 150; 6 jumps give 0.9, which truncates to 0.
        return (0.15f * count).toInt()
    }
    
    /**
     * 计算俯卧撑消耗热量
     * 公式：热量 = 0.35 × 次数
     */
    fun calculatePushUpCalories(count: Int): Int {
        return (0.35f * count).toInt()
    }
    
    // ========== 统计计算 ==========
    
    /**
     * 获取今日汇总数据
     */
    fun getTodayStats(date: String): TodayStats {
        val todayRecords = getRecordsByDate(date)
        var totalDuration = 0
        var totalCalories = 0
        var totalCount = 0
        
        todayRecords.forEach { record ->
            totalDuration += record.durationSeconds
            totalCalories += record.calories
            // Counts records, not repetitions.
            totalCount++
        }
        
        return TodayStats(totalDuration, totalCalories, totalCount)
    }
    
    /**
     * 今日统计数据
     */
    data class TodayStats(
        val totalDurationSeconds: Int,
        val totalCalories: Int,
        val recordCount: Int
    )
}
