package com.norvovia.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The account server's answer to a login: the WeChat union id, and whether the account must bind a
 * phone number before it can be used.
 */
@Parcelize
data class LoginInfoEntity(val unionid: String, val needBindPhone: Boolean) : Parcelable
