/*
 * Writes and reads one object with Java serialization at a file path, logging failures instead of
 * throwing and closing the stream in every case.
 */
package com.elrovio.camera.fastcapture.support;

import com.renvozo.library.util.Debug.Debug;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileUtils {

    public static <T> boolean writeObjectToFile(T data, String path) {
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(path));
            oos.writeObject(data);
            // Returns true once writeObject succeeds; a close error afterwards is only logged and
            // does not change the result.
            return true;
        } catch (IOException e) {
            Debug.error(FastCaptureConstants.LOG_TAG, "序列化失败，原因 " + e.toString());
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    Debug.printStackTrace(e);
                }
            }
        }
        return false;
    }

    public static <T> T readObjectFromFile(String path) {
        ObjectInputStream ois = null;
        T result = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(path));
            // The cast is unchecked, so a mismatched type fails at the caller's assignment rather
            // than here; any read or class-lookup error returns null.
            result = (T) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Debug.printStackTrace(e);
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    Debug.printStackTrace(e);
                }
            }
        }
        return result;
    }

}
