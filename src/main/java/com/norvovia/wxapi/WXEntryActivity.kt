package com.norvovia.wxapi

import android.app.Activity
import android.os.Bundle
import com.norvovia.viewmodel.LoginViewModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vellevik.lib_base.bean.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * WeChat's answer to the app's requests (the OpenSDK's convention: <package>.wxapi.WXEntryActivity).
 * A login answer is posted on EventBus as MessageEvent 655365: data 0 with the auth code as content
 * on success, data -1 otherwise.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, LoginViewModel.WX_APP_ID, true).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp !is SendAuth.Resp) return
        val event = if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MessageEvent(CODE_WX_LOGIN, 0, resp.code)
        } else {
            MessageEvent(CODE_WX_LOGIN, -1, null)
        }
        EventBus.getDefault().post(event)
    }

    companion object {
        const val CODE_WX_LOGIN = 655365
    }
}
