/*
 * Room migration from schema version 10 to 11 whose migrate step runs no SQL statements.
 */
package co.altaria.education.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class EducationDatabase_AutoMigration_10_11_Impl extends Migration {
  public EducationDatabase_AutoMigration_10_11_Impl() {
    super(10, 11);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
  }
}
