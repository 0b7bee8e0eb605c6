package com.renvozo.hwbusinesskit.core.utils.thread;

/**
 * A task that runs under its own thread name, so the kit's work shows up by name.
 */
public abstract class AbsNamedRunnable implements Runnable {
    private final String mName;

    public AbsNamedRunnable(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(mName);
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    public abstract void execute();
}
