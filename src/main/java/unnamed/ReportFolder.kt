package unnamed

/**
 * A report folder: id 0 is "New reports", -1 the local "All reports" entry, others come from the
 * server's reports_groups.
 */
data class ReportFolder(@JvmField val id: Int, @JvmField val name: String)
