/*
 * Checks that the photo, bitmap cache and HTTP task folders are created on demand and that an
 * mj/.nomedia file exists under the app folder. The plain Application config keeps the app's own
 * startup from running.
 */
package com.syvotor.mj.binding;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaStorageTest {

    @Test
    public void photographsAndCachesGoToFoldersMadeUnderExternalStorage() {
        File photo = MediaStorage.newPhotographFile();
        assertTrue(photo.getParentFile().isDirectory());
        assertTrue(MediaStorage.getBmpCacheFile().isDirectory());
        assertTrue(MediaStorage.getHttpTaskDir().isDirectory());
        assertTrue(new File(MediaStorage.getAppDirFile(), "mj/.nomedia").exists());
    }
}
