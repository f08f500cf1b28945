/*
 * Reads and writes files under a caller-given directory, stores objects as JSON through Gson or
 * org.json, and resolves content URIs to file-system paths. The JSON save and load methods sit on
 * top of saveToFile and getFile, and getListFromFile sits on top of readJSONArrayFromPath. Errors
 * are caught and printed, so callers get null, empty text or an empty list instead of an
 * exception. getPathFromURI picks one of three lookups by URI shape and platform level. copyFile
 * and moveFile share one stream copy. debugLogging is a fixed static flag that gates the extra
 * logging in deleteRecursively and createDirForPathIfNeeded.
 */
package com.galdanex.core.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 파일관련 조작을 위한 헬퍼
 */
public class FileHelper {
    private static final String logTag = FileHelper.class.getSimpleName();
    private static boolean debugLogging = false;

    public static void writeJSONArrayToPath(JSONArray inJson, String path, String filename) {
        try {
            // The argument 3 makes each nesting level indented by three spaces, so the file is
            // written in a readable form.
            String jsonStr = inJson.toString(3);
            File file = new File(path + "/" + filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening a FileOutputStream without append truncates any existing file, so the array
            // replaces the old contents rather than being added to them.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(jsonStr.getBytes());
            } finally {
                fos.close();
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    public static JSONArray readJSONArrayFromPath(String path, String filename) {
        JSONArray jsonArray;
        try {
            // The path and the filename are joined with a leading slash, so this reads the file
            // that writeJSONArrayToPath wrote for the same two arguments.
            FileInputStream fileInput = new FileInputStream(new File(path, "/" + filename));
            byte[] buffer;
            try {
                // The buffer is sized from available(), and the whole buffer is decoded as UTF-8
                // below.
                buffer = new byte[fileInput.available()];
                fileInput.read(buffer);
            } finally {
                fileInput.close();
            }
            String jsonStr = new String(buffer, "UTF-8");

            jsonArray = new JSONArray(jsonStr);
        } catch (IOException | JSONException e) {
            // A missing file, a read error or text that is not a JSON array all lead to null.
            return null;
        }

        // First item must not be null; an empty array is returned as is
        try {
            // On an empty array get(0) throws JSONException, which the catch below turns into
            // returning the empty array. An array whose first slot holds null gives null.
            if (jsonArray.get(0) == null) {
                return null;
            }
        } catch (JSONException e) {
            return jsonArray;
        }

        return jsonArray;
    }

    /**
     * Writes the bytes over any existing file. An IOException is printed and the method returns as
     * if it had succeeded.
     */
    public static void saveToFile(File file,
                                  byte[] data) {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole file decoded as UTF-8, or empty text if the file cannot be opened or read.
     */
    public static String getFile(File file) {
        String responseJSON = "";

        try {
            FileInputStream fileInput = new FileInputStream(file);
            byte[] buffer;
            try {
                buffer = new byte[fileInput.available()];
                fileInput.read(buffer);
            } finally {
                fileInput.close();
            }
            responseJSON = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseJSON;
    }

    /**
     * Turns each object in the stored JSON array into an instance of oclass through Gson. A
     * missing or unreadable file gives an empty list rather than null.
     */
    public static <T> ArrayList<T> getListFromFile(Class<T> oclass,
                                                   String path,
                                                   String filename) {
        JSONArray jsonArray = readJSONArrayFromPath(path, filename);
        ArrayList<T> objects = new ArrayList<T>();

        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }

        for (int ix = 0; ix < jsonArray.length(); ix++) {
            try {
                // An element that is not a JSONObject throws ClassCastException here and is
                // skipped, so the rest of the array is still converted.
                JSONObject jsonResponse = (JSONObject) jsonArray.get(ix);
                String objStr = jsonResponse.toString(0);

                if (objStr != null) {
                    T object = new Gson().fromJson(objStr, oclass);
                    objects.add(object);
                }
            } catch (JSONException | ClassCastException e) {
                e.printStackTrace();
            }
        }

        return objects;
    }

    public static void saveJsonToFile(String directoryPath, // Path only
                                      Object response,
                                      String filename) {

        String responseJSON = "";
        // A String is written as it is, so a caller can store JSON text it already holds without
        // Gson quoting it again.
        if (response instanceof String) {
            responseJSON = (String) response;
        } else {
            Gson gson = new Gson();
            responseJSON = gson.toJson(response);
        }

        FileHelper.saveToFile(new File(directoryPath, filename), responseJSON.getBytes());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getJsonFile(String directoryPath, String filename, Class<T> oclass) {
        // If the file cannot be read, getFile hands back empty text, which is what gets cast or
        // parsed below.
        String response = FileHelper.getFile(new File(directoryPath, filename));
        T object;

        // Asking for String.class returns the raw file text unchanged, and any other class goes
        // through Gson.
        if (oclass == String.class) {
            object = (T) response;
        } else {
            Gson gson = new Gson();
            object = gson.fromJson(response, oclass);
        }

        return object;
    }

    /**
     * Behaves the same as saveJsonToFile: a String is written raw and anything else is converted
     * with Gson first.
     */
    public static void saveJsonToFileWithPath(String path,
                                              Object response,
                                              String filename) {

        String responseJSON = "";
        if (response instanceof String) {
            responseJSON = (String) response;
        } else {
            Gson gson = new Gson();
            responseJSON = gson.toJson(response);
        }

        FileHelper.saveToFile(new File(path, filename), responseJSON.getBytes());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getJsonFileWithPath(String path, String filename, Class<T> oclass) {
        String response = FileHelper.getFile(new File(path, filename));
        T object;

        if (oclass == String.class) {
            object = (T) response;
        } else {
            Gson gson = new Gson();
            object = gson.fromJson(response, oclass);
        }

        return object;
    }

    /**
     * Deletes children before their parent directory, because File.delete only removes a directory
     * once it is empty.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {

                deleteRecursively(child);

                if (debugLogging) {
                    LogUtils.d("delete directory : %s", child.toString());
                }
            }
        fileOrDirectory.delete();

    }

    /**
     * Logs the path of the file or directory first and then the paths of its children, depth
     * first.
     */
    public static void logDirectoriesRecursively(File fileOrDirectory) {
        LogHelper.d(logTag, fileOrDirectory.getAbsolutePath());

        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                logDirectoriesRecursively(child);
            }
    }

    public static void createDirForPathIfNeeded(String pathToDirectory) {
        File dir = new File(pathToDirectory);
        if (!dir.exists()) {
            // mkdir only creates the last path segment, so the parent directory must already exist
            // or nothing is created.
            dir.mkdir();

            if (debugLogging) {
                LogUtils.d("New directory created : %s", pathToDirectory);
            }
        }
    }

    public static void copyFile(File src, File dst) {
        transferFile(src, dst, false);
    }

    public static void moveFile(File src, File dst) {
        transferFile(src, dst, true);
    }

    /**
     * Copies in 1024-byte chunks. The source is deleted only after both streams have closed, and
     * an IOException skips the delete, so on failure the source stays in place.
     */
    private static void transferFile(File src, File dst, boolean deleteSource) {
        try {
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dst);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }

            if (deleteSource) {
                src.delete();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the content resolver for the DATA column of the URI and returns the first row, or null
     * when there is no cursor or no row.
     */
    public static String parseUriWithPath(Uri uri,
                                          Context ctx) {
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Get the cursor
        Cursor cursor = ctx.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            try {
                // Move to first row
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return filePath;
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String parseUriAsPathKitkat(Uri uri,
                                              Context ctx) {
        String filePath = "";
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = {MediaStore.Images.Media.DATA};

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = ctx.getContentResolver().
                query(MediaStore.Files.getContentUri("external"),
                        column, sel, new String[]{id}, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    public static String getPathFromURI(Uri uri,
                                        Context ctx) {
        // A file URI whose path exists on disk is returned directly, with no content resolver
        // query.
        if (uri.toString().contains("file://")) {
            if (new File(uri.getPath()).exists()) {
                return uri.getPath();
            }
        }

        // On KitKat and later, a colon in the path marks a document id, which is handled by
        // parseUriAsPathKitkat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && uri.getPath().split(":").length > 1) {
            return parseUriAsPathKitkat(uri, ctx);
        } else if (isDownloadsProviderUri(uri)) {
            // URIs from the downloads document provider are rebuilt on the public downloads URI
            // with the numeric id parsed from the end of the URI, and then queried like any other
            // content URI.
            final Uri contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    ContentUris.parseId(uri));
            return parseUriWithPath(contentUri, ctx);
        } else {
            return parseUriWithPath(uri, ctx);
        }
    }

    private static boolean isDownloadsProviderUri(final Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}
