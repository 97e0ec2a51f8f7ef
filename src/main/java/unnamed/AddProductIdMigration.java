/*
 * Schema migration that adds a nullable integer product_id column to the events table.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class AddProductIdMigration implements SchemaManager.Migration {

    @Override
    public final void migrate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("ALTER TABLE events ADD COLUMN product_id INTEGER");
    }
}
