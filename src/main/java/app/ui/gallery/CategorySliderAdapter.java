/*
 * Feeds an image slider with category pages, each showing the category name in white 16sp text
 * over an image that Glide loads scaled to fit inside the view. The slider reads the page count
 * from getCount, creates holders in onCreateViewHolder and fills them in onBindViewHolder. Each
 * page gets a LiveCategoryClickListener that holds this adapter and the page position. When
 * tapped, that listener reads context and sliderItems back from this adapter.
 */
package app.ui.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.selravia.parallax.hd.livewallpaper.R;

import app.model.CategoryItem;

import java.util.ArrayList;

public final class CategorySliderAdapter extends SliderViewAdapter {
    public final Context context;
    /**
     * Kept by reference and read again when a page is tapped, so its indices must still match the
     * pages the slider has bound.
     */
    public final ArrayList<CategoryItem> sliderItems;

    public CategorySliderAdapter(Context context, ArrayList<CategoryItem> sliderItems) {
        super();
        this.context = context;
        this.sliderItems = sliderItems;
    }

    public static final class CategorySliderViewHolder extends SliderViewAdapter.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public CategorySliderViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.iv_auto_image_slider);
            this.titleView = itemView.findViewById(R.id.tv_auto_image_slider);
        }
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only ever returns a CategorySliderViewHolder.
        CategorySliderViewHolder viewHolder = (CategorySliderViewHolder) holder;
        CategoryItem sliderItem = this.sliderItems.get(position);
        viewHolder.titleView.setText(sliderItem.getCategoryName());
        // setTextSize(float) takes scaled pixels.
        viewHolder.titleView.setTextSize(16f);
        viewHolder.titleView.setTextColor(Color.WHITE);
        // FIT_CENTER downsampling together with the FitCenter transform keeps the whole image
        // visible, scaled down without cropping.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(sliderItem.getCategoryImageUrl()).transform(DownsampleStrategy.FIT_CENTER, new FitCenter());
        requestBuilder.isScaleOnlyOrNoTransform = true;
        requestBuilder.into(viewHolder.imageView);
        // The position is fixed when the page is bound, and the listener looks the item up again
        // at tap time rather than holding the item itself.
        viewHolder.itemView.setOnClickListener(new LiveCategoryClickListener(this, position));
    }

    @Override
    public int getCount() {
        return this.sliderItems.size();
    }

    @Override
    public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider_live_wallpaper, null);
        return new CategorySliderViewHolder(view);
    }
}
