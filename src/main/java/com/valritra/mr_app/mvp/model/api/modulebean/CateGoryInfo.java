/*
 * Holds one category choice as an id and a display name. The constructor sets both together, and
 * the setters can change either later; there is no no-argument constructor.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

/**
 * A chosen goods category; posted on the EventBus by the category dialog.
 */
public class CateGoryInfo {
    /**
     * Kept exactly as the constructor received it, null included, since nothing here checks.
     */
    private String categoryId;
    private String categoryName;

    public CateGoryInfo(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
