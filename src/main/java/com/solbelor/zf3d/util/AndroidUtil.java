package com.solbelor.zf3d.util;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AndroidUtil {
	/**
	 * Reads a file from the app's assets: one row per non-empty line, its fields split on commas.
	 * A file that can't be read gives the rows read so far.
	 */
	public static List<String[]> loadTelePurchaseCode(Activity act, String fileName) {
		List<String[]> rows = new ArrayList<String[]>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				act.getAssets().open(fileName), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (!line.isEmpty()) {
					rows.add(line.split(","));
				}
			}
		} catch (IOException e) {
			Log.e("xxx", "load " + fileName + " failed " + e.toString());
		}
		return rows;
	}
}
