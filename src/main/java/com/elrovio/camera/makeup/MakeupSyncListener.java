/*
 * Receives ListMerger's three result lists during a remote sync and writes them through the
 * repository's dao. The first two lists are sent as batch updates and the third is deleted; then
 * all three are logged.
 */
package com.elrovio.camera.makeup;

import com.elrovio.util.AspectStubs;
import com.elrovio.util.ListMerger;

import java.util.List;

class MakeupSyncListener implements ListMerger.MergeCallback {
    final MakeupRepository repository;

    MakeupSyncListener(MakeupRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onMerged(Object dataA, Object dataB, Object dataC) {
        // The unchecked casts assume ListMerger passes lists of MakeupEntity; anything else fails
        // with ClassCastException.
        persistChanges((List<MakeupEntity>)dataA, (List<MakeupEntity>)dataB, (List<MakeupEntity>)dataC);
    }

    public void persistChanges(List<MakeupEntity> added, List<MakeupEntity> updated, List<MakeupEntity> deleted) {
        if (0 == 0) {
            repository.dao.notifyBatchUpdating(added);
        }
        if (0 == 0) {
            repository.dao.notifyBatchUpdating(updated);
        }
        if (0 == 0) {
            repository.dao.deleteAll((Iterable) deleted);
        }
        repository.logChanges(added, updated, deleted);
    }

    @Override
    public void onMergedWithKept(Object obj1, Object obj2, Object obj3, Object obj4) {
        // Only forwards its arguments to AspectStubs.traceExit; nothing is persisted here.
        AspectStubs.traceExit(this, obj1, obj2, obj3, obj4);
    }
}
