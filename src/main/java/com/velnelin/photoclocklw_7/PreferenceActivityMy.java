/*
 * A settings screen built from the preferences XML, where six entries act as links. Each link
 * opens a dedicated editor activity instead of editing a value in place. The live wallpaper entry
 * is dropped on devices without that feature, using the flag ApplicationMy sets at startup. The
 * action bar Up button closes the screen.
 */
package com.velnelin.photoclocklw_7;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;

public class PreferenceActivityMy extends PreferenceActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        // Returning false lets the preference's default click handling still run after the editor
        // is started; the same holds for each link below.
        findPreference("align_size").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getApplicationContext(), SetAlignSize.class);
                startActivity(intent);
                return false;
            }
        });

        findPreference("colors").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getApplicationContext(), SetColor.class);
                startActivity(intent);
                return false;
            }
        });

        findPreference("show").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getApplicationContext(), SetShow.class);
                startActivity(intent);
                return false;
            }
        });

        findPreference("time_to_speech").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getApplicationContext(), SetTimeToSpeech.class);
                startActivity(intent);
                return false;
            }
        });

        findPreference("image").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getApplicationContext(), SetImageDial.class);
                startActivity(intent);
                return false;
            }
        });

        findPreference("background_image").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getApplicationContext(), SetImageBack.class);
                startActivity(intent);
                return false;
            }
        });

        // The entry is removed from the top-level screen so it is not offered on devices that
        // cannot use it.
        if(!ApplicationMy.hasLiveWallpaper)
        {
            Preference preference = findPreference("live_wallpaper");
            getPreferenceScreen().removePreference(preference);
        }

        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated here, so the action bar offers only the Up button.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up closes this screen and goes back to whichever activity opened it.
                finish();
                return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
