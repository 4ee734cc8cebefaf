/*
 * Checks the in-play pause menu (state 8) on a MIDlet shared with PlayTest's helpers. Each test
 * starts a new game, goes to column 9 and waits for its apple, so resuming is checked against a
 * play that has changed: scroll, hero x and score must come back unchanged, the apple count stays
 * 1 and the apple's objectMap tile stays '.'. Pause-menu items are picked by setting menuItem and
 * pressing FIRE.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The pause menu: resume, its other items, and the host hiding the canvas. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseTest {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        d = PlayTest.d = GameDriver.startToMenu();
    }

    @Before
    public void newGame() throws Exception {
        new PlayTest().newGame();
        PlayTest.go(9);
        d.waitFor("the apple", 1000, PlayTest.counter("appleCount", 1));
    }

    /** Where the play stands: the scroll, the hero's x and the score. */
    static int[] play() throws Exception {
        // Taken before pausing; resumeAndCheck compares the three values in this order.
        return new int[] {d.num("scrollX"), d.hero("posX"), d.num("score")};
    }

    static void resumeAndCheck(int[] before) throws Exception {
        // Resume must be the selected item when the menu opens, so FIRE alone resumes.
        assertEquals("resume is item 0", 0, d.num("menuItem"));
        d.press(GameDriver.FIRE);
        d.waitForState(4, 10000);
        assertEquals(1, d.num("stage"));
        assertEquals(before[0], d.num("scrollX"));
        assertEquals(before[1], d.hero("posX"));
        assertEquals(before[2], d.num("score"));
        assertEquals(1, d.num("appleCount"));
        assertEquals("the apple stays taken", '.', ((char[][]) d.get("objectMap"))[13][9]);
    }

    @Test
    public void a_rightSoftKeyPausesAndResumeGoesOnWhereThePlayWas() throws Exception {
        int[] before = play();
        d.press(GameDriver.SOFT_R);
        assertEquals(8, d.state());
        resumeAndCheck(before);
    }

    /** Selects an item of the pause menu; moving through the items is MenusTest's. */
    static void select(int item) throws Exception {
        d.set("menuItem", Byte.valueOf((byte) item));
        d.press(GameDriver.FIRE);
    }

    @Test
    public void b_helpAboutSoundAndExitWorkFromThePauseMenuAndComeBack() throws Exception {
        int[] before = play();
        d.press(GameDriver.SOFT_R);
        // Pairs of pause-menu item and the state it opens: help 6, about 7, sound 5 and the exit
        // prompt 16. SOFT_R from each returns to the menu with levelPaused still set.
        int[][] items = {{4, 6}, {5, 7}, {3, 5}, {7, 16}};
        for (int i = 0; i < items.length; i++) {
            select(items[i][0]);
            assertEquals(items[i][1], d.state());
            d.press(GameDriver.SOFT_R);
            assertEquals("back at the menu", 2, d.state());
            assertTrue("still the pause menu", d.flag("levelPaused"));
        }
        // Item 0 is selected again so resumeAndCheck finds resume selected.
        d.set("menuItem", Byte.valueOf((byte) 0));
        resumeAndCheck(before);
    }

    @Test
    public void c_theHostHidingTheCanvasInPlayOpensThePauseMenu() throws Exception {
        final Object[] failure = new Object[1];
        // hideNotify runs on the host's event thread, where the host calls it; an exception is
        // kept in failure and checked once the pause state has shown.
        Display.getDisplay(d.midlet).callSerially(new Runnable() {
            public void run() {
                try {
                    d.call("hideNotify", new Class[0], new Object[0]);
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        });
        d.waitForState(8, 2000);
        assertEquals(null, failure[0]);
        assertEquals(0, d.num("menuItem"));
    }
}
