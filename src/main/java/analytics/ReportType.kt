package analytics

/**
 * What a report screen reports; NODATA until the screen knows.
 */
enum class ReportType {
    NODATA
}
