package com.brivovel.wennuantx.sportrecord.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 运动记录数据类
 */
@Parcelize
data class SportRecord(
    val id: Long = System.currentTimeMillis(),
    val date: String,
    val time: String,
    val sportType: String,     // "RUNNING", "JUMP_ROPE", "PUSH_UP"
    val durationSeconds: Int,  // 运动时长（秒）
    val distance: Float = 0f,  // 跑步距离（公里）
    val count: Int = 0,        // 跳绳/俯卧撑次数
    val sets: Int = 0,         // 组数
    val calories: Int,         // 消耗热量（千卡）
    val avgPace: Float = 0f,   // 平均配速（分钟/公里）- 跑步专用
    val avgFrequency: Float = 0f  // 平均频率（次/分钟）- 跳绳/俯卧撑专用
) : Parcelable
