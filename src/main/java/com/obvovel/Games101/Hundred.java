/*
 * Hosts the game as a full-screen activity that connects in-app billing, the ad and analytics
 * SDKs, and the OpenGL view. onCreate builds the billing service and purchase observer, then a
 * handler that the renderer messages from the GL thread to hide or show banners, open offers,
 * start catalog purchases or post check-ins. Billing support starts a restore of past
 * transactions, and each item reported as PURCHASED becomes points queued onto the view. Lifecycle
 * callbacks keep observer registration, the wake lock, the view and sound in step with the
 * activity.
 */
package com.obvovel.Games101;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.apsalar.sdk.Apsalar;
import com.heyzap.sdk.HeyzapLib;
import com.obvovel.Games101.BillingService.RequestPurchase;
import com.obvovel.Games101.BillingService.RestoreTransactions;
import com.obvovel.Games101.Consts.PurchaseState;
import com.obvovel.Games101.Consts.ResponseCode;
import com.obvovel.adSystem.AdSystem;
import com.sponsorpay.sdk.android.advertiser.SponsorPayAdvertiser;

import java.util.HashSet;
import java.util.Set;

public class Hundred extends Activity {

	private static final String TAG = "hundred";
	
	private static final String DB_INITIALIZED = "db_initialized";
	
	private BillingService mBillingService;
	private HundredPurchaseObserver mPurchaseObserver;
	private Handler mHandler;
	
	public HundredView mHundredView;
	
	private Set<String> mOwnedItems = new HashSet<String>();
	private String mPayloadContents = null;
	
	private View adView;
	
	private PowerManager.WakeLock m_cWakeLock;
	
	private Handler adHandler;
	final Handler adHandler2 = new Handler();
	
	private LinearLayout adLinearLayout;
	
