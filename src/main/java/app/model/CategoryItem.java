package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable holder; setters change the same instance, so every list or view holding this item sees
 * the new values.
 */
public final class CategoryItem {
    private int categoryId;
    private String categoryName;
    private String categoryImageUrl;

    public CategoryItem(int categoryId, String categoryName, String categoryImageUrl) {
        // Both strings go through Intrinsics.checkNotNullParameter before any field is assigned; the
        // int id takes no check.
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(categoryImageUrl, "categoryImageUrl");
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
        // The setters pass the same two strings to Intrinsics.checkNotNullParameter, under the label
        // "<set-?>".
        Intrinsics.checkNotNullParameter(categoryName, "<set-?>");
        this.categoryName = categoryName;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        Intrinsics.checkNotNullParameter(categoryImageUrl, "<set-?>");
        this.categoryImageUrl = categoryImageUrl;
    }
}
