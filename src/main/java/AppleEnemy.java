/*
 * Draws and runs one enemy on a MIDP Graphics canvas each time paint is called, with behaviour
 * picked by the byte state set at construction. State 117 walks back and forth and adds bullets.
 * State 118 stays in place, raises and lowers, and fires now and then. State 121 faces the hero
 * and runs a strike animation that pushes or hurts it. Each paint cuts a pose from the shared
 * static image strips through drawSprite, may damage the hero through hitsPlayer or by writing
 * Game fields directly, records the drawn box in lastX, lastY, lastWidth and lastHeight, and then
 * calls update to advance frame. Sequence position carries between paints in frame, step, counter
 * and dieFrame, and drawDeath plays the death sequence that marks this enemy's letter slot as
 * removed.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AppleEnemy extends Sprite {
    /**
     * Behaviour selector read by paint: 117, 118 and 121 have branches, and any other value draws
     * nothing. The constructor overwrites this default of 1, and nothing in this class changes it
     * afterwards.
     */
    private byte state = 1;
    /**
     * Static, so every instance draws from the same strips; paint reads slots 0, 4, 6 and 9. The
     * array held here when the constructor runs is the one passed to Sprite.
     */
    public static Image[] images;

    /**
     * Signed gap posX minus hero posX, positive when the hero is to the left. update sets it after
     * every paint and the 121 branch sets it again at its start.
     */
    private int distanceX = 0;
    /**
     * Signed gap posY minus hero posY, positive when the hero is higher on screen. It is written
     * only by the 121 branch and tested in the 121 and 118 branches.
     */
    private int distanceY = 0;
    private Game game;

    /**
     * Package-private flag that starts a death animation; nothing in this class sets it true, and
     * only the short death in the 121 branch clears it.
     */
    boolean dying = false;
    /**
     * Set when the 121 behaviour hurts the hero; it sends the next paint to the idle pose, which
     * clears it again unless the hero is still within 4 px.
     */
    private boolean attacked = false;
    boolean frozen = false;
    /**
     * The box drawn on the latest paint, as screen position plus size; paint writes these four
     * after every call, including calls that draw nothing.
     */
    int lastHeight;
    int lastWidth;
    int lastX;
    int lastY;
    /**
     * Draw offset of the current pose from posX and posY. paint also uses it for hitsPlayer and
     * for the recorded box, so a case that tests a hit before setting it uses the previous pose's
     * offset.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * Animation index raised by update after every paint; the 117 and 118 branches send it back to
     * a start value, while 121 only reads it while dying.
     */
    private byte frame = 0;
    /**
     * Strike position for state 121: values 0 to 7 advance one per paint, and 8 is the held strike
     * pose.
     */
    private byte step = 0;
    /**
     * Counts paints spent at step 8; once it passes 30 the strike restarts at step 0.
     */
    private byte counter = 0;
    private byte tick = 0;
    /**
     * Counts finished 118 cycles; a shot is allowed once it reaches 5.
     */
    private int hitCounter = 0;
    /**
     * Picks the entry game.casterRemoved[letter - 33] that drawDeath marks when the sequence ends.
     */
    private char letter;
    private Random random = new Random();
    /**
     * Position in the drawDeath sequence; 0 means none running or one just finished.
     */
    byte dieFrame = 0;
    /**
     * drawDeath call counter, never reset, that paces the hold on frame 7 by multiples of 5.
     */
    private byte dieTick = 0;
    /**
     * Width and height of the hero's collision box in hitsPlayer, placed at the hero's posX and
     * posY.
     */
    private int collisionWidth = 21;
    private int collisionHeight = 60;

    /**
     * Releases the first nine image slots and asks the VM to collect garbage. A null or shorter
     * array throws inside the try, and the exception is only logged, leaving any later slots as
     * they were.
     */
    public static void unloadImages() {
        try {
            for (int i = 0; i < 9; i++) {
                images[i] = null;
            }
            System.gc();
            return;
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append("Error in Jaffer UnLoadImage : ").append(ex.toString()).toString());
            return;
        }
    }

    /**
     * Places the enemy at x,y and fixes its behaviour through state. The static images array goes
     * to Sprite, then width and height are set again to collWidth and collHeight, which is the
     * size the 118 branch passes to hitsPlayer because that branch never changes them.
     */
    public AppleEnemy(int x, int y, int collWidth, int collHeight, int spare, boolean spareFlag, int areaWidth, int areaHeight, char letter, byte state, Game game) {
        super(images, x, y, collWidth, collHeight, -1, false, 0, 0, areaWidth, areaHeight);
        this.game = game;
        this.state = state;
        super.width = collWidth;
        super.height = collHeight;
        this.letter = letter;
    }

    /**
     * The result is always 1 or 2 with even odds: the unsigned shift makes nextInt non-negative,
     * mod 2 gives 0 or 1, and 1 is added.
     */
    private int randomChoice(int min, int max) {
        return 1 + Math.abs(random.nextInt() >>> 1) % 2;
    }

    /**
     * Draws one paint for the current state, then records the drawn box and calls update. Any
     * exception in the state code ends the game through exitGame(true), and the box and update
     * still run after it.
     */
    public final void paint(Graphics graphics) {
        try {
            // A finished enemy draws nothing but still records its box and runs update, which then
            // holds frame at 0.
            if (!finished) {
                stateSwitch:
                switch (state) {
                    case 117:
                        // In this state the death animation starts only once hitCount is
                        // positive. Otherwise dying has no visible effect here.
                        if (dying && this.game.hitCount > 0) {
                            drawDeath(graphics);
                            break stateSwitch;
                        }
                        // Patrol between patrolOffset -80 and +80 in steps of 5 px, which is 32 paints
                        // per leg. frame cycles 0 to 14, and the default case sends it back to 0,
                        // which update() then turns into 1.
                        if (direction == -1 && patrolOffset > -80) {
                            // patrolOffset counts the walk from the patrol centre, and posX moves
                            // by the same 5 px in each pose below, so position and offset stay in
                            // step.
                            patrolOffset -= 5;
                            // Each three frames show one of five walking poses for the left walk,
                            // cut from the lower pose row of images[4]; a cycle is the default
                            // paint plus frames 1 to 14, 15 paints in all.
                            switch (frame) {
                                case 0:
                                case 1:
                                case 2:
                                    super.posX -= 5;
                                    offsetX = 0;
                                    offsetY = 0;
                                    super.width = 41;
                                    super.height = 26;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 0, 63, super.width, super.height);
                                    break stateSwitch;
                                case 3:
                                case 4:
                                case 5:
                                    super.posX -= 5;
                                    offsetX = 0;
                                    offsetY = 10;
                                    super.width = 41;
                                    super.height = 22;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 41, 67, super.width, super.height);
                                    break stateSwitch;
                                case 6:
                                    // Only on frame 6 is a type 12 HeroSprite added to
                                    // game.bullets, 8 px right of posX and 18 px below posY,
                                    // before falling through to draw the frame 7 pose. That is one
                                    // bullet per 15-paint cycle while walking left.
                                    this.game.bullets.addElement(new HeroSprite(super.posX + 8, posY + 18, 5, 5, 0, false, (byte) 12, 0, 0, this.game));
                                case 7:
                                case 8:
                                    super.posX -= 5;
                                    offsetX = 1;
                                    offsetY = 12;
                                    super.width = 40;
                                    super.height = 25;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 82, 64, super.width, super.height);
                                    break stateSwitch;
                                case 9:
                                case 10:
                                case 11:
                                    super.posX -= 5;
                                    offsetX = 0;
                                    offsetY = 10;
                                    super.width = 42;
                                    super.height = 17;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 122, 72, super.width, super.height);
                                    // Frames 9 to 11 test this pose's own box against the hero, so
                                    // a hero inside it loses 3 health on each of these paints.
                                    hitsPlayer(super.posX + offsetX, posY + offsetY, super.width, super.height);
                                    break stateSwitch;
                                case 12:
                                    // Frame 12 tests before offset and size are changed, so it
                                    // uses the frame 11 box: x offset 0, y offset 10, 42 by 17. A
                                    // hero overlapping through frames 9 to 12 loses 12 health in
                                    // all, then control falls through to the frame 13 pose.
                                    hitsPlayer(super.posX + offsetX, posY + offsetY, super.width, super.height);
                                case 13:
                                case 14:
                                    super.posX -= 5;
                                    offsetX = 0;
                                    offsetY = 1;
                                    super.width = 41;
                                    super.height = 21;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 164, 68, super.width, super.height);
                                    break stateSwitch;
                                default:
                                    super.posX -= 5;
                                    offsetX = 0;
                                    offsetY = 0;
                                    super.width = 41;
                                    super.height = 26;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 0, 63, super.width, super.height);
                                    frame = 0;
                                    break stateSwitch;
                            }
                        }
                        // At -80 the enemy only turns; this paint neither moves nor draws.
                        if (direction == -1 && patrolOffset <= -80) {
                            direction = 1;
                            break stateSwitch;
                        }
                        if (direction == 1 && patrolOffset < 80) {
                            patrolOffset += 5;
                            // Same frame schedule for the right walk, using the upper pose row of
                            // images[4]; frame 6 adds no bullet here, and only frame 12 tests for
                            // a hit.
                            switch (frame) {
                                case 0:
                                case 1:
                                case 2:
                                    super.posX += 5;
                                    offsetX = 0;
                                    offsetY = 0;
                                    super.width = 41;
                                    super.height = 26;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 0, 21, super.width, super.height);
                                    break stateSwitch;
                                case 3:
                                case 4:
                                case 5:
                                    super.posX += 5;
                                    offsetX = 0;
                                    offsetY = 10;
                                    super.width = 41;
                                    super.height = 22;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 41, 25, super.width, super.height);
                                    break stateSwitch;
                                case 6:
                                case 7:
                                case 8:
                                    super.posX += 5;
                                    offsetX = 1;
                                    offsetY = 12;
                                    super.width = 40;
                                    super.height = 25;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 82, 22, super.width, super.height);
                                    break stateSwitch;
                                case 9:
                                case 10:
                                case 11:
                                    super.posX += 5;
                                    offsetX = -1;
                                    offsetY = 10;
                                    super.width = 42;
                                    super.height = 17;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 122, 30, super.width, super.height);
                                    break stateSwitch;
                                case 12:
                                    // As on the left walk, this uses the frame 11 box, whose x
                                    // offset on this side is -1.
                                    hitsPlayer(super.posX + offsetX, posY + offsetY, super.width, super.height);
                                case 13:
                                case 14:
                                    super.posX += 5;
                                    offsetX = 0;
                                    offsetY = 1;
                                    super.width = 41;
                                    super.height = 21;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 164, 26, super.width, super.height);
                                    break stateSwitch;
                                default:
                                    super.posX += 5;
                                    offsetX = 0;
                                    offsetY = 0;
                                    super.width = 41;
                                    super.height = 26;
                                    drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[4], 0, 21, super.width, super.height);
                                    frame = 0;
                                    break stateSwitch;
                            }
                        }
                        // Reached when walking right at patrolOffset 80 or more, or with any other
                        // direction value; it turns back to walking left without drawing.
                        direction = -1;
                        break stateSwitch;

                    case 118:
                        // Unlike 117, the death here does not depend on hitCount.
                        if (dying) {
                            drawDeath(graphics);
                            break stateSwitch;
                        }
                        // update raises frame after each paint and the default sets it to 1, so
                        // frames 2 to 8 follow each default paint: eight paints per cycle.
                        switch (frame) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                drawSprite(graphics, super.posX + 10, posY + 8, images[9], 227, 234, 8, 11);
                                break stateSwitch;
                            case 5:
                                // hitCounter rises once per cycle. Starting from 0, the fifth
                                // cycle reaches frame 5 with a count of 5 and shoots, so a shot
                                // comes every 40 paints. The shot is a type 14 HeroSprite 12 px
                                // right and 15 px below, added only when distanceY lies strictly
                                // between -50 and 110.
                                if (hitCounter >= 5) {
                                    if (distanceY < 110 && distanceY > -50) {
                                        this.game.bullets.addElement(new HeroSprite(super.posX + 12, posY + 15, 8, 11, 0, false, (byte) 14, 0, 0, this.game));
                                    }
                                    // Reset even when the range test skips the shot, so the next
                                    // chance comes five cycles later.
                                    hitCounter = 0;
                                }
                                // Tests the hero against posX plus offsetX, posY plus offsetY with
                                // the current width and height; this branch never sets them, so
                                // the constructor size and an offset of 0 apply unless drawDeath
                                // stored another offset. It then falls through to the raised pose.
                                hitsPlayer(super.posX + offsetX, posY + offsetY, super.width, super.height);
                            case 6:
                            case 7:
                            case 8:
                                // Raised pose, drawn 3 px higher from a 10 by 14 cut instead of
                                // the 8 by 11 rest cut.
                                drawSprite(graphics, super.posX + 10, posY - 3 + 8, images[9], 239, 231, 10, 14);
                                break stateSwitch;
                            default:
                                // Frame 0 or any value above 8: rest pose, restart the cycle at 1,
                                // and count one more cycle toward the next shot.
                                drawSprite(graphics, super.posX + 10, posY + 8, images[9], 227, 234, 8, 11);
                                frame = 1;
                                hitCounter++;
                                break stateSwitch;
                        }

                    case 121:
                        // Recomputed before the branches below, which all read the signed gaps.
                        distanceX = super.posX - this.game.sprites[0].posX;
                        distanceY = posY - this.game.sprites[0].posY;
                        // Every range test below needs distanceX strictly above or below 0, so an
                        // exact overlap moves the hero 1 px right. distanceX stays 0 for the rest
                        // of this paint, which treats the hero as out of range.
                        if (distanceX == 0) {
                            this.game.sprites[0].posX++;
                        }

                        // The two dying branches split on hitCount above 10 and up to 10.
                        if (dying && this.game.hitCount > 10) {
                            // Death animation, then switch the game state
                            drawDeath(graphics);
                            // drawDeath resets dieFrame to 0 only on the call that finishes the
                            // sequence, so the game state change and both sounds fire once, at the
                            // end. drawDeath also zeroes hitCount, so this branch is not entered
                            // again afterwards.
                            if (dieFrame == 0) {
                                Game.gameState = 14;
                                this.game.soundManager.play(12);
                                this.game.playSound(3);
                            }
                            break stateSwitch;
                        }

                        if (dying && this.game.hitCount <= 10) {
                            // Death animation
                            try {
                                // Short death picked by frame. update raises frame every paint and
                                // this state never resets it, so as a byte it climbs to 127 and
                                // wraps to -128. Values 0 to 9 pick a picture (0 from images[4], 1
                                // to 9 from images[6]), and any other value draws one pose and
                                // clears dying, which ends the animation.
                                switch (frame) {
                                    case 0:
                                        drawSprite(graphics, super.posX, posY, images[4], 0, 28, 28, 29);
                                        break;
                                    case 1:
                                        drawSprite(graphics, super.posX - 6, posY - 4, images[6], 28, 19, 37, 38);
                                        break;
                                    case 2:
                                        drawSprite(graphics, super.posX - 24, posY - 10, images[6], 65, 17, 72, 40);
                                        break;
                                    case 3:
                                        drawSprite(graphics, super.posX - 33, posY - 17, images[6], 137, 4, 90, 53);
                                        break;
                                    case 4:
                                        drawSprite(graphics, super.posX - 42, posY - 15, images[6], 227, 2, 108, 55);
                                        break;
                                    case 5:
                                        drawSprite(graphics, super.posX - 42, posY - 14, images[6], 335, 0, 109, 57);
                                        break;
                                    case 6:
                                        drawSprite(graphics, super.posX - 9, posY - 10, images[6], 444, 14, 43, 43);
                                        break;
                                    case 7:
                                        drawSprite(graphics, super.posX - 9, posY - 6, images[6], 487, 19, 42, 38);
                                        break;
                                    case 8:
                                        drawSprite(graphics, super.posX - 8, posY - 4, images[6], 529, 19, 41, 38);
                                        break;
                                    case 9:
                                        drawSprite(graphics, super.posX, posY + 3, images[6], 570, 34, 25, 23);
                                        break;
                                    default:
                                        drawSprite(graphics, super.posX, posY, images[6], 28, 19, 37, 38);
                                        dying = false;
                                        break;
                                }
                            } catch (Exception ex) {
                                System.out.println(new StringBuffer().append("err in enemyApple_Collision >> ").append(ex).toString());
                            }
                            break stateSwitch;
                        }

                        // Normal movement (direction == -1)
                        if (direction == -1) {
                            // The turn takes effect on the next paint; this paint still runs the
                            // left-facing code.
                            if (this.game.sprites[0].posX > super.posX) {
                                direction = -direction;
                            }
                            // Attack range on the left: hero 1 to 179 px left, distanceY strictly
                            // between -40 and 110, and no hurt on the latest paint. Outside it,
                            // step keeps its value, so the strike resumes where it stopped.
                            if (distanceX > 0 && distanceX < 180 && distanceY < 110 && distanceY > -40 && !attacked) {
                                // Player within range: attack animation
                                if (distanceX > 5 && distanceX < 100 && step == 8) {
                                    this.game.movingRight = true;
                                    this.game.sprites[0].posX += 6;
                                } else if (distanceX < 100 || distanceX >= 180 || step != 8) {
                                    if (step == 8) {
                                        this.game.sprites[0].rotation = 3;
                                        // One point of health per strike, and attacked sends the
                                        // next paint to the idle pose.
                                        this.game.health--;
                                        this.game.onGround = false;
                                        this.game.heroHurt = true;
                                        attacked = true;
                                    }
                                } else {
                                    this.game.movingRight = true;
                                    this.game.sprites[0].posX += 2;
                                }

                                // Steps 0 to 7 show four poses for two paints each, then step 8
                                // holds the strike pose while counter rises; the 31st paint there
                                // resets both, so one full strike in range lasts 8 + 31 = 39
                                // paints.
                                switch (step) {
                                    case 0:
                                    case 1:
                                        offsetX = 6;
                                        offsetY = 1;
                                        super.width = 57;
                                        super.height = 70;
                                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 0, 142, super.width, super.height);
                                        step++;
                                        break;
                                    case 2:
                                    case 3:
                                        offsetX = 11;
                                        offsetY = 3;
                                        super.width = 52;
                                        super.height = 68;
                                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 57, 144, super.width, super.height);
                                        step++;
                                        break;
                                    case 4:
                                    case 5:
                                        offsetX = -1;
                                        offsetY = 2;
                                        super.width = 64;
                                        super.height = 69;
                                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 109, 143, super.width, super.height);
                                        step++;
                                        break;
                                    case 6:
                                    case 7:
                                        offsetX = -22;
                                        offsetY = 2;
                                        super.width = 85;
                                        super.height = 69;
                                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 0, 215, super.width, super.height);
                                        step++;
                                        break;
                                    case 8:
                                        offsetX = -19;
                                        offsetY = 2;
                                        super.width = 82;
                                        super.height = 69;
                                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 85, 215, super.width, super.height);
                                        // A hero above the enemy (smaller posY) gets the higher
                                        // dot layouts. randomChoice picks one of two three-dot
                                        // layouts, each dot a 7 by 7 cut at 173,197 of images[0],
                                        // drawn left of the body.
                                        if (this.game.sprites[0].posY < posY) {
                                            switch (randomChoice(1, 2)) {
                                                case 1:
                                                    drawSprite(graphics, super.posX - 26, posY + 17, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX - 35, posY + 25, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX - 44, posY + 20, images[0], 173, 197, 7, 7);
                                                    break;
                                                case 2:
                                                    drawSprite(graphics, super.posX - 33, posY + 21, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX - 37, posY + 13, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX - 54, posY + 19, images[0], 173, 197, 7, 7);
                                                    break;
                                            }
                                        } else {
                                            switch (randomChoice(1, 2)) {
                                                case 1:
                                                    drawSprite(graphics, super.posX - 23, posY + 22, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX - 35, posY + 25, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX - 42, posY + 36, images[0], 173, 197, 7, 7);
                                                    break;
                                                case 2:
                                                    drawSprite(graphics, super.posX - 25, posY + 30, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX - 31, posY + 37, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX - 35, posY + 45, images[0], 173, 197, 7, 7);
                                                    break;
                                            }
                                        }
                                        // step and counter are shared with the right-facing
                                        // branch, so a turn in mid-strike carries on the same
                                        // count.
                                        counter++;
                                        if (counter > 30) {
                                            counter = 0;
                                            step = 0;
                                        }
                                        break;
                                }
                            } else {
                                // Idle / attacked pose (direction == -1)
                                offsetX = 0;
                                offsetY = 0;
                                super.width = 63;
                                super.height = 71;
                                drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 167, 71, super.width, super.height);
                                // Even outside attack range the hero is hurt when 1 to 4 px to the
                                // left. Otherwise attacked is cleared, so the next paint can
                                // strike again if the hero is in range.
                                if (distanceX < 5 && distanceX > 0) {
                                    this.game.sprites[0].rotation = 3;
                                    this.game.health--;
                                    this.game.onGround = false;
                                    this.game.heroHurt = true;
                                    attacked = true;
                                } else {
                                    attacked = false;
                                }
                            }
                        } else if (direction == 1) {
                            // Normal movement (direction == 1)
                            if (this.game.sprites[0].posX < super.posX) {
                                // As on the left, the turn applies from the next paint.
                                direction = -direction;
                            }
                            // The range on the right reaches one px less than 200 instead of 180:
                            // distanceX from -1 to -199.
                            if (distanceX < 0 && distanceX > -200 && distanceY < 110 && distanceY > -40 && !attacked) {
                                // Player within range: attack animation
                                if (distanceX < -6 && distanceX > -100 && step == 8) {
                                    this.game.movingLeft = true;
                                    this.game.sprites[0].posX -= 6;
                                } else if (distanceX > -100 || distanceX < -200 || step != 8) {
                                    if (step == 8) {
                                        this.game.sprites[0].rotation = 3;
                                        this.game.heroHurt = true;
                                        this.game.health--;
                                        this.game.onGround = false;
                                        attacked = true;
                                    }
                                } else {
                                    this.game.movingLeft = true;
                                    this.game.sprites[0].posX -= 2;
                                }

                                // Same step and counter schedule as the left branch. These poses
                                // come from the top rows of images[0] and extend right from posX,
                                // so their offsets stay at 0 or -1.
                                switch (step) {
                                    case 0:
                                    case 1:
                                        offsetX = -1;
                                        offsetY = 1;
                                        super.width = 57;
                                        super.height = 70;
                                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 63, 1, super.width, super.height);
                                        step++;
                                        break;
                                    case 2:
                                    case 3:
                                        offsetX = -1;
                                        offsetY = 3;
                                        super.width = 52;
                                        super.height = 68;
                                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 120, 3, super.width, super.height);
                                        step++;
                                        break;
                                    case 4:
                                    case 5:
                                        offsetX = 0;
                                        offsetY = 2;
                                        super.width = 64;
                                        super.height = 69;
                                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 172, 2, super.width, super.height);
                                        step++;
                                        break;
                                    case 6:
                                    case 7:
                                        offsetX = 0;
                                        offsetY = 2;
                                        super.width = 85;
                                        super.height = 69;
                                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 0, 71, super.width, super.height);
                                        step++;
                                        break;
                                    case 8:
                                        offsetX = 0;
                                        offsetY = 2;
                                        super.width = 82;
                                        super.height = 69;
                                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 85, 71, super.width, super.height);
                                        // Dots are drawn 79 to 110 px right of posX, ahead of the
                                        // right-facing strike pose.
                                        if (this.game.sprites[0].posY < posY) {
                                            switch (randomChoice(1, 2)) {
                                                case 1:
                                                    drawSprite(graphics, super.posX + 82, posY + 17, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX + 93, posY + 13, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX + 104, posY + 10, images[0], 173, 197, 7, 7);
                                                    break;
                                                case 2:
                                                    drawSprite(graphics, super.posX + 89, posY + 21, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX + 100, posY + 20, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX + 110, posY + 19, images[0], 173, 197, 7, 7);
                                                    break;
                                            }
                                        } else {
                                            switch (randomChoice(1, 2)) {
                                                case 1:
                                                    drawSprite(graphics, super.posX + 79, posY + 22, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX + 91, posY + 25, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX + 98, posY + 36, images[0], 173, 197, 7, 7);
                                                    break;
                                                case 2:
                                                    drawSprite(graphics, super.posX + 81, posY + 30, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX + 87, posY + 37, images[0], 173, 197, 7, 7);
                                                    drawSprite(graphics, super.posX + 91, posY + 45, images[0], 173, 197, 7, 7);
                                                    break;
                                            }
                                        }
                                        counter++;
                                        if (counter > 30) {
                                            counter = 0;
                                            step = 0;
                                        }
                                        break;
                                }
                            } else {
                                // Idle / attacked pose (direction == 1)
                                offsetX = 0;
                                offsetY = 0;
                                super.width = 63;
                                super.height = 71;
                                drawSprite(graphics, super.posX + offsetX, posY + offsetY, images[0], 0, 0, super.width, super.height);
                                // Mirrors the left idle test: the hero 1 to 4 px to the right is
                                // hurt.
                                if (distanceX > -5 && distanceX < 0) {
                                    this.game.sprites[0].rotation = 3;
                                    this.game.heroHurt = true;
                                    this.game.health--;
                                    this.game.onGround = false;
                                    attacked = true;
                                } else {
                                    attacked = false;
                                }
                            }
                        }

                        lastX = super.posX + offsetX;
                        lastY = posY + offsetY;
                        lastWidth = super.width;
                        lastHeight = super.height;
                        break stateSwitch;
                }
            }
        } catch (Exception ex) {
            this.game.exitGame(true);
        }

        // Every path records the current box, including states with no branch, a finished enemy
        // and the exception path; update then advances the counters for the next paint.
        lastX = super.posX + offsetX;
        lastY = posY + offsetY;
        lastWidth = super.width;
        lastHeight = super.height;
        update();
    }

    /**
     * Runs after each paint: distanceX is refreshed, and frame and tick rise by 1 as bytes. A
     * finished enemy has frame held at 0.
     */
    public final void update() {
        try {
            if (!finished) {
                distanceX = super.posX - this.game.sprites[0].posX;
                frame++;
                tick++;
            } else {
                frame = 0;
            }
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append("Error  : ").append(ex.toString()).toString());
        }
    }

    /**
     * Plays one step of the death sequence per call from Enemy.enemyImages[4], each frame drawn at
     * its own offset from posX and posY. game.enemyDying stays true while it runs, sound 2 plays
     * partway through, and the finishing call clears hitCount and enemyDying, marks the slot,
     * plays sound 12 and resets dieFrame.
     */
    private void drawDeath(Graphics graphics) {
        try {
            this.game.enemyDying = true;
            if (dieFrame <= 8) {
                switch (dieFrame) {
                    // dieFrame 0 has no case, so the first call of a sequence draws nothing and
                    // only advances.
                    case 1:
                        offsetX = 0;
                        offsetY = 0;
                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, Enemy.enemyImages[4], 0, 0, 14, 15);
                        break;
                    case 2:
                        offsetX = -8;
                        offsetY = -6;
                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, Enemy.enemyImages[4], 14, 0, 30, 28);
                        break;
                    case 3:
                        offsetX = -29;
                        offsetY = -26;
                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, Enemy.enemyImages[4], 44, 0, 76, 49);
                        break;
                    case 4:
                        offsetX = -12;
                        offsetY = -8;
                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, Enemy.enemyImages[4], 120, 0, 38, 32);
                        break;
                    case 5:
                        offsetX = -14;
                        offsetY = -11;
                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, Enemy.enemyImages[4], 158, 0, 42, 38);
                        break;
                    case 6:
                        offsetX = -15;
                        offsetY = -11;
                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, Enemy.enemyImages[4], 200, 0, 43, 37);
                        break;
                    case 7:
                        offsetX = -13;
                        offsetY = -10;
                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, Enemy.enemyImages[4], 243, 0, 39, 36);
                        break;
                    case 8:
                        offsetX = -13;
                        offsetY = -9;
                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, Enemy.enemyImages[4], 282, 0, 39, 34);
                        break;
                    case 9:
                        offsetX = -26;
                        offsetY = -21;
                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, Enemy.enemyImages[4], 0, 28, 20, 15);
                        break;
                    case 10:
                        offsetX = 24;
                        offsetY = -21;
                        drawSprite(graphics, super.posX + offsetX, posY + offsetY, Enemy.enemyImages[4], 24, 28, 20, 15);
                        break;
                }
                // Frames up to 6 advance on every call, while frame 7 waits until dieTick is a
                // multiple of 5. With dieTick starting at 0, frames 0 to 6 take one call each,
                // frame 7 is drawn on calls 8 to 11, and call 11 ends the sequence. dieTick is not
                // reset, so a later sequence holds frame 7 for a different count.
                if (dieTick % 5 == 0 || dieFrame < 7) {
                    dieFrame++;
                }
                dieTick++;
                // dieFrame equals 4 here only on the call that began at 3, since the next call
                // advances it again, so sound 2 plays once per sequence.
                if (dieFrame == 4 && (
                        state != 47 || state != 91 || state != 90 || state != 92
                                || state != 62 || state != 0 || state != 11)) {
                    this.game.soundManager.play(2);
                }
                // Once dieFrame passes 7 the sequence ends in the same call. hitCount is cleared,
                // this caster's slot is marked removed, and dieFrame returns to 0. A caller that
                // tests dieFrame == 0 right after drawDeath therefore sees it exactly on the
                // finishing call.
                if (dieFrame > 7) {
                    this.game.hitCount = 0;
                    this.game.enemyDying = false;
                    // letter minus 33 is the slot index: letter '!' (code 33) gives slot 0 and 'A'
                    // (code 65) gives slot 32.
                    this.game.casterRemoved[letter - 33] = true;
                    this.game.playSound(12);
                    dieFrame = 0;
                }
            }
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append("err in EnemyDie_Animation >> ").append(ex).toString());
        }
    }

    /**
     * Copies the srcWidth by srcHeight cut at srcX,srcY of image to destX,destY. The clip limits
     * drawing to the destination rectangle, and the whole image is drawn shifted back by the
     * source corner; for example, a cut at 41,67 drawn at 200,100 places the image at 159,33. The
     * clip is then set back to the full screen so later drawing is not cut off. Anchor 0 is
     * top-left in MIDP. Exceptions are swallowed, and the result is false either way.
     */
    private static boolean drawSprite(Graphics graphics, int destX, int destY, Image image, int srcX, int srcY, int srcWidth, int srcHeight) {
        try {
            graphics.setClip(destX, destY, srcWidth, srcHeight);
            graphics.drawImage(image, destX - srcX, destY - srcY, 0);
            graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Tests the given box against the hero's 21 by 60 box. On overlap it takes 3 health, sets
     * heroHurt and returns true. Each overlapping call takes health again, so hits on consecutive
     * paints add up.
     */
    private boolean hitsPlayer(int myX, int myY, int myWidth, int myHeight) {
        boolean hit = false;
        // Each axis overlaps when either box's start lies inside the other. For a 42 by 17 box at
        // 100,50 and the hero at 90,20, x passes because 100 lies in 90 to 111, and y passes
        // because 50 lies in 20 to 79.
        if ((this.game.sprites[0].posX >= myX && this.game.sprites[0].posX < myX + myWidth ||
                myX >= this.game.sprites[0].posX && myX <= this.game.sprites[0].posX + collisionWidth) &&
                (this.game.sprites[0].posY >= myY && this.game.sprites[0].posY < myY + myHeight ||
                        myY >= this.game.sprites[0].posY && myY < this.game.sprites[0].posY + collisionHeight)) {
            // The listed rotations keep their value and any other is replaced by 3; health and
            // heroHurt change in both cases.
            if (this.game.sprites[0].rotation != 4 &&
                    this.game.sprites[0].rotation != 7 &&
                    this.game.sprites[0].rotation != 105 &&
                    this.game.sprites[0].rotation != 107 &&
                    this.game.sprites[0].rotation != 9 &&
                    this.game.sprites[0].rotation != 11 &&
                    this.game.sprites[0].rotation != 12 &&
                    this.game.sprites[0].rotation != 13 &&
                    this.game.sprites[0].rotation != 14 &&
                    this.game.sprites[0].rotation != 2 &&
                    this.game.sprites[0].rotation != 45 &&
                    this.game.sprites[0].rotation != 101 &&
                    this.game.sprites[0].rotation != 100 &&
                    this.game.sprites[0].rotation != 15 &&
                    this.game.sprites[0].rotation != 16) {
                this.game.sprites[0].rotation = 3;
            }
            this.game.heroHurt = true;
            this.game.health = this.game.health - 3;
            hit = true;
        }
        return hit;
    }
}
