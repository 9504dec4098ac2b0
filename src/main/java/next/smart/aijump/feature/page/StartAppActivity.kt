/*
 * Runs the app's launch flow behind a splash screen: it shows a privacy agreement dialog, or skips
 * it if the agreement was given earlier, then initializes the SDK and asks the view model for a
 * network login. The login result, observed as LiveData in initListener, either opens the next
 * screen or offers a choice between exiting and retrying. All delayed steps go through the shared
 * mainHandler, and onDestroy clears it.
 */
package next.smart.aijump.feature.page

import android.os.Handler
import android.os.Looper
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import next.smart.aijump.R
import next.smart.aijump.base.AbstractBaseActivity
import next.smart.aijump.databinding.ActivityStartappBinding
import next.smart.aijump.extension.startActivityWithExtra
import next.smart.aijump.feature.view.dialog.ConfirmationDialog
import next.smart.aijump.feature.vm.StartAppViewModel
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.SdkInit
import next.smart.aijump.tools.UserTools
import next.smart.aijump.views.dialog.AgreementDialog

/**
 * 应用启动Activity
 * 负责处理应用的启动流程，包括协议同意等
 */
class StartAppActivity : AbstractBaseActivity<ActivityStartappBinding, StartAppViewModel>(),
    AgreementDialog.OnListener {

    // Handler用于管理延迟操作
    private val mainHandler = Handler(Looper.getMainLooper())
    
    // 延迟常量
    private companion object {
        const val SPLASH_DELAY = 1000L // 启动延时
        const val AGREEMENT_DELAY = 600L // 协议弹窗延迟时间
    }

    /**
     * 导航到主界面
     * 会员跳转到主界面，非会员跳转到引导页（GuideActivity）
     */
    private fun navigateToMain() {
        if (UserTools.isUserAgreed()) {
            openMainActivity()
        } else {
            this.startActivityWithExtra(GuideActivity::class.java)
        }
        // finish runs after either start, so going back from the next screen does not return to
        // this one.
        finish()
    }

    /**
     * 打开主界面
     */
    private fun openMainActivity() {
        this.startActivityWithExtra(MainActivity::class.java)
    }

    /**
     * 重试启动应用
     */
    private fun retryStart() {
        viewModel.requestNetLogin()
    }

    /**
     * 显示协议弹窗
     */
    private fun showAgreementDialog() {
        AgreementDialog(this, this).show()
    }

    /**
     * 显示退出确认对话框
     */
    private fun showExitConfirmation() {
        val message = getString(R.string.a0)
        val listener = object : ConfirmationDialog.OnConfirmationListener {
            override fun onConfirm() {
                finish()
                // Killing its own process after finish ends the app outright rather than leaving
                // it cached in the background; onDisagree does the same.
                android.os.Process.killProcess(android.os.Process.myPid())
            }

            override fun onCancel() {
                // A retry only re-sends the login request; the observer in initListener then calls
                // handleStartResult again with the new result, so this dialog can reappear on
                // repeated failures.
                retryStart()
            }
        }
        ConfirmationDialog(this, message, listener).apply {
            setConfirmText(getString(R.string.E))
            setCancelText(getString(R.string.F))
            showIfHidden()
        }
    }

    /**
     * 处理启动结果
     * @param success 启动是否成功
     */
    private fun handleStartResult(success: Boolean) {
        if (success) {
            navigateToMain()
        } else {
            // A null result also lands here, because initListener passes success == true.
            showExitConfirmation()
        }
    }

    /**
     * 创建ViewBinding
     */
    override fun createBinding() = ActivityStartappBinding.inflate(layoutInflater)

    /**
     * 创建ViewModel
     */
    override fun createViewModel() = ViewModelProvider(this)[StartAppViewModel::class.java]

    /**
     * 同意协议后的操作
     */
    override fun onAgree() {
        // 初始化SDK，完成后延迟请求网络登录
        SdkInit.init(object : SdkInit.OnCallback {
            override fun onInitFinished() {
                // 延迟请求网络登录
                mainHandler.postDelayed({
                    // The login runs on the main thread half a second after the SDK reports it has
                    // finished initializing; if the activity is destroyed first, onDestroy removes
                    // this pending post.
                    viewModel.requestNetLogin()
                }, 500)
            }
        })
    }

    override fun onDisagree() {
        finish()
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    override fun initBeforeLayout() {
        // 安装启动画面
        installSplashScreen()
    }

    /**
     * 销毁时清理资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除所有回调，避免内存泄漏
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onAfterCreate() {

    }

    override fun initView() {
        // 如果已同意协议，直接初始化SDK
        if (DataTools.isPrivacyAgreed()) {
            // A user who has already agreed skips the dialog and goes straight to SDK init and
            // login.
            onAgree()
        } else {
            // 延迟显示协议弹窗
            mainHandler.postDelayed({
                // AgreementDialog answers through onAgree or onDisagree, because this activity is
                // passed to it as the listener.
                showAgreementDialog()
            }, AGREEMENT_DELAY)
        }
    }
    
    /**
     * 初始化监听器
     */
    override fun initListener() = with(viewModel) {
        // 观察启动结果
        netLoginResult.observe(this@StartAppActivity) { success ->
            handleStartResult(success == true)
        }
    }
}
