/*
 * Checks, in a JVM lacking the log-upload libraries, that the uploader reports them unloaded, and
 * that a Tinker log broadcast and every uploader call return normally without creating the log
 * directory. Reaching the end proves none of them threw UnsatisfiedLinkError.
 */
package nortator

import android.content.Intent
import android.os.Looper
import com.vellevik.logutil.LgtUploadLogUtils
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Run by the pom's "no-native-libraries" surefire execution: a JVM whose java.library.path lacks
 * the log-upload libraries. Any native call would throw UnsatisfiedLinkError.
 */
@RunWith(RobolectricTestRunner::class)
class LgtUploadNoLibraryTest {
    @Test
    fun withoutTheLibrariesEveryCallReturnsWithoutNativeCalls() {
        val app = RuntimeEnvironment.getApplication()
        // Checked first, so the later steps are known to run on the path without libraries.
        assertFalse(LgtUploadLogUtils.isSoLoaded())

        app.sendBroadcast(Intent(NortaTorReceiver.ACTION_TINKER_LOG)
            .putExtra(NortaTorReceiver.EXTRA_EVENT_TYPE, 1).putExtra(NortaTorReceiver.EXTRA_LOG_MSG, "patch loaded"))
        shadowOf(Looper.getMainLooper()).idle()
        val dir = File(app.filesDir, "lgt_log")
        LgtUploadLogUtils(app, "key", "channel", "account").apply {
            create(dir.path)
            uploadMsg("message")
            uploadLocalFile(File(app.filesDir, "a.txt").path, "desc", null)
        }

        assertFalse(dir.exists())
    }
}
