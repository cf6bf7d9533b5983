package common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform

/** Whether the login button shows on the distribution channel channelName. */
data class ChannelStyle(val channelName: String, val visible: Boolean)

/**
 * The channel styles of the latest basic settings.
 */
object ChannelStore {
    private val styles = MutableStateFlow<List<ChannelStyle>>(emptyList())

    /** Each style of the current settings, then those of every later update. */
    fun channelStates(): Flow<ChannelStyle> = styles.transform { list -> list.forEach { emit(it) } }

    fun setChannelStyles(list: List<ChannelStyle>) {
        styles.value = list
    }
}
