/*
 * Test entry point that prints the launcher screen. main starts the back end and runs this class's
 * single test through JUnit, exiting with 0 on success and 1 otherwise. launch asks the package
 * manager for the launch intent and builds that activity with Robolectric. It then walks the
 * window's view tree and prints each text view that is shown.
 */
package com.obritix.linkent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackEnd;

import com.obritix.linkent.app.App;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: stands in for the Android host. It starts the back-end stand-in, lets Robolectric
 * create App and open the launcher activity, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        BackEnd.start();
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Intent launch = App.mContext.getPackageManager().getLaunchIntentForPackage(App.mContext.getPackageName());
        // The launcher class comes from the launch intent, so renaming the launcher activity needs
        // no change here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName() + "; the screen shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden text is
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // A text view with no text prints its hint in brackets instead; an empty field with
            // the hint Phone prints [Phone].
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        // Depth-first: a group's children print in child order after the group itself, so the
        // output follows the view tree's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
