/*
 * Plain holder for one advertise category record with a nullable Long id and three text fields; it
 * has no session or relation logic, and each getter returns exactly what was last set.
 */
package com.galdanex.core.dao.v5;

public class AdvertiseCategory {

    /**
     * Long rather than long, so null can stand for a record that has no id yet.
     */
    private Long id;
    private String userId;
    private String category;
    private String category_name;

    public AdvertiseCategory() {
    }

    public AdvertiseCategory(Long id) {
        this.id = id;
    }

    public AdvertiseCategory(Long id, String userId, String category, String category_name) {
        this.id = id;
        this.userId = userId;
        this.category = category;
        this.category_name = category_name;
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
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

}
