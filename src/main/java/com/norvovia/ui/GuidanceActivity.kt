/*
 * First screen of the app. It puts the WeChat login guidance fragment in the activity's content
 * view.
 */
package com.norvovia.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norvovia.ui.fragment.GuidanceWeChatFragment

/**
 * The app's first screen: hosts the login guidance.
 */
class GuidanceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and replacing again would make a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, GuidanceWeChatFragment())
                .commit()
        }
    }
}
