package com.selsalix.marathonbet.mobile.modules.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.selsalix.marathonbet.mobile.BuildConfig

import kotlin.system.exitProcess

internal class LocationFinder(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private var listener: LocationListener? = null
    override fun getName(): String {
        return "LocationFinder"
    }

    private fun getLocationManager(): LocationManager {
        return reactApplicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    // The network provider is preferred in prod builds; otherwise GPS, if enabled.
    private fun getProvider(): String? {
        val locationManager = getLocationManager()
        val isNetworkEnabled =
            BuildConfig.ENV == "prod" && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isNetworkEnabled) {
            if (isGPSEnabled)
                return LocationManager.GPS_PROVIDER
        } else
            return LocationManager.NETWORK_PROVIDER
        return null
    }

    private fun convertLocation(location: Location): WritableNativeMap {
        return WritableNativeMap().apply {
            putDouble("latitude", location.latitude)
            putDouble("longitude", location.longitude)
        }
    }

    @ReactMethod
    fun isProvidersAvailable(promise: Promise) {
        promise.resolve(getProvider() != null)
    }

    @ReactMethod
    fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        reactApplicationContext.startActivity(intent)
    }

    @ReactMethod
    fun getLocation(promise: Promise) {
        val provider = getProvider()
        if(provider == null) {
            promise.reject("ERROR_CODE", UNAVAILABLE_PROVIDERS)
            return
        }
        val locationManager = getLocationManager()
        if (ContextCompat.checkSelfPermission(
                reactApplicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val location = locationManager.getLastKnownLocation(provider)
            if (location == null) {
                promise.reject("ERROR_CODE", UNAVAILABLE_LOCATION)
                return
            }
            promise.resolve(convertLocation(location))
        } else {
            promise.reject("ERROR_CODE", MISSED_PERMISSIONS)
        }
    }

    @ReactMethod
    fun requestLocation(promise: Promise) {
        val provider = getProvider()
        if(provider == null) {
            promise.reject("ERROR_CODE", UNAVAILABLE_PROVIDERS)
            return
        }
        val locationManager = getLocationManager()
        listener?.let { locationManager.removeUpdates(it) }
        listener = object : LocationListener {
            override fun onLocationChanged(location: Location?) {
                if (location == null) {
                    promise.reject("ERROR_CODE", UNAVAILABLE_LOCATION)
                    return
                }
                promise.resolve(convertLocation(location))
                if(listener != null) {
                    locationManager.removeUpdates(listener)
                    listener = null
                }
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }
        if (ContextCompat.checkSelfPermission(
                reactApplicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationManager.requestLocationUpdates(
                provider,
                MIN_TIME_BW_UPDATES,
                MIN_DISTANCE_CHANGE_FOR_UPDATES,
                listener
            )
            val requested = listener
            Handler().postDelayed({
                promise.reject("ERROR_CODE", LOCATION_REQ_TIMEOUT)
                locationManager.removeUpdates(requested)
            }, 3000)
        } else {
            promise.reject("ERROR_CODE", MISSED_PERMISSIONS)
        }
    }

    @ReactMethod
    fun getCountryCode(location: ReadableMap, promise: Promise) {
        try {
            if(!location.hasKey("latitude") || !location.hasKey("longitude")) {
                promise.reject("ERROR_CODE", BAD_PARAMETERS)
                return
            }
            val latitude = location.getDouble("latitude")
            val longitude = location.getDouble("longitude")
            val gcd = Geocoder(reactApplicationContext)
            val addresses = gcd.getFromLocation(latitude, longitude, 1)
            val countryCode = addresses?.firstOrNull()?.countryCode
            if(countryCode == null) {
                promise.reject("ERROR_CODE", UNAVAILABLE_COUNTRY_CODE)
                return
            }
            promise.resolve(countryCode)
        } catch (e: Exception) {
            Log.d("CountryCode", e.message.toString())
            promise.reject("ERROR_CODE", e.message.toString())
        }

    }

    @ReactMethod
    fun closeApp() {
        currentActivity?.let { ActivityCompat.finishAffinity(it) }
        exitProcess(0)
    }
}
