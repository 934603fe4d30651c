package adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Container of a native ad slot. AdmobManager.bindNativeAd hands it the loaded ad and shows it;
 * a screen asks getNativeAd to know whether the slot is already filled.
 */
public class NativeAdHolder extends FrameLayout {

    public NativeAd nativeAd;

    public NativeAdHolder(Context context) {
        this(context, null);
    }

    public NativeAdHolder(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
