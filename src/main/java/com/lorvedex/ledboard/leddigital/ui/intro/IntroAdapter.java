/*
 * Supplies one page per drawable resource id to a RecyclerView. onCreateViewHolder inflates the
 * slide layout, and the holder looks up its four child views once. onBindViewHolder then shows the
 * image at the bound position, sets the scroll area to the height given at construction, and hides
 * the ad container and close button. setImages swaps the whole list and redraws every page. A
 * click on the close button only forwards to the OnCloseListener given at construction.
 */
package com.lorvedex.ledboard.leddigital.ui.intro;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedex.ledboard.leddigital.R;

import java.util.List;

public class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.SlideViewHolder> {
    private Context context;
    private List<Integer> imageResIds;
    private boolean showCloseButton;
    private OnCloseListener closeListener;
    private int slideHeight;

    /**
     * Callback for the close button; the adapter keeps one instance and calls it on each click.
     */
    public interface OnCloseListener {
        void onClose();
    }

    public IntroAdapter(Context context, Activity activity, List<Integer> imageResIds, boolean showCloseButton, int slideHeight, OnCloseListener listener) {
        this.context = context;
        this.activity = activity;
        this.imageResIds = imageResIds;
        this.showCloseButton = showCloseButton;
        this.closeListener = listener;
        this.slideHeight = slideHeight;
    }
    private boolean initialized = false;
    private Activity activity;


    @NonNull
    @Override
    public SlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the root the parent's layout
        // params without adding it, since RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.intro_slide_layout, parent, false);

        return new SlideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlideViewHolder holder, int position) {
        holder.logoImage.setImageResource(imageResIds.get(position));

        // Holders are recycled, so height and visibility are reset on every bind rather than once
        // at creation.
        ViewGroup.LayoutParams params = holder.scrollView.getLayoutParams();
        params.height = slideHeight;
        holder.scrollView.setLayoutParams(params);
        holder.nativeAdContainer.setVisibility(View.GONE);
        holder.closeButton.setVisibility(View.GONE);

        holder.logoImage.setVisibility(View.VISIBLE);

        holder.closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        closeListener.onClose();
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so the list passed in must not be null.
        return imageResIds.size();
    }

    public static class SlideViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        ImageView closeButton;
        RelativeLayout nativeAdContainer;
        NestedScrollView scrollView;

        public SlideViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.im_LogoSlide);
            closeButton = itemView.findViewById(R.id.ivClose);
            nativeAdContainer = itemView.findViewById(R.id.nativeTemplate);
            scrollView = itemView.findViewById(R.id.scrollViewIntro);
        }
    }

    /**
     * Keeps the given list reference rather than a copy and rebinds every item, because
     * notifyDataSetChanged carries no position detail.
     */
    public void setImages(List<Integer> imageResIds) {
        this.imageResIds = imageResIds;
        notifyDataSetChanged();
    }
}
