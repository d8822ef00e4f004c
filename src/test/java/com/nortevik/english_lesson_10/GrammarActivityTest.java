/*
 * Checks the Grammar screen's buttons. Sentence buttons play their recording through the static
 * player and show a note in the language chosen on the Text screen. The title and subjunctive
 * buttons show a note without any sound.
 */
package com.nortevik.english_lesson_10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GrammarActivityTest {

    @Before
    public void setUp() {
        Lesson.reset();
    }

    @Test
    public void aSentenceButtonPlaysTheSentenceAndShowsItsNoteInTheChosenLanguage() {
        TextActivity text = Lesson.open(TextActivity.class);
        // The language is chosen with the Text screen's radio button, and the Grammar screen is
        // built from the intent that its Grammar button starts.
        Lesson.tap(text, "espanol");
        GrammarActivity grammar = Lesson.open(GrammarActivity.class, Lesson.goTo(text, "Grammar"));
        Lesson.tap(grammar, "phrase_16");
        assertEquals(R.raw.phrase_16, Lesson.playing(GrammarActivity.mp));
        assertTrue(Lesson.message(grammar).startsWith("Imperativo negativo \"Don't\" + verbo base"));
    }

    @Test
    public void theTitleAndTheSubjunctiveShowTheirNoteWithoutSound() {
        GrammarActivity grammar = Lesson.open(GrammarActivity.class);
        Lesson.tap(grammar, "titre");
        assertTrue(Lesson.message(grammar).startsWith("\"Afternoon tea\" : nom composé"));
        Lesson.tap(grammar, "subjunctive");
        assertTrue(Lesson.message(grammar).startsWith("Subjonctif présent"));
        // The player stays null because Lesson.reset cleared it and neither tap created one.
        assertNull(GrammarActivity.mp);
    }
}
