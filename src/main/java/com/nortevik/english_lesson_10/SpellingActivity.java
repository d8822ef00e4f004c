package com.nortevik.english_lesson_10;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The spelling screen that goToSpelling opens from the other screens.
 */
public class SpellingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spelling);
    }

    public void goToText(View view) {
        finish();
    }
}
