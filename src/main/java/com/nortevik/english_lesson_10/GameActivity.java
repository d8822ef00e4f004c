/*
 * Runs a hangman game on words from the lesson text. onCreate resets the round state and calls
 * ecouteursDeBoutons, which installs all the click listeners. The Select listener from selectWord
 * starts a round: it picks a random word, shows one underscore per letter and restores the 26
 * letter views. Each letter listener from playLetter fills in matching slots, moves the gallows
 * image on a miss, and ends the round as a loss on the ninth miss or as a win, with the word's
 * sound, once every slot is filled. Game state is held in static fields, so it outlives the
 * activity instance, and the static MediaPlayer is released by stopPlaying before any navigation
 * and in onDestroy.
 */
package com.nortevik.english_lesson_10;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class GameActivity extends AppCompatActivity {

    /**
     * Words are stored lowercase and uppercased when chosen; the slot loop only fills position1 to
     * position12, so each word must be at most 12 letters (the longest here, teaspoonful, has 11).
     */
    static final String[] MOTS = {"five", "arrives", "house", "afternoon", "twenty", "still", "lives", "mother", "greets", "boyfriend", "front", "door", "mrs", "dawson", "british", "lady", "early", "sixties", "slender", "elegant", "grey", "hairdo", "dark", "blue", "dress", "maintains", "home", "lifestyle", "native", "country", "change", "from", "easygoing", "manners", "americans", "introduce", "my", "good", "madam", "what", "lovely", "have", "hello", "happy", "meet", "talks", "about", "cakes", "table", "under", "umbrella", "garden", "down", "begin", "chatting", "moment", "later", "goes", "fetch", "kettle", "which", "whistling", "kitchen", "brings", "back", "pours", "water", "teapot", "warm", "now", "teaspoonful", "person", "when", "finished", "brewing", "fills", "carefully", "through", "strainer", "cups", "cups", "after", "few", "minutes", "small", "help", "himself", "more", "tradition", "wants", "always", "same", "handles", "know", "smiles", "refills", "cup", "chat", "while", "drinking", "eating", "scones", "muffins", "hour", "gets", "followed", "goodbye", "leave", "together", "delighted", "silver", "hair"};

    /**
     * Used to put the letter text back on the letterA to letterZ views at the start of each round.
     */
    static final String[] ALPHABET = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    static int resId;
    static int numeroAuHasard;
    static int numberOfMots;
    /**
     * The value "vide" means no word has been chosen yet; letter clicks check for it and show a
     * prompt instead of playing.
     */
    static String mysteryWord = "vide";
    TextView monTextView;
    static int resRaw;
    static MediaPlayer mp;
    /**
     * Gallows frame number, running from 1 (pendu1) to 10 (pendu10, the loss frame).
     */
    static int numeroImage = 1;
    Button monBouton;
    static boolean jeuFini = false;
    /**
     * Counts revealed slots, not distinct letters: in GREETS, a click on E reveals two slots and
     * adds 2, so the count equals the word length exactly when every slot is filled.
     */
    static int lettresDevinees = 0;
    /**
     * Win and loss tallies are never reset here, so they last as long as the process does.
     */
    static int wins = 0;
    static int losses = 0;
    /**
     * Set by each letter click to record whether that letter matched at least one slot.
     */
    static Boolean maLettreAServi = false;

    //ArrayList pour mettre les lettres essayees dedans
    static ArrayList<CharSequence> lettresEssayees = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

        TextView myXmlContent = findViewById(R.id.zone_trado_scrollable);
        myXmlContent.setMovementMethod(
                new ScrollingMovementMethod());

        // Static fields keep the last round's values when the activity is created again, so the
        // round is reset here while the tallies are left alone.
        mysteryWord = "vide";
        jeuFini = false;
        numeroImage = 1;
        lettresDevinees = 0;

        // Must follow setContentView, because the listeners look up views in this layout.
        ecouteursDeBoutons();
    }

    /**
     * The letter argument is a view id name such as "letterA"; the listener reads the shared
     * static state when it is clicked, not when it is bound.
     */
    void playLetter(String letter) {
        resId = getResources().getIdentifier(letter, "id", this.getPackageName());
        monTextView = findViewById(R.id.zone_trado_scrollable);
        final TextView maLettre = findViewById(resId);
        maLettre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing once the round is over, and they show a prompt while no word
                // has been selected.
                if (!jeuFini) {
                    if (!mysteryWord.equalsIgnoreCase("vide")) {
                        if (!lettresEssayees.contains(maLettre.getText())) {
                            maLettreAServi = false;
                            for (int i = 0; i < mysteryWord.length(); i++) {
                                // Letter texts come from ALPHABET in uppercase and the word was
                                // uppercased, so the cases match.
                                if (String.valueOf(mysteryWord.charAt(i)).equals(maLettre.getText())) {
                                    // Slot ids are 1-based, so index 0 fills position1.
                                    int j = i + 1;
                                    resId = getResources().getIdentifier("position" + j, "id", getPackageName());
                                    TextView lettreADeviner = findViewById(resId);
                                    lettreADeviner.setText(maLettre.getText());
                                    maLettreAServi = true;
                                    lettresDevinees++;
                                }
                            }
                            // Clearing the text hides the used letter, and a later click compares
                            // empty text, which matches no character.
                            maLettre.setText("");
                            lettresEssayees.add(maLettre.getText());

                            // Each miss advances the frame: misses 1 to 8 show pendu2 to pendu9,
                            // and the ninth miss reaches 10, shows pendu10 and ends the round.
                            if (!maLettreAServi) {
                                numeroImage++;
                                if (numeroImage < 10) {
                                    ImageView monImage = findViewById(R.id.imagePendu);
                                    int imageId = getResources().getIdentifier("pendu" + numeroImage, "drawable", getPackageName());
                                    monImage.setImageResource(imageId);
                                } else {
                                    ImageView monImage = findViewById(R.id.imagePendu);
                                    int imageId = getResources().getIdentifier("pendu10", "drawable", getPackageName());
                                    monImage.setImageResource(imageId);
                                    jeuFini = true;
                                    monTextView.setText(Html.fromHtml("<font color=\"red\">you lost</font>"));
                                    monTextView.append("\nthe word was " + mysteryWord);
                                    losses++;
                                    TextView nombrePertes = findViewById(R.id.nr_losses);
                                    nombrePertes.setText("" + losses);
                                }
                            }

                            if (lettresDevinees == mysteryWord.length()) {
                                jeuFini = true;
                                Random rand = new Random();
                                // nextInt(3) returns 0, 1 or 2, so exactly one of the three
                                // messages is shown.
                                int k = rand.nextInt(3);
                                if (k == 0) {
                                    monTextView.setText(Html.fromHtml("<font color=\"blue\">bravo!</font>"));
                                } else if (k == 1) {
                                    monTextView.setText(Html.fromHtml("<font color=\"blue\">fantastic!</font>"));
                                } else if (k == 2) {
                                    monTextView.setText(Html.fromHtml("<font color=\"blue\">you won</font>"));
                                }
                                monTextView.append("\nthe word was indeed " + mysteryWord);
                                // The sound resource name is the lowercased word plus 1, for
                                // example HOUSE gives house1.
                                String son = mysteryWord.toLowerCase() + "1";
                                // Releases any clip still playing before the static player is
                                // replaced.
                                stopPlaying();
                                resRaw = getResources().getIdentifier(son, "raw", getPackageName());
                                mp = MediaPlayer.create(GameActivity.this, resRaw);
                                mp.start();
                                wins++;
                                TextView nombreGains = findViewById(R.id.nr_wins);
                                nombreGains.setText("" + wins);
                            }
                        }
                    } else {
                        monTextView.setText("click on Select word first");
                    }
                }
            }
        });
    }

    /**
     * Setting mp to null after release makes repeated calls harmless, so every exit path can call
     * this.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }

    /**
     * Binds the Select button; each click starts a new round from scratch.
     */
    void selectWord() {
        numberOfMots = MOTS.length;
        monBouton = findViewById(R.id.buttonSelect);
        monTextView = findViewById(R.id.zone_trado_scrollable);

        monBouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jeuFini = false;
                numeroImage = 1;
                lettresDevinees = 0;
                monTextView.setText("");
                ImageView monImage = findViewById(R.id.imagePendu);
                int imageId = getResources().getIdentifier("pendu1", "drawable", getPackageName());
                monImage.setImageResource(imageId);

                Random rand = new Random();
                // nextInt(length) gives an index from 0 to length-1, so any word in MOTS can be
                // drawn.
                numeroAuHasard = rand.nextInt(MOTS.length);
                mysteryWord = MOTS[numeroAuHasard];
                mysteryWord = mysteryWord.toUpperCase();
                // For HOUSE, slots 1 to 5 show an underscore and slots 6 to 12 are cleared, which
                // removes letters left over from a longer previous word.
                for (int i = 1; i <= 12; i++) {
                    int resId = getResources().getIdentifier("position" + i, "id", getPackageName());
                    final TextView maLettre = findViewById(resId);
                    if (i <= mysteryWord.length()) {
                        maLettre.setText("_");
                    } else {
                        maLettre.setText("");
                    }
                }

                // Restores the letters that earlier clicks cleared.
                for (String s : ALPHABET) {
                    int resId = getResources().getIdentifier("letter" + s, "id", getPackageName());
                    final TextView lettreAlphabet = findViewById(resId);
                    lettreAlphabet.setText(s);
                }
            }
        });
    }

    /**
     * Every id from letterA to letterZ must exist in the layout, or findViewById returns null and
     * binding fails.
     */
    private void ecouteursDeBoutons() {
        selectWord();
        playLetter("letterA");
        playLetter("letterB");
        playLetter("letterC");
        playLetter("letterD");
        playLetter("letterE");
        playLetter("letterF");
        playLetter("letterG");
        playLetter("letterH");
        playLetter("letterI");
        playLetter("letterJ");
        playLetter("letterK");
        playLetter("letterL");
        playLetter("letterM");
        playLetter("letterN");
        playLetter("letterO");
        playLetter("letterP");
        playLetter("letterQ");
        playLetter("letterR");
        playLetter("letterS");
        playLetter("letterT");
        playLetter("letterU");
        playLetter("letterV");
        playLetter("letterW");
        playLetter("letterX");
        playLetter("letterY");
        playLetter("letterZ");
    }

    /**
     * Only finishes this activity, which returns to the one beneath it in the back stack.
     */
    public void goToText(View view) {
        stopPlaying();
        finish();
    }

    /**
     * The navigation methods stop audio, open the target screen and finish this one, so it is not
     * kept in the back stack.
     */
    public void goToGrammar(View view) {
        stopPlaying();
        Intent intent = new Intent(this, GrammarActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToExercises(View view) {
        stopPlaying();
        Intent intent = new Intent(this, ExercisesActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToReview(View view) {
        stopPlaying();
        Intent intent = new Intent(this, ReviewActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToWords(View view) {
        stopPlaying();
        Intent intent = new Intent(this, WordsActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToPhrases(View view) {
        stopPlaying();
        Intent intent = new Intent(this, PhrasesActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToSpelling(View view) {
        stopPlaying();
        Intent intent = new Intent(this, SpellingActivity.class);
        startActivity(intent);
        finish();
    }
}
