/*
 * Loads a purchase table from a config file on the first lookup and indexes its rows by name and
 * by code, so a lookup returns another column of the same row. All getters share the static maps
 * and row list. Load passes MyProcessor.act to the loader, so that activity must be set before the
 * first lookup.
 */
package com.solbelor.message;

import android.util.Log;

import com.solbelor.zf3d.util.AndroidUtil;

import java.util.HashMap;
import java.util.List;

public class BillingData {
	static List<String[]> billing;

	/**
	 * Both maps go from a column value to its row index in billing; a repeated name or code keeps
	 * the last row that has it.
	 */
	public static HashMap<String, Integer> codehashMaps = null;
	public static HashMap<String, Integer> namehashMaps = null;

	static final int NAME = 0;
	static final int CODE = 1;
	static final int PRICE = 2;
	static final int DETAIL = 3;

	/**
	 * Set once any row has a fourth column; GetDetail then reads the DETAIL column of the matched
	 * row.
	 */
	static boolean haveDetail = false;

	public static String GetCode(String name) {
		if (namehashMaps == null) {
			Load();
		}
		if (namehashMaps.containsKey(name)) {
			return billing.get(namehashMaps.get(name))[CODE];
		}
		return "";
	}

	public static String GetName(String code) {
		if (codehashMaps == null) {
			Load();
		}

		if (codehashMaps.containsKey(code)) {
			return billing.get(codehashMaps.get(code))[NAME];
		}
		return "";
	}

	/**
	 * Only the name map is consulted, so a code finds nothing unless it also appears as a name. An
	 * unknown key yields 10000, and a non-numeric price throws NumberFormatException.
	 */
	public static float GetPrice(String codeorName) {
		if (namehashMaps == null) {
			Load();
		}
		if (namehashMaps.containsKey(codeorName)) {
			return Float.parseFloat(billing.get(namehashMaps.get(codeorName))[PRICE]);
		} else {
			return 10000;
		}
	}

	public static String GetDetail(String name) {
		if (namehashMaps == null) {
			Load();
		}
		// Returns the name itself when it is unknown or when no row has a detail column.
		if (namehashMaps.containsKey(name) && haveDetail) {
			return billing.get(namehashMaps.get(name))[DETAIL];
		}
		return name;
	}

	/**
	 * Resets haveDetail and both maps before filling them, so a second call rebuilds the whole
	 * index from the file.
	 */
	static void Load() {
		haveDetail = false;
		namehashMaps = new HashMap<String, Integer>();
		codehashMaps = new HashMap<String, Integer>();
		billing = AndroidUtil.loadTelePurchaseCode(MyProcessor.act,
				"BillingData.config");
		int len = billing.size();
		for (int i = 0; i < len; ++i) {
			Log.e("xxx",
					"name " + billing.get(i)[NAME] + " code "
							+ billing.get(i)[CODE]);
			namehashMaps.put(billing.get(i)[NAME], i);
			codehashMaps.put(billing.get(i)[CODE], i);
			if (billing.get(i).length >= 4) {
				haveDetail = true;
			}
		}
	}

}
