/*
 * Static helpers shared across the app persist preferences, launch outside apps through intents,
 * and turn item data into the views of an item card. The preference helpers all use the default
 * shared preferences of the given context, and the search-table helpers build their keys on top of
 * them. PopulateItemLayout is the largest routine: it looks up each known child view of a card by
 * id, fills or hides it from the Item's fields, and rebuilds the dynamic stat, effect, flavor and
 * set rows on every call. The hideSet and hideExpansion flags take away parts of the card, and
 * hideExpansion removes most of the detail. The remaining helpers build styled heading text, the
 * two built-in categories and a grid column count from the current configuration.
 */
package com.l.dan.wowclassicloottable;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.l.dan.wowclassicloottable.WoWClassicLootTableData.Category;
import com.l.dan.wowclassicloottable.WoWClassicLootTableData.IdName;
import com.l.dan.wowclassicloottable.WoWClassicLootTableData.Item;
import com.l.dan.wowclassicloottable.WoWClassicLootTableData.Stat;

import java.text.DecimalFormat;

public class MyApplication extends Application {

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees the new value.
     */
    public static void PutBooleanPref(String key, boolean boo, Context context){
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(key, boo);
        editor.apply();
    }

    /**
     * Returns defValue when the key has never been written. The Put and Get pairs must use the
     * same type for a key, because reading a key stored as another type throws ClassCastException.
     */
    public static boolean GetBooleanPref(String key, boolean defValue, Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void PutIntPref(String key, int val, Context context){
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static int GetIntPref(String key, int defValue, Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void PutStringPref(String key, String val, Context context){
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public static String GetStringPref(String key, String defValue, Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    /**
     * Does nothing for an empty url, and url must not be null since equals is called on it. When
     * no installed app can show the page, a short toast is displayed instead of starting anything.
     */
    public static void OpenWebPage(String url, Context context){
        if(!url.equals("")){

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the activity start from a non-Activity context such as the application
            // context, which would otherwise refuse to start it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // only launch if some app can handle the page
            if(intent.resolveActivity(context.getPackageManager()) != null){
                context.startActivity(intent);
            }else{
                Toast.makeText(context, context.getString(R.string.openWebPage_cant_find_app), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Tries the store app's market scheme first. If no activity handles that scheme, startActivity
     * throws ActivityNotFoundException, and the catch opens the same details page as a web URL
     * instead.
     */
    public static void OpenRateApp(Context context){

        String googleplay = "market://details?id=" + context.getPackageName();
        String googleplaywebsite = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        // depending on whether or not a play store is installed, direct to store or to an
        // internet page
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleplay));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception){
            // This fallback goes through OpenWebPage, so if no browser exists either, the user
            // sees the toast rather than a crash.
            MyApplication.OpenWebPage(googleplaywebsite, context);
        }

    }

    /**
     * Same store-then-web fallback as OpenRateApp, using a fixed pair of store links that both
     * point at the same listing.
     */
    public static void OpenDeveloperPage(Context context){

        String googleplay = "market://collection/cluster?clp=igM4ChkKEzU1NDI2NjQ4NjI1NTQ5ODczNTEQCBgDEhkKE2NvbS5sLmRhbi5tZW1lc291bmQQARgDGAE%3D:S:ANO1ljKssT0&gsr=CjuKAzgKGQoTNTU0MjY2NDg2MjU1NDk4NzM1MRAIGAMSGQoTY29tLmwuZGFuLm1lbWVzb3VuZBABGAMYAQ%3D%3D:S:ANO1ljJhwZ0";
        String googleplaywebsite = "https://play.google.com/store/apps/collection/cluster?clp=igM4ChkKEzU1NDI2NjQ4NjI1NTQ5ODczNTEQCBgDEhkKE2NvbS5sLmRhbi5tZW1lc291bmQQARgDGAE%3D:S:ANO1ljKssT0&gsr=CjuKAzgKGQoTNTU0MjY2NDg2MjU1NDk4NzM1MRAIGAMSGQoTY29tLmwuZGFuLm1lbWVzb3VuZBABGAMYAQ%3D%3D:S:ANO1ljJhwZ0";

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleplay));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception){
            MyApplication.OpenWebPage(googleplaywebsite, context);
        }

    }

    /**
     * Sends a plain-text share whose subject is the app name and whose body ends in the store URL
     * built from this package name, so the link follows the installed package.
     */
    public static void ShareApp(Context context){
        Intent txtIntent = new Intent();
        txtIntent.setAction(Intent.ACTION_SEND);
        txtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        txtIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        txtIntent.putExtra(Intent.EXTRA_TEXT, "Check out " + context.getString(R.string.app_name) + " at https://play.google.com/store/apps/details?id="+context.getPackageName());
        txtIntent.setType("text/plain");
        context.startActivity(txtIntent);
    }

    /**
     * Picks black or white text for a background by its weighted brightness. The shifts and masks
     * extract the 8-bit red, green and blue channels and ignore alpha.
     */
    public static int getTextColorForBackgroundColor(int color){

        // perceived brightness of the background decides between black and white text
        double red = (color >> 16) & 0xff;
        double green = (color >> 8) & 0xff;
        double blue = color & 0xff;
        // The channels are weighted 0.299, 0.587 and 0.114. For example, 0xFFFFD700 gives
        // 255*0.299 + 215*0.587 + 0*0.114 = 202.45, which is above 186, so the text is black. A
        // dark colour such as 0xFF202020 sums to 32 and gets white.
        if(red * 0.299 + green * 0.587 + blue * 0.114 > 186.0){
            return Color.parseColor("#000000");
        }
        return Color.parseColor("#FFFFFF");

    }

    /**
     * Fills a card view from one Item, section by section in top-to-bottom card order. With
     * hideExpansion true, the weapon, stat, durability, drop chance, requires, effect, flavor and
     * set sections are all hidden or left empty. hideSet hides only the set section. The item's
     * name, image, bind, unique, slot, armor, class and level are shown in every case.
     */
    public static void PopulateItemLayout(View view, Item item, boolean hideSet, boolean hideExpansion, Context context){

        // convert the top textview
        TextView txtName = view.findViewById(R.id.txtName);
        // Each lookup is null-checked, so the method can fill any layout that holds only some of
        // these views. Sections whose views are absent are simply skipped.
        if(txtName != null){
            txtName.setText(item.name);
            txtName.setTextColor(item.qualityColour);
        }

        // convert the image
        ImageView imgItem = view.findViewById(R.id.imgItem);
        if(imgItem != null){
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
            // then clears the background instead of failing.
            final int resourceId = resources.getIdentifier(item.image, "drawable", context.getPackageName());
            imgItem.setBackgroundResource(resourceId);
        }

        // convert the bind
        TextView txtBind = view.findViewById(R.id.txtBind);
        if(txtBind != null){
            // Each of the three bind states sets both visibility and text. This matters for
            // recycled views, which may still show a previous item's state.
            if(item.bindID==Constants.ITEM_BIND_NONE){
                txtBind.setVisibility(View.GONE);
            }else{
                txtBind.setVisibility(View.VISIBLE);
                if(item.bindID==Constants.ITEM_BIND_EQUIP){
                    txtBind.setText(Constants.ITEM_BIND_EQUIP_STRING);
                }else{
                    txtBind.setText(Constants.ITEM_BIND_PICKUP_STRING);
                }
            }
        }

        // convert the unique
        TextView txtUnique = view.findViewById(R.id.txtUnique);
        if(txtUnique != null){
            if(item.unique){
                txtUnique.setVisibility(View.VISIBLE);
            }else{
                txtUnique.setVisibility(View.GONE);
            }
        }

        // convert the slot, hidden for mounts and containers
        TextView txtSlot = view.findViewById(R.id.txtSlot);
        if(txtSlot != null){
            // Mount and container slots are matched by exact string equality against the
            // constants, so any other slot text is shown as it is.
            if(item.slot.equals(Constants.ITEM_SLOT_MOUNT_HIDE) || item.slot.equals(Constants.ITEM_SLOT_CONTAINER_HIDE)){
                txtSlot.setVisibility(View.GONE);
            }else {
                txtSlot.setVisibility(View.VISIBLE);
                txtSlot.setText(item.slot);
            }
        }

        // convert the armor
        TextView txtArmor = view.findViewById(R.id.txtArmor);
        if(txtArmor != null){
            // An armor string equal to the "other" constant means there is no armor line to show.
            if(item.armor.equals(Constants.ITEM_ARMOR_OTHER_STRING)){
                txtArmor.setVisibility(View.GONE);
            }else{
                txtArmor.setVisibility(View.VISIBLE);
                txtArmor.setText(item.armor);
            }
        }

        // convert the weapon damage
        View lttWeapon = view.findViewById(R.id.layoutWeapon);
        TextView txtSpeed = view.findViewById(R.id.txtSpeed);
        if(lttWeapon != null && txtSpeed != null) {
            // A null damageType marks an item without weapon data. The weapon layout and the speed
            // text are shown or hidden together.
            if(item.weapon.damageType != null && !hideExpansion) {
                lttWeapon.setVisibility(View.VISIBLE);
                txtSpeed.setVisibility(View.VISIBLE);
                // convert damage
                TextView txtDamage = view.findViewById(R.id.txtDamage);
                if (txtDamage != null) {
                    // "0.#" drops a trailing zero: a minimum of 45.0 and a maximum of 87.5 display
                    // as "45 - 87.5" followed by the damage type.
                    DecimalFormat df = new DecimalFormat("0.#");
                    txtDamage.setText(df.format(item.weapon.minDamage) + " - " + df.format(item.weapon.maxDamage) + " " + item.weapon.damageType);
                }
                // convert speed
                if (txtSpeed != null) {
                    // Speed is always shown with two decimals, so 2.6 shows as "Speed 2.60". DPS
                    // below uses one decimal, so 25.5 shows as "(25.5 damage per second)".
                    txtSpeed.setText("Speed " + String.format("%.02f", item.weapon.speed));
                }
                // convert dps
                TextView txtDps = view.findViewById(R.id.txtDps);
                if (txtDps != null) {
                    txtDps.setText("(" + String.format("%.01f", item.weapon.dps) + " damage per second)");
                }
            } else {
                lttWeapon.setVisibility(View.GONE);
                txtSpeed.setVisibility(View.GONE);
            }
        }

        // convert the stats
        LinearLayout lttStat = view.findViewById(R.id.layoutStat);
        if(lttStat != null){

            if(!hideExpansion){

                // The rows are removed before they are rebuilt, so the stats of an earlier item do
                // not pile up when the same view is filled again.
                lttStat.setVisibility(View.VISIBLE);
                // remove old child views
                lttStat.removeAllViews();
                // find the resources
                Resources resources = context.getResources();
                // foreach stat
                for(Stat statItem: item.stats){

                    // create a new view
                    TextView statView = new TextView(context);
                    StringBuilder statString = new StringBuilder();

                    // armor, block and bag slots get no plus sign
                    if(statItem.name.equals(Constants.ITEM_STAT_ARMOR_NOPLUS) || statItem.name.equals(Constants.ITEM_STAT_BLOCK_NOPLUS)){
                        // no need for a positive sign
                    }else if (statItem.name.equals(Constants.ITEM_STAT_SLOTBAG_NOPLUS)){
                        // no need for a positive sign
                    }else{
                        // Every stat name other than the armor, block and bag-slot ones gets a
                        // leading plus.
                        statString.append("+");
                    }
                    // A stat with quantity 5, secondaryQuantity 10 and a name such as "Fire
                    // Damage" becomes "+5 - 10 Fire Damage". With a secondary of 0 or less it is
                    // just "+5 Fire Damage".
                    statString.append(Integer.toString(statItem.quantity));
                    // add the secondary quantity as a range
                    if(statItem.secondaryQuantity > 0){
                        statString.append(" - " + Integer.toString(statItem.secondaryQuantity));
                    }

                    // write stat type, for a full stat line
                    statString.append(" " + statItem.name);

                    // add it to the card
                    statView.setText(statString.toString());
                    lttStat.addView(statView);
                    // The colour is set after setTextAppearance, because applying the style can
                    // replace the text colour. Reversing these two calls would lose the white.
                    statView.setTextAppearance(context, R.style.ItemText);
                    statView.setTextColor(resources.getColor(R.color.colorItemWhiteText));

                }

            } else {

                lttStat.setVisibility(View.GONE);

            }

        }

        // convert the durability
        TextView txtDurability = view.findViewById(R.id.txtDurability);
        if(txtDurability != null){
            // The value is shown as both current and maximum, so 65 reads "Durability 65 / 65". A
            // durability of 0 or less hides the line.
            if(item.durability > 0 && !hideExpansion){
                txtDurability.setVisibility(View.VISIBLE);
                txtDurability.setText("Durability "+Integer.toString(item.durability)+" / "+Integer.toString(item.durability));
            } else {
                txtDurability.setVisibility(View.GONE);
            }
        }

        // convert the class
        TextView txtClass = view.findViewById(R.id.txtClass);
        if(txtClass != null){
            if(item.classes.size() > 0){
                txtClass.setVisibility(View.VISIBLE);
                StringBuilder classString = new StringBuilder();
                classString.append("Classes: ");

                // The first flag puts a comma before every name except the first. ["Mage",
                // "Priest"] becomes "Classes: Mage, Priest", and an empty list hides the line.
                boolean first = true;
                for (String className: item.classes) {
                    if(first) {
                        first = false;
                    } else {
                        classString.append(", ");
                    }
                    classString.append(className);
                }

                txtClass.setText(classString.toString());
            } else {
                txtClass.setVisibility(View.GONE);
            }
        }

        // convert the level
        TextView txtLevel = view.findViewById(R.id.txtLevel);
        if(txtLevel != null){
            // A level of 0 or below means there is no requirement, and the line is hidden.
            if(item.level > 0){
                txtLevel.setVisibility(View.VISIBLE);
                txtLevel.setText("Requires Level "+Integer.toString(item.level));
            }else{
                txtLevel.setVisibility(View.GONE);
            }
        }

        // convert the drop chance, negative values stand for other sources
        TextView txtDropChance = view.findViewById(R.id.txtDropChance);
        // The view is made visible before the value is checked, so the switch can hide it again
        // for codes that have no label.
        if(txtDropChance != null && !hideExpansion){
            txtDropChance.setVisibility(View.VISIBLE);
            if(item.dropChance < 0){
                // Negative values are codes rather than percentages. The cast truncates toward
                // zero, so -10 maps to "Quest" through -14 to "Other", and -15 or any other
                // negative code hides the line.
                switch ((int) item.dropChance){
                    case -10:
                        txtDropChance.setText("Quest");
                        break;
                    case -11:
                        txtDropChance.setText("Vendor");
                        break;
                    case -12:
                        txtDropChance.setText("Profession");
                        break;
                    case -13:
                        txtDropChance.setText("Turn-In");
                        break;
                    case -14:
                        txtDropChance.setText("Other");
                        break;
                    case -15:
                        txtDropChance.setVisibility(View.GONE);
                        break;
                    default:
                        txtDropChance.setVisibility(View.GONE);
                        break;
                }
            }else if(item.dropChance < 0.1){
                // Any chance from 0 up to just under 0.1 shows as "Drop < 0.1%", including exactly
                // 0.
                txtDropChance.setText("Drop < 0.1%");
            }else{
                // One decimal with rounding, so 12.34 shows as "Drop 12.3%" and 0.15 shows as
                // "Drop 0.2%".
                txtDropChance.setText("Drop " + String.format("%.1f", item.dropChance) + "%");
            }
        } else if(txtDropChance != null) {
            txtDropChance.setVisibility(View.GONE);
        }

        // convert the requires
        TextView txtRequires = view.findViewById(R.id.txtRequires);
        if(txtRequires != null){
            // Requirements are joined with the same comma logic as classes. ["Engineering"]
            // becomes "Requires Engineering".
            if(item.requires.size() > 0 && !hideExpansion){
                txtRequires.setVisibility(View.VISIBLE);
                StringBuilder requiresString = new StringBuilder();
                requiresString.append("Requires ");

                boolean first = true;
                for (String require: item.requires) {
                    if(first) {
                        first = false;
                    } else {
                        requiresString.append(", ");
                    }
                    requiresString.append(require);
                }

                txtRequires.setText(requiresString.toString());
            } else {
                txtRequires.setVisibility(View.GONE);
            }
        }

        // convert the effects
        LinearLayout lttEffects = view.findViewById(R.id.layoutEffect);
        if(lttEffects != null){

            if(!hideExpansion){

                lttEffects.setVisibility(View.VISIBLE);
                // remove old child views
                lttEffects.removeAllViews();
                // find the resources
                Resources resources = context.getResources();
                // foreach effect
                for (IdName effect: item.effects) {

                    // create a new view
                    TextView effectView = new TextView(context);
                    StringBuilder effectString = new StringBuilder();

                    // convert effect to text
                    switch (effect.id){
                        // Each effect id that matches one of the three constants gets a trigger
                        // prefix such as "Equip: ". Any other id gets no prefix and shows only the
                        // spell text.
                        case Constants.ITEM_EFFECT_CHANCEONHIT: // on chance
                            effectString.append("Chance on hit: ");
                            break;
                        case Constants.ITEM_EFFECT_EQUIP: // on equip
                            effectString.append("Equip: ");
                            break;
                        case Constants.ITEM_EFFECT_USE: // on use
                            effectString.append("Use: ");
                            break;
                    }

                    // write spell text
                    effectString.append(effect.name);

                    // add it to the card
                    effectView.setText(effectString.toString());
                    lttEffects.addView(effectView);
                    effectView.setTextAppearance(context, R.style.ItemText);
                    // As with stats, the green colour comes after the style so that it stays in
                    // effect.
                    effectView.setTextColor(resources.getColor(R.color.colorItemGreenText));

                }

            } else {

                lttEffects.setVisibility(View.GONE);

            }

        }

        // add the flavor text - or not
        LinearLayout lttFlavor = view.findViewById(R.id.layoutFlavor);
        if(lttFlavor != null){

            // The layout is emptied before hideExpansion is checked. When hideExpansion is true
            // the layout is left empty, and its visibility is not changed.
            lttFlavor.removeAllViews();

            // One yellow row is added for each flavor line, so an empty flavorText list leaves the
            // layout empty.
            if(!hideExpansion){

                // find the resources
                Resources resources = context.getResources();

                // foreach line of flavor text
                for (String thisFlavor: item.flavorText) {

                    // create a new view
                    TextView flavorView = new TextView(context);

                    // add it to the card
                    flavorView.setText(thisFlavor);
                    lttFlavor.addView(flavorView);
                    flavorView.setTextAppearance(context, R.style.ItemText);
                    flavorView.setTextColor(resources.getColor(R.color.colorItemYellowText));

                }

            }

        }

        // add the set data
        LinearLayout layoutSet = view.findViewById(R.id.layoutSet);
        if(layoutSet != null){

            // the set data is only visible for set items when sets aren't hidden
            if(item.set.name != null && !hideSet && !hideExpansion){

                // show the set layout
                layoutSet.setVisibility(View.VISIBLE);

                // add the top line text
                TextView setName = view.findViewById(R.id.txtSetName);
                if(setName != null){
                    // The owned count is always written as 0, so a set of 8 items reads "<set
                    // name> (0/8)".
                    setName.setText(item.set.name+" (0/"+Integer.toString(item.set.itemCount)+")");
                }

                // list the items of the set
                LinearLayout layoutSetItem = view.findViewById(R.id.layoutSetItem);
                if(layoutSetItem != null){

                    // Clearing the set rows first keeps a reused card from showing the items and
                    // bonuses of a previous set.
                    layoutSetItem.removeAllViews();

                    // foreach item name
                    for (String thisLine: item.set.itemNames) {

                        // create a new view
                        TextView setLine = new TextView(context);

                        // add it to the card
                        setLine.setText(thisLine);
                        layoutSetItem.addView(setLine);
                        setLine.setTextAppearance(context, R.style.ItemText);
                        setLine.setTextColor(context.getResources().getColor(R.color.colorItemGreyText));

                    }

                }

                // add the set bonuses
                LinearLayout layoutSetBonus = view.findViewById(R.id.layoutSetBonus);
                if(layoutSetBonus != null){

                    layoutSetBonus.removeAllViews();

                    // put together bonus string
                    for (IdName thisLine: item.set.bonuses) {

                        // create a new view
                        TextView setLine = new TextView(context);

                        // add it to the card
                        setLine.setText("("+thisLine.id+") Set: "+thisLine.name);
                        // Each bonus is written as its IdName id in parentheses before the text.
                        // An id of 2 with the name "+10 Armor" reads "(2) Set: +10 Armor".
                        layoutSetBonus.addView(setLine);
                        setLine.setTextAppearance(context, R.style.ItemText);
                        setLine.setTextColor(context.getResources().getColor(R.color.colorItemGreyText));

                    }

                }

            }else{
                // This branch covers an item with no set name as well as either hide flag, so the
                // whole set block disappears in all three cases.
                layoutSet.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Returns main styled with the heading size and white colour. A non-empty sub is styled
     * smaller in the border colour and placed on its own line above it. sub must not be null,
     * since equals is called on it.
     */
    public static CharSequence getHeadingTextViewText(String main, String sub, Resources resources){

        int headingTextSize = resources.getDimensionPixelSize(R.dimen.heading_text_size);
        int subheadingTextSize = resources.getDimensionPixelSize(R.dimen.subheading_text_size);

        SpannableString builder = new SpannableString(main);
        // The size and colour spans cover the whole heading text, from index 0 to its length.
        builder.setSpan(new AbsoluteSizeSpan(headingTextSize), 0, main.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorItemWhiteText)), 0, main.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // TextUtils.concat keeps the spans of its arguments, so the styled strings survive being
        // joined.
        CharSequence mainString = TextUtils.concat(builder);

        // the optional subheading goes above the heading
        if(!sub.equals("")){
            SpannableString builder2 = new SpannableString(sub);
            builder2.setSpan(new AbsoluteSizeSpan(subheadingTextSize), 0, sub.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder2.setSpan(new ForegroundColorSpan(resources.getColor(R.color.colorItemBorder)), 0, sub.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // With main "Heading" and sub "Sub", the result is "Sub", then a newline, then
            // "Heading", each keeping its own size and colour.
            mainString = TextUtils.concat(builder2, "\n", mainString);
        }

        return mainString;

    }

    public static Category getCustomCategory(Context context){

        String title = context.getResources().getString(R.string.custom_heading);
        // The custom category is built with id 0 and the search category below with id -1, so
        // callers can tell the two built-in categories apart by id. Both titles come from string
        // resources and use the default colour.
        return new Category(0, title, Constants.CATEGORY_DEFAULT_COLOUR);

    }

    public static Category getSearchCategory(Context context){

        String title = context.getResources().getString(R.string.search_heading);
        return new Category(-1, title, Constants.CATEGORY_DEFAULT_COLOUR);

    }

    public static boolean getSearchTableMainPref(int buttonID, Context context){

        // Each button has its own key, made from the prefix followed by the button id. The prefix
        // plus "7" stores button 7, and an unset key falls back to the shared default.
        return GetBooleanPref(Constants.PREF_SEARCH_TABLE_MAIN+Integer.toString(buttonID), Constants.DEFAULT_SEARCH_TABLE_MAIN, context);

    }

    public static void setSearchTableMainPref(int buttonID, boolean newBool, Context context){

        PutBooleanPref(Constants.PREF_SEARCH_TABLE_MAIN+Integer.toString(buttonID), newBool, context);

    }

    public static boolean getSearchTableTermPref(int id, int buttonID, Context context){

        // Term keys reuse the main prefix but insert an underscore. Term 3 with button 7 becomes
        // the prefix plus "3_7", which cannot collide with a main key such as the prefix plus
        // "37".
        return GetBooleanPref(Constants.PREF_SEARCH_TABLE_MAIN+Integer.toString(id)+"_"+Integer.toString(buttonID), Constants.DEFAULT_SEARCH_TABLE_MAIN, context);

    }

    public static void setSearchTableTermPref(int id, int buttonID, boolean newBool, Context context){

        PutBooleanPref(Constants.PREF_SEARCH_TABLE_MAIN+Integer.toString(id)+"_"+Integer.toString(buttonID), newBool, context);

    }

    /**
     * Only a portrait screen narrower than the double-pane threshold gets portraitPhoneColumns. A
     * wide tablet in portrait and any landscape screen get otherColumns.
     */
    public static int getRvColumns(Resources resources, int portraitPhoneColumns, int otherColumns){

        // phones in portrait use the first column count, everything else the second
        boolean portrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean smallScreen = resources.getConfiguration().screenWidthDp < Constants.DOUBLE_PANE_DP_THRESHOLD;
        // Both checks read the current configuration, so a rotation that rebuilds the UI produces
        // a new column count.
        return portrait && smallScreen ? portraitPhoneColumns : otherColumns;

    }

    public static boolean isCustomListsUnlocked(Context context){

        // Custom lists are unlocked by either the custom-lists flag or the full flag. Both default
        // to false when they have never been written.
        return GetBooleanPref("unlock_customlists", false, context) || GetBooleanPref("unlock_full", false, context);

    }

}
