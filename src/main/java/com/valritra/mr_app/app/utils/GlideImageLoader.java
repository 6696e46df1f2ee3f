/*
 * Loads album images into ImageViews with Glide. Album files are loaded by their path, and every
 * load applies one shared set of options: center crop, no animation, placeholder and error images,
 * and disk caching of decoded resources.
 */
package com.valritra.mr_app.app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.orange.android.app.R;
import com.yanzhenjie.album.AlbumFile;

public class GlideImageLoader implements com.yanzhenjie.album.AlbumLoader {
    private RequestOptions requestOptions;

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        // The options are built on the first load and reused by every later load on this loader.
        if (requestOptions == null)
            requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(R.mipmap.acq)
                .error(R.mipmap.load_fail)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(imageView.getContext())
            .load(url)
            .apply(requestOptions)
            .into(imageView);
    }
}
