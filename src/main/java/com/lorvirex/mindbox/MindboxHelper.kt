/*
 * Thin wrappers that hand push-service setup, new intents and push clicks to the Mindbox SDK, with
 * Firebase as the only push provider passed in.
 */
package com.lorvirex.mindbox

import android.content.Context
import android.content.Intent
import cloud.mindbox.mindbox_firebase.MindboxFirebase
import cloud.mindbox.mobile_sdk.Mindbox

object MindboxHelper {
    fun initPushServices(context: Context) {
        Mindbox.initPushServices(context, listOf(MindboxFirebase))
    }

    fun handleNewIntent(intent: Intent) {
        Mindbox.onNewIntent(intent)
    }

    fun handlePushClicked(context: Context,intent: Intent){
        Mindbox.onPushClicked(context, intent)
    }
}
