/*
 * Writes text into the string parameters (param type 3) of an AR effect's plist: user input, the
 * current date and time, place names and weather. It also posts a weather summary to the kernel as
 * a message. Each fill method walks every part control and its param controls, casts type-3 params
 * to string controls and matches their keys; setParamText then writes and dispatches the value.
 * UI-facing setters post their work through the manager and check readiness inside the task, while
 * updateTimeText runs from onNeedData for every task. lastInputText links the two input paths:
 * updateTimeText records it and refreshInputText falls back to it.
 */
package com.elrovio.camera.ar.tracking;

import android.text.TextUtils;
import android.util.Log;

import com.elrovio.camera.effect.MakeupRenderer;
import com.elrovio.camera.mvp.contract.CameraContract;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;
import com.renvozo.mtlab.arkernelinterface.core.ParamControl.ARKernelParamStringControlJNI;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/**
 * <p>
 * 文字部件
 *
 */
public class TextPart extends BaseArHandler {
    /**
     * Input, place and weather params are matched by key prefix, so INPUT_TEXT_1 and INPUT_TEXT_2
     * both match. The TIME_BASE keys in updateTimeText need exact equality.
     */
    private static final String INPUT_TEXT_KEY = "INPUT_TEXT";
    private static final String TIME_BASE_1_KEY = "TIME_BASE_1";
    private static final String TIME_BASE_2_KEY = "TIME_BASE_2";
    private static final String TIME_BASE_3_KEY = "TIME_BASE_3";
    private static final String TIME_BASE_5_KEY = "TIME_BASE_5";
    private static final String TIME_BASE_6_KEY = "TIME_BASE_6";
    private static final String TIME_BASE_7_KEY = "TIME_BASE_7";

    private static final String TIME_BASE_13_KEY = "TIME_BASE_13";
    private static final String TIME_BASE_14_KEY = "TIME_BASE_14";
    private static final String TIME_BASE_15_KEY = "TIME_BASE_15";
    private static final String TIME_BASE_16_KEY = "TIME_BASE_16";
    private static final String PLACE_BASE_1_KEY = "PLACE_BASE_1";
    private static final String PLACE_BASE_2_KEY = "PLACE_BASE_2";
    private static final String PLACE_BASE_3_KEY = "PLACE_BASE_3";
    private static final String PLACE_BASE_EN_1_KEY = "PLACE_BASE_EN_1";
    private static final String PLACE_BASE_EN_2_KEY = "PLACE_BASE_EN_2";
    private static final String PLACE_BASE_EN_3_KEY = "PLACE_BASE_EN_3";

    private static final String WEATHER_INFO_KEY = "WEATHERINFO";
    private static final String WEATHER_KEY = "Weather";
    private static final String DEGREE_KEY = "Degree";

    /**
     * Kept so refreshInputText can re-fill with it when given empty text; it stays null until
     * updateTimeText handles an INPUT_TEXT key.
     */
    private String lastInputText;

    private void fillInputText(ARKernelPlistDataInterfaceJNI plist, String text) {

        // Null or empty text returns early, so this method never clears an existing value.
        if (plist == null || TextUtils.isEmpty(text)) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] parts = plist.getPartControl();

