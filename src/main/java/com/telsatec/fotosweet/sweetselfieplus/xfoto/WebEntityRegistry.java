/*
 * Keeps one process-wide set of WebEntity objects so that push can be switched on for every
 * registered entity at once. Callers add and remove entities, and enablePushForAll calls
 * setHasPush(true) on each non-null entity in the set.
 */
package com.telsatec.fotosweet.sweetselfieplus.xfoto;

import java.util.HashSet;
import java.util.Iterator;

public class WebEntityRegistry {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static WebEntityRegistry instance;
    /**
     * A HashSet, so adding an entity equal to one already held keeps a single copy.
     */
    private HashSet<WebEntity> entities;

    private WebEntityRegistry() {
        entities = new HashSet<>();
    }

    public static WebEntityRegistry getInstance() {
        if (instance == null) {
            synchronized (WebEntityRegistry.class) {
                if (instance == null) {
                    instance = new WebEntityRegistry();
                }
            }
        }
        return instance;
    }

    public void addEntity(WebEntity entity) {
        entities.add(entity);
    }

    synchronized public void enablePushForAll() {

        Iterator<WebEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            WebEntity entity = iterator.next();
            if (entity != null) {
                entity.setHasPush(true);
            }
        }

    }

    public void removeEntity(WebEntity entity) {
        entities.remove(entity);
    }

}
