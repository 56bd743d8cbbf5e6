/*
 * Plain mutable holders for loot table rows, filled field by field by DBCommands.GetItems and read
 * by the item card. Each Item owns one Weapon and one ItemSet, created with it, and lists that
 * start empty. Readers therefore test fields such as damageType or the set name for null, rather
 * than testing the objects themselves. IdName serves both for effects, where its id picks the
 * card's prefix, and for set bonuses, where its id is the piece count. Category pairs an id with a
 * name and a colour.
 */
package com.l.dan.wowclassicloottable;

import java.util.ArrayList;
import java.util.List;

/**
 * Data types of the loot table, as read from the database and shown on the item cards.
 */
public class WoWClassicLootTableData {

    public static class Category {
        public int id;
        public String name;
        /**
         * An ARGB colour int, as in the 0xFF404040 given to the custom and search categories.
         */
        public int colour;

        public Category(int id, String name, int colour){
            this.id = id;
            this.name = name;
            this.colour = colour;
        }
    }

    public static class IdName {
        public int id;
        public String name;

        public IdName(int id, String name){
            this.id = id;
            this.name = name;
        }
    }

    public static class Stat {
        public String name;
        public int quantity;
        // above 0 it makes the stat a range, quantity - secondaryQuantity
        public int secondaryQuantity;

        public Stat(String name, int quantity, int secondaryQuantity){
            this.name = name;
            this.quantity = quantity;
            this.secondaryQuantity = secondaryQuantity;
        }
    }

    /**
     * A null damageType means the item is no weapon.
     */
    public static class Weapon {
        public String damageType;
        public double minDamage, maxDamage, speed, dps;
    }

    /**
     * A null name means the item belongs to no set.
     */
    public static class ItemSet {
        public String name;
        /**
         * Set by GetItems from the size of itemNames; it appears as the total in set headings such
         * as (0/2).
         */
        public int itemCount;
        public List<String> itemNames = new ArrayList<>();
        // id is the number of pieces, name the bonus
        public List<IdName> bonuses = new ArrayList<>();
    }

    /**
     * The weapon, the set and the lists are never null, as the item card requires.
     */
    public static class Item {
        public String name, image, slot, armor;
        /**
         * qualityColour becomes the text colour of the name. Per the card tests, bindID 1 shows no
         * bind line, 2 shows the equip text and 3 the pickup text.
         */
        public int qualityColour, bindID, durability, level;
        public boolean unique;
        // negative values stand for other sources, see the item card
        public double dropChance;
        public Weapon weapon = new Weapon();
        public ItemSet set = new ItemSet();
        public List<Stat> stats = new ArrayList<>();
        public List<String> classes = new ArrayList<>();
        public List<String> requires = new ArrayList<>();
        public List<IdName> effects = new ArrayList<>();
        public List<String> flavorText = new ArrayList<>();
    }
}
