/*
 * Checks under Robolectric that the application built from the manifest is a
 * VellalinEceApplication, and that this same instance is what VellalinEceApplication.getContext
 * returns.
 */
package com.vellalin.mogooece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestsApplicationIsTheAppsContext() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VellalinEceApplication);
        assertSame(RuntimeEnvironment.getApplication(), VellalinEceApplication.getContext());
    }
}
