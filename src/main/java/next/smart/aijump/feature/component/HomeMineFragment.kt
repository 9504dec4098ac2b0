/*
 * Runs the profile tab, showing the user's name, id, avatar and membership state, and offers
 * purchase, customer service, policy pages, cache clearing, logout and a stored on/off setting.
 * User actions call CommonViewModel methods, and the results return through four LiveData
 * observers registered in initListener. Those observers update views, hide the loading indicator
 * and, after a logout, end the process. User info is refreshed on first view creation, on every
 * resume and whenever the fragment is shown again after being hidden, and each arrival switches
 * the login-dependent views again.
 */
package next.smart.aijump.feature.component

import android.content.Intent
import android.os.Process
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import next.smart.aijump.R
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.databinding.FragmentHomeMineBinding
import next.smart.aijump.extension.getStringRes
import next.smart.aijump.extension.hide
import next.smart.aijump.extension.isNotMember
import next.smart.aijump.extension.openCustomerService
import next.smart.aijump.extension.setOnClickAction
import next.smart.aijump.extension.show
import next.smart.aijump.extension.showToast
import next.smart.aijump.extension.startActivityWithExtra
import next.smart.aijump.feature.page.LoginActivity
import next.smart.aijump.feature.page.PurchaseCenterActivity
import next.smart.aijump.feature.page.UserProfileActivity
import next.smart.aijump.feature.view.dialog.ConfirmationDialog
import next.smart.aijump.feature.vm.CommonViewModel
import next.smart.aijump.http.bean.UserInfo
import next.smart.aijump.tools.BaseTools
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.DateTools
import next.smart.aijump.tools.WebTools

class HomeMineFragment : AbstractFragment<FragmentHomeMineBinding, CommonViewModel>() {