        // 部件
        if (parts == null || parts.length <= 0) {
            return;
        }
        // 给参数填充文字
        for (int i = 0; i < parts.length; i++) {
            ARKernelParamControlJNI[] params = parts[i].getParamControl();

            if (params != null && params.length > 0) {
                for (int j = 0; j < params.length; j++) {

                    if (params[j].getParamType() == 3) {
                        ARKernelParamStringControlJNI param = (ARKernelParamStringControlJNI) params[j];

                        // Every param whose key starts with INPUT_TEXT receives the same text.
                        if (param.getStringKey().startsWith(INPUT_TEXT_KEY)) {
                            setParamText(param, text);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onNeedData(Map<Integer, ARKernelPlistDataInterfaceJNI> plistMap, MakeupRenderer.MakeupTask task) {
        // task.isForce() decides whether INPUT_TEXT keys take task.getTag(). The effect info
        // serves as the shutter callback and gets onTextFilled afterwards, even when no plist was
        // found or nothing was written.
        updateTimeText(task.isForce(), task.getTag(), task.getEffectInfo());
        if (task.getEffectInfo() != null) {
            task.getEffectInfo().onTextFilled();
        }
        return false;
    }

    public void setPlaceTexts(String addrName, String addrNameEn) {
        // The map lookup and the readiness check happen inside the posted task, when it runs;
        // setWeatherTexts follows the same pattern.
        getManager().post(() -> {
            Map<Integer, ARKernelPlistDataInterfaceJNI> map = getManager().getPlistMap();

            if (map == null) {
                return;
            }
            // Place, weather and input text read only the plist under key 144; only updateTimeText
            // falls back to key 149.
            ARKernelPlistDataInterfaceJNI plistData = map.get(144);

            if (getManager().isReady2() && plistData != null) {
                fillPlaceText(plistData, addrName, addrNameEn);
            }
        });
    }

    public void setWeatherTexts(String weather, String degree) {
        getManager().post(() -> {
            Map<Integer, ARKernelPlistDataInterfaceJNI> map = getManager().getPlistMap();

            if (map == null) {
                return;
            }
            ARKernelPlistDataInterfaceJNI plistData = map.get(144);

            if (getManager().isReady2() && plistData != null) {
                fillWeather(plistData, weather, degree);
            }
        });
    }

    /**
     * 相机UI更新了用户输入文字，需要让render也更新。
     *
     */
    public void refreshInputText(String text) {
        // Checked before posting to skip needless posts, and again inside because readiness can
        // change before the task runs.
        if (!getManager().isReady2()) {
            return;
        }
        getManager().post(() -> {
            if (!getManager().isReady2()) {
                return;
            }

            if (getManager().getPlistMap() != null) {
                ARKernelPlistDataInterfaceJNI plistData = getManager().getPlistMap().get(144);

                if (plistData != null) {
                    // Empty text falls back to lastInputText; if that is also null or empty,
                    // fillInputText writes nothing.
                    fillInputText(plistData, TextUtils.isEmpty(text) ? lastInputText : text);
                }
            }
        });
    }

    /**
     * 填充天气
     *
     * @param newPlistData
     * @param weather
     * @param degree
     */
    private void fillWeather(ARKernelPlistDataInterfaceJNI newPlistData, String weather, String degree) {

        // Both weather and degree must be non-empty, otherwise neither is written.
        if (newPlistData == null || TextUtils.isEmpty(weather) || TextUtils.isEmpty(degree)) {
            return;
        }

        ARKernelPartControlInterfaceJNI[] parts = newPlistData.getPartControl();

        if (parts == null || parts.length <= 0) {
            return;
        }
        // 给参数填充文字
        for (ARKernelPartControlInterfaceJNI arKernelPartControlJNI : parts) {
            ARKernelParamControlJNI[] params = arKernelPartControlJNI.getParamControl();

            if (params == null || params.length <= 0) {
                continue;
            }
            for (ARKernelParamControlJNI param : params) {
                if (param.getParamType() == 3) {

                    ARKernelParamStringControlJNI stringParam = (ARKernelParamStringControlJNI) param;

                    // Prefix checks are case-sensitive: Weather_1 matches, weather_1 does not.
                    if (stringParam.getStringKey().startsWith(WEATHER_KEY)) {
                        setParamText(stringParam, weather);
                    }

                    if (stringParam.getStringKey().startsWith(DEGREE_KEY)) {
                        setParamText(stringParam, degree);
                    }
                }
            }
        }
    }

    /**
     * Runs on the caller's thread rather than through post. Fields are joined by ';' in the
     * order shown. Only location may be empty; a null location is appended as the text "null".
     */
    public void postWeatherInfo(String weatherString, String weatherPlace, String weatherTem, String timeInfo, String sunriseInfo, String sunsetInfo, String location) {
        ARKernelInterfaceJNI kernelJNI = getManager().getKernel();

        if (kernelJNI == null) {
            return;
        }

        if (TextUtils.isEmpty(weatherString) || TextUtils.isEmpty(weatherPlace) || TextUtils.isEmpty(weatherTem)
            || TextUtils.isEmpty(timeInfo) || TextUtils.isEmpty(sunriseInfo) || TextUtils.isEmpty(sunsetInfo)) {
            return;
        }
        // Seven fields joined by six semicolons; for example w, p, t, ti, sr, ss and loc give
        // w;p;t;ti;sr;ss;loc.
        StringBuilder sbMessage = new StringBuilder(weatherString).append(";").append(weatherPlace)
            .append(";").append(weatherTem).append(";").append(timeInfo).append(";").append(sunriseInfo)
            .append(";").append(sunsetInfo).append(";").append(location);

        // Sent under the key WEATHERINFO, and the same string is logged with that tag.
        kernelJNI.postMessage(WEATHER_INFO_KEY, sbMessage.toString());

        Log.i(WEATHER_INFO_KEY,"ARKernel PostMessage weather AR String =" + sbMessage.toString());
    }

    private void fillPlaceText(ARKernelPlistDataInterfaceJNI plistData, String addressName, String addressNameEn) {
        // addressName is required; addressNameEn may be empty.
        if (plistData == null || TextUtils.isEmpty(addressName)) {
            return;
        }

        ARKernelPartControlInterfaceJNI[] parts = plistData.getPartControl();

        if (parts == null || parts.length <= 0) {
            return;
        }

        for (ARKernelPartControlInterfaceJNI arKernelPartControlJNI : parts) {
            ARKernelParamControlJNI[] params = arKernelPartControlJNI.getParamControl();

            if (params == null || params.length <= 0) {
                continue;
            }

            for (ARKernelParamControlJNI param : params) {

                if (param.getParamType() == 3) {
                    ARKernelParamStringControlJNI stringParam = (ARKernelParamStringControlJNI) param;

                    // Only keys starting with PLACE_BASE_EN_1 and PLACE_BASE_EN_3 are filled: the
                    // first takes addressName, the second addressNameEn.
                    if (stringParam.getStringKey().startsWith(PLACE_BASE_EN_1_KEY)) {
                        setParamText(stringParam, addressName);
                    }
                    if (stringParam.getStringKey().startsWith(PLACE_BASE_EN_3_KEY)) {
                        // An empty English name becomes a single space, which setParamText
                        // accepts, so the param is overwritten instead of keeping an older name.
                        setParamText(stringParam, TextUtils.isEmpty(addressNameEn) ? " " : addressNameEn);
                    }
                }
            }
        }
    }

    public void updateTimeText(boolean fromUIChange, String str, CameraContract.CameraView.ShutterCallback mShutterCallback) {
        if (getManager().isReady2() && getManager().getPlistMap() != null) {

            ARKernelPlistDataInterfaceJNI plistData = getManager().getPlistMap().get(144);

            if (plistData == null) {
                plistData = getManager().getPlistMap().get(149);
            }

            if (plistData == null) {
                return;
            }
            ARKernelPartControlInterfaceJNI[] partControls = plistData.getPartControl();
            if (partControls == null || partControls.length <= 0) {
                return;
            }
            // Read once, so every time field in one call comes from the same instant.
            Calendar cal = Calendar.getInstance();
            // 给参数填充文字
            for (int i = 0; i < partControls.length; i++) { // 部位
                ARKernelParamControlJNI[] params = partControls[i].getParamControl();

                if (params != null && params.length > 0) {
                    for (int j = 0; j < params.length; j++) {

                        if (params[j].getParamType() == 3) {
                            ARKernelParamStringControlJNI param = (ARKernelParamStringControlJNI) params[j];
                            String key = param.getStringKey();

                            // INPUT_TEXT keys take the input only when fromUIChange is true.
                            // Otherwise they fall to the switch, match no case and are left alone.
                            if (fromUIChange && key.startsWith(INPUT_TEXT_KEY)) {
                                setParamText(param, str);
                                // Recorded even when str is empty. In that case setParamText wrote
                                // nothing, and a later refreshInputText with empty text also
                                // writes nothing.
                                lastInputText = str;
                                int len = key.length();
                                int lastIndex = key.lastIndexOf("_");
                                // The text after the last underscore must be an integer:
                                // INPUT_TEXT_2 yields 2, which is passed to onShutterError. A key
                                // with no numeric suffix, such as INPUT_TEXT, makes
                                // Integer.parseInt throw NumberFormatException.
                                String indexStr = key.substring(lastIndex + 1, len);

                                int index = Integer.parseInt(indexStr);
                                if (mShutterCallback != null) {
                                    mShutterCallback.onShutterError(index);
                                }
                            } else {
                                switch (key) {
                                    case TIME_BASE_1_KEY:
                                        setParamText(param, cal.get(Calendar.YEAR) + "");
                                        break;
                                    case TIME_BASE_2_KEY:
                                        // Calendar months start at 0, hence the +1. The int
                                        // addition happens before string concatenation, so month
                                        // index 2 gives 3, not 21.
                                        setParamText(param, cal.get(Calendar.MONTH) + 1 + "");
                                        break;
                                    case TIME_BASE_3_KEY:
                                        setParamText(param, cal.get(Calendar.DAY_OF_MONTH) + "");
                                        break;
                                    case TIME_BASE_5_KEY:
                                        setParamText(param, cal.get(Calendar.HOUR_OF_DAY) + "");
                                        break;
                                    case TIME_BASE_6_KEY:
                                        setParamText(param, cal.get(Calendar.MINUTE) + "");
                                        break;
                                    case TIME_BASE_7_KEY:
                                        setParamText(param, cal.get(Calendar.SECOND) + "");
                                        break;
                                    case TIME_BASE_13_KEY:
                                        // No zero padding: month 3 and day 5 appear as 3 and 5.
                                        setParamText(param, cal.get(Calendar.YEAR) + "." + (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.DAY_OF_MONTH));
                                        break;
                                    case TIME_BASE_14_KEY:
                                        setParamText(param, cal.get(Calendar.YEAR) + " " + (cal.get(Calendar.MONTH) + 1) + " " + cal.get(Calendar.DAY_OF_MONTH));
                                        break;
                                    case TIME_BASE_15_KEY:
                                        // yy gives the last two digits of the year, formatted with
                                        // the default locale.
                                        SimpleDateFormat df = new SimpleDateFormat("yy");
                                        String year = df.format(cal.getTime());
                                        setParamText(param, year + " " + (cal.get(Calendar.MONTH) + 1) + " " + cal.get(Calendar.DAY_OF_MONTH));
                                        break;
                                    case TIME_BASE_16_KEY:
                                        setParamText(param, cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 给文字类型的参数赋值
     */
    private boolean setParamText(ARKernelParamStringControlJNI param, String text) {
        // Null or empty text leaves the param's current value untouched and returns false.
        // Otherwise the value is set and then dispatched, returning true.
        if (!TextUtils.isEmpty(text)) {
            param.setCurrentValue(text);
            param.dispatch();
            return true;
        }
        return false;
    }
}
