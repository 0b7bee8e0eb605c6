package com.quarerio.cameraselfie.telriren.sweetcamera;

import androidx.databinding.BindingBuildInfo;

/**
 * A class that is annotated with {@link BindingBuildInfo}.
 */
@BindingBuildInfo
public class DataBindingInfo {

}
