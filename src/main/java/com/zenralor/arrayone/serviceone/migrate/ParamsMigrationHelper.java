/*
 * Copies values kept by an older version into the current key-value store, once. It checks an old
 * preferences flag, then reads a static data file and a per-app-key data file from the .analytics
 * folder in the external directory. Those files are XOR-decoded by xorBytes and parsed as JSON
 * before identifiers and the last upload time are copied. MIGRATED_FLAG is written on both
 * completing paths, so later calls return at once.
 */
package com.zenralor.arrayone.serviceone.migrate;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenralor.arrayone.serviceone.sdk.content.TeemoContext;
import com.zenralor.arrayone.serviceone.sdk.content.Paths.PathUtils;
import com.zenralor.arrayone.serviceone.sdk.device.IoUtils;
import com.zenralor.arrayone.serviceone.sdk.device.JsonHelper;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;
import com.zenralor.arrayone.serviceone.sdk.storage.KeyValueStore;
import com.zenralor.arrayone.serviceone.sdk.storage.StorageKeys;

import java.io.File;
import java.io.FileInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

final class ParamsMigrationHelper {

  private static final String LOG_TAG = "ParamsMigrationHelper";

  private static final String KEY_APK_FIRST_LAUNCH = "ApkFirstLaunch";

  static void migrateParams(TeemoContext context) {
    KeyValueStore storage = context.getStorage();
    if (storage.get(StorageKeys.MIGRATED_FLAG)) {
      return;
    }

    SharedPreferences sp = storage.getPreferences();
    // When the older flag is already set, it is copied into the new store without moving any data.
    if (sp.getBoolean("IsMigrated", false)) {
      storage.put(StorageKeys.MIGRATED_FLAG, true);
      return;
    }
    Logger2.debug(LOG_TAG, "Migrated SP Start");

    SharedPreferences.Editor spEditor = sp.edit();

    // 静态数据迁移
    JsonHelper.JsonStore staticData = readStaticData();
    if (staticData != null) {
      migrateStaticParams(staticData, storage);
    }

    SharedPreferences oldSP = PathUtils.getSharedPrefs(context.getContext(), context.getAppKey());
    // The data file is named after the app key, as .analytics/<appKey>.data under the external
    // directory.
    JsonHelper.JsonStore dataFile = readDataFile(context.getAppKey());

    // 迁移上次上传时间
    migrateLastUploadTime(oldSP, dataFile, storage);

    // When old preferences exist, ApkFirstLaunch is set to false in the current preferences.
    if (oldSP != null) {
      spEditor.putBoolean(KEY_APK_FIRST_LAUNCH, false).apply();
      Logger2.debug(LOG_TAG, "Migrated SP STORE_LAUNCH_APK_FIRST is False[OldSP is Exists]");
    }

    storage.put(StorageKeys.MIGRATED_FLAG, true);
  }

  @Nullable
  private static JsonHelper.JsonStore readStaticData() {
    String path = PathUtils.getExternalDir();
    if (TextUtils.isEmpty(path)) {
      return null;
    }

    File file = new File(path, ".analytics/static.data");
    if (!file.exists()) {
      return null;
    }

    JSONObject json = readJsonFile(file);
    if (json == null) {
      return null;
    }

    return JsonHelper.wrap(json);
  }

  @Nullable
  private static JsonHelper.JsonStore readDataFile(String fileName) {
    String path = PathUtils.getExternalDir();
    if (TextUtils.isEmpty(path)) {
      return null;
    }

    File file = new File(path, ".analytics/" + fileName + ".data");
    if (!file.exists()) {
      return null;
    }

    JSONObject json = readJsonFile(file);
    if (json == null) {
      return null;
    }

    return JsonHelper.wrap(json);
  }

  private static void migrateLastUploadTime(@Nullable SharedPreferences oldSP, @Nullable JsonHelper.JsonStore dataFile, KeyValueStore storage) {
    // -1 means absent. The old preferences take priority, the data file is used only when they
    // lack the value, and nothing is stored when both lack it.
    long lastUploadTime = oldSP != null ? oldSP.getLong("last_upload_data_time", -1L) : -1L;
    if (lastUploadTime == -1L) {
      if (dataFile != null) {
        lastUploadTime = dataFile.getLong("last_upload_data_time", -1L);
        if (lastUploadTime != -1L) {
          Logger2.debug(LOG_TAG, "Migrated SP lastUploadTimeWithOldSD[%s]", lastUploadTime);
        }
      }
    } else {
      Logger2.debug(LOG_TAG, "Migrated SP lastUploadTimeWithOldSP[%s]", lastUploadTime);
    }

    if (lastUploadTime != -1L) {
      storage.put(StorageKeys.LAST_UPLOAD_TIME, lastUploadTime);
    }
  }

