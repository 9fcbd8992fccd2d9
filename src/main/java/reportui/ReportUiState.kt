package reportui

import analytics.ReportType

/**
 * A report screen's state: what is reported and the texts of its fields.
 */
data class ReportUiState(val type: ReportType, val fieldsInfo: Fields) {

    /**
     * The screen's texts: title, the explanation under it, the reason field's label and hint, and
     * the submit and cancel buttons.
     */
    data class Fields(
        val title: String,
        val description: String,
        val reasonLabel: String,
        val reasonHint: String,
        val submit: String,
        val cancel: String
    )
}
