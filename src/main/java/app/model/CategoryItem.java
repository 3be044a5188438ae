package app.model;

import n.k.b.c;

/**
 * Mutable holder; setters change the same instance, so every list or view holding this item sees
 * the new values.
 */
public final class CategoryItem {
    private int categoryId;
    private String categoryName;
    private String categoryImageUrl;

    public CategoryItem(int categoryId, String categoryName, String categoryImageUrl) {
        // Both strings go through c.e before any field is assigned; the int id takes no check.
        c.e(categoryName, "categoryName");
        c.e(categoryImageUrl, "categoryImageUrl");
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImageUrl = categoryImageUrl;
    }
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        // The setters pass the same two strings to c.e, under the label "<set-?>".
        c.e(categoryName, "<set-?>");
        this.categoryName = categoryName;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        c.e(categoryImageUrl, "<set-?>");
        this.categoryImageUrl = categoryImageUrl;
    }
}
