package databinding

/** The detail toolbar's binding stands in the app's databinding package; some screens name it here. */
typealias ViewDetailScreenToolbarBinding = com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
