package com.dorbevo.service;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies assets to the files directory (the scorer needs real files).
 */
public class AssetUtil {

	public static File getFilesDirectory(Context context) {
		return context.getFilesDir();
	}

	/**
	 * Copies the asset unless it is there already (or overwrite is set); returns its path, or null
	 * when it could not be copied.
	 */
	public static String extractAsset(Context context, String assetName, boolean overwrite) {
		File file = new File(getFilesDirectory(context), assetName);
		if (file.exists() && !overwrite) {
			return file.getAbsolutePath();
		}
		try (InputStream in = context.getAssets().open(assetName);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			return null;
		}
	}
}
