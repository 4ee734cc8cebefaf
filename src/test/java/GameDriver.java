import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;
import org.microemu.device.ui.EventDispatcher;

/**
 * Starts the real Aladdin MIDlet on MicroEmulator's headless device and reaches the Game canvas it
 * makes. Game comes from the emulator's own class loader, so its members are reached by reflection.
 */
final class GameDriver {
    /**
     * Codes for the arrow, fire and soft keys. Digit keys are sent as their characters' codes, '1'
     * to '9' as 49 to 57 and '*' as 42.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_L = -6, SOFT_R = -7;

    /** URLs the MIDlet asked the host to open, and whether it told the host it ended. */
    static final List requests = new Vector();
    /**
     * Set inside the host's call and polled by the tests on another thread.
     */
    static volatile boolean destroyed;

    final MIDlet midlet;
    final Object game;

    private GameDriver(MIDlet midlet, Object game) {
        this.midlet = midlet;
        this.game = game;
    }

    /** Starts the MIDlet once per test JVM, with the test suite descriptor for its properties. */
    static GameDriver start() throws Exception {
        // URL.getFile gives a usable path only while the descriptor is a plain file on the class
        // path.
        String jad = GameDriver.class.getResource("/Aladdin.jad").getFile();
        // The game paints as fast as the host lets it. Headless, frames come in bursts of
        // thousands a second and a poll misses a whole jump; a phone's display caps the rate.
        EventDispatcher.maxFps = 100;
        Headless.main(new String[] {"Aladdin", "--propertiesjad", jad});
        final MicroEmulator host = MIDletBridge.getMicroEmulator();
        // Every host call goes through this proxy. platformRequest is recorded and not passed on,
        // and its FALSE tells the MIDlet it need not exit first.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(GameDriver.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getName().equals("platformRequest")) {
                            requests.add(args[0]);
                            return Boolean.FALSE;
                        }
                        // Recorded and still passed to the host, so the MIDlet really ends.
                        if (m.getName().equals("notifyDestroyed")) {
                            destroyed = true;
                        }
                        return m.invoke(host, args);
                    }
                }));
        // Up to 200 × 50 ms = 10 s for the canvas to appear.
        for (int i = 0; i < 200; i++) {
            MIDlet m = MIDletBridge.getCurrentMIDlet();
            Object current = m == null ? null : Display.getDisplay(m).getCurrent();
            // Matched by name: Game comes from the emulator's class loader, so the test cannot
            // refer to its class.
            if (current != null && current.getClass().getName().equals("Game")) {
                return new GameDriver(m, current);
            }
            Thread.sleep(50);
        }
        throw new IllegalStateException("the MIDlet did not show its Game canvas");
    }

    Object get(String name) throws Exception {
        return field(name).get(game);
    }

    int num(String name) throws Exception {
        // Through Number, so byte fields such as menuItem read the same as int fields.
        return ((Number) get(name)).intValue();
    }

    boolean flag(String name) throws Exception {
        return ((Boolean) get(name)).booleanValue();
    }

    void set(String name, Object value) throws Exception {
        field(name).set(game, value);
    }

    int state() throws Exception {
        return num("gameState");
    }

    Object get(Object o, String name) throws Exception {
        return field(o, name).get(o);
    }

    void set(Object o, String name, Object value) throws Exception {
        field(o, name).set(o, value);
    }

    int num(Object o, String name) throws Exception {
        return ((Number) field(o, name).get(o)).intValue();
    }

    /** A field of the hero, sprites[0]. */
    int hero(String name) throws Exception {
        return ((Number) field(hero(), name).get(hero())).intValue();
    }

    void setHero(String name, int value) throws Exception {
        field(hero(), name).setInt(hero(), value);
    }

    Object hero() throws Exception {
        return ((Object[]) get("sprites"))[0];
    }

    /** Starts a new game from the main menu and waits for stage 1 to play. */
    void newGame() throws Exception {
        set("menuItem", Byte.valueOf((byte) 1));
        press(FIRE);
        waitForState(4, 10000);
    }

    private Field field(String name) throws Exception {
        return field(game, name);
    }

    private static Field field(Object o, String name) throws Exception {
        // Walks up the superclasses, so inherited fields are found. The first declaration found
        // wins.
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // Needed for the game's private fields.
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    Object call(String name, Class[] types, Object[] args) throws Exception {
        // The types must match exactly, int.class rather than Integer.class.
        for (Class c = game.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m.invoke(game, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** A state of the game that a test waits for. */
    interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits, while the host paints frames, until the condition holds; fails after the timeout. */
    void waitFor(String what, long millis, Condition c) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The condition is tested before the deadline, so one that holds at the last moment still
        // passes. Yielding keeps the poll going between frames.
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.yield();
        }
    }

    /** Polls while the host paints; true as soon as the condition holds, false after the timeout. */
    boolean saw(long millis, Condition c) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() <= end) {
            if (c.holds()) {
                return true;
            }
            Thread.yield();
        }
        return false;
    }

    /**
     * Scrolls the map so that the hero's left edge stands at a map column, and moves the enemies
     * and shots already out with it, as the game's own scrolling does.
     */
    void goTo(int col) throws Exception {
        // Map columns are 28 px wide. Only the scroll moves, by dx, and the hero's screen posX
        // stays. For example, col 24 puts his world x at 672.
        int dx = col * 28 - hero("posX") - num("scrollX");
        call("setScrollOffset", new Class[] {int.class, int.class},
                new Object[] {Integer.valueOf(num("scrollX") + dx), Integer.valueOf(num("scrollY"))});
        // The other sprites move by -dx so that they keep their places on the map.
        call("moveOtherSprites", new Class[] {int.class, int.class}, new Object[] {Integer.valueOf(-dx), Integer.valueOf(0)});
    }

    void waitForState(final int state, long millis) throws Exception {
        // The state in the message is the one at the start of the wait, not at the timeout.
        waitFor("gameState " + state + " (now " + state() + ")", millis, new Condition() {
            public boolean holds() throws Exception {
                return state() == state;
            }
        });
    }

    /** Lets the host paint for a while. */
    void frames(long millis) throws Exception {
        Thread.sleep(millis);
    }

    /**
     * Key events go through the host's event queue, as the device's keys do, so that the game sees
     * them between two painted frames; each call waits until the canvas has taken the event.
     */
    void keyDown(int keyCode) throws Exception {
        // Queued on the host, as the device's keys are; settle then waits until the canvas has
        // taken the event.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
        settle();
    }

    void keyUp(int keyCode) throws Exception {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
        settle();
    }

    void keyRepeat(int keyCode) throws Exception {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyRepeated(keyCode);
        settle();
    }

    /** Waits for the host's event thread to go past what was queued before this call. */
    private void settle() throws Exception {
        // Skipped once the MIDlet has ended, since its event thread may no longer run the step;
        // each key would then wait the full 2 s.
        if (!destroyed) {
            serially(new Condition() {
                public boolean holds() {
                    return true;
                }
            });
        }
    }

    /**
     * Runs a step on the host's event thread, which also paints the game's frames, so the step
     * sees one whole frame and no frame runs while it does; returns what the step found.
     */
    boolean serially(final Condition step) throws Exception {
        final Object[] result = new Object[1];
        final Object done = new Object();
        // The lock is held from before callSerially until wait releases it. The step blocks on it
        // until then, so its notifyAll cannot come before the wait.
        synchronized (done) {
            Display.getDisplay(midlet).callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        try {
                            result[0] = Boolean.valueOf(step.holds());
                        } catch (Exception e) {
                            result[0] = e;
                        }
                        done.notifyAll();
                    }
                }
            });
            // After 2 s without the step having run, result stays null and the call returns false
            // without an error.
            done.wait(2000);
        }
        // A step's exception is thrown again on the test's thread, where it can fail the test.
        if (result[0] instanceof Exception) {
            throw (Exception) result[0];
        }
        return Boolean.TRUE.equals(result[0]);
    }

    /** The colour of a pixel of an image, such as the frame the game last drew. */
    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte, so that colours compare as 0xRRGGBB.
        return rgb[0] & 0xffffff;
    }

    /** Holds a key for a while, with the host's key repeats, then releases it. */
    void hold(int keyCode, long millis) throws Exception {
        keyDown(keyCode);
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // One repeat every 50 ms for as long as the key is held.
            Thread.sleep(50);
            keyRepeat(keyCode);
        }
        keyUp(keyCode);
    }

    /** Presses and releases a key, then lets a few frames pass. */
    void press(int keyCode) throws Exception {
        keyDown(keyCode);
        keyUp(keyCode);
        frames(120);
    }

    /** Goes from the start through the intro and the sound prompt (sound off) to the main menu. */
    static GameDriver startToMenu() throws Exception {
        GameDriver d = start();
        // State 3 is the sound prompt. The right soft key answers no and leads to the main menu,
        // state 2.
        d.waitForState(3, 15000);
        d.frames(100);
        d.press(SOFT_R);
        d.waitForState(2, 2000);
        return d;
    }
}
