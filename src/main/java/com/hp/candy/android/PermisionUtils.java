/*
 * Asks the user for permission to write to external storage, but only if it has not been granted
 * already; the answer arrives in the activity's onRequestPermissionsResult with request code 1.
 */
package com.hp.candy.android;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermisionUtils {
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static final String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

	public static void verifyStoragePermissions(Activity activity) {
		if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			activity.requestPermissions(PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
		}
	}
}
