/*
 * Shows a web page inside a dialog. show stores the URL in the arguments. onCreateView builds a
 * bare container and places a BaseTbsWebViewFragment for that URL in it as a child fragment.
 * onStart widens the window.
 */
package com.norvovia.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvovia.R
import com.norvovia.ui.web.tbs.BaseTbsWebViewFragment

/**
 * Shows the web page of a URL in a dialog.
 */
class WebPageDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only on first creation, because the child fragment manager restores the page after
        // recreation.
        if (savedInstanceState == null) {
            val page = BaseTbsWebViewFragment.newPage(requireArguments().getString(ARG_URL).orEmpty())
            childFragmentManager.beginTransaction()
                .replace(R.id.web_page_container, page)
                .commit()
        }
        // The container's id must match the id given to replace. The commit runs after this view
        // is returned, so the container exists by then.
        return FrameLayout(requireContext()).apply { id = R.id.web_page_container }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart. It is set to full width, with the height
        // following the page.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        private const val ARG_URL = "url"

        fun show(fragmentManager: FragmentManager, url: String) {
            WebPageDialog().apply { arguments = Bundle().apply { putString(ARG_URL, url) } }
                .show(fragmentManager, "WebPageDialog")
        }
    }
}
