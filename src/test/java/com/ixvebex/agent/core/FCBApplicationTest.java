package com.ixvebex.agent.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FCBApplicationTest {

    @Test
    public void startsAsTheManifestApplication() {
        FCBApplication app = (FCBApplication) RuntimeEnvironment.getApplication();
        assertSame(app, FCBApplication.getInstance());
        assertSame(app, FCBApplication.getContext());
        assertEquals(app.getPackageName(), FCBApplication.getCurProcessName(app));
    }
}
