package animations

import android.view.View
import android.view.animation.Animation
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity

/**
 * Ends a slide animation; kind 2 hides the page's subscribe bar once it has slid down.
 */
class SlideAnimationListener(val target: Any, val kind: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        (target as EvtaRiaDetailActivity).binding.subscribeBar.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
