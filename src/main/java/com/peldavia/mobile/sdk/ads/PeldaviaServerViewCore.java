/*
 * Abstract base for ad views in this package that adds nothing to AdServerViewCore beyond
 * forwarding constructors; it is the type that PeldaviaLog's constructor takes.
 */
package com.peldavia.mobile.sdk.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.adserver.adview.AdServerViewCore;

/**
 * Core of the Peldavia ad views. The four constructors mirror the superclass ones.
 */
public abstract class PeldaviaServerViewCore extends AdServerViewCore {

    public PeldaviaServerViewCore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PeldaviaServerViewCore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeldaviaServerViewCore(Context context, Integer siteId, Integer zoneId) {
        super(context, siteId, zoneId);
    }

    public PeldaviaServerViewCore(Context context) {
        super(context);
    }
}
