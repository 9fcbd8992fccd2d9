package app.databinding

/** The report screen's binding under the name the submit click uses. */
typealias ReportItemBinding = com.quaranix.messenger.android.databinding.ActivityReportItemBinding
