package com.brivovel.wennuantx.sportrecord.data

/**
 * A sport's goal, stored with Gson by SportRecordStorage.
 */
data class SportGoal(
    val sportType: String,           // "RUNNING", "JUMP_ROPE", "PUSH_UP"
    val weeklyCount: Int = 0,        // 每周次数
    val weeklyMinutes: Int = 0,      // 每周时长（分钟）
    val dailyCountTarget: Int = 0,   // 每日次数目标
    val dailyDistanceTarget: Float = 0f, // 每日距离目标（公里）
    val weight: Float = 60f          // 体重（公斤）
)
