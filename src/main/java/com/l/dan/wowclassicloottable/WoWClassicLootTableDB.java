package com.l.dan.wowclassicloottable;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class WoWClassicLootTableDB extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "wowclassicloottable.db";
    /**
     * Raise this when the bundled asset database changes, so SQLiteAssetHelper runs its upgrade
     * handling.
     */
    private static final int DATABASE_VERSION = 6;

    public WoWClassicLootTableDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // an installed copy below DATABASE_VERSION is replaced by the bundled one
        setForcedUpgrade();

    }
}
