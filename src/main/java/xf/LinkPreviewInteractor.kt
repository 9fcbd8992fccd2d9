package xf

import javax.inject.Inject

/**
 * Handed to the kudos view model; none of its members is called yet.
 */
class LinkPreviewInteractor @Inject constructor()
