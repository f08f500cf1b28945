/*
 * Maps the DIR_* constants to folders under the app's internal files directory and stores login,
 * maintenance, offline-user and downloaded asset files there through FileHelper. All paths come
 * from getDirectoryPath, which builds a path by recursion and passes it to
 * FileHelper.createDirForPathIfNeeded before returning it. Asset folders sit under a per-user
 * folder named from service.userID as read at call time, so changing the user changes where later
 * reads and writes go. JSON responses and offline user data sit at base level and are shared
 * across users. Asset files are written one by one and removed by deleting their whole folder.
 */
package com.galdanex.core.data;

import android.content.Context;

import com.galdanex.core.model.service.LoginResponse;
import com.galdanex.core.model.service.ServiceConfigResponse;
import com.galdanex.core.util.FileHelper;
import com.galdanex.core.util.LogHelper;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;

@Singleton
public class TIAFileService {

    private static final String TAG = TIAFileService.class.getSimpleName();

    // Defined directory types
    public static final int DIR_BASE = 0;
    /**
     * DIR_USER is the base folder plus the user id, and types 2 to 8 are fixed subfolders of that
     * user folder.
     */
    public static final int DIR_USER = 1;
    public static final int DIR_ASSETS = 2;
    public static final int DIR_TOUR_ASSETS = 3;
    public static final int DIR_LOG = 4;
    public static final int DIR_MAIN_BANNER_ASSETS = 5;
    public static final int DIR_ADVERTISER_ASSETS = 6;
    public static final int DIR_ADVERTISER_BANNER_ASSETS = 7;
    public static final int DIR_ADVERTISER_COUPON_ASSETS = 8;

    public @interface DirectoryType {
    }

    // Static file descriptors
    public static final String FILENAME_WIFI_LOG = "wifi.log";
    /**
     * These files are all written to the base folder, so there is one copy for the whole app
     * rather than one per user.
     */
    public static final String FILENAME_MAINTENANCE = "maintenance_config.dat";
    public static final String FILENAME_OFFLINE_USERS = "offline_users.dat";
    public static final String FILENAME_OFFLINE_USERNAME = "offline_username.dat";
    public static final String FILENAME_LOGIN = "login.dat";
    public static final String FILENAME_ASSETS = "downloaded_assets.dat";

    /**
     * Used only for getFilesDir, which is the root of every path built here.
     */
    private final Context context;
    private final TIAService service;

    /**
     * Controls the debug log lines after stores and before reads, and starts out true.
     */
    private boolean loggingEnabled = true;

    @Inject
    public TIAFileService(TIAService service) {
        this.service = service;
        // The context is read once, so the service's options must already hold a context when this
        // object is built.
        this.context = service.getOptions().getContext();
    }

    /**
     * Gets the full path to the given directory type, creating the directory if needed.
     *
     * @param directoryType one of the DIR_* constants.
     * @return the full path of the directory, or null for an unknown type.
     */
    private String getDirectoryPath(@DirectoryType int directoryType) {
        // A value outside 0 to 8 matches no case, so null is passed to FileHelper and returned.
        String fullPath = null;

        switch (directoryType) {
            case DIR_BASE:
                // If the files dir is null the base becomes "", so the user folder becomes a root
                // path such as "/42" for user id "42".
                if (context.getFilesDir() != null)
                    fullPath = context.getFilesDir().toString();
                else
                    fullPath = "";
                break;

            case DIR_USER:
                // String concatenation turns a null userID into the segment "null". For example,
                // files dir "/f" and user "42" give "/f/42".
                fullPath = getDirectoryPath(DIR_BASE) + "/" + service.userID;
                break;

            case DIR_ASSETS:
                // Each nested type first resolves DIR_USER, which resolves DIR_BASE, so every
                // ancestor folder is also passed to the create call.
                fullPath = getDirectoryPath(DIR_USER) + "/assets";
                break;
            case DIR_TOUR_ASSETS:
                fullPath = getDirectoryPath(DIR_USER) + "/tour_assets";
                break;
            case DIR_LOG:
                fullPath = getDirectoryPath(DIR_USER) + "/logs";
                break;
            case DIR_MAIN_BANNER_ASSETS:
                fullPath = getDirectoryPath(DIR_USER) + "/main_banner_assets";
                break;
            case DIR_ADVERTISER_ASSETS:
                fullPath = getDirectoryPath(DIR_USER) + "/advertiser_assets";
                break;
            case DIR_ADVERTISER_BANNER_ASSETS:
                fullPath = getDirectoryPath(DIR_USER) + "/ad_banner_assets";
                break;
            case DIR_ADVERTISER_COUPON_ASSETS:
                fullPath = getDirectoryPath(DIR_USER) + "/ad_coupon_assets";
                break;
        }

        // This runs on every lookup, including DIR_BASE, so even the read methods create folders
        // as a side effect.
        FileHelper.createDirForPathIfNeeded(fullPath);
        return fullPath;
    }

