package com.brivovel.wennuantx.sportrecord.data

/**
 * The three sports; name() is what SportRecord.sportType stores, displayName what the screens show.
 */
enum class SportType(val displayName: String) {
    RUNNING("跑步"),
    JUMP_ROPE("跳绳"),
    PUSH_UP("俯卧撑")
}