    override fun createBinding(): FragmentHomeMineBinding {
        return FragmentHomeMineBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CommonViewModel {
        return ViewModelProvider(this)[CommonViewModel::class.java]
    }

    override fun onAfterViewCreated() {
        // Starts the first refresh; the answer reaches showUserInfo through the userInfo observer,
        // not as a return value.
        viewModel.refreshUserInfo()
    }

    companion object {
        fun newInstance(): HomeMineFragment {
            return HomeMineFragment()
        }
    }

    override fun initView() {
        // Restores the icon's selected state from the stored flag so it matches what toggleSetting
        // last saved.
        binding.iconImage.isSelected = DataTools.isKeepAppHealth()
        binding.linearFooter.setOnClickAction {
            // Goes by the return value. When isNotMember() is false, the tap opens LoginActivity;
            // when it is true, it opens UserProfileActivity. updateLoginState uses the same test.
            if (!BaseTools.isNotMember()) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), UserProfileActivity::class.java))
            }
        }
        // menuItem2 and menuItem6 both open the purchase center, and showUserInfo makes only one
        // of them visible, depending on isVip.
        binding.menuItem2.setOnClickListener {
            openPurchaseCenter()
        }

        binding.menuItem6.setOnClickListener {
            openPurchaseCenter()
        }

        binding.menuItem1.setOnClickListener {
            toggleSetting()
        }
        binding.menuItem4.setOnClickListener {
            WebTools.openCustomerService(requireContext())
        }
        binding.menuItem7.setOnClickListener {
            WebTools.openPrivacyPolicy(requireContext())
        }
        binding.menuItem8.setOnClickListener {
            WebTools.openUserAgreement(requireContext())
        }
        binding.menuItem3.setOnClickListener {
            showClearCacheDialog()
        }
        binding.menuItem5.setOnClickListener {
            showLogoutDialog()
        }
        // Fills the version label once, when the view is set up, from BaseTools.versionName
        // through the version_format string.
        binding.textView1.text = getString(R.string.version_format,BaseTools.versionName)

    }

    fun openPurchaseCenter() {
        // activity?.let makes a tap that lands after the fragment is detached do nothing instead
        // of throwing.
        activity?.let { it.startActivityWithExtra(PurchaseCenterActivity::class.java) }
    }

    fun showClearCacheDialog() {
        val dialog = ConfirmationDialog(
            requireContext(),
            getString(R.string.clear_cache_confirm),
            object : ConfirmationDialog.OnConfirmationListener {
                override fun onConfirm() {
                    // Confirming only starts the view model's clearCache; success or failure comes
                    // back later through clearCacheResult to onClearCacheResult.
                    clearCache()
                }

                // Left empty, so declining changes no state.
                override fun onCancel() {}
            })
        dialog.setConfirmText(getStringRes(R.string.dialog_confirm))
        dialog.setCancelText(getStringRes(R.string.dialog_cancel))
        dialog.showIfHidden()
    }

    fun showLogoutDialog() {
        val dialog = ConfirmationDialog(
            requireContext(),
            getString(R.string.logout_confirm),
            object : ConfirmationDialog.OnConfirmationListener {
                override fun onConfirm() {
                    // The outcome returns through logoutResult to onLogoutResult, which decides
                    // whether the process ends.
                    performLogout()
                }

                override fun onCancel() {}
            })
        dialog.setConfirmText(getStringRes(R.string.dialog_confirm))
        dialog.setCancelText(getStringRes(R.string.dialog_cancel))
        dialog.showIfHidden()
    }

    fun clearCache() {
        viewModel.clearCache()
    }

    fun performLogout() {
        viewModel.logoutAccount()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment toggled with hide and show gets no new onResume, so the info is refreshed
        // here whenever it becomes visible again.
        if (!hidden) {
            viewModel.refreshUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshUserInfo()
        // Sets the views from the current login state right away, before the refreshed info
        // arrives; showUserInfo runs it again afterwards.
        updateLoginState()
    }

    // Switches between the login entry and the user info / log out views
    fun updateLoginState() {
        if (!BaseTools.isNotMember()) {
            binding.menuItem5.hide()
            binding.textView2.show()
            binding.linearLayout1.hide()
        } else {
            binding.menuItem5.show()
            binding.textView2.hide()
            binding.linearLayout1.show()
        }
    }

    override fun initListener() {
        // Each observer is tied to the fragment's lifecycle, so LiveData delivers values only
        // while the fragment is at least started.
        viewModel.loading.observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        viewModel.userInfo.observe(this) {
            showUserInfo(it)
        }
        viewModel.logoutResult.observe(this) {
            onLogoutResult(it)
        }
        viewModel.clearCacheResult.observe(this) {
            onClearCacheResult(it)
        }
    }

    private fun showUserInfo(info: UserInfo) {
        // Dismisses loading here too, so the arrival of user info ends the indicator even if the
        // loading value has not changed.
        dismissLoading()
        updateLoginState()
        binding.textView4.text = info.name
        binding.textView3.text = getString(R.string.user_id_format, info.id.toString())
        // The header URL is loaded only when isNotMember() is true and header is non-null.
        // Otherwise an empty string is loaded and the default_avatar placeholder stays.
        Glide.with(this).load(if (BaseTools.isNotMember()) info.header ?: "" else "")
            .placeholder(R.drawable.default_avatar).into(binding.avatarView)
        // Only isVip equal to 1 counts as VIP and shows the expiry from etm, formatted as
        // year/month/day with slashes. Any other value shows the purchase item menuItem2 instead.
        if (info.isVip==1){
            binding.menuItem6.visibility=View.VISIBLE
            binding.menuItem2.visibility=View.GONE
            binding.textView5.text=getString(R.string.vip_expire_format, DateTools.formatMillis(info.etm,"yyyy/MM/dd"))
        }else{
            binding.menuItem6.visibility=View.GONE
            binding.menuItem2.visibility=View.VISIBLE
        }
    }

    fun onLogoutResult(result: Boolean) {
        dismissLoading()
        if (result) {
            // Stored login data is cleared before the process is killed, since afterwards nothing
            // more runs. Success therefore ends the app rather than returning to a screen.
            DataTools.logout()
            Process.killProcess(Process.myPid())
        } else {
            showToast(getString(R.string.logout_failed))
        }
    }


    fun onClearCacheResult(result: Boolean) {
        dismissLoading()
        if (result) {
            // Success also clears the stored third-party auth account, hides menuItem5 (the item
            // that opens the logout dialog) and puts back the default avatar.
            DataTools.clearThirdAuthAccount()
            binding.menuItem5.visibility = View.GONE
            Glide.with(this).load(R.drawable.default_avatar).placeholder(R.drawable.default_avatar)
                .into(binding.avatarView)
        } else {
            // A failure here goes to Toaster directly, while a logout failure goes through
            // showToast.
            Toaster.show(getStringRes(R.string.clear_cache_failed))
        }
    }

    fun toggleSetting() {
        // Flips the current state, so unselected becomes selected and the reverse. The new state
        // is saved so that initView restores it next time.
        val selected = !binding.iconImage.isSelected
        binding.iconImage.isSelected = selected
        DataTools.setKeepAppHealth(selected)
    }
}
