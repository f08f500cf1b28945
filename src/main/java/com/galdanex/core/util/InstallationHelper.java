/*
 * Gives the app a per-installation identifier: on the first call it writes a random UUID to a file
 * in the app's files directory if that file does not exist yet, and then reads the file back. The
 * value is cached in a static field, and the synchronized accessor keeps two threads from creating
 * the file at once.
 */
package com.galdanex.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationHelper {
    private static String cachedId = null;

    public synchronized static String id(Context context) {
        if (cachedId == null) {
            File installation = new File(context.getFilesDir(), "offline_uuid.dat");
            try {
                if (!installation.exists())
                    writeRandomUuid(installation);
                cachedId = readInstallationId(installation);
            } catch (Exception e) {
                // Any failure while creating or reading the file is thrown again unchecked, so
                // callers get no fallback identifier.
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }

    private static String readInstallationId(File f) throws IOException {
        RandomAccessFile r = new RandomAccessFile(f, "r");
        try {
            // Reads the whole file, since the file holds nothing but the UUID text.
            byte[] bytes = new byte[(int) r.length()];
            r.readFully(bytes);
            return new String(bytes);
        } finally {
            r.close();
        }
    }

    private static void writeRandomUuid(File f) throws IOException {
        FileOutputStream out = new FileOutputStream(f);
        try {
            String randomUuid = UUID.randomUUID().toString();
            out.write(randomUuid.getBytes());
        } finally {
            out.close();
        }
    }
}
