/*
 * Holds a fixed sku-to-pack-count table in insertion order and answers lookups on it: the sku
 * list, a sku's pack count, the ad-removing skus and whether a sku is the no-ads one.
 */
package com.pelveria.game.halloween.two.d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The game's in-app skus and the packs each counts for. */
public class a {
    private static final String NO_ADS = "no_ads";
    private static final Map<String, Integer> PACKS = new LinkedHashMap<>();

    static {
        PACKS.put(NO_ADS, 1);
        PACKS.put("candy_pack_small", 1);
        PACKS.put("candy_pack_medium", 3);
        PACKS.put("candy_pack_large", 6);
    }

    public static List<String> a() {
        // Returns a fresh list in insertion order, so callers can change it without touching the
        // table.
        return new ArrayList<>(PACKS.keySet());
    }

    public static int b(String sku) {
        Integer packs = PACKS.get(sku);
        // An unknown or null sku gives 0; for example, candy_pack_medium gives 3.
        return packs == null ? 0 : packs;
    }

    /** The skus that remove ads. */
    public static List<String> c() {
        return Arrays.asList(NO_ADS, "candy_pack_large");
    }

    public static boolean e(String sku) {
        return NO_ADS.equals(sku);
    }
}
