/*
 * Checks that the chat input's extension modules, read from RongExtensionManager after app
 * start-up, are all EmoticonExtensionModule and that there is at least one.
 */
package com.ixvebex.agent.core;

import static org.junit.Assert.assertTrue;

import java.util.List;

import com.ixvebex.agent.chatmessager.emoticon2.EmoticonExtensionModule;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FCBApplicationTest {

    @Test
    public void chatInputUsesTheAppsExtensionModule() {
        // The manager is process-wide, so earlier tests' start-ups may have added theirs too.
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        // With an empty list the loop below would pass without checking anything, so at least one
        // module is required.
        assertTrue(modules.size() > 0);
        for (IExtensionModule module : modules) {
            assertTrue(module instanceof EmoticonExtensionModule);
        }
    }
}
