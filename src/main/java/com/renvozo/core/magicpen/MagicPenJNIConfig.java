package com.renvozo.core.magicpen;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.renvozo.core.NativeBaseClass;
import com.renvozo.core.types.NDebug;

import java.io.File;

public class MagicPenJNIConfig extends NativeBaseClass {

	public final static String NATIVE_VERSION = "1.1";
	public final static String NATIVE_MIN_REVISION_VERSION = "1";

	private final static String TAG = "MagicPen-JNIConfig";

	private static MagicPenJNIConfig	magicpenJNIConfig;
	private MagicPenJNIConfig() {
		super();
	}

	/** BlendMin/Max 支持检查
	 * @return
	 *  true support.
	 *  false not support.
	 */
	public static boolean checkBlendMaxMinSupport() {
		return nCheckBlendMaxMinSupport();
	}

	/** JNI Version Check
	 */
	private static void checkNativeVersion() {
		// The native version string must hold at least three "|"-separated fields, and the second
		// must parse as an integer. The first field must equal NATIVE_VERSION exactly, and the
		// second must be at least NATIVE_MIN_REVISION_VERSION. For example, "1.1|2|abc" passes,
		// while "1.0|5|abc" fails on the first field.
		String[] fields = nGetNativeVersion().split("\\|");
		boolean version_match = fields[0].equals(NATIVE_VERSION) && (Integer.parseInt(fields[1]) >= Integer.parseInt(NATIVE_MIN_REVISION_VERSION));
		if( ! version_match ) {
			//Read Native version error!
			throw new RuntimeException("Native Version ERROR:require min version:" + NATIVE_VERSION+" . "+NATIVE_MIN_REVISION_VERSION+" ,current is "+fields[0]+"."+fields[1]+"["+fields[2]+"]");
		}
		NDebug.i(NDebug.TAG, "Native Version: " + fields[0]+"."+fields[1]+"["+fields[2]+"]");
	}

	/**
	 * @return Instance
	 */
	public static MagicPenJNIConfig instance() {
		// Created on the first call; every later call returns that same instance.
		if (magicpenJNIConfig == null) {
			magicpenJNIConfig = new MagicPenJNIConfig();
		}
		return magicpenJNIConfig;
	}

	/** Magic Pen Init
	 * @param context
	 * 	Context
	 * @param tempPath
	 * 	Temporary directory
	 * @return
	 * 	Init Result. true - success, false - failure.
	 */
	public boolean ndkInit(Context context, String tempPath) {
		AssetManager ass = null;

		// A null context is only logged here, and the asset manager passed to nInit then stays
		// null.
		if (context== null) {
			NDebug.e(TAG, "ndkInit error: context is null");
		} else {
			ass = context.getAssets();
		}

		// The debug check runs only when the security check fails. Any Throwable it raises is
		// printed and swallowed, so init carries on.
		if(!nCheckSecurity()) {
			try {
				nCheckDebug(context);
			}catch (Throwable t){
				t.printStackTrace();
			}
		}

		// A null tempPath throws before any directory is created or native init starts.
		if(tempPath == null){
			throw new RuntimeException ("ndkInit error: tempPath is null");
		}

		File targetPath = new File(tempPath);
		if(!targetPath.exists()){
			targetPath.mkdirs();
		}

		ApplicationInfo appinfo = null;
		PackageManager packageManager = context.getPackageManager();
		try{
			String packageName = context.getPackageName();
			appinfo = packageManager.getApplicationInfo(packageName, 0);
			String sourceDir = null;

			if(appinfo!=null){
				sourceDir = appinfo.sourceDir;
			}
			boolean ret = false;
			// A failure inside nInit is printed and returned as false. Only a missing package ends
			// in a RuntimeException.
			try {
				ret = nInit(context, ass, sourceDir, tempPath);
			} catch (Exception e){
				e.printStackTrace();
			}
			return ret;
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
	}

	/**
	 * @return
	 * 	Security Check result. true - success, false - failure
	 */
	public static boolean isApplicationLegal(){
		return nCheckSecurity();
	}

	//--------------------------------JNI Method---------------------------------//

	/** BlendMin/Max 支持检查
	 * @return
	 *  true support.
	 *  false not support.
	 */
	private static boolean nCheckBlendMaxMinSupport() { return false; } // no native pen engine here: these Java fallbacks report "not available"

	/** Magicpen Security Check!
	 * @return
	 * 	Security Check result. true - success, false - failure
	 */
	private static boolean nCheckSecurity() { return false; }

	private static String nGetNativeVersion() { return "0|0|none"; }

	/** Magicpen NDK Init!
	 * @param context
	 * 	Context
	 * @param assetManager
	 * 	AssetManager
	 * @param sourceDir
	 * 	Application source directory
	 * @param tempPath
	 * 	Temporary directory
	 * @return
	 * 	Init Result, true - success, false - failure
	 */
	private static boolean nInit(Context context, AssetManager assetManager, String sourceDir, String tempPath) { return false; }

	/** Debug check.
	 * @param context
	 * 	Context
	 * @return
	 * 	Check result, true - success, false - failure
	 */
	private static boolean nCheckDebug(Context context) { return false; }
}
