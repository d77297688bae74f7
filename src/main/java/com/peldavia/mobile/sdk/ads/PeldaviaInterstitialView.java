/*
 * An interstitial ad view that passes its context, site id and zone id straight to
 * AdServerInterstitialView.
 */
package com.peldavia.mobile.sdk.ads;

import android.content.Context;

import com.adserver.adview.AdServerInterstitialView;

/**
 * Convenience class for displaying interstitial ads. 
 */
public class PeldaviaInterstitialView extends AdServerInterstitialView {

    public PeldaviaInterstitialView(Context context, Integer siteId, Integer zoneId) {
        super(context, siteId, zoneId);
    }
}
