/*
 * Home screen of the app. It fills the activity's content view with the sport-record home
 * fragment.
 */
package com.norvovia.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivovel.wennuantx.sportrecord.ui.SportRecordHomeFragment

/**
 * The app's home: hosts the sport-record home screen.
 */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after recreation, because the fragment manager brings back the existing fragment
        // and adding it again would rebuild the screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SportRecordHomeFragment())
                .commit()
        }
    }
}
