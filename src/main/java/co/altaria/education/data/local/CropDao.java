/*
 * Room DAO for the crops table, offering a live list of all crops, a bulk insert and a full clear;
 * CropDao_Impl carries it out.
 */
package co.altaria.education.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import co.altaria.education.model.Crop;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

@Dao
public interface CropDao {


    @Query("SELECT * FROM crops")
    Observable<List<Crop>> selectAll();

    @Insert
    Completable insertAll(List<Crop> organisations);

    @Query("DELETE FROM crops")
    Completable deleteAll();



}
