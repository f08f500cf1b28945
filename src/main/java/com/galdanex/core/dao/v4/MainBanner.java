/*
 * Holds one main banner row: an image name, an image size string and an ordering value, scoped by
 * a user id. The class only carries data through its constructors, getters and setters, and has no
 * session or DAO link.
 */
package com.galdanex.core.dao.v4;

public class MainBanner {

    private Long id;
    private String userId;
    private String bannerImageName;
    private String bannerImageSize;
    /**
     * Nullable Integer; a banner can exist with no position set.
     */
    private Integer ordering;

    public MainBanner() {
    }

    public MainBanner(Long id) {
        this.id = id;
    }

    /**
     * Full constructor; its arguments map one to one onto the fields.
     */
    public MainBanner(Long id, String userId, String banner_image_name, String banner_image_size, Integer ordering) {
        this.id = id;
        this.userId = userId;
        this.bannerImageName = banner_image_name;
        this.bannerImageSize = banner_image_size;
        this.ordering = ordering;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
