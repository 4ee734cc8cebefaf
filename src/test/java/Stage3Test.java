import org.junit.BeforeClass;
import org.junit.Test;

/** Stage 3's map: each enemy stage 3 loads art for is met on the way to the exit. */
public class Stage3Test {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        d = PlayTest.d = GameDriver.startToMenu();
    }

    /**
     * Juggler, rotating sword, knife thrower, snake-bite, ghost and bow archer (Game.enemies),
     * then the parrot (Game.appleEnemies), in map order: from two columns before its spawner, each one
     * hurts the hero, and the sword kills it.
     */
    @Test
    public void eachEnemyHurtsTheHeroAndDiesToTheSword() throws Exception {
        new PlayTest().newGame();
        PlayTest.playToStage(3);
        // The tiles are in map order. Only 'A' lives in appleEnemies; the rest live in enemies.
        String tiles = "(-?;r!A";
        int[] cols = new int[tiles.length()];
        for (int i = 0; i < cols.length; i++) {
            cols[i] = PlayTest.col("tileMap", tiles.charAt(i));
        }
        for (int i = 0; i < cols.length; i++) {
            final Object[] slots = (Object[]) d.get(tiles.charAt(i) == 'A' ? "appleEnemies" : "enemies");
            final int slot = tiles.charAt(i) - 33;
            String what = "the enemy '" + tiles.charAt(i) + "' at column " + cols[i];
            PlayTest.standing();
            // Health is reset before each meeting, so a drop under 100 is this enemy's hit and
            // earlier damage cannot end the game.
            d.set("health", Integer.valueOf(100));
            PlayTest.go(cols[i] - 2);
            d.waitFor(what, 2000, new GameDriver.Condition() {
                public boolean holds() {
                    // The spawn is awaited first, so the hit below is known to come after it.
                    return slots[slot] != null;
                }
            });
            d.waitFor("a hit on the hero from " + what, 5000, new GameDriver.Condition() {
                public boolean holds() throws Exception {
                    return d.num("health") < 100;
                }
            });
            PlayTest.killedBy(new int[] {PlayTest.TOWARD, 53}, slots, slot, what + " dies to the sword");
        }
    }
}
