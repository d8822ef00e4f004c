/*
 * Drives the Words and Phrases screens through the Lesson helpers. For each numbered answer,
 * judges types into the answer field, taps the matching check button and reads the shared message
 * view. It expects a prompt for an empty answer, "wrong" for an unrelated word and "right" for
 * every accepted form. The clear-button test reuses check to leave a wrong answer and its message
 * behind before tapping clear.
 */
package com.nortevik.english_lesson_10;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Words and Phrases screens: each answer judged right, wrong or missing, and the clear buttons. */
@RunWith(RobolectricTestRunner.class)
public class AnswersTest {

    @Before
    public void setUp() {
        // Clears the app's static fields, such as the language and the players, so no test depends
        // on what an earlier one left behind.
        Lesson.reset();
    }

    /**
     * Ids are resolved by name at each call, so the field and button must exist on the given
     * screen. The returned text is whatever the message view holds after the tap.
     */
    private static String check(Activity screen, String field, String button, String answer) {
        ((EditText) Lesson.view(screen, field)).setText(answer);
        Lesson.tap(screen, button);
        return Lesson.message(screen);
    }

    /**
     * Field and button ids carry a %d for the 1-based answer number, and rights holds one entry
     * per answer. For i = 1 they become word1_solution and word1_check.
     */
    private static void judges(Activity screen, String field, String button, String[] rights) {
        for (int i = 1; i <= rights.length; i++) {
            String f = String.format(field, i);
            String b = String.format(button, i);
            assertEquals(f, "you must enter an answer", check(screen, f, b, ""));
            // "tea" serves as an answer that every field is expected to reject.
            assertEquals(f, "wrong", check(screen, f, b, "tea"));
            // Accepted variants are joined by | and split with an escaped pipe, because split
            // takes a regex and a bare | would match the empty string.
            for (String right : rights[i - 1].split("\\|")) {
                assertEquals(f, "right", check(screen, f, b, right));
            }
        }
    }

    @Test
    public void wordsJudgesEachAnswerForgivingCaseBlanksAndAFinalDot() {
        // The variants show that surrounding blanks, capitals and a final dot do not make an
        // answer wrong.
        judges(Lesson.open(WordsActivity.class), "word%d_solution", "word%d_check", new String[] {
                "greets her boyfriend at the front door|  Greets her boyfriend at the front door.  ",
                "the lifestyle of her native country", "EASYGOING manners.",
                "I am delighted to meet you| I'm delighted to meet you."});
    }

    @Test
    public void phrasesJudgesEachAnswer() {
        // "Rent a car?. " shows that case, a dot and a trailing blank are forgiven even after the
        // question mark.
        judges(Lesson.open(PhrasesActivity.class), "solution%d", "check%d", new String[] {
                "Margaret's house for afternoon tea", "me introduce you to my mother", "a lovely place you have",
                "fetch the kettle which is whistling", "why don't we go", "but it takes hours",
                "rent a car?|Rent a car?. ", "listening to a pianist."});
    }

    @Test
    public void phraseSevenWithoutItsQuestionMarkGetsTheHint() {
        PhrasesActivity phrases = Lesson.open(PhrasesActivity.class);
        // Dropping the question mark still counts as wrong, but the message adds a hint.
        assertEquals("wrong: don't forget the question mark", check(phrases, "solution7", "check7", "rent a car"));
    }

    @Test
    public void theClearButtonsEmptyTheirAnswerAndTheMessage() {
        // Each row holds an answer field, its check button and the clear button, whose ids are
        // named image.
        String[][] cases = {{"word2_solution", "word2_check", "image2"}, {"solution4", "check4", "image4"},
                {"solution7", "check7", "image7"}};
        for (String[] c : cases) {
            Activity screen = Lesson.open(c[0].startsWith("word") ? WordsActivity.class : PhrasesActivity.class);
            check(screen, c[0], c[1], "tea");
            Lesson.tap(screen, c[2]);
            // The joined string is empty only if both the answer field and the message were
            // emptied.
            assertEquals(c[2], "", Lesson.text(screen, c[0]) + Lesson.message(screen));
        }
    }
}
