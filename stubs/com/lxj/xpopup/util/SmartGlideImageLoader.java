// Small working replacement for XPopup (not served): loads the viewer's picture with the served
// Glide. Resource ids of 0 mean none; without a placeholder the picture already shown stays until
// the load ends.
package com.lxj.xpopup.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {

    private final int placeholderRes;
    private final int errorImgRes;

    public SmartGlideImageLoader(@DrawableRes int placeholderRes, @DrawableRes int errorImgRes) {
        this.placeholderRes = placeholderRes;
        this.errorImgRes = errorImgRes;
    }

    @Override
    public void loadImage(int position, Object url, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(url);
        request = placeholderRes != 0 ? request.placeholder(placeholderRes) : request.placeholder(imageView.getDrawable());
        if (errorImgRes != 0) {
            request = request.error(errorImgRes);
        }
        request.into(imageView);
    }
}
