/*
 * Holds one main banner row for a user: an image name, its size as a string, and an ordering
 * number, with accessors named after the columns.
 */
package com.galdanex.core.dao.v6;

/**
 * main_banner table info
 *
 */
public class MainBanner {

    /**
     * Primary key, read and written through getId and setId.
     */
    private Long bannerId;
    private String userId;
    private String bannerImageName;
    private String bannerImageSize;
    /**
     * Boxed, so it may be null when unset; nothing in this class sorts by it.
     */
    private Integer ordering;

    public MainBanner() {
    }

    public MainBanner(Long id) {
        this.bannerId = id;
    }

    /**
     * Copies each value as given; the size stays a string rather than a parsed number.
     */
    public MainBanner(Long id, String userId, String banner_image_name, String banner_image_size, Integer ordering) {
        this.bannerId = id;
        this.userId = userId;
        this.bannerImageName = banner_image_name;
        this.bannerImageSize = banner_image_size;
        this.ordering = ordering;
    }

    public Long getId() {
        return bannerId;
    }

    public void setId(Long id) {
        this.bannerId = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBanner_image_name() {
        return bannerImageName;
    }

    public void setBanner_image_name(String banner_image_name) {
        this.bannerImageName = banner_image_name;
    }

    public String getBanner_image_size() {
        return bannerImageSize;
    }

    public void setBanner_image_size(String banner_image_size) {
        this.bannerImageSize = banner_image_size;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

}
