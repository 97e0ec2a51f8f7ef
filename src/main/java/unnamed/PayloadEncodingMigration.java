/*
 * Schema migration adding a nullable text column, payload_encoding, to the events table. Running
 * it twice fails because the column already exists.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration implements EventSchema.Migration {
    @Override // unnamed.EventSchema.Migration
    public final void apply(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
