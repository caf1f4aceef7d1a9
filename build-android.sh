#!/bin/bash
# Does what Android's Gradle build would: unpacks the AARs that Maven copied to target/aar, takes the
# npm libraries' Android files that the app calls, makes their BuildConfig, and links R and the
# resources with Debian's aapt for Robolectric.
set -e
[ -d node_modules ] || npm ci --ignore-scripts --no-audit --no-fund
cd target/aar
S=""; P=""
for f in *.aar; do
  n=$(basename $f .aar); rm -rf $n; unzip -qo $f classes.jar 'res/*' AndroidManifest.xml -d $n 2>/dev/null || true
  if [ -d $n/res ]; then S="$S -S target/aar/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml | head -1)"; fi
done
sed -i -E "s/<id name=(\"[^\"]*\")[ ]*\/>/<item type=\"id\" name=\1\/>/g" */res/values/values.xml
cd ../..
mkdir -p target/generated-sources/r target/classes
for j in target/aar/*/classes.jar; do unzip -qo $j -d target/classes; done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_

N=target/generated-sources/npm; rm -rf $N
A=@react-native-firebase/app/android/src/reactnative/java/io/invertase/firebase
M=@react-native-firebase/messaging/android/src/main/java/io/invertase/firebase/messaging
for f in mindbox-sdk/android/src/main/java/com/mindboxsdk/MindboxJsDelivery.kt \
    react-native-orientation-locker/android/src/main/java/org/wonday/orientation/Orientation{ActivityLifecycle,Listeners}.java \
    $A/common/{ReactNativeFirebaseEventEmitter,SharedUtils,ReactNativeFirebaseEvent,ReactNativeFirebaseJSON}.java \
    $A/app/ReactNativeFirebaseApp.java $A/interfaces/NativeEvent.java \
    @react-native-firebase/app/android/src/main/java/io/invertase/firebase/common/UniversalFirebasePreferences.java \
    $M/ReactNativeFirebaseMessaging{Serializer,StoreHelper,Store,StoreImpl}.java $M/JsonConvert.java; do
  d=$N/${f#*/java/}; mkdir -p $(dirname $d); cp node_modules/$f $d
done
echo "package io.invertase.firebase; public final class BuildConfig { public static final String FIREBASE_JSON_RAW = \"{}\"; }" > $N/io/invertase/firebase/BuildConfig.java
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lorvirex
PROPS
