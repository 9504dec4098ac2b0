/*
 * Shows the setup screen for one exercise type, passed in as "extra_type", with three tabs, each
 * backed by a TrainSettingFragment built for that type. initView reads the type, picks the header
 * icon and places an overlay icon once the header has been measured. It then wires the tab clicks
 * and opens tab 0. switchTab keeps three things in step by index: the visible fragment, the
 * indicator background and the highlighted tab group.
 */
package next.smart.aijump.feature.page

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.drake.statusbar.darkMode
import next.smart.aijump.R
import next.smart.aijump.base.AbstractBaseActivity
import next.smart.aijump.databinding.ActivityTrainStartSetBinding
import next.smart.aijump.feature.component.TrainSettingFragment
import next.smart.aijump.feature.vm.CommonViewModel

/**
 * 训练设置Activity
 * 用于显示具体运动训练的设置选项（时间/次数/自由）
 */
class TraninStartSetActivity : AbstractBaseActivity<ActivityTrainStartSetBinding, CommonViewModel>() {

    /**
     * 当前运动类型
     */
    private var currentType = 8001

    companion object {

        /**
         * 启动训练设置Activity
         * @param context 上下文
         * @param type 运动类型
         */
        fun start(context: Context,type: Int){
            // The type goes in as the "extra_type" int extra, which initView reads back with 8001
            // as the default.
            context.startActivity(Intent(context, TraninStartSetActivity::class.java).run {
                putExtra("extra_type", type)
            })
        }
    }

    override fun createBinding() = ActivityTrainStartSetBinding.inflate(layoutInflater)

    override fun createViewModel() = ViewModelProvider(this)[CommonViewModel::class.java]

    /**
     * Tab按钮组列表
     */
    private var tabGroups = mutableListOf<ViewGroup>()

    /**
     * 延迟初始化Fragment列表
     */
    private val fragments: List<TrainSettingFragment> by lazy {
        // The list is built on first access, which is the switchTab(0) call at the end of
        // initView, so each fragment gets the currentType already read from the intent. Any
        // earlier access would fix the default 8001 into them. Position in this list is the tab
        // index used by switchTab.
        listOf(
            TrainSettingFragment.newInstance(currentType, 1001),
            TrainSettingFragment.newInstance(currentType, 1002),
            TrainSettingFragment.newInstance(currentType, 1003)
        )
    }

    override fun initView() {
        // 从Intent中获取运动类型
        intent?.let { intent ->
            currentType = intent.getIntExtra("extra_type", 8001)
            // A type outside these four keeps whatever icon the layout declares.
            when(currentType){
                8001 -> binding.secondIcon.setImageResource(R.drawable.e)
                8002 -> binding.secondIcon.setImageResource(R.drawable.d)
                8003 -> binding.secondIcon.setImageResource(R.drawable.f)
                8004 -> binding.secondIcon.setImageResource(R.drawable.g)
            }
            // The margin depends on secondIcon's measured height, which is only known after the
            // first layout pass, so it is applied from a layout listener and not here.
            observeIndicatorLayout()
        }

        // 设置状态栏样式
        darkMode(false)
        
        // 设置点击事件
        binding.firstIcon.setOnClickListener(::onBackClicked)
        // Each handler passes a fixed index to switchTab, and tabGroups is filled below in that
        // same order, so index i highlights the i-th group.
        binding.llTabTime.setOnClickListener(::onTimeTabClicked)
        binding.llTabCount.setOnClickListener(::onCountTabClicked)
        binding.llTabFreemode.setOnClickListener(::onFreeTabClicked)
        
        // 初始化Tab组
        tabGroups.add(binding.llTabTime) // 时间
        tabGroups.add(binding.llTabCount) // 次数
        tabGroups.add(binding.llTabFreemode) // 自由
        
        
        // 显示初始Fragment（时间设置）
        switchTab(0)
    }

