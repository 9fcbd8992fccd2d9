package app.base

/** The app's fragment base stands in package base; the channel-creation screens name it here. */
typealias BaseFragment = base.BaseFragment
