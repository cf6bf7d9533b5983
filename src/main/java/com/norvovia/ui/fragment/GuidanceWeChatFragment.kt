/*
 * Runs a login guidance screen offering WeChat login and a separate login button, and keeps the
 * two buttons visible or hidden according to channel, login state and server-side basic settings.
 * View-model flows drive navigation to the home screen, phone binding, WeChat button visibility
 * and login completion. A WeChat authorization result arrives as a main-thread event bus message,
 * which turns into a code login through the view model. The event bus registration made in
 * setListeners is undone in onDestroyView. The app logo is loaded with Glide into an existing
 * ImageView when one can be found, or into one created and inserted into the layout.
 */
package com.norvovia.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.vellevik.lib_base.base.BaseFragment
import com.vellevik.lib_base.bean.MessageEvent
import com.norvovia.bean.LoginInfoEntity
import com.norvovia.databinding.FragmentGuidanceWechatBinding
import com.norvovia.ui.HomeActivity
import com.norvovia.utils.ConfigUtils
import com.norvovia.utils.InitResourcesUtils
import com.norvovia.utils.IntentUtils
import com.norvovia.utils.LoginUtils
import com.norvovia.viewmodel.LoginViewModel
import com.norvovia.wxapi.WXEntryActivity
import app.di.AppAccessor
import views.ViewUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import common.ActivityStack
import common.AppSettingsStore
import common.ChannelStore
import common.EventBusHelper
import util.Logger
import util.ToastUtils

