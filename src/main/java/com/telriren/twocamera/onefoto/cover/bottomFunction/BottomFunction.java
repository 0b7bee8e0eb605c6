/*
 * Lists the bottom-panel functions, pairing each with a string tag and the BottomFunctionFragment
 * subclass that implements it. The view model keeps one of these as the current function and
 * compares their tags when reporting page entries.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction;

import com.quarerio.cameraselfie.telriren.sweetcamera.armaterial.ArGiphyMaterialFragment;
import com.quarerio.cameraselfie.telriren.sweetcamera.fragment.MovieEffectFragment;
import com.elrovio.camera.montage.MontageFragment;
import com.elrovio.camera.montage.MontageFragment2;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.ArMaterialGroupFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.arGroup.arSearch.ArSearchFragment;
import com.telriren.twocamera.onefoto.cover.bottomFunction.effect.EffectFragment;

public enum BottomFunction {


	AR("AR", ArMaterialGroupFragment.class),
	AR_SEARCH("AR_SEARCH", ArSearchFragment.class),
	AR_GIPHY("AR_GIPHY", ArGiphyMaterialFragment.class),
	@Deprecated
	MOVIE_EFFECT("MOVIE_EFFECT", MovieEffectFragment.class),
	MONTAGE_DRESS("MONTAGE_DRESS", MontageFragment.class),
	MONTAGE_ADJUST("MONTAGE_ADJUST", MontageFragment2.class),
	EFFECT("EFFECT", EffectFragment.class);

	/**
	 * Each tag equals its constant's name, so comparing tags in reportFunction matches only the
	 * intended constant while tags stay unique.
	 */
	private String tag;
	private Class<? extends BottomFunctionFragment> fgClass;

	BottomFunction(String tag, Class<? extends BottomFunctionFragment> fgClass) {
		this.tag = tag;
		this.fgClass = fgClass;
	}


	public Class<? extends BottomFunctionFragment> getFgClass() {
		return fgClass;
	}

	public String getTag() {
		return tag;
	}


	/**
	 * An enum constant is one shared instance, so this setter changes the fragment class for every
	 * user of the constant for the rest of the process.
	 */
	public void setFgClass(Class<? extends BottomFunctionFragment> fgClass) {
		this.fgClass = fgClass;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
