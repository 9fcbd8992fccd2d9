/*
 * Lets code in this package refer to the homepage binding by this name.
 */
package com.quaranix.messenger.android.databinding

typealias FragmentHomepageBinding = databinding.HomepageFragmentBinding
