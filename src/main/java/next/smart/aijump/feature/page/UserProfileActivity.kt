/*
 * Displays a user's profile and lets it be edited. On creation it asks UserViewModel for the user
 * info, and observers registered in initListener render that info, toggle the loading indicator
 * and report failed saves. Tapping the avatar, birthday or name row opens an image picker, a
 * birthday dialog or a name dialog, and the activity is the listener for both dialogs. Each chosen
 * value goes to the view model as a UserProfileInfo with just one field set. The last info
 * received is cached in userInfo, which the name dialog reads to prefill its text.
 */
package next.smart.aijump.feature.page

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import next.smart.aijump.R
import next.smart.aijump.base.AbstractBaseActivity
import next.smart.aijump.databinding.ActivityUserProfileBinding
import next.smart.aijump.extension.getStringRes
import next.smart.aijump.extension.setOnClickAction
import next.smart.aijump.feature.view.dialog.ChooseBirthdayDialog
import next.smart.aijump.feature.view.dialog.EditNameDialog
import next.smart.aijump.feature.vm.UserViewModel
import next.smart.aijump.http.bean.UserInfo
import next.smart.aijump.http.bean.UserProfileInfo
import next.smart.aijump.tools.DateTools
import next.smart.aijump.tools.IOTools

class UserProfileActivity : AbstractBaseActivity<ActivityUserProfileBinding, UserViewModel>(),
    EditNameDialog.OnListener, ChooseBirthdayDialog.OnListener {

    /**
     * Built on first use, passing this activity for both constructor arguments; it is dismissed in
     * onDestroy.
     */
    private val editNameDialog by lazy {
        EditNameDialog(
            this, this
        )
    }

    /**
     * Built the same way; showUserInfo closes it and restores its selection from the loaded
     * birthday, so reopening it starts at the saved date.
     */
    private val birthdayDialog by lazy {
        ChooseBirthdayDialog(
            this, this
        )
    }
    /**
     * Set only by showUserInfo: null until the first userInfoLiveData value has arrived.
     */
    var userInfo: UserInfo? = null
    /**
     * Matched in onActivityResult to pick out the avatar picker's result from other results.
     */
    private val mImagePickRequestCode = 8061

    override fun createBinding() = ActivityUserProfileBinding.inflate(layoutInflater)

    override fun createViewModel() = ViewModelProvider(this).get(UserViewModel::class.java)

    /**
     * Starts the fetch; the result reaches showUserInfo through the userInfoLiveData observer
     * registered in initListener.
     */
    override fun onAfterCreate() {
        viewModel.getUserInfo()

    }

    override fun initView() {

        binding.back.setOnClickAction {
            onBackPressed()
        }
        binding.llAvatar.setOnClickAction {
            pickAvatarImage()
        }
        binding.llBirthday.setOnClickAction {
            showBirthdayDialog()
        }
        binding.llName.setOnClickAction {
            showNameDialog()
        }
    }

    override fun initListener() {
        viewModel.loadingLiveData.observe(this) { loading ->
            if (loading == true) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        viewModel.userInfoLiveData.observe(this) { userInfo ->
            // A failed fetch posts null: only the loading indicator is closed.
            if (userInfo != null) showUserInfo(userInfo) else dismissLoading()
        }
        // A false result shows an error toast; a true result only closes the loading indicator.
        viewModel.updateResultLiveData.observe(this) { success ->
            showSaveResult(success)
        }
    }

    private fun showNameDialog() {
        // Prefills the dialog with the cached name, or leaves it empty when no info has loaded
        // yet.
        editNameDialog.setNameText(userInfo?.name ?: "")
        editNameDialog.showIfHidden()
    }

    private fun pickAvatarImage() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK)
        photoPickerIntent.type = "image/*"
        this.startActivityForResult(photoPickerIntent, mImagePickRequestCode)
    }

    private fun showBirthdayDialog() {
        birthdayDialog.showIfHidden()
    }

    /**
     * Caches the info for showNameDialog, then renders it. When the birthday string can't be
     * parsed, the dialog selection and the date text keep their previous state.
     */
    private fun showUserInfo(userInfo: UserInfo) {
        dismissLoading()
        this.userInfo = userInfo
        birthdayDialog.dismiss()
        var birthday = userInfo.birthday ?: ""
        val dateInfo = DateTools.parseDateInfo(birthday)
        if (dateInfo != null) {
            val year: Int = dateInfo.year
            val month: Int = dateInfo.month
            val date: Int = dateInfo.date
            birthdayDialog.restoreSelection(year, month, date)
            val sb = StringBuilder()
            // Pads the year to four digits and the month and day to two, so year 2024, month 3,
            // day 7 becomes 2024/03/07.
            sb.append(String.format("%04d", year)).append("/")
                .append(String.format("%02d", month)).append("/")
                .append(String.format("%02d", date))
            binding.nameText.text = sb.toString()
        }
        // A null header loads an empty string, which leaves the placeholder drawable showing.
        Glide.with(this).load(userInfo.header ?: "").placeholder(R.drawable.p).into(binding.avatarImage)
        binding.emailText.text = userInfo.name
    }

    private fun showSaveResult(success: Boolean) {
        dismissLoading()
        if (!success) {
            Toaster.show(getStringRes(R.string.h0))
        }
    }

    override fun onDateChosen(date: Date) {
        val result = DateTools.formatYearMonthDay(date)
        // Joins the first three parts returned by DateTools with no separator, and that joined
        // string becomes the birthday value.
        val strResult = result[0] + result[1] + result[2]
        // Sets only birthday, so the other UserProfileInfo fields keep their defaults.
        viewModel.tryUpdateUserInfo(
            UserProfileInfo(
                birthday = strResult
            )
        )
    }

    override fun onNameConfirmed(name: String) {
        viewModel.tryUpdateUserInfo(
            UserProfileInfo(
                nickname = name
            )
        )
    }

    override fun onCancel() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled picks, other request codes and results without a URI are ignored.
        if (requestCode == mImagePickRequestCode && resultCode == Activity.RESULT_OK &&
            intent != null
        ) {
            val selectedImage = intent.data
            if (selectedImage != null) {
                handleSelectedImage(selectedImage)
            }
        }
    }

    private fun handleSelectedImage(selectedImage: Uri) {
        // Copying the picked content runs on the IO dispatcher inside lifecycleScope, so it is
        // cancelled if the activity is destroyed first; the update call is made from that IO
        // context too.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val avatarFile = IOTools.copyUriToFile(this@UserProfileActivity, selectedImage)
                if (avatarFile != null) {
                    viewModel.tryUpdateUserInfo(
                        UserProfileInfo(
                            avatarFilePath = avatarFile.absolutePath
                        )
                    )
                } else {
                    // A null file means the copy produced nothing, so the user gets a toast and no
                    // update is sent.
                    Toaster.show(getStringRes(R.string.i0))
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        editNameDialog.dismiss()
    }
}
