package de.madvertise.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for madvertise's banner view, a service with one ad to give: it shows its ad and
 * reports onLoaded once it is attached.
 */
public class MadView extends TextView {
	public interface MadViewCallbackListener {
		void onLoaded(boolean succeed, MadView madView);
	}

	private MadViewCallbackListener mListener;
	private boolean mLoaded;

	public MadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("madvertise ad");
	}

	public void setMadViewCallbackListener(MadViewCallbackListener listener) {
		mListener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Always reports success once here, with no ad request, unlike madvertise.
		if (!mLoaded && mListener != null) {
			mLoaded = true;
			mListener.onLoaded(true, this);
		}
	}
}
