package com.quaranix.messenger.android.feature.home.dashboard

import androidx.annotation.StringRes
import core.BaseViewModel

/** The translated text of a string resource, as the dashboard resolves its section titles. */
internal fun BaseViewModel.getString(@StringRes id: Int): String = stringOf(id)
