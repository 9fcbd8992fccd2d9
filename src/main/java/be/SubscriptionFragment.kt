package be

import androidx.fragment.app.Fragment

/**
 * A screen with subscribe buttons (DispatchClickListener kind 4 subscribes through it).
 */
abstract class SubscriptionFragment : Fragment() {
    abstract fun subscriptions(): Subscriptions
}
