/*
 * Callback with three outcomes: migration succeeded, failed, or was unnecessary.
 */
package co.altaria.education.util

interface JalmevioFolderMigrationCallback {
  fun onSuccessfulMigration()
  fun onFailedMigration()
  fun noMigrationNecessary()
}
