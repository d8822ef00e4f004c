/*
 * Shows a grammar lesson in which tapping the phrase buttons plays an audio clip and shows that
 * entry's text from the grammar XML resource in the scrolling text area. playText binds each view:
 * playButton uses one name as the view id, the raw sound name and the XML key, and playMot only
 * looks up text. lireXML finds the word element whose text equals the key, then moves forward to
 * the sibling text that matches TextActivity.langueChoisie. The static MediaPlayer is released by
 * stopPlaying before a new clip starts, before navigating away and in onDestroy.
 */
package com.nortevik.english_lesson_10;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class GrammarActivity extends AppCompatActivity {

    ImageButton monImageBouton;
    TextView monTextView;
    static int resId;
    static MediaPlayer mp;
    static int resRaw;
    TextView linkInTrado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

        TextView myXmlContent = findViewById(R.id.zone_trado_scrollable);
        myXmlContent.setMovementMethod(
                new ScrollingMovementMethod());

        // This is the same view as above, so this call replaces the scrolling method;
        // LinkMovementMethod extends ScrollingMovementMethod, so the text still scrolls and links
        // in the loaded HTML can be tapped.
        linkInTrado = findViewById(R.id.zone_trado_scrollable);
        linkInTrado.setMovementMethod(LinkMovementMethod.getInstance());

        playText();
    }

    /**
     * Scans the whole document without stopping at the first hit, so if several entries match, the
     * last one is shown; with no match the text view is left unchanged.
     */
    void lireXML(String mot) throws XmlPullParserException, IOException {
        TextView monMessage = findViewById(R.id.zone_trado_scrollable);
        XmlResourceParser monFichierXML = getResources().getXml(R.xml.grammar);
        // Moves past the start-document event so the loop begins on the first real event.
        monFichierXML.next();
        int eventType = monFichierXML.getEventType();
        while (eventType != XmlResourceParser.END_DOCUMENT) {
            if (eventType == XmlResourceParser.START_TAG) {
                if (monFichierXML.getName().equalsIgnoreCase("word")) {
                    monFichierXML.next();
                    if (monFichierXML.getText().equalsIgnoreCase(mot)) {
                        // avance jusqu'au texte de la langue choisie
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                        // Each language skips one more sibling than the last, so the entry's text
                        // elements must come in the order default, francais, espanol, chinois.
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
                        // Entries are parsed as HTML, so they may contain markup and links.
                        monMessage.setText(Html.fromHtml(monFichierXML.getText()));
                    }
                }
            }
            // After a match, scanning continues from the position the steps above reached.
            eventType = monFichierXML.next();
        }
        monFichierXML.close();
    }

    /**
     * Only shows text and plays no sound; the view id name is also the XML key.
     */
    void playMot(final String mot) {
        resId = getResources().getIdentifier(mot, "id", this.getPackageName());
        monTextView = findViewById(resId);
        monTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    lireXML(mot);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For phrase_3, the view id phrase_3, the raw clip phrase_3 and the XML entry phrase_3 must
     * all exist.
     */
    void playButton(final String bouton) {
        resId = getResources().getIdentifier(bouton, "id", this.getPackageName());
        monImageBouton = findViewById(resId);
        monImageBouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous clip is released before the static player is replaced.
                stopPlaying();
                resRaw = getResources().getIdentifier(bouton, "raw", getPackageName());
                mp = MediaPlayer.create(GrammarActivity.this, resRaw);
                try {
                    lireXML(bouton);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The clip starts after the text has been updated; XML errors are only printed, so
                // playback still happens.
                mp.start();
            }
        });
    }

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
     * Binds the number button, the title, the twenty phrase buttons and the subjunctive label,
     * whose ids must all exist in activity_grammar.
     */
    void playText() {
        playButton("numero10");
        playMot("titre");
        playButton("phrase_1");
        playButton("phrase_2");
        playButton("phrase_3");
        playButton("phrase_4");
        playButton("phrase_5");
        playButton("phrase_6");
        playButton("phrase_7");
        playButton("phrase_8");
        playButton("phrase_9");
        playButton("phrase_10");
        playButton("phrase_11");
        playButton("phrase_12");
        playButton("phrase_13");
        playButton("phrase_14");
        playButton("phrase_15");
        playButton("phrase_16");
        playButton("phrase_17");
        playButton("phrase_18");
        playButton("phrase_19");
        playButton("phrase_20");

        playMot("subjunctive");
    }

    /**
     * Finishes without starting anything, which returns to the activity beneath this one.
     */
    public void goToText(View view) {
        stopPlaying();
        finish();
    }

    /**
     * As with the other navigation methods, stops audio before starting the target and then
     * finishes this screen.
     */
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

    public void goToGame(View view) {
        stopPlaying();
        Intent intent = new Intent(this, GameActivity.class);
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