    public String getFullPathForTourAsset(String filename) {
        return "file://" + getDirectoryPath(DIR_TOUR_ASSETS) + "/" + filename;
    }
    /**
     * Works the same way as the tour-asset path, but points at the main banner folder.
     */
    public String getFullPathForMainBannerAssets(String filename) {
        return "file://" + getDirectoryPath(DIR_MAIN_BANNER_ASSETS) + "/" + filename;
    }
    public String getFullPathForAdvertiserAssets(String filename) {
        return "file://" + getDirectoryPath(DIR_ADVERTISER_ASSETS) + "/" + filename;
    }
    public String getFullPathForAdvertiserBannerAssets(String filename) {
        return "file://" + getDirectoryPath(DIR_ADVERTISER_BANNER_ASSETS) + "/" + filename;
    }
    public String getFullPathForAdvertiserCouponAssets(String filename) {
        return "file://" + getDirectoryPath(DIR_ADVERTISER_COUPON_ASSETS) + "/" + filename;
    }

    /**
     * Clear all local user info files, this includes user name and user Id.
     *
     */
    public void clearUserInfoFile() {
        // Clear user info
        FileHelper.writeJSONArrayToPath(new JSONArray(), getDirectoryPath(DIR_BASE), FILENAME_OFFLINE_USERS);
        // The empty array is written first, and then this call deletes that file and the username
        // file, so afterwards neither file exists.
        removeOfflineUserInfo();
    }

    /**
     * Stores Service config response to the file system.
     *
     * @param serviceConfigResponse
     *            The response object retrieved from the API call.
     */
    public void storeMaintenanceConfig(ServiceConfigResponse serviceConfigResponse) {
        // Each call replaces the previous maintenance file. There is one copy for all users.
        FileHelper.saveJsonToFileWithPath(getDirectoryPath(DIR_BASE),
                serviceConfigResponse, FILENAME_MAINTENANCE);

        if (loggingEnabled) {
            LogHelper.d("Maintenance response stored to disk");
        }
    }

    /**
     * Retrieve the maintenance configuration from local file.
     *
     * @return ServiceConfigResponse
     */
    public ServiceConfigResponse getMaintenanceConfig() {
        // The log line comes before the read, so it appears even when there is no stored file.
        if (loggingEnabled) {
            LogHelper.d("Retrieved maintenance response from disk");
        }
        return FileHelper.getJsonFileWithPath(getDirectoryPath(DIR_BASE), FILENAME_MAINTENANCE,
                ServiceConfigResponse.class);
    }

    /**
     * Stores login response to file system.
     *
     * @param loginApiResponse
     *            The object to store to disk.
     */
    public void storeLoginAPIResponse(LoginResponse loginApiResponse) {
        // This overwrites the single login file in the base folder, whichever user is logged in.
        FileHelper.saveJsonToFileWithPath(getDirectoryPath(DIR_BASE), loginApiResponse,
                FILENAME_LOGIN);

        if (loggingEnabled) {
            LogHelper.d("Login response saved to disk");
        }
    }

    /**
     * Retrieve the stored login response from local file.
     *
     * @return the stored login response.
     */
    public LoginResponse getLoginAPIResponse() {
        if (loggingEnabled) {
            LogHelper.d("Retrieved login response from disk");
        }
        return FileHelper.getJsonFileWithPath(getDirectoryPath(DIR_BASE), FILENAME_LOGIN,
                LoginResponse.class);
    }

    /**
     * Stores the logged in user's Id and name to local files.
     *
     */
    public void storeOfflineUserInfo() {
        // Both stores read service.userID and service.userName at call time, so those must be set
        // before this is called.
        storeOfflineUserId();
        storeOfflineUserName();
    }

    /**
     * Removes the locally stored user Id and name.
     *
     */
    public void removeOfflineUserInfo() {
        removeOfflineUserId();
        removeOfflineUserName();
    }

    /**
     * Retrieve the stored user Id from file.
     * @return The user Id.
     */
    public String getOfflineUserId() {
        // Reads FILENAME_OFFLINE_USERS, the same file that storeOfflineUserId writes and that
        // clearUserInfoFile empties and removes.
        return FileHelper.getFile(new File(getDirectoryPath(DIR_BASE), FILENAME_OFFLINE_USERS));
    }

