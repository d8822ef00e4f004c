/*
 * Checks launching and moving between the eight screens. LABELS and SCREENS are parallel: the
 * button labelled LABELS[i] opens SCREENS.get(i), and index 0 is the Text screen. Lesson.goTo
 * clicks the button with that label and returns the next started intent. A test either compares
 * that intent's class name or hands the intent to Lesson.open to build the screen. Each test
 * begins with Lesson.reset, so the static players and language start afresh.
 */
package com.nortevik.english_lesson_10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its launcher, and the goTo buttons of every screen move between screens. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The order must match SCREENS index for index, or every label would be checked against the
     * wrong activity.
     */
    static final String[] LABELS = {"Text", "Grammar", "Exercises", "Review", "Game", "Words", "Phrases", "Spelling"};
    static final List<Class<? extends Activity>> SCREENS = List.of(TextActivity.class, GrammarActivity.class,
            ExercisesActivity.class, ReviewActivity.class, GameActivity.class, WordsActivity.class,
            PhrasesActivity.class, SpellingActivity.class);

    @Before
    public void setUp() {
        Lesson.reset();
    }

    @Test
    public void launcherStartsTheTextScreenWithTheWarning() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launch intent must point at the Text screen.
        assertEquals(TextActivity.class.getName(), launcher.getComponent().getClassName());
        TextActivity text = Lesson.open(TextActivity.class, launcher);
        assertTrue(Lesson.message(text).startsWith("Cette leçon contient des sons"));
    }

    @Test
    public void everyScreenOpensFromTheTextScreenWithItsViewsBound() {
        TextActivity text = Lesson.open(TextActivity.class);
        // Starts at 1 because index 0 is the Text screen itself.
        for (int i = 1; i < LABELS.length; i++) {
            Intent intent = Lesson.goTo(text, LABELS[i]);
            assertEquals(SCREENS.get(i).getName(), intent.getComponent().getClassName());
            Activity screen = Lesson.open(SCREENS.get(i), intent);
            // A shown decor view on a screen that is not finishing is taken as that screen having
            // come up after being opened by intent.
            assertTrue(LABELS[i], screen.getWindow().getDecorView().isShown() && !screen.isFinishing());
        }
    }

    @Test
    public void everyGoToButtonOpensItsScreenAndGoToTextGoesBack() {
        // Every pair gets a fresh screen, because any navigation tap finishes the screen it was
        // made on.
        for (int from = 1; from < SCREENS.size(); from++) {
            for (int to = 0; to < SCREENS.size(); to++) {
                Activity screen = Lesson.open(SCREENS.get(from));
                // Each screen carries only some of the labels, so a pair whose button is absent is
                // skipped.
                if (Lesson.button(screen.getWindow().getDecorView(), LABELS[to]) == null) {
                    continue;
                }
                Intent intent = Lesson.goTo(screen, LABELS[to]);
                String where = LABELS[from] + " -> " + LABELS[to];
                // Every navigation button finishes the current screen, including the ones that
                // also start another.
                assertTrue(where, screen.isFinishing());
                if (to == 0) {
                    // The Text button only finishes the screen, so no intent is started and the
                    // screen underneath shows again.
                    assertNull(where, intent);
                } else {
                    assertEquals(where, SCREENS.get(to).getName(), intent.getComponent().getClassName());
                }
            }
        }
    }

    @Test
    public void leavingAScreenStopsItsSound() {
        GrammarActivity grammar = Lesson.open(GrammarActivity.class);
        Lesson.tap(grammar, "phrase_3");
        // Lesson.playing returns the player's resource id only while it is started, so this proves
        // the tap began that sound.
        assertEquals(R.raw.phrase_3, Lesson.playing(GrammarActivity.mp));
        Lesson.goTo(grammar, "Game");
        // Navigating away must release the static player and set it to null, as it must on the
        // other two screens below.
        assertNull(GrammarActivity.mp);

        ExercisesActivity exercises = Lesson.open(ExercisesActivity.class);
        Lesson.tap(exercises, "exercise_a6", "solution");
        assertEquals(R.raw.exercise_a6, Lesson.playing(ExercisesActivity.mp));
        Lesson.goTo(exercises, "Words");
        assertNull(ExercisesActivity.mp);

        TextActivity text = Lesson.open(TextActivity.class);
        Lesson.tap(text, "tea1");
        assertEquals(R.raw.tea1, Lesson.playing(TextActivity.mp));
        Lesson.goTo(text, "Spelling");
        assertNull(TextActivity.mp);
    }
}
