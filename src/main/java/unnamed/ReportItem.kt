package unnamed

/**
 * One row of reports_get_reports, in the row's order: [id, title, subtitle, status, date,
 * indicator (report type), forwardCount, haul or null].
 */
data class ReportItem(
    @JvmField val id: String,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val status: String?,
    @JvmField val date: String?,
    @JvmField val indicator: String?,
    @JvmField val forwardCount: Int,
    @JvmField val haul: String?
)
