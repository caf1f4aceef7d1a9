/*
 * Rebuilds a Firebase RemoteMessage from a broadcast intent's extras and saves it in React Native
 * Firebase's messaging store. Intents without extras and messages lacking an id or a notification
 * payload are skipped, and any exception is logged rather than rethrown.
 */
package com.lorvirex.mindbox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import io.invertase.firebase.app.ReactNativeFirebaseApp
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingStoreHelper

class MindboxNotificationStoreReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    try {
      val extras = intent.extras ?: return

      // The React Native Firebase application context is set from this receiver only when it is
      // still null, so a context set earlier is kept.
      if (ReactNativeFirebaseApp.getApplicationContext() == null) {
        ReactNativeFirebaseApp.setApplicationContext(context.applicationContext)
      }

      val remoteMessage = RemoteMessage(extras)

      // Only notification messages with an id are stored
      if (remoteMessage.messageId == null) return
      if (remoteMessage.notification == null) return

      ReactNativeFirebaseMessagingStoreHelper.getInstance()
        .getMessagingStore()
        .storeFirebaseMessage(remoteMessage)
    } catch (e: Exception) {
      Log.w("Failed to store FCM notification message", e)
    }
  }
}
