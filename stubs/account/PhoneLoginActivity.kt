/*
 * Stand-in for the account service's phone-number login screen (part of the sign-in service that
 * can't be had here): a plain screen that says what it stands for.
 */
package account

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class PhoneLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "手机号登录（账号服务的登录页，此处为替身）" })
    }
}
