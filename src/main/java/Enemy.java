/*
 * Runs one enemy of an LCDUI game. paint() picks a behaviour from the numeric state code and draws
 * the pose for the current frame by clipping a region out of a shared sprite sheet. Along the way
 * it may move the enemy, test a hit on the hero at game.sprites[0], or add a projectile HeroSprite
 * to one of the game's vectors. Every paint ends by saving the drawn box into drawX, drawY,
 * lastWidth and lastHeight and then calling update(), which advances frame (or animCounter, for
 * states 101 and 121) for the next paint. Once the state's hurt condition holds,
 * drawDieAnimation() replaces the pose; when it completes it resets game.hitCount and sets this
 * enemy's game.enemyHidden slot. The enemy reads the hero's position and rotation and writes
 * health, heroHurt, rotation and several movement flags back into Game.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Each instance keeps its own frame counters and flags, but enemyImages is static and shared by
 * every instance. Loading or unloading the sheets therefore affects all enemies at once, and all
 * pose coordinates below are source rectangles inside those shared sheets.
 */
public final class Enemy
        extends Sprite {
    /**
     * Behaviour code read by paint() and update(). paint() has branches for 100-103, 105, 107-109,
     * 111, 113, 114, 116 and 121-123, and its default draws nothing for any other code. update()
     * treats 101, 107, 121 and 125 specially and increments frame for every other code, whether or
     * not paint() draws it.
     */
    private byte state = 1;
    /**
     * Sign applied to the vertical step of states 109 and 113: -1 lowers posY (up the screen,
     * since LCDUI y grows downward), 1 raises it, and 0 keeps the height. It becomes 1 when the
     * chase starts and is redrawn from -1..1 at each horizontal turn. It is forced to -1 or 1 when
     * the enemy leaves the vertical band around the hero.
     */
    private byte verticalDirection = -1;
    /**
     * Sheets indexed by the states that draw from them; entry 4 holds the death frames used by
     * every state. Because the array is static, one load serves all enemies, and unloadImages()
     * takes the sheets away from all of them at once.
     */
    public static Image[] enemyImages;
    /**
     * Signed horizontal gap, posX minus the hero's posX, refreshed at the start of most state
     * branches and again in update(). Positive means the hero is to the left. For example, an
     * enemy at 300 with the hero at 250 gives 50, which is inside the 60 px attack window of
     * states 101 and 121 and the 70 px window of 102 and 105.
     */
    private int dxToPlayer = 0;
    /**
     * posY minus the hero's posY, positive when the enemy is lower on screen. A window such as -10
     * < dy < 20 therefore accepts the enemy from 9 px above to 19 px below the hero. States 105,
     * 107, 108, 111 and 114 do not refresh it in paint(), so their tests see the last stored
     * value.
     */
    private int dyToPlayer = 0;
    /**
     * Owning game. Through it paint() reads the hero as sprites[0], reads flags such as jumpingUp
     * and direction, and writes health, heroHurt, hitCount, enemyDying, the enemyHidden slots and
     * the projectile vectors.
     */
    private Game game;
    /**
     * This class only reads hurt. Together with the per-state game.hitCount threshold, it starts
     * the death animation.
     */
    boolean hurt = false;
    /**
     * Direction of frame counting in update() for states 107 and 125: true increments and false
     * decrements. State 107's paint sets it true on frames 0-2 and false on frames 36-38, which
     * turns the count around at both ends of its swing.
     */
    private boolean countingUp = true;
    private boolean paused = false;
    /**
     * Set by state 111 on each paint that finds the hero in its firing window, and cleared when
     * its idle pose is drawn. The death branch of 111 shows only while it is set, so a hurt 111
     * enemy that is not attacking keeps drawing its normal poses.
     */
    boolean attacking = false;
    /**
     * State 116 runs its block sequence only while this is true. The sequence clears it when it
     * ends, and the jump check at the top of 116 clears it when the hero's rotation is 2 or 45;
     * otherwise the block is drawn at rest.
     */
    boolean rising = false;
    /**
     * True until state 109 or 113 first finds the hero within 70 px horizontally. The field is
     * private and only ever set to false here, so activation happens once per enemy. While it is
     * true, state 109 draws only its dormant 7x17 pose.
     */
    private boolean spotted = true;
    /**
     * Becomes true when spotted turns false and is never cleared, so an activated state 109 or 113
     * enemy keeps sweeping around the hero for as long as the screen-height test passes.
     */
    private boolean chasing = false;
    /**
     * Horizontal leg of the chase. True steps left until the enemy is 40 px left of the hero (dx
     * -40 or less); false steps right until it is 80 px right of the hero (dx 80 or more). State
     * 113 also picks its source column from it: 42 and 62 for the left leg, 0 and 21 for the
     * right.
     */
    private boolean sweepingLeft = false;
    /**
     * While true, states 102, 103, 121 and 122 play a separate sequence in place of their normal
     * branches, keyed on frame and facing. Each sequence clears the flag on its last frame, so the
     * following paint returns to the normal attack, walk or idle logic.
     */
    boolean charging = false;
    /**
     * Cleared at the top of states 102, 103, 107, 108, 111, 116 and 121 and inside the facing -1
     * charging branch of 122. No branch in this class sets it true.
     */
    boolean attackReady = false;

    /**
     * Height and width of the box recorded by the last paint, copied from height and width after
     * the state branch ran. A death paint leaves height and width untouched, so during a death
     * these keep the last pose's size.
     */
    int lastHeight;

    int lastWidth;
    /**
     * Left edge of the last drawn pose, posX plus offsetX, set at the end of every paint. Death
     * calls use it as their base, so each death frame is placed from the previous frame's offset.
     * With posX 100 and a death offset of -8 stored by the last paint, state 100 passes 100 - 8 +
     * 30 = 122 as the base x.
     */
    int drawX;
    /**
     * Top edge counterpart of drawX, posY plus offsetY, also the base for the vertical position of
     * the next death frame.
     */
    int drawY;
    /**
     * Displacement of the current pose from posX and posY, written by whichever pose or death
     * frame was drawn. Nothing resets these fields between paints, so a branch that does not set
     * them, such as state 123 or the charging branches, leaves the previous values in drawX and
     * drawY.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Completed animation cycles of state 100, counted when its frame wraps in the default case.
     * Frame 16 may throw only once this reaches 5, and then clears it.
     */
    private int attackCount = 0;
    /**
     * Byte frame counter; branches test it in runs of one to nine values so each pose holds for
     * several paints. update() increments it after each paint for most states, so a branch that
     * sets it to 0 is followed by a paint that sees 1. States 101 and 121 move it only inside
     * paint(), and 107 and 125 count it both ways.
     */
    private byte frame = 0;

    /**
     * Step counter of state 116's block sequence, advanced only inside that branch. update() also
     * increments it for states 101 and 121 in place of frame.
     */
    private byte animCounter = 0;
    /**
     * Paints spent in an idle pose. State 101 moves past each of its idle frames 0 and 1 after 30
     * paints. State 105 restarts its strike after more than 20 paints in the rest pose.
     */
    private byte waitCounter = 0;
    /**
     * Paints spent on one of state 101's frames 12-15. Once it passes 10, a coin flip decides
     * whether the attack continues or restarts; it is cleared only when the attack continues.
     */
    private byte pauseCounter = 0;
    /**
     * Character whose code minus 33 selects this enemy's slot in game.enemyHidden when its death
     * completes. For example, a typeCode with code 35 marks slot 2.
     */
    private char typeCode;
    /**
     * Source for randomInRange(), used by the coin flip of state 101 and by the vertical choices
     * of states 109 and 113.
     */
    private Random random = new Random();


    /**
     * Current death frame. Value 0 draws nothing and only starts the animation, frames 1-7 are
     * drawn, and completion returns it to 0.
     */
    private byte dieFrame = 0;
    /**
     * Counts every death call and is private and never reset. The hold at death frame 7 therefore
     * ends on the next call whose count is a multiple of 5, so the hold length depends on earlier
     * deaths of this enemy.
     */
    private byte dieTick = 0;

    /**
     * Width and height of the hero's box in checkPlayerHit(), measured from the hero's posX and
     * posY. The hero's own width and height fields are not used for the test.
     */
    private int hitWidth = 21;
    private int hitHeight = 60;


    /**
     * Sets entries 0 to 20 of the shared array to null and then calls System.gc() so the sheets
     * can be reclaimed. A null array, or one with fewer than 21 entries, throws inside the loop;
     * the exception is printed and the method returns.
     */
    public static void unloadImages() {
        try {
            for (int index = 0; index < 21; ++index) {
                enemyImages[index] = null;
            }
            System.gc();
            return;
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("Error in Enemy UnLoadImage : ").append(e.toString()).toString());
            return;
        }
    }

    /**
     * Passes the shared sheets, position, size and play area to Sprite, with fixed values for the
     * remaining Sprite arguments, then stores game, state and typeCode. Sprite receives whatever
     * enemyImages holds at the moment of construction. width and height are assigned again after
     * super() returns.
     */
    public Enemy(int x, int y, int width, int height, int spare, boolean spareFlag, int areaWidth, int areaHeight, char typeCode, byte state, Game game) {
        super(Enemy.enemyImages, x, y, width, height, -1, false, 0, 0, areaWidth, areaHeight);
        this.game = game;
        this.state = state;
        super.width = width;
        super.height = height;
        this.typeCode = typeCode;
    }

    /**
     * Returns an int from min to max inclusive. The unsigned shift clears the sign bit so the
     * value is non-negative, and the remainder by the range size picks the offset added to min.
     * For min -1 and max 1 the size is 3, so remainders 0, 1 and 2 give -1, 0 and 1. max must be
     * at least min; with max equal to min - 1 the size is 0 and the remainder throws.
     */
    private int randomInRange(int min, int max) {
        return min + Math.abs(this.random.nextInt() >>> 1) % (max - min + 1);
    }

    /**
     * Runs one step of the enemy. The state's branch refreshes the gaps to the hero, picks a pose
     * from frame and facing, may move posX or posY, test a hit or spawn a projectile, and draws.
     * Leaving the labelled switch by either break or break drawing reaches the common tail that
     * records the drawn box and calls update(), so each paint advances the counters exactly once.
     */
    public final void paint(Graphics graphics) {
        try {
            // A finished enemy draws nothing, but the tail below still runs, and update() then
            // holds frame at 0.
            if (!this.finished) {
                // The label lets a nested pose case leave the whole state in one step. A plain
                // break only leaves the inner frame switch and runs the shared pose drawn after
                // it.
                drawing: switch (this.state) {
                    // Stationary knife thrower. It turns to face the hero and cycles frames
                    // through its wind-up and throw poses; frame 0 tests contact, and frame 16 may
                    // throw one knife once attackCount has reached 5. The hero's horizontal
                    // distance picks between two kinds of throw.
                    case 100:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.dyToPlayer = this.posY - this.game.sprites[0].posY;
                        // A hurt enemy of this state shows its death only once game.hitCount
                        // reaches 2. The finished death animation resets hitCount to 0.
                        if (this.hurt && this.game.hitCount >= 2) {
                            this.drawDieAnimation(graphics, this.drawX + 30, this.drawY + 15);
                            break;
                        }
                        // Facing -1. If the hero is to the right, direction flips, but this paint
                        // still draws the -1 poses: the branch always ends in a break before the
                        // direction 1 test, so the new facing takes effect on the next paint.
                        if (this.direction == -1) {
                            if (this.game.sprites[0].posX > super.posX) {
                                this.direction = -this.direction;
                            }
                            switch (this.frame) {
                                case 0: {
                                    // Contact test with a 61x79 box that starts at posX and 25 px
                                    // above posY. After the test, the case leaves the frame switch
                                    // and draws the idle pose below.
                                    this.checkPlayerHit(super.posX, this.posY - 25, 61, 79);
                                    break;
                                }
                                // Frames 1-3 draw no pose of their own and use the idle pose after
                                // the switch.
                                case 1:
                                case 2:
                                case 3:
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7: {
                                    // Each pose stores its offset and size in the fields so the
                                    // tail can record the drawn box; the image region is chosen by
                                    // its source x and y on sheet 0.
                                    this.offsetX = 13;
                                    this.offsetY = -28;
                                    super.width = 48;
                                    super.height = 82;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 61, 82, super.width, super.height);
                                    break drawing;
                                }
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15: {
                                    this.offsetX = 6;
                                    this.offsetY = -15;
                                    super.width = 55;
                                    super.height = 69;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 109, 95, super.width, super.height);
                                    break drawing;
                                }
                                case 16: {
                                    this.offsetX = 14;
                                    this.offsetY = -26;
                                    super.width = 48;
                                    super.height = 80;
                                    // The throw pose is drawn before the throw test, so it shows
                                    // on every frame-16 paint whether or not a knife leaves.
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 164, 84, super.width, super.height);
                                    // attackCount counts wrapped cycles, so the first throw test
                                    // passes on the sixth pass through frame 16 and then on every
                                    // fifth. Example: dx 130 and dy 0 match the far window, dx 60
                                    // matches the near window, and dx 200 matches neither.
                                    if (this.attackCount >= 5) {
                                        // Far window: the hero 101-169 px to the left, with dy
                                        // from -49 to 109. The knife gets trailing arguments -13
                                        // and 4, where the near window passes -3 and 15.
                                        if (this.dxToPlayer < 170 && this.dxToPlayer > 100 && this.dyToPlayer < 110 && this.dyToPlayer > -50) {
                                            // The knife starts 20 px right of posX and 5 px above
                                            // posY with direction argument 1 and byte argument 2,
                                            // and is appended to game.knives.
                                            this.game.knives.addElement(new HeroSprite(super.posX + 20, this.posY - 5, 5, 5, 1, false, (byte) 2, 0, 0, this.game, -13, 4));
                                        }
                                        else if (this.dxToPlayer <= 100 && this.dxToPlayer > 0 && this.dyToPlayer < 110 && this.dyToPlayer > -50) {
                                            // Near window: the hero 1-100 px to the left, with the
                                            // same vertical limits as the far window.
                                            this.game.knives.addElement(new HeroSprite(super.posX + 20, this.posY - 5, 5, 5, 1, false, (byte) 2, 0, 0, this.game, -3, 15));
                                        }
                                        // Cleared even when neither window matched, so a hero out
                                        // of range on this one paint means another five cycles
                                        // before the next throw test passes.
                                        this.attackCount = 0;
                                    }
                                    break drawing;
                                }
                                case 17:
                                case 18:
                                case 19:
                                case 20: {
                                    this.offsetX = 11;
                                    this.offsetY = -25;
                                    super.width = 51;
                                    super.height = 79;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 212, 85, super.width, super.height);
                                    break drawing;
                                }
                                // Frames 21 and above close the cycle: the idle pose is drawn,
                                // frame returns to 0 (so the next paint sees 1 after update()),
                                // and attackCount grows by one.
                                default: {
                                    this.offsetX = 0;
                                    this.offsetY = -25;
                                    super.width = 61;
                                    super.height = 79;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 0, 85, super.width, super.height);
                                    this.frame = 0;
                                    ++this.attackCount;
                                    break drawing;
                                }
                            }
                            // Reached from frames 0-3 only; it draws the idle pose at 25 px above
                            // posY, 61x79.
                            this.offsetX = 0;
                            this.offsetY = -25;
                            super.width = 61;
                            super.height = 79;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 0, 85, super.width, super.height);
                            break;
                        }
                        // Facing 1 mirrors the -1 branch with poses from the upper rows of sheet 0
                        // and offsets adjusted for the mirrored art. The hero passing to the left
                        // flips direction for the next paint.
                        if (this.direction == 1) {
                            if (this.game.sprites[0].posX < super.posX) {
                                this.direction = -this.direction;
                            }
                            switch (this.frame) {
                                case 0: {
                                    this.checkPlayerHit(super.posX, this.posY - 25, 61, 79);
                                    break;
                                }
                                case 1:
                                case 2:
                                case 3:
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7: {
                                    this.offsetX = 0;
                                    this.offsetY = -28;
                                    super.width = 48;
                                    super.height = 82;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 61, 0, super.width, super.height);
                                    break drawing;
                                }
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15: {
                                    this.offsetX = 0;
                                    this.offsetY = -15;
                                    super.width = 55;
                                    super.height = 69;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 109, 13, super.width, super.height);
                                    break drawing;
                                }
                                case 16: {
                                    this.offsetX = -1;
                                    this.offsetY = -26;
                                    super.width = 48;
                                    super.height = 80;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 164, 2, super.width, super.height);
                                    // Mirrored windows: the hero 101-169 px to the right (dx -169
                                    // to -101) or 1-100 px to the right. The knife starts at the
                                    // same point, with direction argument -1 where facing -1
                                    // passes 1.
                                    if (this.attackCount >= 5) {
                                        if (this.dxToPlayer > -170 && this.dxToPlayer < -100 && this.dyToPlayer < 110 && this.dyToPlayer > -50) {
                                            this.game.knives.addElement(new HeroSprite(super.posX + 20, this.posY - 5, 5, 5, -1, false, (byte) 2, 0, 0, this.game, -13, 4));
                                        }
                                        else if (this.dxToPlayer >= -100 && this.dxToPlayer < 0 && this.dyToPlayer < 110 && this.dyToPlayer > -50) {
                                            this.game.knives.addElement(new HeroSprite(super.posX + 20, this.posY - 5, 5, 5, -1, false, (byte) 2, 0, 0, this.game, -3, 15));
                                        }
                                        this.attackCount = 0;
                                    }
                                    break drawing;
                                }
                                case 17:
                                case 18:
                                case 19:
                                case 20: {
                                    this.offsetX = -1;
                                    this.offsetY = -25;
                                    super.width = 51;
                                    super.height = 79;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 212, 3, super.width, super.height);
                                    break drawing;
                                }
                                // Wraps the cycle for facing 1, with the same frame reset and
                                // attackCount increment as facing -1.
                                default: {
                                    this.offsetX = 0;
                                    this.offsetY = -25;
                                    super.width = 61;
                                    super.height = 79;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 0, 3, super.width, super.height);
                                    this.frame = 0;
                                    ++this.attackCount;
                                    break drawing;
                                }
                            }
                            this.offsetX = 0;
                            this.offsetY = -25;
                            super.width = 61;
                            super.height = 79;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[0], 0, 3, super.width, super.height);
                        }
                        break;
                    // Melee enemy whose frame advances only inside this branch, because update()
                    // increments animCounter for 101 instead. Three bands are tested in order:
                    // within 60 px and the vertical window it attacks; within 120 px, except on
                    // stages 2 and 5, it walks toward the hero; otherwise it idles.
                    case 101:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.dyToPlayer = this.posY - this.game.sprites[0].posY;
                        // Death needs hurt and a game.hitCount of at least 2, as in state 100; the
                        // base is 25 px right of and 15 px below the last drawn corner.
                        if (this.hurt && this.game.hitCount >= 2) {
                            this.drawDieAnimation(graphics, this.drawX + 25, this.drawY + 15);
                            break;
                        }
                        if (this.direction == -1) {
                            if (this.game.sprites[0].posX > super.posX) {
                                this.direction = -this.direction;
                            }
                            // Attack window: |dx| below 60 and dy from -9 to 19. Every pose case
                            // increments frame itself, except the pause frames, which wait on
                            // pauseCounter.
                            if (this.dxToPlayer < 60 && this.dxToPlayer > -60 && this.dyToPlayer < 20 && this.dyToPlayer > -10) {
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3: {
                                        // The wind-up lasts four paints, frames 0-3, drawn 29 px
                                        // right of posX and 24 px above posY.
                                        this.offsetX = 29;
                                        this.offsetY = -24;
                                        super.width = 43;
                                        super.height = 73;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 389, 146, super.width, super.height);
                                        ++this.frame;
                                        break;
                                    }
                                    // Frame 4 tests a 114x56 box that starts 38 px left of posX
                                    // and 7 px above posY. It then falls through into the 5-7 pose
                                    // with no break, so the hit paint also draws and advances.
                                    case 4: {
                                        this.checkPlayerHit(super.posX - 38, this.posY - 7, 114, 56);
                                    }
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = -42;
                                        this.offsetY = -7;
                                        super.width = 114;
                                        super.height = 56;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 0, 236, super.width, super.height);
                                        ++this.frame;
                                        break;
                                    }
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11: {
                                        // Frames 8-11 draw a recovery pose, 91x73, from 23 px left
                                        // of posX.
                                        this.offsetX = -23;
                                        this.offsetY = -24;
                                        super.width = 91;
                                        super.height = 73;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 114, 219, super.width, super.height);
                                        ++this.frame;
                                        break;
                                    }
                                    // Each frame from 12 to 15 waits until pauseCounter passes 10,
                                    // which takes 11 paints, then flips a coin. On 0 the counter
                                    // clears and frame moves on; on 1 the attack restarts at frame
                                    // 0 with the counter still above 10, so the next visit to
                                    // frame 12 flips on its first paint.
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = 3;
                                        this.offsetY = -3;
                                        super.width = 47;
                                        super.height = 52;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 140, 167, super.width, super.height);
                                        ++this.pauseCounter;
                                        if (this.pauseCounter > 10) {
                                            if (this.randomInRange(0, 1) == 0) {
                                                this.pauseCounter = 0;
                                                ++this.frame;
                                                break;
                                            }
                                            this.frame = 0;
                                        }
                                        break;
                                    }
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19: {
                                        // Frames 16-23 play two low poses, four paints each,
                                        // before the attack wraps.
                                        this.offsetX = -9;
                                        this.offsetY = 7;
                                        super.width = 71;
                                        super.height = 42;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 257, 250, super.width, super.height);
                                        ++this.frame;
                                        break;
                                    }
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 23: {
                                        this.offsetX = -33;
                                        this.offsetY = 2;
                                        super.width = 95;
                                        super.height = 46;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 328, 246, super.width, super.height);
                                        ++this.frame;
                                        break;
                                    }
                                    // Frames 24 and above draw the end pose and restart at frame
                                    // 0, which the next paint sees unchanged because update() does
                                    // not touch frame here.
                                    default: {
                                        this.offsetX = -9;
                                        this.offsetY = 7;
                                        super.width = 71;
                                        super.height = 42;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 257, 250, super.width, super.height);
                                        this.frame = 0;
                                        break;
                                    }
                                }
                                // While the hero's rotation is 3, which checkPlayerHit() sets on a
                                // hit, a frame that has just moved from 0 to 1 is put back to 0.
                                // This holds the attack at its first wind-up pose until the hero's
                                // rotation changes.
                                if (this.game.sprites[0].rotation == 3 && this.frame == 1) {
                                    this.frame = 0;
                                }
                                break;
                            }
                            // Walk band: |dx| below 120 and the same vertical window, except on
                            // Game.stage 2 and 5. Frame 0 steps 5 px and frame 6 steps 8 px toward
                            // smaller x, so one walk cycle of nine paints (frames 0-8) moves 13
                            // px.
                            if (this.dyToPlayer < 20 && this.dyToPlayer > -10 && this.dxToPlayer < 120 && this.dxToPlayer > -120 && Game.stage != 2 && Game.stage != 5) {
                                switch (this.frame) {
                                    case 0:
                                        // Frames 0 and 1 share the pose drawn after this switch,
                                        // which also advances frame.
                                        super.posX -= 5;
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                    case 3: {
                                        this.offsetX = 2;
                                        this.offsetY = -3;
                                        super.width = 47;
                                        super.height = 52;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 51, 167, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 4:
                                    case 5: {
                                        this.offsetX = 6;
                                        this.offsetY = -4;
                                        super.width = 42;
                                        super.height = 53;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 98, 166, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 6:
                                        // Falls through into frame 7's pose after the 8 px step.
                                        super.posX -= 8;
                                    case 7: {
                                        this.offsetX = 3;
                                        this.offsetY = -3;
                                        super.width = 47;
                                        super.height = 52;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 140, 167, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    // Frames 8 and above draw the standing pose and restart the
                                    // walk at 0.
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = -5;
                                        super.width = 51;
                                        super.height = 54;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 0, 165, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                // Pose for walk frames 0 and 1; the 5 px step of frame 0 has
                                // already been applied.
                                this.offsetX = 0;
                                this.offsetY = -5;
                                super.width = 51;
                                super.height = 54;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 0, 165, super.width, super.height);
                                ++this.frame;
                                break;
                            }
                            // Idle: frames 0 and 1 each hold the rest pose until waitCounter
                            // reaches 30, then frames 2-7 play a short loop, and frame 8 restarts.
                            // One idle loop therefore lasts 30 + 30 + 6 + 1 = 67 paints.
                            switch (this.frame) {
                                case 0:
                                case 1: {
                                    this.offsetX = 10;
                                    this.offsetY = -2;
                                    super.width = 43;
                                    super.height = 53;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 187, 166, super.width, super.height);
                                    ++this.waitCounter;
                                    if (this.waitCounter >= 30) {
                                        this.waitCounter = 0;
                                        ++this.frame;
                                    }
                                    break drawing;
                                }
                                case 2:
                                case 3: {
                                    this.offsetX = -1;
                                    this.offsetY = -2;
                                    super.width = 55;
                                    super.height = 53;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 230, 166, super.width, super.height);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 4:
                                case 5: {
                                    this.offsetX = -5;
                                    this.offsetY = -2;
                                    super.width = 59;
                                    super.height = 53;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 285, 166, super.width, super.height);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 6:
                                case 7: {
                                    this.offsetX = 9;
                                    this.offsetY = -2;
                                    super.width = 45;
                                    super.height = 53;
                                    // frame is advanced before this draw, which does not change
                                    // the pose, since the case label chose it.
                                    ++this.frame;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 344, 166, super.width, super.height);
                                    break drawing;
                                }
                                default: {
                                    this.offsetX = 10;
                                    this.offsetY = -2;
                                    super.width = 43;
                                    super.height = 53;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 187, 166, super.width, super.height);
                                    this.frame = 0;
                                    break drawing;
                                }
                            }
                        }
                        // Facing 1 repeats the three bands with mirrored art, a contact box
                        // starting 11 px left of posX and 5 px above posY, and steps of +5 and +8.
                        if (this.direction == 1) {
                            if (this.game.sprites[0].posX < super.posX) {
                                this.direction = -this.direction;
                            }
                            if (this.dxToPlayer < 60 && this.dxToPlayer > -60 && this.dyToPlayer < 20 && this.dyToPlayer > -10) {
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3: {
                                        this.offsetX = -21;
                                        this.offsetY = -24;
                                        super.width = 43;
                                        super.height = 73;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 389, 0, super.width, super.height);
                                        ++this.frame;
                                        break;
                                    }
                                    case 4: {
                                        this.checkPlayerHit(super.posX - 11, this.posY - 5, 114, 56);
                                    }
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = -21;
                                        this.offsetY = -7;
                                        super.width = 114;
                                        super.height = 56;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 0, 90, super.width, super.height);
                                        ++this.frame;
                                        break;
                                    }
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11: {
                                        this.offsetX = -17;
                                        this.offsetY = -24;
                                        super.width = 91;
                                        super.height = 73;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 114, 73, super.width, super.height);
                                        ++this.frame;
                                        break;
                                    }
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = 1;
                                        this.offsetY = -3;
                                        super.width = 47;
                                        super.height = 52;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 140, 21, super.width, super.height);
                                        ++this.pauseCounter;
                                        // Same pause rule as facing -1: 11 paints per frame, then
                                        // a coin flip between continuing and restarting.
                                        if (this.pauseCounter > 10) {
                                            if (this.randomInRange(0, 1) == 0) {
                                                this.pauseCounter = 0;
                                                ++this.frame;
                                                break;
                                            }
                                            this.frame = 0;
                                        }
                                        break;
                                    }
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19: {
                                        this.offsetX = -11;
                                        this.offsetY = 7;
                                        super.width = 71;
                                        super.height = 42;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 257, 104, super.width, super.height);
                                        ++this.frame;
                                        break;
                                    }
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 23: {
                                        this.offsetX = -11;
                                        this.offsetY = 2;
                                        super.width = 95;
                                        super.height = 46;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 328, 100, super.width, super.height);
                                        ++this.frame;
                                        break;
                                    }
                                    default: {
                                        this.offsetX = -11;
                                        this.offsetY = 7;
                                        super.width = 71;
                                        super.height = 42;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 257, 104, super.width, super.height);
                                        this.frame = 0;
                                        break;
                                    }
                                }
                                if (this.game.sprites[0].rotation == 3 && this.frame == 1) {
                                    this.frame = 0;
                                }
                                break;
                            }
                            // Mirrored walk band, also closed on stages 2 and 5, stepping toward
                            // larger x by 5 px on frame 0 and 8 px on frame 6.
                            if (this.dyToPlayer < 20 && this.dyToPlayer > -10 && this.dxToPlayer < 120 && this.dxToPlayer > -120 && Game.stage != 2 && Game.stage != 5) {
                                switch (this.frame) {
                                    case 0:
                                        super.posX += 5;
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                    case 3: {
                                        this.offsetX = 2;
                                        this.offsetY = -3;
                                        super.width = 47;
                                        super.height = 52;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 51, 21, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 4:
                                    case 5: {
                                        this.offsetX = 3;
                                        this.offsetY = -4;
                                        super.width = 42;
                                        super.height = 53;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 98, 20, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 6:
                                        super.posX += 8;
                                    case 7: {
                                        this.offsetX = 1;
                                        this.offsetY = -3;
                                        super.width = 47;
                                        super.height = 52;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 140, 21, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = -5;
                                        super.width = 51;
                                        super.height = 54;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 0, 19, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = 0;
                                this.offsetY = -5;
                                super.width = 51;
                                super.height = 54;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 0, 19, super.width, super.height);
                                ++this.frame;
                                break;
                            }
                            // Mirrored idle. Its cases end with a plain break, which reaches the
                            // state's break below, so the result matches break drawing.
                            switch (this.frame) {
                                case 0:
                                case 1: {
                                    this.offsetX = -2;
                                    this.offsetY = -3;
                                    super.width = 43;
                                    super.height = 53;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 187, 20, super.width, super.height);
                                    ++this.waitCounter;
                                    if (this.waitCounter >= 30) {
                                        this.waitCounter = 0;
                                        ++this.frame;
                                    }
                                    break;
                                }
                                case 2:
                                case 3: {
                                    this.offsetX = -3;
                                    this.offsetY = -3;
                                    super.width = 55;
                                    super.height = 53;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 230, 20, super.width, super.height);
                                    ++this.frame;
                                    break;
                                }
                                case 4:
                                case 5: {
                                    this.offsetX = -3;
                                    this.offsetY = -3;
                                    super.width = 59;
                                    super.height = 53;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 285, 20, super.width, super.height);
                                    ++this.frame;
                                    break;
                                }
                                case 6:
                                case 7: {
                                    this.offsetX = -3;
                                    this.offsetY = -3;
                                    super.width = 45;
                                    super.height = 53;
                                    ++this.frame;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 344, 20, super.width, super.height);
                                    break;
                                }
                                default: {
                                    this.offsetX = -2;
                                    this.offsetY = -3;
                                    super.width = 43;
                                    super.height = 53;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[1], 187, 20, super.width, super.height);
                                    this.frame = 0;
                                    break;
                                }
                            }
                        }
                        break;
                    // Melee walker with a separate charging sequence. While charging, frames 1-14
                    // play over the facing's sheet rows and frame 14 clears charging. Otherwise it
                    // attacks within 70 px, walks within 120 px except on stages 2 and 5, or
                    // idles, with frame advanced by update().
                    case 102:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.dyToPlayer = this.posY - this.game.sprites[0].posY;
                        this.attackReady = false;
                        if (this.hurt && this.game.hitCount >= 2) {
                            this.drawDieAnimation(graphics, this.drawX + 23, this.drawY + 15);
                            break;
                        }
                        // The charging branches keep the current facing; unlike the normal
                        // branches they do not turn toward the hero.
                        if (this.charging && this.direction == -1) {
                            this.attackReady = false;
                            switch (this.frame) {
                                // Frames 1-3 fall through to the base pose drawn after the switch.
                                case 1:
                                case 2:
                                case 3:
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7: {
                                    // Charging poses come from the lower rows of sheet 2 at fixed
                                    // offsets from posY and store no offset or size, so drawX,
                                    // drawY and the recorded size keep the values of the last
                                    // normal pose.
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 9, Enemy.enemyImages[2], 291, 219, 42, 67);
                                    break drawing;
                                }
                                case 8:
                                case 9:
                                case 10:
                                case 11: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 4, Enemy.enemyImages[2], 333, 224, 46, 62);
                                    break drawing;
                                }
                                case 12:
                                case 13: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 10, Enemy.enemyImages[2], 434, 238, 42, 48);
                                    break drawing;
                                }
                                // The last charging frame draws the base pose and clears charging,
                                // so the next paint takes the normal branches.
                                case 14: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 16, Enemy.enemyImages[2], 252, 212, 39, 74);
                                    this.charging = false;
                                    break drawing;
                                }
                                // Frame 0, or anything above 14, resets frame to 0 and draws the
                                // base pose; update() then moves it to 1, which starts the
                                // sequence.
                                default:
                                    this.frame = 0;
                                    break;
                            }
                            Enemy.drawRegion(graphics, super.posX, this.posY - 16, Enemy.enemyImages[2], 252, 212, 39, 74);
                            break;
                        }
                        if (this.charging && this.direction == 1) {
                            switch (this.frame) {
                                case 1:
                                case 2:
                                case 3:
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 9, Enemy.enemyImages[2], 291, 76, 42, 67);
                                    break drawing;
                                }
                                case 8:
                                case 9:
                                case 10:
                                case 11: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 4, Enemy.enemyImages[2], 333, 81, 46, 62);
                                    break drawing;
                                }
                                case 12:
                                case 13: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 10, Enemy.enemyImages[2], 434, 95, 42, 48);
                                    break drawing;
                                }
                                case 14: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 16, Enemy.enemyImages[2], 252, 69, 39, 74);
                                    this.charging = false;
                                    break drawing;
                                }
                                default:
                                    this.frame = 0;
                                    break;
                            }
                            Enemy.drawRegion(graphics, super.posX, this.posY - 16, Enemy.enemyImages[2], 252, 69, 39, 74);
                            break;
                        }
                        if (this.direction == -1) {
                            if (this.game.sprites[0].posX > super.posX) {
                                this.direction = -this.direction;
                            }
                            // Attack window: |dx| below 70 and dy from -9 to 19. Frame 8 tests an
                            // 86x60 box that starts 49 px left of posX, and frames 8-11 share the
                            // strike pose drawn after the switch.
                            if (this.dxToPlayer < 70 && this.dxToPlayer > -70 && this.dyToPlayer < 20 && this.dyToPlayer > -10) {
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3: {
                                        this.offsetX = -1;
                                        this.offsetY = -1;
                                        super.width = 42;
                                        super.height = 59;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 255, 151, super.width, super.height);
                                        break drawing;
                                    }
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        // Frames 4-7 draw the swing, 77 px wide, reaching 39 px
                                        // left of posX.
                                        this.offsetX = -39;
                                        this.offsetY = -2;
                                        super.width = 77;
                                        super.height = 60;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 178, 150, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8: {
                                        this.checkPlayerHit(super.posX - 49, this.posY - 2, 86, 60);
                                        break;
                                    }
                                    case 9:
                                    case 10:
                                    case 11:
                                        break;
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = -54;
                                        this.offsetY = 0;
                                        super.width = 92;
                                        super.height = 58;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 0, 152, super.width, super.height);
                                        break drawing;
                                    }
                                    // Frames 16 and above draw the idle pose and restart the
                                    // attack cycle.
                                    default: {
                                        this.offsetX = -1;
                                        this.offsetY = 0;
                                        super.width = 42;
                                        super.height = 59;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 255, 151, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = -49;
                                this.offsetY = -2;
                                super.width = 86;
                                super.height = 60;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 92, 150, super.width, super.height);
                                break;
                            }
                            // Walk band, closed on stages 2 and 5. Every paint of frames 0-1 steps
                            // 5 px, frames 6-7 step 8 px and frames 14-15 step 10 px. The step is
                            // applied before drawing, so the pose appears at the new position.
                            if (this.dyToPlayer < 20 && this.dyToPlayer > -10 && this.dxToPlayer < 120 && this.dxToPlayer > -120 && Game.stage != 2 && Game.stage != 5) {
                                switch (this.frame) {
                                    case 0:
                                    case 1: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 45;
                                        super.height = 67;
                                        super.posX -= 5;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 297, 143, super.width, super.height);
                                        break drawing;
                                    }
                                    case 2:
                                    case 3: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 45;
                                        super.height = 67;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 342, 143, super.width, super.height);
                                        break drawing;
                                    }
                                    case 4:
                                    case 5: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 46;
                                        super.height = 66;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 387, 144, super.width, super.height);
                                        break drawing;
                                    }
                                    case 6:
                                    case 7: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 44;
                                        super.height = 65;
                                        super.posX -= 8;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 0, 221, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8:
                                    case 9: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 37;
                                        super.height = 66;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 44, 220, super.width, super.height);
                                        break drawing;
                                    }
                                    case 10:
                                    case 11: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 43;
                                        super.height = 68;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 81, 218, super.width, super.height);
                                        break drawing;
                                    }
                                    case 12:
                                    case 13: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 50;
                                        super.height = 68;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 124, 218, super.width, super.height);
                                        break drawing;
                                    }
                                    case 14:
                                    case 15: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 36;
                                        super.height = 65;
                                        super.posX -= 10;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 174, 221, super.width, super.height);
                                        break drawing;
                                    }
                                    case 16:
                                    case 17: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 45;
                                        super.height = 67;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 342, 143, super.width, super.height);
                                        break drawing;
                                    }
                                    case 18:
                                    case 19: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 46;
                                        super.height = 66;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 387, 144, super.width, super.height);
                                        break drawing;
                                    }
                                    case 20:
                                    case 21: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 45;
                                        super.height = 67;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 297, 143, super.width, super.height);
                                        break drawing;
                                    }
                                    case 22:
                                    case 23: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 45;
                                        super.height = 67;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 297, 143, super.width, super.height);
                                        break drawing;
                                    }
                                    // Frames 24 and above reset the walk to 0 with the first walk
                                    // pose.
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 45;
                                        super.height = 67;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 297, 143, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                            }
                            // Reached only outside the walk band: the idle pose is drawn while
                            // frame keeps counting through update().
                            this.offsetX = -1;
                            this.offsetY = 0;
                            super.width = 42;
                            super.height = 59;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 255, 151, super.width, super.height);
                            break;
                        }
                        if (this.direction == 1) {
                            if (this.game.sprites[0].posX < super.posX) {
                                this.direction = -this.direction;
                            }
                            // Facing 1 attack window, with a contact box starting 20 px left of
                            // posX.
                            if (this.dxToPlayer < 70 && this.dxToPlayer > -70 && this.dyToPlayer < 20 && this.dyToPlayer > -10) {
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3: {
                                        this.offsetX = 0;
                                        this.offsetY = -2;
                                        super.width = 40;
                                        super.height = 59;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 255, 8, super.width, super.height);
                                        break drawing;
                                    }
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = 0;
                                        this.offsetY = -2;
                                        super.width = 77;
                                        super.height = 60;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 178, 7, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8: {
                                        this.checkPlayerHit(super.posX - 20, this.posY - 2, 86, 60);
                                        break;
                                    }
                                    case 9:
                                    case 10:
                                    case 11:
                                        break;
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = 0;
                                        this.offsetY = -2;
                                        super.width = 92;
                                        super.height = 58;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 0, 9, super.width, super.height);
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = -2;
                                        super.width = 42;
                                        super.height = 59;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 255, 8, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = 0;
                                this.offsetY = -2;
                                super.width = 86;
                                super.height = 60;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 92, 7, super.width, super.height);
                                break;
                            }
                            // Mirrored walk toward larger x: 5 px on frames 0-1, 8 px on 6-7 and
                            // 10 px on 12-13, whereas facing -1 takes its last step on frames
                            // 14-15.
                            if (this.dyToPlayer < 20 && this.dyToPlayer > -10 && this.dxToPlayer < 120 && this.dxToPlayer > -120 && Game.stage != 2 && Game.stage != 5) {
                                switch (this.frame) {
                                    case 0:
                                    case 1: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 45;
                                        super.height = 67;
                                        super.posX += 5;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 297, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 2:
                                    case 3: {
                                        this.offsetX = 1;
                                        this.offsetY = -11;
                                        super.width = 45;
                                        super.height = 67;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 342, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 4:
                                    case 5: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 46;
                                        super.height = 66;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 387, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 6:
                                    case 7: {
                                        this.offsetX = 4;
                                        this.offsetY = -11;
                                        super.width = 44;
                                        super.height = 65;
                                        super.posX += 8;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 0, 78, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8:
                                    case 9: {
                                        this.offsetX = 3;
                                        this.offsetY = -11;
                                        super.width = 37;
                                        super.height = 66;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 44, 77, super.width, super.height);
                                        break drawing;
                                    }
                                    case 10:
                                    case 11: {
                                        this.offsetX = 2;
                                        this.offsetY = -11;
                                        super.width = 43;
                                        super.height = 68;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 81, 75, super.width, super.height);
                                        break drawing;
                                    }
                                    case 12:
                                    case 13: {
                                        this.offsetX = 2;
                                        this.offsetY = -11;
                                        super.width = 50;
                                        super.height = 68;
                                        super.posX += 10;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 124, 75, super.width, super.height);
                                        break drawing;
                                    }
                                    case 14:
                                    case 15: {
                                        this.offsetX = 2;
                                        this.offsetY = -11;
                                        super.width = 35;
                                        super.height = 65;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 174, 78, super.width, super.height);
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = -11;
                                        super.width = 45;
                                        super.height = 67;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 297, 0, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                            }
                            // Idle pose for facing 1, drawn outside both bands.
                            this.offsetX = -1;
                            this.offsetY = 0;
                            super.width = 42;
                            super.height = 59;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[2], 255, 8, super.width, super.height);
                        }
                        break;
                    // Knife thrower with a short charging sequence. The attack window depends on
                    // Game.stage: on stage 1 it is |dx| below 130 with dy from -9 to 19, elsewhere
                    // |dx| below 100 and |dy| below 40. Frame 0 tests contact and frame 20 throws.
                    // The walk band, closed on stages 1 and 2, steps toward the hero.
                    case 103:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.dyToPlayer = this.posY - this.game.sprites[0].posY;
                        this.attackReady = false;
                        if (this.hurt && this.game.hitCount >= 2) {
                            this.drawDieAnimation(graphics, this.drawX + 20, this.drawY + 10);
                            break;
                        }
                        // Charging with facing -1 still turns toward the hero for the next paint,
                        // as the normal branches do; charging with facing 1 does not turn.
                        if (this.charging && this.direction == -1) {
                            this.attackReady = false;
                            if (this.game.sprites[0].posX > super.posX) {
                                this.direction = -this.direction;
                            }
                            // Frames 2-10 hold one crouched pose and frame 11 also clears
                            // charging. Frame 1 draws the base pose after the switch, and frame 0
                            // or anything above 11 resets to 0 before drawing it.
                            switch (this.frame) {
                                case 1:
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10: {
                                    // The charging pose is drawn 33 px left of posX for facing -1;
                                    // the facing 1 pose is drawn at posX.
                                    Enemy.drawRegion(graphics, super.posX - 33, this.posY - 9, Enemy.enemyImages[3], 453, 62, 68, 62);
                                    break drawing;
                                }
                                case 11: {
                                    Enemy.drawRegion(graphics, super.posX - 33, this.posY - 9, Enemy.enemyImages[3], 453, 62, 68, 62);
                                    this.charging = false;
                                    break drawing;
                                }
                                default:
                                    this.frame = 0;
                                    break;
                            }
                            Enemy.drawRegion(graphics, super.posX - 12, this.posY + 8, Enemy.enemyImages[3], 406, 79, 47, 45);
                            break;
                        }
                        if (this.charging && this.direction == 1) {
                            switch (this.frame) {
                                case 1:
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 9, Enemy.enemyImages[3], 453, 0, 68, 62);
                                    break drawing;
                                }
                                case 11: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 9, Enemy.enemyImages[3], 453, 0, 68, 62);
                                    this.charging = false;
                                    break drawing;
                                }
                                default:
                                    this.frame = 0;
                                    break;
                            }
                            Enemy.drawRegion(graphics, super.posX, this.posY + 8, Enemy.enemyImages[3], 406, 17, 47, 45);
                            break;
                        }
                        if (this.direction == -1) {
                            if (this.game.sprites[0].posX > super.posX) {
                                this.direction = -this.direction;
                            }
                            // Example: on stage 1, dx 120 with dy 5 passes the second clause. On
                            // stage 3 the same dx fails the first clause, whose limit is 100 px.
                            if (this.dxToPlayer < 100 && this.dxToPlayer > -100 && this.dyToPlayer < 40 && this.dyToPlayer > -40 && Game.stage != 1
                                    || this.dxToPlayer < 130 && this.dxToPlayer > -130 && this.dyToPlayer < 20 && this.dyToPlayer > -10 && Game.stage == 1) {
                                switch (this.frame) {
                                    case 0: {
                                        // Contact test with a 45x51 box at the idle pose's
                                        // position; frames 0-14 then share the idle pose drawn
                                        // after the switch.
                                        this.checkPlayerHit(super.posX - 5, this.posY + 2, 45, 51);
                                        break;
                                    }
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                        break;
                                    case 15:
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19: {
                                        // Frames 15-19 draw the raised pose before the throw.
                                        this.offsetX = -5;
                                        this.offsetY = -5;
                                        super.width = 57;
                                        super.height = 58;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 314, 66, super.width, super.height);
                                        break drawing;
                                    }
                                    case 20: {
                                        this.offsetX = -3;
                                        this.offsetY = 1;
                                        super.width = 35;
                                        super.height = 52;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 371, 72, super.width, super.height);
                                        // Frame 20 lasts a single paint, so one shot per cycle
                                        // goes into game.knives.
                                        this.game.knives.addElement(new HeroSprite(super.posX - 20, this.posY - 5, 5, 5, 1, false, (byte) 1, 0, 0, this.game));
                                        break drawing;
                                    }
                                    case 21:
                                    case 22:
                                    case 23:
                                    case 24:
                                    case 25: {
                                        this.offsetX = -12;
                                        this.offsetY = 8;
                                        super.width = 47;
                                        super.height = 45;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 406, 79, super.width, super.height);
                                        break drawing;
                                    }
                                    // Frames 26 and above restart the cycle with the idle pose.
                                    default: {
                                        this.offsetX = -5;
                                        this.offsetY = 2;
                                        super.width = 45;
                                        super.height = 51;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 269, 73, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = -5;
                                this.offsetY = 2;
                                super.width = 45;
                                super.height = 51;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 269, 73, super.width, super.height);
                                break;
                            }
                            // Walk band: |dx| below 120 and |dy| below 40, closed on stages 1 and
                            // 2. Frame 0 steps 5 px, and frames 6 and 12 step 8 px each, each
                            // falling through into the next frame's pose.
                            if (this.dyToPlayer < 40 && this.dyToPlayer > -40 && this.dxToPlayer < 120 && this.dxToPlayer > -120 && Game.stage != 1 && Game.stage != 2) {
                                switch (this.frame) {
                                    case 0:
                                        super.posX -= 5;
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                    case 3: {
                                        this.offsetX = -2;
                                        this.offsetY = 1;
                                        super.width = 37;
                                        super.height = 52;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 35, 72, super.width, super.height);
                                        break drawing;
                                    }
                                    case 4:
                                    case 5: {
                                        this.offsetX = 1;
                                        this.offsetY = 6;
                                        super.width = 37;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 72, 77, super.width, super.height);
                                        break drawing;
                                    }
                                    case 6:
                                        super.posX -= 8;
                                    case 7: {
                                        this.offsetX = -6;
                                        this.offsetY = -3;
                                        super.width = 40;
                                        super.height = 56;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 109, 68, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8:
                                    case 9: {
                                        this.offsetX = -10;
                                        this.offsetY = -8;
                                        super.width = 43;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 149, 63, super.width, super.height);
                                        break drawing;
                                    }
                                    case 10:
                                    case 11: {
                                        this.offsetX = 1;
                                        this.offsetY = -2;
                                        super.width = 39;
                                        super.height = 55;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 192, 69, super.width, super.height);
                                        break drawing;
                                    }
                                    case 12:
                                        super.posX -= 8;
                                    case 13: {
                                        this.offsetX = 1;
                                        this.offsetY = 4;
                                        super.width = 38;
                                        super.height = 49;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 231, 75, super.width, super.height);
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = 0;
                                        super.width = 35;
                                        super.height = 53;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 0, 71, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                // Pose for walk frames 0 and 1, after frame 0's step.
                                this.offsetX = 0;
                                this.offsetY = 0;
                                super.width = 35;
                                super.height = 53;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 0, 71, super.width, super.height);
                                break;
                            }
                            // Outside both bands the idle pose is drawn and frame is forced to 0,
                            // so an attack or walk that begins later starts at frame 1 after
                            // update()'s increment.
                            this.offsetX = -5;
                            this.offsetY = 2;
                            super.width = 45;
                            super.height = 51;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 269, 73, super.width, super.height);
                            this.frame = 0;
                            break;
                        }
                        // Facing 1 takes the same windows with the hero on the other side. Its
                        // frame 20 throws from 20 px right of posX with direction argument -1, and
                        // its contact box starts 2 px left of posX.
                        if (this.direction == 1) {
                            if (this.game.sprites[0].posX < super.posX) {
                                this.direction = -this.direction;
                            }
                            if (this.dxToPlayer < 100 && this.dxToPlayer >= -100 && this.dyToPlayer < 40 && this.dyToPlayer > -40 && Game.stage != 1
                                    || this.dxToPlayer < 130 && this.dxToPlayer > -130 && this.dyToPlayer < 20 && this.dyToPlayer > -10 && Game.stage == 1) {
                                switch (this.frame) {
                                    case 0: {
                                        this.checkPlayerHit(super.posX - 2, this.posY + 2, 45, 51);
                                        break;
                                    }
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                        break;
                                    case 15:
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19: {
                                        this.offsetX = -17;
                                        this.offsetY = -5;
                                        super.width = 57;
                                        super.height = 58;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 314, 4, super.width, super.height);
                                        break drawing;
                                    }
                                    case 20: {
                                        this.offsetX = 3;
                                        this.offsetY = 1;
                                        super.width = 35;
                                        super.height = 52;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 371, 10, super.width, super.height);
                                        this.game.knives.addElement(new HeroSprite(super.posX + 20, this.posY - 5, 5, 5, -1, false, (byte) 1, 0, 0, this.game));
                                        break drawing;
                                    }
                                    case 21:
                                    case 22:
                                    case 23:
                                    case 24:
                                    case 25: {
                                        this.offsetX = 0;
                                        this.offsetY = 8;
                                        super.width = 47;
                                        super.height = 45;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 406, 17, super.width, super.height);
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = -5;
                                        this.offsetY = 2;
                                        super.width = 45;
                                        super.height = 51;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 269, 11, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = -5;
                                this.offsetY = 2;
                                super.width = 45;
                                super.height = 51;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 269, 11, super.width, super.height);
                                break;
                            }
                            // Mirrored walk toward larger x, with the same step frames and stage
                            // limits as facing -1.
                            if (this.dyToPlayer < 40 && this.dyToPlayer > -40 && this.dxToPlayer < 120 && this.dxToPlayer > -120 && Game.stage != 1 && Game.stage != 2) {
                                switch (this.frame) {
                                    case 0:
                                        super.posX += 5;
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                    case 3: {
                                        this.offsetX = 0;
                                        this.offsetY = 1;
                                        super.width = 37;
                                        super.height = 52;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 35, 10, super.width, super.height);
                                        break drawing;
                                    }
                                    case 4:
                                    case 5: {
                                        this.offsetX = -3;
                                        this.offsetY = 6;
                                        super.width = 37;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 72, 15, super.width, super.height);
                                        break drawing;
                                    }
                                    case 6:
                                        super.posX += 8;
                                    case 7: {
                                        this.offsetX = 1;
                                        this.offsetY = -3;
                                        super.width = 40;
                                        super.height = 56;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 109, 6, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8:
                                    case 9: {
                                        this.offsetX = 2;
                                        this.offsetY = -8;
                                        super.width = 43;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 149, 1, super.width, super.height);
                                        break drawing;
                                    }
                                    case 10:
                                    case 11: {
                                        this.offsetX = -5;
                                        this.offsetY = -2;
                                        super.width = 39;
                                        super.height = 55;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 192, 7, super.width, super.height);
                                        break drawing;
                                    }
                                    case 12:
                                    case 13: {
                                        this.offsetX = -4;
                                        this.offsetY = 4;
                                        super.width = 38;
                                        super.height = 49;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 231, 13, super.width, super.height);
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = 0;
                                        super.width = 35;
                                        super.height = 53;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 0, 9, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = 0;
                                this.offsetY = 0;
                                super.width = 35;
                                super.height = 53;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 0, 9, super.width, super.height);
                                break;
                            }
                            this.offsetX = -5;
                            this.offsetY = 2;
                            super.width = 45;
                            super.height = 51;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[3], 269, 11, super.width, super.height);
                        }
                        break;
                    // Stationary enemy with no facing. Within 70 px horizontally, at any vertical
                    // gap, it strikes, with frame 5 as the contact frame; otherwise it loops a
                    // 27-frame idle animation. dyToPlayer is not refreshed in this branch.
                    case 105:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        // The label lets pose cases skip the strike pose drawn after the inner
                        // switch while still reaching the size fields set below the block.
                        poseDrawn: {
                            if (this.hurt && this.game.hitCount >= 2) {
                                this.drawDieAnimation(graphics, this.drawX + 30, this.drawY + 20);
                            }
                            else if (this.dxToPlayer < 70 && this.dxToPlayer > -70) {
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4: {
                                        this.offsetX = -1;
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[6], 150, 39, 52, 39);
                                        break poseDrawn;
                                    }
                                    case 5: {
                                        // Contact box 70x39 that starts 50 px left of posX and 13
                                        // px below posY. Frames 5-9 then draw the strike pose
                                        // after the switch.
                                        this.checkPlayerHit(super.posX - 50, this.posY + 13, 70, 39);
                                        break;
                                    }
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                        break;
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14: {
                                        this.offsetX = 0;
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[6], 152, 0, 52, 39);
                                        break poseDrawn;
                                    }
                                    // After frame 14 the rest pose holds while update() keeps
                                    // incrementing frame; after 21 paints waitCounter resets and
                                    // frame returns to 0. For example, frame climbs from 15 to 35
                                    // before the reset, well within the byte range.
                                    default: {
                                        this.offsetX = -1;
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[6], 50, 39, 50, 39);
                                        ++this.waitCounter;
                                        if (this.waitCounter > 20) {
                                            this.waitCounter = 0;
                                            this.frame = 0;
                                        }
                                        break poseDrawn;
                                    }
                                }
                                // Strike pose for frames 5-9, 70 px wide and reaching 20 px left
                                // of posX.
                                this.offsetX = -20;
                                this.offsetY = 13;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[6], 202, 39, 70, 39);
                            }
                            else {
                                // Idle loop of nine poses, three paints each, all drawn at posX;
                                // frames 27 and above restart it.
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2: {
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX, this.posY + this.offsetY, Enemy.enemyImages[6], 0, 0, 52, 39);
                                        break;
                                    }
                                    case 3:
                                    case 4:
                                    case 5: {
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX, this.posY + this.offsetY, Enemy.enemyImages[6], 52, 0, 50, 39);
                                        break;
                                    }
                                    case 6:
                                    case 7:
                                    case 8: {
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX, this.posY + this.offsetY, Enemy.enemyImages[6], 102, 0, 50, 39);
                                        break;
                                    }
                                    case 9:
                                    case 10:
                                    case 11: {
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX, this.posY + this.offsetY, Enemy.enemyImages[6], 152, 0, 52, 39);
                                        break;
                                    }
                                    case 12:
                                    case 13:
                                    case 14: {
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX, this.posY + this.offsetY, Enemy.enemyImages[6], 204, 0, 50, 39);
                                        break;
                                    }
                                    case 15:
                                    case 16:
                                    case 17: {
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX, this.posY + this.offsetY, Enemy.enemyImages[6], 254, 0, 50, 39);
                                        break;
                                    }
                                    case 18:
                                    case 19:
                                    case 20: {
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX, this.posY + this.offsetY, Enemy.enemyImages[6], 0, 39, 50, 39);
                                        break;
                                    }
                                    case 21:
                                    case 22:
                                    case 23: {
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX, this.posY + this.offsetY, Enemy.enemyImages[6], 50, 39, 50, 39);
                                        break;
                                    }
                                    case 24:
                                    case 25:
                                    case 26: {
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX, this.posY + this.offsetY, Enemy.enemyImages[6], 100, 39, 50, 39);
                                        break;
                                    }
                                    default: {
                                        this.offsetY = 13;
                                        Enemy.drawRegion(graphics, super.posX, this.posY + this.offsetY, Enemy.enemyImages[6], 0, 0, 52, 39);
                                        this.frame = 0;
                                        break;
                                    }
                                }
                            }
                        }
                        // Set on every path through this state, so offsetX is 0 at the tail and
                        // drawX equals posX, while offsetY keeps whatever the last pose or death
                        // frame stored. The recorded size is 50x39 whatever was drawn.
                        this.offsetX = 0;
                        super.width = 50;
                        super.height = 39;
                        break;
                    // This state has no death branch and no facing. update() counts frame up while
                    // countingUp is true and down otherwise. Frames 0-2 set it true and frame 36
                    // sets it false, so frame swings between 2 and 36 and tests for a hit each
                    // time it reaches 36.
                    case 107: {
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.attackReady = false;
                        switch (this.frame) {
                            case 0:
                            case 1:
                            case 2: {
                                // Frames 0-2 draw the smallest pose and turn counting back up.
                                // Each later three-frame step draws a wider or taller region from
                                // sheet 8, with source x advancing by the previous width.
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[8], 0, 0, 14, 45);
                                this.countingUp = true;
                                break drawing;
                            }
                            case 3:
                            case 4:
                            case 5: {
                                Enemy.drawRegion(graphics, super.posX - 1, this.posY, Enemy.enemyImages[8], 14, 0, 15, 47);
                                break drawing;
                            }
                            case 6:
                            case 7:
                            case 8: {
                                Enemy.drawRegion(graphics, super.posX - 1, this.posY, Enemy.enemyImages[8], 29, 0, 15, 50);
                                break drawing;
                            }
                            case 9:
                            case 10:
                            case 11: {
                                Enemy.drawRegion(graphics, super.posX - 1, this.posY, Enemy.enemyImages[8], 44, 0, 15, 52);
                                break drawing;
                            }
                            case 12:
                            case 13:
                            case 14: {
                                Enemy.drawRegion(graphics, super.posX - 1, this.posY, Enemy.enemyImages[8], 59, 0, 16, 56);
                                break drawing;
                            }
                            case 15:
                            case 16:
                            case 17: {
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[8], 75, 0, 16, 60);
                                break drawing;
                            }
                            case 18:
                            case 19:
                            case 20: {
                                Enemy.drawRegion(graphics, super.posX + 1, this.posY, Enemy.enemyImages[8], 91, 0, 17, 65);
                                break drawing;
                            }
                            case 21:
                            case 22:
                            case 23: {
                                Enemy.drawRegion(graphics, super.posX + 1, this.posY, Enemy.enemyImages[8], 108, 0, 25, 65);
                                break drawing;
                            }
                            case 24:
                            case 25:
                            case 26: {
                                Enemy.drawRegion(graphics, super.posX + 1, this.posY, Enemy.enemyImages[8], 133, 0, 27, 63);
                                break drawing;
                            }
                            case 27:
                            case 28:
                            case 29: {
                                Enemy.drawRegion(graphics, super.posX + 1, this.posY, Enemy.enemyImages[8], 160, 0, 29, 59);
                                break drawing;
                            }
                            case 30:
                            case 31:
                            case 32: {
                                Enemy.drawRegion(graphics, super.posX + 1, this.posY, Enemy.enemyImages[8], 189, 0, 30, 57);
                                break drawing;
                            }
                            case 33:
                            case 34:
                            case 35: {
                                Enemy.drawRegion(graphics, super.posX + 1, this.posY, Enemy.enemyImages[8], 219, 0, 31, 56);
                                break drawing;
                            }
                            // Frames 36-38 fall out of the switch to the full pose below; only
                            // frame 36 tests contact, with a 32x53 box 1 px right of posX.
                            case 36: {
                                this.checkPlayerHit(super.posX + 1, this.posY, 32, 53);
                                break;
                            }
                            case 37:
                            case 38:
                                break;
                            // Frames outside 0-38 draw nothing and leave countingUp as it is.
                            default:
                                break drawing;
                        }
                        // Shared by frames 36-38. Clearing countingUp makes update() count frame
                        // down from here, back toward the frames that set it true again.
                        Enemy.drawRegion(graphics, super.posX + 1, this.posY, Enemy.enemyImages[8], 250, 0, 32, 53);
                        this.countingUp = false;
                        break;
                    }
                    // Stationary enemy with no facing and no death branch. Frame climbs through
                    // growing poses, tests a 33x30 contact box at posX, posY on frame 20, holds
                    // the strike pose for frames 21-23, and shrinks back before resetting after
                    // frame 31. update() advances frame by one per paint, so every cycle passes
                    // frame 20 for one paint.
                    case 108: {
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.attackReady = false;
                        switch (this.frame) {
                            case 0:
                            case 1:
                            case 2:
                            case 3: {
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[9], 0, 0, 23, 20);
                                break drawing;
                            }
                            case 4:
                            case 5:
                            case 6:
                            case 7: {
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[9], 23, 0, 27, 28);
                                break drawing;
                            }
                            case 8:
                            case 9:
                            case 10:
                            case 11: {
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[9], 50, 0, 49, 35);
                                break drawing;
                            }
                            case 12:
                            case 13:
                            case 14:
                            case 15: {
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[9], 99, 0, 49, 35);
                                break drawing;
                            }
                            case 16:
                            case 17:
                            case 18:
                            case 19: {
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[9], 148, 0, 41, 34);
                                break drawing;
                            }
                            case 20: {
                                // Frame 20 tests contact and then uses the strike pose after the
                                // switch, as do frames 21-23.
                                this.checkPlayerHit(super.posX, this.posY, 33, 30);
                                break;
                            }
                            case 21:
                            case 22:
                            case 23:
                                break;
                            case 24:
                            case 25:
                            case 26:
                            case 27: {
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[9], 222, 0, 25, 27);
                                break drawing;
                            }
                            case 28:
                            case 29:
                            case 30:
                            case 31: {
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[9], 247, 0, 23, 20);
                                break drawing;
                            }
                            // Frames 32 and above draw the first pose and restart the cycle.
                            default: {
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[9], 0, 0, 23, 20);
                                this.frame = 0;
                                break drawing;
                            }
                        }
                        Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[9], 189, 0, 33, 30);
                        break;
                    }
                    // Chasing enemy: any hurt shows the death at once, with no hitCount
                    // threshold.
                    case 109:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.dyToPlayer = this.posY - this.game.sprites[0].posY;
                        if (this.hurt) {
                            this.drawDieAnimation(graphics, this.drawX + 15, this.drawY);
                            break;
                        }
                        // Acts only while the hero's posY exceeds the enemy's by less than
                        // Game.screenHeight. With the hero farther below, nothing is drawn, the
                        // enemy does not move, and animTick does not advance.
                        if (this.game.sprites[0].posY - this.posY < Game.screenHeight) {
                            // Activation needs the hero within 70 px horizontally on either side,
                            // whatever the vertical gap. The side chooses the first sweep
                            // direction, toward the hero. A dx of exactly 0 matches neither test,
                            // so the enemy stays dormant that paint.
                            if (this.spotted && !this.chasing && super.posX - this.game.sprites[0].posX > 0
                                    && super.posX - this.game.sprites[0].posX < 70) {
                                this.spotted = false;
                                this.chasing = true;
                                this.sweepingLeft = true;
                                this.verticalDirection = 1;
                            }
                            else if (this.spotted && !this.chasing && super.posX - this.game.sprites[0].posX < 0
                                    && super.posX - this.game.sprites[0].posX > -70) {
                                this.spotted = false;
                                this.chasing = true;
                                this.sweepingLeft = false;
                                this.verticalDirection = 1;
                            }
                            if (this.chasing) {
                                // Sweep: with sweepingLeft set, the enemy steps left 5 px until it
                                // is 40 px left of sprites[0]. It then steps right until it is 80
                                // px right of it. Each turn picks a new random vertical sign of
                                // -1, 0 or 1.
                                if (this.sweepingLeft) {
                                    if (this.dxToPlayer > -40) {
                                        super.posX -= 5;
                                    }
                                    else {
                                        this.sweepingLeft = false;
                                        // A new vertical sign from -1, 0 or 1; with 0 the next leg
                                        // runs level until the band limits force a sign.
                                        this.verticalDirection = (byte) this.randomInRange(-1, 1);
                                    }
                                }
                                else if (this.dxToPlayer < 80) {
                                    super.posX += 5;
                                }
                                else {
                                    this.sweepingLeft = true;
                                    this.verticalDirection = (byte) this.randomInRange(-1, 1);
                                }
                                // Inside the band from 40 px above to 25 px below the hero, the
                                // current sign moves 5 px. Below the band the sign is forced to
                                // -1, and above it to 1. Example: dy 30 sets -1 and lowers posY by
                                // 5.
                                if (this.dyToPlayer <= 25 && this.dyToPlayer >= -40) {
                                    this.posY += 5 * this.verticalDirection;
                                }
                                else if (this.dyToPlayer > 25) {
                                    this.verticalDirection = -1;
                                    this.posY += 5 * this.verticalDirection;
                                }
                                else if (this.dyToPlayer < -40) {
                                    this.verticalDirection = 1;
                                    this.posY += 5 * this.verticalDirection;
                                }
                            }
                            // This break leaves the state, so animTick does not advance until
                            // activation.
                            if (this.spotted) {
                                // Dormant pose, 7x17; no offset is stored, so drawX and drawY keep
                                // their previous values.
                                Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[10], 0, 7, 7, 17);
                                super.width = 7;
                                super.height = 17;
                                break;
                            }
                            // animTick serves as an 11-step animation counter here, advanced once
                            // per paint below.
                            switch (this.animTick) {
                                case 0:
                                case 1: {
                                    // Each two-tick pose stores its own offset and size, which
                                    // both set the recorded box and feed the contact test on tick
                                    // 8.
                                    Enemy.drawRegion(graphics, super.posX - 8, this.posY + 1, Enemy.enemyImages[10], 7, 8, 23, 16);
                                    this.offsetX = -8;
                                    this.offsetY = 1;
                                    super.width = 23;
                                    super.height = 16;
                                    break;
                                }
                                case 2:
                                case 3: {
                                    Enemy.drawRegion(graphics, super.posX - 6, this.posY + 9, Enemy.enemyImages[10], 30, 8, 19, 16);
                                    this.offsetX = -6;
                                    this.offsetY = 9;
                                    super.width = 19;
                                    super.height = 16;
                                    break;
                                }
                                case 4:
                                case 5: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 7, Enemy.enemyImages[10], 49, 0, 7, 24);
                                    this.offsetX = 0;
                                    this.offsetY = 7;
                                    super.width = 7;
                                    super.height = 24;
                                    break;
                                }
                                case 6:
                                case 7: {
                                    Enemy.drawRegion(graphics, super.posX - 12, this.posY + 9, Enemy.enemyImages[10], 56, 8, 31, 16);
                                    this.offsetX = -12;
                                    this.offsetY = 9;
                                    super.width = 31;
                                    super.height = 16;
                                    break;
                                }
                                case 8: {
                                    // The contact box is at posX, posY with the width and height
                                    // left by the previous paint, which is 31x16 after ticks 6-7.
                                    // It then falls through into tick 9's pose.
                                    this.checkPlayerHit(super.posX, this.posY, super.width, super.height);
                                }
                                case 9: {
                                    Enemy.drawRegion(graphics, super.posX - 11, this.posY, Enemy.enemyImages[10], 87, 7, 29, 17);
                                    this.offsetX = -11;
                                    this.offsetY = 0;
                                    super.width = 29;
                                    super.height = 17;
                                    break;
                                }
                                // Any tick above 10 restarts the counter at 0 but draws tick 10's
                                // pose; the increment below then makes the next paint tick 1.
                                default:
                                    this.animTick = 0;
                                case 10: {
                                    Enemy.drawRegion(graphics, super.posX - 3, this.posY - 4, Enemy.enemyImages[10], 116, 1, 13, 23);
                                    this.offsetX = -3;
                                    this.offsetY = -4;
                                    super.width = 13;
                                    super.height = 23;
                                    break;
                                }
                            }
                            // Advanced only on paints that reach the animation, so dormant or
                            // off-band paints freeze it.
                            ++this.animTick;
                        }
                        break;
                    // Ranged enemy that fires along game.direction. It attacks only when
                    // game.direction equals its own facing and the hero is 11-169 px away on the
                    // facing side, within the vertical window. Frame 12 adds a ball. attacking is
                    // set in the window and cleared when the idle pose is drawn.
                    case 111:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.attackReady = false;
                        // Death needs attacking set as well as hitCount of at least 2.
                        if (this.hurt && this.game.hitCount >= 2 && this.attacking) {
                            this.drawDieAnimation(graphics, this.drawX + 28, this.drawY + 10);
                            break;
                        }
                        if (this.direction == -1) {
                            if (this.game.sprites[0].posX > super.posX) {
                                this.direction = -this.direction;
                            }
                            // Example: dx 100, dy 0 and game.direction -1 start or continue the
                            // attack; dx 5 fails, because the hero must be more than 10 px away.
                            if (this.dxToPlayer < 170 && this.dxToPlayer > 10 && this.dyToPlayer < 20 && this.dyToPlayer > -10 && this.game.direction == -1) {
                                this.attacking = true;
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3: {
                                        this.offsetX = 0;
                                        this.offsetY = -19;
                                        super.width = 51;
                                        super.height = 72;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 0, 4, super.width, super.height);
                                        break drawing;
                                    }
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = 10;
                                        this.offsetY = -23;
                                        super.width = 44;
                                        super.height = 76;
                                        // The x uses the literal 10, which equals the stored
                                        // offsetX, so the recorded box matches the drawn one.
                                        Enemy.drawRegion(graphics, super.posX + 10, this.posY + this.offsetY, Enemy.enemyImages[12], 51, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11: {
                                        this.offsetX = 9;
                                        this.offsetY = -23;
                                        super.width = 45;
                                        super.height = 76;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 95, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 12: {
                                        this.offsetX = -23;
                                        this.offsetY = -22;
                                        super.width = 75;
                                        super.height = 75;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 140, 1, super.width, super.height);
                                        // Frame 12 lasts one paint, so one object per cycle goes
                                        // into game.balls.
                                        this.game.balls.addElement(new HeroSprite(super.posX + 5, this.posY, 5, 5, 1, false, (byte) 4, 0, 0, this.game));
                                        break drawing;
                                    }
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16: {
                                        this.offsetX = -8;
                                        this.offsetY = -20;
                                        super.width = 59;
                                        super.height = 73;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 215, 3, super.width, super.height);
                                        break drawing;
                                    }
                                    // Frames 17 and above draw the idle pose and restart the
                                    // attack.
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = -19;
                                        super.width = 51;
                                        super.height = 72;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 0, 4, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                            }
                            // Outside the window the idle pose is drawn only when game.direction
                            // is 1, or when it is -1 with dx from 0 to 10. In every other case
                            // this paint draws nothing and attacking keeps its value. Example:
                            // game.direction -1 with dx 200 draws nothing.
                            if (this.game.direction != 1 && (this.dxToPlayer > 10 || this.dxToPlayer < 0 || this.game.direction != -1)) {
                                break;
                            }
                            this.attacking = false;
                            this.offsetX = 0;
                            this.offsetY = -19;
                            super.width = 51;
                            super.height = 72;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 0, 4, super.width, super.height);
                            break;
                        }
                        if (this.direction == 1) {
                            if (this.game.sprites[0].posX < super.posX) {
                                this.direction = -this.direction;
                            }
                            // Mirrored window: dx from -169 to -11 with game.direction 1. Frame 12
                            // fires from 35 px right of posX with direction argument -1.
                            if (this.dxToPlayer > -170 && this.dxToPlayer < -10 && this.dyToPlayer < 20 && this.dyToPlayer > -10 && this.game.direction == 1) {
                                this.attacking = true;
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3: {
                                        this.offsetX = 0;
                                        this.offsetY = -19;
                                        super.width = 51;
                                        super.height = 72;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 0, 80, super.width, super.height);
                                        break drawing;
                                    }
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = -3;
                                        this.offsetY = -23;
                                        super.width = 44;
                                        super.height = 76;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 51, 76, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11: {
                                        this.offsetX = -3;
                                        this.offsetY = -23;
                                        super.width = 45;
                                        super.height = 76;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 95, 76, super.width, super.height);
                                        break drawing;
                                    }
                                    case 12: {
                                        this.offsetX = -1;
                                        this.offsetY = -22;
                                        super.width = 75;
                                        super.height = 75;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 140, 77, super.width, super.height);
                                        this.game.balls.addElement(new HeroSprite(super.posX + 35, this.posY, 5, 5, -1, false, (byte) 4, 0, 0, this.game));
                                        break drawing;
                                    }
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16: {
                                        this.offsetX = 0;
                                        this.offsetY = -20;
                                        super.width = 59;
                                        super.height = 73;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 215, 79, super.width, super.height);
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = -19;
                                        super.width = 51;
                                        super.height = 72;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 0, 80, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                            }
                            // The idle pose is drawn only when game.direction is -1, or when it is
                            // 1 with dx from -10 to -1; otherwise nothing is drawn this paint.
                            if (this.game.direction != -1 && (this.dxToPlayer < -10 || this.dxToPlayer >= 0 || this.game.direction != 1)) {
                                break;
                            }
                            this.attacking = false;
                            this.offsetX = 0;
                            this.offsetY = -19;
                            super.width = 51;
                            super.height = 72;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[12], 0, 80, super.width, super.height);
                        }
                        break;
                    // Slower version of state 109: the same activation and turn points, but 2 px
                    // horizontal steps, 3 px vertical steps inside the band, and random 1-4 px
                    // corrections outside it. It dies on any hurt and draws a six-frame loop from
                    // sheet 15 whose source column depends on sweepingLeft, testing contact on
                    // frame 3.
                    case 113:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.dyToPlayer = this.posY - this.game.sprites[0].posY;
                        if (this.hurt) {
                            this.drawDieAnimation(graphics, this.drawX + 15, this.drawY);
                            break;
                        }
                        // As in state 109, nothing is drawn or moved once the hero is a screen
                        // height or more below the enemy.
                        if (this.game.sprites[0].posY - this.posY < Game.screenHeight) {
                            if (this.spotted && !this.chasing && super.posX - this.game.sprites[0].posX > 0
                                    && super.posX - this.game.sprites[0].posX < 70) {
                                this.spotted = false;
                                this.chasing = true;
                                this.sweepingLeft = true;
                                this.verticalDirection = 1;
                            }
                            else if (this.spotted && !this.chasing && super.posX - this.game.sprites[0].posX < 0
                                    && super.posX - this.game.sprites[0].posX > -70) {
                                this.spotted = false;
                                this.chasing = true;
                                this.sweepingLeft = false;
                                this.verticalDirection = 1;
                            }
                            if (this.chasing) {
                                if (this.sweepingLeft) {
                                    if (this.dxToPlayer > -40) {
                                        super.posX -= 2;
                                    }
                                    else {
                                        this.sweepingLeft = false;
                                        this.verticalDirection = (byte) this.randomInRange(-1, 1);
                                    }
                                }
                                else if (this.dxToPlayer < 80) {
                                    super.posX += 2;
                                }
                                else {
                                    this.sweepingLeft = true;
                                    this.verticalDirection = (byte) this.randomInRange(-1, 1);
                                }
                                // Inside the band the step is 3 px times the sign, so a sign of 0
                                // keeps the height.
                                if (this.dyToPlayer <= 25 && this.dyToPlayer >= -40) {
                                    this.posY += 3 * this.verticalDirection;
                                }
                                else if (this.dyToPlayer > 25) {
                                    this.verticalDirection = -1;
                                    // Outside the band the step is random. Example: dy 50 sets -1
                                    // and lowers posY by 1 to 4 px.
                                    this.posY += this.randomInRange(1, 4) * this.verticalDirection;
                                }
                                else if (this.dyToPlayer < -40) {
                                    this.verticalDirection = 1;
                                    this.posY += this.randomInRange(1, 4) * this.verticalDirection;
                                }
                            }
                            // Left leg: frames 1-2 and 5 draw the pose at source x 42 and frames
                            // 3-4 draw x 62. Frame 0 or anything above 5 resets to 0 and falls
                            // into case 5, so after the first pass the loop is frames 1-6, six
                            // paints.
                            if (this.sweepingLeft) {
                                switch (this.frame) {
                                    case 1:
                                    case 2: {
                                        this.offsetX = 0;
                                        this.offsetY = 0;
                                        super.width = 21;
                                        super.height = 27;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[15], 42, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 3: {
                                        // The contact box is the enemy's own 21x27 box at posX,
                                        // posY; frames 3 and 4 then draw the second pose after the
                                        // switch.
                                        this.checkPlayerHit(super.posX, this.posY, super.width, super.height);
                                        break;
                                    }
                                    case 4:
                                        break;
                                    default:
                                        this.frame = 0;
                                    case 5: {
                                        this.offsetX = 0;
                                        this.offsetY = 0;
                                        super.width = 21;
                                        super.height = 27;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[15], 42, 0, super.width, super.height);
                                        break drawing;
                                    }
                                }
                                this.offsetX = 0;
                                this.offsetY = 0;
                                super.width = 21;
                                super.height = 27;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[15], 62, 0, super.width, super.height);
                                break;
                            }
                            // The same loop for the right leg, drawing from source x 0 and 21; a
                            // dormant enemy also uses this loop, since sweepingLeft starts false.
                            switch (this.frame) {
                                case 1:
                                case 2: {
                                    this.offsetX = 0;
                                    this.offsetY = 0;
                                    super.width = 21;
                                    super.height = 27;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[15], 0, 0, super.width, super.height);
                                    break drawing;
                                }
                                case 3: {
                                    this.checkPlayerHit(super.posX, this.posY, super.width, super.height);
                                    break;
                                }
                                case 4:
                                    break;
                                default:
                                    this.frame = 0;
                                case 5: {
                                    this.offsetX = 0;
                                    this.offsetY = 0;
                                    super.width = 21;
                                    super.height = 27;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[15], 0, 0, super.width, super.height);
                                    break drawing;
                                }
                            }
                            this.offsetX = 0;
                            this.offsetY = 0;
                            super.width = 21;
                            super.height = 27;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[15], 21, 0, super.width, super.height);
                        }
                        break;
                    // Dies on the first hurt paint once hitCount is above 0.
                    case 114:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        if (this.hurt && this.game.hitCount > 0) {
                            this.drawDieAnimation(graphics, this.drawX + 23, this.drawY);
                            break;
                        }
                        // Facing -1 plays a 45-frame sequence with no contact test. Frame 20 adds
                        // one bullet, a HeroSprite with byte argument 5, to game.bullets, 8 px
                        // left of posX and 35 px above posY. Frames 45 and above reset to 0.
                        if (this.direction == -1) {
                            if (this.game.sprites[0].posX > super.posX) {
                                this.direction = -this.direction;
                            }
                            switch (this.frame) {
                                case 0:
                                case 1:
                                case 2:
                                case 3: {
                                    this.offsetX = 0;
                                    this.offsetY = 0;
                                    super.width = 32;
                                    super.height = 24;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 0, 68, super.width, super.height);
                                    break drawing;
                                }
                                case 4:
                                case 5:
                                case 6:
                                case 7: {
                                    this.offsetX = 4;
                                    this.offsetY = -29;
                                    super.width = 26;
                                    super.height = 42;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 32, 50, super.width, super.height);
                                    break drawing;
                                }
                                case 8:
                                case 9:
                                case 10:
                                case 11: {
                                    this.offsetX = -1;
                                    // The raised poses of frames 8-23 sit up to 70 px above posY,
                                    // while the recorded box follows each pose through offsetY.
                                    this.offsetY = -56;
                                    super.width = 31;
                                    super.height = 30;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 58, 62, super.width, super.height);
                                    break drawing;
                                }
                                case 12:
                                case 13:
                                case 14:
                                case 15: {
                                    this.offsetX = -1;
                                    this.offsetY = -62;
                                    super.width = 34;
                                    super.height = 37;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 89, 55, super.width, super.height);
                                    break drawing;
                                }
                                case 16:
                                case 17:
                                case 18:
                                case 19: {
                                    this.offsetX = -19;
                                    this.offsetY = -62;
                                    super.width = 71;
                                    super.height = 36;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 123, 56, super.width, super.height);
                                    break drawing;
                                }
                                case 20: {
                                    this.offsetX = -8;
                                    this.offsetY = -70;
                                    super.width = 47;
                                    super.height = 42;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 194, 50, super.width, super.height);
                                    this.game.bullets.addElement(new HeroSprite(super.posX - 8, this.posY - 35, 5, 5, 1, false, (byte) 5, 0, 0, this.game));
                                    break drawing;
                                }
                                case 21:
                                case 22:
                                case 23:
                                case 24: {
                                    this.offsetX = -1;
                                    this.offsetY = -51;
                                    super.width = 33;
                                    super.height = 40;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 241, 52, super.width, super.height);
                                    break drawing;
                                }
                                case 25:
                                case 26:
                                case 27:
                                case 28: {
                                    this.offsetX = 3;
                                    this.offsetY = -27;
                                    super.width = 26;
                                    super.height = 46;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 274, 46, super.width, super.height);
                                    break drawing;
                                }
                                case 29:
                                case 30:
                                case 31:
                                case 32: {
                                    this.offsetX = 0;
                                    this.offsetY = -13;
                                    super.width = 31;
                                    super.height = 37;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 300, 55, super.width, super.height);
                                    break drawing;
                                }
                                case 33:
                                case 34:
                                case 35:
                                case 36: {
                                    this.offsetX = 0;
                                    this.offsetY = 15;
                                    super.width = 31;
                                    super.height = 9;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 331, 83, super.width, super.height);
                                    break drawing;
                                }
                                case 37:
                                case 38:
                                case 39:
                                case 40: {
                                    this.offsetX = -3;
                                    this.offsetY = 11;
                                    super.width = 37;
                                    super.height = 13;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 362, 79, super.width, super.height);
                                    break drawing;
                                }
                                case 41:
                                case 42:
                                case 43:
                                case 44: {
                                    this.offsetX = 1;
                                    this.offsetY = -13;
                                    super.width = 30;
                                    super.height = 37;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 399, 55, super.width, super.height);
                                    break drawing;
                                }
                                // Frames 45 and above draw the first pose and restart; after the
                                // reset and update()'s increment, each cycle runs frames 1 to 45.
                                default: {
                                    this.offsetX = 0;
                                    this.offsetY = 0;
                                    super.width = 32;
                                    super.height = 24;
                                    Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[14], 0, 68, super.width, super.height);
                                    this.frame = 0;
                                    break drawing;
                                }
                            }
                        }
                        // Facing 1 mirrors the sequence with plain breaks, which reach the state's
                        // break. Its bullet starts 7 px right of posX with direction argument -1.
                        if (this.direction == 1) {
                            if (this.game.sprites[0].posX < super.posX) {
                                this.direction = -this.direction;
                            }
                            switch (this.frame) {
                                case 0:
                                case 1:
                                case 2:
                                case 3: {
                                    this.offsetX = 0;
                                    this.offsetY = 0;
                                    super.width = 32;
                                    super.height = 24;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 2, 22, super.width, super.height);
                                    break;
                                }
                                case 4:
                                case 5:
                                case 6:
                                case 7: {
                                    this.offsetX = 1;
                                    this.offsetY = -29;
                                    super.width = 26;
                                    super.height = 42;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 34, 4, super.width, super.height);
                                    break;
                                }
                                case 8:
                                case 9:
                                case 10:
                                case 11: {
                                    this.offsetX = 1;
                                    this.offsetY = -56;
                                    super.width = 31;
                                    super.height = 30;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 60, 16, super.width, super.height);
                                    break;
                                }
                                case 12:
                                case 13:
                                case 14:
                                case 15: {
                                    this.offsetX = -1;
                                    this.offsetY = -62;
                                    super.width = 34;
                                    super.height = 37;
                                    Enemy.drawRegion(graphics, super.posX - 1, this.posY - 62, Enemy.enemyImages[14], 91, 9, super.width, super.height);
                                    break;
                                }
                                case 16:
                                case 17:
                                case 18:
                                case 19: {
                                    this.offsetX = -19;
                                    this.offsetY = -62;
                                    super.width = 71;
                                    super.height = 36;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 125, 10, super.width, super.height);
                                    break;
                                }
                                case 20: {
                                    this.offsetX = -7;
                                    this.offsetY = -70;
                                    super.width = 47;
                                    super.height = 42;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 196, 4, super.width, super.height);
                                    this.game.bullets.addElement(new HeroSprite(super.posX + 7, this.posY - 35, 5, 5, -1, false, (byte) 5, 0, 0, this.game));
                                    break;
                                }
                                case 21:
                                case 22:
                                case 23:
                                case 24: {
                                    this.offsetX = 0;
                                    this.offsetY = -51;
                                    super.width = 33;
                                    super.height = 40;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 243, 6, super.width, super.height);
                                    break;
                                }
                                case 25:
                                case 26:
                                case 27:
                                case 28: {
                                    this.offsetX = 3;
                                    this.offsetY = -27;
                                    super.width = 26;
                                    super.height = 46;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 276, 0, super.width, super.height);
                                    break;
                                }
                                case 29:
                                case 30:
                                case 31:
                                case 32: {
                                    this.offsetX = 1;
                                    this.offsetY = -13;
                                    super.width = 31;
                                    super.height = 37;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 302, 9, super.width, super.height);
                                    break;
                                }
                                case 33:
                                case 34:
                                case 35:
                                case 36: {
                                    this.offsetX = 1;
                                    this.offsetY = 15;
                                    super.width = 31;
                                    super.height = 9;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 333, 37, super.width, super.height);
                                    break;
                                }
                                case 37:
                                case 38:
                                case 39:
                                case 40: {
                                    this.offsetX = -2;
                                    this.offsetY = 11;
                                    super.width = 37;
                                    super.height = 13;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 364, 33, super.width, super.height);
                                    break;
                                }
                                case 41:
                                case 42:
                                case 43:
                                case 44: {
                                    this.offsetX = 1;
                                    this.offsetY = -13;
                                    super.width = 30;
                                    super.height = 37;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 401, 9, super.width, super.height);
                                    break;
                                }
                                default: {
                                    this.offsetX = 0;
                                    this.offsetY = 0;
                                    super.width = 32;
                                    super.height = 24;
                                    Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[14], 2, 22, super.width, super.height);
                                    this.frame = 0;
                                    break;
                                }
                            }
                        }
                        break;
                    // A 2x2 block of 28 px tiles from Game.levelImage that the hero can stand on.
                    // While rising is set, animCounter drives a sequence that draws the block
                    // lower in 5 px steps, keeps the hero's feet on it, and then takes the end
                    // step. Otherwise the block is drawn at posY.
                    case 116:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.attackReady = false;
                        // Rotation 2 or 45 on sprites[0] (a jump off the block) cancels the
                        // sequence, resets the counter and lets go of the hero.
                        if (this.rising) {
                            if (this.game.sprites[0].rotation == 2 || this.game.sprites[0].rotation == 45) {
                                this.rising = false;
                                this.animCounter = 0;
                                // Releases the game's hold on the hero; the sequence will not run
                                // again until rising is set.
                                this.game.onRisingBlock = false;
                            }
                            // Called on every rising paint, including one that has just cancelled
                            // the sequence. That paint still enters the switch with animCounter 0,
                            // draws the rest pose and leaves animCounter at 1, which is where a
                            // later sequence begins.
                            this.game.checkBaseTileCollisions();
                            // Trace: counter 0-14 draws the block at rest (15 paints), 15-18 at +5
                            // (4 paints), 19 and 21 at +10 and then +15 in one paint each because
                            // that case increments twice, 23-26 at +20 (4 paints), and 27 runs the
                            // end step.
                            switch (this.animCounter) {
                                case 15:
                                case 16:
                                case 17:
                                case 18: {
                                    // The four tiles form a 56x56 square: the top two come from y
                                    // 29 of the level sheet, the bottom two from y 58, and each
                                    // side from x 113 and 142.
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 5, Game.levelImage, 113, 29, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX + 28, this.posY + 5, Game.levelImage, 142, 29, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 33, Game.levelImage, 113, 58, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX + 28, this.posY + 33, Game.levelImage, 142, 58, 28, 28);
                                    // posY minus height places the bottom edge of sprites[0] on
                                    // the block's drawn top, unless jumpingUp is set or its
                                    // rotation is 45.
                                    if (!this.game.jumpingUp && this.game.sprites[0].rotation != 45) {
                                        this.game.sprites[0].posY = this.posY + 5 - this.game.sprites[0].height;
                                    }
                                    ++this.animCounter;
                                    break;
                                }
                                case 19:
                                case 20:
                                case 21:
                                case 22: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 10, Game.levelImage, 113, 29, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX + 28, this.posY + 10, Game.levelImage, 142, 29, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 38, Game.levelImage, 113, 58, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX + 28, this.posY + 38, Game.levelImage, 142, 58, 28, 28);
                                    if (!this.game.jumpingUp && this.game.sprites[0].rotation != 45) {
                                        // The hero is held at +14 while the block is drawn at both
                                        // +10 and +15 in the same paint.
                                        this.game.sprites[0].posY = this.posY + 14 - this.game.sprites[0].height;
                                    }
                                    ++this.animCounter;
                                    // Second draw of the same paint, 5 px lower, after the
                                    // counter's first increment.
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 15, Game.levelImage, 113, 29, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX + 28, this.posY + 15, Game.levelImage, 142, 29, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 43, Game.levelImage, 113, 58, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX + 28, this.posY + 43, Game.levelImage, 142, 58, 28, 28);
                                    if (!this.game.jumpingUp && this.game.sprites[0].rotation != 45) {
                                        this.game.sprites[0].posY = this.posY + 14 - this.game.sprites[0].height;
                                    }
                                    ++this.animCounter;
                                    break;
                                }
                                case 23:
                                case 24:
                                case 25:
                                case 26: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 20, Game.levelImage, 113, 29, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX + 28, this.posY + 20, Game.levelImage, 142, 29, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 48, Game.levelImage, 113, 58, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX + 28, this.posY + 48, Game.levelImage, 142, 58, 28, 28);
                                    if (!this.game.jumpingUp && this.game.sprites[0].rotation != 45) {
                                        // Last lowered stage: the block and the hero's feet both
                                        // sit 20 px below posY.
                                        this.game.sprites[0].posY = this.posY + 20 - this.game.sprites[0].height;
                                    }
                                    ++this.animCounter;
                                    break;
                                }
                                default: {
                                    // End step, taken while sprites[0] is still on the block: it
                                    // gets rotation 44 with climbing and crouching set. If its
                                    // posY is more than screenHeight - 20, gameState becomes 17
                                    // and lives drop, and gameState becomes 12 once lives is 0 or
                                    // less. rising and animCounter are left unchanged on this
                                    // path, so the step repeats on later paints. Otherwise the
                                    // sequence ends and resets.
                                    if (this.animCounter > 26) {
                                        if (!this.game.jumpingUp && this.game.sprites[0].rotation != 45) {
                                            this.game.onGround = false;
                                            this.game.fallingThrough = true;
                                            // Example: with a screenHeight of 320, a hero posY
                                            // above 300 moves gameState to 17 and costs a life; if
                                            // lives then falls to 0 or below, gameState becomes
                                            // 12.
                                            if (this.game.sprites[0].posY > Game.screenHeight - 20) {
                                                Game.gameState = 17;
                                                this.game.lives--;
                                                if (this.game.lives <= 0) {
                                                    Game.gameState = 12;
                                                }
                                            }
                                            this.game.sprites[0].rotation = 44;
                                            this.game.onRisingBlock = true;
                                            break;
                                        }
                                        // Both outcomes end the sequence the same way: rising
                                        // clears and the counter restarts at 0, which the hero
                                        // jumping or rotating to 45 reaches.
                                        if (this.animCounter > 30) {
                                            this.rising = false;
                                            this.animCounter = 0;
                                            break;
                                        }
                                        this.rising = false;
                                        this.animCounter = 0;
                                        break;
                                    }
                                    // onGround is true only while the block is at rest in
                                    // the sequence; the end step clears it.
                                    this.game.onGround = true;
                                    Enemy.drawRegion(graphics, super.posX, this.posY, Game.levelImage, 113, 29, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX + 28, this.posY, Game.levelImage, 142, 29, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 28, Game.levelImage, 113, 58, 28, 28);
                                    Enemy.drawRegion(graphics, super.posX + 28, this.posY + 28, Game.levelImage, 142, 58, 28, 28);
                                    if (!this.game.jumpingUp && this.game.sprites[0].rotation != 45) {
                                        // At rest the hero's feet are placed on posY, unless
                                        // jumpingUp is set or its rotation is 45.
                                        this.game.sprites[0].posY = this.posY - this.game.sprites[0].height;
                                    }
                                    ++this.animCounter;
                                    break;
                                }
                            }
                        }
                        else {
                            // Not rising: the block is drawn at posY, and the hero is neither
                            // moved nor flagged.
                            Enemy.drawRegion(graphics, super.posX, this.posY, Game.levelImage, 113, 29, 28, 28);
                            Enemy.drawRegion(graphics, super.posX + 28, this.posY, Game.levelImage, 142, 29, 28, 28);
                            Enemy.drawRegion(graphics, super.posX, this.posY + 28, Game.levelImage, 113, 58, 28, 28);
                            Enemy.drawRegion(graphics, super.posX + 28, this.posY + 28, Game.levelImage, 142, 58, 28, 28);
                        }
                        // The recorded box is 43x15, 5 px below posY, whatever the drawn tiles
                        // cover.
                        this.offsetX = 0;
                        this.offsetY = 5;
                        super.width = 43;
                        super.height = 15;
                        break;
                    // Like 101, frame moves only inside paint(). Death needs hitCount of at least
                    // 4.
                    case 121:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.dyToPlayer = this.posY - this.game.sprites[0].posY;
                        this.attackReady = false;
                        // Death needs hurt and a game.hitCount of at least 4, twice the threshold
                        // of states 100-105 and 122.
                        if (this.hurt && this.game.hitCount >= 4) {
                            this.drawDieAnimation(graphics, this.drawX + 20, this.drawY + 10);
                            break;
                        }
                        // Charging with facing -1: frames 0-10 draw the base pose and advance;
                        // frames 11-30 add an overlay that switches between two regions every two
                        // frames; frames 31-32 draw the last overlay, reset frame and clear
                        // charging. From frame 0 the sequence lasts 32 paints.
                        if (this.charging && this.direction == -1) {
                            switch (this.frame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                    break;
                                case 11:
                                case 12: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 13:
                                case 14: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 15:
                                case 16: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 17:
                                case 18: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 19:
                                case 20: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 21:
                                case 22: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 23:
                                case 24: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 25:
                                case 26: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 27:
                                case 28: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 29:
                                case 30: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 31:
                                case 32: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    this.frame = 0;
                                    this.charging = false;
                                    break drawing;
                                }
                                // Frame 0, or anything above 32, resets to 0; the base pose below
                                // then advances it to 1.
                                default:
                                    this.frame = 0;
                                    break;
                            }
                            // Base pose for frames 0-10, 72x51 and 8 px below posY; frame advances
                            // here because update() does not move it for this state.
                            Enemy.drawRegion(graphics, super.posX, this.posY + 8, Enemy.enemyImages[21], 422, 10, 72, 51);
                            ++this.frame;
                            break;
                        }
                        // Facing 1 swaps the order of the two overlay regions and draws its base
                        // pose 10 px left of and 5 px above posX, posY, at 72x61.
                        if (this.charging && this.direction == 1) {
                            switch (this.frame) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                    break;
                                case 11:
                                case 12: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 13:
                                case 14: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 15:
                                case 16: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 17:
                                case 18: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 19:
                                case 20: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 21:
                                case 22: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 23:
                                case 24: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 25:
                                case 26: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 27:
                                case 28: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 29:
                                case 30: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 10, 22, 11);
                                    ++this.frame;
                                    break drawing;
                                }
                                case 31:
                                case 32: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY - 7, Enemy.enemyImages[21], 494, 1, 38, 60);
                                    Enemy.drawRegion(graphics, super.posX + 10, this.posY - 20, Enemy.enemyImages[21], 532, 0, 20, 10);
                                    this.frame = 0;
                                    this.charging = false;
                                    break drawing;
                                }
                                default:
                                    this.frame = 0;
                                    break;
                            }
                            Enemy.drawRegion(graphics, super.posX - 10, this.posY - 5, Enemy.enemyImages[21], 422, 61, 72, 61);
                            ++this.frame;
                            break;
                        }
                        if (this.direction == -1) {
                            if (this.game.sprites[0].posX > super.posX) {
                                this.direction = -this.direction;
                            }
                            // Attack window: |dx| below 60 and dy from -9 to 19. Frames 4-7 share
                            // the strike pose after the switch, and frame 4 first tests a 68x55
                            // box that starts 60 px left of posX. Frames 16 and above reset to 0.
                            if (this.dxToPlayer < 60 && this.dxToPlayer > -60 && this.dyToPlayer < 20 && this.dyToPlayer > -10) {
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3: {
                                        this.offsetX = -24;
                                        this.offsetY = -9;
                                        super.width = 58;
                                        super.height = 58;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 296, 2, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 4: {
                                        this.checkPlayerHit(super.posX - 60, this.posY + 6, 68, 55);
                                        break;
                                    }
                                    case 5:
                                    case 6:
                                    case 7:
                                        break;
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11: {
                                        this.offsetX = 0;
                                        this.offsetY = -8;
                                        super.width = 35;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 38, 0, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = 0;
                                        this.offsetY = -8;
                                        super.width = 38;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 0, 0, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = -8;
                                        super.width = 35;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 38, 0, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                // Strike pose for frames 4-7, 68x55, reaching 37 px left of posX.
                                this.offsetX = -37;
                                this.offsetY = -3;
                                super.width = 68;
                                super.height = 55;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 354, 6, super.width, super.height);
                                ++this.frame;
                                break;
                            }
                            // Walk band: |dx| below 120 with the same vertical window, on every
                            // stage. Frames 0-3 step 5 px each and frames 16-19 step 8 px each, so
                            // 52 px pass over the 21 paints from frame 0 to the reset at frame 20.
                            if (this.dyToPlayer < 20 && this.dyToPlayer > -10 && this.dxToPlayer < 120 && this.dxToPlayer > -120) {
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3: {
                                        super.posX -= 5;
                                        this.offsetX = -3;
                                        this.offsetY = -8;
                                        super.width = 35;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 38, 0, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = -16;
                                        this.offsetY = -3;
                                        super.width = 43;
                                        super.height = 56;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 73, 5, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11: {
                                        this.offsetX = -23;
                                        this.offsetY = -7;
                                        super.width = 38;
                                        super.height = 60;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 116, 1, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = -33;
                                        this.offsetY = -8;
                                        super.width = 44;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 154, 0, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19: {
                                        this.offsetX = -33;
                                        this.offsetY = -3;
                                        super.width = 54;
                                        super.height = 56;
                                        super.posX -= 8;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 198, 5, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    // Frames 20 and above draw the middle walk pose and restart
                                    // the walk.
                                    default: {
                                        this.offsetX = -23;
                                        this.offsetY = -7;
                                        super.width = 38;
                                        super.height = 60;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 116, 1, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                            }
                            // Outside both bands the idle pose is drawn and frame is left as it
                            // is, so a later attack or walk resumes from the stored frame.
                            this.offsetX = 0;
                            this.offsetY = -8;
                            super.width = 38;
                            super.height = 61;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 0, 0, super.width, super.height);
                            break;
                        }
                        // Facing 1 repeats the bands with mirrored art and steps toward larger x
                        // by the same amounts.
                        if (this.direction == 1) {
                            if (this.game.sprites[0].posX < super.posX) {
                                this.direction = -this.direction;
                            }
                            if (this.dxToPlayer < 60 && this.dxToPlayer > -60 && this.dyToPlayer < 20 && this.dyToPlayer > -10) {
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3: {
                                        this.offsetX = 1;
                                        this.offsetY = -3;
                                        super.width = 58;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 296, 61, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 4: {
                                        this.checkPlayerHit(super.posX + 20, this.posY - 6, 354, 61);
                                        break;
                                    }
                                    case 5:
                                    case 6:
                                    case 7:
                                        break;
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11: {
                                        this.offsetX = 15;
                                        this.offsetY = -8;
                                        super.width = 35;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 38, 61, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = 15;
                                        this.offsetY = -8;
                                        super.width = 38;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 0, 61, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 15;
                                        this.offsetY = -8;
                                        super.width = 35;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 38, 61, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = 4;
                                this.offsetY = -9;
                                super.width = 68;
                                super.height = 61;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 354, 61, super.width, super.height);
                                ++this.frame;
                                break;
                            }
                            // Mirrored walk: frames 0-3 add 5 px each and frames 16-19 add 8 px
                            // each, before drawing.
                            if (this.dyToPlayer < 20 && this.dyToPlayer > -10 && this.dxToPlayer < 120 && this.dxToPlayer > -120) {
                                switch (this.frame) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3: {
                                        super.posX += 5;
                                        this.offsetX = 6;
                                        this.offsetY = -8;
                                        super.width = 35;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 38, 61, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = 1;
                                        this.offsetY = -8;
                                        super.width = 43;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 73, 61, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11: {
                                        this.offsetX = 6;
                                        this.offsetY = -7;
                                        super.width = 38;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 116, 61, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = 6;
                                        this.offsetY = -9;
                                        super.width = 44;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 154, 61, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19: {
                                        super.posX += 8;
                                        this.offsetX = 5;
                                        this.offsetY = -9;
                                        super.width = 54;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 198, 61, super.width, super.height);
                                        ++this.frame;
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 6;
                                        this.offsetY = -7;
                                        super.width = 38;
                                        super.height = 61;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 116, 61, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                            }
                            // Idle pose for facing 1 outside both bands; frame keeps its value.
                            this.offsetX = 0;
                            this.offsetY = -8;
                            super.width = 38;
                            super.height = 61;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[21], 0, 61, super.width, super.height);
                        }
                        break;
                    // Archer with two ranges. Within 120 px horizontally, at any height, it plays
                    // a short-range cycle whose frame 16 adds an arrow with byte argument 11. At
                    // 101-169 px, within a wider vertical window, it plays a long-range cycle from
                    // sheet 23 with byte argument 10. The short range is tested first, so dx 110
                    // takes it even though 110 is also in the long range.
                    case 122:
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.dyToPlayer = this.posY - this.game.sprites[0].posY;
                        if (this.hurt && this.game.hitCount >= 2) {
                            this.drawDieAnimation(graphics, this.drawX + 30, this.drawY + 15);
                            break;
                        }
                        // Charging with facing -1: frames 2-10 draw a crouched body with an
                        // overlay, and frame 11 also clears charging. Frame 1, 0 or anything above
                        // 11 draws the base body and overlay after the switch, the last two
                        // resetting frame.
                        if (this.charging && this.direction == -1) {
                            this.attackReady = false;
                            switch (this.frame) {
                                case 1:
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10: {
                                    Enemy.drawRegion(graphics, super.posX - 6, this.posY + 15, Enemy.enemyImages[22], 284, 0, 38, 37);
                                    Enemy.drawRegion(graphics, super.posX - 6, this.posY - 6, Enemy.enemyImages[22], 322, 10, 16, 10);
                                    break drawing;
                                }
                                case 11: {
                                    Enemy.drawRegion(graphics, super.posX - 6, this.posY + 15, Enemy.enemyImages[22], 284, 0, 38, 37);
                                    Enemy.drawRegion(graphics, super.posX - 6, this.posY - 6, Enemy.enemyImages[22], 322, 0, 19, 10);
                                    this.charging = false;
                                    break drawing;
                                }
                                default:
                                    this.frame = 0;
                                    break;
                            }
                            Enemy.drawRegion(graphics, super.posX - 6, this.posY + 15, Enemy.enemyImages[22], 284, 0, 38, 37);
                            Enemy.drawRegion(graphics, super.posX - 6, this.posY - 6, Enemy.enemyImages[22], 322, 0, 19, 10);
                            break;
                        }
                        // Charging with facing 1 draws the mirrored body; its fallback after the
                        // switch draws the body without the overlay.
                        if (this.charging && this.direction == 1) {
                            switch (this.frame) {
                                case 1:
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 15, Enemy.enemyImages[22], 284, 37, 38, 37);
                                    Enemy.drawRegion(graphics, super.posX - 6, this.posY - 6, Enemy.enemyImages[22], 322, 0, 19, 10);
                                    break drawing;
                                }
                                case 11: {
                                    Enemy.drawRegion(graphics, super.posX, this.posY + 15, Enemy.enemyImages[22], 284, 37, 38, 37);
                                    Enemy.drawRegion(graphics, super.posX - 6, this.posY - 6, Enemy.enemyImages[22], 322, 0, 19, 10);
                                    this.charging = false;
                                    break drawing;
                                }
                                default:
                                    this.frame = 0;
                                    break;
                            }
                            Enemy.drawRegion(graphics, super.posX, this.posY + 15, Enemy.enemyImages[22], 284, 37, 38, 37);
                            break;
                        }
                        if (this.direction == -1) {
                            if (this.game.sprites[0].posX > super.posX) {
                                this.direction = -this.direction;
                            }
                            // Short range: |dx| below 120 with no vertical limit, drawn from sheet
                            // 22.
                            if (this.dxToPlayer < 120 && this.dxToPlayer > -120) {
                                switch (this.frame) {
                                    case 0: {
                                        // Contact box 42x37, 6 px left of posX and 15 px below
                                        // posY; frames 0-3 then share the base pose after the
                                        // switch.
                                        this.checkPlayerHit(super.posX - 6, this.posY + 15, 42, 37);
                                        break;
                                    }
                                    case 1:
                                    case 2:
                                    case 3:
                                        break;
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = -6;
                                        this.offsetY = 15;
                                        super.width = 42;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 42, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = -7;
                                        this.offsetY = 15;
                                        super.width = 42;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 84, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 16: {
                                        this.offsetX = -24;
                                        this.offsetY = 15;
                                        super.width = 54;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 126, 0, super.width, super.height);
                                        // Frame 16 lasts one paint, so one HeroSprite with byte
                                        // argument 11 per cycle goes into game.arrows.
                                        this.game.arrows.addElement(new HeroSprite(super.posX, this.posY + 30, 18, 20, 1, false, (byte) 11, 0, 0, this.game, -3, 15));
                                        break drawing;
                                    }
                                    case 17:
                                    case 18:
                                    case 19:
                                    case 20: {
                                        this.offsetX = -7;
                                        this.offsetY = 15;
                                        super.width = 37;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 180, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 21:
                                    case 22:
                                    case 23:
                                    case 24: {
                                        this.offsetX = -7;
                                        this.offsetY = 15;
                                        super.width = 37;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 217, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 25:
                                    case 26:
                                    case 27:
                                    case 28: {
                                        this.offsetX = 0;
                                        this.offsetY = 15;
                                        super.width = 30;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 254, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    // Frames 29 and above draw the last pose and restart the
                                    // short-range cycle.
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = 15;
                                        super.width = 30;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 254, 0, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = -6;
                                this.offsetY = 15;
                                super.width = 42;
                                super.height = 37;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 0, 0, super.width, super.height);
                                break;
                            }
                            // Long range: the hero 101-169 px to the left with dy from -49 to 109,
                            // reached only when the short range failed, so in practice dx 120-169.
                            if (this.dxToPlayer < 170 && this.dxToPlayer > 100 && this.dyToPlayer < 110 && this.dyToPlayer > -50) {
                                switch (this.frame) {
                                    case 0: {
                                        // Frame 0 of the long-range cycle tests the tall 61x79 box
                                        // that starts 1 px left of posX and 25 px above posY.
                                        this.checkPlayerHit(super.posX - 1, this.posY - 25, 61, 79);
                                        break;
                                    }
                                    case 1:
                                    case 2:
                                    case 3:
                                        break;
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = -1;
                                        this.offsetY = 6;
                                        super.width = 34;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 34, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = -2;
                                        this.offsetY = 6;
                                        super.width = 34;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 68, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 16: {
                                        this.offsetX = -12;
                                        this.offsetY = 6;
                                        super.width = 42;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 102, 0, super.width, super.height);
                                        // Long-range arrow, 15 px left of and 15 px above posX,
                                        // posY, with byte argument 10 and trailing arguments -13
                                        // and 4. Frame 16 lasts one paint, so one arrow leaves per
                                        // cycle.
                                        this.game.arrows.addElement(new HeroSprite(super.posX - 15, this.posY - 15, 18, 20, 1, false, (byte) 10, 0, 0, this.game, -13, 4));
                                        break drawing;
                                    }
                                    case 17:
                                    case 18:
                                    case 19:
                                    case 20: {
                                        this.offsetX = -2;
                                        this.offsetY = 6;
                                        super.width = 32;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 144, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    case 21:
                                    case 22:
                                    case 23:
                                    case 24: {
                                        this.offsetX = -2;
                                        this.offsetY = 6;
                                        super.width = 32;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 176, 0, super.width, super.height);
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = -1;
                                        this.offsetY = 6;
                                        super.width = 34;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 0, 0, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = -1;
                                this.offsetY = 6;
                                super.width = 34;
                                super.height = 47;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 0, 0, super.width, super.height);
                                break;
                            }
                            // Outside both ranges the long-range idle pose is drawn while frame
                            // keeps counting through update().
                            this.offsetX = 0;
                            this.offsetY = 6;
                            super.width = 34;
                            super.height = 47;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 0, 0, super.width, super.height);
                            break;
                        }
                        // Facing 1 mirrors both ranges. The long range is dx from -169 to -101,
                        // and arrows leave from 20 px right of posX with direction argument -1.
                        if (this.direction == 1) {
                            if (this.game.sprites[0].posX < super.posX) {
                                this.direction = -this.direction;
                            }
                            if (this.dxToPlayer < 120 && this.dxToPlayer > -120) {
                                switch (this.frame) {
                                    case 0: {
                                        this.checkPlayerHit(super.posX - 6, this.posY + 15, 42, 37);
                                        break;
                                    }
                                    case 1:
                                    case 2:
                                    case 3:
                                        break;
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = -6;
                                        this.offsetY = 15;
                                        super.width = 42;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 42, 37, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = -5;
                                        this.offsetY = 15;
                                        super.width = 42;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 84, 37, super.width, super.height);
                                        break drawing;
                                    }
                                    case 16: {
                                        this.offsetX = 0;
                                        this.offsetY = 15;
                                        super.width = 54;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 126, 37, super.width, super.height);
                                        this.game.arrows.addElement(new HeroSprite(super.posX + 20, this.posY + 30, 18, 20, -1, false, (byte) 11, 0, 0, this.game, -3, 15));
                                        break drawing;
                                    }
                                    case 17:
                                    case 18:
                                    case 19:
                                    case 20: {
                                        this.offsetX = 0;
                                        this.offsetY = 15;
                                        super.width = 37;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 180, 37, super.width, super.height);
                                        break drawing;
                                    }
                                    case 21:
                                    case 22:
                                    case 23:
                                    case 24: {
                                        this.offsetX = 0;
                                        this.offsetY = 15;
                                        super.width = 30;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 254, 37, super.width, super.height);
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = 15;
                                        super.width = 30;
                                        super.height = 37;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 254, 37, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = -6;
                                this.offsetY = 15;
                                super.width = 42;
                                super.height = 37;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 0, 37, super.width, super.height);
                                break;
                            }
                            // Mirrored long range, entered only when the short range failed.
                            if (this.dxToPlayer > -170 && this.dxToPlayer < -100 && this.dyToPlayer < 110 && this.dyToPlayer > -50) {
                                switch (this.frame) {
                                    case 0: {
                                        this.checkPlayerHit(super.posX, this.posY - 25, 61, 79);
                                        break;
                                    }
                                    case 1:
                                    case 2:
                                    case 3:
                                        break;
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7: {
                                        this.offsetX = -3;
                                        this.offsetY = 6;
                                        super.width = 34;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 34, 47, super.width, super.height);
                                        break drawing;
                                    }
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15: {
                                        this.offsetX = -2;
                                        this.offsetY = 6;
                                        super.width = 34;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 68, 47, super.width, super.height);
                                        break drawing;
                                    }
                                    case 16: {
                                        this.offsetX = 0;
                                        this.offsetY = 6;
                                        super.width = 42;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 102, 47, super.width, super.height);
                                        this.game.arrows.addElement(new HeroSprite(super.posX + 20, this.posY - 5, 18, 20, -1, false, (byte) 10, 0, 0, this.game, -13, 4));
                                        break drawing;
                                    }
                                    case 17:
                                    case 18:
                                    case 19:
                                    case 20: {
                                        this.offsetX = 0;
                                        this.offsetY = 6;
                                        super.width = 32;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 144, 47, super.width, super.height);
                                        break drawing;
                                    }
                                    case 21:
                                    case 22:
                                    case 23:
                                    case 24: {
                                        this.offsetX = 0;
                                        this.offsetY = 6;
                                        super.width = 32;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 176, 47, super.width, super.height);
                                        break drawing;
                                    }
                                    default: {
                                        this.offsetX = 0;
                                        this.offsetY = 6;
                                        super.width = 32;
                                        super.height = 47;
                                        Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 176, 47, super.width, super.height);
                                        this.frame = 0;
                                        break drawing;
                                    }
                                }
                                this.offsetX = -3;
                                this.offsetY = 6;
                                super.width = 34;
                                super.height = 47;
                                Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[23], 0, 47, super.width, super.height);
                                break;
                            }
                            // Idle pose for facing 1 outside both ranges, from the short-range
                            // sheet.
                            this.offsetX = 0;
                            this.offsetY = 15;
                            super.width = 42;
                            super.height = 37;
                            Enemy.drawRegion(graphics, super.posX + this.offsetX, this.posY + this.offsetY, Enemy.enemyImages[22], 0, 37, super.width, super.height);
                        }
                        break;
                    // game.potBroken is cleared on every paint while this enemy is alive and set on
                    // every paint of its death.
                    case 123:
                        // Dies on any hurt, with no hitCount threshold; the death base is 60 px
                        // below the last drawn top edge.
                        if (this.hurt) {
                            this.drawDieAnimation(graphics, this.drawX + 15, this.drawY + 60);
                            this.game.potBroken = true;
                            break;
                        }
                        // Cleared on each paint while the enemy is alive, so game.potBroken
                        // reflects only the current paint.
                        this.game.potBroken = false;
                        // Both facings draw the same 28x82 region, and a direction other than -1
                        // or 1 draws nothing. No offset or size is stored, so the recorded box
                        // keeps earlier values.
                        if (this.direction == -1) {
                            Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[25], 121, 112, 28, 82);
                            break;
                        }
                        if (this.direction == 1) {
                            Enemy.drawRegion(graphics, super.posX, this.posY, Enemy.enemyImages[25], 121, 112, 28, 82);
                        }
                        break;
                    // Any other state code draws nothing; the tail still records the box and
                    // update() still runs.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while drawing asks the game to exit, and execution then continues into
            // the tail below.
            this.game.exitGame(true);
        }
        // The tail runs on every paint, including for finished enemies and after an exception. It
        // records the box the branch left in the fields, then advances the counters for the next
        // paint.
        this.drawX = super.posX + this.offsetX;
        this.drawY = this.posY + this.offsetY;
        this.lastWidth = super.width;
        this.lastHeight = super.height;
        // update() runs after the box is recorded, so the advanced frame is seen by the next
        // paint, not this one.
        this.update();
    }

    /**
     * Advances the counters once per paint and refreshes dxToPlayer for every live state. States
     * 101 and 121 advance animCounter in place of frame, because their paint branches move frame
     * themselves; 107 and 125 step frame by countingUp; every other state increments frame. A
     * finished enemy has frame set to 0.
     */
    public final void update() {
        try {
            if (!this.finished) {
                switch (this.state) {
                    // 101 and 121 also refresh dyToPlayer, which their paint branches then read
                    // before recomputing it.
                    case 101: {
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.dyToPlayer = this.posY - this.game.sprites[0].posY;
                        ++this.animCounter;
                        return;
                    }
                    case 107: {
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        // States 107 and 125 count frame both ways according to countingUp.
                        if (this.countingUp) {
                            ++this.frame;
                            return;
                        }
                        --this.frame;
                        return;
                    }
                    case 121: {
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        this.dyToPlayer = this.posY - this.game.sprites[0].posY;
                        ++this.animCounter;
                        return;
                    }
                    case 125: {
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        if (this.countingUp) {
                            ++this.frame;
                            return;
                        }
                        --this.frame;
                        return;
                    }
                    // Covers every other code, including those whose paint branch draws nothing,
                    // so frame keeps growing for them.
                    default: {
                        this.dxToPlayer = super.posX - this.game.sprites[0].posX;
                        ++this.frame;
                        return;
                    }
                }
            }
            // Reached only when finished is true, which keeps frame at 0 for as long as the enemy
            // stays finished.
            this.frame = 0;
            return;
        } catch (Exception e) {
            // An exception, for example from an empty game.sprites array, is printed, and the
            // counters are left unchanged for this paint.
            System.out.println(new StringBuffer().append("Error  : ").append(e.toString()).toString());
            return;
        }
    }

    /**
     * Draws one death frame per call from sheet 4 at base (x, y) plus the frame's offset. dieFrame
     * advances on each call until it reaches 7, then waits for a dieTick that is a multiple of 5,
     * and passing 7 completes the death. With fresh counters the calls draw nothing, then frames
     * 1-6, then frame 7 for four calls (dieTick 7 to 10): 11 calls in all.
     */
    private void drawDieAnimation(Graphics graphics, int x, int y) {
        try {
            // enemyDying stays true from the first death call until the animation completes.
            this.game.enemyDying = true;
            // Each case stores offsetX and offsetY, which paint() folds into drawX and drawY, so
            // the next death call's base moves with this frame's offset.
            if (this.dieFrame <= 8) {
                switch (this.dieFrame) {
                    case 1: {
                        this.offsetX = 0;
                        this.offsetY = 0;
                        Enemy.drawRegion(graphics, x + this.offsetX, y + this.offsetY, Enemy.enemyImages[4], 0, 0, 14, 15);
                        break;
                    }
                    case 2: {
                        this.offsetX = -8;
                        this.offsetY = -6;
                        Enemy.drawRegion(graphics, x + this.offsetX, y + this.offsetY, Enemy.enemyImages[4], 14, 0, 30, 28);
                        break;
                    }
                    case 3: {
                        this.offsetX = -29;
                        this.offsetY = -26;
                        Enemy.drawRegion(graphics, x + this.offsetX, y + this.offsetY, Enemy.enemyImages[4], 44, 0, 76, 49);
                        break;
                    }
                    case 4: {
                        this.offsetX = -12;
                        this.offsetY = -8;
                        Enemy.drawRegion(graphics, x + this.offsetX, y + this.offsetY, Enemy.enemyImages[4], 120, 0, 38, 32);
                        break;
                    }
                    case 5: {
                        this.offsetX = -14;
                        this.offsetY = -11;
                        Enemy.drawRegion(graphics, x + this.offsetX, y + this.offsetY, Enemy.enemyImages[4], 158, 0, 42, 38);
                        break;
                    }
                    case 6: {
                        this.offsetX = -15;
                        this.offsetY = -11;
                        Enemy.drawRegion(graphics, x + this.offsetX, y + this.offsetY, Enemy.enemyImages[4], 200, 0, 43, 37);
                        break;
                    }
                    case 7: {
                        this.offsetX = -13;
                        this.offsetY = -10;
                        Enemy.drawRegion(graphics, x + this.offsetX, y + this.offsetY, Enemy.enemyImages[4], 243, 0, 39, 36);
                        break;
                    }
                    case 8: {
                        this.offsetX = -13;
                        this.offsetY = -9;
                        Enemy.drawRegion(graphics, x + this.offsetX, y + this.offsetY, Enemy.enemyImages[4], 282, 0, 39, 34);
                        break;
                    }
                    case 9: {
                        this.offsetX = -26;
                        this.offsetY = -21;
                        Enemy.drawRegion(graphics, x + this.offsetX, y + this.offsetY, Enemy.enemyImages[4], 0, 28, 20, 15);
                        break;
                    }
                    case 10: {
                        this.offsetX = 24;
                        this.offsetY = -21;
                        Enemy.drawRegion(graphics, x + this.offsetX, y + this.offsetY, Enemy.enemyImages[4], 24, 28, 20, 15);
                        break;
                    }
                    default:
                        break;
                }
                // Example: at dieFrame 7 with dieTick 8 the frame holds; at dieTick 10 it moves to
                // 8, and the completion below runs in the same call.
                if (this.dieTick % 5 == 0 || this.dieFrame < 7) {
                    ++this.dieFrame;
                }
                ++this.dieTick;
                // Plays sound 2 on the call that moves dieFrame to 4. This happens once per death,
                // because the next call moves dieFrame on to 5.
                if (this.dieFrame == 4 && (this.state != 91 || this.state != 90 || this.state != 92 || this.state != 62 || this.state != 0 || this.state != 11)) {
                    this.game.soundManager.play(2);
                }
                // Completion: hitCount resets for the next enemy, this enemy's enemyHidden slot
                // is set, and dieFrame returns to 0.
                if (this.dieFrame > 7) {
                    // Completion: hitCount returns to 0 so the threshold of the next hurt enemy
                    // starts over, and enemyDying clears.
                    this.game.hitCount = 0;
                    this.game.enemyDying = false;
                    // typeCode minus 33 indexes enemyHidden. A code below 33, or one past the
                    // array's end, throws here after hitCount and enemyDying have been reset; the
                    // catch prints it and dieFrame is not reset.
                    this.game.enemyHidden[this.typeCode - 33] = true;
                    this.game.playSound(12);
                    // Back at 0, so a further call would start the animation again from an empty
                    // first frame.
                    this.dieFrame = 0;
                }
            }
            return;
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("err in EnemyDie_Animation >> ").append(e).toString());
            return;
        }
    }

    /**
     * Draws the regionWidth x regionHeight block at (srcX, srcY) of image onto (x, y). The clip
     * limits output to the target rectangle, and the whole image is drawn shifted by the source
     * corner, so only that block shows. Example: x 100, y 50, source (61, 82), size 48x82 draws
     * the image at (39, -32) clipped to 100-147 by 50-131.
     */
    private static boolean drawRegion(Graphics graphics, int x, int y, Image image, int srcX, int srcY, int regionWidth, int regionHeight) {
        try {
            graphics.setClip(x, y, regionWidth, regionHeight);
            graphics.drawImage(image, x - srcX, y - srcY, 0);
            // Restores the full-screen clip so the next draw, here or elsewhere, starts unclipped.
            // Any exception skips this and is ignored, and the result is false on every path.
            graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Tests the rectangle (x, y, areaWidth, areaHeight) against the hero's box of hitWidth x
     * hitHeight at the hero's posX, posY; on each axis the boxes overlap when either start lies
     * inside the other. On overlap the hero loses 3 health, heroHurt is set, and the rotation
     * becomes 3 unless it is one of the listed values; the result is then true.
     */
    private boolean checkPlayerHit(int x, int y, int areaWidth, int areaHeight) {
        boolean hit = false;
        // Example: area (100, 40, 61, 79) with the hero at (150, 90) overlaps, since 150 lies in
        // 100-160 and 90 lies in 40-118.
        if ((this.game.sprites[0].posX >= x && this.game.sprites[0].posX < x + areaWidth
                || x >= this.game.sprites[0].posX && x <= this.game.sprites[0].posX + this.hitWidth)
                && (this.game.sprites[0].posY >= y && this.game.sprites[0].posY < y + areaHeight
                || y >= this.game.sprites[0].posY && y < this.game.sprites[0].posY + this.hitHeight)) {
            // The listed rotations keep their value, so the hero's current rotation is not
            // replaced by 3; the health loss and heroHurt still apply.
            if (this.game.sprites[0].rotation != 4 && this.game.sprites[0].rotation != 7 && this.game.sprites[0].rotation != 105
                    && this.game.sprites[0].rotation != 107 && this.game.sprites[0].rotation != 9 && this.game.sprites[0].rotation != 11
                    && this.game.sprites[0].rotation != 12 && this.game.sprites[0].rotation != 13 && this.game.sprites[0].rotation != 14
                    && this.game.sprites[0].rotation != 2 && this.game.sprites[0].rotation != 45 && this.game.sprites[0].rotation != 101
                    && this.game.sprites[0].rotation != 100 && this.game.sprites[0].rotation != 15 && this.game.sprites[0].rotation != 16) {
                this.game.sprites[0].rotation = 3;
            }
            this.game.heroHurt = true;
            // Health drops by 3 on every overlapping call, and no lower bound is applied here.
            this.game.health = this.game.health - 3;
            hit = true;
        }
        return hit;
    }
}
