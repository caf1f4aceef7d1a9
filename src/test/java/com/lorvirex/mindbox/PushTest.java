package com.lorvirex.mindbox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cloud.mindbox.mindbox_firebase.MindboxFirebase;
import cloud.mindbox.mobile_sdk.Mindbox;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvirex.MainActivity;
import com.lorvirex.R;
import io.invertase.firebase.common.ReactNativeFirebaseEventEmitter;
import io.invertase.firebase.interfaces.NativeEvent;
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingStoreHelper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final MindboxFirebaseMessagingService service =
      Robolectric.setupService(MindboxFirebaseMessagingService.class);

  @SuppressWarnings("unchecked")
  private static List<NativeEvent> emitted() throws ReflectiveOperationException {
    shadowOf(Looper.getMainLooper()).idle();
    Field queued = ReactNativeFirebaseEventEmitter.class.getDeclaredField("queuedEvents");
    queued.setAccessible(true);
    return (List<NativeEvent>) queued.get(ReactNativeFirebaseEventEmitter.getSharedInstance());
  }

  @Test
  public void newTokenReachesMindboxAndFirebase() throws Exception {
    assertTrue(Mindbox.INSTANCE.getPushServices().contains(MindboxFirebase.INSTANCE));
    service.onNewToken("token-1");
    assertEquals("token-1", Mindbox.INSTANCE.getPushTokens().get(MindboxFirebase.INSTANCE));
    NativeEvent event = emitted().get(emitted().size() - 1);
    assertEquals("messaging_token_refresh", event.getEventName());
    assertEquals("token-1", event.getEventBody().getString("token"));
  }

  @Test
  public void mindboxPushShowsNotificationThatOpensMainActivity() throws Exception {
    int before = emitted().size();
    service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setMessageId("m1")
        .addData("uniqueKey", "push-1").addData("clickUrl", "https://example.test/promo").build());
    List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
        .getAllNotifications();
    assertEquals(1, shown.size());
    assertEquals(app.getString(R.string.mindbox_notification_channel_id), shown.get(0).getChannelId());
    Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    assertEquals("push-1", tap.getStringExtra("uniq_push_key"));
    assertEquals(before, emitted().size());
  }

  @Test
  public void otherMessagesReachFirebaseOnlyInForeground() throws Exception {
    int before = emitted().size();
    service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setMessageId("m2").addData("k", "v").build());
    assertEquals(before + 1, emitted().size());
    assertEquals("messaging_message_received", emitted().get(before).getEventName());

    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
    service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setMessageId("m3").addData("k", "v").build());
    assertEquals(before + 1, emitted().size());
  }

  @Test
  public void storeReceiverKeepsNotificationMessagesWithId() {
    MindboxNotificationStoreReceiver receiver = new MindboxNotificationStoreReceiver();
    receiver.onReceive(app, new Intent().putExtra("google.message_id", "n1").putExtra("gcm.n.e", "1")
        .putExtra("gcm.n.title", "Hello"));
    receiver.onReceive(app, new Intent().putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "No id"));
    receiver.onReceive(app, new Intent().putExtra("google.message_id", "d1").putExtra("k", "v"));
    var store = ReactNativeFirebaseMessagingStoreHelper.getInstance().getMessagingStore();
    assertNotNull(store.getFirebaseMessageMap("n1"));
    assertNull(store.getFirebaseMessageMap("d1"));
    assertEquals("n1,", io.invertase.firebase.common.UniversalFirebasePreferences.getSharedInstance()
        .getStringValue("all_notification_ids", ""));
  }

  @Test
  public void newIntentRecordsPushClick() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent push = new Intent(app, MainActivity.class).putExtra("uniq_push_key", "push-2");
    activity.onNewIntent(push);
    assertTrue(Mindbox.INSTANCE.getClickedPushKeys().contains("push-2"));
    assertSame(push, activity.getIntent());
  }
}
