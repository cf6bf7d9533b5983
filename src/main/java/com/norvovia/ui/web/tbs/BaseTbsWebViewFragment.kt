package com.norvovia.ui.web.tbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.jsbridge.WebJsBridge
import com.norvovia.ui.web.BaseWebViewFragment
import com.tencent.smtt.sdk.WebView
import web.WebConfig

/**
 * The app's web page on the TBS SDK's X5 WebView (the pages the app shows use this one).
 */
open class BaseTbsWebViewFragment : BaseWebViewFragment() {

    private var webView: WebView? = null

    fun getWebView(): WebView? = webView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val x5 = WebView(requireContext())
        webView = x5
        x5.settings.javaScriptEnabled = true
        x5.addJavascriptInterface(WebJsBridge(this), JS_INTERFACE_NAME)
        getWebConfig()?.let { x5.loadUrl(it.url) }
        return x5
    }

    companion object {
        /** The app's page for [url]. */
        fun newPage(url: String) = BaseTbsWebViewFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_WEB_CONFIG, WebConfig(url)) }
        }
    }
}
