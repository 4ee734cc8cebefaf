import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Map cells are chars. For most enemy and item tiles, the char also selects a slot in enemies or
 * items at char - 33, and that slot is reused while the tile stays on the map.
 */
public final class Game extends Canvas implements Runnable {

    /**
     * handleFireBall compares sprites[0].posX with a tile's screen x.
     */
    Sprite[] sprites;
    private Enemy[] enemies;
    private AppleEnemy[] items;
    private HeroSprite bgObject = null;
    protected Vector enemies2 = null;
    private Vector hazards = null;
    private Vector bullets2 = null;
    private Vector hazards2 = null;
    private static Image enemyImage = null;
    private static Image bgImage = null;
    private static Image effectImage = null;
    public static Image levelImage = null;
    /**
     * Indexed by tile char - 33, so the 94 entries cover '!' (33) through '~' (126). A true entry
     * is acted on the next time drawTiles reaches that tile. It nulls the enemies slot, resets the
     * entry and replaces the tile with '.'. No case matches '.', so that spawner is gone for the
     * rest of the map.
     */
    public boolean[] enemyHidden = new boolean[94];
    /**
     * Uses the same char - 33 scheme for the items slots. The 78 entries reach 'n' (110). The
     * highest char drawTiles checks here is 'l', slot 75.
     */
    public boolean[] casterRemoved = new boolean[78];
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private int scrollX;
    private int scrollY;
    private int startCol;
    private int startRow;
    /**
     * screenX and tileCol are overwritten for every tile drawTiles visits and hold its screen x
     * and y.
     */
    private int screenX;
    private int tileCol;
    private int endCol;
    private int endRow;
    private char[][] tileMap;
    /**
     * drawTiles branches on stage values 1 to 5. Other values fall to the defaults or draw
     * nothing.
     */
    public static byte stage = 1;
    /**
     * This value starts at 1, and handlingBlinkTile advances it to 10 and holds it there.
     */
    private byte bossAnimFrame = 1;

