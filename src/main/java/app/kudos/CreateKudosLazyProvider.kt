package app.kudos

import coil.Coil

import com.quaranix.messenger.android.feature.home.kudos.CreateKudosActivity

class CreateKudosLazyProvider(
    private val activity: CreateKudosActivity,
    private val index: Int,
) : Function0<Any?> {

    // The index selects which lazily created value this provider returns.
    override fun invoke(): Any {
        // Index 0 builds the contact presenter; any other index returns Coil's shared image
        // loader.
        return when (index) {
            0 -> activity.contactPresenterFactory.create(activity, activity)
            else -> Coil.imageLoader(activity)
        }
    }
}
