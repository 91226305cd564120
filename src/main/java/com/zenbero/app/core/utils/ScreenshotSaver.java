/*
 * Names and saves bitmaps as images under DCIM/Screenshots. formatFileName builds a timestamped
 * name. saveToExternalStorage writes a file by path and asks the media scanner to index it.
 * saveToMediaStore inserts a MediaStore entry and writes through the content resolver instead. The
 * first returns an absolute file path and the second a content Uri string, or null when the insert
 * or write fails.
 */
package com.zenbero.app.core.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ScreenshotSaver {
    public static final String formatFileName(Bitmap.CompressFormat compressFormat) {
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String baseName = "IMG_" + timestamp;
        // Only PNG gets "png"; JPEG and any other format get "jpg". For example, PNG gives IMG_
        // followed by the yyyyMMdd_HHmmss stamp and ".png".
        String extension = compressFormat == Bitmap.CompressFormat.PNG ? "png" : "jpg";
        return baseName + "." + extension;
    }

    public static final String saveToExternalStorage(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality, String filename) throws IOException {
        // The folder is resolved from the public DCIM directory, and a file with the same name in
        // it is overwritten.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots");
        if (!file.exists()) {
            file.mkdirs();
        }
        File imageFile = new File(file, filename);
        FileOutputStream fileOutputStream = null;
        String absolutePath;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(compressFormat, quality, fileOutputStream);
            // The broadcast lets the gallery pick up the new file without waiting for a rescan.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
            absolutePath = imageFile.getAbsolutePath();
        } catch (Throwable error) {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            throw error;
        }
        fileOutputStream.close();
        return absolutePath;
    }

    public static final String saveToMediaStore(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality, String filename) throws IOException {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", filename);
        // JPEG maps to image/jpeg, and every other format, including WEBP, is labelled image/png.
        contentValues.put("mime_type", compressFormat == Bitmap.CompressFormat.JPEG ? "image/jpeg" : "image/png");
        contentValues.put("relative_path", Environment.DIRECTORY_DCIM + "/Screenshots");
        ContentResolver contentResolver = context.getContentResolver();
        OutputStream outputStream = null;
        try {
            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (imageUri == null) {
                // A failed insert returns null without opening a stream.
                return null;
            }
            outputStream = contentResolver.openOutputStream(imageUri);
            // Path stays null if the resolver gives no stream or compress reports failure, yet the
            // entry is still updated below.
            String path = outputStream != null && bitmap.compress(compressFormat, quality, outputStream) ? imageUri.toString() : null;
            contentValues.clear();
            // This clears the pending state of the new entry so other apps can see it.
            contentValues.put("is_pending", (Integer) 0);
            contentResolver.update(imageUri, contentValues, null, null);
            return path;
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }
}
