package unnamed
import androidx.datastore.core.DataMigration

internal suspend fun <T : Any?> runMigrations(
    currentData: T,
    migrations: List<DataMigration<T>>,
    migrationsCount: ArrayList<suspend () -> Unit>
): T {
    // Stays currentData when no migration applies.
    var data: T = currentData

    // Run the list of migrations in order
    migrations.forEach { migration ->
        if (migration.shouldMigrate(data)) {
            // Update the data to be used in the next migration
            data = migration.migrate(data)

            // Queue the migration's clean-up
            migrationsCount.add { migration.cleanUp() }
        }
    }

    return data
}
