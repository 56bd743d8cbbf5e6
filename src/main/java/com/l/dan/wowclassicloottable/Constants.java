/*
 * Every member is a public static final value with no behaviour, grouped as integer codes, many
 * string preference keys each followed by a DEFAULT_ value of matching type, display labels,
 * per-orientation grid column counts and store product IDs; several defaults are defined in terms
 * of other constants, so changing a base value moves its dependants too.
 */
package com.l.dan.wowclassicloottable;

/**
 * Class containing various constants of this application, which can be accessed
 * by other classes in the application, in order to keep various values consistent
 * across the application.
 */
public class Constants {
    //Apply to search fragment
    public static final int SEARCH_TABLE_SLOT = 1,
            SEARCH_TABLE_ARMOR = 2,
            SEARCH_TABLE_CLASS = 3,
            SEARCH_TABLE_STAT = 4,
            SEARCH_TABLE_EFFECT = 5,
            SEARCH_TABLE_QUALITY = 6,
            SEARCH_TABLE_BIND = 7,
            SEARCH_TABLE_CATEGORY1_SOURCE = 8,
            SEARCH_TABLE_CATEGORY2_INSTANCE = 9,
            SEARCH_TABLE_CUSTOM = 10,
            SEARCH_TABLE_ORDERBY1 = 11,
            SEARCH_TABLE_ORDERBY2 = 12,
            SEARCH_TABLE_LEVEL = 13;
    /**
     * Key text ends in an underscore, unlike the other preference keys, and its default is a
     * boolean.
     */
    public static final String PREF_SEARCH_TABLE_MAIN = "cbmain_";
    public static final boolean DEFAULT_SEARCH_TABLE_MAIN = false;

    //Apply to categories dialog
    public static final String ITEM_SLOT_CONTAINER_HIDE = "Container", ITEM_SLOT_MOUNT_HIDE = "Mount";
    /**
     * These labels are full phrases, so any text compared with them must match exactly, including
     * case.
     */
    public static final String ITEM_BIND_EQUIP_STRING = "Binds when equipped",
            ITEM_BIND_PICKUP_STRING = "Binds when picked up";
    /**
     * Bind codes start at 1, while the effect codes below start at 0, so the two ranges overlap on
     * 1 to 3 and cannot be told apart by value alone.
     */
    public static final int ITEM_BIND_NONE = 1,
            ITEM_BIND_EQUIP = 2,
            ITEM_BIND_PICKUP = 3;
    public static final int ITEM_EFFECT_NOEFFECT = 0,
            ITEM_EFFECT_CHANCEONHIT = 1,
            ITEM_EFFECT_EQUIP = 2,
            ITEM_EFFECT_USE = 3,
            ITEM_EFFECT_RANDOMBONUSES = 4;
    public static final String ITEM_ARMOR_OTHER_STRING = "Other";
    public static final String ITEM_STAT_ARMOR_NOPLUS = "Armor",
            ITEM_STAT_BLOCK_NOPLUS="Block",
            ITEM_STAT_SLOTBAG_NOPLUS = "Slot Bag";
    /**
     * Quality, name and level each get an ascending and a descending code, always the descending
     * one being one higher, for example SEARCH_ORDER_NAME_ASC 6 and SEARCH_ORDER_NAME_DESC 7.
     */
    public static final int SEARCH_ORDER_SLOT = 1,
            SEARCH_ORDER_ARMOR = 2,
            SEARCH_ORDER_QUALITY_ASC = 3,
            SEARCH_ORDER_QUALITY_DESC = 4,
            SEARCH_ORDER_BIND = 5,
            SEARCH_ORDER_NAME_ASC = 6,
            SEARCH_ORDER_NAME_DESC = 7,
            SEARCH_ORDER_LEVEL_ASC = 8,
            SEARCH_ORDER_LEVEL_DESC = 9;


    public static final String PREF_CATEGORY_TYPE_ITEM = "p_ct_i";
    public static final String PREF_CATEGORY_TYPE_OTHER = "p_ct_o";
    /**
     * Stored as a signed int; it is the base for both last-selected colour defaults further down.
     */
    public static final int CATEGORY_DEFAULT_COLOUR = -12566464;

    /**
     * Each pair gives column counts for portrait and landscape; landscape is never lower, for
     * example category grids go from 2 to 4 and colour grids from 3 to 5.
     */
    public static final int GVCATEGORY_COL_PORTRAIT = 2,
            GVCATEGORY_COL_LANDSCAPE = 4;
    public static final int GVSEARCH_COL_PORTRAIT = 1,
            GVSEARCH_COL_LANDSCAPE = 2;
    public static final int GVITEM_COL_PORTRAIT = 1,
            GVITEM_COL_LANDSCAPE = 2;
    public static final int GVCUSTOM_COL_PORTRAIT = 1,
            GVCUSTOM_COL_LANDSCAPE = 1;
    public static final int GVCOLOUR_COL_PORTRAIT = 3,
            GVCOLOUR_COL_LANDSCAPE = 5;


