/*
 * Maps purchasable SKUs to the points each one grants, looked up either by SKU or by position in
 * the fixed table.
 */
package com.obvovel.Games101;

public class BuyItemCatalog {

	private static class BuyEntry {
		public String sku;
		public int points;
		
		public BuyEntry(String skuIn, int pointsIn) {
			sku = skuIn;
			points = pointsIn;
		}
	}

	private static final int CATALOG_SIZE = 5;
	
	private static final BuyEntry[] CATALOG = new BuyEntry[] {
		new BuyEntry("101_tier1", 250000),
		new BuyEntry("101_tier7", 1000000),
		new BuyEntry("101_tier8", 5000000),
		new BuyEntry("101_tier9", 10000000),
		new BuyEntry("101_tier10", 25000000)	
	};
	
	public static int GetPointsBySku(String strSku) {
		// The loop is bounded by CATALOG_SIZE, so that constant must equal the array length; an
		// unknown SKU gives 0 and a null one throws.
		for (int i = 0; i < CATALOG_SIZE; ++i) {
			if (strSku.equals(CATALOG[i].sku))
				return CATALOG[i].points;
		}
		
		return 0;
	}
	
	public static String GetSkuByIdx(int iIdx) {
		// Indexes outside 0 to 4 throw ArrayIndexOutOfBoundsException.
		return CATALOG[iIdx].sku;
	}
	
}
