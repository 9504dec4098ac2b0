/*
 * Runs the purchase screen. It loads purchasable items and payment types through
 * PurchaseViewModel, lets the user pick one of each, and places an order that is paid through the
 * WeChat or Alipay SDK. LiveData observers drive the screen: the item list fills both adapters and
 * preselects the first entry, and an order reply launches the matching SDK. A successful payment
 * calls refreshUserInfo, and its userRefreshed result closes the screen. Alipay results come back
 * from a worker thread through payHandler, and PayMentResult events arrive over EventBus, so the
 * activity registers in initView and unregisters in onDestroy.
 */
package next.smart.aijump.feature.page

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.SizeUtils
import com.drake.statusbar.darkMode
import com.hjq.toast.Toaster
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import next.smart.aijump.R
import next.smart.aijump.adapter.PaymentTypeAdapter
import next.smart.aijump.adapter.PurchaseItemAdapter
import next.smart.aijump.adapter.TYPE_HORIZONTAL
import next.smart.aijump.base.AbstractBaseActivity
import next.smart.aijump.bean.PayResult
import next.smart.aijump.databinding.ActivityPurchaseCenterBinding
import next.smart.aijump.event.PayMentResult
import next.smart.aijump.event.PurchaseSuccess
import next.smart.aijump.event.RestorePurchaseSuccess
import next.smart.aijump.extension.applyLocalizedPrice
import next.smart.aijump.extension.dpToPx
import next.smart.aijump.extension.hide
import next.smart.aijump.extension.isMember
import next.smart.aijump.extension.isNotMember
import next.smart.aijump.extension.requireLoginThen
import next.smart.aijump.extension.setOnClickAction
import next.smart.aijump.extension.show
import next.smart.aijump.extension.showToast
import next.smart.aijump.extension.startActivityWithExtra
import next.smart.aijump.feature.view.dialog.RetryPayDialog
import next.smart.aijump.feature.vm.PurchaseViewModel
import next.smart.aijump.http.bean.ApiRespWechatOrder
import next.smart.aijump.http.bean.PurchaseItem
import next.smart.aijump.http.bean.PurchaseItems
import next.smart.aijump.http.bean.PurchaseMent
import next.smart.aijump.http.bean.PurchaseMultiItem
import next.smart.aijump.http.bean.PurchaseRecord
import next.smart.aijump.http.bean.map2WePayReq
import next.smart.aijump.manager.AccountStore
import next.smart.aijump.tools.BaseTools
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.WebTools
import next.smart.aijump.views.dialog.PayAgreeDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

/**
 * Callbacks from the retry dialog, both adapters and the agreement dialog all land on this
 * activity.
 */
