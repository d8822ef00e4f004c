package com.nortevik.english_lesson_10;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExercisesActivity extends AppCompatActivity {

    TextView monAffichage; // phrase à traduire
    TextView monAffichageEnBas; // zone de texte scrollable où on lit la traduction. On y lit aussi les menus. On y signale les erreurs.
    TextView linkInTrado;
    /**
     * The player is static and so outlives the activity instance. Every navigation handler and
     * onDestroy call stopPlaying before leaving.
     */
    static MediaPlayer mp;
    TextView monAffichageSolution; // solution à composer (nettoyee) (dans ZONE_SOLUTION)
    static String maSolution;
    static String maSolutionNettoyee;
    static String solution;
    static String exoEnCours;
    Button monBouton;
    static int resId;
    static int resRaw;


    // nettoie une string par trimBlanks et trimDot
    public static String nettoyage(String phrase) {
        // Blanks go first so that a dot followed by spaces is still removed: "tea. " becomes
        // "tea." and then "tea".
        return trimDot(trimBlanks(phrase));
    }

    // suppression éventuelle des blancs au début et à la fin
    public static String trimBlanks(String phrase) {
        // Removes at most two blanks at each end. The phrase must be non-empty and must not become
        // empty while trimming, since charAt would throw. For example, " she pours  " becomes "she
        // pours".
        if (phrase.charAt(phrase.length()-1) == ' ') phrase = phrase.substring(0,phrase.length()-1);
        if (phrase.charAt(phrase.length()-1) == ' ') phrase = phrase.substring(0,phrase.length()-1);
        if (phrase.charAt(0) == ' ') phrase = phrase.substring(1,phrase.length());
        if (phrase.charAt(0) == ' ') phrase = phrase.substring(1,phrase.length());
        return phrase;
    }

    // suppression éventuelle du point à la fin
    public static String trimDot(String phrase) {
        // Removes a single trailing dot only: "brewing.." becomes "brewing.".
        if (phrase.charAt(phrase.length()-1) == '.') phrase = phrase.substring(0,phrase.length()-1);
        return phrase;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercises);

        // banner bas de page
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(adRequest);


        // affichage du menu (phrases à traduire) et traduction dans zone_trado_scrollable
        TextView myXmlContent = findViewById(R.id.zone_trado_scrollable);
        //rendre scrollable la TextView
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());

        // "0" means no exercise has been chosen yet. The word, check and solution handlers test
        // for it.
        exoEnCours="0";

        playText();

        // permettre les liens internet dans la zone_trado_scrollable
        linkInTrado = findViewById(R.id.zone_trado_scrollable);
        // This replaces the ScrollingMovementMethod set above on the same view. LinkMovementMethod
        // extends it, so the view still scrolls.
        linkInTrado.setMovementMethod(LinkMovementMethod.getInstance());

        // affichage aide pour l'utilisateur
        monAffichageEnBas = findViewById(R.id.zone_trado_scrollable);
        // Starts empty rather than null, so words can be appended and check's empty test works.
        maSolution = "" ;
        monAffichageEnBas.setText("1) select your language in the 'Text' section" + "\n" +
                "2) click an exercise number" + "\n" +
                "3) read the English sentence to be translated" + "\n" +
                "4) pick words in the list to construct your answer" + "\n" +
                "5) check your answer with the button at the bottom of the central scrolling area" + "\n" +
                "\n" +
                "note: when the light green translation / explanation zone appears empty, scroll it up"
                );

    }








    void lireXML(String mot) throws XmlPullParserException, IOException {
        monAffichageEnBas = findViewById(R.id.zone_trado_scrollable);

        // on lit la solution
        XmlResourceParser monFichierXML = getResources().getXml(R.xml.exercises);
        monFichierXML.next();
        int eventType = monFichierXML.getEventType();

            // parcourir toutes les lignes du xml, on lira "mot" / <word> puis la solution
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if ((eventType == XmlPullParser.START_TAG) && (monFichierXML.getName().equalsIgnoreCase("word"))) {

                    monFichierXML.next();
                    // savoir si c'est le mot que l'on cherche (ex: WLT_10)
                    if (monFichierXML.getText().equalsIgnoreCase(mot)) {
                        //si oui, on lit la solution (ex: tea has finished to brew)
                        monFichierXML.nextTag();
                        // The solution must be the element right after <word>: the first nextTag
                        // reaches </word>, the second reaches the next start tag, and next() steps
                        // onto its text.
                        monFichierXML.nextTag();
                        monFichierXML.next();
                        solution = monFichierXML.getText(); }

                } // fin de if start tag

                // There is no break, so the last matching <word> wins. If none matches, solution
                // keeps the value from the previous call.
                eventType = monFichierXML.next();
            } // fin de while
            monFichierXML.close();
    }






    void lireXMLphraseATraduire(String mot) throws XmlPullParserException, IOException {
        monAffichage = findViewById(R.id.phraseATraduire);
        // on lit la phrase à traduire
        XmlResourceParser monFichierXML = getResources().getXml(R.xml.exercises);
        monFichierXML.next();
        int eventType = monFichierXML.getEventType();

        // parcourir toutes les lignes du xml, on lira "mot" / <word> puis le EN
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if ((eventType == XmlPullParser.START_TAG) && (monFichierXML.getName().equalsIgnoreCase("word"))) {

                monFichierXML.next();
                // savoir si c'est le mot que l'on cherche (ex: e_11)
                if (monFichierXML.getText().equalsIgnoreCase(mot) ) {

                    //si oui, on lit la phrase à traduire (ex: But tea has finished to brew)
                    monFichierXML.nextTag();
                    // The English sentence is the first element after <word>. Each "nextTag,
                    // nextTag, next" triple below skips one more element, so each entry is ordered
                    // word, English, French, Spanish, Chinese.
                    monFichierXML.nextTag();
                    monFichierXML.next();
                    // avancement jusqu'à la bonne langue
                    if (TextActivity.langueChoisie == "francais") {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }
                    if (TextActivity.langueChoisie == "espanol") {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }
                    // Any language other than these three falls through to the English text.
                    if (TextActivity.langueChoisie == "chinois") {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }
                    // The sentence text may contain HTML markup. It is prefixed with the exercise
                    // number, e.g. "3  ...".
                    monAffichage.setText(exoEnCours+"  "+Html.fromHtml(monFichierXML.getText())); } // phrase à traduire

            } // fin de if start tag

            eventType = monFichierXML.next();
        } // fin de while
        monFichierXML.close();
    }






    // -------------------------------------------- gestion du menu ----------------------------------

    // réagir à un choix bouton

    void choixButton(final String bouton) {

        monAffichageEnBas = findViewById(R.id.zone_trado_scrollable);
        monAffichageSolution = findViewById(R.id.zone_solution);

        resId = getResources().getIdentifier(bouton, "id", getPackageName());
        monBouton = findViewById(resId);
        monBouton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // stop playing when a new exercise is chosen
                stopPlaying();

                // "exercise_a" is 10 characters, so "exercise_a10" gives "10". The check and
                // solution handlers rebuild the raw and XML keys from this number.
                exoEnCours = bouton.substring(10);
                // Choosing an exercise discards any answer being built.
                maSolution = "";
                monAffichageSolution.setText(maSolution);


                try {
                    // The button id name doubles as the <word> key in R.xml.exercises, compared
                    // case-insensitively.
                    lireXMLphraseATraduire(bouton);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // on vide la zone_trado_scrollable
                monAffichageEnBas.setText("");
            }
        });

    }

    /**
     * Stop, release, then null: the null check makes repeated calls harmless, and a released
     * player is never reused.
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

    // rajouter un mot quand un mot est choisi
    void addMot(final String mot) {
        monAffichageSolution = findViewById(R.id.zone_solution);

        final Resources res = getResources();
        // Resource ids cannot hold "?" or an apostrophe, so words such as "QM" and "can_t" are
        // mapped to their written form below.
        int resId_mot = res.getIdentifier("button_" + mot, "id", getPackageName());

        TextView monTextView = findViewById(resId_mot);
        monTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // s'il n'y a pas encore d'exercice choisi
                if (exoEnCours.equalsIgnoreCase("0")) {
                    monAffichageEnBas.setText("you must choose an exercise first");
                } else {
                    // gestion des mots qui ne s'écrivent pas tels quels dans la zone_solution
                    if (mot.equalsIgnoreCase("QM")) {maSolution = maSolution+"?";} else
                        if (mot.equalsIgnoreCase("can_t")) {maSolution = maSolution+" can't";} else
                            if (mot.equalsIgnoreCase("don_t")) {maSolution = maSolution+" don't";} else
                                if (mot.equalsIgnoreCase("i")) {maSolution = maSolution+" I";} else
                                    if (mot.equalsIgnoreCase("mustn_t")) {maSolution = maSolution+" mustn't";} else
                                        maSolution = maSolution + " " + mot; // cas standard
                    monAffichageSolution.setText(maSolution);
                }



            }
        });



    }






    // réagir au bouton check
    void check() {
        monAffichageEnBas = findViewById(R.id.zone_trado_scrollable);



        monBouton = findViewById(R.id.check);
        monBouton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // s'il n'y a pas encore d'exercice choisi
                if (exoEnCours.equalsIgnoreCase("0")) {
                    monAffichageEnBas.setText("you must choose an exercise first");
                } else {

                    // stop playing when checking
                    stopPlaying();

                    // This guard must come before nettoyage, whose charAt calls need a non-empty
                    // string.
                    if (maSolution.equalsIgnoreCase("")) {
                        monAffichageEnBas.setText("you must construct an answer");
                    } else {


                        maSolutionNettoyee = nettoyage(maSolution);
                        resRaw = getResources().getIdentifier("exercise_a" + exoEnCours, "raw", getPackageName());
                        // The player is created before the answer is known, but it is started only
                        // for a correct answer. stopPlaying releases it on the next exercise,
                        // check or navigation.
                        mp = MediaPlayer.create(ExercisesActivity.this, resRaw);


                        try {
                            // lire la solution
                            lireXML("exercise_a" + exoEnCours);
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // exceptions qu'il faudrait prévoir (à compléter...)
                        if ((maSolutionNettoyee.equalsIgnoreCase("Nancy is thirty-five")) || (maSolutionNettoyee.equalsIgnoreCase("Nancy is thirty five"))  || (maSolutionNettoyee.equalsIgnoreCase("Nancy is thirty five years old")))
                        {maSolutionNettoyee = "Nancy is thirty-five years old";
                        }

                        if ((maSolutionNettoyee.equalsIgnoreCase("Where are you born?")))
                        {maSolutionNettoyee = "Where were you born?";
                        }

                        if ((maSolutionNettoyee.equalsIgnoreCase("they sit")))
                        {maSolutionNettoyee = "they sit down";
                        }

                        if ((maSolutionNettoyee.equalsIgnoreCase("Margaret goes to fetch the kettle")))
                        {maSolutionNettoyee = "Margaret goes fetch the kettle";
                        }

                        if ((maSolutionNettoyee.equalsIgnoreCase("she puts a teaspoonful of sugar")))
                        {maSolutionNettoyee = "she pours a teaspoonful of sugar";
                        }

                        if ((maSolutionNettoyee.equalsIgnoreCase("tea has finished to brew")))
                        {maSolutionNettoyee = "tea has finished brewing";
                        }



                        // si la solution est identique : on le sait
                        if (maSolutionNettoyee.equalsIgnoreCase(solution)) {
                            mp.start();
                            monAffichageEnBas.setText(Html.fromHtml("<font color=\"blue\">perfect!</font>"));
                            monAffichageEnBas.append("\nthe solution is "+solution);
                        } else {
                            // si la solution n'est pas identique, alors
                            monAffichageEnBas.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                            monAffichageEnBas.append("\nthe correct solution was "+solution);
                            monAffichageEnBas.append("\nbut yours was "+maSolutionNettoyee);
                        }

                    }

                }


            }
        });
    }











    // réagir au bouton SOLUTION
    void solution() {
        monAffichageEnBas = findViewById(R.id.zone_trado_scrollable);



        monBouton = findViewById(R.id.solution);
        monBouton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // s'il n'y a pas encore d'exercice choisi
                if (exoEnCours.equalsIgnoreCase("0")) {
                    monAffichageEnBas.setText("you must choose an exercise first");
                } else {
                    // stop playing if still playing currently
                    stopPlaying();


                        resRaw = getResources().getIdentifier("exercise_a" + exoEnCours, "raw", getPackageName());
                        mp = MediaPlayer.create(ExercisesActivity.this, resRaw);


                        try {
                            // lire la solution
                            lireXML("exercise_a" + exoEnCours);
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                            // Unlike check, the audio plays every time the solution is shown.
                            mp.start();
                            monAffichageEnBas.setText(solution);

                } // fin de else si exercice choisi

            } // fin de onClick
        }); // fin de setOnClickListener
    } // fin de solution()








    // réagir au bouton CLEAR
    void clear() {
        monAffichageEnBas = findViewById(R.id.zone_trado_scrollable);



        monBouton = findViewById(R.id.clear);
        monBouton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                maSolution = "";
                // monAffichageSolution is assigned by choixButton and addMot, which playText runs
                // before clear, so it is set by the time this handler runs.
                monAffichageSolution.setText("");

            } // fin de onClick
        }); // fin de setOnClickListener
    } // fin de clear()








    /**
     * Listeners are attached here once. Each addMot looks up "button_" + word, so every word
     * listed needs a matching view id. Registering a word twice only replaces its listener.
     */
    void playText() {
        choixButton("exercise_a1");
        choixButton("exercise_a2");
        choixButton("exercise_a3");
        choixButton("exercise_a4");
        choixButton("exercise_a5");
        choixButton("exercise_a6");
        choixButton("exercise_a7");
        choixButton("exercise_a8");
        choixButton("exercise_a9");
        choixButton("exercise_a10");

        addMot("QM");
        addMot("a");
        addMot("about");
        addMot("American");
        addMot("Americans");
        addMot("an");
        addMot("are");
        addMot("born");
        addMot("brew");
        addMot("brewing");
        addMot("do");
        addMot("down");
        addMot("easygoing");
        addMot("father");
        addMot("fetch");
        addMot("finished");
        addMot("five");
        addMot("go");
        addMot("goes");
        addMot("has");
        addMot("have");
        addMot("he");
        addMot("her");
        addMot("hers");
        addMot("here");
        addMot("him");
        addMot("his");
        addMot("in");
        addMot("introduce");
        addMot("is");
        addMot("it");
        addMot("its");
        addMot("kettle");
        addMot("leave");
        addMot("let");
        addMot("live");
        addMot("lives");
        addMot("Margaret");
        addMot("me");
        addMot("my");
        addMot("Nancy");
        addMot("old");
        addMot("of");
        addMot("parents");
        addMot("pour");
        addMot("pours");
        addMot("put");
        addMot("puts");
        addMot("she");
        addMot("sit");
        addMot("some");
        addMot("still");
        addMot("sugar");
        addMot("tea");
        addMot("teaspoonful");
        addMot("to");
        addMot("the");
        addMot("their");
        addMot("there");
        addMot("they");
        addMot("thirty");
        addMot("to");
        addMot("we");
        addMot("were");
        addMot("when");
        addMot("where");
        addMot("with");
        addMot("years");
        addMot("you");

        check();
        solution();
        clear();

    }



    // ================================================================ menu navigation ======================





    public void goToText (View view) {
        // stop playing before leaving
        stopPlaying();
        // No new activity is started: finishing returns to the one below in the back stack.
        finish ();

    }

    public void goToGrammar (View view) {
        // stop playing before leaving
        stopPlaying();
        Intent intent = new Intent(this, GrammarActivity.class);
        startActivity(intent);
        // finish follows startActivity so this screen is not left in the back stack.
        finish ();

    }

    public void goToReview (View view) {
        // stop playing before leaving
        stopPlaying();
        Intent intent = new Intent(this, ReviewActivity.class);
        startActivity(intent);
        finish ();

    }

    public void goToGame (View view) {
        // stop playing before leaving
        stopPlaying();
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
        finish ();

    }

    public void goToWords (View view) {
        // stop playing before leaving
        stopPlaying();
        Intent intent = new Intent(this, WordsActivity.class);
        startActivity(intent);
        finish ();

    }

    public void goToPhrases (View view) {
        // stop playing before leaving
        stopPlaying();
        Intent intent = new Intent(this, PhrasesActivity.class);
        startActivity(intent);
        finish ();

    }

    public void goToSpelling (View view) {
        // stop playing before leaving
        stopPlaying();
        Intent intent = new Intent(this, SpellingActivity.class);
        startActivity(intent);
        finish ();

    }

}
