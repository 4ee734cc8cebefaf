/*
 * Checks SoundManager on a host with no AMR player. It then swaps its player table for proxies
 * that record each start, forces sound on, and checks which table index each game event starts.
 * NAME_ASCENDING makes the untouched table be read before b_ fills it. Both tests share one driver
 * and the SoundManager object read once in startMidlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The sound table on this host, and the game's events reaching SoundManager. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SoundTest {
    static GameDriver d;
    /**
     * The game's SoundManager instance. Its fields are read and written by reflection through
     * d.get and d.set with an object argument.
     */
    static Object sounds;

    @BeforeClass
    public static void startMidlet() throws Exception {
        d = PlayTest.d = GameDriver.start();
        sounds = d.get("soundManager");
    }

    @Test
    public void a_withNoAmrPlayerTheHostTurnsAllSoundOffAndStartsNoPlayerThread() throws Exception {
        assertFalse(d.flag("soundAvailable"));
        assertFalse(((Boolean) d.get(sounds, "running")).booleanValue());
        Object[] players = (Object[]) d.get(sounds, "players");
        for (int i = 0; i < players.length; i++) {
            assertEquals(null, players[i]);
        }
        d.waitForState(3, 15000);
        d.frames(100);
        // Answering the prompt sets musicEnabled while soundAvailable stays false, so the player's
        // choice and the host's ability are held in separate flags.
        d.press(GameDriver.SOFT_L);
        assertEquals(2, d.state());
        assertTrue("YES is the player's choice", d.flag("musicEnabled"));
        assertFalse("the host still cannot play", d.flag("soundAvailable"));
    }

    /**
     * With players that record their starts in the table, and the host's answer taken as yes,
     * each event asks SoundManager for its own sound.
     */
    @Test
    public void b_theEventsAskForTheirSounds() throws Exception {
        // A Vector, because each of its calls is synchronized and the proxies may be called from
        // the manager's player thread as well as from the test's.
        final List started = new Vector();
        Object[] players = (Object[]) d.get(sounds, "players");
        for (int i = 0; i < players.length; i++) {
            // Captured once per pass so that each proxy records its own slot in the table, not the
            // loop's last value.
            final Integer index = Integer.valueOf(i);
            players[i] = Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class},
                    new InvocationHandler() {
                        public Object invoke(Object proxy, Method m, Object[] args) {
                            if (m.getName().equals("start")) {
                                started.add(index);
                            }
                            Class r = m.getReturnType();
                            // A proxy that returns null where the method returns a long or an int
                            // would throw when the result is unboxed, so those get zero and every
                            // other type gets null.
                            return r == long.class ? (Object) Long.valueOf(0) : r == int.class ? (Object) Integer.valueOf(0) : null;
                        }
                    });
        }
        // Both flags are forced on so that SoundManager queues and starts sounds even though this
        // host cannot.
        d.set("soundAvailable", Boolean.TRUE);
        d.set(sounds, "running", Boolean.TRUE);
        // The enemy's death is checked in this queue rather than in started, because the wait only
        // needs it asked for.
        Vector queue = (Vector) d.get(sounds, "queue");

        d.newGame();
        d.press(53);
        d.waitFor("the sword", 2000, played(started, 2));
        PlayTest.go(9);
        d.waitFor("the apple", 2000, played(started, 7));
        PlayTest.go(15);
        d.waitFor("the trunk", 2000, played(started, 1));
        PlayTest.go(24);
        d.waitFor("the checkpoint", 2000, played(started, 9));
        new PlayTest().f_anEnemyHurtsTheHeroAndDiesToTheSword();
        d.waitFor("the enemy's death, queued", 2000, new GameDriver.Condition() {
            public boolean holds() {
                return queue.contains(Integer.valueOf(2));
            }
        });
        // With one life left, the single fall into the pit ends the game.
        d.set("lives", Integer.valueOf(1));
        LivesTest.d = d;
        LivesTest.walkIntoThePit();
        d.waitFor("game over", 2000, played(started, 4));
        // Cleared so that index 0 counts only if it is started after this press.
        started.clear();
        d.press(GameDriver.SOFT_R);
        d.waitFor("the menu music", 2000, played(started, 0));
    }

    /**
     * Holds once any start of that index has been recorded, whatever the order or number of
     * starts.
     */
    static GameDriver.Condition played(final List started, final int index) {
        return new GameDriver.Condition() {
            public boolean holds() {
                return started.contains(Integer.valueOf(index));
            }
        };
    }
}
