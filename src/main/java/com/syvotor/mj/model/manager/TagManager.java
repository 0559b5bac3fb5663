/*
 * Loads tag name/value lists from raw text resources into one RankingInfo per tag type and serves
 * them from a shared instance. The constructor gives every type an empty RankingInfo, then reads
 * each resource into its list. Each line is split at its first colon into a key and value, and
 * lines with no colon are skipped. release clears the map and drops the instance, so the next
 * getInstance call reloads every file.
 */
package com.syvotor.mj.model.manager;

import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;
import com.ex.lib.util.FileUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.model.RankingInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class TagManager {

    private static final String TAG = TagManager.class.getSimpleName();

    private static TagManager instance = null;

    /**
     * StringTokenizer treats this as a set of delimiter characters, so any run of carriage returns
     * and newlines splits lines and blank lines yield no token.
     */
    private final String lineSeparator = "\r\n";

    private final String keyValueSeparator = ":";

    private HashMap<TagType, RankingInfo> tagLists;

    /**
     * The second null check inside the lock stops two threads from each building an instance.
     */
    public static TagManager getInstance() {
        if (null == instance) {
            synchronized (TagManager.class) {
                if (null == instance) {
                    instance = new TagManager();
                }
            }
        }
        return instance;
    }

    public enum TagType {
        // 网站排行标签
        EWebsite,
        // 分类排行
        EClassifyRanking,
        // 功效
        EEffect,
        // 价格
        EPrice,
        // 等级
        EGrade,
        // 排序
        EOrder,
        // 性别
        ESex,
        // 年龄
        EAge,
        // 皮肤
        ESkin,
    }

    private TagManager() {
        super();
        tagLists = new HashMap<TagType, RankingInfo>();
        // Every type gets a list before loading, so getNames and getValues find a RankingInfo even
        // when a resource fails to read.
        TagType[] values = TagType.values();
        for (int mi = 0; mi < values.length; ++mi) {
            tagLists.put(values[mi], new RankingInfo());
        }

        loadAll();
    }

    private void loadAll() {
        loadFile(tagLists.get(TagType.EWebsite), R.raw.tag_website);
        loadFile(tagLists.get(TagType.EClassifyRanking), R.raw.tag_classify_ranking);
        loadFile(tagLists.get(TagType.EEffect), R.raw.tag_effect);
        loadFile(tagLists.get(TagType.EPrice), R.raw.tag_price);
        loadFile(tagLists.get(TagType.EGrade), R.raw.tag_grade);
        loadFile(tagLists.get(TagType.EOrder), R.raw.tag_sort);
        loadFile(tagLists.get(TagType.ESex), R.raw.tag_sex);
        loadFile(tagLists.get(TagType.EAge), R.raw.tag_age);
        loadFile(tagLists.get(TagType.ESkin), R.raw.tag_skin);
    }

    private void loadFile(RankingInfo tagList, int fileRawId) {
        InputStream inputStream = AppEx.getAppContext().getResources().openRawResource(fileRawId);
        try {
            String content = FileUtils.readStream(inputStream);

            StringTokenizer stringTokenizer = new StringTokenizer(content, lineSeparator);
            while (stringTokenizer.hasMoreTokens()) {
                String element = stringTokenizer.nextToken();
                // Only the first colon splits, so the value may hold more colons: "a:b:c" gives
                // key "a" and value "b:c".
                int splitSymbolPosition = element.indexOf(keyValueSeparator);
                if (splitSymbolPosition != -1) {
                    String key = element.substring(0, splitSymbolPosition);
                    String value = element.substring(splitSymbolPosition + 1);
                    tagList.add(key, value);
                }
            }
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
        }
    }

    public RankingInfo getTagList(TagType type) {
        return tagLists.get(type);
    }

    public ArrayList<String> getNames(TagType type) {
        return tagLists.get(type).getNames();
    }

    public ArrayList<String> getValues(TagType type) {
        return tagLists.get(type).getValues();
    }

    /**
     * A caller still holding the old instance finds its map null afterward; getInstance builds and
     * reloads a new one.
     */
    public void release() {
        tagLists.clear();
        tagLists = null;
        instance = null;
    }

}
