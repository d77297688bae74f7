/*
 * Declares an empty interface with no methods in the ad system package.
 */
package com.obvovel.adSystem;

public interface OfferProvider {
}
