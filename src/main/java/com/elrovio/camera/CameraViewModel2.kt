/*
 * Declares an empty Android view model bound to the application.
 */
package com.elrovio.camera

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class CameraViewModel2(app: Application) : AndroidViewModel(app)
