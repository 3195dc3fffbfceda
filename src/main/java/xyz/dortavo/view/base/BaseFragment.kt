/*
 * Resolves the fragment's ViewModel and view binding in onCreateView, then runs initView, initData
 * and initListener once on the first onResume, guarded by viewInitialized. A back-press callback
 * added in onCreate asks handleBackPressed first and, when it declines, disables itself and
 * re-dispatches to the next handler. The host is kept as OnFragmentSendDataListener when it
 * implements that interface. Refresh, focus, scroll and refresh-layout hooks default to doing
 * nothing.
 */
package xyz.dortavo.view.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.listener.OnFragmentScrollListener
import xyz.dortavo.view.listener.OnFragmentSendDataListener
import xyz.dortavo.view.refresh.layout.api.RefreshLayout
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<BVM : ViewModel, VB : ViewBinding> : Fragment() {
    @JvmField
    var onFragmentScrollListener: OnFragmentScrollListener? = null

    fun setOnFragmentScrollListener(listener: OnFragmentScrollListener?) {
        onFragmentScrollListener = listener
    }

    lateinit var viewModel: BVM
    lateinit var binding: VB

    /**
     * Set true after the first resume's init pass; this class never clears it, including in
     * onDestroyView.
     */
    var viewInitialized = false

    @JvmField
    var context: Context? = null

    /**
     * Same generic-argument walk as the activity's getViewModelClass, with BaseViewModel as the
     * fallback.
     */
    open fun getViewModelClass(): Class<BVM> {
        var clazz: Class<*>? = javaClass
        var viewModelClass: Class<*>? = null
        while (clazz != null && clazz != Any::class.java) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType && type.actualTypeArguments.isNotEmpty()) {
                val candidate = type.actualTypeArguments[0]
                when (candidate) {
                    is Class<*> -> {
                        viewModelClass = candidate
                        break
                    }

                    is ParameterizedType -> {
                        val rawType = candidate.rawType
                        if (rawType is Class<*>) {
                            viewModelClass = rawType
                            break
                        }
                    }
                }
            }
            clazz = clazz.superclass
        }

        @Suppress("UNCHECKED_CAST")
        return if (viewModelClass != null && ViewModel::class.java.isAssignableFrom(viewModelClass)) {
            viewModelClass as Class<BVM>
        } else {
            @Suppress("UNCHECKED_CAST")
            BaseViewModel::class.java as Class<BVM>
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, the field keeps its previous value.
        if (context is OnFragmentSendDataListener) {
            onFragmentSendDataListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInit()

        // Tied to this fragment's lifecycle, so the dispatcher removes the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!handleBackPressed()) {
                        // Disabling first keeps the re-dispatch from reaching this callback again;
                        // it stays disabled, so later presses no longer reach handleBackPressed.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val viewModelStore = viewModelStore
        val factory = defaultViewModelProviderFactory
        val creationExtras = defaultViewModelCreationExtras
        // Uses the fragment's own store, so the ViewModel is scoped to this fragment rather than
        // shared with the activity.
        val holder = ViewModelProvider(viewModelStore, factory, creationExtras)
        val viewModelClass = getViewModelClass()
        val viewModelKClass = viewModelClass.kotlin
        val canonicalName = viewModelKClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        // Default-key format, matching a plain get of the same class on this store.
        viewModel = holder.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
            viewModelClass,
        )

        binding = getViewBinding(inflater, container)
        // Copied at each view creation; it is not cleared in this class.
        context = getContext()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Density is re-adapted on the host activity each time the fragment resumes.
        UiUtils.adaptActivityDensity(requireActivity())

        if (!viewInitialized) {
            initView()
            initData()
            initListener()
            viewInitialized = true
        }
    }

    open fun clearData() {
    }

    open fun initData() {
    }

    open fun initListener() {
    }

    abstract fun initView()

    open fun onInit() {
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun getRefreshLayout(): RefreshLayout? {
        return null
    }

    open fun focus() {
    }

    open fun scrollToTop(): Boolean {
        return false
    }

    /**
     * Return true to consume the back press; false lets the callback pass it on.
     */
    open fun handleBackPressed(): Boolean {
        return false
    }

    @JvmField
    var onFragmentSendDataListener: OnFragmentSendDataListener? = null

    open fun refreshData() {
    }
}
