/*
 * Checks that LoginActivity sets up under Robolectric with its phone field and confirm button
 * bound.
 */
package com.obritix.linkent.login.ui.activity;

import com.obritix.linkent.AppTestCase;


import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTestCase {
    @Test
    public void startsAtLoginWithItsViewsBound() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.loginPhone);
        assertNotNull(activity.loginDetermine);
    }
}
