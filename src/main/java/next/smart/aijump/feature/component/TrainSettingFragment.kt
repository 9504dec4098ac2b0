/*
 * Lets the user choose a training target for one sport and then starts the workout. newInstance
 * stores the sport code and the target mode (1001 time, 1002 count, 1003 none). initView reads
 * them, sets visibility by mode, and loads that sport's stored target, sets and rest. The plus and
 * minus buttons change the target in fixed steps and save it per sport, while TrainSettingDialog
 * reports sets and rest through onConfirm and onReset. Tapping start runs a business check, then
 * the camera and microphone check, then the new-user guide, before startSport builds a SportConfig
 * and opens CustomSportActivity; if the guide opens, the start resumes on the FinishNewUserGuide
 * event.
 */
package next.smart.aijump.feature.component

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dravitro.vision.detect.data.bean.SportConfig

import next.smart.aijump.R
import next.smart.aijump.base.AbstractFragment
import next.smart.aijump.databinding.FragmentTrainSettingBinding
import next.smart.aijump.event.FinishNewUserGuide
import next.smart.aijump.extension.fromSportCode
import next.smart.aijump.extension.formatDuration
import next.smart.aijump.extension.getStringRes
import next.smart.aijump.extension.runIfAllowed
import next.smart.aijump.extension.showToast
import next.smart.aijump.extension.startActivityWithExtra
import next.smart.aijump.extension.toSportMode
import next.smart.aijump.feature.page.CustomSportActivity
import next.smart.aijump.feature.page.NewUserGuideActiivty
import next.smart.aijump.feature.view.dialog.ConfirmationDialog
import next.smart.aijump.feature.view.dialog.TrainSettingDialog
import next.smart.aijump.feature.vm.TrainSettingViewModel
import next.smart.aijump.tools.DataTools
import next.smart.aijump.tools.SportDataTools.HulaHoop
import next.smart.aijump.tools.SportDataTools.JumpRope
import next.smart.aijump.tools.SportDataTools.MartchInPlace
import next.smart.aijump.tools.SportDataTools.StartJump

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 训练设置页
 */
