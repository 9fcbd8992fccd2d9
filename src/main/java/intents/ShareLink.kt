package intents

import androidx.fragment.app.Fragment
import app.ui.shareUrl

fun shareLink(fragment: Fragment, link: String) = shareUrl(fragment.requireContext(), link)

typealias ShareIntentLauncher = app.share.ShareIntentLauncher
