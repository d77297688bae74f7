/*
 * A banner ad view with no behaviour of its own: each constructor hands its arguments unchanged to
 * the matching AdServerView constructor, so the view can be inflated from layout XML or built in
 * code with site and zone ids.
 */
package com.peldavia.mobile.sdk.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.adserver.adview.AdServerView;

/**
 * Convenience class for displaying banner ads. 
 */
public class PeldaviaView extends AdServerView {
    public PeldaviaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PeldaviaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeldaviaView(Context context, Integer siteId, Integer zoneId) {
        super(context, siteId, zoneId);
    }

    public PeldaviaView(Context context) {
        super(context);
    }
}
