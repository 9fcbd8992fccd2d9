package app.analytics

/** The file helper stands in package util; the reply thread names it here. */
typealias FileHelper = util.FileHelper
