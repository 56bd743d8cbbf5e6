/*
 * Keeps one static loot table database helper and turns its tables into Item objects.
 * RegisterDatabase must run before UpdateDatabase or GetItems, since both use the static field it
 * sets. GetItems walks the item table in id order. For each row it runs further queries for stats,
 * effects, classes, requirements, flavour text and the item's set. Those go through GetStrings and
 * GetIdNames, which return one string or one id-name pair per result row.
 */
package com.l.dan.wowclassicloottable;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.l.dan.wowclassicloottable.WoWClassicLootTableData.IdName;
import com.l.dan.wowclassicloottable.WoWClassicLootTableData.Item;
import com.l.dan.wowclassicloottable.WoWClassicLootTableData.Stat;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loot table database and reads the items from it.
 */
public class DBCommands {

    /**
     * Null until RegisterDatabase runs; every static method here shares it.
     */
    private static WoWClassicLootTableDB database;

    public static void RegisterDatabase(Context context){
        database = new WoWClassicLootTableDB(context);
    }

    /**
     * Opening the database makes SQLiteAssetHelper copy the bundled one on first run, and replace
     * an installed copy of a lower version.
     */
    public static void UpdateDatabase(){
        database.getReadableDatabase();
    }

    /**
     * Runs one query per child table for each item, plus three set queries for set members, so
     * cost grows with the item count. Each call returns a new list.
     */
    public static List<Item> GetItems(){
        SQLiteDatabase db = database.getReadableDatabase();
        List<Item> items = new ArrayList<>();
        // The column order here fixes the cursor indexes 0 to 16 used below. Adding or moving a
        // column means renumbering those reads.
        Cursor cursor = db.rawQuery("SELECT id, name, quality_colour, image, bind_id, is_unique, slot, armor, damage_type, min_damage, max_damage, speed, dps, durability, level, drop_chance, set_id FROM item ORDER BY id", null);
        while(cursor.moveToNext()){
            // The id is kept as a one-element string array because rawQuery takes its bind
            // arguments as strings. The same array is reused by all the child queries below.
            String[] id = {cursor.getString(0)};
            Item item = new Item();
            item.name = cursor.getString(1);
            item.qualityColour = cursor.getInt(2);
            item.image = cursor.getString(3);
            item.bindID = cursor.getInt(4);
            // Stored as an integer; any non-zero value counts as unique.
            item.unique = cursor.getInt(5) != 0;
            item.slot = cursor.getString(6);
            item.armor = cursor.getString(7);
            // A null damage_type column leaves damageType null, which the item card treats as no
            // weapon.
            item.weapon.damageType = cursor.getString(8);
            item.weapon.minDamage = cursor.getDouble(9);
            item.weapon.maxDamage = cursor.getDouble(10);
            item.weapon.speed = cursor.getDouble(11);
            item.weapon.dps = cursor.getDouble(12);
            item.durability = cursor.getInt(13);
            item.level = cursor.getInt(14);
            item.dropChance = cursor.getDouble(15);

            Cursor stats = db.rawQuery("SELECT name, quantity, secondary_quantity FROM item_stat WHERE item_id = ?", id);
            while(stats.moveToNext()){
                item.stats.add(new Stat(stats.getString(0), stats.getInt(1), stats.getInt(2)));
            }
            stats.close();
            item.effects = GetIdNames(db, "SELECT effect_id, name FROM item_effect WHERE item_id = ?", id);
            item.classes = GetStrings(db, "SELECT name FROM item_class WHERE item_id = ?", id);
            item.requires = GetStrings(db, "SELECT name FROM item_requires WHERE item_id = ?", id);
            item.flavorText = GetStrings(db, "SELECT text FROM item_flavor WHERE item_id = ?", id);

            // an item of no set keeps a set with a null name
            if(!cursor.isNull(16)){
                String[] setId = {cursor.getString(16)};
                // Needs a matching item_set row: with no row, get(0) throws.
                item.set.name = GetStrings(db, "SELECT name FROM item_set WHERE id = ?", setId).get(0);
                // Lists every item sharing this set id, this one included, in id order. itemCount
                // is taken from this list, so it counts only the items actually present in the
                // table.
                item.set.itemNames = GetStrings(db, "SELECT name FROM item WHERE set_id = ? ORDER BY id", setId);
                item.set.itemCount = item.set.itemNames.size();
                // pieces lands in IdName.id, so bonuses come out ordered by the piece count
                // needed, for example a 2-piece bonus before a 4-piece one.
                item.set.bonuses = GetIdNames(db, "SELECT pieces, name FROM item_set_bonus WHERE set_id = ? ORDER BY pieces", setId);
            }
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /**
     * Collects the first column of every result row; returns an empty list when nothing matches.
     */
    private static List<String> GetStrings(SQLiteDatabase db, String sql, String[] args){
        List<String> strings = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        while(cursor.moveToNext()){
            strings.add(cursor.getString(0));
        }
        cursor.close();
        return strings;
    }

    /**
     * Expects an integer first column and a text second column, as both callers select.
     */
    private static List<IdName> GetIdNames(SQLiteDatabase db, String sql, String[] args){
        List<IdName> idNames = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        while(cursor.moveToNext()){
            idNames.add(new IdName(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return idNames;
    }
}
