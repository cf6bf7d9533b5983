package com.norvovia.utils

import androidx.lifecycle.MutableLiveData

object ConfigUtils {
    /** 1 while a WeChat login started from the login guidance screen is under way. */
    val mWxLoginGuidance = MutableLiveData<Int>()
}
