/*
 * Launches through StartScreenTest.launch, then walks the content view tree depth-first. For each
 * view it prints the class, resource entry name, any text and whether it is hidden, indenting two
 * spaces per level.
 */
package com.Selvinor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app as Android does (GlobalClass, then the launcher MainActivity) and
 * prints what the start screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = StartScreenTest.launch();
        System.out.println(main.getApplication().getClass().getSimpleName() + " started "
                + main.getClass().getSimpleName() + ", showing:");
        print(main.findViewById(android.R.id.content), "  ");
    }

    static void print(View view, String indent) {
        // Views without an id return NO_ID, which is -1, and getResourceEntryName would throw for
        // them, so only positive ids are looked up.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        // Buttons are TextViews too, so they print their labels.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Both INVISIBLE and GONE print as hidden.
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
