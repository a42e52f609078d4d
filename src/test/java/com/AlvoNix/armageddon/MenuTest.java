package com.AlvoNix.armageddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startShowsTheFiveButtons() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Menu.class.getName(), launch.getComponent().getClassName());
        Menu menu = Robolectric.buildActivity(Menu.class, launch).setup().get();
        int[] ids = {R.id.newgamebutton, R.id.resumebutton, R.id.infobutton, R.id.facebookbutton, R.id.amnesiabutton};
        String[] words = {"New Game", "Resume", "Info", "Facebook", "Amnesia"};
        for (int k = 0; k < ids.length; k++) {
            Button button = (Button) menu.findViewById(ids[k]);
            assertEquals(words[k], button.getText().toString());
            assertTrue(button.isShown());
        }
    }
}
