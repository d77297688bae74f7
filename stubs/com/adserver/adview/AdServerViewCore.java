/*
 * Displays fixed text and requests no ad over the network.
 */
package com.adserver.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the AdServer SDK's ad view, a service with one ad to give: the view shows it.
 */
public abstract class AdServerViewCore extends TextView {
	public AdServerViewCore(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setText("AdServer ad");
	}

	public AdServerViewCore(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdServerViewCore(Context context, Integer siteId, Integer zoneId) {
		this(context, null, 0);
		setText("AdServer ad " + siteId + "/" + zoneId);
	}

	public AdServerViewCore(Context context) {
		this(context, null, 0);
	}
}
