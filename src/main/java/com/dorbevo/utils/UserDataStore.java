/*
 * Stores one object per file using Java serialization; load gives back null if the file is
 * missing, unreadable or of another type.
 */
package com.dorbevo.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps a Serializable bean in a file (user.data, comm.data).
 */
public class UserDataStore {

	/**
	 * Returns the stored object, or null when the file is missing or unreadable.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T load(Class<T> cls, File file) {
		// A missing file returns null without opening a stream.
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			in = new ObjectInputStream(fis);
			Object obj = in.readObject();
			// An object of another class gives null instead of a ClassCastException in the caller.
			return cls.isInstance(obj) ? (T) obj : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				// Closing the object stream also closes the file stream under it, so only one
				// close is needed.
				if (in != null) {
					in.close();
				} else if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void save(Object obj, File file) {
		ObjectOutputStream out = null;
		try {
			// Replaces the whole file; the object and everything it references must be
			// Serializable.
			out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(obj);
		} catch (Exception e) {
			// Failures are only printed, so callers cannot tell a failed save from a good one.
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void saveObject(Object obj, File file) {
		save(obj, file);
	}

	public static void delete(File file) {
		// Deleting a missing file is a no-op.
		if (file.exists()) {
			file.delete();
		}
	}
}
