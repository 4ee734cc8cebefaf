import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Main game canvas: runs the frame loop and draws the menus and screens.
 */
public final class Game extends Canvas implements Runnable {
    private Graphics backBuffer;

    // Reference to main MIDlet
    private Aladdin midlet = null;

    Sprite[] sprites;
    private Enemy[] enemies;
    private AppleEnemy[] items;
    private HeroSprite bgObject = null;

    protected Vector items2 = null;
    protected Vector enemies2 = null;
    protected Vector coins = null;
    protected Vector enemies3 = null;
    protected Vector bullets = null;
    private Vector hazards = null;
    private Vector bullets2 = null;
    private Vector effects = null;
    private Vector hazards2 = null;
    private Thread gameThread = null;
    private static RecordStore recordStore = null;
    
    private boolean active2 = false;
    public boolean paused = false;
    private int gemCount = 0;
    private int blinkCounter = 0;
    private int apples = 0;
    private int frameCounter = 0;
    
    boolean needsRedraw = false;
    
    // Images for different screens
    private static Image backgroundImage = null;
    /**
     * Holds the logo and then the splash image. loadLogo only loads when this is null, so it must
     * be cleared between the two screens.
     */
    private static Image spriteSheet = null;
    private static Image fontImage = null;
    private static Image enemyImage = null;
    private static Image allObjectsImage = null;
    private static Image backdropImage = null;
    private static Image appleImage2 = null;
    private static Image sceneImage = null;
    private static Image flameSheet = null;
    private static Image backgroundImage2 = null;
    private static Image backdrop = null;
    private static Image bgSheet = null;
    private static Image coinImage = null;
    private static Image bgImage = null;
    private static Image hudImage = null;
    private static Image imgBonus = null;
    private static Image menuBackgroundImage = null;
    private static Image checkpointImage = null;
    private static Image arrowSheet = null;
    private static Image effectImage = null;
    private static Image menuEffectImage = null;
    
    SoundManager levelRenderer;
    
    public static Image appleImage = null;
    public static Image levelImage = null;
    
    private static boolean cyclicMenu = false;
    private boolean attackFlag = false;
    
    boolean movingRight = false;
    boolean movingLeft = false;
    
    private boolean active = false;
    private boolean airborne = false;
    private boolean facingRight = false;
    private boolean fastMode = false;
    
    // Audio flags
    public static boolean musicOn = false;
    private static boolean musicEnabled = false;
    public boolean[] enemyHidden = new boolean[94];
    public boolean[] casterRemoved = new boolean[78];
    private boolean levelLoaded = false;
    private boolean blockedRight = false;
    
    public boolean attacking = false;
    private boolean bumped = false;
    public boolean bounced2 = false;
    public boolean reachedEnd = false;
    public boolean checkpointReached = false;
    public boolean falling = false;
    public boolean attackRequested = false;
    public boolean crouching = false;
    public boolean climbing = false;
    public boolean pauseRequested = false;
    private boolean blinkPhase = false;
    public boolean hitEnemy = false;
    public boolean canThrow = false;
    
    private boolean bonusStage = false;
    public int direction = 1;
    
    private int mapWidthPx;
    private int mapHeightPx;
    private byte actionTimer = 0;
    private byte animFrameB = 0;
    /**
     * The two arrow timers run 0..7. The first half and the second half of the count draw the
     * arrow two pixels apart.
     */
    private byte menuCursorTimer = 0;
    private byte bottomCursorTimer = 0;
    
    private int bonusTimer = 0;
    private int bonusCounter = 0;
    
    private int cameraX;
    private byte blinkTimer = 0;
    private byte collectCount = 0;
    
    private int cameraX2;
    private int cameraY;
    
    // Screen dimensions
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    
    private int scrollX;
    private int scrollY;
    private int startCol;
    private int startRow;
    private int screenX;
    private int tileCol;
    private int endCol;
    private int endRow;
    private int lastDirection = 0;
    public int killCount = 0;
    private int cursorX;
    private int cursorY;
    private int jumpCount = 0;
    
    private char[][] tileMap;
    private char[][] tileMap2;
    /**
     * Set when a logo or splash image is first loaded, and zeroed when that screen ends.
     */
    private long logoStartTime = 0;
    private long logoNowTime = 0;
    
