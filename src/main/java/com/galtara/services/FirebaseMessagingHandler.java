/*
 * Shows incoming Firebase data messages as system notifications and keeps the messaging token
 * stored for the game. A data message carrying "notification", "title" and "body" keys becomes a
 * notification that opens GameActivity with the title and body as extras; the same text is then
 * posted through EventHub. A new token is passed to the libGDX thread, saved in preferences, and
 * announced to every registered token listener.
 */
package com.galtara.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.badlogic.gdx.Gdx;
import com.bubbles.main.GameActivity;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galtara.EventHub;
import com.galtara.TokenListeners;

import java.util.Map;

import pinka.bubble.breaker.R;

public class FirebaseMessagingHandler extends FirebaseMessagingService {

    /**
     * Only the data payload is read. A message without all three keys produces nothing, and any
     * exception inside is logged rather than rethrown.
     */
    @Override public final void onMessageReceived(RemoteMessage message) {
        if (message.getData().size() > 0) {
            Map<String, String> data = message.getData();
            if (data.containsKey("notification")) try {
                if (data.containsKey("title") && data.containsKey("body")) {
                    GoogleAnalytics.getInstance(getApplicationContext()).newTracker("UA-XXXXXXXX-X").set("&aid", "UA-XXXXXXXX-X");
                    Intent actionIntent = new Intent(this, GameActivity.class);
                    actionIntent.setAction("Notification");
                    actionIntent.putExtra("notification.title", data.get("title"));
                    actionIntent.putExtra("notification.body", data.get("body"));
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so each
                    // new message overwrites the extras of the previous one.
                    PendingIntent notificationResponseIntent = PendingIntent.getActivity(getApplicationContext(), 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "game")
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(data.get("title"))
                            .setContentText(data.get("body"));
                    builder.setContentIntent(notificationResponseIntent);
                    Notification notification = builder.build();

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // The fixed id makes a newer notification replace the shown one instead of
                    // stacking.
                    notificationManager.notify(998988922, notification);
                    // The session is made a GameSession before the event is posted.
                    if (!(Session.get() instanceof GameSession))
                        Session.instance = new GameSession();
                    EventHub.post("show_notification", new EventHub.NotificationPayload(data.get("title"), data.get("body")));


                }
            } catch (Exception e) {
                Log.log("notification parse failure");
                Log.log(e);
            }
        }
    }

    @Override
    public final void onNewToken(final String token) {
        // When Gdx.app is null, the token is dropped here and not retried.
        if (Gdx.app != null)
            Gdx.app.postRunnable(() -> {update(token);});
    }
    private void update(String token) {
        try {
            if (Gdx.app != null)
                Gdx.app.getPreferences(Session.prefsName() + ".token").putString("TOKEN_PREFS", token).flush();
            else
                Log.log("update token on null Gdx.app");
            // Listeners get no argument, so they can read the token from the preferences written
            // above.
            if (TokenListeners.listeners != null)
                for (TokenListeners.TokenListener item : TokenListeners.listeners)
                    item.onTokenChanged();
        } catch (Exception e) {
            Log.log("new token update failure");
            Log.log(e);
        }
    }
}
