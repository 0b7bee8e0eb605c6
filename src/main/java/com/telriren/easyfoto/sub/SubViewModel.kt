/*
 * Declares a view model built from the Application that adds nothing to OwnerViewModel.
 */
package com.telriren.easyfoto.sub

import android.app.Application
import com.telriren.easyfoto.OwnerViewModel

class SubViewModel(application: Application):OwnerViewModel(application) {

}
