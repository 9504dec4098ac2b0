/*
 * Base fragment that creates its view binding in onCreateView. Once the view exists, it creates
 * its view model and then calls initListener, initView and onAfterViewCreated in that order. Like
 * the activity base, it keeps one loading dialog, created on first use with the fragment's
 * context.
 */
package next.smart.aijump.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import next.smart.aijump.feature.view.dialog.LoadingDialog

abstract class AbstractFragment<VB : ViewBinding, VM : AbstractViewModel> : Fragment() {

    lateinit var binding: VB

    lateinit var viewModel: VM

    abstract fun createBinding(): VB

    abstract fun initView()

    abstract fun createViewModel(): VM

    lateinit var loading: LoadingDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created here, not in onCreate, so reading viewModel before
        // onViewCreated throws because the property is lateinit.
        viewModel = createViewModel()
        initListener()
        initView()
        onAfterViewCreated()
    }


    open fun initListener() {}

    open fun onAfterViewCreated() {}

    open fun showLoading() {
        if (!this::loading.isInitialized) {
            // requireContext() throws when the fragment is not attached, so this may only be
            // called while it is attached.
            loading = LoadingDialog(requireContext()).apply {
                showIfHidden()
            }
        } else {
            loading.showIfHidden()
        }
    }

    open fun dismissLoading() {
        if (this::loading.isInitialized) {
            if (loading.isShowing) {
                loading.dismiss()
            }
        }
    }

}
