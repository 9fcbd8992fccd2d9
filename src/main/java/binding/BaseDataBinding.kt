package binding

/**
 * The binding of a list row's layout, whatever generated it.
 */
typealias BaseDataBinding = androidx.viewbinding.ViewBinding
