/*
 * Base for hand modules that all feed one engine registration, module id 1. The constructor points
 * registerOption at a single static MTHandOption, so each subclass adds its own bits to the same
 * object. register() sends that shared option to the engine while the calling instance is dirty.
 * The static handUnregistered flag lets unregister() reach the engine only once after a
 * registration, whichever instance calls it.
 */
package ai.engine;

import android.util.Log;

import com.renvozo.mtlab.MTAiInterface.MTHandModule.MTHandOption;
import com.renvozo.mtlab.MTAiInterface.MeituAiEngine;
import com.renvozo.mtlab.MTAiInterface.common.MTAiEngineEnableOption;

import com.renvozo.global.billing.util.AppContext;

public abstract class HandModuleBase extends AiEngineModule {
   public static final String TAG = HandModuleBase.class.getSimpleName() + "_mtai";

    // One hand option instance shared by all hand modules.
   private static MTHandOption sharedHandOption = null;

   /**
    * Static, so one module's unregister() also keeps the others from calling the engine. Every
    * unregister attempt that reaches the engine sets it to true, whether or not it succeeds, and
    * register() sets it to false.
    */
   private static boolean handUnregistered = true;

    public HandModuleBase(MeituAiEngine engine, int registerType, MTAiEngineEnableOption enableOption) {
        super(engine, registerType, enableOption);
        registerOption = getSharedHandOption();
    }

    /**
     * Created on the first construction and never reset here, so bits set through earlier
     * instances carry over to later ones.
     */
    private static MTHandOption getSharedHandOption(){
        if (sharedHandOption == null) {
            sharedHandOption = new MTHandOption();
        }
        return sharedHandOption;
    }

    @Override
    public void syncRegisterToDetect() {
        if (registerOption instanceof MTHandOption) {
            MTHandOption registerHand = (MTHandOption) registerOption;
            // Bits are ORed in so that one module's sync keeps bits another module added; as a
            // result, a bit cleared in the shared option stays set in enableOption.handOption.
            // maxHandNum is overwritten.
            enableOption.handOption.option |= registerHand.option;
            enableOption.handOption.maxHandNum = registerHand.maxHandNum;
        }
    }

    @Override
    public boolean register() {
        if (!dirty) {
            return registered;
        }
        if (engine != null) {
            registered = engine.registerModule(1,
                    registerOption, AppContext.getInstance().getAssets()) == 0;
            if (!registered) Log.e(TAG,"registerHand fail, mRegisterOption = " + registerOption);
            if (debugLog) {
                 MTHandOption hand = (MTHandOption) registerOption;
                 Log.e(TAG, "registerModule: 注册手势！ handOption = " + hand.option + " isRegisterSuccess = " + registered);
            }
            dirty = false;
            handUnregistered = false;
        }
        return registered;
    }

    @Override
    public boolean unregister() {
        boolean isUnRegisterSuccess = false;
        // Example: with gesture and pose both registered, gesture.unregister() calls the engine
        // and sets the flag, and pose.unregister() then returns false without a call. dirty is set
        // only on the instance that reached the engine.
        if (engine != null && !handUnregistered) {
            isUnRegisterSuccess = engine.unregisterModule(1) == 0;
            if (!isUnRegisterSuccess) Log.e(TAG,"unregisterHand fail, mRegisterOption = " + registerOption);
            if (debugLog) {
                MTHandOption hand = (MTHandOption) registerOption;
                Log.e(TAG, "unregisterModule: 注销手势！ handOption = " + hand.option + " isUnRegisterSuccess = " + isUnRegisterSuccess);
            }
            dirty = true;
            handUnregistered = true;
        }
        return isUnRegisterSuccess;
    }


}
