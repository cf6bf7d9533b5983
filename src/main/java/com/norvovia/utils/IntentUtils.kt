package com.norvovia.utils

import account.BindWxPhoneActivity
import account.PhoneLoginActivity
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.di.AppAccessor
import com.norvovia.bean.LoginInfoEntity
import com.norvovia.ui.HomeActivity
import com.norvovia.ui.web.WebPageActivity
import com.norvovia.ui.web.WebPageDialog
import util.Logger

/**
 * Opens the app's screens and web pages.
 */
object IntentUtils {
    /** The last URL opened in a web page, null before. */
    var lastWebUrl: String? = null
        private set

    fun startHomeActivity(activity: Activity) {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
    }

    fun startLoginActivity(activity: Activity) {
        activity.startActivity(Intent(activity, PhoneLoginActivity::class.java))
    }

    fun startBindWxPhoneActivity(activity: Activity, entity: LoginInfoEntity, requestCode: Int) {
        val intent = Intent(activity, BindWxPhoneActivity::class.java)
        intent.putExtra(BindWxPhoneActivity.EXTRA_LOGIN_INFO, entity)
        activity.startActivityForResult(intent, requestCode)
    }

    /** Shows the URL in the app's full-screen web page. */
    fun startPrivacyPolicyActivity(activity: Activity, url: String) {
        lastWebUrl = url
        WebPageActivity.start(activity, url)
    }

    /** Shows the URL in the web page dialog. */
    fun showH5TopicInDialog(fragmentManager: FragmentManager, url: String) {
        lastWebUrl = url
        WebPageDialog.show(fragmentManager, url)
    }

    /** True when the URL is not an http/https page: another app opens it. */
    fun isExternalOpenH5(url: String?): Boolean {
        if (url == null) return false
        val scheme = Uri.parse(url).scheme
        return scheme != "http" && scheme != "https"
    }

    /** The clipboard's first text, null when there is none. */
    fun getClipboardData(): String? {
        val clipboard = AppAccessor.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text?.toString() else null
        Logger.log("IntentUtils", "clipboard: $text")
        return text
    }
}
