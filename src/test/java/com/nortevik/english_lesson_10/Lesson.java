package com.nortevik.english_lesson_10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.FutureTask;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test support: opens the screens as the app does and reads and taps their views by id name. */
class Lesson {

    /** The device's part: every sound is known to the player. The app's statics start afresh. */
    static void reset() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TextActivity.langueChoisie = "francais";
        TextActivity.mp = null;
        GrammarActivity.mp = null;
        ExercisesActivity.mp = null;
        GameActivity.mp = null;
        GameActivity.wins = 0;
        GameActivity.losses = 0;
        GameActivity.lettresEssayees.clear();
    }

    static <T extends Activity> T open(Class<? extends T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<? extends T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        if (activity instanceof TextActivity) {
            // TextActivity binds its words in an AsyncTask: wait for it, then for the main thread.
            FutureTask<Void> after = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(after);
            try {
                after.get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    static void tap(Activity activity, String... idNames) {
        for (String idName : idNames) {
            view(activity, idName).performClick();
        }
    }

    static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }

    static String message(Activity activity) {
        return text(activity, "zone_trado_scrollable");
    }

    /** The sound that a player was made for, or 0 where it is not playing. */
    static int playing(MediaPlayer mp) {
        return mp != null && shadowOf(mp).getState() == ShadowMediaPlayer.State.STARTED
                ? shadowOf(mp).getSourceResId() : 0;
    }

    /** The navigation button labelled so, or null. */
    static Button button(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent goTo(Activity activity, String label) {
        button(activity.getWindow().getDecorView(), label).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Installs an app with a launcher activity, as the package manager would list it. */
    static void install(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
    }
}
