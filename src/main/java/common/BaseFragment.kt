package common

/** The app's fragment base stands in package base; the profile fields screen names it here. */
typealias BaseFragment = base.BaseFragment