    public static final String PREF_ITEM_SEEKBAR_SEARCHLIMIT = "p_sb_sl";
    /**
     * Default search limit on the seekbar is 250, which differs from DEFAULT_SEARCH_DATA_LIMIT of
     * 200 below.
     */
    public static final int DEFAULT_ITEM_SEEKBAR_SEARCHLIMIT = 250;
    public static final String PREF_ITEM_SEEKBAR_VISIBILITY = "p_sb_v";
    public static final int DEFAULT_ITEM_SEEKBAR_VISIBILITY = 2;
    public static final String PREF_CUSTOM_ADD = "p_c_add";
    public static final String PREF_CUSTOM_ADD_ITEMID = "p_c_add_i";
    public static final String PREF_CUSTOM_ADD_CUSTOMID = "p_c_add_c";
    public static final String PREF_LAST_SELECTED_CATEGORY2_COLOUR = "ls_c2_col";
    /**
     * Derived from CATEGORY_DEFAULT_COLOUR, so both last-selected colour defaults follow it if it
     * changes.
     */
    public static final int DEFAULT_LAST_SELECTED_CATEGORY2_COLOUR = CATEGORY_DEFAULT_COLOUR;
    public static final String PREF_LAST_SELECTED_CATEGORY3_COLOUR = "ls_c3_col";
    public static final int DEFAULT_LAST_SELECTED_CATEGORY3_COLOUR = CATEGORY_DEFAULT_COLOUR;
    public static final String PREF_LAST_SELECTED_CATEGORY2ID = "ls_c2";
    public static final int DEFAULT_LAST_SELECTED_CATEGORY2ID = 1;
    public static final String PREF_LAST_SELECTED_CATEGORY3ID = "ls_c3";
    public static final int DEFAULT_LAST_SELECTED_CATEGORY3ID = 1;

    public static final int DEFAULT_SEARCH_DATA_LIMIT = 200;
    /**
     * Empty-string defaults mean no filter text is stored until the user enters some.
     */
    public static final String DEFAULT_SEARCH_DATA_NAMEFILTER = "";
    public static final String DEFAULT_SEARCH_DATA_EFFECTFILTER = "";
    public static final String PREF_SEARCH_DATA_LIMIT = "sd_lim";
    public static final String PREF_SEARCH_DATA_NAMEFILTER = "sd_nfil";
    public static final String PREF_SEARCH_DATA_EFFECTFILTER = "sd_efil";

    public static final int DOUBLE_PANE_DP_THRESHOLD = 600;
    /**
     * Category types run 0 to 2, and the default below is the preset type, 0.
     */
    public static final int CATEGORY_TYPE_PRESET = 0,
                            CATEGORY_TYPE_SEARCH = 1,
                            CATEGORY_TYPE_CUSTOM = 2;
    public static final int DEFAULT_CATEGORY_TYPE = CATEGORY_TYPE_PRESET;

    /**
     * Favourites use custom list ID 0.
     */
    public static final int CUSTOM_FAVOURITES_ID = 0;
    public static final int DRAWER_ITEM_ABOUT = 1,
            DRAWER_ITEM_REMOVE_ADS = 2,
            DRAWER_ITEM_RATE_APP = 3,
            DRAWER_ITEM_SHARE = 4,
            DRAWER_ITEM_MORE = 5,
            DRAWER_ITEM_UNLOCK_CUSTOM_LISTS = 6,
            DRAWER_ITEM_MANAGE_CUSTOM_LISTS = 7,
            DRAWER_ITEM_CLEAR_FAVOURITES = 8,
            DRAWER_ITEM_SUGGESTIONS = 9,
            DRAWER_ITEM_UNLOCK_FULL_VERSION = 10;
    public static final String REMOVE_ADS_PRODUCT_ID = "remove_ads";
    public static final String UNLOCK_CUSTOM_LISTS_PRODUCT_ID = "unlock_customlists";
    public static final String UNLOCK_FULL_VERSION_PRODUCT_ID = "unlock_full";
    /**
     * Holds 900 while DOUBLE_PANE_DP_THRESHOLD holds 600; they are separate constants, so each
     * caller gets whichever one it names.
     */
    public static final int doublePaneDPThreshold = 900;

    //Activity Result Codes
    public static final int CUSTOM_ACTIVITY_REQUEST_CODE = 56;



}
