// Stand-in for React Native's native map library, which the JVM cannot load: under Robolectric the
// native maps keep their values in a JavaOnlyMap.
package com.lorvirex.stubs;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ReadableNativeMap.class, isInAndroidSdk = false)
public class ShadowReadableNativeMap {
  protected final JavaOnlyMap values = new JavaOnlyMap();

  @Implementation protected HashMap<String, Object> toHashMap() { return values.toHashMap(); }
  @Implementation protected boolean hasKey(String name) { return values.hasKey(name); }
  @Implementation protected boolean isNull(String name) { return values.isNull(name); }
  @Implementation protected ReadableType getType(String name) { return values.getType(name); }
  @Implementation protected boolean getBoolean(String name) { return values.getBoolean(name); }
  @Implementation protected double getDouble(String name) { return values.getDouble(name); }
  @Implementation protected int getInt(String name) { return values.getInt(name); }
  @Implementation protected String getString(String name) { return values.getString(name); }
  @Implementation protected ReadableMap getMap(String name) { return values.getMap(name); }
  @Implementation protected ReadableArray getArray(String name) { return values.getArray(name); }
  @Implementation protected ReadableMapKeySetIterator keySetIterator() { return values.keySetIterator(); }
}
