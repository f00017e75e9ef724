/*
 * Receives Firebase Cloud Messaging events. An incoming message logs its sender, any data payload
 * with its "message" value, and any notification body. A new token is logged and handed to
 * sendRegistrationToServer. A nested MyWorker can be queued as a one-time WorkManager job through
 * scheduleJob.
 */
package com.belvovia.ukraine;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Map lookup, so this is null when the payload has no "message" key.
            String message = remoteMessage.getData().get("message");

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }


    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
        // A one-time request with no constraints, enqueued against this service's context.
        OneTimeWorkRequest myWork = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        WorkManager.getInstance(this)
                .beginWith(myWork)
                .enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {

    }


    public static class MyWorker extends Worker {
        public MyWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
            super(appContext, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            // Reporting success marks the work finished, so WorkManager does not retry it.
            return Result.success();
        }
    }



}