class TrainSettingFragment : AbstractFragment<FragmentTrainSettingBinding, TrainSettingViewModel>(),
    TrainSettingDialog.OnListener {
    //训练类型：1001 时长目标，1002 次数目标，1003 不设目标
    private var type: Int = 1001
    //运动类型：8001 跳绳，8002 呼啦圈，8003 原地踏步，8004 开合跳
    private var sportType: Int = 8001
    //目标时长（秒）
    private var timeValue: Int = 0
    //目标次数
    private var countValue: Int = 0
    //组数
    private var setCount: Int = TrainSettingDialog.getCountStart()
    //组间休息（秒）
    private var restSeconds: Int = TrainSettingDialog.getTimeStart()
    /**
     * Created on the first tap of titleText with the sportType and type current at that moment,
     * then reused; it reports back through onConfirm and onReset.
     */
    private lateinit var trainSettingDialog: TrainSettingDialog

    companion object {
        /**
         * Only the two codes are passed, under the keys initView reads; target values, sets and
         * rest come from the per-sport stored settings, not from the arguments.
         */
        fun newInstance(
            sportType: Int,
            type: Int,
        ): TrainSettingFragment {
            val fragment = TrainSettingFragment()
            val args = Bundle()
            args.putInt("extra_type", type)
            args.putInt("extra_sport_type", sportType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(): FragmentTrainSettingBinding {
        return FragmentTrainSettingBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): TrainSettingViewModel {
        return ViewModelProvider(this)[TrainSettingViewModel::class.java]
    }

    //初始化呼啦圈
    private fun loadHulaHoopSettings() {
        // Mode 1002 fills countValue and mode 1001 fills timeValue from the sport's stored
        // settings, each with its own stored sets-and-rest pair. Mode 1003 matches no branch, so
        // the fields keep their defaults. The other three loaders have the same shape for their
        // sport.
        when (type) {
            1002 -> {
                countValue = HulaHoop.Count.getCountSetting()
                binding.valueText1.text = HulaHoop.Count.getCountSetting().toString()

                // The pair is read as (sets, rest); updateValueText shows them only when both are
                // positive.
                val (sets, rest) = HulaHoop.Count.getCountAndRest()
                setCount = sets
                restSeconds = rest
                updateValueText()
            }

            1001 -> {
                timeValue = HulaHoop.Time.getCountdownSec()
                binding.valueText1.text = HulaHoop.Time.getCountdownSec().formatDuration()

                val (sets, rest) = HulaHoop.Time.getCountAndReset()
                setCount = sets
                restSeconds = rest
                updateValueText()
            }
        }
    }

    //初始化跳绳运动
    private fun loadJumpRopeSettings() {
        when (type) {
            1002 -> {
                countValue = JumpRope.Count.getCountSetting()
                binding.valueText1.text = JumpRope.Count.getCountSetting().toString()

                val (sets, rest) = JumpRope.Count.getCountAndRest()
                setCount = sets
                restSeconds = rest
                updateValueText()
            }

            1001 -> {
                timeValue = JumpRope.Time.getCountdownSec()
                binding.valueText1.text = JumpRope.Time.getCountdownSec().formatDuration()

                val (sets, rest) = JumpRope.Time.getCountAndReset()
                setCount = sets
                restSeconds = rest
                updateValueText()
            }
        }
    }

    //初始化原地踏步
    private fun loadMarchInPlaceSettings() {
        when (type) {
            1002 -> {
                countValue = MartchInPlace.Count.getCountSetting()
                binding.valueText1.text = MartchInPlace.Count.getCountSetting().toString()

                val (sets, rest) = MartchInPlace.Count.getCountAndRest()
                setCount = sets
                restSeconds = rest
                updateValueText()
            }

            1001 -> {
                timeValue = MartchInPlace.Time.getCountdownSec()
                binding.valueText1.text = MartchInPlace.Time.getCountdownSec().formatDuration()

                val (sets, rest) = MartchInPlace.Time.getCountAndReset()
                setCount = sets
                restSeconds = rest
                updateValueText()
            }
        }
    }

    //初始化开合跳
    private fun loadStartJumpSettings() {
        when (type) {
            1002 -> {
                countValue = StartJump.Count.getCountSetting()
                binding.valueText1.text = StartJump.Count.getCountSetting().toString()

                val (sets, rest) = StartJump.Count.getCountAndRest()
                setCount = sets
                restSeconds = rest
                updateValueText()
            }

            1001 -> {
                timeValue = StartJump.Time.getCountdownSec()
                binding.valueText1.text = StartJump.Time.getCountdownSec().formatDuration()

                val (sets, rest) = StartJump.Time.getCountAndReset()
                setCount = sets
                restSeconds = rest
                updateValueText()
            }
        }
    }

    override fun initView() {
        // Registration lets onFinishNewUserGuide resume a start that was sent to the guide; it is
        // balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // 获取传递过来的 type
        arguments?.let {
            type = it.getInt("extra_type")
            sportType = it.getInt("extra_sport_type")

            // This only sets visibility and a placeholder text from the still-zero fields. The
            // per-sport loader below then overwrites valueText1, the set count and the rest for
            // modes 1001 and 1002. Mode 1003 has no loader branch, so it keeps both defaults.
            when (type) {
                1001 -> {
                    binding.valueText2.visibility = View.GONE
                    binding.valueText1.text = formatTime(timeValue)
                    binding.linearLayout1.visibility = View.VISIBLE
                    binding.linearLayout2.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                }

                1002 -> {
                    binding.valueText1.text = countValue.toString()
                    binding.valueText2.visibility = View.GONE
                    binding.linearLayout1.visibility = View.VISIBLE
                    binding.linearLayout2.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                }

                1003 -> {
                    binding.valueText2.visibility = View.VISIBLE
                    binding.linearLayout1.visibility = View.GONE
                    binding.linearLayout2.visibility = View.VISIBLE
                    binding.titleText.visibility = View.INVISIBLE
                }
            }

            // Any unknown sport code falls back to the jump-rope settings for display.
            when (sportType) {
                //跳绳
                8001 -> {
                    loadJumpRopeSettings()
                }

                //呼啦圈
                8002 -> {
                    loadHulaHoopSettings()
                }

                //原地踏步
                8003 -> {
                    loadMarchInPlaceSettings()
                }

                //开合跳
                8004 -> {
                    loadStartJumpSettings()
                }

                else -> {
                    loadJumpRopeSettings()
                }
            }

        }
        //点击增加
        binding.iconImage1.setOnClickListener {
            increaseTarget()
        }

        //点击减少
        binding.iconImage2.setOnClickListener {
            decreaseTarget()
        }

        //点击设置
        binding.titleText.setOnClickListener {
            showSettingDialog()
        }

        //点击开始
        binding.subtitleText.setOnClickListener { checkBusinessThenStart() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 新手引导页完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishNewUserGuide(event: FinishNewUserGuide) {
        // This is the second half of the start flow when the guide was opened from
        // checkUserGuideThenStart. All three tabs are subscribed, so only the tab on show starts.
        if (!isHidden) {
            startSport()
        }
    }

    //业务校验通过后再开始
    private fun checkBusinessThenStart() {
        // Each step calls the next only when it passes: runIfAllowed, then
        // checkPermissionsAndStart, then checkUserGuideThenStart, then startSport.
        runIfAllowed(requireContext()) { checkPermissionsAndStart() }
    }

    //检验权限
    private fun checkPermissionsAndStart() {
        // Both camera and microphone must be granted; if either is missing, the user first sees a
        // confirmation dialog, and the system request follows only on confirm.
        if (!XXPermissions.isGranted(
                requireContext(),
                Permission.CAMERA,
                Permission.RECORD_AUDIO
            )
        ) {
            showConfirmationDialog()
        } else {
            checkUserGuideThenStart()
        }
    }

    /**
     * 检查新手引导
     */
    private fun checkUserGuideThenStart() {
        // When DataTools returns true, the start is deferred: the guide activity opens and
        // startSport runs later from onFinishNewUserGuide. UserGuideFragment clears this flag on
        // its last page.
        if (DataTools.isUserGuideShown()) {
            activity?.startActivityWithExtra(NewUserGuideActiivty::class.java)
        } else {
            startSport()
        }
    }

    //开始运动
    private fun startSport() {
        // Zeroes the goals that do not belong to the mode, so SportConfig carries only one target.
        // For example, mode 1001 with timeValue 120 and an older countValue 300 sends 120 seconds
        // and count 0. Mode 1003 also zeroes sets and rest.
        when (type) {
            1001 -> {
                countValue = 0
            }

            1002 -> {
                timeValue = 0
            }

            1003 -> {
                timeValue = 0
                countValue = 0
                restSeconds = 0
                setCount = 0
            }
        }

        CustomSportActivity.start(
            requireContext(), SportConfig(
                sportType.fromSportCode(),
                type.toSportMode(),
                timeValue,
                countValue,
                setCount,
                restSeconds
            )
        )
    }

    //显示确认对话框
    private fun showConfirmationDialog() {
        // onCancel is empty, so cancelling ends the start flow with no message.
        val dialog = ConfirmationDialog(
            requireContext(),
            getString(R.string.d0),
            object : ConfirmationDialog.OnConfirmationListener {
                override fun onConfirm() {
                    requestPermissions()
                }

                override fun onCancel() {
                }
            }
        )
        // 自定义按钮文字
        dialog.setConfirmText(getString(R.string.g)) // 确认按钮文字
        dialog.setCancelText(getString(R.string.a)) // 取消按钮文字
        dialog.showIfHidden()
    }

    //请求权限
    private fun requestPermissions() {
        XXPermissions.with(requireContext()).permission(
            Permission.CAMERA,
            Permission.RECORD_AUDIO
        ).request(object : OnPermissionCallback {
            override fun onDenied(
                permissions: List<String>,
                doNotAskAgain: Boolean,
            ) {
                super.onDenied(permissions, doNotAskAgain)
                // With doNotAskAgain the system prompt will not appear again, so the app's
                // permission settings page opens; otherwise a toast is shown and the flow stops.
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(requireContext(), permissions)
                } else {
                    showToast(getStringRes(R.string.c0))
                }
            }

            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // A partial grant is treated like a denial; only when both are granted does the
                // flow go on to the guide check.
                if (allGranted) {
                    checkUserGuideThenStart()
                } else {
                    showToast(getStringRes(R.string.c0))
                }
            }
        })
    }

    // 更新
    private fun updateValueText() {
        // For example, 3 sets with 30 seconds of rest are shown through R.string.u; a zero in
        // either value shows R.string.H instead.
        if (setCount > 0 && restSeconds > 0) {
            binding.titleText.text = getString(R.string.u, setCount, restSeconds)
        } else {
            binding.titleText.text = getStringRes(R.string.H)
        }
    }

    private fun showSettingDialog() {
        // Built once per fragment, so the dialog keeps the sportType and type it was created with.
        if (!::trainSettingDialog.isInitialized) {
            trainSettingDialog = TrainSettingDialog(requireActivity(), sportType, type, this)
        }
        trainSettingDialog.show()
    }

    // 增加目标值
    private fun increaseTarget() {
        // Count mode steps by 50 up to 1000; every other mode, 1003 included, steps the time by 30
        // seconds up to 600. For example, 950 becomes 1000, and at 1000 a tap does nothing because
        // 1050 > 1000. Each accepted change is saved at once.
        if (type == 1002) {
            if (countValue + 50 <= 1000) {
                countValue += 50
                binding.valueText1.text = "$countValue"
                updateCountData(countValue)
            }
        } else {
            if (timeValue + 30 <= 10 * 60) {
                timeValue += 30
                binding.valueText1.text = formatTime(timeValue)
                updateTimeData(timeValue)
            }
        }
    }

    // 减少目标值
    private fun decreaseTarget() {
        // The lower bounds are 50 for count and 30 seconds for time. For example, 100 goes to 50
        // and then stays there. A stored value below the bound, such as 0, cannot be lowered.
        if (type == 1002) {
            if (countValue - 50 >= 50) {
                countValue -= 50
                binding.valueText1.text = "$countValue"
                updateCountData(countValue)
            }
        } else {
            if (timeValue - 30 >= 30) {
                timeValue -= 30
                binding.valueText1.text = formatTime(timeValue)
                updateTimeData(timeValue)
            }
        }
    }

    // 保存目标次数
    private fun updateCountData(count: Int) {
        // Saves under the current sport; codes other than 8001–8004 are not saved.
        when (sportType) {
            8001 -> {
                JumpRope.Count.setCountSetting(count)
            }

            8002 -> {
                HulaHoop.Count.setCountSetting(count)
            }

            8003 -> {
                MartchInPlace.Count.setCountSetting(count)
            }

            8004 -> {
                StartJump.Count.setCountSetting(count)
            }
        }
    }

    // 保存目标时长
    private fun updateTimeData(countdown: Int) {
        // Uses the same sport mapping as updateCountData, with the countdown in seconds.
        when (sportType) {
            8001 -> {
                JumpRope.Time.setCountdownSec(countdown)
            }

            8002 -> {
                HulaHoop.Time.setCountdownSec(countdown)
            }

            8003 -> {
                MartchInPlace.Time.setCountdownSec(countdown)
            }

            8004 -> {
                StartJump.Time.setCountdownSec(countdown)
            }
        }
    }

    // 格式化时间
    private fun formatTime(totalSeconds: Int): String {
        // For example, 3725 s gives 1 h, 2 min and 5 s, shown as "01:02:05"; 600 s has no hours
        // and gives "10:00".
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return if (hours > 0) {
            "%02d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%02d:%02d".format(minutes, seconds)
        }
    }

    /**
     * Updates only the in-memory sets and rest and refreshes the title; this fragment does not
     * save them, so a new initView reads the stored pair again.
     */
    override fun onConfirm(count: Int, rest: Int) {
        setCount = count
        restSeconds = rest
        updateValueText()
    }

    /**
     * Handled the same way as onConfirm.
     */
    override fun onReset(count: Int, rest: Int) {
        setCount = count
        restSeconds = rest
        updateValueText()
    }
}
