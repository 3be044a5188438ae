/*
 * Shows categories as square cards, each with an image fetched by Glide from the item's URL and
 * the category name. The list is held by reference and its size is the item count. Binding sizes
 * each card from the screen width and attaches a CategoryClickListener that carries the item and
 * the adapter's category type, which it passes on when the card is tapped.
 */
package app.ui.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selravia.parallax.hd.livewallpaper.R;

import app.model.CategoryItem;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public final Context context;
    public final ArrayList<CategoryItem> categories;
    /**
     * Not final, and read at each bind, so a new value applies to cards bound afterwards.
     */
    public String categoryType;

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories, String categoryType) {
        super();
        this.context = context;
        this.categories = categories;
        this.categoryType = categoryType;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView iconView;
        public TextView nameView;

        public CategoryViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card_parent);
            this.iconView = view.findViewById(R.id.iv_app_icon);
            this.nameView = view.findViewById(R.id.tv_app_name);
        }
    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryAdapter.CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, int position) {
        CategoryItem categoryItem = this.categories.get(position);
        Resources resources = context.getResources();
        // Square tiles, three per row
        int size = (resources.getDisplayMetrics().widthPixels / 3) - 2;
        CardView cardView = holder.cardView;
        // On a 1080-pixel-wide screen the side is 1080 / 3 - 2 = 358 pixels; the new layout params
        // replace whatever the inflated card had.
        cardView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        cardView.requestLayout();
        RequestBuilder<Drawable> request = Glide.with(context).load(categoryItem.getCategoryImageUrl());
        request.into(holder.iconView);
        holder.nameView.setText(categoryItem.getCategoryName());
        // A new listener is made on each bind, so a recycled card opens the item now at its
        // position.
        holder.cardView.setOnClickListener(new CategoryClickListener(context, categoryItem, categoryType));
    }
}
