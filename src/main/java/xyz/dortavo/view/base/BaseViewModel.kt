package xyz.dortavo.view.base

import androidx.lifecycle.ViewModel

/**
 * View model that BaseActivity and BaseFragment fall back to when a screen names none of its own.
 */
open class BaseViewModel : ViewModel()
