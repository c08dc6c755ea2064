package com.velmerex.chong.mi.selfsign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * 显示GIF资源的ImageView, decoded and played by Glide
 */
public class GifImageView extends ImageView {
    /**
     * Stays 0 until setGifResource is called, and play() loads whatever id is here.
     */
    private int gifResource;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect only at the next play().
     */
    public void setGifResource(int resId) {
        gifResource = resId;
    }

    // count: how often the GIF plays; -1 (GlideDrawable.LOOP_FOREVER) plays it forever.
    public void play(int count) {
        Glide.with(getContext()).load(gifResource).into(new GlideDrawableImageViewTarget(this, count));
    }
}
