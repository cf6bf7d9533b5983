package nortator

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NortaTorReceiverTest {
    companion object {
        // The app makes its one uploader at its first upload and keeps it for the process; each
        // Robolectric test has its own Application. Every test here reads this file first and
        // uploads, so it is the files dir of the first test's Application that holds the log.
        val uploadFile by lazy { File(RuntimeEnvironment.getApplication().filesDir, "lgt_log/upload.log") }
    }

    private fun lines() = if (uploadFile.exists()) uploadFile.readLines() else emptyList()

    private fun send(intent: Intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tinkerLog(eventType: Int?, msg: String?) = Intent(NortaTorReceiver.ACTION_TINKER_LOG).apply {
        eventType?.let { putExtra(NortaTorReceiver.EXTRA_EVENT_TYPE, it) }
        msg?.let { putExtra(NortaTorReceiver.EXTRA_LOG_MSG, it) }
    }

    @Test
    fun tinkerLogBroadcastsAreUploadedInOrder() {
        val before = lines()
        send(tinkerLog(3, "  patch loaded \n"))
        send(tinkerLog(7, "patch rolled back"))

        assertEquals(
            before + listOf("eventType = 3,msg = patch loaded", "eventType = 7,msg = patch rolled back"),
            lines()
        )
    }

    @Test
    fun otherActionsNoEventTypeAndBlankMessagesAddNothing() {
        val before = lines()
        send(Intent("com.tinker.broadcast_receiver.OTHER").putExtra(NortaTorReceiver.EXTRA_EVENT_TYPE, 1)
            .putExtra(NortaTorReceiver.EXTRA_LOG_MSG, "other action"))
        send(tinkerLog(0, "event type 0"))
        send(tinkerLog(null, "no event type"))
        send(tinkerLog(2, "   \n\t"))
        send(tinkerLog(2, null))
        send(tinkerLog(5, "after the ignored ones"))

        assertEquals(before + "eventType = 5,msg = after the ignored ones", lines())
    }
}
