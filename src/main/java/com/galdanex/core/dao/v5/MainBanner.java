/*
 * Holds one main banner row: a nullable id, the owning user id, the banner image file name, its
 * size kept as text, and a display order, with no session, relation or persistence logic of its
 * own, unlike Tours and Wifi.
 */
package com.galdanex.core.dao.v5;

/**
 * MainBanner.java
 * <p>
 * 광고 메인 배너 DB
 * </p>
 */
public class MainBanner {

    private Long id;
    /**
     * 유저 아이디
     */
    private String userId;
    /**
     * 광고 이미지 파일명
     */
    private String bannerImageName;
    /**
     * 광고 이미지 사이즈
     */
    private String bannerImageSize;
    /**
     * 배너 순서
     */
    private Integer ordering;

    public MainBanner() {
    }

    public MainBanner(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order id, user id, image name, image size, ordering; passing the
     * two image strings swapped compiles silently.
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

    /**
     * Accessors use the snake_case form banner_image_name while the field is bannerImageName, so
     * renaming either side must keep callers in step.
     */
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
