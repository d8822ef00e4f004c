/*
 * Shows the lesson 10 English text. Tapping a word or sentence view plays its sound and shows its
 * translation in the language picked with the radio buttons. One resource name links three things:
 * the view id, the raw audio and the key that lireXML looks up in the XML resource. onCreate
 * restores the radio choice, wires the menu and neighbouring-lesson buttons and shows a blinking
 * warning. An empty AsyncTask then defers playText to the main thread, and after twelve seconds a
 * second warning replaces the first. A single static MediaPlayer is shared by every word and
 * sentence listener, and stopPlaying releases it before each new sound, on navigation and on
 * destroy.
 */
package com.nortevik.english_lesson_10;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TextActivity extends AppCompatActivity
{
	/**
	 * Scratch reference that openMenu and openLesson each reassign. Each of them sets its listener
	 * before returning, so the later call does not disturb the earlier button.
	 */
	Button boutonGenerique;	
	TextView monMessage;
	RadioButton monBoutonRadio;
	/**
	 * Package names and lesson number built inside click listeners and read back within the same
	 * click.
	 */
	static String nomPackageALancer, nomPackageALancerNoAds, numeroLesson;
	/**
	 * Static, so it is the one player shared by every word and sentence listener in the activity.
	 * It is null whenever nothing is playing or after stopPlaying.
	 */
	static MediaPlayer mp;
	/**
	 * Static scratch values for the raw audio id and the view id. Each is reassigned before every
	 * use.
	 */
	static int resRaw;
	static int resId;
	TextView monTextView;
	ImageButton monImageBouton;
	TextView linkInTrado;
	/**
	 * Static, so the chosen language outlives the activity within the process, and verifLangue can
	 * re-check the matching radio button on the next onCreate.
	 */
	public static String langueChoisie = "francais";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);
		
		// addresses scrolling if large new text
		final TextView myContent = findViewById(R.id.zone_trado_scrollable);
		// Lets the translation area scroll when a long text is set into it.
		myContent.setMovementMethod(new ScrollingMovementMethod());
	
		// Must run after setContentView, because it looks up the radio buttons in the inflated
		// layout.
		verifLangue();
		openMenu();		
		// Only "lesson9" and "lesson11" pick a button. The suffix after "lesson" becomes the
		// number of the package to launch.
		openLesson("lesson9");
		openLesson("lesson11");
		
		// **************** clickable links **************** begin
		linkInTrado = findViewById(R.id.zone_trado_scrollable);
		// Replaces the scrolling method set above. LinkMovementMethod extends
		// ScrollingMovementMethod, so the area still scrolls while links inserted by Html.fromHtml
		// become clickable.
		linkInTrado.setMovementMethod(LinkMovementMethod.getInstance());
		// **************** clickable links **************** end
		
		
		// ********** play No speakers **********
		// try and catch to display the warning before playing the text
		try {
			// Shows the text stored under the key "warning_sounds" in the language currently
			// chosen. The blink below starts only if parsing did not throw.
			lireXML("warning_sounds");
			
			//***** stuff to blink the text while speakers here ***** begin
			Animation anim = new AlphaAnimation(0.0f, 1.0f);
			// Alpha goes from 0 to 1 over 1500 ms after a 500 ms offset. With REVERSE and INFINITE
			// repeats it fades in and out until the delayed runnable clears it.
			anim.setDuration(1500); //You can manage the blinking time with this parameter
			anim.setStartOffset(500); //You can manage the blinking time with this parameter
			anim.setRepeatMode(Animation.REVERSE);
			anim.setRepeatCount(Animation.INFINITE);
			myContent.startAnimation(anim);
			//***** stuff to blink the text while speakers here ***** end
			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		  
		// The task binds the text's words and buttons on the main thread once it has run
		new AttenteTask().execute();
		
		// Created on the main thread, so the runnable posted below also runs on the main thread
		// and may touch views.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				try {
					// display the second warning "get your headphones"
					lireXML("end_warning_sounds");
					// Stops the blinking once the second text is shown, twelve seconds after
					// onCreate.
					myContent.clearAnimation();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			  }
		}
		, 12000);	// gives enough time to read the warning displayed on the screen before playing the sound  
	}
	
	
	/**
	 * Only updates the stored language. A translation already on screen stays as it is until the
	 * next word or sentence is tapped and lireXML runs again.
	 */
	public void onRadioButtonClicked(View view)
	{
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();
		
		// Check which radio button was clicked
		switch(view.getId())
		{
			case R.id.english:
				if (checked)
				 langueChoisie = "english";
				 break;
				 
			case R.id.francais:
				if (checked)
				 langueChoisie = "francais";
				 break;
				 
			case R.id.espanol:
				if (checked)
				 langueChoisie = "espanol";
				 break;
				 	 
			case R.id.chinois:
				if (checked)
				 langueChoisie = "chinois";
				 break;
		}
	}
	
	/**
	 * Any value other than "english", "espanol" or "chinois" falls through to checking the French
	 * button, including the default "francais".
	 */
	void verifLangue()
	{
		if (langueChoisie == "english")
		{
			monBoutonRadio = findViewById(R.id.english);
			monBoutonRadio.setChecked(true);
		}
		
		else if (langueChoisie == "espanol")
		{
			monBoutonRadio = findViewById(R.id.espanol);
			monBoutonRadio.setChecked(true);
		}
		
		else if (langueChoisie == "chinois")
		{
			monBoutonRadio = findViewById(R.id.chinois);
			monBoutonRadio.setChecked(true);
		}
		
		else
		{
			monBoutonRadio = findViewById(R.id.francais);
			monBoutonRadio.setChecked(true);
		}
	}
	
	/**
	 * lecture du fichier XML
	 * et affichage de la traduction du mot dans la langue choisie.
	 * @throws IOException 
	 * @throws XmlPullParserException 
	 */
	void lireXML(String mot) throws XmlPullParserException, IOException
	{
		// Local variable that shadows the monMessage field. It points to the same scrollable
		// translation area.
		TextView monMessage = findViewById(R.id.zone_trado_scrollable);
		// The parser is opened afresh on every call and walks the whole XML resource from the
		// start, so each lookup costs a full scan.
		XmlResourceParser monFichierXML = getResources().getXml(R.xml.text);
		monFichierXML.next();
		int eventType = monFichierXML.getEventType();
	
		// playing the defintion passed
		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			if (eventType == XmlPullParser.START_TAG)
			{
				// Only a <word> start tag triggers a lookup. The event right after it is expected
				// to be the text of the key, which is compared without regard to case.
				if (monFichierXML.getName().equalsIgnoreCase("word"))
				{
					monFichierXML.next();
					// on descend dans le tag <word> la valeur <text>instructor</text>
					if (monFichierXML.getText().equalsIgnoreCase(mot) )
					{
						// <english></english>
						monFichierXML.nextTag();
						// The English text is reached by two nextTag calls followed by next. Each
						// further language in the file adds one more nextTag, nextTag, next group,
						// so the file must list translations in the order English, French,
						// Spanish, Chinese.
						monFichierXML.nextTag();
						// <text> gives the english translation
						monFichierXML.next();
						// ok now we test which language has been chosen by the user
						
						 if (langueChoisie == "francais")
						 {
							 // <idFrancais></idFrançais>
							 // we click on radioButton francais
							 monFichierXML.nextTag();
							 // French is one group past English.
							 monFichierXML.nextTag();
							 // <text> gives the translation
							 monFichierXML.next();
						 }
						 
						 if (langueChoisie == "espanol")
						 {
							// <idFrancais></idFrançais>
							monFichierXML.nextTag();
							// Spanish is two groups past English: this group passes French and the
							// next one lands on Spanish.
							monFichierXML.nextTag();
							monFichierXML.next();
							// <espanol></spanish>
							 // we click on radioButton espanol
							monFichierXML.nextTag();
							monFichierXML.nextTag();
							// <text> gives the translation
							monFichierXML.next();
						 }
						 
						 if (langueChoisie == "chinois")
						 {
							// <idFrancais></idFrançais>
							monFichierXML.nextTag();
							// Chinese is three groups past English, passing French and Spanish
							// first.
							monFichierXML.nextTag();
							monFichierXML.next();
							// <espanol></spanish>
							monFichierXML.nextTag();
							monFichierXML.nextTag();
							monFichierXML.next();
							// <chinois></chinois>
							 // we click on radioButton chinois
							monFichierXML.nextTag();
							monFichierXML.nextTag();
							// <text> gives the translation
							monFichierXML.next();
							
						 }
						// Renders the text as HTML, so translations may contain markup and links.
						// The scan does not stop here: if the same key appears again later, the
						// later entry's text is what stays on screen.
						monMessage.setText(Html.fromHtml(monFichierXML.getText()));
					}
				}
			}	
			// Advances from wherever the nested steps left the parser, so the loop resumes after
			// the matched entry.
			eventType = monFichierXML.next();
		}
		// Closing the parser releases the compiled XML it read.
		monFichierXML.close();
	}

	/**
	 * méthode playMot : associe au mot cliqué son son et sa traduction
	 @param mot
	 */
	void playMot(final String mot)
	{
		// Finds the view by the same name as the word. For example "five1" names the view id, the
		// raw sound and the XML key.
		resId = getResources().getIdentifier(mot,"id", getPackageName());
		monTextView = findViewById(resId);
		monTextView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// clean before to prepare new
				stopPlaying();
		 
				resRaw = getResources().getIdentifier(mot, "raw", getPackageName() );
				// The player is created per tap and stored in the shared static field so that
				// stopPlaying, navigation or onDestroy can release it.
				mp = MediaPlayer.create(TextActivity.this, resRaw);
				try
				{
					// pour afficher la traduction dans la langue choisie
					lireXML(mot);
				}
				catch (XmlPullParserException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				// Starts the sound after the translation has been set, whether or not the XML
				// lookup threw.
				mp.start();
			}
		});
	
	}

	/**
	 * méthode playButton : associe au bouton sa phrase et sa traduction
	 @param bouton
	 */
	void playButton(final String bouton)
	{
		// Same pattern as playMot, but for the ImageButton that reads a whole sentence, such as
		// "phrase_3", whose sound and XML entry share that name.
		resId = getResources().getIdentifier(bouton,"id", getPackageName());
		monImageBouton = findViewById(resId);
	    monImageBouton.setOnClickListener(new View.OnClickListener()
	    {
       	 	public void onClick(View view)
       	 	{
       	 		// clean before to prepare new
       	 		stopPlaying();
       	 		
       	 		resRaw = getResources().getIdentifier(bouton,"raw", getPackageName());
       	 		mp = MediaPlayer.create(TextActivity.this,resRaw);
       	 		try
       	 		{
       	 			lireXML(bouton);
				}
				catch (XmlPullParserException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
       	 		mp.start();
       	 	}
		});
	}
	  
	/**
	 * Safe to call repeatedly. Setting mp to null after release makes a second call do nothing.
	 */
	private void stopPlaying()
	{
		if (mp!= null)
	    {
	    	mp.stop();
	    	mp.release();
	    	mp = null;
	    }
    }

	/**
	 * le texte lui meme, lie sur le thread principal apres l'AsyncTask
	 */
	private void playText()
	{
		// Each sentence button comes first, followed by the views of its words in reading order.
		// Every name here must exist as a view id, a raw sound and an XML key.
		playButton("numero10");
		playMot("titre");
		playMot("tout");
		playButton("phrase_1");
		playMot("at1");
		playMot("five1");
		playMot("o_clock1");
		playMot("francois1");
		playMot("arrives1");
		playMot("at2");
		playMot("margaret_s1");
		playMot("house1");
		playMot("for1");
		playMot("afternoon1");
		playMot("tea1");
		playButton("phrase_2");
		playMot("margaret1");
		playMot("who1");
		playMot("is1");
		playMot("twenty1");
		playMot("two1");
		playMot("still1");
		playMot("lives1");
		playMot("with1");
		playMot("her1");
		playMot("mother1");
		playMot("she1");
		playMot("greets1");
		playMot("her2");
		playMot("boyfriend1");
		playMot("at3");
		playMot("the1");
		playMot("front1");
		playMot("door1");
		playButton("phrase_3");
		playMot("margaret_s2");
		playMot("mother2");
		playMot("mrs1");
		playMot("dawson1");
		playMot("is2");
		playMot("a1");
		playMot("british1");
		playMot("lady1");
		playMot("in1");
		playMot("her3");
		playMot("early1");
		playMot("sixties1");
		playMot("tall1");
		playMot("and1");
		playMot("slender1");
		playMot("with2");
		playMot("elegant1");
		playMot("silver1");
		playMot("grey1");
		playMot("hair1");
		playMot("and2");
		playMot("a2");
		playMot("dark1");
		playMot("blue1");
		playMot("dress1");
		playButton("phrase_4");
		playMot("she2");
		playMot("maintains1");
		playMot("in2");
		playMot("her4");
		playMot("home1");
		playMot("the2");
		playMot("lifestyle1");
		playMot("of1");
		playMot("her5");
		playMot("native1");
		playMot("country1");
		playButton("phrase_5");
		playMot("it1");
		playMot("is3");
		playMot("a3");
		playMot("change1");
		playMot("from1");
		playMot("the3");
		playMot("easygoing1");
		playMot("manners1");
		playMot("of2");
		playMot("americans1");
		playButton("phrase_6");
		playMot("francois2");
		playMot("let1");
		playMot("me1");
		playMot("introduce1");
		playMot("you1");
		playMot("to1");
		playMot("my1");
		playMot("mother3");
		playButton("phrase_7");
		playMot("good1");
		playMot("afternoon2");
		playMot("madam1");
		playMot("what1");
		playMot("a4");
		playMot("lovely1");
		playMot("place1");
		playMot("you2");
		playMot("have1");		
		playButton("phrase_8");
		playMot("oh1");
		playMot("hello1");
		playMot("francois3");
		playMot("i_am1");
		playMot("delighted1");
		playMot("to2");
		playMot("meet1");
		playMot("you3");
		playMot("margaret2");
		playMot("talks1");
		playMot("a5");
		playMot("lot1");
		playMot("about1");
		playMot("you4");		
		playButton("phrase_9");
		playMot("mrs2");
		playMot("dawson2");
		playMot("has1");
		playMot("set1");
		playMot("up1");
		playMot("tea2");
		playMot("and3");
		playMot("cakes1");
		playMot("on1");
		playMot("a6");
		playMot("table1");
		playMot("under1");
		playMot("an2");
		playMot("umbrella1");
		playMot("in3");
		playMot("the4");
		playMot("garden1");		
		playButton("phrase_10");
		playMot("they1");
		playMot("sit1");
		playMot("down1");
		playMot("and4");
		playMot("begin1");
		playMot("chatting1");		
		playButton("phrase_11");
		playMot("a7");
		playMot("moment1");
		playMot("later1");
		playMot("margaret3");
		playMot("goes1");
		playMot("fetch1");
		playMot("the5");
		playMot("kettle1");
		playMot("which1");
		playMot("is4");
		playMot("whistling1");
		playMot("in4");
		playMot("the6");
		playMot("kitchen1");
		playMot("and5");
		playMot("brings1");
		playMot("it2");
		playMot("back1");		
		playButton("phrase_12");
		playMot("her6");
		playMot("mother4");
		playMot("pours1");
		playMot("some1");
		playMot("hot1");
		playMot("water1");
		playMot("in5");
		playMot("the7");
		playMot("teapot1");
		playMot("to3");
		playMot("warm1");
		playMot("it3");
		playMot("then1");
		playMot("pours2");
		playMot("it4");
		playMot("out1");		
		playButton("phrase_13");
		playMot("now1");
		playMot("she3");
		playMot("puts1");
		playMot("one1");
		playMot("teaspoonful1");
		playMot("of3");
		playMot("tea3");
		playMot("per1");
		playMot("person1");
		playMot("plus1");
		playMot("one2");
		playMot("for2");
		playMot("the8");
		playMot("pot1");
		playMot("and6");
		playMot("adds1");
		playMot("water2");		
		playButton("phrase_14");
		playMot("when1");
		playMot("tea4");
		playMot("has2");
		playMot("finished1");
		playMot("brewing1");
		playMot("she4");
		playMot("fills1");
		playMot("carefully1");
		playMot("through1");
		playMot("a8");
		playMot("strainer1");
		playMot("three1");
		playMot("cups1");
		playButton("phrase_15");
		playMot("after1");
		playMot("a9");
		playMot("few1");
		playMot("minutes1");
		playMot("of4");
		playMot("small1");
		playMot("talk1");
		playMot("francois4");
		playMot("wants1");
		playMot("to4");
		playMot("help1");
		playMot("himself1");
		playMot("to5");
		playMot("more1");
		playMot("tea5");
		playMot("and7");
		playMot("is5");
		playMot("about2");
		playMot("to6");
		playMot("take1");
		playMot("the9");
		playMot("teapot2");		
		playButton("phrase_16");
		playMot("do_not1");
		playMot("do1");
		playMot("that1");
		playMot("the10");
		playMot("tradition1");
		playMot("wants2");
		playMot("that2");
		playMot("it5");
		playMot("be1");
		playMot("always1");
		playMot("the11");
		playMot("same1");
		playMot("person2");
		playMot("who2");
		playMot("handles1");
		playMot("the12");
		playMot("teapot3");		
		playButton("phrase_17");
		playMot("oh2");
		playMot("i_am2");
		playMot("sorry1");
		playMot("i1");
		playMot("did_not1");
		playMot("know1");		
		playButton("phrase_18");
		playMot("mrs3");
		playMot("dawson3");
		playMot("smiles1");
		playMot("and8");
		playMot("refills1");
		playMot("francois_s1");
		playMot("cup1");		
		playButton("phrase_19");
		playMot("they2");
		playMot("chat1");
		playMot("for3");
		playMot("a10");
		playMot("while1");
		playMot("drinking1");
		playMot("and9");
		playMot("eating1");
		playMot("scones1");
		playMot("and10");
		playMot("muffins1");		
		playButton("phrase_20");
		playMot("after2");
		playMot("an3");
		playMot("hour1");
		playMot("margaret4");
		playMot("gets1");
		playMot("up2");
		playMot("followed1");
		playMot("by1");
		playMot("francois5");
		playMot("they3");
		playMot("say1");
		playMot("goodbye1");
		playMot("to7");
		playMot("mrs4");
		playMot("dawson4");
		playMot("and11");
		playMot("leave1");
		playMot("together1");
		    	 		    	 		    	 		
	}
	
	/**
	 * class privee pour l'Asynctask
	 */
	private class AttenteTask extends AsyncTask<String, Integer,String>
	{

		/**
		 * Does no work. It only makes onPostExecute run later on the main thread.
		 */
		@Override
		protected String doInBackground(String... params)
		{
			return null;
			
		}

		// Views are only touched on the main thread.
		@Override
		protected void onPostExecute(String result)
		{
			// onPostExecute runs on the main thread after onCreate has returned, so findViewById
			// sees the full layout when the listeners are bound.
			playText();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Releases the shared player before the activity goes away, so the sound does not keep
		// playing with no screen behind it.
		stopPlaying();
		super.onDestroy();
	}

	
	/**
	 * méthodes goTo_
	 @param view
	 */
	public void goToGrammar (View view)
	{
		// The View parameter matches the signature that the android:onClick attribute of a layout
		// requires. Each goTo method stops the sound before opening its screen.
		stopPlaying();
		Intent monIntentAfficherUnText = new Intent(TextActivity.this, GrammarActivity.class);
		startActivity(monIntentAfficherUnText);
	}
	 
	public void goToExercises (View view)
	{
		stopPlaying();
		Intent monIntentAfficherUnText = new Intent(TextActivity.this, ExercisesActivity.class);
		startActivity(monIntentAfficherUnText);
	}
	
	public void goToReview (View view)
	{
		stopPlaying();
		Intent monIntentAfficherUnText = new Intent(TextActivity.this, ReviewActivity.class);
		startActivity(monIntentAfficherUnText);
	}
	
	public void goToGame (View view)
	{
		stopPlaying();
		Intent monIntentAfficherUnText = new Intent(TextActivity.this, GameActivity.class);
		startActivity(monIntentAfficherUnText);
	}
	
	public void goToWords (View view)
	{
		stopPlaying();
		Intent monIntentAfficherUnText = new Intent(TextActivity.this, WordsActivity.class);
		startActivity(monIntentAfficherUnText);
	}
	
	public void goToPhrases (View view)
	{
		stopPlaying();
		Intent monIntentAfficherUnText = new Intent(TextActivity.this, PhrasesActivity.class);
		startActivity(monIntentAfficherUnText);
	}
	
	public void goToSpelling (View view)
	{
		stopPlaying();
		Intent monIntentAfficherUnText = new Intent(TextActivity.this, SpellingActivity.class);
		startActivity(monIntentAfficherUnText);
	}
	


	/**
	 * méthode openLesson
	 @param lesson
	 */
	private void openLesson(final String lesson)
	{
		// Any other name leaves boutonGenerique pointing at whatever it last held.
		if (lesson.equalsIgnoreCase("lesson9"))
		{
			boutonGenerique = findViewById(R.id.previous); 
		}
		
		else if (lesson.equalsIgnoreCase("lesson11"))
		{
			boutonGenerique = findViewById(R.id.next); 
		}
		
		monMessage = findViewById(R.id.zone_trado_scrollable);
		View.OnClickListener monEcouteur = new Button.OnClickListener()
		{
			 @Override
			 public void onClick(View v)
			 { 
				 stopPlaying();	
				 
				 // Strips the six letters of "lesson", so "lesson9" gives "9" and "lesson11" gives
				 // "11". The result forms the package name com.nortevik.english_lesson_9 or
				 // com.nortevik.english_lesson_11.
				 numeroLesson = lesson.substring(6);
				 
				 monMessage.setText("you clicked on " + lesson);
				 
				 nomPackageALancer = "com.nortevik.english_lesson_" + numeroLesson;				 
				 nomPackageALancerNoAds = "com.nortevik.english_lesson_" + numeroLesson + "_no_ads";
				 
				 // Shows the message only when neither the version with ads nor the version
				 // without ads is installed.
				 if ( !doesPackageExist( nomPackageALancer ) && !doesPackageExist( nomPackageALancerNoAds) )
				 {
					 monMessage.setText("you clicked on " + lesson);
					 monMessage.append("\nthis lesson is not available as an appli on Google Play, ");
					 monMessage.append("go to menu to open the next 25 lessons on the net");
				 }
				 
				 // if the no_ads version is installed, launch it
				 else if (doesPackageExist(nomPackageALancerNoAds) == true)
				 {					 
					 // The version without ads takes priority when both are installed.
					 Intent launchIntent = getPackageManager().getLaunchIntentForPackage(nomPackageALancerNoAds);					
					 startActivity(launchIntent);
				 }
				 
				 else // only the version with ads is installed
				 {
					 Intent launchIntent = getPackageManager().getLaunchIntentForPackage(nomPackageALancer);					
					 startActivity(launchIntent);					
				 }
			 }
		 };
		 
		 boutonGenerique.setOnClickListener(monEcouteur);
	
	}
	
	
	/**
	 * méthode openMenu
	 */
	private void openMenu()
	{
		Resources res = getResources();
		// Resolves the menu button by its resource name rather than its generated id.
		resId = res.getIdentifier("menu","id", getPackageName());
		boutonGenerique = findViewById(resId);
		monMessage = findViewById(R.id.zone_trado_scrollable);
		View.OnClickListener monEcouteur = new Button.OnClickListener()
		{
			 @Override
			 public void onClick(View v)
			 {
				 stopPlaying();	
				 
				 monMessage.setText("you clicked on menu");
				 nomPackageALancer = "com.nortevik.english_menu";
				 
				 // If the menu app is not installed, the message is shown and loadApplis opens a
				 // web page instead.
				 if (doesPackageExist(nomPackageALancer) == true)
				 {
					 // launch Appli EnglishMenu
					 Intent launchIntent = getPackageManager().getLaunchIntentForPackage(nomPackageALancer);					
					 startActivity(launchIntent);
				 }
				 
				 else
				 {
					 monMessage.setText("you clicked on menu");
					 monMessage.append("\nbut the app English menu is not installed on your device");
					 // Opens the lessons page through an ACTION_VIEW intent. loadApplis calls
					 // stopPlaying again, which does nothing because the click has already
					 // released the player.
					 loadApplis();					
				 }
			 }
		 };
		 
		 boutonGenerique.setOnClickListener(monEcouteur);
	}
	
	
	 /**
	 * 		Toutes les méthode concernées par le chargement d'une appli d'après son nom
	 * 		passé en paramètre
 	*/
	public boolean doesPackageExist(String targetPackage)
	{		
		// Stays false when the list is empty or no entry matches.
		boolean swReturn = false;
		
		PackageManager pm = getPackageManager();
		
		// Fetches every installed application visible to this app, with no extra flags. The list
		// is scanned in order and the scan stops at the first exact match of the package name.
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
	
        for (ApplicationInfo packageInfo : packages)
        {
            if (packageInfo.packageName.equals(targetPackage))
            {
                swReturn = true;
                break;
            }
        }
		return swReturn;
	}
	 
	public void loadApplis()
	{
		stopPlaying();
		
		Uri uri = Uri.parse("http://www.lessons.example/english/mobile/index.html");   
		// ACTION_VIEW on an http URI hands the page to whatever app handles web links, usually a
		// browser.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		startActivity(intent);
		
	}
	
	 
}
