/*
 * Runs the launcher activity under Robolectric and prints what its screen shows instead of
 * asserting anything. After the title and short class name, print walks the view tree depth first.
 * Texts inside a horizontal LinearLayout collect in one StringBuilder and print as a single
 * trimmed line once that layout is done. Texts outside any row print on lines of their own.
 */
package com.nortevik.english_lesson_10;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app (mvn -q test -Dtest=StartApp): the manifest's launcher activity through create, start
 * and resume, then prints what its screen shows, a line for each row of views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Lesson.reset();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        TextActivity screen = Lesson.open(TextActivity.class, launcher);
        System.out.println("== " + screen.getTitle() + " (" + launcher.getComponent().getShortClassName() + ")");
        print(screen.getWindow().getDecorView(), null);
    }

    private static void print(View view, StringBuilder row) {
        // Buttons are TextViews and so print their label. An ImageButton, which has no text,
        // prints as [play].
        String shown = view instanceof TextView ? ((TextView) view).getText().toString()
                : view instanceof ImageButton ? "[play]" : null;
        if (view instanceof ViewGroup) {
            boolean line = view instanceof LinearLayout
                    && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL;
            // A nested horizontal layout starts its own row, while any other group keeps adding to
            // the row it sits in.
            StringBuilder inner = line ? new StringBuilder() : row;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), inner);
            }
            // A row with no texts prints nothing rather than a blank line.
            if (line && inner.length() > 0) {
                System.out.println(inner.toString().trim());
            }
        } else if (shown != null && row != null) {
            row.append(shown).append(' ');
        } else if (shown != null) {
            System.out.println(shown);
        }
    }
}
