/*
 * Runs a phrase-translation exercise screen: each check button reads its own answer field, cleans
 * the text with nettoyage and compares it, ignoring case, with one fixed English phrase. All
 * verdicts go to a single shared scrolling TextView, so whichever check or clear button was
 * pressed last decides what it shows. onCreate must inflate the layout before any listener-wiring
 * method runs, because each one looks its views up by id. The goTo methods open other lesson
 * screens and then finish this one.
 */
package com.nortevik.english_lesson_10;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PhrasesActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call has to come first so the activity is set up before the layout is
        // inflated.
        super.onCreate(savedInstanceState);
        // Every later findViewById depends on this layout being set; calling them earlier would
        // return null and the wiring methods would throw when attaching listeners.
        setContentView(R.layout.activity_phrases);

        //code for the ad
        AdView mAdView = findViewById(R.id.adView);
        // The request registers one test device and is then loaded into the banner that the layout
        // declares.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice(// get this ID from the logCat
                        "YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(request);

        TextView myXmlContent = findViewById(R.id.zone_trado_scrollable);
        // Lets the verdict view scroll its text by touch; it is the same view every checker and
        // clear button writes to.
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());

        // Each call attaches exactly one listener, and each is called only once here, so no button
        // gets a second handler.
        bouton1();
        bouton2();
        bouton3();
        bouton4();
        // clear4 and clear7 are the only reset buttons; the other answer fields have none.
        clear4();
        bouton5();
        bouton6();
        bouton7();
        clear7();
        bouton8();
    }

    /**
     * Checks answer field solution1 against its expected phrase, using the same pattern as bouton2
     * to bouton8.
     */
    public void bouton1(){
        Button boutonGenerique = findViewById(R.id.check1);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.solution1);

        // 1er temps : on abstrait l'ecouteur
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite its name, this variable still holds the raw text; cleaning happens only
                // inside the comparison.
                String maSolutionNettoyee = maSolution.getText().toString();
                // The emptiness test runs on the raw text, so input of only spaces is not caught
                // here. For example, "   " (three spaces) passes this test, becomes "" after
                // nettoyage and is then reported as wrong.
                if (maSolutionNettoyee.length() == 0){
                    monMessage.setText("you must enter an answer");
                }
                else if (PhrasesActivity.nettoyage(maSolutionNettoyee).equalsIgnoreCase("margaret's house for afternoon tea")) {
                    // Html.fromHtml turns the font tag into coloured text; passing the string
                    // straight to setText would show the tags themselves.
                    monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                } else {
                    monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }
        };

        // 2e temps : on l'associe a l'objet Bouton.
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton2(){
        Button boutonGenerique = findViewById(R.id.check2);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.solution2);

        // 1er temps : on abstrait l'ecouteur
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0){
                    monMessage.setText("you must enter an answer");
                }
                else if (PhrasesActivity.nettoyage(maSolutionNettoyee).equalsIgnoreCase("me introduce you to my mother")) {
                    monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                } else {
                    monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }
        };

        // 2e temps : on l'associe a l'objet Bouton.
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton3(){
        Button boutonGenerique = findViewById(R.id.check3);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.solution3);

        // 1er temps : on abstrait l'ecouteur
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0){
                    monMessage.setText("you must enter an answer");
                }
                else if (PhrasesActivity.nettoyage(maSolutionNettoyee).equalsIgnoreCase("a lovely place you have")) {
                    monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                } else {
                    monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }
        };

        // 2e temps : on l'associe a l'objet Bouton.
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton4(){
        Button boutonGenerique = findViewById(R.id.check4);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.solution4);

        // 1er temps : on abstrait l'ecouteur
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0){
                    monMessage.setText("you must enter an answer");
                }
                else if (PhrasesActivity.nettoyage(maSolutionNettoyee).equalsIgnoreCase("fetch the kettle which is whistling")) {
                    monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                } else {
                    monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }
        };

        // 2e temps : on l'associe a l'objet Bouton.
        boutonGenerique.setOnClickListener(monEcouteur);
    }


    public void clear4(){
        ImageButton imageGenerique = findViewById(R.id.image4);
        final EditText maSolution = findViewById(R.id.solution4);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);

        // 1er temps : on abstrait l'ecouteur
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the shared view also removes a verdict left there by any other checker,
                // not just the one for field 4.
                monMessage.setText("");
                // Empties the answer field, so the next click on check4 gets the "you must enter
                // an answer" message.
                maSolution.setText("");
            }
        };

        // 2e temps : on l'associe a l'objet Bouton.
        imageGenerique.setOnClickListener(monEcouteur);
    }


    public void bouton5(){
        Button boutonGenerique = findViewById(R.id.check5);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.solution5);

        // 1er temps : on abstrait l'ecouteur
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0){
                    monMessage.setText("you must enter an answer");
                }
                else if (PhrasesActivity.nettoyage(maSolutionNettoyee).equalsIgnoreCase("why don't we go")) {
                    monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                } else {
                    monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }
        };

        // 2e temps : on l'associe a l'objet Bouton.
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton6(){
        Button boutonGenerique = findViewById(R.id.check6);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.solution6);

        // 1er temps : on abstrait l'ecouteur
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0){
                    monMessage.setText("you must enter an answer");
                }
                else if (PhrasesActivity.nettoyage(maSolutionNettoyee).equalsIgnoreCase("but it takes hours")) {
                    monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                } else {
                    monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }
        };

        // 2e temps : on l'associe a l'objet Bouton.
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton7(){
        Button boutonGenerique = findViewById(R.id.check7);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.solution7);

        // 1er temps : on abstrait l'ecouteur
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0){
                    monMessage.setText("you must enter an answer");
                }
                else {
                    // Cleaning first lets both comparisons below use the same text. nettoyage
                    // removes a final dot but not a question mark, so "rent a car? " becomes "rent
                    // a car?" and is right.
                    maSolutionNettoyee = PhrasesActivity.nettoyage(maSolutionNettoyee);
                    if (maSolutionNettoyee.equalsIgnoreCase("rent a car?")) {
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    }
                    else if (maSolutionNettoyee.equalsIgnoreCase("rent a car")) {
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>: don't forget the question mark"));
                    } else {
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }
            }
        };

        // 2e temps : on l'associe a l'objet Bouton.
        boutonGenerique.setOnClickListener(monEcouteur);
    }


    /**
     * Same reset as clear4, bound to image7 and answer field solution7.
     */
    public void clear7(){
        ImageButton imageGenerique = findViewById(R.id.image7);
        final EditText maSolution = findViewById(R.id.solution7);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);

        // 1er temps : on abstrait l'ecouteur
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }
        };

        // 2e temps : on l'associe a l'objet Bouton.
        imageGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton8(){
        Button boutonGenerique = findViewById(R.id.check8);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.solution8);

        // 1er temps : on abstrait l'ecouteur
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0){
                    monMessage.setText("you must enter an answer");
                }
                else if (PhrasesActivity.nettoyage(maSolutionNettoyee).equalsIgnoreCase("listening to a pianist")) {
                    monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                } else {
                    monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }
        };

        // 2e temps : on l'associe a l'objet Bouton.
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    /**
     * Description : ces methodes statiques sont destinees au nettoyage de la reponse
     */
    public static String nettoyage(String phrase){
        // Spaces are trimmed before the dot, so "why don't we go. " becomes "why don't we go." and
        // then "why don't we go". With the opposite spacing, "why don't we go ." loses only its
        // dot, leaves "why don't we go " and fails the comparison.
        return trimDot(trimBlanks(phrase));
    }

    /**
     * Removes at most two spaces from the end and then at most two from the start; tabs and other
     * whitespace stay. For example, "  hello   " loses two trailing spaces to give "  hello ",
     * then two leading spaces to give "hello ", so one trailing space remains.
     */
    public static String trimBlanks(String phrase){
        // Each step checks the length first, so an empty string, or one that becomes empty part
        // way through, never reaches charAt with a bad index.
        if (phrase.length() > 0 && phrase.charAt(phrase.length()-1) ==' '){
            phrase = phrase.substring(0,phrase.length()-1);
        }
        if (phrase.length() > 0 && phrase.charAt(phrase.length()-1) ==' '){
            phrase = phrase.substring(0,phrase.length()-1);
        }
        // The leading checks run after the trailing ones. A string of only spaces shrinks to ""
        // when it has four or fewer.
        if (phrase.length() > 0 && phrase.charAt(0) == ' '){
            phrase = phrase.substring(1,phrase.length());
        }
        if (phrase.length() > 0 && phrase.charAt(0) == ' '){
            phrase = phrase.substring(1,phrase.length());
        }
        return phrase;
    }

    /**
     * Removes a single final dot. "go.." becomes "go.", and no other punctuation such as '?' or
     * '!' is removed.
     */
    public static String trimDot(String phrase){
        if(phrase.length() > 0 && phrase.charAt(phrase.length()-1) =='.'){
            phrase = phrase.substring(0, phrase.length()-1);
        }
        return phrase;
    }

    /**
     * Only finishes this screen, so the user returns to the activity below it in the task rather
     * than starting a new one.
     */
    public void goToText(View view){
        finish();
    }

    /**
     * The View parameter matches the signature Android requires for a handler named in a layout's
     * onClick attribute; the method does not use it.
     */
    public void goToGrammar(View view){
        Intent intent = new Intent(this,GrammarActivity.class);
        startActivity(intent);
        // Finishing after startActivity drops this screen from the back stack, so Back from the
        // grammar screen does not return here.
        finish();

    }

    /**
     * Same pattern as goToGrammar: start the target screen, then finish this one.
     */
    public void goToExercises(View view){
        Intent intent = new Intent(this,ExercisesActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the review screen and finishes this one, so Back does not return here.
     */
    public void goToReview(View view){
        Intent intent = new Intent(this,ReviewActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the game screen and finishes this one, so Back does not return here.
     */
    public void goToGame(View view){
        Intent intent = new Intent(this,GameActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the word list screen and finishes this one, so Back does not return here.
     */
    public void goToWords(View view){
        Intent intent = new Intent(this,WordsActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the spelling screen and finishes this one, so Back does not return here.
     */
    public void goToSpelling(View view){
        Intent intent = new Intent(this,SpellingActivity.class);
        startActivity(intent);
        finish();
    }
}
