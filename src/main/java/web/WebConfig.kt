package web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a web page needs to open: its URL.
 */
@Parcelize
data class WebConfig(val url: String) : Parcelable
