/*
 * Keeps AR material groups, materials and paid-info records in the database through three DAO
 * wrappers fetched from DatabaseManager when the single instance is built. getInstance creates
 * that instance lazily with double-checked locking. Most writes to a table are serialized on a
 * static lock for that table, while most getters take no lock. Most methods run on the caller's
 * thread, but deleteMaterialGroupsNotIn, deleteMaterial and updateMaterial queue their work on
 * TaskExecutor and return at once. Read failures are caught and turned into null or an empty list.
 */
package app.cache.store;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.room.daowrapper.ArMaterialGroupWrapper;
import com.renvozo.room.daowrapper.ArMaterialPaidInfoWrapper;
import com.renvozo.room.daowrapper.ArMaterialWrapper;
import com.renvozo.room.database.DatabaseManager;
import com.zenralor.sweetphoto.bean.ArMaterial;
import com.zenralor.sweetphoto.bean.ArMaterialGroup;
import com.zenralor.sweetphoto.bean.ArMaterialPaidInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ArMaterialStore {

    /**
     * Each table has its own lock, so a group write never waits on a material or paid-info write.
     */
    private static final Object groupLock = new Object();
    private static final Object materialLock = new Object();
    private static final Object paidLock = new Object();

    private ArMaterialGroupWrapper groupDao;
    private ArMaterialWrapper materialDao;
    private ArMaterialPaidInfoWrapper paidDao;

    /**
     * volatile lets the double-checked read in getInstance see a fully constructed store, not a
     * half-built one.
     */
    private static volatile ArMaterialStore instance;


    /**
     * Private, so getInstance is the only way to obtain a store; the context is used here only to
     * fetch the three DAO wrappers.
     */
    private ArMaterialStore(Context context) {
        materialDao = DatabaseManager.getArMaterialDao(context);
        groupDao = DatabaseManager.getArMaterialGroupDao(context);
        paidDao = DatabaseManager.getArMaterialPaidInfoDao(context);
    }

    /**
     * 获取贴纸组记录
     */
    @WorkerThread
    public ArMaterialGroup getMaterialGroup(int groupId) {
        // Any exception is printed and mapped to null, so a missing group and a failed read look
        // the same to the caller.
        try {
            return groupDao.getByKey(groupId);
        } catch (Exception e) {
            Debug.printException(e);
            return null;
        }
    }

    @WorkerThread
    public void insertMaterialGroups(List<ArMaterialGroup> groups) {
        // A failed insert is logged and dropped, so the caller gets no signal that the groups were
        // not written.
        synchronized (groupLock) {
            try {
                groupDao.insert(groups);
            } catch (Exception e) {
                Debug.logException(e);
            }
        }
    }

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building a store. Only the context from the
     * first successful call is used.
     */
    public static ArMaterialStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ArMaterialStore.class) {
                if (instance == null) {
                    instance = new ArMaterialStore(context);
                }
            }
        }
        return instance;
    }

    @WorkerThread
    public List<ArMaterialGroup> getAllMaterialGroups() {
        try {
            // On failure a new empty list is returned instead of null.
            return groupDao.getAll();
        } catch (Exception e) {
            Debug.printException(e);
            return new ArrayList<>();
        }
    }

    @WorkerThread
    public void insertPaidInfos(List<ArMaterialPaidInfo> paidInfos) {
        synchronized (paidLock) {
            // No try block here, so a failing insert throws to the caller, unlike insertMaterials.
            paidDao.insert(paidInfos);
        }
    }

    @WorkerThread
    public void insertMaterials(List<ArMaterial> materials) {
        synchronized (materialLock) {
            try {
                materialDao.insert(materials);
            } catch (Exception e) {
                Debug.printException(e);
            }
        }
    }

    @WorkerThread
    public void deleteMaterials(List<ArMaterial> materials) {
        synchronized (materialLock) {
            // Exceptions from the delete are not caught and reach the caller.
            materialDao.delete(materials);
        }
    }

    /**
     * 获取贴纸内容记录
     */
    @Nullable
    @WorkerThread
    public ArMaterial getMaterial(int id) {
        try {
            return materialDao.getByKey(id);
        } catch (Exception e) {
            Debug.printException(e);
            return null;
        }
    }

    /**
     * 获取数据库中所有的贴纸记录
     */
    @WorkerThread
    public List<ArMaterial> getAllMaterials() {
        try {
            return materialDao.getAll();
        } catch (Exception e) {
            Debug.printException(e);
            return new ArrayList<>();
        }
    }

    @WorkerThread
    public List<ArMaterialPaidInfo> getPaidInfos() {
        List<ArMaterialPaidInfo> paidInfos = null;
        try {
            paidInfos = paidDao.getAll();
        } catch (Exception e) {
            Debug.printException(e);
        }
        // Returns null both when the read fails and when there are no rows, so callers never
        // receive an empty list and must null-check.
        return paidInfos != null && !paidInfos.isEmpty() ? paidInfos : null;
    }

    @WorkerThread
    public void deletePaidInfos(List<ArMaterialPaidInfo> paidInfos) {
        // Takes no lock and catches nothing.
        paidDao.delete(paidInfos);
    }

    @WorkerThread
    public void deleteMaterialGroups(List<ArMaterialGroup> groups) {
        // A null list returns before paidLock-style locking is even attempted; nothing is deleted.
        if (groups != null) {
            synchronized (groupLock) {
                groupDao.delete(groups);
            }
        }
    }


    public void deleteMaterialGroupsNotIn(final Set<Integer> ids) {
        // Null or empty ids return at once without queuing a task.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        TaskExecutor.submitFast(new TimedTask("deleteArMaterialGroupsNotInIds") {
            @Override
            public void execute() {
                // The lookup through queryByIds and the delete run in one hold of groupLock, so no
                // group insert can land between them.
                synchronized (groupLock) {
                    List<ArMaterialGroup> materialGroups = groupDao.queryByIds(ids);
                    if (materialGroups != null) {
                        groupDao.delete(materialGroups);
                    }
                }
            }
        });
    }

    @UiThread
    public void deleteMaterial(final int id) {
        TaskExecutor.submitFast(new TimedTask("deleteArMaterialSync") {
            @Override
            public void execute() {
                try {
                    // The lookup runs before materialLock is taken; only the delete is guarded. An
                    // id with no record ends the task doing nothing, and errors are printed, not
                    // thrown.
                    ArMaterial material = materialDao.getByKey(id);
                    if (material == null) {
                        return;
                    }
                    synchronized (materialLock) {
                        materialDao.delete(material);
                    }
                } catch (Exception e) {
                    Debug.printException(e);
                }
            }
        });
    }

    @UiThread
    public void updateMaterial(final ArMaterial material) {
        // The call returns before putToCache runs on the executor thread.
        TaskExecutor.submitFast(new TimedTask("updateArMaterial") {
            @Override
            public void execute() {
                synchronized (materialLock) {
                    materialDao.putToCache(material);
                }
            }
        });
    }

    /**
     * Materials are cleared first, then groups, each under its own lock; the two locks are never
     * held together, so another thread may write groups between the steps. Paid-info records are
     * left as they are.
     */
    public void clearAll() {
        synchronized (materialLock) {
            materialDao.delete(materialDao.getAll());
        }
        synchronized (groupLock) {
            groupDao.delete(groupDao.getAll());
        }
    }
}
