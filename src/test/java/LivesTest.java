/*
 * Drives one MIDlet through the ways a life ends: an enemy running health down, a fall into the
 * pit, the continue prompt (state 17) answered YES or NO, the last life lost, and the stage-5 boss
 * beaten with thrown apples. The driver is shared with PlayTest's static helpers through
 * PlayTest.d, and each test starts from PlayTest's own setup, which first backs out of whatever
 * prompt, game over or play the previous test left. Tests run in name order on that one instance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Losing a life, the continue prompt, respawning at the checkpoint, game over, and the win. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LivesTest {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        // Setting PlayTest.d as well lets PlayTest's static helpers (go, lampLights, playToStage,
        // col) act on this same MIDlet.
        d = PlayTest.d = GameDriver.startToMenu();
    }

    @Before
    public void newGame() throws Exception {
        new PlayTest().newGame();
    }

    static GameDriver.Condition lives(final int n) {
        return new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.num("lives") == n;
            }
        };
    }

    /** Walks from the pit's edge into it. */
    static void walkIntoThePit() throws Exception {
        PlayTest.go(47);
        // The result of saw is not checked: each poll presses RIGHT once and polling stops as soon
        // as play leaves state 4; if it never does, the caller's waitForState reports the timeout.
        d.saw(5000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                d.press(GameDriver.RIGHT);
                return d.state() != 4;
            }
        });
    }

    @Test
    public void a_healthAtZeroTakesALifeAndShowsTheContinuePrompt() throws Exception {
        // With health at 3, whatever hurts the hero near column 53 brings it to zero, so one of
        // the three starting lives goes and the continue prompt, state 17, shows.
        d.set("health", Integer.valueOf(3));
        PlayTest.go(53);
        d.waitForState(17, 10000);
        assertEquals(2, d.num("lives"));
    }

    @Test
    public void b_aFallIntoThePitTakesALife() throws Exception {
        walkIntoThePit();
        d.waitForState(17, 3000);
        assertEquals(2, d.num("lives"));
    }

    @Test
    public void c_yesRespawnsAtTheLitCheckpointWithHealthRestored() throws Exception {
        // Passing column 20 on the way to 24 brings the hint on column 22 into view, which go
        // reads and closes; reaching 24 lights its lamp as the checkpoint.
        PlayTest.go(20);
        PlayTest.go(24);
        PlayTest.lampLights(24);
        assertEquals("the hint on the way was read", '.', ((char[][]) d.get("tileMap"))[13][22]);
        // Health is lowered to 40 so that the 100 expected after YES proves the respawn refills
        // it.
        d.set("health", Integer.valueOf(40));
        walkIntoThePit();
        d.waitForState(17, 3000);
        // SOFT_L answers YES on the continue prompt.
        d.press(GameDriver.SOFT_L);
        d.waitForState(4, 2000);
        assertEquals(100, d.num("health"));
        assertEquals(2, d.num("lives"));
        char[][] map = (char[][]) d.get("tileMap");
        assertEquals("the checkpoint stays lit", '&', map[13][24]);
        assertEquals("the read hint stays gone", '.', map[13][22]);
        // The respawn is accepted within one 28-pixel column either side of column 24: 24 * 28 =
        // 672, so world x from 644 to 700.
        int x = PlayTest.worldX();
        assertTrue("at the checkpoint: " + x, x >= 24 * 28 - 28 && x <= 24 * 28 + 28);
    }

    @Test
    public void d_noGivesGameOverAndRightSoftKeyReturnsToTheMenu() throws Exception {
        walkIntoThePit();
        d.waitForState(17, 3000);
        // The first SOFT_R answers NO and gives game over (12); the second leaves game over for
        // the main menu (2).
        d.press(GameDriver.SOFT_R);
        assertEquals(12, d.state());
        d.press(GameDriver.SOFT_R);
        assertEquals(2, d.state());
    }

    @Test
    public void e_withNoLivesLeftALostLifeGoesStraightToGameOver() throws Exception {
        // With one life left, the pit takes the last one and the continue prompt is skipped.
        d.set("lives", Integer.valueOf(1));
        walkIntoThePit();
        d.waitForState(12, 3000);
        assertEquals(0, d.num("lives"));
        d.press(GameDriver.SOFT_R);
        assertEquals(2, d.state());
    }

    @Test
    public void f_beatingTheBossOnStageFiveShowsTheWinAndRightSoftKeyReturnsToTheMenu() throws Exception {
        // playToStage takes key and exit on stages 1 to 4; the apple count is expected to start at
        // zero on stage 5.
        PlayTest.playToStage(5);
        assertEquals(0, d.num("appleCount"));
        // From the key, walks on through the apples laid before the boss, then throws them from
        // just outside its reach (it pulls in a hero less than 180 px away); on stage 5 they fly
        // through the floor down to it.
        PlayTest.go(PlayTest.col("objectMap", 'S'));
        d.waitFor("the apples picked up", 10000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                // Each poll holds 6 (key code 54, walking right) for 100 ms with key repeats,
                // until 16 apples are taken.
                d.hold(54, 100);
                return d.num("appleCount") == 16;
            }
        });
        // Turned right to a hero out of its reach, the boss still stands in view.
        final Object[] items = (Object[]) d.get("appleEnemies");
        int x = d.hero("posX");
        // The hero's screen x is set to 250 and the map scrolled 8 columns past the boss's tile,
        // which puts him to its right out of its reach; the earlier x stays in x to be put back.
        d.setHero("posX", 250);
        PlayTest.go(PlayTest.col("tileMap", 'P') + 8);
        d.waitFor("the boss turned right", 3000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return items['P' - 33] != null && d.num(items['P' - 33], "direction") == 1;
            }
        });
        d.frames(100);
        // The pixel is read through serially, so the back buffer holds one whole frame: 30 by 20
        // pixels into the boss's sprite it must show the colour the test expects.
        assertTrue("the boss drawn", d.serially(new GameDriver.Condition() {
            public boolean holds() throws Exception {
                Object boss = items['P' - 33];
                return GameDriver.pixel((Image) d.get("backBufferImage"), d.num(boss, "posX") + 30, d.num(boss, "posY") + 20) == 0x4d924b;
            }
        }));
        d.setHero("posX", x);
        // Back at the earlier x, 8 columns before the boss, * (42) turns throw mode on, and each
        // poll still in play presses 5 (53) to throw an apple until the win screen, state 14,
        // shows.
        PlayTest.go(PlayTest.col("tileMap", 'P') - 8);
        d.press(42);
        assertTrue("the boss falls to the apples", d.saw(20000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                if (d.state() == 4) {
                    d.press(53);
                }
                return d.state() == 14;
            }
        }));
        assertEquals("the hero kept out of the boss's reach", 100, d.num("health"));
        d.press(GameDriver.SOFT_R);
        assertEquals(2, d.state());
    }
}
