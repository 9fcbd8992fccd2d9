package rn

import androidx.lifecycle.ViewModel

/**
 * Keeps an activity-retained component in the activity's ViewModelStore so that it outlives
 * configuration changes (Hilt's own holder of this kind is not public).
 */
class RetainedComponentViewModel(val component: Any) : ViewModel()
