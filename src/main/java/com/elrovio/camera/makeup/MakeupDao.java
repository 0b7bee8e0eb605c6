/*
 * Declares the Room queries and the insert, update and delete operations for the MAKEUP_ENTITY
 * table. Some are typed to MakeupEntity, and others take Object or Iterable to implement BaseDao.
 */
package com.elrovio.camera.makeup;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.database.dao.BaseDao;

import java.util.List;

@Dao
public interface MakeupDao extends BaseDao {
    @Query("select * from MAKEUP_ENTITY where _id=:key")
    MakeupEntity findById(Integer key);

    /**
     * Returns only the primary keys, without loading whole rows.
     */
    @Query("select _id from MAKEUP_ENTITY")
    List<Integer> queryAllKeys();

    /**
     * Conflict strategy 1 is Room's REPLACE, so inserting an entity whose _id already exists
     * overwrites that row. Every insert in this interface uses it.
     */
    @Insert(onConflict = 1)
    void insertEntity(MakeupEntity entity);

    @Override
    @Insert(onConflict = 1)
    void insertAll(Iterable entities);

    @Override
    @Update
    void update(Object entity);

    @Insert(onConflict = 1)
    void insertReplaceEntity(MakeupEntity entity);

    @Override
    @Update
    void updateAll(Iterable entities);

    @Override
    @Insert(onConflict = 1)
    void insert(Object entity);

    @Update
    void modifyEntity(MakeupEntity entity);

    @Override
    @Delete
    void deleteAll(Iterable entities);

    @Override
    @Delete
    void delete(Object entity);

    /**
     * Runs the same lookup as findById but takes and returns Object.
     */
    @Query("select * from MAKEUP_ENTITY where _id=:key")
    Object queryByKey(Object key);

    @Update
    void updateEntity(MakeupEntity entity);

    @Delete
    void deleteEntities(List<MakeupEntity> entities);

    @Delete
    void deleteEntity(MakeupEntity entity);

    @Update
    void updateEntities(List<MakeupEntity> entities);

    @Insert(onConflict = 1)
    void insertEntities(List<MakeupEntity> entities);

    @Query("select * from MAKEUP_ENTITY")
    List<MakeupEntity> getAllEntities();
}