class PurchaseCenterActivity : AbstractBaseActivity<ActivityPurchaseCenterBinding, PurchaseViewModel>(),
    RetryPayDialog.OnListener,
    PurchaseItemAdapter.OnListener,
    PaymentTypeAdapter.OnListener,
    PayAgreeDialog.OnListener {

    companion object

    private var selectedItem: PurchaseItem? = null
    /**
     * purchaseItem skips makeOrder while this is true.
     */
    private var purchasing = false

    /**
     * Each adapter is built once on first access, and the same instance serves initView (attaching
     * it to a list) and the observers that fill it. The retry dialog is only built the first time
     * a payment fails.
     */
    private val itemAdapterLazy = lazy { createItemAdapter() }
    private val paymentAdapterLazy = lazy { createPaymentAdapter() }
    private val retryDialogLazy = lazy { createRetryDialog() }

    /**
     * Bound to the main looper, so the Alipay result produced on a worker thread is handled on the
     * UI thread, where toasts and dialogs can be shown.
     */
    private val payHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // runAliPayTask tags its message with what = 1.
                1 -> {
                    // msg.obj holds the map returned by payV2.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // Only a resultStatus of exactly "9000" takes the first branch. A null status
                    // is compared as an empty string, so it falls to the toast-and-retry branch.
                    if (TextUtils.equals(resultStatus ?: "", "9000")) {
                        dismissLoading()
                        Toaster.showShort(R.string.z)
                        // This does not close the screen; the userRefreshed observer does that
                        // once the refresh finishes.
                        checkPaymentStatus()
                    } else {
                        dismissLoading()
                        Toaster.showShort(getString(R.string.y))
                        getRetryDialog().showIfHidden()
                    }
                }
            }
        }
    }

    override fun createBinding(): ActivityPurchaseCenterBinding {
        return ActivityPurchaseCenterBinding.inflate(layoutInflater)
    }

    override fun onAfterCreate() {
        // The result arrives through the purchaseItems observer registered in initListener.
        this.viewModel.getPurchaseItems(1)
    }

    override fun initView() {
        binding.let { b ->
            darkMode(false)
            b.back.setOnClickAction {
                finish()
            }
            b.subtitleText.setOnClickAction {
                startPurchaseFlow()
            }
            b.btnGetFreeTrial.setOnClickAction {
                startFreeTrial()
            }

            b.llRestorePurchase.setOnClickAction {
                restorePurchases()
            }
            b.firstList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            b.firstList.adapter = getItemAdapter()
            b.firstList.addItemDecoration(PurchaseItemDecoration())

            b.secondList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            b.secondList.adapter = getPaymentAdapter()
            b.secondList.addItemDecoration(GridItemDecoration())

            // The free-trial button is visible only when DataTools.isFreeTrial() is true.
            if (DataTools.isFreeTrial()) {
                b.btnGetFreeTrial.show()
            } else {
                b.btnGetFreeTrial.hide()
            }

            b.iconImage.apply {
                setOnClickAction {
                    // The selected state of iconImage is the agreement-accepted flag that
                    // startPurchaseFlow reads, so each tap toggles acceptance.
                    isSelected = !isSelected
                }
            }
            // Placeholder text until onItemClick replaces it with formatPrice.
            b.subtitleText.text = getString(R.string.x)
            setupAgreementText()

            // 注册EventBus
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
    }

    override fun createViewModel(): PurchaseViewModel {
        return ViewModelProvider(this).get(PurchaseViewModel::class.java)
    }

    // --- 用户协议 ---
    private fun setupAgreementText() {
        binding.apply {
            // The agreement line is visible only under isPayShowPage, but its spans are built in
            // both cases.
            if (DataTools.isPayShowPage()) {
                payTextAgreementView.show()
            } else {
                payTextAgreementView.hide()
            }
            val agreeText = getString(R.string.j)
            val privacyText = getString(R.string.C)
            // Both link texts are formatted into fullText so that applyKeywords can find them by
            // plain text search.
            val fullText = getString(R.string.r, agreeText, privacyText)
            val clickTextList = listOf<String>(agreeText, privacyText)
            val callbacks = listOf<View.OnClickListener>(
                View.OnClickListener { WebTools.openUserAgreement(this@PurchaseCenterActivity) },
                View.OnClickListener { WebTools.openPrivacyPolicy(this@PurchaseCenterActivity) }
            )
            val colors = listOf<Int>(Color.parseColor("#8755FF"), Color.parseColor("#8755FF"))
            applyKeywords(payTextAgreement, fullText, clickTextList, colors, callbacks)
        }
    }

    /**
     * Marks every occurrence of each keyword in fullText with a click span and a colour span. The
     * three lists are parallel by index. Example: with fullText "Read A and B" and keywords ["A",
     * "B"], spans cover 5..6 and 11..12.
     */
    private fun applyKeywords(
        textView: TextView,
        fullText: String,
        keywords: List<String>,
        colors: List<Int>,
        callbacks: List<View.OnClickListener>
    ) {
        // Mismatched list sizes return before any text is set, so the TextView keeps its old text.
        if (keywords.size != colors.size || keywords.size != callbacks.size) {
            return
        }

        val spannable = SpannableStringBuilder(fullText)

        for (i in keywords.indices) {
            val keyword = keywords[i]
            val color = colors[i]
            val callback = callbacks[i]

            // The search resumes after the end of the previous match, so overlapping occurrences
            // are not marked twice.
            var startIndex = 0
            while (startIndex < fullText.length) {
                val index = fullText.indexOf(keyword, startIndex)
                if (index == -1) break

                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            callback.onClick(widget)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Removes the default link underline; the colour comes from the
                            // separate ForegroundColorSpan.
                            ds.isUnderlineText = false
                        }
                    },
                    index,
                    index + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(
                    ForegroundColorSpan(color),
                    index,
                    index + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                startIndex = index + keyword.length
            }
        }

        textView.text = spannable
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Under isPayShowPage, the subtitle shows the price of the item at pos: localizePrice when it
     * is not empty, otherwise symbol followed by cost (for example symbol "¥" with cost 30 gives
     * "¥30"), inserted into R.string.q. Otherwise it shows the fixed R.string.x text.
     */
    private fun formatPrice(pos: Int): String {
        if (DataTools.isPayShowPage()) {
            // showPurchaseItems only ever adds PurchaseMultiItem entries.
            val item = getItemAdapter().getItem(pos)
            val price = if (TextUtils.isEmpty(item.data.localizePrice)) (item.data.symbol + item.data.cost).toString() else item.data.localizePrice ?: ""
            return getString(R.string.q, price)
        }
        return getString(R.string.x)
    }

    override fun initListener() {
        this.viewModel.let { vm ->
            vm.wechatOrder.observe(this) {
                launchWechatPay(it)
            }
            vm.aliPayOrder.observe(this) {
                launchAliPay(it.body)
            }
            vm.orderFailure.observe(this) {
                showOrderError(it)
            }
            vm.purchaseItems.observe(this) {
                showPurchaseItems(it)
            }
            vm.message.observe(this) {
                showMessage(it)
            }
            vm.loading.observe(this) {
                if (it) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
            vm.subscriptionState.observe(this) {
                handlePurchaseResult(it)
            }
            vm.restoreResult.observe(this) {
                handleRestoreResult(it)
            }
            vm.userRefreshed.observe(this) {
                handleLoginResult(it)
            }
        }
    }

    /**
     * A null or empty message falls back to the generic R.string.R text.
     */
    private fun showMessage(message: String?) {
        dismissLoading()
        if (TextUtils.isEmpty(message)) {
            Toaster.showShort(getString(R.string.R))
        } else {
            Toaster.showShort(message)
        }
    }

    private fun showOrderError(it: Boolean) {
        // Only true shows the error; false is ignored.
        if (it) {
            dismissLoading()
            Toaster.showShort(getString(R.string.Z))
        }
    }

    /**
     * Converts the order into an SDK request, stores its appid in AccountStore, registers that
     * appid, then sends the request. When WeChat is not installed it stops with a toast and hides
     * loading. A JSONException from the conversion is caught and shown as a toast. No payment
     * outcome is handled in this method.
     */
    private fun launchWechatPay(order: ApiRespWechatOrder) {
        try {
            showLoading()
            val req = order.map2WePayReq()
            val wechatAccount = order.appid
            AccountStore.setAccountId(wechatAccount)
            val app: IWXAPI = WXAPIFactory.createWXAPI(this, wechatAccount)
            app.registerApp(wechatAccount)
            if (!app.isWXAppInstalled) {
                dismissLoading()
                Toaster.showShort("当前设备未安装微信，请更换其他支付方式")
                return
            }
            app.sendReq(req)
        } catch (e: JSONException) {
            e.printStackTrace()
            dismissLoading()
            Toaster.showShort(getString(R.string.b0))
        }
    }

    private fun launchAliPay(payInfo: String) {
        showLoading()
        // payV2 blocks until the Alipay flow ends, so it must not run on the main thread; its
        // result comes back through payHandler.
        val task = Runnable { runAliPayTask(this, payInfo) }
        val thread = Thread(task)
        thread.start()
    }

    /**
     * Runs on the worker thread started by launchAliPay and hands the result map to payHandler.
     */
    private fun runAliPayTask(context: Activity, payInfo: String) {
        val payTask = PayTask(context)
        val result = payTask.payV2(payInfo, true)
        val message = Message()
        message.what = 1
        message.obj = result
        payHandler.sendMessage(message)
    }

    /**
     * Handles subscriptionState. On true it opens LoginActivity when BaseTools.isNotMember() is
     * false, posts PurchaseSuccess and closes the screen. On false it shows a toast and offers the
     * retry dialog.
     */
    private fun handlePurchaseResult(it: Boolean) {
        dismissLoading()
        if (it) {
            if (!BaseTools.isNotMember()) {
                startActivityWithExtra(LoginActivity::class.java)
            }
            // 发送购买成功事件
            EventBus.getDefault().post(PurchaseSuccess())
            finish()
        } else {
            showToast(getString(R.string.b0))
            getRetryDialog().showIfHidden()
        }
    }

    /**
     * On success it only posts RestorePurchaseSuccess and stays on this screen; on failure it
     * shows a toast.
     */
    private fun handleRestoreResult(it: Boolean) {
        dismissLoading()
        if (it) {
            // 发送恢复购买成功事件
            EventBus.getDefault().post(RestorePurchaseSuccess())
        } else {
            showToast(getString(R.string.e0))
        }
    }

    /**
     * Handles userRefreshed, the end point of both payment paths via checkPaymentStatus. It opens
     * LoginActivity when isMember() is true, then closes the screen whatever the value.
     */
    private fun handleLoginResult(it: Boolean) {
        dismissLoading()
        if (isMember()) {
            startActivityWithExtra(LoginActivity::class.java)
        }
        finish()
    }

    /**
     * Wraps each rechargeItem as a TYPE_HORIZONTAL entry. A null value only hides loading.
     */
    private fun showPurchaseItems(it: PurchaseItems?) {
        dismissLoading()
        it?.let { value ->
            val items = ArrayList<PurchaseMultiItem>()
            for (i in 0..<value.rechargeItem.size) {
                val item = value.rechargeItem[i]
                items.add(PurchaseMultiItem(TYPE_HORIZONTAL, item))
            }
            getItemAdapter().setList(items)
            if (!items.isEmpty()) {
                // Selecting the first item here fills the footer and subtitle without waiting for
                // a tap.
                onItemClick(0)
            }

            getPaymentAdapter().setList(it.paymentList.toMutableList())
            // The first payment type starts selected.
            getPaymentAdapter().selectedPosition = 0
        }
    }

    /**
     * Called by PayAgreeDialog. It marks the agreement accepted, then buys through
     * purchaseSelectedItem, which skips the agreement check that startPurchaseFlow would repeat.
     */
    override fun onConfirm() {
        binding.iconImage.isSelected = true
        purchaseSelectedItem()
    }

    /**
     * A tap on an item updates the selection, the footer (remark passed through
     * applyLocalizedPrice) and the subtitle price.
     */
    override fun onItemClick(position: Int) {
        getItemAdapter().selectedPosition = position
        val item = getItemAdapter().getItem(position)
        binding.footerText.text = applyLocalizedPrice(item.data.remark ?: "", item.data)
        binding.subtitleText.text = formatPrice(position)
    }

    /**
     * Only records the selection; getSelectedPaymentId reads it when an order is made.
     */
    override fun onItemClick(position: Int, payMent: PurchaseMent) {
        getPaymentAdapter().selectedPosition = position
    }

    /**
     * Retrying reruns the whole flow, including the login and agreement checks.
     */
    override fun onRetry() {
        startPurchaseFlow()
    }

    private fun getItemAdapter(): PurchaseItemAdapter {
        return itemAdapterLazy.value
    }

    private fun getPaymentAdapter(): PaymentTypeAdapter {
        return paymentAdapterLazy.value
    }

    private fun createItemAdapter(): PurchaseItemAdapter {
        return PurchaseItemAdapter(this)
    }

    private fun createPaymentAdapter(): PaymentTypeAdapter {
        return PaymentTypeAdapter(this)
    }

    private fun getRetryDialog(): RetryPayDialog {
        return retryDialogLazy.value
    }

    private fun createRetryDialog(): RetryPayDialog {
        return RetryPayDialog(this).apply { listener = this@PurchaseCenterActivity }
    }

    private fun getSelectedPaymentId(): Int {
        // Falls back to payment id 1 when no payment type is selected.
        return getPaymentAdapter().getSelectedItem()?.id ?: 1
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销EventBus
        EventBus.getDefault().unregister(this)
        // Drops any queued Alipay result so handleMessage does not run after the activity is
        // destroyed.
        payHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Delivered on the main thread. Success refreshes user info, just as an Alipay success does;
     * any other result only hides loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentResult(result: PayMentResult) {
        dismissLoading()
        if (result.isSuccess) {
            // 支付成功，刷新用户信息
            checkPaymentStatus()
        }
    }

    private fun startFreeTrial() {
        // Delegates to the view model; this method changes nothing on screen itself.
        viewModel.getFreeTrial()
    }

    private fun checkPaymentStatus() {
        viewModel.refreshUserInfo()
    }

    /**
     * The body runs only once requireLoginThen lets it through. Under isPayShowPage with the
     * agreement not accepted, it shows PayAgreeDialog instead of buying. Otherwise it orders the
     * selected item, and does nothing when no item is selected.
     */
    private fun startPurchaseFlow() {
        val activity = this
        requireLoginThen(this) {
            val selectedItem = getItemAdapter().getSelectedItem()
            if (binding.iconImage.isSelected.not() && DataTools.isPayShowPage()) {
                PayAgreeDialog(this, activity).showIfHidden()
            } else {
                if (selectedItem != null) {
                    this.selectedItem = selectedItem
                    purchaseItem(selectedItem)
                }
            }
        }
    }

    /**
     * Sends the item with the selected payment id. The reply comes back as wechatOrder or
     * aliPayOrder.
     */
    private fun purchaseItem(item: PurchaseItem) {
        if (!purchasing) {
            viewModel.makeOrder(item, getSelectedPaymentId())
        }
    }

    private fun purchaseSelectedItem() {
        val item = getItemAdapter().getSelectedItem()
        if (item != null) {
            selectedItem = item
            purchaseItem(item)
        }
    }

    private fun restorePurchases() {
        // No store purchase is kept on the device: the record names the app and the selected
        // product, and the server looks the user's purchases up by the signed-in account.
        val productId = getItemAdapter().getSelectedItem()?.productionIdentifier
        // Only packageName and productId are filled. productId is null when no item is selected.
        viewModel.tryRestorePurchase(
            PurchaseRecord(null, packageName, productId, null, null, null, null, null, null, null, null)
        )
    }

    /**
     * Spacing for the item list. The first item gets 19dp on the left, the last gets 14dp left and
     * 19dp right, and the others get 14dp left. With a single item, position 0 matches the first
     * branch, so it gets no right gap.
     */
    class PurchaseItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val adapter = parent.adapter
            adapter?.also {
                val position = parent.getChildAdapterPosition(view)
                val itemCount = adapter.itemCount

                // 为第一个item设置leftMargin
                if (position == 0) {
                    outRect.left = 19.dpToPx()
                } else if (position == itemCount - 1) {
                    outRect.left = 14.dpToPx() // 最后一个item的左间距
                    outRect.right = 19.dpToPx()
                } else {
                    // 其他item的间距
                    outRect.left = 14.dpToPx()
                }
            }
        }
    }

    /**
     * Only the second payment entry (position 1) gets a 28dp left gap. RecyclerView clears outRect
     * before each call, so every other entry gets no offset.
     */
    class GridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == 1) {
                // 设置左侧边距
                outRect.left = SizeUtils.dp2px(28F)
            }
        }
    }
}
