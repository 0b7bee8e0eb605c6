/*
 * Declares the two interfaces that link the About screen to its version presenter: fetchVersion
 * asks for the version and showVersion displays it.
 */
package com.telsatec.fotosweet.sweetselfieplus.screenx.infor;

import dialog.BasePresenter;
import dialog.BaseView;

public class VersionContract {

    interface VersionPresenter extends BasePresenter {
        void fetchVersion();
    }

    interface VersionView extends BaseView {
        void showVersion(String version);
    }
}
