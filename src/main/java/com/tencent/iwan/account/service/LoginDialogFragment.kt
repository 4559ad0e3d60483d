/*
 * Shows a bottom login dialog with QQ and WeChat buttons, a privacy checkbox and tappable
 * agreement links, and drives the shared LoginControllerImpl singleton and its LoginAdapter
 * listeners. onCreateView builds the view and tells listeners the account changed. onStart and
 * onStop add and remove accountCallback, so login results only reach a started dialog. A button
 * tap starts a login and disables that button, and any result dismisses the dialog. onDismiss then
 * resets the listeners, clears the controller's pending callbacks and finishes the host activity.
 */
package com.tencent.iwan.account.service

import android.app.Application
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tencent.iwan.account.R
import com.tencent.iwan.account.callback.LoginAdapter
import com.tencent.iwan.account.databinding.LoginpageBinding
import com.tencent.iwan.basicapi.ui.toast.ToastUtils
import com.tencent.iwan.basiccomponent.ui.SpanTextView.SpanClickListener
import com.tencent.iwan.framework.AppRouter
import com.tencent.iwan.log.IWanLog
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMFragmentSession
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qqlive.module.videoreport.VideoReport
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo

@QAPMInstrumented
class LoginDialogFragment : DialogFragment(), View.OnClickListener {
    private val TAG: String = "LoginDialogFragment"
    /**
     * Set in onCreateView. Lifecycle methods that run later rely on it, and reading it before
     * inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var loginpageBinding: LoginpageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        QAPMFragmentSession.fragmentOnCreateViewBegin(LoginDialogFragment::class.java.name, "com.tencent.iwan.account.service.LoginDialogFragment")
        // The dialog already exists once onCreateView runs, so taps outside the dialog are ignored
        // from the first frame.
        getDialog()?.setCanceledOnTouchOutside(false)
        this.loginpageBinding = LoginpageBinding.inflate(LayoutInflater.from(this.context))
        // Must run after inflation because it tags views of the new binding with VideoReport page
        // and element ids.
        this.bindReportIds()
        val window = getDialog()?.getWindow()
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val decorView = window?.getDecorView()
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0)
        }

        // Full-width dialog anchored to the bottom of the screen
        val params = if (window != null) window.getAttributes() else null
        if (params != null) {
            // 80, -1 and -2 are the Android values of Gravity.BOTTOM, MATCH_PARENT and
            // WRAP_CONTENT.
            params.gravity = 80
            params.width = -1
            params.height = -2
        }

        if (window != null) {
            // The attributes are written back so the changed gravity and size take effect.
            window.setAttributes(params)
        }

        this.loginpageBinding.closeIcon.setOnClickListener(this)
        this.loginpageBinding.qqIcon.setOnClickListener(this)
        this.loginpageBinding.wechatIcon.setOnClickListener(this)
        this.setupProtocolSpans()

        // Runs on every view creation, so listeners get onAccountChanged each time the dialog's
        // view is rebuilt.
        val listeners: Iterable<LoginAdapter> = LoginControllerImpl.getInstance().getListeners()
        for (listener in listeners) {
            listener.onAccountChanged()
        }

        val root = this.loginpageBinding.getRoot()
        FragmentCollector.onFragmentViewCreated(this, root)
        return root
    }

    override fun onResume() {
        QAPMFragmentSession.fragmentSessionResumeBegin(LoginDialogFragment::class.java.name, "com.tencent.iwan.account.service.LoginDialogFragment")
        super.onResume()
        // Undoes the disabling done in loginByQq and loginByWeChat, so the buttons work again
        // whenever the fragment resumes.
        this.loginpageBinding.qqIcon.setEnabled(true)
        this.loginpageBinding.wechatIcon.setEnabled(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        IWanLog.debug(TAG, "onDismiss")
        val listeners: Iterable<LoginAdapter> = LoginControllerImpl.getInstance().getListeners()
        for (listener in listeners) {
            listener.onReset()
        }

        // Clearing these stops a later login result from reaching callbacks tied to this closed
        // dialog.
        LoginControllerImpl.getInstance().setPendingLoginListener(null)
        LoginControllerImpl.getInstance().setLoginResultCallback(null)
        val activity = this.getActivity()
        if (activity != null) {
            // Dismissing the dialog always ends the host activity, whether the cause is a login
            // result or something else.
            activity.finish()
        }
    }

    override fun onStart() {
        QAPMFragmentSession.getInstance().fragmentSessionStarted(LoginDialogFragment::class.java.name, "com.tencent.iwan.account.service.LoginDialogFragment")
        super.onStart()
        IWanLog.debug(TAG, "onStart")
        // Paired with the removal in onStop, so accountCallback is registered only while the
        // fragment is started.
        LoginControllerImpl.getInstance().addLoginListener(accountCallback)
    }

    override fun onStop() {
        super.onStop()
        IWanLog.debug(TAG, "onStop")
        LoginControllerImpl.getInstance().removeLoginListener(accountCallback)
    }

    override fun onClick(view: View?) {
        QAPMActionInstrumentation.onClickEventEnter(view, this)
        // A null view gives a null id, and then none of the branches below match.
        val id = if (view != null) view.getId() else null
        val closeId = R.id.ic_close
        // Close finishes the activity directly. Each login button acts only when isPrivacyChecked
        // returns true, so an unchecked box only shows the hint toast.
        if (id == null || id != closeId) {
            val qqId = R.id.ic_qq
            if (id == null || id != qqId) {
                val weChatId = R.id.ic_wetchat
                if (id != null && id == weChatId && this.isPrivacyChecked()) {
                    this.loginByWeChat()
                }
            } else if (this.isPrivacyChecked()) {
                this.loginByQq()
            }
        } else {
            val activity = this.getActivity()
            if (activity != null) {
                activity.finish()
            }
        }

        com.tencent.qqlive.module.videoreport.n.b.a().z(view)
        QAPMActionInstrumentation.onClickEventExit()
    }

    /**
     * Returns false and shows a short toast when the box is unchecked, so the caller needs only
     * the boolean.
     */
    private fun isPrivacyChecked(): Boolean {
        if (!this.loginpageBinding.privacyCheckbox.isChecked()) {
            ToastUtils.showShort(getString(R.string.login_privacy_hint))
            return false
        } else {
            return true
        }
    }

