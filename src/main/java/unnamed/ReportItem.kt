package unnamed

/**
 * One row of reports_get_reports, in the row's order: [id, title, subtitle, status, date,
 * indicator (report type), forwardCount, haul or null].
 */
data class ReportItem(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val status: String?,
    val date: String?,
    val indicator: String?,
    val forwardCount: Int,
    val haul: String?
)
