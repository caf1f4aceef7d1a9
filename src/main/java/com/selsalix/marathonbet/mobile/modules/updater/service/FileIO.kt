/*
 * Resolves, writes, tests and deletes files by name in the app's external Downloads directory.
 * Every helper builds its path through readFile's directory, so names given by Updater always
 * point to the same location.
 */
package com.selsalix.marathonbet.mobile.modules.updater.service

import android.content.Context
import android.os.Environment
import android.util.Log
import com.selsalix.marathonbet.mobile.modules.updater.AU_LOG_TAG
import java.io.File
import java.io.FileOutputStream

/**
 * This only builds the File object; it neither creates the file nor checks that it exists.
 */
fun readFile(context: Context, name: String): File {
    val root = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    return File(root, name)
}

fun writeFile(context: Context, bytes: ByteArray, name: String) {
    val root = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    val file = File(root, name)
    Log.d(AU_LOG_TAG, "File ${file.absolutePath} created");

    // FileOutputStream replaces any existing content, and use closes the stream even if write
    // throws.
    FileOutputStream(file).use {
        it.write(bytes)
        Log.d(AU_LOG_TAG, "Content ${bytes.size} writed");
    };
}

fun isExistsFile(context: Context, fileName: String): Boolean {
    return readFile(context, fileName).exists()
}

fun removeFile(context: Context, fileName: String): Boolean {
    val file = readFile(context, fileName)
    // Returns false when nothing was deleted, which includes the case where the file does not
    // exist.
    return file.delete()
}
