/*
 * Gives an empty body to each listener callback it overrides, so a subclass overrides only the
 * callbacks it needs and inherits no-ops for the rest.
 */
package ui.refresh

import android.annotation.SuppressLint

/**
 * Declared open because Kotlin classes are final by default, and this class exists to be extended.
 */
open class DefaultRefreshListener : e5.f {
    override fun d0(child: b5.c_2?, position: Int, n: Int) {
    }

    override fun i(
        target: b5.d_2?,
        b: Boolean,
        offset: Float,
        maxHeaderHeight: Int,
        maxDragHeight: Int,
        n: Int
    ) {
    }

    override fun l0(target: b5.d_2?, b: Boolean) {

    }

    override fun m(child: b5.c_2?, b: Boolean) {
    }

    override fun r0(refreshLayout: b5.f) {
    }

    override fun U(child: b5.c_2?, position: Int, n: Int) {
    }


    override fun v(refreshLayout: b5.f) {
    }

    override fun v0(target: b5.d_2?, position: Int, n: Int) {
    }

    override fun w0(target: b5.d_2?, position: Int, n: Int) {
    }


    override fun t(
        child: b5.c_2?,
        b: Boolean,
        percent: Float,
        offset: Int,
        header: Int,
        maxDragHeight: Int
    ) {
    }

    @SuppressLint("RestrictedApi")
    override fun a(refreshLayout: b5.f, oldState: c5.b_2, newState: c5.b_2) {
    }
}
