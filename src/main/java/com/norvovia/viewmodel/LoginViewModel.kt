package com.norvovia.viewmodel

import account.AccountServer
import androidx.lifecycle.viewModelScope
import app.di.AppAccessor
import com.norvovia.bean.LoginInfoEntity
import com.norvovia.utils.IntentUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vellevik.lib_base.base.BaseViewModel
import common.AppSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import util.Logger

/**
 * The login screen's state: WeChat login through the OpenSDK, the login by the auth code on the
 * account server, and when to go home.
 */
class LoginViewModel : BaseViewModel() {
    private val wxApi = WXAPIFactory.createWXAPI(AppAccessor.application, WX_APP_ID, true)
    private val homeNav = MutableStateFlow(if (AppSettingsStore.isLoggedIn()) 1 else 0)
    private val bindWx = MutableSharedFlow<LoginInfoEntity?>(extraBufferCapacity = 1)
    private val loginResult = MutableSharedFlow<LoginInfoEntity>(extraBufferCapacity = 1)

    /** 1 once the user is logged in. */
    fun homeNavFlow(): Flow<Int> = homeNav

    /** Logins whose account must bind a phone number first. */
    fun bindWxFlow(): Flow<LoginInfoEntity?> = bindWx

    /** Whether the WeChat option shows: false when WeChat is not installed. */
    fun secondaryStateFlow(): Flow<Boolean> = flowOf(wxApi.isWXAppInstalled)

    fun loginResultFlow(): Flow<LoginInfoEntity> = loginResult

    fun shouldShowPopup() = !AppSettingsStore.isLoggedIn()

    /** The last URL the screen opened in a web page, null before. */
    fun currentUrl(): String? = IntentUtils.lastWebUrl

    /** Asks WeChat for an auth code; WeChat answers through WXEntryActivity. */
    fun startWxLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        wxApi.sendReq(req)
    }

    fun loginWithCode(code: String) {
        viewModelScope.launch {
            val info = AccountServer.loginByWxCode(code)
            when {
                info == null -> Logger.log("LoginViewModel", "login refused")
                info.needBindPhone -> bindWx.emit(info)
                else -> loginResult.emit(info)
            }
        }
    }

    fun completeLogin(info: LoginInfoEntity) {
        AppSettingsStore.setLoggedIn(true)
        homeNav.value = 1
    }

    companion object {
        const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
