/*
 * Plays the hangman screen through its letter tiles. The static GameActivity.mysteryWord, set by
 * buttonSelect, drives every expectation. missing() lists the letters A to Z that are absent from
 * the word, so tests can pick sure misses. positions() joins the twelve position views to read the
 * board, and picture() reports which drawable the hangman image was created from. Lesson.reset
 * clears the static win and loss counters and the tried letters before each test.
 */
package com.nortevik.english_lesson_10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private GameActivity game;

    @Before
    public void setUp() {
        Lesson.reset();
        game = Lesson.open(GameActivity.class);
    }

    private void play(char letter) {
        Lesson.tap(game, "letter" + letter);
    }

    private String missing() {
        StringBuilder letters = new StringBuilder();
        for (char c = 'A'; c <= 'Z'; c++) {
            // Only the uppercase letters A to Z are tested, so a letter counts as missing when its
            // uppercase form is not in the word.
            if (GameActivity.mysteryWord.indexOf(c) < 0) {
                letters.append(c);
            }
        }
        return letters.toString();
    }

    private int picture() {
        return shadowOf(((ImageView) Lesson.view(game, "imagePendu")).getDrawable()).getCreatedFromResId();
    }

    private String positions() {
        StringBuilder shown = new StringBuilder();
        // The twelve position views are read. The comparison with one "_" per letter of the word
        // means that positions past the word's length must show empty text.
        for (int i = 1; i <= 12; i++) {
            shown.append(Lesson.text(game, "position" + i));
        }
        return shown.toString();
    }

    @Test
    public void lettersBeforeSelectWordAskForIt() {
        play('E');
        assertEquals("click on Select word first", Lesson.message(game));
        // A letter tapped before a word is selected leaves its tile untouched.
        assertEquals("E", Lesson.text(game, "letterE"));
    }

    @Test
    public void selectWordLaysOutTheBlanksAndRestoresTheTiles() {
        Lesson.tap(game, "buttonSelect");
        // A miss is played before the second Select, so the reset of the tiles and the picture can
        // be seen.
        play(missing().charAt(0));
        Lesson.tap(game, "buttonSelect");
        assertEquals("_".repeat(GameActivity.mysteryWord.length()), positions());
        for (char c = 'A'; c <= 'Z'; c++) {
            assertEquals(String.valueOf(c), Lesson.text(game, "letter" + c));
        }
        assertEquals(R.drawable.pendu1, picture());
    }

    @Test
    public void aRightLetterFillsEveryPlaceAndAWrongOneStepsThePictureOnce() {
        Lesson.tap(game, "buttonSelect");
        String word = GameActivity.mysteryWord;
        char right = word.charAt(0);
        play(right);
        for (int i = 0; i < word.length(); i++) {
            // Every occurrence of the right letter is filled, and the other places still show "_".
            assertEquals(word.charAt(i) == right ? String.valueOf(right) : "_", Lesson.text(game, "position" + (i + 1)));
        }
        assertEquals(R.drawable.pendu1, picture());
        char wrong = missing().charAt(0);
        play(wrong);
        // The same miss is played twice, but the picture steps only once, from pendu1 to pendu2,
        // and that letter's tile is emptied.
        play(wrong);
        assertEquals(R.drawable.pendu2, picture());
        assertEquals("", Lesson.text(game, "letter" + wrong));
    }

    @Test
    public void theWholeWordWinsWithItsSound() {
        Lesson.tap(game, "buttonSelect");
        String word = GameActivity.mysteryWord;
        // Repeated letters are tapped again, and the board must still end up equal to the word.
        for (char c : word.toCharArray()) {
            play(c);
        }
        assertEquals(word, positions());
        assertTrue(Lesson.message(game).matches("(bravo!|fantastic!|you won)\nthe word was indeed " + word));
        // The win sound is looked up by name: the lowercased word followed by "1", in raw.
        int sound = game.getResources().getIdentifier(word.toLowerCase() + "1", "raw", game.getPackageName());
        assertEquals(sound, Lesson.playing(GameActivity.mp));
        assertEquals("1", Lesson.text(game, "nr_wins"));
    }

    @Test
    public void theNinthMissLoses() {
        Lesson.tap(game, "buttonSelect");
        String misses = missing();
        // Eight misses take the picture from pendu1 to pendu9, and the ninth reaches pendu10 and
        // counts a loss. This needs a word that leaves at least nine missing letters.
        for (int i = 0; i < 8; i++) {
            play(misses.charAt(i));
        }
        assertEquals(R.drawable.pendu9, picture());
        assertEquals("0", Lesson.text(game, "nr_losses"));
        play(misses.charAt(8));
        assertEquals(R.drawable.pendu10, picture());
        assertEquals("you lost\nthe word was " + GameActivity.mysteryWord, Lesson.message(game));
        assertEquals("1", Lesson.text(game, "nr_losses"));
        // After a loss, even a right letter no longer fills the board.
        play(GameActivity.mysteryWord.charAt(0));
        assertEquals("_", Lesson.text(game, "position1"));
    }
}
