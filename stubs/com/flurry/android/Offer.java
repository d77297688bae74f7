package com.flurry.android;

/**
 * Stand-in for a Flurry AppCircle offer: name, description and image.
 */
public class Offer {
	private final String mName;
	private final String mDescription;
	private final AdImage mImage;

	public Offer(String name, String description, AdImage image) {
		mName = name;
		mDescription = description;
		mImage = image;
	}

	public String getName() {
		return mName;
	}

	public String getDescription() {
		return mDescription;
	}

	public AdImage getImage() {
		return mImage;
	}
}
