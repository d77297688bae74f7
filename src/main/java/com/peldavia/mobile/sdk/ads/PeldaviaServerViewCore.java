package com.peldavia.mobile.sdk.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.adserver.adview.AdServerViewCore;

/**
 * Every constructor is private, so only code inside this class body can extend or construct it.
 */
public abstract class PeldaviaServerViewCore extends AdServerViewCore {

    private PeldaviaServerViewCore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private PeldaviaServerViewCore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private PeldaviaServerViewCore(Context context, Integer siteId, Integer zoneId) {
        super(context, siteId, zoneId);
    }

    private PeldaviaServerViewCore(Context context) {
        super(context);
    }
}