class GuidanceWeChatFragment :
    BaseFragment<LoginViewModel, FragmentGuidanceWechatBinding>() {
    /**
     * Caches the ImageView that ensureLogoView creates, so later calls reuse it instead of adding
     * a second one; it is cleared in onDestroyView so a new view hierarchy never receives a stale
     * view.
     */
    private var logoView: ImageView? = null

    private val logTag = "GuidanceWeChatFragment"

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGuidanceWechatBinding {
        return FragmentGuidanceWechatBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun hostActivity(): FragmentActivity {
        return requireActivity()
    }

    /**
     * Each collector runs in the view lifecycle scope, so all four stop when the view is destroyed
     * and restart with a new view.
     */
    override fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.homeNavFlow().collect { navigateHomeOnSuccess(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bindWxFlow().collect { startBindWxPhone(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.secondaryStateFlow().collect { setWeChatOptionVisible(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loginResultFlow().collect { onLoginSuccess(it) }
        }

        val policy = ""


        if (policy.contains("all") || policy.contains(InitResourcesUtils.uMChannelName)) {
            setLoginOptionVisible(false)
        } else if (AppSettingsStore.isLoggedIn() && isSpecialChannel()) {
            // For a logged-in user on one of the listed channels the login button starts hidden,
            // and only a channel style whose name matches the app channel can show it again.
            setLoginOptionVisible(false)
            // 观察频道风格变化
            viewLifecycleOwner.lifecycleScope.launch {
                ChannelStore.channelStates().collect { channelStyle ->
                    Logger.log(
                        "channelStyle",
                        "channelStyle changed: $channelStyle., uMChannelName=${InitResourcesUtils.uMChannelName}"
                    )
                    // This is a substring check on the app channel name, so any style name
                    // contained in that name counts as a match.
                    if (InitResourcesUtils.uMChannelName.contains(channelStyle.channelName)) {
                        Logger.log(
                            "channelStyle",
                            "channelStyle matched: $channelStyle.channelName, showLoginButton=${channelStyle.visible}"
                        )
                        setLoginOptionVisible(channelStyle.visible)
                    }
                }
            }
        } else {
            setLoginOptionVisible(true)
        }


        // The basic-settings request suspends first, so the login method read below reflects its
        // result rather than whatever was stored before.
        viewLifecycleOwner.lifecycleScope.launch {
            // 先拉取基础设置，再按登录方式决定登录入口
            LoginUtils.getAppBasicSettingApi()

            val isLoggedIn = AppSettingsStore.isLoggedIn()
            if (isLoggedIn) {
                // Logged-in users skip the login-method rules, which leaves the visibility set by
                // the channel branch above in place.
                return@launch
            }

            val basic = AppSettingsStore.appBasicSetting()

            // Method 3 keeps the login button and hides the WeChat button, 4 hides the login
            // button, and 1, 2 or any other value shows it.
            when (basic.loginMethod) {
                1 -> {
                    setLoginOptionVisible(true)
                }

                2 -> {
                    setLoginOptionVisible(true)
                }

                3 -> {
                    setLoginOptionVisible(true)
                    setWeChatOptionVisible(false)
                }

                4 -> {
                    setLoginOptionVisible(false)
                }

                else -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        setLoginOptionVisible(true)
                    }
                }
            }
        }
    }

    /**
     * A non-empty topic URL with the popup flag set opens the H5 dialog. With the flag set but no
     * topic URL, the clipboard is read instead, unless the current URL is opened externally.
     */
    override fun onResume() {
        super.onResume()
        val topicUrl = AppSettingsStore.h5TopicUrl()
        if (!TextUtils.isEmpty(topicUrl) && viewModel.shouldShowPopup()) {
            viewModel.setLoading(false)
            IntentUtils.showH5TopicInDialog(
                childFragmentManager,
                topicUrl
            )
        } else if (viewModel.shouldShowPopup()) {
            Logger.log("==========显示弹窗==1111==")
            if (!IntentUtils.isExternalOpenH5(viewModel.currentUrl())) {
                IntentUtils.getClipboardData()
            }
        }
    }

    /**
     * 收到 1 时进入首页。
     */
    private fun navigateHomeOnSuccess(loginChecked: Int) {
        // Any value other than 1 is ignored, and nothing happens when the host activity is missing
        // or finishing.
        if (loginChecked == 1) {
            activity?.takeIf { !it.isFinishing }?.also { host ->
                IntentUtils.startHomeActivity(host)
                ActivityStack.start(HomeActivity::class.java)
            }
        }
    }

    private fun startBindWxPhone(entity: LoginInfoEntity?) {
        // A null entity means there is nothing to bind, so no screen is opened.
        entity ?: return
        activity?.takeIf { !it.isFinishing }?.also { host ->
            IntentUtils.startBindWxPhoneActivity(host, entity, 99)
        }
    }

    /**
     * Acts only on the WeChat login code while the guidance flag is 1, which the WeChat button
     * sets. A data value of -1 closes the progress dialog, 0 shows it and logs in with the auth
     * code when one is present, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent<*>) {
        Logger.log(logTag, "onMessageEvent: $event")
        Logger.log(logTag, "event.code: ${event.code} ?= 655365")
        if (event.code == WXEntryActivity.CODE_WX_LOGIN) {
            Logger.log(logTag, "CODE_WX_LOGIN: $event")
            if (ConfigUtils.mWxLoginGuidance.value == 1) {
                Logger.log(logTag, "event.data: ${event.data}")
                if (event.data == -1) {
                    dismissProgressDialog()
                } else if (event.data == 0) {
                    showProgressDialog("登录中...")
                    event.content?.let { authCode ->
                        viewModel.loginWithCode(authCode)
                    }
                }
            }
        }
    }

    override fun setListeners() {
        // Registration here is paired with the unregister call in onDestroyView.
        EventBusHelper.register(this)

        binding.tvUserAgreement.setOnClickListener {
            activity?.takeIf { !it.isFinishing }?.also { host ->
                IntentUtils.startPrivacyPolicyActivity(
                    host,
                    "https://protocol.example/live/page/protocol?id=com.example.client&type=userAgreement"
                )
            }
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            activity?.takeIf { !it.isFinishing }?.also { host ->
                IntentUtils.startPrivacyPolicyActivity(
                    host,
                    "https://protocol.example/live/page/protocol?id=com.example.client&type=privacyAgreement"
                )
            }
        }

        binding.btnWxLogin.setOnClickListener {
            // WeChat login is only started after the agreement checkbox is ticked; otherwise a
            // toast asks the user to agree first.
            if (binding.cbAgree.isChecked) {
                ConfigUtils.mWxLoginGuidance.value = 1
                viewModel.setLoading(false)
                viewModel.startWxLogin()
            } else {
                ToastUtils.show("请先阅读并勾选同意《用户协议》和《隐私协议》")
            }
        }

        binding.btnLogin.setOnClickListener {
            activity?.takeIf { !it.isFinishing }?.also { host ->
                IntentUtils.startLoginActivity(host)
            }
        }

        // The WeChat button is shown here unconditionally; the secondary-state flow and login
        // method 3 can hide it again later.
        ViewUtils.setVisible(binding.btnWxLogin, true)

        val appBasicSetting = AppSettingsStore.appBasicSetting()
        val logoUrl = appBasicSetting.logo
        // The logo is only loaded when the settings supply a non-empty URL and the app is not one
        // of the two excluded package names.
        if (!logoUrl.isNullOrEmpty() &&
            AppAccessor.application.packageName != "com.vellevik.zhibo" &&
            AppAccessor.application.packageName != "com.xiaosa.tool"
        ) {
            Glide.with(this)
                .load(appBasicSetting.logo)
                .into(ensureLogoView())
        }
    }


    /**
     * Lookup order is: a view with id iv_logo, then an ImageView already showing the splash logo
     * drawable, then the cached created view. Only when all three are missing is a new view built.
     */
    private fun ensureLogoView(): ImageView {
        // 优先复用布局里已有的 logo 控件
        val splashLogoId = "iv_logo"
        val identifiedLogo = findImageViewById(splashLogoId)
        if (identifiedLogo != null) return identifiedLogo

        val inflatedRoot = binding.root
        val imageByDrawable = findSplashLogoView(inflatedRoot)
        if (imageByDrawable != null) return imageByDrawable

        val existingLogo = logoView
        if (existingLogo != null) return existingLogo

        val root = binding.root

        // 尺寸优先取 dimen 资源，找不到时用默认值兜底
        val logoWidth = getDimenPixelOrDefault("x150", dpToPx(75))
        val logoHeight = getDimenPixelOrDefault("x360", dpToPx(180))

        val createdLogo = ImageView(requireContext()).apply {
            // The width is used for both sides, so the logo is square. logoHeight only sets
            // the top margin. For example, at density 2.0 with no "x150" dimen, the logo is 150px
            // square with a 300px margin if "x360" is also missing.
            layoutParams = RelativeLayout.LayoutParams(logoWidth, logoWidth).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                topMargin = logoHeight
            }
            scaleType = ImageView.ScaleType.FIT_XY
        }

        // 把 logo 插到协议区域之前
        val agreementContainer = binding.cbAgree.parent?.parent as? View
        val insertIndex = if (agreementContainer != null) {
            root.indexOfChild(agreementContainer)
        } else {
            root.childCount
        }
        // indexOfChild returns -1 when that block is not a direct child of root, so the logo is
        // then appended at the end.
        if (insertIndex >= 0 && insertIndex <= root.childCount) {
            root.addView(createdLogo, insertIndex)
        } else {
            root.addView(createdLogo)
        }
        logoView = createdLogo

        return createdLogo
    }


    /**
     * Searches depth-first in child order and returns the first ImageView whose drawable constant
     * state equals the given one; views that are not groups end the branch.
     */
    private fun findImageByDrawable(
        root: View,
        drawableState: Drawable.ConstantState?
    ): ImageView? {
        if (root is ImageView && root.drawable?.constantState == drawableState) {
            return root
        }
        if (root !is ViewGroup) return null
        for (index in 0 until root.childCount) {
            val child = root.getChildAt(index)
            val match = findImageByDrawable(child, drawableState)
            if (match != null) return match
        }
        return null
    }

    /**
     * 按 mipmap/icon_splash_logo 的 drawable 查找显示该图片的 ImageView。
     */
    private fun findSplashLogoView(root: View): ImageView? {
        // getIdentifier returns 0 for a missing resource, in which case there is no drawable and
        // the search is skipped with a null result.
        val drawableId = resources.getIdentifier(
            "icon_splash_logo",
            "mipmap",
            requireContext().packageName
        )
        val drawable = if (drawableId != 0) {
            ContextCompat.getDrawable(requireContext(), drawableId)
        } else {
            null
        }
        val drawableState = drawable?.constantState ?: return null
        return findImageByDrawable(root, drawableState)
    }

    /**
     * 根据 id 名查找内容区里对应的 ImageView，找不到返回 null。
     */
    private fun findImageViewById(idName: String): ImageView? {
        // A missing id name yields 0, which returns null without searching the layout.
        val id = resources.getIdentifier(idName, "id", requireContext().packageName)
        if (id == 0) return null
        return binding.root.findViewById(id)
    }

    /**
     * 按名称读取 dimen 资源的尺寸，读不到时使用兜底值。
     */
    private fun getDimenPixelOrDefault(name: String, fallback: Int): Int {
        // For example, a missing "x150" dimen returns the fallback dpToPx(75) passed by
        // ensureLogoView.
        val id = resources.getIdentifier(name, "dimen", requireContext().packageName)
        return if (id != 0) {
            resources.getDimensionPixelSize(id)
        } else {
            fallback
        }
    }

    private fun dpToPx(dp: Int): Int {
        // The product is truncated, so 75 dp at density 1.5 gives 112.5, which becomes 112 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun setLoginOptionVisible(visible: Boolean) {
        ViewUtils.setVisible(binding.btnLogin, visible)
    }

    private fun setWeChatOptionVisible(visible: Boolean) {
        ViewUtils.setVisible(binding.btnWxLogin, visible)
    }

    private fun isSpecialChannel(): Boolean {
        // The check runs against this one joined string, so any part of a listed name matches as
        // well as the full name.
        val channels = "vivo、oppo、xiaomi、yingyongbao、huawei、honor"
        return channels.contains(InitResourcesUtils.uMChannelName)
    }

    private fun onLoginSuccess(loginInfo: LoginInfoEntity) {
        // The union id is stored before completeLogin runs. The progress dialog shown here is not
        // dismissed in this method.
        viewModel.setLoading(false)
        showProgressDialog("登录中...")
        AppSettingsStore.setUnionId(loginInfo.unionid)
        viewModel.completeLogin(loginInfo)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops event delivery once the view is gone and drops the cached logo that belonged to
        // the destroyed layout.
        EventBusHelper.unregister(this)
        logoView = null
    }
}
