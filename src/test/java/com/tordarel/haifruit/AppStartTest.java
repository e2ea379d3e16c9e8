/*
 * Launches the main screen as the launcher would, waits until prices show, and checks that a known
 * item is among them. It then taps the cart tab and waits for its settle text.
 */
package com.tordarel.haifruit;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.tordarel.haifruit.ui.MainActivity;

import org.junit.Test;

/** The start: the launcher activity under Robolectric against stubs/server; prints what the first screen shows. */
public class AppStartTest extends ServerTestBase {

    @Test
    public void homeShowsTheRecommendedGoodsAndTheCartTabOpens() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = open(MainActivity.class, launch);
        // The currency sign is the mark that the goods reply has been drawn, so waiting for it
        // avoids reading an empty list.
        await(() -> screen(main).contains("￥"));
        String home = screen(main);
        System.out.println("---- first screen ----\n" + home + "----------------------");
        assertTrue(home, home.contains("红富士苹果"));

        ((RadioButton) main.findViewById(R.id.rb_cart)).performClick();
        await(() -> screen(main).contains(main.getString(R.string.to_settle)));
    }
}
