/*
 * An ArrayDeque meant to stand in for the connection deque inside OkHttp's ConnectionPool;
 * findDeque locates that field by its type and caches it. add and remove keep ArrayDeque behaviour
 * and only add side effects. For a RealConnection they log the host, port, hash, size and thread
 * when DebugSwitch debug and tracing are both on. On a daemon thread with reaping enabled, remove
 * also passes the connection to ConnectionReaper.
 */
package com.renvozo.hubble.plugin;

import com.renvozo.hubble.ConnectionReaper;
import com.renvozo.hubble.DebugSwitch;
import com.renvozo.hubble.connectivity.LogProvider;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.internal.connection.RealConnection;

/**
 * 用于okhttp.ConnectionPool连接队列的{@link ArrayDeque}
 * <ol>
 * <li>当{@link #add(Object)}方法被调用时，打印连接地址、队列大小和线程信息</li>
 * <li>当{@link #remove(Object)}方法被调用时，打印连接地址、队列大小和线程信息</li>
 * <li>在守护线程中移除连接时，交由ConnectionReaper处理</li>
 * </ol>
 */
public class HArrayDeque<E> extends ArrayDeque<E> {
    /**
     * Holds the cached result of findDeque; while it stays null, every call scans the fields
     * again.
     */
    private static Field fDeque;
    private ConnectionPool connectionPool;

    public HArrayDeque(ConnectionPool connectionPool) {
        this.connectionPool = connectionPool;
    }

    /**
     * 查找ConnectionPool的Deque变量
     */
    public static Field findDeque() {
        if (fDeque != null) {
            return fDeque;
        }

        Field pool = null;
        // Takes the first declared field whose type is exactly Deque. A field declared as a
        // subtype does not match, and if nothing matches, null is cached and returned.
        for (Field f : ConnectionPool.class.getDeclaredFields()) {
            Class ft = f.getType();
            if (Deque.class == ft) {
                f.setAccessible(true);
                pool = f;
                break;
            }
        }
        fDeque = pool;
        return fDeque;
    }

    @Override
    public boolean add(E e) {
        // Appends at the tail, so the size in the log already counts the new element.
        this.addLast(e);
        if (DebugSwitch.isDebug() && DebugSwitch.isTracing() && e instanceof RealConnection) {
            RealConnection connection = (RealConnection) e;
            HttpUrl url = connection.route().address().url();
            String logmsg = "HDeque.add " + url.host() + ":" + url.port()
                    + "@" + Integer.toHexString(e.hashCode())
                    + " size=" + size()
                    + " thread=" + Thread.currentThread().getName() +
                    "@" + Thread.currentThread().getId();
            LogProvider.logger.log(logmsg);
        }
        // Always returns true, as ArrayDeque.add does; a null element fails in addLast before this
        // point.
        return true;
    }

    @Override
    public boolean remove(Object o) {
        // Removes only the first match, so the logged size is taken after the removal.
        boolean result = this.removeFirstOccurrence(o);
        if (o instanceof RealConnection) {
            RealConnection connection = (RealConnection) o;
            if (DebugSwitch.isDebug() && DebugSwitch.isTracing()) {
                HttpUrl url = connection.route().address().url();
                String logmsg = "HDeque.remove = " + url.host() + ":" + url.port()
                        + "@" + Integer.toHexString(o.hashCode())
                        + " size=" + size()
                        + " thread=" + Thread.currentThread().getName() +
                        "@" + Long.toHexString(Thread.currentThread().getId());

                LogProvider.logger.log(logmsg);
            }
            // Reaping runs whether or not o was actually found in the deque.
            if (Thread.currentThread().isDaemon() && DebugSwitch.isReapEnabled()) {
                ConnectionReaper.reap(connection);
            }
        }
        return result;
    }
}
