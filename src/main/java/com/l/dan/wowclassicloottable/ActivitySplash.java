package com.l.dan.wowclassicloottable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * {@link android.app.Activity} for the Launch Splash. It registers and updates the
 * loot table database, and then launches the {@link ActivityMain} as soon as possible.
 */
public class ActivitySplash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //Perform necessary tasks
        DBCommands.RegisterDatabase(getApplicationContext());
        DBCommands.UpdateDatabase();

        //Launch Main Activity
        LaunchActivityMain();
    }

    private void LaunchActivityMain()
    {
        startActivity(new Intent(this, ActivityMain.class));
        // Finishing the splash removes it from the back stack, so pressing back from the main
        // activity does not return here.
        finish();
    }
}
