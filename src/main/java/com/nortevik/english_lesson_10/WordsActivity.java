/*
 * Runs a vocabulary quiz screen: onCreate inflates the layout, starts a banner ad request, makes
 * the shared result TextView scrollable, and then wires one click listener per check button plus
 * one clear button. Each check listener reads its own EditText and rejects an empty entry. It then
 * normalizes the text through nettoyage (trimBlanks, then trimDot) and compares it
 * case-insensitively with a fixed expected phrase, writing a blue "right" or a red "wrong". All
 * four questions write to the same TextView, so the last button pressed decides what is shown. The
 * goTo methods move to the lesson's other screens.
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

public class WordsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before any findViewById below, otherwise those lookups return
        // null and the later calls on them fail.
        setContentView(R.layout.activity_words);

        AdView mAdView = findViewById(R.id.adView);

        // The builder registers one device id for test ads and builds the request that loadAd
        // receives.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        TextView myXmlContent = findViewById(R.id.zone_trado_scrollable);
        // Without a movement method, text longer than the TextView's height could not be scrolled
        // by the user.
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());

        //appels aux fonctions d'ecouteurs
        bouton1();
        bouton2();
        // clear2 resets the second question only; the order of these calls does not matter, since
        // each just attaches a listener.
        clear2();
        bouton3();
        bouton4();
    }

    /**
     * Attaches to word1_check a listener that grades the word1_solution field; bouton2, bouton3
     * and bouton4 follow the same pattern with their own ids and expected answers.
     */
    public void bouton1()
    {
        //on associe le bouton et l'ecouteur graphiques
        Button boutonGenerique = findViewById(R.id.word1_check);
        // These views are declared final so the anonymous listener can capture them; they are
        // looked up once here, not on every click.
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.word1_solution);

        android.view.View.OnClickListener monEcouteur = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String maSolutionNettoyee = maSolution.getText().toString();
                // The emptiness test runs on the raw text, before cleaning, so an entry of only
                // spaces passes here and is graded; for example, "  " becomes "" after nettoyage
                // and is marked wrong.
                if (maSolutionNettoyee.length()==0)
                {
                    // This prompt replaces whatever result another question last wrote into the
                    // shared area.
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);
                    // equalsIgnoreCase makes "Greets Her Boyfriend At The Front Door" count as
                    // right, but inner spacing and wording must match exactly.
                    if (maSolutionNettoyee.equalsIgnoreCase("greets her boyfriend at the front door"))
                    {
                        // Html.fromHtml turns the font tag into a colored span, so the word shows
                        // in blue rather than as raw markup.
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    }
                    else
                    {
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }

            }

        };

        //on renseigne l'ecouteur
        boutonGenerique.setOnClickListener(monEcouteur);

    }

    public void bouton2()
    {
        //on associe le bouton et l'ecouteur graphiques
        Button boutonGenerique = findViewById(R.id.word2_check);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.word2_solution);

        android.view.View.OnClickListener monEcouteur = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length()==0)
                {
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);
                    if (maSolutionNettoyee.equalsIgnoreCase("the lifestyle of her native country"))
                    {
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    }
                    else
                    {
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }

            }

        };

        //on renseigne l'ecouteur
        boutonGenerique.setOnClickListener(monEcouteur);

    }

    /**
     * Clicking image2 empties both the shared message area and word2_solution, leaving the other
     * three answer fields as they are.
     */
    public void clear2()
    {
        //on associe le bouton et l'ecouteur graphiques
        ImageButton imageGenerique = findViewById(R.id.image2);
        final EditText maSolution = findViewById(R.id.word2_solution);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);

        android.view.View.OnClickListener monEcouteur = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                monMessage.setText("");
                maSolution.setText("");
            }

        };

        //on renseigne l'ecouteur
        imageGenerique.setOnClickListener(monEcouteur);

    }

    public void bouton3()
    {
        //on associe le bouton et l'ecouteur graphiques
        Button boutonGenerique = findViewById(R.id.word3_check);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.word3_solution);

        android.view.View.OnClickListener monEcouteur = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length()==0)
                {
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);
                    if (maSolutionNettoyee.equalsIgnoreCase("easygoing manners"))
                    {
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    }
                    else
                    {
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }

            }

        };

        //on renseigne l'ecouteur
        boutonGenerique.setOnClickListener(monEcouteur);

    }

    public void bouton4()
    {
        //on associe le bouton et l'ecouteur graphiques
        Button boutonGenerique = findViewById(R.id.word4_check);
        final TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = findViewById(R.id.word4_solution);

        android.view.View.OnClickListener monEcouteur = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length()==0)
                {
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);
                    if (maSolutionNettoyee.equalsIgnoreCase("i am delighted to meet you") ||
                            maSolutionNettoyee.equalsIgnoreCase("i'm delighted to meet you"))
                    {
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    }
                    else
                    {
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }

            }

        };

        //on renseigne l'ecouteur
        boutonGenerique.setOnClickListener(monEcouteur);

    }

    /**
     * Applies trimBlanks before trimDot, and this order matters: for "book. " removing blanks
     * first yields "book." and then "book", whereas the reverse order would leave "book." because
     * trimDot sees a space as the last character.
     */
    public static String nettoyage(String phrase)
    {
        /*servira à nettoyer certains paramètres des phrases entrées par les utilisateurs
        afin d'accepter des variations dans la rédaction des réponses
        (ex : entre "reading and writing" et " reading and writing ") */

        phrase = trimBlanks(phrase);
        phrase = trimDot(phrase);

        return phrase;

    }

    /**
     * Only the space character is removed, and at most two from each end: "   book" loses two
     * leading spaces and stays " book", and tabs are kept. Each step checks isEmpty first, so
     * charAt never throws on a string that an earlier step emptied, such as " ", which becomes ""
     * after the first trailing removal.
     */
    public static String trimBlanks(String phrase)
    {
        /*enlève les "blancs" éventuels d'une phrase
        pour pouvoir accepter autant "book" que " book " que "book  " comme réponses valides*/

        //en cas d'espace(s) à la fin de phrase, on enlève le dernier caractère
        //éventuellement deux fois de suite
        if (!phrase.isEmpty() && phrase.charAt(phrase.length()-1)==' ')
        {
            phrase = phrase.substring(0,phrase.length()-1);
        }
        // The second pass handles a second trailing space, so "book  " becomes "book " and then
        // "book".
        if (!phrase.isEmpty() && phrase.charAt(phrase.length()-1)==' ')
        {
            phrase = phrase.substring(0,phrase.length()-1);
        }

        //en cas d'espace(s) devant la phrase, on enlève le premier caractère
        if (!phrase.isEmpty() && phrase.charAt(0)==' ')
        {
            // substring(1, length) drops the character at index 0 and keeps the rest unchanged.
            phrase = phrase.substring(1,phrase.length());
        }
        if (!phrase.isEmpty() && phrase.charAt(0)==' ')
        {
            phrase = phrase.substring(1,phrase.length());
        }

        return phrase;

    }

    /**
     * Removes a single trailing '.', so "book." becomes "book" but "book.." becomes "book."; the
     * isEmpty check keeps charAt(-1) from being reached when trimBlanks has already reduced the
     * answer to "".
     */
    public static String trimDot(String phrase)
    {
        /*enlève le "point" éventuel à la fin d'une phrase
        pour pouvoir accepter autant "book" que "book." comme réponses valides*/

        //en cas de point final, on enlève le dernier caractère
        if (!phrase.isEmpty() && phrase.charAt(phrase.length()-1)=='.')
        {
            phrase = phrase.substring(0,phrase.length()-1);
        }

        return phrase;

    }

    /**
     * The View parameter gives the goTo methods the signature that a layout onClick attribute
     * requires; the view itself is not used.
     */
    public void goToText(View view)
    {
        // finish closes this screen without starting another, so the user lands on whatever
        // activity lies under it in the back stack.
        finish();
    }

    public void goToGrammar(View view)
    {
        // Starts GrammarActivity, and then finish removes this screen, so pressing back there does
        // not return here; the goTo methods below do the same with their own target classes.
        Intent intent = new Intent(this, GrammarActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToExercises(View view)
    {
        Intent intent = new Intent(this, ExercisesActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToReview(View view)
    {
        Intent intent = new Intent(this, ReviewActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToGame(View view)
    {
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToPhrases(View view)
    {
        Intent intent = new Intent(this, PhrasesActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToSpelling(View view)
    {
        Intent intent = new Intent(this, SpellingActivity.class);
        startActivity(intent);
        finish();
    }

}
