/*
 * Offers two buttons. Rate opens the app's store page through a view intent, records in
 * SettingsPreferences that the user rated, and closes. The other button closes, and when
 * EXITFROMAPP was passed it also ends MainActivity through the static Finish.
 */
package com.Selvinor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import utils.SettingsPreferences;

/**
 * Asks for a rating. With EXITFROMAPP true (Back on the start screen) the other button reads
 * "Exit" and also closes MainActivity.
 */
public class RateUsDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);

        // A missing extra defaults to false, so callers that pass nothing get the ordinary label
        // and no app exit.
        final boolean exitFromApp = getIntent().getBooleanExtra("EXITFROMAPP", false);
        Button btnRate = findViewById(R.id.btn_rate);
        Button btnLater = findViewById(R.id.btn_later);
        if (exitFromApp)
            btnLater.setText(R.string.exit);

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                // The flag is stored as soon as the store page is launched, whether or not a
                // rating is ever made there.
                new SettingsPreferences(RateUsDialog.this).setRateUs(true);
                finish();
            }
        });
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only schedules the close, so the Finish call after it still runs in this
                // click.
                finish();
                if (exitFromApp)
                    MainActivity.Finish();
            }
        });
    }
}
