/*
 * Describes one file to fetch and builds its URL from the base path plus the file name.
 */
package com.galdanex.core.model.service;

import com.google.api.client.util.Key;

public class DownloadFileModel {
    @Key
    public int assetsType;
    @Key
    public String fileName;
    @Key
    public String downloadPath;

    public DownloadFileModel(int assetsType, String fileName, String downloadPath) {
        this.assetsType = assetsType;
        this.fileName = fileName;
        this.downloadPath = downloadPath;
    }

    /**
     * Joins the two parts by plain concatenation with no separator: "assets/" + "a.png" gives
     * "assets/a.png", but "assets" gives "assetsa.png".
     */
    public String getDownloadURL() {
        return this.downloadPath + this.fileName;
    }
}
