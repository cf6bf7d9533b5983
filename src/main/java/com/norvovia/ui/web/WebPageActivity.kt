/*
 * Full-screen host for one web page. start puts the URL in the intent. onCreate reads it back and
 * shows it in a BaseTbsWebViewFragment that fills the content view.
 */
package com.norvovia.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norvovia.ui.web.tbs.BaseTbsWebViewFragment

/**
 * Shows the web page of [EXTRA_URL] full screen.
 */
class WebPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // A missing extra becomes an empty URL rather than null. The page is added only on a
            // fresh start, since the restored fragment keeps its own arguments.
            val page = BaseTbsWebViewFragment.newPage(intent.getStringExtra(EXTRA_URL).orEmpty())
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, page)
                .commit()
        }
    }

    companion object {
        const val EXTRA_URL = "extra_url"

        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebPageActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
