package com.jalmevio.surveys.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Receives the wake-up alarm the location service sets every time it starts, and keeps the device
 * awake for a short while so that the location listener still gets its fixes when the screen is off.
 */
public class RepeatingAlarmReceiver extends BroadcastReceiver {
    private static final long WAKE_MILLIS = 10 * 1000L;

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) return;
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "surveys:location");
        wakeLock.acquire(WAKE_MILLIS);
    }
}
