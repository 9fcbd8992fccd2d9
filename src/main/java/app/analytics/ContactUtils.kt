package app.analytics

/** The signed-in user helper under the name the reply thread uses. */
typealias ContactUtils = UserHelper
