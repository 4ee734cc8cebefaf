/*
 * Creates one realized Player for each entry of the sound file table, using the MIME type at the
 * same position. It starts a low-priority playback thread only when every player loads. Callers
 * queue sound indices with play(); the thread waits on this object's monitor, takes indices in
 * order and passes them to playSound(). playSound() ignores requests until the last started
 * sound's duration has passed, timed by static fields shared by all instances. stopSound() clears
 * that wait, and Game.soundAvailable records whether loading worked.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundManager implements Runnable {

    /**
     * The array takes its size from soundFiles, so index i means the same sound in players,
     * soundFiles and mimeTypes. The three tables must stay the same length and order.
     */
    private Player[] players = new Player[soundFiles.length];
    private Game game;
    private Vector queue;
    private int currentIndex;
    private boolean running;
    /**
     * Milliseconds during which new requests are dropped. For example, getDuration() returning
     * 2,500,000 microseconds gives 2500, so any request within 2.5 s of the start is ignored.
     * Player.TIME_UNKNOWN (-1) gives 0, which means no wait.
     */
    static long playDurationMs = 0;
    private static long playStartMillis = 0;


    private static String[] soundFiles = {"/sound/Menu.mid",
                                          "/sound/checkPoint.mid",
                                          "/sound/sword.amr",
                                          "/sound/GameWin.mid",
                                          "/sound/GameOver.mid",
                                          "/sound/enemydie.amr",
                                          "/sound/apple.amr",
                                          "/sound/gems.amr",
                                          "/sound/powerUp.mid",
                                          "/sound/magician.amr",
                                          "/sound/punch_hurt.amr",
                                          "/sound/genieface.mid",
                                          "/sound/EnemyDie.mid"
                                                            };
   private static String[] mimeTypes = {"audio/midi",
                                        "audio/midi",
                                        "audio/amr",
                                        "audio/midi",
                                        "audio/midi",
                                        "audio/amr",
                                        "audio/amr",
                                        "audio/amr",
                                        "audio/midi",
                                        "audio/amr",
                                        "audio/amr",
                                        "audio/midi",
                                        "audio/midi"
                                        };


    SoundManager(Game game) {
        this.game = game;
        queue = new Vector(13);
        loadPlayers();
    }

    private void loadPlayers() {
        try {
            // If the media API class is missing, sound is turned off and no thread starts, so
            // running stays false and play() queues nothing.
            Class.forName("javax.microedition.media.Manager");
        } catch (Exception e) {
            System.out.println("err in jdMethod_new>>" + e);
            Game.soundAvailable = false;
            return;
        }
        try {
            // 'Ouverture' des players

            for (int i = 0; i < players.length; i++) {
                InputStream in =
                        getClass().getResourceAsStream(soundFiles[i]);
                Player p = Manager.createPlayer(
                        in,
                        mimeTypes[i]);
                p.setLoopCount(1);
                p.realize(); // Réduit le temps de démarrage
                players[i] = p;
            }
            // A value of -1 means nothing has started yet, so playSound() has no earlier player to
            // stop.
            currentIndex = -1;
            running = true;
            Game.soundAvailable = true;
            Thread t = new Thread(this);
            t.setPriority(Thread.MIN_PRIORITY);
            t.start();
        } catch (Exception e) {
            System.out.println("err in jdMethod_new localException2>>" + e);
            Game.soundAvailable = false;
            // If any sound fails to load, every player is closed and cleared. Sound is then off as
            // a whole rather than partly loaded.
            for (int i = 0; i < players.length; i++) {
                if (players[i] != null)
                    players[i].close();
                players[i] = null;
            }
            currentIndex = -1;
        }
    }

    public final void playSound(int index) {
        // A request that arrives while the last sound still has time left is dropped, not delayed.
        if ((System.currentTimeMillis()) <
                (playStartMillis + (playDurationMs))){
        return;
            }
         // A null slot is a sound that did not load, and the request is skipped.
         if (players[index] != null) {
            try {
                // Only one player runs at a time, so the sound playing now is stopped before
                // another starts.
                if (currentIndex != -1)
                    players[currentIndex].stop();
                try {
                    // Rewinding lets a sound that already played start again from the beginning.
                    // If rewinding fails, the sound still plays.
                    players[index].setMediaTime(0L);
                } catch (Exception e) {
                    System.out.println("err in PlaySound localException1>>"
                            + e);
                }
                playDurationMs = players[index].getDuration()/1000;
                playStartMillis = System.currentTimeMillis();
                // Index 0 is set to loop forever, but the drop window still covers only one
                // play-through of its duration.
                if(index == 0)
                {
                    players[index].setLoopCount(-1);
                }
                players[index].start();
                currentIndex = index;
            } catch (Exception e) {
                System.out.println("err in PlaySound localException2>>" + e);
            }
        }
    }

    public final void run() {
        Integer v = null;
        for (; ; ) {
            synchronized (this) {
                try {
                    // The wait sits in a loop because a notify can arrive while the queue is still
                    // empty, for example from stopAllSounds() after it clears the queue.
                    while (running && queue.isEmpty())
                        super.wait();
                    if (!running)
                        break;
                    v = ((Integer) queue.firstElement());
                    queue.removeElementAt(0);
                } catch (InterruptedException e) {
                    System.out.println(
                            "err in run localInterruptedException>>"
                                    + e);
                }
            }
            // When more than three requests are still waiting, the backlog is cleared and all
            // players are stopped. The index just taken still plays.
            if (queue.size() > 3) {
                stopAllSounds();
            }
            playSound(v.intValue());
        }
    }


    /**
     * Queues a sound for the player thread and wakes it; nothing is queued while no thread runs.
     */
    public final synchronized void play(int index) {
        if (running) {
            queue.addElement(new Integer(index));
            super.notify();
        }
    }

    public final synchronized void stopSound(int index) {
        try {
            // Clearing the drop window lets the next playSound() call start at once.
            playDurationMs = 0;
            if (players[index] != null)
                if (players[index].getState() == Player.STARTED)
                    players[index].stop();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }


    /**
     * Every slot is read without a null check. It is called only from run(), and that thread
     * starts only after all players have loaded.
     */
    private synchronized void stopAllSounds() {
        try {
            for (int i = 0; i < players.length; i++)
                if (players[i].getState() == Player.STARTED)
                    players[i].stop();
            queue.removeAllElements();
            super.notify();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