    // Game states
    public static byte gameState = 0;
    public static byte stage = 1;
    private static byte menuIndex2 = 1;
    
    private byte tileWidth;
    private byte tileHeight;
    /**
     * Recomputed every frame in run() and never allowed below zero.
     */
    private long sleepTime = 0;
    private long frameDelta = 0;
    private long frameTime;
    private long frameStart = 0;
    private long frameEnd = 0;
    private int menuScroll = 0;
    private boolean scrollUp = false;
    /**
     * Step count of the menu opening animation, 0..5. A value of 5 means the strips are fully
     * open.
     */
    private int keyDelay = 5;
    private int gameTimer = 0;
    private boolean keyLocked = false;
    /**
     * In state 6 this holds the help page index, 0..2.
     */
    private byte confirmCount = 0;
    
    private int backgroundOffset = 0;
    private int bonusSpeed = 0;
    private int bonusScore = 0;
    private int bonusCount = 0;
    private int bonusLimit = 175;
    private byte bonusState = 0;
    private boolean bonusComplete = false;
    
    private byte animFrame = 1;
    private byte animFrame2 = 1;
    private byte heroStance = 1;
    private byte animFrame3;
    private byte animStage;
    private byte animFrame4 = 1;
    private byte pulseTimer = 0;
    private int heroSpan = 43;
    
    private boolean gameOver = false;
    private int deathCount = 0;
    
    private char[][] levelData;
    private char[][] levelDataAlt;
    
    // Random number generator
    private Random random = new Random();
    
    int health = 100;
    int coins2 = 100;
    private int ammo = 6;
    private int score = 0;
    int ammo2 = 3;
    private int bgOffsetX;
    
    private int coinsHidden;
    private int bgWidth = 240;
    
    private boolean jumpHeld;
    boolean attacking2;
    private boolean downHeld;
    private boolean blockedLeft;
    private boolean attackHeld;
    boolean hanging;
    boolean crouching2;
    boolean crouching3;
    
    private boolean bonusMode = false;
    private boolean bounced = false;
    boolean fadeIn = false;
    boolean fadeOut = false;
    boolean downPressed = false;
    boolean downPressed2 = false;
    private boolean drawing = false;
    
    private int fontHeight;
    private char[] charTable;
    private byte[] fontWidths;
    private int[] fontOffsets;

    private Image fontImage2 = null;
    
    private int menuIndex = 0;
    private int maxTextLines = 0;
    private int levelIndex;
    private int bottomMargin;

    private static int maxTextWidth;
    private String exitPrompt="Do You want to exit";
    private byte hitCooldown=0;
    
    // Help text
    private String helpTexts[] = {
        "Pot ahead : hit them by pressing 5 to gain coins and apples",
        "Parrot: avoid poop and hit with sword or apple by pressing NUMKEY 5",
        "Juggler: hit with sword or apple by pressing NUMKEY 5",
        "Check Point,collect it to start from the same point",
        "Fish : hit them with apple or sword",
        "Collect key to go to the next level"
    };
    
