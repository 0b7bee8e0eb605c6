/*
 * Builds file paths inside a montage material's extracted directory and reads two JSON files from
 * it. Every path starts at getMaterialRootDir, which appends the material number to
 * MontageConfig.getRootDir(). Feature images live under ar/res/styleone/ plus a feature name, and
 * getPathForType and getPathForCategory pick the getter from a numeric code. readPersonalData
 * parses ar/res/PersonalInfo.json into MontagePersonalDataBean, and applyArVersion copies
 * ar_version from ar/res/version.json into MontageConfig, keyed by material id.
 */
package com.elrovio.camera.montage;

import android.text.TextUtils;

import com.elrovio.camera.montage.bean.MontagePersonalDataBean;
import com.renvozo.library.k.g.IoUtils;
import com.zenralor.browone.utils.GsonUtils;
import com.zenralor.sweetphoto.bean.ArMaterial;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class MontagePaths {

    /**
     * Relative folder holding the per-feature resources. It is wrapped in separators so it can be
     * appended straight after the root dir; on Android, number 60000000 with face gives the root,
     * then 60000000/ar/res/styleone/face.
     */
    private static final String STYLE_ONE_DIR = File.separator + "ar" + File.separator + "res" + File.separator + "styleone" + File.separator;

    /**
     * Maps a body part code to its folder: 1 body, 2 face, 3 hair, 4 eye, 5 eyebrow, 6 mouth, 7
     * blush, 9 mustache, 10 bg, 11 mole, 12 freckle, 13 fg. Any other code returns an empty
     * string.
     */
    public static String getPathForType(@MontageConfig.BodyPart int bodyPart, ArMaterial material) {
        switch (bodyPart) {
            case 1:
                return getBodyPath(material);
            case 2:
                return getFacePath(material);
            case 4:
                return getEyePath(material);
            case 6:
                return getMouthPath(material);
            case 3:
                return getHairPath(material);
            case 9:
                return getMustachePath(material);
            case 5:
                return getEyebrowPath(material);
            case 11:
                return getMolePath(material);
            case 12:
                return getFreckPath(material);
            case 7:
                return getBlushPath(material);

            case 10:
                return getBgPath(material);
            case 13:
                return getFgPath(material);

            default:
                return "";
        }
    }

    /**
     * Accessory codes: 2 earring, 3 glasses, 4 hat, 5 necklace, 99 skin color; any other code
     * returns an empty string.
     */
    public static String getPathForCategory(@MontageConfig.AccessoryType int type, ArMaterial material) {
        switch (type) {
            case 4:
                return getHatPath(material);
            case 3:
                return getGlassesPath(material);
            case 5:
                return getNecklacePath(material);
            case 2:
                return getEarringPath(material);
            case 99:
                return getSkinColorPath(material);
            default:
                return "";
        }
    }

    public static String getBodyPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "body";
    }

    public static String getEarringPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "earring";
    }

    public static String getEyebrowPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "eyebrow";
    }

    public static String getEyePath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "eye";
    }

    public static String getFacePath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "face";
    }

    public static String getFgPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "fg";
    }

    public static String getFreckPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "freckle";
    }

    public static String getGlassesPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "glasses";
    }

    public static String getHairPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "hair";
    }

    public static String getHatPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "hat";
    }

    /**
     * The root is the config root with the material number appended directly, so the number, not
     * the id, decides where queryStrategy unzips and where every getter looks. A null material
     * gives null here, and string concatenation in the other getters then starts their paths with
     * the text null.
     */
    public static String getMaterialRootDir(ArMaterial material) {
        if (material == null) {
            return null;
        }

        String rootDir = MontageConfig.getRootDir() + material.getNumber();

        return rootDir;
    }

    public static String getMolePath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "mole";
    }

    /**
     * Joins the file's lines without line breaks and parses the result with Gson. A missing or
     * unreadable file is only logged, and whatever text was read before the failure is still
     * parsed.
     */
    public static MontagePersonalDataBean readPersonalData(ArMaterial material) {

        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        StringBuilder jsonStringBuilder = new StringBuilder();

        try {
            fileInputStream = new FileInputStream(getPersonalInfoPath(material));
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String line;

            while ((line = bufferedReader.readLine()) != null) {
                jsonStringBuilder.append(line);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(inputStreamReader);
            IoUtils.closeQuietly(fileInputStream);
        }

        String jsonString = jsonStringBuilder.toString();

        return GsonUtils.getGson().fromJson(jsonString, MontagePersonalDataBean.class);
    }

    /** Part 8 (the nose), which getPathForType does not map. */
    public static String getSpecialPartPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "nose";
    }

    public static String getMouthPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "mouth";
    }

    public static String getMustachePath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "mustache";
    }

    public static String getNecklacePath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "necklace";
    }

    public static String getPersonalInfoPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + File.separator + "ar" + File.separator + "res" + File.separator + "PersonalInfo.json";
    }

    public static String getSkinColorPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "skincolor";
    }

    /**
     * Makes a new file name per millisecond, so repeated calls within one millisecond return the
     * same path.
     */
    public static String getTempImagePath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + File.separator + "ar" + File.separator + "res" + File.separator + System.currentTimeMillis() + ".png";
    }

    public static String getVersionFilePath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + File.separator + "ar" + File.separator + "res" + File.separator + "version.json";
    }

    /**
     * Reads version.json and stores its ar_version with MontageConfig.setVersion under
     * material.getId(); a file containing {"ar_version":3} stores 3. If the file cannot be read,
     * the version is set to 0.
     */
    public static void applyArVersion(ArMaterial material) {

        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        StringBuilder jsonStringBuilder = new StringBuilder();

        try {
            fileInputStream = new FileInputStream(getVersionFilePath(material));
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String line;

            while ((line = bufferedReader.readLine()) != null) {
                jsonStringBuilder.append(line);
            }
        } catch (Exception ex) {
            // 可能没有文件，默认为0
            MontageConfig.setVersion(material.getId(), 0);
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(inputStreamReader);
            IoUtils.closeQuietly(fileInputStream);
        }
        String jsonString = jsonStringBuilder.toString();

        // The contains check skips parsing when the key is absent, so a readable file without it
        // stores nothing and leaves any earlier version as it was; a value that is not an int is
        // only logged.
        if (!TextUtils.isEmpty(jsonString) && jsonString.contains("ar_version")) {
            try {
                JSONObject cfgJson = new JSONObject(jsonString);
                int arVersion = cfgJson.getInt("ar_version");

                MontageConfig.setVersion(material.getId(), arVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getBlushPath(ArMaterial material) {
    	return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "blush";
    }

    public static String getBgPath(ArMaterial material) {
        return MontagePaths.getMaterialRootDir(material) + MontagePaths.STYLE_ONE_DIR  + "bg";
    }
}
