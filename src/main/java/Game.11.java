import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Canvas that serves every screen. gameState picks the screen that key events act on, and stage
 * picks the level. Stage 6 is the detour entered with five or more gems and left through the value
 * kept in gameTimer.
 */
public final class Game extends Canvas implements Runnable {
    private Aladdin midlet = null;    //java extension that provides access to the lifecycle of the application and to its application descriptor.

	//Game stuff
	Sprite[] sprites;
    protected Vector items2 = null;
    protected Vector enemies3 = null;
    private Vector hazards = null;
    private Vector bullets2 = null;
    private static RecordStore recordStore = null;
    private int gemCount = 0;
    private int frameCounter = 0;
    boolean needsRedraw = false;
    private static Image backgroundImage2 = null;
    private static Image backdrop = null;
    private static Image bgSheet = null;
    private static Image coinImage = null;
    private static Image bgImage = null;
    private static Image imgBonus = null;
    SoundManager levelRenderer;
    private static boolean cyclicMenu = false;
    private boolean attackFlag = false;
    boolean movingRight = false;
    boolean movingLeft = false;
    private boolean airborne = false;
    private boolean facingRight = false;
    private boolean fastMode = false;
    public static boolean musicOn = false;
    private static boolean musicEnabled = false;
    /**
     * One flag for each index from 0 to 77, so indexes must stay below 78.
     */
    public boolean[] casterRemoved = new boolean[78];
    private boolean levelLoaded = false;
    private boolean blockedRight = false;
    public boolean attacking = false;
    public boolean bounced2 = false;
    public boolean reachedEnd = false;
    public boolean checkpointReached = false;
    public boolean falling = false;
    public boolean crouching = false;
    private boolean bonusStage = false;
    /**
     * Holds 1 for right and -1 for left. The movement keys, keys 1 and 3, and beginMove write only
     * these two values.
     */
    public int direction = 1;
    private byte actionTimer = 0;
    private byte animFrameB = 0;
    private int lastDirection = 0;
    public static byte gameState = 0; //0-loading, 1-splash, 2-mainmenu, 3-credits, 4-lvl1-3, 5-settings, 6-help, 7-ac, 8-pause,
                                      // 9-resume, 10-nxtlvl, 11-levelcomplete, 12-game complete, 13-lifelost, 14-bonusstage,
                                      //15-bonus complete, 16-game over(both replay and credits), 17-game over(both replay and credits)
    public static byte stage = 1;
    /**
     * Current menu row: 0 to 7 in cyclic menus, 1 to 7 otherwise.
     */
    private static byte menuIndex2 = 1;
    /**
     * Reset to 5 every time keyLocked is set by a menu move.
     */
    private int keyDelay = 5;
    private int gameTimer = 0;
    private boolean keyLocked = false;
    private byte confirmCount = 0;
    private boolean gameOver = false;
    /**
     * Fast-mode shots need coins2 above 0.
     */
    int coins2 = 100;
    private int ammo = 6;
    private int score = 0;
    int ammo2 = 3;
    private boolean jumpHeld;
    boolean attacking2;
    private boolean downHeld;
    private boolean coinsHidden;
    boolean hanging;
    boolean crouching2;
    boolean crouching3;
    private boolean bonusMode = false;
    boolean fadeIn = false;
    boolean fadeOut = false;
    boolean downPressed = false;
    boolean downPressed2 = false;
    private boolean drawing = false;
    private byte hitCooldown = 0;

