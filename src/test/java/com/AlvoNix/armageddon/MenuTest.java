/*
 * Checks the menu and the screens it leads to through the Player helpers. It covers the five
 * buttons, the New Game confirmation and the codes it hands to Level1, Resume reading the
 * three-int save file, the Info, Facebook and Amnesia link screens, and the End screen's three
 * taps. Resume tests either let a level write the save by opening it, or write the file by hand in
 * the same format that Player.save reads.
 */
package com.AlvoNix.armageddon;

import static com.AlvoNix.armageddon.Player.launch;
import static com.AlvoNix.armageddon.Player.level;
import static com.AlvoNix.armageddon.Player.next;
import static com.AlvoNix.armageddon.Player.open;
import static com.AlvoNix.armageddon.Player.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Taps New Game and checks the confirmation text, leaving the choice of button to the caller.
     */
    private static AlertDialog newGameDialog(Menu menu) {
        tap(menu, R.id.newgamebutton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Game? Any progress will be lost?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void startShowsTheFiveButtons() {
        Menu menu = launch();
        int[] ids = {R.id.newgamebutton, R.id.resumebutton, R.id.infobutton, R.id.facebookbutton, R.id.amnesiabutton};
        String[] words = {"New Game", "Resume", "Info", "Facebook", "Amnesia"};
        for (int k = 0; k < ids.length; k++) {
            Button button = (Button) menu.findViewById(ids[k]);
            assertEquals(words[k], button.getText().toString());
            assertTrue(button.isShown());
        }
    }

    @Test
    public void newGameYesOpensLevel1WithSizeAndCodes() {
        Menu menu = launch();
        newGameDialog(menu).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent level1 = next(menu, Level1.class);
        // Width and Height come from the menu's fullView. The -1 default makes a missing extra
        // fail, and the > 0 check shows the layout was measured before the tap.
        assertEquals(menu.findViewById(R.id.fullView).getWidth(), level1.getIntExtra("Width", -1));
        assertEquals(menu.findViewById(R.id.fullView).getHeight(), level1.getIntExtra("Height", -1));
        assertTrue(level1.getIntExtra("Width", 0) > 0);
        int level2Code = level1.getIntExtra("Level2Code", 0);
        int level9Code = level1.getIntExtra("Level9Code", 0);
        // Level2Code must have five digits, and Level9Code must be 1 to 4, the range Level9
        // indexes its rows by.
        assertTrue(level2Code + "", level2Code >= 10000 && level2Code <= 99999);
        assertTrue(level9Code + "", level9Code >= 1 && level9Code <= 4);
    }

    @Test
    public void newGameNoClosesTheDialogAndStartsNothing() {
        Menu menu = launch();
        AlertDialog dialog = newGameDialog(menu);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // No answers the dialog by closing it, and nothing is started.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void resumeOpensTheLevelThatALevelSaved() {
        // Opening Level7 writes the save file as 7, 54321, 3, which Resume then reads.
        open(Level7.class, level(Level7.class, 54321, 3));
        Menu menu = launch();
        tap(menu, R.id.resumebutton);
        Intent resumed = next(menu, Level7.class);
        assertEquals(54321, resumed.getIntExtra("Level2Code", 0));
        assertEquals(3, resumed.getIntExtra("Level9Code", 0));
        // The size passed on is the menu's own, not the 320 in the intent that opened Level7.
        assertEquals(menu.findViewById(R.id.fullView).getWidth(), resumed.getIntExtra("Width", -1));
        // Opening the resumed intent checks that Level7 accepts it.
        open(Level7.class, resumed);
    }

    @Test
    public void resumeWithNoSaveSaysSo() {
        Menu menu = launch();
        tap(menu, R.id.resumebutton);
        // Relies on no level having written the save earlier in this test.
        assertEquals("Save file does not exist", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void resumePassesTheCodesThatEachLevelTakes() throws Exception {
        // Each row gives the saved level, the expected screen, and whether Level2Code and
        // Level9Code are passed. Level6 takes both, Level4 only Level9Code and Level10 neither;
        // the unknown level 42 falls back to Level1 with no codes.
        Object[][] cases = {
            {6, Level6.class, true, true},
            {4, Level4.class, false, true},
            {10, Level10.class, false, false},
            {42, Level1.class, false, false},
        };
        for (Object[] c : cases) {
            // Writes the save by hand in the order level, Level2Code, Level9Code.
            // try-with-resources closes the stream before the menu reads it, and each pass
            // replaces the file.
            try (ObjectOutputStream out = new ObjectOutputStream(
                    RuntimeEnvironment.getApplication().openFileOutput("Save", 0))) {
                out.writeInt((Integer) c[0]);
                out.writeInt(23456);
                out.writeInt(2);
            }
            Menu menu = launch();
            tap(menu, R.id.resumebutton);
            Intent resumed = next(menu, (Class<?>) c[1]);
            assertEquals("level " + c[0], c[2], resumed.hasExtra("Level2Code"));
            assertEquals("level " + c[0], c[3], resumed.hasExtra("Level9Code"));
            if ((Boolean) c[2]) assertEquals(23456, resumed.getIntExtra("Level2Code", 0));
            if ((Boolean) c[3]) assertEquals(2, resumed.getIntExtra("Level9Code", 0));
            assertTrue(resumed.hasExtra("Width"));
        }
    }

    @Test
    public void infoButtonOpensAmnesia() {
        Menu menu = launch();
        tap(menu, R.id.infobutton);
        Info info = open(Info.class, next(menu, Info.class));
        tap(info, R.id.amnesiaLinkButton);
        open(Amnesia.class, next(info, Amnesia.class));
    }

    @Test
    public void facebookButtonsOpenThePage() {
        Menu menu = launch();
        tap(menu, R.id.facebookbutton);
        Facebook facebook = open(Facebook.class, next(menu, Facebook.class));
        // All three buttons open the same page with ACTION_VIEW.
        for (int id : new int[] {R.id.linkbutton, R.id.link2button, R.id.link3button}) {
            tap(facebook, id);
            Intent view = shadowOf(facebook).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://www.facebook.com/pages/Example-Studio/100000000000000", view.getDataString());
        }
    }

    @Test
    public void amnesiaButtonsOpenTheirMarketLinks() {
        Menu menu = launch();
        tap(menu, R.id.amnesiabutton);
        Amnesia amnesia = open(Amnesia.class, next(menu, Amnesia.class));
        int[] ids = {R.id.amnesiach0button, R.id.amnesiach1button, R.id.amnesiach2button};
        String[] packages = {"com.amnesia.armageddon", "com.amnesia_ch1.armageddon", "com.amnesia_escape.armageddon"};
        // Each button opens the market page of its own package, matched by index.
        for (int k = 0; k < ids.length; k++) {
            tap(amnesia, ids[k]);
            Intent view = shadowOf(amnesia).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://details?id=" + packages[k], view.getDataString());
        }
    }

    @Test
    public void endTapsAskForIdeasTeaseThenOpenAmnesia() {
        End end = open(End.class, level(End.class, 0, 0));
        TextView text = (TextView) end.findViewById(R.id.endText);
        // The first two taps only change the text; the third starts Amnesia and finishes End.
        tap(end, R.id.endbutton);
        assertTrue(text.getText().toString().startsWith("Want more?\nMore levels will follow demand."));
        assertNull(shadowOf(end).getNextStartedActivity());
        tap(end, R.id.endbutton);
        assertEquals("Want more now?", text.getText().toString());
        assertNull(shadowOf(end).getNextStartedActivity());
        tap(end, R.id.endbutton);
        next(end, Amnesia.class);
        assertTrue(end.isFinishing());
    }
}
