/*
 * Saves and loads a single object with Java serialization, to and from a file path. Both methods
 * catch and print every exception. saveObject reports failure as false, and loadObject reports it
 * as null.
 */
package com.renvozo.global.billing.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileSerializer {
    public static boolean saveObject(String filePath, Object object) {
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            // FileOutputStream truncates an existing file, so a save replaces the old contents.
            // The object graph must be Serializable, or writeObject throws and the method returns
            // false.
            fos = new FileOutputStream(file);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                fos.close();
            } catch (Exception e0) {
                e0.printStackTrace();
            }
        }
        return true;
    }

    public static Object loadObject(String filePath) {
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            // A missing file, a read failure and a stored null all return null, so callers cannot
            // tell them apart.
            if (!file.exists()) return null;
            fis = new FileInputStream(file);
            ObjectInputStream ois = new ObjectInputStream(fis);
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (Exception e0) {

            }
        }
        return null;
    }
}
