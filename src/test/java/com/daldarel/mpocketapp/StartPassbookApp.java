/*
 * Runs the splash against a local bank server through the shared test setup. It prints the server
 * address, then walks the splash's view tree and any dialog still showing, printing visible text
 * and list items to standard output. Nothing is asserted; the output is a text picture of the
 * first screen.
 */
package com.daldarel.mpocketapp;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the passbook app: the bank's stand-in server on 127.0.0.1 and SplashActivity in
 * Robolectric on a real, unrooted phone, through its root and version checks, then prints what
 * the screen shows (mvn -B test -Dtest=StartPassbookApp).
 */
public class StartPassbookApp extends PassbookTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Bank stand-in server at " + server.address() + " (customer " + CUST_ID + ", mobile " + MOBILE + ")");
        SplashActivity splash = splash();
        System.out.println("== " + splash.getClass().getSimpleName());
        print(splash.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed, because a dismissed one would stay the
        // latest.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /**
     * Depth-first: an invisible view is skipped with its whole subtree, and the indent never
     * grows, so the output is flat.
     */
    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // The adapter's items are listed instead of the list's children, because an unlaid list
        // has no row views; each item is marked "( )" as a choice.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "( ) " + list.getAdapter().getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