    /**
     * 观察指示器布局变化
     */
    private fun observeIndicatorLayout() {
        binding.secondIcon.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the margin is computed once,
                // from the first measured height.
                binding.secondIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val indicatorHeight = binding.secondIcon.height
                applyIndicatorMargin(indicatorHeight)
            }
        })
    }

    /**
     * 应用指示器边距
     * @param indicatorHeight 指示器高度
     */
    private fun applyIndicatorMargin(indicatorHeight: Int) {
        // A zero height, meaning the icon is not yet measured or has no size, leaves the existing
        // margin unchanged.
        if (indicatorHeight > 0) {
            val margin = indicatorHeight * 0.35f

            val params = binding.fourthIcon.layoutParams as RelativeLayout.LayoutParams
            val offset = when(currentType){
                8001 -> SizeUtils.dp2px(32f)
                8002 -> SizeUtils.dp2px(32f)
                8003 -> SizeUtils.dp2px(48f)
                8004 -> SizeUtils.dp2px(32f)
                else -> SizeUtils.dp2px(40f)
            }
            // The margin can go negative to pull fourthIcon up over secondIcon. For example, a 200
            // px height gives 70f, and with type 8001 at density 3 the offset is 96 px, so
            // topMargin becomes (70 - 96).toInt() = -26.
            params.topMargin = (margin - offset).toInt()
            binding.fourthIcon.layoutParams = params
        }
    }

    /**
     * 返回按钮点击事件
     * @param view 点击的视图
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * 时间Tab点击事件
     * @param view 点击的视图
     */
    private fun onTimeTabClicked(view: View) {
        switchTab(0)
    }

    /**
     * 次数Tab点击事件
     * @param view 点击的视图
     */
    private fun onCountTabClicked(view: View) {
        switchTab(1)
    }

    /**
     * 自由Tab点击事件
     * @param view 点击的视图
     */
    private fun onFreeTabClicked(view: View) {
        switchTab(2)
    }

    /**
     * Tab展示切换逻辑
     * @param index Tab索引
     */
    private fun switchTab(index: Int) {
        // The fragment is switched first, and then the indicator background and tab colors are
        // updated for the same index.
        switchFragment(index)
        // 更新指示器背景
        when (index) {
            0 -> binding.thirdIcon.background = resources.getDrawable(R.drawable.h)
            1 -> binding.thirdIcon.background = resources.getDrawable(R.drawable.i)
            2 -> binding.thirdIcon.background = resources.getDrawable(R.drawable.j)
        }
        // 更新Tab选中状态
        tabGroups.forEachIndexed { i, tab ->
            if (index == i) {
                selectTab(tab)
            } else {
                deselectTab(tab)
            }
        }
    }

    /**
     * 取消选中Tab
     * @param viewGroup Tab容器
     */
    private fun deselectTab(viewGroup: ViewGroup) {
        // TextView children get the unselected color, and ImageView children become INVISIBLE,
        // which keeps their space so the tab keeps its width. Children of any other type are left
        // as they are.
        for (i in 0..viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            if (childView is TextView) {
                childView.setTextColor(Color.parseColor("#C6B3E6"))
            } else if (childView is ImageView) {
                childView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 选中Tab
     * @param viewGroup Tab容器
     */
    private fun selectTab(viewGroup: ViewGroup) {
        // Mirrors deselectTab: TextViews get the selected color and ImageViews are shown again.
        for (i in 0..viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            if (childView is TextView) {
                childView.setTextColor(Color.parseColor("#102141"))
            } else if (childView is ImageView) {
                childView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fragment切换
     * @param type Fragment索引
     */
    private fun switchFragment(type: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        fragments.forEachIndexed { i, fragment ->
            // 如果Fragment未添加，先添加到容器
            if (!fragment.isAdded) {
                // On the first call all three fragments are added in one transaction. Later calls
                // only toggle show and hide, so a hidden fragment keeps its view and state while
                // another tab is open.
                transaction.add(binding.frameLayout.id, fragment)
            }
            
            // 根据类型显示或隐藏Fragment
            if (i == type) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
        }
        
        // 提交事务
        transaction.commitAllowingStateLoss()
    }
}
