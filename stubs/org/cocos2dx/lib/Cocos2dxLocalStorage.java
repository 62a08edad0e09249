// Stand-in for the Cocos2d-x engine's Cocos2dxLocalStorage: the engine is not part of this project.
package org.cocos2dx.lib;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxLocalStorage {
    /**
     * Kept in memory only, unlike the engine's, which stores items in SQLite.
     */
    private static final Map<String, String> items = new HashMap<>();

    public static void setItem(String key, String value) {
        items.put(key, value);
    }

    public static String getItem(String key) {
        return items.get(key);
    }
}
