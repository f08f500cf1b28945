/*
 * Plain data holder for one category row tied to a user id; it has no DAO session or relation
 * logic, so it is only filled and read through its constructors and accessors.
 */
package com.galdanex.core.dao.v4;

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

    /**
     * The snake_case parameter and accessor names map onto the camelCase categoryName field, so
     * callers use getCategory_name and setCategory_name, not a getCategoryName accessor.
     */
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

    public String getCategory_name() {
        return categoryName;
    }

    public void setCategory_name(String category_name) {
        this.categoryName = category_name;
    }

}
