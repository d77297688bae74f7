/*
 * Connects the game to Flurry's AppCircle for banner ads and a custom offer wall. The constructor
 * starts a Flurry session and sets `initialized`. `Init` then registers this object for AppCircle
 * callbacks and puts a banner hook into the `R.id.ad` container. `ShowOfferWall` builds a white,
 * scrollable table with one row per offer from the "TEST_HOOK" hook and adds it to
 * `R.id.relative`. The first touch on that table reaches `onTouch`, which removes the wall again.
 * `onDestroy` ends the session if one was started.
 */
package com.obvovel.adSystem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.AdImage;
import com.flurry.android.AppCircle;
import com.flurry.android.AppCircleCallback;
import com.flurry.android.CallbackEvent;
import com.flurry.android.FlurryAgent;
import com.flurry.android.Offer;
import com.obvovel.Games101.R;

import java.util.List;

public class FlurryProvider implements AdProvider, AppCircleCallback,  View.OnTouchListener, View.OnClickListener   {
    AdSystem adSystem;
    /**
     * Set to true once `onStartSession` has been called; `Init` and `ShowOfferWall` check it so
     * they do not start a second session, and `ShowBanner` and `onDestroy` act only when it is
     * true.
     */
    boolean initialized;
    /**
     * The table built by the most recent `ShowOfferWall`; `onTouch` uses it to find and remove the
     * scroll view wrapped around it.
     */
    TableLayout	offerWall;

	public FlurryProvider(AdSystem adSystem){
        this.adSystem = adSystem;
        this.initialized = false;
        FlurryAgent.setCatalogIntentName("com.flurry.android.ACTION_CATALOG");
        FlurryAgent.enableAppCircle();
	    FlurryAgent.onStartSession(adSystem.context, "YOUR_FLURRY_API_KEY");
	    this.initialized = true;
	}
	
	@Override
	public String GetName() {
		return "Flurry";
	}

	@Override
	public void Init() {
		if (!this.initialized){
            FlurryAgent.setCatalogIntentName("com.flurry.android.ACTION_CATALOG");
            FlurryAgent.enableAppCircle();
    	    FlurryAgent.onStartSession(adSystem.context, "YOUR_FLURRY_API_KEY");
    	    this.initialized = true;
		}
	    AppCircle appCircle = FlurryAgent.getAppCircle();
	    // Registers this object so `onAdsUpdated` and `onMarketAppLaunchError` receive AppCircle
	    // events; this happens on every `Init`, before the banner is placed.
	    appCircle.setAppCircleCallback(this);
        ShowBanner();
	}

	@Override
	public String GetServices() {
		// Semicolon-separated list of the features this provider offers: banners, the offer wall
		// and featured offers.
		return "Ads;OfferWall;FeatureOffer";
	}

	@Override
	public void onDestroy() {
		if (this.initialized){
    	    FlurryAgent.onEndSession(adSystem.context);
		} 
	}

	@Override
	public void ShowOfferWall() {
		if (!this.initialized){
            FlurryAgent.setCatalogIntentName("com.flurry.android.ACTION_CATALOG");
            FlurryAgent.enableAppCircle();
    	    FlurryAgent.onStartSession(adSystem.context, "YOUR_FLURRY_API_KEY");
    	    this.initialized = true;
		}
        final AppCircle appCircle = FlurryAgent.getAppCircle();
		RelativeLayout layout = (RelativeLayout) adSystem.activity.findViewById(R.id.relative);
		this.offerWall =  new TableLayout(adSystem.activity);
		ScrollView scroll = new ScrollView(adSystem.activity);
		scroll.setLayoutParams(new ViewGroup.LayoutParams (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// `fillViewport` stretches the table to the full scroll height even when there are few
		// rows, so the white background and the dismiss-on-touch area cover the whole view.
		scroll.setFillViewport(true);
		scroll.addView(offerWall);
		offerWall.setLayoutParams(new ScrollView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		offerWall.setBackgroundColor(Color.WHITE);
		// A touch anywhere on the table calls `onTouch`, which closes the wall.
		offerWall.setOnTouchListener(this);
        // Uses the same hook name as `ShowBanner`; an empty list leaves an empty white wall that
        // still closes on touch.
        List<Offer> popularOffers = appCircle.getAllOffers("TEST_HOOK");
        Log.i("ADSystem", "Flurry items: "+popularOffers.size());
		LayoutInflater inflater = (LayoutInflater) adSystem.activity.getSystemService(adSystem.activity.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < popularOffers.size(); i++) {
			final Offer item = popularOffers.get(i);
		    // Each row is inflated from `R.layout.row` without a parent and is then filled through
		    // its `icon`, `toptext` and `bottomtext` ids.
		    TableRow row = (TableRow)inflater.inflate(R.layout.row, null);
			ImageView icon = (ImageView)row.findViewById(R.id.icon);
		    AdImage thumbnail = item.getImage();
		    // Decodes the offer's raw image bytes; if they cannot be decoded, `decodeByteArray`
		    // returns null and the icon shows no image.
		    Bitmap bm = BitmapFactory.decodeByteArray(thumbnail.getImageData(), 0, thumbnail.getImageData().length);
		    icon.setImageBitmap(bm);
		    TextView toptext = (TextView)row.findViewById(R.id.toptext);
			toptext.setText(item.getName());
			TextView bottomtext = (TextView)row.findViewById(R.id.bottomtext);
			bottomtext.setText(item.getDescription());
			offerWall.addView(row);
		}
		layout.addView(scroll);
	}

	@Override
	public void ShowFeatureOffer() {
	}

	@Override
	public void GetPoints() {
	}

	@Override
	public void onAdsUpdated(CallbackEvent cb) {
		Log.i("ADSystem", "Flurry onAdsUpdated:"+cb.getMessage());
	}

	@Override
	public void onMarketAppLaunchError(CallbackEvent cb) {
		Log.e("ADSystem", "Flurry onMarketAppLaunchError:"+cb.getMessage());
	}

	@Override
	public void ShowBanner() {
    	if (this.initialized){
    	    ViewGroup mainLayout = (ViewGroup) adSystem.activity.findViewById(R.id.ad);
    	    AppCircle appCircle = FlurryAgent.getAppCircle();
			// Asks AppCircle for a banner view for "TEST_HOOK"; when it returns null, the
			// `R.id.ad` container is left as it was.
			View hook = appCircle.getHook(adSystem.activity, "TEST_HOOK", 1);
    	    if (hook != null){
    	    	mainLayout.addView(hook);
    	    }
    	} 
	}

	@Override
	public void HideBanner() {
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		 RelativeLayout layout = (RelativeLayout) adSystem.activity.findViewById(R.id.relative);
		 // Removes the `ScrollView` parent rather than the table itself, because the scroll view
		 // is what `ShowOfferWall` added to `R.id.relative`; returning true consumes the touch.
		 layout.removeView((View) offerWall.getParent());
		 Log.i("ADSystem", "Flurry OfferWall touch.");
		 return true;
	}

	@Override
	public void onClick(View view) {
	}
}
