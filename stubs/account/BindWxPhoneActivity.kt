/*
 * Stand-in for the account service's phone-binding screen, where a WeChat account binds a phone
 * number (part of the sign-in service that can't be had here): a plain screen that says what it
 * stands for and shows the account it was opened for.
 */
package account

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.norvovia.bean.LoginInfoEntity

class BindWxPhoneActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = intent.getParcelableExtra<LoginInfoEntity>(EXTRA_LOGIN_INFO)
        setContentView(TextView(this).apply {
            text = "绑定手机号（账号服务的绑定页，此处为替身）\nunionid: ${info?.unionid}"
        })
    }

    companion object {
        const val EXTRA_LOGIN_INFO = "extra_login_info"
    }
}
