package com.norvovia.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.jsbridge.WebJsBridge
import com.norvovia.viewmodel.BaseWebViewViewModel
import web.WebConfig

/**
 * The app's web page: opens the [WebConfig] in its arguments in a WebView with JavaScript on and
 * [WebJsBridge] added as the page's JavaScript interface.
 */
open class BaseWebViewFragment : Fragment() {

    lateinit var viewModel: BaseWebViewViewModel
        private set

    fun getWebConfig(): WebConfig? = arguments?.getParcelable(ARG_WEB_CONFIG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(BaseWebViewViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(WebJsBridge(this), JS_INTERFACE_NAME)
        getWebConfig()?.let { webView.loadUrl(it.url) }
        return webView
    }

    companion object {
        const val ARG_WEB_CONFIG = "web_config"

        /** The name WebJsBridge's log tag gives the interface. */
        const val JS_INTERFACE_NAME = "NewAndroidInterface"
    }
}
