package com.quarerio.cameraselfie.telriren.sweetcamera.advert;

import android.content.Context;

import java.util.List;

/**
 * The AR popups known on this device: finds the one that promotes a material and drops one for
 * good when it is used up or expired.
 */
public class ArPopRepository implements ArPopStore {
    private final ArPopDataSource dataSource;

    public ArPopRepository(Context context, ArPopDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public ArPopWindowBean getPopWindow(int arId) {
        for (ArPopWindowBean bean : dataSource.load()) {
            if (bean != null && bean.containsMaterial(arId)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void deletePopWindow(ArPopWindowBean bean) {
        if (bean == null) {
            return;
        }
        List<ArPopWindowBean> popups = dataSource.load();
        for (int i = popups.size() - 1; i >= 0; i--) {
            if (popups.get(i) != null && popups.get(i).getId() == bean.getId()) {
                popups.remove(i);
            }
        }
        dataSource.save(popups);
    }

    public ArPopWindowBean getBean(int arId) {
        return getPopWindow(arId);
    }

    public void removeBean(ArPopWindowBean bean) {
        deletePopWindow(bean);
    }
}
