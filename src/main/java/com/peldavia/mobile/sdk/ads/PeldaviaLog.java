package com.peldavia.mobile.sdk.ads;

import com.adserver.adview.AdLog;

/**
 * Used as internal logger wrapper.
 */
public class PeldaviaLog extends AdLog {
    /**
     * Passes the view to the superclass and adds no behaviour of its own.
     */
    public PeldaviaLog(PeldaviaServerViewCore adView) {
        super(adView);
    }
}
