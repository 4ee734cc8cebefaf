import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The rug stage: five trunks on stage 1 and its exit lead there; the shipped stage-6 map has an
 * apple in the middle band, a coin and an extra life at the top, a stone at the bottom, then the
 * chest.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BonusTest {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        d = PlayTest.d = GameDriver.startToMenu();
    }

    /** A new game, the five trunks, the key and the exit of stage 1, then OK. */
    @Before
    public void toTheRug() throws Exception {
        new PlayTest().newGame();
        for (int col = 15; col < 20; col++) {
            PlayTest.go(col);
            d.waitFor("a trunk", 1000, PlayTest.counter("gemCount", col - 14));
        }
        PlayTest.go(PlayTest.col("tileMap2", 'S'));
        PlayTest.go(PlayTest.col("tileMap2", '*'));
        d.waitForState(11, 2000);
        d.press(GameDriver.SOFT_R);
        d.waitForState(4, 10000);
        assertEquals(6, d.num("stage"));
        assertTrue(d.flag("bonusStage"));
    }

    /** Taps up or down until the rug is inside the band, while the map scrolls on. */
    static void steer(int low, int high, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && d.state() == 4) {
            int y = d.hero("posY");
            if (y > high) {
                d.keyDown(GameDriver.UP);
                d.keyUp(GameDriver.UP);
            } else if (y < low) {
                d.keyDown(GameDriver.DOWN);
                d.keyUp(GameDriver.DOWN);
            } else {
                Thread.yield();
            }
        }
    }

    @Test
    public void a_upAndDownSteerAndThePickUpsCountThenTheChestEndsTheBonus() throws Exception {
        int coins = d.num("coins2");
        int lives = d.num("ammo2");
        int apples = d.num("ammo");
        int y = d.hero("posY");
        steer(80, 110, 50);
        assertTrue("up moves the rug up", d.hero("posY") < y);
        d.waitFor("the apple", 10000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                steer(80, 110, 5);
                return d.num("ammo") == apples + 1;
            }
        });
        final int middle = d.hero("posY");
        d.keyDown(56);
        assertTrue("down moves the rug down", d.saw(1000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.hero("posY") > middle;
            }
        }));
        d.keyUp(56);
        d.keyDown(GameDriver.UP);
        d.waitForState(11, 15000);
        d.keyUp(GameDriver.UP);
        assertEquals(coins + 1, d.num("coins2"));
        assertEquals(lives + 1, d.num("ammo2"));
        d.press(GameDriver.SOFT_R);
        d.waitForState(4, 10000);
        assertEquals("the bonus leads on to stage 2", 2, d.num("stage"));
    }

    @Test
    public void b_theStoneEndsTheBonusAndOkLoadsStageTwo() throws Exception {
        int coins = d.num("coins2");
        d.waitForState(11, 15000);
        assertEquals("no pick-up on the low road", coins, d.num("coins2"));
        assertTrue(PlayTest.worldX() < 14 * 352);
        d.press(GameDriver.SOFT_R);
        d.waitForState(4, 10000);
        assertEquals(2, d.num("stage"));
        assertTrue(!d.flag("bonusStage"));
    }

    @Test
    public void c_losingTheLastLifeThereGivesGameOverAndRightSoftKeyReturnsToTheMenu() throws Exception {
        d.set("ammo2", Integer.valueOf(1));
        d.set("health", Integer.valueOf(0));
        d.waitForState(12, 2000);
        d.press(GameDriver.SOFT_R);
        assertEquals(2, d.state());
    }
}