    /**
     * Dispatches one key press by gameState. Negative codes are the device soft and navigation
     * keys. 48 to 57 are the MIDP keypad digits and 42 is '*', so 50, 56, 52, 54 and 53 act as up,
     * down, left, right and fire alongside them.
     */
    protected final void keyPressed(int keyCode) {
        // Keys arriving before drawing is set are dropped, not queued.
        if (drawing) {
            try {
                switch (gameState) {
                    case 0:
                    case 1:
                        //Key handling during loading or splash state
                        break;
                    case 2:
                        // Key handling for main menu selection
                        int menu = keyCode;
                        try {
                            switch(menu) {
                            //if selected option is play or  perform action for selected option
                            case -6:
                            case -5:
                            case 53:
                               handleMenuOption(); 
                               break;
                            //if user navigates through menu using down key  
                            case -2:
                            case 56:
                            //resets keyLocked variable and keyDelay variable and increments menuIndex2 using postinc.
                                if(!keyLocked){ //to prevent accidental multiple triggers when a key is pressed or held quickly.
                                    keyLocked = true; 
                                    keyDelay = 5; 
                                    menuIndex2++;  
                                    // Cyclic menus use rows 0 to 7 and non-cyclic menus use rows 1
                                    // to 7. Moving down past 7 wraps to 0 or 1, and moving up past
                                    // the lowest row wraps to 7.
                                    if(cyclicMenu && menuIndex2 >= 8){
                                        menuIndex2 = 0;
                                    }else if(!cyclicMenu && menuIndex2 >= 8){
                                        menuIndex2=1;
                                    }
                                 }
                               break;
                            //if user navigates through menu using up key
                            case -1:
                            case 50:
                            //resets keyLocked variable and keyDelay variable and decrements menuIndex2 using postdec.
                                if(!keyLocked){
                                    keyLocked = true;
                                    keyDelay = 5;
                                    menuIndex2--;
                                    if(cyclicMenu && menuIndex2 < 0){
                                        menuIndex2 = 7;
                                    }else if(!cyclicMenu && menuIndex2 <= 0){
                                        menuIndex2=7;
                                        }
                                    }
                                break;
                                }
                        }catch(Exception ex){
                            String exc = "Exception in mainMenuSelect";
                            exc += ex.toString();
                            //if exception occurs,exits the game
                            exitGame(false);
                            ex.printStackTrace();
                        }
                        // Runs after every key on the main menu, including keys that only move the
                        // selection.
                        resetGame(); 
                        break;
                    case 3:
                        //key handling where you navigate back from credits screen to Main menu screen
                        switch (keyCode) {
                            case -7:
                                musicEnabled=false;
                                gameState = 2; //goes from credit screen to main menu screen
                                playSound(0);
                                resetGame();
                                break;
                            case -6:
                                musicEnabled=true;
                                gameState = 2; //goes from credit screen to main menu screen
                                playSound(0);
                                resetGame();
                                break;
                            }
                        break;
                    case 4:
                    case 11:
                    case 12:
                    case 14:
                    case 17:
                        if(bonusStage){
                            int action = keyCode;
                            try {
                                switch(action) {
                                case -7:
                                    switch (gameState){
                                    case 4:
                                        keyDelay = 5; 
                                        keyLocked = false;
                                        // Pause is unavailable on stage 6, where this key is
                                        // ignored.
                                        if (stage != 6) {
                                            unloadImages2();
                                            loadMenuImages();
                                            gameState = 8; //pause state or yes no screen
                                            playSound(0);
                                            cyclicMenu = true;
                                            menuIndex2 = 0;
                                        }
                                        break;
                                    case 11:
                                        levelRenderer.stopSound(10);
                                        System.gc();
                                        // Leaves stage 6 for the stage after the one stored in
                                        // gameTimer, so gameTimer 3 loads stage 4. Any other value
                                        // leaves stage and gameState unchanged and the screen
                                        // stays up.
                                        switch(gameTimer) {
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
                                        levelRenderer.stopSound(5);
                                        showGameOver();
                                        break;
                                    }
             
                                    break;
                                case -6:
                                    switch(gameState){
                                    case 17:
                                        levelRenderer.stopSound(5);
                                        repositionHeroLevel6();
                                        break;
                                    }
                                    break;
                                case -2:
                                case 56:	
                                    downPressed = true;
                                    fadeOut = false;
                                    break;
                                case -1:			
                                case 50:
                                    fadeOut = true;
                                    downPressed =false;
                                    break;
                                }
                            }catch(Exception ex){
                                String exc = "Exception in LevelSixKey";
                                exc += ex.toString();
                                exitGame(false);
                                ex.printStackTrace();
                            }
                            // While bonusStage is set, these states use only this key map and
                            // never reach gameKey below.
                            break;
                        }
                        // Outside the bonus stage, rotation 104 on sprite 0 blocks every gameplay
                        // key.
                        if(((Sprite)sprites[0]).rotation != 104){
                            gameKey(keyCode); 
                        }
                        break;
                    case 5:
                        //Key handling for the settings screen:
                        //-7 (Back/Cancel): Returns to the main menu (gameState = 2).
                        //-2, -1, 50, 56 (Toggle option): Switches music state (musicEnabled toggle), updates sound accordingly.
                        //Default case: Calls exitGame.
                        int settings = keyCode;
                        try {
                            switch(settings) {
                            case -7:
                                gameState = 2; 
                                break;
                            case -2:
                            case -1:
                            case 50:
                            case 56:
                                //toggles music state, updates sound accordingly.
                                musicEnabled=!musicEnabled;
                                // Track 0 plays only when both the settings flag and the global
                                // musicOn are true; otherwise it is stopped.
                                if(musicEnabled && musicOn){ 
                                    playSound(0);
                                }else{ 
                                    levelRenderer.stopSound(0);
                                }
                                break;
                            // Any key other than back or the four up/down codes exits the game
                            // from the settings screen.
                            default:
                                exitGame(false);
                                break;
                             }
                            }catch(Exception ex){
                                String exc = "Exception in settingsSelect";
                                exc += ex.toString();
                                exitGame(false);
                                ex.printStackTrace();
                            }
                        break;
                    case 6:
                        if(keyCode ==-7){
                            confirmCount = 0;
                            gameState = 2;
                        }
                        // On this screen confirmCount stays within 0 to 2, and it is reset to 0 on
                        // the way back to the main menu.
                        if(keyCode==-1||keyCode==50){
                        if(confirmCount>0){
                            confirmCount--;
                            }
                        }
                        if(keyCode==-2||keyCode==56){
                            if(confirmCount<2){
                            confirmCount++;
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
                        int menu2 = keyCode;
                        try {
                            switch(menu2) {
                            //selects the highlighted option
                            case -6: 
                            case -5:
                            case 53:
                                // The input lock and gameOver are cleared before the chosen option
                                // runs.
                                keyDelay = 5; 
                                keyLocked = false;
                                gameOver = false;
                                handleMenuOption();
                                break;
                            //moves the selection down
                            case -2: 
                            case 56:
                                if(!keyLocked){
                                    keyLocked = true; 
                                    keyDelay = 5; 
                                    menuIndex2++; 
                                    if(cyclicMenu && menuIndex2 >= 8){
                                        menuIndex2 = 0;
                                    }else if(!cyclicMenu && menuIndex2 >= 8){
                                        menuIndex2=1;
                                    }
                                 }
                               break;
                            //moves the selection up
                            case -1: 
                            case 50:
                                if(!keyLocked){
                                    keyLocked = true;
                                    keyDelay = 5;
                                    menuIndex2--;
                                    if(cyclicMenu && menuIndex2 < 0){
                                        menuIndex2 = 7;
                                    }else if(!cyclicMenu && menuIndex2 <= 0){
                                        menuIndex2=7;
                                    }
                                }
                                break; 
                            }
                        }catch(Exception ex){
                            String exc = "Exception in continueSelect";
                            exc += ex.toString();
                            exitGame(false);
                            ex.printStackTrace();
                        }
                        break;
                    case 13:
                    switch (keyCode) {
                        case -7:
                            gameState = 4;
                            // Every return from the life-lost screen adds one to hitCooldown.
                            hitCooldown++;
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
                            resetGame();
                            break;
                        case -6:
                                // On this screen -6 ends the MIDlet instead of going back to the
                                // menu.
                                midlet.exitMIDlet();
                            break;
                        }
                        break;
                    default:
                        gameKey(keyCode);
                        break;
                }
            } catch (Exception ex) {
                String exc = "Exception in keyPressed";
                exc += ex.toString();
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
                            unloadImages2();
                            loadMenuImages();
                            gameState = 8; //pause state or yes no screen
                            playSound(0);
                            cyclicMenu = true;
                            menuIndex2 = 0;
                        }
                        break;
                    case 11:
                        if(gemCount < 5) {
                            levelRenderer.stopSound(10);
                            unloadImages2();   //unload resources for current level.
                            System.gc();   //Run garbage collector to free memory after unloading images.
                            if (stage != 6) {
                                stage++; 
                            }
                        if(stage <= 6) {
                            gameState = 10;    //Set game state to 10 to load the next level.
                            }else {
                            unloadImages2();   // unloads resources from current level
                            loadMenuImages();    //loads assets for main menu
                            gameState = 2;    //returns to main menu
                            playSound(0);
                            cyclicMenu = false;
                            menuIndex2 = 1;
                            }
                        keyDelay = 5;    //resets key input delay timer
                        keyLocked = false;    //unlocks menu input.
                        }else {
                            // With five or more gems the level-complete screen goes to stage 6
                            // instead of the next stage. gameTimer keeps the finished stage (1 to
                            // 4) so the later return can resume at gameTimer + 1. Finishing stage
                            // 5 or 6 with five gems falls to default and nothing happens.
                            switch (stage) {
                                case 1:
                                    stage = 6;
                                    gameTimer = 1;    //Store the current level in gameTimer to return to it later.
                                    gameState = 10;
                                    break;
                                case 2:
                                    stage = 6;
                                    gameTimer = 2;
                                    gameState = 10;
                                    break;
                                case 3:
                                    stage = 6;
                                    gameTimer = 3;
                                    gameState = 10;
                                    break;
                                case 4:
                                    stage = 6;
                                    gameTimer = 4;
                                    gameState = 10;
                                    break;
                                default:
                                    break;
                                }
                            }
                        break;
                    case 12:
                        levelRenderer.stopSound(4);
                        unloadImages2();   //unload resources for current level.
                        System.gc();   //Run garbage collector to free memory after unloading images.
                        loadMenuImages();    //loads assets for main menu
                        gameState = 2;    //returns to main menu
                        playSound(0);
                        cyclicMenu = false;
                        menuIndex2 = 1;
                        break;
                    case 14:
                        levelRenderer.stopSound(3);
                        // imgBonus is dropped only when leaving state 14.
                        imgBonus = null;
                        unloadImages2();   //unload resources for bonus level.
                        System.gc();   //Run garbage collector to free memory after unloading images.
                        loadMenuImages();    //loads assets for main menu
                        gameState = 2;    //returns to main menu
                        playSound(0);
                        cyclicMenu = false;
                        menuIndex2 = 1;
                        keyDelay = 5;    //resets key input delay timer
                        keyLocked = false;    //unlocks menu input.
                        break;
                    case 17:
                        levelRenderer.stopSound(5);
                        playSound(4);
                        showGameOver();
                        break;
                }
                break;
            case -6:
                switch (gameState) {
                    case 11:
                        if (bonusMode) {
                            // saves next stage, ammo2, score, coins2 and ammo into record 1
                            try {
                                openRecordStore();
                                // Record 1 is written as "next stage*ammo2:score#coins2!ammo". For
                                // stage 2, ammo2 3, score 150, coins2 100 and ammo 6 the bytes are
                                // "3*3:150#100!6", so a reader must split on those four separators
                                // in this order.
                                String data = new StringBuffer().append(stage + 1).append("*").append(ammo2)
                                        .append(":").append(score).append("#").append(coins2).append("!").append(ammo)
                                        .toString();
                                byte[] bytes = data.getBytes();
                                try {
                                    // setRecord only replaces an existing record, so record 1 must
                                    // already exist. A failure is printed and swallowed, and
                                    // bonusMode is still cleared below, so the save is not
                                    // retried.
                                    recordStore.setRecord(1, bytes, 0, bytes.length);
                                } catch (Exception ex) {
                                    System.out.println("Error in Save Game1111 " + ex.toString());
                                }
                            } catch (Exception ex) {
                                System.out.println("Error in Save Game " + ex.toString());
                            }
                            bonusMode = false;
                            return;
                        }
                        break;
                    case 17:
                        levelRenderer.stopSound(5);
                        repositionHero();
                        break;
                }
                break;
            case -5: // Fire key
            case  53: // emulator fire key
                levelRenderer.stopSound(2);
                // In the listed poses a normal shot sets rotation 101. In fast mode a shot sets
                // 100, but only while coins2 is above 0, so fast mode with no coins fires nothing.
                // attacking2 or hanging blocks both.
                switch(((Sprite)sprites[0]).rotation) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 8:
                case 102:
                case 106:
                    if(!attacking2 && !hanging){
                        if(!fastMode){
                            ((Sprite)sprites[0]).rotation = 101;
                            ((Sprite)sprites[0]).facing = 1;
                        }
                    }
                    //fast shooting
                    if(fastMode && coins2 > 0){
                        if(!attacking2){
                            if(!hanging){
                                ((Sprite)sprites[0]).rotation = 100;
                                ((Sprite)sprites[0]).facing = 1;
                                break;
                            }
                        }
                    }
                    break;
                // From rotation 7 a shot needs reachedEnd, and from 9 it needs bounced2. Fast mode
                // with coins then picks the next rotation, 14 or 12.
                case 7:
                    if(reachedEnd){
                        ((Sprite)sprites[0]).rotation = 13;
                        ((Sprite)sprites[0]).facing = 1;
                        if(fastMode && coins2 > 0){
                            ((Sprite)sprites[0]).rotation = 14;
                        }
                    }
                    break;
                case 9:
                    if(bounced2){
                        ((Sprite)sprites[0]).rotation = 11;
                        ((Sprite)sprites[0]).facing = 1;
                        if(fastMode && coins2 > 0){
                            ((Sprite)sprites[0]).rotation = 12;
                        }
                    }
                    break;
                }
                break;
            case -4: // Right Aladdin
            case 54: // emulator right key
                if (attacking) {
                    fadeIn = true;
                }
                // In the listed poses the right key starts no move. It only turns direction to 1
                // (unless in 105 or 107) and sets the movement flags below.
                if (((Sprite) sprites[0]).rotation != 2 && ((Sprite) sprites[0]).rotation != 7
			&& ((Sprite) sprites[0]).rotation != 100
			&& ((Sprite) sprites[0]).rotation != 101
			&& ((Sprite) sprites[0]).rotation != 15
			&& ((Sprite) sprites[0]).rotation != 105
			&& ((Sprite) sprites[0]).rotation != 107) {
                    // Pressing right while facing left releases the left move instead of starting
                    // a new one, and rotation 45 ignores the key.
                    if(direction == -1){
                        handleKeyRelease(1);
                        movingRight = true;
			break; 
                    }else if(((Sprite)sprites[0]).rotation == 45){
			break;
                    }
                    handleKeyPress(1);
                    break;
		}
                if (direction == -1 && ((Sprite) sprites[0]).rotation != 105
			&& ((Sprite) sprites[0]).rotation != 107) {
                    direction = 1;
                }
                movingRight = true;
                movingLeft = false;
                downHeld = true;
                blockedRight = false;
                break;
            case -3: // Left Aladdin
            case 52: // emulator  left key
                if (attacking) {
                    downPressed2 = true;
                }
                if (sprites != null){
                    if (((Sprite) sprites[0]).rotation != 2 && ((Sprite) sprites[0]).rotation != 7
                            && ((Sprite) sprites[0]).rotation != 100
                            && ((Sprite) sprites[0]).rotation != 101
                            && ((Sprite) sprites[0]).rotation != 15
                            && ((Sprite) sprites[0]).rotation != 105
                            && ((Sprite) sprites[0]).rotation != 107) {
                        // Mirror of the right key: facing right, this releases the right move
                        // first.
                        if(direction == 1){   
                            handleKeyRelease(-1);
                            movingLeft = true;
                            break;
                        }else if(((Sprite)sprites[0]).rotation == 45){
                            break;
                        }
                        handleKeyPress(-1);
                        break;
                    }
                    if (direction == 1 && ((Sprite) sprites[0]).rotation != 105
                        && ((Sprite) sprites[0]).rotation != 107) {
                        direction = -1;
                    }
                    movingRight = false;
                    movingLeft = true;
                    jumpHeld = true;
                    // Moving left clears levelLoaded, just as moving right clears blockedRight.
                    levelLoaded = false;
                }
                break;
            case -2: // Down Aladdin
            case 56: // emulator down key
                levelRenderer.stopSound(2);
                if (sprites != null) {
                        switch (((Sprite) sprites[0]).rotation) {
                        case 0:
                        case 1:
                        case 8:
                        case 102:
                                crouching2 = false;
                                falling = true;
                                ((Sprite) sprites[0]).rotation = 15;
                                ((Sprite) sprites[0]).facing = 1;
                                if (fastMode && coins2 > 0) {
                                        ((Sprite) sprites[0]).rotation = 16;
                                        break;
                                }
                                break;
                        case 7:
                                crouching3 = false;
                                crouching2 = true;
                                downPressed = true;
                                airborne = true;
                                facingRight = false;
                                ((Sprite) sprites[0]).rotation = 7;
                                ((Sprite) sprites[0]).facing = 1;
                                break;
                        // Falls through on purpose. Rotation 9 clears attacking and then takes the
                        // 105 path, which moves the sprite 30 units down and sets rotation 44.
                        case 9:
                                attacking = false;
                        case 105:
                                checkpointReached = false;
                                ((Sprite) sprites[0]).posY += 30;
                                ((Sprite) sprites[0]).rotation = 44;
                                break;
                        }
                }
                break;
            case -1: // Up Aladdin
            case 50: // emulator up key
                crouching = false;
                lastDirection = 0;
                // Once crouching3 is set below, up does nothing until crouching3 is cleared, so
                // holding or tapping up cannot restart the move.
                if (sprites != null && !crouching3) {
                        switch (((Sprite) sprites[0]).rotation) {
                        case 0:
                        case 1:
                        case 3:
                        case 8:
                        case 102:
                                // Starts only when actionTimer is 0, and loads it with -11.
                                if (actionTimer == 0 && !attacking2 && !hanging) {
                                        actionTimer = -11;
                                        crouching3 = true;
                                        ((Sprite) sprites[0]).rotation = 2;
                                        ((Sprite) sprites[0]).facing = 1;
                                }
                                levelLoaded = false;
                                blockedRight = false;
                                break;
                        // From rotation 4 up switches to rotation 45 with actionTimer -10.
                        case 4:
                                ((Sprite) sprites[0]).rotation = 45;
                                checkpointReached = true;
                                ((Sprite) sprites[0]).facing = 1;
                                actionTimer = -10;
                                break;
                        case 5:
                                ((Sprite) sprites[0]).rotation = 0;
                                break;
                        case 7:
                                crouching3 = false;
                                crouching2 = true;
                                fadeOut = true;
                                airborne = false;
                                facingRight = true;
                                ((Sprite) sprites[0]).rotation = 7;
                                ((Sprite) sprites[0]).facing = 1;
                                break;
                        }
                }
                break;
            case 42: // * (fast mode)
                fastMode = !fastMode;
                break;
            // Keys 1 and 3 mirror each other. Key 1 uses attacking2 and sets direction -1, and key
            // 3 uses hanging and sets direction 1. From rotation 7, 13 or 14 they switch to
            // rotation 2, and from 105 they switch to 107 only when already facing that way.
            case 49: // key 1
                if(!attacking2){
                    if(((Sprite)sprites[0]).rotation == 7 || ((Sprite)sprites[0]).rotation == 13 || ((Sprite)sprites[0]).rotation == 14){
                        animFrameB = -5;
                        attacking2 = true;
                        ((Sprite)sprites[0]).rotation = 2;
                        ((Sprite)sprites[0]).facing = 0;
                        fadeOut = false;
                        downPressed = false;
                        facingRight = false;
                        direction = -1;
                        break;
                    }else if(((Sprite)sprites[0]).rotation == 105 && direction == -1){
                        animFrameB = -5;
                        attacking2 = true;
                        ((Sprite)sprites[0]).rotation = 107;
                        ((Sprite)sprites[0]).facing = 0;
                        facingRight = true;
                        direction = -1;
                        break;
                    }
                }
                // Unless the pose is one of these or coinsHidden is set, the key starts rotation
                // 45 with actionTimer -9 and sets checkpointReached.
                if(((Sprite)sprites[0]).rotation == 2 || ((Sprite)sprites[0]).rotation == 44 
                || ((Sprite)sprites[0]).rotation == 45 
                || ((Sprite)sprites[0]).rotation == 107 
                || ((Sprite)sprites[0]).rotation == 105 || coinsHidden){
                    break;
                    }
                ((Sprite)sprites[0]).rotation = 45;
                checkpointReached = true;
                ((Sprite)sprites[0]).facing = 1;
                actionTimer = -9;
                direction = -1;
                break;
            case 51: // key 3
                if(!hanging){
                    if(((Sprite)sprites[0]).rotation == 7 || ((Sprite)sprites[0]).rotation == 13 || ((Sprite)sprites[0]).rotation == 14){
                        animFrameB = -5;
                        hanging= true;
                        ((Sprite)sprites[0]).rotation = 2;
                        ((Sprite)sprites[0]).facing = 0;
                        fadeOut = false;
                        downPressed = false;
                        facingRight = false;
                        direction = 1;
                        break;
                    }else if(((Sprite)sprites[0]).rotation == 105 && direction == 1){
                        animFrameB = -5;
                        hanging = true;
                        ((Sprite)sprites[0]).rotation = 107;
                        ((Sprite)sprites[0]).facing = 0;
                        facingRight = false;
                        direction = 1;
                        break;
                    }
                }
                if(((Sprite)sprites[0]).rotation == 2 || ((Sprite)sprites[0]).rotation == 44 
                || ((Sprite)sprites[0]).rotation == 45 
                || ((Sprite)sprites[0]).rotation == 107 
                || ((Sprite)sprites[0]).rotation == 105 || coinsHidden){
                    break;
                    }
                ((Sprite)sprites[0]).rotation = 45;
                checkpointReached = true;
                ((Sprite)sprites[0]).facing = 1;
                actionTimer = -9;
                direction = 1;
                break;
            }
        }catch (Exception ex) {
        String exc = "Exception in gameKey";
        exc += ex.toString();
        exitGame(false);
        ex.printStackTrace();
        }
}
    