    /**
     * Stores the current user Id to a local file.
     *
     */
    public void storeOfflineUserId() {
        // Saved at base level under a fixed name, so only the latest user id is kept.
        FileHelper.saveJsonToFile(getDirectoryPath(DIR_BASE), service.userID,
                FILENAME_OFFLINE_USERS);
        if (loggingEnabled) {
            LogHelper.d("Offline user ID(%s) stored locally", service.userID);
        }
    }

    /**
     * Remove the current user Id from the file.
     *
     */
    public void removeOfflineUserId() {
        // Deletes the single id file, not a folder. The base folder itself stays.
        FileHelper.deleteRecursively(new File(getDirectoryPath(DIR_BASE), FILENAME_OFFLINE_USERS));
    }

    /**
     * Gets the stored user name from local file.
     * @return user name.
     */
    public String getOfflineUserName() {
        // Reads the file that storeOfflineUserName writes.
        return FileHelper.getFile(new File(getDirectoryPath(DIR_BASE), FILENAME_OFFLINE_USERNAME));
    }

    /**
     * Stores the current logged in user name to local file system.
     *
     */
    public void storeOfflineUserName() {
        // Uses the same single-copy, base-level scheme as the user id.
        FileHelper.saveJsonToFile(getDirectoryPath(DIR_BASE), service.userName,
                FILENAME_OFFLINE_USERNAME);
        if (loggingEnabled) {
            LogHelper.d("Offline user Name(%s) stored locally", service.userName);
        }
    }

    /**
     * Removes the user name from file.
     *
     */
    public void removeOfflineUserName() {
        // Deletes only the username file, the counterpart of storeOfflineUserName.
        FileHelper
                .deleteRecursively(new File(getDirectoryPath(DIR_BASE), FILENAME_OFFLINE_USERNAME));
    }
    /**
     * The filename is joined after "/", so a name containing "/" points into a subfolder of the
     * banner folder.
     */
    public void storeMainBannerAssets(String filename, byte[] data) {
        String filePath = getDirectoryPath(DIR_MAIN_BANNER_ASSETS);
        FileHelper.saveToFile(new File(filePath + "/" + filename), data);
        if (loggingEnabled) {
            LogHelper.d("Asset (%s) stored to disk", filename);
        }
    }
    public void removeMainBannerAssets(){
        // This deletes the whole folder with its files. The next path lookup for this type
        // recreates it empty.
        FileHelper.deleteRecursively(new File(getDirectoryPath(DIR_MAIN_BANNER_ASSETS)));
    }
    /**
     * Writes to the per-user advertiser folder. A file with the same name is written to the same
     * path.
     */
    public void storeAdvertiserAssets(String filename, byte[] data) {
        String filePath = getDirectoryPath(DIR_ADVERTISER_ASSETS);
        FileHelper.saveToFile(new File(filePath + "/" + filename), data);
        if (loggingEnabled) {
            LogHelper.d("Asset (%s) stored to disk", filename);
        }
    }
    /**
     * This removes every advertiser asset for the current user id only.
     */
    public void removeAdvertiserAssets(){
        FileHelper.deleteRecursively(new File(getDirectoryPath(DIR_ADVERTISER_ASSETS)));
    }
    /**
     * Works the same way as storeAdvertiserAssets, but for the ad banner folder.
     */
    public void storeAdvertiserBannerAssets(String filename, byte[] data) {
        String filePath = getDirectoryPath(DIR_ADVERTISER_BANNER_ASSETS);
        FileHelper.saveToFile(new File(filePath + "/" + filename), data);
        if (loggingEnabled) {
            LogHelper.d("Asset (%s) stored to disk", filename);
        }
    }
    /**
     * This clears the current user's ad banner folder.
     */
    public void removeAdvertiserBannerAssets(){
        FileHelper.deleteRecursively(new File(getDirectoryPath(DIR_ADVERTISER_BANNER_ASSETS)));
    }
    /**
     * Works the same way as storeAdvertiserAssets, but for the ad coupon folder.
     */
    public void storeAdvertiserCouponAssets(String filename, byte[] data) {
        String filePath = getDirectoryPath(DIR_ADVERTISER_COUPON_ASSETS);
        FileHelper.saveToFile(new File(filePath + "/" + filename), data);
        if (loggingEnabled) {
            LogHelper.d("Asset (%s) stored to disk", filename);
        }
    }
    /**
     * This clears the current user's ad coupon folder. It is recreated on the next path lookup.
     */
    public void removeAdvertiserCouponAssets(){
        FileHelper.deleteRecursively(new File(getDirectoryPath(DIR_ADVERTISER_COUPON_ASSETS)));
    }
}
