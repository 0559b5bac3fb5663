/*
 * Stores each added emotion both in a name-to-id map for lookup and in two parallel lists that
 * keep insertion order. names.get(i) and ids.get(i) belong to the same put as long as only put and
 * clear change the lists.
 */
package com.syvotor.mj.emotion.lib;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 表情索引类
 * <br/>==================
 */
public class EmotionIndex {

    // 包含emotions的name，resId，列表，Map
    private HashMap<String, Integer> idMap = new HashMap<String, Integer>();
    private ArrayList<String> names = new ArrayList<String>();
    private ArrayList<Integer> ids = new ArrayList<Integer>();

    public void put(String text, Integer resId) {
        // A repeated name replaces its map entry but is appended to both lists again.
        this.idMap.put(text, resId);
        this.names.add(text);
        this.ids.add(resId);
    }

    public HashMap<String, Integer> getIdMap() {
        return idMap;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public void clear() {
        this.idMap.clear();
        this.names.clear();
        this.ids.clear();
    }
}
