package com.flurry.android;

/**
 * Stand-in for a Flurry offer's image: its encoded bytes.
 */
public class AdImage {
	private final byte[] mImageData;

	public AdImage(byte[] imageData) {
		mImageData = imageData;
	}

	public byte[] getImageData() {
		return mImageData;
	}
}
