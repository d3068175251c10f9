/*
 * Declares blocking Room operations on the organisation table: clearing it, inserting a list that
 * replaces rows with clashing keys, and reading every row.
 */
package co.altaria.education.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.altaria.education.data.local.model.Organisation;

import java.util.List;

/**
 * Runs on the calling thread, so callers use a disk executor.
 */
@Dao
public interface OrganisationDao {

    @Query("DELETE FROM organisation")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Organisation> organisations);

    /**
     * There is no ORDER BY, so rows come back in no guaranteed order.
     */
    @Query("SELECT * FROM organisation")
    List<Organisation> selectAll();
}
