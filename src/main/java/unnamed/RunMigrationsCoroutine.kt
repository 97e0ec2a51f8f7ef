package unnamed

internal suspend fun <T : Any?> runMigrations(
    currentData: T,
    migrations: List<DataMigration<T>>,
    migrationsCount: ArrayList<suspend () -> Unit>
): T {
    // Stays currentData when no migration applies.
    var data: T = currentData

    // Run the list of migrations in order
    migrations.forEach { migration ->
        if (migration.shouldMigrate()) {
            // Update the data to be used in the next migration
            data = migration.migrate()

            // Queue the migration's clean-up
            migrationsCount.add { migration.cleanUp() }
        }
    }

    return data
}
