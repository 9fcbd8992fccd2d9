/*
 * Binds the timeline composer header. Each bind subscribes this holder to the user LiveData and
 * fills the share, kudos and poll labels from TranslationsRepository. The LifecycleOwner comes
 * from the root view's context, and a Hilt FragmentContextWrapper is first unwrapped to its base
 * context. The visibility of the feature container and the kudos button follows FeatureManager and
 * the stored key_kudos preference.
 */
package app.timeline

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.databinding.TimelineHeaderBinding
import app.feed.FeatureManager
import app.image.ImageLoader
import app.storage.TimelineUiListItem
import app.ui.actions.ClickDispatcher
import callbacks.ViewHolderCallback
import com.quaranix.JoDi.engage.android.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import observers.ObserverWrapper
import settings.PreferenceReader
import repository.TranslationsRepository
import viewholder.BaseViewHolder
import app.list.RecyclerItem

/**
 * Timeline header with the entries for sharing, kudos and polls.
 */
class ComposerHeaderViewHolder(val binding: TimelineHeaderBinding,
                               val imageLoader: ImageLoader,
                               val user: LiveData<TransientUser?>,
                               onClickFilePicker: OnClickFilePicker,
                               val onClickKudosCreate: OnClickKudosCreate,
                               onClickImagePicker: OnClickImagePicker,
                               val translationsRepository: TranslationsRepository,
                               val featureManager: FeatureManager) : BaseViewHolder(binding.root) {

    val senderBinder = SenderBinder()

    /**
     * Observer added by the most recent bindHeader call, kept so that the next call can remove it
     * before adding a new one.
     */
    private var userObserver: Observer<in TransientUser?>? = null

    /**
     * The item's contents are not used, and a recyclerItem that is not a TimelineUiListItem, null
     * included, throws on the cast.
     */
    override fun bind(recyclerItem: RecyclerItem?) {
        val item = recyclerItem as TimelineUiListItem
        bindHeader()
    }

    fun bindHeader() {
        // The unwrapped context is cast to LifecycleOwner below, so a context that is not a
        // LifecycleOwner throws ClassCastException there.
        val baseContext = if (binding.root.context is ViewComponentManager.FragmentContextWrapper) {
            (binding.root.context as ViewComponentManager.FragmentContextWrapper).baseContext
        } else {
            binding.root.context
        }
        // Each call replaces this holder's observer. LiveData also removes it when that owner is destroyed.
        userObserver?.let { user.removeObserver(it) }
        val observer: Observer<in TransientUser?> = ObserverWrapper(22, ViewHolderCallback(this, 13))
        userObserver = observer
        user.observe(baseContext as LifecycleOwner, observer)

        binding.apply {
            shareText = translationsRepository.getString(R.string.timeline_share_something)
            kudosText = translationsRepository.getString(R.string.shared_kudos)
            pollText = translationsRepository.getString(R.string.timeline_poll)
            featureContainer.visibility = if (featureManager.hasComposerFeatures()) View.VISIBLE else View.GONE
            // Kudos stays hidden unless key_kudos is stored as true; a missing key reads as the
            // default false.
            kudosButton.visibility = if (!(PreferenceReader.getValue(
                    featureManager.storage.preferences,
                    "key_kudos",
                    false,
                    "get(...)"
                ) as Boolean)
            ) View.GONE else View.VISIBLE
            kudosButton.setOnClickListener(ClickDispatcher(this@ComposerHeaderViewHolder, 22))
        }
    }
}
