/*
 * Runs a guide flow in which three fragments share one container and only the current one is
 * shown. The view model drives the flow: step emissions switch the visible fragment, and the
 * loading flag shows or hides the progress indicator. When an order arrives, it is stored and
 * payment starts; a null order shows a failure toast. A successful purchase posts a
 * PurchaseSuccess event and closes the screen, and a failed one shows the same toast.
 */
package next.smart.aijump.feature.page

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import next.smart.aijump.R
import next.smart.aijump.base.AbstractBaseActivity
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.databinding.ActivityGuideBinding
import next.smart.aijump.event.PurchaseSuccess
import next.smart.aijump.extension.showToast
import next.smart.aijump.feature.component.GuideSimpleFragment
import next.smart.aijump.feature.component.GuideVideoFragment
import next.smart.aijump.feature.vm.GuideViewModel
import next.smart.aijump.http.bean.Order
import next.smart.aijump.http.bean.PurchaseItem
import org.greenrobot.eventbus.EventBus

class GuideActivity : AbstractBaseActivity<ActivityGuideBinding, GuideViewModel>() {

    private var order: Order? = null
    /**
     * This must be assigned before doneLiveData emits, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var purchaseItem: PurchaseItem

    /**
     * The list index is the step number: steps 0 and 1 are the simple pages and step 2 is the
     * video page.
     */
    private val fragments by lazy {
        listOf<AbstractFragment<*, *>>(
            GuideSimpleFragment.newInstance(0),
            GuideSimpleFragment.newInstance(1),
            GuideVideoFragment.newInstance()
        )
    }

    override fun createBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): GuideViewModel {
        return ViewModelProvider(this)[GuideViewModel::class.java]
    }

    override fun initView() {
        supportFragmentManager.beginTransaction().apply {
            // Fragments that are already added are skipped, because adding the same fragment twice
            // would throw.
            fragments.forEach { fragment ->
                if (!fragment.isAdded) {
                    add(binding.fragmentContainer.id, fragment)
                }
            }
        }.commitAllowingStateLoss()
        // Every fragment is added visible, so this call hides all of them except the first.
        showFragment(0)
    }

    override fun initListener() {
        viewModel.run {
            stepLiveData.observe(this@GuideActivity) { index ->
                showFragment(index)
            }
            doneLiveData.observe(this@GuideActivity) {
                onPurchaseItemReady(purchaseItem)
            }
            orderLiveData.observe(this@GuideActivity) { order ->
                onOrderReceived(order)
            }
            subscriptionState.observe(this@GuideActivity) {
                onPurchaseResult(it)
            }
            loading.observe(this@GuideActivity) {
                if (it) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
        }
    }

    /**
     * Hidden fragments stay added and keep their state; a step outside 0..2 hides all of them.
     * commitAllowingStateLoss commits even after the state has been saved, where commit() would
     * throw, but the change may be lost on restore.
     */
    fun showFragment(step: Int) {
        supportFragmentManager
            .beginTransaction()
            .apply {
                fragments.forEachIndexed { index, fragment ->
                    if (step == index) {
                        show(fragment)
                    } else {
                        hide(fragment)
                    }
                }
            }
            .commitAllowingStateLoss()
    }

    private fun onPurchaseItemReady(purchaseItem: PurchaseItem) {

    }

    /**
     * A null order means fetching the order failed, so the loading indicator is dismissed before
     * the toast is shown.
     */
    fun onOrderReceived(order: Order?) {
        if (order != null) {
            this.order = order
            // 准备服务器订单
            tryGPay(order)
        } else {
            dismissLoading()
            // 如果获取订单失败
            showToast(getString(R.string.purchase_failed))
        }
    }

    /**
     * The loading indicator is dismissed whatever the result. On failure, the guide stays open so
     * the user can try again.
     */
    private fun onPurchaseResult(result: Boolean) {
        dismissLoading()
        // 购买结果
        if (result) {
            // 购买成功
            EventBus.getDefault().post(PurchaseSuccess())
            finish()
        } else {
            showToast(getString(R.string.purchase_failed))
        }
    }

    fun tryGPay(order: Order) {
        lifecycleScope.launch {
            showLoading()
        }
    }
}
