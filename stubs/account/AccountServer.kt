/*
 * Stand-in for the app's account server (a sign-in service that can't be had here): the basic
 * settings and the login by WeChat auth code, as LoginUtils and LoginViewModel call them. It answers
 * from the fields below, which a run or a test sets, on the main thread's next turn as a network
 * reply would arrive.
 */
package account

import android.os.Handler
import android.os.Looper
import com.norvovia.bean.LoginInfoEntity
import common.ChannelStyle
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The basic settings: login method, logo URL, H5 topic URL and the channel styles. */
class BasicSetting(
    val loginMethod: Int,
    val logo: String?,
    val h5TopicUrl: String?,
    val channelStyles: List<ChannelStyle>
)

object AccountServer {
    var loginMethod = 0
    var logo: String? = null
    var h5TopicUrl: String? = null
    var channelStyles: List<ChannelStyle> = emptyList()

    /** Whether the accounts that log in must bind a phone number first. */
    var mustBindPhone = false

    suspend fun appBasicSetting(): BasicSetting =
        reply { BasicSetting(loginMethod, logo, h5TopicUrl, channelStyles) }

    /** The account of a WeChat auth code (its union id derived from the code); null: refused. */
    suspend fun loginByWxCode(code: String): LoginInfoEntity? = reply {
        if (code.isEmpty()) null
        else LoginInfoEntity(UUID.nameUUIDFromBytes(code.toByteArray()).toString(), mustBindPhone)
    }

    private suspend fun <T> reply(answer: () -> T): T = suspendCoroutine { cont ->
        Handler(Looper.getMainLooper()).post { cont.resume(answer()) }
    }
}
