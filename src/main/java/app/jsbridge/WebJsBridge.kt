/*
 * Exposes methods that page JavaScript can call: opening a URI sent by the page with an
 * ACTION_VIEW intent, and launching a WeChat mini program when WeChat is installed. The fragment
 * is held weakly, so each accessor can return null and callers must handle that. The activity and
 * the WeChat API built from it are resolved lazily once and cached. viewModel, webConfig and
 * tbsWebView are looked up again on every read, the latter two only when the fragment is of the
 * matching web view fragment type.
 */
package app.jsbridge

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.AppAccessor
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.WebView
import com.norvovia.ui.web.BaseWebViewFragment
import com.norvovia.ui.web.tbs.BaseTbsWebViewFragment
import com.norvovia.viewmodel.BaseWebViewViewModel
import com.norvovia.viewmodel.LoginViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import web.WebConfig
import util.EventLogger
import util.Logger

class WebJsBridge(fragment: Fragment) {

    /**
     * Holding the fragment weakly lets it be collected even while this bridge is still referenced.
     */
    private val fragmentRef = WeakReference(fragment)

    val fragment: Fragment?
        get() = fragmentRef.get()

    /**
     * Lazy, so the activity seen on first read is cached; if the fragment was detached at that
     * moment, this stays null for the bridge's life.
     */
    val activity: FragmentActivity? by lazy { fragmentRef.get()?.activity }

    // A missing activity still creates the API; only a finishing one yields null
    val wxApi: IWXAPI? by lazy {
        if (activity?.isFinishing == true) {
            null
        } else {
            Logger.log(LOG_TAG, "mWeChatAPI")
            WXAPIFactory.createWXAPI(activity, LoginViewModel.WX_APP_ID, true)
        }
    }

    val viewModel: BaseWebViewViewModel?
        get() {
            val webViewFragment = fragment ?: return null
            // Scoped to the fragment, so repeated reads return the same instance while the
            // fragment's store lives.
            return ViewModelProvider(webViewFragment).get(BaseWebViewViewModel::class.java)
        }

    val webConfig: WebConfig?
        get() = (fragment as? BaseWebViewFragment)?.getWebConfig()

    val tbsWebView: WebView?
        get() = (fragment as? BaseTbsWebViewFragment)?.getWebView()

    @JavascriptInterface
    fun closeWindow() {
        if (!"demoProd".contains("Prod")) {
            activity?.lifecycleScope?.launch {
                EventLogger.log("closeWindow事件")
            }
        }
    }

    @JavascriptInterface
    fun jumpAlipay(token: String?) {
        // A null token makes Uri.parse throw, and startActivity throws ActivityNotFoundException
        // when no app handles the URI.
        val uri: Uri = Uri.parse(token)
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
        Logger.log(LOG_TAG, "lakala-jumpAlipay prePayTn: $uri")
        if (!"demoProd".contains("Prod")) {
            activity?.lifecycleScope?.launch {
                EventLogger.log("跳转拉卡拉支付宝小程序支付")
            }
        }
    }

    @JavascriptInterface
    fun jumpWxApplet(userName: String, path: String, universalLink: String, miniprogramType: Int) {
        // Built fresh from the application context on each call rather than reusing wxApi, so it
        // does not depend on the activity.
        val miniProgramAPI: IWXAPI = WXAPIFactory.createWXAPI(AppAccessor.application, LoginViewModel.WX_APP_ID)
        // Without WeChat no request is sent and nothing is reported back to the page.
        if (miniProgramAPI.isWXAppInstalled) {
            val launchMiniProgramReq: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
            launchMiniProgramReq.userName = userName // 小程序原始id
            launchMiniProgramReq.path = path // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            launchMiniProgramReq.miniprogramType = miniprogramType // 可选打开 开发版，体验版和正式版
            miniProgramAPI.sendReq(launchMiniProgramReq)
        } else {
            if (!"demoProd".contains("Prod")) {
                activity?.lifecycleScope?.launch {
                    EventLogger.log("没有检测到安装微信")
                }
            }
        }
    }

    companion object {
        const val LOG_TAG: String = "NewAndroidInterface ==>"
    }
}
