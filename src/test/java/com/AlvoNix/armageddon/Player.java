/*
 * Static helpers the tests use to act as a player under Robolectric. open builds and fully starts
 * a screen, and tap and answer click and then run pending main-looper work. next takes the intent
 * a screen started, and save reads the file the levels write. Started intents are consumed as they
 * are read, so tests must read them in the order the screens start them.
 */
package com.AlvoNix.armageddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ObjectInputStream;

/** Drives the screens as a player does: opens what the game starts, taps and types. */
final class Player {

    private Player() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume, so layout and any save done on
        // opening are complete on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts Menu from the launcher intent, as the host does. */
    static Menu launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails unless the manifest's launcher entry is Menu.
        assertEquals(Menu.class.getName(), launch.getComponent().getClassName());
        return open(Menu.class, launch);
    }

    static Intent level(Class<? extends Activity> screen, int level2Code, int level9Code) {
        // Carries both codes and a fixed screen size of 320 wide by 480 high.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Level2Code", level2Code).putExtra("Level9Code", level9Code)
                .putExtra("Height", 480).putExtra("Width", 320);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs work the click posted, such as dialogs and started intents, before the
        // caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    /** Types into the level's input and presses its Enter button; returns the toast shown. */
    static String answer(Activity screen, int level, String text) throws Exception {
        ((EditText) screen.findViewById(id("level" + level + "Input"))).setText(text);
        // The returned text is the test's latest toast, so if the press shows none it is an
        // earlier toast or null.
        tap(screen, id("level" + level + "EnterButton"));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity that the screen started, checked to be of the given class. */
    static Intent next(Activity screen, Class<?> expected) {
        // Consumes the intent, so a second call sees the one started after it.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    static int id(String name) throws Exception {
        // Reads the generated R.id field by name; an unknown name throws NoSuchFieldException.
        return R.id.class.getField(name).getInt(null);
    }

    /** The three ints of the save file: level, level 2 code, level 9 code. */
    static int[] save() throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(RuntimeEnvironment.getApplication().openFileInput("Save"))) {
            // Ints are read in the order they were written: level, Level2Code, Level9Code.
            return new int[] {in.readInt(), in.readInt(), in.readInt()};
        }
    }
}
