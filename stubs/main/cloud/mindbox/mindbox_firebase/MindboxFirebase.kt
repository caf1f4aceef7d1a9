// Stand-in for Mindbox's Firebase push provider (see cloud.mindbox.mobile_sdk.Mindbox in stubs/).
package cloud.mindbox.mindbox_firebase

import cloud.mindbox.mobile_sdk.MindboxPushService

object MindboxFirebase : MindboxPushService
