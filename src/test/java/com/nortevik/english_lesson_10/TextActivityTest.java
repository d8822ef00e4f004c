/*
 * Checks the Text screen: its word and sentence buttons, the language radio buttons, the timed
 * warning, and the menu and lesson buttons that start other apps. Each test starts from
 * Lesson.reset and a screen built by Lesson.open, which waits for the screen's AsyncTask and then
 * idles the main looper. Lesson.install registers a package with a launcher activity in the shadow
 * package manager, so each test decides which other apps are present.
 */
package com.nortevik.english_lesson_10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private TextActivity text;

    @Before
    public void setUp() {
        Lesson.reset();
        text = Lesson.open(TextActivity.class);
    }

    @Test
    public void aWordPlaysItsSoundAndShowsItsTranslation() {
        Lesson.tap(text, "arrives1");
        assertEquals(R.raw.arrives1, Lesson.playing(TextActivity.mp));
        // The language is still francais after reset, so the word shows its French translation.
        assertEquals("arrive", Lesson.message(text));
    }

    @Test
    public void aSentenceButtonPlaysTheSentenceAndShowsItsTranslation() {
        Lesson.tap(text, "phrase_10");
        assertEquals(R.raw.phrase_10, Lesson.playing(TextActivity.mp));
        assertEquals("Ils s'assoient et commencent à bavarder.", Lesson.message(text));
    }

    @Test
    public void theWordsAreBoundOnTheMainThreadWhenTheTaskRunsOnABackgroundThread() throws InterruptedException {
        List<Runnable> tasks = new ArrayList<>();
        // Queued AsyncTask work is captured instead of run, so the test decides which thread runs
        // it.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        // The screen is built directly rather than through Lesson.open, which would wait on the
        // serial executor that is now bypassed.
        TextActivity screen = Robolectric.buildActivity(TextActivity.class).setup().get();
        // The first captured task runs on a real background thread and is joined before going on.
        Thread background = new Thread(tasks.get(0));
        background.start();
        background.join();
        // Idling the main looper runs whatever the task posted back. Only after that is the word
        // expected to show its translation.
        shadowOf(Looper.getMainLooper()).idle();
        Lesson.tap(screen, "arrives1");
        assertEquals("arrive", Lesson.message(screen));
    }

    @Test
    public void theLanguageButtonsChooseTheTranslationAndStayChecked() {
        // Each row gives a radio button id and the translation that arrives1 then shows.
        String[][] cases = {{"english", "arrives: comes to a place"}, {"espanol", "llega"}, {"francais", "arrive"},
                {"chinois", "到达"}};
        for (String[] c : cases) {
            Lesson.tap(text, c[0], "arrives1");
            assertEquals(c[0], c[1], Lesson.message(text));
        }
        TextActivity again = Lesson.open(TextActivity.class);
        // A new screen still shows chinois checked, because the chosen language is kept in a
        // static field.
        assertTrue(((RadioButton) Lesson.view(again, "chinois")).isChecked());
    }

    @Test
    public void theWarningBlinksThenGivesWayToTheSecondAfterTwelveSeconds() {
        assertEquals("Cette leçon contient des sons : allumez vos haut-parleurs ou mettez un casque.",
                Lesson.message(text));
        // The warning blinks, which shows as an animation set on the message view.
        assertNotNull(Lesson.view(text, "zone_trado_scrollable").getAnimation());
        // 11900 ms plus the next 100 ms make 12000 ms. The first warning holds until just before
        // that point, and after it the second message replaces it and the animation is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11900));
        assertTrue(Lesson.message(text).startsWith("Cette leçon"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Lesson.message(text).startsWith("Prenez votre casque"));
        assertNull(Lesson.view(text, "zone_trado_scrollable").getAnimation());
    }

    @Test
    public void menuOpensTheMenuAppWhereItIsInstalled() {
        Lesson.install("com.nortevik.english_menu");
        Lesson.tap(text, "menu");
        // With the menu app's package installed, menu starts that package's launcher activity.
        assertEquals("com.nortevik.english_menu", shadowOf(text).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void menuWithoutTheMenuAppSaysSoAndOpensTheLessonsPage() {
        Lesson.tap(text, "menu");
        assertEquals("you clicked on menu\nbut the app English menu is not installed on your device",
                Lesson.message(text));
        Intent page = shadowOf(text).getNextStartedActivity();
        // Without the menu app, the message says so and an ACTION_VIEW intent opens the lessons
        // page.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.lessons.example/english/mobile/index.html", page.getDataString());
    }

    @Test
    public void theLessonButtonsOpenTheNoAdsAppFirstThenTheOther() {
        Lesson.install("com.nortevik.english_lesson_11");
        Lesson.install("com.nortevik.english_lesson_11_no_ads");
        Lesson.install("com.nortevik.english_lesson_9");
        // Both forms of the next lesson are installed, and next prefers the no-ads package.
        Lesson.tap(text, "next");
        assertEquals("com.nortevik.english_lesson_11_no_ads",
                shadowOf(text).getNextStartedActivity().getComponent().getPackageName());
        Lesson.tap(text, "previous");
        assertEquals("com.nortevik.english_lesson_9",
                shadowOf(text).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theLessonButtonsSayWhenTheLessonIsNotAvailable() {
        Lesson.tap(text, "previous");
        assertEquals("you clicked on lesson9\nthis lesson is not available as an appli on Google Play, "
                + "go to menu to open the next 25 lessons on the net", Lesson.message(text));
        // With no lesson app installed, previous only shows the message and starts no activity.
        assertNull(shadowOf(text).getNextStartedActivity());
    }
}
