/*
 * Passes Firebase Cloud Messaging callbacks to both the Mindbox SDK and React Native Firebase. A
 * refreshed token goes to Mindbox first and is then emitted as a React Native Firebase token
 * event; each step has its own try/catch, so a failure in one does not stop the other. Each
 * incoming message is first offered to Mindbox, which reports whether it is a Mindbox push, and
 * only non-Mindbox messages that arrive while the app is in the foreground are emitted to React
 * Native listeners.
 */
package com.lorvirex.mindbox

import android.util.Log
import cloud.mindbox.mindbox_firebase.MindboxFirebase
import cloud.mindbox.mobile_sdk.Mindbox
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lorvirex.MainActivity
import com.lorvirex.R
import io.invertase.firebase.common.ReactNativeFirebaseEventEmitter
import io.invertase.firebase.common.SharedUtils
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingSerializer

class MindboxFirebaseMessagingService : FirebaseMessagingService() {
  override fun onNewToken(token: String) {
    try {
      Mindbox.updatePushToken(applicationContext, token, MindboxFirebase)
    } catch (e: Exception) {
      Log.w("Mindbox.updatePushToken failed", e)
    }

    // Forward the new token to React Native Firebase listeners as well
    try {
      ReactNativeFirebaseEventEmitter.getSharedInstance()
        .sendEvent(ReactNativeFirebaseMessagingSerializer.newTokenToTokenEvent(token))
    } catch (e: Exception) {
      Log.w("RNFB token refresh forwarding failed", e)
    }
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val channelId = getString(R.string.mindbox_notification_channel_id)
    val channelName = getString(R.string.mindbox_notification_channel_name)
    val channelDescription = getString(R.string.mindbox_notification_channel_description)

    // Called before the foreground check, so Mindbox sees each message whatever the app state; the
    // returned flag is used only to decide forwarding below.
    val isMindboxPush = Mindbox.handleRemoteMessage(
      applicationContext,
      remoteMessage,
      channelId,
      channelName,
      R.drawable.ic_stat_ic_notification,
      MainActivity::class.java,
      channelDescription,
      emptyMap()
    )

    val isOnForeground = SharedUtils.isAppInForeground(applicationContext)

    // In the background nothing is emitted to React Native once Mindbox has seen the message.
    if (!isOnForeground) {
      return
    }

    // Messages not handled by Mindbox are passed on to React Native Firebase while the app is in the foreground
    if (!isMindboxPush) {
      try {
        ReactNativeFirebaseEventEmitter.getSharedInstance()
          .sendEvent(ReactNativeFirebaseMessagingSerializer.remoteMessageToEvent(remoteMessage, false))
      } catch (e: Exception) {
        Log.w("RNFB onMessage forwarding failed", e)
      }
    }
  }
}
