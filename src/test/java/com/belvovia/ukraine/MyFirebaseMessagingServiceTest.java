/*
 * Calls MyFirebaseMessagingService's callbacks directly and reads back what they logged under the
 * "MyFirebaseMsgService" tag, then runs MyWorker through a real WorkManager. The bundle mimics an
 * FCM payload. "from" is the sender, keys with the gcm.n. prefix form the notification, with
 * "gcm.n.e" set to "1" marking it as one, and the remaining "message" key is the only data entry.
 */
package com.belvovia.ukraine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void messagesAndTokensAreLogged() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender-1");
        bundle.putString("message", "Sirens in Kyiv");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "Take cover");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Building RemoteMessage straight from the bundle skips any transport, so the callbacks
        // run synchronously here.
        service.onMessageReceived(new RemoteMessage(bundle));
        service.onNewToken("token-1");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            logged.add(item.msg);
        }
        // Logs come in call order: sender, data map, notification body, then the token line, which
        // does not include the token itself.
        assertEquals("From: sender-1", logged.get(0));
        assertEquals("Message data payload: {message=Sirens in Kyiv}", logged.get(1));
        assertEquals("Message Notification Body: Take cover", logged.get(2));
        assertEquals("Refreshed token", logged.get(3));
    }

    @Test
    public void workManagerRunsMyWorkerToSuccess() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Initialization is explicit so getInstance works in the test. The default configuration
        // runs work on its own background threads, not inline.
        WorkManager.initialize(context, new Configuration.Builder().build());
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyFirebaseMessagingService.MyWorker.class).build();
        // getResult waits only until the request is enqueued, not until the worker has finished.
        workManager.enqueue(request).getResult().get();

        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        // Polls for up to 10 seconds, idling the main looper every 20 ms so anything WorkManager
        // posted there can run.
        long deadline = System.currentTimeMillis() + 10000;
        while (!info.getState().isFinished() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        // If the deadline passes first, the state is still unfinished and this assertion fails
        // with it.
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }
}
