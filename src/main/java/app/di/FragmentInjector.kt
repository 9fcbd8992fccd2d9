/*
 * Gets the app-wide component from the fragment's application, then fills fields only for the
 * fragment types listed below. Fragments of any other type are left as they are.
 */
package app.di

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.common.ScreenDependencies
import app.image.ImageLoader
import channelcreate.ui.CreateChannelContactsFragment
import contacts.contactsViewModel
import groupcreate.CreateGroupFragment
import io.reactivex.Scheduler
import sync.ModelSyncer

/** Fills a fragment's fields that the app's graph provides, as its inject() asks. */
fun injectFragment(fragment: base.BaseFragment) {
    // Throws if the fragment is not attached yet, since requireContext needs a context. The casts
    // throw ClassCastException unless the application is a BaseCoyoApplication whose component is
    // an AppComponent.
    val component = (fragment.requireContext().applicationContext as BaseCoyoApplication).generatedComponent() as AppComponent
    when (fragment) {
        is CreateChannelContactsFragment -> {
            // The initializer builds a new contacts view model from the fragment's context
            // whenever the factory is asked to create one.
            fragment.viewModelFactory = viewModelFactory { initializer { contactsViewModel(fragment.requireContext()) } }
            fragment.scheduler = component.mainSchedulerProvider.get() as Scheduler
            // This is built here on each injection rather than taken from the component.
            fragment.screenDependencies = ScreenDependencies()
            fragment.modelSyncer = component.modelSyncerProvider.get() as ModelSyncer
        }
        is CreateGroupFragment -> fragment.imageLoader = component.imageLoaderProvider.get() as ImageLoader
    }
}
