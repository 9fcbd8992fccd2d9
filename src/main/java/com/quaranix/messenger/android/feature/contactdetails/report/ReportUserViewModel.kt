/*
 * Holds the report form state, which starts as type NODATA with six empty labels until
 * loadInitialData replaces only the labels with translated ones, and records in sent whether
 * submit succeeded.
 */
package com.quaranix.messenger.android.feature.contactdetails.report

import analytics.ReportType
import androidx.lifecycle.ViewModel
import data.ContactRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import reportui.ReportUiState
import app.storage.SharedPrefsStorage
import repository.TranslationsRepository

class ReportUserViewModel(
    private val contactRepository: ContactRepository,
    private val translationsRepository: TranslationsRepository,
    private val sharedPrefsStorage: SharedPrefsStorage
) : ViewModel() {

    /**
     * Must be set before loadInitialData runs, because it is passed to getReportFields to pick the
     * labels.
     */
    var reportUserOrPost = false

    /** The reported user's id. */
    var userId: String? = null

    /** True once the report reached the server, false when it failed; null before. */
    val sent = MutableStateFlow<Boolean?>(null)

    /** Reports the user with the reason given. */
    suspend fun submit(reason: String) {
        // Without a userId the repository is never called and sent becomes false.
        sent.value = userId?.let { contactRepository.report(it, reason) } ?: false
    }

    private val _state = MutableStateFlow(ReportUiState(
        type = ReportType.NODATA,
        fieldsInfo =ReportUiState.Fields("", "", "", "", "", "")))
    val state: StateFlow<ReportUiState> = _state

    suspend fun loadInitialData() {
        _state.value = _state.value.copy(
            fieldsInfo = translationsRepository.getReportFields(reportUserOrPost)
        )
    }
}
