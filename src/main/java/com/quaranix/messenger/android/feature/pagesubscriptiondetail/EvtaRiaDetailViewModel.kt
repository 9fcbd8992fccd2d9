package com.quaranix.messenger.android.feature.pagesubscriptiondetail

import androidx.lifecycle.ViewModel

/**
 * State of a page's detail screen.
 */
class EvtaRiaDetailViewModel(val sessionRepository: SessionRepository) : ViewModel()