     /**
     * @ Constructor 
     * @ midlet main midlet instance
     */
    Game(Aladdin midlet) {
        // The frame thread is started last. A failed font load is only logged, and the game starts
        // anyway.
        super();
        setFullScreenMode(true);
        this.midlet = midlet;
        // fixed screen size
        screenWidth = 352;
        // The screen size is fixed here and is not read from the Canvas.
        screenHeight = 416;

        bottomMargin = 20;
        levelRenderer = new SoundManager(this);
        try {
            // Load font data and font image
            loadFont("/f.bin");
            // The image is created only if it is still null at this point, so one already set is
            // kept.
            if (fontImage2 == null) {
                fontImage2 = Image.createImage("/f.png");
            }
        } catch (Exception e) {
            System.out.println("Err in reading " + e.toString());

        }
        // start the main thread
        try {
            if (gameThread == null) {
                gameThread = new Thread(this);
            }
            // run() may request paints before this constructor returns. gameState is static, so
            // the first frame paints whatever state was last stored in it.
            gameThread.start();
        } catch (Exception e) {
            new StringBuffer().append("Exception in startThread").append(e.toString()).toString();
            // If the thread cannot be started, the MIDlet exits.
            exitGame(true);
            e.printStackTrace();
        }
    }
    /**
     * @ run() function to run main thread and we will refresh/repaint  
     * @ canvas, adjusting the sleep time by the length of each frame
     * @ Runnable method
     */
    public final void run() {
        // Any exception that escapes the loop ends this thread for good, and no more repaints are
        // requested after that.
        try {
            for (;;) {
                frameStart = System.currentTimeMillis();
                // call the repaint
                this.repaint();
                Thread.yield();
                // control the frame speed
                try {
                    // A failed or interrupted sleep is only logged, and the frame loop carries on.
                    Thread.sleep(sleepTime);
                } catch (Exception ex) {
                    System.err.println("main::run\n" + ex.getMessage());
                }

                frameEnd = System.currentTimeMillis();
                // frameTime covers the repaint request, the yield and the sleep together.
                frameTime = frameEnd - frameStart;

                // frameTime is negative only when the clock steps back. The size of that step is
                // added to the sleep.
                if (frameTime < 0) {
                    frameDelta = 0 - frameTime;
                    sleepTime += frameDelta;
                } else if (frameTime > 0) {
                    frameDelta = frameTime;
                    // Example: with sleepTime 30 and a 12 ms frame, sleepTime becomes 18; a 40 ms
                    // frame gives 0. The floor of zero matters because Thread.sleep throws on a
                    // negative value.
                    if (sleepTime - frameDelta > 0) {
                        sleepTime -= frameDelta;
                    } else {
                        sleepTime = 0;
                    }
                }

            }
        } catch (Exception e) {
            System.err.println("e" + e.toString());
        }
    }

