/*
 * Makes listitems.TimelineData usable under this package's name, as the same type.
 */
package com.quaranix.messenger.android.io.persistence.data

typealias TimelineData = listitems.TimelineData
