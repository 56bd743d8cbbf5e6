/*
 * Exercises MyApplication's static helpers through their visible results. These cover item cards
 * inflated from item_card and filled by PopulateItemLayout, and shared preference getters and
 * setters. They also cover outside links, seen as started intents or toasts, heading text spans,
 * the special categories, grid column counts and the custom lists unlock. NewItem builds a base
 * weapon item that each test alters, and Card inflates and fills a fresh card. Text and ChildText
 * read back text views; Text is also used by ActivityMainTest.
 */
package com.l.dan.wowclassicloottable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.l.dan.wowclassicloottable.WoWClassicLootTableData.Category;
import com.l.dan.wowclassicloottable.WoWClassicLootTableData.IdName;
import com.l.dan.wowclassicloottable.WoWClassicLootTableData.Item;
import com.l.dan.wowclassicloottable.WoWClassicLootTableData.Stat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * The test application; its preferences, started intents and toasts persist within one test,
     * and each test starts from a fresh application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // Item card

    @Test
    public void CardShowsNameBindAndUnique() {
        Item item = NewItem();
        // bindID 1 hides the bind line, while bindID 2 and 3 give the equip and pickup texts
        // checked below.
        item.bindID = 1;
        item.unique = true;
        View card = Card(item, false, false);
        assertEquals("Test Blade", Text(card, R.id.txtName));
        // The name is drawn in qualityColour, here the MAGENTA set by NewItem.
        assertEquals(Color.MAGENTA, ((TextView) card.findViewById(R.id.txtName)).getCurrentTextColor());
        assertEquals(View.GONE, card.findViewById(R.id.txtBind).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.txtUnique).getVisibility());

        item.bindID = 2;
        assertEquals("Binds when equipped", Text(Card(item, false, false), R.id.txtBind));
        item.bindID = 3;
        assertEquals("Binds when picked up", Text(Card(item, false, false), R.id.txtBind));
    }

    @Test
    public void CardHidesSlotAndArmorForMountContainerAndOther() {
        Item item = NewItem();
        View card = Card(item, false, false);
        assertEquals("One-Hand", Text(card, R.id.txtSlot));
        assertEquals("Sword", Text(card, R.id.txtArmor));

        // Mount and Container as slot, or Other as armour type, hide those lines entirely rather
        // than printing the words.
        item.slot = "Mount";
        item.armor = "Other";
        card = Card(item, false, false);
        assertEquals(View.GONE, card.findViewById(R.id.txtSlot).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.txtArmor).getVisibility());
        item.slot = "Container";
        assertEquals(View.GONE, Card(item, false, false).findViewById(R.id.txtSlot).getVisibility());
    }

    @Test
    public void CardShowsWeaponOnlyForWeapons() {
        Item item = NewItem();
        View card = Card(item, false, false);
        // Damage reads min - max followed by the type: 7 shows as a whole number and 14.5 with one
        // decimal. Speed always has two decimals, and dps has one decimal inside parentheses.
        assertEquals("7 - 14.5 Shadow Damage", Text(card, R.id.txtDamage));
        assertEquals("Speed 2.60", Text(card, R.id.txtSpeed));
        assertEquals("(4.1 damage per second)", Text(card, R.id.txtDps));

        // A null damage type hides both the weapon layout and the separate speed line.
        item.weapon.damageType = null;
        card = Card(item, false, false);
        assertEquals(View.GONE, card.findViewById(R.id.layoutWeapon).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.txtSpeed).getVisibility());
    }

    @Test
    public void CardStatLinesTakePlusSignExceptArmorBlockAndSlotBag() {
        Item item = NewItem();
        item.stats.add(new Stat("Stamina", 8, 0));
        // A secondaryQuantity above 0 turns the line into the range 5 - 10, with the plus sign
        // before the first number only.
        item.stats.add(new Stat("Spell Damage", 5, 10));
        // Armor, Block and Slot Bag lines carry no plus sign; each stat adds one child line in
        // list order.
        item.stats.add(new Stat("Armor", 65, 0));
        item.stats.add(new Stat("Block", 9, 0));
        item.stats.add(new Stat("Slot Bag", 12, 0));
        LinearLayout layoutStat = Card(item, false, false).findViewById(R.id.layoutStat);
        assertEquals("+8 Stamina", ChildText(layoutStat, 0));
        assertEquals("+5 - 10 Spell Damage", ChildText(layoutStat, 1));
        assertEquals("65 Armor", ChildText(layoutStat, 2));
        assertEquals("9 Block", ChildText(layoutStat, 3));
        assertEquals("12 Slot Bag", ChildText(layoutStat, 4));
    }

    @Test
    public void CardDropChanceAndSourceCodes() {
        Item item = NewItem();
        // 12.34 is rounded to one decimal, giving 12.3%, and any positive chance under 0.1 reads <
        // 0.1%.
        item.dropChance = 12.34;
        assertEquals("Drop 12.3%", Text(Card(item, false, false), R.id.txtDropChance));
        item.dropChance = 0.05;
        assertEquals("Drop < 0.1%", Text(Card(item, false, false), R.id.txtDropChance));
        String[] sources = {"Quest", "Vendor", "Profession", "Turn-In", "Other"};
        for(int i = 0; i < sources.length; i++){
            // Negative chances are source codes: -10 to -14 map in order to Quest, Vendor,
            // Profession, Turn-In and Other, and -15 hides the line.
            item.dropChance = -10 - i;
            assertEquals(sources[i], Text(Card(item, false, false), R.id.txtDropChance));
        }
        item.dropChance = -15;
        assertEquals(View.GONE, Card(item, false, false).findViewById(R.id.txtDropChance).getVisibility());
    }

    @Test
    public void CardEffectPrefixes() {
        Item item = NewItem();
        // Effect ids 1, 2 and 3 give the Chance on hit, Equip and Use prefixes; id 4 adds no
        // prefix and shows the name alone.
        item.effects.add(new IdName(1, "Burns."));
        item.effects.add(new IdName(2, "Glows."));
        item.effects.add(new IdName(3, "Heals."));
        item.effects.add(new IdName(4, "of the Bear"));
        LinearLayout layoutEffect = Card(item, false, false).findViewById(R.id.layoutEffect);
        assertEquals("Chance on hit: Burns.", ChildText(layoutEffect, 0));
        assertEquals("Equip: Glows.", ChildText(layoutEffect, 1));
        assertEquals("Use: Heals.", ChildText(layoutEffect, 2));
        assertEquals("of the Bear", ChildText(layoutEffect, 3));
    }

    @Test
    public void CardSetAndWhatHideSetAndHideExpansionHide() {
        Item item = NewItem();
        item.set.name = "Test Set";
        item.set.itemCount = 2;
        item.set.itemNames.add("Test Blade");
        item.set.itemNames.add("Test Dagger");
        item.set.bonuses.add(new IdName(2, "Glows brighter."));
        item.flavorText.add("Sharp.");
        item.requires.add("Swords");
        item.durability = 40;
        View card = Card(item, false, false);
        // The set heading shows the set name with (0/itemCount). Member names and (pieces) Set:
        // bonuses follow as child lines in list order.
        assertEquals("Test Set (0/2)", Text(card, R.id.txtSetName));
        assertEquals("Test Dagger", ChildText(card.findViewById(R.id.layoutSetItem), 1));
        assertEquals("(2) Set: Glows brighter.", ChildText(card.findViewById(R.id.layoutSetBonus), 0));
        assertEquals("Requires Swords", Text(card, R.id.txtRequires));
        // Durability shows the same value twice, as current / maximum.
        assertEquals("Durability 40 / 40", Text(card, R.id.txtDurability));

        // hideSet removes only the set block; the weapon block stays visible.
        card = Card(item, true, false);
        assertEquals(View.GONE, card.findViewById(R.id.layoutSet).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.layoutWeapon).getVisibility());

        // hideExpansion hides every detail block, including the set, and leaves no flavour lines,
        // while the name still shows.
        card = Card(item, false, true);
        int[] hidden = {R.id.layoutSet, R.id.layoutWeapon, R.id.txtSpeed, R.id.layoutStat, R.id.txtDurability,
                R.id.txtDropChance, R.id.txtRequires, R.id.layoutEffect};
        for(int id: hidden){
            assertEquals(View.GONE, card.findViewById(id).getVisibility());
        }
        // Flavour text is checked by child count, so hiding it means adding no lines.
        assertEquals(0, ((LinearLayout) card.findViewById(R.id.layoutFlavor)).getChildCount());
        assertEquals(View.VISIBLE, card.findViewById(R.id.txtName).getVisibility());
    }

    @Test
    public void CardFillsTheViewsItHas() {
        // A bare view holding only txtName must still be filled, so PopulateItemLayout has to
        // tolerate every other id being absent.
        TextView txtName = new TextView(context);
        txtName.setId(R.id.txtName);
        FrameLayout view = new FrameLayout(context);
        view.addView(txtName);
        MyApplication.PopulateItemLayout(view, NewItem(), false, false, context);
        assertEquals("Test Blade", txtName.getText().toString());
    }

    // Settings

    @Test
    public void PrefsKeepValuesAndGiveDefaults() {
        // Keys never written return the default passed in.
        assertTrue(MyApplication.GetBooleanPref("b", true, context));
        assertEquals(3, MyApplication.GetIntPref("i", 3, context));
        assertEquals("d", MyApplication.GetStringPref("s", "d", context));
        MyApplication.PutBooleanPref("b", false, context);
        MyApplication.PutIntPref("i", 7, context);
        MyApplication.PutStringPref("s", "v", context);
        assertFalse(MyApplication.GetBooleanPref("b", true, context));
        assertEquals(7, MyApplication.GetIntPref("i", 3, context));
        assertEquals("v", MyApplication.GetStringPref("s", "d", context));
    }

    @Test
    public void SearchTableMainAndTermKeysStayApart() {
        // Main key 37 and term key 3, 7 must not share storage, even though both carry the digits
        // 3 and 7.
        assertFalse(MyApplication.getSearchTableMainPref(37, context));
        MyApplication.setSearchTableMainPref(37, true, context);
        assertTrue(MyApplication.getSearchTableMainPref(37, context));
        assertFalse(MyApplication.getSearchTableTermPref(3, 7, context));
        MyApplication.setSearchTableTermPref(3, 7, true, context);
        // Clearing main 37 after setting term 3, 7 must leave the term set, which shows their keys
        // differ.
        MyApplication.setSearchTableMainPref(37, false, context);
        assertTrue(MyApplication.getSearchTableTermPref(3, 7, context));
        // Term flags live in the default shared preferences under cbmain_<main>_<term>.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("cbmain_3_7", false));
    }

    // Outside links

    @Test
    public void OpenWebPageStartsAResolvedPageElseToastsAndIgnoresEmpty() throws Exception {
        // An empty URL starts nothing and shows no toast.
        MyApplication.OpenWebPage("", context);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // When no app resolves the URL, nothing starts and the can't-find-app toast shows instead.
        MyApplication.OpenWebPage("https://example.org/", context);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(context.getString(R.string.openWebPage_cant_find_app), ShadowToast.getTextOfLatestToast());

        AddBrowser();
        MyApplication.OpenWebPage("https://example.org/", context);
        assertEquals("https://example.org/", NextStarted().getDataString());
    }

    @Test
    public void StoreLinksFallBackToWebPage() throws Exception {
        // Activity resolution is unchecked by default in the test environment, so the market
        // intent counts as started as is.
        MyApplication.OpenRateApp(context);
        assertEquals("market://details?id=" + context.getPackageName(), NextStarted().getDataString());
        MyApplication.OpenDeveloperPage(context);
        assertTrue(NextStarted().getDataString().startsWith("market://collection/"));

        // without a store app only the web pages resolve
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AddBrowser();
        MyApplication.OpenRateApp(context);
        // With resolution checked, the market intent finds no app, so the rate link falls back to
        // the store's web page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), NextStarted().getDataString());
        MyApplication.OpenDeveloperPage(context);
        assertTrue(NextStarted().getDataString().startsWith("https://play.google.com/store/apps/collection/"));
    }

    @Test
    public void ShareAppSharesPlainText() {
        // The app shares itself through a plain-text send intent whose subject is the app name,
        // which the body also contains.
        MyApplication.ShareApp(context);
        Intent intent = NextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("Loot Table", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("Loot Table"));
    }

    // Text colour, heading and categories

    @Test
    public void TextColourIsBlackOnBrightAndWhiteOnDark() {
        // A brighter grey background takes black text and a darker one takes white.
        assertEquals(Color.BLACK, MyApplication.getTextColorForBackgroundColor(0xFFC0C0C0));
        assertEquals(Color.WHITE, MyApplication.getTextColorForBackgroundColor(0xFF808080));
    }

    @Test
    public void HeadingWithAndWithoutSubheading() {
        // An empty subheading yields just the main text, sized at the heading dimension.
        Spanned heading = (Spanned) MyApplication.getHeadingTextViewText("Main", "", context.getResources());
        assertEquals("Main", heading.toString());
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.heading_text_size),
                heading.getSpans(0, 4, AbsoluteSizeSpan.class)[0].getSize());

        // A subheading goes first on its own line, with the subheading size and the item border
        // colour. Spans 0 to 3 cover exactly Sub.
        heading = (Spanned) MyApplication.getHeadingTextViewText("Main", "Sub", context.getResources());
        assertEquals("Sub\nMain", heading.toString());
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.subheading_text_size),
                heading.getSpans(0, 3, AbsoluteSizeSpan.class)[0].getSize());
        assertEquals(context.getResources().getColor(R.color.colorItemBorder),
                heading.getSpans(0, 3, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void CustomAndSearchCategories() {
        // Custom gets id 0 and search gets id -1, both sharing the same colour, with names from
        // the string resources.
        Category custom = MyApplication.getCustomCategory(context);
        Category search = MyApplication.getSearchCategory(context);
        assertEquals(0, custom.id);
        assertEquals(0xFF404040, custom.colour);
        assertEquals(context.getString(R.string.custom_heading), custom.name);
        assertEquals(-1, search.id);
        assertEquals(context.getString(R.string.search_heading), search.name);
        assertEquals(0xFF404040, search.colour);
    }

    // Grid columns

    @Test
    public void ColumnsForPortraitPhoneLandscapeAndWideScreens() {
        // A portrait phone takes the portrait count and landscape takes the landscape count. A
        // portrait screen 600dp wide also takes the landscape count.
        RuntimeEnvironment.setQualifiers("w411dp-h800dp-port");
        assertEquals(1, MyApplication.getRvColumns(context.getResources(), 1, 2));
        RuntimeEnvironment.setQualifiers("w800dp-h411dp-land");
        assertEquals(2, MyApplication.getRvColumns(context.getResources(), 1, 2));
        RuntimeEnvironment.setQualifiers("w600dp-h960dp-port");
        assertEquals(2, MyApplication.getRvColumns(context.getResources(), 1, 2));
    }

    // Custom lists lock

    @Test
    public void CustomListsStayLockedUntilAnUnlockIsSet() {
        // The custom lists product key or the full version product key, either one set to true,
        // unlocks custom lists.
        assertFalse(MyApplication.isCustomListsUnlocked(context));
        MyApplication.PutBooleanPref(Constants.UNLOCK_CUSTOM_LISTS_PRODUCT_ID, true, context);
        assertTrue(MyApplication.isCustomListsUnlocked(context));
        MyApplication.PutBooleanPref(Constants.UNLOCK_CUSTOM_LISTS_PRODUCT_ID, false, context);
        MyApplication.PutBooleanPref(Constants.UNLOCK_FULL_VERSION_PRODUCT_ID, true, context);
        assertTrue(MyApplication.isCustomListsUnlocked(context));
    }

    /**
     * Base item: a one-hand shadow damage sword that binds on pickup, with a 1% drop chance, no
     * set and empty lists; tests change fields from here.
     */
    private static Item NewItem() {
        Item item = new Item();
        item.name = "Test Blade";
        item.qualityColour = Color.MAGENTA;
        item.image = "icon_cleaver";
        item.bindID = 3;
        item.slot = "One-Hand";
        item.armor = "Sword";
        item.weapon.damageType = "Shadow Damage";
        item.weapon.minDamage = 7;
        item.weapon.maxDamage = 14.5;
        item.weapon.speed = 2.6;
        item.weapon.dps = 4.1;
        item.dropChance = 1;
        return item;
    }

    private View Card(Item item, boolean hideSet, boolean hideExpansion) {
        // A null parent inflates a detached card, which is enough for reading its texts and
        // visibilities.
        View card = LayoutInflater.from(context).inflate(R.layout.item_card, null);
        MyApplication.PopulateItemLayout(card, item, hideSet, hideExpansion, context);
        return card;
    }

    /**
     * Package-private so ActivityMainTest can read card texts too.
     */
    static String Text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Reads one child line of a list layout, where the card adds one TextView per stat, effect,
     * set item or bonus.
     */
    private static String ChildText(LinearLayout layout, int index) {
        return ((TextView) layout.getChildAt(index)).getText().toString();
    }

    // a browser that opens https pages, and no store app
    private void AddBrowser() throws Exception {
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The default category is needed because implicit intents passed to startActivity carry
        // it, and a filter without it would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /**
     * Pops the next started intent, so each call consumes one and returns null once none remain.
     */
    private static Intent NextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
