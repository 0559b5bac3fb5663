/*
 * Holds two parallel lists that only add can grow, and always grows together, so index i of the
 * ids always matches index i of the names. getValues and getIds both return the same live id list,
 * so a change made through either one shows up in both.
 */
package com.syvotor.mj.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One tag list read from a raw "id:name" file. The ids are the values sent to the server, the
 * names the labels shown; both lists are paired by index.
 */
public class RankingInfo {

    private ArrayList<String> ids = new ArrayList<String>();

    private ArrayList<String> names = new ArrayList<String>();

    public void add(String id, String name) {
        ids.add(id);
        names.add(name);
    }

    public ArrayList<String> getNames() {
        return names;
    }

    /**
     * This is the same list object that getIds returns, not a copy.
     */
    public ArrayList<String> getValues() {
        return ids;
    }

    public List<String> getIds() {
        return ids;
    }

    /**
     * An id not in the list gives -1.
     */
    public int findIndex(String id) {
        // Matches with equals and gives the first hit, so when an id was added twice the later
        // name can never be found through it.
        return ids.indexOf(id);
    }
}
