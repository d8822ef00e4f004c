/*
 * Tests the Exercises screen, which is opened afresh before each test. An exercise button picks a
 * sentence to translate, and word buttons add words to zone_solution. The check, solution and
 * clear buttons then act on the built answer. The answer helper splits a sentence on spaces and
 * taps button_<word>, mapping "?" to button_QM, so every word used needs a button with that id.
 * The static TextActivity.langueChoisie sets the language of the shown sentence, and Lesson.reset
 * sets it back to francais.
 */
package com.nortevik.english_lesson_10;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExercisesActivityTest {

    private ExercisesActivity exercises;

    @Before
    public void setUp() {
        Lesson.reset();
        exercises = Lesson.open(ExercisesActivity.class);
    }

    /** Taps the word buttons of an answer, ? being QM. */
    private void answer(String words) {
        // Words must be separated by single spaces. A double space would produce an empty word and
        // look up the id "button_".
        for (String word : words.split(" ")) {
            Lesson.tap(exercises, "button_" + (word.equals("?") ? "QM" : word));
        }
    }

    @Test
    public void anExerciseShowsItsSentenceInTheChosenLanguage() {
        // Each row gives a language value and the expected prompt, which starts with the exercise
        // number followed by two blanks.
        String[][] cases = {{"francais", "6  ils s'assoient"}, {"english", "6  they sit down"},
                {"espanol", "6  se sientan"}, {"chinois", "6  他们坐下"}};
        for (String[] c : cases) {
            // The static is set before the tap, so the prompt follows the language in force when
            // the exercise is chosen.
            TextActivity.langueChoisie = c[0];
            Lesson.tap(exercises, "exercise_a6");
            assertEquals(c[1], Lesson.text(exercises, "phraseATraduire"));
        }
        // Choosing an exercise leaves the message view empty.
        assertEquals("", Lesson.message(exercises));
    }

    @Test
    public void aBuiltAnswerIsCheckedPerfectWithItsSound() {
        Lesson.tap(exercises, "exercise_a6");
        answer("they sit down");
        // Each word is added with a blank before it, so three taps give " they sit down" with a
        // leading blank.
        assertEquals(" they sit down", Lesson.text(exercises, "zone_solution"));
        Lesson.tap(exercises, "check");
        assertEquals("perfect!\nthe solution is they sit down", Lesson.message(exercises));
        // A perfect answer also plays the recording of that exercise.
        assertEquals(R.raw.exercise_a6, Lesson.playing(ExercisesActivity.mp));
    }

    @Test
    public void aWrongAnswerShowsBothSentencesWithoutSound() {
        Lesson.tap(exercises, "exercise_a6");
        answer("they sit down ?");
        Lesson.tap(exercises, "check");
        // The ? is attached without a blank ("down?"), yet the extra mark makes the answer wrong.
        // A wrong answer starts no sound, so playing returns 0.
        assertEquals("wrong\nthe correct solution was they sit down\nbut yours was they sit down?",
                Lesson.message(exercises));
        assertEquals(0, Lesson.playing(ExercisesActivity.mp));
    }

    @Test
    public void solutionShowsAndPlaysTheSolution() {
        // The solution button works right after an exercise is chosen, with no answer built.
        Lesson.tap(exercises, "exercise_a2", "solution");
        assertEquals("Where were you born?", Lesson.message(exercises));
        assertEquals(R.raw.exercise_a2, Lesson.playing(ExercisesActivity.mp));
    }

    @Test
    public void clearEmptiesTheAnswerAndCheckThenAsksForOne() {
        Lesson.tap(exercises, "exercise_a3");
        answer("she still");
        Lesson.tap(exercises, "clear");
        assertEquals("", Lesson.text(exercises, "zone_solution"));
        Lesson.tap(exercises, "check");
        // After clear, check asks for an answer instead of judging an empty one.
        assertEquals("you must construct an answer", Lesson.message(exercises));
    }

    @Test
    public void wordsAndButtonsBeforeAnExerciseAskToChooseOne() {
        // Before any exercise is chosen, a word, check and solution all give the same prompt, and
        // the word is not added to the answer.
        for (String button : new String[] {"button_she", "check", "solution"}) {
            Lesson.tap(exercises, button);
            assertEquals(button, "you must choose an exercise first", Lesson.message(exercises));
        }
        assertEquals("", Lesson.text(exercises, "zone_solution"));
    }

    @Test
    public void everySolutionAndEveryMappedVariantIsBuiltAndAccepted() {
        // Rows pair an exercise number with an answer. Exercises 1, 2, 7, 8 and 9 appear twice
        // because an alternative wording is also accepted.
        String[][] cases = {
                {"1", "Nancy is thirty five years old"}, {"1", "Nancy is thirty five"},
                {"2", "where were you born ?"}, {"2", "where are you born ?"},
                {"3", "she still lives with her parents"}, {"4", "let me introduce you to my father"},
                {"5", "Americans are easygoing"}, {"6", "they sit"},
                {"7", "Margaret goes fetch the kettle"}, {"7", "Margaret goes to fetch the kettle"},
                {"8", "she pours a teaspoonful of sugar"}, {"8", "she puts a teaspoonful of sugar"},
                {"9", "tea has finished brewing"}, {"9", "tea has finished to brew"},
                {"10", "when do you leave ?"}};
        for (String[] c : cases) {
            // The rows run on one screen, so they pass only if choosing an exercise starts an
            // empty answer.
            Lesson.tap(exercises, "exercise_a" + c[0]);
            answer(c[1]);
            Lesson.tap(exercises, "check");
            // Only the first line is compared, because the following lines repeat the solution.
            assertEquals(c[1], "perfect!", Lesson.message(exercises).split("\n")[0]);
        }
    }
}
