package com.examples.filemanager;

import com.examples.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    @Test
    public void theLauncherStartReachesHome() {
        MainActivity main = TestDevice.startApp();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mFrameContainer) instanceof HomeFragment);
    }
}
