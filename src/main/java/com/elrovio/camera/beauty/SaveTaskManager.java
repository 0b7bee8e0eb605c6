/*
 * Runs photo and movie saves on background tasks and reports when each kind has no save left
 * running. Every task raises its kind's running count, runs the save, counts any failure, then
 * lowers the count. When a count reaches 0, the matching finished flag is set and the LiveData
 * receives true if no save failed since the last report, otherwise false. The failure count is
 * then reset. The object is a single shared instance.
 */
package com.elrovio.camera.beauty;

import androidx.annotation.IntDef;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.elrovio.util.TaskExecutor;
import com.elrovio.util.download.TimedTask;

public class SaveTaskManager {

    /**
     * postValue is used because updates come from worker threads. Observers receive one value each
     * time the running count drains.
     */
    private static final MutableLiveData<Boolean> movieLiveData = new MutableLiveData<>();
    private static final MutableLiveData<Boolean> selfieLiveData = new MutableLiveData<>();

    private static SaveTaskManager instance = null;

    private boolean movieFinished;
    private boolean selfieFinished;
    private int movieFailCount;
    private int selfieFailCount;
    /**
     * The running counts are static and the failure counts belong to the instance. Since there is
     * one instance, both act as process-wide state.
     */
    private static int movieSaveCount;
    private static int selfieSaveCount;

    private SaveTaskManager() {


    }

    /**
     * Lazily creates the shared instance and locks only when none exists yet.
     */
    public static SaveTaskManager getInstance() {
        if (instance == null) {
            synchronized (SaveTaskManager.class) {
                if (instance == null) {
                    instance = new SaveTaskManager();
                }
            }
        }
        return instance;
    }

    public boolean isMovieFinished() {
        return movieFinished;
    }


    /**
     * Synchronized because several save tasks change the counts at once. Example: two overlapping
     * saves where one fails give counts 1, 2, 1, 0, and a single false is posted. If the first
     * save finishes before the second starts, the count reaches 0 twice, and true and false are
     * posted separately.
     */
    private synchronized void updateSelfieCount(boolean add) {
        if (add) {
            selfieSaveCount++;
        } else {
            selfieSaveCount--;
            if (selfieSaveCount == 0) {
                selfieFinished = true;
                if (selfieFailCount > 0) {
                    selfieLiveData.postValue(false);
                    selfieFailCount = 0;
                } else {
                    selfieLiveData.postValue(true);
                }
            }
        }
    }

    /**
     * The flag setters let callers clear the finished state before a new round of saves. The
     * counters set it back to true only when they drain.
     */
    public void setSelfieFinished(boolean selfieFinished) {
        this.selfieFinished = selfieFinished;
    }

    public void setMovieFinished(boolean movieFinished) {
        this.movieFinished = movieFinished;
    }

    public boolean isSelfieFinished() {
        return selfieFinished;
    }

    private synchronized void updateFailCount(boolean movie) {
        if (!movie) {
            selfieFailCount++;
        } else {
            movieFailCount++;
        }
    }

    /**
     * type picks only the thread name and which counter is used.
     */
    public void runSave(SaveCondition condition, @SaveThreadType int type) {
        final String taskName;
        if (type == SaveThreadType.TYPE_MOVIE) {
            taskName = "movie-save-thread";
        } else {
            taskName = "selfie-save-thread";

        }
        TaskExecutor.submitFast(new TimedTask(taskName) {
            @Override
            public void execute() {
                // A TYPE_MOVIE task counts toward movieSaveCount and movieLiveData. Every other
                // type counts toward the selfie side. Failures go to the same side.
                if (type == SaveThreadType.TYPE_MOVIE) {
                    updateMovieCount(true);
                } else {
                    updateSelfieCount(true);
                }
                // The save runs outside any lock, so saves of the same kind can run at the same
                // time.
                boolean save = condition.save();
                if (!save) {
                    updateFailCount(type == SaveThreadType.TYPE_MOVIE);
                }
                if (type == SaveThreadType.TYPE_MOVIE) {
                    updateMovieCount(false);
                } else {
                    updateSelfieCount(false);
                }
            }
        });
    }

    /**
     * save() returns true on success. false is counted as a failure for the batch.
     */
    public abstract static class SaveCondition {
        public abstract boolean save();
    }

    public MutableLiveData<Boolean> getMovieLiveData() {
        return movieLiveData;
    }

    public void removeObservers(LifecycleOwner owner) {
        selfieLiveData.removeObservers(owner);
        movieLiveData.removeObservers(owner);
    }

    public MutableLiveData<Boolean> getSelfieLiveData() {
        return selfieLiveData;
    }

    private synchronized void updateMovieCount(boolean movie) {
        if (movie) {
            movieSaveCount++;
        } else {
            movieSaveCount--;
            if (movieSaveCount == 0) {
                movieFinished = true;
                if (movieFailCount > 0) {
                    movieLiveData.postValue(false);
                    movieFailCount = 0;
                } else {
                    movieLiveData.postValue(true);
                }
            }
        }
    }

    /**
     * Restricts the accepted type values to the two declared constants.
     */
    @IntDef({SaveThreadType.TYPE_MOVIE, SaveThreadType.TYPE_SELFIE})
    public @interface SaveThreadType {

        int TYPE_MOVIE = 0;
        int TYPE_SELFIE = 1;
    }

}
