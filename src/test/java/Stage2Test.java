/*
 * Each test starts a new game and plays through stage 1's key and exit to stage 2 with
 * PlayTest.playToStage. Enemies are found by map character through PlayTest.hurtBy, which returns
 * the array they live in, at slot character minus 33. The last test paints the stick hitter on its
 * own off-screen image to check one pixel of its recoil.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Stage 2's own enemies and moving parts, reached through stage 1's key and exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage2Test {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        d = PlayTest.d = GameDriver.startToMenu();
    }

    @Before
    public void toStageTwo() throws Exception {
        new PlayTest().newGame();
        PlayTest.playToStage(2);
    }

    @Test
    public void a_theStickHitterPusherAndBatsHurtTheHeroAndDieToTheSwordThePendulumHurtsHim() throws Exception {
        // Each of these three is first made to hurt the hero from two columns short, then killed.
        for (final char tile : new char[] {'2', '{', 'S'}) {
            final Object[] enemies = PlayTest.hurtBy(tile, -2);
            // d.saw presses the key on every poll until the slot empties. It returns a result
            // rather than failing, so the message can name the tile.
            assertTrue(tile + " dies to the sword", d.saw(5000, new GameDriver.Condition() {
                public boolean holds() throws Exception {
                    d.press(53);
                    return enemies[tile - 33] == null;
                }
            }));
        }
        // 'D' is only checked for hurting the hero, with no kill afterwards.
        PlayTest.hurtBy('D', 0);
    }

    @Test
    public void b_theHeroLandsOnTheStoneBlockAndJumpsOffItPastThePit() throws Exception {
        int block = PlayTest.col("tileMap", 'f');
        final Object[] enemies = (Object[]) d.get("enemies");
        PlayTest.go(block - 4);
        d.press(51);
        d.waitFor("the block carrying the hero", 2000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                // 'f' is character 102, so the block is slot 69 of enemies.
                return d.get(enemies['f' - 33], "rising").equals(Boolean.TRUE);
            }
        });
        d.press(51);
        // The hero's posY reaching 316 is taken as the landing.
        d.waitFor("the landing past the pit", 2000, PlayTest.hero("posY", 316));
        assertEquals(4, d.state());
        // The landing must be beyond the three columns that follow the block's column, at 28 units
        // per column.
        assertTrue(PlayTest.worldX() > (block + 3) * 28);
    }

    @Test
    public void c_theStickHitterHitFromTheRightShowsItsRecoil() throws Exception {
        final Object hitter = PlayTest.hurtBy('2', 2)['2' - 33];
        // The recoil's frames 4 to 7 facing right, drawn on their own image between two frames.
        assertTrue(d.serially(new GameDriver.Condition() {
            public boolean holds() throws Exception {
                // These fields are forced on each try so that paint draws recoil frame 5 facing
                // right, whatever the game has moved on to.
                d.set(hitter, "charging", Boolean.TRUE);
                d.set(hitter, "direction", Integer.valueOf(1));
                d.set(hitter, "frame", Byte.valueOf((byte) 5));
                Image image = Image.createImage(352, 416);
                hitter.getClass().getMethod("paint", new Class[] {Graphics.class}).invoke(hitter, new Object[] {image.getGraphics()});
                // The pixel 20 units right of and below the hitter's position must match one fixed
                // colour.
                return GameDriver.pixel(image, d.num(hitter, "posX") + 20, d.num(hitter, "posY") + 20) == 0x8881a2;
            }
        }));
    }
}
