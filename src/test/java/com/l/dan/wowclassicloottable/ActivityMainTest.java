/*
 * Checks the main screen grid against the database. The splash runs first, so its started intent
 * opens ActivityMain with the database in place. The test then compares the adapter count, the
 * column count and the first two cards with GetItems. The expected damage line and set heading
 * depend on the first two items of the bundled database.
 */
package com.l.dan.wowclassicloottable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static com.l.dan.wowclassicloottable.MyApplicationTest.Text;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.l.dan.wowclassicloottable.WoWClassicLootTableData.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Test
    public void MainShowsOneCardPerItem() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // ActivityMain is built from the splash's started intent, so the database is copied and
        // registered before its onCreate reads the items.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        GridView gvItem = main.findViewById(R.id.gvItem);
        ListAdapter adapter = gvItem.getAdapter();
        List<Item> items = DBCommands.GetItems();

        assertEquals(items.size(), adapter.getCount());
        // The default test configuration is portrait, so the portrait column constant applies.
        assertEquals(Constants.GVITEM_COL_PORTRAIT, gvItem.getNumColumns());
        View card = adapter.getView(0, null, gvItem);
        assertEquals(items.get(0).name, Text(card, R.id.txtName));
        // The first item's range shows its whole minimum without decimals and its maximum with
        // one.
        assertEquals("42 - 78.5 Fire Damage", Text(card, R.id.txtDamage));
        // a recycled card is filled again with the next item
        assertSame(card, adapter.getView(1, card, gvItem));
        assertEquals(items.get(1).name, Text(card, R.id.txtName));
        assertEquals("Mistwoven Regalia (0/2)", Text(card, R.id.txtSetName));
    }
}
