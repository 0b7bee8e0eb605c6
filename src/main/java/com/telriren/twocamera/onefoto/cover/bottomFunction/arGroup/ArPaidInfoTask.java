/*
 * A named timed task that, when run, saves the material's paid info through the owning
 * ArMaterialManager's paidInfoDao.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup;

import com.elrovio.util.download.TimedTask;
import com.zenralor.sweetphoto.bean.ArMaterial;

class ArPaidInfoTask extends TimedTask {
    final ArMaterialManager owner;
    final ArMaterial material;

    ArPaidInfoTask(ArMaterialManager owner, String name, ArMaterial material) {
        super(name);
        this.owner = owner;
        this.material = material;
    }

    @Override
    public void execute() {
        owner.paidInfoDao.insert(material.getArMaterialPaidInfo());
    }
}
