/*
 * Each test starts a new game and plays through stages 1 to 3 to stage 4 before it runs. The mat
 * test boards at ':' and checks the ride's rise and end through scrollY and the size of mats. The
 * enemy test meets each enemy by map character with PlayTest.meet and kills it with
 * PlayTest.killedBy. It ends with the pendulum and a fireball.
 */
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

    @Test
    public void a_theMatCarriesTheHeroAlongItsMarkersAndDropsHimWhereTheRouteEnds() throws Exception {
        // The hero stops one column past ':', where the mat is expected to appear.
        PlayTest.go(PlayTest.col("tileMap", ':') + 1);
        d.waitFor("the mat", 2000, PlayTest.size("mats", 1));
        // Recorded before boarding, so a smaller scrollY later shows that the view has moved up
        // with the mat.
        final int scrollY = d.num("scrollY");
        d.press(GameDriver.UP);
        d.waitFor("the hero on the mat", 2000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.flag("onMat");
            }
        });
        d.waitFor("'%' lifting the mat", 5000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return d.num("scrollY") < scrollY;
            }
        });
        // The mats list emptying marks the end of the ride.
        d.waitFor("the end of the ride", 5000, PlayTest.size("mats", 0));
        PlayTest.standing();
        // World position is divided by 28 to give a map column.
        int col = PlayTest.worldX() / 28;
        // The column must be at least that of 'X' and below that of 'x'.
        assertTrue("off at 'X', on the far side of the pit, after 'x' took the mat back",
                col >= PlayTest.col("tileMap", 'X') && col < PlayTest.col("tileMap", 'x'));
    }

    @Test
    public void b_theEnemiesHurtTheHeroTheSwordKillsThemAndTheFireballTakesALife() throws Exception {
        char[] killed = {'r', '{', 'S', '!'};
        for (int i = 0; i < killed.length; i++) {
            // Slot is the map character minus 33, so for 'r' (114) it is 81.
            final int slot = killed[i] - 33;
            final Object[] enemies = PlayTest.meet(killed[i], slot);
            // The archer '!' is only attacked once it has loosed an arrow.
            if (killed[i] == '!') {
                d.waitFor("an arrow", 8000, new GameDriver.Condition() {
                    public boolean holds() throws Exception {
                        return ((Vector) d.get("arrows")).size() > 0;
                    }
                });
            }
            PlayTest.killedBy(new int[] {PlayTest.TOWARD, 53}, enemies, slot, "the sword kills " + killed[i]);
        }
        // The pendulum has no death in its code: it swings and hurts whoever stands under it.
        PlayTest.hurtBy('D', 0);
        // Health is refilled so that the life lost can be put down to the fireball and not to
        // earlier hits.
        d.set("health", Integer.valueOf(100));
        PlayTest.go(PlayTest.col("tileMap", '$'));
        d.press(GameDriver.RIGHT);
        // A single entry in hazards is taken as the fireball being out.
        d.waitFor("the fireball", 2000, PlayTest.size("hazards", 1));
        d.waitForState(17, 3000);
        assertEquals("the fireball takes a life", 2, d.num("lives"));
    }
}
