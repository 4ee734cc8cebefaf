/*
 * Checks the start sequence and each main-menu item on one MIDlet, started with GameDriver.start
 * rather than startToMenu so the first test sees the logo (state 0), the splash (1) and the sound
 * prompt (3) itself. Tests run in name order: each returns to the main menu (state 2), items are
 * reached with real DOWN presses that wait out the strip animation's keyLocked flag, and the last
 * test ends the MIDlet, so it must stay last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The start and the menus, on one running MIDlet: each test leaves the main menu as it found it,
 * and the exit test runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenusTest {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        d = GameDriver.start();
    }

    /** Moves the main-menu selection to an item with the down key, waiting out each strip animation. */
    static void select(int item) throws Exception {
        // Waiting for keyLocked to clear keeps each DOWN from landing inside the strip animation,
        // where test b shows a key is ignored; the loop ends once menuItem equals the wanted item.
        while (d.num("menuItem") != item) {
            d.press(GameDriver.DOWN);
            d.waitFor("menu animation", 2000, new GameDriver.Condition() {
                public boolean holds() throws Exception {
                    return !d.flag("keyLocked");
                }
            });
        }
        // FIRE opens the selected item.
        d.press(GameDriver.FIRE);
    }

    @Test
    public void a_startShowsLogoThenSplashThenSoundPromptAndYesReachesTheMenu() throws Exception {
        assertEquals(0, d.state());
        long start = System.currentTimeMillis();
        d.waitForState(1, 5000);
        // The logo must stay more than two seconds before the splash, state 1, shows.
        assertTrue(System.currentTimeMillis() - start > 2000);
        d.waitForState(3, 5000);
        // A short pause lets the prompt's frames run before SOFT_L answers YES.
        d.frames(100);
        d.press(GameDriver.SOFT_L);
        assertEquals(2, d.state());
        assertTrue("YES turns the player's sound choice on", d.flag("musicEnabled"));
        assertEquals(1, d.num("menuItem"));
    }

    @Test
    public void b_downAndUpMoveThroughTheItemsWithTheStripAnimation() throws Exception {
        // Both presses are queued at once, so that the second one comes during the animation.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(GameDriver.DOWN);
        // keyDown settles on the event thread, so when it returns both queued DOWN presses have
        // been handled; only the first moved the selection from item 1 to 2.
        d.keyDown(GameDriver.DOWN);
        assertEquals("a key during the animation is ignored", 2, d.num("menuItem"));
        d.waitFor("strips open again", 2000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return !d.flag("keyLocked") && d.num("menuAnimStep") == 5;
            }
        });
        // 2 (key 50) moves up like UP, from item 2 back to 1; each 400 ms pause lets the animation
        // finish before the next key.
        d.press(50);
        d.frames(400);
        assertEquals(1, d.num("menuItem"));
        d.press(GameDriver.UP);
        d.frames(400);
        // Items run from 1 to 7, so UP wraps 1 to 7 and 8 (key 56) wraps 7 back to 1.
        assertEquals("up from the first item wraps to the last", 7, d.num("menuItem"));
        d.press(56);
        d.frames(400);
        assertEquals("down from the last item wraps to the first", 1, d.num("menuItem"));
    }

    @Test
    public void c_soundSettingsToggleAndGoBack() throws Exception {
        // Item 3 opens the sound settings (state 5), where DOWN and 2 each flip musicEnabled, so
        // two presses leave it as before.
        select(3);
        assertEquals(5, d.state());
        boolean before = d.flag("musicEnabled");
        d.press(GameDriver.DOWN);
        assertEquals(!before, d.flag("musicEnabled"));
        d.press(50);
        assertEquals(before, d.flag("musicEnabled"));
        d.press(GameDriver.SOFT_R);
        assertEquals(2, d.state());
    }

    @Test
    public void d_helpTurnsItsThreePagesAndGoesBack() throws Exception {
        select(4);
        assertEquals(6, d.state());
        assertEquals(0, d.num("helpPage"));
        // 8 and DOWN each turn one page forward; three forward presses from page 0 end on page 2,
        // so the last page holds. SOFT_R then leaves help with the page reset to 0.
        d.press(56);
        d.press(GameDriver.DOWN);
        d.press(GameDriver.DOWN);
        assertEquals("three pages, 0 to 2", 2, d.num("helpPage"));
        d.press(GameDriver.UP);
        assertEquals(1, d.num("helpPage"));
        d.press(GameDriver.SOFT_R);
        assertEquals(2, d.state());
        assertEquals(0, d.num("helpPage"));
    }

    @Test
    public void e_aboutShowsAndGoesBack() throws Exception {
        select(5);
        assertEquals(7, d.state());
        // SOFT_L does nothing on the about screen; only SOFT_R leaves it.
        d.press(GameDriver.SOFT_L);
        assertEquals(7, d.state());
        d.press(GameDriver.SOFT_R);
        assertEquals(2, d.state());
    }

    @Test
    public void f_loadGameWithNothingSavedSaysSoAndGoesBack() throws Exception {
        // Item 2 loads a game; with nothing saved it shows state 15.
        select(2);
        assertEquals(15, d.state());
        d.press(GameDriver.SOFT_R);
        assertEquals(2, d.state());
    }

    @Test
    public void g_portalItemAsksTheHostToOpenTheConfiguredUrl() throws Exception {
        // requests is static and keeps every platformRequest the MIDlet made during the run, so it
        // is emptied before item 6 is opened. The driver's proxy records the URL and answers FALSE
        // instead of passing it to the host.
        GameDriver.requests.clear();
        select(6);
        assertEquals(2, d.state());
        assertEquals(1, GameDriver.requests.size());
        assertEquals(d.midlet.getAppProperty("Portal-URL"), GameDriver.requests.get(0));
        // The URL, read from the MIDlet's app properties, is expected to point at the local host.
        assertTrue(((String) GameDriver.requests.get(0)).startsWith("http://127.0.0.1/"));
    }

    /** Whether a thread runs the game's frame loop. */
    static boolean frameLoopRuns() {
        // Looks for a Game.run frame on every live thread's stack; a thread is counted only while
        // that method is on its stack.
        for (Iterator i = Thread.getAllStackTraces().values().iterator(); i.hasNext();) {
            StackTraceElement[] stack = (StackTraceElement[]) i.next();
            for (int j = 0; j < stack.length; j++) {
                if (stack[j].getClassName().equals("Game") && stack[j].getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void h_exitAsksThenNoGoesBackAndYesEndsTheMidlet() throws Exception {
        assertTrue(frameLoopRuns());
        // Item 7 asks before exiting (state 16); NO (SOFT_R) returns to the menu and the host must
        // not have been told the MIDlet ended.
        select(7);
        assertEquals(16, d.state());
        d.press(GameDriver.SOFT_R);
        assertEquals(2, d.state());
        assertFalse(GameDriver.destroyed);
        select(7);
        // Only keyDown is sent for YES; its settle waits on the event thread only while destroyed
        // is still false.
        d.keyDown(GameDriver.SOFT_L);
        d.waitFor("the MIDlet's end", 2000, new GameDriver.Condition() {
            public boolean holds() {
                return GameDriver.destroyed;
            }
        });
        // Once the host has been told the MIDlet ended, the game's frame loop must also stop
        // within two seconds.
        d.waitFor("the frame loop's end", 2000, new GameDriver.Condition() {
            public boolean holds() {
                return !frameLoopRuns();
            }
        });
    }
}
