import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The rug stage: five trunks on stage 1 and its exit lead there. The shipped stage-6 map has the
 * countdown 3 2 1 ? one every four screens, the stones A B C at the top, middle and bottom, then a
 * coin and an extra life at the top, a coin and an apple in the upper middle, an apple and a coin
 * lower down, then the chest.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BonusTest {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        // PlayTest's static helpers drive PlayTest.d, so both fields must point at this MIDlet.
        d = PlayTest.d = GameDriver.startToMenu();
    }

    /** A new game, the five trunks, the key and the exit of stage 1, then OK. */
    @Before
    public void toTheRug() throws Exception {
        new PlayTest().newGame();
        // The trunks lie in columns 15 to 19, so gemCount reaches 1 to 5 as each is taken.
        for (int col = 15; col < 20; col++) {
            PlayTest.go(col);
            d.waitFor("a trunk", 1000, PlayTest.counter("gemCount", col - 14));
        }
        PlayTest.go(PlayTest.col("objectMap", 'S'));
        PlayTest.go(PlayTest.col("objectMap", '*'));
        // Stage 1's exit shows state 11; OK from there loads the rug stage.
        d.waitForState(11, 2000);
        d.press(GameDriver.SOFT_R);
        d.waitForState(4, 10000);
        assertEquals(6, d.num("stage"));
        assertTrue(d.flag("bonusStage"));
    }

    /** Holds up or down while the rug is outside the band, until the map has scrolled to x. */
    static void steer(int low, int high, int x) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        int held = 0;
        // Stops at the 20 s limit, when play leaves state 4 (the bonus ended), or once the scroll
        // reaches x.
        while (System.currentTimeMillis() < end && d.state() == 4 && d.num("scrollX") < x) {
            int y = d.hero("posY");
            // A larger posY is lower, so a rug below the band needs UP and one above it needs
            // DOWN.
            int key = y > high ? GameDriver.UP : y < low ? GameDriver.DOWN : 0;
            // Keys are sent only when the wanted key changes, so a held key is not pressed again
            // on every poll.
            if (key != held) {
                if (held != 0) {
                    d.keyUp(held);
                }
                if (key != 0) {
                    d.keyDown(key);
                }
                held = key;
            }
            Thread.yield();
        }
        // Released so that the next steer starts with no key down.
        if (held != 0) {
            d.keyUp(held);
        }
    }

    /**
     * The height the rug keeps while each map column is the next to pass it: under the stones A
     * and B, over C to the top pick-ups, then down to the middle ones.
     */
    static final int[] ROAD = {246, 246, 246, 246, 40, 40, 40, 40, 85, 85, 85, 135, 135, 135, 135, 135, 135, 135};

    /** The map tile at the rug, where the bonus ended. */
    static char tileAtTheRug() throws Exception {
        // Map columns are 352 px wide here. For example, scrollX 225 gives (225 + 127) / 352 =
        // column 1.
        return ((char[][]) d.get("objectMap"))[0][(d.num("scrollX") + 127) / 352];
    }

    @Test
    public void a_upAndDownSteerToEachPickUpThenTheChestEndsTheBonus() throws Exception {
        int coins = d.num("coinCount");
        int lives = d.num("lives");
        int apples = d.num("appleCount");
        for (int col = 0; col < ROAD.length; col++) {
            // Steers until the map has scrolled past a column's start. For example, column 2 ends
            // at scrollX 788.
            steer(ROAD[col] - 10, ROAD[col] + 10, col * 352 + 84);
        }
        assertEquals(11, d.state());
        assertEquals('*', tileAtTheRug());
        // Taken pick-ups and the countdown become '.', and trim drops the row's padding.
        assertEquals("each pick-up taken, the countdown gone", "..AB.C...........*.",
                new String(((char[][]) d.get("objectMap"))[0]).trim());
        assertEquals(coins + 3, d.num("coinCount"));
        assertEquals(lives + 1, d.num("lives"));
        assertEquals(apples + 2, d.num("appleCount"));
        d.press(GameDriver.SOFT_R);
        d.waitForState(4, 10000);
        assertEquals("the bonus leads on to stage 2", 2, d.num("stage"));
    }

    @Test
    public void b_eachStoneEndsTheBonusAtItsHeightAndOkLoadsStageTwo() throws Exception {
        int[] heights = {40, 180, 246};
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                // @Before runs once per test, so each further stone needs a fresh run to the rug.
                toTheRug();
            }
            // No scroll target: the steer lasts until the stone ends the bonus or the time runs
            // out.
            steer(heights[i] - 10, heights[i] + 10, Integer.MAX_VALUE);
            assertEquals(11, d.state());
            assertEquals("ABC".charAt(i), tileAtTheRug());
            d.press(GameDriver.SOFT_R);
            d.waitForState(4, 10000);
            assertEquals(2, d.num("stage"));
            assertTrue(!d.flag("bonusStage"));
        }
    }

    @Test
    public void c_losingTheLastLifeThereGivesGameOverAndRightSoftKeyReturnsToTheMenu() throws Exception {
        // With one life left, zero health ends the game here rather than showing the continue
        // prompt.
        d.set("lives", Integer.valueOf(1));
        d.set("health", Integer.valueOf(0));
        d.waitForState(12, 2000);
        d.press(GameDriver.SOFT_R);
        assertEquals(2, d.state());
    }
}
