import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Canvas that also runs as a Runnable. checkCollision reads and rewrites the two tile layers and
 * the player sprite held in sprites[0].
 */
public final class GameCanvas extends Canvas implements Runnable {
    Sprite[] sprites;
    protected Vector items2 = null;
    protected Vector enemies3 = null;
    private Vector hazards = null;
    private Vector bullets2 = null;
    private Vector effects = null;
    private Vector hazards2 = null;
    private boolean active2 = false;
    private int gemCount = 0;
    private int frameCounter = 0;
    boolean needsRedraw = false;
    private static Image backgroundImage = null;
    private static Image hudImage = null;
    private boolean jumping = false;
    private boolean active = false;
    private boolean levelLoaded = false;
    private boolean blockedRight = false;
    public boolean attacking = false;
    public boolean bounced2 = false;
    public boolean reachedEnd = false;
    public boolean checkpointReached = false;
    public boolean climbing = false;
    public boolean hitEnemy = false;
    public boolean canThrow = false;
    public int direction = 1;
    private byte actionTimer = 0;
    private int bonusTimer = 0;
    private int bonusCounter = 0;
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
    /**
     * First tile layer, indexed [row][col]. checkCollision overwrites some cells with 46 so that
     * their effect does not repeat.
     */
    private char[][] tileMap;
    /**
     * Second tile layer, read with the same row and col as tileMap, so it must cover at least the
     * same visible window. Pickups here are consumed by writing 46.
     */
    private char[][] tileMap2;
    public static byte gameState = 0;
    public static byte stage = 1;
    private byte tileWidth;
    private byte tileHeight;
    private boolean bonusComplete = false;
    private byte animFrame4 = 1;
    private int deathCount = 0;
    int health = 100;
    int coins2 = 100;
    private int ammo = 6;
    private int score = 0;
    int ammo2 = 3;
    boolean attacking2;
    private boolean attackHeld;
    boolean hanging;
    boolean crouching2;
    boolean crouching3;
    private boolean bonusMode = false;
    boolean fadeOut = false;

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
                    // screenX is 5*28-100 = 40. tileCol holds the tile's screen y, worked out the
                    // same way from row, tileHeight and scrollY.
                    this.screenX = col * tileWidth - scrollX;
                    this.tileCol = row * tileHeight - scrollY;
                    // First layer. Each cell goes through this switch and then, for the same cell,
                    // through the tileMap2 switch below. One cell can therefore fire effects from
                    // both layers in one pass.
                    switch (tileMap[row][col]) {
                        case '"':
                            // Fires only when the tile is more than 40 px from each side edge and
                            // in the lower half of the screen. The tile is then cleared, so
                            // gameState 13 is set once.
                            if (this.screenX < screenWidth - 40 && this.screenX > 40 && this.tileCol > screenHeight / 2 && this.tileCol < screenHeight) {
                                this.deathCount = 0;
                                gameState = 13;
                                this.tileMap[row][col] = 46;
                            }
                            break;
                        case '#':
                            if (this.direction == 1) {
                                // Facing right (direction 1), the 18x30 test box starts 10 px left
                                // of the tile. Facing the other way, it starts at the tile. The
                                // cell then becomes 38, so this checkpoint fires once.
                                if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, this.sprites[0].posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX - 10, this.tileCol, 18, 30)) {
                                    this.removePreviousCheckPoint();
                                    this.tileMap[row][col] = 38;
                                    this.animFrame4 = 1;
                                    this.playSound(9);
                                }
                            } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, this.sprites[0].posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, 18, 30)) {
                                this.removePreviousCheckPoint();
                                this.tileMap[row][col] = 38;
                                this.animFrame4 = 1;
                                this.playSound(9);
                            }
                            break;
                        case 'M':
                            // fallCollision runs for every visible 'M' tile before the damage
                            // test, whether or not the player overlaps it.
                            this.fallCollision(this.screenX, this.tileCol, this.tileMap[row][col]);
                            if (this.direction == 1) {
                                // The player's box is 4 px taller here. Rotation 45 or 2 blocks
                                // damage. Stage 5 skips this 58x40 box but not the smaller box
                                // tested next.
                                if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height + 4, this.screenX, this.tileCol, 58, 40) && ((Sprite) this.sprites[0]).rotation != 45 && ((Sprite) this.sprites[0]).rotation != 2 && stage != 5) {
                                    // Rotation is forced to 3 unless it is already 100, 101, 1, 15
                                    // or 16. Health and hitEnemy change either way.
                                    if (((Sprite) this.sprites[0]).rotation != 100 && ((Sprite) this.sprites[0]).rotation != 101 && ((Sprite) this.sprites[0]).rotation != 1 && ((Sprite) this.sprites[0]).rotation != 15 && ((Sprite) this.sprites[0]).rotation != 16) {
                                        ((Sprite) this.sprites[0]).rotation = 3;
                                    }
                                    this.hitEnemy = true;
                                    // Health drops by one per call for each overlapping 'M' tile,
                                    // so two overlapping tiles cost 2. This method does not clamp
                                    // it.
                                    --this.health;
                                } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height + 4, this.screenX - 20, this.tileCol, 40, 19) && ((Sprite) this.sprites[0]).rotation != 45 && ((Sprite) this.sprites[0]).rotation != 2) {
                                    if (((Sprite) this.sprites[0]).rotation != 100 && ((Sprite) this.sprites[0]).rotation != 101 && ((Sprite) this.sprites[0]).rotation != 1 && ((Sprite) this.sprites[0]).rotation != 15 && ((Sprite) this.sprites[0]).rotation != 16) {
                                        ((Sprite) this.sprites[0]).rotation = 3;
                                    }
                                    this.hitEnemy = true;
                                    --this.health;
                                }
                            } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width - 35, ((Sprite) this.sprites[0]).height + 4, this.screenX, this.tileCol, 58, 40) && ((Sprite) this.sprites[0]).rotation != 45 && ((Sprite) this.sprites[0]).rotation != 2 && stage != 5) {
                                if (((Sprite) this.sprites[0]).rotation != 100 && ((Sprite) this.sprites[0]).rotation != 101 && ((Sprite) this.sprites[0]).rotation != 1 && ((Sprite) this.sprites[0]).rotation != 15 && ((Sprite) this.sprites[0]).rotation != 16) {
                                    ((Sprite) this.sprites[0]).rotation = 3;
                                }
                                this.hitEnemy = true;
                                --this.health;
                            } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width - 35, ((Sprite) this.sprites[0]).height + 4, this.screenX, this.tileCol, 28, 19) && ((Sprite) this.sprites[0]).rotation != 45 && ((Sprite) this.sprites[0]).rotation != 2) {
                                if (((Sprite) this.sprites[0]).rotation != 100 && ((Sprite) this.sprites[0]).rotation != 101 && ((Sprite) this.sprites[0]).rotation != 1 && ((Sprite) this.sprites[0]).rotation != 15 && ((Sprite) this.sprites[0]).rotation != 16) {
                                    ((Sprite) this.sprites[0]).rotation = 3;
                                }
                                this.hitEnemy = true;
                                --this.health;
                            }
                            break;
                        case 'd':
                        case 'e':
                        case 'k':
                        case 'l':
                            // The tile box is shifted right by one player width from the tile's
                            // own position.
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX + ((Sprite) this.sprites[0]).width, this.tileCol, 15, 16)) {
                                this.checkpointReached = true;
                            }
                            break;
                        case 'f':
                        case 'g':
                        case 'h':
                        case 'i':
                            this.fallCollision(this.screenX, this.tileCol, this.tileMap[row][col]);
                    }
                    // Second layer. It runs after the first-layer switch for the same cell.
                    switch (this.tileMap2[row][col]) {
                        case '#':
                        case '$':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                        case 'O':
                        case 'Q':
                            // Gate tiles always collide until bonusComplete is set. After that,
                            // they collide only while crouching3 is false and rotation is not 45.
                            if (!this.bonusComplete || this.bonusComplete && !this.crouching3 && ((Sprite) this.sprites[0]).rotation != 45) {
                                this.handleGateTileCollision(this.screenX, this.tileCol, this.tileMap2[row][col]);
                            }
                            break;
                        case ')':
                            // Stage 1 only, and only once canThrow is set. The player box is
                            // widened by 7 px to reach the 7x7 item.
                            if (stage == 1 && this.canThrow && this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width + 7, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, 7, 7)) {
                                this.tileMap2[row][col] = 46;
                                ++this.coins2;
                            }
                            break;
                        case '*':
                            // This case has its own try/catch. A failure in the exit test is
                            // printed and the scan carries on, instead of reaching the outer catch
                            // that ends the game.
                            try {
                                // Plain overlap test between the player and this exit tile
                                if ((((Sprite) this.sprites[0]).posX >= this.screenX && ((Sprite) this.sprites[0]).posX < this.screenX + this.tileWidth
                                        || this.screenX >= ((Sprite) this.sprites[0]).posX && this.screenX <= ((Sprite) this.sprites[0]).posX + ((Sprite) this.sprites[0]).width)
                                        && (this.sprites[0].posY >= this.tileCol && this.sprites[0].posY < this.tileCol + this.tileHeight
                                        || this.tileCol >= this.sprites[0].posY && this.tileCol < this.sprites[0].posY + ((Sprite) this.sprites[0]).height)) {
                                    // Fires only once active2 is true, which the 'S' pickup sets.
                                    // The tile is not cleared, so gameState 11 and the sound
                                    // repeat on every pass that still overlaps.
                                    if (!(stage == 5 && stage == 6 || !this.active2)) {
                                        gameState = 11;
                                        this.bonusMode = true;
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
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, 20, 13) && this.tileMap2[row][col] == 43) {
                                this.playSound(8);
                                this.tileMap2[row][col] = 46;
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
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height - 5, this.screenX - 28, this.tileCol - 20, 28, 40)) {
                                this.blockedRight = true;
                            } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height - 5, this.screenX + 18, this.tileCol - 20, 28, 40)) {
                                this.levelLoaded = true;
                            }
                            break;
                        case '-':
                            if (this.direction == 1) {
                                if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, this.tileWidth, this.tileHeight)) {
                                    // Player y is snapped to 2 px above the tile top, or to 13 px
                                    // below it on stage 2.
                                    this.sprites[0].posY = this.tileCol - 2;
                                    if (stage == 2) {
                                        this.sprites[0].posY = this.tileCol + 13;
                                    }

                                    this.crouching3 = false;
                                    // facingY is set only on the first contact, before attacking
                                    // turns true. Later passes in contact leave it alone.
                                    if (!this.attacking) {
                                        this.sprites[0].facingY = 1;
                                    }

                                    this.attacking = true;
                                    this.bounced2 = true;
                                    this.checkpointReached = true;
                                    // Rotation 11 and 12 are kept; any other rotation becomes 9.
                                    if (((Sprite) this.sprites[0]).rotation != 11 && ((Sprite) this.sprites[0]).rotation != 12) {
                                        ((Sprite) this.sprites[0]).rotation = 9;
                                    }
                                }
                            } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, this.tileWidth, this.tileHeight)) {
                                this.sprites[0].posY = this.tileCol - 2;
                                if (stage == 2) {
                                    this.sprites[0].posY = this.tileCol + 13;
                                }

                                this.crouching3 = false;
                                if (!this.attacking) {
                                    this.sprites[0].facingY = 1;
                                }

                                this.attacking = true;
                                this.checkpointReached = true;
                                this.bounced2 = true;
                                if (((Sprite) this.sprites[0]).rotation != 11 && ((Sprite) this.sprites[0]).rotation != 12) {
                                    ((Sprite) this.sprites[0]).rotation = 9;
                                }
                            }
                            break;
                        case '0':
                        case '^':
                            // Reacts only while facing right (direction 1).
                            if (this.direction == 1 && this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, this.tileWidth, this.tileHeight)) {
                                // Once rotation is 104, y is no longer snapped to the tile top.
                                if (((Sprite) this.sprites[0]).rotation != 104) {
                                    this.sprites[0].posY = this.tileCol;
                                }

                                this.crouching3 = false;
                                // Rotation becomes 104 only while attackHeld is still false, which
                                // means the first contact here.
                                if (!this.attackHeld) {
                                    ((Sprite) this.sprites[0]).rotation = 104;
                                }

                                this.attackHeld = true;
                                this.checkpointReached = true;
                                this.crouching2 = false;
                                // bonusTimer and bonusCounter are reloaded to 6 and 3 on every
                                // pass in contact, not counted down here.
                                this.bonusTimer = 6;
                                this.bonusCounter = 3;
                            }
                            break;
                        case '1':
                        case '[':
                        case '{':
                            // Stage 5 drops side blocking for these tiles but keeps fall
                            // collision.
                            if (stage != 5) {
                                this.sideCollision(this.screenX, this.tileCol, this.tileMap2[row][col]);
                            }
                            this.fallCollision(this.screenX, this.tileCol, this.tileMap2[row][col]);
                            break;
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case 'G':
                        case 'f':
                        case 'u':
                            this.sideCollision(this.screenX, this.tileCol, this.tileMap2[row][col]);
                            this.fallCollision(this.screenX, this.tileCol, this.tileMap2[row][col]);
                            break;
                        case ':':
                            // Only stages 2 and 4 react. Stage 2 uses a 28x38 box against a 5 px
                            // shorter player box. Stage 4 uses a 28x48 box against the full player
                            // box.
                            switch (stage) {
                                case 2:
                                    if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height - 5, this.screenX - 28, this.tileCol - 20, 28, 38)) {
                                        this.blockedRight = true;
                                    } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height - 5, this.screenX + 5, this.tileCol - 20, 28, 38)) {
                                        this.levelLoaded = true;
                                    }
                                    break;
                                case 3:
                                default:
                                    break;
                                case 4:
                                    if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX - 28, this.tileCol - 20, 28, 48)) {
                                        this.blockedRight = true;
                                    } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX + 28, this.tileCol - 20, 28, 48)) {
                                        this.levelLoaded = true;
                                    }
                            }
                            break;
                        case 'I':
                            // Fall collision for this tile applies only while active is false.
                            if (!this.active) {
                                this.fallCollision(this.screenX, this.tileCol, this.tileMap2[row][col]);
                            }
                            break;
                        case '_':
                            // These boxes sit 5 px below the tile top. fallCollision runs
                            // afterwards whichever side, if any, was hit.
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX - 18, this.tileCol + 5, 28, 23)) {
                                this.blockedRight = true;
                            } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX + 18, this.tileCol + 5, 28, 23)) {
                                this.levelLoaded = true;
                            }

                            this.fallCollision(this.screenX, this.tileCol, this.tileMap2[row][col]);
                            break;
                        case '"':
                            switch (stage) {
                                case 4:
                                    // Stage 4 uses an 84 px wide box, so it meets the player over
                                    // a wider span than the 28 px box of other stages.
                                    if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX - 28, this.tileCol, 84, 112)) {
                                        this.blockedRight = true;
                                    } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX + 28, this.tileCol, 84, 112)) {
                                        this.levelLoaded = true;
                                    }
                                    break;
                                default:
                                    if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX - 28, this.tileCol, 28, 112)) {
                                        this.blockedRight = true;
                                    } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX + 28, this.tileCol, 28, 112)) {
                                        this.levelLoaded = true;
                                    }
                            }
                            break;
                        case '!':
                            // Needs overlap, moving left (direction -1) and not already climbing.
                            // Even then, only stage 3 sets the flags.
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, 28, 112) && this.direction == -1 && !this.climbing) {
                                switch (stage) {
                                    case 1:
                                    case 2:
                                    case 5:
                                    default:
                                        break;
                                    case 3:
                                        this.checkpointReached = true;
                                        this.climbing = true;
                                }
                            }
                            break;
                        case 'A':
                            // Unlike ')', this collectible has no stage or canThrow condition.
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width + 7, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, 7, 7)) {
                                this.tileMap2[row][col] = 46;
                                ++this.coins2;
                            }
                            break;
                        case 'B':
                            // Skipped while rotation is 107. The player box is moved 10 px down
                            // and narrowed by 30 px, and tested against an 11x16 box 10 px into
                            // the tile.
                            if (((Sprite) this.sprites[0]).rotation != 107 && this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY + 10, ((Sprite) this.sprites[0]).width - 30, ((Sprite) this.sprites[0]).height, this.screenX + 10, this.tileCol, 11, 16)) {
                                this.actionTimer = 0;
                                ((Sprite) this.sprites[0]).posX = this.screenX + 4;
                                this.sprites[0].posY = this.tileCol - 1;
                                this.crouching3 = false;
                                ((Sprite) this.sprites[0]).rotation = 105;
                                this.attacking2 = false;
                                this.hanging = false;
                                this.checkpointReached = true;
                                this.jumping = false;
                            }
                            break;
                        case 'N':
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, 22, 20) && this.tileMap2[row][col] == 78) {
                                this.playSound(11);
                                this.tileMap2[row][col] = 46;
                                // ammo2 stops rising at 9. The pickup is still consumed and still
                                // scores 150 when ammo2 is already 9.
                                if (this.ammo2 < 9) {
                                    ++this.ammo2;
                                }

                                this.score += 150;
                            }
                            break;
                        case 'R':
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, 17, 16) && this.tileMap2[row][col] == 82) {
                                this.playSound(7);
                                this.tileMap2[row][col] = 46;
                                // ammo has no cap in this method.
                                ++this.ammo;
                                this.score += 150;
                            }
                            break;
                        case 'S':
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, 21, 20) && this.tileMap2[row][col] == 83) {
                                this.playSound(7);
                                this.tileMap2[row][col] = 46;
                                // Setting active2 is what lets the '*' exit fire.
                                this.active2 = true;
                            }
                            break;
                        case 'U':
                            // The player box is 20 px shorter for this pickup.
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height - 20, this.screenX, this.tileCol, 25, 30)) {
                                this.playSound(1);
                                this.tileMap2[row][col] = 46;
                                this.score += 250;
                                ++this.gemCount;
                            }
                            break;
                        case 'X':
                            // Only a 10 px strip starting 20 px below the player's top is tested,
                            // against a 7x28 box, and only while not hanging. crouching2, set
                            // here, is what the 'Z' tile requires.
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY + 20, ((Sprite) this.sprites[0]).width - 5, 10, this.screenX, this.tileCol, 7, 28) && !this.hanging) {
                                this.actionTimer = 0;
                                ((Sprite) this.sprites[0]).posX = this.screenX - 16;
                                this.crouching3 = false;
                                this.crouching2 = true;
                                this.attacking2 = false;
                                this.hanging = false;
                                this.checkpointReached = true;
                                this.jumping = false;
                                this.reachedEnd = true;
                                ((Sprite) this.sprites[0]).rotation = 7;
                            }
                            break;
                        case 'Y':
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, 10, this.screenX, this.tileCol, 5, 4)) {
                                // Touching this tile clears fadeOut. The tile itself stays.
                                this.fadeOut = false;
                            }
                            break;
                        case 'Z':
                            // Reacts only after crouching2 is set, as the 'X' tile does, and only
                            // while actionTimer is not negative.
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, 15, this.screenX, this.tileCol + 5, 7, 10) && this.actionTimer >= 0 && this.crouching2) {
                                this.checkpointReached = false;
                                ((Sprite) this.sprites[0]).rotation = 44;
                            }
                            break;
                        case ']':
                            if (stage == 1 && this.canThrow && this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height, this.screenX, this.tileCol, 17, 16) && this.tileMap2[row][col] == 93) {
                                this.playSound(7);
                                this.tileMap2[row][col] = 46;
                                ++this.ammo;
                                this.score += 150;
                            }
                            break;
                        case 'c':
                            // The player box is extended 8 px downward, so the player counts as
                            // touching from just above the tile. Only stages 1 to 5 set climbing.
                            if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height + 8, this.screenX, this.tileCol, this.tileWidth, this.tileHeight)) {
                                switch (stage) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                        this.climbing = true;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            break;
                        case 'j':
                            // Stage 1 only, using the same boxes as ',' and '~'.
                            if (stage == 1) {
                                if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height - 5, this.screenX - 28, this.tileCol - 20, 28, 40)) {
                                    this.blockedRight = true;
                                } else if (this.rectsOverlap(((Sprite) this.sprites[0]).posX, ((Sprite) this.sprites[0]).posY, ((Sprite) this.sprites[0]).width, ((Sprite) this.sprites[0]).height - 5, this.screenX + 18, this.tileCol - 20, 28, 40)) {
                                    this.levelLoaded = true;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            new StringBuffer().append("Error in CheckCollision : ").append(e.toString()).toString();

            // Reached by any exception in the scan except those in the '*' test; it ends the game.
            exitGame(true);
            e.printStackTrace();
        }

        // Always returns 1, so callers learn nothing about hits from the value.
        return 1;
    }

}
