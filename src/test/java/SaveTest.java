/*
 * Plays stage 1 to its end, saves on the end screen, then spoils the counters and loads that save
 * from the menu. The test checks that the load restores stage 2 and the saved lives, score, coins
 * and apple count. The static PlayTest helpers act on whatever driver PlayTest.d holds, so that
 * field is set first.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Saving on the level-complete screen and loading that game from the menu. */
public class SaveTest {
    @Test
    public void saveAtTheLevelsEndThenLoadStartsTheNextStageWithTheSavedCounters() throws Exception {
        GameDriver d = PlayTest.d = GameDriver.startToMenu();
        d.newGame();
        PlayTest.go(9);
        // The apple is taken before the save so that the load can be checked to bring back an
        // apple count of 1.
        d.waitFor("the apple", 1000, PlayTest.counter("appleCount", 1));
        PlayTest.go(PlayTest.col("objectMap", 'S'));
        PlayTest.go(PlayTest.col("objectMap", '*'));
        d.waitForState(11, 2000);
        int lives = d.num("lives");
        int score = d.num("score");
        int coins = d.num("coinCount");
        d.press(GameDriver.SOFT_L);
        assertEquals("SAVE is offered once", false, d.flag("saveOffered"));
        d.press(GameDriver.SOFT_R);
        d.waitForState(4, 10000);
        assertEquals(2, d.num("stage"));

        // The counters are overwritten after the save so that matching values after the load can
        // only come from the save.
        d.set("score", Integer.valueOf(0));
        d.set("lives", Integer.valueOf(1));
        d.press(GameDriver.SOFT_R);
        d.waitForState(8, 2000);
        // The entry picked with FIRE is chosen by writing menuItem directly, not by moving through
        // the menu.
        d.set("menuItem", Byte.valueOf((byte) 2));
        d.press(GameDriver.FIRE);
        d.waitForState(4, 10000);
        assertEquals(2, d.num("stage"));
        assertEquals(lives, d.num("lives"));
        assertEquals(score, d.num("score"));
        assertEquals(coins, d.num("coinCount"));
        assertEquals(1, d.num("appleCount"));
    }
}
