package app.databinding

/**
 * The profile editor's binding stands in package databinding; DispatchClickListener names it here.
 */
typealias ProfileBinding = databinding.FragmentProfileBinding
