import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Stage 5's own parts, reached through the key and exit of stages 1 to 4: the flying mat over the
 * pit, and the enemies on the way to the boss (see the Level 5 maps; the boss is LivesTest's win).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Stage5Test {
    static GameDriver d;

    @BeforeClass
    public static void startMidlet() throws Exception {
        d = PlayTest.d = GameDriver.startToMenu();
    }

    @Before
    public void toStageFive() throws Exception {
        new PlayTest().newGame();
        // Each test replays stages 1 to 4 first.
        PlayTest.playToStage(5);
    }

    @Test
    public void a_theMatCarriesTheHeroOverThePit() throws Exception {
        PlayTest.go(PlayTest.col("tileMap", '$') + 1);
        d.waitFor("the mat", 2000, PlayTest.size("mats", 1));
        d.press(GameDriver.UP);
        d.waitFor("the end of the ride", 10000, PlayTest.size("mats", 0));
        PlayTest.standing();
        // Five columns past the 'c' in objectMap is the bound taken as the far side of the pit.
        assertTrue("off at 'X', past the pit, after ':' turned the mat and lifted it over its '$'",
                PlayTest.worldX() / 28 > PlayTest.col("objectMap", 'c') + 5);
    }

    @Test
    public void b_theEnemiesHurtTheHeroTheStatueAndTheParrotDieToTheSword() throws Exception {
        // The juggler, the rotating sword and the knife thrower die to the sword in Stage3Test.
        char[] met = {'(', '-', '?'};
        for (int i = 0; i < met.length; i++) {
            // Only their hits are checked here. The returned slots are not used.
            PlayTest.meet(met[i], met[i] - 33);
        }
        // The pendulum has no death in its code.
        PlayTest.hurtBy('D', 0);
        // The statue shoots at the hero's back, and only then can it be killed, by a sword swung
        // away from it.
        Object[] enemies = PlayTest.meet('W', 'W' - 33);
        PlayTest.go(PlayTest.col("tileMap", 'W'));
        d.waitFor("a ball", 3000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                return ((Vector) d.get("balls")).size() > 0;
            }
        });
        PlayTest.killedBy(new int[] {53}, enemies, 'W' - 33, "the sword kills the statue");
        // Health is reset so the parrot's hit shows as health under 100.
        d.set("health", Integer.valueOf(100));
        // This stops three columns short of the parrot's tile, where the wait below expects it to
        // appear and hit.
        PlayTest.go(PlayTest.col("tileMap", 'A') - 3);
        final Object[] items = (Object[]) d.get("appleEnemies");
        d.waitFor("the parrot's hit", 8000, new GameDriver.Condition() {
            public boolean holds() throws Exception {
                // Both conditions are needed: the parrot in its slot and health under 100.
                return items['A' - 33] != null && d.num("health") < 100;
            }
        });
        PlayTest.killedBy(new int[] {53}, items, 'A' - 33, "the sword kills the parrot");
    }
}
