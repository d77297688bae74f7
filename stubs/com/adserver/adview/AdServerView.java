/*
 * Each constructor only forwards to AdServerViewCore.
 */
package com.adserver.adview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the AdServer SDK's banner view.
 */
public class AdServerView extends AdServerViewCore {
	public AdServerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdServerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdServerView(Context context, Integer siteId, Integer zoneId) {
		super(context, siteId, zoneId);
	}

	public AdServerView(Context context) {
		super(context);
	}
}
