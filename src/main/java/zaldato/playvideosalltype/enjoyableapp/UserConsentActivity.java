/*
 * Gates the app behind a one-time privacy consent screen. A "firstTime" flag in the "First"
 * preferences file decides whether to show the screen or forward straight to SplashAppActivity.
 * The checkbox only restyles the button. The button's click handler checks the box, saves the flag
 * and continues; two views open ActivityPolicy.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class UserConsentActivity extends Activity {


    CheckBox checkBox;

    private boolean isAgreed = false;

    TextView agreed;

    private SharedPreferences sharedPref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = getSharedPreferences("First",Context.MODE_PRIVATE);
        // The default of true means a fresh install, which has no stored key, shows the consent
        // screen. finish() only schedules closing, so the rest of onCreate still runs before the
        // activity goes away.
        if(!sharedPref.getBoolean("firstTime",true)){
            startActivity(new Intent(this,SplashAppActivity.class));
            finish();
        }
        setContentView(R.layout.activity_user_consent);

        final Button button = findViewById(R.id.button);
        checkBox = findViewById(R.id.checkBox);
        // Only the button's look changes here; the button stays clickable either way, and its
        // click handler checks the box again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    button.setBackground(getResources().getDrawable(R.drawable.custom_backgound_button_filled));
                    button.setTextColor(getResources().getColor(R.color.colorWhite));
                }
                else {
                    button.setBackground(getResources().getDrawable(R.drawable.custom_backgound_button_simple));
                    button.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });



        RelativeLayout link = findViewById(R.id.link);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP reuses an ActivityPolicy already in the task instead of stacking
                // another copy.
                Intent i = new Intent(getApplicationContext(), ActivityPolicy.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        TextView privacy = findViewById(R.id.text2);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same destination as the link above, so tapping either view opens the policy.
                Intent i = new Intent(getApplicationContext(), ActivityPolicy.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkBox.isChecked()){
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("firstTime",false);
                    // apply() writes asynchronously; on the next launch the check in onCreate
                    // reads false and skips this screen.
                    editor.apply();
                    startActivity(new Intent(UserConsentActivity.this,SplashAppActivity.class));
                    finish();
                }
                else {
                    // Without consent, the user stays on this screen and only sees the toast.
                    Toast.makeText(getApplicationContext(), "you have to accept privacy policies first !", Toast.LENGTH_SHORT).show();
                }
            }
        });



    }
}
