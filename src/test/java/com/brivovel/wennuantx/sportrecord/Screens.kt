package com.brivovel.wennuantx.sportrecord

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brivovel.wennuantx.sportrecord.data.SportRecord
import com.brivovel.wennuantx.sportrecord.data.SportRecordStorage
import com.brivovel.wennuantx.sportrecord.ui.SportRecordHomeFragment
import com.norvovia.databinding.FragmentSportRecordHomeBinding
import com.norvovia.ui.HomeActivity
import com.vellevik.lib_base.base.BaseActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

// Helpers for the job tests: start the launcher and follow the screens as a person does.

fun home(): ActivityController<HomeActivity> = Robolectric.buildActivity(HomeActivity::class.java).setup()

val HomeActivity.ui: FragmentSportRecordHomeBinding
    get() = (supportFragmentManager.fragments[0] as SportRecordHomeFragment).getBinding()

/** The intent [from] started last, checked to open [cls]. */
fun <T : Activity> startedBy(from: Activity, cls: Class<T>): Intent =
    shadowOf(from).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }

/** Opens the screen [from] started last, which must be a [cls]. */
fun <T : Activity> follow(from: Activity, cls: Class<T>): T =
    Robolectric.buildActivity(cls, startedBy(from, cls)).setup().get()

/** Lets [seconds] one-second timer ticks run (one at a time: each drawn frame moves the clock on). */
fun tick(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Presses a button of the dialog shown last. */
fun press(which: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    idle()
}

fun storage() = SportRecordStorage(RuntimeEnvironment.getApplication())

/** yyyy-MM-dd, as the app writes dates, for today moved by [months] and then by [days]. */
fun day(days: Int = 0, months: Int = 0): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    .format(Calendar.getInstance().apply { add(Calendar.MONTH, months); add(Calendar.DAY_OF_YEAR, days) }.time)

fun record(id: Long, type: String, seconds: Int, calories: Int, date: String = day()) =
    SportRecord(id, date, "08:00", type, seconds, calories = calories)

/** Hands [a] a 48 px bottom navigation bar with the keyboard closed; returns the bottom padding it takes. */
fun navBarPadding(a: BaseActivity<*, *>): Int {
    val bar = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build()
    ViewCompat.dispatchApplyWindowInsets(a.binding.root, bar)
    return a.binding.root.paddingBottom
}
