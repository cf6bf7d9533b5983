package com.vellevik.lib_base.bean

/**
 * An event posted on EventBus: what happened (code), its result (data) and a text that goes with it.
 */
data class MessageEvent<T>(val code: Int, val data: T?, val content: String?)
