/*
 * Plays stages 1 to 5 through one MIDlet and serves as the helper library the other game tests use
 * through its static driver d. Before each test, newGame backs out of whatever the last test left
 * (hint, continue prompt, game over or play) and starts a new game, then waits until the hero
 * stands. Movement is mostly done by go, which scrolls the map so the hero stands at a map column
 * instead of walking there; tests then press number keys (MIDP codes 49 to 56 for 1 to 8, 42 for
 * *) and poll the Game canvas's fields for the result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Playing the shipped stages: each test starts a new game from the pause menu and goes to the
 * map column of the feature it plays (see src/main/resources/objectData.udi).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        d = GameDriver.startToMenu();
    }

    @Before
    public void newGame() throws Exception {
        // SOFT_R closes the hint (13), answers NO on the continue prompt (17) or leaves game over
        // (12). A NO leads to game over, so a second SOFT_R may be needed to reach the main menu.
        // In play, SOFT_R opens the pause menu, where d.newGame then selects item 1.
        if (d.state() == 13 || d.state() == 17 || d.state() == 12) {
            d.press(GameDriver.SOFT_R);
        }
        if (d.state() == 12) {
            d.press(GameDriver.SOFT_R);
        }
        if (d.state() == 4) {
            d.press(GameDriver.SOFT_R);
            d.waitForState(8, 2000);
        }
        d.newGame();
        standing();
    }

    /** Waits until the hero stands on the ground, where the jump keys take effect. */
    static void standing() throws Exception {
        d.waitFor("the hero standing", 2000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                int rotation = d.hero("rotation");
                // onGround with jumpSpeed 0 rules out a jump still rising or falling.
                return d.flag("onGround") && d.num("jumpSpeed") == 0 && (rotation == 0 || rotation == 8);
            }
        });
    }

    /** Goes to a map column; a hint that comes into view on the way is read and closed. */
    static void go(int col) throws Exception {
        // After 60 ms of frames, a hint that opened on the way (state 13) is closed with SOFT_R
        // and goTo is repeated, putting the hero back at the column after the frames that ran.
        d.goTo(col);
        d.frames(60);
        if (d.state() == 13) {
            d.press(GameDriver.SOFT_R);
            d.goTo(col);
        }
    }

    static GameDriver.Condition hero(final String field, final int value) {
        return new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.hero(field) == value;
            }
        };
    }

    static int worldX() throws Exception {
        // World x in pixels: the map's scroll plus the hero's x on screen. A column is 28 pixels
        // wide, as goTo's col * 28 uses.
        return d.num("scrollX") + d.hero("posX");
    }

    @Test
    public void a_newGameLoadsStageOneWithItsHud() throws Exception {
        // From play, SOFT_R opens the pause menu, whose item 1 starts a new game. keyDown returns
        // as soon as FIRE is handled, early enough to see the loading screen (state 10) before
        // stage 1 plays.
        d.press(GameDriver.SOFT_R);
        d.waitForState(8, 2000);
        d.set("menuItem", Byte.valueOf((byte) 1));
        d.keyDown(GameDriver.FIRE);
        assertEquals("the loading screen", 10, d.state());
        d.waitForState(4, 10000);
        assertEquals(1, d.num("stage"));
        assertEquals(100, d.num("health"));
        assertEquals(3, d.num("lives"));
        assertEquals(10, d.num("coinCount"));
        assertEquals(0, d.num("appleCount"));
        assertEquals(316, d.hero("posY"));
        assertNotNull("the HUD sheet", d.get("allObjectsImage"));
        String[] layers = {"tileMap", "objectMap"};
        for (int i = 0; i < layers.length; i++) {
            char[][] map = (char[][]) d.get(layers[i]);
            // The bottom-right cell of each layer must read '.'.
            assertEquals("the last row and column of " + layers[i], '.', map[map.length - 1][map[0].length - 1]);
        }
    }

    @Test
    public void b_walkAndRunScrollTheMap() throws Exception {
        int x = worldX();
        // RIGHT must move the hero right; two presses of 4 (key 52) must then take him left of
        // that point.
        d.press(GameDriver.RIGHT);
        assertTrue(worldX() > x);
        x = worldX();
        d.press(52);
        d.press(52);
        assertTrue(worldX() < x);
        int scroll = d.num("scrollX");
        // Holding 6 for 150 ms, with key repeats every 50 ms, must scroll more than 50 pixels.
        d.hold(54, 150);
        assertTrue("held, the hero runs and the map scrolls", d.num("scrollX") > scroll + 50);
    }

    @Test
    public void c_jumpLandsOnTheLedgeAndFallsOffItsEdge() throws Exception {
        // UP held until posY goes under 280, from the ground's 316, shows a jump; landing is
        // waiting for 316 again.
        d.keyDown(GameDriver.UP);
        assertTrue(d.saw(1000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.hero("posY") < 280;
            }
        }));
        d.keyUp(GameDriver.UP);
        d.waitFor("landing", 2000, hero("posY", 316));
        go(29);
        // From column 29, a jump with 2 (key 50) lands on the ledge, where posY settles at 260
        // after 300 ms.
        d.press(50);
        d.frames(300);
        assertEquals("standing on the ledge", 260, d.hero("posY"));
        // Fourteen presses of 6 walk him past the ledge's edge; 300 ms lets the fall finish back
        // on the ground at 316.
        for (int i = 0; i < 14; i++) {
            d.press(54);
        }
        d.frames(300);
        assertEquals("walked off the ledge and landed on the ground", 316, d.hero("posY"));
    }

    @Test
    public void d_keysOneAndThreeMakeTheLongJumps() throws Exception {
        // Left first: a long jump right from column 8 can bring the hint of column 22 into view.
        go(8);
        int x = worldX();
        // Key 1 (49) held gives rotation 45; back at rotation 0 the hero must have moved more than
        // 40 pixels left. Key 3 (51) must then carry him more than 40 pixels right.
        d.keyDown(49);
        assertTrue(d.saw(500, hero("rotation", 45)));
        d.keyUp(49);
        d.waitFor("landing", 2000, hero("rotation", 0));
        assertTrue(worldX() < x - 40);
        standing();
        x = worldX();
        d.press(51);
        d.waitFor("landing", 2000, hero("rotation", 0));
        assertTrue(worldX() > x + 40);
    }

    @Test
    public void e_eightCrouches() throws Exception {
        // Key 8 (56) held must give rotation 15 within half a second.
        d.keyDown(56);
        assertTrue(d.saw(500, hero("rotation", 15)));
        d.keyUp(56);
    }

    @Test
    public void f_anEnemyHurtsTheHeroAndDiesToTheSword() throws Exception {
        fight('(', "enemies", false);
    }

    /**
     * Meets the enemy of a spawner tile in tileMap, kept in the named array at the tile's slot: it
     * hurts the hero, then falls to the sword or, after *, to apples.
     */
    static void fight(char tile, String array, final boolean apples) throws Exception {
        // Starts two columns before the spawner. A slot is the tile character minus 33, so '('
        // (40) uses slot 7.
        go(col("tileMap", tile) - 2);
        final Object[] enemies = (Object[]) d.get(array);
        final int slot = tile - 33;
        // Health is reset to 100 so that any drop below it proves a hit.
        d.set("health", Integer.valueOf(100));
        d.waitFor(tile + " hurting the hero", 8000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return enemies[slot] != null && d.num("health") < 100;
            }
        });
        // With apples, 20 are given and * turns throw mode on, so each 5 throws one; without, 5
        // swings the sword. The loop presses 5 only while the slot still holds the enemy.
        if (apples) {
            d.set("appleCount", Integer.valueOf(20));
            d.press(42);
        }
        assertTrue(tile + " dies", d.saw(10000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                if (enemies[slot] != null) {
                    d.press(53);
                }
                return enemies[slot] == null;
            }
        }));
        // Fewer than 20 apples left proves throws happened; * again turns throw mode off.
        if (apples) {
            assertTrue(d.num("appleCount") < 20);
            d.press(42);
        }
    }

    @Test
    public void g_starThenFiveThrowsAnAppleThatKillsAnEnemy() throws Exception {
        go(9);
        d.waitFor("the apple pick-up", 2000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.num("appleCount") == 1;
            }
        });
        // With the one apple from column 9, * enters throw mode and 5 throws it; a second 5 with
        // none left must keep the count at 0.
        d.press(42);
        assertTrue(d.flag("throwMode"));
        d.press(53);
        assertEquals(0, d.num("appleCount"));
        d.press(53);
        assertEquals("no apples, no throw", 0, d.num("appleCount"));
        d.press(42);
        fight('(', "enemies", true);
    }

    @Test
    public void h_verticalRopeClimbsWithTwoAndEightAndThreeJumpsOff() throws Exception {
        // The leftmost column holding 'X' in objectMap is the vertical rope.
        int rope = col("objectMap", 'X');
        grabTheRope(rope);
        int y = d.hero("posY");
        // Holding 2 for 100 ms climbs, so posY drops; 8 is then held until posY passes the top
        // reached.
        d.hold(50, 100);
        assertTrue("climbed up", d.hero("posY") < y);
        final int top = d.hero("posY");
        d.keyDown(56);
        assertTrue("climbed down", d.saw(500, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.hero("posY") > top;
            }
        }));
        d.keyUp(56);
        // 3 jumps off: onVerticalRope clears and rotation leaves 2, and the hero must land more
        // than 20 pixels past the rope column's left edge.
        d.press(51);
        d.waitFor("the jump off the rope", 2000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return !d.flag("onVerticalRope") && d.hero("rotation") != 2;
            }
        });
        assertTrue(worldX() > rope * 28 + 20);
        standing();
        grabTheRope(rope);
        // On the second grab, 8 is held until the hero drops off the rope's bottom, seen as
        // rotation 44.
        d.keyDown(56);
        d.waitFor("the drop off the rope's bottom", 3000, hero("rotation", 44));
        d.keyUp(56);
        landsAndWalksOn();
    }

    static void grabTheRope(int rope) throws Exception {
        go(rope);
        d.press(GameDriver.UP);
        // Rotation 7 shows the hero has taken hold of the rope.
        d.waitFor("the rope", 2000, hero("rotation", 7));
    }

    /** The hero, dropped off a rope, lands on the ledge below it, and 4 walks him on. */
    static void landsAndWalksOn() throws Exception {
        standing();
        int x = worldX();
        d.press(52);
        d.press(52);
        assertTrue("walks on", worldX() < x);
    }

    @Test
    public void i_horizontalRopeHangsAndMovesWithFourAndSix() throws Exception {
        // Stage 1 has no horizontal rope; stage 3 has one over ledge ground.
        playToStage(3);
        int rope = col("objectMap", '-');
        // From one column past the '-' rope, 2 grabs it: the hero hangs with rotation 9 and
        // onHorizontalRope set.
        go(rope + 1);
        d.press(50);
        d.waitFor("hanging", 2000, hero("rotation", 9));
        assertTrue(d.flag("onHorizontalRope"));
        int x = worldX();
        d.hold(54, 60);
        assertTrue(worldX() > x);
        // 6 stays down with a repeat every 50 ms until posY passes 270, which the hero reaches
        // only by falling off the rope's end.
        d.keyDown(54);
        d.waitFor("off the rope's end", 3000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                d.frames(50);
                d.keyRepeat(54);
                return d.hero("posY") > 270;
            }
        });
        d.keyUp(54);
        landsAndWalksOn();
    }

    /** Stands next to an enemy's spawner until it hurts the hero; returns its slot. */
    static Object[] hurtBy(char tile, int from) throws Exception {
        d.set("health", Integer.valueOf(100));
        go(col("tileMap", tile) + from);
        d.waitFor("a hit from " + tile, 5000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.num("health") < 100;
            }
        });
        return (Object[]) d.get("enemies");
    }

    /** In killedBy's keys: the walk key toward the enemy. */
    static final int TOWARD = 0;

    /** Presses the keys until the enemy's finished death empties its slot. */
    static void killedBy(final int[] keys, final Object[] slots, final int slot, String what) throws Exception {
        assertTrue(what, d.saw(8000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                d.set("health", Integer.valueOf(100));
                for (int i = 0; slots[slot] != null && i < keys.length; i++) {
                    boolean left = d.num(slots[slot], "posX") + d.num(slots[slot], "width") / 2 < d.hero("posX") + 10;
                    d.press(keys[i] != TOWARD ? keys[i] : left ? GameDriver.LEFT : GameDriver.RIGHT);
                }
                return slots[slot] == null;
            }
        }));
    }

    static GameDriver.Condition size(final String vector, final int n) {
        return new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return ((Vector) d.get(vector)).size() == n;
            }
        };
    }

    /** Goes near an enemy's spawner and waits until the enemy shows and hurts the hero. */
    static Object[] meet(char tile, final int slot) throws Exception {
        d.set("health", Integer.valueOf(100));
        go(col("tileMap", tile) - 3);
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

    /** The first map column that holds a tile character, in tileMap or objectMap. */
    static int col(String layer, char tile) throws Exception {
        // Scans column by column, each top to bottom, so the leftmost match wins; with none it
        // fails naming the layer and stage.
        char[][] map = (char[][]) d.get(layer);
        for (int x = 0; x < map[0].length; x++) {
            for (int y = 0; y < map.length; y++) {
                if (map[y][x] == tile) {
                    return x;
                }
            }
        }
        throw new AssertionError("no " + tile + " in " + layer + " on stage " + d.num("stage"));
    }

    @Test
    public void j_pickUpsChangeTheirCounters() throws Exception {
        // Health at 40 makes the heart's gain show: it must reach 90.
        d.set("health", Integer.valueOf(40));
        int score = d.num("score");
        go(7);
        d.waitFor("the coin", 1000, counter("coinCount", 11));
        go(9);
        d.waitFor("the apple", 1000, counter("appleCount", 1));
        go(11);
        d.waitFor("the heart", 1000, counter("health", 90));
        go(13);
        d.waitFor("the extra life", 1000, counter("lives", 4));
        // Each trunk from column 15 to 19 raises gemCount by one, from 1 to 5.
        for (int col = 15; col < 20; col++) {
            go(col);
            d.waitFor("a trunk", 1000, counter("gemCount", col - 14));
        }
        // The score must grow by 3 * 150 + 5 * 250 = 1700 for these pick-ups.
        assertEquals(score + 3 * 150 + 5 * 250, d.num("score"));
    }

    static GameDriver.Condition counter(final String name, final int value) {
        return new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.num(name) == value;
            }
        };
    }

    @Test
    public void k_hintShowsBehindTheShutterAndOkClosesIt() throws Exception {
        // goTo, not go, leaves the hint open (state 13) for the test; OK closes it, sets hintIndex
        // to 1 and clears its tile at row 13, column 22.
        d.goTo(21);
        d.waitForState(13, 2000);
        d.press(GameDriver.SOFT_R);
        assertEquals(4, d.state());
        assertEquals(1, d.num("hintIndex"));
        assertEquals('.', ((char[][]) d.get("tileMap"))[13][22]);
    }

    @Test
    public void l_checkpointLampLights() throws Exception {
        go(24);
        lampLights(24);
        playToStage(2);
        // On stage 2 the lamp is the leftmost '#' in tileMap; lampLights then waits for that cell
        // to read '&'.
        int lamp = col("tileMap", '#');
        go(lamp);
        lampLights(lamp);
    }

    /** Waits for the lamp in a map column to light and run its frames. */
    static void lampLights(final int col) throws Exception {
        assertTrue("the lamp lights and runs its frames", d.saw(2000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return ((char[][]) d.get("tileMap"))[13][col] == '&' && d.num("lampFrame") < 10;
            }
        }));
    }

    /** Takes the key and reaches the exit on each stage, with OK on the level-complete screen. */
    static void playToStage(int last) throws Exception {
        // Starts from the current stage, so a call with a stage already reached plays nothing.
        for (int stage = d.num("stage"); stage < last; stage++) {
            // Taking the key, 'S' in objectMap, sets exitUnlocked; the exit '*' then opens the
            // level-complete screen (11), and OK loads the next stage.
            go(col("objectMap", 'S'));
            d.waitFor("the key", 2000, new GameDriver.Condition() {
                public boolean holds() throws Exception {
                    return d.flag("exitUnlocked");
                }
            });
            go(col("objectMap", '*'));
            d.waitForState(11, 2000);
            d.press(GameDriver.SOFT_R);
            d.waitForState(4, 10000);
            assertEquals(stage + 1, d.num("stage"));
            assertEquals(316, d.hero("posY"));
            // A jump that lands back at 316 shows the new stage plays and takes keys.
            d.press(GameDriver.UP);
            d.waitFor("a jump and a landing on stage " + (stage + 1), 2000, hero("posY", 316));
        }
    }

    @Test
    public void m_keyAndExitCompleteTheLevelAndOkLoadsEachNextStage() throws Exception {
        playToStage(5);
    }
}
