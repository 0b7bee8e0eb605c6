/*
 * Brings the locally stored records of one type in line with a received list on a background task.
 * Local records that equal none of the received ones are deleted, then the whole received list is
 * inserted; matching uses equals, so T must compare by identifying fields.
 */
package data.sync;

import android.content.Context;

import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;
import com.renvozo.room.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 每次收到的数据都跟本地数据做比较，挑出本地拥有但收到的数据中没有的记录，再把收到的数据写入
 */

public class DataSyncer<T> {

    public void syncData(final Context context, final List<T> data, final Class<T> clazz) {
        // A null or empty list does nothing, so it never clears the table.
        if (data == null || data.isEmpty() || context == null || clazz == null) {
            return;
        }

        TaskExecutor.submitFast(new TimedTask("checkData") {
            @Override
            public void execute() {
                List<T> deleteList = new ArrayList<>();
                List<T> localData = DatabaseManager.queryAll(context, clazz);
                if (localData != null && !localData.isEmpty()) {
                    for (int i = 0; i < localData.size(); i++) {
                        T local = localData.get(i);
                        boolean same = false;
                        for (int j = 0; j < data.size(); j++) {
                            T temp = data.get(j);
                            // Local A, B, C against received B, C, D: only A is deleted, then B, C
                            // and D are inserted.
                            if (local.equals(temp)) {
                                same = true;
                                break;
                            }
                        }
                        if (!same) {
                            deleteList.add(local);
                        }
                    }
                }
                if (!deleteList.isEmpty()) {
                    DatabaseManager.deleteAll(context, clazz, deleteList);
                }

                if (!data.isEmpty()) {
                    DatabaseManager.insertAll(context, clazz, data);
                }
            }
        });

    }

}
