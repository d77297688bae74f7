package com.tapjoy;

/**
 * Stand-in for Tapjoy's featured app; the code reads none of its details.
 */
public class TapjoyFeaturedAppObject {
}
