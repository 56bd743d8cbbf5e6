/*
 * Covers the splash screen's database work in two cases. Launching the splash must leave the
 * copied database file, start ActivityMain and finish the splash. Opening a lower-version database
 * must replace it with the bundled one.
 */
package com.l.dan.wowclassicloottable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    @Test
    public void LaunchCopiesDatabaseStartsMainAndFinishes() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();

        // The file name must match the name the helper installs under, or this check fails even
        // when the copy worked.
        assertTrue(splash.getDatabasePath("wowclassicloottable.db").exists());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void UpdateDatabaseReplacesLowerVersion() {
        Context context = RuntimeEnvironment.getApplication();
        File path = context.getDatabasePath("wowclassicloottable.db");
        path.getParentFile().mkdirs();
        // Fakes an earlier install: a one-table database holding one item and marked version 5,
        // which must be below the bundled version for the replacement to happen.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE item(id INTEGER PRIMARY KEY, name TEXT)");
        old.execSQL("INSERT INTO item VALUES(1, 'Old Item')");
        old.setVersion(5);
        old.close();

        // Registers a fresh helper so that UpdateDatabase opens the old file and replaces it.
        DBCommands.RegisterDatabase(context);
        DBCommands.UpdateDatabase();

        // The old row would read Old Item, so the bundled first item proves the file was replaced.
        assertEquals("Emberfang Cleaver", DBCommands.GetItems().get(0).name);
    }
}
