/*
 * Creates any requested ViewModel by converting the KClass to a Java class for
 * ViewModelCreator.createViewModel; extras are ignored and the result is cast to T unchecked.
 */
package lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.AppUtils
import app.util4.ViewModelCreator
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelCreator.createViewModel(AppUtils.javaClassOf(modelClass)) as T
    }
}
