/*
 * Plain value holder for one category entry of a user: a nullable Long id and three strings. It
 * has no DAO session, relations or self-persisting methods, so it is filled and read only through
 * its constructors and accessors.
 */
package com.galdanex.core.dao;

public class AdvertiseCategory {

    private Long id;
    private String userId;
    private String category;
    private String categoryName;

    public AdvertiseCategory() {
    }

    public AdvertiseCategory(Long id) {
        this.id = id;
    }

    public AdvertiseCategory(Long id, String userId, String category, String category_name) {
        this.id = id;
        this.userId = userId;
        this.category = category;
        this.categoryName = category_name;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * This accessor pair keeps the snake_case property name category_name while reading and
     * writing the camelCase field categoryName.
     */
    public String getCategory_name() {
        return categoryName;
    }

    public void setCategory_name(String category_name) {
        this.categoryName = category_name;
    }

}
