/*
 * Tests stage 1's enemies and moving parts, each from a fresh new game made by PlayTest.newGame
 * before the test. One driver, started to the menu, is shared by this class and PlayTest's static
 * helpers. Every position comes from a map character through PlayTest.col, so the tests follow the
 * map layout rather than fixed columns. Enemy slots are the map character minus 33.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Stage 1's own enemies and moving parts, met where the map places them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage1Test {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        d = PlayTest.d = GameDriver.startToMenu();
    }

    @Before
    public void newGame() throws Exception {
        new PlayTest().newGame();
    }

    @Test
    public void a_theFishTheGhostAndTheParrotHurtTheHeroAndDie() throws Exception {
        // 'A' is looked up in appleEnemies, while the other two are looked up in enemies.
        PlayTest.fight('m', "enemies", true);
        PlayTest.fight('r', "enemies", false);
        PlayTest.fight('A', "appleEnemies", true);
    }

    @Test
    public void b_theSwordBreaksThePotAndShowsItsCoinAndApple() throws Exception {
        int pot = PlayTest.col("tileMap", 'b');
        PlayTest.go(pot - 2);
        d.press(54);
        d.press(53);
        d.waitFor("the broken pot", 2000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.flag("potBroken");
            }
        });
        // Walking onto the pot's column and the one after it collects what the pot dropped. 11 is
        // the coin count expected with the pot's coin added to those already taken.
        PlayTest.go(pot);
        PlayTest.go(pot + 1);
        assertEquals("the hidden coin", 11, d.num("coinCount"));
        assertEquals("the hidden apple", 1, d.num("appleCount"));
    }

    @Test
    public void c_theRollingBarSwingsTheHeroAndThreeLetsHimOff() throws Exception {
        int bar = PlayTest.col("objectMap", 'B');
        PlayTest.go(bar - 1);
        d.press(51);
        // A rotation of 105 on the hero is the sign that he is on the bar.
        d.waitFor("the bar", 2000, PlayTest.hero("rotation", 105));
        d.press(51);
        PlayTest.standing();
        // The column is turned into the hero's world units at 28 per column. The hero must end up
        // right of the bar's column.
        assertTrue(PlayTest.worldX() > bar * 28);
    }

    @Test
    public void e_theJugglerFacingRightThrowsOnEveryFifthCycle() throws Exception {
        final Object[] enemies = (Object[]) d.get("enemies");
        // '(' is character 40, so the juggler sits in slot 7 of enemies.
        final int slot = '(' - 33;
        PlayTest.go(PlayTest.col("tileMap", '(') + 4);
        d.waitFor("the juggler turned right, five cycles on", 15000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                // Health is refilled on every poll so that the hero survives the long wait beside
                // the juggler.
                d.set("health", Integer.valueOf(100));
                return enemies[slot] != null && d.num(enemies[slot], "direction") == 1
                        && d.num(enemies[slot], "attackCount") >= 5;
            }
        });
        d.waitFor("the throw, which starts the count again", 3000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                d.set("health", Integer.valueOf(100));
                // The count falling back below 5 is taken as the throw having happened.
                return d.num(enemies[slot], "attackCount") < 5;
            }
        });
    }

    /**
     * Runs before e_ despite its place in the file, because NAME_ASCENDING orders tests by name.
     */
    @Test
    public void d_theUsedBlockDropsAGardenPieceAndTheDamagingFloorTakesHealth() throws Exception {
        int block = PlayTest.col("objectMap", '{');
        PlayTest.go(block);
        // Row 14 of objectMap at the block's column must now hold '[' in place of '{'.
        assertEquals("the used block", '[', ((char[][]) d.get("objectMap"))[14][block]);
        assertEquals("the garden piece", 1, ((Vector) d.get("bullets")).size());
        PlayTest.go(PlayTest.col("tileMap", 'M'));
        d.waitFor("the floor's damage", 2000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.num("health") < 90;
            }
        });
    }
}
