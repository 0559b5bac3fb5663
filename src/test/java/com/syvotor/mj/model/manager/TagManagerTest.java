/*
 * Loads every TagType list through the TagManager singleton. Each list must be non-empty and have
 * as many ids as names. The test then spot-checks entries of the order, website and sex lists, and
 * checks that an id missing from a list gives index -1. Each test calls release on the singleton
 * when it is done.
 */
package com.syvotor.mj.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ex.lib.AppEx;
import com.syvotor.mj.model.RankingInfo;
import com.syvotor.mj.model.manager.TagManager.TagType;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TagManagerTest.TestApp.class)
public class TagManagerTest {

    public static class TestApp extends AppEx {
        @Override
        protected File getImageCacheDir() {
            return null;
        }
    }

    @Test
    public void everyListComesFromItsRawFileWithIdsAndNamesPaired() {
        TagManager manager = TagManager.getInstance();
        // Looping over TagType.values() makes any type without a non-empty list fail here, and the
        // type's name is used as the assertion message.
        for (TagType type : TagType.values()) {
            RankingInfo info = manager.getTagList(type);
            assertTrue(type + " is empty", info.getNames().size() > 0);
            assertEquals(type.toString(), info.getIds().size(), info.getNames().size());
        }
        // Ids and names are parallel lists read by index: position 4 of the order list pairs id
        // "t2404" with its name, and position 0 of the website list pairs id "0" with its name.
        assertEquals("t2404", manager.getValues(TagType.EOrder).get(4));
        assertEquals("历史最低价", manager.getNames(TagType.EOrder).get(4));
        assertEquals("0", manager.getValues(TagType.EWebsite).get(0));
        assertEquals("全部网站", manager.getNames(TagType.EWebsite).get(0));
        manager.release();
    }

    @Test
    public void anIdNotInTheListIsMinusOne() {
        RankingInfo sex = TagManager.getInstance().getTagList(TagType.ESex);
        // findIndex maps id "2" to position 1, and that same position in getNames gives the
        // matching name. An empty id matches no entry and gives -1 rather than a valid position.
        assertEquals(1, sex.findIndex("2"));
        assertEquals("男", sex.getNames().get(sex.findIndex("2")));
        assertEquals(-1, sex.findIndex(""));
        TagManager.getInstance().release();
    }
}
