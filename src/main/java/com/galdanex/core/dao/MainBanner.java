/*
 * Plain record of one banner row for a user: banner type, image name, image size and action text,
 * plus an ordering number. Beyond its constructors and accessors it has no behaviour.
 */
package com.galdanex.core.dao;

public class MainBanner {

    private Long id;
    private String userId;
    private String bannerType;
    private String bannerImageName;
    private String bannerImageSize;
    private String bannerAction;
    /**
     * Boxed Integer, so it may be null when no ordering value was given; callers that sort by it
     * must handle null.
     */
    private Integer ordering;

    public MainBanner() {
    }

    public MainBanner(Long id) {
        this.id = id;
    }

    /**
     * Full-row constructor: the snake_case parameters fill the camelCase fields one for one, and
     * the getters and setters keep the snake_case names.
     */
    public MainBanner(Long id, String userId, String banner_type, String banner_image_name, String banner_image_size, String banner_action, Integer ordering) {
        this.id = id;
        this.userId = userId;
        this.bannerType = banner_type;
        this.bannerImageName = banner_image_name;
        this.bannerImageSize = banner_image_size;
        this.bannerAction = banner_action;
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

    public String getBanner_type() {
        return bannerType;
    }

    public void setBanner_type(String banner_type) {
        this.bannerType = banner_type;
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

    public String getBanner_action() {
        return bannerAction;
    }

    public void setBanner_action(String banner_action) {
        this.bannerAction = banner_action;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

}
