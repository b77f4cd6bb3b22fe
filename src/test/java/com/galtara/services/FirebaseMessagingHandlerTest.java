/*
 * Runs the Firebase messaging handler under Robolectric and checks two paths. A message with a
 * notification key must show a system notification and post a NotificationPayload to EventHub,
 * while one without that key posts nothing. A new token must be stored in libGDX preferences and
 * announced to TokenListeners. Listeners go into the static EventHub and TokenListeners before the
 * service is called, so they are in place when it posts.
 */
package com.galtara.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;

import com.badlogic.gdx.*;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.galtara.*;
import com.google.firebase.messaging.RemoteMessage;

import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingHandlerTest {
    FirebaseMessagingHandler service = Robolectric.setupService(FirebaseMessagingHandler.class);

    @Test public void showsAndPostsNotification() {
        List<Object> posted = new ArrayList<>();
        EventHub.listeners.put("show_notification", posted::add);
        service.onMessageReceived(new RemoteMessage(Map.of("title", "T", "body", "B")));
        // A data map without the notification key must post nothing.
        assertTrue(posted.isEmpty());
        // Same title and body, now with the notification key present.
        service.onMessageReceived(new RemoteMessage(Map.of("notification", "", "title", "T", "body", "B")));
        // Reads the notification posted under this fixed id and takes its content intent.
        PendingIntent intent = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(998988922).contentIntent;
        assertEquals("T", shadowOf(intent).getSavedIntent().getStringExtra("notification.title"));
        assertEquals("B", ((EventHub.NotificationPayload) posted.get(0)).body);
        // Handling a message must leave a GameSession as the shared Session.
        assertTrue(Session.get() instanceof GameSession);
    }

    @Test public void storesTokenAndCallsListeners() throws Exception {
        // With native loading off, a headless libGDX app can start in the JVM and set Gdx.app,
        // which the preferences check reads.
        GdxNativesLoader.disableNativesLoading = true;
        new HeadlessApplication(new ApplicationAdapter() {});
        CountDownLatch called = new CountDownLatch(1);
        TokenListeners.listeners.add(called::countDown);
        // nanoTime makes a token unlikely to match one stored by an earlier run.
        String token = "" + System.nanoTime();
        service.onNewToken(token);
        // Allows up to five seconds because the listener may be called on another thread.
        assertTrue(called.await(5, TimeUnit.SECONDS));
        // The token is read back from the preferences file named by the prefs name plus ".token",
        // under the key TOKEN_PREFS.
        assertEquals(token, Gdx.app.getPreferences(Session.prefsName() + ".token").getString("TOKEN_PREFS"));
    }
}
