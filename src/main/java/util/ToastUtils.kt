package util

import android.widget.Toast
import app.di.AppAccessor

/**
 * The app's one toast helper: a short toast on the application context.
 */
object ToastUtils {
    fun show(msg: String) {
        Toast.makeText(AppAccessor.application, msg, Toast.LENGTH_SHORT).show()
    }
}
