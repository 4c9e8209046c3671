package Valritix;

import activity.main.homeScreenActivity;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

/**
 * Wrappers around Android APIs that are only available on newer versions.
 */

public abstract class AndroidCompat {

    /**
     * An intentional no-op.
     */
    public static void doNothing() {
    }

    /**
     * Creates a NotificationChannel
     */
    public static NotificationChannel createNotificationChannel(String id, CharSequence name,
                                                                int importance) {
        // NotificationChannel exists only from API 26, so callers must check the SDK level before
        // calling this.
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Creates a JobWorkItem for the given intent
     */
    public static JobWorkItem createJobWorkItem(Intent i) {
        // JobWorkItem exists only from API 26.
        return new JobWorkItem(i);
    }

    /**
     * Registers a non-exported receiver on the service
     */
    public static void registerServiceReceiver(ValriTix valriTix,
                                               BroadcastReceiver receiver,
                                               IntentFilter filter) {
        // The three-argument registerReceiver overload needs API 33. ValriTix calls this only on
        // SDK 34 and above. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching
        // the receiver.
        valriTix.registerReceiver(receiver,
                filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers a non-exported receiver on the activity
     */
    public static void registerActivityReceiver(homeScreenActivity activity,
                                                homeScreenActivity.Freshen_BroadcastReceiver receiver,
                                                IntentFilter filter) {
        // Same flag and version rule as registerServiceReceiver, applied to the activity's
        // receiver.
        activity.registerReceiver(receiver,
                filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Enqueues a work item on the JobScheduler
     */
    public static void enqueueJobWork(JobScheduler jobScheduler, JobInfo jobInfo,
                                      JobWorkItem jobWorkItem) {
        // JobScheduler.enqueue exists only from API 26.
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    /**
     * Sets the color mode of the configuration
     */
    public static void setColorMode(Configuration config, int colorMode) {
        // Configuration.colorMode exists only from API 26.
        config.colorMode = colorMode;
    }
}
