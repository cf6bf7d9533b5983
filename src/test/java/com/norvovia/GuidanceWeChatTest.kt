/*
 * Launches the app through its launcher intent into the guidance screen and drives its WeChat
 * login fragment. Each test sets the static AccountServer fields for login method, logo, topic URL
 * and phone binding before launch, and they are reset before every test. WeChat is brought in by
 * installing its package with the signature the SDK reads, and its login answers are sent through
 * the SDK's channel into WXEntryActivity. Outcomes are read from started intents, the latest
 * dialog or toast, shared preferences, logs and AppSettingsStore.
 */
package com.norvovia

import account.AccountServer
import account.BindWxPhoneActivity
import account.PhoneLoginActivity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norvovia.databinding.FragmentGuidanceWechatBinding
import com.norvovia.ui.GuidanceActivity
import com.norvovia.ui.HomeActivity
import com.norvovia.ui.fragment.GuidanceWeChatFragment
import com.norvovia.ui.web.BaseWebViewFragment
import com.norvovia.ui.web.WebPageActivity
import com.norvovia.ui.web.WebPageDialog
import com.norvovia.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import common.AppSettingsStore
import java.io.File
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The login guidance screen's jobs, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class GuidanceWeChatTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by launch and destroyed after each test; a test that launches again destroys the old
     * controller first.
     */
    private lateinit var screen: ActivityController<GuidanceActivity>

    /**
     * Several tests change these fields, so each test first resets them to method 0, no logo, no
     * topic URL and no forced phone binding.
     */
    @Before
    fun serverDefaults() {
        AccountServer.loginMethod = 0
        AccountServer.logo = null
        AccountServer.h5TopicUrl = null
        AccountServer.mustBindPhone = false
    }

    @After
    fun close() {
        screen.destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks that the launcher intent resolves to GuidanceActivity, runs setup, then idles so work
     * posted at start-up runs before the binding is returned.
     */
    private fun launch(): FragmentGuidanceWechatBinding {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(GuidanceActivity::class.java.name, intent.component!!.className)
        screen = Robolectric.buildActivity(GuidanceActivity::class.java, intent).setup()
        idle()
        return fragment().binding
    }

    /**
     * Exactly one WeChat guidance fragment must be attached, or single() throws.
     */
    private fun fragment() =
        screen.get().supportFragmentManager.fragments.filterIsInstance<GuidanceWeChatFragment>().single()

    /**
     * Takes the next recorded start off the application's shadow, so each call moves past the
     * start it returns.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    /** WeChat as the host: installed with the signature the SDK checks. */
    private fun installWeChat() {
        // The field is private, so reflection reads it, and its value becomes the installed
        // package's signature unchanged so the SDK's check passes.
        val field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        field.isAccessible = true
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(field.get(null) as String))
        })
    }

    /** WeChat answers a login through the SDK's channel into WXEntryActivity. */
    private fun weChatAnswers(errCode: Int, code: String?) {
        // The response is written into a Bundle and sent to this app's package as the SDK's
        // response message.
        val resp = SendAuth.Resp().also { it.errCode = errCode; it.code = code }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // A token extra is added to the start the SDK made. That start must target
        // WXEntryActivity, which is then set up to handle the answer.
        val intent = nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        assertEquals(WXEntryActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }

    private fun progress() = ShadowDialog.getLatestDialog() as ProgressDialog

    /**
     * Collects the text of every TextView under v, depth first; used to find the progress dialog's
     * message in its window.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Passes only if the next start is Home, the guidance screen is finishing, and a Home screen
     * set up from that intent stays open.
     */
    private fun assertHomeOnly() {
        val home = nextStarted()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(screen.get().isFinishing)
        assertFalse(Robolectric.buildActivity(HomeActivity::class.java, home).setup().get().isFinishing)
    }

    @Test
    fun screenFollowsBasicSettingsAndLoadsLogo() {
        // A 4 × 4 PNG in the cache directory serves as the logo, which loads from its file URI.
        val png = File(app.cacheDir, "logo.png")
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png)
        AccountServer.loginMethod = 4
        AccountServer.logo = png.toURI().toString()
        var b = launch()
        // WeChat not installed: no WeChat option
        assertEquals(View.GONE, b.btnWxLogin.visibility)
        assertEquals(View.GONE, b.btnLogin.visibility)
        // Destroying the screen lets the next launch build a new one with the changed settings.
        screen.destroy()

        // With WeChat installed, method 3 shows only phone login and method 1 shows both buttons.
        installWeChat()
        AccountServer.loginMethod = 3
        b = launch()
        assertEquals(View.GONE, b.btnWxLogin.visibility)
        assertEquals(View.VISIBLE, b.btnLogin.visibility)
        screen.destroy()

        AccountServer.loginMethod = 1
        b = launch()
        assertEquals(View.VISIBLE, b.btnWxLogin.visibility)
        assertEquals(View.VISIBLE, b.btnLogin.visibility)
        // The logo is the only ImageView directly under the root.
        val logo = (0 until b.root.childCount).map { b.root.getChildAt(it) }.filterIsInstance<ImageView>().single()
        // The drawable arrives asynchronously, so this polls up to 300 times at 10 ms intervals,
        // about 3 s, and idles the main looper each round so posted results apply.
        for (i in 0 until 300) {
            if (logo.drawable != null) break
            Thread.sleep(10)
            idle()
        }
        assertNotNull(logo.drawable)
    }

    @Test
    fun weChatLoginLogsInAndGoesHome() {
        installWeChat()
        val b = launch()
        b.btnWxLogin.performClick()
        // With the agreement box unchecked, WeChat login only shows a toast and starts nothing.
        assertEquals("请先阅读并勾选同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())

        b.cbAgree.isChecked = true
        b.btnWxLogin.performClick()
        // The request goes to the WeChat package, and its scope is read back from the extras.
        val request = nextStarted()
        assertEquals("com.tencent.mm", request.component!!.packageName)
        assertEquals("snsapi_userinfo", SendAuth.Req(request.extras).scope)

        weChatAnswers(0, "auth-code")
        // A successful answer with an auth code shows the progress dialog with its login text;
        // idling then completes the login.
        assertTrue(progress().isShowing)
        assertTrue("登录中..." in texts(progress().window!!.decorView))
        idle()
        val prefs = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // The union id is stored in app_settings and the login flag is set before Home opens.
        assertNotNull(prefs.getString("union_id", null))
        assertTrue(AppSettingsStore.isLoggedIn())
        assertHomeOnly()
    }

    @Test
    fun weChatFailureDismissesProgress() {
        val b = launch()
        b.cbAgree.isChecked = true
        b.btnWxLogin.performClick()
        weChatAnswers(0, "auth-code")
        assertTrue(progress().isShowing)
        // A second answer, with a non-zero error code and no auth code, closes the dialog the
        // first answer opened.
        weChatAnswers(-2, null)
        assertFalse(progress().isShowing)
    }

    @Test
    fun accountThatMustBindPhoneOpensBinding() {
        AccountServer.mustBindPhone = true
        val b = launch()
        b.cbAgree.isChecked = true
        b.btnWxLogin.performClick()
        weChatAnswers(0, "auth-code")
        idle()
        // Binding is started from the activity for a result with request code 99, and the login
        // flag stays unset.
        val started = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(BindWxPhoneActivity::class.java.name, started.intent.component!!.className)
        assertEquals(99, started.requestCode)
        assertFalse(AppSettingsStore.isLoggedIn())
    }

    @Test
    fun agreementPrivacyAndLoginOpenTheirPages() {
        val b = launch()
        b.tvUserAgreement.performClick()
        var page = nextStarted()
        assertEquals(WebPageActivity::class.java.name, page.component!!.className)
        // The agreement and privacy links each open WebPageActivity with a URL ending in its own
        // type parameter.
        assertTrue(page.getStringExtra(WebPageActivity.EXTRA_URL)!!.endsWith("type=userAgreement"))
        b.tvPrivacyPolicy.performClick()
        page = nextStarted()
        assertTrue(page.getStringExtra(WebPageActivity.EXTRA_URL)!!.endsWith("type=privacyAgreement"))
        b.btnLogin.performClick()
        assertEquals(PhoneLoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun resumeShowsTopicOrReadsClipboard() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "copied text"))
        AccountServer.h5TopicUrl = "https://topic.example/h5"
        launch()
        // the first resume came before the settings fetch: no topic yet, the clipboard is read
        assertTrue(ShadowLog.getLogsForTag("IntentUtils").any { it.msg == "clipboard: copied text" })
        // A pause and resume followed by idling shows the topic URL in a WebPageDialog hosted by
        // the fragment.
        screen.pause().resume()
        idle()
        val dialog = fragment().childFragmentManager.fragments.filterIsInstance<WebPageDialog>().single()
        val page = dialog.childFragmentManager.fragments.filterIsInstance<BaseWebViewFragment>().single()
        assertEquals("https://topic.example/h5", page.getWebConfig()!!.url)
    }

    @Test
    fun storedLoginGoesStraightHome() {
        // With the login flag already stored, launching goes straight to Home with no tap.
        AppSettingsStore.setLoggedIn(true)
        launch()
        assertHomeOnly()
    }
}
