package we

/**
 * The profile editor stands in package profile; DispatchClickListener kind 28 names it here.
 */
typealias ProfileFragment = profile.ProfileFragment
