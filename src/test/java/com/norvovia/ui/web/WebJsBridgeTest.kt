/*
 * Exercises the app's JS bridge by opening a web page the way the app does, then taking the
 * WebJsBridge object the page registered on its WebView and calling its methods directly. Each
 * test checks what the call left behind: started activities, a content-provider query, dialog and
 * activity state, or the objects the bridge hands back. The home activity is built lazily on first
 * use and becomes the launcher of every page. idle() drains the main looper between steps so that
 * posted work has finished before the assertions read state.
 */
package com.norvovia.ui.web

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import app.jsbridge.WebJsBridge
import com.norvovia.R
import com.norvovia.ui.HomeActivity
import com.norvovia.ui.web.tbs.BaseTbsWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowLog
import util.EventLogger

/**
 * The JS bridge of the app's web pages, called as the page's script would call the interface
 * object the page registered (Robolectric's WebView runs no JavaScript). Under Robolectric the X5
 * WebView has no X5 core and hands everything to a system WebView, reached through getView().
 */
@RunWith(RobolectricTestRunner::class)
class WebJsBridgeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built through setup(), so the activity is created, started and resumed before any page is
     * opened from it.
     */
    private val home: HomeActivity by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The bridge is looked up on the shadow of the system WebView. The cast fails if nothing is
     * registered under that name, or if something other than a WebJsBridge is.
     */
    private fun bridgeOf(page: BaseTbsWebViewFragment): WebJsBridge =
        shadowOf(page.getWebView()!!.view as WebView)
            .getJavascriptInterface(BaseWebViewFragment.JS_INTERFACE_NAME) as WebJsBridge

    /** Opens [url] full screen from the home screen, as the app does. */
    private fun open(url: String): Pair<WebPageActivity, BaseTbsWebViewFragment> {
        // Robolectric records this start but launches nothing, so the recorded intent is popped
        // and the activity is built from it; the URL therefore arrives exactly as the app's own
        // intent carries it.
        WebPageActivity.start(home, url)
        val activity = Robolectric.buildActivity(WebPageActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        idle()
        // The page fragment sits directly in the activity's content view.
        return activity to activity.supportFragmentManager.findFragmentById(android.R.id.content) as BaseTbsWebViewFragment
    }

    @Test
    fun jumpAlipayViewsExactlyThatUri() {
        val (activity, page) = open("https://pages.example/pay")
        val first = "alipays://platformapi/startapp?appId=20000067&url=a%3Fb%3D1"
        val second = "alipays://platformapi/startapp?appId=20000125&orderSuffix=x"
        // Both URIs keep their percent-encoded or extra query parts, so a match proves the bridge
        // passes each one through unaltered.
        for (uri in listOf(first, second)) {
            bridgeOf(page).jumpAlipay(uri)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(uri, intent.dataString)
        }
        // nextStartedActivity pops one intent per read, so null here means each call started
        // exactly one activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun jumpWxAppletSendsTheRequestOnlyWhenWeChatIsInstalled() {
        val (_, page) = open("https://pages.example/mini")
        val sent = mutableListOf<List<String?>>()
        // where the WeChat SDK sends a WXLaunchMiniProgram request: WeChat's content provider
        val uri = Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram")
        // Robolectric passes this cursor the arguments of any query on the URI. The cursor records
        // them as one sent request, and close is a no-op so the cursor can be reused.
        shadowOf(app.contentResolver).setCursor(uri, object : BaseCursor() {
            override fun setQuery(u: Uri?, p: Array<String>?, s: String?, args: Array<String?>?, o: String?) {
                sent += args!!.toList()
            }

            override fun close() {}
        })
        bridgeOf(page).jumpWxApplet("gh_0123456789ab", "pages/index?from=h5", "https://link.example/", 2)
        // No WeChat package is installed yet, so the bridge must not query the provider.
        assertTrue(sent.isEmpty())

        // WeChat installed, signed with the certificate the SDK checks for
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        // The signature comes from the SDK's own field via reflection, so the installed package
        // passes the SDK's check.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(cert))
        })
        bridgeOf(page).jumpWxApplet("gh_0123456789ab", "pages/index?from=h5", "https://link.example/", 2)
        // single() also asserts that exactly one request was sent. Its first four arguments are
        // the app id, the mini program user name, the path and the type as a string.
        assertEquals(listOf("YOUR_WECHAT_APP_ID", "gh_0123456789ab", "pages/index?from=h5", "2"), sent.single().take(4))
    }

    @Test
    fun closeWindowDoesNothingInThisBuild() {
        WebPageDialog.show(home.supportFragmentManager, "https://pages.example/topic")
        idle()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<WebPageDialog>().single()
        val page = dialog.childFragmentManager.findFragmentById(R.id.web_page_container) as BaseTbsWebViewFragment
        // Cleared so that only log lines written by this closeWindow call are counted.
        ShadowLog.clear()
        bridgeOf(page).closeWindow()
        idle()
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(home.isFinishing)
        assertTrue(ShadowLog.getLogsForTag(EventLogger.TAG).isEmpty())
    }

    @Test
    fun gettersAnswerForThePage() {
        val (activity, page) = open("https://pages.example/a")
        val bridge = bridgeOf(page)
        // Confirms that the URL given to start() reached the WebView's load.
        assertEquals("https://pages.example/a", shadowOf(page.getWebView()!!.view as WebView).lastLoadedUrl)
        assertSame(page, bridge.fragment)
        assertSame(activity, bridge.activity)
        assertEquals("https://pages.example/a", bridge.webConfig!!.url)
        assertSame(page.getWebView(), bridge.tbsWebView)
        assertSame(page.viewModel, bridge.viewModel)
        assertNotNull(bridge.wxApi)

        // This second page's activity is then finished, which shows that wxApi is null once its
        // activity is finishing.
        val (finishing, other) = open("https://pages.example/b")
        finishing.finish()
        assertNull(bridgeOf(other).wxApi)
    }
}
