import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Stage 4's own parts, reached through the key and exit of stages 1 to 3: the flying mat over the
 * second pit, and the enemies and the fireball on the way there (see the Level 4 maps).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage4Test {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        d = PlayTest.d = GameDriver.startToMenu();
    }

    @Before
    public void toStageFour() throws Exception {
        new PlayTest().newGame();
        PlayTest.playToStage(4);
    }

    static GameDriver.Condition size(final String vector, final int n) {
        return new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return ((Vector) d.get(vector)).size() == n;
            }
        };
    }

    @Test
    public void a_theMatCarriesTheHeroAlongItsMarkersAndDropsHimWhereTheRouteEnds() throws Exception {
        PlayTest.go(PlayTest.col("tileMap", ':') + 1);
        d.waitFor("the mat", 2000, size("bullets2", 1));
        final int scrollY = d.num("scrollY");
        d.press(GameDriver.UP);
        d.waitFor("the hero on the mat", 2000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.flag("coinsHidden");
            }
        });
        d.waitFor("'%' lifting the mat", 5000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.num("scrollY") < scrollY;
            }
        });
        d.waitFor("the end of the ride", 5000, size("bullets2", 0));
        PlayTest.standing();
        int col = PlayTest.worldX() / 28;
        assertTrue("off at 'X', on the far side of the pit, after 'x' took the mat back",
                col >= PlayTest.col("tileMap", 'X') && col < PlayTest.col("tileMap", 'x'));
    }

    /** Goes near an enemy's spawner and waits until the enemy shows and hurts the hero. */
    static Object[] meet(char tile, final int slot) throws Exception {
        d.set("health", Integer.valueOf(100));
        PlayTest.go(PlayTest.col("tileMap", tile) - 3);
        final Object[] enemies = (Object[]) d.get("enemies");
        d.waitFor("enemy " + tile, 2000, new GameDriver.Condition() {
            public boolean holds() {
                return enemies[slot] != null;
            }
        });
        d.waitFor("a hit from " + tile, 8000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                d.press(GameDriver.RIGHT);
                return d.num("health") < 100;
            }
        });
        return enemies;
    }

    @Test
    public void b_theEnemiesHurtTheHeroTheSwordKillsThemAndTheFireballTakesALife() throws Exception {
        char[] killed = {'r', '{', 'S', '!'};
        for (int i = 0; i < killed.length; i++) {
            final int slot = killed[i] - 33;
            final Object[] enemies = meet(killed[i], slot);
            if (killed[i] == '!') {
                d.waitFor("an arrow", 8000, new GameDriver.Condition() {
                    public boolean holds() throws Exception {
                        return ((Vector) d.get("enemies2")).size() > 0;
                    }
                });
            }
            assertTrue("the sword kills " + killed[i], d.saw(8000, new GameDriver.Condition() {
                public boolean holds() throws Exception {
                    d.press(GameDriver.RIGHT);
                    d.press(53);
                    return enemies[slot] == null;
                }
            }));
        }
        // The pendulum has no death in its code: it swings and hurts whoever stands under it.
        meet('D', 'D' - 33);
        d.set("health", Integer.valueOf(100));
        PlayTest.go(PlayTest.col("tileMap", '$'));
        d.press(GameDriver.RIGHT);
        d.waitFor("the fireball", 2000, size("hazards", 1));
        d.waitForState(17, 3000);
        assertEquals("the fireball takes a life", 2, d.num("ammo2"));
    }
}
