/*
 * Runs a phone-number sign-in screen: the user enters a number, requests an SMS code, enters it
 * and logs in, with both requests going through LoginViewModel. Button clicks validate input
 * locally and then call the view model, whose loading, SMS and login LiveData are observed in
 * initListener to drive the spinner, toasts and navigation. After a code is sent, the activity
 * posts itself as a Runnable on a main-thread Handler to count the resend button down once per
 * second. A successful login is broadcast on EventBus as ThirdLoginSuccess before the screen
 * closes.
 */
package next.smart.aijump.feature.page

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.hjq.toast.Toaster
import next.smart.aijump.R
import next.smart.aijump.base.AbstractBaseActivity
import next.smart.aijump.databinding.ActivityLoginBinding
import next.smart.aijump.event.ThirdLoginSuccess
import next.smart.aijump.extension.getStringRes
import next.smart.aijump.extension.setOnClickAction
import next.smart.aijump.feature.vm.LoginViewModel
import next.smart.aijump.tools.SpanTools
import next.smart.aijump.tools.WebTools
import org.greenrobot.eventbus.EventBus

/**
 * Implements Runnable so the activity itself is the countdown tick that the handler posts and
 * removes.
 */
class LoginActivity : AbstractBaseActivity<ActivityLoginBinding, LoginViewModel>(), Runnable {

    companion object

    /**
     * Bound to the main looper so run() can update the send-code button directly; startCountdown
     * and onDestroy both clear it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seconds left before the send-code button is re-enabled; run() reads and decrements it, and
     * startCountdown resets it to 60.
     */
    private var countdownSeconds = 60

