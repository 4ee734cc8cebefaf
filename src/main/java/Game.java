import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;
import javax.microedition.io.ConnectionNotFoundException;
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
    //java extension that provides access to the lifecycle of the application and to its application descriptor.

	//Game stuff
    //sprite values
    /**
	 * Every check here treats sprites[0] as the hero.
	 */
    /**
	 * sprites[0].rotation is read by the 'I' tile once its collect count reaches 30, so the array
	 * and its first entry must exist by then.
	 */
    /**
     * handleFireBall compares sprites[0].posX with a tile's screen x.
     */

    Sprite[] sprites;
    private Enemy[] enemies;
    private AppleEnemy[] appleEnemies;
    private HeroSprite currentObject = null;

    protected Vector thrownApples = null;
    protected Vector arrows = null;
    protected Vector knives = null;
    /**
     * balls and mats start as null; resetAllVariables creates them with the other lists.
     */
    protected Vector balls = null;
    protected Vector bullets = null;
    private Vector hazards = null;
    private Vector mats = null;
    private Vector effects = null;
    private Vector onOffWalls = null;
    private Thread gameThread = null;
    private static RecordStore recordStore = null;
    
    private boolean exitUnlocked = false;
    public boolean strikeLanded = false;
    private int gemCount = 0;
    private int blinkCounter = 0;
    private int enemyBlinkCounter = 0;
    private int frameCounter = 0;
    
    boolean enemyDying = false;
    
    // Images for different screens
    private static Image backBufferImage = null;
    /**
     * Holds the logo and then the splash image. loadLogo only loads when this is null, so it must
     * be cleared between the two screens.
     */
    private static Image introImage = null;
    private static Image menuTextImage = null;
    private static Image scrollCursorImage = null;
    private static Image allObjectsImage = null;
    private static Image backdropImage = null;
    private static Image pointImage = null;
    private static Image skullImage = null;
    private static Image flameSheet = null;
    private static Image lavaStoneImage = null;
    private static Image chairImage = null;
    private static Image bgSheet = null;
    private static Image gardenImage = null;
    private static Image bgImage = null;
    private static Image pillarsImage = null;
    private static Image levelBackgroundImage = null;
    private static Image menuBackgroundImage = null;
    private static Image lampImage = null;
    private static Image arrowSheet = null;
    private static Image checkpointImage = null;
    private static Image menuEffectImage = null;
    
    SoundManager soundManager;
    
    public static Image appleImage = null;
    /**
	 * Public and static. Most stage-specific branches draw from it, so it must be loaded for the
	 * current stage before tiles are drawn.
	 */
    public static Image levelImage = null;
    
    private static boolean levelPaused = false;
    private boolean runRequested = false;
    
    boolean movingRight = false;
    boolean movingLeft = false;
    
    private boolean crumbling = false;
    private boolean movingDown = false;
    private boolean movingUp = false;
    private boolean throwMode = false;
    
    // Audio flags
    public static boolean soundAvailable = false;
    private static boolean musicEnabled = false;
    /**
     * Indexed by tile char - 33, so the 94 entries cover '!' (33) through '~' (126). A true entry
     * is acted on the next time drawTiles reaches that tile. It nulls the enemies slot, resets the
     * entry and replaces the tile with '.'. No case matches '.', so that spawner is gone for the
     * rest of the map.
     */
    /**
     * One flag per enemies slot, indexed the same way as (char - '!'), so the size must stay equal
     * to that array.
     */
    public boolean[] enemyHidden = new boolean[94];
    /**
     * One flag for each index from 0 to 77, so indexes must stay below 78.
     */
    /**
     * Uses the same char - 33 scheme for the appleEnemies slots. The 78 entries reach 'n' (110). The
     * highest char drawTiles checks here is 'l', slot 75.
     */
    /**
     * One flag per appleEnemies slot, which must match the 78 entries of the appleEnemies array.
     */
    public boolean[] casterRemoved = new boolean[78];
    private boolean blockedLeft = false;
    private boolean blockedRight = false;
    
    public boolean onHorizontalRope = false;
    private boolean bumped = false;
    public boolean canAttackOnHorizontalRope = false;
    public boolean canAttackOnVerticalRope = false;
    public boolean onGround = false;
    public boolean crouchKeyHeld = false;
    public boolean swordStriking = false;
    public boolean onRisingBlock = false;
    public boolean fallingThrough = false;
    public boolean crouchSwordStriking = false;
    private boolean blinkPhase = false;
    public boolean heroHurt = false;
    public boolean potBroken = false;
    
    private boolean bonusStage = false;
    /**
     * Holds 1 for right and -1 for left. The movement keys, keys 1 and 3, and beginMove write only
     * these two values.
     */
    public int direction = 1;
    
    private int mapWidthPx;
    private int mapHeightPx;
    private byte jumpSpeed = 0;
    private byte ropeJumpSpeed = 0;
    /**
     * The two arrow timers run 0..7. The first half and the second half of the count draw the
     * arrow two pixels apart.
     */
    private byte menuCursorTimer = 0;
    private byte bottomCursorTimer = 0;
    
    private int autoScrollX = 0;
    private int autoScrollY = 0;
    /**
	 * 0 means "not yet set". The '{' branch fills it once and never resets it.
	 */
    
    private int cameraX;
    private byte blinkTimer = 0;
    /**
	 * Compared against 20, 24 and 29 in the 'I' branch. Being a byte, it can only reach those
	 * thresholds if whatever raises it stays within 127.
	 */
    private byte crumbleTimer = 0;
    
    private int mapRows;
    private int mapCols;
    
    // Screen dimensions
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    
    private int scrollX;
    private int scrollY;
    private int startCol;
    private int startRow;
    /**
     * screenX and screenY are overwritten for every tile drawTiles visits and hold its screen x
     * and y.
     */
    private int screenX;
    private int screenY;
    private int endCol;
    private int endRow;
    private int lastDirection = 0;
    public int hitCount = 0;
    private int cursorX;
    private int cursorY;
    private int jumpCount = 0;
    /**
     * First tile layer, indexed [row][col]. checkCollision overwrites some cells with 46 so that
     * their effect does not repeat.
     */
    /**
	 * Written here only by the '[' branch, which changes one cell once.
	 */
    
    private char[][] tileMap;
    /**
     * Second tile layer, read with the same row and col as tileMap, so it must cover at least the
     * same visible window. Pickups here are consumed by writing 46.
     */
    /**
	 * Object layer read by drawBackTiles. Some tiles also read neighbouring cells, up to four rows up
	 * and five columns to either side.
	 */
    // map level tiles here.
    private char[][] objectMap;
    /**
     * Set when a logo or splash image is first loaded, and zeroed when that screen ends.
     */
    private long logoStartTime = 0;
    private long logoNowTime = 0;
    // map object/code data here.
    
    // Game states
    public static byte gameState = 0;
    //0-logo, 1-splash, 2-mainmenu, 3-sound prompt, 4-play (stages 1-6), 5-sound settings, 6-help, 7-about, 8-pause,
                                      // 10-loading, 11-levelcomplete, 12-game over, 13-hint, 14-game complete,
                                      //15-no game to load, 16-exit prompt, 17-continue prompt (life lost)
    /**
     * stage is static, so every Game instance shares it. drawFrontTiles switches on it for every
     * visible tile.
     */
    /**
	 * Static, so it is shared by every Game instance. It picks which branch each map character
	 * uses. Starts at 1.
	 */
    /**
     * drawTiles branches on stage values 1 to 5. Other values fall to the defaults or draw
     * nothing.
     */
    /**
     * This is static, so the current stage is shared by every Game instance. The loaders handle
     * stages 1 to 6.
     */
    public static byte stage = 1;
    /**
     * Current menu row: 0 to 7 in cyclic menus, 1 to 7 otherwise.
     */
    private static byte menuItem = 1;
    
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
     * Reset to 5 every time keyLocked is set by a menu move.
     */
    /**
     * Step count of the menu opening animation, 0..5. A value of 5 means the strips are fully
     * open.
     */
    private int menuAnimStep = 5;
    private int stageBeforeBonus = 0;
    private boolean keyLocked = false;
    /**
     * In state 6 this holds the help page index, 0..2.
     */
    private byte helpPage = 0;
    
    private int topStripX = 0;
    private int bottomStripX = 0;
    private int farStripX = 0;
    private int bonusCount = 0;
    private int bannerY = 175;
    /**
     * Selects the resetLevel step, from 0 to 10.
     */
    private byte loadStep = 0;
    private boolean onGateTile = false;
    
    private byte animFrame = 1;
    private byte pickupFrame = 1;
    private byte heroStance = 1;
    /**
	 * No initialiser, so it starts at 0. Only the arrow tiles use it.
	 */
    private byte blinkFrame;
    private byte blinkCycles;
    /**
	 * Only the 'q' tile in stage 2 advances it, and it is reset once it passes 30.
	 */
    private byte pulseTimer = 0;
    /**
	 * Width of the pickup box placed beside the hero.
	 */
    private int heroSpan = 43;
    
    private boolean suspended = false;
    private int shutterHeight = 0;
    //
    
    private char[][] levelData;
    //copy of the level tiles
    private char[][] objectData;
    ///////////////////////////////////////////////////////////////////////////////////////////
	// returns a randomly selected value
	///////////////////////////////////////////////////////////////////////////////////////////
    
    // Random number generator
    private Random random = new Random();
    /**
     * Lowered by one per colliding frame in the collision checks.
     */
    
    int health = 100;
    //copy of the object data
    int coinCount = 100;
    int appleCount = 6;
    private int score = 0;
    /**
     * Used as the retry count: each fall off the screen subtracts one.
     */
    int lives = 3;
    private int bgOffsetX;
    private int bgWidth = 240;
    
    private boolean leftKeyHeld;
    boolean ropeJumpLeft;
    private boolean rightKeyHeld;
    private boolean onSlide;
    boolean ropeJumpRight;
    boolean onVerticalRope;
    boolean jumpingUp;
    
    private boolean saveOffered = false;
    private boolean bounced = false;
    boolean ropeRightKeyHeld = false;
    boolean upKeyHeld = false;
    boolean downKeyHeld = false;
    boolean ropeLeftKeyHeld = false;
    private boolean inputReady = false;
    
    private int fontHeight;
    // char height
    private char[] charTable;
    private byte[] fontWidths;
    // char width
    private int[] fontOffsets;

    private Image fontImage = null;
    
    private int menuIndex = 0;
    private int maxTextLines = 0;
    private int lineCount;
    private int bottomMargin;

    private static int maxLineCount;
    private String exitPrompt="Do You want to exit";
    private byte hintIndex=0;
    
    // Help text
    private String helpTexts[] = {
        "Pot ahead : hit them by pressing 5 to gain coins and apples",
        "Parrot: avoid poop and hit with sword or apple by pressing NUMKEY 5",
        "Juggler: hit with sword or apple by pressing NUMKEY 5",
        "Check Point,collect it to start from the same point",
        "Fish : hit them with apple or sword",
        "Collect key to go to the next level"
    };
    private static Image screenImage = null;
    private static Image messageImage = null;
    private byte layerFrame = 1;
    private byte faceFrame = 1;
    private boolean onMat;
    private boolean gamePaused;
    /**
     * This value starts at 1, and handlingBlinkTile advances it to 10 and holds it there. Lighting
     * a lamp sets it back to 1.
     */
    private byte lampFrame = 1;

	private Vector costumeVector = null;

	private Vector moreObv = null;

	private int shownGems = 0;

	private int counter = 0;

	private byte counterB = 0;

	// screen position of the tile currently being checked
	private int tileScreenX;

	private int tileScreenY;
    private int bgOffsetY;
	private static RecordStore rStore = null;

	boolean throwing;
	boolean sliding;
    boolean jumping = false;
    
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
        soundManager = new SoundManager(this);
        try {
            // Load font data and font image
            loadFont("/f.bin");
            // The image is created only if it is still null at this point, so one already set is
            // kept.
            if (fontImage == null) {
                fontImage = Image.createImage("/f.png");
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
            while (gameThread != null) {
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
                suspended = true;
                runRequested = false;
                
                // The game images are released before the menu ones are loaded, so both sets are
                // never held at once.
                unloadLevelImages();
                loadMenuImages();
                gameState = 8;
                levelPaused = true;
                menuItem = 0;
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
                    // loadLogo only loads when introImage is null, so the image is read and the
                    // 3-second timer is started on the first painted frame only.
                    g1.drawImage(introImage, (screenWidth - introImage.getWidth()) / 2, (screenHeight - introImage.getHeight()) / 2, 0);

                    logoNowTime = System.currentTimeMillis();
                    // Integer division means 2999 ms still counts as 2, so the logo stays up for
                    // at least 3000 ms.
                    if ((logoNowTime - logoStartTime) / 1000 >= 3) {
                        gameState = 1;
                        // Clearing introImage and logoStartTime here is what lets the splash
                        // screen load its own image and restart its own timer. If either is left
                        // set, the splash would reuse the logo image and skip its wait.
                        introImage = null;
                        logoStartTime = 0;
                        logoNowTime = 0;
                        System.gc();
                    }
                    break;
                }
                case 1: {
                    // paint the splash screen
                    loadLogo("/splashScreen.png");
                    g1.drawImage(introImage, 0, 0, Graphics.TOP | Graphics.LEFT);

                    logoNowTime = System.currentTimeMillis();
                    if ((logoNowTime - logoStartTime) / 1000 >= 3) {
                        introImage = null;
                        logoStartTime = 0;
                        logoNowTime = 0;
                        // This runs only once, when leaving the splash: it opens the record store,
                        // loads the menu images and moves on to the sound prompt (state 3).
                        openRecordStore();
                        System.gc();
                        loadMenuImages();
                        gameState = 3;
                        resetTextLayout();
                    }
                    break;
                }
                case 2:
                case 8: {
                    // Draw Main Menu Screen
                    inputReady = true;
                    Graphics g = g1;
                    try {
                    try {
                        // draw the main menu on screen
                        g.drawImage(menuBackgroundImage, 0, 0, 0);
             // The number of middle strips equals menuAnimStep, spaced 30 apart from 158. There are
             // five when the menu is fully open and none when it is closed.
             for (int i = 0; i < menuAnimStep; i++) {
                 drawClippedImage(g,22,158+i*30,menuEffectImage,0,182,323,46);
             }
             // The outer strips move with menuAnimStep. 198+17*menuAnimStep gives 283 at 5 and 198 at 0;
             // 188-15*menuAnimStep gives 113 at 5 and 188 at 0. So the strips close on the centre as
             // menuAnimStep falls.
             drawClippedImage(g,22,198+17*menuAnimStep,menuEffectImage,0,182,323,47);
             drawClippedImage(g,22,188-15*menuAnimStep,menuEffectImage,0,182,323,47);
             drawClippedImage(g,19,125-15*menuAnimStep,menuEffectImage,0,0,324,91);
             drawClippedImage(g,19,200+17*menuAnimStep,menuEffectImage,0,93,324,90);
             // While keyLocked is set, menuAnimStep moves one step per paint from 5 down to 0 and then
             // back up to 5, which clears the lock. One full cycle takes 10 frames.
             if(keyLocked)
                {
                    if(scrollUp)
                    {
                    menuAnimStep+=1;
                    if(menuAnimStep>=5){
                    scrollUp=false;
                    keyLocked=false;
                    }
                    }
                    else
                    {
                        menuAnimStep-=1;
                    if(menuAnimStep<=0){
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
            switch(menuItem){
                case 0:{
                drawClippedImage(g,100,195,menuTextImage,0,0,141,30);
                
                break;
                }
                case 1:{
                drawClippedImage(g,100,195,menuTextImage,0,30,141,37);
                break;}
                case 2:{
                drawClippedImage(g,100,195,menuTextImage,0,67,141,38);
                break;}
                case 3:{
                drawClippedImage(g,100,195,menuTextImage,0,105,141,35);
                break;}
                case 4:{
                drawClippedImage(g,100,195,menuTextImage,0,140,141,40);
                break;}
                case 5:{
                drawClippedImage(g,100,195,menuTextImage,0,180,141,32);
                break;}
                case 6:{
                drawClippedImage(g,84,195,menuTextImage,0,244,189,39);
                break;}
                case 7:{
                drawClippedImage(g,100,195,menuTextImage,0,212,141,31);
                break;}
                
                    default:
                       break;
            }
                }
            drawTextWrapped("SELECT", g, 2, 2, screenHeight - 18);
            //Cursor Top
            if(menuCursorTimer<=3){
             drawClippedImage(g,screenWidth/2-5,20,scrollCursorImage,0,0,22,27);
             menuCursorTimer++;
            }
            else
            {
             drawClippedImage(g,screenWidth/2-5,22,scrollCursorImage,0,0,22,27);
             if(menuCursorTimer==7)
                {
                  menuCursorTimer=0;
                }
             else
                 menuCursorTimer++;
            }
            //Cursor Bottom
            if(bottomCursorTimer<=3){
             drawClippedImage(g,screenWidth/2-7,376,scrollCursorImage,23,0,22,27);
             bottomCursorTimer++;
            }
            else
            {
             drawClippedImage(g,screenWidth/2-7,378,scrollCursorImage,23,0,22,27);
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
                        exitGame(true);
                    }
                    break;

                }
                case 3: {
                    // Ask whether to play sound
                    inputReady = true;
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
                    inputReady = true;
                    inputReady = true;
                    paintScreen(g1);
                    break;

                }
                case 5:
                case 6:
                case 7:
                case 15: {
                    inputReady = true;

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
                                if (musicEnabled && soundAvailable) {
                                    drawTextWrapped("SOUND ON", g, 0, 0, screenHeight / 2 - 20);
                                    drawTextWrapped("SOUND OFF", g, 0, 0, screenHeight / 2 + 20);
                                    drawWave(g, 80, screenHeight / 2 - 20);
                                } else {
                                    drawTextWrapped("SOUND ON", g, 0, 0, screenHeight / 2 - 20);
                                    drawTextWrapped("SOUND OFF", g, 0, 0, screenHeight / 2 + 20);
                                    drawWave(g, 80, screenHeight / 2 + 20);
                                }
                            } catch (Exception ex) {
                                exitGame(false);
                            }

                        } else if (gameState == 6) {
                            Graphics g = g1;
                            try {
                            // helpPage selects the help page. Values other than 0..2 draw only
                            // the arrows.
                            switch(helpPage)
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
                               if(helpPage!=0){ 
                               if(menuCursorTimer<=3){
                                drawClippedImage(g,screenWidth/2-5,1,scrollCursorImage,0,0,22,27);
                                menuCursorTimer++;
                               }
                               else
                                {
                                 drawClippedImage(g,screenWidth/2-5,3,scrollCursorImage,0,0,22,27);
                                 if(menuCursorTimer==7)
                                    {
                                      menuCursorTimer=0;
                                    }
                                 else
                                     menuCursorTimer++;
                                }
                             }
                               if(helpPage!=2){
                               if(bottomCursorTimer<=3){
                                drawClippedImage(g,screenWidth/2-7,387,scrollCursorImage,23,0,22,27);
                                bottomCursorTimer++;
                               }
                               else
                                {
                                 drawClippedImage(g,screenWidth/2-7,389,scrollCursorImage,23,0,22,27);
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
                    try {
                        drawTextWrapped(exitPrompt, g1, 0, 100, screenHeight / 2);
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
            // Any exception that escapes painting exits the MIDlet.
            exitGame(true);
        }
    }
    // load the main menu related images
    private void loadMenuImages() {
        // Each image is loaded only when its field is null, so repeat calls cost nothing. After
        // unloadMenuImages, the images are reloaded.
        try {
            if (menuTextImage == null) {
                menuTextImage = Image.createImage("/menuText.png");
            }
            if (scrollCursorImage == null) {
                scrollCursorImage = Image.createImage("/scrollcursor.png");
            }
            if (menuBackgroundImage == null) {
                menuBackgroundImage = Image.createImage("/menubg.png");
            }
            if (menuEffectImage == null) {
                menuEffectImage = Image.createImage("/menuEffect.png");
            }
        } catch (Exception e) {
            exitGame(true);
        }
    }

    /**
     * Dropping these static references lets the garbage collector reclaim the menu images.
     * loadMenuImages brings them back.
     */
    private static void unloadMenuImages() {
        try {
            menuTextImage = null;
            menuBackgroundImage = null;
            menuEffectImage = null;
            scrollCursorImage = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }
    // unload the game images
    private void unloadLevelImages() {
        // Clears the static game images, the first 18 entries of Hero.images and the images held
        // by the other classes.
        try {
            arrowSheet = null;
            appleImage = null;
            allObjectsImage = null;
            levelImage = null;
            bgImage = null;
            flameSheet = null;
            pointImage = null;
            bgSheet = null;
            bgSheet = null;
            chairImage = null;
            pillarsImage = null;
            skullImage = null;
            lavaStoneImage = null;
            gardenImage = null;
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
            pointImage = null;
            

        } catch (Exception e) {
            System.out.println ("Error IN unloadImages() : " +e.toString() );
        }
        System.gc() ;
    }
    private void loadLogo(String logo) {
        // Loads only when introImage is null. The start time is stored before createImage, so a
        // failed load still waits out the 3 seconds.
        try {
            if (introImage == null) {
                logoStartTime = System.currentTimeMillis();
                introImage = Image.createImage(logo);

            }
        } catch (Exception e) {
            // A 1x1 image keeps getWidth and drawImage in paint from throwing. exitGame(false)
            // returns without doing anything.
            introImage = Image.createImage(1, 1);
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
            exitGame(false);
        }
    }

     /**
     * @ stops the game thread and exits the MIDlet when asked
     */
    public final void exitGame(boolean exit) {
        // Only true exits. false returns without any effect. Clearing gameThread ends run()'s
        // loop.
        if (exit) {
            gameThread = null;
            midlet.exitMIDlet();
        }

    }

    /**
     * Draws one frame for the current gameState into the off-screen buffer, then copies that
     * buffer to graphics. It returns true only when the state logic finished without throwing.
     */
    private boolean paintScreen(Graphics graphics) {
        boolean painted = false;
        try {
            // The buffer is created once, at the screenWidth and screenHeight in effect on the first paint.
            // Both must be set before then, and later changes to them do not resize it.
            if (backBufferImage == null) {
                backBufferImage = Image.createImage(screenWidth, screenHeight);
                backBuffer = backBufferImage.getGraphics();
            }
            // States 4 and 13 run the same play frame. State 13 also stops running and draws the
            // shutter with an OK label. The other states draw a single full-screen message.
            switch (gameState) {
                case 4:
                case 13: {
                    if ((movingRight || movingLeft || movingUp || movingDown) && !onMat) {
                        scrollViewport();
                    }
                    // Level 3 clears to a very dark blue, and every other level clears to black.
                    // On a level with no background image below, this colour is all that shows
                    // behind the tiles.
                    if (stage == 3) {
                        backBuffer.setColor(0, 0, 33);
                    } else {
                        backBuffer.setColor(0);
                    }
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);
                    // The viewport is computed here for tile collision and again before the tiles
                    // are drawn. The hero may move in between, so the second call matches the
                    // drawn window to the final position for this frame.
                    if (bonusStage) {
                        updateViewPort(mapRows, mapCols, screenWidth, screenHeight, true);
                    } else {
                        updateViewPort(mapRows, mapCols, tileWidth, tileHeight, false);
                        checkCollision();
                    }
                    if (crumbling) {
                        crumbleTimer++;
                        if (crumbleTimer == 100) {
                            crumbleTimer = 0;
                            crumbling = false;
                        }
                    }
                    // Rotation 45 and rotation 107 share this motion. The horizontal drift is 7 px
                    // per frame, the right bound is screenWidth - 65, and the left bound is 5 here and 2
                    // in the rotation 107 case.
                    if (sprites[0].rotation == 45) {
                        if (onGateTile) {
                            onGround = true;
                        }
                        // && binds tighter than ||, so this reads (posY < 315 && !onRisingBlock) ||
                        // fallingThrough || jumpSpeed <= 0. While jumpSpeed is zero or negative the
                        // hero is still rising, and it keeps moving even with ground below.
                        if (sprites[0].posY < 315 && !onRisingBlock || fallingThrough || jumpSpeed <= 0) {
                            sprites[0].posY += jumpSpeed;
                            if (direction == 1 && sprites[0].posX < screenWidth - 65 && !blockedRight) {
                                movingRight = true;
                                movingLeft = false;
                                sprites[0].posX += 7;
                            } else if (sprites[0].posX > 5 && direction == -1 && !blockedLeft) {
                                movingRight = false;
                                movingLeft = true;
                                sprites[0].posX -= 7;
                            }
                        }
                        // Dropping below the bottom edge costs one from lives and switches to
                        // state 17. When lives reaches 0 or less, it switches to state 12 instead.
                        // The same sequence appears for every kind of death in this method.
                        if (sprites[0].posY > screenHeight) {
                            fallingThrough = false;
                            playSound(5);
                            gameState = 17;
                            lives--;
                            if (lives <= 0) {
                                gameState = 12;
                                playSound(4);
                            }
                        }
                        // jumpSpeed is added to posY, so negative values lift the hero. It grows
                        // by one per frame up to 8. Starting from -7 that gives a rise of 7, 6,
                        // ... 1, a frame at 0, then a fall of 1, 2, ... 8, and it stays at 8.
                        // While rising, movingUp is set. While falling, movingDown is set.
                        if (jumpSpeed < 8 && jumpSpeed > 0) {
                            jumpSpeed++;
                            movingDown = true;
                            movingUp = false;
                        } else if (jumpSpeed <= 0) {
                            jumpSpeed++;
                            movingDown = false;
                            movingUp = true;
                        }
                        checkBaseTileCollisions();
                    }
                    if (sprites[0].rotation == 107) {
                        if (onGateTile) {
                            onGround = true;
                        }
                        if (sprites[0].posY < 315 && !onRisingBlock || fallingThrough || jumpSpeed <= 0) {
                            sprites[0].posY += jumpSpeed;
                            if (direction == 1 && sprites[0].posX < screenWidth - 65 && !blockedRight) {
                                movingRight = true;
                                movingLeft = false;
                                sprites[0].posX += 7;
                            } else if (sprites[0].posX > 2 && direction == -1 && !blockedLeft) {
                                movingRight = false;
                                movingLeft = true;
                                sprites[0].posX -= 7;
                            }
                        }
                        if (sprites[0].posY > screenHeight) {
                            fallingThrough = false;
                            gameState = 17;
                            playSound(5);
                            lives--;
                            if (lives <= 0) {
                                gameState = 12;
                                playSound(4);
                            }
                        }
                        // Same arc as the rotation 45 case: jumpSpeed climbs by one per frame to a
                        // cap of 8, and the flags switch when it turns positive.
                        if (jumpSpeed < 8 && jumpSpeed > 0) {
                            jumpSpeed++;
                            movingDown = true;
                            movingUp = false;
                        } else if (jumpSpeed <= 0) {
                            jumpSpeed++;
                            movingDown = false;
                            movingUp = true;
                        }
                        checkBaseTileCollisions();
                    }
                    if (jumpingUp) {
                        if (bounced) {
                            bounced = false;
                        }
                        if (sprites[0].posY < 315 && !onRisingBlock || fallingThrough || jumpSpeed <= 0) {
                            sprites[0].posY += jumpSpeed;
                            // Sideways steering in the air moves 6 px per frame. The right-hand
                            // stop is a fixed x of 180 rather than a value taken from screenWidth.
                            if (rightKeyHeld && !blockedRight) {
                                movingRight = true;
                                if (sprites[0].posX < 180) {
                                    sprites[0].posX += 6;
                                    frameCounter = 5;
                                }
                            }
                            if (leftKeyHeld && !blockedLeft) {
                                movingLeft = true;
                                lastDirection = -1;
                                if (sprites[0].posX > 5) {
                                    sprites[0].posX -= 6;
                                    frameCounter = 5;
                                }
                            }
                        }
                        if (sprites[0].posY > screenHeight) {
                            fallingThrough = false;
                            gameState = 17;
                            playSound(5);
                            lives--;
                            if (lives <= 0) {
                                gameState = 12;
                                playSound(4);
                            }
                        }
                        // This arc is capped at 10 instead of 8. Tile collisions are checked only
                        // while falling (jumpSpeed > 0), so a rising jump never snaps the hero
                        // onto a tile.
                        if (jumpSpeed < 10) {
                            jumpSpeed++;
                        }
                        if (jumpSpeed > 0) {
                            checkBaseTileCollisions();
                            movingDown = true;
                            movingUp = false;
                        } else {
                            movingDown = false;
                            movingUp = true;
                        }
                    }
                    if (bonusStage) {
                        if (upKeyHeld && sprites[0].posY > 38) {
                            sprites[0].posY -= 10;
                        }
                        if (downKeyHeld && sprites[0].posY < screenHeight - sprites[0].height - 90) {
                            sprites[0].posY += 10;
                        }
                    }
                    if (onVerticalRope) {
                        if (upKeyHeld) {
                            sprites[0].posY -= 5;
                            blockedLeft = false;
                            blockedRight = false;
                        }
                        if (downKeyHeld) {
                            blockedLeft = false;
                            blockedRight = false;
                            sprites[0].posY += 5;
                        }
                        if (ropeJumpRight) {
                            if (sprites[0].posY < 315 && !onRisingBlock || fallingThrough) {
                                sprites[0].posY += ropeJumpSpeed;
                                if (!blockedRight && !blockedLeft && ropeJumpSpeed < 12) {
                                    movingRight = true;
                                    movingLeft = false;
                                    sprites[0].posX += 5;
                                } else if (ropeRightKeyHeld && !blockedRight) {
                                    movingRight = true;
                                    movingLeft = false;
                                    sprites[0].posX += 5;
                                } else if (ropeLeftKeyHeld && !blockedLeft) {
                                    movingRight = false;
                                    movingLeft = true;
                                    sprites[0].posX -= 5;
                                }
                            }
                            if (sprites[0].posY > screenHeight) {
                                fallingThrough = false;
                                gameState = 17;
                                playSound(5);
                                lives--;
                                if (lives <= 0) {
                                    gameState = 12;
                                    playSound(4);
                                }
                            }
                            checkBaseTileCollisions();
                            blockedLeft = false;
                            if (ropeJumpSpeed < 10) {
                                ropeJumpSpeed++;
                            }
                            movingDown = true;
                            jumpingUp = false;
                        }
                        if (ropeJumpLeft) {
                            if (ropeJumpSpeed < 10) {
                                ropeJumpSpeed++;
                            }
                            if (sprites[0].posY < 315 && !onRisingBlock || fallingThrough) {
                                sprites[0].posY += ropeJumpSpeed;
                                if (!blockedLeft && !blockedRight && ropeJumpSpeed < 12 && sprites[0].posX > 10) {
                                    movingRight = false;
                                    movingLeft = true;
                                    sprites[0].posX -= 5;
                                } else if (ropeLeftKeyHeld && !blockedLeft && sprites[0].posX > 10) {
                                    movingRight = false;
                                    movingLeft = true;
                                    sprites[0].posX -= 5;
                                } else if (ropeRightKeyHeld && !blockedRight) {
                                    movingRight = true;
                                    movingLeft = false;
                                    sprites[0].posX += 5;
                                }
                            }
                            if (sprites[0].posY > screenHeight) {
                                fallingThrough = false;
                                gameState = 17;
                                playSound(5);
                                lives--;
                                if (lives <= 0) {
                                    gameState = 12;
                                    playSound(4);
                                }
                            }
                            checkBaseTileCollisions();
                            movingDown = true;
                            jumpingUp = false;
                        }
                    }
                    // Clearing running before the animation is chosen keeps the running animation
                    // out of state 13.
                    if (gameState == 13) {
                        runRequested = false;
                    }
                    // pick the hero animation
                    if (!onGround && (sprites[0].rotation != 9 || sprites[0].rotation != 7) && !bonusStage) {
                        playerFalling();
                    } else if (sprites[0].rotation == 1) {
                        movePlayer(2, 'W', 0);
                    } else if (runRequested && lastDirection != 0 && sprites[0].rotation != 45 && sprites[0].rotation != 104
                            && sprites[0].rotation != 107 && sprites[0].rotation != 3 && sprites[0].rotation != 44) {
                        movePlayer(6, 'R', 0);
                    } else if (sprites[0].rotation != 102 && !onMat && !bonusStage && sprites[0].rotation != 104) {
                        if (sprites[0].rotation == 9) {
                            movePlayer(autoScrollX, 'M', autoScrollY);
                        }
                    } else {
                        movePlayer(autoScrollX, 'M', autoScrollY);
                    }
                    // level background
                    if (stage == 5) {
                        // levelBackgroundImage is static and loaded only while it is null. Whatever image is
                        // already cached is reused here, whichever level loaded it.
                        if (levelBackgroundImage == null) {
                            levelBackgroundImage = Image.createImage("/L8BG.png");
                        }
                        if (bgOffsetX < -screenWidth) {
                            bgOffsetX = 0;
                        } else if (bgOffsetX > 0) {
                            bgOffsetX = -screenWidth;
                        }
                        backBuffer.drawImage(levelBackgroundImage, bgOffsetX, 0, 0);
                        backBuffer.drawImage(levelBackgroundImage, bgOffsetX + screenWidth, 0, 0);
                    } else if (stage == 1) {
                        if (levelBackgroundImage == null) {
                            levelBackgroundImage = Image.createImage("/L7BG.png");
                        }
                        if (bgOffsetX < -screenWidth) {
                            bgOffsetX = 0;
                        } else if (bgOffsetX > 0) {
                            bgOffsetX = -screenWidth;
                        }
                        backBuffer.drawImage(levelBackgroundImage, bgOffsetX, 0, 0);
                        backBuffer.drawImage(levelBackgroundImage, bgOffsetX + screenWidth, 0, 0);
                    } else if (stage == 6) {
                        if (levelBackgroundImage == null) {
                            levelBackgroundImage = Image.createImage("/L4BG.png");
                        }
                        // Level 6 wraps by adding screenWidth rather than snapping to 0, which keeps the
                        // remainder. With screenWidth 352, -360 becomes -8. The three extra layers wrap
                        // the same way.
                        if (bgOffsetX < -screenWidth) {
                            bgOffsetX += screenWidth;
                        }
                        if (farStripX < -screenWidth) {
                            farStripX += screenWidth;
                        }
                        if (topStripX < -screenWidth) {
                            topStripX += screenWidth;
                        }
                        if (bottomStripX < -screenWidth) {
                            bottomStripX += screenWidth;
                        }
                        // This sets a floor on autoScrollX that rises across the map, from 18 at
                        // scrollX 0 to 38 at the far end. For example, scrollX 500 on a map 1000
                        // wide gives 18 + 10000 / 1000 = 28. mapWidthPx must not be 0 here.
                        if (autoScrollX < 18 + 20 * scrollX / mapWidthPx) {
                            autoScrollX = 18 + 20 * scrollX / mapWidthPx;
                        }
                        backBuffer.drawImage(levelBackgroundImage, bgOffsetX, 0, 0);
                        backBuffer.drawImage(levelBackgroundImage, bgOffsetX + screenWidth, 0, 0);
                        // layerFrame cycles 1, 2, 3 and back to 1 on each frame of level 6.
                        layerFrame++;
                        if (layerFrame > 3) {
                            layerFrame = 1;
                        }
                        // Two strips cut from levelImage are each drawn twice for wrapping: a 92 px
                        // band from the top of the sheet at the top of the screen, and a 48 px
                        // band from sheet y 250 along the bottom.
                        drawClippedImage(backBuffer, topStripX, 0, levelImage, 0, 0, 352, 92);
                        drawClippedImage(backBuffer, topStripX + screenWidth, 0, levelImage, 0, 0, 352, 92);
                        drawClippedImage(backBuffer, bottomStripX, screenHeight - 48, levelImage, 0, 250, 352, 48);
                        drawClippedImage(backBuffer, bottomStripX + screenWidth, screenHeight - 48, levelImage, 0, 250, 352, 48);
                    } else if (stage == 4) {
                        if (levelBackgroundImage == null) {
                            levelBackgroundImage = Image.createImage("/L4BG.png");
                        }
                        if (bgOffsetX < -screenWidth) {
                            bgOffsetX = 0;
                        } else if (bgOffsetX > 0) {
                            bgOffsetX = -screenWidth;
                        }
                        backBuffer.drawImage(levelBackgroundImage, bgOffsetX, 0, 0);
                        backBuffer.drawImage(levelBackgroundImage, bgOffsetX + screenWidth, 0, 0);
                    } else if (stage == 3) {
                        if (levelBackgroundImage == null) {
                            levelBackgroundImage = Image.createImage("/L3BG.png");
                        }
                        if (bgOffsetX < -screenWidth) {
                            bgOffsetX = 0;
                        } else if (bgOffsetX > 0) {
                            bgOffsetX = -screenWidth;
                        }
                        backBuffer.drawImage(levelBackgroundImage, bgOffsetX, 0, 0);
                        backBuffer.drawImage(levelBackgroundImage, bgOffsetX + screenWidth, 0, 0);
                    }
                    if (bonusStage) {
                        updateViewPort(mapRows, mapCols, screenWidth, screenHeight, true);
                        checkTileCollisions(screenWidth, screenHeight);
                        drawAnimatedTiles(backBuffer, screenWidth, screenHeight);
                    } else {
                        updateViewPort(mapRows, mapCols, tileWidth, tileHeight, false);
                        drawBackTiles(backBuffer, tileWidth, tileHeight);
                        drawTiles(backBuffer, tileWidth, tileHeight);
                    }

                    // Each object list is handled in three passes: paint the live objects, test
                    // them against the visible tiles, then drop the finished ones. Objects flagged
                    // in the tile pass are not removed here; they stay until they set finished
                    // themselves.
                    for (int i = 0; i < thrownApples.size(); i++) {
                        currentObject = (HeroSprite) thrownApples.elementAt(i);
                        if (!currentObject.finished) {
                            currentObject.paint(backBuffer);
                        }
                    }
                    for (int i = 0; i < thrownApples.size(); i++) {
                        currentObject = (HeroSprite) thrownApples.elementAt(i);
                        if (!currentObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endCol; col++) {
                                    // These convert a tile to screen pixels. With 32 px tiles,
                                    // column 5 and scrollX 100 give screenX 5 * 32 - 100 = 60.
                                    // Only tiles between startRow/startCol and endRow/endColumn,
                                    // as set by updateViewPort, are scanned.
                                    screenX = col * tileWidth - scrollX;
                                    screenY = row * tileHeight - scrollY;
                                    if (stage != 5) {
                                        switch (objectMap[row][col]) {
                                            case '!':
                                            case '"':
                                            case '#':
                                            case '$':
                                            case '1':
                                            case '2':
                                            case '3':
                                            case '4':
                                            case '5':
                                            case '6':
                                            case '7':
                                            case '8':
                                            case '9':
                                            case 'G':
                                            case 'I':
                                            case 'O':
                                            case 'Q':
                                            case '[':
                                            case 'f':
                                            case 'u':
                                            case '{':
                                            case '~':
                                                // This is an interval overlap test on each axis:
                                                // either the object's corner lies inside the tile,
                                                // or the tile's corner lies inside the object. On X
                                                // the second test uses <=, so a tile starting
                                                // exactly at the object's right edge still counts.
                                                // On Y it does not.
                                                if ((currentObject.posX >= screenX
                                                        && currentObject.posX < screenX + tileWidth
                                                        || screenX >= currentObject.posX
                                                        && screenX <= currentObject.posX + currentObject.width)
                                                        && (currentObject.posY >= screenY && currentObject.posY < screenY + tileHeight
                                                        || screenY >= currentObject.posY
                                                        && screenY < currentObject.posY + currentObject.height)) {
                                                    currentObject.dying = true;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        // The level 5 set leaves out '1' and '2', so on that level
                                        // those tiles do not mark thrownApples objects as dying.
                                        switch (objectMap[row][col]) {
                                            case '!':
                                            case '"':
                                            case '#':
                                            case '$':
                                            case '3':
                                            case '4':
                                            case '5':
                                            case '6':
                                            case '7':
                                            case '8':
                                            case '9':
                                            case 'G':
                                            case 'I':
                                            case 'O':
                                            case 'Q':
                                            case '[':
                                            case 'f':
                                            case 'u':
                                            case '{':
                                            case '~':
                                                if ((currentObject.posX >= screenX
                                                        && currentObject.posX < screenX + tileWidth
                                                        || screenX >= currentObject.posX
                                                        && screenX <= currentObject.posX + currentObject.width)
                                                        && (currentObject.posY >= screenY && currentObject.posY < screenY + tileHeight
                                                        || screenY >= currentObject.posY
                                                        && screenY < currentObject.posY + currentObject.height)) {
                                                    currentObject.dying = true;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < thrownApples.size(); i++) {
                        currentObject = (HeroSprite) thrownApples.elementAt(i);
                        if (currentObject.finished) {
                            thrownApples.removeElement(currentObject);
                        }
                    }

                    for (int i = 0; i < effects.size(); i++) {
                        currentObject = (HeroSprite) effects.elementAt(i);
                        if (!currentObject.finished) {
                            currentObject.paint(backBuffer);
                        }
                    }

                    // hazards hurt the hero on contact
                    for (int i = 0; i < hazards.size(); i++) {
                        currentObject = (HeroSprite) hazards.elementAt(0);
                        if (!currentObject.finished) {
                            currentObject.paint(backBuffer);
                            // The hazard box is 61 x 61, starting 31 px left of posX and 15 px
                            // above posY. The hero box is shifted 20 px down, and 10 px right when
                            // facing right or 4 px left when facing left.
                            if (direction == 1) {
                                if (rectsOverlap(currentObject.posX - 31, currentObject.posY - 15, 61, 61,
                                        sprites[0].posX + 10, sprites[0].posY + 20, sprites[0].width, sprites[0].height)) {
                                    gameState = 17;
                                    playSound(5);
                                    lives--;
                                    if (lives <= 0) {
                                        gameState = 12;
                                        playSound(4);
                                    }
                                }
                            } else if (rectsOverlap(currentObject.posX - 31, currentObject.posY - 15, 61, 61,
                                    sprites[0].posX - 4, sprites[0].posY + 20, sprites[0].width, sprites[0].height)) {
                                gameState = 17;
                                playSound(5);
                                lives--;
                                if (lives <= 0) {
                                    gameState = 12;
                                    playSound(4);
                                }
                            }
                        }
                    }
                    for (int i = 0; i < hazards.size(); i++) {
                        currentObject = (HeroSprite) hazards.elementAt(0);
                        if (!currentObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endCol; col++) {
                                    screenX = col * tileWidth - scrollX;
                                    screenY = row * tileHeight - scrollY;
                                    switch (objectMap[row][col]) {
                                        case '#':
                                        case '$':
                                        case '6':
                                        case '7':
                                        case '8':
                                        case '9':
                                        case 'O':
                                        case 'Q':
                                            // For these four tiles the surface lies 14 px below
                                            // the top of the tile, so the landing band is moved
                                            // down to match.
                                            if (objectMap[row][col] == 'Q' || objectMap[row][col] == '#'
                                                    || objectMap[row][col] == '6' || objectMap[row][col] == '8') {
                                                screenY += 14;
                                            }
                                            // A hazard lands when posX + 4 falls between half a
                                            // tile left of the tile and its right edge, and its
                                            // bottom is within 16 px below the surface. It is then
                                            // snapped so that posY sits 61 px above the surface.
                                            if (currentObject.posX + 4 >= screenX - tileWidth / 2
                                                    && currentObject.posX + 4 <= screenX + tileWidth
                                                    && currentObject.posY + currentObject.height >= screenY
                                                    && currentObject.posY + currentObject.height <= screenY + 16) {
                                                currentObject.posY = screenY - 61;
                                                currentObject.verticalSpeed = 4;
                                                currentObject.velocityY = 4;
                                            }
                                            break;
                                        // Over '.' and 'c' tiles, the speeds change without any
                                        // snap to the surface. The band here is 10 px, measured
                                        // from posY + 61.
                                        case '.':
                                        case 'c':
                                            if (currentObject.posX + 4 >= screenX - tileWidth / 2
                                                    && currentObject.posX + 4 <= screenX + tileWidth
                                                    && currentObject.posY + 61 >= screenY
                                                    && currentObject.posY + 61 <= screenY + 10) {
                                                currentObject.verticalSpeed = 5;
                                                currentObject.velocityY = 1;
                                            }
                                            break;
                                        // '2' and 'G' snap the same way as the solid set but set
                                        // velocityY to 8.
                                        case '2':
                                        case 'G':
                                            if (currentObject.posX + 4 >= screenX - tileWidth / 2
                                                    && currentObject.posX + 4 <= screenX + tileWidth
                                                    && currentObject.posY + 61 >= screenY
                                                    && currentObject.posY + 61 <= screenY + 10) {
                                                currentObject.posY = screenY - 61;
                                                currentObject.verticalSpeed = 4;
                                                currentObject.velocityY = 8;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < hazards.size(); i++) {
                        currentObject = (HeroSprite) hazards.elementAt(i);
                        if (currentObject.finished) {
                            hazards.removeElement(currentObject);
                        }
                    }

                    for (int i = 0; i < onOffWalls.size(); i++) {
                        currentObject = (HeroSprite) onOffWalls.elementAt(i);
                        if (!currentObject.finished) {
                            currentObject.paint(backBuffer);
                        }
                    }
                    // the hero lands on a platform once its frame is past 3
                    for (int i = 0; i < onOffWalls.size(); i++) {
                        currentObject = (HeroSprite) onOffWalls.elementAt(i);
                        // The landing window runs from half a tile left of the platform's posX to
                        // 5 px short of one tile right of it. The hero's feet must be within 10 px
                        // below the platform top.
                        if (!currentObject.finished && sprites[0].posX + 4 >= currentObject.posX - tileWidth / 2
                                && sprites[0].posX + 4 <= currentObject.posX + tileWidth - 5
                                && sprites[0].posY + sprites[0].height >= currentObject.posY
                                && sprites[0].posY + sprites[0].height <= currentObject.posY + 10) {
                            if (currentObject.frame > 3) {
                                onGateTile = false;
                                // Landing snaps the feet onto the platform and clears every jump,
                                // rope and vertical-key flag, so no motion from the jump carries
                                // past the landing. Rotations 100 and 101 are kept. Any other
                                // rotation is reset to 0, animTick 1.
                                sprites[0].posY = currentObject.posY - sprites[0].height;
                                onGround = true;
                                jumpingUp = false;
                                rightKeyHeld = false;
                                leftKeyHeld = false;
                                ropeJumpRight = false;
                                ropeJumpLeft = false;
                                onHorizontalRope = false;
                                upKeyHeld = false;
                                downKeyHeld = false;
                                movingDown = false;
                                jumpSpeed = 0;
                                ropeJumpSpeed = 0;
                                if (sprites[0].rotation != 100 && sprites[0].rotation != 101) {
                                    sprites[0].rotation = 0;
                                    sprites[0].animTick = 1;
                                }
                                onVerticalRope = false;
                            } else {
                                // Before the platform's frame passes 3, touching it only sets
                                // rotation 44 and leaves the hero off the ground.
                                sprites[0].rotation = 44;
                                onGround = false;
                            }
                        }
                    }
                    for (int i = 0; i < onOffWalls.size(); i++) {
                        currentObject = (HeroSprite) onOffWalls.elementAt(i);
                        if (currentObject.finished) {
                            onOffWalls.removeElement(currentObject);
                        }
                    }

                    for (int i = 0; i < mats.size(); i++) {
                        currentObject = (HeroSprite) mats.elementAt(0);
                        if (!currentObject.finished) {
                            checkMatCollision(currentObject.posX, currentObject.posY);
                            currentObject.paint(backBuffer);
                        }
                    }
                    // While ducking, each mat is tested as a 40 x 50 box against the
                    // tileMap tiles. These tests use tileMap, not objectMap.
                    if (onMat) {
                        for (int i = 0; i < mats.size(); i++) {
                            currentObject = (HeroSprite) mats.elementAt(0);
                            if (!currentObject.finished) {
                                for (int row = startRow; row < endRow; row++) {
                                    for (int col = startCol; col < endCol; col++) {
                                        screenX = col * tileWidth - scrollX;
                                        screenY = row * tileHeight - scrollY;
                                        // Control flow in this switch is deliberate. A case that
                                        // ends in continue moves on to the next column and skips
                                        // the reversal below. A plain break in the 'x' case, or
                                        // break tileCheck in the '$' case on levels other than 3,
                                        // leaves the switch and falls through to the reversal. The
                                        // break inside the nested level switch only leaves that
                                        // inner switch, so it still reaches continue.
                                        tileCheck: switch (tileMap[row][col]) {
                                            case '$':
                                                if (rectsOverlap(currentObject.posX, currentObject.posY, 40, 50,
                                                        screenX, screenY, tileWidth, tileHeight)) {
                                                    switch (stage) {
                                                        case 3:
                                                            autoScrollX = 6;
                                                            autoScrollY = 0;
                                                            break;
                                                        default:
                                                            break tileCheck;
                                                    }
                                                }
                                                continue;
                                            // '%' gives autoScrollX -5 and autoScrollY -1 on
                                            // every level.
                                            case '%':
                                                if (rectsOverlap(currentObject.posX, currentObject.posY, 40, 50,
                                                        screenX, screenY, tileWidth, tileHeight)) {
                                                    autoScrollX = -5;
                                                    autoScrollY = -1;
                                                }
                                                continue;
                                            // On levels 3 and 4 this gives 6 with no horizontal
                                            // step. On other levels it gives 5 with autoScrollY
                                            // -1.
                                            case ':':
                                                if (rectsOverlap(currentObject.posX, currentObject.posY, 40, 50,
                                                        screenX, screenY, tileWidth, tileHeight)) {
                                                    switch (stage) {
                                                        case 3:
                                                        case 4:
                                                            autoScrollX = 6;
                                                            autoScrollY = 0;
                                                            break;
                                                        default:
                                                            autoScrollX = 5;
                                                            autoScrollY = -1;
                                                            break;
                                                    }
                                                }
                                                continue;
                                            // An 'X' tile ends the object, ends ducking and takes
                                            // the hero off the ground.
                                            case 'X':
                                                if (rectsOverlap(currentObject.posX, currentObject.posY, 40, 50,
                                                        screenX, screenY, tileWidth, tileHeight)) {
                                                    currentObject.finished = true;
                                                    onMat = false;
                                                    onGround = false;
                                                }
                                                continue;
                                            case 'x':
                                                if (rectsOverlap(currentObject.posX, currentObject.posY, 40, 50,
                                                        screenX, screenY, tileWidth, tileHeight)) {
                                                    break;
                                                }
                                                continue;
                                            case '~':
                                                if (rectsOverlap(currentObject.posX, currentObject.posY, 40, 50,
                                                        screenX, screenY, tileWidth, tileHeight)) {
                                                    switch (stage) {
                                                        case 3:
                                                            autoScrollX = 0;
                                                            autoScrollY = 4;
                                                            break;
                                                        default:
                                                            autoScrollX = 6;
                                                            autoScrollY = 0;
                                                            break;
                                                    }
                                                    autoScrollX = 6;
                                                    autoScrollY = 0;
                                                }
                                                continue;
                                            default:
                                                continue;
                                        }
                                        // reverse the scroll
                                        autoScrollX = -6;
                                        autoScrollY = 0;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < mats.size(); i++) {
                        currentObject = (HeroSprite) mats.elementAt(i);
                        if (currentObject.finished) {
                            mats.removeElement(currentObject);
                        }
                    }

                    for (int i = 0; i < knives.size(); i++) {
                        currentObject = (HeroSprite) knives.elementAt(i);
                        if (!currentObject.finished) {
                            currentObject.paint(backBuffer);
                        }
                    }
                    for (int i = 0; i < knives.size(); i++) {
                        currentObject = (HeroSprite) knives.elementAt(i);
                        if (!currentObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endCol; col++) {
                                    screenX = col * tileWidth - scrollX;
                                    screenY = row * tileHeight - scrollY;
                                    switch (objectMap[row][col]) {
                                        case 'G':
                                        case 'I':
                                        case 'O':
                                        case 'Q':
                                        case '[':
                                        case '_':
                                        case 'f':
                                        case 'u':
                                        case '{':
                                            if ((currentObject.posX >= screenX
                                                    && currentObject.posX < screenX + tileWidth
                                                    || screenX >= currentObject.posX
                                                    && screenX <= currentObject.posX + currentObject.width)
                                                    && (currentObject.posY >= screenY && currentObject.posY < screenY + tileHeight
                                                    || screenY >= currentObject.posY
                                                    && screenY < currentObject.posY + currentObject.height)) {
                                                currentObject.hit = true;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < knives.size(); i++) {
                        currentObject = (HeroSprite) knives.elementAt(i);
                        if (currentObject.finished) {
                            knives.removeElement(currentObject);
                        }
                    }

                    for (int i = 0; i < arrows.size(); i++) {
                        currentObject = (HeroSprite) arrows.elementAt(i);
                        if (!currentObject.finished) {
                            currentObject.paint(backBuffer);
                        }
                    }
                    for (int i = 0; i < arrows.size(); i++) {
                        currentObject = (HeroSprite) arrows.elementAt(i);
                        if (!currentObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endCol; col++) {
                                    screenX = col * tileWidth - scrollX;
                                    screenY = row * tileHeight - scrollY;
                                    switch (objectMap[row][col]) {
                                        case 'G':
                                        case 'I':
                                        case 'O':
                                        case 'Q':
                                        case 'f':
                                        case 'u':
                                            if ((currentObject.posX >= screenX
                                                    && currentObject.posX < screenX + tileWidth
                                                    || screenX >= currentObject.posX
                                                    && screenX <= currentObject.posX + currentObject.width)
                                                    && (currentObject.posY >= screenY && currentObject.posY < screenY + tileHeight
                                                    || screenY >= currentObject.posY
                                                    && screenY < currentObject.posY + currentObject.height)) {
                                                currentObject.hit = true;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < arrows.size(); i++) {
                        currentObject = (HeroSprite) arrows.elementAt(i);
                        if (currentObject.finished) {
                            arrows.removeElement(currentObject);
                        }
                    }

                    for (int i = 0; i < balls.size(); i++) {
                        currentObject = (HeroSprite) balls.elementAt(i);
                        if (!currentObject.finished) {
                            currentObject.paint(backBuffer);
                        }
                    }
                    for (int i = 0; i < balls.size(); i++) {
                        currentObject = (HeroSprite) balls.elementAt(i);
                        if (!currentObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endCol; col++) {
                                    screenX = col * tileWidth - scrollX;
                                    screenY = row * tileHeight - scrollY;
                                    switch (objectMap[row][col]) {
                                        case '1':
                                        case '2':
                                        case '3':
                                        case '4':
                                        case '5':
                                        case 'G':
                                        case 'I':
                                        case 'O':
                                        case 'Q':
                                        case 'f':
                                        case 'u':
                                            if ((currentObject.posX >= screenX
                                                    && currentObject.posX < screenX + tileWidth
                                                    || screenX >= currentObject.posX
                                                    && screenX <= currentObject.posX + currentObject.width)
                                                    && (currentObject.posY >= screenY && currentObject.posY < screenY + tileHeight
                                                    || screenY >= currentObject.posY
                                                    && screenY < currentObject.posY + currentObject.height)) {
                                                currentObject.hit = true;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < balls.size(); i++) {
                        currentObject = (HeroSprite) balls.elementAt(i);
                        if (currentObject.finished) {
                            balls.removeElement(currentObject);
                        }
                    }

                    for (int i = 0; i < bullets.size(); i++) {
                        currentObject = (HeroSprite) bullets.elementAt(i);
                        if (!currentObject.finished) {
                            currentObject.paint(backBuffer);
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentObject = (HeroSprite) bullets.elementAt(i);
                        if (!currentObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endCol; col++) {
                                    screenX = col * tileWidth - scrollX;
                                    screenY = row * tileHeight - scrollY;
                                    switch (objectMap[row][col]) {
                                        case '"':
                                        case '1':
                                        case '2':
                                        case '3':
                                        case '4':
                                        case '5':
                                        case 'G':
                                        case 'I':
                                        case '[':
                                        case '_':
                                        case 'f':
                                        case 'u':
                                        case '{':
                                            if ((currentObject.posX >= screenX
                                                    && currentObject.posX < screenX + tileWidth
                                                    || screenX >= currentObject.posX
                                                    && screenX <= currentObject.posX + currentObject.width)
                                                    && (currentObject.posY >= screenY && currentObject.posY < screenY + tileHeight
                                                    || screenY >= currentObject.posY
                                                    && screenY < currentObject.posY + currentObject.height)) {
                                                currentObject.exploded = true;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentObject = (HeroSprite) bullets.elementAt(i);
                        if (currentObject.finished) {
                            bullets.removeElement(currentObject);
                        }
                    }

                    // enemies on screen, blinking while flagged
                    for (int i = 0; i < 94; i++) {
                        if (enemies[i] != null && !enemyHidden[i] && enemies[i].posX < screenWidth + 40
                                && enemies[i].posX > -60) {
                            // enemyDying holds back the enemy blink. The appleEnemies loop below has no
                            // such gate.
                            if (enemies[i].attackReady && !this.enemyDying) {
                                enemyBlinkCounter++;
                                if (enemyBlinkCounter % 2 != 0 || enemyBlinkCounter >= 16) {
                                    if (enemyBlinkCounter >= 16) {
                                        enemies[i].attackReady = false;
                                        enemyBlinkCounter = 0;
                                    }
                                    continue;
                                }
                            }
                            enemies[i].paint(backBuffer);
                        }
                    }
                    for (int i = 0; i < 78; i++) {
                        if (appleEnemies[i] != null && !casterRemoved[i] && appleEnemies[i].posX < screenWidth + 40
                                && appleEnemies[i].posX > -60) {
                            if (appleEnemies[i].frozen) {
                                enemyBlinkCounter++;
                                if (enemyBlinkCounter % 2 != 0 || enemyBlinkCounter >= 16) {
                                    if (enemyBlinkCounter >= 16) {
                                        appleEnemies[i].frozen = false;
                                        enemyBlinkCounter = 0;
                                    }
                                    continue;
                                }
                            }
                            appleEnemies[i].paint(backBuffer);
                        }
                    }
                    // The hero is drawn only when blinkCounter is 2, 4, 6 or 8. When it reaches 10
                    // the hero is not drawn that frame, and heroHurt clears so the next frame
                    // draws it normally.
                    if (this.heroHurt) {
                        blinkCounter++;
                        if (blinkCounter % 2 != 0 || blinkCounter >= 10) {
                            if (blinkCounter >= 10) {
                                this.heroHurt = false;
                                blinkCounter = 0;
                            }
                        } else {
                            sprites[0].paint(backBuffer);
                        }
                    } else {
                        sprites[0].paint(backBuffer);
                    }
                    // Front tiles are drawn after the hero and the enemies so that they cover
                    // them.
                    drawFrontTiles(backBuffer, tileWidth, tileHeight);

                    // sword swing
                    if (swordStriking && !strikeLanded) {
                        for (int i = 0; i < 94; i++) {
                            if (enemies[i] != null) {
                                checkSwordCollision(i);
                            }
                        }
                        for (int i = 0; i < 78; i++) {
                            if (appleEnemies[i] != null) {
                                checkSwordCollision(i);
                            }
                        }
                        checkHeroItemCollisions();
                        for (int i = 0; i < knives.size(); i++) {
                            currentObject = (HeroSprite) knives.elementAt(i);
                            if (!currentObject.finished) {
                                if (direction == 1) {
                                    // The sword reaches 44 px past the hero's front edge: it
                                    // starts at posX + width facing right, or at posX - 44 facing
                                    // left. It is as tall as the hero.
                                    currentObject.hit = rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, 44,
                                            sprites[0].height, currentObject.posX, currentObject.posY,
                                            currentObject.width, currentObject.height);
                                } else if (direction == -1) {
                                    currentObject.hit = rectsOverlap(sprites[0].posX - 44, sprites[0].posY, 44,
                                            sprites[0].height, currentObject.posX, currentObject.posY,
                                            currentObject.width, currentObject.height);
                                }
                                // A deflection reverses the projectile after a push. speedX -3
                                // becomes 2 and then -2. speedY 4 becomes -4 and then 4. Clearing
                                // hit and setting deflected makes it a candidate for the enemy
                                // checks further down.
                                if (currentObject.hit) {
                                    currentObject.speed += 5;
                                    currentObject.verticalSpeed -= 8;
                                    currentObject.speed = -currentObject.speed;
                                    currentObject.verticalSpeed = -currentObject.verticalSpeed;
                                    currentObject.hit = false;
                                    currentObject.ended = true;
                                }
                            }
                        }
                        for (int i = 0; i < arrows.size(); i++) {
                            currentObject = (HeroSprite) arrows.elementAt(i);
                            if (!currentObject.finished) {
                                if (direction == 1) {
                                    currentObject.hit = rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, 44,
                                            sprites[0].height, currentObject.posX, currentObject.posY,
                                            currentObject.width, currentObject.height);
                                } else if (direction == -1) {
                                    currentObject.hit = rectsOverlap(sprites[0].posX - 44, sprites[0].posY, 44,
                                            sprites[0].height, currentObject.posX, currentObject.posY,
                                            currentObject.width, currentObject.height);
                                }
                                if (currentObject.hit) {
                                    currentObject.speed += 5;
                                    currentObject.verticalSpeed -= 8;
                                    currentObject.speed = -currentObject.speed;
                                    currentObject.verticalSpeed = -currentObject.verticalSpeed;
                                    currentObject.hit = false;
                                    currentObject.ended = true;
                                }
                            }
                        }
                    }
                    if (crouchSwordStriking && !strikeLanded) {
                        for (int i = 0; i < 94; i++) {
                            if (enemies[i] != null) {
                                checkCrouchSwordCollision(i);
                            }
                        }
                        checkCrouchSwordCollisions();
                    }
                    if (effects.size() > 0) {
                        for (int i = 0; i < effects.size(); i++) {
                            currentObject = (HeroSprite) effects.elementAt(i);
                            for (int j = 0; j < 78; j++) {
                                if (appleEnemies[j] != null) {
                                    fireCollidesWithHero(currentObject.posX, currentObject.posY);
                                }
                            }
                        }
                    }
                    if (thrownApples.size() > 0) {
                        for (int i = 0; i < thrownApples.size(); i++) {
                            currentObject = (HeroSprite) thrownApples.elementAt(i);
                            for (int j = 0; j < 94; j++) {
                                // These enemy slots are never tested against thrownApples, and slot 34
                                // is never tested in the appleEnemies loop below.
                                if (enemies[j] != null && !enemies[j].finished && j != 73 && j != 86 && j != 88
                                        && j != 89 && j != 54 && j != 55 && j != 56 && j != 64) {
                                    currentObject.finished = checkAppleHitEnemy(j, currentObject.posX, currentObject.posY);
                                }
                            }
                            for (int j = 0; j < 78; j++) {
                                if (appleEnemies[j] != null && !appleEnemies[j].finished && j != 34) {
                                    currentObject.finished = checkAppleHitEnemy(j, currentObject.posX, currentObject.posY);
                                }
                            }
                        }
                    }
                    for (int i = 0; i < knives.size(); i++) {
                        currentObject = (HeroSprite) knives.elementAt(i);
                        for (int j = 0; j < 94; j++) {
                            // Only deflected projectiles are tested against enemies. Ones that
                            // were never struck only go through the hero checks below.
                            if (enemies[j] != null && !currentObject.finished && currentObject.ended) {
                                currentObject.finished = checkKnifeHitEnemy(j, currentObject.posX, currentObject.posY);
                            }
                        }
                    }
                    for (int i = 0; i < arrows.size(); i++) {
                        currentObject = (HeroSprite) arrows.elementAt(i);
                        for (int j = 0; j < 94; j++) {
                            if (enemies[j] != null && !currentObject.finished && currentObject.ended) {
                                currentObject.finished = checkKnifeHitEnemy(j, currentObject.posX, currentObject.posY);
                            }
                        }
                    }
                    if (knives.size() > 0) {
                        for (int i = 0; i < knives.size(); i++) {
                            currentObject = (HeroSprite) knives.elementAt(i);
                            for (int j = 0; j < 94; j++) {
                                if (enemies[j] != null) {
                                    currentObject.finished = checkEnemyHitsHero(currentObject.posX, currentObject.posY);
                                }
                            }
                        }
                    }
                    if (arrows.size() > 0) {
                        for (int i = 0; i < arrows.size(); i++) {
                            currentObject = (HeroSprite) arrows.elementAt(i);
                            for (int j = 0; j < 94; j++) {
                                if (enemies[j] != null) {
                                    currentObject.finished = checkEnemyHitsHero(currentObject.posX, currentObject.posY);
                                }
                            }
                        }
                    }
                    if (balls.size() > 0) {
                        for (int i = 0; i < balls.size(); i++) {
                            currentObject = (HeroSprite) balls.elementAt(i);
                            for (int j = 0; j < 94; j++) {
                                if (enemies[j] != null) {
                                    currentObject.finished = knifeCollidesWithHero(currentObject.posX, currentObject.posY);
                                }
                            }
                        }
                    }
                    if (bullets.size() > 0) {
                        for (int i = 0; i < bullets.size(); i++) {
                            currentObject = (HeroSprite) bullets.elementAt(i);
                            for (int j = 0; j < 94; j++) {
                                if (enemies[j] != null && !currentObject.exploded) {
                                    currentObject.exploded = fishBallCollidesWithHero(currentObject.posX, currentObject.posY);
                                }
                            }
                        }
                    }

                    // HUD
                    if (throwMode && coinCount != 0) {
                        drawClippedImage(backBuffer, 10, 40, allObjectsImage, 45, 6, 12, 12);
                        drawTextWrapped("" + coinCount, backBuffer, 2, 30, 37);
                    } else {
                        drawClippedImage(backBuffer, 10, 40, allObjectsImage, 57, 0, 15, 18);
                        throwMode = false;
                    }
                    // lives drops by one on each death in this method, and the death checks move
                    // to state 12 once it reaches 0 or less.
                    drawTextWrapped("" + lives, backBuffer, 2, 40, screenHeight - 24);
                    drawClippedImage(backBuffer, 10, screenHeight - 28, allObjectsImage, 0, 19, 22, 25);
                    if (score > 0) {
                        drawTextWrapped("" + score, backBuffer, 2, 290, 37);
                    }
                    if (appleCount > 0) {
                        drawTextWrapped("" + appleCount, backBuffer, 2, 310, 14);
                        drawClippedImage(backBuffer, 290, 16, allObjectsImage, 0, 3, 15, 15);
                    }
                    // low health makes the health bar blink
                    if (health <= 10) {
                        if (blinkPhase) {
                            blinkPhase = false;
                        } else {
                            blinkTimer++;
                            if (blinkTimer >= 10) {
                                blinkTimer = 0;
                                blinkPhase = true;
                            }
                        }
                    } else if (blinkPhase) {
                        blinkPhase = false;
                    }
                    // Health is not restored here. It has to be raised above 0 before play returns
                    // to state 4, or the next frame takes another life away.
                    if (health <= 0) {
                        gameState = 17;
                        playSound(5);
                        lives--;
                        if (lives <= 0) {
                            gameState = 12;
                            playSound(4);
                        }
                    }
                    // The thresholds are 90, 70, 50, 30 and 10. Each band picks its own pair of
                    // face clips, and below 10 only the frame is drawn.
                    if (!blinkPhase) {
                        if (health >= 90) {
                            drawClippedImage(backBuffer, 2, 7, lampImage, 0, 0, 44, 23);
                            // faceFrame 1 to 4 shows the first face and counts up. At 5 the second
                            // face shows and the count returns to 1. The result is a five-frame
                            // loop with the second face on one frame, and cases 6 to 8 are only
                            // reached if faceFrame is set that high elsewhere.
                            switch (faceFrame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawClippedImage(backBuffer, 46, 2, lampImage, 44, 7, 71, 16);
                                    faceFrame++;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawClippedImage(backBuffer, 46, 2, lampImage, 115, 8, 71, 16);
                                    faceFrame = 1;
                                    break;
                                default:
                                    break;
                            }
                        } else if (health >= 70) {
                            drawClippedImage(backBuffer, 2, 7, lampImage, 0, 0, 44, 23);
                            switch (faceFrame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawClippedImage(backBuffer, 45, 2, lampImage, 0, 24, 48, 16);
                                    faceFrame++;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawClippedImage(backBuffer, 45, 2, lampImage, 48, 25, 49, 15);
                                    faceFrame = 1;
                                    break;
                                default:
                                    break;
                            }
                        } else if (health >= 50) {
                            drawClippedImage(backBuffer, 2, 7, lampImage, 0, 0, 44, 23);
                            switch (faceFrame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawClippedImage(backBuffer, 45, 2, lampImage, 97, 25, 41, 15);
                                    faceFrame++;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawClippedImage(backBuffer, 45, 2, lampImage, 138, 24, 40, 16);
                                    faceFrame = 1;
                                    break;
                                default:
                                    break;
                            }
                        } else if (health >= 30) {
                            drawClippedImage(backBuffer, 2, 7, lampImage, 0, 0, 44, 23);
                            switch (faceFrame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawClippedImage(backBuffer, 45, 2, lampImage, 0, 40, 33, 15);
                                    faceFrame++;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawClippedImage(backBuffer, 45, 2, lampImage, 35, 40, 30, 15);
                                    faceFrame = 1;
                                    break;
                                default:
                                    break;
                            }
                        } else if (health >= 10) {
                            drawClippedImage(backBuffer, 2, 7, lampImage, 0, 0, 44, 23);
                            switch (faceFrame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawClippedImage(backBuffer, 44, 7, lampImage, 65, 47, 22, 8);
                                    faceFrame++;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawClippedImage(backBuffer, 44, 7, lampImage, 89, 47, 23, 8);
                                    faceFrame = 1;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            drawClippedImage(backBuffer, 2, 7, lampImage, 0, 0, 44, 23);
                        }
                    }
                    // The MENU label is not drawn on level 6.
                    if (stage != 6) {
                        drawTextWrapped("MENU", backBuffer, 2, screenWidth - 48, screenHeight - 23);
                    }
                    if (gameState == 13) {
                        // drawShutter returns true once it has finished, and only then is
                        // showMessage run.
                        if (drawShutter(backBuffer)) {
                            showMessage();
                        }
                        drawTextWrapped("OK", backBuffer, 2, screenWidth - 35, screenHeight - 25);
                    }
                    break;
                }
                case 10:
                    // level loading screen with progress bar
                    System.gc();
                    try {
                        if (messageImage == null) {
                            messageImage = Image.createImage("/L.png");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    backBuffer.setColor(0);
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);
                    // The message sheet is cut into 67 px rows: levels 1 to 5 use rows 0 to 4,
                    // state 11 uses 335, state 12 uses 402, state 17 uses 469, state 14 uses 536
                    // and level 6 uses 603.
                    switch (stage) {
                        case 1:
                            drawClippedImage(backBuffer, 0, bannerY, messageImage, 0, 0, 352, 67);
                            break;
                        case 2:
                            drawClippedImage(backBuffer, 0, bannerY, messageImage, 0, 67, 352, 67);
                            break;
                        case 3:
                            drawClippedImage(backBuffer, 0, bannerY, messageImage, 0, 134, 352, 67);
                            break;
                        case 4:
                            drawClippedImage(backBuffer, 0, bannerY, messageImage, 0, 201, 352, 67);
                            break;
                        case 5:
                            drawClippedImage(backBuffer, 0, bannerY, messageImage, 0, 268, 352, 67);
                            break;
                        case 6:
                            drawClippedImage(backBuffer, 0, bannerY, messageImage, 0, 603, 352, 67);
                            break;
                        default:
                            break;
                    }
                    backBuffer.setColor(60, 65, 68);
                    backBuffer.fillRect(0, screenHeight - 30, screenWidth, 3);
                    backBuffer.setColor(255, 182, 0);
                    // The bar fills in tenths of screenWidth. With screenWidth 352, progress 5 fills 176 px.
                    // Progress 11 asks for 387 px, which runs past the buffer edge.
                    backBuffer.fillRect(0, screenHeight - 30, screenWidth * loadStep / 10, 3);
                    // resetLevel runs once per painted frame with the value of loadStep
                    // from before the increment, so a normal load calls it for steps 0 to 11.
                    resetLevel();
                    loadStep++;
                    // With levelPaused set, the load stops after step 5: progress jumps to 12 and
                    // the finish block below runs on this same frame.
                    if (levelPaused && loadStep == 6) {
                        loadStep = 12;
                        levelPaused = false;
                    }
                    // On finishing, the message image is released, the timers are reset and play
                    // starts in state 4.
                    if (loadStep > 11) {
                        messageImage = null;
                        loadStep = 0;
                        inputReady = true;
                        gameState = 4;
                        logoStartTime = 0L;
                        logoNowTime = 0L;
                        System.gc();
                    }
                    break;
                case 11: {
                    try {
                        if (messageImage == null) {
                            messageImage = Image.createImage("/L.png");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    backBuffer.setColor(0);
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);
                    drawClippedImage(backBuffer, 0, bannerY, messageImage, 0, 335, 352, 67);
                    if (saveOffered) {
                        drawTextWrapped("SAVE", backBuffer, 2, 3, screenHeight - 20);
                    }
                    graphics.setColor(140, 140, 140);
                    graphics.fillRect(0, screenHeight - 22, screenWidth, 22);
                    drawTextWrapped("OK", backBuffer, 2, screenWidth - 24, screenHeight - 20);
                    break;
                }
                case 12: {
                    // Unlike the other message states, this load has no local catch. An
                    // IOException here ends the frame through the outer catch, so paintScreen
                    // returns false.
                    if (messageImage == null) {
                        messageImage = Image.createImage("/L.png");
                    }
                    backBuffer.setColor(0);
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);
                    drawClippedImage(backBuffer, 0, bannerY, messageImage, 0, 402, 352, 67);
                    drawTextWrapped("OK", backBuffer, 2, screenWidth - 24, screenHeight - 18);
                    break;
                }
                case 14: {
                    try {
                        if (messageImage == null) {
                            messageImage = Image.createImage("/L.png");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    backBuffer.setColor(0);
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);
                    drawClippedImage(backBuffer, 0, bannerY, messageImage, 0, 536, 352, 67);
                    drawTextWrapped("OK", backBuffer, 2, screenWidth - 30, screenHeight - 18);
                    break;
                }
                case 17: {
                    try {
                        if (messageImage == null) {
                            messageImage = Image.createImage("/L.png");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    backBuffer.setColor(0);
                    backBuffer.fillRect(0, 0, screenWidth, screenHeight);
                    drawClippedImage(backBuffer, 0, bannerY, messageImage, 0, 469, 352, 67);
                    // State 17 is entered after a death with lives above 0, and it offers YES and
                    // NO.
                    drawTextWrapped("YES", backBuffer, 2, 5, screenHeight - 25);
                    drawTextWrapped("NO", backBuffer, 2, screenWidth - 25, screenHeight - 25);
                    break;
                }
                default:
                    break;
            }
            painted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This blit runs even after an exception, so the screen shows whatever the buffer held at
        // that point.
        graphics.drawImage(backBufferImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        return painted;
    }
  

     /**
      * This sets the values for a fresh game rather than a new level. It sets coinCount to 10 and
      * appleCount to 0, unlike their field initial values of 100 and 6. It always returns 1.
      */
     private int setNewGameValues() 
    {
        try
        {
               
            stage=1;
            coinCount=10;
            stageBeforeBonus=0;
            appleCount=0;
            score=0;
            lives=3;
            gemCount=0;
            saveOffered=false;
            health=100;
            jumpingUp=false;
            onHorizontalRope=false;
            onSlide=false;
            onVerticalRope=false;
            gamePaused=false;
        }
        catch(Exception e)
           {
               System.out.println("err in setNewGameValues "+e);
           }
        return 1;
    }
    /**
     * Runs as step 0 of every level load. It empties and drops each list, then makes new empty
     * ones, so nothing from the previous level carries over. Enemies, appleEnemies and sprites stay null
     * until step 6.
     */
    private void resetAllVariables() 
    {
        try {
            health =100;
           

            bonusStage=false;
            lastDirection=0;

            gemCount =0;
            movingLeft=false;
            movingRight=false;
            fallingThrough=false;
            movingUp=false;
            movingDown=false;
            // This is set to true here; step 10 of the same load sets it back to false.
            onGround=true;
            exitUnlocked=false;
            throwMode=false;
            rightKeyHeld=false;
            onSlide=false;
            bumped=false;
            hitCount=0;
            cameraX=0;
            autoScrollX=0;
            autoScrollY=0;
            // The 94 and 78 bounds are the fixed sizes of enemyHidden and casterRemoved and must
            // change together with them.
            for(int i=0;i<94;i++)
            {
                enemyHidden[i]=false;
            }
            potBroken=false;
            enemies=null;
            sprites=null;
            currentObject=null;
            // This is a static image, so clearing it affects every Game instance until it is
            // loaded again.
            backdropImage=null;
            for(int i=0;i<78;i++)
            {
                casterRemoved[i]=false;
            }
            appleEnemies=null;
            if(thrownApples!=null)
            {
                thrownApples.removeAllElements();
                thrownApples=null;
            }
            if(effects!=null)
            {
                effects.removeAllElements();
                effects=null;
            }
            if(hazards!=null)
            {
                hazards.removeAllElements();
                hazards=null;
            }
            if(bullets!=null)
            {
                bullets.removeAllElements();
                bullets=null;
            }
            if(balls!=null)
            {
                balls.removeAllElements();
                balls=null;
            }
            if(knives!=null)
            {
                knives.removeAllElements();
                knives=null;
            }
            if(arrows!=null)
            {
                arrows.removeAllElements();
                arrows=null;
            }
            if(onOffWalls!=null)
            {
                onOffWalls.removeAllElements();
                onOffWalls=null;
            }
            if(mats!=null)
            {
                mats.removeAllElements();
                mats=null;
            }
            thrownApples=new Vector();
            bullets=new Vector();
            balls=new Vector();
            knives=new Vector();
            arrows=new Vector();
            onOffWalls=new Vector();
            effects=new Vector();
            hazards=new Vector();
            mats=new Vector();
        } catch (Exception e) {
            System.out.println("err in resetAllVariables "+e);
        }
    }

    // Runs the single loading step selected by loadStep.
    private void resetLevel() 
   {
         
        try {
            // Each call runs one step; steps 0 to 10 are meant to run in order. Step 0 nulls
            // sprites, enemies and appleEnemies, and step 6 rebuilds them, so steps 7 to 9 fail on a null
            // hero if step 6 is skipped. A failing step is logged and the loop goes on.
            switch(loadStep)
            {
                case 0:
                    resetAllVariables();
                    break;
                case 1:
                  {     
                   try
                   {   
                                   
                        // A fresh array is made on every load, so images from the previous stage
                        // are dropped. Only stages 1, 3 and 5 fill any slot; on other stages every
                        // slot stays null.
                        AppleEnemy.images = new Image[10];
                        switch(stage) 
                        {
                            case 1:
                            AppleEnemy.images[4] = Image.createImage("/enemy_parrot.png");
                                break;
                            case 3:
                            AppleEnemy.images[4] = Image.createImage("/enemy_parrot.png");
                                break;
                            case 5:
                               AppleEnemy.images[0] = Image.createImage("/jaffer.png");
                                AppleEnemy.images[4] = Image.createImage("/enemy_parrot.png");   
                                AppleEnemy.images[6] = Image.createImage("/apple1Animation.png");                       
                                break;
                    }
                    }
                    catch( Exception e)
                    {
                        System.out.println("Error in Jaffer initResources : "+e.toString());
                    }
                    break;
                  }
                case 2:
                   {
                        try {
                           
                                // Slots not loaded for the current stage stay null. The rope slots
                                // 11, 12 and 18, 19 differ by stage, so drawing code must not
                                // assume they exist.
                                Hero.images = new Image[20];
                                Hero.images[0] = Image.createImage("/hero_walk_LR_stand_black.png");//walking1    
                                Hero.images[8] = Image.createImage("/stand animation.png");//stand 
                           
                             /*Standing*/
                                
                                Hero.images[0] = Image.createImage("/hero_walk_LR_stand_black.png");//Standing
                                
                                Hero.images[3] = Image.createImage("/herodie.png");//die                    
                                Hero.images[5] = Image.createImage("/sword.png");//swing      
                                Hero.images[8] = Image.createImage("/stand animation.png");//stand 
                                Hero.images[9] = Image.createImage("/jump.png");//jump
                                Hero.images[10] = Image.createImage("/apple animation.png");//throw
                                Hero.images[17] = Image.createImage("/long jump.png");
                                Hero.images[15] = Image.createImage("/Hero_crouchSword.png");
                                Hero.images[16] = Image.createImage("/Hero_crouchApple.png");
                                switch(stage){
                                    case 1:
                                         Hero.images[18] = Image.createImage("/rightrollingImg.png");
                                         Hero.images[19] = Image.createImage("/leftrollingImg.png");
                                         Hero.images[11] = Image.createImage("/Vropeanimation.png"); 
                                         Hero.images[13] = Image.createImage("/HorizontalRopeSword.png"); 
                                         Hero.images[14] = Image.createImage("/HorizontalRopeApple.png"); 
                                    break;
                                    case 2:
                                        Hero.images[18] = Image.createImage("/rightrollingImg.png");
                                        Hero.images[19] = Image.createImage("/leftrollingImg.png");
                                        Hero.images[11] = Image.createImage("/Vropeanimation.png"); 
                                        Hero.images[13] = Image.createImage("/HorizontalRopeSword.png"); 
                                        Hero.images[14] = Image.createImage("/HorizontalRopeApple.png"); 
                                        break;
                                    case 3:
                                        Hero.images[12] = Image.createImage("/Hropeanimation.png");
                                        Hero.images[13] = Image.createImage("/HorizontalRopeSword.png");
                                        Hero.images[14] = Image.createImage("/HorizontalRopeApple.png"); 
                                        break;
                                    case 4:
                                         Hero.images[12] = Image.createImage("/Hropeanimation.png");
                                        Hero.images[11] = Image.createImage("/Vropeanimation.png");
                                        Hero.images[13] = Image.createImage("/HorizontalRopeSword.png");
                                        Hero.images[14] = Image.createImage("/HorizontalRopeApple.png"); 
                                        break;
                                   case 5:
                                       Hero.images[11] = Image.createImage("/Vropeanimation.png");
                                        Hero.images[13] = Image.createImage("/HorizontalRopeSword.png");
                                        Hero.images[14] = Image.createImage("/HorizontalRopeApple.png");
                                       break;
                                }
                        } 
                        catch( Exception e ) {
                        System.out.println("Error in Hero Image Creation :"+e.toString());
                         }
                        break; 
                        }
                case 3:
                    try {

                     // As with the other image tables, a failed createImage leaves its slot null
                     // and skips the rest of this stage's list, because one catch covers the whole
                     // switch.
                     Enemy.enemyImages = new Image[27];
                           switch( stage ) {
                            case 1:
                            Enemy.enemyImages[0] = Image.createImage("/enemy_JugglingKnife.png");
                            Enemy.enemyImages[4] = Image.createImage("/enemy_DieAnimation.png");//death
                            Enemy.enemyImages[14] = Image.createImage("/enemy_fish.png");
                            Enemy.enemyImages[20] = Image.createImage("/appleAnimation.png");//apple
                            Enemy.enemyImages[25] = Image.createImage("/garden.png");
                            Enemy.enemyImages[15] = Image.createImage("/enemy_ghost.png");
                                    break;
                            case 2:
                            Enemy.enemyImages[2] = Image.createImage("/enemy_HitStick.png");
                            Enemy.enemyImages[4] = Image.createImage("/enemy_DieAnimation.png");//death                   
                            Enemy.enemyImages[20] = Image.createImage("/appleAnimation.png");//apple
                            Enemy.enemyImages[21] = Image.createImage("/pushenemy.png");
                            Enemy.enemyImages[10] = Image.createImage("/enemy_bats.png");
                            Enemy.enemyImages[8] = Image.createImage("/enemy_hit_pendulum.png");
                                    break;
                            case 3:
                            Enemy.enemyImages[0] = Image.createImage("/enemy_JugglingKnife.png");
                            Enemy.enemyImages[1] = Image.createImage("/enemy_RotatedSword.png");
                            Enemy.enemyImages[3] = Image.createImage("/enemy_Throwknife.png");
                            Enemy.enemyImages[4] = Image.createImage("/enemy_DieAnimation.png");//death
                            Enemy.enemyImages[6] = Image.createImage("/enemy_Snake_bite.png");
                            Enemy.enemyImages[15] = Image.createImage("/enemy_ghost.png");
                            Enemy.enemyImages[20] = Image.createImage("/appleAnimation.png");//apple
                            Enemy.enemyImages[22] = Image.createImage("/bowarrow1.png");
                            Enemy.enemyImages[23] = Image.createImage("/bowarrowup.png");
                                    break;
                            case 4:
                            Enemy.enemyImages[21] = Image.createImage("/pushenemy.png");
                            Enemy.enemyImages[4] = Image.createImage("/enemy_DieAnimation.png");//death
                            Enemy.enemyImages[8] = Image.createImage("/enemy_hit_pendulum.png");
                            Enemy.enemyImages[10] = Image.createImage("/enemy_bats.png");
                            Enemy.enemyImages[22] = Image.createImage("/bowarrow1.png");   
                            Enemy.enemyImages[23] = Image.createImage("/bowarrowup.png");
                            Enemy.enemyImages[20] = Image.createImage("/appleAnimation.png");//apple
                            Enemy.enemyImages[15] = Image.createImage("/enemy_ghost.png");
                                    break;
                            case 5:
                            Enemy.enemyImages[0] = Image.createImage("/enemy_JugglingKnife.png");
                            Enemy.enemyImages[1] = Image.createImage("/enemy_RotatedSword.png");
                            Enemy.enemyImages[3] = Image.createImage("/enemy_Throwknife.png");
                            Enemy.enemyImages[4] = Image.createImage("/enemy_DieAnimation.png");//death
                            Enemy.enemyImages[8] = Image.createImage("/enemy_hit_pendulum.png");
                            Enemy.enemyImages[12] = Image.createImage("/statue.png");
                            Enemy.enemyImages[20] = Image.createImage("/appleAnimation.png");
                                    break;

                               }

                           }       
                           catch( Exception e ) {
                           System.out.println("Error in Enemy initResources : "+e.toString());
                           }
                           break;
                    case 4:
                       try {
                          // A new array is made just above, so slot 7 is empty at this check. The
                          // knife-hit image therefore loads on every stage except 6.
                          HeroSprite.images = new Image[14];
                           if(HeroSprite.images[7]==null)
                           {
                           if(stage!=6){
                               HeroSprite.images[7] = Image.createImage("/knifeCollision.png");//knife hit
                           }
                           }
                           switch( stage ) {
                            case 1:                       
                                HeroSprite.images[0] = Image.createImage("/apple.png");//apple
                                HeroSprite.images[1] = Image.createImage("/knife.png");//knife
                                HeroSprite.images[3] = Image.createImage("/fish_ball.png");
                                    break;
                            case 2:
                                HeroSprite.images[0] = Image.createImage("/apple.png");//apple
                                HeroSprite.images[1] = Image.createImage("/knife.png");//knife
                                HeroSprite.images[6] = Image.createImage("/OnOffWallImg.png");//wall img
                                HeroSprite.images[8] = Image.createImage("/arrow.png");
                                    break;
                            case 3:
                                HeroSprite.images[0] = Image.createImage("/apple.png");//apple
                                HeroSprite.images[1] = Image.createImage("/knife.png");//knife
                                HeroSprite.images[8] = Image.createImage("/arrow.png");
                                    break;
                             case 4:
                                HeroSprite.images[0] = Image.createImage("/apple.png");//apple
                                HeroSprite.images[1] = Image.createImage("/knife.png");//knife
                                HeroSprite.images[6] = Image.createImage("/OnOffWallImg.png");//wall img
                                HeroSprite.images[4] = Image.createImage("/fire-ball.png");//fire ball
                                HeroSprite.images[5] = Image.createImage("/mat.png");//mat
                                HeroSprite.images[8] = Image.createImage("/arrow.png");
                                    break;
                             case 5:
                                HeroSprite.images[0] = Image.createImage("/apple.png");//apple
                                HeroSprite.images[1] = Image.createImage("/knife.png");//knife
                                HeroSprite.images[2] = Image.createImage("/ball.png");//ball
                                HeroSprite.images[5] = Image.createImage("/mat.png");//mat         
                                    break;
                             case 6:
                                HeroSprite.images[5] = Image.createImage("/mat.png");
                                    break;
                        }

                       }            
                       catch( Exception e ){
                        System.out.println("Err in load Bg Objects:"+e.toString());
                        }
                        break;
                        case 5:
                        try {  
                            // These images are static and load only once, then stay for later
                            // levels. Stage 6 never loads arrowSheet, so it stays null unless an
                            // earlier stage loaded it.
                            if( checkpointImage == null ) {
                                checkpointImage = Image.createImage("/reset.png");
                            }  
                            if(lampImage==null)
                            {
                                       lampImage = Image.createImage("/chirag.png");                        
                            }

                            if(arrowSheet==null)
                            {  
                                if(stage != 6)
                                         arrowSheet = Image.createImage("/directions.png");//point arrow
                            }

                            if( appleImage == null ) {
                                appleImage = Image.createImage("/apple.png");//apple
                            }

                            if( allObjectsImage == null ) {                      
                            allObjectsImage = Image.createImage("/allObject.png");                          

                            } 

                            if( pointImage == null ) {
                                pointImage = Image.createImage("/point.png");
                            } 

                            switch( stage ) {                     
                            case 1: {
                                // Stage-specific images are cleared before loading, so a new stage
                                // always replaces the previous stage's picture. bgImage and
                                // chairImage in stage 2 are not cleared, so they keep their first
                                // loaded value.
                                levelImage = null;
                                if(levelImage == null ) {  
                                levelImage = Image.createImage("/level_2a.png");
                                }
                                pillarsImage = null;
                                if(pillarsImage == null ) {   
                                pillarsImage = Image.createImage("/pillers_7.png"); 
                                }
                                gardenImage = null;
                                if( gardenImage == null ) { 
                                gardenImage = Image.createImage("/garden.png"); 
                                }
                                break;
                            }
                            case 2: {
                                levelImage = null;
                                if( levelImage == null ) {
                                levelImage = Image.createImage("/level_2.png");                                	
                                }
                                if( bgImage == null ) { 
                                bgImage = Image.createImage("/level_2a.png");
                                }
                                if( pillarsImage == null ) {   
                                pillarsImage = Image.createImage("/pillers_7.png"); 
                                }
                                if( chairImage == null ) {   
                                chairImage = Image.createImage("/chair.png");
                                }
                                break;
                            }

                            case 3: {
                                levelImage = null;
                                if(levelImage == null )
                                {   
                                levelImage = Image.createImage("/level_3.png");
                                }
                                skullImage = null;
                                if( skullImage == null )
                                {
                                skullImage = Image.createImage("/big_skul.png");
                                }
                                break;
                            }
                            case 4: {
                                levelImage = null;
                                flameSheet = null;
                                lavaStoneImage = null;
                                if( levelImage == null ) {
                                    
                                levelImage = Image.createImage("/level_4.png");
                                }
                                if( flameSheet == null ) {  
                                flameSheet = Image.createImage("/lava.png");
                                }
                                if( lavaStoneImage == null ) {     
                                lavaStoneImage = Image.createImage("/lavastone.png");
                                }
                                break;
                            }
                            case 5: {                            
                                levelImage = null;
                                if( levelImage == null ) {
                              levelImage = Image.createImage("/level_8.png");
                                }
                                break;
                            }
                            case 6: {
                                bgSheet = null;
                                levelImage = null;
                                if( bgSheet == null ) {
                                    bgSheet = Image.createImage("/elements_6.png");
                                }
                                if( levelImage == null ) {                               
                                   levelImage = Image.createImage("/level_6.png");
                                }
                                break;
                            }
                        }
                        }
                        catch( Exception e )
                        {
                            e.printStackTrace();
                        }
                        break;
                        case 6:

                            // The array sizes must match the flag arrays: enemies holds 94 slots
                            // like enemyHidden, and appleEnemies holds 78 like casterRemoved. The
                            // handlers index both by (char - '!'), so enemies take '!' through '~'
                            // and appleEnemies take '!' through 'n'.
                            sprites = new Sprite[2];             
                            enemies = new Enemy[94];                
                            thrownApples = new Vector();

                            // Only slot 0 is filled here; every later step reads the hero as
                            // sprites[0].
                            sprites[0] = new Hero( 40,60,21, 60, 1, false, screenWidth, screenHeight, this );    

                            appleEnemies = new AppleEnemy[78];  
                            sprites[0].setVelocity(0,0);
                            direction=1;
                            hintIndex=0;

                            // Stage 6 is the bonus stage. The hero starts with rotation 103,
                            // animTick 2 and an 18-tick bonus timer; every other stage starts with
                            // rotation 0, animTick 1.
                            if(stage != 6)
                            {             
                            sprites[0].rotation = 0;    
                            sprites[0].animTick = 1;      
                            }
                            else 
                            {         
                            sprites[0].rotation = 103;   
                            sprites[0].animTick = 2;
                            bonusStage=true;
                            autoScrollX=18;
                            autoScrollY=0;
                            }

                            jumpCount=0;
                            jumpSpeed=0;
                            jumpingUp=false;
                            onHorizontalRope=false;
                            onSlide=false;
                            onVerticalRope=false;
                        break;
                          
                            case 7:
                        {            
                            tileMap = null;
                            levelData = null;
                            objectMap = null;
                            objectData = null;  
                            // This parks the hero before the map loads. With screenHeight 320 and
                            // bottomMargin 40, y is 320 - 40 - 60 - 5 = 215. Step 9 sets the final
                            // spot.
                            sprites[0].setPosition( 40, screenHeight - bottomMargin - 60 - 5 );
                           loadLevelData("Level " + stage, "/levelData.udi" );

                        }

                            // Step 7 has no break, so after the level data loads execution falls
                            // into this case and also collects garbage.
                            case 11:
                                System.gc();                
                        break;
                            case 8:
                        {   
                            loadObjectData( "Level " + stage, "/objectData.udi" );
                            System.gc();

                            // The last two arguments follow the case 9 use of the fields: mapCols
                            // is the column count and mapRows the row count, with 28 by 28 pixel
                            // cells.
                            setGridSize( (byte)28, (byte)28, mapCols,mapRows );
                            scrollX = 0;
                            scrollY = 0;
                            setScrollOffset( 0,0 );
                            break;
                        }    
                        case 9:           
                        switch( stage ) {  
                            case 6:                   
                        // Stage 6 has no tile scan. Its width is one screen per column, and the
                        // hero is placed at x 65, 150 pixels above the bottom margin.
                        mapWidthPx = mapCols * screenWidth;        
                        sprites[0].posX = 65;               
                        sprites[0].posY = screenHeight - bottomMargin - 150;   
                        break;       


                            default:
                        // Pixel size of the map. With 40 columns, 12 rows and 28-pixel tiles, this
                        // gives 1120 by 336.
                        mapWidthPx = mapCols * tileWidth;              
                        mapHeightPx = mapRows * tileHeight;           

                        for( int i = 0; i < mapRows; i++ ) {                   
                            for( int j = 0; j < mapCols; j++ ) {
                                // 'H' marks the hero's start cell. It is cleared in both tileMap
                                // and levelData so it is not drawn or read again. If several cells
                                // hold 'H', the last one scanned sets the scroll.
                                if( tileMap[i][j] == 'H' ) {
                                    int jj = (j * tileWidth) - scrollX;
                                    int ii = (i * tileHeight) - scrollY;

                                    sprites[0].posX = 60;
                                    sprites[0].posY = screenHeight - bottomMargin - 60 - 20;
                                    tileMap[i][j] = '.';
                                    levelData[i][j] = '.';
                                    // Scrolls the view so the start cell lands at the hero's
                                    // screen position. A cell at column 10 with 28-pixel tiles and
                                    // scrollX 0 gives jj 280; with posX 60 the x offset is 220.
                                    // The y offset also subtracts 4 more pixels.
                                    setScrollOffset( jj - (sprites[0].posX), ii - (sprites[0].posY) - 4 );                                           
                                }
                            }
                        }
                        // This only leaves the inner stage switch; the break below leaves the
                        // step.
                        break;       
                        }
                        break;
                        case 10:     
                        {                
                            // This is the final step. It clears the run-time flags that the
                            // earlier steps leave set, including onGround, which
                            // resetAllVariables sets to true.
                            blockedLeft = false;
                            blockedRight=false;
                            onGround = false;                    
                            cameraX = 0;                       
                            bumped=false;

                            setGridSize( (byte)28, (byte)28,mapCols,mapRows);
                            break;
                        }

            }
                
                // Runs after every step, including the image steps, so each step starts with as
                // much free heap as the collector can give.
                System.gc(); 
            }
         catch( Exception e ) {       
                System.out.println("Error in ResetLevel : "+e.toString());
            e.printStackTrace();
            }
        }


    /**
     * Only one mat exists at a time, and only once the hero has moved past the spawn x. An
     * empty mats list is the signal that a new one may spawn.
     */
    private void handleMatTile( int x, int y ) {
        try {
         
                    if( mats.size() <= 0 && sprites[0].posX > x ) {   
                        mats.addElement( new HeroSprite(  x, y, 61, 61, 1, false, (byte)7, 0,0, this ) );        
                    } 
                    
            }

            catch( Exception e ) {
            System.out.println("Error  handlingFireBall: "+e.toString() );
                }
            }

    private void handleEnemyHitPendulum( int x, int y, char projType ) {
        try {  
          
            // The slot is reused. An empty or finished slot gets a fresh enemy at the spawn point.
            // Once the enemy moves more than 80 pixels past either screen edge, it is marked
            // finished so the next call respawns it. A projType outside '!' to '~' throws and is
            // only logged.
            if( enemies[projType-'!'] == null || enemies[projType-'!'].finished ) {
                enemies[projType-'!'] = new Enemy( x, y, 48, 55, -1, false, screenWidth, screenHeight,projType, (byte)107, this );
            }                  

            if( enemies[projType-'!'].posX >= screenWidth + 80 || enemies[projType-'!'].posX <= -80 ) {       
                enemies[projType-'!'].finished = true;  
            } else if( enemies[projType-'!'].finished ) {
                enemies[projType-'!'].setPosition( x, y ); 
                enemies[projType-'!'].finished = false;               
            }        
        }
        catch( Exception e ) {
         System.out.println("Error  handlingEnemyHitPendulum: "+e.toString() );
            }
        }

    private void handleFallingFire( int x, int y, char projType ) {
        try {        
            // This works like the pendulum handler but on the appleEnemies array, so projType must lie in
            // '!' to 'n'. The off-screen margin is 60 pixels on the right and 80 on the left.
            if( appleEnemies[projType-'!'] == null || appleEnemies[projType-'!'].finished ) {
                appleEnemies[projType-'!'] = new AppleEnemy( x, y, 36, 46, -1, false, screenWidth, screenHeight, projType, (byte)118, this );
            }                  

            if( appleEnemies[projType-'!'].posX >= screenWidth + 60 || appleEnemies[projType-'!'].posX <= -80 ) {       
                appleEnemies[projType-'!'].finished = true;  
            } else if( appleEnemies[projType-'!'].finished ) {
                appleEnemies[projType-'!'].setPosition( x, y ); 
                appleEnemies[projType-'!'].finished = false;               
            }        
        }
        catch( Exception e ) {
         System.out.println("Error  handlingFallingFire: "+e.toString() );
            e.printStackTrace();
        }
    }

    private void handleEnemyPot( int x, int y, char projType ) {
        try {        
            // This works like the pendulum handler but with a 20-pixel margin on both sides. A pot
            // is recycled almost as soon as it leaves the screen.
            if( enemies[projType-'!'] == null || enemies[projType-'!'].finished ) {
                enemies[projType-'!'] = new Enemy(x, y, 32, 82, -1, false, screenWidth, screenHeight, projType, (byte)123, this );
            }                  

            if(( enemies[projType-'!'].posX >= screenWidth + 20 ) || ( enemies[projType-'!'].posX <= -20 )) {       
                enemies[projType-'!'].finished = true;  
            } else if( enemies[projType-'!'].finished ) {
                enemies[projType-'!'].setPosition( x, y ); 
                enemies[projType-'!'].finished = false;               
            }        
        }
        catch( Exception e ) {
         System.out.println("Error  handlingEnemyPot: "+e.toString() );
            }
    }

 private int loadLevelData(String sectionTag, String fileName) {
	String []rawColData=null;
	int indexCount=0, lineDepth=0, eod=0;
	String ln=null; 	  

	 try {
		InputStream 
		 is= this.getClass().getResourceAsStream(fileName);
		if (is==null)exitGame(true);
		InputStreamReader isr = new InputStreamReader(is);
		StringBuffer sb = new StringBuffer();          
		
		int character;
		while ((character = isr.read()) >= 0) {
			sb.append((char)character);  // append the character.                
			// A line ends at a carriage return (0xD); trim() drops the line feed that follows,
			// which starts the next buffer.
			if (character == 0xD) {
				ln=sb.toString().trim(); // 
				sb=new StringBuffer();   // reset.

				// Lines before the section tag are skipped; after it, every line is handled, so
				// the tag, "col=", "row=" and the row lines must come in that order.
				if(ln.startsWith(sectionTag)==false && eod==0) continue;
				eod = 1; // section found.

				if (ln.startsWith("col")==true){ // parseLevelData
					mapCols=Integer.parseInt(ln.substring(ln.indexOf("=")+1)); 
				} else 
				if (ln.startsWith("row")==true){ // parseLevelData
					lineDepth=Integer.parseInt(ln.substring(ln.indexOf("=")+1)); 
					mapRows=lineDepth;
					// ready to read our rows:
					rawColData = new String [mapRows] ; // [ y x dim ]
					continue; // read the rows:
				} 

				// Rows beyond the "row=" count are never stored, so the array cannot overflow from
				// extra lines.
				if (lineDepth > 0 ) rawColData[ indexCount++ ]=ln;

				// Header lines before "row=" drive lineDepth below zero, so only the row count set
				// by "row=" can end the loop, right after the last row is stored.
				lineDepth--; if ( lineDepth==0 ) break; // reached end of data.
			} // end if 
		} // end while.            

		if (is!=null) is.close(); // release
		isr.close();                                      
	} catch (Exception e) {
		System.out.println("ReadLevelData : " + e);
	}

	// Maps are indexed [row][column]: mapRows holds the row count and mapCols the column count.
	tileMap=new char[ mapRows ] [ mapCols ]; // [h] [w]                             
	levelData=new char[ mapRows ] [ mapCols ]; // [h] [w]           
	int y=0, x=0;
	try{
		for(y=0; y<mapRows; y++){
			for(x=0; x<mapCols; x++){       
				tileMap[y][x] =	rawColData[y].charAt(x); levelData[y][x] =	tileMap[y][x];
			} // end for.
		} // end for.             
	} catch (Exception eArray) { 
		System.out.println("ERR11 readLevelData = "+eArray.toString());                   
	} // end try / catch:        

	// Read or parse errors are only printed, so the caller always gets 1.
	return 1; // everything ok.
}
 // end loadLevelData():


 private int loadObjectData (String sectionTag, String fileName) {
	 String []rawColData2=null;
	 //The data of the object or objects
	 int indexCount=0, lineDepth=0, eod=0;
	 String ln=null; 
	 try {
		 InputStream 
		 is= this.getClass().getResourceAsStream(fileName);
		 if (is==null)exitGame(true);
		 InputStreamReader isr = new InputStreamReader(is);
		 StringBuffer sb = new StringBuffer();          
		 int character;
		 while ((character = isr.read()) >= 0) {
			 sb.append((char)character);  // append the character.                
			 if (character == 0xD) {
				 ln=sb.toString().trim(); // 
				 sb=new StringBuffer();   // reset.
				 if(ln.startsWith(sectionTag)==false && eod==0) continue;
				 eod = 1; // section found.
				 if (ln.startsWith("col")==true){ // parseLevelData
					 mapCols=Integer.parseInt(ln.substring(ln.indexOf("=")+1)); 
				 } else if (ln.startsWith("row")==true){ // parseLevelData
					 lineDepth=Integer.parseInt(ln.substring(ln.indexOf("=")+1)); 
					 mapRows=lineDepth;
					 // ready to read our rows:
					 rawColData2 = new String [mapRows] ; // [ y x dim ]
					 continue; // read the rows:
				 } 
				 if (lineDepth > 0 ) rawColData2[ indexCount++ ]=ln;
				 lineDepth--; if ( lineDepth==0 ) break; // reached end of data.
			 } // end if 
		 } // end while.            

		 if (is!=null) is.close(); // release
		 isr.close();                                      
	 } catch (Exception e) {
		 System.out.println("readObjectData : " + e);
	 }

	 // objectData keeps the object data as loaded, while objectMap is changed by pickups during
	 // play.
	 objectMap=new char[ mapRows ] [ mapCols ]; // [h] [w]      
	 objectData=new char[ mapRows ] [ mapCols ]; // [h] [w]             
	 int y=0, x=0;
	 try{
		 for(y=0; y<mapRows; y++){
			 for(x=0; x<mapCols; x++){ 
				 objectMap[y][x] = rawColData2[y].charAt(x);
				 objectData[y][x] = objectMap[y][x];
			 } // end for.
		 } // end for.             

	 } catch (Exception eArray) { 
		 System.out.println("ERR11 readObjectData = "+eArray.toString());                   
	 } // end try / catch:        

	 return 1; // everything ok.


 }
	private int setGridSize (byte w, byte h, int mapWidth, int mapHeight){
		// Tiles are always 28x28 pixels; mapWidth and mapHeight are counted in tiles.
		tileWidth=28;
		tileHeight=28;
		// size of the entire map:
		mapCols=mapWidth;
		mapRows=mapHeight;
		return 1;
	}
     

	// EFFECT: sets the scroll offset, clamped to the map bounds.
	//
	private void setScrollOffset(int newX, int newY) {
		// Scroll stays within 0..mapWidthPx and 0..mapHeightPx, so the check below always passes.
		if (newX < 0 ) newX = 0; else if ( newX > mapWidthPx ) newX = mapWidthPx;
		if (newX >= 0 && newX <= mapWidthPx) scrollX = newX; // always within. 
		if (newY < 0 ) newY = 0; else if ( newY > mapHeightPx ) newY = mapHeightPx;
		if (newY >= 0 && newY <= mapHeightPx) scrollY = newY; // always within. 
	}
 // end setScrollOffset():

	// Checks the player's box against the visible object tiles and
	// collects pickups or triggers the chest state.
	//
	private void checkTileCollisions(int boxWidth, int boxHeight) {
		try {
			for (int y=startRow; y<endRow; y++)
				for (int x=startCol; x<endCol; x++){ 
					// Tile position on screen, e.g. column 3 with boxWidth 28 and scrollX 20 gives
					// screenX 84-20=64.
					screenX=(x*boxWidth)-scrollX;screenY=(y*boxHeight)-scrollY;
					switch(objectMap[y][x]){
					case '4':

						// The player box is 70x40 at (posX-8, posY+64); each object type has its
						// own vertical offset and size.
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,screenY + 100, 17, 15)) {//get the coins	
							playSound(6);
							// Replacing the tile with '.' stops it being collected again on the
							// next frame.
							objectMap[y][x]='.';
							coinCount++;
						}
						break;
						
					case 'd':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,screenY + 150, 17, 15)) {//get the coins	
							// Lowercase tiles become uppercase when collected, so they are not
							// matched again.
							objectMap[y][x]='D';
							coinCount++;
						}
						break;

					case 'f':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,screenY + 220, 17, 15)) {//get the coins	
							objectMap[y][x]='F';
							coinCount++;
						}
						break;
					case '5':	    						

						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,screenY + 110, 21, 24)) {//get the life
							playSound(11);
							objectMap[y][x]='.';
							// lives is capped at 9; the score is still added when full.
							if (lives<9)lives++;
							score+=150;
						}
						break;


					case '6':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,screenY + 170, 15, 15)) {//get the apple	
							playSound(7);
							objectMap[y][x]='.';
							appleCount++;
							score+=150;
						}
						break;

					case 'e':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,screenY + 200, 15, 15)) {
							objectMap[y][x]='E';
							appleCount++;
						}
						break;
					case 'A':

						// A, B and C tiles stay in place, so gameState 11 and sound 10 repeat on
						// every frame while the boxes overlap.
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX-0,screenY +100, 141, 107)) {							
							gameState=11;
							playSound(10);							
						}
						break;
					case 'B':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX-0,screenY +175,141,107)) {
							gameState=11;
							playSound(10);	

						}
						break;
					case 'C':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX-0,screenY +250,141,107)) {
							gameState=11;	
							playSound(10);
						}
						break;							

					case '*': // chest
						// The chest uses a box the size of the screen.
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,screenY ,screenWidth,screenHeight)) {
							gameState=11;
						}
						break;
					}

				}//end for loop	
		} catch (Exception e) {
			// Any exception ends the scan for this frame without stopping the game.
			System.out.println("err in checkTileCollisionLevelSix()>>"+e);
		}

	} // end checkTileCollisions():
  
  public final void checkBaseTileCollisions()
  {
    try
    {
      for (int i = this.startRow; i < this.endRow; i++) {
        for (int j = this.startCol; j < this.endCol; j++)
        {
          this.screenX = ((j * this.tileWidth) - this.scrollX);
          // screenY holds the tile's screen y, not a column.
          this.screenY = ((i * this.tileHeight) - this.scrollY);
          switch (this.tileMap[i][j])
          {
          case 'M': 
            resolveBaseTileCollision(this.screenX, this.screenY, j, i, this.tileMap[i][j]);
            break;
          case 'd': 
          case 'e': 
          case 'k': 
          case 'l': 
            // The tile box is 15 by 16, shifted right by the player's width from the tile's screen
            // x.
            if (rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX + this.sprites[0].width, this.screenY, 15, 16))
            {
              this.sprites[0].posY = (this.screenY - this.sprites[0].height);
              this.onGround = true;
              this.jumpingUp = false;
              this.rightKeyHeld = false;
              this.leftKeyHeld = false;
              this.ropeJumpRight = false;
              this.ropeJumpLeft = false;
              this.onHorizontalRope = false;
              this.onSlide = false;
              this.upKeyHeld = false;
              this.downKeyHeld = false;
              this.jumpSpeed = 0;
              this.ropeJumpSpeed = 0;
              this.onVerticalRope = false;
              this.sprites[0].rotation = 0;
              this.sprites[0].animTick = 1;
              this.bounced = true;
            }
            break;
          case 'f': 
          case 'g': 
          case 'h': 
          // 'i' falls into default, which only breaks.
          case 'i': 
            resolveBaseTileCollision(this.screenX, this.screenY, j, i, this.tileMap[i][j]);
          default: 
            break;
             
          }
          // The overlay map is tested separately for the same cell, so one cell can trigger both a
          // base and an overlay collision in one pass.
          switch (this.objectMap[i][j])
          {
          case 'f': 
          case 'u': 
          case '{': 
          case '1': 
          case '2': 
          case '3': 
          case '4': 
          case 'G': 
          case '_': 
          case '[': 
            resolveBaseTileCollision(this.screenX, this.screenY, j, i, this.objectMap[i][j]);
            
            break;
          case '#': 
          case '6': 
          case '7': 
          case '8': 
          case 'O': 
          case 'Q': 
          case '$': 
          case '9': 
            // Gate tiles are ignored only while onGateTile is set and the player is in
            // jumpingUp at rotation 45. onGateTile is set by landing on a gate and cleared by
            // landing on a base tile.
            if ((!this.onGateTile) || (!((this.jumpingUp) && (this.sprites[0].rotation == 45)))) {
              handleGateTileCollision(this.screenX, this.screenY, this.objectMap[i][j]);
            }
            break;
          case 'I': 
            // Landing on 'I' sets crumbling and zeroes crumbleTimer, so further 'I' tiles are ignored
            // until crumbling is cleared elsewhere.
            if (!this.crumbling) {
              resolveBaseTileCollision(this.screenX, this.screenY, j, i, this.objectMap[i][j]);
            }
            break;
          case '5': 
            resolveBaseTileCollision(this.screenX, this.screenY, j, i, this.objectMap[i][j]);
            
            break;
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any exception here, including an index past either map, ends the game through
      // exitGame(true).
      exitGame(true);
    }
  }
  
  private void resolveBaseTileCollision(int tileX, int tileY, int col, int row, char tile)
  {
    try
    {
      // The hit needs posX + 4 within [tileX - tileWidth/2, tileX + tileWidth - 5] and the feet
      // plus 5 within [tileY, tileY + 15]. With tileWidth 16 the x window is tileX - 8 to tileX +
      // 11.
      if ((this.sprites[0].posX + 4 < tileX - this.tileWidth / 2) || (this.sprites[0].posX + 4 > tileX + this.tileWidth - 5) || (this.sprites[0].posY + this.sprites[0].height + 5 < tileY) || (this.sprites[0].posY + this.sprites[0].height + 5 > tileY + 15)) {
        return;
      }
      switch (tile)
      {
      case 'd': 
      case 'e': 
      case 'k': 
      case 'l': 
        this.sprites[0].posY = (tileY - this.sprites[0].height);
        this.onGround = true;
        this.jumpingUp = false;
        this.rightKeyHeld = false;
        this.leftKeyHeld = false;
        this.ropeJumpRight = false;
        this.ropeJumpLeft = false;
        this.onHorizontalRope = false;
        this.onSlide = false;
        this.upKeyHeld = false;
        this.downKeyHeld = false;
        
        this.jumpSpeed = 0;
        this.ropeJumpSpeed = 0;
        this.onVerticalRope = false;
        this.sprites[0].rotation = 0;
        this.sprites[0].animTick = 1;
        this.bounced = true;
        
        break;
      case 'f': 
      case 'g': 
      case 'h': 
      case 'i': 
      case 'u': 
      case '{': 
      case '1': 
      case '2': 
      case '3': 
      case '4': 
      case '5': 
      case 'G': 
      case 'I': 
      case '[': 
      case '_': 
      case 'M': 
        this.onGateTile = false;
        
        this.sprites[0].posY = (tileY - this.sprites[0].height);
        this.onGround = true;
        this.jumpingUp = false;
        this.rightKeyHeld = false;
        this.leftKeyHeld = false;
        this.ropeJumpRight = false;
        this.ropeJumpLeft = false;
        this.onHorizontalRope = false;
        this.onSlide = false;
        this.upKeyHeld = false;
        this.downKeyHeld = false;
        
        this.movingDown = false;
        if (tile == 'I')
        {
          this.crumbling = true;
          this.crumbleTimer = 0;
        }
        this.jumpSpeed = 0;
        this.ropeJumpSpeed = 0;
        this.sprites[0].rotation = 0;
        this.sprites[0].animTick = 1;
        // This reads the base map for 'f' but the passed tile for 'g', 'h' and 'i', and then sets
        // the feet 15 pixels above tileY.
        if ((this.tileMap[row][col] == 'f') || (tile == 'g') || (tile == 'h') || (tile == 'i'))
        {
          this.sprites[0].posY = (tileY - 15);
          // The enemy index is the base tile's code minus '!', so 'g' (103) selects enemies[70].
          this.enemies[(this.tileMap[row][col] - '!')].rising = true;
          this.onRisingBlock = true;
        }
        this.onVerticalRope = false;
      }
    }
    catch (Exception e)
    {
      exitGame(true);
    }
  }
  
  private void handleGateTileCollision(int tileX, int tileY, char tile)
  {
    try
    {
      // These four gate tiles have their landing surface 14 pixels below the cell top.
      if ((tile == 'Q') || (tile == '#') || (tile == '6') || (tile == '8')) {
        tileY += 14;
      }
      // Unlike the base test, the feet get no +5 offset here and the vertical window is 16 pixels.
      if ((this.sprites[0].posX + 4 < tileX - this.tileWidth / 2) || (this.sprites[0].posX + 4 > tileX + this.tileWidth - 5) || (this.sprites[0].posY + this.sprites[0].height < tileY) || (this.sprites[0].posY + this.sprites[0].height > tileY + 16)) {
        return;
      }
      switch (tile)
      {
      case '#': 
      case '6': 
      case '7': 
      case '8': 
      case 'O': 
      case 'Q': 
      case '$': 
      case '9': 
        this.onGateTile = true;
        
        this.sprites[0].posY = (tileY - this.sprites[0].height);
        this.onGround = true;
        this.jumpingUp = false;
        this.rightKeyHeld = false;
        this.leftKeyHeld = false;
        this.ropeJumpRight = false;
        this.ropeJumpLeft = false;
        this.onHorizontalRope = false;
        this.onSlide = false;
        this.upKeyHeld = false;
        this.downKeyHeld = false;
        
        this.movingDown = false;
        
        this.jumpSpeed = 0;
        this.ropeJumpSpeed = 0;
        // The player's rotation is kept at 1, 15, 16, 100 or 101, or while heroHurt is set;
        // otherwise it is reset to 0.
        if ((this.sprites[0].rotation != 101) && (this.sprites[0].rotation != 100) && (this.sprites[0].rotation != 15) && (this.sprites[0].rotation != 16) && (!this.heroHurt) && (this.sprites[0].rotation != 1)) {
          this.sprites[0].rotation = 0;
        }
        this.onVerticalRope = false;
        
        this.blockedLeft = false;
        this.blockedRight = false;
      }
    }
    catch (Exception e)
    {
      exitGame(true);
    }
  }
  
  /**
   * This returns 1 on every path, including after an exception.
   */
  private int updateViewPort(int rowCount, int colCount, int tileW, int tileH, boolean tightBounds)
  {
    try
    {
      // The margin is 5 tiles on stage 1, 3 on other stages and 1 when tightBounds is set.
      if (!tightBounds) {
        if (stage == 1) {
          computeViewBounds(5, tileW, tileH);
        } else {
          computeViewBounds(3, tileW, tileH);
        }
      }
      else {
        computeViewBounds(1, tileW, tileH);
      }
      // clamp the visible tile range to the map
      if (this.endCol > colCount) {
        this.endCol = colCount;
      }
      if (this.endRow > rowCount) {
        this.endRow = rowCount;
      }
      if (this.startCol < 0) {
        this.startCol = 0;
      }
      if (this.startRow < 0) {
        this.startRow = 0;
      }
    }
    catch (Exception e)
    {
      exitGame(true);
      return 1;
    }
    return 1;
  }
  
  private void computeViewBounds(int margin, int tileW, int tileH)
  {
    // The start gets 4 more tiles of slack than the end. For example, scrollX 160, tileW 16 and
    // margin 3 give startCol 160/16 - 3 - 4 = 3. With screenWidth 176, endCol is (160 + 176)/16 +
    // 3 = 24.
    this.startCol = (this.scrollX / tileW - margin);
    this.startCol -= 4;
    this.startRow = (this.scrollY / tileH - margin);
    this.startRow -= 4;
    this.endCol = ((Math.abs(this.scrollX) + screenWidth) / tileW + margin);
    this.endRow = ((Math.abs(this.scrollY) + screenHeight) / tileH + margin);
  }
  
  private void drawAnimatedTiles(Graphics graphics, int tileW, int tileH)
  {
    try
    {
      // Each call blocks the calling thread for 50 ms before drawing.
      Thread.sleep(50L);
      for (int i = this.startRow; i < this.endRow; i++) {
        for (int j = this.startCol; j < this.endCol; j++)
        {
          this.screenX = ((j * tileW) - this.scrollX);
          this.screenY = ((i * tileH) - this.scrollY);
          switch (this.objectMap[i][j])
          {
          case 'f': 
            // The offset is added to the tile's screen y. Each tile code picks its own offset and
            // source rectangle.
            drawClippedImage(graphics, this.screenX, this.screenY + 220, pointImage, 45, 0, 17, 15);
            break;
          case 'd': 
            drawClippedImage(graphics, this.screenX, this.screenY + 150, pointImage, 45, 0, 17, 15);
            break;
          case 'e': 
            drawClippedImage(graphics, this.screenX, this.screenY + 200, pointImage, 0, 0, 15, 15);
            break;
          case '6': 
            drawClippedImage(graphics, this.screenX, this.screenY + 170, pointImage, 0, 0, 15, 15);
            
            break;
          case '1': 
            // blinkFrame and blinkCycles are shared by every blinking tile, and each visible one
            // advances them once per call. From 0 the tile draws on frames 0 to 4 and hides on 5
            // to 10. At 11 the counter resets and the increment below makes it 1, so later cycles
            // draw only frames 1 to 4.
            if (this.blinkFrame < 5)
            {
              // Blinking tiles draw at fixed screen positions, not relative to scroll.
              drawClippedImage(graphics, 134, 151, bgSheet, 95, 3, 45, 52);
            }
            else if (this.blinkFrame > 10)
            {
              this.blinkFrame = 0;
              this.blinkCycles = ((byte)(this.blinkCycles + 1));
              // After the fourth completed cycle the cell becomes '.', so the tile stops drawing
              // and no longer collides.
              if (this.blinkCycles > 3)
              {
                this.blinkCycles = 0;
                this.objectMap[i][j] = '.';
              }
            }
            this.blinkFrame = ((byte)(this.blinkFrame + 1));
            break;
          case '2': 
            if (this.blinkFrame < 5)
            {
              drawClippedImage(graphics, 137, 160, bgSheet, 140, 3, 45, 52);
            }
            else if (this.blinkFrame > 10)
            {
              this.blinkFrame = 0;
              this.blinkCycles = ((byte)(this.blinkCycles + 1));
              if (this.blinkCycles > 3)
              {
                this.blinkCycles = 0;
                this.objectMap[i][j] = '.';
              }
            }
            this.blinkFrame = ((byte)(this.blinkFrame + 1));
            break;
          case '4': 
            drawClippedImage(graphics, this.screenX, this.screenY + 100, pointImage, 45, 0, 17, 15);
            break;
          case '5': 
            drawClippedImage(graphics, this.screenX, this.screenY + 110, pointImage, 62, 0, 21, 24);
            break;
          case '3': 
            if (this.blinkFrame < 5)
            {
              drawClippedImage(graphics, 134, 131, bgSheet, 95, 3, 45, 52);
              drawClippedImage(graphics, 137, 160, bgSheet, 140, 3, 45, 52);
            }
            else if (this.blinkFrame > 10)
            {
              this.blinkFrame = 0;
              this.blinkCycles = ((byte)(this.blinkCycles + 1));
              if (this.blinkCycles > 3)
              {
                this.blinkCycles = 0;
                this.objectMap[i][j] = '.';
              }
            }
            this.blinkFrame = ((byte)(this.blinkFrame + 1));
            
            break;
          case '?': 
            if (this.blinkFrame < 5)
            {
              drawClippedImage(graphics, 134, 136, bgSheet, 186, 27, 15, 32);
            }
            else if (this.blinkFrame > 10)
            {
              this.blinkFrame = 0;
              this.blinkCycles = ((byte)(this.blinkCycles + 1));
              if (this.blinkCycles > 3)
              {
                this.blinkCycles = 0;
                this.objectMap[i][j] = '.';
              }
            }
            this.blinkFrame = ((byte)(this.blinkFrame + 1));
            break;
          case 'A': 
            drawClippedImage(graphics, this.screenX, this.screenY + 100, levelImage, 153, 92, 141, 107);
            break;
          case 'B': 
            drawClippedImage(graphics, this.screenX, this.screenY + 175, levelImage, 153, 92, 141, 107);
            break;
          case 'C': 
            drawClippedImage(graphics, this.screenX, this.screenY + 250, levelImage, 153, 92, 141, 107);
            break;
          case 'D': 
            // 'D', 'E' and 'F' draw once and are then cleared to '.'.
            drawClippedImage(graphics, this.screenX, this.screenY + 150, bgSheet, 202, 50, 19, 9);
            this.objectMap[i][j] = '.';
            break;
          case 'E': 
            drawClippedImage(graphics, this.screenX, this.screenY + 200, bgSheet, 202, 50, 19, 9);
            this.objectMap[i][j] = '.';
            break;
          case 'F': 
            drawClippedImage(graphics, this.screenX, this.screenY + 220, bgSheet, 202, 50, 19, 9);
            this.objectMap[i][j] = '.';
          }
        }
      }
    }
    catch (Exception e)
    {
      // Unlike the collision methods, a drawing error is printed and the game continues.
      System.out.println(new StringBuffer().append("err in drawTilesLevelSix>>").append(e).toString());
    }
  }

    /**
     * Draws or spawns each tile in rows startRow to endRow - 1 and columns startCol to endCol - 1.
     * screenX and screenY receive the tile's on-screen x and y. Example: tile x 3, y 2 with tw 16,
     * th 16, scrollX 20 and scrollY 0 gives screenX 28 and screenY 32. Chars with no case, such as
     * '.', draw nothing here.
     */
    private void drawTiles(Graphics g, int tw, int th) {
        try {
            // tileMap is indexed row first, as tileMap[y][x].
            for (int y = startRow; y < endRow; y++) {
                for (int x = startCol; x < endCol; x++) {
                    screenX = x * tw - scrollX;
                    screenY = y * th - scrollY;
                    // This per-tile try stops one failing tile from ending the pass. Its exception
                    // is printed and the loop goes on to the next tile.
                    try {
                        // Enemy tiles use (char - 33) as their slot index
                        switch (tileMap[y][x]) {
                            case '!':
                    case ',':
                    case '_':
                        // The tile is set to '.' last because the two lines above take the slot
                        // index from its char. Examples: '!' gives slot 0, ',' gives 11 and '_'
                        // gives 62.
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingEnemyBowArrow(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case '#':
                        drawClippedImage(g, screenX, screenY, checkpointImage, 0, 4, 18, 30);
                        break;
                    case '$':
                        // '$' is 36, so the fixed slot 3 equals '$' - 33. With a constant index
                        // the tile may be cleared before the slot.
                        if (enemyHidden[3]) {
                            tileMap[y][x] = '.';
                            enemies[3] = null;
                            enemyHidden[3] = false;
                        } else {
                            // '$' depends on the stage. Stages 1, 3 and 5 go to handleMatTile,
                            // stage 2 adds an on-off hazard and stage 4 adds a fireball. Any other
                            // stage value does nothing.
                            switch (stage) {
                                case 1:
                                    handleMatTile(screenX, screenY + 4);
                                    break;
                                case 2:
                                    handlingOnOffTile(screenX, screenY + 4);
                                    break;
                                case 3:
                                    handleMatTile(screenX, screenY + 4);
                                    break;
                                case 4:
                                    handleFireBall(screenX, screenY + 4);
                                    break;
                                case 5:
                                    handleMatTile(screenX, screenY + 4);
                                    break;
                            }
                        }
                        break;
                    case '&':
                        handlingBlinkTile(screenX, screenY,
                                g);
                        break;
                    case '(':
                    case ')':
                    case '*':
                    case '+':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingEnemyJugglingKnife(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case '2':
                    case '3':
                    case '4':
                    case '5':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingEnemyHitStick(screenX,
                                    screenY - 1, tileMap[y][x]);
                        }
                        break;
                    case '6':
                    case '8':
                    case '9':
                    case '`':
                        // These chars use appleEnemies and casterRemoved, not enemies and enemyHidden.
                        // The same holds for '7', 'A' to 'F', 'O', 'P' and 'd', 'e', 'k', 'l'.
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            appleEnemies[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingStatusCature(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case '7':
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            appleEnemies[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingEnemySnake(screenX, screenY + 3);
                        }
                        break;
                    case '-':
                    case '/':
                    case '0':
                    case '1':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingEnemyRotatedSword(screenX,
                                    screenY + 7, tileMap[y][x]);
                        }
                        break;
                    case ':':
                        // ':' is 58, so slot 25 is ':' - 33. Outside stage 4 this tile draws and
                        // spawns nothing.
                        if (enemyHidden[25]) {
                            tileMap[y][x] = '.';
                            enemies[25] = null;
                            enemyHidden[25] = false;
                        } else {
                            switch (stage) {
                                case 4:
                                    handleMatTile(screenX, screenY + 4);
                                    break;
                            }
                        }
                        break;
                    case ';':
                    case '<':
                    case '=':
                    case '>':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handlingEnemySnakeBite(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case '?':
                    case '[':
                    case ']':
                    case '^':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handlingEnemyThrowKnife(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case '{':
                    case '|':
                    case '}':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handlingEnemyThrowKnife(screenX,
                                    screenY + 2, tileMap[y][x]);
                        }
                        break;
                    case 'A':
                    case 'B':
                    case 'F':
                    case 'O':
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            appleEnemies[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingEnemyParrot(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case 'C':
                        // 'C' is 67, so slot 34 is the same constant handlingMagician uses.
                        if (casterRemoved[34]) {
                            tileMap[y][x] = '.';
                            appleEnemies[34] = null;
                            casterRemoved[34] = false;
                        } else {
                            handlingMagician(screenX,
                                    screenY + 3, 'C');
                        }
                        break;
                    case 'D':
                    case 'E':
                    case 'I':
                    case 'K':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else if (stage != 5) {
                            this.handleEnemyHitPendulum(screenX,
                                    screenY + 3, tileMap[y][x]);
                        } else {
                            this.handleEnemyHitPendulum(screenX + 6,
                                    screenY + 4, tileMap[y][x]);
                        }
                        break;
                    case 'G':
                        // Only stage 2 draws anything for 'G': a green strip 4 px high and one
                        // tile wide at the tile's top.
                        switch (stage) {
                            case 2:
                                g.setColor(0, 128, 0);
                                g.fillRect(screenX, screenY, tw, 4);
                                break;
                        }
                        break;
                    case 'J':
                    case 'L':
                    case 'Q':
                    case 'R':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handlingEnemyHitSpike(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case 'M':
                        // 'M' is scenery with no slot. Stage 1 draws the 56x19 cut twice side by
                        // side, covering 112 px. Stage 5 draws the 28x19 cut four times in two
                        // columns. Stage 2 cuts from bgImage instead of levelImage. Stages not
                        // listed here, such as 4, use the 133x38 default cut.
                        switch (stage) {
                            case 1:
                                drawClippedImage(g, screenX, screenY - 14,
                                        levelImage, 0, 144, 56, 19);
                                drawClippedImage(g, screenX + 56, screenY - 14,
                                        levelImage, 0, 144, 56, 19);
                                break;
                            case 2:
                                drawClippedImage(g, screenX, screenY - 12,
                                        bgImage, 35, 162, 56, 18);
                                break;
                            case 3:
                                drawClippedImage(g, screenX, screenY - 25,
                                        levelImage, 0, 56, 135, 30);
                                break;
                            case 5:
                                drawClippedImage(g, screenX, screenY - 18,
                                        levelImage, 141, 233, 28, 19);
                                drawClippedImage(g, screenX + 28, screenY - 19,
                                        levelImage, 141, 233, 28, 19);
                                drawClippedImage(g, screenX, screenY - 12,
                                        levelImage, 141, 233, 28, 19);
                                drawClippedImage(g, screenX + 28, screenY - 12,
                                        levelImage, 141, 233, 28, 19);
                                break;
                            default:
                                drawClippedImage(g, screenX, screenY - 6,
                                        levelImage, 0, 128, 133, 38);
                                break;
                        }
                        break;
                    case 'P':
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            appleEnemies[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingEnemyJaffer(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case 'S':
                    case 'T':
                    case 'U':
                    case 'V':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handlingEnemybats(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case 'W':
                    case 'Y':
                    case 'Z':
                    case 'a':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            // Status enemies spawn 12 px left of their tile.
                            this.handlingEnemyStatue(screenX - 12,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case 'b':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            // Pot enemies spawn 28 px below the tile top, and 'c' below repeats
                            // this branch.
                            this.handleEnemyPot(screenX,
                                    screenY + 28, tileMap[y][x]);
                        }
                        break;
                    case 'c':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handleEnemyPot(screenX,
                                    screenY + 28, tileMap[y][x]);
                        }
                        break;
                    case 'd':
                    case 'e':
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            appleEnemies[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            // 'd' and 'e' place their falling fire 12 px below the tile top, while
                            // 'k' and 'l' use 28 px.
                            this.handleFallingFire(screenX,
                                    screenY + 12, tileMap[y][x]);
                        }
                        break;
                    case 'f':
                    case 'g':
                    case 'h':
                    case 'i':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handlingEnemyRock(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case 'k':
                    case 'l':
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            appleEnemies[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handleFallingFire(screenX,
                                    screenY + 28, tileMap[y][x]);
                        }
                        break;
                    case 'm':
                    case 'n':
                    case 'o':
                    case 'p':
                    case 'q':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handlingEnemyFish(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case 'r':
                    case 's':
                    case 't':
                    case 'u':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handlingEnemyGhost(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    case 'v':
                        drawClippedImage(g, screenX - 2, screenY, checkpointImage, 189, 4, 21, 30);
                        break;
                    case 'j':
                    case 'w':
                    case 'y':
                    case 'z':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handlingEnemyDesertSpike(screenX,
                                    screenY + 3, tileMap[y][x]);
                        }
                        break;
                    }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception outside the per-tile try ends the game.
            exitGame(true);
        }

    }

    /**
     * Draws the '&' tile from the single lampFrame field, which every '&' tile shares. The
     * frame advances once for each '&' tile drawn, so two '&' tiles on screen run the sequence
     * twice as fast. Each shows alternate frames.
     */
    private void handlingBlinkTile(int x, int y, Graphics g) {
        // Steps through the frames once and then stays on the last one
        switch (lampFrame) {
            case 1:
                // This cut and offset are the same ones the '#' tile draws.
                drawClippedImage(g, x, y, checkpointImage, 0, 4, 18, 30);
                lampFrame++;
                break;
            case 2:
                drawClippedImage(g, x - 8, y + 12, checkpointImage, 18, 16, 31, 18);
                lampFrame++;
                break;
            case 3:
                drawClippedImage(g, x + 4, y - 4, checkpointImage, 49, 0, 14, 34);
                lampFrame++;
                break;
            case 4:
                drawClippedImage(g, x + 1, y + 1, checkpointImage, 63, 5, 18, 29);
                lampFrame++;
                break;
            case 5:
                drawClippedImage(g, x - 2, y + 4, checkpointImage, 81, 8, 22, 26);
                lampFrame++;
                break;
            case 6:
                drawClippedImage(g, x + 4, y, checkpointImage, 103, 4, 18, 30);
                lampFrame++;
                break;
            case 7:
                drawClippedImage(g, x + 1, y - 1, checkpointImage, 121, 3, 21, 31);
                lampFrame++;
                break;
            case 8:
                drawClippedImage(g, x - 4, y, checkpointImage, 142, 4, 25, 30);
                lampFrame++;
                break;
            case 9:
                drawClippedImage(g, x - 1, y, checkpointImage, 167, 4, 22, 30);
                lampFrame++;
                break;
            default:
                // lampFrame is not incremented past 10, so the byte cannot wrap. This final
                // frame is the same cut and offset the 'v' tile draws.
                drawClippedImage(g, x - 2, y, checkpointImage, 189, 4, 21, 30);
                break;
        }
    }

    private void handleFireBall(int x, int y) {
        try {
            // A fireball is added only while hazards is empty and sprites[0].posX is right of the
            // tile's screen x. So this call never adds one while any hazard is present.
            if (hazards.size() <= 0 && sprites[0].posX > x) {
                hazards.addElement(new HeroSprite(x, y, 61, 61, 1, false, (byte) 6, 0, 0, this));
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingFireBall: " + ex.toString());
        }
    }

    private void handlingOnOffTile(int x, int y) {
        try {
            // Tiles more than 40 px outside the screen on any side spawn nothing.
            if (!(x < screenWidth + 40 && x > -40 && y < screenHeight + 40 && y > -40)) {
                return;
            }
            boolean flag = false;
            // The spawn is skipped only when an object in onOffWalls has exactly this screen posX
            // and posY. Any other position, even 1 px off, adds another object. The loop also
            // leaves currentObject pointing at the last object it checked.
            for (int i = 0; i < onOffWalls.size(); i++) {
                currentObject = (HeroSprite) onOffWalls.elementAt(i);
                if (currentObject.posX == x
                        && currentObject.posY == y) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                onOffWalls.addElement(new HeroSprite(x, y, 28, 28, 0, false, (byte) 8, 0, 0, this));
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingOnOffTile: " + ex.toString());
        }
    }

    /**
     * This is the spawn-or-recycle rule most handlers below share. An empty or finished slot gets
     * a new Enemy at the tile's screen position. An enemy whose own posX leaves the range -80 to
     * screenWidth + 50 is marked finished, so a later call replaces it with a fresh one at its
     * tile. The range tests the enemy, not the tile, so an enemy that walked out of range is reset
     * while its tile is still being drawn.
     */
    private void handlingEnemyBowArrow(int x, int y, char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null || enemies[a].finished) {
                enemies[a] = new Enemy(x, y, 52, 82, -1, false, screenWidth, screenHeight, who, (byte) 122, this);
            }
            if (enemies[a].posX < screenWidth + 50
                    && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyBowArrow: " + ex.toString());
        }
    }

    /**
     * This applies the spawn-or-recycle rule of handlingEnemyBowArrow to items, indexed by who -
     * 33.
     */
    private void handlingStatusCature(int x, int y, char who) {
        try {
            int a = who - 33;
            if (appleEnemies[a] == null || appleEnemies[a].finished) {
                appleEnemies[a] = new AppleEnemy(x, y, 42, 48, -1, false, screenWidth, screenHeight, who, (byte) 115, this);
            }
            if (appleEnemies[a].posX < screenWidth + 50 && appleEnemies[a].posX > -80) {
                if (appleEnemies[a].finished) {
                    appleEnemies[a].setPosition(x, y);
                    appleEnemies[a].finished = false;
                }
            } else {
                appleEnemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  Magician: " + ex.toString());
        }
    }

    private void handlingEnemySnake(int x, int y) {
        try {
            // Slot 22 is '7' - 33.
            int a = 22;
            byte b = 122;

            if (appleEnemies[a] == null || appleEnemies[a].finished) {
                appleEnemies[a] = new AppleEnemy(x, y, 64, 22, -1, false, screenWidth, screenHeight,
                        '7', b, this);
            }
            if (appleEnemies[a].posX < screenWidth + 50 && appleEnemies[a].posX > -80) {
                if (appleEnemies[a].finished) {
                    appleEnemies[a].setPosition(x, y);
                    appleEnemies[a].finished = false;
                }
            } else {
                appleEnemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemySnake: " + ex.toString());
        }
    }

    private void handlingEnemyJugglingKnife(int x, int y, char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null || enemies[a].finished) {
                enemies[a] = new Enemy(x, y, 52, 82, -1, false, screenWidth, screenHeight, who, (byte) 100, this);
            }

            if (enemies[a].posX < screenWidth + 50
                    && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyJugglingKnife: " + ex.toString());
        }
    }

    private void handlingEnemyHitStick(int x, int y, char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null || enemies[a].finished) {
                enemies[a] = new Enemy(x, y, 44, 64, -1, false, screenWidth, screenHeight, who, (byte) 102, this);
            }

            if (enemies[a].posX < screenWidth + 50
                    && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyHitStick: " + ex.toString());
        }
    }

    private void handlingEnemyRotatedSword(int x, int y, char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null || enemies[a].finished) {
                enemies[a] = new Enemy(x, y, 50, 74, -1, false, screenWidth, screenHeight, who, (byte) 101, this);
            }
            if (enemies[a].posX < screenWidth + 50
                    && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error in handlingEnemyRotatedSword : " + ex.toString());
        }
    }

    private void handlingEnemyHitSpike(int x, int y, char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null
                    || enemies[a].finished) {
                enemies[a] = new Enemy(x, y, 48, 55, -1,
                        false, screenWidth,
                        screenHeight, who, (byte) 108, this);
            }

            // The range here is narrower than most, -50 to screenWidth + 30, so these enemies are
            // finished and respawned closer to the screen edges.
            if (enemies[a].posX < screenWidth + 30 && enemies[a].posX > -50) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyHitSpike: " + ex.toString());
        }

    }

    private void handlingEnemySnakeBite(int x, int y, char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null
                    || enemies[a].finished) {
                enemies[a] = new Enemy(
                        x, y, 50, 39, -1, false, screenWidth, screenHeight,
                        who, (byte) 105, this);
            }
            if (enemies[a].posX < screenWidth + 50 && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemySnakeBite: " + ex.toString());
        }
    }

    private void handlingEnemyThrowKnife(int x, int y, char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null
                    || enemies[a].finished) {
                // Only the creating call picks the variant. '{', '|' and '}' get size 38x61 and
                // type 121. '?', '[', ']' and '^' get size 43x62 and type 103. drawTiles also
                // gives the first group a y offset of 2 instead of 3.
                switch (who) {
                    case '{':
                    case '|':
                    case '}':
                        enemies[a] = new Enemy(
                                x, y, 38, 61, -1, false, screenWidth, screenHeight,
                                who, (byte) 121, this);
                        break;
                    default:
                        enemies[a] = new Enemy(
                                x, y, 43, 62, -1, false, screenWidth, screenHeight,
                                who, (byte) 103, this);
                        break;
                }
            }

            if (enemies[a].posX < screenWidth + 50
                    && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyThrowKnife: " + ex.toString());
        }
    }

    private void handlingEnemyParrot(int x, int y, char who) {
        try {
            int a = who - 33;
            if (appleEnemies[a] == null
                    || appleEnemies[a].finished) {
                appleEnemies[a] = new AppleEnemy(
                        x, y, 36, 46, -1, false, screenWidth, screenHeight,
                        who, (byte) 117, this);
            }
            // The right margin is 60 px here, against 50 for most handlers.
            if (appleEnemies[a].posX < screenWidth + 60 && appleEnemies[a].posX > -80) {
                if (appleEnemies[a].finished) {
                    appleEnemies[a].setPosition(x, y);
                    appleEnemies[a].finished = false;
                }
            } else {
                appleEnemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyParrot: " + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * The fixed slot 34 belongs to the single 'C' tile, so only one magician can exist at a time.
     */
    private void handlingMagician(int x, int y, char who) {
        try {
            int a = 34;

            if (appleEnemies[a] == null
                    || appleEnemies[a].finished) {
                appleEnemies[a] = new AppleEnemy(
                        x, y, 137, 78, -1, false, screenWidth, screenHeight,
                        who, (byte) 110, this);
            }
            if (appleEnemies[a].posX < screenWidth + 50
                    && appleEnemies[a].posX > -80) {
                if (appleEnemies[a].finished) {
                    appleEnemies[a].setPosition(x, y);
                    appleEnemies[a].finished = false;
                }
            } else {
                appleEnemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  Magician: " + ex.toString());
        }
    }

    private void handlingEnemyJaffer(int x, int y, char who) {
        try {
            // Slot 47 is 'P' - 33, the casterRemoved index drawTiles checks for 'P'. who only
            // feeds the constructor.
            int a = 47;

            if (appleEnemies[a] == null || appleEnemies[a].finished) {
                appleEnemies[a] = new AppleEnemy(x, y, 64, 22, -1, false, screenWidth, screenHeight,
                        who, (byte) 121, this);
            }
            if (appleEnemies[a].posX < screenWidth + 50 && appleEnemies[a].posX > -80) {
                if (appleEnemies[a].finished) {
                    appleEnemies[a].setPosition(x, y);
                    appleEnemies[a].finished = false;
                }
            } else {
                appleEnemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyJaffer: " + ex.toString());
        }
    }

    private void handlingEnemyFish(int x, int y, char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null
                    || enemies[a].finished) {
                enemies[a] = new Enemy(
                        x, y, 36, 46, -1, false, screenWidth, screenHeight,
                        who, (byte) 114, this);
            }

            if (enemies[a].posX < screenWidth + 50
                    && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyFish: " + ex.toString());
        }
    }

    private void handlingEnemyStatue(int x, int y, char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null
                    || enemies[a].finished) {
                enemies[a] = new Enemy(
                        x, y, 30, 72, -1, false, screenWidth, screenHeight,
                        who, (byte) 111, this);
            }
            // The right margin is 65 px. With the 12 px left shift applied in drawTiles, the enemy
            // still gets about 53 px beyond the tile.
            if (enemies[a].posX < screenWidth + 65 && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyStatus: " + ex.toString());
        }
    }

    private void handlingEnemybats(
            int x, int y, char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null
                    || enemies[a].finished) {
                enemies[a] = new Enemy(
                        x, y, 48, 55, -1, false, screenWidth, screenHeight,
                        who, (byte) 109, this);
            }
            if (enemies[a].posX < screenWidth + 50
                    && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemybats: " + ex.toString());
        }
    }

    private void handlingEnemyRock(int x, int y,
            char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null
                    || enemies[a].finished) {
                enemies[a] = new Enemy(x, y, 65, 16,
                        -1, false, screenWidth, screenHeight,
                        who, (byte) 116, this);
            }
            if (enemies[a].posX < screenWidth + 50
                    && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyRock: " + ex.toString());
        }
    }

    private void handlingEnemyDesertSpike(int x, int y,
            char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null
                    || enemies[a].finished) {
                enemies[a] = new Enemy(x, y, 48, 55,
                        -1, false, screenWidth, screenHeight,
                        who, (byte) 125, this);
            }
            // This handler uses the same narrow -50 to screenWidth + 30 range as
            // handlingEnemyHitSpike.
            if (enemies[a].posX < screenWidth + 30
                    && enemies[a].posX > -50) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyDesertSpike: " + ex.toString());
        }
    }

    private void handlingEnemyGhost(int x, int y,
            char who) {
        try {
            int a = who - 33;
            if (enemies[a] == null
                    || enemies[a].finished) {
                enemies[a] = new Enemy(x, y, 48, 55,
                        -1, false, screenWidth, screenHeight,
                        who, (byte) 113, this);
            }
            if (enemies[a].posX < screenWidth + 50
                    && enemies[a].posX > -80) {
                if (enemies[a].finished) {
                    enemies[a].setPosition(x, y);
                    enemies[a].finished = false;
                }
            } else {
                enemies[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  handlingEnemyGhost: " + ex.toString());
        }
    }

	/**
	 * Draws the visible object tiles of the map for the current stage.
	 */
	private void drawBackTiles(Graphics graphics, int tileWidth, int tileHeight) {
		// Expects startRow/endRow and startCol/endCol to already bound the visible window, with
		// endRow and endCol exclusive, and objectMap to have at least endRow rows and endCol
		// columns. Only cells inside that window are visited. A large object whose anchor cell
		// lies outside it is not drawn at all, even if part of its image would reach the screen.
		try {
			// Row-major order: every cell in a row is drawn before the next row. Images that reach
			// upward, such as offsets of -152 or -220, or downward past their own cell can be
			// painted over by cells visited later.
			for (int row = startRow; row < endRow; row++) {
				for (int col = startCol; col < endCol; col++) {
					// Cell origin in screen pixels. For example col 5 with tileWidth 28 and
					// scrollX 100 gives screenX 40. screenY holds the matching screen y, row *
					// tileHeight - scrollY.
					screenX = col * tileWidth - scrollX;
					screenY = row * tileHeight - scrollY;
					// Each map character means something different per stage. A stage with no case
					// for a character draws nothing for it, and characters with no case at all
					// fall through to the default and draw nothing.
					switch (objectMap[row][col]) {
					case '&':
					case '-':
						// stage selects the branch. The shown cases cover stages 1 to 5.
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 159, 116, 28, 8);
							break;
						case 2:
							graphics.setColor(119, 60, 0);
							graphics.drawLine(screenX, screenY + 14, screenX + 28,
									screenY + 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 161, 102, 56, 19);
							break;
						}
						break;

					case '(':
						switch (stage) {
						case 2:
							graphics.setColor(132, 65, 0);
							graphics.fillRect(screenX, screenY, 58, 58);
							break;
						}
						break;

					case ')':
						switch (stage) {
						case 1:
							// The stage 1 ')' image is shown only while potBroken is set. Otherwise
							// the cell stays empty.
							if (potBroken) {
								drawClippedImage(graphics, screenX, screenY,
										allObjectsImage, 45, 6, 12, 12);
							}
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY - 11,
									levelImage, 0, 0, 140, 96);
							break;
						}
						break;

					case '*':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX, screenY - 10,
									allObjectsImage, 0, 48, 23, 21);
							break;
						}
						break;

					case '+':
						// animFrame is shared by '+', 'F' (stage 5), 'b' (stages 2 and 4), 'y'
						// (stage 2) and 'z' (stage 2). It advances once per matching cell drawn,
						// not once per frame. Two such cells on screen make every one of these
						// animations run twice as fast, and each can reset the counter for the
						// others.
						animFrame++;
						switch (animFrame) {
						// Cycle for '+': after a reset to 0 the increments give 1 to 3 for the
						// first image, 4 to 7 for the second and 8 to 11 for the third. At 12 the
						// first image is drawn again and the counter goes back to 0. That makes a
						// 12-step loop.
						case 0:
						case 1:
						case 2:
						case 3:
							drawClippedImage(graphics, screenX, screenY,
									allObjectsImage, 58, 18, 17, 17);
							break;
						case 4:
						case 5:
						case 6:
						case 7:
							drawClippedImage(graphics, screenX, screenY + 1,
									allObjectsImage, 58, 35, 17, 17);
							break;
						case 8:
						case 9:
						case 10:
						case 11:
							drawClippedImage(graphics, screenX, screenY,
									allObjectsImage, 58, 52, 17, 17);
							break;
						default:
							// start the animation over
							drawClippedImage(graphics, screenX, screenY,
									allObjectsImage, 58, 18, 17, 17);
							// '+' resets to 0 while the other animFrame users reset to 1.
							// Whichever branch ran last decides where the shared counter restarts.
							animFrame = 0;
							break;
						}
						break;

					case ',':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									bgImage, 0, 29, 28, 28);
							break;
						}
						break;

					case '0':
						graphics.setColor(119, 60, 0);
						graphics.drawLine(screenX, screenY, screenX + 28,
								screenY + 14);
						break;

					case '1':
						switch (stage) {
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 113, 29, 28, 28);
							break;
						}
						break;

					case '2':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 57, 0, 28, 57);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY - 15,
									levelImage, 56, 0, 56, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 142, 29, 28, 28);
							break;
						case 5:
							// Reads the cell four rows up and one column right. A stage 5 '2'
							// placed in the top four rows or the last column throws, which ends
							// the game through the catch below. When that cell is 'e', the whole
							// group is drawn 15 pixels further right.
							if (objectMap[row - 4][col + 1] == 'e') {
								drawClippedImage(graphics, screenX + 15, screenY,
										levelImage, 0, 0, 84, 49);
								drawClippedImage(graphics, screenX + 7 + 15,
										screenY - 152, levelImage, 144, 0, 64, 27);
								drawClippedImage(graphics, screenX - 25 + 15,
										screenY - 127, levelImage, 144, 27, 64, 127);
								drawClippedImage(graphics, screenX + 42 + 15,
										screenY - 127, levelImage, 144, 27, 64, 127);
								break;
							}
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 0, 0, 84, 49);
							drawClippedImage(graphics, screenX + 7, screenY - 152,
									levelImage, 144, 0, 64, 27);
							drawClippedImage(graphics, screenX - 25, screenY - 127,
									levelImage, 144, 27, 64, 127);
							drawClippedImage(graphics, screenX + 42, screenY - 127,
									levelImage, 144, 27, 64, 127);
							break;
						}
						break;

					case '3':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 8, screenY - 83,
									bgSheet, 0, 214, 73, 102);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 0, 296, 50, 17);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 200, 29, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 141, 215, 50, 17);
							break;
						}
						break;

					case '4':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 86, 0, 28, 57);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 1, screenY - 2,
									levelImage, 292, 50, 30, 7);
							break;
						case 3:
							// Reads the next column, so a stage 3 '4' must not sit in the last
							// column. The fill comes before the image so the image is drawn on top
							// of it.
							if (objectMap[row][col + 1] == 'c') {
								graphics.setColor(198);
								graphics.fillRect(screenX, screenY, 56, 28);
							}
							drawClippedImage(graphics, screenX, screenY - 15,
									levelImage, 112, 0, 28, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 200, 0, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 172, 259, 56, 46);
							break;
						}
						break;

					case '5':
						switch (stage) {
						case 3:
							drawClippedImage(graphics, screenX, screenY - 15,
									levelImage, 140, 0, 28, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX - 10, screenY,
									levelImage, 113, 86, 49, 11);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 141, 253, 62, 54);
							break;
						}
						break;

					case '9':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, screenY + 2,
									bgImage, 58, 58, 56, 28);
							break;
						}
						break;

					case '<':
						// blinkFrame is shared by the four arrow tiles '<', '=', '>' and '?', and
						// advances once per arrow cell drawn. Values 1 to 4 draw the arrow at
						// rest. Value 5 draws nothing. Values 6 to 11 draw it nudged in its own
						// direction, and at 11 the counter drops back to 0. That is an 11-step
						// pulse with a one-step blank.
						blinkFrame++;
						if (blinkFrame < 5) {
							drawClippedImage(graphics, screenX, screenY,
									arrowSheet, 0, 11, 26, 15);
						} else if (blinkFrame > 5) {
							drawClippedImage(graphics, screenX - 4,
									screenY - 2, arrowSheet, 0, 11, 26, 15);
						}

						// The reset is checked after drawing, so 11 still gets the nudged image
						// before the counter returns to 0. The byte therefore never exceeds 11.
						if (blinkFrame > 10) {
							blinkFrame = 0;
						}
						break;

					case '=':
						blinkFrame++;
						if (blinkFrame < 5) {
							drawClippedImage(graphics, screenX, screenY,
									arrowSheet, 67, 0, 15, 26);
						} else if (blinkFrame > 5) {
							drawClippedImage(graphics, screenX + 2,
									screenY + 4, arrowSheet, 67, 0, 15, 26);
						}

						if (blinkFrame > 10) {
							blinkFrame = 0;
						}
						break;

					case '>':
						blinkFrame++;
						if (blinkFrame < 5) {
							drawClippedImage(graphics, screenX, screenY,
									arrowSheet, 26, 11, 26, 15);
						} else if (blinkFrame > 5) {
							drawClippedImage(graphics, screenX + 4,
									screenY - 2, arrowSheet, 26, 11, 26, 15);
						}

						if (blinkFrame > 10) {
							blinkFrame = 0;
						}
						break;

					case '?':
						blinkFrame++;
						if (blinkFrame < 5) {
							drawClippedImage(graphics, screenX, screenY,
									arrowSheet, 52, 0, 15, 26);
						} else if (blinkFrame > 5) {
							drawClippedImage(graphics, screenX - 2,
									screenY - 4, arrowSheet, 52, 0, 15, 26);
						}

						if (blinkFrame > 10) {
							blinkFrame = 0;
						}
						break;

					case 'A':
						drawClippedImage(graphics, screenX, screenY,
								allObjectsImage, 45, 6, 12, 12);
						break;

					case 'B':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX + 10, screenY,
									pillarsImage, 44, 78, 11, 29);
							break;
						case 2:
							drawClippedImage(graphics, screenX + 10, screenY,
									pillarsImage, 44, 78, 11, 29);
							break;
						}
						break;

					case 'C':
						drawClippedImage(graphics, screenX, screenY - 22,
								levelImage, 0, 221, 110, 34);
						break;

					case 'D':
						drawClippedImage(graphics, screenX, screenY,
								levelImage, 298, 224, 26, 46);
						break;

					case 'E':
						drawClippedImage(graphics, screenX, screenY,
								levelImage, 151, 268, 44, 25);
						break;

					case 'F':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, screenY + 7,
									levelImage, 100, 304, 66, 72);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY + 11,
									levelImage, 263, 143, 23, 59);
							animFrame++;
							// Three-image cycle over 1 to 3, 4 to 5 and 6 to 8. At 9 the first
							// image is drawn and the counter resets to 1, giving an 8-step loop.
							// The same cycle appears under 'b' stage 2, 'y' stage 2 and 'z' stage
							// 2.
							switch (animFrame) {
							case 1:
							case 2:
							case 3:
								drawClippedImage(graphics, screenX + 3,
										screenY, levelImage, 225, 182, 21, 16);
								break;
							case 4:
							case 5:
								drawClippedImage(graphics, screenX + 2,
										screenY, levelImage, 226, 198, 19, 16);
								break;
							case 6:
							case 7:
							case 8:
								drawClippedImage(graphics, screenX + 2,
										screenY, levelImage, 226, 214, 21, 16);
								break;
							default:
								// start the animation over
								drawClippedImage(graphics, screenX + 3,
										screenY, levelImage, 225, 182, 21, 16);
								animFrame = 1;
								break;
							}
							break;
						}
						break;

					case 'G':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 3, screenY - 8,
									levelImage, 58, 0, 28, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY - 12,
									bgImage, 58, 0, 28, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY - 15,
									levelImage, 0, 119, 66, 66);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 171, 156, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 115, 0, 28, 28);
							break;
						}
						break;

					case 'H':
						switch (stage) {
						case 2:
							graphics.setColor(132, 65, 0);
							graphics.fillRect(screenX, screenY, 200, 225);
							break;
						}
						break;

					case 'I':
						// Image chosen from crumbleTimer once crumbling is set. Up to 20 it shows the
						// same closed image as when inactive. 21 to 24 and 25 to 29 each show a
						// different frame. From 30 on nothing is drawn for this tile.
						if (!crumbling) {
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 113, 86, 49, 11);
						} else if (crumbleTimer <= 20) {
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 113, 86, 49, 11);
						} else if (crumbleTimer > 20 && crumbleTimer < 25) {
							drawClippedImage(graphics, screenX, screenY + 2,
									levelImage, 202, 302, 54, 25);
						} else if (crumbleTimer > 24 && crumbleTimer < 30) {
							drawClippedImage(graphics, screenX, screenY + 4,
									levelImage, 202, 329, 54, 23);
						} else if (sprites[0].rotation != 2
								&& sprites[0].rotation != 45) {
							// Reached only when crumbling and crumbleTimer is at least 30.
							// onGround is cleared unless sprites[0].rotation is 2 or 45,
							// and sprites[0] must exist by then.
							onGround = false;
						}
						break;

					case 'K':
						graphics.setColor(66, 33, 0);
						graphics.fillRect(screenX + 6, screenY, 54, 112);
						drawClippedImage(graphics, screenX - 18, screenY,
								levelImage, 298, 89, 28, 28);
						drawClippedImage(graphics, screenX - 12, screenY + 27,
								levelImage, 298, 89, 28, 28);
						drawClippedImage(graphics, screenX - 6, screenY + 54,
								levelImage, 298, 89, 28, 28);
						drawClippedImage(graphics, screenX, screenY + 81,
								levelImage, 298, 89, 28, 28);
						break;

					case 'L':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, screenY - 12,
									bgImage, 87, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 16,
									bgImage, 87, 29, 28, 28);
							break;
						}
						break;

					case 'M':
						switch (stage) {
						case 2:
							graphics.setColor(66, 33, 0);
							graphics.fillRect(screenX, screenY, 30, 84);
							drawClippedImage(graphics, screenX - 22,
									screenY - 3, levelImage, 298, 89, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									screenY + 24, levelImage, 298, 89, 28, 28);
							drawClippedImage(graphics, screenX - 8,
									screenY + 51, levelImage, 298, 89, 28, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 171, 29, 28, 28);
							break;
						case 5:
							// Four pieces are laid end to end on one row. Relative to screenX they
							// start at -28, 84 (after the 112-wide piece), 112 (after the 28-wide
							// piece) and 196 (after the 84-wide piece).
							drawClippedImage(graphics, screenX - 28,
									screenY - 98, levelImage, 15, 193, 112, 14);
							drawClippedImage(graphics, screenX - 28 + 112,
									screenY - 98, levelImage, 115, 29, 28, 14);
							drawClippedImage(graphics,
									screenX - 28 + 112 + 28, screenY - 98,
									levelImage, 15, 193, 84, 14);
							drawClippedImage(graphics, screenX - 28 + 112 + 28
									+ 84, screenY - 98, levelImage, 115, 29,
									28, 14);
							break;
						}
						break;

					case 'N':
						// A new random pick is made for every cell on every frame, so the tile
						// flickers between images. Case 1 and the default draw the same image, so
						// only a result of 2 shows the larger one.
						switch (randomInRange(1, 3)) {
						case 1:
							drawClippedImage(graphics, screenX + 10, screenY + 7,
									allObjectsImage, 0, 17, 22, 25);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									allObjectsImage, 23, 18, 35, 42);
							break;
						default:
							drawClippedImage(graphics, screenX + 10, screenY + 7,
									allObjectsImage, 0, 17, 22, 25);
							break;
						}
						break;

					case 'O':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 155, 45, 28, 22);
							drawClippedImage(graphics, screenX, screenY + 10,
									levelImage, 82, 169, 28, 18);
							break;
						}
						break;

					case 'P':
						drawClippedImage(graphics, screenX, screenY,
								levelImage, 82, 169, 28, 28);
						break;

					case 'Q':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, screenY + 14,
									levelImage, 155, 45, 28, 14);
							break;
						}
						break;

					case 'R':
						pickupFrame++;
						// pickupFrame is shared by 'R', 'S' and ']' (stage 1, only while potBroken).
						// 1 to 4, 5 to 8 and 9 to 12 each pick one image. At 13 the first image is
						// drawn and the counter resets to 1, so the next visible value is 2. Each
						// image still gets four steps of a 12-step loop.
						switch (pickupFrame) {
						case 1:
						case 2:
						case 3:
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									allObjectsImage, 0, 3, 15, 15);
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							drawClippedImage(graphics, screenX, screenY,
									allObjectsImage, 15, 3, 15, 15);
							break;
						case 9:
						case 10:
						case 11:
						case 12:
							drawClippedImage(graphics, screenX, screenY,
									allObjectsImage, 30, 3, 15, 15);
							break;
						default:
							// start the animation over
							drawClippedImage(graphics, screenX, screenY,
									allObjectsImage, 0, 3, 15, 15);
							pickupFrame = 1;
							break;
						}
						break;

					case 'S':
						pickupFrame++;
						switch (pickupFrame) {
						case 1:
						case 2:
						case 3:
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									pointImage, 83, 0, 21, 20);
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							drawClippedImage(graphics, screenX, screenY,
									pointImage, 104, 0, 21, 20);
							break;
						case 9:
						case 10:
						case 11:
						case 12:
							drawClippedImage(graphics, screenX, screenY,
									pointImage, 104, 0, 21, 20);
							break;
						default:
							// start the animation over
							drawClippedImage(graphics, screenX, screenY,
									pointImage, 83, 0, 21, 20);
							pickupFrame = 1;
							break;
						}
						break;

					case 'U':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY + 5,
									allObjectsImage, 0, 48, 23, 21);
							break;
						case 2:
						case 3:
							drawClippedImage(graphics, screenX, screenY,
									allObjectsImage, 0, 48, 23, 21);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY + 10,
									allObjectsImage, 0, 48, 23, 21);
							break;
						}
						break;

					case 'X':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 4, screenY,
									gardenImage, 112, 112, 9, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 6, screenY,
									bgImage, 20, 142, 13, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 165, 56, 4, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 226, 87, 2, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 4, screenY,
									levelImage, 245, 142, 13, 28);
							break;
						}
						break;

					case 'Y':
						// 'Y' draws exactly what 'X' draws for each stage. Keep the two in step
						// when editing either one.
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 4, screenY,
									gardenImage, 112, 112, 9, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 6, screenY,
									bgImage, 20, 142, 13, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 165, 56, 4, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 226, 87, 2, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 4, screenY,
									levelImage, 245, 142, 13, 28);
							break;
						}
						break;

					case 'Z':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 4, screenY,
									levelImage, 232, 87, 19, 36);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 6, screenY,
									bgImage, 0, 142, 16, 36);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY - 15,
									levelImage, 170, 56, 2, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 226, 87, 2, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 4, screenY,
									levelImage, 225, 142, 16, 36);
							break;
						}
						break;

					case '[':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX + 9,
									screenY - 220, gardenImage, 160, 112, 10, 60);
							break;
						default:
							// marks this cell once in the first map
							if (!bumped) {
								tileMap[row][col] = '}';
							}
							// bumped is set even when the write above is skipped, and it is never
							// cleared in this method. Only the first '[' cell drawn outside stage
							// 1 ever changes tileMap. Later '[' cells and later frames leave it
							// alone. The write goes to tileMap, not to objectMap, which this method
							// reads, so it does not change what is drawn here.
							bumped = true;
							break;
						}
						break;

					case ']':
						switch (stage) {
						case 1:
							// While potBroken is false, pickupFrame is not advanced by this tile, so
							// the 'R' and 'S' animations are not sped up by it.
							if (potBroken) {
								pickupFrame++;
								switch (pickupFrame) {
								case 1:
								case 2:
								case 3:
								case 4:
									drawClippedImage(graphics, screenX,
											screenY, allObjectsImage, 0, 3, 15,
											15);
									break;
								case 5:
								case 6:
								case 7:
								case 8:
									drawClippedImage(graphics, screenX,
											screenY, allObjectsImage, 15, 3,
											15, 15);
									break;
								case 9:
								case 10:
								case 11:
								case 12:
									drawClippedImage(graphics, screenX,
											screenY, allObjectsImage, 30, 3,
											15, 15);
									break;
								default:
									// start the animation over
									drawClippedImage(graphics, screenX,
											screenY, allObjectsImage, 0, 3, 15,
											15);
									pickupFrame = 1;
									break;
								}
							}
							break;
						case 2:
							drawClippedImage(graphics, screenX,
									screenY - 58, levelImage, 58, 29, 28, 28);
							drawClippedImage(graphics, screenX,
									screenY + 58, levelImage, 58, 29, 28, 28);
							drawClippedImage(graphics, screenX + 3,
									screenY - 37, levelImage, 141, 185, 28, 28);
							drawClippedImage(graphics, screenX + 31,
									screenY - 37, levelImage, 170, 185, 28, 28);
							drawClippedImage(graphics, screenX + 59,
									screenY - 37, levelImage, 199, 185, 9, 28);
							drawClippedImage(graphics, screenX + 67,
									screenY - 37, levelImage, 209, 185, 28, 28);
							break;
						}
						break;

					case '^':
						graphics.setColor(119, 60, 0);
						graphics.drawLine(screenX, screenY + 14, screenX + 28,
								screenY + 28);
						break;

					case '_':
						graphics.setColor(66, 33, 0);
						// Sizes follow the tile size rather than fixed pixels. With 28 by 28 tiles
						// the first block is 33 by 30, and the second is 29 wide and (28 << 1) - 3
						// = 53 high.
						graphics.fillRect(screenX - 30, screenY,
								tileWidth + 5, tileHeight + 2);
						graphics.fillRect(screenX - 26, screenY + 50,
								tileWidth + 1, (tileHeight << 1) - 3);
						break;

					case '`':
						graphics.setColor(145, 145, 0);
						graphics.fillRect(screenX, screenY, 10, 10);
						break;

					case 'a':
						switch (stage) {
						case 1:
							graphics.setColor(3170231);
							// Two tiles wide and two tiles high. With 28-pixel tiles that is a 56
							// by 56 fill, raised 8 pixels.
							graphics.fillRect(screenX, screenY - 8,
									tileWidth << 1, tileHeight << 1);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									bgImage, 0, 29, 28, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY - 17
									- 11, levelImage, 1, 78, 63, 45);
							drawClippedImage(graphics, screenX + 48, screenY
									+ 27 - 11, levelImage, 240, 0, 15, 71);
							drawClippedImage(graphics, screenX + 34, screenY
									+ 27 + 71 - 13, levelImage, 128, 77, 40, 14);
							break;
						case 4:
							graphics.setColor(0);
							graphics.fillRect(screenX, screenY, 84, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 115, 58, 28, 40);
							drawClippedImage(graphics, screenX + 28,
									screenY - 14, levelImage, 115, 58, 28, 40);
							drawClippedImage(graphics, screenX + 56,
									screenY - 14, levelImage, 115, 58, 28, 40);
							drawClippedImage(graphics, screenX + 84,
									screenY - 14, levelImage, 115, 58, 28, 40);
							drawClippedImage(graphics, screenX, screenY - 19,
									levelImage, 141, 233, 56, 19);
							drawClippedImage(graphics, screenX + 56,
									screenY - 20, levelImage, 141, 233, 56, 19);
							drawClippedImage(graphics, screenX, screenY - 5,
									levelImage, 141, 233, 56, 19);
							drawClippedImage(graphics, screenX + 56,
									screenY - 5, levelImage, 141, 233, 56, 19);
							break;
						}
						break;

					case 'b':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY - 19,
									levelImage, 0, 0, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 9,
									levelImage, 29, 9, 28, 19);
							drawClippedImage(graphics, screenX + 28,
									screenY - 19, levelImage, 0, 0, 28, 28);
							drawClippedImage(graphics, screenX + 28,
									screenY + 9, levelImage, 29, 9, 28, 19);
							break;
						case 2:
							drawClippedImage(graphics, screenX + 4,
									screenY + 28, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX, screenY - 28,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 97, 179, 23, 59);
							animFrame++;
							switch (animFrame) {
							case 1:
							case 2:
							case 3:
								drawClippedImage(graphics, screenX + 3,
										screenY - 11, levelImage, 97, 239, 20,
										16);
								break;
							case 4:
							case 5:
								drawClippedImage(graphics, screenX + 2,
										screenY - 11, levelImage, 97, 255, 19,
										16);
								break;
							case 6:
							case 7:
							case 8:
								drawClippedImage(graphics, screenX + 2,
										screenY - 11, levelImage, 97, 271, 21,
										16);
								break;
							default:
								// start the animation over
								drawClippedImage(graphics, screenX + 3,
										screenY - 11, levelImage, 97, 239, 20,
										16);
								animFrame = 1;
								break;
							}
							break;
						case 3:
							drawClippedImage(graphics, screenX + 48, screenY
									- 17 + 3, levelImage, 64, 77, 64, 45);
							drawClippedImage(graphics, screenX + 48, screenY
									+ 27 + 3, levelImage, 240, 71, 15, 71);
							drawClippedImage(graphics, screenX + 34, screenY
									+ 27 + 71 + 1, levelImage, 128, 77, 40, 14);
							break;
						case 4:
							animFrame++;
							// Five flame images, each held for three steps (1 to 3, 4 to 5, 6 to
							// 8, 9 to 11, 12 to 14; the second is held for two). At 15 the first
							// image is drawn and the counter resets to 1. Since '+' resets the
							// same counter to 0 once it passes 11, a visible '+' tile in stage 4
							// can cut this cycle short.
							switch (animFrame) {
							case 1:
							case 2:
							case 3:
								drawClippedImage(graphics, screenX, screenY,
										flameSheet, 0, 11, 66, 46);
								break;
							case 4:
							case 5:
								drawClippedImage(graphics, screenX, screenY,
										flameSheet, 66, 5, 66, 52);
								break;
							case 6:
							case 7:
							case 8:
								drawClippedImage(graphics, screenX, screenY,
										flameSheet, 132, 0, 59, 57);
								break;
							case 9:
							case 10:
							case 11:
								drawClippedImage(graphics, screenX, screenY,
										flameSheet, 191, 4, 63, 53);
								break;
							case 12:
							case 13:
							case 14:
								drawClippedImage(graphics, screenX, screenY,
										flameSheet, 254, 2, 65, 55);
								break;
							default:
								// start the animation over
								drawClippedImage(graphics, screenX, screenY,
										flameSheet, 0, 11, 66, 46);
								animFrame = 1;
								break;
							}
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY + 14,
									levelImage, 86, 0, 28, 28);
							break;
						}
						break;

					case 'c':
						switch (stage) {
						case 1:
							graphics.setColor(3170231);
							// Fills in the same packed colour as the 'a' stage 1 fill, one tile in
							// size. setColor(int) takes a packed 0xRRGGBB value.
							graphics.fillRect(screenX + 20, screenY - 8,
									tileWidth, tileHeight);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY + 16,
									levelImage, 255, 0, 105, 138);
							break;
						}
						break;

					case 'd':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 9,
									screenY - 103, pillarsImage, 0, 78, 44, 137);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY - 1,
									bgImage, 29, 87, 56, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY + 16,
									levelImage, 255, 0, 105, 138);
							drawClippedImage(graphics, screenX + 38, screenY
									+ 16 + 60, levelImage, 130, 102, 25, 25);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY - 18,
									levelImage, 171, 58, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX + 28,
									screenY - 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56,
									screenY - 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56 + 28,
									screenY - 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY - 56,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY - 42,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 14,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 14,
									levelImage, 86, 87, 28, 14);
							drawClippedImage(graphics, screenX, screenY + 42,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 70,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 98,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 105,
									levelImage, 115, 29, 28, 25);
							drawClippedImage(graphics, screenX, screenY + 130,
									levelImage, 57, 50, 28, 28);
							drawClippedImage(graphics, screenX + 28,
									screenY - 28, levelImage, 210, 0, 84, 140);
							drawClippedImage(graphics, screenX + 28,
									screenY + 112, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56,
									screenY + 112, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56 + 28,
									screenY + 112, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 28,
									screenY + 140, levelImage, 86, 29, 28, 14);
							drawClippedImage(graphics, screenX + 56,
									screenY + 140, levelImage, 86, 29, 28, 14);
							drawClippedImage(graphics, screenX + 56 + 28,
									screenY + 140, levelImage, 86, 29, 28, 14);
							break;
						}
						break;

					case 'e':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX + 14,
									screenY - 13, pillarsImage, 0, 0, 142, 78);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY - 12,
									bgImage, 58, 58, 56, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX + 48, screenY
									- 17 - 11 - 55, levelImage, 64, 77, 64, 45);
							drawClippedImage(graphics, screenX + 48, screenY
									+ 27 - 11 - 55, levelImage, 240, 71, 15, 71);
							drawClippedImage(graphics, screenX + 34, screenY
									+ 27 + 71 - 13 - 55, levelImage, 128, 77,
									40, 14);
							drawClippedImage(graphics, screenX, screenY + 33,
									levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 45,
									screenY + 25, levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 35,
									screenY + 19, levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 45,
									screenY + 33, levelImage, 128, 77, 40, 14);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY - 18,
									levelImage, 200, 58, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 42,
									screenY - 56, levelImage, 0, 193, 140, 112);
							// Reads the cell five columns to the left. An 'e' in stage 5 needs at
							// least five columns before it, or the lookup throws. When that cell
							// is 'c', the left wall strip is left out.
							if (objectMap[row][col - 5] != 'c') {
								drawClippedImage(graphics, screenX - 56,
										screenY - 56, levelImage, 215, 0, 14,
										84);
							}
							drawClippedImage(graphics, screenX - 28, screenY
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX - 28, screenY
									+ 42 + 28, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX - 28, screenY
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX - 28, screenY
									+ 42 + 56 + 28, levelImage, 86, 29, 28, 28);

							drawClippedImage(graphics, screenX, screenY + 42,
									levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 42
									+ 28, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 42
									+ 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 42
									+ 56 + 28, levelImage, 86, 29, 28, 28);

							drawClippedImage(graphics, screenX + 28, screenY
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 28, screenY
									+ 42 + 28, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 28, screenY
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 28, screenY
									+ 42 + 56 + 28, levelImage, 86, 29, 28, 28);

							drawClippedImage(graphics, screenX + 56, screenY
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56, screenY
									+ 42 + 28, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56, screenY
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56, screenY
									+ 42 + 56 + 28, levelImage, 86, 29, 28, 28);

							drawClippedImage(graphics, screenX - 56,
									screenY - 56, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									screenY - 42, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									screenY - 30, levelImage, 86, 87, 28, 14);
							drawClippedImage(graphics, screenX - 56,
									screenY - 14, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									screenY + 14, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									screenY + 42, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									screenY + 70, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									screenY + 98, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56, screenY
									+ 105, levelImage, 115, 29, 28, 25);
							drawClippedImage(graphics, screenX - 56, screenY
									+ 130, levelImage, 57, 50, 28, 28);

							// Reads the cell five columns to the right, which needs at least five
							// more columns in the map. When that cell is 'c', the entire
							// right-hand block below is left out, including its wall, columns,
							// roof and base.
							if (objectMap[row][col + 5] != 'c') {
								drawClippedImage(graphics, screenX + 98,
										screenY - 56, levelImage, 215, 0, 14,
										84);
								drawClippedImage(graphics, screenX + 84,
										screenY - 56, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										screenY - 42, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										screenY - 30, levelImage, 86, 87,
										28, 14);
								drawClippedImage(graphics, screenX + 84,
										screenY - 14, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										screenY + 14, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										screenY + 42, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										screenY + 70, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										screenY + 98, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										screenY + 105, levelImage, 115, 29, 28,
										25);
								drawClippedImage(graphics, screenX + 84,
										screenY + 130, levelImage, 57, 50, 28,
										28);

								drawClippedImage(graphics, screenX + 112,
										screenY - 56, levelImage, 86, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 140,
										screenY - 56, levelImage, 86, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 168,
										screenY - 56, levelImage, 86, 29, 28,
										28);

								drawClippedImage(graphics, screenX + 84 + 28,
										screenY - 28, levelImage, 210, 0, 84,
										140);

								drawClippedImage(graphics, screenX + 112,
										screenY + 112, levelImage, 86, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 140,
										screenY + 112, levelImage, 86, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 168,
										screenY + 112, levelImage, 86, 29, 28,
										28);

								drawClippedImage(graphics, screenX + 112,
										screenY + 140, levelImage, 86, 29, 28,
										14);
								drawClippedImage(graphics, screenX + 140,
										screenY + 140, levelImage, 86, 29, 28,
										14);
								drawClippedImage(graphics, screenX + 168,
										screenY + 140, levelImage, 86, 29, 28,
										14);

								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, screenY - 56, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, screenY - 42, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, screenY - 14, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, screenY + 14, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics,
										screenX + 84 + 28 + 84, screenY + 14,
										levelImage, 86, 87, 28, 14);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, screenY + 42, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, screenY + 70, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, screenY + 98, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, screenY + 105, levelImage, 115,
										29, 28, 25);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, screenY + 130, levelImage, 57, 50,
										28, 28);
							}
							break;
						}
						break;

					case 'f':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 6,
									screenY - 5, levelImage, 0, 116, 84, 28);
							graphics.setColor(10855143);
							// Strip three tiles wide, so 84 pixels with 28-pixel tiles. It starts
							// at the same x as the image above.
							graphics.fillRect(screenX - 6, screenY + 20,
									tileWidth * 3, 8);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 56, 123, 56, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									lavaStoneImage, 0, 0, 111, 320);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 162, 155, 62, 54);
							break;
						}
						break;

					case 'g':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 28,
									screenY - 13, levelImage, 29, 29, 28, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 2, screenY,
									bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 4, screenY,
									bgImage, 0, 87, 28, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY + 15,
									levelImage, 130, 92, 20, 10);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									lavaStoneImage, 223, 0, 88, 24);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 197, 209, 28, 28);
							drawClippedImage(graphics, screenX + 28,
									screenY - 14, levelImage, 197, 209, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 14,
									levelImage, 0, 79, 56, 28);
							break;
						}
						break;

					case 'h':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 183, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 14,
									levelImage, 183, 43, 28, 14);
							// Reads the next column, so a stage 1 'h' must not sit in the last
							// column. When that column holds 'X', a second copy plus a cap is
							// drawn across it.
							if (objectMap[row][col + 1] == 'X') {
								drawClippedImage(graphics, screenX + 28,
										screenY - 14, levelImage, 183, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 28,
										screenY + 14, levelImage, 183, 43, 28,
										14);
								drawClippedImage(graphics, screenX - 4 + 28,
										screenY - 28, levelImage, 252, 87, 14,
										28);
							}
							break;
						case 2:
							drawClippedImage(graphics, screenX + 24, screenY,
									levelImage, 0, 179, 66, 116);
							drawClippedImage(graphics, screenX + 84, screenY,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX - 20,
									screenY + 28, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 1, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 20,
									screenY + 56, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 20,
									screenY + 84, bgImage, 29, 58, 28, 28);
							// The pillar at screenX is drawn last so it covers the bricks drawn
							// around it just before.
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 67, 179, 30, 135);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY + 33,
									levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 45,
									screenY + 25, levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 15,
									screenY + 19, levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 75,
									screenY + 33, levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX - 20,
									screenY + 28, levelImage, 128, 77, 40, 14);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY - 3,
									lavaStoneImage, 223, 25, 98, 43);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 28,
									screenY + 126, levelImage, 86, 0, 28, 28);
							drawClippedImage(graphics, screenX,
									screenY + 126, levelImage, 86, 0, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									screenY + 14, levelImage, 57, 50, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									screenY + 42, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									screenY + 70, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									screenY + 98, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									screenY + 126, levelImage, 57, 50, 28, 28);
							break;
						}
						break;

					case 'i':
						switch (stage) {
						case 3:
							drawClippedImage(graphics, screenX, screenY - 2,
									levelImage, 137, 152, 119, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 113, 58, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 4,
									screenY + 28, levelImage, 245, 142, 13, 28);
							break;
						}
						break;

					case 'j':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 145, 87, 28, 28);
							drawClippedImage(graphics, screenX + 8, screenY,
									levelImage, 124, 87, 19, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									bgImage, 29, 58, 28, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 142, 58, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY + 14
									+ 28, levelImage, 86, 0, 28, 28);
							drawClippedImage(graphics, screenX + 28, screenY
									+ 14 + 28, levelImage, 86, 0, 28, 28);
							break;
						}
						break;

					case 'k':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									gardenImage, 121, 112, 28, 60);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 3, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 25, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 53, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 81, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX - 3, screenY,
									levelImage, 141, 0, 110, 134);
							drawClippedImage(graphics, screenX - 28, screenY,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX + 100, screenY,
									levelImage, 67, 179, 30, 135);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY - 2,
									levelImage, 0, 152, 136, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 200, 156, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 86, 29, 28, 28);
							break;
						}
						break;

					case 'l':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY - 14,
									pillarsImage, 47, 78, 56, 42);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY - 12,
									bgImage, 87, 29, 28, 28);
							drawClippedImage(graphics, screenX - 28,
									screenY - 12, bgImage, 87, 29, 28, 28);
							drawClippedImage(graphics, screenX - 28,
									screenY + 16, bgImage, 87, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 16,
									bgImage, 87, 29, 28, 28);
							break;
						case 3:
							// Whole image, not a clipped region. Anchor 0 is treated as TOP |
							// LEFT, so the image's top-left corner is at the cell's origin.
							graphics.drawImage(skullImage, screenX, screenY, 0);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY + 6,
									levelImage, 0, 0, 112, 112);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 98,
									levelImage, 115, 29, 28, 14);
							drawClippedImage(graphics, screenX + 28,
									screenY - 98, levelImage, 86, 29, 28, 14);
							drawClippedImage(graphics, screenX + 56,
									screenY - 98, levelImage, 86, 29, 28, 14);
							drawClippedImage(graphics, screenX + 84,
									screenY - 98, levelImage, 86, 29, 28, 14);
							drawClippedImage(graphics, screenX + 112,
									screenY - 98, levelImage, 115, 29, 28, 14);
							break;
						}
						break;

					case 'm':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 116, 87, 28, 14);
							break;
						case 2:
							drawClippedImage(graphics, screenX + 90, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90, screenY
									+ 28, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90, screenY
									+ 56, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90, screenY
									+ 84, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90, screenY
									+ 112, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 83, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 11, screenY,
									levelImage, 0, 179, 66, 116);
							drawClippedImage(graphics, screenX - 3,
									screenY + 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 25, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 53, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 83, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX - 11, screenY,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX + 69, screenY,
									levelImage, 67, 179, 30, 135);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 257, 180, 56, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY + 6,
									levelImage, 113, 98, 112, 57);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 14
									+ 106, levelImage, 0, 193, 140, 112);
							break;
						}
						break;

					case 'n':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 86, 29, 28, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY - 40,
									levelImage, 0, 97, 112, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY - 22,
									levelImage, 0, 221, 240, 34);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 86, 29, 28, 28);
							break;
						}
						break;

					case 'o':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 3, screenY
									- 8, levelImage, 87, 29, 28, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY - 12,
									bgImage, 87, 29, 28, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 0, 0, 112, 112);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 28, screenY
									- 109 + 106, levelImage, 0, 193, 15, 95);
							drawClippedImage(graphics, screenX - 28, screenY
									- 109 + 106 + 90, levelImage, 0, 193, 15,
									12);
							drawClippedImage(graphics, screenX - 13, screenY
									+ 14, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 15, screenY
									+ 14, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 43, screenY
									+ 14, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 71, screenY
									+ 14, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX - 13, screenY
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 15, screenY
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 43, screenY
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 71, screenY
									+ 42, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX - 13, screenY
									+ 70, levelImage, 86, 29, 28, 22);
							drawClippedImage(graphics, screenX + 15, screenY
									+ 70, levelImage, 86, 29, 28, 22);
							drawClippedImage(graphics, screenX + 43, screenY
									+ 70, levelImage, 86, 29, 28, 22);
							drawClippedImage(graphics, screenX + 71, screenY
									+ 70, levelImage, 86, 29, 26, 22);
							drawClippedImage(graphics, screenX + 97, screenY
									- 109 + 106, levelImage, 125, 193, 15, 95);
							drawClippedImage(graphics, screenX + 97, screenY
									- 109 + 106 + 90, levelImage, 125, 193, 15,
									12);
							break;
						}
						break;

					case 'p':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY - 84,
									bgSheet, 0, 0, 84, 42);
							drawClippedImage(graphics, screenX, screenY - 56,
									bgSheet, 0, 52, 84, 28);
							drawClippedImage(graphics, screenX, screenY - 28,
									bgSheet, 0, 52, 84, 28);
							drawClippedImage(graphics, screenX, screenY,
									bgSheet, 0, 52, 84, 28);
							drawClippedImage(graphics, screenX, screenY + 28,
									bgSheet, 0, 52, 84, 28);
							drawClippedImage(graphics, screenX, screenY + 56,
									bgSheet, 0, 80, 84, 60);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									bgImage, 58, 29, 28, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 162, 123, 56, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 113, 156, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 0, 79, 56, 28);
							break;
						}
						break;

					case 'q':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 28,
									screenY - 196, levelImage, 174, 58, 84, 28);
							drawClippedImage(graphics, screenX - 28,
									screenY - 168, levelImage, 174, 58, 84, 28);
							drawClippedImage(graphics, screenX - 28,
									screenY - 140, levelImage, 174, 58, 84, 28);
							drawClippedImage(graphics, screenX - 28,
									screenY - 112, levelImage, 174, 58, 84, 28);
							drawClippedImage(graphics, screenX - 28,
									screenY - 84, levelImage, 174, 58, 84, 28);
							drawClippedImage(graphics, screenX - 28,
									screenY - 56, levelImage, 174, 58, 84, 14);
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 183, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 14,
									levelImage, 183, 43, 28, 14);
							drawClippedImage(graphics, screenX - 40,
									screenY - 135, bgSheet, 84, 0, 104, 117);
							break;
						case 2:
							// blinking sign
							pulseTimer++;
							// pulseTimer runs 1 to 31 and then restarts at 0. The sign is drawn
							// only for values 1 to 9, so it is visible for 9 of every 31 steps.
							// Like the other counters it advances once per 'q' cell drawn in stage
							// 2.
							if (pulseTimer < 10) {
								drawClippedImage(graphics, screenX, screenY
										- 68, levelImage, 0, 154, 112, 14);
							}

							if (pulseTimer > 30) {
								pulseTimer = 0;
							}
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 142, 156, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 197, 209, 28, 28);
							break;
						}
						break;

					case 'r':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 212, 29, 56, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY - 11,
									levelImage, 0, 0, 140, 96);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 171, 0, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 0, 50, 56, 28);
							break;
						}
						break;

					case 's':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									gardenImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, screenY + 28,
									gardenImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, screenY + 56,
									gardenImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, screenY + 56
									+ 28, gardenImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, screenY + 56
									+ 56, gardenImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, screenY + 56
									+ 56 + 28, gardenImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, screenY + 56
									+ 56 + 56, gardenImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, screenY + 56
									+ 56 + 56 + 28, gardenImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX - 56,
									screenY - 56, gardenImage, 0, 0, 168, 84);
							drawClippedImage(graphics, screenX - 56, screenY
									+ 56 + 56 + 56 + 28, gardenImage, 0, 140,
									112, 54);
							drawClippedImage(graphics, screenX - 28, screenY
									+ 56 + 56 + 56, gardenImage, 0, 140, 112, 54);
							drawClippedImage(graphics, screenX - 56, screenY
									+ 56 + 56 + 56 + 28, gardenImage, 0, 140,
									112, 54);
							drawClippedImage(graphics, screenX, screenY + 56
									+ 56 + 28 + 28, gardenImage, 0, 140, 112, 54);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY + 10,
									levelImage, 141, 214, 102, 94);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 200, 29, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX + 28,
									screenY - 14, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56,
									screenY - 14, levelImage, 86, 29, 28, 28);
							break;
						}
						break;

					case 't':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									bgSheet, 121, 199, 140, 168);
							break;
						case 2:
							drawClippedImage(graphics, screenX + 12, screenY,
									levelImage, 141, 135, 96, 20);
							drawClippedImage(graphics, screenX, screenY + 112,
									bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 28,
									screenY + 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 56,
									screenY + 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX - 11,
									screenY, levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX + 87,
									screenY, levelImage, 67, 179, 30, 135);
							break;
						case 4:
							graphics.setColor(0);
							graphics.fillRect(screenX, screenY, 28, 56);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 0, 193, 140, 112);
							break;
						}
						break;

					case 'u':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									gardenImage, 0, 84, 56, 56);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 58, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY - 28,
									levelImage, 58, 29, 28, 28);
							drawClippedImage(graphics, screenX, screenY - 40,
									levelImage, 58, 29, 28, 11);
							drawClippedImage(graphics, screenX + 28, screenY
									- 40, levelImage, 58, 29, 28, 11);
							break;
						case 3:
							drawClippedImage(graphics, screenX, screenY - 1,
									levelImage, 0, 123, 56, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 200, 0, 28, 28);
							break;
						}
						break;

					case 'v':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 0, 0, 28, 28);
							break;
						case 2:
							// Draws the whole chair image with its top-left corner at the cell
							// origin, the same as the 'l' stage 3 branch.
							graphics.drawImage(chairImage, screenX, screenY, 0);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 0, 113, 102, 107);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 28,
									screenY - 109, levelImage, 0, 193, 15, 95);
							drawClippedImage(graphics, screenX + 97,
									screenY - 109, levelImage, 125, 193, 15, 95);
							break;
						}
						break;

					case 'w':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									bgSheet, 113, 170, 112, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 28, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 56, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX, screenY - 2,
									levelImage, 148, 134, 98, 22);
							break;
						case 4:
							drawClippedImage(graphics, screenX - 28, screenY,
									lavaStoneImage, 112, 0, 111, 320);
							break;
						case 5:
							drawClippedImage(graphics, screenX + 60,
									screenY + 14, levelImage, 141, 155, 20, 15);
							drawClippedImage(graphics, screenX + 60,
									screenY + 14 + 15, levelImage, 141, 155,
									20, 28);
							drawClippedImage(graphics, screenX + 60,
									screenY + 14 + 15 + 28, levelImage, 141,
									155, 20, 59);
							drawClippedImage(graphics, screenX, screenY - 14,
									levelImage, 0, 108, 140, 84);
							break;
						}
						break;

					case 'x':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									gardenImage, 0, 84, 56, 56);
							break;
						case 2:
							drawClippedImage(graphics, screenX + 28, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 56, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 11,
									screenY - 2, levelImage, 190, 134, 48, 22);
							break;
						}
						break;

					case 'y':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY - 19
									+ 28, levelImage, 0, 0, 28, 28);
							drawClippedImage(graphics, screenX, screenY + 9
									+ 28, levelImage, 29, 9, 28, 19);
							drawClippedImage(graphics, screenX + 28, screenY
									- 19 + 28, levelImage, 0, 0, 28, 28);
							drawClippedImage(graphics, screenX + 28, screenY
									+ 9 + 28, levelImage, 29, 9, 28, 19);
							break;
						case 2:
							graphics.setColor(5392691);
							graphics.fillRect(screenX, screenY, 90, 130);
							drawClippedImage(graphics, screenX, screenY - 2,
									levelImage, 148, 134, 98, 22);
							drawClippedImage(graphics, screenX + 90, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90,
									screenY + 28, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90,
									screenY + 56, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90,
									screenY + 84, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90, screenY
									+ 112, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 83, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX - 3, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 25, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 53, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 83, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX - 11, screenY,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX + 69, screenY,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX + 40,
									screenY + 85, levelImage, 97, 179, 23, 59);
							animFrame++;
							switch (animFrame) {
							case 1:
							case 2:
							case 3:
								drawClippedImage(graphics, screenX + 43,
										screenY + 75, levelImage, 97, 239, 20,
										16);
								break;
							case 4:
							case 5:
								drawClippedImage(graphics, screenX + 42,
										screenY + 75, levelImage, 97, 255, 19,
										16);
								break;
							case 6:
							case 7:
							case 8:
								drawClippedImage(graphics, screenX + 42,
										screenY + 75, levelImage, 97, 271, 21,
										16);
								break;
							default:
								// start the animation over
								drawClippedImage(graphics, screenX + 42,
										screenY + 75, levelImage, 97, 239, 20,
										16);
								animFrame = 1;
								break;
							}
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 113, 0, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, screenY - 14
									+ 106 + 56 + 6, levelImage, 0, 193, 140,
									112);
							break;
						// Covers stage 3 and any stage value without its own case.
						default:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 298, 185, 27, 37);
							break;
						}
						break;

					case 'z':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX + 28, screenY,
									levelImage, 116, 87, 28, 28);
							break;
						case 2:
							graphics.setColor(5392691);
							graphics.fillRect(screenX, screenY, 90, 130);
							drawClippedImage(graphics, screenX + 8,
									screenY - 2, levelImage, 148, 134, 98, 22);
							drawClippedImage(graphics, screenX - 3,
									screenY + 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 25, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 53, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 83, screenY
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 50,
									screenY + 85, levelImage, 97, 179, 23, 59);
							animFrame++;
							switch (animFrame) {
							case 1:
							case 2:
							case 3:
								drawClippedImage(graphics, screenX + 53,
										screenY + 75, levelImage, 97, 239, 20,
										16);
								break;
							case 4:
							case 5:
								drawClippedImage(graphics, screenX + 52,
										screenY + 75, levelImage, 97, 255, 19,
										16);
								break;
							case 6:
							case 7:
							case 8:
								drawClippedImage(graphics, screenX + 52,
										screenY + 75, levelImage, 97, 271, 21,
										16);
								break;
							default:
								// start the animation over
								drawClippedImage(graphics, screenX + 52,
										screenY + 75, levelImage, 97, 239, 20,
										16);
								animFrame = 1;
								break;
							}

							drawClippedImage(graphics, screenX + 84, screenY,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX - 20,
									screenY + 28, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 1, screenY,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 20,
									screenY + 56, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 20,
									screenY + 84, bgImage, 29, 58, 28, 28);
							// Drawn after the bricks so it sits on top of them, the same layering
							// as the 'h' stage 2 branch.
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 67, 179, 30, 135);
							break;
						case 4:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 142, 0, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 28, screenY
									- 109 + 106 + 50, levelImage, 0, 193, 15, 6);
							drawClippedImage(graphics, screenX - 28, screenY
									- 109 + 106 + 56, levelImage, 0, 193, 15,
									95);
							drawClippedImage(graphics, screenX - 28, screenY
									- 109 + 106 + 90 + 56, levelImage, 0, 193,
									15, 12);
							drawClippedImage(graphics, screenX - 13, screenY
									+ 14 + 50, levelImage, 86, 29, 28, 6);
							drawClippedImage(graphics, screenX + 15, screenY
									+ 14 + 50, levelImage, 86, 29, 28, 6);
							drawClippedImage(graphics, screenX + 43, screenY
									+ 14 + 50, levelImage, 86, 29, 28, 6);
							drawClippedImage(graphics, screenX + 71, screenY
									+ 14 + 50, levelImage, 86, 29, 26, 6);
							drawClippedImage(graphics, screenX - 13, screenY
									+ 14 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 15, screenY
									+ 14 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 43, screenY
									+ 14 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 71, screenY
									+ 14 + 56, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX - 13, screenY
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 15, screenY
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 43, screenY
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 71, screenY
									+ 42 + 56, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX - 13, screenY
									+ 70 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 15, screenY
									+ 70 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 43, screenY
									+ 70 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 71, screenY
									+ 70 + 56, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX + 71, screenY
									+ 70 + 56, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX + 97, screenY
									- 109 + 106 + 50, levelImage, 125, 193, 15,
									6);
							drawClippedImage(graphics, screenX + 97, screenY
									- 109 + 106 + 56, levelImage, 125, 193, 15,
									95);
							drawClippedImage(graphics, screenX + 97, screenY
									- 109 + 106 + 90 + 56, levelImage, 125,
									193, 15, 12);
							break;
						}
						break;

					case '{':
						switch (stage) {
						case 1:
							graphics.setColor(0);
							graphics.fillRect(screenX, screenY, 28, 28);
							drawClippedImage(graphics, screenX, screenY
									- 220, gardenImage, 121, 112, 28, 60);
							drawClippedImage(graphics, screenX, screenY + 60
									- 220, gardenImage, 120, 172, 29, 22);
							// cameraX == 0 is the "not yet set" marker. It is filled from the
							// first '{' cell drawn. The value comes from the cell's screen y
							// (screenY), not its x, so it depends on scrollY at that first frame.
							// Stage 1 subtracts 25 and all other stages subtract 10.
							if (cameraX == 0) {
								// Do once
								cameraX = screenY - 25;
							}
							screenY = screenY + 2 - 130;
							break;
						default:
							// Outside stage 1 a '{' cell draws nothing. It only supplies the
							// one-time cameraX value.
							if (cameraX == 0) {
								// Do once
								cameraX = screenY - 10;
							}
							break;
						}
						break;

					case '}':
						switch (stage) {
						case 2:
							graphics.setColor(165, 98, 0);
							graphics.fillRect(screenX, screenY, 60, 58);
							break;
						}
						break;

					case '~':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, screenY,
									levelImage, 87, 0, 28, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, screenY,
									bgImage, 0, 58, 56, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX + 8, screenY,
									levelImage, 113, 156, 28, 28);
							break;
						}
						break;

					// Characters that only matter to other parts of the game, or to other stages,
					// draw nothing here.
					default:
						break;
					}
				}
			}
			return;
		} catch (Exception e) {
			System.out.println(new StringBuffer().append("Error in DrawobjectTiles : ")
					.append(e.toString()).toString());
			// Any exception while drawing a cell abandons the whole rest of the frame and calls
			// exitGame(true). This includes an index past the map edge from the neighbour lookups
			// below. No single tile is skipped and drawing resumed.
			exitGame(true);
			return;
		}
	}
    
    /*
     * Draws the object tiles of the visible part of the tile map
     *
     */
    private void drawFrontTiles(Graphics graphics, int tileWidth, int tileHeight)
    {
        // Any exception thrown while drawing abandons the rest of the tiles for this frame and
        // falls through to exitGame(true). The return after the loops is the only path that skips
        // that call.
        try
        {
            // Only the rows and columns from startRow/startCol up to, but not including,
            // endRow/endCol are visited. Those bounds must stay inside objectMap, and must also
            // leave room for the neighbour lookups made for '%' tiles.
            for(int row = startRow; row < endRow; row++)
            {
                for(int col = startCol; col < endCol; col++)
                {
                    // Screen x is map x minus the scroll offset. With tileWidth 28, col 10 and
                    // scrollX 200, the tile is drawn at 10 * 28 - 200 = 80. screenY holds the
                    // matching screen y, computed from row, tileHeight and scrollY.
                    screenX = col * tileWidth - scrollX;
                    screenY = row * tileHeight - scrollY;
                    switch(objectMap[row][col])
                    {
                        case 33: // '!'
                        // The tile character alone does not choose the art. Each character is
                        // drawn differently per stage, and a stage with no matching case draws
                        // nothing for that tile.
                        switch(stage)
                        {
                            case 1: // '\001'
                            // The same piece is repeated eight times, each 28 lower than the last,
                            // from screenY down to screenY + 196. The grass fill and the two
                            // pieces after it are drawn above the tile, at screenY - 56 and
                            // screenY - 50.
                            drawClippedImage(graphics, screenX, screenY, gardenImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, screenY + 28, gardenImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, screenY + 56, gardenImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, screenY + 56 + 28, gardenImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, screenY + 56 + 56, gardenImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, screenY + 56 + 56 + 28, gardenImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, screenY + 56 + 56 + 56, gardenImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, screenY + 56 + 56 + 56 + 28, gardenImage, 81, 112, 16, 28);
                            graphics.setColor(21760);
                            graphics.fillRect(screenX - 56, screenY - 56, 112, 6);
                            drawClippedImage(graphics, screenX - 56, screenY - 50, gardenImage, 168, 0, 56, 56);
                            drawClippedImage(graphics, screenX, screenY - 50, gardenImage, 168, 56, 56, 56);
                            break;
                            
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, screenY, levelImage, 141, 156, 28, 28);
                            drawClippedImage(graphics, screenX - 28, screenY, levelImage, 170, 156, 28, 28);
                            drawClippedImage(graphics, screenX - 56, screenY, levelImage, 199, 156, 9, 28);
                            drawClippedImage(graphics, screenX - 64, screenY, levelImage, 209, 156, 28, 28);
                            break;
                            
                            case 3: // '\003'
                            drawClippedImage(graphics, screenX, screenY + 15, levelImage, 0, 152, 136, 56);
                            break;
                            
                            case 5: // '\005'
                            // Nine pieces step down by 28 from screenY - 14, with the last one
                            // taken from a different source position. All are shifted 14 right of
                            // the tile's x. The ':' tile on stage 5 draws the same column.
                            drawClippedImage(graphics, screenX + 14, screenY - 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 42, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 70, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 98, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 126, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 154, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 182, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 210, levelImage, 57, 50, 28, 28);
                            break;
                        }
                        break;
                        
                        case 34: // '"'
                        switch(stage)
                        {
                            case 1: // '\001'
                            default:
                            break;
                            
                            case 4: // '\004'
                            drawClippedImage(graphics, screenX, screenY, levelImage, 0, 16, 84, 28);
                            drawClippedImage(graphics, screenX, screenY + 28, levelImage, 0, 16, 84, 28);
                            drawClippedImage(graphics, screenX, screenY + 56, levelImage, 0, 16, 84, 28);
                            drawClippedImage(graphics, screenX, screenY + 84, levelImage, 0, 16, 84, 28);
                            break;
                            
                            case 3: // '\003'
                            drawClippedImage(graphics, screenX, screenY, levelImage, 135, 56, 28, 28);
                            break;
                            
                            case 5: // '\005'
                            drawClippedImage(graphics, screenX, screenY - 14, levelImage, 57, 50, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 42, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 70, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 98, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 126, levelImage, 57, 50, 28, 28);
                            break;
                            
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, screenY - 15, levelImage, 22, 166, 58, 53);
                            graphics.setColor(198, 98, 0);
                            graphics.fillRect(screenX + 33, screenY + 38, 24, 66);
                            graphics.setColor(66, 33, 0);
                            graphics.fillRect(screenX, screenY + 38, 33, 56);
                            break;
                        }
                        break;
                        
                        
                        case 37: // '%'
                        switch(stage)
                        {
                            case 1: // '\001'
                            drawClippedImage(graphics, screenX, screenY - 14, levelImage, 183, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 14, levelImage, 183, 43, 28, 14);
                            drawClippedImage(graphics, screenX + 28, screenY - 14, levelImage, 183, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 28, screenY + 14, levelImage, 183, 43, 28, 14);
                            drawClippedImage(graphics, screenX, screenY + 28, levelImage, 116, 87, 28, 14);
                            drawClippedImage(graphics, screenX + 28, screenY + 28, levelImage, 116, 87, 28, 14);
                            drawClippedImage(graphics, screenX + 56, screenY - 14, levelImage, 183, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 56, screenY + 14, levelImage, 183, 43, 28, 14);
                            drawClippedImage(graphics, screenX + 56, screenY + 28, levelImage, 116, 87, 28, 14);
                            break;
                            
                            case 5: // '\005'
                            drawClippedImage(graphics, screenX - 42, screenY - 56, levelImage, 0, 115, 140, 84);
                            // Only when the '%' tile five columns to the left is not another '%'
                            // is the left edge strip drawn, so a run of '%' tiles spaced five
                            // columns apart shows one left edge rather than one per tile.
                            if(objectMap[row][col - 5] != '%')
                            {
                                drawClippedImage(graphics, screenX - 56, screenY - 56, levelImage, 215, 0, 14, 84);
                            }
                            drawClippedImage(graphics, screenX - 56, screenY + 28, levelImage, 0, 86, 28, 28);
                            drawClippedImage(graphics, screenX - 56, screenY + 56, levelImage, 0, 86, 28, 28);
                            drawClippedImage(graphics, screenX - 56, screenY + 84, levelImage, 0, 86, 28, 28);
                            drawClippedImage(graphics, screenX - 56, screenY + 112, levelImage, 29, 86, 28, 28);
                            // The right edge strip and the right column of pieces are drawn only
                            // when the '%' tile five columns to the right is not another '%', so
                            // only the last tile of such a run closes it on the right.
                            if(objectMap[row][col + 5] != '%')
                            {
                                drawClippedImage(graphics, screenX + 98, screenY - 56, levelImage, 215, 0, 14, 84);
                                drawClippedImage(graphics, screenX + 84, screenY + 28, levelImage, 0, 86, 28, 28);
                                drawClippedImage(graphics, screenX + 84, screenY + 56, levelImage, 0, 86, 28, 28);
                                drawClippedImage(graphics, screenX + 84, screenY + 84, levelImage, 0, 86, 28, 28);
                                drawClippedImage(graphics, screenX + 84, screenY + 112, levelImage, 29, 86, 28, 28);
                            }
                            break;
                            
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, screenY + 18, levelImage, 215, 123, 14, 54);
                            drawClippedImage(graphics, screenX, screenY + 68, levelImage, 215, 123, 14, 44);
                            break;
                        }
                        break;
                        
                        case 58: // ':'
                        switch(stage)
                        {
                            case 5: // '\005'
                            drawClippedImage(graphics, screenX + 14, screenY - 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 42, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 70, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 98, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 126, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 154, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 182, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, screenY + 210, levelImage, 57, 50, 28, 28);
                            break;
                            
                            case 3: // '\003'
                            // The whole skullImage is drawn unclipped with its anchor argument 0,
                            // the same as Graphics.TOP | Graphics.LEFT, so its top-left corner
                            // sits on the tile position.
                            graphics.drawImage(skullImage, screenX, screenY, 0);
                            break;
                            
                            case 4: // '\004'
                            drawClippedImage(graphics, screenX, screenY - 14, levelImage, 89, 62, 28, 28);
                            drawClippedImage(graphics, screenX, screenY, levelImage, 89, 62, 28, 28);
                            break;
                            
                            case 1: // '\001'
                            graphics.setColor(21760);
                            graphics.fillRect(screenX - 56, screenY - 28, 112, 113);
                            break;
                        }
                        break;
                        
                        case 95: // '_'
                        switch(stage)
                        {
                            case 1: // '\001'
                            drawClippedImage(graphics, screenX, screenY - 8, gardenImage, 56, 84, 112, 28);
                            break;
                            
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX + 3, screenY, levelImage, 55, 200, 25, 20);
                            graphics.setColor(198, 98, 0);
                            graphics.fillRect(screenX + 3, screenY + 20, 24, 112);
                            drawClippedImage(graphics, screenX - 22, screenY + 20 + 83, levelImage, 298, 89 + 1, 25, 27 + 1);
                            break;
                        }
                        break;
                        
                        case 49: // '1'
                        switch(stage)
                        {
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, screenY - 12, bgImage, 0, 58, 28, 28);
                            break;
                            
                            case 1: // '\001'
                            default:
                            break;
                        }
                        break;
                        
                        case 53: // '5'
                        switch(stage)
                        {
                            case 1: // '\001'
                            drawClippedImage(graphics, screenX, screenY - 8, gardenImage, 56, 84, 112, 28);
                            break;
                        }
                        break;
                        
                        case 97: // 'a'
                        switch(stage)
                        {
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, screenY - 12, bgImage, 0, 58, 28, 28);
                            break;
                            
                            case 1: // '\001'
                            break;
                        }
                        break;
                        
                        case 105: // 'i'
                        switch(stage)
                        {
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, screenY - 12, bgImage, 0, 29, 28, 28);
                            break;
                            
                            // On stage 1, 'i' draws the same grass strip and two pieces that '!'
                            // draws above its column, but without the column itself.
                            case 1: // '\001'
                            graphics.setColor(21760);
                            graphics.fillRect(screenX - 56, screenY - 56, 112, 6);
                            drawClippedImage(graphics, screenX - 56, screenY - 50, gardenImage, 168, 0, 56, 56);
                            drawClippedImage(graphics, screenX, screenY - 50, gardenImage, 168, 56, 56, 56);
                            break;
                            
                            case 3: // '\003'
                            default:
                            break;
                        }
                        break;
                        
                        case 124: // '|'
                        switch(stage)
                        {
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, screenY - 9, levelImage, 22, 253, 58, 50);
                            graphics.setColor(66, 33, 0);
                            graphics.fillRect(screenX + 20, screenY - 9 - 10, 13, 19);
                            break;
                            
                            case 5: // '\005'
                            drawClippedImage(graphics, screenX, screenY - 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 42, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 70, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 98, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 126, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 154, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, screenY + 182, levelImage, 57, 50, 28, 28);
                            break;
                            
                            case 1: // '\001'
                            case 3: // '\003'
                            case 4: // '\004'
                            default:
                            break;
                        }
                        break;
                        
                        case 111: // 'o'
                        switch(stage)
                        {
                            case 3: // '\003'
                            drawClippedImage(graphics, screenX + 48, screenY - 17 - 11, levelImage, 64, 77, 64, 45);
                            drawClippedImage(graphics, screenX + 48, screenY + 27 - 11, levelImage, 239, 71, 15, 71);
                            drawClippedImage(graphics, screenX + 34, screenY + 27 + 71 - 13, levelImage, 128, 77, 40, 14);
                            break;
                            
                            case 1: // '\001'
                            case 2: // '\002'
                            case 4: // '\004'
                            default:
                            break;
                        }
                        break;
                    }
                }
            }
            
            return;
        }
        catch(Exception e)
        {
        }
        exitGame(true);
    }
    
    /*
     * Aladdin sword collision detection
     *
     */
    private boolean checkSwordCollision(int index)
    {
        boolean hit = false;
        
        try
        {
            // When direction is 1, the reach runs from posX to posX + width + 30. Otherwise the
            // box starts 30 to the left with the same width, so it covers posX - 30 up to posX +
            // width.
            if(direction == 1)
            {
                if(enemies[index] != null && rectsOverlap(sprites[0].posX, sprites[0].posY, sprites[0].width + 30, sprites[0].height, enemies[index].drawX, enemies[index].drawY, enemies[index].lastWidth, enemies[index].lastHeight))
                {
                    // Enemies 54, 56, 57 and 64 take damage only while their attacking flag is
                    // set. A blow landed outside their attack still counts as a hit but changes
                    // nothing.
                    if(index == 54 || index == 56 || index == 57 || index == 64)
                    {
                        if(enemies[index].attacking)
                        {
                            enemies[index].hurt = true;
                            hitCount++;
                            strikeLanded = true;
                            enemies[index].attackReady = true;
                        }
                    }
                    else
                    if(index != 73 && index != 86 && index != 89 && index != 88)
                    {
                        // Every damaging blow sets strikeLanded and adds one to hitCount, whichever
                        // enemy or item takes it.
                        enemies[index].hurt = true;
                        enemies[index].charging = true;
                        enemies[index].attackReady = true;
                        hitCount++;
                        strikeLanded = true;
                    }
                    hit = true;
                }
                // Only indices below 78 are looked up in appleEnemies, so the same index can be larger
                // for enemies than for appleEnemies. For direction 1 the item reach adds 40 to the width.
                if(index < 78 && appleEnemies[index] != null && rectsOverlap(sprites[0].posX, sprites[0].posY, sprites[0].width + 40, sprites[0].height, appleEnemies[index].lastX, appleEnemies[index].lastY, appleEnemies[index].lastWidth, appleEnemies[index].lastHeight))
                {
                    // Only the listed item indices start their dying sequence, beginning at frame
                    // 0. Any other item that overlaps is reported as hit and left as it is.
                    if(index == 37 || index == 32 || index == 33 || index == 46 || index == 21 || index == 23 || index == 24)
                    {
                        appleEnemies[index].dying = true;
                        appleEnemies[index].dieFrame = 0;
                        strikeLanded = true;
                        hitCount++;
                    }
                    hit = true;
                }
            } 
            else
            {
                if(enemies[index] != null && rectsOverlap(sprites[0].posX - 30, sprites[0].posY, sprites[0].width + 30, sprites[0].height, enemies[index].drawX, enemies[index].drawY, enemies[index].lastWidth, enemies[index].lastHeight))
                {
                    if(index == 54 || index == 56 || index == 57 || index == 64)
                    {
                        if(enemies[index].attacking)
                        {
                            enemies[index].hurt = true;
                            enemies[index].attackReady = true;
                            strikeLanded = true;
                            hitCount++;
                        }
                    }
                    else
                    if(index != 73 && index != 86 && index != 89 && index != 88)
                    {
                        enemies[index].hurt = true;
                        enemies[index].charging = true;
                        enemies[index].attackReady = true;
                        strikeLanded = true;
                        hitCount++;
                    }
                    hit = true;
                }
                if(index < 78 && appleEnemies[index] != null && rectsOverlap(sprites[0].posX - 30, sprites[0].posY, sprites[0].width + 30, sprites[0].height, appleEnemies[index].lastX, appleEnemies[index].lastY, appleEnemies[index].lastWidth, appleEnemies[index].lastHeight))
                {
                    if(index == 37 || index == 32 || index == 33 || index == 46 || index == 21 || index == 23 || index == 24)
                    {
                        appleEnemies[index].dying = true;
                        appleEnemies[index].dieFrame = 0;
                        strikeLanded = true;
                        hitCount++;
                    }
                    hit = true;
                }
            }
        }
        catch(Exception e)
        {
            // The error is printed together with its stack trace. The method then returns whatever
            // hit held when the exception was thrown.
            System.out.println((new StringBuffer()).append("err in aladdinSwordCollision ..").append(e).toString());
            e.printStackTrace();
        }
        return hit;
    }
    
    /*
     * Aladdin crouch sword collision detection
     *
     */
    private boolean checkCrouchSwordCollision(int index)
    {
        boolean hit = false;
        try
        {
            if(direction == 1)
            {
                // Unlike the standing test, enemies[index] is read without a null check. A null
                // entry throws into the catch, and the method returns false.
                if(rectsOverlap(sprites[0].posX, sprites[0].posY + 30, sprites[0].width + 60, 30, enemies[index].posX, enemies[index].posY, enemies[index].width, enemies[index].height))
                {
                    // In the crouching test, 54, 56 and 57 are hurt whether or not they are
                    // attacking. Only 64 needs its attacking flag.
                    if(index == 54 || index == 56 || index == 57 || (index == 64 && enemies[index].attacking))
                    {
                        enemies[index].hurt = true;
                        enemies[index].attackReady = true;
                        strikeLanded = true;
                        hitCount++;
                    }
                    else
                    if(index != 64 && index != 7 && index != 8 && index != 9 && index != 10 && index != 73 && index != 86 && index != 89 && index != 88)
                    {
                        enemies[index].hurt = true;
                        enemies[index].charging = true;
                        enemies[index].attackReady = true;
                        strikeLanded = true;
                        hitCount++;
                    }
                    hit = true;
                }
                // Enemies 7 to 10 are hit only inside a reach of width + 30 instead of width + 60.
                // This test does not set hit, so on its own it leaves the return value false.
                if(rectsOverlap(sprites[0].posX, sprites[0].posY + 30, sprites[0].width + 30, 30, enemies[index].posX, enemies[index].posY, enemies[index].width, enemies[index].height) && (index == 7 || index == 8 || index == 9 || index == 10))
                {
                    enemies[index].hurt = true;
                    enemies[index].attackReady = true;
                    enemies[index].charging = true;
                    strikeLanded = true;
                    hitCount++;
                }
            }
            else
            {
                // Facing the other way, the box starts 60 left of posX and is sprite height + 30
                // tall, not the fixed 30 used when direction is 1.
                if(rectsOverlap(sprites[0].posX - 60, sprites[0].posY + 30, sprites[0].width + 60, sprites[0].height + 30, enemies[index].posX, enemies[index].posY, enemies[index].width, enemies[index].height))
                {
                    if(index == 54 || index == 56 || index == 57 || (index == 64 && enemies[index].attacking))
                    {
                        enemies[index].hurt = true;
                        enemies[index].attackReady = true;
                        strikeLanded = true;
                        hitCount++;
                    }
                    else
                    if(index != 64 && index != 7 && index != 8 && index != 9 && index != 10 && index != 73 && index != 86 && index != 89 && index != 88)
                    {
                        enemies[index].hurt = true;
                        enemies[index].attackReady = true;
                        enemies[index].charging = true;
                        strikeLanded = true;
                        hitCount++;
                    }
                    hit = true;
                }
                // The left-facing reach for enemies 7 to 10 starts 30 left of posX, half the
                // offset used for the other enemies.
                if(rectsOverlap(sprites[0].posX - 30, sprites[0].posY + 30, sprites[0].width + 30, sprites[0].height + 30, enemies[index].posX, enemies[index].posY, enemies[index].width, enemies[index].height) && (index == 7 || index == 8 || index == 9 || index == 10))
                {
                    enemies[index].hurt = true;
                    enemies[index].charging = true;
                    enemies[index].attackReady = true;
                    strikeLanded = true;
                    hitCount++;
                }
            }
        }
        catch(Exception e)
        {
            // Only the message is printed here, with no stack trace. The method returns hit as it
            // stood when the exception was thrown.
            System.out.println((new StringBuffer()).append("err in aladdinCrouchSwordCollision ..").append(e).toString());
        }
        return hit;
    }

	/**
	 * Pickup sweep for the crouching sword strike. The reach box starts 25 pixels below the hero's
	 * top and is 92 by 31, and facing left moves it 45 pixels back. Example: posX 100 gives 100 to
	 * 192 facing right and 55 to 147 facing left.
	 */
	private void checkCrouchSwordCollisions() {
		try {
			// Only tiles from startRow to endRow and startCol to endCol are checked, with the
			// upper bounds excluded.
			for (int i = this.startRow; i < endRow; i++) {
				for (int j = this.startCol; j < endCol; j++) {
					// Tile position on screen. Example: column 3 with 16-pixel tiles and scrollX
					// 20 gives 28.
					tileScreenX = j * tileWidth - scrollX;
					tileScreenY = i * tileHeight - scrollY;
					switch (objectMap[i][j]) {
					case 65: // A
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 7, 7)) {
								// Clearing the tile to '.' makes each pickup count only once.
								objectMap[i][j] = '.';
								coinCount++;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 7, 7)) {
								objectMap[i][j] = '.';
								coinCount++;
							}
						}
						break;
					case 43: // +
					{
						if (direction == 1) {
							// Health

							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 20, 13)) {
								playSound(8);
								objectMap[i][j] = '.';
								// Below 50, health gains 50; otherwise it becomes 100. So 30 goes
								// to 80, 49 to 99 and 70 to 100.
								if (health < 50) {
									health = health + 50;
								} else {
									health = 100;
								}
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 20, 13)) {
								playSound(8);
								objectMap[i][j] = '.';
								if (health < 50) {
									health = health + 50;
								} else {
									health = 100;
								}
								score += 150;
							}
						}
					}
						break;
					case 82: // R

						// Apple Increase//
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 17, 16)) {
								playSound(7);
								objectMap[i][j] = '.';
								// appleCount has no upper limit here.
								appleCount++;
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 17, 16)) {
								playSound(7);
								objectMap[i][j] = '.';
								appleCount++;
								score += 150;
							}
						}
						break;
					case 78: // N
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 22, 20)) {
								playSound(11);
								objectMap[i][j] = '.';
								// lives stops at 9, but the pickup is still taken and scored.
								if (lives < 9) {
									lives++;
								}
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 22, 20)) {
								playSound(11);
								objectMap[i][j] = '.';
								if (lives < 9) {
									lives++;
								}
								score += 150;
							}
						}
						break;
					case 83: // S
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 21, 20))

							{
								playSound(7);
								objectMap[i][j] = '.';
								exitUnlocked = true;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 21, 20))

							{
								playSound(7);
								objectMap[i][j] = '.';
								exitUnlocked = true;
							}
						}
						break;
					case 85: // U
						// Gem//
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 25, 30)) {
								playSound(1);
								objectMap[i][j] = '.';
								score += 250;
								shownGems++;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 25, 30)) {
								playSound(1);
								objectMap[i][j] = '.';
								score += 250;
								shownGems++;
							}
						}
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as a row or column outside objectMap, ends the sweep for this
			// call. Tiles already cleared stay cleared.
			System.out.println("err in aladdinCrouchSwordCollisionWithObject .." + e);
		}

	}
	
	/**
	 * Marks enemy indexNo as dying and attackReady and counts a kill when the 7 by 7 knife box
	 * overlaps its last drawn rectangle. The slot is not null-checked, so a null slot throws, is
	 * caught, and yields false.
	 */
	private boolean checkKnifeHitEnemy(int indexNo, int xPos, int yPos) {
		boolean isCollision = false;
		try {
			if (direction == 1) {
				if ((((xPos >= enemies[indexNo].drawX) && (xPos < enemies[indexNo].drawX + enemies[indexNo].lastWidth))
						|| ((enemies[indexNo].drawX >= xPos) && (enemies[indexNo].drawX <= (xPos + 6))))
						&& (((yPos >= enemies[indexNo].drawY) && (yPos < enemies[indexNo].drawY + enemies[indexNo].lastHeight))
								|| ((enemies[indexNo].drawY >= yPos)
										&& (enemies[indexNo].drawY < (yPos + 7))))) {
					enemies[indexNo].hurt = true;
					enemies[indexNo].attackReady = true;
					isCollision = true;
					hitCount++;
				}
			} else {
				if ((((xPos >= enemies[indexNo].drawX) && (xPos < enemies[indexNo].drawX + enemies[indexNo].lastWidth))
						|| ((enemies[indexNo].drawX >= xPos) && (enemies[indexNo].drawX <= (xPos + 6))))
						&& (((yPos >= enemies[indexNo].drawY) && (yPos < enemies[indexNo].drawY + enemies[indexNo].lastHeight))
								|| ((enemies[indexNo].drawY >= yPos)
										&& (enemies[indexNo].drawY < (yPos + 7))))) {
					enemies[indexNo].hurt = true;
					enemies[indexNo].attackReady = true;
					isCollision = true;
					hitCount++;
				}
			}
		} catch (Exception e) {
			System.out.println("err in aladdinKnifeCollisionWithEnemy...." + e);
		}

		return isCollision;
	}

	/**
	 * Pickup sweep for the hero's body. The reach box is heroSpan wide and as tall as the hero,
	 * placed just ahead of it: from posX + width onward facing right, or from posX - heroSpan up
	 * to posX facing left. Example: posX 50, width 30 and heroSpan 43 give 80 to 123 or 7 to 50.
	 */
	private void checkHeroItemCollisions() {
		try {
			for (int i = this.startRow; i < endRow; i++) {
				for (int j = this.startCol; j < endCol; j++) {
					tileScreenX = j * tileWidth - scrollX;
					tileScreenY = i * tileHeight - scrollY;
					switch (objectMap[i][j]) {
					case 43: // +
					{
						if (direction == 1) {
							// Health

							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 20, 13)) {
								playSound(8);
								objectMap[i][j] = '.';
								if (health < 50) {
									health = health + 50;
								} else {
									health = 100;
								}
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 20, 13)) {
								playSound(8);
								objectMap[i][j] = '.';
								if (health < 50) {
									health = health + 50;
								} else {
									health = 100;
								}
								score += 150;
							}
						}
					}
						break;
					case ')': // )
						if (direction == 1) {
							if (stage == 1) {
								// ')' and ']' tiles are taken only on stage 1 and only while
								// potBroken is true.
								if (potBroken && rectsOverlap(sprites[0].posX + sprites[0].width,
										sprites[0].posY, heroSpan, sprites[0].height, tileScreenX, tileScreenY, 7, 7)) {
									objectMap[i][j] = '.';
									coinCount++;
								}
							}
						} else {
							if (stage == 1) {
								if (potBroken && rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY,
										heroSpan, sprites[0].height, tileScreenX, tileScreenY, 7, 7)) {
									objectMap[i][j] = '.';
									coinCount++;
								}
							}
						}
						break;
					case 65: // A
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 7, 7)) {
								objectMap[i][j] = '.';
								coinCount++;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 7, 7)) {
								objectMap[i][j] = '.';
								coinCount++;
							}
						}
						break;
					case ']': // ]
						// Apple Increase//
						if (direction == 1) {
							if (stage == 1) {
								if (potBroken && rectsOverlap(sprites[0].posX + sprites[0].width,
										sprites[0].posY, heroSpan, sprites[0].height, tileScreenX, tileScreenY, 17, 16)) {
									playSound(7);
									objectMap[i][j] = '.';
									appleCount++;
									score += 150;
								}
							}
						} else {
							if (stage == 1) {
								if (potBroken && rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY,
										heroSpan, sprites[0].height, tileScreenX, tileScreenY, 17, 16)) {
									playSound(7);
									objectMap[i][j] = '.';
									appleCount++;
									score += 150;
								}
							}
						}
						break;
					case 82: // R

						// Apple Increase//
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 17, 16)) {
								playSound(7);
								objectMap[i][j] = '.';
								appleCount++;
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 17, 16)) {
								playSound(7);
								objectMap[i][j] = '.';
								appleCount++;
								score += 150;
							}
						}
						break;
					case 78: // N
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 22, 20)) {
								playSound(11);
								objectMap[i][j] = '.';
								if (lives < 9) {
									lives++;
								}
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 22, 20)) {
								playSound(11);
								objectMap[i][j] = '.';
								if (lives < 9) {
									lives++;
								}
								score += 150;
							}
						}
						break;
					case 83: // S
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 21, 20)) {
								playSound(7);
								objectMap[i][j] = '.';
								exitUnlocked = true;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 21, 20)) {
								playSound(7);
								objectMap[i][j] = '.';
								exitUnlocked = true;

							}
						}
						break;
					case 85: // U
						// Gem//
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 25, 30)) {
								playSound(1);
								objectMap[i][j] = '.';
								score += 250;
								shownGems++;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 25, 30)) {
								playSound(1);
								objectMap[i][j] = '.';
								score += 250;
								shownGems++;
							}
						}
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			System.out.println("err in heroCollisionWordcollision .." + e);
		}
	}
	
	/**
	 * Lands the hero on a mat when the point 5 pixels inside its left edge lies from xPos + 10 to
	 * xPos + 80 and its feet are within 10 pixels below yPos. Example: a mat at xPos 200, yPos 150
	 * accepts hero x from 205 to 275 and feet from 150 to 160.
	 */
	private void checkMatCollision(int xPos, int yPos) {
		try {
			if (sprites[0].posX + 5 >= xPos + 10 && sprites[0].posX + 5 <= xPos + 80
					&& sprites[0].posY + sprites[0].height >= yPos && sprites[0].posY + sprites[0].height <= yPos + 10) {

				// Rotation is forced to 102 unless it is already 100, 101, 102, 15 or 16, so those
				// states survive the landing.
				if (sprites[0].rotation != 102 &&
						sprites[0].rotation != 101 &&
						sprites[0].rotation != 15 && sprites[0].rotation != 100 && sprites[0].rotation != 16) {
					sprites[0].rotation = 102;
				}

				onMat = true;
				onGround = true;
				// setting hero to mat
				sprites[0].posY = yPos - sprites[0].height;
				sprites[0].posX = xPos + 30;
				// Clears every input and action flag and both byte counters, so no jump, crouch or
				// attack carries over onto the mat.
				jumpingUp = false;
				rightKeyHeld = false;
				leftKeyHeld = false;

				ropeJumpRight = false;
				ropeJumpLeft = false;
				onHorizontalRope = false;
				onSlide = false;
				upKeyHeld = false;
				downKeyHeld = false;
				movingDown=false;
				counterB = 0;
				ropeJumpSpeed = 0;
				onVerticalRope = false;
			} else {
				// onMat follows whether the hero is on the mat on each call.
				// onGround stays true once set.
				onMat = false;
			}
		} catch (Exception e) {
			System.out.println("err in checkHeroCollisionWithMat>>" + e);
		}
	}
	
	/**
	 * Tests one thrown apple against enemy slot indexNo and item slot indexNo. Null slots are
	 * skipped, and the result is true if either was hit.
	 */
	private boolean checkAppleHitEnemy(int indexNo, int xPos, int yPos) {
		boolean isCollision = false;
		try {
			if (direction == 1) {
				// The thrown object counts as a box 7 pixels wide (xPos to xPos + 6, inclusive)
				// and 7 high (yPos up to, but not including, yPos + 7). It is matched against the
				// enemy's last drawn rectangle.
				if (enemies[indexNo] != null
						&& ((((xPos >= enemies[indexNo].drawX) && (xPos < enemies[indexNo].drawX
								+ enemies[indexNo].lastWidth))
								|| ((enemies[indexNo].drawX >= xPos) && (enemies[indexNo].drawX <= (xPos + 6))))
								&& (((yPos >= enemies[indexNo].drawY) && (yPos < enemies[indexNo].drawY
										+ enemies[indexNo].lastHeight))
										|| ((enemies[indexNo].drawY >= yPos)
												&& (enemies[indexNo].drawY < (yPos + 7)))))) {

					enemies[indexNo].hurt = true;
					enemies[indexNo].charging = true;
					// Indices 0, 11, 62, 90, 91 and 92 are left without attackReady. Every other
					// hit enemy gets it.
					if (indexNo != 62 && indexNo != 90 && indexNo != 92 && indexNo != 91 && indexNo !=0 && indexNo !=11) {
						enemies[indexNo].attackReady = true;
					}
					// Every hit, whether on an enemy or an item, removes currentObject from thrownApples.
					thrownApples.removeElement(currentObject);
					isCollision = true;
					hitCount++;
				}
				// appleEnemies is read only for indices below 78. The enemy test above and this item test
				// can both hit in one call, which adds two to hitCount.
				if (indexNo < 78)
					if (appleEnemies[indexNo] != null
							&& ((((xPos >= appleEnemies[indexNo].lastX) && (xPos < appleEnemies[indexNo].lastX + appleEnemies[indexNo].lastWidth))
									|| ((appleEnemies[indexNo].lastX >= xPos) && (appleEnemies[indexNo].lastX <= (xPos + 6))))
									&& (((yPos >= appleEnemies[indexNo].lastY) && (yPos < appleEnemies[indexNo].lastY + appleEnemies[indexNo].lastHeight))
											|| ((appleEnemies[indexNo].lastY >= yPos) && (appleEnemies[indexNo].lastY < (yPos + 7)))))) {

						appleEnemies[indexNo].dying = true;
						appleEnemies[indexNo].frozen = true;
						thrownApples.removeElement(currentObject);
						isCollision = true;
						hitCount++;
					}
			} else {
				// Facing left tests the item first and the enemy after. Facing right uses the
				// reverse order, with the same results.
				if (indexNo < 78) {
					if (appleEnemies[indexNo] != null
							&& ((((xPos >= appleEnemies[indexNo].lastX) && (xPos < appleEnemies[indexNo].lastX + appleEnemies[indexNo].lastWidth))
									|| ((appleEnemies[indexNo].lastX >= xPos) && (appleEnemies[indexNo].lastX <= (xPos + 6))))
									&& (((yPos >= appleEnemies[indexNo].lastY) && (yPos < appleEnemies[indexNo].lastY + appleEnemies[indexNo].lastHeight))
											|| ((appleEnemies[indexNo].lastY >= yPos) && (appleEnemies[indexNo].lastY < (yPos + 7)))))) {
						appleEnemies[indexNo].dying = true;
						appleEnemies[indexNo].frozen = true;
						thrownApples.removeElement(currentObject);
						isCollision = true;
						hitCount++;
					}
				}

				if (enemies[indexNo] != null
						&& ((((xPos >= enemies[indexNo].drawX) && (xPos < enemies[indexNo].drawX + enemies[indexNo].lastWidth))
								|| ((enemies[indexNo].drawX >= xPos) && (enemies[indexNo].drawX <= (xPos + 6))))
								&& (((yPos >= enemies[indexNo].drawY) && (yPos < enemies[indexNo].drawY + enemies[indexNo].lastHeight))
										|| ((enemies[indexNo].drawY >= yPos)
												&& (enemies[indexNo].drawY < (yPos + 7)))))) {
					enemies[indexNo].hurt = true;
					enemies[indexNo].charging = true;
					if (indexNo != 62 && indexNo != 90 && indexNo != 92 && indexNo != 91 && indexNo !=0 && indexNo !=11) {
						enemies[indexNo].attackReady = true;
					}
					thrownApples.removeElement(currentObject);
					isCollision = true;
					hitCount++;
				}
			}

		} catch (Exception e) {
			System.out.println("err in aladdinAppleCollisionWithEnemy .." + e);
		}

		return isCollision;
	}

	/**
	 * Tests a 7 by 7 enemy attack box at xPos, yPos against the hero's full rectangle. Each
	 * overlapping call removes one health point, so damage grows with the number of frames in
	 * contact. Health is not floored here.
	 */
	private boolean checkEnemyHitsHero(int xPos, int yPos) {
		boolean isCollision = false;
		try {
			if (direction == 1) {

				if (((((xPos >= sprites[0].posX) && (xPos < sprites[0].posX + sprites[0].width)))
						|| ((sprites[0].posX >= xPos) && (sprites[0].posX <= (xPos + 6))))
						&& ((((yPos >= sprites[0].posY) && (yPos < sprites[0].posY + sprites[0].height)))
								|| ((sprites[0].posY >= yPos) && (sprites[0].posY < (yPos + 7))))) {

					// Any hero state in this list is kept as is. All other states switch to state
					// 3.
					if (sprites[0].rotation != 4 && sprites[0].rotation != 2 && sprites[0].rotation != 45
							&& sprites[0].rotation != 7 && sprites[0].rotation != 105
							&& sprites[0].rotation != 107
							&& sprites[0].rotation != 9
							&& sprites[0].rotation != 11 &&
							sprites[0].rotation != 12 &&
							sprites[0].rotation != 13 &&
							sprites[0].rotation != 14 &&
							sprites[0].rotation != 100 && sprites[0].rotation != 101 && sprites[0].rotation != 15 &&
							sprites[0].rotation != 16) {

						sprites[0].rotation = 3;
					}
					// heroHurt is set here and never cleared by this method.
					heroHurt = true;
					health--;
					isCollision = true;

				}

			} else {

				if ((((xPos >= sprites[0].posX) && (xPos < sprites[0].posX + sprites[0].width))
						|| ((sprites[0].posX >= xPos) && (sprites[0].posX <= (xPos + 6))))
						&& (((yPos >= sprites[0].posY) && (yPos < sprites[0].posY + sprites[0].height))
								|| ((sprites[0].posY >= yPos) && (sprites[0].posY < (yPos + 7))))) {

					if (sprites[0].rotation != 4 && sprites[0].rotation != 2 && sprites[0].rotation != 45 && sprites[0].rotation != 7
							&& sprites[0].rotation != 105 && sprites[0].rotation != 107 && sprites[0].rotation != 9 && sprites[0].rotation != 11
							&& sprites[0].rotation != 12 && sprites[0].rotation != 13 && sprites[0].rotation != 14 && sprites[0].rotation != 100
							&& sprites[0].rotation != 101 && sprites[0].rotation != 15 && sprites[0].rotation != 16) {

						sprites[0].rotation = 3;
					}
					heroHurt = true;
					health--;
					isCollision = true;
				}
			}

		} catch (Exception e) {
			System.out.println("err in enemyKnifeCollisionWithHero .." + e);
		}
		return isCollision;
	}
    
    /**
     * Returns true and takes one health point per call while the hero overlaps a 7x7 box anchored
     * at (enemyX, enemyY). Both direction branches run the same test.
     */
    private boolean knifeCollidesWithHero(final int enemyX, final int enemyY) {
    	boolean safe = false;

    	try {
	      if (direction == 1) {
		// check for direct collision
	    	  if ((((enemyX >= sprites[0].posX) && (enemyX < sprites[0].posX
	    			  + sprites[0].width)) || ((sprites[0].posX >= enemyX)
	    				  && (sprites[0].posX <= enemyX + 6)))
	    				  && (((enemyY >= sprites[0].posY) && (enemyY < sprites[0].posY
	    						  + sprites[0].height))
	    						  || ((sprites[0].posY >= enemyY) && (sprites[0].posY < enemyY + 7)))) {

	    		  // switch to the hit frame unless already in one of these states
	    		  if((sprites[0].rotation != 4)
	    					&&(sprites[0].rotation != 2)
	    					&&(sprites[0].rotation != 45)
	    					&&(sprites[0].rotation != 7)
	    					&&(sprites[0].rotation != 105)
	    					&&(sprites[0].rotation != 107)
	    					&&(sprites[0].rotation != 9)
	    					&&(sprites[0].rotation != 11)
	    					&&(sprites[0].rotation != 12)
	    					&& (sprites[0].rotation != 13)
	    					&& (sprites[0].rotation != 14)
	    	    			&& (sprites[0].rotation != 100)
	    	    			&& (sprites[0].rotation != 101)
	    	    			&& (sprites[0].rotation != 15)
	    	    			&& (sprites[0].rotation != 16)) {
	    			sprites[0].rotation = 3;
	    		}
	    	
	    		  heroHurt = true;
	    		  safe = true;
	    		  
	    		  health--;
	    	}
	      } else {
	    	  if ((((enemyX >= sprites[0].posX) && (enemyX < sprites[0].posX
	    			  + sprites[0].width)) || ((sprites[0].posX >= enemyX)
	    				  && (sprites[0].posX <= enemyX + 6)))
	    				  && (((enemyY >= sprites[0].posY) && (enemyY < sprites[0].posY
	    						  + sprites[0].height))
	    						  || ((sprites[0].posY >= enemyY) && (sprites[0].posY < enemyY + 7)))) {

	    		  if((sprites[0].rotation != 4)
	    					&&(sprites[0].rotation != 2)
	    					&&(sprites[0].rotation != 45)
	    					&&(sprites[0].rotation != 7)
	    					&&(sprites[0].rotation != 105)
	    					&&(sprites[0].rotation != 107)
	    					&&(sprites[0].rotation != 9)
	    					&&(sprites[0].rotation != 11)
	    					&&(sprites[0].rotation != 12)
	    					&& (sprites[0].rotation != 13)
	    					&& (sprites[0].rotation != 14)
	    	    			&& (sprites[0].rotation != 100)
	    	    			&& (sprites[0].rotation != 101)
	    	    			&& (sprites[0].rotation != 15)
	    	    			&& (sprites[0].rotation != 16)) {
	    			sprites[0].rotation = 3;
	    		}
	    							 
	    		  heroHurt = true;
	    		  safe = true;
	    		  health--;
	    	  }
	      }
    	} catch (Exception e) {
    		System.out.println("err in enemyKnifeCollisionWithHero .." + e);
    	}
		
    	return safe;
    }
    private boolean fishBallCollidesWithHero(int fishX, int fishY){
	    boolean safe = false;
	    	try {
		      if (direction == 1) {
			// check for direct collision
		    	  if ((((fishX >= sprites[0].posX) && (fishX < sprites[0].posX
		    			  + sprites[0].width)) || ((sprites[0].posX >= fishX)
		    				  && (sprites[0].posX <= fishX + 6)))
		    				  && (((fishY >= sprites[0].posY) && (fishY < sprites[0].posY
		    						  + sprites[0].height))
		    						  || ((sprites[0].posY >= fishY) && (sprites[0].posY < fishY + 7)))) {

		    		  if((sprites[0].rotation != 4)
		    					&&(sprites[0].rotation != 2)
		    					&&(sprites[0].rotation != 45)
		    					&&(sprites[0].rotation != 7)
		    					&&(sprites[0].rotation != 105)
		    					&&(sprites[0].rotation != 107)
		    					&&(sprites[0].rotation != 9)
		    					&&(sprites[0].rotation != 11)
		    					&&(sprites[0].rotation != 12)
		    					&& (sprites[0].rotation != 13)
		    					&& (sprites[0].rotation != 14)
		    	    			&& (sprites[0].rotation != 100)
		    	    			&& (sprites[0].rotation != 101)
		    	    			&& (sprites[0].rotation != 15)
		    	    			&& (sprites[0].rotation != 16)) {
		    			sprites[0].rotation  = 3;
		    		}
		    	
		    		  heroHurt = true;
		    		  safe = true;
		    		  
		    		  health--;
		    	}
		      } else {
		    	  if ((((fishX >= sprites[0].posX) && (fishX < sprites[0].posX
		    			  + sprites[0].width)) || ((sprites[0].posX >= fishX)
		    				  && (sprites[0].posX <= fishX + 6)))
		    				  && (((fishY >= sprites[0].posY) && (fishY < sprites[0].posY
		    						  + sprites[0].height))
		    						  || ((sprites[0].posY >= fishY) && (sprites[0].posY < fishY + 7)))) {

		    		  if((sprites[0].rotation != 4)
		    					&&(sprites[0].rotation != 2)
		    					&&(sprites[0].rotation != 45)
		    					&&(sprites[0].rotation != 7)
		    					&&(sprites[0].rotation != 105)
		    					&&(sprites[0].rotation != 107)
		    					&&(sprites[0].rotation != 9)
		    					&&(sprites[0].rotation != 11)
		    					&&(sprites[0].rotation != 12)
		    					&& (sprites[0].rotation != 13)
		    					&& (sprites[0].rotation != 14)
		    	    			&& (sprites[0].rotation != 100)
		    	    			&& (sprites[0].rotation != 101)
		    	    			&& (sprites[0].rotation != 15)
		    	    			&& (sprites[0].rotation != 16)) {
		    			sprites[0].rotation = 3;
		    		}
		    							 
		    		  heroHurt = true;
		    		  safe = true;
		    		  health--;
		    	  }
		      }
	    	} catch (Exception e) {
	    		System.out.println("err in enemyFishBallCollisionWithHero .." + e);
	    		
	    	}
    	return safe;
    }
    private boolean fireCollidesWithHero(int fireX, int fireY){

    	boolean safe = false;
    	try {
	      if (direction == 1) {
	    	  // The fire reaches 49 pixels right and 30 down from its origin. The hero's left edge
	    	  // only counts in the range fireX+10 through fireX+49, unless the origin itself lies
	    	  // inside the hero.
	    	  if ((((fireX >= sprites[0].posX) && (fireX < sprites[0].posX
	    			  + sprites[0].width)) || ((sprites[0].posX >= fireX
	    					  + 10) && (sprites[0].posX <= fireX + 49)))
	    					  && (((fireY >= sprites[0].posY) && (fireY < sprites[0].posY
	    							  + sprites[0].height))
	    									  || ((sprites[0].posY >= fireY) && (sprites[0].posY < fireY
	    											  + 30)))) {

	    		  // Unlike the knife and fish-ball checks, frames 100 and 101 are absent here, so
	    		  // fire still switches them to the hit frame.
	    		  if((sprites[0].rotation != 4)
	    					&&(sprites[0].rotation != 2)
	    					&&(sprites[0].rotation != 45)
	    					&&(sprites[0].rotation != 7)
	    					&&(sprites[0].rotation != 105)
	    					&&(sprites[0].rotation != 107)
	    					&&(sprites[0].rotation != 9)
	    					&&(sprites[0].rotation != 11)
	    					&&(sprites[0].rotation != 12)
	    					&& (sprites[0].rotation != 13)
	    					&& (sprites[0].rotation != 14)
	    	    			&& (sprites[0].rotation != 15)
	    	    			&& (sprites[0].rotation != 16)) {
	    			sprites[0].rotation = 3;
	    		}
	    	
	    		  heroHurt = true;
	    			
	    		  safe = true;
	    		  health--;
	    	}
	    	
	      } else {
	    	  if ((((fireX >= sprites[0].posX) && (fireX < sprites[0].posX
	    			  + sprites[0].width)) || ((sprites[0].posX >= fireX
	    					  + 10) && (sprites[0].posX <= fireX + 49)))
	    					  && (((fireY >= sprites[0].posY) && (fireY < sprites[0].posY
	    							  + sprites[0].height))
	    									  || ((sprites[0].posY >= fireY) && (sprites[0].posY < fireY
	    											  + 30)))) {

	    		  if((sprites[0].rotation != 4)
	    					&&(sprites[0].rotation != 2)
	    					&&(sprites[0].rotation != 45)
	    					&&(sprites[0].rotation != 7)
	    					&&(sprites[0].rotation != 105)
	    					&&(sprites[0].rotation != 107)
	    					&&(sprites[0].rotation != 9)
	    					&&(sprites[0].rotation != 11)
	    					&&(sprites[0].rotation != 12)
	    					&&( sprites[0].rotation != 13)
	    					&& (sprites[0].rotation != 14)
	    	    			&& (sprites[0].rotation != 15)
	    	    			&& (sprites[0].rotation != 16)) 
	    		  	{
	    			sprites[0].rotation= 3;
	    		  	}
	    			 
	    		  heroHurt = true;
	    		  health--;
	    		  safe = true;
	    	}
	      }
    	} catch (Exception e) {
    		System.out.println("err in enemyFireCollisionWithHero .." + e);
    	}

    	return safe;
    }
    private void sideCollision(int x, int y, char tile) {
    	
    	// sort out hero coming from left or right
    	try {

	      if (((sprites[0].posX >= x) &&
	    		  (sprites[0].posX < x + tileWidth)) || ((x >= sprites[0].posX) && (x <= sprites[0].posX + sprites[0].width))) {
	    	  if (((sprites[0].posY >= y) &&
	    			  (sprites[0].posY < y + tileHeight)) || ((y >= sprites[0].posY) && (y < sprites[0].posY + sprites[0].height))) {
	    		  switch (tile) {
				
	    		  		  case 'u':
				case 'f':
				case '[':
				case '{':
				case '1':
				case '~':
					// blockedRight stops rightward movement and air steering. The opposite side
					// sets blockedLeft, which movePlayer and playerFalling treat as the block on
					// leftward movement.
					if (sprites[0].posX < x && direction == 1) {
						blockedRight = true;
						
					}
					if (sprites[0].posX > x && direction == -1) {
						blockedLeft = true;
						
					}
					break; 
				default:
					break;
				} // end switch
	    	  }// end vert coord type test
	      }// end horiz coord type collision test
    	} catch (Exception e) {
    		System.out.println("Err in sideCollision :" + e);
    	}
    }
   
    private void fallCollision(int x, int y, char tile) {
    	
    	try {
	    	  // Landing needs the hero's bottom edge exactly on the tile top or one pixel below
	    	  // it. Horizontally, posX must lie from x - tileWidth/2 to x + tileWidth - 5; with
	    	  // tileWidth 16 that is x-8 through x+11.
	    	  if (((sprites[0].posX >= x - tileWidth / 2) && (sprites[0].posX <= x + tileWidth - 5))	&& ((sprites[0].posY + sprites[0].height == y)
	    	    	      	|| (sprites[0].posY + sprites[0].height == y + 1))) {
              
      	  switch (tile) {
	    	  
	    	  		  case '1':
	    		  		  case '5':
				case 'u':
				case '[':
				case 'f':
				case '2':
				case 'G':
				case 'M':
				case '4':
				case '_':
				case 'I':
				case '{':
				case '3':
	    		  		// landed on a solid tile
	    				onGateTile = false;
					fallingThrough = false;
					onGround = true;
	    				
					if (tile=='{') { 
						// the tile is used up once landed on
						objectMap[(y+scrollY) / tileHeight][(x+scrollX) / tileWidth] = '[';
						onGateTile = false;
						fallingThrough = false;
						bumped = true;
						onGround = true;
					  if (stage==1) {	
						  // Only on stage 1 does a used '{' tile spawn a sprite into bullets,
						  // placed 160 pixels above the tile (y + 60 - 220).
						  bullets.addElement(new HeroSprite((x+8),  y + 60 - 220, 5, 5, 0,
							false, (byte) 13, y-20, 4, this));
					  }
					}
	    	  
	    		  break;
				default:
					break;
		}// end switch
	      }
      }catch (Exception e) {
    	  // Any failure here ends the game through exitGame(true).
    	  exitGame(true);
    	  e.printStackTrace();

      }
    }

/////////////////////////////////

    private void movePlayer(int posX, final char SCROLL_TYPE, int posY) { 

	try {
		if (SCROLL_TYPE == 'M') {// map screen scrolling
			setScrollOffset(scrollX + posX, scrollY + posY);
			moveOtherSprites(-posX, -posY);
		} else {// normal game play

			if (lastDirection == 1) {// right

				topStripX++;
				bottomStripX += 2;

				// move the hero itself until he passes the screen limit or
				// the map end, else scroll the screen
				if ((sprites[0].posX < (screenWidth / 2 - 50) && !blockedRight)
						|| (scrollX >= (mapCols * tileWidth
								- (screenWidth + 40)) && !blockedRight)) {

					// use velocity and set hero to right facing
					sprites[0].setVelocity(posX, posY);
					sprites[0].direction = 1;
					blockedLeft = false;
				} else {
					if (!blockedRight) {
						// keep player in place and
						// scroll background layer
						setScrollOffset(scrollX + posX, scrollY);
						moveOtherSprites(-posX, posY);
					}
				}
			} else if ((lastDirection == -1) && (sprites[0].posX > 0)) {// left
				topStripX--;
				bottomStripX -= 2;

				// Moving left, the hero walks himself while posX > 112 or scrollX <= 20; otherwise
				// the world scrolls right.
				if ((sprites[0].posX > 112 && !blockedLeft)
						|| (scrollX <= 20 && !blockedLeft)) {

					// use velocity and set hero to left facing
					sprites[0].setVelocity(-posX, posY);// hero move
					sprites[0].direction = -1;// hero left facing

					blockedRight = false;
				} else {
					if (!blockedLeft) {
						// screen move
						setScrollOffset(scrollX - posX, scrollY);
						moveOtherSprites(posX, posY);
					}
				}
			}
		}
		// Cleared on every move so that it stays true only in frames where fallCollision has just
		// found a landing.
		onGround = false;

		// player picture movement..
		if (SCROLL_TYPE == 'R') {
			if(onHorizontalRope){
				sprites[0].rotation = 9;
			}else if(onVerticalRope) {
				sprites[0].rotation = 7;
			}else {
				sprites[0].rotation = 4;
			}
		}
	} catch (Exception e) {
		exitGame(true);

	}

}

    //////////////////////////////////////////////////////////
    private void playerFalling() {

	try {

		jumpingUp = false;
		if(!onGateTile)
		{
			if((sprites[0].rotation != 2)&&(sprites[0].rotation != 45)){
			sprites[0].rotation  = 44;	
		}
		}
		cursorX = 0;
		movingDown = true;

		// Falling stops once posY reaches 315 unless fallingThrough. The drop is 7 pixels per frame, or
		// 4 after an enemy hit.
		if ((sprites[0].posY < 315 && !onRisingBlock) || fallingThrough) {
			cursorY = 0;
			if(heroHurt){
				sprites[0].posY += 4;	
			}
			else{
			sprites[0].posY += 7;
			}

			// fell off the bottom of the screen
			if (sprites[0].posY > screenHeight) {
				fallingThrough = false;

				gameState = 17;
			
				playSound(5);

				lives--;
				if (lives <= 0) {
					gameState = 12;
				
						playSound(4);
				}
			}
		}

		// move while falling
		if (rightKeyHeld && !blockedRight) {
			// Air steering is clamped: rightward only while posX < 180, leftward only while posX >
			// 55.
			movingRight = true;
			if (sprites[0].posX < 180) {
				sprites[0].posX += 5;
			}// border
		}
		if (leftKeyHeld && !blockedLeft) {
			movingLeft = true;
			lastDirection = -1;
			if (sprites[0].posX > 55) {
				sprites[0].posX -= 5;
			}// border
		}

		setScrollOffset(scrollX, scrollY);
		moveOtherSprites(0, 0);
		
	} catch (Exception e) {
		exitGame(true);

	}

    }
    ///////////////////////////////////////////////
    // background sprite control
    private void moveOtherSprites(int gX, int gY) {// background sprite movement

	try {

		if (enemies != null) {
			// The fixed bounds 94 and 78 require arrays at least that long. A shorter array
			// throws, and the catch ends the game through exitGame(false).
			for (int i = 0; i < 94; i++) {

				if (enemies[i] != null) {
					enemies[i].setPosition(enemies[i].posX + gX,
							enemies[i].posY + gY);// items on the move
				}
			}// next item
		}
		if (appleEnemies != null) {
			for (int i = 0; i < 78; i++) {

				if (appleEnemies[i] != null) {
					appleEnemies[i].setPosition(appleEnemies[i].posX + gX,
							appleEnemies[i].posY + gY);// items on the move
				}
			}
		}// items

		// Stage 6 scrolls the background at full rate; other stages use half rate. Integer
		// division truncates toward zero, so gX 5 gives 2 and gX -5 gives -2.
		if (stage == 6) {
			bgOffsetX += gX;
			bgOffsetY += gY;
			bgWidth += gX;
		} else {
			bgOffsetX += gX / 2;
			bgOffsetY += gY / 2;
			bgWidth += gX / 2;
		}
		// Adds three quarters of the shift (gX 8 adds 6), while bottomStripX below adds five
		// quarters (gX 8 adds 10).
		farStripX = farStripX + gX - gX / 4;

		topStripX += gX;
		bottomStripX = bottomStripX + gX + gX / 4;

		// background sprite movement loops
		for (int i = 0; i < thrownApples.size(); i++) {
			currentObject = (HeroSprite) thrownApples.elementAt(i);
			currentObject.posX += gX;
			currentObject.posY += gY;
		}
		for (int i = 0; i < effects.size(); i++) {
			currentObject = (HeroSprite) effects.elementAt(i);
			currentObject.posX += gX;
			currentObject.posY += gY;
		}

		for (int i = 0; i < hazards.size(); i++) {
			currentObject = (HeroSprite) hazards.elementAt(i);
			currentObject.posX += gX;
			currentObject.posY += gY;
		}

		// While onMat is set, the mats are not shifted, so they keep their screen
		// position as the world scrolls.
		if (!onMat) {
			for (int i = 0; i < mats.size(); i++) {
				currentObject = (HeroSprite) mats.elementAt(i);
				currentObject.posX += gX;
				currentObject.posY += gY;
			}
		}
		for (int i = 0; i < knives.size(); i++) {
			currentObject = (HeroSprite) knives.elementAt(i);
			currentObject.posX += gX;
			currentObject.posY += gY;
		}

		for (int i = 0; i < arrows.size(); i++) {
			currentObject = (HeroSprite) arrows.elementAt(i);
			currentObject.posX += gX;
			currentObject.posY += gY;
		}
		for (int i = 0; i < balls.size(); i++) {
			currentObject = (HeroSprite) balls.elementAt(i);
			currentObject.posX += gX;
			currentObject.posY += gY;
		}
		for (int i = 0; i < bullets.size(); i++) {
			currentObject = (HeroSprite) bullets.elementAt(i);
			currentObject.posX += gX;
			currentObject.posY += gY;
		}
		for (int i = 0; i < onOffWalls.size(); i++) {
			currentObject = (HeroSprite) onOffWalls.elementAt(i);
			currentObject.posX += gX;
			currentObject.posY += gY;
		}

	} catch (Exception e) {
		exitGame(false);

	}

    }
    
	// bounding box overlap test
	private static boolean rectsOverlap(final int x1, final int y1, final int w1, final int h1,
			final int x2, final int y2, final int w2, final int h2) {
			boolean touching = false;

			if (((x2 >= x1) && (x2 < x1 + w1)) || ((x1 >= x2) && (x1 < x2 + w2))) {

					if (((y2 >= y1) && (y2 < y1 + h1))
							|| ((y1 >= y2) && (y1 < y2 + h2))) {
						touching = true;
					}
			}
			return touching;
	}

    /**
     * Dispatches one key press by gameState. Negative codes are the device soft and navigation
     * keys. 48 to 57 are the MIDP keypad digits and 42 is '*', so 50, 56, 52, 54 and 53 act as up,
     * down, left, right and fire alongside them.
     */
    protected final void keyPressed(int keyCode) {
        // Keys arriving before inputReady is set are dropped, not queued.
        if (inputReady) {
            try {
                switch (gameState) {
                    case 0:
                    case 1:
                        //Key handling during loading or splash state
                        break;
                    case 2:
                        // Key handling for main menu selection
                        try {
                            switch(keyCode) {
                            //if selected option is play or  perform action for selected option
                            case -6:
                            case -5:
                            case Canvas.KEY_NUM5:
                               handleMenuOption(); 
                               break;
                            //if user navigates through menu using down key  
                            case -2:
                            case Canvas.KEY_NUM8:
                            //resets keyLocked variable and menuAnimStep variable and increments menuItem using postinc.
                                if(!keyLocked){ //to prevent accidental multiple triggers when a key is pressed or held quickly.
                                    keyLocked = true; 
                                    menuAnimStep = 5; 
                                    menuItem++;  
                                    // Cyclic menus use rows 0 to 7 and non-cyclic menus use rows 1
                                    // to 7. Moving down past 7 wraps to 0 or 1, and moving up past
                                    // the lowest row wraps to 7.
                                    if(levelPaused && menuItem >= 8){
                                        menuItem = 0;
                                    }else if(!levelPaused && menuItem >= 8){
                                        menuItem=1;
                                    }
                                 }
                               break;
                            //if user navigates through menu using up key
                            case -1:
                            case Canvas.KEY_NUM2:
                            //resets keyLocked variable and menuAnimStep variable and decrements menuItem using postdec.
                                if(!keyLocked){
                                    keyLocked = true;
                                    menuAnimStep = 5;
                                    menuItem--;
                                    if(levelPaused && menuItem < 0){
                                        menuItem = 7;
                                    }else if(!levelPaused && menuItem <= 0){
                                        menuItem=7;
                                        }
                                    }
                                break;
                                }
                        }catch(Exception ex){
                            //if exception occurs,exits the game
                            exitGame(false);
                            ex.printStackTrace();
                        }
                        // Runs after every key on the main menu, including keys that only move the
                        // selection.
                        resetTextLayout(); 
                        break;
                    case 3:
                        //key handling where you navigate back from credits screen to Main menu screen
                        switch (keyCode) {
                            case -7:
                                musicEnabled=false;
                                gameState = 2; //goes from credit screen to main menu screen
                                playSound(0);
                                resetTextLayout();
                                break;
                            case -6:
                                musicEnabled=true;
                                gameState = 2; //goes from credit screen to main menu screen
                                playSound(0);
                                resetTextLayout();
                                break;
                            }
                        break;
                    case 4:
                    case 11:
                    case 12:
                    case 14:
                    case 17:
                        if(bonusStage){
                            try {
                                switch(keyCode) {
                                case -7:
                                    switch (gameState){
                                    case 4:
                                        menuAnimStep = 5; 
                                        keyLocked = false;
                                        // Pause is unavailable on stage 6, where this key is
                                        // ignored.
                                        if (stage != 6) {
                                            unloadLevelImages();
                                            loadMenuImages();
                                            gameState = 8; //pause state or yes no screen
                                            playSound(0);
                                            levelPaused = true;
                                            menuItem = 0;
                                        }
                                        break;
                                    case 11:
                                        soundManager.stopSound(10);
                                        System.gc();
                                        // Leaves stage 6 for the stage after the one stored in
                                        // stageBeforeBonus, so stageBeforeBonus 3 loads stage 4. Any other value
                                        // leaves stage and gameState unchanged and the screen
                                        // stays up.
                                        switch(stageBeforeBonus) {
                                        case 1:
                                            stage=2;
                                            gameState = 10;
                                            break;
                                        case 2:
                                            stage=3;
                                            gameState = 10;
                                            break;
                                        case 3:
                                            stage=4;
                                            gameState = 10;
                                            break;
                                        case 4:
                                            stage=5;
                                            gameState = 10;
                                            break;
                                        }
                                        break;
                                    case 17:
                                        soundManager.stopSound(5);
                                        showGameOver();
                                        break;
                                    case 12:
                                        gameKey(keyCode);
                                        break;
                                    }
             
                                    break;
                                case -6:
                                    switch(gameState){
                                    case 17:
                                        soundManager.stopSound(5);
                                        repositionHeroLevel6();
                                        break;
                                    }
                                    break;
                                case -2:
                                case Canvas.KEY_NUM8:	
                                    downKeyHeld = true;
                                    upKeyHeld = false;
                                    break;
                                case -1:			
                                case Canvas.KEY_NUM2:
                                    upKeyHeld = true;
                                    downKeyHeld =false;
                                    break;
                                }
                            }catch(Exception ex){
                                exitGame(false);
                                ex.printStackTrace();
                            }
                            // While bonusStage is set, these states use only this key map; only
                            // game over hands its key on to gameKey.
                            break;
                        }
                        // Outside the bonus stage, rotation 104 on sprite 0 blocks every gameplay
                        // key.
                        if(sprites[0].rotation != 104){
                            gameKey(keyCode); 
                        }
                        break;
                    case 5:
                        //Key handling for the settings screen:
                        //-7 (Back/Cancel): Returns to the main menu (gameState = 2).
                        //-2, -1, 50, 56 (Toggle option): Switches music state (musicEnabled toggle), updates sound accordingly.
                        //Default case: Calls exitGame.
                        try {
                            switch(keyCode) {
                            case -7:
                                gameState = 2; 
                                break;
                            case -2:
                            case -1:
                            case Canvas.KEY_NUM2:
                            case Canvas.KEY_NUM8:
                                //toggles music state, updates sound accordingly.
                                musicEnabled=!musicEnabled;
                                // Track 0 plays only when both the settings flag and the global
                                // soundAvailable are true; otherwise it is stopped.
                                if(musicEnabled && soundAvailable){ 
                                    playSound(0);
                                }else{ 
                                    soundManager.stopSound(0);
                                }
                                break;
                            // Any key other than back or the four up/down codes exits the game
                            // from the settings screen.
                            default:
                                exitGame(false);
                                break;
                             }
                            }catch(Exception ex){
                                exitGame(false);
                                ex.printStackTrace();
                            }
                        break;
                    case 6:
                        if(keyCode ==-7){
                            helpPage = 0;
                            gameState = 2;
                        }
                        // On this screen helpPage stays within 0 to 2, and it is reset to 0 on
                        // the way back to the main menu.
                        if(keyCode==-1||keyCode==Canvas.KEY_NUM2){
                        if(helpPage>0){
                            helpPage--;
                            }
                        }
                        if(keyCode==-2||keyCode==Canvas.KEY_NUM8){
                            if(helpPage<2){
                            helpPage++;
                            }
                        }
                        break;
                    case 7:
                        //If -7 (Back/Cancel), sets gameState = 2 to go to Main Menu.
                        if(keyCode==-7){
                            gameState = 2;
                        }
                        break;
                    case 8:
                        //Key handling for the pause menu
                        try {
                            switch(keyCode) {
                            //selects the highlighted option
                            case -6: 
                            case -5:
                            case Canvas.KEY_NUM5:
                                // The input lock and suspended are cleared before the chosen option
                                // runs.
                                menuAnimStep = 5; 
                                keyLocked = false;
                                suspended = false;
                                handleMenuOption();
                                break;
                            //moves the selection down
                            case -2: 
                            case Canvas.KEY_NUM8:
                                if(!keyLocked){
                                    keyLocked = true; 
                                    menuAnimStep = 5; 
                                    menuItem++; 
                                    if(levelPaused && menuItem >= 8){
                                        menuItem = 0;
                                    }else if(!levelPaused && menuItem >= 8){
                                        menuItem=1;
                                    }
                                 }
                               break;
                            //moves the selection up
                            case -1: 
                            case Canvas.KEY_NUM2:
                                if(!keyLocked){
                                    keyLocked = true;
                                    menuAnimStep = 5;
                                    menuItem--;
                                    if(levelPaused && menuItem < 0){
                                        menuItem = 7;
                                    }else if(!levelPaused && menuItem <= 0){
                                        menuItem=7;
                                    }
                                }
                                break; 
                            }
                        }catch(Exception ex){
                            exitGame(false);
                            ex.printStackTrace();
                        }
                        break;
                    case 13:
                    switch (keyCode) {
                        case -7:
                            gameState = 4;
                            // Every return from the hint screen adds one to hintIndex.
                            hintIndex++;
                            break;
                        }
                        break;
                    case 15:
                        if(keyCode ==-7){ //key handling where you navigate back to Main menu screen
                            gameState = 2; //goes to main menu screen
                        }
                        break;
                    case 16:
                        switch (keyCode){
                        case -7:
                            gameState = 2;
                            resetTextLayout();
                            break;
                        case -6:
                                // On this screen -6 ends the MIDlet instead of going back to the
                                // menu.
                                exitGame(true);
                            break;
                        }
                        break;
                    default:
                        gameKey(keyCode);
                        break;
                }
            } catch (Exception ex) {
                // An exception that reaches this level calls exitGame(true), while the per-screen
                // handlers call exitGame(false).
                exitGame(true);
                ex.printStackTrace();
            }
        }
    }

    	/**
    	 * Handles gameplay keys and the -7 and -6 soft keys on in-level screens. Every movement
    	 * and fire branch reads sprites[0], so that sprite must exist while these states are
    	 * active.
    	 */
    	private void gameKey(int keyPressed) {
        try{
            switch(keyPressed) {
            case -7:
                switch (gameState) {
                    case 4:
                        if (stage != 6) {
                            // Level images are released before the menu images are loaded. Every
                            // exit from a level in this method uses the same order.
                            unloadLevelImages();
                            loadMenuImages();
                            gameState = 8; //pause state or yes no screen
                            playSound(0);
                            levelPaused = true;
                            menuItem = 0;
                        }
                        break;
                    case 11:
                        if(gemCount < 5) {
                            soundManager.stopSound(10);
                            unloadLevelImages();   //unload resources for current level.
                            System.gc();   //Run garbage collector to free memory after unloading images.
                            if (stage != 6) {
                                stage++; 
                            }
                        if(stage < 6) {
                            gameState = 10;    //Set game state to 10 to load the next level.
                            }else {
                            unloadLevelImages();   // unloads resources from current level
                            loadMenuImages();    //loads assets for main menu
                            gameState = 2;    //returns to main menu
                            playSound(0);
                            levelPaused = false;
                            menuItem = 1;
                            }
                        menuAnimStep = 5;    //resets key input delay timer
                        keyLocked = false;    //unlocks menu input.
                        }else {
                            // With five or more gems the level-complete screen goes to stage 6
                            // instead of the next stage. stageBeforeBonus keeps the finished stage (1 to
                            // 4) so the later return can resume at stageBeforeBonus + 1. Finishing stage
                            // 5 or 6 with five gems falls to default and nothing happens.
                            switch (stage) {
                                case 1:
                                    stage = 6;
                                    stageBeforeBonus = 1;    //Store the current level in stageBeforeBonus to return to it later.
                                    gameState = 10;
                                    break;
                                case 2:
                                    stage = 6;
                                    stageBeforeBonus = 2;
                                    gameState = 10;
                                    break;
                                case 3:
                                    stage = 6;
                                    stageBeforeBonus = 3;
                                    gameState = 10;
                                    break;
                                case 4:
                                    stage = 6;
                                    stageBeforeBonus = 4;
                                    gameState = 10;
                                    break;
                                default:
                                    break;
                                }
                            }
                        break;
                    case 12:
                        soundManager.stopSound(4);
                        unloadLevelImages();   //unload resources for current level.
                        System.gc();   //Run garbage collector to free memory after unloading images.
                        loadMenuImages();    //loads assets for main menu
                        gameState = 2;    //returns to main menu
                        playSound(0);
                        levelPaused = false;
                        menuItem = 1;
                        break;
                    case 14:
                        soundManager.stopSound(3);
                        // levelBackgroundImage is dropped only when leaving state 14.
                        levelBackgroundImage = null;
                        unloadLevelImages();   //unload resources for bonus level.
                        System.gc();   //Run garbage collector to free memory after unloading images.
                        loadMenuImages();    //loads assets for main menu
                        gameState = 2;    //returns to main menu
                        playSound(0);
                        levelPaused = false;
                        menuItem = 1;
                        menuAnimStep = 5;    //resets key input delay timer
                        keyLocked = false;    //unlocks menu input.
                        break;
                    case 17:
                        soundManager.stopSound(5);
                        playSound(4);
                        showGameOver();
                        break;
                }
                break;
            case -6:
                switch (gameState) {
                    case 11:
                        if (saveOffered) {
                            // saves next stage, lives, score, coinCount and appleCount into record 1
                            try {
                                openRecordStore();
                                // Record 1 is written as "next stage*lives:score#coinCount!appleCount". For
                                // stage 2, lives 3, score 150, coinCount 100 and appleCount 6 the bytes are
                                // "3*3:150#100!6", so a reader must split on those four separators
                                // in this order.
                                String data = new StringBuffer().append(stage + 1).append("*").append(lives)
                                        .append(":").append(score).append("#").append(coinCount).append("!").append(appleCount)
                                        .toString();
                                byte[] bytes = data.getBytes();
                                try {
                                    // setRecord only replaces an existing record, so record 1 must
                                    // already exist. A failure is printed and swallowed, and
                                    // saveOffered is still cleared below, so the save is not
                                    // retried.
                                    recordStore.setRecord(1, bytes, 0, bytes.length);
                                } catch (Exception ex) {
                                    System.out.println("Error in Save Game1111 " + ex.toString());
                                }
                            } catch (Exception ex) {
                                System.out.println("Error in Save Game " + ex.toString());
                            }
                            saveOffered = false;
                            return;
                        }
                        break;
                    case 17:
                        soundManager.stopSound(5);
                        repositionHero();
                        break;
                }
                break;
            case -5: // Fire key
            case  53: // emulator fire key
                soundManager.stopSound(2);
                // In the listed poses a normal shot sets rotation 101. In throw mode a shot sets
                // 100, but only while appleCount is above 0, so throw mode with no apples fires nothing.
                // ropeJumpLeft or ropeJumpRight blocks both.
                switch(sprites[0].rotation) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 8:
                case 102:
                case 106:
                    if(!ropeJumpLeft && !ropeJumpRight){
                        if(!throwMode){
                            sprites[0].rotation = 101;
                            sprites[0].animTick = 1;
                        }
                    }
                    //fast shooting
                    if(throwMode && appleCount > 0){
                        if(!ropeJumpLeft){
                            if(!ropeJumpRight){
                                sprites[0].rotation = 100;
                                sprites[0].animTick = 1;
                                break;
                            }
                        }
                    }
                    break;
                // From rotation 7 a shot needs canAttackOnVerticalRope, and from 9 it needs canAttackOnHorizontalRope. Throw mode
                // with apples then picks the next rotation, 14 or 12.
                case 7:
                    if(canAttackOnVerticalRope){
                        sprites[0].rotation = 13;
                        sprites[0].animTick = 1;
                        if(throwMode && appleCount > 0){
                            sprites[0].rotation = 14;
                        }
                    }
                    break;
                case 9:
                    if(canAttackOnHorizontalRope){
                        sprites[0].rotation = 11;
                        sprites[0].animTick = 1;
                        if(throwMode && appleCount > 0){
                            sprites[0].rotation = 12;
                        }
                    }
                    break;
                }
                break;
            case -4: // Right Aladdin
            case Canvas.KEY_NUM6: // emulator right key
                if (onHorizontalRope) {
                    ropeRightKeyHeld = true;
                }
                // In the listed poses the right key starts no move. It only turns direction to 1
                // (unless in 105 or 107) and sets the movement flags below.
                if (sprites[0].rotation != 2 && sprites[0].rotation != 7
			&& sprites[0].rotation != 100
			&& sprites[0].rotation != 101
			&& sprites[0].rotation != 15
			&& sprites[0].rotation != 105
			&& sprites[0].rotation != 107) {
                    // Pressing right while facing left releases the left move instead of starting
                    // a new one, and rotation 45 ignores the key.
                    if(direction == -1){
                        turnAround(1);
                        movingRight = true;
			break; 
                    }else if(sprites[0].rotation == 45){
			break;
                    }
                    handleKeyPress(1);
                    break;
		}
                if (direction == -1 && sprites[0].rotation != 105
			&& sprites[0].rotation != 107) {
                    direction = 1;
                }
                movingRight = true;
                movingLeft = false;
                rightKeyHeld = true;
                blockedRight = false;
                break;
            case -3: // Left Aladdin
            case Canvas.KEY_NUM4: // emulator  left key
                if (onHorizontalRope) {
                    ropeLeftKeyHeld = true;
                }
                if (sprites != null){
                    if (sprites[0].rotation != 2 && sprites[0].rotation != 7
                            && sprites[0].rotation != 100
                            && sprites[0].rotation != 101
                            && sprites[0].rotation != 15
                            && sprites[0].rotation != 105
                            && sprites[0].rotation != 107) {
                        // Mirror of the right key: facing right, this releases the right move
                        // first.
                        if(direction == 1){   
                            turnAround(-1);
                            movingLeft = true;
                            break;
                        }else if(sprites[0].rotation == 45){
                            break;
                        }
                        handleKeyPress(-1);
                        break;
                    }
                    if (direction == 1 && sprites[0].rotation != 105
                        && sprites[0].rotation != 107) {
                        direction = -1;
                    }
                    movingRight = false;
                    movingLeft = true;
                    leftKeyHeld = true;
                    // Moving left clears blockedLeft, just as moving right clears blockedRight.
                    blockedLeft = false;
                }
                break;
            case -2: // Down Aladdin
            case Canvas.KEY_NUM8: // emulator down key
                soundManager.stopSound(2);
                if (sprites != null) {
                        switch (sprites[0].rotation) {
                        case 0:
                        case 1:
                        case 8:
                        case 102:
                                onVerticalRope = false;
                                crouchKeyHeld = true;
                                sprites[0].rotation = 15;
                                sprites[0].animTick = 1;
                                if (throwMode && appleCount > 0) {
                                        sprites[0].rotation = 16;
                                        break;
                                }
                                break;
                        case 7:
                                jumpingUp = false;
                                onVerticalRope = true;
                                downKeyHeld = true;
                                movingDown = true;
                                movingUp = false;
                                sprites[0].rotation = 7;
                                sprites[0].animTick = 1;
                                break;
                        // Falls through on purpose. Rotation 9 clears onHorizontalRope and then takes the
                        // 105 path, which moves the sprite 30 units down and sets rotation 44.
                        case 9:
                                onHorizontalRope = false;
                        case 105:
                                onGround = false;
                                sprites[0].posY += 30;
                                sprites[0].rotation = 44;
                                break;
                        }
                }
                break;
            case -1: // Up Aladdin
            case Canvas.KEY_NUM2: // emulator up key
                onRisingBlock = false;
                lastDirection = 0;
                // Once jumpingUp is set below, up does nothing until jumpingUp is cleared, so
                // holding or tapping up cannot restart the move.
                if (sprites != null && !jumpingUp) {
                        switch (sprites[0].rotation) {
                        case 0:
                        case 1:
                        case 3:
                        case 8:
                        case 102:
                                // Starts only when jumpSpeed is 0, and loads it with -11.
                                if (jumpSpeed == 0 && !ropeJumpLeft && !ropeJumpRight) {
                                        jumpSpeed = -11;
                                        jumpingUp = true;
                                        sprites[0].rotation = 2;
                                        sprites[0].animTick = 1;
                                }
                                blockedLeft = false;
                                blockedRight = false;
                                break;
                        // From rotation 4 up switches to rotation 45 with jumpSpeed -10.
                        case 4:
                                sprites[0].rotation = 45;
                                onGround = true;
                                sprites[0].animTick = 1;
                                jumpSpeed = -10;
                                break;
                        case 5:
                                sprites[0].rotation = 0;
                                break;
                        case 7:
                                jumpingUp = false;
                                onVerticalRope = true;
                                upKeyHeld = true;
                                movingDown = false;
                                movingUp = true;
                                sprites[0].rotation = 7;
                                sprites[0].animTick = 1;
                                break;
                        }
                }
                break;
            case Canvas.KEY_STAR: // * (throw mode)
                throwMode = !throwMode;
                break;
            // Keys 1 and 3 mirror each other. Key 1 uses ropeJumpLeft and sets direction -1, and key
            // 3 uses ropeJumpRight and sets direction 1. From rotation 7, 13 or 14 they switch to
            // rotation 2, and from 105 they switch to 107 only when already facing that way.
            case Canvas.KEY_NUM1: // key 1
                if(!ropeJumpLeft){
                    if(sprites[0].rotation == 7 || sprites[0].rotation == 13 || sprites[0].rotation == 14){
                        ropeJumpSpeed = -5;
                        ropeJumpLeft = true;
                        sprites[0].rotation = 2;
                        sprites[0].animTick = 0;
                        upKeyHeld = false;
                        downKeyHeld = false;
                        movingUp = false;
                        direction = -1;
                        break;
                    }else if(sprites[0].rotation == 105 && direction == -1){
                        ropeJumpSpeed = -5;
                        ropeJumpLeft = true;
                        sprites[0].rotation = 107;
                        sprites[0].animTick = 0;
                        movingUp = true;
                        direction = -1;
                        break;
                    }
                }
                // Unless the pose is one of these or onMat is set, the key starts rotation
                // 45 with jumpSpeed -9 and sets onGround.
                if(sprites[0].rotation == 2 || sprites[0].rotation == 44 
                || sprites[0].rotation == 45 
                || sprites[0].rotation == 107 
                || sprites[0].rotation == 105 || onMat){
                    break;
                    }
                sprites[0].rotation = 45;
                onGround = true;
                sprites[0].animTick = 1;
                jumpSpeed = -9;
                direction = -1;
                break;
            case Canvas.KEY_NUM3: // key 3
                if(!ropeJumpRight){
                    if(sprites[0].rotation == 7 || sprites[0].rotation == 13 || sprites[0].rotation == 14){
                        ropeJumpSpeed = -5;
                        ropeJumpRight= true;
                        sprites[0].rotation = 2;
                        sprites[0].animTick = 0;
                        upKeyHeld = false;
                        downKeyHeld = false;
                        movingUp = false;
                        direction = 1;
                        break;
                    }else if(sprites[0].rotation == 105 && direction == 1){
                        ropeJumpSpeed = -5;
                        ropeJumpRight = true;
                        sprites[0].rotation = 107;
                        sprites[0].animTick = 0;
                        movingUp = false;
                        direction = 1;
                        break;
                    }
                }
                if(sprites[0].rotation == 2 || sprites[0].rotation == 44 
                || sprites[0].rotation == 45 
                || sprites[0].rotation == 107 
                || sprites[0].rotation == 105 || onMat){
                    break;
                    }
                sprites[0].rotation = 45;
                onGround = true;
                sprites[0].animTick = 1;
                jumpSpeed = -9;
                direction = 1;
                break;
            }
        }catch (Exception ex) {
        exitGame(false);
        ex.printStackTrace();
        }
}
    
    /**
     * Held-key handling. Repeats are ignored while not inputReady, after suspended, and on the
     * hint screen (13). Exceptions here are only printed and never exit the game.
     */
    public final void keyRepeated(int keyCode) {
        try{
            if (!inputReady || suspended || gameState == 13) {
		return;
            }
            switch (keyCode) {
            case -4: // Right
            case Canvas.KEY_NUM6: // emulator right key
                    if (sprites != null && !bonusStage) {
                            // A held right key only continues a move that already faces right.
                            // Turning around is done by keyPressed, never by a repeat.
                            if (sprites[0].rotation != 2
                                && sprites[0].rotation != 105
                                && sprites[0].rotation != 104
                                && sprites[0].rotation != 107 && direction == 1
                                && sprites[0].rotation != 45
                                && !jumpingUp && !onVerticalRope
                                && sprites[0].rotation != 44
                                && sprites[0].rotation != 102) {
                                    beginMove(1);
                            }
                            // In jumpingUp or rotation 44 the held key only sets rightKeyHeld, and
                            // any other blocked pose ignores it.
                            if(jumpingUp || sprites[0].rotation == 44){
                                rightKeyHeld = true;
                            }else{
                                 break;
                            }
                    }
                    break;
            case -3: // Left
            case Canvas.KEY_NUM4: // emulator  left key
		if (sprites != null && !bonusStage) {
                    if (sprites[0].rotation != 2
                        && sprites[0].rotation != 105
                        && sprites[0].rotation != 104
                        && sprites[0].rotation != 107
                        && sprites[0].rotation != 45 && direction == -1
                        && !jumpingUp && !onVerticalRope
                        && sprites[0].rotation != 44
                        && sprites[0].rotation != 102) {
                            beginMove(-1);
                            break;
			}
                    // Mirror of the right key, except that the held key sets leftKeyHeld.
                    if (jumpingUp || sprites[0].rotation == 44) {
			leftKeyHeld = true;
                    } else {
			break;
                    }
		}
		break;
            case -2: // Down
            case Canvas.KEY_NUM8: // emulator down key
                // In the bonus stage held up and down only set downKeyHeld or upKeyHeld, as single
                // presses do in keyPressed.
                if(bonusStage){
                    downKeyHeld = true;
                    break;
                }
                // While onVerticalRope is set, held down and up choose between these two flag sets. Up
                // also needs both ropeJumpLeft and ropeJumpRight to be clear.
                if(onVerticalRope){
                    downKeyHeld = true;
                    movingUp = false;
                    movingDown = true;
                    break;
                }
                if(crouchKeyHeld){
                    crouchKeyHeld = true;
                }
		break;
            case -1: // Up
            case Canvas.KEY_NUM2: // emulator up key
                if(bonusStage){    
                    upKeyHeld = true;
                    break;
                }
                if(onVerticalRope && !ropeJumpLeft && !ropeJumpRight){
                    upKeyHeld = true;
                    movingUp = true;
                    movingDown = false;
                }
		break;
            }
	} catch (Exception ex) {
            System.out.println("err in keyrepeated>>" + ex);
	}
    }
    
    /**
     * Puts sprite 0 into a moving pose: 9 while onHorizontalRope, 7 while onVerticalRope, otherwise 4. The
     * parameter hides the field, and this.direction receives it. Always returns true.
     */
    private boolean beginMove(int direction){
        if(onHorizontalRope){
            sprites[0].rotation = 9;
        // While onHorizontalRope, ropeRightKeyHeld marks a move to the right and ropeLeftKeyHeld a move to the left.
        // Exactly one of them is set.
        if (direction == 1) {
            ropeRightKeyHeld = true;
            ropeLeftKeyHeld = false;
        } else {
            ropeRightKeyHeld = false;
            ropeLeftKeyHeld = true;
        }
        } else if (onVerticalRope) {
            sprites[0].rotation = 7;
        } else {
            sprites[0].rotation = 4;
        }
        // Clears the same per-side flags that the left and right keys clear in gameKey.
        if (direction == -1) {
            blockedLeft = false;
        } else {
            blockedRight = false;
        }
        this.direction = direction;
        lastDirection = direction;
        runRequested = true;
        return true;
    }

	/**
	 * Cancels pending horizontal movement; the rope-climb flags stay as they are.
	 */
	public final void resetInput() {
		movingLeft = false;
		movingRight = false;
		lastDirection = 0;
		runRequested = false;
	}

	/**
	 * Handle key release events
	 */
	public final void keyReleased(int keyCode) {
		// Any key release clears every held-key and request flag, whichever key was lifted, so
		// releasing one key also cancels any other that is still down.
		upKeyHeld = false;
		downKeyHeld = false;
		ropeRightKeyHeld = false;
		ropeLeftKeyHeld = false;
		crouchKeyHeld = false;
		rightKeyHeld = false;
		leftKeyHeld = false;
		swordStriking = false;
		crouchSwordStriking = false;
		if (runRequested) {
			runRequested = false;
		}
		try {
			switch (gameState) {
			// Only gameState 4 changes the hero's state on release; every other state just gets
			// the flag reset above.
			case 4: {
				switch (keyCode) {
				// Codes -4 and -3 are handled exactly like KEY_NUM6 and KEY_NUM4, so both key sets
				// behave the same.
				case -4:
				case Canvas.KEY_NUM6:
					if (sprites[0].rotation == 4) {
						sprites[0].rotation = 0;
						sprites[0].animTick = 1;
					} else if (sprites[0].rotation == 9) {
						sprites[0].ropeTick = 1;
					} else if (sprites[0].rotation == 7) {
						sprites[0].rotation = 7;
					}
					break;
				case -3:
				case Canvas.KEY_NUM4:
					if (sprites[0].rotation == 4) {
						sprites[0].rotation = 0;
						sprites[0].animTick = 1;
					} else if (sprites[0].rotation == 9) {
						sprites[0].ropeTick = 1;
					}
					break;
				}
			}
			}
		} catch (Exception e) {
			System.out.println("err in key released>>" + e);
		}
	}

	/**
	 * The onHorizontalRope check comes before onVerticalRope, so if both are set the hero gets state 9. State
	 * 102 is never replaced by the walking state 1.
	 */
	private boolean handleKeyPress(int dir) {
		this.direction = dir;
		if (onHorizontalRope == true) {
			sprites[0].rotation = 9;
		} else if (onVerticalRope == true) {
			sprites[0].rotation = 7;
		} else if (sprites[0].rotation != 102) {
			sprites[0].rotation = 1;
			sprites[0].animTick = 1;
		}
		if (dir == -1) {
			blockedLeft = false;
			lastDirection = dir;
		} else {
			blockedRight = false;
			lastDirection = dir;
		}
		return true;
	}

	/**
	 * Sets the direction and starts scrolling toward it
	 */
	private boolean turnAround(int dir) {
		this.direction = dir;
		// Heroes in any of the listed states, or fallingThrough, keep their current state instead of
		// being reset to 0.
		if (!this.fallingThrough && sprites[0].rotation != 45 && sprites[0].rotation != 102 && sprites[0].rotation != 7
				&& sprites[0].rotation != 105 && sprites[0].rotation != 13 && sprites[0].rotation != 14) {
			sprites[0].rotation = 0;
		}
		runRequested = false;
		lastDirection = 0;
		// Right scrolling starts only while scrollX is below mapWidthPx - 110, and left scrolling
		// only while it is above 110. Between these limits and the stop limits in scrollViewport,
		// scrolling can start and then be cancelled on the next frame.
		if ((this.direction == 1) && (!(scrollX >= mapWidthPx - 110))) {
			if (onHorizontalRope == true && ropeRightKeyHeld == true) {
				sprites[0].rotation = 9;
			}
			if ((onVerticalRope == true) && (ropeRightKeyHeld == true)) {
				sprites[0].rotation = 7;
			}
			movingRight = true;
			movingLeft = false;
		} else if (scrollX > 110) {
			if (onHorizontalRope == true && ropeLeftKeyHeld == true) {
				sprites[0].rotation = 9;
			}
			if ((onVerticalRope == true) && (ropeLeftKeyHeld == true)) {
				sprites[0].rotation = 7;
			}
			movingLeft = true;
			movingRight = false;
		}
		return true;
	}

	/**
	 * Each call grows shutterHeight by 10 until it reaches 70. From 0 that takes seven calls, and the
	 * eighth call returns true. The top bar is shutterHeight high and the bottom bar half that, so at
	 * 70 they are 70 and 35 pixels.
	 */
	private boolean drawShutter(Graphics graphics) {
		boolean shutterDone = false;
		try {
			if (this.shutterHeight < 70) {
				this.shutterHeight += 10;
			} else {
				shutterDone = true;
			}
			graphics.setColor(0);
			graphics.fillRect(0, 0, screenWidth, this.shutterHeight);
			graphics.fillRect(0, screenHeight - this.shutterHeight / 2, screenWidth, this.shutterHeight / 2);
			graphics.setColor(10420882);
			graphics.drawLine(0, this.shutterHeight - 2, screenWidth, this.shutterHeight - 2);
			graphics.drawLine(0, screenHeight - this.shutterHeight / 2 + 2, screenWidth,
					screenHeight - this.shutterHeight / 2 + 2);
			graphics.setColor(16450791);
			graphics.drawLine(0, this.shutterHeight - 1, screenWidth, this.shutterHeight - 1);
			graphics.drawLine(0, screenHeight - this.shutterHeight / 2 + 1, screenWidth,
					screenHeight - this.shutterHeight / 2 + 1);
		} catch (Exception e) {
			System.out.println("err in showShutter>>" + e);
		}
		return shutterDone;
	}

	/**
	 * hintIndex is used as the index into helpTexts, so it must stay within that array's bounds.
	 */
	private void showMessage() {
		try {
			drawTextWrapped(helpTexts[this.hintIndex], this.backBuffer, 1, 10, 10);
		} catch (Exception e) {
			System.out.println("err in showMessage>>" + e);
		}
		return;
	}

	// Scrolls the viewport and shifts all world objects accordingly
	private boolean scrollViewport() {
		try {
			// scrollX past mapWidthPx - 392 stops rightward scrolling and below 5 stops leftward;
			// scrollY has similar limits for vertical scrolling.
			if (scrollX > mapWidthPx - 392) {
				movingRight = false;
			} else if (scrollX < 5) {
				movingLeft = false;
			}
			if (scrollY < 5) {
				movingUp = false;
			} else if (scrollY > mapHeightPx - 5) {
				movingDown = false;
			}
			// The horizontal step is at least 5 pixels per frame. Smaller frameCounter values are
			// raised to 5, and this is written back to the field.
			if (frameCounter <= 5) {
				frameCounter = 5;
			}
			if (movingRight == true) {
				// The world moves left only while the hero is right of x = 26. The hero is moved
				// back by the same step, so its position relative to the world stays the same.
				if (sprites[0].posX > 26) {
					scrollX += frameCounter;
					// The background moves a fixed 3 pixels (4 on stage 6) while objects move
					// frameCounter pixels, so the backdrop scrolls slower than the play field.
					topStripX += 3;
					bottomStripX += frameCounter;
					sprites[0].posX -= frameCounter;
					if (stage != 6) {
						bgOffsetX -= 3;
						bgWidth -= 3;
					} else {
						bgOffsetX -= 4;
						bgWidth -= 4;
					}

					for (int i = 0; i < enemies.length; ++i) {
						if (enemies[i] != null) {
							enemies[i].posX -= frameCounter;
						}
					}
					for (int i = 0; i < appleEnemies.length; ++i) {
						if (appleEnemies[i] != null) {
							appleEnemies[i].posX -= frameCounter;
						}
					}
					for (int i = 0; i < thrownApples.size(); i++) {
						currentObject = ((HeroSprite) thrownApples.elementAt(i));
						currentObject.posX -= frameCounter;
					}
					for (int i = 0; i < this.hazards.size(); i++) {
						currentObject = ((HeroSprite) this.hazards.elementAt(i));
						currentObject.posX -= frameCounter;
					}
					// While onMat is true, the mats are not shifted and so drift
					// relative to the world.
					if (this.onMat != true) {
						for (int i = 0; i < this.mats.size(); i++) {
							currentObject = ((HeroSprite) this.mats.elementAt(i));
							currentObject.posX -= frameCounter;
						}
					}

					for (int i = 0; i < this.knives.size(); i++) {
						currentObject = ((HeroSprite) this.knives.elementAt(i));
						currentObject.posX -= frameCounter;
					}
					for (int i = 0; i < this.arrows.size(); i++) {
						currentObject = ((HeroSprite) this.arrows.elementAt(i));
						currentObject.posX -= frameCounter;
					}
					for (int i = 0; i < this.balls.size(); i++) {
						currentObject = ((HeroSprite) this.balls.elementAt(i));
						currentObject.posX -= frameCounter;
					}
					for (int i = 0; i < this.bullets.size(); i++) {
						currentObject = ((HeroSprite) this.bullets.elementAt(i));
						currentObject.posX -= frameCounter;
					}
					for (int i = 0; i < this.onOffWalls.size(); i++) {
						currentObject = ((HeroSprite) this.onOffWalls.elementAt(i));
						currentObject.posX -= frameCounter;
					}
					for (int i = 0; i < this.effects.size(); i++) {
						currentObject = ((HeroSprite) this.effects.elementAt(i));
						currentObject.posX -= frameCounter;
					}
				} else {
					movingRight = false;
				}
			} else if (movingLeft == true) {
				if (sprites[0].posX < screenWidth - 65) {
					topStripX -= 3;
					bottomStripX -= frameCounter;
					scrollX -= 5;
					sprites[0].posX += frameCounter;
					if (stage != 6) {
						bgOffsetX += 3;
						bgWidth += 3;
					} else {
						bgOffsetX += 4;
						bgWidth += 4;
					}
					for (int i = 0; i < enemies.length; ++i) {
						if (enemies[i] != null) {
							enemies[i].posX += frameCounter;
						}
					}
					for (int i = 0; i < appleEnemies.length; ++i) {
						if (appleEnemies[i] != null) {
							appleEnemies[i].posX += frameCounter;
						}
					}
					for (int i = 0; i < thrownApples.size(); i++) {
						currentObject = ((HeroSprite) thrownApples.elementAt(i));
						currentObject.posX += frameCounter;
					}
					for (int i = 0; i < this.hazards.size(); i++) {
						currentObject = ((HeroSprite) this.hazards.elementAt(i));
						currentObject.posX += frameCounter;
					}
					if (this.onMat != true) {
						for (int i = 0; i < this.mats.size(); i++) {
							currentObject = ((HeroSprite) this.mats.elementAt(i));
							currentObject.posX += frameCounter;
						}
					}
					for (int i = 0; i < this.knives.size(); i++) {
						currentObject = ((HeroSprite) this.knives.elementAt(i));
						currentObject.posX += frameCounter;
					}
					for (int i = 0; i < this.arrows.size(); i++) {
						currentObject = ((HeroSprite) this.arrows.elementAt(i));
						currentObject.posX += frameCounter;
					}
					for (int i = 0; i < this.balls.size(); i++) {
						currentObject = ((HeroSprite) this.balls.elementAt(i));
						currentObject.posX += 5;
					}
					for (int i = 0; i < this.bullets.size(); i++) {
						currentObject = ((HeroSprite) this.bullets.elementAt(i));
						currentObject.posX += frameCounter;
					}
					for (int i = 0; i < this.onOffWalls.size(); i++) {
						currentObject = ((HeroSprite) this.onOffWalls.elementAt(i));
						currentObject.posX += frameCounter;
					}
					for (int i = 0; i < this.effects.size(); i++) {
						currentObject = ((HeroSprite) this.effects.elementAt(i));
						currentObject.posX += frameCounter;
					}
				} else {
					movingLeft = false;
				}
			}
			if (movingDown == true) {
				if (sprites[0].posY > screenHeight / 3) {
					// Vertical scrolling stops at ((mapRows - 2) * tileHeight) - screenHeight -
					// 16. For example, mapRows = 20, tileHeight = 24 and screenHeight = 320 give
					// 18*24 - 336 = 96.
					if (scrollY < ((mapRows - 2) * tileHeight) - screenHeight - 16) {

						scrollY += 6;
						sprites[0].posY -= 6;
						if (stage != 6) {
							bgOffsetY -= 3;
						} else {
							bgOffsetY -= 6;
						}
						for (int i = 0; i < enemies.length; ++i) {
							if (enemies[i] != null) {
								enemies[i].posY -= 6;
							}
						}
						for (int i = 0; i < appleEnemies.length; ++i) {
							if (appleEnemies[i] != null) {
								appleEnemies[i].posY -= 6;
							}
						}
						for (int i = 0; i < thrownApples.size(); i++) {
							currentObject = ((HeroSprite) thrownApples.elementAt(i));
							currentObject.posY -= 6;
						}
						for (int i = 0; i < this.hazards.size(); i++) {
							currentObject = ((HeroSprite) this.hazards.elementAt(i));
							currentObject.posY -= 6;
						}
						if (this.onMat != true) {
							for (int i = 0; i < this.mats.size(); i++) {
								currentObject = ((HeroSprite) this.mats.elementAt(i));
								currentObject.posY -= 6;
							}
						}
						for (int i = 0; i < this.knives.size(); i++) {
							currentObject = ((HeroSprite) this.knives.elementAt(i));
							currentObject.posY -= 6;
						}
						for (int i = 0; i < this.arrows.size(); i++) {
							currentObject = ((HeroSprite) this.arrows.elementAt(i));
							currentObject.posY -= 6;
						}
						for (int i = 0; i < this.balls.size(); i++) {
							currentObject = ((HeroSprite) this.balls.elementAt(i));
							currentObject.posY -= 6;
						}
						for (int i = 0; i < this.bullets.size(); i++) {
							currentObject = ((HeroSprite) this.bullets.elementAt(i));
							currentObject.posY -= 6;
						}
						for (int i = 0; i < this.onOffWalls.size(); i++) {
							currentObject = ((HeroSprite) this.onOffWalls.elementAt(i));
							currentObject.posY -= 6;
						}
						for (int i = 0; i < this.effects.size(); i++) {
							currentObject = ((HeroSprite) this.effects.elementAt(i));
							currentObject.posY -= 6;
						}
					} else {
						movingDown = false;
					}
				} else {
					movingDown = false;
				}
			} else if (movingUp == true) {
				if (sprites[0].posY < screenHeight / 2) {
					scrollY -= 5;
					sprites[0].posY += 5;
					if (stage != 6) {
						bgOffsetY += 3;
					} else {
						bgOffsetY += 6;
					}
					for (int i = 0; i < enemies.length; ++i) {
						if (enemies[i] != null) {
							enemies[i].posY += 5;
						}
					}
					for (int i = 0; i < appleEnemies.length; ++i) {
						if (appleEnemies[i] != null) {
							appleEnemies[i].posY += 5;
						}
					}
					for (int i = 0; i < thrownApples.size(); i++) {
						currentObject = ((HeroSprite) thrownApples.elementAt(i));
						currentObject.posY += 5;
					}
					for (int i = 0; i < this.hazards.size(); i++) {
						currentObject = ((HeroSprite) this.hazards.elementAt(i));
						currentObject.posY += 5;
					}
					if (this.onMat != true) {
						for (int i = 0; i < this.mats.size(); i++) {
							currentObject = ((HeroSprite) this.mats.elementAt(i));
							currentObject.posY += 5;
						}
					}
					for (int i = 0; i < this.knives.size(); i++) {
						currentObject = ((HeroSprite) this.knives.elementAt(i));
						currentObject.posY += 5;
					}
					for (int i = 0; i < this.arrows.size(); i++) {
						currentObject = ((HeroSprite) this.arrows.elementAt(i));
						currentObject.posY += 5;
					}
					for (int i = 0; i < this.balls.size(); i++) {
						currentObject = ((HeroSprite) this.balls.elementAt(i));
						currentObject.posY += 5;
					}
					for (int i = 0; i < this.bullets.size(); i++) {
						currentObject = ((HeroSprite) this.bullets.elementAt(i));
						currentObject.posY += 5;
					}
					for (int i = 0; i < this.onOffWalls.size(); i++) {
						currentObject = ((HeroSprite) this.onOffWalls.elementAt(i));
						currentObject.posY += 5;
					}
					for (int i = 0; i < this.effects.size(); i++) {
						currentObject = ((HeroSprite) this.effects.elementAt(i));
						currentObject.posY += 5;
					}
				} else {
					movingUp = false;
				}
			}
		} catch (Exception e) {
			// Any exception while shifting objects ends the game through exitGame(true) rather
			// than skipping the frame.
			exitGame(true);
			e.printStackTrace();
		}
		return true;
	}

	private void handleMenuOption() {
		try {
			switch (menuItem) {
			case 0: {
				soundManager.stopSound(0);
				SoundManager.playDurationMs = 0;
				if (sprites[0].rotation == 4) {
					sprites[0].rotation = 0;
					sprites[0].animTick = 1;
				}
				runRequested = false;
				lastDirection = 0;
				unloadMenuImages();
				loadStep = 1;
				resetLevel();

				gameState = 10;
			}
				break;

			case 1: {
				soundManager.stopSound(0);
				SoundManager.playDurationMs = 0;
				gameState = 10;
				inputReady = false;
				loadStep = 0;
				levelPaused = false;
				setNewGameValues();
				resetTextLayout();
			}
				break;

			case 2: {
				SoundManager.playDurationMs = 0;
				resetTextLayout();
				try {
					// The store is closed before the record is parsed, so a parse failure does not
					// leave it open.
					openRecordStore();
					String s = readRecord(1);
					try {
						recordStore.closeRecordStore();
					} catch (Exception e) {
						System.out.println("Err 195" + e.toString());
					}

					// saved record format: stage*lives:score#coinCount!appleCount
					int firstSepIndex = s.indexOf('*');
					int secondSepIndex = s.indexOf(':');
					int thirdSepIndex = s.indexOf('#');
					int fourthSepIndex = s.indexOf('!');
					String s1 = s.substring(0, firstSepIndex);
					String s2 = s.substring(firstSepIndex + 1, secondSepIndex);
					String s3 = s.substring(secondSepIndex + 1, thirdSepIndex);
					String s4 = s.substring(thirdSepIndex + 1, fourthSepIndex);
					String s5 = s.substring(fourthSepIndex + 1);
					int newStage = Integer.parseInt(s1);
					int newLives = Integer.parseInt(s2);
					int newScore = Integer.parseInt(s3);
					int newCoinCount = Integer.parseInt(s4);
					int newApples = Integer.parseInt(s5);
					// Stage 20 is the value in the default record written when the store is empty.
					// Loading that record goes to gameState 15 instead of starting a level.
					if (newStage == 20) {
						gameState = 15;
						// This break leaves the switch, not just the try, so the fields below are
						// not assigned.
						break;
					}
					soundManager.stopSound(0);
					stage = (byte) newStage;
					this.lives = newLives;
					this.score = newScore;
					this.coinCount = newCoinCount;
					// The fifth field of the record is stored in appleCount.
					this.appleCount = newApples;
					unloadMenuImages();
					levelPaused = false;
					gameState = 10;

				} catch (Exception e) {
					System.out.println("Eror in LOAD GAME " + e.toString());
				}
				break;
			}
			case 3: {
				gameState = 5;
				resetTextLayout();
				break;
			}
			case 4: {
				gameState = 6;
				resetTextLayout();
				break;
			}
			case 5: {
				gameState = 7;
				resetTextLayout();
				break;
			}
			case 6: {
				try {
					midlet.platformRequest(midlet.getAppProperty("Portal-URL"));
				} catch (ConnectionNotFoundException cnf) {
					System.out.println("platformRequest err >>" + cnf);
				}
				resetTextLayout();
				break;
			}
			case 7: {
				gameState = 16;
				return;
			}
			}
		} catch (Exception e) {
			exitGame(true);
		}
		return;
	}

	private static boolean drawClippedImage(Graphics graphics, int x, int y, Image image, int srcX, int srcY, int w, int h) {
		boolean drawn = true;
		try {
			// Clipping to the w by h box at (x, y) and drawing the image shifted by (srcX, srcY)
			// shows only that source rectangle. The clip is then reset to the full screen, so any
			// clip the caller had set is lost.
			graphics.setClip(x, y, w, h);
			graphics.drawImage(image, x - srcX, y - srcY, 0);
			graphics.setClip(0, 0, screenWidth, screenHeight);
		} catch (Exception e) {
			drawn = false;
		}
		return drawn;
	}

	/**
	 * Plays the given sound when sound is enabled
	 */
	public final void playSound(int soundIndex) {
		// Sound plays only when both musicEnabled and soundAvailable are true.
		try {
			if (musicEnabled == true && soundAvailable == true) {
				soundManager.playSound(soundIndex);
			}
		} catch (Exception e) {
			System.out.println("err in playsound>>" + e);
		}
	}

	private void openRecordStore() {
		try {
			// Opening with create = true makes the store on first use. Seeding one default record
			// when it is empty gives readRecord a record with id 1 to read.
			recordStore = RecordStore.openRecordStore("Aladdin", true);
			if (recordStore.getNumRecords() == 0) {
				String defaultRecord = "20*0:0#0!0";
				byte[] s2 = defaultRecord.getBytes();
				// The byte length is taken from the string length, which is equal only while the
				// record text is single-byte characters.
				recordStore.addRecord(s2, 0, defaultRecord.length());
			}
		} catch (Exception e) {
			exitGame(false);
		}
	}

	/**
	 * The argument n is not used; record id 1 is always read.
	 */
	private static String readRecord(int n) {
		byte[] recBuffer = new byte[20];
		try {
			recBuffer = recordStore.getRecord(1);
		} catch (Exception e) {
			System.out.println("Err in getHSRecord : " + e.toString());
		}
		// The string is built from the raw bytes of the record, so it has exactly the record's
		// length.
		return new String(recBuffer);
	}

	private void loadFont(String fileName) {
		try {
			// Binary layout: an int count, then for each character a char and a byte width, then
			// an int length followed by that many bytes.
			InputStream stream = fileName.getClass().getResourceAsStream(fileName);
			DataInputStream iStream = new DataInputStream(stream);
			int numChars = iStream.readInt();
			this.charTable = new char[numChars];
			this.fontWidths = new byte[numChars];
			this.fontOffsets = new int[numChars];
			for (int i = 0; i < numChars; ++i) {
				this.charTable[i] = iStream.readChar();
				this.fontWidths[i] = iStream.readByte();
			}
			// the embedded image data is skipped; the glyphs come from /f.png
			int pngSize = iStream.readInt();
			byte[] pngBytes = new byte[pngSize];
			// These bytes are read only to move past them; glyphs are drawn from /f.png.
			iStream.readFully(pngBytes, 0, pngSize);
			try {
				if (this.fontImage == null) {
					this.fontImage = Image.createImage("/f.png");
				}
			} catch (Exception e) {
				System.out.println("Err in loading the FONT image" + e);
			}
			if (this.fontImage != null) {
				this.fontHeight = this.fontImage.getHeight();
				// Each offset is the sum of the widths before it, so widths 5, 3, 6 give offsets
				// 0, 5, 8 into one horizontal glyph strip. If the image fails to load, the offsets
				// stay 0 and fontHeight is not set.
				int mapOffset = 0;
				for (int j = 0; j < numChars; ++j) {
					this.fontOffsets[j] = mapOffset;
					// find the next character in the font structure
					mapOffset += this.fontWidths[j];
				}
			}
			// The stream is closed only on success; an exception while reading skips this close.
			if (stream != null) {
				stream.close();
			}

		} catch (Exception e) {
			System.out.println("Err in initialisation of binary file " + e.toString());
		}
	}

	private void drawText(String text, Graphics graphics, int x, int y) {
		try {
			int textLength = text.length();
			int[] charIndices = new int[textLength];
			for (int i = 0; i < textLength; ++i) {
				charIndices[i] = indexOf(text.charAt(i));
			}
			int displace = 0;
			for (int j = 0; j < charIndices.length; ++j) {
				int currentIndex = charIndices[j];
				// Characters missing from charTable are skipped and add no width. getStringWidth
				// follows the same rule, so measured and drawn widths agree.
				if (currentIndex != -1) {
					drawClippedImage(graphics, x + displace, y, this.fontImage, this.fontOffsets[currentIndex], 0,
							this.fontWidths[currentIndex], this.fontHeight);
					displace += this.fontWidths[currentIndex];
				}
			}
		} catch (Exception e) {
			System.out.println("Err in get_Char_Image " + e.toString());
		}
	}

	private int getStringWidth(String text) {
		int totalWidth = 0;
		try {
			// A null text throws here and is caught, so the result is 0.
			int textLength = text.length();
			for (int i = 0; i < textLength; ++i) {
				int charIdx = indexOf(text.charAt(i));
				if (charIdx != -1) {
					totalWidth += this.fontWidths[charIdx];
				}
			}
		} catch (Exception e) {
			System.out.println("Err in getStringWidth " + e.toString());
		}
		return totalWidth;
	}


	///////////////////////////////////////////////////////////////////////////////////////////
	// retrieve the offset of a char in the char table, return -1 if not found
	///////////////////////////////////////////////////////////////////////////////////////////
	private int indexOf(char c) {
		int i = 0;
		boolean found = false;
		// Returns the first match; an empty table gives -1.
		while (found == false & i < charTable.length) {
			if (charTable[i] == c)
				found = true;
			else
				i++;
		}
		if (found == false)
			i = -1;
		return i;
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// break into tokens, split large strings into smaller ones with max 40 chars
	///////////////////////////////////////////////////////////////////////////////////////////
	private boolean drawTextWrapped(String str, Graphics graphics,
			int textAlignment, int xpos, int ypos) {
		char[] chars = str.toCharArray();
		int lastChPos = 0, iPosTemp = 0;
		// chars read into the current line
		int countChInd = 0, lenRead = 0;
		boolean end = false, spaceFlag = false, tilde = false;
		lineCount = 0;
		int lineY = ypos;
		int startPos = 0;
		char[] line = new char[40];
		char[] seg = new char[40];

		try { // read line by line
			do {
				for (countChInd = 0; countChInd < 40; countChInd++) {
					if (startPos > chars.length - 1) { // end of the string reached
						lenRead = countChInd;
						end = true;
						break;
					}
					// '~' forces a line break
					else if (chars[startPos] == '~') {
						lenRead = countChInd;
						tilde = true;
						break;
					}
					else {
						line[countChInd] = chars[startPos]; // store char at
						// position i
						// remember the last space to break the line there
						if (line[countChInd] == ' ') {
							iPosTemp = countChInd;
							lastChPos = startPos;
							spaceFlag = true;
						}
					}
					// move positions up by 1
					startPos++;
				}

				// line ended at a tilde sign, skip it
				if (tilde == true) {
					for (int i = 0; i < lenRead; i++) {
						seg[i] = line[i];
					}
					// Step past the '~' so it is never drawn and the next line starts after it.
					startPos++;
					tilde = false;
				}
				// in case end of string is reached
				else if (end == true) {
					for (int i = 0; i < lenRead; i++) {
						seg[i] = line[i];
					}
				}
				// break the line at the last space
				else if (spaceFlag == true) {
					for (int i = 0; i < iPosTemp; i++) {
						seg[i] = line[i];
					}
					// Resume just after the space where the line was cut, so the space itself is
					// dropped.
					startPos = lastChPos + 1;
				}
				// in case a token exceding 40 chars has been found
				// buffer line up to 39
				else {
					if (true) {
						int i = 0;
						for (i = 0; i < 39; i++) {
							seg[i] = line[i];
						}
						// A token with no space in 40 chars keeps 39 of them plus a dash. Stepping
						// back one re-reads the 40th char, which the dash replaced, so no char is
						// lost.
						seg[i] = '-'; // draw a dash to show that it continues
						// on next line
						startPos--; // decrement, to start scanning again
					}
				}
				String buffer = new String(seg);

				// Padding with spaces lets trim() strip what is left of a longer previous line;
				// trim also drops leading spaces.
				for (int i = 0; i < seg.length; i++) { // reset the line buffer
					seg[i] = ' ';

				}
				lineCount++;
				String raw = buffer.trim();
				// maxLineCount keeps the highest line count any call has produced, not a pixel
				// width.
				if (lineCount>maxLineCount)
					maxLineCount = lineCount;
				
				// draw the line according to the alignment
				switch (textAlignment) {
				// Every line goes to the same y, so this suits only text that fits on one line.
				case 2: // draw at the given position without advancing
					drawText(raw, graphics, xpos, lineY); 
					break;
				case 1: // left aligned at xpos
					// Lines count from 1, so with maxTextLines at 22 at most 21 lines are drawn,
					// 16 px apart. Further lines are counted but not drawn.
					if (lineCount > 0 && lineCount < maxTextLines) {
						drawText(raw, graphics, xpos, lineY);
						lineY += 16;
					}
					break;
				
				case 0: // centered on screen
					if (lineCount > 0 && lineCount < maxTextLines) {
						drawText(raw, graphics,
								(screenWidth - getStringWidth(raw)) / 2,
								lineY);
						lineY += 16;

					}
					break;
				}
				if (end == true) {
					return false;
				}
				spaceFlag = false;
			} while (true);
		} catch (Exception e) {
			System.out.println("exception in textBreak " + e.toString()); //$NON-NLS-1$
		}
		// Both exits return false, so the result carries no information.
		return false;
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// reset text paging counters
	///////////////////////////////////////////////////////////////////////////////////////////
	private void resetTextLayout() {
		try {
			menuIndex = 0;
			// 22 lets drawTextWrapped draw up to 21 lines.
			maxTextLines = 22;
			lineCount = 0;
			maxLineCount = 0;

		} catch (Exception e) {
			midlet
					.alertError("setNewGAme " + e.toString()); //$NON-NLS-1$
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// shows a screen after all lives are lost
	///////////////////////////////////////////////////////////////////////////////////////////	
	
	private void showGameOver() {
		try {
			// Images are released before the switch to state 12, the game over screen.
			unloadLevelImages();
			gameState = 12;
			playSound(4);
			sprites[0].rotation = 0;
			sprites[0].animTick = 1;
		}

		catch (Exception e) {
			System.out.println("err in changeStateToGameOver>>" + e);
		}
	}

	
	///////////////////////////////////////////////////////////////////////////////////////////
	// level 6, load the level data and place the hero for the bonus stage
	///////////////////////////////////////////////////////////////////////////////////////////
	private void repositionHeroLevel6() {
		try {

			direction = 1;
			sprites[0].rotation = 103;

			sprites[0].animTick = 2;
			bonusStage = true;
			autoScrollX = 18;
			autoScrollY = 0;
			// The bonus stage starts with an empty mats list.
			mats = new Vector();

			sprites[0].setPosition(40, (screenHeight - bottomMargin - 60)
					- (1 * 5));

			loadLevelData("Level " + stage, "/levelData.udi");
			loadObjectData("Level " + stage, "/objectData.udi");
			setGridSize((byte) 28, (byte) 28, mapCols,
					mapRows);
			scrollX = 0;
			scrollY = 0;
			setScrollOffset(0, 0);

			// The position is set directly here, and no 'H' or checkpoint tile is looked up as in
			// repositionHero.
			sprites[0].posX = 65;
			sprites[0].posY = screenHeight - bottomMargin - 150;
			gameState = 4;
		}
		catch (Exception e) {
			System.out.println("err in repositionHeroLevel6 " + e);
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////////////////////////
	// after a level has been finished, or a player is killed
	// reposition the hero by restoring all level data

	private void repositionHero() {
		try {
			resetAllVariables();
			sprites = new Sprite[2];
			enemies = new Enemy[95-1];
			appleEnemies = new AppleEnemy[79-1];
			sprites[0] = new Hero(40, 60, 21, 21 + 39, 1,
					false, screenWidth, screenHeight, this);
			sprites[0].setVelocity(0, 0);
			direction = 1;
			sprites[0].rotation = 0;
			sprites[0].animTick = 1;
			jumpCount = 0;
			lastDirection = 0;
			jumpSpeed = 0;

			sliding = onRisingBlock = fallingThrough = onHorizontalRope = throwing = throwMode = false;
			// A respawn starts with 10 coins, no apples and no gems, whatever was held before.
			coinCount = 10;
			appleCount = 0;
			gemCount = 0;
			potBroken = false;

			int chkPosI = 0, chkPosJ = 0;

			// ////////////////////////////////////////////////////////////////////////
			// remember checkpoint and apple tiles
			// ////////////////////////////////////////////////////////////////////////
			char[][] tempMap = new char[mapRows][mapCols];
			for (int i = 0; i < mapRows; i++) {
				for (int j = 0; j < mapCols; j++) {
					if (tileMap[i][j] == '&' || tileMap[i][j] == 'v'
							|| tileMap[i][j] == '"')
						tempMap[i][j] = tileMap[i][j];
				}
			}

			// ///////////////////////////////////////////////////////////////////////
			// update the new position
			// ///////////////////////////////////////////////////////////////////////

			sprites[0].setPosition(40 , screenHeight - bottomMargin - 60 - (1 * 5));

			loadLevelData("Level " + stage, "/levelData.udi");
			loadObjectData("Level " + stage, "/objectData.udi");
			setGridSize((byte) 28, (byte) 28, mapCols,
					mapRows);
			scrollX = 0;
			scrollY = 0;
			setScrollOffset(0, 0);
			for (int i = 0; i < mapRows; i++) {
				for (int j = 0; j < mapCols; j++) {
					// Restoring both '&' and 'v' keeps used checkpoints used after the hero dies.
					if (tempMap[i][j] == '&' || tempMap[i][j] == 'v') {
						tileMap[i][j] = tempMap[i][j];
						if (tempMap[i][j] == '&') {
							chkPosI = i;
							chkPosJ = j;
						}
					}
					// apples already taken stay removed
					if (tileMap[i][j] == '"' && tempMap[i][j] == '\0') {
						tileMap[i][j] = '.';
					}
				}
			}

			// The second map index runs over mapCols columns and the first over mapRows rows,
			// hence this pairing with tileWidth and tileHeight.
			mapWidthPx = (mapCols * tileWidth);
			mapHeightPx = (mapRows * tileHeight);

			// / without a checkpoint start at the H tile of the tilemap
			if (chkPosI == 0 && chkPosJ == 0) {
				for (int i = 0; i < mapRows; i++) {
					for (int j = 0; j < mapCols; j++) {
						if (tileMap[i][j] == 'H') {

							// The offset puts the tile at the hero's screen x. For a tile in
							// column 10 with 28 px tiles: 280 - 60 = 220.
							int newScrollX = j * tileWidth - scrollX;
							int newScrollY = i * tileHeight - scrollY;
							sprites[0].posX = 60;
							sprites[0].posY = screenHeight - bottomMargin - 60 - 20;
							setScrollOffset(newScrollX - sprites[0].posX, newScrollY
									- sprites[0].posY - 4);
						}
					}
				}
			} else {
				int newScrollX = chkPosJ * tileWidth - scrollX;
				// Uses the row one above the checkpoint tile.
				int newScrollY = (chkPosI - 1) * tileHeight - scrollY;

				sprites[0].posX = 60;
				sprites[0].posY = screenHeight - bottomMargin - 60 - 20;

				// / scroll x and y positions at the point where the chk point has
				// been found

				tileMap[chkPosI][chkPosJ] = '&';
				setScrollOffset(newScrollX - sprites[0].posX, newScrollY
						- sprites[0].posY - 4);

			}

			blockedLeft = false;
			blockedRight = false;
			onGround = false;

			setGridSize((byte) 28, (byte) 28, mapCols,
					mapRows); 
			gameState = 4;
			System.gc();
			health = 100;
		}
		catch (Exception e) {
			System.out.println("err in repositionHero " + e);
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// when a chk point has been reached it becomes void to avoid continous
	///////////////////////////////////////////////////////////////////////////////////////////
	private void removePreviousCheckPoint() {
		try {
			for (int i = 0; i < mapRows; i++) {
				for (int j = 0; j < mapCols; j++) {
					if (tileMap[i][j] == '&') {
						// Marking it 'v' stops the same checkpoint from firing again and keeps it
						// out of the '&' search in repositionHero.
						tileMap[i][j] = 'v';
					}
				}
			}
		} catch (Exception e) {
			System.out.println("err in removePreviousCheckPoint>>" + e);
		}
	}

	protected final int randomInRange(int min, int max) {
		// The unsigned shift makes the value non-negative, so the result lies in [min, max]
		// inclusive; (3, 5) gives 3, 4 or 5. If max equals min - 1 this divides by zero.
		int x = (random.nextInt() >>> 1) % (max - min + 1);
		if (x < 0)
			x = -x;
		return (min + x);
	}

    // Walks the visible tiles of both map layers and applies their effects on the player sprite.
    private int checkCollision() {
        // Any exception in the scan, such as an index past the end of either map when the visible
        // window runs off it, reaches the catch below and ends the game.
        try {
            // Only the visible window is tested: rows from startRow up to but not including
            // endRow, and columns from startCol up to endCol. Tiles outside it have no effect this
            // pass.
            for (int row = this.startRow; row < endRow; ++row) {
                for (int col = this.startCol; col < endCol; ++col) {
                    // Screen position of this tile. For col 5, tileWidth 28 and scrollX 100,
                    // screenX is 5*28-100 = 40. screenY holds the tile's screen y, worked out the
                    // same way from row, tileHeight and scrollY.
                    this.screenX = col * tileWidth - scrollX;
                    this.screenY = row * tileHeight - scrollY;
                    // First layer. Each cell goes through this switch and then, for the same cell,
                    // through the objectMap switch below. One cell can therefore fire effects from
                    // both layers in one pass.
                    switch (tileMap[row][col]) {
                        case '"':
                            // Fires only when the tile is more than 40 px from each side edge and
                            // in the lower half of the screen. The tile is then cleared, so
                            // gameState 13 is set once.
                            if (this.screenX < screenWidth - 40 && this.screenX > 40 && this.screenY > screenHeight / 2 && this.screenY < screenHeight) {
                                this.shutterHeight = 0;
                                gameState = 13;
                                this.tileMap[row][col] = 46;
                            }
                            break;
                        case '#':
                            if (this.direction == 1) {
                                // Facing right (direction 1), the 18x30 test box starts 10 px left
                                // of the tile. Facing the other way, it starts at the tile. The
                                // cell then becomes 38, so this checkpoint fires once.
                                if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX - 10, this.screenY, 18, 30)) {
                                    this.removePreviousCheckPoint();
                                    this.tileMap[row][col] = 38;
                                    this.lampFrame = 1;
                                    this.playSound(9);
                                }
                            } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX, this.screenY, 18, 30)) {
                                this.removePreviousCheckPoint();
                                this.tileMap[row][col] = 38;
                                this.lampFrame = 1;
                                this.playSound(9);
                            }
                            break;
                        case 'M':
                            // fallCollision runs for every visible 'M' tile before the damage
                            // test, whether or not the player overlaps it.
                            this.fallCollision(this.screenX, this.screenY, this.tileMap[row][col]);
                            if (this.direction == 1) {
                                // The player's box is 4 px taller here. Rotation 45 or 2 blocks
                                // damage. Stage 5 skips this 58x40 box but not the smaller box
                                // tested next.
                                if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height + 4, this.screenX, this.screenY, 58, 40) && this.sprites[0].rotation != 45 && this.sprites[0].rotation != 2 && stage != 5) {
                                    // Rotation is forced to 3 unless it is already 100, 101, 1, 15
                                    // or 16. Health and heroHurt change either way.
                                    if (this.sprites[0].rotation != 100 && this.sprites[0].rotation != 101 && this.sprites[0].rotation != 1 && this.sprites[0].rotation != 15 && this.sprites[0].rotation != 16) {
                                        this.sprites[0].rotation = 3;
                                    }
                                    this.heroHurt = true;
                                    // Health drops by one per call for each overlapping 'M' tile,
                                    // so two overlapping tiles cost 2. This method does not clamp
                                    // it.
                                    --this.health;
                                } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height + 4, this.screenX - 20, this.screenY, 40, 19) && this.sprites[0].rotation != 45 && this.sprites[0].rotation != 2) {
                                    if (this.sprites[0].rotation != 100 && this.sprites[0].rotation != 101 && this.sprites[0].rotation != 1 && this.sprites[0].rotation != 15 && this.sprites[0].rotation != 16) {
                                        this.sprites[0].rotation = 3;
                                    }
                                    this.heroHurt = true;
                                    --this.health;
                                }
                            } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width - 35, this.sprites[0].height + 4, this.screenX, this.screenY, 58, 40) && this.sprites[0].rotation != 45 && this.sprites[0].rotation != 2 && stage != 5) {
                                if (this.sprites[0].rotation != 100 && this.sprites[0].rotation != 101 && this.sprites[0].rotation != 1 && this.sprites[0].rotation != 15 && this.sprites[0].rotation != 16) {
                                    this.sprites[0].rotation = 3;
                                }
                                this.heroHurt = true;
                                --this.health;
                            } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width - 35, this.sprites[0].height + 4, this.screenX, this.screenY, 28, 19) && this.sprites[0].rotation != 45 && this.sprites[0].rotation != 2) {
                                if (this.sprites[0].rotation != 100 && this.sprites[0].rotation != 101 && this.sprites[0].rotation != 1 && this.sprites[0].rotation != 15 && this.sprites[0].rotation != 16) {
                                    this.sprites[0].rotation = 3;
                                }
                                this.heroHurt = true;
                                --this.health;
                            }
                            break;
                        case 'd':
                        case 'e':
                        case 'k':
                        case 'l':
                            // The tile box is shifted right by one player width from the tile's
                            // own position.
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX + this.sprites[0].width, this.screenY, 15, 16)) {
                                this.onGround = true;
                            }
                            break;
                        case 'f':
                        case 'g':
                        case 'h':
                        case 'i':
                            this.fallCollision(this.screenX, this.screenY, this.tileMap[row][col]);
                    }
                    // Second layer. It runs after the first-layer switch for the same cell.
                    switch (this.objectMap[row][col]) {
                        case '#':
                        case '$':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                        case 'O':
                        case 'Q':
                            // Gate tiles always collide until onGateTile is set. After that,
                            // they collide only while jumpingUp is false and rotation is not 45.
                            if (!this.onGateTile || this.onGateTile && !this.jumpingUp && this.sprites[0].rotation != 45) {
                                this.handleGateTileCollision(this.screenX, this.screenY, this.objectMap[row][col]);
                            }
                            break;
                        case ')':
                            // Stage 1 only, and only once potBroken is set. The player box is
                            // widened by 7 px to reach the 7x7 item.
                            if (stage == 1 && this.potBroken && this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width + 7, this.sprites[0].height, this.screenX, this.screenY, 7, 7)) {
                                this.objectMap[row][col] = 46;
                                ++this.coinCount;
                            }
                            break;
                        case '*':
                            // This case has its own try/catch. A failure in the exit test is
                            // printed and the scan carries on, instead of reaching the outer catch
                            // that ends the game.
                            try {
                                // Plain overlap test between the player and this exit tile
                                if ((this.sprites[0].posX >= this.screenX && this.sprites[0].posX < this.screenX + this.tileWidth
                                        || this.screenX >= this.sprites[0].posX && this.screenX <= this.sprites[0].posX + this.sprites[0].width)
                                        && (this.sprites[0].posY >= this.screenY && this.sprites[0].posY < this.screenY + this.tileHeight
                                        || this.screenY >= this.sprites[0].posY && this.screenY < this.sprites[0].posY + this.sprites[0].height)) {
                                    // Fires only once exitUnlocked is true, which the 'S' pickup sets.
                                    // The tile is not cleared, so gameState 11 and the sound
                                    // repeat on every pass that still overlaps.
                                    if (!(stage == 5 || stage == 6 || !this.exitUnlocked)) {
                                        gameState = 11;
                                        this.saveOffered = true;
                                        this.playSound(10);
                                    }
                                }
                            } catch (Exception e) {
                                System.out.println("Err in exitTileCollision :" + e);
                            }
                            break;
                        case '+':
                            // The tile is cleared to 46 straight away, so the heal and score apply
                            // once.
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX, this.screenY, 20, 13) && this.objectMap[row][col] == 43) {
                                this.playSound(8);
                                this.objectMap[row][col] = 46;
                                // The heal is +50, capped at 100. Health 30 becomes 80, and health
                                // 70 becomes 100.
                                if (this.health < 50) {
                                    this.health += 50;
                                } else {
                                    this.health = 100;
                                }

                                this.score += 150;
                            }
                            break;
                        case ',':
                        case '~':
                            // The left box (28 px left of the tile, 20 px up) sets blockedRight.
                            // The right box is tried only if that misses, so overlapping both sets
                            // only blockedRight. The player box is 5 px shorter here.
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height - 5, this.screenX - 28, this.screenY - 20, 28, 40)) {
                                this.blockedRight = true;
                            } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height - 5, this.screenX + 18, this.screenY - 20, 28, 40)) {
                                this.blockedLeft = true;
                            }
                            break;
                        case '-':
                            if (this.direction == 1) {
                                if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX, this.screenY, this.tileWidth, this.tileHeight)) {
                                    // Player y is snapped to 2 px above the tile top, or to 13 px
                                    // below it on stage 2.
                                    this.sprites[0].posY = this.screenY - 2;
                                    if (stage == 2) {
                                        this.sprites[0].posY = this.screenY + 13;
                                    }

                                    this.jumpingUp = false;
                                    // ropeTick is set only on the first contact, before onHorizontalRope
                                    // turns true. Later passes in contact leave it alone.
                                    if (!this.onHorizontalRope) {
                                        this.sprites[0].ropeTick = 1;
                                    }

                                    this.onHorizontalRope = true;
                                    this.canAttackOnHorizontalRope = true;
                                    this.onGround = true;
                                    // Rotation 11 and 12 are kept; any other rotation becomes 9.
                                    if (this.sprites[0].rotation != 11 && this.sprites[0].rotation != 12) {
                                        this.sprites[0].rotation = 9;
                                    }
                                }
                            } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX, this.screenY, this.tileWidth, this.tileHeight)) {
                                this.sprites[0].posY = this.screenY - 2;
                                if (stage == 2) {
                                    this.sprites[0].posY = this.screenY + 13;
                                }

                                this.jumpingUp = false;
                                if (!this.onHorizontalRope) {
                                    this.sprites[0].ropeTick = 1;
                                }

                                this.onHorizontalRope = true;
                                this.onGround = true;
                                this.canAttackOnHorizontalRope = true;
                                if (this.sprites[0].rotation != 11 && this.sprites[0].rotation != 12) {
                                    this.sprites[0].rotation = 9;
                                }
                            }
                            break;
                        case '0':
                        case '^':
                            // Reacts only while facing right (direction 1).
                            if (this.direction == 1 && this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX, this.screenY, this.tileWidth, this.tileHeight)) {
                                // Once rotation is 104, y is no longer snapped to the tile top.
                                if (this.sprites[0].rotation != 104) {
                                    this.sprites[0].posY = this.screenY;
                                }

                                this.jumpingUp = false;
                                // Rotation becomes 104 only while onSlide is still false, which
                                // means the first contact here.
                                if (!this.onSlide) {
                                    this.sprites[0].rotation = 104;
                                }

                                this.onSlide = true;
                                this.onGround = true;
                                this.onVerticalRope = false;
                                // autoScrollX and autoScrollY are reloaded to 6 and 3 on every
                                // pass in contact, not counted down here.
                                this.autoScrollX = 6;
                                this.autoScrollY = 3;
                            }
                            break;
                        case '1':
                        case '[':
                        case '{':
                            // Stage 5 drops side blocking for these tiles but keeps fall
                            // collision.
                            if (stage != 5) {
                                this.sideCollision(this.screenX, this.screenY, this.objectMap[row][col]);
                            }
                            this.fallCollision(this.screenX, this.screenY, this.objectMap[row][col]);
                            break;
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case 'G':
                        case 'f':
                        case 'u':
                            this.sideCollision(this.screenX, this.screenY, this.objectMap[row][col]);
                            this.fallCollision(this.screenX, this.screenY, this.objectMap[row][col]);
                            break;
                        case ':':
                            // Only stages 2 and 4 react. Stage 2 uses a 28x38 box against a 5 px
                            // shorter player box. Stage 4 uses a 28x48 box against the full player
                            // box.
                            switch (stage) {
                                case 2:
                                    if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height - 5, this.screenX - 28, this.screenY - 20, 28, 38)) {
                                        this.blockedRight = true;
                                    } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height - 5, this.screenX + 5, this.screenY - 20, 28, 38)) {
                                        this.blockedLeft = true;
                                    }
                                    break;
                                case 3:
                                default:
                                    break;
                                case 4:
                                    if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX - 28, this.screenY - 20, 28, 48)) {
                                        this.blockedRight = true;
                                    } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX + 28, this.screenY - 20, 28, 48)) {
                                        this.blockedLeft = true;
                                    }
                            }
                            break;
                        case 'I':
                            // Fall collision for this tile applies only while crumbling is false.
                            if (!this.crumbling) {
                                this.fallCollision(this.screenX, this.screenY, this.objectMap[row][col]);
                            }
                            break;
                        case '_':
                            // These boxes sit 5 px below the tile top. fallCollision runs
                            // afterwards whichever side, if any, was hit.
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX - 18, this.screenY + 5, 28, 23)) {
                                this.blockedRight = true;
                            } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX + 18, this.screenY + 5, 28, 23)) {
                                this.blockedLeft = true;
                            }

                            this.fallCollision(this.screenX, this.screenY, this.objectMap[row][col]);
                            break;
                        case '"':
                            switch (stage) {
                                case 4:
                                    // Stage 4 uses an 84 px wide box, so it meets the player over
                                    // a wider span than the 28 px box of other stages.
                                    if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX - 28, this.screenY, 84, 112)) {
                                        this.blockedRight = true;
                                    } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX + 28, this.screenY, 84, 112)) {
                                        this.blockedLeft = true;
                                    }
                                    break;
                                default:
                                    if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX - 28, this.screenY, 28, 112)) {
                                        this.blockedRight = true;
                                    } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX + 28, this.screenY, 28, 112)) {
                                        this.blockedLeft = true;
                                    }
                            }
                            break;
                        case '!':
                            // Needs overlap, moving left (direction -1) and not already fallingThrough.
                            // Even then, only stage 3 sets the flags.
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX, this.screenY, 28, 112) && this.direction == -1 && !this.fallingThrough) {
                                switch (stage) {
                                    case 1:
                                    case 2:
                                    case 5:
                                    default:
                                        break;
                                    case 3:
                                        this.onGround = true;
                                        this.fallingThrough = true;
                                }
                            }
                            break;
                        case 'A':
                            // Unlike ')', this collectible has no stage or potBroken condition.
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width + 7, this.sprites[0].height, this.screenX, this.screenY, 7, 7)) {
                                this.objectMap[row][col] = 46;
                                ++this.coinCount;
                            }
                            break;
                        case 'B':
                            // Skipped while rotation is 107. The player box is moved 10 px down
                            // and narrowed by 30 px, and tested against an 11x16 box 10 px into
                            // the tile.
                            if (this.sprites[0].rotation != 107 && this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY + 10, this.sprites[0].width - 30, this.sprites[0].height, this.screenX + 10, this.screenY, 11, 16)) {
                                this.jumpSpeed = 0;
                                this.sprites[0].posX = this.screenX + 4;
                                this.sprites[0].posY = this.screenY - 1;
                                this.jumpingUp = false;
                                this.sprites[0].rotation = 105;
                                this.ropeJumpLeft = false;
                                this.ropeJumpRight = false;
                                this.onGround = true;
                                this.jumping = false;
                            }
                            break;
                        case 'N':
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX, this.screenY, 22, 20) && this.objectMap[row][col] == 78) {
                                this.playSound(11);
                                this.objectMap[row][col] = 46;
                                // lives stops rising at 9. The pickup is still consumed and still
                                // scores 150 when lives is already 9.
                                if (this.lives < 9) {
                                    ++this.lives;
                                }

                                this.score += 150;
                            }
                            break;
                        case 'R':
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX, this.screenY, 17, 16) && this.objectMap[row][col] == 82) {
                                this.playSound(7);
                                this.objectMap[row][col] = 46;
                                // appleCount has no cap in this method.
                                ++this.appleCount;
                                this.score += 150;
                            }
                            break;
                        case 'S':
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX, this.screenY, 21, 20) && this.objectMap[row][col] == 83) {
                                this.playSound(7);
                                this.objectMap[row][col] = 46;
                                // Setting exitUnlocked is what lets the '*' exit fire.
                                this.exitUnlocked = true;
                            }
                            break;
                        case 'U':
                            // The player box is 20 px shorter for this pickup.
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height - 20, this.screenX, this.screenY, 25, 30)) {
                                this.playSound(1);
                                this.objectMap[row][col] = 46;
                                this.score += 250;
                                ++this.gemCount;
                            }
                            break;
                        case 'X':
                            // Only a 10 px strip starting 20 px below the player's top is tested,
                            // against a 7x28 box, and only while not ropeJumpRight. onVerticalRope, set
                            // here, is what the 'Z' tile requires.
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY + 20, this.sprites[0].width - 5, 10, this.screenX, this.screenY, 7, 28) && !this.ropeJumpRight) {
                                this.jumpSpeed = 0;
                                this.sprites[0].posX = this.screenX - 16;
                                this.jumpingUp = false;
                                this.onVerticalRope = true;
                                this.ropeJumpLeft = false;
                                this.ropeJumpRight = false;
                                this.onGround = true;
                                this.jumping = false;
                                this.canAttackOnVerticalRope = true;
                                this.sprites[0].rotation = 7;
                            }
                            break;
                        case 'Y':
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, 10, this.screenX, this.screenY, 5, 4)) {
                                // Touching this tile clears upKeyHeld. The tile itself stays.
                                this.upKeyHeld = false;
                            }
                            break;
                        case 'Z':
                            // Reacts only after onVerticalRope is set, as the 'X' tile does, and only
                            // while jumpSpeed is not negative.
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, 15, this.screenX, this.screenY + 5, 7, 10) && this.jumpSpeed >= 0 && this.onVerticalRope) {
                                this.onGround = false;
                                this.sprites[0].rotation = 44;
                            }
                            break;
                        case ']':
                            if (stage == 1 && this.potBroken && this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX, this.screenY, 17, 16) && this.objectMap[row][col] == 93) {
                                this.playSound(7);
                                this.objectMap[row][col] = 46;
                                ++this.appleCount;
                                this.score += 150;
                            }
                            break;
                        case 'c':
                            // The player box is extended 8 px downward, so the player counts as
                            // touching from just above the tile. Only stages 1 to 5 set fallingThrough.
                            if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height + 8, this.screenX, this.screenY, this.tileWidth, this.tileHeight)) {
                                switch (stage) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                        this.fallingThrough = true;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            break;
                        case 'j':
                            // Stage 1 only, using the same boxes as ',' and '~'.
                            if (stage == 1) {
                                if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height - 5, this.screenX - 28, this.screenY - 20, 28, 40)) {
                                    this.blockedRight = true;
                                } else if (this.rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height - 5, this.screenX + 18, this.screenY - 20, 28, 40)) {
                                    this.blockedLeft = true;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {

            // Reached by any exception in the scan except those in the '*' test; it ends the game.
            exitGame(true);
            e.printStackTrace();
        }

        // Always returns 1, so callers learn nothing about hits from the value.
        return 1;
    }
}
