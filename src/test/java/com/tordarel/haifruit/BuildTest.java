package com.tordarel.haifruit;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    /** LoginActivity's @OnClick names tv_phone_login by its number: the build must keep that id. */
    @Test
    public void pinnedIdResolvesInTheAppsResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(2131231376, R.id.tv_phone_login);
        assertEquals("tv_phone_login", res.getResourceEntryName(2131231376));
    }
}
