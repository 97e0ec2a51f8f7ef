package unnamed

/**
 * A report folder: id 0 is "New reports", -1 the local "All reports" entry, others come from the
 * server's reports_groups.
 */
data class ReportFolder(val id: Int, val name: String)