  private static void migrateStaticParams(JsonHelper.JsonStore staticData, KeyValueStore storage) {
    if (staticData == null) {
      return;
    }

    // Each key is written even when the file lacks it, with null as the value.
    String imei = staticData.getString("static_imei", null);
    storage.put(StorageKeys.STATIC_IMEI, imei);

    String iccid = staticData.getString("static_iccid", null);
    storage.put(StorageKeys.STATIC_ICCID, iccid);

    String androidID = staticData.getString("static_android_id", null);
    storage.put(StorageKeys.STATIC_ANDROID_ID, androidID);

    String advertisingID = staticData.getString("static_advertising_id", null);
    storage.put(StorageKeys.STATIC_ADVERTISING_ID, advertisingID);

    Logger2.debug(LOG_TAG, "Migrated Params imei[%s] iccid[%s] androidId[%s] ads[%s]", imei, iccid, androidID, advertisingID);
  }

  /**
   * Reads the file with one read sized by available(), decodes it in place and parses it as UTF-8
   * JSON. An empty file, end of stream or any exception gives null.
   */
  private static JSONObject readJsonFile(File source) {
    FileInputStream inputStream = null;
    try {
      inputStream = new FileInputStream(source);
      int fileLen = inputStream.available();
      if (fileLen <= 0) {
        return null;
      }

      byte[] buffer = new byte[fileLen];

      int len = inputStream.read(buffer);
      if (len == -1) {
        return null;
      }

      byte[] decryptBytes = xorBytes(buffer);
      if (decryptBytes == null) {
        return null;
      }

      String jsonStr = new String(decryptBytes, "UTF-8");
      return new JSONObject(jsonStr);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      IoUtils.closeQuietly(inputStream);
    }
    return null;
  }

  /**
   * 字节按照4字节分批对于共享key进行处理
   *
   * @param content 解密内容
   * @return 解密内容
   */
  static byte[] xorBytes(byte[] content) {
    // Works in place and returns the same array. Whole 4-byte groups are XORed as little-endian
    // ints; a tail of 1 to 3 bytes is XORed as a byte, a short, or a short plus a byte. For a
    // 10-byte input, size is 2 and more is 2, so bytes 0 to 7 are handled as two ints and bytes 8
    // and 9 as one short. Running it twice restores the input, since XOR undoes itself.
    int totalLen = content.length;
    int size = totalLen / 4;
    int more = totalLen % 4;
    byte[] temp = new byte[4];
    ByteBuffer source = ByteBuffer.wrap(temp);
    source.order(ByteOrder.LITTLE_ENDIAN);
    for (int i = 0; i < size; i++) {
      ((Buffer) source).mark();
      // The mark sits at position 0. The four bytes are put in, reset returns to 0 to read them as
      // an int, and a second reset allows overwriting them with the result. clear then rewinds for
      // the next group.
      source.put(content, 4 * i, 4);
      ((Buffer) source).reset();
      int v = source.getInt();
      v ^= 0x3AB9347C;
      ((Buffer) source).reset();
      source.putInt(v);
      System.arraycopy(source.array(), 0, content, 4 * i, 4);
      ((Buffer) source).clear();
    }
    if (more > 0) {
      // clear drops any old mark, so the buffer is cleared and then marked at 0 before the tail
      // bytes are copied in.
      int start = size * 4;
      ((Buffer) source).clear();
      ((Buffer) source).mark();
      source.put(content, start, more);
      ((Buffer) source).reset();
      if (1 == more) {
        // 1 byte
        byte value = (byte) (source.get() ^ 58);
        ((Buffer) source).reset();
        source.put(value);
      } else if (2 == more) {
        // 2 bytes
        short v = source.getShort();
        v ^= 15033;
        ((Buffer) source).reset();
        source.putShort(v);
      } else if (3 == more) {
        // 2 short + 1 byte = 2 bytes + 1 byte
        short shortValue = source.getShort();
        byte byteValue = source.get();
        ((Buffer) source).reset();
        source.putShort((short) (shortValue ^ 0x3AB9)); // 15033
        source.put((byte) (byteValue ^ 0x3A)); // 58
      }
      // Only the first more bytes of the scratch buffer are copied back; the rest of it is
      // ignored.
      System.arraycopy(source.array(), 0, content, start, more);

      ((Buffer) source).clear();
    }

    return content;
  }
}
