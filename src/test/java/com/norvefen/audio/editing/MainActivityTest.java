/*
 * Starts MainActivity under Robolectric and checks that the three tab fragments are all added at
 * once with only the first visible. It then checks that tapping the setting tab shows its
 * fragment, hides the home one and moves the selected state between the bar buttons.
 */
package com.norvefen.audio.editing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.norvefen.audio.editing.fragment.HomeFrament;
import com.norvefen.audio.editing.fragment.SettingFragment;
import com.norvefen.audio.editing.fragment.Tab2Frament;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import peiyin.zhi.ying.editing.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void bottomBarSwitchesTheThreeTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same list is read again after the click, because showing and hiding changes these
        // fragments rather than replacing them.
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        assertTrue(tabs.get(0) instanceof HomeFrament && tabs.get(0).isVisible());
        assertTrue(tabs.get(1) instanceof Tab2Frament && tabs.get(1).isHidden());
        assertTrue(tabs.get(2) instanceof SettingFragment && tabs.get(2).isHidden());
        main.findViewById(R.id.tab_setting).performClick();
        // The tab change runs through the main looper, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.get(2).isVisible());
        assertTrue(tabs.get(0).isHidden());
        assertTrue(main.findViewById(R.id.tab_setting).isSelected());
        assertFalse(main.findViewById(R.id.tab_home).isSelected());
    }
}