    override fun createBinding(): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)

    override fun createViewModel(): LoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

    override fun shouldFitStatusBar(): Boolean = false

    override fun initView() {
        binding.back.setOnClickAction {
            onBackClicked()
        }

        binding.btnLogin.setOnClickAction {
            onLoginClicked()
        }

        binding.iconImage.setOnClickAction {
            // The selected state of this icon is the agreement consent flag; loginWithPassword
            // refuses to continue while it is unselected.
            binding.iconImage.isSelected = !binding.iconImage.isSelected
        }

        binding.btnSendVerifyCode.setOnClickAction {
            onSendCodeClicked()
        }

        // Only the keyword part of the text is tappable, and tapping it closes the screen without
        // logging in.
        SpanTools.highlightKeyword(
            textView = binding.tvSkipLogin,
            originalText = getStringRes(R.string.X),
            keyword = getStringRes(R.string.I),
            highlightColor = Color.parseColor("#3C9AFF"),
            underline = true,
            keywordClickAction = {
                onSkipLoginClicked()
            }
        )
        // Caps the phone field at 11 characters. RegexUtils.isMobileExact still checks the content.
        binding.usernameInput.filters = arrayOf(InputFilter.LengthFilter(11))

        setupAgreementText()
    }

    override fun initListener() {
        viewModel.loadingState.observe(this) {
            onLoadingChanged(it)
        }
        viewModel.smsCodeResult.observe(this) {
            onSendCodeResult(it)
        }
        viewModel.loginResult.observe(this) {
            onThirdLoginResult(it)
        }
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onLoginClicked() {
        loginWithPassword()
    }

    private fun onSendCodeClicked() {
        sendVerifyCode()
    }

    private fun onSkipLoginClicked() {
        finish()
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    /**
     * Loading is dismissed here as well as through loadingState. On success, the button stays
     * disabled until run() reaches zero.
     */
    private fun onSendCodeResult(success: Boolean) {
        dismissLoading()
        if (success) {
            Toaster.show(getString(R.string.g0))
            binding.btnSendVerifyCode.isEnabled = false
            startCountdown()
        } else {
            Toaster.show(getString(R.string.f0))
        }
    }

    /**
     * MainActivity subscribes to ThirdLoginSuccess and refreshes user info, so the event is posted
     * before this screen finishes.
     */
    private fun onThirdLoginResult(success: Boolean) {
        dismissLoading()
        if (success) {
            EventBus.getDefault().post(ThirdLoginSuccess())
            Toaster.show(getString(R.string.w))
            finish()
        } else {
            Toaster.show(getString(R.string.v))
        }
    }

    private fun startCountdown() {
        countdownSeconds = 60
        // Drops any tick still pending, so a second successful send restarts at 60 instead of
        // running two chains that each decrement the counter.
        handler.removeCallbacksAndMessages(null)
        handler.post(this)
    }

    /**
     * Each tick shows the current count, then reschedules itself and decrements it. Starting from
     * 60, the button shows 60, 59 and so on down to 0 at one-second intervals; at 0 it is
     * re-enabled with its normal label and nothing more is posted.
     */
    override fun run() {
        binding.btnSendVerifyCode.text = getString(R.string.p, countdownSeconds.toString())
        if (countdownSeconds <= 0) {
            binding.btnSendVerifyCode.isEnabled = true
            binding.btnSendVerifyCode.text = getString(R.string.G)
        } else {
            handler.postDelayed(this, 1000L)
            countdownSeconds--
        }
    }

    private fun setupAgreementText() {
        val terms = getString(R.string.j0)
        val privacy = getString(R.string.C)
        // The two link texts are inserted into a format string, and applyKeywords then finds them
        // again by searching the formatted text.
        val fullText = getString(R.string.L, terms, privacy)
        val keywords = arrayListOf(terms, privacy)
        val clickActions = arrayListOf(
            View.OnClickListener { openUserAgreement(it) },
            View.OnClickListener { openPrivacyPolicy(it) }
        )
        val colors = arrayListOf(
            Color.parseColor("#3C9AFF"),
            Color.parseColor("#3C9AFF")
        )
        applyKeywords(binding.tvAgreePolicy, fullText, keywords, colors, clickActions)
    }

    private fun openUserAgreement(view: View) {
        WebTools.openUserAgreement(this)
    }

    private fun openPrivacyPolicy(view: View) {
        WebTools.openPrivacyPolicy(this)
    }

    private fun applyKeywords(
        view: TextView,
        fullText: String,
        keywords: List<String>,
        colors: List<Int>,
        clickActions: List<View.OnClickListener>
    ) {
        // The three lists are matched by index, so mismatched sizes make it return before setting
        // any text, and the view keeps its layout text.
        if (keywords.size != colors.size || keywords.size != clickActions.size) return
        val spannableString = SpannableStringBuilder(fullText)
        keywords.forEachIndexed { index, keyword ->
            val color = colors[index]
            val clickListener = clickActions[index]
            var start = 0
            // Marks every occurrence, not only the first. For example, a keyword of length 4 found
            // at index 5 gets spans over 5..9, and the next search starts at 9.
            while (start < fullText.length) {
                start = fullText.indexOf(keyword, start)
                if (start == -1) break
                val end = start + keyword.length
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickListener.onClick(widget)
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        // Removes the default link underline; the colour comes from the separate
                        // ForegroundColorSpan.
                        ds.isUnderlineText = false
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                start += keyword.length
            }
        }
        view.text = spannableString
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun loginWithPassword() {
        // Checks run in this order: consent, empty phone, phone format, empty code. The first
        // failure shows a toast and stops, so no request is made.
        if (!binding.iconImage.isSelected) {
            Toaster.showShort(getString(R.string.Y))
            return
        }
        val phone = binding.usernameInput.text.toString().trim()
        // The text of passwordInput is sent as the SMS code to tryPhoneLogin.
        val code = binding.passwordInput.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            Toaster.show(getString(R.string.U))
            return
        }
        // The phone number must pass RegexUtils.isMobileExact before any request is made.
        if (!RegexUtils.isMobileExact(phone)) {
            Toaster.show(getString(R.string.V))
            return
        }
        if (TextUtils.isEmpty(code)) {
            Toaster.show(getString(R.string.S))
            return
        }
        viewModel.tryPhoneLogin(phone, code)
    }

    private fun sendVerifyCode() {
        // Unlike login, requesting a code does not check the agreement selection, only the phone
        // number.
        val phone = binding.usernameInput.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            Toaster.show(getString(R.string.U))
            return
        }
        if (!RegexUtils.isMobileExact(phone)) {
            Toaster.show(getString(R.string.V))
            return
        }
        viewModel.trySendSmsCode(phone)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
        // Removes the pending countdown tick so run() does not update the button after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
