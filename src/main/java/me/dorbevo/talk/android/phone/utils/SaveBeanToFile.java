package me.dorbevo.talk.android.phone.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Reads a bean that was saved to a file with Java serialization.
 */
public class SaveBeanToFile {

    /** The bean in file, or null when the file is missing or holds something else. */
    public static <T> T readFileToBean(Class<T> cls, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            Object obj = in.readObject();
            return cls.isInstance(obj) ? cls.cast(obj) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
