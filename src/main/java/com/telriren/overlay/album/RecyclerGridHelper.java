/*
 * Holds a RecyclerView with its GridLayoutManager; runTask runs the given Runnable at once on the
 * caller's thread, with no posting or delay.
 */
package com.telriren.overlay.album;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerGridHelper {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;

    public RecyclerGridHelper(RecyclerView recyclerView, GridLayoutManager layoutManager){
         this.recyclerView = recyclerView;
         this.layoutManager = layoutManager;
    }

    public void runTask(@NonNull Runnable runnable){
        runnable.run();
    }
}
