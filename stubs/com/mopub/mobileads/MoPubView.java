package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for MoPub's banner view. It fetches nothing: loadAd shows a plain placeholder naming
 * the ad unit, and destroy removes it.
 */
public class MoPubView extends FrameLayout {
    private String adUnitId;
    private TextView placeholder;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
        // With no ad unit id set, this still shows a placeholder reading "Ad: null", whereas
        // MoPub's own view logs an error and loads nothing.
        if (placeholder == null) {
            placeholder = new TextView(getContext());
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(0xFFEEEEEE);
            placeholder.setTextColor(0xFF222222);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        placeholder.setText("Ad: " + adUnitId);
    }

    public void destroy() {
        if (placeholder != null) {
            removeView(placeholder);
            placeholder = null;
        }
    }
}
