/*
 * Shows every loot table item as a card in a grid. The items are read from the database once, in
 * onCreate, through DBCommands.GetItems. The column count comes from MyApplication.getRvColumns,
 * using the portrait and landscape counts from Constants. Each cell is filled by
 * MyApplication.PopulateItemLayout.
 */
package com.l.dan.wowclassicloottable;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.l.dan.wowclassicloottable.WoWClassicLootTableData.Item;

/**
 * {@link android.app.Activity} for the main screen: the items of the loot table as item cards.
 */
public class ActivityMain extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GridView gvItem = findViewById(R.id.gvItem);
        gvItem.setNumColumns(MyApplication.getRvColumns(getResources(), Constants.GVITEM_COL_PORTRAIT, Constants.GVITEM_COL_LANDSCAPE));
        // The item list is read synchronously here, so DBCommands must already hold a registered
        // database before this activity is created. The list is fixed for the adapter's lifetime.
        gvItem.setAdapter(new ArrayAdapter<Item>(this, R.layout.item_card, DBCommands.GetItems()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // reuse a recycled card, PopulateItemLayout sets every field again
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_card, parent, false);
                // Passes false for both hide flags, hideSet and hideExpansion, so the card shows
                // its set block and every detail block.
                MyApplication.PopulateItemLayout(view, getItem(position), false, false, getContext());
                return view;
            }
        });
    }
}
