/*
 * Keeps one static wake lock. acquire always drops any earlier lock before taking a new one, and
 * release may be called any number of times.
 */
package com.telrario.com.alettifagapp;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock while a new message is shown.
 */
class WakeLocker {

	private static PowerManager.WakeLock wakeLock;

	static void acquire(Context context) {
		release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// A partial lock keeps the CPU running but still lets the screen turn off.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "alettifagapp:message");
		wakeLock.acquire();
	}

	static void release() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}
