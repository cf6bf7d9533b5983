package com.norvovia.utils

import account.AccountServer
import common.AppSettingsStore
import common.ChannelStore

object LoginUtils {
    /** Fetches the app's basic settings from the account server and stores them. */
    suspend fun getAppBasicSettingApi() {
        val setting = AccountServer.appBasicSetting()
        AppSettingsStore.saveBasicSetting(setting.loginMethod, setting.logo, setting.h5TopicUrl)
        ChannelStore.setChannelStyles(setting.channelStyles)
    }
}
