package com.solrenia.seach.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/**
 * A thumbnail waiting to be drawn: GlideAction builds its request off the UI thread, and the
 * fragment's handler (message 2) puts getApply() into getView().
 */
public class GlideDateBean {
    private final ImageView view;
    private final Object url;
    private RequestBuilder<Bitmap> apply;

    public GlideDateBean(ImageView view, Object url) {
        this.view = view;
        this.url = url;
    }

    public ImageView getView() {
        return view;
    }

    public Object getUrl() {
        return url;
    }

    public RequestBuilder<Bitmap> getApply() {
        return apply;
    }

    public void setApply(RequestBuilder<Bitmap> apply) {
        this.apply = apply;
    }
}