    /**
     * Only an in-game state (4) reacts when the canvas is hidden. The game images are swapped for
     * the menu images, and the state moves to 8 with the first item selected. If this fails, the
     * state goes to 2 instead.
     */
    protected final void hideNotify() {
        try {
            // leave a running game for the paused menu
            if (gameState == 4) {
                gameOver = true;
                attackFlag = false;
                
                // The game images are released before the menu ones are loaded, so both sets are
                // never held at once.
                unloadImages2();
                loadMenuImages();
                gameState = 8;
                cyclicMenu = true;
                menuIndex2 = 0;
            }
        } catch (Exception e) {
            gameState = 2;
        }
    }
    /**
     * Draws the screen for gameState: 0 logo, 1 splash, 2 and 8 menu, 3 sound prompt, 4, 10-14 and
     * 17 through paintScreen, 5 sound setting, 6 help, 7 about, 15 no saved game, 16 exit prompt.
     */
    public final void paint(Graphics g1) {
        try {
            switch (gameState) {
                case 0: {
                    // paint the logo screen
                    g1.setColor(0xffffff);
                    g1.fillRect(0, 0, screenWidth, screenHeight);
                    loadLogo("/logo.png");
                    // loadLogo only loads when spriteSheet is null, so the image is read and the
                    // 3-second timer is started on the first painted frame only.
                    g1.drawImage(spriteSheet, (screenWidth - spriteSheet.getWidth()) / 2, (screenHeight - spriteSheet.getHeight()) / 2, 0);

                    logoNowTime = System.currentTimeMillis();
                    // Integer division means 2999 ms still counts as 2, so the logo stays up for
                    // at least 3000 ms.
                    if ((logoNowTime - logoStartTime) / 1000 >= 3) {
                        gameState = 1;
                        // Clearing spriteSheet and logoStartTime here is what lets the splash
                        // screen load its own image and restart its own timer. If either is left
                        // set, the splash would reuse the logo image and skip its wait.
                        spriteSheet = null;
                        logoStartTime = 0;
                        logoNowTime = 0;
                        System.gc();
                    }
                    break;
                }
                case 1: {
                    // paint the splash screen
                    loadLogo("/splashScreen.png");
                    g1.drawImage(spriteSheet, 0, 0, Graphics.TOP | Graphics.LEFT);

                    logoNowTime = System.currentTimeMillis();
                    if ((logoNowTime - logoStartTime) / 1000 >= 3) {
                        spriteSheet = null;
                        logoStartTime = 0;
                        logoNowTime = 0;
                        // This runs only once, when leaving the splash: it opens the record store,
                        // loads the menu images and moves on to the sound prompt (state 3).
                        openRecordStore();
                        System.gc();
                        loadMenuImages();
                        gameState = 3;
                        resetGame();
                    }
                    break;
                }
                case 2:
                case 8: {
                    // Draw Main Menu Screen
                    drawing = true;
                    Graphics g = g1;
                    try {
                    try {
                        // draw the main menu on screen
                        g.drawImage(menuBackgroundImage, 0, 0, 0);
             // The number of middle strips equals keyDelay, spaced 30 apart from 158. There are
             // five when the menu is fully open and none when it is closed.
             for (int i = 0; i < keyDelay; i++) {
                 drawClippedImage(g,22,158+i*30,menuEffectImage,0,182,323,46);
             }
             // The outer strips move with keyDelay. 198+17*keyDelay gives 283 at 5 and 198 at 0;
             // 188-15*keyDelay gives 113 at 5 and 188 at 0. So the strips close on the centre as
             // keyDelay falls.
             drawClippedImage(g,22,198+17*keyDelay,menuEffectImage,0,182,323,47);
             drawClippedImage(g,22,188-15*keyDelay,menuEffectImage,0,182,323,47);
             drawClippedImage(g,19,125-15*keyDelay,menuEffectImage,0,0,324,91);
             drawClippedImage(g,19,200+17*keyDelay,menuEffectImage,0,93,324,90);
             // While keyLocked is set, keyDelay moves one step per paint from 5 down to 0 and then
             // back up to 5, which clears the lock. One full cycle takes 10 frames.
             if(keyLocked)
                {
                    if(scrollUp)
                    {
                    keyDelay+=1;
                    if(keyDelay>=5){
                    scrollUp=false;
                    keyLocked=false;
                    }
                    }
                    else
                    {
                        keyDelay-=1;
                    if(keyDelay<=0){
                    scrollUp=true;
                    }
                    }
                }
                // The item label is drawn only once the animation is over. Each index cuts a
                // different band of menuText.png. Index 6 uses a wider band placed at x 84, and
                // indices outside 0..7 draw no label.
                if(!keyLocked)
                {
                // highlighted menu item text
            switch(menuIndex2){
                case 0:{
                drawClippedImage(g,100,195,fontImage,0,0,141,30);
                
                break;
                }
                case 1:{
                drawClippedImage(g,100,195,fontImage,0,30,141,37);
                break;}
                case 2:{
                drawClippedImage(g,100,195,fontImage,0,67,141,38);
                break;}
                case 3:{
                drawClippedImage(g,100,195,fontImage,0,105,141,35);
                break;}
                case 4:{
                drawClippedImage(g,100,195,fontImage,0,140,141,40);
                break;}
                case 5:{
                drawClippedImage(g,100,195,fontImage,0,180,141,32);
                break;}
                case 6:{
                drawClippedImage(g,84,195,fontImage,0,244,189,39);
                break;}
                case 7:{
                drawClippedImage(g,100,195,fontImage,0,212,141,31);
                break;}
                
                    default:
                       break;
            }
                }
            drawTextWrapped("SELECT", g, 2, 2, screenHeight - 18);
            //Cursor Top
            if(menuCursorTimer<=3){
             drawClippedImage(g,screenWidth/2-5,20,enemyImage,0,0,22,27);
             menuCursorTimer++;
            }
            else
            {
             drawClippedImage(g,screenWidth/2-5,22,enemyImage,0,0,22,27);
             if(menuCursorTimer==7)
                {
                  menuCursorTimer=0;
                }
             else
                 menuCursorTimer++;
            }
            //Cursor Bottom
            if(bottomCursorTimer<=3){
             drawClippedImage(g,screenWidth/2-7,376,enemyImage,23,0,22,27);
             bottomCursorTimer++;
            }
            else
            {
             drawClippedImage(g,screenWidth/2-7,378,enemyImage,23,0,22,27);
             if(bottomCursorTimer==7)
                {
                  bottomCursorTimer=0;
                }
             else
                 bottomCursorTimer++;
            }
              // This break leaves the switch. The break after the catches is reached only when
              // drawing threw.
              break;
                        
                    } catch (Exception e) {
                        System.out.println("err in drawMenu>>" + e);
                    }
                    } catch (Exception e) {
                        new StringBuffer().append("Error  in Main Menu: ").append(e.toString()).toString();
                        exitGame(true);
                    }
                    break;

                }
                case 3: {
                    // Ask whether to play sound
                    drawing = true;
                    g1.setColor(0x000000);
                    g1.fillRect(0, 0, screenWidth, screenHeight);
                    drawTextWrapped("PLAY SOUND", g1, 0, 136, screenHeight / 2);
                    drawTextWrapped("YES", g1, 2, 2, screenHeight - 18);
                    drawTextWrapped("NO", g1, 2, screenWidth - 24, screenHeight - 18);
                    break;

                }
                case 4:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 17: {
                    drawing = true;
                    drawing = true;
                    paintScreen(g1);
                    break;

                }
                case 5:
                case 6:
                case 7:
                case 15: {
                    drawing = true;

                    try {
                        // Draw Settings Screen
                        g1.setColor(0x000000);
                        g1.fillRect(0, 0, screenWidth, screenHeight);
                        drawTextWrapped("BACK", g1, 2, screenWidth - 40, screenHeight - 18);
                        // Sound counts as on only when both flags are set. The marker goes beside
                        // whichever line matches.
                        if (gameState == 5) {
                            Graphics g = g1;
                            try {
                                if (musicEnabled && musicOn) {
                                    drawTextWrapped("SOUND ON", g, 0, 0, screenHeight / 2 - 20);
                                    drawTextWrapped("SOUND OFF", g, 0, 0, screenHeight / 2 + 20);
                                    drawWave(g, 80, screenHeight / 2 - 20);
                                } else {
                                    drawTextWrapped("SOUND ON", g, 0, 0, screenHeight / 2 - 20);
                                    drawTextWrapped("SOUND OFF", g, 0, 0, screenHeight / 2 + 20);
                                    drawWave(g, 80, screenHeight / 2 + 20);
                                }
                            } catch (Exception ex) {
                                new StringBuffer().append("Exception in menuOptions").append(ex.toString()).toString();
                                exitGame(false);
                            }

                        } else if (gameState == 6) {
                            Graphics g = g1;
                            try {
                            // confirmCount selects the help page. Values other than 0..2 draw only
                            // the arrows.
                            switch(confirmCount)
                            {
                                case 0: {
                                drawTextWrapped("Aladdin game is based on an interesting Arabic story.The main aim of Aladdin is to kill the Vizier who is the most powerful enemy, but to reach the Vizier Aladdin has to kill all the other enemies in the game.Aladdin has 2 weapons i.e. SWORD and APPLE by which he can kill enemies.~~Following are the objects which helps aladdin to reach the Vizier.~~APPLE : Collect as many apples as possible, it can be used to kill enemies.~~HEART: Increases Aladdin health.~~LIFE : Collecting life icon Aladdin gains extra life.~~COINS : Collect coins as many as possible these can be spent to gain  extra lifes.~~TRUNK : Collecting  5 trunks gives Aladdin a chance to play bonus level.", g, 1,10,15);
                                break;
                                }
                                case 1: {
                                    drawTextWrapped("~Controls :-",g,0,40,35);
                                drawTextWrapped("~WALK/RUN : key 4/6~VERTICAL JUMP : key 2~RIGHT JUMP : key 2/6~LEFT JUMP : key 2/4~LONG JUMP RIGHT : key 3~LONG JUMP LEFT : key 1~FIRE : key 5~WEAPON CHANGE : key *~VERTICAL ROPE : key 8/2.~VERTICAL ROPE JUMP : key 1/3~HORIZANTAL ROPE : key    4/6 ~ ROLLING ACTION RIGHT: key 3~ ROLLING ACTION LEFT : key 1 ~CROUCH : key 8~MAGE DEAL : key 5",g,0,13,70);
                                break;
                                }
                                case 2:{
                                drawTextWrapped("Bonus Level :-",g,0,40,37);
                                drawTextWrapped("~This level have four different objects Extra life, Coin, Apple and Stones. Aladdin has to collect objects excluding Stones by controlling the rug's direction. If he collides with Stone the bonus level ends. As the level progresses speed of Rug traveling increases,hence makes controlling difficult.",g,1,10,50);
                                 drawTextWrapped("~~~~~~~~~~~Check Point :-",g,0,10,40);
                                drawTextWrapped("~~~~~~~~~~~~~Player can start the game from the last visited Check Point, when Alladin looses his Life.",g,1,10,40);
                                drawTextWrapped("~~~~~~~~~~~~~~~~Key :-",g,0,12,40);
                                drawTextWrapped("~~~~~~~~~~~~~~~~~~Aladdin has to collect the key to go to the next level.",g,1,10,40);
                                break;
                                }
                            }
                               // The up arrow is hidden on the first page and the down arrow on
                               // the last, so the arrows show which way more pages lie.
                               if(confirmCount!=0){ 
                               if(menuCursorTimer<=3){
                                drawClippedImage(g,screenWidth/2-5,1,enemyImage,0,0,22,27);
                                menuCursorTimer++;
                               }
                               else
                                {
                                 drawClippedImage(g,screenWidth/2-5,3,enemyImage,0,0,22,27);
                                 if(menuCursorTimer==7)
                                    {
                                      menuCursorTimer=0;
                                    }
                                 else
                                     menuCursorTimer++;
                                }
                             }
                               if(confirmCount!=2){
                               if(bottomCursorTimer<=3){
                                drawClippedImage(g,screenWidth/2-7,387,enemyImage,23,0,22,27);
                                bottomCursorTimer++;
                               }
                               else
                                {
                                 drawClippedImage(g,screenWidth/2-7,389,enemyImage,23,0,22,27);
                                 if(bottomCursorTimer==7)
                                    {
                                      bottomCursorTimer=0;
                                    }
                                 else
                                     bottomCursorTimer++;
                             }
                               }
                                   
                             } catch (Exception ex) {
                                 System.out.println("err in helpscreen " + ex);
                            }
                        } else if (gameState == 7) {
                            drawAboutScreen(g1);
                        } else if (gameState == 15) {
                            // There is no fill here; the text is drawn over the black fill done
                            // above for all of these states.
                            g1.setColor(0xffffff);
                            drawTextWrapped("NO GAME TO LOAD", g1, 0, 0, screenHeight / 2);
                        }
                    } catch (Exception e) {
                        new StringBuffer().append("Error  in Settings: ").append(e.toString()).toString();
                        exitGame(true);
                    }
                    break;

                }
                
                case 16: {
                    //exit screen
                    g1.setColor(0xffffff);
                    g1.fillRect(0, 0, screenWidth, screenHeight);
                    g1.drawImage(menuBackgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    drawTextWrapped("YES", g1, 2, 2, screenHeight - 18);
                    drawTextWrapped("NO", g1, 2, screenWidth - 25, screenHeight - 18);
                    Graphics g = g1;
                    try {
                        drawTextWrapped(exitPrompt, g, 0, 100, screenHeight / 2);
                    } catch (Exception e) {
                        System.out.println("err in helpscreen " + e);
                    }
                    break;

                }

                // Any unknown state falls back to the in-game state on the next frame.
                default: {
                    gameState = 4;
                    break;
                }

            }
        } catch (Exception e) {
            new StringBuffer().append("Error in paint() : ").append(e.toString()).toString();
            // Any exception that escapes painting exits the MIDlet.
            exitGame(true);
        }
    }
    // load the main menu related images
    private void loadMenuImages() {
        // Each image is loaded only when its field is null, so repeat calls cost nothing. After
        // unloadMenuImages, the images are reloaded.
        try {
            if (fontImage == null) {
                fontImage = Image.createImage("/menuText.png");
            }
            if (enemyImage == null) {
                enemyImage = Image.createImage("/scrollcursor.png");
            }
            if (menuBackgroundImage == null) {
                menuBackgroundImage = Image.createImage("/menubg.png");
            }
            if (menuEffectImage == null) {
                menuEffectImage = Image.createImage("/menuEffect.png");
            }
        } catch (Exception e) {
            new StringBuffer().append("Error in loadMenuImages() : ").append(e.toString()).toString();
            exitGame(true);
        }
    }

    /**
     * Dropping these static references lets the garbage collector reclaim the menu images.
     * loadMenuImages brings them back.
     */
    private static void unloadMenuImages() {
        try {
            fontImage = null;
            menuBackgroundImage = null;
            menuEffectImage = null;
            enemyImage = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }
    // unload the game images
    private void unloadImages2() {
        // Clears the static game images, the first 18 entries of Hero.images and the images held
        // by the other classes.
        try {
            arrowSheet = null;
            appleImage = null;
            allObjectsImage = null;
            levelImage = null;
            bgImage = null;
            flameSheet = null;
            appleImage2 = null;
            bgSheet = null;
            bgSheet = null;
            backdrop = null;
            hudImage = null;
            sceneImage = null;
            backgroundImage2 = null;
            coinImage = null;
            // This inner try means a failure on Hero.images still lets the remaining images be
            // released.
            try {
                for (int i = 0; i < 18; i++) {
                    Hero.images[i] = null;
                }
                System.gc();
            } catch (Exception e) {
                System.out.println("Error in Hero unloadLoadImage : " + e);
            }
            Enemy.unloadImages();
            AppleEnemy.unloadImages();
            HeroSprite.releaseImages();
            allObjectsImage = null;
            appleImage2 = null;
            

        } catch (Exception e) {
            System.out.println ("Error IN unloadImages() : " +e.toString() );
        }
        System.gc() ;
    }
    private void loadLogo(String logo) {
        // Loads only when spriteSheet is null. The start time is stored before createImage, so a
        // failed load still waits out the 3 seconds.
        try {
            if (spriteSheet == null) {
                logoStartTime = System.currentTimeMillis();
                spriteSheet = Image.createImage(logo);

            }
        } catch (Exception e) {
            // A 1x1 image keeps getWidth and drawImage in paint from throwing. exitGame(false)
            // returns without doing anything.
            spriteSheet = Image.createImage(1, 1);
            new StringBuffer().append("Error in paintLogoSplash : ").append(e.toString()).toString();
            exitGame(false);
        }
    }

    // draws the selection marker; always starts at x = 80
    private static void drawWave(Graphics g, int x, int y) {
        // The x parameter is not used; drawing always starts at 80.
        int x1 = 80;
        int y1 = y;
        try {
            g.setColor(0xffb400);
            // Draws 13 lines, each 5 px wide, going down from y. For i 0..5 the start moves right,
            // and after that it moves left. The starts run 80 up to 86 on row 6 and back to 80 on
            // row 12, giving a chevron that points right.
            for (int i = 0; i <= 12; i++) {
                g.drawLine(x1, y1, x1 + 5, y1);
                if (i > 5) {
                    x1--;
                } else {
                    x1++;
                }
                y1++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // about screen with publisher info
    private void drawAboutScreen(Graphics g) {
        try {
            // (416 - 42) / 2 - 10 = 177.
            int base = (screenHeight - (14 * 3)) / 2 - 10;
            // draw the about screen text with game info
            for (int i = 1; i <= 2; i++) {
                switch (i) {
                    case 1: {
                    drawTextWrapped("Game Published & Developed", g, 2, 66, base -30);
                    drawTextWrapped("by", g, 2, 161, base -5);
                    break;

                }
                    default: {
                        drawTextWrapped("Northwind Interactive ", g, 2, 83, base - 5);
                        drawTextWrapped("Holdings Group LLC", g, 2, 92, base + 20);
                        drawTextWrapped("URL : www.northwind.example", g, 2, 95, base + 50);
                        break;

                    }

                }

                // After the first pass base becomes 177 + 26 = 203, so the second block is placed
                // relative to 203.
                base = base + (14 + 12);
            }
        } catch (Exception e) {
            new StringBuffer().append("Exception in aboutScreen").append(e.toString()).toString();
            exitGame(false);
        }
    }

     /**
     * @ stops the game thread and exits the MIDlet when asked
     */
    public final void exitGame(boolean exit) {
        // Only true exits. false returns without any effect. run() never reads gameThread, so
        // clearing it does not end the loop.
        if (exit) {
            gameThread = null;
            midlet.exitMIDlet();
        }

    }

}
