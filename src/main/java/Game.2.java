import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Game extends Canvas implements Runnable {
    private Graphics offScreenBuffer;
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
    public boolean paused = false;
    private int blinkCounter = 0;
    private int apples = 0;
    private int moveTimer = 0;
    boolean needsRedraw = false;
    private static Image backgroundImage = null;
    private static Image spriteSheet = null;
    private static Image fontImage = null;
    private static Image screenImage = null;
    private static Image hudImage = null;
    private static Image imgBonus = null;
    private static Image messageImage = null;
    private static Image healthImage = null;
    public static Image imgTiles = null;
    private static boolean isLoading = false;
    private boolean running = false;
    boolean moving = false;
    boolean movingLeft = false;
    private boolean Visible = false;
    private boolean justJumped = false;
    private boolean attacking = false;
    private boolean showCoins = false;
    public boolean[] enemyHidden = new boolean[94];
    public boolean[] casterRemoved = new boolean[78];
    private boolean stuck = false;
    private boolean blocked = false;
    public boolean jumpEnabled = false;
    public boolean onGround = false;
    public boolean swordPressed = false;
    public boolean groundBelow = false;
    public boolean fallingOff = false;
    public boolean crouchSwordPressed = false;
    private boolean healthBlink = false;
    public boolean hitEnemy = false;
    private boolean flyingMode = false;
    public int direction = 1;
    private int currentMapWidth;
    private byte jumpSpeed = 0;
    private byte fallSpeed = 0;
    private int anim_counter = 0;
    private int curr_heroX_dx = 0;
    private byte healthBlinkTimer = 0;
    private byte counter = 0;
    private int canvasX;
    private int canvasY;
    public static int WIDTH = 0;
    public static int HEIGHT = 0;
    private int scrollX;
    private int scrollY;
    private int startCol;
    private int startRow;
    private int screenX;
    private int screenY;
    private int endColumn;
    private int endRow;
    private int lastMove = 0;
    private char[][] platformMap;
    private char[][] platformMap2;
    private long startTime = 0L;
    private long nowTime = 0L;
    public static byte gameState = 0;
    public static byte level = 1;
    private byte TILE_WIDTH;
    private byte TILE_HEIGHT;
    private int topLayerX = 0;
    private int bottomLayerX = 0;
    private int midLayerX = 0;
    private int messageY = 175;
    private byte loadProgress = 0;
    private boolean forceGround = false;
    private byte layerFrame = 1;
    private byte faceFrame = 1;
    int health = 100;
    int coins2 = 100;
    private int ammo2 = 6;
    private int score = 0;
    int ammo3 = 3;
    private int bgScrollX;
    private boolean leftPressed;
    boolean jumpLeft;
    private boolean rightPressed;
    private boolean ducking;
    boolean jumpRight;
    boolean onRope;
    boolean airborne;
    private boolean canSave = false;
    private boolean jumpStarted = false;
    boolean keyRight = false;
    boolean keyU = false;
    boolean keyD = false;
    boolean keyLeft = false;
    private boolean levelLoaded = false;

    /**
     * Draws one frame for the current gameState into the off-screen buffer, then copies that
     * buffer to graphics. It returns true only when the state logic finished without throwing.
     */
    private boolean paintScreen(Graphics graphics) {
        boolean painted = false;
        try {
            // The buffer is created once, at the WIDTH and HEIGHT in effect on the first paint.
            // Both must be set before then, and later changes to them do not resize it.
            if (backgroundImage == null) {
                backgroundImage = Image.createImage(WIDTH, HEIGHT);
                offScreenBuffer = backgroundImage.getGraphics();
            }
            // States 4 and 13 run the same play frame. State 13 also stops running and draws the
            // shutter with an OK label. The other states draw a single full-screen message.
            switch (gameState) {
                case 4:
                case 13: {
                    if ((moving || movingLeft || attacking || justJumped) && !ducking) {
                        scrollViewport();
                    }
                    // Level 3 clears to a very dark blue, and every other level clears to black.
                    // On a level with no background image below, this colour is all that shows
                    // behind the tiles.
                    if (level == 3) {
                        offScreenBuffer.setColor(0, 0, 33);
                    } else {
                        offScreenBuffer.setColor(0);
                    }
                    offScreenBuffer.fillRect(0, 0, WIDTH, HEIGHT);
                    // The viewport is computed here for tile collision and again before the tiles
                    // are drawn. The hero may move in between, so the second call matches the
                    // drawn window to the final position for this frame.
                    if (flyingMode) {
                        updateViewPort(canvasX, canvasY, WIDTH, HEIGHT, true);
                    } else {
                        updateViewPort(canvasX, canvasY, TILE_WIDTH, TILE_HEIGHT, false);
                        collideWithTiles();
                    }
                    if (Visible) {
                        counter++;
                        if (counter == 100) {
                            counter = 0;
                            Visible = false;
                        }
                    }
                    // Rotation 45 and rotation 107 share this motion. The horizontal drift is 7 px
                    // per frame, the right bound is WIDTH - 65, and the left bound is 5 here and 2
                    // in the rotation 107 case.
                    if (sprites[0].rotation == 45) {
                        if (forceGround) {
                            onGround = true;
                        }
                        // && binds tighter than ||, so this reads (posY < 315 && !groundBelow) ||
                        // fallingOff || jumpSpeed <= 0. While jumpSpeed is zero or negative the
                        // hero is still rising, and it keeps moving even with ground below.
                        if (sprites[0].posY < 315 && !groundBelow || fallingOff || jumpSpeed <= 0) {
                            sprites[0].posY += jumpSpeed;
                            if (direction == 1 && sprites[0].posX < WIDTH - 65 && !blocked) {
                                moving = true;
                                movingLeft = false;
                                sprites[0].posX += 7;
                            } else if (sprites[0].posX > 5 && direction == -1 && !stuck) {
                                moving = false;
                                movingLeft = true;
                                sprites[0].posX -= 7;
                            }
                        }
                        // Dropping below the bottom edge costs one from ammo3 and switches to
                        // state 17. When ammo3 reaches 0 or less, it switches to state 12 instead.
                        // The same sequence appears for every kind of death in this method.
                        if (sprites[0].posY > HEIGHT) {
                            fallingOff = false;
                            playSound(5);
                            gameState = 17;
                            ammo3--;
                            if (ammo3 <= 0) {
                                gameState = 12;
                                playSound(4);
                            }
                        }
                        // jumpSpeed is added to posY, so negative values lift the hero. It grows
                        // by one per frame up to 8. Starting from -7 that gives a rise of 7, 6,
                        // ... 1, a frame at 0, then a fall of 1, 2, ... 8, and it stays at 8.
                        // While rising, attacking is set. While falling, justJumped is set.
                        if (jumpSpeed < 8 && jumpSpeed > 0) {
                            jumpSpeed++;
                            justJumped = true;
                            attacking = false;
                        } else if (jumpSpeed <= 0) {
                            jumpSpeed++;
                            justJumped = false;
                            attacking = true;
                        }
                        checkBaseTileCollisions();
                    }
                    if (sprites[0].rotation == 107) {
                        if (forceGround) {
                            onGround = true;
                        }
                        if (sprites[0].posY < 315 && !groundBelow || fallingOff || jumpSpeed <= 0) {
                            sprites[0].posY += jumpSpeed;
                            if (direction == 1 && sprites[0].posX < WIDTH - 65 && !blocked) {
                                moving = true;
                                movingLeft = false;
                                sprites[0].posX += 7;
                            } else if (sprites[0].posX > 2 && direction == -1 && !stuck) {
                                moving = false;
                                movingLeft = true;
                                sprites[0].posX -= 7;
                            }
                        }
                        if (sprites[0].posY > HEIGHT) {
                            fallingOff = false;
                            gameState = 17;
                            playSound(5);
                            ammo3--;
                            if (ammo3 <= 0) {
                                gameState = 12;
                                playSound(4);
                            }
                        }
                        // Same arc as the rotation 45 case: jumpSpeed climbs by one per frame to a
                        // cap of 8, and the flags switch when it turns positive.
                        if (jumpSpeed < 8 && jumpSpeed > 0) {
                            jumpSpeed++;
                            justJumped = true;
                            attacking = false;
                        } else if (jumpSpeed <= 0) {
                            jumpSpeed++;
                            justJumped = false;
                            attacking = true;
                        }
                        checkBaseTileCollisions();
                    }
                    if (airborne) {
                        if (jumpStarted) {
                            jumpStarted = false;
                        }
                        if (sprites[0].posY < 315 && !groundBelow || fallingOff || jumpSpeed <= 0) {
                            sprites[0].posY += jumpSpeed;
                            // Sideways steering in the air moves 6 px per frame. The right-hand
                            // stop is a fixed x of 180 rather than a value taken from WIDTH.
                            if (rightPressed && !blocked) {
                                moving = true;
                                if (sprites[0].posX < 180) {
                                    sprites[0].posX += 6;
                                    moveTimer = 5;
                                }
                            }
                            if (leftPressed && !stuck) {
                                movingLeft = true;
                                lastMove = -1;
                                if (sprites[0].posX > 5) {
                                    sprites[0].posX -= 6;
                                    moveTimer = 5;
                                }
                            }
                        }
                        if (sprites[0].posY > HEIGHT) {
                            fallingOff = false;
                            gameState = 17;
                            playSound(5);
                            ammo3--;
                            if (ammo3 <= 0) {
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
                            justJumped = true;
                            attacking = false;
                        } else {
                            justJumped = false;
                            attacking = true;
                        }
                    }
                    if (flyingMode) {
                        if (keyU && sprites[0].posY > 38) {
                            sprites[0].posY -= 10;
                        }
                        if (keyD && sprites[0].posY < HEIGHT - sprites[0].height - 90) {
                            sprites[0].posY += 10;
                        }
                    }
                    if (onRope) {
                        if (keyU) {
                            sprites[0].posY -= 5;
                            stuck = false;
                            blocked = false;
                        }
                        if (keyD) {
                            stuck = false;
                            blocked = false;
                            sprites[0].posY += 5;
                        }
                        if (jumpRight) {
                            if (sprites[0].posY < 315 && !groundBelow || fallingOff) {
                                sprites[0].posY += fallSpeed;
                                if (!blocked && !stuck && fallSpeed < 12) {
                                    moving = true;
                                    movingLeft = false;
                                    sprites[0].posX += 5;
                                } else if (keyRight && !blocked) {
                                    moving = true;
                                    movingLeft = false;
                                    sprites[0].posX += 5;
                                } else if (keyLeft && !stuck) {
                                    moving = false;
                                    movingLeft = true;
                                    sprites[0].posX -= 5;
                                }
                            }
                            if (sprites[0].posY > HEIGHT) {
                                fallingOff = false;
                                gameState = 17;
                                playSound(5);
                                ammo3--;
                                if (ammo3 <= 0) {
                                    gameState = 12;
                                    playSound(4);
                                }
                            }
                            checkBaseTileCollisions();
                            stuck = false;
                            if (fallSpeed < 10) {
                                fallSpeed++;
                            }
                            justJumped = true;
                            airborne = false;
                        }
                        if (jumpLeft) {
                            if (fallSpeed < 10) {
                                fallSpeed++;
                            }
                            if (sprites[0].posY < 315 && !groundBelow || fallingOff) {
                                sprites[0].posY += fallSpeed;
                                if (!stuck && !blocked && fallSpeed < 12 && sprites[0].posX > 10) {
                                    moving = false;
                                    movingLeft = true;
                                    sprites[0].posX -= 5;
                                } else if (keyLeft && !stuck && sprites[0].posX > 10) {
                                    moving = false;
                                    movingLeft = true;
                                    sprites[0].posX -= 5;
                                } else if (keyRight && !blocked) {
                                    moving = true;
                                    movingLeft = false;
                                    sprites[0].posX += 5;
                                }
                            }
                            if (sprites[0].posY > HEIGHT) {
                                fallingOff = false;
                                gameState = 17;
                                playSound(5);
                                ammo3--;
                                if (ammo3 <= 0) {
                                    gameState = 12;
                                    playSound(4);
                                }
                            }
                            checkBaseTileCollisions();
                            justJumped = true;
                            airborne = false;
                        }
                    }
                    // Clearing running before the animation is chosen keeps the running animation
                    // out of state 13.
                    if (gameState == 13) {
                        running = false;
                    }
                    // pick the hero animation
                    if (!onGround && (sprites[0].rotation != 9 || sprites[0].rotation != 7) && !flyingMode) {
                        applyGravity();
                    } else if (sprites[0].rotation == 1) {
                        updateHero2(2, 'W', 0);
                    } else if (running && lastMove != 0 && sprites[0].rotation != 45 && sprites[0].rotation != 104
                            && sprites[0].rotation != 107 && sprites[0].rotation != 3 && sprites[0].rotation != 44) {
                        updateHero2(6, 'R', 0);
                    } else if (sprites[0].rotation != 102 && !ducking && !flyingMode && sprites[0].rotation != 104) {
                        if (sprites[0].rotation == 9) {
                            updateHero2(anim_counter, 'M', curr_heroX_dx);
                        }
                    } else {
                        updateHero2(anim_counter, 'M', curr_heroX_dx);
                    }
                    // level background
                    if (level == 5) {
                        // imgBonus is static and loaded only while it is null. Whatever image is
                        // already cached is reused here, whichever level loaded it.
                        if (imgBonus == null) {
                            imgBonus = Image.createImage("/L8BG.png");
                        }
                        if (bgScrollX < -WIDTH) {
                            bgScrollX = 0;
                        } else if (bgScrollX > 0) {
                            bgScrollX = -WIDTH;
                        }
                        offScreenBuffer.drawImage(imgBonus, bgScrollX, 0, 0);
                        offScreenBuffer.drawImage(imgBonus, bgScrollX + WIDTH, 0, 0);
                    } else if (level == 1) {
                        if (imgBonus == null) {
                            imgBonus = Image.createImage("/L7BG.png");
                        }
                        if (bgScrollX < -WIDTH) {
                            bgScrollX = 0;
                        } else if (bgScrollX > 0) {
                            bgScrollX = -WIDTH;
                        }
                        offScreenBuffer.drawImage(imgBonus, bgScrollX, 0, 0);
                        offScreenBuffer.drawImage(imgBonus, bgScrollX + WIDTH, 0, 0);
                    } else if (level == 6) {
                        if (imgBonus == null) {
                            imgBonus = Image.createImage("/L4BG.png");
                        }
                        // Level 6 wraps by adding WIDTH rather than snapping to 0, which keeps the
                        // remainder. With WIDTH 352, -360 becomes -8. The three extra layers wrap
                        // the same way.
                        if (bgScrollX < -WIDTH) {
                            bgScrollX += WIDTH;
                        }
                        if (midLayerX < -WIDTH) {
                            midLayerX += WIDTH;
                        }
                        if (topLayerX < -WIDTH) {
                            topLayerX += WIDTH;
                        }
                        if (bottomLayerX < -WIDTH) {
                            bottomLayerX += WIDTH;
                        }
                        // This sets a floor on anim_counter that rises across the map, from 18 at
                        // scrollX 0 to 38 at the far end. For example, scrollX 500 on a map 1000
                        // wide gives 18 + 10000 / 1000 = 28. currentMapWidth must not be 0 here.
                        if (anim_counter < 18 + 20 * scrollX / currentMapWidth) {
                            anim_counter = 18 + 20 * scrollX / currentMapWidth;
                        }
                        offScreenBuffer.drawImage(imgBonus, bgScrollX, 0, 0);
                        offScreenBuffer.drawImage(imgBonus, bgScrollX + WIDTH, 0, 0);
                        // layerFrame cycles 1, 2, 3 and back to 1 on each frame of level 6.
                        layerFrame++;
                        if (layerFrame > 3) {
                            layerFrame = 1;
                        }
                        // Two strips cut from imgTiles are each drawn twice for wrapping: a 92 px
                        // band from the top of the sheet at the top of the screen, and a 48 px
                        // band from sheet y 250 along the bottom.
                        drawClip(offScreenBuffer, topLayerX, 0, imgTiles, 0, 0, 352, 92);
                        drawClip(offScreenBuffer, topLayerX + WIDTH, 0, imgTiles, 0, 0, 352, 92);
                        drawClip(offScreenBuffer, bottomLayerX, HEIGHT - 48, imgTiles, 0, 250, 352, 48);
                        drawClip(offScreenBuffer, bottomLayerX + WIDTH, HEIGHT - 48, imgTiles, 0, 250, 352, 48);
                    } else if (level == 4) {
                        if (imgBonus == null) {
                            imgBonus = Image.createImage("/L4BG.png");
                        }
                        if (bgScrollX < -WIDTH) {
                            bgScrollX = 0;
                        } else if (bgScrollX > 0) {
                            bgScrollX = -WIDTH;
                        }
                        offScreenBuffer.drawImage(imgBonus, bgScrollX, 0, 0);
                        offScreenBuffer.drawImage(imgBonus, bgScrollX + WIDTH, 0, 0);
                    } else if (level == 3) {
                        if (imgBonus == null) {
                            imgBonus = Image.createImage("/L3BG.png");
                        }
                        if (bgScrollX < -WIDTH) {
                            bgScrollX = 0;
                        } else if (bgScrollX > 0) {
                            bgScrollX = -WIDTH;
                        }
                        offScreenBuffer.drawImage(imgBonus, bgScrollX, 0, 0);
                        offScreenBuffer.drawImage(imgBonus, bgScrollX + WIDTH, 0, 0);
                    }
                    if (flyingMode) {
                        updateViewPort(canvasX, canvasY, WIDTH, HEIGHT, true);
                        updateFlyingTiles(WIDTH, HEIGHT);
                        drawFlyingTiles(offScreenBuffer, WIDTH, HEIGHT);
                    } else {
                        updateViewPort(canvasX, canvasY, TILE_WIDTH, TILE_HEIGHT, false);
                        drawBackTiles(offScreenBuffer, TILE_WIDTH, TILE_HEIGHT);
                        drawMidTiles(offScreenBuffer, TILE_WIDTH, TILE_HEIGHT);
                    }

                    // Each object list is handled in three passes: paint the live objects, test
                    // them against the visible tiles, then drop the finished ones. Objects flagged
                    // in the tile pass are not removed here; they stay until they set finished
                    // themselves.
                    for (int i = 0; i < items2.size(); i++) {
                        bgObject = (HeroSprite) items2.elementAt(i);
                        if (!bgObject.finished) {
                            bgObject.paint(offScreenBuffer);
                        }
                    }
                    for (int i = 0; i < items2.size(); i++) {
                        bgObject = (HeroSprite) items2.elementAt(i);
                        if (!bgObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endColumn; col++) {
                                    // These convert a tile to screen pixels. With 32 px tiles,
                                    // column 5 and scrollX 100 give screenX 5 * 32 - 100 = 60.
                                    // Only tiles between startRow/startCol and endRow/endColumn,
                                    // as set by updateViewPort, are scanned.
                                    screenX = col * TILE_WIDTH - scrollX;
                                    screenY = row * TILE_HEIGHT - scrollY;
                                    if (level != 5) {
                                        switch (platformMap2[row][col]) {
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
                                                if ((((Sprite) bgObject).posX >= screenX
                                                        && ((Sprite) bgObject).posX < screenX + TILE_WIDTH
                                                        || screenX >= ((Sprite) bgObject).posX
                                                        && screenX <= ((Sprite) bgObject).posX + ((Sprite) bgObject).width)
                                                        && (bgObject.posY >= screenY && bgObject.posY < screenY + TILE_HEIGHT
                                                        || screenY >= bgObject.posY
                                                        && screenY < bgObject.posY + ((Sprite) bgObject).height)) {
                                                    bgObject.dying = true;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        // The level 5 set leaves out '1' and '2', so on that level
                                        // those tiles do not mark items2 objects as dying.
                                        switch (platformMap2[row][col]) {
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
                                                if ((((Sprite) bgObject).posX >= screenX
                                                        && ((Sprite) bgObject).posX < screenX + TILE_WIDTH
                                                        || screenX >= ((Sprite) bgObject).posX
                                                        && screenX <= ((Sprite) bgObject).posX + ((Sprite) bgObject).width)
                                                        && (bgObject.posY >= screenY && bgObject.posY < screenY + TILE_HEIGHT
                                                        || screenY >= bgObject.posY
                                                        && screenY < bgObject.posY + ((Sprite) bgObject).height)) {
                                                    bgObject.dying = true;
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
                    for (int i = 0; i < items2.size(); i++) {
                        bgObject = (HeroSprite) items2.elementAt(i);
                        if (bgObject.finished) {
                            items2.removeElement(bgObject);
                        }
                    }

                    for (int i = 0; i < effects.size(); i++) {
                        bgObject = (HeroSprite) effects.elementAt(i);
                        if (!bgObject.finished) {
                            bgObject.paint(offScreenBuffer);
                        }
                    }

                    // hazards hurt the hero on contact
                    for (int i = 0; i < hazards.size(); i++) {
                        bgObject = (HeroSprite) hazards.elementAt(0);
                        if (!bgObject.finished) {
                            bgObject.paint(offScreenBuffer);
                            // The hazard box is 61 x 61, starting 31 px left of posX and 15 px
                            // above posY. The hero box is shifted 20 px down, and 10 px right when
                            // facing right or 4 px left when facing left.
                            if (direction == 1) {
                                if (rectsOverlap(((Sprite) bgObject).posX - 31, bgObject.posY - 15, 61, 61,
                                        sprites[0].posX + 10, sprites[0].posY + 20, sprites[0].width, sprites[0].height)) {
                                    gameState = 17;
                                    playSound(5);
                                    ammo3--;
                                    if (ammo3 <= 0) {
                                        gameState = 12;
                                        playSound(4);
                                    }
                                }
                            } else if (rectsOverlap(((Sprite) bgObject).posX - 31, bgObject.posY - 15, 61, 61,
                                    sprites[0].posX - 4, sprites[0].posY + 20, sprites[0].width, sprites[0].height)) {
                                gameState = 17;
                                playSound(5);
                                ammo3--;
                                if (ammo3 <= 0) {
                                    gameState = 12;
                                    playSound(4);
                                }
                            }
                        }
                    }
                    for (int i = 0; i < hazards.size(); i++) {
                        bgObject = (HeroSprite) hazards.elementAt(0);
                        if (!bgObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endColumn; col++) {
                                    screenX = col * TILE_WIDTH - scrollX;
                                    screenY = row * TILE_HEIGHT - scrollY;
                                    switch (platformMap2[row][col]) {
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
                                            if (platformMap2[row][col] == 'Q' || platformMap2[row][col] == '#'
                                                    || platformMap2[row][col] == '6' || platformMap2[row][col] == '8') {
                                                screenY += 14;
                                            }
                                            // A hazard lands when posX + 4 falls between half a
                                            // tile left of the tile and its right edge, and its
                                            // bottom is within 16 px below the surface. It is then
                                            // snapped so that posY sits 61 px above the surface.
                                            if (((Sprite) bgObject).posX + 4 >= screenX - TILE_WIDTH / 2
                                                    && ((Sprite) bgObject).posX + 4 <= screenX + TILE_WIDTH
                                                    && bgObject.posY + ((Sprite) bgObject).height >= screenY
                                                    && bgObject.posY + ((Sprite) bgObject).height <= screenY + 16) {
                                                bgObject.posY = screenY - 61;
                                                ((Sprite) bgObject).verticalSpeed = 4;
                                                ((Sprite) bgObject).velocityY = 4;
                                            }
                                            break;
                                        // Over '.' and 'c' tiles, the speeds change without any
                                        // snap to the surface. The band here is 10 px, measured
                                        // from posY + 61.
                                        case '.':
                                        case 'c':
                                            if (((Sprite) bgObject).posX + 4 >= screenX - TILE_WIDTH / 2
                                                    && ((Sprite) bgObject).posX + 4 <= screenX + TILE_WIDTH
                                                    && bgObject.posY + 61 >= screenY
                                                    && bgObject.posY + 61 <= screenY + 10) {
                                                ((Sprite) bgObject).verticalSpeed = 5;
                                                ((Sprite) bgObject).velocityY = 1;
                                            }
                                            break;
                                        // '2' and 'G' snap the same way as the solid set but set
                                        // velocityY to 8.
                                        case '2':
                                        case 'G':
                                            if (((Sprite) bgObject).posX + 4 >= screenX - TILE_WIDTH / 2
                                                    && ((Sprite) bgObject).posX + 4 <= screenX + TILE_WIDTH
                                                    && bgObject.posY + 61 >= screenY
                                                    && bgObject.posY + 61 <= screenY + 10) {
                                                bgObject.posY = screenY - 61;
                                                ((Sprite) bgObject).verticalSpeed = 4;
                                                ((Sprite) bgObject).velocityY = 8;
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
                        bgObject = (HeroSprite) hazards.elementAt(i);
                        if (bgObject.finished) {
                            hazards.removeElement(bgObject);
                        }
                    }

                    for (int i = 0; i < hazards2.size(); i++) {
                        bgObject = (HeroSprite) hazards2.elementAt(i);
                        if (!bgObject.finished) {
                            bgObject.paint(offScreenBuffer);
                        }
                    }
                    // the hero lands on a platform once its frame is past 3
                    for (int i = 0; i < hazards2.size(); i++) {
                        bgObject = (HeroSprite) hazards2.elementAt(i);
                        // The landing window runs from half a tile left of the platform's posX to
                        // 5 px short of one tile right of it. The hero's feet must be within 10 px
                        // below the platform top.
                        if (!bgObject.finished && sprites[0].posX + 4 >= ((Sprite) bgObject).posX - TILE_WIDTH / 2
                                && sprites[0].posX + 4 <= ((Sprite) bgObject).posX + TILE_WIDTH - 5
                                && sprites[0].posY + sprites[0].height >= bgObject.posY
                                && sprites[0].posY + sprites[0].height <= bgObject.posY + 10) {
                            if (bgObject.frame > 3) {
                                forceGround = false;
                                // Landing snaps the feet onto the platform and clears every jump,
                                // rope and vertical-key flag, so no motion from the jump carries
                                // past the landing. Rotations 100 and 101 are kept. Any other
                                // rotation is reset to 0, facing 1.
                                sprites[0].posY = bgObject.posY - sprites[0].height;
                                onGround = true;
                                airborne = false;
                                rightPressed = false;
                                leftPressed = false;
                                jumpRight = false;
                                jumpLeft = false;
                                jumpEnabled = false;
                                keyU = false;
                                keyD = false;
                                justJumped = false;
                                jumpSpeed = 0;
                                fallSpeed = 0;
                                if (sprites[0].rotation != 100 && sprites[0].rotation != 101) {
                                    sprites[0].rotation = 0;
                                    sprites[0].facing = 1;
                                }
                                onRope = false;
                            } else {
                                // Before the platform's frame passes 3, touching it only sets
                                // rotation 44 and leaves the hero off the ground.
                                sprites[0].rotation = 44;
                                onGround = false;
                            }
                        }
                    }
                    for (int i = 0; i < hazards2.size(); i++) {
                        bgObject = (HeroSprite) hazards2.elementAt(i);
                        if (bgObject.finished) {
                            hazards2.removeElement(bgObject);
                        }
                    }

                    for (int i = 0; i < bullets2.size(); i++) {
                        bgObject = (HeroSprite) bullets2.elementAt(0);
                        if (!bgObject.finished) {
                            checkMatCollision(((Sprite) bgObject).posX, bgObject.posY);
                            bgObject.paint(offScreenBuffer);
                        }
                    }
                    // While ducking, each bullets2 object is tested as a 40 x 50 box against the
                    // platformMap tiles. These tests use platformMap, not platformMap2.
                    if (ducking) {
                        for (int i = 0; i < bullets2.size(); i++) {
                            bgObject = (HeroSprite) bullets2.elementAt(0);
                            if (!bgObject.finished) {
                                for (int row = startRow; row < endRow; row++) {
                                    for (int col = startCol; col < endColumn; col++) {
                                        screenX = col * TILE_WIDTH - scrollX;
                                        screenY = row * TILE_HEIGHT - scrollY;
                                        // Control flow in this switch is deliberate. A case that
                                        // ends in continue moves on to the next column and skips
                                        // the reversal below. A plain break in the 'x' case, or
                                        // break tileCheck in the '$' case on levels other than 3,
                                        // leaves the switch and falls through to the reversal. The
                                        // break inside the nested level switch only leaves that
                                        // inner switch, so it still reaches continue.
                                        tileCheck: switch (platformMap[row][col]) {
                                            case '$':
                                                if (rectsOverlap(((Sprite) bgObject).posX, bgObject.posY, 40, 50,
                                                        screenX, screenY, TILE_WIDTH, TILE_HEIGHT)) {
                                                    switch (level) {
                                                        case 3:
                                                            anim_counter = 6;
                                                            curr_heroX_dx = 0;
                                                            break;
                                                        default:
                                                            break tileCheck;
                                                    }
                                                }
                                                continue;
                                            // '%' gives anim_counter -5 and curr_heroX_dx -1 on
                                            // every level.
                                            case '%':
                                                if (rectsOverlap(((Sprite) bgObject).posX, bgObject.posY, 40, 50,
                                                        screenX, screenY, TILE_WIDTH, TILE_HEIGHT)) {
                                                    anim_counter = -5;
                                                    curr_heroX_dx = -1;
                                                }
                                                continue;
                                            // On levels 3 and 4 this gives 6 with no horizontal
                                            // step. On other levels it gives 5 with curr_heroX_dx
                                            // -1.
                                            case ':':
                                                if (rectsOverlap(((Sprite) bgObject).posX, bgObject.posY, 40, 50,
                                                        screenX, screenY, TILE_WIDTH, TILE_HEIGHT)) {
                                                    switch (level) {
                                                        case 3:
                                                        case 4:
                                                            anim_counter = 6;
                                                            curr_heroX_dx = 0;
                                                            break;
                                                        default:
                                                            anim_counter = 5;
                                                            curr_heroX_dx = -1;
                                                            break;
                                                    }
                                                }
                                                continue;
                                            // An 'X' tile ends the object, ends ducking and takes
                                            // the hero off the ground.
                                            case 'X':
                                                if (rectsOverlap(((Sprite) bgObject).posX, bgObject.posY, 40, 50,
                                                        screenX, screenY, TILE_WIDTH, TILE_HEIGHT)) {
                                                    bgObject.finished = true;
                                                    ducking = false;
                                                    onGround = false;
                                                }
                                                continue;
                                            case 'x':
                                                if (rectsOverlap(((Sprite) bgObject).posX, bgObject.posY, 40, 50,
                                                        screenX, screenY, TILE_WIDTH, TILE_HEIGHT)) {
                                                    break;
                                                }
                                                continue;
                                            case '~':
                                                if (rectsOverlap(((Sprite) bgObject).posX, bgObject.posY, 40, 50,
                                                        screenX, screenY, TILE_WIDTH, TILE_HEIGHT)) {
                                                    switch (level) {
                                                        case 3:
                                                            anim_counter = 0;
                                                            curr_heroX_dx = 4;
                                                            break;
                                                        default:
                                                            anim_counter = 6;
                                                            curr_heroX_dx = 0;
                                                            break;
                                                    }
                                                    anim_counter = 6;
                                                    curr_heroX_dx = 0;
                                                }
                                                continue;
                                            default:
                                                continue;
                                        }
                                        // reverse the scroll
                                        anim_counter = -6;
                                        curr_heroX_dx = 0;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < bullets2.size(); i++) {
                        bgObject = (HeroSprite) bullets2.elementAt(i);
                        if (bgObject.finished) {
                            bullets2.removeElement(bgObject);
                        }
                    }

                    for (int i = 0; i < coins.size(); i++) {
                        bgObject = (HeroSprite) coins.elementAt(i);
                        if (!bgObject.finished) {
                            bgObject.paint(offScreenBuffer);
                        }
                    }
                    for (int i = 0; i < coins.size(); i++) {
                        bgObject = (HeroSprite) coins.elementAt(i);
                        if (!bgObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endColumn; col++) {
                                    screenX = col * TILE_WIDTH - scrollX;
                                    screenY = row * TILE_HEIGHT - scrollY;
                                    switch (platformMap2[row][col]) {
                                        case 'G':
                                        case 'I':
                                        case 'O':
                                        case 'Q':
                                        case '[':
                                        case '_':
                                        case 'f':
                                        case 'u':
                                        case '{':
                                            if ((((Sprite) bgObject).posX >= screenX
                                                    && ((Sprite) bgObject).posX < screenX + TILE_WIDTH
                                                    || screenX >= ((Sprite) bgObject).posX
                                                    && screenX <= ((Sprite) bgObject).posX + ((Sprite) bgObject).width)
                                                    && (bgObject.posY >= screenY && bgObject.posY < screenY + TILE_HEIGHT
                                                    || screenY >= bgObject.posY
                                                    && screenY < bgObject.posY + ((Sprite) bgObject).height)) {
                                                bgObject.hit = true;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < coins.size(); i++) {
                        bgObject = (HeroSprite) coins.elementAt(i);
                        if (bgObject.finished) {
                            coins.removeElement(bgObject);
                        }
                    }

                    for (int i = 0; i < enemies2.size(); i++) {
                        bgObject = (HeroSprite) enemies2.elementAt(i);
                        if (!bgObject.finished) {
                            bgObject.paint(offScreenBuffer);
                        }
                    }
                    for (int i = 0; i < enemies2.size(); i++) {
                        bgObject = (HeroSprite) enemies2.elementAt(i);
                        if (!bgObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endColumn; col++) {
                                    screenX = col * TILE_WIDTH - scrollX;
                                    screenY = row * TILE_HEIGHT - scrollY;
                                    switch (platformMap2[row][col]) {
                                        case 'G':
                                        case 'I':
                                        case 'O':
                                        case 'Q':
                                        case 'f':
                                        case 'u':
                                            if ((((Sprite) bgObject).posX >= screenX
                                                    && ((Sprite) bgObject).posX < screenX + TILE_WIDTH
                                                    || screenX >= ((Sprite) bgObject).posX
                                                    && screenX <= ((Sprite) bgObject).posX + ((Sprite) bgObject).width)
                                                    && (bgObject.posY >= screenY && bgObject.posY < screenY + TILE_HEIGHT
                                                    || screenY >= bgObject.posY
                                                    && screenY < bgObject.posY + ((Sprite) bgObject).height)) {
                                                bgObject.hit = true;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < enemies2.size(); i++) {
                        bgObject = (HeroSprite) enemies2.elementAt(i);
                        if (bgObject.finished) {
                            enemies2.removeElement(bgObject);
                        }
                    }

                    for (int i = 0; i < enemies3.size(); i++) {
                        bgObject = (HeroSprite) enemies3.elementAt(i);
                        if (!bgObject.finished) {
                            bgObject.paint(offScreenBuffer);
                        }
                    }
                    for (int i = 0; i < enemies3.size(); i++) {
                        bgObject = (HeroSprite) enemies3.elementAt(i);
                        if (!bgObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endColumn; col++) {
                                    screenX = col * TILE_WIDTH - scrollX;
                                    screenY = row * TILE_HEIGHT - scrollY;
                                    switch (platformMap2[row][col]) {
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
                                            if ((((Sprite) bgObject).posX >= screenX
                                                    && ((Sprite) bgObject).posX < screenX + TILE_WIDTH
                                                    || screenX >= ((Sprite) bgObject).posX
                                                    && screenX <= ((Sprite) bgObject).posX + ((Sprite) bgObject).width)
                                                    && (bgObject.posY >= screenY && bgObject.posY < screenY + TILE_HEIGHT
                                                    || screenY >= bgObject.posY
                                                    && screenY < bgObject.posY + ((Sprite) bgObject).height)) {
                                                bgObject.collided = true;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    for (int i = 0; i < enemies3.size(); i++) {
                        bgObject = (HeroSprite) enemies3.elementAt(i);
                        if (bgObject.finished) {
                            enemies3.removeElement(bgObject);
                        }
                    }

                    for (int i = 0; i < bullets.size(); i++) {
                        bgObject = (HeroSprite) bullets.elementAt(i);
                        if (!bgObject.finished) {
                            bgObject.paint(offScreenBuffer);
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        bgObject = (HeroSprite) bullets.elementAt(i);
                        if (!bgObject.finished) {
                            for (int row = startRow; row < endRow; row++) {
                                for (int col = startCol; col < endColumn; col++) {
                                    screenX = col * TILE_WIDTH - scrollX;
                                    screenY = row * TILE_HEIGHT - scrollY;
                                    switch (platformMap2[row][col]) {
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
                                            if ((((Sprite) bgObject).posX >= screenX
                                                    && ((Sprite) bgObject).posX < screenX + TILE_WIDTH
                                                    || screenX >= ((Sprite) bgObject).posX
                                                    && screenX <= ((Sprite) bgObject).posX + ((Sprite) bgObject).width)
                                                    && (bgObject.posY >= screenY && bgObject.posY < screenY + TILE_HEIGHT
                                                    || screenY >= bgObject.posY
                                                    && screenY < bgObject.posY + ((Sprite) bgObject).height)) {
                                                bgObject.exploded = true;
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
                        bgObject = (HeroSprite) bullets.elementAt(i);
                        if (bgObject.finished) {
                            bullets.removeElement(bgObject);
                        }
                    }

                    // enemies on screen, blinking while flagged
                    for (int i = 0; i < 94; i++) {
                        if (enemies[i] != null && !enemyHidden[i] && ((Sprite) enemies[i]).posX < WIDTH + 40
                                && ((Sprite) enemies[i]).posX > -60) {
                            // needsRedraw holds back the enemy blink. The items loop below has no
                            // such gate.
                            if (enemies[i].attackReady && !this.needsRedraw) {
                                apples++;
                                if (apples % 2 != 0 || apples >= 16) {
                                    if (apples >= 16) {
                                        enemies[i].attackReady = false;
                                        apples = 0;
                                    }
                                    continue;
                                }
                            }
                            enemies[i].paint(offScreenBuffer);
                        }
                    }
                    for (int i = 0; i < 78; i++) {
                        if (items[i] != null && !casterRemoved[i] && ((Sprite) items[i]).posX < WIDTH + 40
                                && ((Sprite) items[i]).posX > -60) {
                            if (items[i].frozen) {
                                apples++;
                                if (apples % 2 != 0 || apples >= 16) {
                                    if (apples >= 16) {
                                        items[i].frozen = false;
                                        apples = 0;
                                    }
                                    continue;
                                }
                            }
                            items[i].paint(offScreenBuffer);
                        }
                    }
                    // The hero is drawn only when blinkCounter is 2, 4, 6 or 8. When it reaches 10
                    // the hero is not drawn that frame, and hitEnemy clears so the next frame
                    // draws it normally.
                    if (this.hitEnemy) {
                        blinkCounter++;
                        if (blinkCounter % 2 != 0 || blinkCounter >= 10) {
                            if (blinkCounter >= 10) {
                                this.hitEnemy = false;
                                blinkCounter = 0;
                            }
                        } else {
                            sprites[0].paint(offScreenBuffer);
                        }
                    } else {
                        sprites[0].paint(offScreenBuffer);
                    }
                    // Front tiles are drawn after the hero and the enemies so that they cover
                    // them.
                    drawFrontTiles(offScreenBuffer, TILE_WIDTH, TILE_HEIGHT);

                    // sword swing
                    if (swordPressed && !paused) {
                        for (int i = 0; i < 94; i++) {
                            if (enemies[i] != null) {
                                checkSwordCollision(i);
                            }
                        }
                        for (int i = 0; i < 78; i++) {
                            if (items[i] != null) {
                                checkSwordCollision(i);
                            }
                        }
                        checkHeroItemCollisions();
                        for (int i = 0; i < coins.size(); i++) {
                            bgObject = (HeroSprite) coins.elementAt(i);
                            if (!bgObject.finished) {
                                if (direction == 1) {
                                    // The sword reaches 44 px past the hero's front edge: it
                                    // starts at posX + width facing right, or at posX - 44 facing
                                    // left. It is as tall as the hero.
                                    bgObject.hit = rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, 44,
                                            sprites[0].height, ((Sprite) bgObject).posX, bgObject.posY,
                                            ((Sprite) bgObject).width, ((Sprite) bgObject).height);
                                } else if (direction == -1) {
                                    bgObject.hit = rectsOverlap(sprites[0].posX - 44, sprites[0].posY, 44,
                                            sprites[0].height, ((Sprite) bgObject).posX, bgObject.posY,
                                            ((Sprite) bgObject).width, ((Sprite) bgObject).height);
                                }
                                // A deflection reverses the projectile after a push. speedX -3
                                // becomes 2 and then -2. speedY 4 becomes -4 and then 4. Clearing
                                // hit and setting deflected makes it a candidate for the enemy
                                // checks further down.
                                if (bgObject.hit) {
                                    bgObject.speedX += 5;
                                    bgObject.speedY -= 8;
                                    bgObject.speedX = -bgObject.speedX;
                                    bgObject.speedY = -bgObject.speedY;
                                    bgObject.hit = false;
                                    bgObject.deflected = true;
                                }
                            }
                        }
                        for (int i = 0; i < enemies2.size(); i++) {
                            bgObject = (HeroSprite) enemies2.elementAt(i);
                            if (!bgObject.finished) {
                                if (direction == 1) {
                                    bgObject.hit = rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, 44,
                                            sprites[0].height, ((Sprite) bgObject).posX, bgObject.posY,
                                            ((Sprite) bgObject).width, ((Sprite) bgObject).height);
                                } else if (direction == -1) {
                                    bgObject.hit = rectsOverlap(sprites[0].posX - 44, sprites[0].posY, 44,
                                            sprites[0].height, ((Sprite) bgObject).posX, bgObject.posY,
                                            ((Sprite) bgObject).width, ((Sprite) bgObject).height);
                                }
                                if (bgObject.hit) {
                                    bgObject.speedX += 5;
                                    bgObject.speedY -= 8;
                                    bgObject.speedX = -bgObject.speedX;
                                    bgObject.speedY = -bgObject.speedY;
                                    bgObject.hit = false;
                                    bgObject.deflected = true;
                                }
                            }
                        }
                    }
                    if (crouchSwordPressed && !paused) {
                        for (int i = 0; i < 94; i++) {
                            if (enemies[i] != null) {
                                checkCrouchSwordCollision(i);
                            }
                        }
                        checkCrouchSwordCollisions();
                    }
                    if (effects.size() > 0) {
                        for (int i = 0; i < effects.size(); i++) {
                            bgObject = (HeroSprite) effects.elementAt(i);
                            for (int j = 0; j < 78; j++) {
                                if (items[j] != null) {
                                    fireCollidesWithHero(((Sprite) bgObject).posX, bgObject.posY);
                                }
                            }
                        }
                    }
                    if (items2.size() > 0) {
                        for (int i = 0; i < items2.size(); i++) {
                            bgObject = (HeroSprite) items2.elementAt(i);
                            for (int j = 0; j < 94; j++) {
                                // These enemy slots are never tested against items2, and slot 34
                                // is never tested in the items loop below.
                                if (enemies[j] != null && !enemies[j].finished && j != 73 && j != 86 && j != 88
                                        && j != 89 && j != 54 && j != 55 && j != 56 && j != 64) {
                                    bgObject.finished = checkAppleHitEnemy(j, ((Sprite) bgObject).posX, bgObject.posY);
                                }
                            }
                            for (int j = 0; j < 78; j++) {
                                if (items[j] != null && !items[j].finished && j != 34) {
                                    bgObject.finished = checkAppleHitEnemy(j, ((Sprite) bgObject).posX, bgObject.posY);
                                }
                            }
                        }
                    }
                    for (int i = 0; i < coins.size(); i++) {
                        bgObject = (HeroSprite) coins.elementAt(i);
                        for (int j = 0; j < 94; j++) {
                            // Only deflected projectiles are tested against enemies. Ones that
                            // were never struck only go through the hero checks below.
                            if (enemies[j] != null && !bgObject.finished && bgObject.deflected) {
                                bgObject.finished = checkKnifeHitEnemy(j, ((Sprite) bgObject).posX, bgObject.posY);
                            }
                        }
                    }
                    for (int i = 0; i < enemies2.size(); i++) {
                        bgObject = (HeroSprite) enemies2.elementAt(i);
                        for (int j = 0; j < 94; j++) {
                            if (enemies[j] != null && !bgObject.finished && bgObject.deflected) {
                                bgObject.finished = checkKnifeHitEnemy(j, ((Sprite) bgObject).posX, bgObject.posY);
                            }
                        }
                    }
                    if (coins.size() > 0) {
                        for (int i = 0; i < coins.size(); i++) {
                            bgObject = (HeroSprite) coins.elementAt(i);
                            for (int j = 0; j < 94; j++) {
                                if (enemies[j] != null) {
                                    bgObject.finished = checkEnemyHitsHero(((Sprite) bgObject).posX, bgObject.posY);
                                }
                            }
                        }
                    }
                    if (enemies2.size() > 0) {
                        for (int i = 0; i < enemies2.size(); i++) {
                            bgObject = (HeroSprite) enemies2.elementAt(i);
                            for (int j = 0; j < 94; j++) {
                                if (enemies[j] != null) {
                                    bgObject.finished = checkEnemyHitsHero(((Sprite) bgObject).posX, bgObject.posY);
                                }
                            }
                        }
                    }
                    if (enemies3.size() > 0) {
                        for (int i = 0; i < enemies3.size(); i++) {
                            bgObject = (HeroSprite) enemies3.elementAt(i);
                            for (int j = 0; j < 94; j++) {
                                if (enemies[j] != null) {
                                    bgObject.finished = knifeCollidesWithHero(((Sprite) bgObject).posX, bgObject.posY);
                                }
                            }
                        }
                    }
                    if (bullets.size() > 0) {
                        for (int i = 0; i < bullets.size(); i++) {
                            bgObject = (HeroSprite) bullets.elementAt(i);
                            for (int j = 0; j < 94; j++) {
                                if (enemies[j] != null && !bgObject.exploded) {
                                    bgObject.exploded = fishBallCollidesWithHero(((Sprite) bgObject).posX, bgObject.posY);
                                }
                            }
                        }
                    }

                    // HUD
                    if (showCoins && coins2 != 0) {
                        drawClip(offScreenBuffer, 10, 40, hudImage, 45, 6, 12, 12);
                        drawText("" + coins2, offScreenBuffer, 2, 30, 37);
                    } else {
                        drawClip(offScreenBuffer, 10, 40, hudImage, 57, 0, 15, 18);
                        showCoins = false;
                    }
                    // ammo3 drops by one on each death in this method, and the death checks move
                    // to state 12 once it reaches 0 or less.
                    drawText("" + ammo3, offScreenBuffer, 2, 40, HEIGHT - 24);
                    drawClip(offScreenBuffer, 10, HEIGHT - 28, hudImage, 0, 19, 22, 25);
                    if (score > 0) {
                        drawText("" + score, offScreenBuffer, 2, 290, 37);
                    }
                    if (ammo2 > 0) {
                        drawText("" + ammo2, offScreenBuffer, 2, 310, 14);
                        drawClip(offScreenBuffer, 290, 16, hudImage, 0, 3, 15, 15);
                    }
                    // low health makes the health bar blink
                    if (health <= 10) {
                        if (healthBlink) {
                            healthBlink = false;
                        } else {
                            healthBlinkTimer++;
                            if (healthBlinkTimer >= 10) {
                                healthBlinkTimer = 0;
                                healthBlink = true;
                            }
                        }
                    } else if (healthBlink) {
                        healthBlink = false;
                    }
                    // Health is not restored here. It has to be raised above 0 before play returns
                    // to state 4, or the next frame takes another ammo3 away.
                    if (health <= 0) {
                        gameState = 17;
                        playSound(5);
                        ammo3--;
                        if (ammo3 <= 0) {
                            gameState = 12;
                            playSound(4);
                        }
                    }
                    // The thresholds are 90, 70, 50, 30 and 10. Each band picks its own pair of
                    // face clips, and below 10 only the frame is drawn.
                    if (!healthBlink) {
                        if (health >= 90) {
                            drawClip(offScreenBuffer, 2, 7, healthImage, 0, 0, 44, 23);
                            // faceFrame 1 to 4 shows the first face and counts up. At 5 the second
                            // face shows and the count returns to 1. The result is a five-frame
                            // loop with the second face on one frame, and cases 6 to 8 are only
                            // reached if faceFrame is set that high elsewhere.
                            switch (faceFrame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawClip(offScreenBuffer, 46, 2, healthImage, 44, 7, 71, 16);
                                    faceFrame++;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawClip(offScreenBuffer, 46, 2, healthImage, 115, 8, 71, 16);
                                    faceFrame = 1;
                                    break;
                                default:
                                    break;
                            }
                        } else if (health >= 70) {
                            drawClip(offScreenBuffer, 2, 7, healthImage, 0, 0, 44, 23);
                            switch (faceFrame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawClip(offScreenBuffer, 45, 2, healthImage, 0, 24, 48, 16);
                                    faceFrame++;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawClip(offScreenBuffer, 45, 2, healthImage, 48, 25, 49, 15);
                                    faceFrame = 1;
                                    break;
                                default:
                                    break;
                            }
                        } else if (health >= 50) {
                            drawClip(offScreenBuffer, 2, 7, healthImage, 0, 0, 44, 23);
                            switch (faceFrame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawClip(offScreenBuffer, 45, 2, healthImage, 97, 25, 41, 15);
                                    faceFrame++;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawClip(offScreenBuffer, 45, 2, healthImage, 138, 24, 40, 16);
                                    faceFrame = 1;
                                    break;
                                default:
                                    break;
                            }
                        } else if (health >= 30) {
                            drawClip(offScreenBuffer, 2, 7, healthImage, 0, 0, 44, 23);
                            switch (faceFrame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawClip(offScreenBuffer, 45, 2, healthImage, 0, 40, 33, 15);
                                    faceFrame++;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawClip(offScreenBuffer, 45, 2, healthImage, 35, 40, 30, 15);
                                    faceFrame = 1;
                                    break;
                                default:
                                    break;
                            }
                        } else if (health >= 10) {
                            drawClip(offScreenBuffer, 2, 7, healthImage, 0, 0, 44, 23);
                            switch (faceFrame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    drawClip(offScreenBuffer, 44, 7, healthImage, 65, 47, 22, 8);
                                    faceFrame++;
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    drawClip(offScreenBuffer, 44, 7, healthImage, 89, 47, 23, 8);
                                    faceFrame = 1;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            drawClip(offScreenBuffer, 2, 7, healthImage, 0, 0, 44, 23);
                        }
                    }
                    // The MENU label is not drawn on level 6.
                    if (level != 6) {
                        drawText("MENU", offScreenBuffer, 2, WIDTH - 48, HEIGHT - 23);
                    }
                    if (gameState == 13) {
                        // drawShutter returns true once it has finished, and only then is
                        // onShutterClosed run.
                        if (drawShutter(offScreenBuffer)) {
                            onShutterClosed();
                        }
                        drawText("OK", offScreenBuffer, 2, WIDTH - 35, HEIGHT - 25);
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
                    offScreenBuffer.setColor(0);
                    offScreenBuffer.fillRect(0, 0, WIDTH, HEIGHT);
                    // The message sheet is cut into 67 px rows: levels 1 to 5 use rows 0 to 4,
                    // state 11 uses 335, state 12 uses 402, state 17 uses 469, state 14 uses 536
                    // and level 6 uses 603.
                    switch (level) {
                        case 1:
                            drawClip(offScreenBuffer, 0, messageY, messageImage, 0, 0, 352, 67);
                            break;
                        case 2:
                            drawClip(offScreenBuffer, 0, messageY, messageImage, 0, 67, 352, 67);
                            break;
                        case 3:
                            drawClip(offScreenBuffer, 0, messageY, messageImage, 0, 134, 352, 67);
                            break;
                        case 4:
                            drawClip(offScreenBuffer, 0, messageY, messageImage, 0, 201, 352, 67);
                            break;
                        case 5:
                            drawClip(offScreenBuffer, 0, messageY, messageImage, 0, 268, 352, 67);
                            break;
                        case 6:
                            drawClip(offScreenBuffer, 0, messageY, messageImage, 0, 603, 352, 67);
                            break;
                        default:
                            break;
                    }
                    offScreenBuffer.setColor(60, 65, 68);
                    offScreenBuffer.fillRect(0, HEIGHT - 30, WIDTH, 3);
                    offScreenBuffer.setColor(255, 182, 0);
                    // The bar fills in tenths of WIDTH. With WIDTH 352, progress 5 fills 176 px.
                    // Progress 11 asks for 387 px, which runs past the buffer edge.
                    offScreenBuffer.fillRect(0, HEIGHT - 30, WIDTH * loadProgress / 10, 3);
                    // loadLevelStep runs once per painted frame with the value of loadProgress
                    // from before the increment, so a normal load calls it for steps 0 to 11.
                    loadLevelStep();
                    loadProgress++;
                    // With isLoading set, the load stops after step 5: progress jumps to 12 and
                    // the finish block below runs on this same frame.
                    if (isLoading && loadProgress == 6) {
                        loadProgress = 12;
                        isLoading = false;
                    }
                    // On finishing, the message image is released, the timers are reset and play
                    // starts in state 4.
                    if (loadProgress > 11) {
                        messageImage = null;
                        loadProgress = 0;
                        levelLoaded = true;
                        gameState = 4;
                        startTime = 0L;
                        nowTime = 0L;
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
                    offScreenBuffer.setColor(0);
                    offScreenBuffer.fillRect(0, 0, WIDTH, HEIGHT);
                    drawClip(offScreenBuffer, 0, messageY, messageImage, 0, 335, 352, 67);
                    if (canSave) {
                        drawText("SAVE", offScreenBuffer, 2, 3, HEIGHT - 20);
                    }
                    graphics.setColor(140, 140, 140);
                    graphics.fillRect(0, HEIGHT - 22, WIDTH, 22);
                    drawText("OK", offScreenBuffer, 2, WIDTH - 24, HEIGHT - 20);
                    break;
                }
                case 12: {
                    // Unlike the other message states, this load has no local catch. An
                    // IOException here ends the frame through the outer catch, so paintScreen
                    // returns false.
                    if (messageImage == null) {
                        messageImage = Image.createImage("/L.png");
                    }
                    offScreenBuffer.setColor(0);
                    offScreenBuffer.fillRect(0, 0, WIDTH, HEIGHT);
                    drawClip(offScreenBuffer, 0, messageY, messageImage, 0, 402, 352, 67);
                    drawText("OK", offScreenBuffer, 2, WIDTH - 24, HEIGHT - 18);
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
                    offScreenBuffer.setColor(0);
                    offScreenBuffer.fillRect(0, 0, WIDTH, HEIGHT);
                    drawClip(offScreenBuffer, 0, messageY, messageImage, 0, 536, 352, 67);
                    drawText("OK", offScreenBuffer, 2, WIDTH - 30, HEIGHT - 18);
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
                    offScreenBuffer.setColor(0);
                    offScreenBuffer.fillRect(0, 0, WIDTH, HEIGHT);
                    drawClip(offScreenBuffer, 0, messageY, messageImage, 0, 469, 352, 67);
                    // State 17 is entered after a death with ammo3 above 0, and it offers YES and
                    // NO.
                    drawText("YES", offScreenBuffer, 2, 5, HEIGHT - 25);
                    drawText("NO", offScreenBuffer, 2, WIDTH - 25, HEIGHT - 25);
                    break;
                }
                default:
                    break;
            }
            painted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Anchor 20 is Graphics.TOP | Graphics.LEFT. This blit runs even after an exception, so
        // the screen shows whatever the buffer held at that point.
        graphics.drawImage(backgroundImage, 0, 0, 20);
        return painted;
    }
}
