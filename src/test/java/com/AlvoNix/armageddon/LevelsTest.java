/*
 * Plays the ten levels under Robolectric through the Player helpers. One test walks a new game
 * from the menu through every level in the game's order (1, 3, 7, 6, 2, 4, 5, 8, 9, 10) to End.
 * The others open single levels with a fixed intent to check wrong answers, the hidden-button
 * order on Level6, the title tap on Level8 and the long-press copy of clues. Each level reached is
 * checked against the save file it writes when it opens. The two codes chosen at New Game are
 * carried forward until a level stops passing them.
 */
package com.AlvoNix.armageddon;

import static com.AlvoNix.armageddon.Player.answer;
import static com.AlvoNix.armageddon.Player.id;
import static com.AlvoNix.armageddon.Player.launch;
import static com.AlvoNix.armageddon.Player.level;
import static com.AlvoNix.armageddon.Player.next;
import static com.AlvoNix.armageddon.Player.open;
import static com.AlvoNix.armageddon.Player.save;
import static com.AlvoNix.armageddon.Player.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    /**
     * Indexed by level number, so LEVELS[n] is LevelN for n from 1 to 10; slot 0 is null and never
     * read.
     */
    private static final Class<?>[] LEVELS = {null, Level1.class, Level2.class, Level3.class, Level4.class,
        Level5.class, Level6.class, Level7.class, Level8.class, Level9.class, Level10.class};

    /** Opens the screen that the previous one started, and checks what it saved. */
    private static <T extends Activity> T reach(Activity from, Class<T> screen, int... saved) throws Exception {
        // next consumes the intent the previous screen started and fails unless it targets screen.
        // Opening it runs setup, so the level has already written its save by the time save() is
        // read. With no saved values given, as for End, the file is not checked.
        T opened = open(screen, next(from, screen));
        if (saved.length > 0) assertArrayEquals(saved, save());
        return opened;
    }

    private static void pressHidden(Level6 level6, int... buttons) {
        // Only button numbers 2 to 4 map to views; slots 0 and 1 hold 0 just so the button number
        // can index the array directly.
        int[] ids = {0, 0, R.id.level6HiddenButton2, R.id.level6HiddenButton3, R.id.level6HiddenButton4};
        for (int b : buttons) tap(level6, ids[b]);
    }

    @Test
    public void wholeRunFromNewGameToEnd() throws Exception {
        Menu menu = launch();
        tap(menu, R.id.newgamebutton);
        // Confirms the New Game dialog; idling the looper lets the click's work run before the
        // started intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // peek leaves the intent queued so reach can still consume it. The random codes are read
        // here because every later save is compared with them.
        Intent start = shadowOf(menu).peekNextStartedActivity();
        int code2 = start.getIntExtra("Level2Code", 0);
        int code9 = start.getIntExtra("Level9Code", 0);

        Level1 level1 = reach(menu, Level1.class, 1, code2, code9);
        assertEquals("Good start", answer(level1, 1, " first password "));
        Level3 level3 = reach(level1, Level3.class, 3, code2, code9);
        assertEquals("Nice 1", answer(level3, 3, "9812548"));
        Level7 level7 = reach(level3, Level7.class, 7, code2, code9);
        // The button starts a market link, and getNextStartedActivity consumes that intent here;
        // otherwise reach would take it instead of the Level6 intent.
        tap(level7, R.id.level7AmButton);
        assertEquals("market://details?id=com.amnesia.armageddon",
                shadowOf(level7).getNextStartedActivity().getDataString());
        assertEquals("You remembered!", answer(level7, 7, "3769"));
        Level6 level6 = reach(level7, Level6.class, 6, code2, code9);
        // Each hidden button 2, 3 and 4 is pressed twice in turn, which unlocks the level so the
        // empty answer is accepted.
        pressHidden(level6, 2, 2, 3, 3, 4, 4);
        answer(level6, 6, "");
        Level2 level2 = reach(level6, Level2.class, 2, code2, code9);

        Button hidden = (Button) level2.findViewById(R.id.level2HiddenButton);
        // The long press gives the hidden button the highlight colour, and the button's own text
        // is the answer.
        assertTrue(hidden.performLongClick());
        assertEquals(0xFF33CC33, ((ColorDrawable) hidden.getBackground()).getColor());
        assertEquals("Clever Clogs!", answer(level2, 2, hidden.getText().toString()));
        Intent toLevel4 = shadowOf(level2).peekNextStartedActivity();
        // From Level2 on, Level2Code is no longer passed, so the saves below expect 0 in its place
        // while Level9Code keeps its value.
        assertTrue(!toLevel4.hasExtra("Level2Code") && toLevel4.getIntExtra("Level9Code", 0) == code9);
        Level4 level4 = reach(level2, Level4.class, 4, 0, code9);
        assertEquals("Of course", answer(level4, 4, "red rage gaming"));
        Level5 level5 = reach(level4, Level5.class, 5, 0, code9);
        assertEquals("Outside the box!", answer(level5, 5, "218518"));
        Level8 level8 = reach(level5, Level8.class, 8, 0, code9);
        tap(level8, R.id.level8TitleButton);
        assertEquals("You're doing well", answer(level8, 8, ""));
        Level9 level9 = reach(level8, Level9.class, 9, 0, code9);

        String shown = ((TextView) level9.findViewById(R.id.level9Text2)).getText().toString();
        String[][] cities = {{"+4°", "Bogota"}, {"+51°", "London"}, {"-36°", "Auckland"}, {"+31°", "Marrakesh"}};
        // code9 is 1 to 4, so code9 - 1 picks the row: with code9 2 the text must start with +51°
        // and the answer is London.
        assertTrue(shown.startsWith(cities[code9 - 1][0]));
        assertEquals("Nice 1", answer(level9, 9, cities[code9 - 1][1]));
        // Level10 receives neither code, so its save holds 0 for both.
        Level10 level10 = reach(level9, Level10.class, 10, 0, 0);
        assertEquals("You did it!!", answer(level10, 10, "4,6,7,8,10,"));
        End end = reach(level10, End.class);
        assertTrue(end.findViewById(R.id.endbutton).isShown());

        // Resume goes to Level10, the level still in the save file, so opening End did not replace
        // it.
        Menu again = launch();
        tap(again, R.id.resumebutton);
        next(again, Level10.class);
    }

    @Test
    public void wrongAnswersCycleOnEveryLevel() throws Exception {
        // The replies follow a fixed cycle of four, so the fifth wrong try gets the first reply
        // again. The tries are the empty string, blanks and near misses, such as Level1's answer
        // with a doubled inner space (the full run accepts it with blanks around it), and none may
        // count as right on any level.
        String[] replies = {"Not Quite", "Think harder", "Try again", "Nope", "Not Quite"};
        String[] tries = {"", "wrong", "first  password", "London!", "  "};
        for (int n = 1; n <= 10; n++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) LEVELS[n];
            Activity activity = open(screen, level(screen, 12345, 2));
            for (int k = 0; k < replies.length; k++) {
                assertEquals("level " + n + " try " + k, replies[k], answer(activity, n, tries[k]));
            }
            // A wrong answer must start nothing.
            assertNull("level " + n, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void level6HiddenButtonsCountOnlyInOrder() throws Exception {
        Level6 level6 = open(Level6.class, level(Level6.class, 12345, 2));
        View layout = level6.findViewById(R.id.level6layout);
        // Buttons pressed before their turn do not count, so this mixed run shows no toast. The 2
        // in the middle still counts, which is why one more press of 2 below finishes that button.
        pressHidden(level6, 3, 4, 2, 4, 3);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Before the buttons are done, the empty answer is wrong.
        assertEquals("Not Quite", answer(level6, 6, ""));
        assertNull(shadowOf(level6).getNextStartedActivity());

        pressHidden(level6, 2);
        assertEquals(View.GONE, level6.findViewById(R.id.level6HiddenButton2).getVisibility());
        assertEquals("Find Me Again...", ShadowToast.getTextOfLatestToast());
        pressHidden(level6, 3, 3, 4);
        assertEquals("Find Me Again...", ShadowToast.getTextOfLatestToast());
        // Three toasts in all: the earlier Not Quite, one for button 2 and exactly one for button
        // 3.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(level6.findViewById(R.id.level6Input).isShown());
        // The second counted press of 4 ends the hunt: the background is set, the input is hidden,
        // and the empty answer then advances.
        pressHidden(level6, 4);
        assertEquals("Good hunting", ShadowToast.getTextOfLatestToast());
        assertNotNull(layout.getBackground());
        assertEquals(View.GONE, level6.findViewById(R.id.level6Input).getVisibility());
        answer(level6, 6, "");
        Intent toLevel2 = next(level6, Level2.class);
        // The Level2Code from the opening intent is passed on unchanged.
        assertEquals(12345, toLevel2.getIntExtra("Level2Code", 0));
    }

    @Test
    public void level8EnterBeforeTheTitleTapIsWrong() throws Exception {
        Level8 level8 = open(Level8.class, level(Level8.class, 0, 2));
        // An answer entered before the title tap is rejected and starts nothing.
        assertEquals("Not Quite", answer(level8, 8, "the title"));
        assertNull(shadowOf(level8).getNextStartedActivity());
        tap(level8, R.id.level8TitleButton);
        assertEquals("You're right, that's wrong!", ((TextView) level8.findViewById(R.id.level8Text)).getText().toString());
        assertEquals(View.GONE, level8.findViewById(R.id.level8Input).getVisibility());
        // After the tap the empty answer is right, and Level9 receives the Level9Code 2 from the
        // opening intent.
        assertEquals("You're doing well", answer(level8, 8, ""));
        assertEquals(2, next(level8, Level9.class).getIntExtra("Level9Code", 0));
    }

    @Test
    public void longPressCopiesTheClue() throws Exception {
        for (Class<? extends Activity> screen : new Class[] {Level1.class, Level3.class, Level4.class}) {
            Activity activity = open(screen, level(screen, 12345, 2));
            // Each clue view is named after its class in lower case, e.g. Level3 gives level3Text.
            TextView clue = (TextView) activity.findViewById(id(screen.getSimpleName().toLowerCase() + "Text"));
            // performLongClick returns true only if the long press was handled; the handler also
            // sets the highlight colour and shows a one-item menu.
            assertTrue(screen.getSimpleName(), clue.performLongClick());
            assertEquals(0xFF33CC33, ((ColorDrawable) clue.getBackground()).getColor());
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Copy to clipboard", menu.getListView().getAdapter().getItem(0).toString());
            // Choosing the item copies the clue text and restores the view's colour.
            shadowOf(menu).clickOnItem(0);
            ShadowLooper.idleMainLooper();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(clue.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(0xFF000000, ((ColorDrawable) clue.getBackground()).getColor());
        }
    }
}
