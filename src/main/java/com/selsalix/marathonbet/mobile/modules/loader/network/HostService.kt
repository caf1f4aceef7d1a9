package com.selsalix.marathonbet.mobile.modules.loader.network

import android.provider.Settings

import com.google.common.hash.Hashing
import com.lorvirex.MainApplication

import java.nio.charset.Charset
import java.util.HashSet
import java.util.TimeZone

import kotlin.math.abs

fun getTimeZoneId(): String {
    return TimeZone.getDefault().id
}

fun getTimeZoneOffset(): Int {
    return TimeZone.getDefault().rawOffset
}

private fun getDeviceId(): String =
    Settings.Secure.getString(MainApplication.appContext?.contentResolver, Settings.Secure.ANDROID_ID)

// Maps a value to a bucket in 1..bucketCount.
private fun getDistribution(value: Int, bucketCount: Int) =
    (abs("${Hashing.murmur3_32().hashInt(value)}".hashCode().toDouble() / Int.MAX_VALUE * 100).toInt() % bucketCount) + 1

fun getDistributionTest() {
    val set = HashSet<String>()
    for (i in 1..10000) {
        set.add(getHash("mobile_sorry_${getDistribution(i, 20)}"))
    }
    print(set)
}

private fun getHash(str: String): String =
    Hashing.md5().hashString(str, Charset.defaultCharset()).toString()

private fun getHash1(deviceId: String) =
    getHash("mobile_sorry_${getDistribution(deviceId.hashCode(), 20)}")

private fun getHash2(deviceId: String, timeZoneId: String) =
    getHash("mobile_geo_${getDistribution(timeZoneId.hashCode(), 4)}_${getDistribution(deviceId.hashCode(), 6)}")


fun findHost1(callback: (String, String) -> Unit) {
    val deviceId = getDeviceId()
    getSyncDomain(getHash1(deviceId), callback)
}

fun findHost2(callback: (String, String) -> Unit) {
    val deviceId = getDeviceId()
    val timeZoneId = getTimeZoneId()
    getSyncDomain(getHash2(deviceId, timeZoneId), callback)
}