    /**
     * Held-key handling. Repeats are ignored while not drawing, after gameOver, and on the
     * life-lost screen (13). Exceptions here are only printed and never exit the game.
     */
    public final void keyRepeated(int keyCode) {
        try{
            if (!drawing || gameOver || gameState == 13) {
		return;
            }
            switch (keyCode) {
            case -4: // Right
            case 54: // emulator right key
                    if (sprites != null && !bonusStage) {
                            // A held right key only continues a move that already faces right.
                            // Turning around is done by keyPressed, never by a repeat.
                            if (((Sprite) sprites[0]).rotation != 2
                                && ((Sprite) sprites[0]).rotation != 105
                                && ((Sprite) sprites[0]).rotation != 104
                                && ((Sprite) sprites[0]).rotation != 107 && direction == 1
                                && ((Sprite) sprites[0]).rotation != 45
                                && !crouching3 && !crouching2
                                && ((Sprite) sprites[0]).rotation != 44
                                && ((Sprite) sprites[0]).rotation != 102) {
                                    beginMove(1);
                            }
                            // In crouching3 or rotation 44 the held key only sets downHeld, and
                            // any other blocked pose ignores it.
                            if(crouching3 || ((Sprite)sprites[0]).rotation == 44){
                                downHeld = true;
                            }else{
                                 break;
                            }
                    }
                    break;
            case -3: // Left
            case 52: // emulator  left key
		if (sprites != null && !bonusStage) {
                    if (((Sprite) sprites[0]).rotation != 2
                        && ((Sprite) sprites[0]).rotation != 105
                        && ((Sprite) sprites[0]).rotation != 104
                        && ((Sprite) sprites[0]).rotation != 107
                        && ((Sprite) sprites[0]).rotation != 45 && direction == -1
                        && !crouching3 && !crouching2
                        && ((Sprite) sprites[0]).rotation != 44
                        && ((Sprite) sprites[0]).rotation != 102) {
                            beginMove(-1);
                            break;
			}
                    // Mirror of the right key, except that the held key sets jumpHeld.
                    if (crouching3 || ((Sprite) sprites[0]).rotation == 44) {
			jumpHeld = true;
                    } else {
			break;
                    }
		}
		break;
            case -2: // Down
            case 56: // emulator down key
                // In the bonus stage held up and down only set downPressed or fadeOut, as single
                // presses do in keyPressed.
                if(bonusStage){
                    downPressed = true;
                    break;
                }
                // While crouching2 is set, held down and up choose between these two flag sets. Up
                // also needs both attacking2 and hanging to be clear.
                if(crouching2){
                    downPressed = true;
                    facingRight = false;
                    airborne = true;
                    break;
                }
                if(falling){
                    falling = true;
                }
		break;
            case -1: // Up
            case 50: // emulator up key
                if(bonusStage){    
                    fadeOut = true;
                    break;
                }
                if(crouching2 && !attacking2 && !hanging){
                    fadeOut = true;
                    facingRight = true;
                    airborne = false;
                }
		break;
            }
	} catch (Exception ex) {
            System.out.println("err in keyrepeated>>" + ex);
	}
    }
    
    /**
     * Puts sprite 0 into a moving pose: 9 while attacking, 7 while crouching2, otherwise 4. The
     * parameter hides the field, and this.direction receives it. Always returns true.
     */
    private boolean beginMove(int direction){
        if(attacking){
            ((Sprite)sprites[0]).rotation = 9;
        // While attacking, fadeIn marks a move to the right and downPressed2 a move to the left.
        // Exactly one of them is set.
        if (direction == 1) {
            fadeIn = true;
            downPressed2 = false;
        } else {
            fadeIn = false;
            downPressed2 = true;
        }
        } else if (crouching2) {
            ((Sprite)sprites[0]).rotation = 7;
        } else {
            ((Sprite)sprites[0]).rotation = 4;
        }
        // Clears the same per-side flags that the left and right keys clear in gameKey.
        if (direction == -1) {
            levelLoaded = false;
        } else {
            blockedRight = false;
        }
        this.direction = direction;
        lastDirection = direction;
        attackFlag = true;
        return true;
    }

}