    /**
     * Draws or spawns each tile in rows startRow to endRow - 1 and columns startCol to endCol - 1.
     * screenX and tileCol receive the tile's on-screen x and y. Example: tile x 3, y 2 with tw 16,
     * th 16, scrollX 20 and scrollY 0 gives screenX 28 and tileCol 32. Chars with no case, such as
     * '.', draw nothing here.
     */
    private void drawTiles(Graphics g, int tw, int th) {
        try {
            // tileMap is indexed row first, as tileMap[y][x].
            for (int y = startRow; y < endRow; y++) {
                for (int x = startCol; x < endCol; x++) {
                    screenX = x * tw - scrollX;
                    tileCol = y * th - scrollY;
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
                                    tileCol + 3, tileMap[y][x]);
                        }
                        break;
                    case '#':
                        drawClippedImage(g, screenX, tileCol, effectImage, 0, 4, 18, 30);
                        break;
                    case '$':
                        // '$' is 36, so the fixed slot 3 equals '$' - 33. With a constant index
                        // the tile may be cleared before the slot.
                        if (enemyHidden[3]) {
                            tileMap[y][x] = '.';
                            enemies[3] = null;
                            enemyHidden[3] = false;
                        } else {
                            // '$' depends on the stage. Stages 1, 3 and 5 go to handleStageTile,
                            // stage 2 adds an on-off hazard and stage 4 adds a fireball. Any other
                            // stage value does nothing.
                            switch (stage) {
                                case 1:
                                    handleStageTile(screenX, tileCol + 4);
                                    break;
                                case 2:
                                    handlingOnOffTile(screenX, tileCol + 4);
                                    break;
                                case 3:
                                    handleStageTile(screenX, tileCol + 4);
                                    break;
                                case 4:
                                    handleFireBall(screenX, tileCol + 4);
                                    break;
                                case 5:
                                    handleStageTile(screenX, tileCol + 4);
                                    break;
                            }
                        }
                        break;
                    case '&':
                        handlingBlinkTile(screenX, tileCol,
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
                                    tileCol + 3, tileMap[y][x]);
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
                                    tileCol - 1, tileMap[y][x]);
                        }
                        break;
                    case '6':
                    case '8':
                    case '9':
                    case '`':
                        // These chars use items and casterRemoved, not enemies and enemyHidden.
                        // The same holds for '7', 'A' to 'F', 'O', 'P' and 'd', 'e', 'k', 'l'.
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            items[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingStatusCature(screenX,
                                    tileCol + 3, tileMap[y][x]);
                        }
                        break;
                    case '7':
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            items[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingEnemySnake(screenX, tileCol + 3);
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
                                    tileCol + 7, tileMap[y][x]);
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
                                    handleStageTile(screenX, tileCol + 4);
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
                                    tileCol + 3, tileMap[y][x]);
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
                                    tileCol + 3, tileMap[y][x]);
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
                                    tileCol + 2, tileMap[y][x]);
                        }
                        break;
                    case 'A':
                    case 'B':
                    case 'F':
                    case 'O':
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            items[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingEnemyParrot(screenX,
                                    tileCol + 3, tileMap[y][x]);
                        }
                        break;
                    case 'C':
                        // 'C' is 67, so slot 34 is the same constant handlingMagician uses.
                        if (casterRemoved[34]) {
                            tileMap[y][x] = '.';
                            items[34] = null;
                            casterRemoved[34] = false;
                        } else {
                            handlingMagician(screenX,
                                    tileCol + 3, 'C');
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
                                    tileCol + 3, tileMap[y][x]);
                        } else {
                            this.handleEnemyHitPendulum(screenX + 6,
                                    tileCol + 4, tileMap[y][x]);
                        }
                        break;
                    case 'G':
                        // Only stage 2 draws anything for 'G': a green strip 4 px high and one
                        // tile wide at the tile's top.
                        switch (stage) {
                            case 2:
                                g.setColor(0, 128, 0);
                                g.fillRect(screenX, tileCol, tw, 4);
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
                                    tileCol + 3, tileMap[y][x]);
                        }
                        break;
                    case 'M':
                        // 'M' is scenery with no slot. Stage 1 draws the 56x19 cut twice side by
                        // side, covering 112 px. Stage 5 draws the 28x19 cut four times in two
                        // columns. Stage 2 cuts from bgImage instead of levelImage. Stages not
                        // listed here, such as 4, use the 133x38 default cut.
                        switch (stage) {
                            case 1:
                                drawClippedImage(g, screenX, tileCol - 14,
                                        levelImage, 0, 144, 56, 19);
                                drawClippedImage(g, screenX + 56, tileCol - 14,
                                        levelImage, 0, 144, 56, 19);
                                break;
                            case 2:
                                drawClippedImage(g, screenX, tileCol - 12,
                                        bgImage, 35, 162, 56, 18);
                                break;
                            case 3:
                                drawClippedImage(g, screenX, tileCol - 25,
                                        levelImage, 0, 56, 135, 30);
                                break;
                            case 5:
                                drawClippedImage(g, screenX, tileCol - 18,
                                        levelImage, 141, 233, 28, 19);
                                drawClippedImage(g, screenX + 28, tileCol - 19,
                                        levelImage, 141, 233, 28, 19);
                                drawClippedImage(g, screenX, tileCol - 12,
                                        levelImage, 141, 233, 28, 19);
                                drawClippedImage(g, screenX + 28, tileCol - 12,
                                        levelImage, 141, 233, 28, 19);
                                break;
                            default:
                                drawClippedImage(g, screenX, tileCol - 6,
                                        levelImage, 0, 128, 133, 38);
                                break;
                        }
                        break;
                    case 'P':
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            items[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            handlingEnemyJaffer(screenX,
                                    tileCol + 3, tileMap[y][x]);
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
                                    tileCol + 3, tileMap[y][x]);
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
                            this.handlingEnemyStatus(screenX - 12,
                                    tileCol + 3, tileMap[y][x]);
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
                                    tileCol + 28, tileMap[y][x]);
                        }
                        break;
                    case 'c':
                        if (enemyHidden[tileMap[y][x] - 33]) {
                            enemies[tileMap[y][x] - 33] = null;
                            enemyHidden[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handleEnemyPot(screenX,
                                    tileCol + 28, tileMap[y][x]);
                        }
                        break;
                    case 'd':
                    case 'e':
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            items[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            // 'd' and 'e' place their falling fire 12 px below the tile top, while
                            // 'k' and 'l' use 28 px.
                            this.handleFallingFire(screenX,
                                    tileCol + 12, tileMap[y][x]);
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
                                    tileCol + 3, tileMap[y][x]);
                        }
                        break;
                    case 'k':
                    case 'l':
                        if (casterRemoved[tileMap[y][x] - 33]) {
                            items[tileMap[y][x] - 33] = null;
                            casterRemoved[tileMap[y][x] - 33] = false;
                            tileMap[y][x] = '.';
                        } else {
                            this.handleFallingFire(screenX,
                                    tileCol + 28, tileMap[y][x]);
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
                                    tileCol + 3, tileMap[y][x]);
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
                                    tileCol + 3, tileMap[y][x]);
                        }
                        break;
                    case 'v':
                        drawClippedImage(g, screenX - 2, tileCol, effectImage, 189, 4, 21, 30);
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
                                    tileCol + 3, tileMap[y][x]);
                        }
                        break;
                    }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            String str = "Error in DrawTiles : " + ex.toString();
            // Any exception outside the per-tile try ends the game.
            exitGame(true);
        }

    }

    /**
     * Draws the '&' tile from the single bossAnimFrame field, which every '&' tile shares. The
     * frame advances once for each '&' tile drawn, so two '&' tiles on screen run the sequence
     * twice as fast. Each shows alternate frames.
     */
    private void handlingBlinkTile(int x, int y, Graphics g) {
        // Steps through the frames once and then stays on the last one
        switch (bossAnimFrame) {
            case 1:
                // This cut and offset are the same ones the '#' tile draws.
                drawClippedImage(g, x, y, effectImage, 0, 4, 18, 30);
                bossAnimFrame++;
                break;
            case 2:
                drawClippedImage(g, x - 8, y + 12, effectImage, 18, 16, 31, 18);
                bossAnimFrame++;
                break;
            case 3:
                drawClippedImage(g, x + 4, y - 4, effectImage, 49, 0, 14, 34);
                bossAnimFrame++;
                break;
            case 4:
                drawClippedImage(g, x + 1, y + 1, effectImage, 63, 5, 18, 29);
                bossAnimFrame++;
                break;
            case 5:
                drawClippedImage(g, x - 2, y + 4, effectImage, 81, 8, 22, 26);
                bossAnimFrame++;
                break;
            case 6:
                drawClippedImage(g, x + 4, y, effectImage, 103, 4, 18, 30);
                bossAnimFrame++;
                break;
            case 7:
                drawClippedImage(g, x + 1, y - 1, effectImage, 121, 3, 21, 31);
                bossAnimFrame++;
                break;
            case 8:
                drawClippedImage(g, x - 4, y, effectImage, 142, 4, 25, 30);
                bossAnimFrame++;
                break;
            case 9:
                drawClippedImage(g, x - 1, y, effectImage, 167, 4, 22, 30);
                bossAnimFrame++;
                break;
            default:
                // bossAnimFrame is not incremented past 10, so the byte cannot wrap. This final
                // frame is the same cut and offset the 'v' tile draws.
                drawClippedImage(g, x - 2, y, effectImage, 189, 4, 21, 30);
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
            // The spawn is skipped only when an object in hazards2 has exactly this screen posX
            // and posY. Any other position, even 1 px off, adds another object. The loop also
            // leaves bgObject pointing at the last object it checked.
            for (int i = 0; i < hazards2.size(); i++) {
                bgObject = (HeroSprite) hazards2.elementAt(i);
                if (((Sprite) bgObject).posX == x
                        && bgObject.posY == y) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                hazards2.addElement(new HeroSprite(x, y, 28, 28, 0, false, (byte) 8, 0, 0, this));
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
            if (((Sprite) enemies[a]).posX < screenWidth + 50
                    && ((Sprite) enemies[a]).posX > -80) {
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
            if (items[a] == null || items[a].finished) {
                items[a] = new AppleEnemy(x, y, 42, 48, -1, false, screenWidth, screenHeight, who, (byte) 115, this);
            }
            if (((Sprite) items[a]).posX < screenWidth + 50 && ((Sprite) items[a]).posX > -80) {
                if (items[a].finished) {
                    items[a].setPosition(x, y);
                    items[a].finished = false;
                }
            } else {
                items[a].finished = true;
            }
        } catch (Exception ex) {
            System.out.println("Error  Magician: " + ex.toString());
        }
    }

    private void handlingEnemySnake(int x, int y) {
        try {
            // Slot 22 is '7' - 33. Unlike the other handlers, this one builds a new object only
            // when the slot is null. A finished snake is moved back to the tile and reused, not
            // replaced.
            int a = 22;
            byte b = 122;

            if (items[a] == null) {
                items[a] = new AppleEnemy(x, y, 64, 22, -1, false, screenWidth, screenHeight,
                        '7', b, this);
            }
            if (((Sprite) items[a]).posX < screenWidth + 50 && ((Sprite) items[a]).posX > -80) {
                if (items[a].finished) {
                    items[a].setPosition(x, y);
                    items[a].finished = false;
                }
            } else {
                items[a].finished = true;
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

            if (((Sprite) enemies[a]).posX < screenWidth + 50
                    && ((Sprite) enemies[a]).posX > -80) {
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

            if (((Sprite) enemies[a]).posX < screenWidth + 50
                    && ((Sprite) enemies[a]).posX > -80) {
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
            if (((Sprite) enemies[a]).posX < screenWidth + 50
                    && ((Sprite) enemies[a]).posX > -80) {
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
            if (((Sprite) enemies[a]).posX < screenWidth + 30 && ((Sprite) enemies[a]).posX > -50) {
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
            if (((Sprite) enemies[a]).posX < screenWidth + 50 && ((Sprite) enemies[a]).posX > -80) {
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

            if (((Sprite) enemies[a]).posX < screenWidth + 50
                    && ((Sprite) enemies[a]).posX > -80) {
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
            if (items[a] == null
                    || items[a].finished) {
                items[a] = new AppleEnemy(
                        x, y, 36, 46, -1, false, screenWidth, screenHeight,
                        who, (byte) 117, this);
            }
            // The right margin is 60 px here, against 50 for most handlers.
            if (((Sprite) items[a]).posX < screenWidth + 60 && ((Sprite) items[a]).posX > -80) {
                if (items[a].finished) {
                    items[a].setPosition(x, y);
                    items[a].finished = false;
                }
            } else {
                items[a].finished = true;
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

            if (items[a] == null
                    || items[a].finished) {
                items[a] = new AppleEnemy(
                        x, y, 137, 78, -1, false, screenWidth, screenHeight,
                        who, (byte) 110, this);
            }
            if (((Sprite) items[a]).posX < screenWidth + 50
                    && ((Sprite) items[a]).posX > -80) {
                if (items[a].finished) {
                    items[a].setPosition(x, y);
                    items[a].finished = false;
                }
            } else {
                items[a].finished = true;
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

            if (items[a] == null || items[a].finished) {
                items[a] = new AppleEnemy(x, y, 64, 22, -1, false, screenWidth, screenHeight,
                        who, (byte) 121, this);
            }
            if (((Sprite) items[a]).posX < screenWidth + 50 && ((Sprite) items[a]).posX > -80) {
                if (items[a].finished) {
                    items[a].setPosition(x, y);
                    items[a].finished = false;
                }
            } else {
                items[a].finished = true;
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

            if (((Sprite) enemies[a]).posX < screenWidth + 50
                    && ((Sprite) enemies[a]).posX > -80) {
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

    private void handlingEnemyStatus(int x, int y, char who) {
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
            if (((Sprite) enemies[a]).posX < screenWidth + 65 && ((Sprite) enemies[a]).posX > -80) {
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
            if (((Sprite) enemies[a]).posX < screenWidth + 50
                    && ((Sprite) enemies[a]).posX > -80) {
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
            if (((Sprite) enemies[a]).posX < screenWidth + 50
                    && ((Sprite) enemies[a]).posX > -80) {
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
            if (((Sprite) enemies[a]).posX < screenWidth + 30
                    && ((Sprite) enemies[a]).posX > -50) {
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
            if (((Sprite) enemies[a]).posX < screenWidth + 50
                    && ((Sprite) enemies[a]).posX > -80) {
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

}