    private fun setupProtocolSpans() {
        this.loginpageBinding.privacyText.setAdapter(object : SpanClickListener {
            public override fun onSpanClick(spanText: String?, url: Any?) {
                val context = this@LoginDialogFragment.getContext()
                if (context != null) {
                    // Application.getProcessName exists only from API 28, so older devices skip
                    // this log line.
                    if (Build.VERSION.SDK_INT >= 28) {
                        IWanLog.debug(TAG, "OnSpanClick processName ${Application.getProcessName()}")
                    }

                    // The cast assumes the span's url is a String, like the values built in
                    // getLinks.
                    AppRouter.openUrl(context, url as String)
                }

                // Only the two known span texts are reported, each under its own element id. Any
                // other span still opens its URL but is not reported.
                if (spanText == "《爱玩用户协议》") {
                    VideoReport.setElementId(this@LoginDialogFragment.loginpageBinding.privacyText, "user_protocol")
                    VideoReport.reportEvent("clck", this@LoginDialogFragment.loginpageBinding.privacyText, null)
                } else if (spanText == "《腾讯爱玩隐私保护指引》") {
                    VideoReport.setElementId(this@LoginDialogFragment.loginpageBinding.privacyText, "ppolicy")
                    VideoReport.reportEvent("clck", this@LoginDialogFragment.loginpageBinding.privacyText, null)
                }
            }

            public override fun getText(): String {
                return this@LoginDialogFragment.getString(R.string.login_privacy_txt)
            }

            // Keys must match the span texts inside login_privacy_txt
            public override fun getLinks(): Map<String, String> {
                // The initial capacity matches the two entries added below.
                val links = HashMap<String, String>(2)
                links.put("《爱玩用户协议》", "https://app.example/user-agreement.html")
                links.put("《腾讯爱玩隐私保护指引》", "https://privacy.example/document/preview/privacy-guide")
                return links
            }

            public override fun getSpanType(): Int {
                return 2
            }
        })
    }

    private fun loginByQq() {
        IWanLog.debug(TAG, "loginByQQ")
        this.loginpageBinding.qqIcon.setEnabled(false)
        // Logging out first means a new QQ login replaces any signed-in account instead of running
        // next to it.
        if (LoginControllerImpl.getInstance().isLogin()) {
            LoginControllerImpl.getInstance().logout()
        }

        // Type 0 is used for QQ. The same value goes to loginByType and to each listener's
        // onLoginStart.
        LoginControllerImpl.getInstance().loginByType(0)
        val listeners: Iterable<LoginAdapter> = LoginControllerImpl.getInstance().getListeners()
        for (listener in listeners) {
            listener.onLoginStart(0)
        }
    }

    private fun loginByWeChat() {
        IWanLog.debug(TAG, "loginByWeChat")
        // The button stays disabled until onResume, which blocks repeated taps while a login is in
        // progress.
        this.loginpageBinding.wechatIcon.setEnabled(false)
        if (LoginControllerImpl.getInstance().isLogin()) {
            LoginControllerImpl.getInstance().logout()
        }

        // Type 1 is used for WeChat and mirrors loginByQq apart from the button and the type.
        LoginControllerImpl.getInstance().loginByType(1)
        val listeners: Iterable<LoginAdapter> = LoginControllerImpl.getInstance().getListeners()
        for (listener in listeners) {
            listener.onLoginStart(1)
        }
    }

    private fun bindReportIds() {
        VideoReport.setPageId(this.loginpageBinding.getRoot(), "iwan_game_login")
        VideoReport.setElementId(this.loginpageBinding.closeIcon, "close")
        VideoReport.setElementId(this.loginpageBinding.wechatIcon, "login_wechat")
        VideoReport.setElementId(this.loginpageBinding.qqIcon, "login_qq")
    }

    /**
     * Every outcome dismisses the dialog, so each result ends in onDismiss and finishes the
     * activity. Failure shows a toast first.
     */
    private val accountCallback = object : LoginAdapter() {
        public override fun onLoginCancel(type: Int) {
            super.onLoginCancel(type)
            IWanLog.debug(TAG, "onLoginCancel")
            this@LoginDialogFragment.dismiss()
        }

        public override fun onLoginComplete(type: Int, accountInfo: IVBLoginBaseAccountInfo?) {
            super.onLoginComplete(type, accountInfo)
            IWanLog.debug(TAG, "onLoginSuccess")
            this@LoginDialogFragment.dismiss()
        }

        public override fun onLoginFailure(type: Int, errorCode: Int, errorMessage: String?) {
            super.onLoginFailure(type, errorCode, errorMessage)
            IWanLog.debug(TAG, "onLoginFailure")
            // The toast is shown before dismissal, because getString needs the fragment to still
            // be attached.
            ToastUtils.showShort(this@LoginDialogFragment.getString(R.string.loginfail))
            this@LoginDialogFragment.dismiss()
        }
    }
}