	/**
	 * Restores past transactions until one restore has succeeded: the flag read here is set only
	 * in onRestoreTransactionsResponse on RESULT_OK, so a failed restore is tried again the next
	 * time billing support is reported.
	 */
	private void restoreDatabase() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
		if (!initialized) {
			mBillingService.restoreTransactions();
		}
	}
	
	private boolean showAd = true;
    private AdSystem adSystem;
	private Activity currentActivity;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);

    	mHandler = new Handler();
    	// The observer and the billing context must be set up before register and
    	// checkBillingSupported below, because the answer comes back through onBillingSupported.
    	mPurchaseObserver = new HundredPurchaseObserver(mHandler);
    	mBillingService = new BillingService();
        mBillingService.setContext(this);
        
        ResponseHandler.register(mPurchaseObserver);
        
        mBillingService.checkBillingSupported();
 
        // Initialize ad system
        adSystem = new AdSystem(getApplicationContext(), this, "YOUR_APP_ID_1", 
                "YOUR_APP_ID_2", "YOUR_SECRET_KEY");

		HeyzapLib.load(this);
		
        currentActivity = this;
        
        // Start the Apsalar session
	    Apsalar.startSession(currentActivity, "YOUR_APSALAR_API_KEY", "YOUR_APSALAR_SECRET");
		Log.i("Hundred", "Apsalar");
		
		SponsorPayAdvertiser.register(getApplicationContext());
		
		// A full wake lock that also turns the screen on when acquired; onResume acquires it and
		// onPause releases it, so it is held only while the activity is in the foreground.
		m_cWakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Hundred");
        
		DisplayMetrics dm = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
        
        // Created on the UI thread, so the renderer's GL thread posts message codes here instead
        // of calling the ad and billing objects itself.
        adHandler = new Handler() {
        	@Override
        	public void handleMessage(Message msg) {

        		super.handleMessage(msg);

        		// 0 -> 3 ad system commands
        		// 4 -> 8 buyPoint
        		
        		if(msg.what >= 4 && msg.what < 9){
    	            // Codes 4 to 8 select catalog index 0 to 4, e.g. what 6 buys "101_tier8"; the
    	            // return keeps these codes out of the switch.
    	            Log.d(Hundred.TAG, " sku: " + BuyItemCatalog.GetSkuByIdx(msg.what - 4));
    	            mBillingService.requestPurchase(BuyItemCatalog.GetSkuByIdx(msg.what - 4), mPayloadContents);
        			return;
        		}
        		switch (msg.what) {
        		// Codes 0 and 1 hide and show the banner; the renderer sends them only when a game
        		// starts or stops, and only on screens narrower than 330 pixels.
        		case 0:
        			showAd = false;
        			adSystem.HideBanner();
        			break;
        		case 1:
        			showAd = true;
        			adSystem.ShowBanner();
        			break;
        		case 2:
        			adSystem.ShowOfferWall();
        			break;
    			case 3:
        			adSystem.ShowFeatureOffer();
        			break;
    			// Codes 101 and 102 post a check-in whose text is built from native game state,
    			// read through the renderer's static native calls.
    			case 101:
                	HeyzapLib.checkin(currentActivity, 
                			"I have just completed " + mHundredView.m_cRenderer.nativeGetGameName() + "!");
    				break;
    			case 102:
                	HeyzapLib.checkin(currentActivity, 
                			"I have " + mHundredView.m_cRenderer.nativeGetTotalPoints() + " Points!");
    				break;
        		}
        	}
        };
        
        // The renderer receives the adHandler and adSystem built above and must be assigned before
        // setRenderer, which starts rendering with it.
        this.mHundredView = (HundredView)findViewById(R.id.glSurface);
        this.mHundredView.m_iScreenWidth = dm.widthPixels;
        this.mHundredView.m_cRenderer = new HundredRenderer(this, this.mHundredView.m_iScreenWidth, adHandler, adSystem);
        this.mHundredView.setRenderer(this.mHundredView.m_cRenderer);
    }
    
    private class HundredPurchaseObserver extends PurchaseObserver {
    	public HundredPurchaseObserver(Handler handler) {
    		super(Hundred.this, handler);
    	}

    	@Override
    	public void onBillingSupported(boolean supported) {
    		Log.i(Hundred.TAG, "supported: " + supported);
    		if (supported) {
    			restoreDatabase();
    		}
    	}

    	@Override
    	public void onPurchaseStateChange(PurchaseState purchaseState, String itemId,
    			int quantity, long purchaseTime, String developerPayload) {
    		Log.i(Hundred.TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);

    		if (purchaseState == PurchaseState.PURCHASED) {
	    		// Only PURCHASED states credit points, e.g. "101_tier7" adds 1000000; unknown SKUs
	    		// map to 0 and are ignored. The view queues the amount onto the GL thread.
	    		int amount = BuyItemCatalog.GetPointsBySku(itemId);
	    		if (amount > 0)
	    			mHundredView.notifyAddPoints(amount);
    		}
    	}

    	@Override
    	public void onRequestPurchaseResponse(RequestPurchase request,
    										ResponseCode responseCode) {
    		Log.d(Hundred.TAG, request.mProductId + ": " + responseCode);
    		if (responseCode == ResponseCode.RESULT_OK) {
    			Log.i(Hundred.TAG, "purchase was successfully sent to server");
    		} else if (responseCode == ResponseCode.RESULT_USER_CANCELED) {
    			Log.i(Hundred.TAG, "user canceled purchase");
    		} else {
    			Log.i(Hundred.TAG, "purchase failed");
    		}
    	}

    	@Override
    	public void onRestoreTransactionsResponse(RestoreTransactions request,
    											ResponseCode responseCode) {
    		if (responseCode == ResponseCode.RESULT_OK) {
    			Log.d(Hundred.TAG, "completed RestoreTransactions request");
    			// Update the shared preferences so that we don't perform
    			// a RestoreTransactions again.
    			SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
    			SharedPreferences.Editor edit = prefs.edit();
    			edit.putBoolean(DB_INITIALIZED, true);
    			edit.commit();
    		} else {
    			Log.d(Hundred.TAG, "RestoreTransactions error: " + responseCode);
    		}
    	}
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
		// Pairs with unregister in onStop, so the observer stays registered while the activity is
		// started.
		ResponseHandler.register(mPurchaseObserver);
    }

    @Override
    protected void onStop() {
    	super.onStop();
        ResponseHandler.unregister(mPurchaseObserver);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	mBillingService.unbind();
    	adSystem.onDestroy();
    }
    
    @Override
    protected void onPause() {
		super.onPause();
		// Pauses the native game and sound before GLSurfaceView's own pause, then releases the
		// wake lock taken in onResume.
		mHundredView.onPause_();
		m_cWakeLock.release();
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		mHundredView.onResume_();
		m_cWakeLock.acquire();
		adSystem.RefreshVirtualCurrency();
	}
    

    @Override
    public void onBackPressed() {
    	// m_bPlayingGame is written each frame on the GL thread. During a game, the back press is
    	// queued to the renderer for the native code; otherwise the activity finishes and its
    	// process is killed.
    	if (mHundredView.m_cRenderer.m_bPlayingGame)
    		mHundredView.onBackButton();
    	else {
    		super.onBackPressed();
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid); 
    	}
    }
    
    private boolean checkInternetConnection(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        
        if( (cm.getActiveNetworkInfo() != null) && cm.getActiveNetworkInfo().isAvailable() &&
		cm.getActiveNetworkInfo().isConnected()) {
        	return true;
        }
        else
        	return false;
    }
 

}
