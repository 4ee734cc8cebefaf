/*
 * Draws and steps the hero's animations: paint picks a case by rotation, a sheet row by
 * game.direction and a frame by animTick or ropeTick, and crops that frame from a static sheet
 * with drawClipped. While drawing it sets rope, attack and striking flags on the shared Game,
 * plays sounds and adds HeroSprite objects to game.thrownApples. Many branches end their animation
 * by writing rotation and animTick themselves. After drawing, paint advances the counters and
 * calls update, which runs Sprite.update, swaps between rotations 0 and 8 by animCount and clears
 * velocity. images must be filled before any Hero is built.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Relies on the inherited fields posX, posY, rotation, animTick, ropeTick, rugStrip, height,
 * velocityX and velocityY. rotation selects the animation, and the two tick fields count paints
 * within it.
 */
public final class Hero extends Sprite {
	/**
	 * Shared sprite sheets; paint reads entries 0, 3, 5 and 8 to 19, so the array needs at least
	 * 20 entries. An index past the end is raised while paint builds a drawClipped argument, so
	 * paint's catch handles it and ends the game.
	 */
	public static Image images[];
	
	/**
	 * Set once in the constructor. paint reads input flags and direction from it and writes the
	 * rope, attack and striking flags back while each animation runs.
	 */
	private Game game;
	/**
	 * Counts finished idle loops in rotation 0 and default-branch paints in rotation 8. update
	 * compares it with 5 and with 3 to move between those two states, and rotations 2 and 44 zero
	 * it on each paint.
	 */
	private int animCount = 0;

	/**
	 * Only areaWidth, areaHeight and game are used; the other arguments are ignored and the size and
	 * frame values passed to Sprite are fixed. images must be assigned before any Hero is
	 * constructed because the super call reads it.
	 */
	public Hero(int x, int y, int width, int height, int spare, boolean spareFlag, int areaWidth, int areaHeight, Game game) {
		super(images, 40, 60, 21, 60, 1, false, 0, 0, areaWidth, areaHeight);
		this.game = game;
		// Starting at rotation 0 sends the first paint to the idle case, and update begins
		// counting idle loops from animCount 0.
		this.rotation = 0;
	}
	
	/** Function to get the clip from image*/
	private static boolean drawClipped(Graphics g,int x, int y,Image image,int sx,int sy,int w,int h) {
		// Clips to the destination rectangle, then draws the whole sheet shifted by minus sx and
		// minus sy, so only the w by h window starting at sx, sy shows. Example: x 100, y 50, sx
		// 45, sy 0, w 43, h 60 clips to columns 100 to 142 and rows 50 to 109, and draws the sheet
		// at 55, 50, so sheet columns 45 to 87 land on screen columns 100 to 142. Anchor 0 counts
		// as top-left in MIDP.
		try {
			g.setClip(x,y,w,h);
			g.drawImage(image,x-sx,y-sy,0);
			// The clip goes back to the full screen taken from Game.screenWidth and
			// Game.screenHeight, not to any clip the caller had. Drawing that follows, such as the
			// apple in rotation 8, therefore uses the whole screen.
			g.setClip(0,0,Game.screenWidth,Game.screenHeight);
			return false;
		} catch (Exception e) {
			// A failure inside setClip or drawImage is printed and swallowed here, so it never
			// reaches paint's catch. Only failures while the arguments are evaluated, such as a
			// bad images index, end the game.
			System.out.println("Err in get_image "+e.toString());
			return false;
		}
	}
	
	/**
	 * Draws the frame for the current rotation (animation state) and frame counter animTick, then
	 * advances the counter and calls update(). game.direction == 1 picks the frames in the upper row
	 * of each sheet; the other branch uses the lower row at the same x, usually with different
	 * offsets. Many default branches set animTick back to 1 and so loop or end the animation,
	 * sometimes also changing rotation.
	 */
	public final void paint(Graphics gfx) {
		try {
			// A rotation with no case reaches the empty default and draws nothing on that paint,
			// but the counters below still advance. Most cases split on game.direction == 1: that
			// branch reads the sheet's upper row, and the other branch handles every other
			// direction from a lower row.
			switch(rotation) {
				case 0:
				case 102:
					// Idle clears onVerticalRope, so input held from an earlier onVerticalRope state no longer
					// stalls the counter.
					game.onVerticalRope = false;
					// Idle timing: ticks below 35 show the first pose, 35 to 39 the second and 40
					// to 74 the third. The second pose then returns until tick 80 resets the
					// counter. This case clears onVerticalRope before the increment after the
					// switch runs, so the counter advances on each idle paint and a loop from tick
					// 1 lasts 80 paints.
					if(game.direction == 1) {	
						if(this.animTick < 35) {
							drawClipped(gfx, posX+1, posY +1,images[8], 0, 0, 45, 60);
						} else if(this.animTick < 40) {
							drawClipped(gfx, posX-3, posY +1,images[8], 45, 0, 43, 60);
						} else if(this.animTick < 75) {
							drawClipped(gfx, posX-7, posY +1,images[8], 88, 0, 44, 60);
						} else {
							drawClipped(gfx, posX-3, posY +1,images[8], 45, 0, 43, 60);		
							if(animTick >= 80) {
								// Setting 0 here, not 1, is balanced by the increment after the
								// switch, so the next idle paint sees tick 1. Each pass through
								// this line counts one finished idle loop for update.
								animTick = 0;
								animCount++;
							}
						}	

					} else {
						// Same timing for the other direction, cut from the sheet's second row at
						// y 60 with its own x offsets for each pose.
						if(this.animTick < 35) {
							drawClipped(gfx, posX-9, posY +1,images[8], 0, 60, 45, 60);
						} else if(this.animTick < 40) {
							drawClipped(gfx, posX-5, posY +1,images[8], 45, 60, 43, 60);
						} else if(this.animTick < 75) {
							drawClipped(gfx, posX-2, posY +1,images[8], 88, 60, 44, 60);
						} else {
							drawClipped(gfx, posX-5, posY +1,images[8], 45, 60, 43, 60);		
							if(animTick >= 80) {
								animTick = 0;
								animCount++;
							}
						}	
	
					}
					break;
				case 1:
					// The break at the end of this if block leaves the outer switch. Without it,
					// the switch after the block would draw the other direction's frame over this
					// one; the same pattern repeats in most cases below.
					if (game.direction == 1) {
						switch(this.animTick) {
							case 1:
							case 2:				
								// Ticks 1 and 2 show the first frame and ticks 3 and 4 the second.
								// The fifth tick reaches default, so this animation lasts four
								// ticks.
								drawClipped(gfx, posX, posY+4,images[0], 0 , 0, 37, 56);
								break;
							case 3:
							case 4:
								drawClipped(gfx, posX, posY+4,images[0], 37, 0 , 33, 56);
								break;
							default:		
								drawClipped(gfx,posX, posY+4,images[0], 0, 0 ,37, 56);
								// Any animTick outside 1 to 4, including the 0 left by idle,
								// restarts the counter and returns to idle.
								animTick = 1;
								rotation = 0;
						}
						break;
					}
					// Other direction: the same four-tick timing from row y 56, with the second
					// frame drawn 3 pixels further left.
					switch(this.animTick) {
						case 1:
						case 2:				
							drawClipped(gfx, posX, posY+4,images[0], 0 , 56, 37, 56);
							break;
						case 3:
						case 4:
							drawClipped(gfx, posX - 3, posY+4,images[0], 37, 56 , 33, 56);
							break;
						default:							
							drawClipped(gfx,posX, posY+4,images[0], 0, 56 ,37, 56);
							animTick = 1;
							rotation = 0;
					}
					break;
				case 2:
					// Rotation 2 has no default branch, so values past the last case draw nothing.
					// The last case sets animTick back to 2, so the last frames loop at 2 instead of
					// restarting at frame 1.
					animCount = 0;			
					if(game.direction == 1) {
						switch(this.animTick) {
							case 1:
								drawClipped(gfx,posX-12, posY+3+11,images[9], 321,42,56,44 );
								break;
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
								drawClipped(gfx,posX-19, posY-15+11,images[9], 267,24,54,62 );
		
								break;
							case 8:
							case 9:
							case 10:
							case 11:
							case 12:
							case 13:
								drawClipped(gfx,posX-9, posY-27+11,images[9], 216,12,51,74 );
	
								break;
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
								drawClipped(gfx,posX, posY-19+11,images[9], 178,20,38,66 );
	
								break;
							case 20:
							case 21:
							case 22:
								drawClipped(gfx,posX-1, posY-32+11+10,images[9], 144,7,34,79 );
	
								break;
							case 23:
							case 24:
							case 25:
								drawClipped(gfx,posX-8, posY-39+11+10,images[9], 94,0,50,86 );
	
								break;
							case 26:
							case 27:
							case 28:
								drawClipped(gfx,posX-8, posY-39+11+10,images[9], 94,0,50,86 );	
								// Worked trace: tick 26 draws and sets 2, and the increment after
								// the switch makes it 3, so the loop replays ticks 3 to 26.
								// Stepping one tick at a time from 26 never reaches 27 or 28.
								animTick = 2;
								break;
						}
					} else {
						switch(this.animTick) {
							case 1:
								drawClipped(gfx,posX-12, posY+3+11,images[9], 321,42,56,44 );
								break;
							case 2:
							case 3:
							case 4:
							case 5:
								drawClipped(gfx,posX-19, posY-15+11,images[9], 267,24,54,62 );
								break;
							case 6:
							case 7:
							case 8:
							case 9:
							case 10:
								drawClipped(gfx,posX-9, posY-27+11,images[9], 216,12,51,74 );
								break;
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
								drawClipped(gfx,posX,posY-19+11,images[9], 178,20,38,66 );
								break;
							case 16:
							case 17:
							case 18:
								drawClipped(gfx,posX-1,posY-32+11+10,images[9], 144,7,34,79 );
								break;
							case 19:
							case 20:
							case 21:
								drawClipped(gfx,posX-8,posY-39+11+10,images[9], 94,0,50,86 );		
								break;
							case 22:
								drawClipped(gfx,posX-8,posY-39+11+10,images[9], 94,0,50,86 );		
								
								// Here tick 22 rewinds, so this direction's steady loop is ticks 3
								// to 22, with shorter stages than the upper row.
								animTick = 2;
								break;
						}
					}
					break;
				case 3:	
					// resetInput is called on each paint of this state, not only when the state is
					// entered.
					this.game.resetInput();
					if(game.direction == 1) {
						switch(this.animTick) {
							case 1:
							case 2:				
							case 3:
							case 4:
								// Each pose lasts four ticks. Direction 1 runs six stages and
								// reaches default at tick 25; the other direction has four stages
								// and reaches default at tick 17.
								drawClipped(gfx,posX, posY+8,images[3],0,0,55,52);
								break;
							case 5:
							case 6:
							case 7:
							case 8:
									drawClipped(gfx,posX-20, posY+11,images[3],55,0,80,52);
								break;
							case 9:
							case 10:				
							case 11:
							case 12:
									drawClipped(gfx,posX-4,posY+10,images[3],135,0,59,52);
								break;
							case 13:
							case 14:
							case 15:
							case 16:
								drawClipped(gfx,posX-20, posY+11,images[3],194,0,58,52);
								break;
							case 17:
							case 18:
							case 19:
							case 20:
								drawClipped(gfx,posX-4,posY+10,images[3],135,0,59,52);
								break;
								
							case 21:
							case 22:
							case 23:
							case 24:
								drawClipped(gfx,posX-20, posY+11,images[3],55,0,80,52);
								break;
							// After the last frame the loop restarts at 1; it leaves rotation 3
							// only when game.heroHurt is false.
							default:
								drawClipped(gfx,posX, posY+8,images[3],0,0,55,52);
									animTick = 1;
									if(!game.heroHurt) {
										rotation = 0;
									}
									
						}
					} else {
						switch(this.animTick) {
						case 1:
						case 2:				
						case 3:
						case 4:
							drawClipped(gfx,posX, posY+8,images[3], 0, 52,55,52);
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							drawClipped(gfx,posX -5, posY+11,images[3], 55, 55,80,49);
							break;
						case 9:
						case 10:				
						case 11:
						case 12:
							drawClipped(gfx,posX, posY+10,images[3], 135, 54,59,50);
							break;
						case 13:
						case 14:
						case 15:
						case 16:
							drawClipped(gfx,posX-4, posY+11,images[3],194,55,59,49);
							break;
						default:
							drawClipped(gfx,posX, posY+8,images[3], 0, 52,55,52);
								animTick = 1;
								if(!game.heroHurt) {
									rotation = 0;
								}
								
					}
					}
					break;
				case 4:
					// gameState 13 (a hint) ends this animation the next time update or paint reads
					// rotation; the current frame is still drawn.
					if(Game.gameState == 13) {
						rotation = 0;
					}
					// Eight poses of three ticks each. The default at tick 25 redraws the last
					// pose and restarts at 1 without changing rotation, so the loop continues
					// until something sets rotation, such as the gameState 13 check above.
					if(game.direction == 1) {
							switch(this.animTick) {
								case 1:
								case 2:
								case 3:
									drawClipped(gfx,posX+5, posY+4,images[0],70,0,40,56);
									break;
								case 4:
								case 5:
								case 6:
									drawClipped(gfx,posX, posY+4,images[0],110,0,48,56);
									break;
								case 7:
								case 8:
								case 9:
									drawClipped(gfx,posX -1, posY+4,images[0],158,0,44,56);
									break;
								case 10:
								case 11:
								case 12:
									drawClipped(gfx,posX +1, posY+4,images[0],202,0,39,56);
									break;
								case 13:
								case 14:		
								case 15:
									drawClipped(gfx,posX+7, posY+4,images[0],241,0,34,56);
									break;
								case 16:
								case 17:
								case 18:
									drawClipped(gfx,posX, posY+4,images[0],275,0,48,56);
									break;
								case 19:
								case 20:
								case 21:
									drawClipped(gfx,posX+4, posY+4,images[0],323,0,42,56);
									break;
								case 22:
								case 23:
								case 24:
									drawClipped(gfx,posX+1, posY+4,images[0],365,0,40,56);
									break;
								default:
									drawClipped(gfx,posX+1, posY+4,images[0],365,0,40,56);
									animTick = 1;
									break;
								}
							break;
						}
					// Other direction: the same eight three-tick stages from row y 56.
					switch(this.animTick) {
						case 1:
						case 2:
						case 3:
								drawClipped(gfx,posX-2, posY+4,images[0],70,56,40,56);
								break;
							case 4:
							case 5:
							case 6:
								drawClipped(gfx,posX-3, posY+4,images[0],110,56,48,56);
								break;
							case 7:
							case 8:
							case 9:
								drawClipped(gfx,posX-2, posY+4,images[0],158,56,44,56);
								break;
							case 10:
							case 11:
							case 12:
								drawClipped(gfx,posX+1, posY+4,images[0],202,56,39,56);
								break;
							case 13:
							case 14:		
							case 15:
								drawClipped(gfx,posX, posY+4,images[0],241,56,34,56);

								break;
							case 16:
							case 17:
							case 18:
								drawClipped(gfx,posX-4, posY+4,images[0],275,56,48,56);

								break;
							case 19:
							case 20:		
							case 21:
								drawClipped(gfx,posX-3, posY+4,images[0],323,56,42,56);

								break;
							case 22:
							case 23:		
							case 24:
								drawClipped(gfx,posX+1, posY+4,images[0],365,56,40,56);
								break;
							default:
							drawClipped(gfx,posX+1, posY+4,images[0],365,56,40,56);
							animTick = 1;
						}
					break;
				case 7:
					// Holding up takes priority over holding down because this block breaks out
					// first. While up is held, resetInput runs and onVerticalRope and
					// canAttackOnVerticalRope are set on each paint.
					if(game.upKeyHeld) {
						game.resetInput();
						game.canAttackOnVerticalRope = true;
						game.onVerticalRope = true;
						// Seven frames of three ticks step forward through the sheet from x 40 to
						// x 210, and tick 21 shows the last frame and restarts at 1. With no
						// default, a tick above 21 draws nothing here.
						switch(this.animTick) {
						case 1:
						case 2:
						case 3:
								drawClipped(gfx,posX+5, posY+0,images[11],40,11,31,74);
								break;
							case 4:
							case 5:
							case 6:
								drawClipped(gfx,posX+5, posY+0,images[11],71,8,27,77);
								break;
							case 7:
							case 8:
							case 9:
								drawClipped(gfx,posX+5, posY+0,images[11],98,0,27,85);
								break;
							case 10:
							case 11:
							case 12:
								drawClipped(gfx,posX+5, posY+0,images[11],125,14,27,71);
								break;
							case 13:
							case 14:		
							case 15:
								drawClipped(gfx,posX+5, posY+0,images[11],152,12,31,73);
								break;
							case 16:
							case 17:
							case 18:
								drawClipped(gfx,posX+5, posY+0,images[11],183,8,27,77);							
								break;
							case 19:
							case 20:		
							case 21:
								drawClipped(gfx,posX+5, posY+0,images[11],210,0,27,85);
								// Setting animTick to 1 here makes the turn loop for as long as the
								// key stays held.
								animTick = 1;
								break;
						}
						break;
					}
					// Holding down plays the same seven frames in reverse order, from x 210 back
					// to x 40, on the same 21-tick loop.
					if(game.downKeyHeld) {
						game.resetInput();
						game.canAttackOnVerticalRope = true;
						game.onVerticalRope = true;
						switch(this.animTick) {
						case 1:
						case 2:
						case 3:
								drawClipped(gfx,posX +5, posY+0,images[11],210,0,27,85);
								break;
							case 4:
							case 5:
							case 6:
								drawClipped(gfx,posX +5, posY+0,images[11],183,8,27,77);
								break;
							case 7:
							case 8:
							case 9:
								drawClipped(gfx,posX +5, posY+0,images[11],152,12,31,73);
								break;
							case 10:
							case 11:
							case 12:
								drawClipped(gfx,posX +5, posY+0,images[11],125,14,27,71);
								break;							
							case 13:
							case 14:		
							case 15:
								drawClipped(gfx,posX +5, posY+0,images[11],98,0,27,85);
								break;
							case 16:
							case 17:
							case 18:
								drawClipped(gfx,posX +5, posY+0,images[11],71,8,27,77);
								break;
							case 19:
							case 20:		
							case 21:
								drawClipped(gfx,posX +5, posY+0,images[11],40,11,31,74);
								animTick = 1;
								break;
						}
						break;
					}
					// With neither key held, one still frame is drawn from the source window used
					// for ticks 10 to 12, 2 pixels further left, and this case leaves animTick
					// unchanged.
					drawClipped(gfx,posX +3, posY+0,images[11],125,14,27,71);
					break;
				case 8:
					// Rotation 8 draws a hero pose and then Game.appleImage at an offset that
					// changes every four ticks, or every eight in the longer holds. update starts
					// this state after five idle loops.
					if(game.direction == 1) {
						switch(this.animTick) {
							case 1:
							case 2:
							case 3:				
							case 4:
								drawClipped(gfx,posX-21, posY,images[8],133,0,67,60);
								break;
							case 5:
							case 6:		
							case 7:
							case 8:
							case 9:
							case 10:
							case 11:
							case 12:
								drawClipped(gfx,posX-8, posY,images[8],364,0,41,60);
								// The apple goes through plain drawImage, not drawClipped, so it
								// is drawn whole with the full-screen clip left by the call
								// before.
								gfx.drawImage(Game.appleImage,posX+27,posY+19,0);
								break;
							case 13:
							case 14:
							case 15:
							case 16:
									drawClipped(gfx,posX-8, posY,images[8],405,0,38,60);
									gfx.drawImage(Game.appleImage,posX+27,posY-26,0);
								break;
							case 17:
							case 18:
							case 19:
							case 20:
									drawClipped(gfx,posX-8, posY,images[8],242,0,40,60);
									gfx.drawImage(Game.appleImage,posX+28,posY-16,0);
								break;
							case 21:
							case 22:
							case 23:				
							case 24:
							case 25:		
							case 26:
							case 27:
							case 28:
								drawClipped(gfx,posX-8, posY,images[8],364,0,41,60);
								gfx.drawImage(Game.appleImage,posX+27,posY+19,0);
								break;
							case 29:
							case 30:		
							case 31:
							case 32:
								drawClipped(gfx,posX-8, posY,images[8],242,0,40,60);
								gfx.drawImage(Game.appleImage,posX+28,posY-16,0);
								break;
							case 33:
							case 34:
							case 35:
							case 36:
									drawClipped(gfx,posX-8, posY,images[8],405,0,38,60);
									gfx.drawImage(Game.appleImage,posX+27,posY-26,0);
								break;
							case 37:
							case 38:
							case 39:
							case 40:
									drawClipped(gfx,posX-8, posY,images[8],405,0,38,60);
									gfx.drawImage(Game.appleImage,posX+26,posY-8,0);
								break;
							case 41:
							case 42:
							case 43:
							case 44:
							case 45:
							case 46:
							case 47:
							case 48:
								drawClipped(gfx,posX-8, posY,images[8],364,0,41,60);
								gfx.drawImage(Game.appleImage,posX+27,posY+19,0);
								break;
							case 49:
							case 50:
							case 51:
							case 52:
									drawClipped(gfx,posX-8, posY,images[8],405,0,38,60);
									gfx.drawImage(Game.appleImage,posX+22,posY-7,0);
								break;
							case 53:
							case 54:
							case 55:
							case 56:
									drawClipped(gfx,posX-8, posY,images[8],405,0,38,60);
									gfx.drawImage(Game.appleImage,posX+16,posY-19,0);
								break;
							case 57:
							case 58:
							case 59:
							case 60:
									drawClipped(gfx,posX-8, posY,images[8],443,0,45,60);
									gfx.drawImage(Game.appleImage,posX+15,posY-14,0);
								break;
							case 61:
							case 62:
							case 63:
							case 64:
									drawClipped(gfx,posX-8, posY,images[8],282,0,42,60);
									gfx.drawImage(Game.appleImage,posX+14,posY+8,0);
								break;
							case 65:
							case 66:
							case 67:
							case 68:
									drawClipped(gfx,posX-8, posY,images[8],282,0,42,60);
									gfx.drawImage(Game.appleImage,posX+10,posY+10,0);
								break;
							case 69:
							case 70:
							case 71:
							case 72:
									drawClipped(gfx,posX-8, posY,images[8],282,0,42,60);
									gfx.drawImage(Game.appleImage,posX+3,posY+13,0);
								break;
							case 73:
							case 74:
							case 75:
							case 76:
									drawClipped(gfx,posX-5, posY,images[8],324,0,40,60);
									gfx.drawImage(Game.appleImage,posX+15,posY-12,0);
								break;
							case 77:
							case 78:
							case 79:
							case 80:
									drawClipped(gfx,posX-5, posY,images[8],324,0,40,60);
									gfx.drawImage(Game.appleImage,posX+22,posY-26,0);
								break;
							case 81:
							case 82:
							case 83:
							case 84:
									drawClipped(gfx,posX-5, posY,images[8],324,0,40,60);
									gfx.drawImage(Game.appleImage,posX+26,posY-34,0);
								break;
							case 85:
							case 86:
							case 87:
							case 88:
									drawClipped(gfx,posX-8, posY,images[8],443,0,45,60);
									gfx.drawImage(Game.appleImage,posX+28,posY-37,0);
								break;
							case 89:
							case 90:
							case 91:
							case 92:
									drawClipped(gfx,posX-8, posY,images[8],242,0,40,60);
									gfx.drawImage(Game.appleImage,posX+28,posY-29,0);
								break;
							case 93:
							case 94:
							case 95:
							case 96:
									drawClipped(gfx,posX-8, posY,images[8],242,0,40,60);
									gfx.drawImage(Game.appleImage,posX+28,posY-11,0);
								break;
							case 97:
							case 98:
							case 99:
							case 100:
							case 101:
							case 102:
							case 103:
							case 104:
								drawClipped(gfx,posX-8, posY,images[8],364,0,41,60);
								gfx.drawImage(Game.appleImage,posX+27,posY+19,0);
									break;
							default:							
								// This default never resets animTick, so each later paint lands
								// here and adds one to animCount. Worked trace when the counter
								// advances each paint: ticks 105, 106 and 107 raise animCount to
								// 3, and update then returns to rotation 0. Idle sees tick 108,
								// resets it to 0 and counts a loop, so the next rotation 8 comes
								// after four more full idle loops.
								drawClipped(gfx,posX, posY+4,images[0], 0,0,36,56);
								animCount++;
								break;
						}
						break;
					}
					// Other direction: the apple follows the same path, but ticks 49 to 56 form
					// one eight-tick block. That pushes each later block on by four ticks, so the
					// last pose ends at 108 and default starts at 109.
					switch(this.animTick) {
						case 1:
						case 2:
						case 3:				
						case 4:
							drawClipped(gfx,posX-6, posY,images[8],133,60,67,60);
							break;
						case 5:
						case 6:		
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
							drawClipped(gfx,posX+5, posY,images[8],364,60,41,60);
							gfx.drawImage(Game.appleImage,posX+5,posY+19,0);
								break;
							case 13:
							case 14:
							case 15:
							case 16:
								drawClipped(gfx,posX+8, posY,images[8],405,60,38,60);
								gfx.drawImage(Game.appleImage,posX+5,posY-26,0);
								break;
							case 17:
							case 18:
							case 19:
							case 20:
								drawClipped(gfx,posX+6,posY,images[8],242,60,40,60);
								gfx.drawImage(Game.appleImage,posX+5,posY-16,0);
									break;
							case 21:
							case 22:
							case 23:				
							case 24:
							case 25:		
							case 26:
							case 27:
							case 28:
								drawClipped(gfx,posX+5,posY,images[8],364,60,41,60);
								gfx.drawImage(Game.appleImage,posX+5,posY+19,0);
								break;
							case 29:
							case 30:		
							case 31:
							case 32:
								drawClipped(gfx,posX+6,posY,images[8],242,60,40,60);
								gfx.drawImage(Game.appleImage,posX+4,posY-16,0);
									break;
							case 33:
							case 34:
							case 35:
							case 36:
								drawClipped(gfx,posX+8, posY,images[8],405,60,38,60);
								gfx.drawImage(Game.appleImage,posX+5,posY-26,0);
								break;
							case 37:
							case 38:
							case 39:
							case 40:
								drawClipped(gfx,posX+8, posY,images[8],405,60,38,60);
								gfx.drawImage(Game.appleImage,posX+5,posY-8,0);
									break;
							case 41:
							case 42:
							case 43:
							case 44:
							case 45:
							case 46:
							case 47:
							case 48:
								drawClipped(gfx,posX+5,posY,images[8],364,60,41,60);
								gfx.drawImage(Game.appleImage,posX+5,posY+19,0);
								break;
							case 49:
							case 50:
							case 51:
							case 52:
							case 53:
							case 54:
							case 55:
							case 56:
								drawClipped(gfx,posX+8, posY,images[8],405,60,38,60);
								gfx.drawImage(Game.appleImage,posX+10,posY-7,0);
									break;
							case 57:
							case 58:
							case 59:
							case 60:
									drawClipped(gfx,posX+8,posY,images[8],405,60,38,60);
									gfx.drawImage(Game.appleImage,posX+16,posY-19,0);
								break;
							case 61:
							case 62:
							case 63:
							case 64:
									drawClipped(gfx,posX+3,posY,images[8],443,60,45,60);
									gfx.drawImage(Game.appleImage,posX+17,posY-14,0);
								break;
							case 65:
							case 66:
							case 67:
							case 68:
									drawClipped(gfx,posX+5,posY,images[8],282,60,42,60);
									gfx.drawImage(Game.appleImage,posX+18,posY+7,0);
								break;
							case 69:
							case 70:
							case 71:
							case 72:
									drawClipped(gfx,posX+5,posY,images[8],282,60,42,60);
									gfx.drawImage(Game.appleImage,posX+22,posY+10,0);
								break;
							case 73:
							case 74:
							case 75:
							case 76:
									drawClipped(gfx,posX+5,posY,images[8],282,60,42,60);
									gfx.drawImage(Game.appleImage,posX+29,posY+13,0);
								break;
							case 77:
							case 78:
							case 79:
							case 80:
									drawClipped(gfx,posX+5, posY,images[8],324,60,40,60);
									gfx.drawImage(Game.appleImage,posX+17,posY-12,0);
								break;
							case 81:
							case 82:
							case 83:
							case 84:
									drawClipped(gfx,posX+5, posY,images[8],324,60,40,60);
									gfx.drawImage(Game.appleImage,posX+10,posY-26,0);
								break;
							case 85:
							case 86:
							case 87:
							case 88:
									drawClipped(gfx,posX+5, posY,images[8],324,60,40,60);
									gfx.drawImage(Game.appleImage,posX+6,posY-34,0);
								break;
							case 89:
							case 90:
							case 91:
							case 92:
									drawClipped(gfx,posX+3, posY,images[8],443,60,45,60);
									gfx.drawImage(Game.appleImage,posX+4,posY-37,0);
								break;
							case 93:
							case 94:
							case 95:
							case 96:
									drawClipped(gfx,posX+6,posY,images[8],242,60,40,60);
									gfx.drawImage(Game.appleImage,posX,posY-29,0);
								break;
							case 97:
							case 98:
							case 99:
							case 100:
									drawClipped(gfx,posX+6,posY,images[8],242,60,40,60);
									gfx.drawImage(Game.appleImage,posX,posY-11,0);
								break;
							case 101:
							case 102:
							case 103:
							case 104:
							case 105:
							case 106:
							case 107:
							case 108:
								drawClipped(gfx,posX+5,posY,images[8],364,60,41,60);
								gfx.drawImage(Game.appleImage,posX+5,posY+19,0);
									break;
							default:							
								// Same open-ended default as the other direction: animTick keeps
								// climbing from 109, and each paint here adds one to animCount
								// until update leaves rotation 8.
								drawClipped(gfx,posX, posY+4,images[0], 0,56,36,56);
								animCount++;
						}

					break;	
				case 9:
					if(game.direction == 1) {
						// onHorizontalRope is set on each paint of this state; rotations 15 and 16
						// clear it when they finish.
						game.onHorizontalRope = true;
						// This state steps through ropeTick, not animTick; ropeTick only advances
						// while shooting and an up or down key is held.
						switch(ropeTick) {
							// Six poses: ticks 1 and 2, then five four-tick stages up to tick 22.
							// The default at 23 redraws the first pose and sets ropeTick back to
							// 1.
							case 1:
							case 2:
								drawClipped(gfx,posX, posY,images[12], 0,0,39,88);
								break;
							case 3:
							case 4:
							case 5:
							case 6:
								drawClipped(gfx,posX, posY,images[12], 39, 0,55,88);
								break;
							case 7:
							case 8:
							case 9:
							case 10:
								drawClipped(gfx,posX, posY,images[12], 94, 0,51,88);
								break;
							case 11:
							case 12:
							case 13:
							case 14:
								drawClipped(gfx,posX, posY,images[12], 145, 0,37,88);
								break;
							case 15:
							case 16:
							case 17:
							case 18:
								drawClipped(gfx,posX, posY,images[12], 182, 0,43,88);
								break;
							case 19:
							case 20:
							case 21:
							case 22:
								drawClipped(gfx,posX, posY,images[12], 225, 0,58,88);
								break;
							default:
								drawClipped(gfx,posX, posY,images[12], 0, 0,39,88);
								ropeTick = 1;
								break;
							}
						break;
					}
					// The other direction uses row y 88 and moves only the first pose 5 pixels
					// right; the ropeTick timing is the same.
					game.onHorizontalRope = true;
					switch(ropeTick) {
						case 1:
						case 2:
							drawClipped(gfx,posX+5, posY,images[12], 0,88,39,88);
							break;
						case 3:
						case 4:
						case 5:
						case 6:
							drawClipped(gfx,posX, posY,images[12], 39, 88,55,88);
							break;
						case 7:
						case 8:
						case 9:
						case 10:
							drawClipped(gfx,posX, posY,images[12], 94, 88,51,88);
							break;
						case 11:
						case 12:
						case 13:
						case 14:
							drawClipped(gfx,posX, posY,images[12], 145, 88,37,88);
							break;
						case 15:
						case 16:
						case 17:
						case 18:
							drawClipped(gfx,posX, posY,images[12], 182, 88,43,88);
							break;
						case 19:
						case 20:
						case 21:
						case 22:
							drawClipped(gfx,posX, posY,images[12], 225, 88,58,88);
							break;
						default:
							drawClipped(gfx,posX+5, posY,images[12], 0, 88,39,88);
							ropeTick = 1;
							break;
						}

						break;
					
				case 11:
					if(game.direction == 1) {
						// Direction 1 sets both attack flags on each paint, while the other
						// direction below sets only canAttackOnHorizontalRope.
						game.canAttackOnHorizontalRope = true;
						game.canAttackOnVerticalRope = true;
						switch(animTick) {
							case 1:
							case 2:
							case 3:
								drawClipped(gfx,posX-15, posY-3,images[13],  0, 0,52,84);
								break;
							case 4:
								// No break: tick 4 plays sound 2 and then draws the same pose as
								// ticks 5 and 6. playSound runs on each paint whose tick is 4,
								// which is once per pass when the counter advances on every paint.
								game.playSound(2);
							case 5:
							case 6:
								drawClipped(gfx,posX-12, posY-2,images[13],  52, 0,55,84);
								break;
							case 7:
								// Also falls through: frame 7 clears strikeLanded and then draws as 8
								// and 9, which set swordStriking.
								game.strikeLanded = false;
							case 8:
							case 9:
								drawClipped(gfx,posX+11, posY-3,images[13] , 107,0,61,84);
								// swordStriking turns on at tick 7 and stays on through ticks 10
								// and 11, because only default clears it.
								game.swordStriking = true;
								break;
							case 10:
							case 11:
								drawClipped(gfx,posX-10, posY-4,images[13] , 168,0,74,84);
								break;
							
							default:
								// The closing frame comes from images[12], the sheet rotation 9
								// draws, and matches that state's first pose.
								drawClipped(gfx,posX, posY,images[12], 0, 0,39,88);
								animTick = 1;
								// When the sequence ends it continues in rotation 9, the
								// ropeTick-driven state.
								rotation = 9;
								game.swordStriking = false;
								break;
							}

						break;
					}
					game.canAttackOnHorizontalRope = true;
					switch(animTick) {
					case 1:
					case 2:
					case 3:
						drawClipped(gfx,posX+7, posY-3,images[13],  0, 84,52,84);
						break;
					case 4:
						game.playSound(2);
					case 5:
					case 6:
						drawClipped(gfx,posX+1, posY-2,images[13],  52, 84,55,84);
						break;
					case 7:
						game.strikeLanded = false;
					case 8:
					case 9:
						drawClipped(gfx,posX-28, posY-3,images[13] , 107,84,61,84);
						game.swordStriking = true;
						break;
					case 10:
					case 11:
						drawClipped(gfx,posX-20, posY-4,images[13] , 168,84,74,84);
						break;
					
					default:
						drawClipped(gfx,posX+7, posY-3,images[13],  0, 84,52,84);
						animTick = 1;
						rotation = 9;
						game.swordStriking = false;
						break;
					}
					
					break;
				case 12:
					if(game.direction == 1) {
						game.canAttackOnHorizontalRope = true;
						// Thrown-apple timing: six ticks of wind-up, four ticks, the release on
						// tick 11, then seven ticks of follow-through. The default at tick 19
						// returns to rotation 9.
						switch(this.animTick) {
							case 1: 
							case 2: 
							case 3: 
							case 4: 
							case 5:
							case 6:
								drawClipped(gfx,posX+1, posY-3,images[14],  0, 0,37,84);
								break;
							case 7:
							case 8:
							case 9:
							case 10:
								drawClipped(gfx,posX-4, posY-2,images[14],  37, 0,42,84);
								break;
							case 11:
								drawClipped(gfx,posX-15, posY-2,images[14],  79, 0,53,84);
								// Only frame 11 spawns a HeroSprite and uses one apple, so each
								// pass through this animation fires exactly once, as long as
								// animTick goes through 11.
								game.thrownApples.addElement(new HeroSprite(posX + 20, posY + 30, 5, 5, -1, false, (byte) 0, 0, 0, game));
								// appleCount is decreased without any check here, so it can go negative
								// if this state is entered with none left.
								game.appleCount--;
								break;
							
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
								drawClipped(gfx,posX, posY,images[14], 132,0,55,84);
								break;
							default:
								drawClipped(gfx,posX, posY,images[14],  0, 3,37,81);
								animTick = 1;
								rotation = 9;
								break;
						}

						break;
					}
					game.canAttackOnHorizontalRope = true;
					switch(this.animTick) {
						case 1: 
						case 2: 
						case 3: 
						case 4: 
						case 5:
						case 6:
							drawClipped(gfx,posX+6, posY-3,images[14],  0, 84,37,84);
							break;
						case 7:
						case 8:
						case 9:
						case 10:
	
							drawClipped(gfx,posX+5, posY-2,images[14],  37, 84,42,84);
							
							break;
						case 11:
							drawClipped(gfx,posX+5, posY-2,images[14],  79, 84,53,84);
							// The other direction releases from the same point, posX + 20 and posY
							// + 30, with 1 instead of -1 as the fifth HeroSprite argument.
							game.thrownApples.addElement(new HeroSprite(posX + 20, posY + 30, 5, 5, 1, false, (byte) 0, 0, 0, game));
							game.appleCount--;
							break;
						
						case 12:
						case 13:
						case 14:
						case 15:
						case 16:
						case 17:
						case 18:
							drawClipped(gfx,posX-15, posY,images[14], 134,84,55,84);
							break;
						default:
	
							drawClipped(gfx,posX+6, posY-3,images[14],  0, 84,37,84);
							animTick = 1;
							rotation = 9;
							break;
						}
					break;
				case 13:
					if(game.direction == 1){
						// While this state runs, jumping and canAttackOnVerticalRope are set and
						// resetInput is called on each paint; the other direction also sets
						// onVerticalRope.
						game.jumping = true;
						game.canAttackOnVerticalRope = true;
						game.resetInput();
						switch(animTick) {
							case 1:
							case 2:
							case 3:
								drawClipped(gfx,posX-22, posY-4,images[13], 0,0,52,84);
								break;
							case 4:
								game.playSound(2);
								
							case 5:
							case 6:
								drawClipped(gfx,posX-19, posY-3,images[13],  52, 0,55,84);
								break;
							
							case 7:
							case 8:
							case 9:
								drawClipped(gfx,posX+4, posY-3,images[13] , 107,0,61,84);
								
								break;
							case 10:
								// The strike window comes later than in rotation 11. strikeLanded
								// clears at tick 10, and swordStriking is set on ticks 10 and 11
								// and stays on until default clears it.
								game.strikeLanded = false;
							case 11:
								drawClipped(gfx,posX-17, posY-4,images[13] , 168,0,74,84);
								game.swordStriking = true;
								break;
							
							default:
								drawClipped(gfx,posX-22, posY-1,images[13], 0, 0,52,84);
								animTick = 1;
								game.swordStriking = false;
								// Finishing hands back to rotation 7, the state that reads the up
								// and down keys, with animTick 1.
								rotation = 7;
								
								break;
							}
						break;
					}

					game.canAttackOnVerticalRope = true;
					game.resetInput();
					game.jumping = true;
					game.onVerticalRope = true;
					switch(this.animTick) {
						case 1:
						case 2:
						case 3:
							drawClipped(gfx,posX+7, posY-4,images[13], 0,84,52,84);
							break;
						case 4:
							game.playSound(2);
							
						case 5:
						case 6:
							drawClipped(gfx,posX+1, posY-3,images[13],  52, 84,55,84);
							break;
						
						case 7:
						case 8:
						case 9:
							drawClipped(gfx,posX-28, posY-3,images[13] , 107,84,61,84);
							break;
						case 10:
							game.strikeLanded = false;
						case 11:
							drawClipped(gfx,posX-20, posY-4,images[13] , 168,84,74,84);
							game.swordStriking = true;
							break;
						
						default:
							drawClipped(gfx,posX, posY-1,images[13], 0, 91,52,81);
							animTick = 1;
							rotation = 7;
							game.swordStriking = false;
							break;
						}
					break;
				case 14:
					if(game.direction == 1) {
						// Apple throw with the same timing as rotation 12, except that it sets the
						// vertical-rope flags and calls resetInput on each paint, and it returns
						// to rotation 7.
						game.jumping = true;
						game.canAttackOnVerticalRope = true;
						game.onVerticalRope = true;
						game.resetInput();				
						switch(this.animTick) {
							case 1: 
							case 2: 
							case 3:
							case 4: 
							case 5:
							case 6:
								drawClipped(gfx,posX-7, posY,images[14],  0, 0,37,84);
								break;
							case 7:
							case 8:
							case 9:
							case 10:
		
								drawClipped(gfx,posX-11, posY,images[14],  37, 0,42,84);
								
								break;
							case 11:
								drawClipped(gfx,posX-22, posY,images[14],  79, 0,53,84);
								// Released 10 pixels higher than in rotation 12: posY + 20 instead
								// of posY + 30.
								game.thrownApples.addElement(new HeroSprite(posX + 20, posY + 20, 5, 5, -1, false, (byte) 0, 0, 0, game));
								game.appleCount--;
								break;
							
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
								drawClipped(gfx,posX-7, posY,images[14], 132,0,55,84);
								break;
							default:
		
								drawClipped(gfx,posX-7, posY,images[14],  0, 3,37,81);
								animTick = 1;
								rotation = 7;
								break;
							}
						break;
					}

					game.canAttackOnVerticalRope = true;
					game.resetInput();
					game.jumping = true;
					game.onVerticalRope = true;
					switch(this.animTick) {
						case 1: 
						case 2: 
						case 3: 
						case 4: 
						case 5:
						case 6:
							drawClipped(gfx,posX+5, posY,images[14],  0, 84,37,84);
							break;
						case 7:
						case 8:
						case 9:
						case 10:
	
							drawClipped(gfx,posX+5, posY,images[14],  37, 84,42,84);
							
							break;
						case 11:
							drawClipped(gfx,posX+5, posY,images[14],  79, 84,53,84);
							game.thrownApples.addElement(new HeroSprite(posX + 20, posY + 20, 5, 5, 1, false, (byte) 0, 0, 0, game));
							game.appleCount--;
							break;
						
						case 12:
						case 13:
						case 14:
						case 15:
						case 16:
						case 17:
						case 18:
							drawClipped(gfx,posX-14, posY,images[14], 134,84,55,84);
							break;
						default:
	
							drawClipped(gfx,posX+5, posY,images[14],  0, 86,37,81);
							animTick = 1;
							rotation = 7;
							break;
						}
					break;
				case 15:
					if(game.direction == 1) {
						// Crouched strike timing: ticks 1 to 9 hold the first pose, because both
						// case groups draw the same window. Sound 2 plays at tick 10, the widest
						// frame shows at 14 and 15, the pose narrows again through 19, and default
						// at 20 ends the strike.
						switch(this.animTick) {
							case 1:
							case 2:
							case 3:
								drawClipped(gfx,posX, posY+28,images[15],0, 0,47,34);
								break;
							case 4:
							case 5:
							case 6:
							case 7:
							case 8:	
							case 9:
								drawClipped(gfx,posX, posY+28,images[15],0, 0,47,34);
								break;
							case 10:
								// Falls through so that frame 10 sets the phase and draws as frame
								// 11; frame 14 likewise clears strikeLanded and then draws the charge
								// frame with 15.
								game.playSound(2);
							case 11:				
								drawClipped(gfx,posX, posY+28,images[15],47, 0,45,34);
								break;
							case 12:
							case 13:
								drawClipped(gfx,posX, posY+28,images[15],92, 0,71,34);
								break;
							case 14:
								game.strikeLanded = false;
							case 15:
								drawClipped(gfx,posX, posY+28,images[15],163, 0,92,34);					
								// crouchSwordStriking stays on from tick 15 through 19 and is
								// cleared only by default.
								game.crouchSwordStriking = true;
								break;
							case 16:
							case 17:
								drawClipped(gfx,posX, posY+28,images[15],92, 0,71,34);
								break;
							case 18: 
							case 19:
								drawClipped(gfx,posX, posY+28,images[15],47, 0,45,34);
								break;
							// Finishing the charge clears crouchSwordStriking and onHorizontalRope and returns to
							// idle.
							default:  
								drawClipped(gfx,posX, posY+28,images[15],0, 0,47,34);
								game.crouchSwordStriking = false;
								animTick = 1;
								rotation = 0;
								game.onHorizontalRope = false;
								break;
							}
						break;
					}
					// Other direction: the same timing from row y 34, with negative x offsets down
					// to posX - 56, so the wider frames extend left of posX.
					switch(this.animTick) {
						case 1:
						case 2:
						case 3:
							drawClipped(gfx,posX-11, posY+28,images[15],0, 34,47,34);
							break;
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:	
						case 9:
							drawClipped(gfx,posX-11, posY+28,images[15],0, 34,47,34);
							break;
						case 10:
							game.playSound(2);
						case 11:				
							drawClipped(gfx,posX-9, posY+28,images[15],47, 34,45,34);
							break;
						case 12:
						case 13:
							drawClipped(gfx,posX-35, posY+28,images[15],92, 34,71,34);
							break;
						case 14:
							game.strikeLanded = false;
						case 15:
							drawClipped(gfx,posX-56, posY+28,images[15],163, 34,92,34);					
							game.crouchSwordStriking = true;
							break;
						case 16:
						case 17:
							drawClipped(gfx,posX-35, posY+28,images[15],92, 34,71,34);
							break;
						case 18: 
						case 19:
							drawClipped(gfx,posX-9, posY+28,images[15],47, 34,45,34);
							break;
						default:  
							drawClipped(gfx,posX-11, posY+28,images[15],0, 34,47,34);
							game.crouchSwordStriking = false;
							animTick = 1;
							rotation = 0;
							game.onHorizontalRope = false;
							break;
					}
					break;		
				case 16:
					if(game.direction == 1) {
						// Standing apple throw: seven ticks of wind-up, the release on tick 8,
						// then three stages up to tick 18. The default at 19 clears
						// onHorizontalRope and returns to idle.
						switch(this.animTick) {
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
								drawClipped(gfx, posX-1, posY + 12,images[16], 0, 0, 37, 48);
								break;
							case 8:
								drawClipped(gfx, posX-1, posY + 12,images[16], 37, 0, 37, 48);
								// Direction 1 releases at posX + 30, posY + 10 with -1 as the
								// fifth argument; the other direction releases at posX + 2 with 1.
								game.thrownApples.addElement(new HeroSprite(posX + 30, posY + 10, 5, 5, -1, false, (byte) 0, 0, 0, game));
								game.appleCount--;
								break;
							case 9:
							case 10:
							case 11:
								drawClipped(gfx, posX-1, posY + 16,images[16], 74, 0, 49, 48);
								break;
							case 12:
							case 13:
							case 14:
								drawClipped(gfx, posX-12, posY + 12,images[16], 123, 0, 82, 48);
								break;
							case 15:
								drawClipped(gfx, posX-1, posY + 16,images[16], 74, 0, 49, 48);
								break;
							case 16:
							case 17:
							case 18:
								drawClipped(gfx, posX-1, posY + 12,images[16], 37, 0, 37, 48);
								break;
							
							default:
								drawClipped(gfx, posX-1, posY + 12,images[16], 0, 0, 37, 48);
								animTick = 1;
								game.onHorizontalRope = false;
								rotation = 0;
								break;
						}
						break;
					}
					switch(this.animTick) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
						drawClipped(gfx, posX-2, posY + 12,images[16], 0, 48, 37, 48);
						break;
					case 8:
						drawClipped(gfx, posX-1, posY + 12,images[16], 37, 48, 37, 48);
						game.thrownApples.addElement(new HeroSprite(posX + 2, posY + 10, 5, 5, 1, false, (byte) 0, 0, 0, game));
						game.appleCount--;
						break;
					case 9:
					case 10:
					case 11:
						drawClipped(gfx, posX-14, posY + 16,images[16], 74, 48, 49, 48);
						break;
					case 12:
					case 13:
					case 14:
						drawClipped(gfx, posX-35, posY + 12,images[16], 123, 48, 82, 48);
						break;
					case 15:
						drawClipped(gfx, posX-14, posY + 16,images[16], 74, 48, 49, 48);
						break;
					case 16:
					case 17:
					case 18:
						drawClipped(gfx, posX-1, posY + 12,images[16], 37, 48, 37, 48);
						break;
					
					default:
						drawClipped(gfx, posX-2, posY + 12,images[16], 0, 48, 37, 48);
						animTick = 1;
						game.onHorizontalRope = false;
						rotation = 0;
						break;
					}					
					break;
				case 44:
					// Same frames and timing as rotation 2, but input is reset on each paint. The
					// last cases do not rewind, so the whole sequence replays from its default.
					game.resetInput();
					animCount = 0;
					if(game.direction == 1) {	
						switch(this.animTick) {
							case 1:
								drawClipped(gfx,posX-12, posY+3+11,images[9], 321,42,56,44);
								break;
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
								drawClipped(gfx,posX-19, posY-15+11,images[9], 267,24,54,62);
	
								break;
							case 8:
							case 9:
							case 10:
							case 11:
							case 12:
							case 13:
								drawClipped(gfx,posX-9, posY-27+11,images[9], 216,12,51,74);
	
								break;
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
								drawClipped(gfx,posX, posY-19+11,images[9], 178,20,38,66);
	
								break;
							case 20:
							case 21:
							case 22:
								drawClipped(gfx,posX-1, posY-32+11+10,images[9], 144,7,34,79);
	
								break;
							case 23:
							case 24:
							case 25:
								drawClipped(gfx,posX-8, posY-39+11+10,images[9], 94,0,50,86);
	
								break;
							case 26:
							case 27:
							case 28:
								drawClipped(gfx,posX-8, posY-39+11+10,images[9], 94,0,50,86);	
								break;
							default:
								// Default draws nothing on this paint. Because of the increment
								// after the switch, the next paint shows tick 2, so the tick 1
								// pose appears only on the first pass.
								animTick = 1;
								break;
						}
						break;
					}
					// Other direction: the same stages as rotation 2's lower row, ending at tick
					// 22, with the same blank default and restart.
					switch(this.animTick) {
						case 1:
							drawClipped(gfx,posX-12, posY+3+11,images[9], 321,42,56,44);
							break;
						case 2:
						case 3:
						case 4:
						case 5:
							drawClipped(gfx,posX-19, posY-15+11,images[9], 267,24,54,62);
							break;
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
							drawClipped(gfx,posX-9, posY-27+11,images[9], 216,12,51,74);
							break;
						case 11:
						case 12:
						case 13:
						case 14:
						case 15:
							drawClipped(gfx,posX, posY-19+11,images[9], 178,20,38,66);
							break;
						case 16:
						case 17:
						case 18:
							drawClipped(gfx,posX-1, posY-32+11+10,images[9], 144,7,34,79);
							break;
						case 19:
						case 20:
						case 21:
							drawClipped(gfx,posX-8, posY-39+11+10,images[9], 94,0,50,86);
							break;
						case 22:
							drawClipped(gfx,posX-8, posY-39+11+10,images[9], 94,0,50,86);
							break;
						default:
							animTick = 1;
							break;
					}
					break;
				case 45:
					// Five poses from images[17] over 21 ticks. The default at 22 draws nothing
					// and restarts, so later passes show the first pose for one tick instead of
					// two.
					if(game.direction == 1) {
						switch(this.animTick) {
							case 1:
							case 2:
								drawClipped(gfx, posX, posY+11,images[17],0, 0,40,68);
								break;
							case 3:
							case 4:
							case 5:
								drawClipped(gfx, posX, posY+11,images[17], 40, 16,51,52);
								break;
							case 6:
							case 7:
							case 8:
							case 9:
							case 10:
								drawClipped(gfx, posX, posY+11,images[17],91, 31,52,37);
								break;
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
								drawClipped(gfx, posX, posY+11,images[17],143, 20,52,48);
								break;
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
							case 21:
								drawClipped(gfx, posX, posY+11,images[17],195,18,47,50);
								break;
							default:
								animTick = 1;
								break;
						}
						break;
					}
					switch(this.animTick) {
						case 1:
						case 2:
							drawClipped(gfx, posX, posY+11,images[17],0, 68,40,68);
							break;
						case 3:
						case 4:
						case 5:
							drawClipped(gfx, posX, posY+11,images[17], 40, 84,51,52);
							break;
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
							drawClipped(gfx, posX, posY+11,images[17],91, 99,52,37);
							break;
						case 11:
						case 12:
						case 13:
						case 14:
						case 15:
							drawClipped(gfx, posX, posY+11,images[17],143, 88,52,48);
							break;
						case 16:
						case 17:
						case 18:
						case 19:
						case 20:
						case 21:
							drawClipped(gfx, posX -1, posY+11,images[17],195,86,47,50);
							break;
						default:
							animTick = 1;
							break;
					}
					break;
				case 104:
					// Draws the first rope pose only when direction is 1; with any other direction
					// this case draws nothing.
					if(game.direction == 1) {
						drawClipped(gfx,posX, posY,images[12], 0, 0,39,88);
					}
					break;
				case 105:
					if(game.direction == 1) {
						// Eight four-tick stages over 32 ticks from images[18]; the last three
						// frames are drawn well left of posX, at posX - 63 and posX - 66. The
						// default at 33 redraws the first pose and loops without changing
						// rotation.
						switch(this.animTick) {
							case 1:
							case 2:
							case 3:
							case 4:
								drawClipped(gfx,posX-13, posY-1,images[18],0,0,27,94);
								break;
							case 5:
							case 6:		
							case 7:
							case 8:
								drawClipped(gfx,posX-1, posY-1,images[18],27,0,51,73);
								break;
							case 9:
							case 10:
							case 11:
							case 12:
								drawClipped(gfx,posX+2, posY-1,images[18],78,0,59,40);
								break;
							case 13:
							case 14:
							case 15:
							case 16:
									drawClipped(gfx,posX-1, posY-1,images[18],27,0,51,73);
								break;
							case 17:
							case 18:
							case 19:
							case 20:
									drawClipped(gfx,posX-13, posY-1,images[18],0,0,27,94);
								break;
							case 21:
							case 22:
							case 23:
							case 24:
									drawClipped(gfx,posX-63, posY-1,images[18],137,0,74,51);
								break;
							case 25:
							case 26:
							case 27:
							case 28:
									drawClipped(gfx,posX-66, posY-1,images[18],0,94,77,28);
								break;
							case 29:
							case 30:
							case 31:
							case 32:
									drawClipped(gfx,posX-63, posY-1,images[18],137,0,74,51);
								break;
							default:
									drawClipped(gfx,posX-13, posY-1,images[18],0,0,27,94);
									animTick = 1;
								break;
						}
						break;
					}
					// The other direction uses a separate sheet, images[19], with the same source
					// windows and its own x offsets.
					switch(this.animTick) {
						case 1:
						case 2:
						case 3:
						case 4:
							drawClipped(gfx,posX+2, posY-1,images[19],0,0,27,94);
							break;
						case 5:
						case 6:		
						case 7:
						case 8:
							drawClipped(gfx,posX-34, posY-1,images[19],27,0,51,73);
							break;
						case 9:
						case 10:
						case 11:
						case 12:
							drawClipped(gfx,posX-45, posY-1,images[19],78,0,59,40);
							break;
						case 13:
						case 14:
						case 15:
						case 16:
								drawClipped(gfx,posX-34, posY-1,images[19],27,0,51,73);
							break;
						case 17:
						case 18:
						case 19:
						case 20:
								drawClipped(gfx,posX+2, posY-1,images[19],0,0,27,94);
							break;
						case 21:
						case 22:
						case 23:
						case 24:
								drawClipped(gfx,posX+5, posY-1,images[19],137,0,74,51);
							break;
						case 25:
						case 26:
						case 27:
						case 28:
								drawClipped(gfx,posX+5, posY-1,images[19],0,94,77,28);
							break;
						case 29:
						case 30:
						case 31:
						case 32:
								drawClipped(gfx,posX+5, posY-1,images[19],137,0,74,51);
							break;
						default:
							animTick = 1;
							drawClipped(gfx,posX+2, posY-1,images[19],0,0,27,94);
								break;
						}
					break;
				case 107:
					if(game.direction == 1) {
						// Five four-tick stages, and ticks 17 to 24 all draw the same final
						// window. Tick 21 rewinds to 17 and the increment makes it 18, so once
						// reached, the final pose holds on a loop of ticks 18 to 21 and stepping
						// never reaches 22 to 24.
						switch(animTick) {
							case 1:
							case 2:
							case 3:
							case 4:
								drawClipped(gfx,posX, posY,images[18],78,40,34,33);
								break;
							case 5:
							case 6:
							case 7:
							case 8:
								drawClipped(gfx,posX, posY,images[18],78,73,36,39);
								break;
							case 9:
							case 10:
							case 11:
							case 12:
								drawClipped(gfx,posX, posY,images[18],114,51,41,26);
								break;
							case 13:
							case 14:
							case 15:
							case 16:
								drawClipped(gfx,posX, posY,images[18],154,51,40,41);
								break;
							case 17:
							case 18:
							case 19:
							case 20:
								drawClipped(gfx,posX, posY,images[18],211,0,37,67);
								break;
							case 21:
							case 22:
							case 23:
							case 24:
								drawClipped(gfx,posX, posY,images[18],211,0,37,67);
								animTick = 17;
								break;
						}
						break;
					}
					// Other direction: the same timing and source windows, read from images[19].
					switch(animTick) {
					case 1:
					case 2:
					case 3:
					case 4:
						drawClipped(gfx,posX,posY,images[19],78,40,34,33);
						break;
					case 5:
					case 6:
					case 7:
					case 8:
						drawClipped(gfx,posX,posY,images[19],78,73,36,39);
						break;
					case 9:
					case 10:
					case 11:
					case 12:
						drawClipped(gfx,posX,posY,images[19],114,51,41,26);
						break;
					case 13:
					case 14:
					case 15:
					case 16:
						drawClipped(gfx,posX,posY,images[19],154,51,40,41);
						break;
					case 17:
					case 18:
					case 19:
					case 20:
						drawClipped(gfx,posX,posY,images[19],211,0,37,67);
						break;
					case 21:
					case 22:
					case 23:
					case 24:
						drawClipped(gfx,posX,posY,images[19],211,0,37,67);
						animTick = 17;
						break;
				}
					break;
				case 100:
					// Apple throw: six ticks, three ticks, the release on tick 10, three ticks of
					// follow-through, then default at tick 14 picks the next state.
					if(game.direction == 1) {
						switch(this.animTick) {
							case 1:
							case 2:
							case 3:				
							case 4:
							case 5:
							case 6:
								drawClipped(gfx,posX, posY,images[10],0,0,41,60);
								break;
							case 7:
							case 8:		
							case 9:
								drawClipped(gfx,posX, posY,images[10],41,0,38,60);
								break;
							case 10:
								drawClipped(gfx,posX-1, posY,images[10],80,0,45,60);
								// Released from posX + 35 at posY with -1; the other direction
								// uses posX + 5 with 1.
								game.thrownApples.addElement(new HeroSprite(posX + 35, posY, 5, 5, -1, false, (byte) 0, 0, 0, game));
								game.appleCount--;
								break;
							case 11:
							case 12:
							case 13:
									drawClipped(gfx,posX, posY,images[10],126,0,37,60);
								break;
							default:							
								drawClipped(gfx,posX, posY+11,images[0], 0,7,36,49);
									animTick = 1;
									// The next state depends on game.jumpingUp at the moment the
									// sequence ends: true continues in rotation 2, false returns
									// to idle.
									if(game.jumpingUp) {
										rotation = 2;
									} else {
										rotation = 0;
									}
									
						}
						break;
					}
					switch(this.animTick) {
						case 1:
						case 2:
						case 3:				
						case 4:
						case 5:
						case 6:
							drawClipped(gfx,posX-4, posY,images[10],0,60,41,60);
							break;
						case 7:
						case 8:		
						case 9:
							drawClipped(gfx,posX-1, posY,images[10],41,60,38,60);
							break;
						case 10:
							drawClipped(gfx,posX-7, posY,images[10],80,60,45,60);
							game.thrownApples.addElement(new HeroSprite(posX + 5, posY, 5, 5, 1, false, (byte) 0, 0, 0, game));
							game.appleCount--;
							break;
						case 11:
						case 12:
						case 13:
								drawClipped(gfx,posX, posY,images[10],126,60,37,60);
							break;
						default:							
							drawClipped(gfx,posX, posY+11,images[0], 0,63,36,49);
								animTick = 1;
								if(game.jumpingUp) {
									rotation = 2;
								} else {
									rotation = 0;
								}
								
					}
					break;
				case 101:
					// Sword strike with rotation 100's exit rule: sound 2 at tick 4, strikeLanded
					// cleared at tick 7, and swordStriking on from tick 7 through 12 until default
					// at 13 clears it.
					if(game.direction == 1) {
						switch(this.animTick) {
							case 1:
							case 2:
							case 3:
									drawClipped(gfx,posX-9, posY-11,images[5],0, 0,48,71);
								break;
							case 4:
								game.playSound(2);
							case 5:
							case 6:				
								drawClipped(gfx,posX-3, posY-11,images[5],48, 0,43,71);
								break;
							case 7:
								game.strikeLanded = false;
							case 8:
							case 9:	
									drawClipped(gfx,posX, posY-11,images[5],139, 0,78,71);
									game.swordStriking = true;
								break;
								
							case 10:
							case 11:
							case 12:
									drawClipped(gfx,posX-6, posY-11,images[5],91, 0,48,71);
								break;
							default:	
									drawClipped(gfx,posX, posY+11,images[0], 0,7,36,49);
									animTick = 1;
									game.swordStriking = false;
									if(game.jumpingUp) {
										rotation = 2;
									} else {
										rotation = 0;
									}
								
						}
						break;
					}
					switch(this.animTick) {
						case 1:
						case 2:
						case 3:
								drawClipped(gfx,posX-2, posY-11,images[5],0, 71,48,71);
							break;
						case 4:
							game.playSound(2);
						case 5:
						case 6:				
							drawClipped(gfx,posX-3, posY-11,images[5],48, 71,43,71);
							break;
						case 7:
							game.strikeLanded = false;
						case 8:
						case 9:	
								// The widest frame is drawn from posX - 41 in this direction, so
								// it reaches left of posX.
								drawClipped(gfx,posX-41, posY-11,images[5],139, 71,78,71);
								game.swordStriking = true;
							break;
							
						case 10:
						case 11:
						case 12:
								drawClipped(gfx,posX-5, posY-11,images[5],91, 71,48,71);
							break;
						default:	
								// Unlike the direction 1 branch, the closing frame here comes from
								// images[5], not images[0].
								drawClipped(gfx,posX, posY+13,images[5], 0,95,35,47);
								animTick = 1;
								game.swordStriking = false;
								if(game.jumpingUp) {
									rotation = 2;
								} else {
									rotation = 0;
								}
							
					}
					break;
				case 103:
					// The source row is 21 times rugStrip, so rugStrip picks one of three 21-pixel
					// strips, 0, 1 or 2. For example rugStrip 2 reads y 42 to 62.
					drawClipped(gfx,posX-30, posY +height +25 ,HeroSprite.images[5],0, 21 * rugStrip, HeroSprite.images[5].getWidth(), 21);
						
					// Every time animTick passes 2 it goes back to 1 and the strip moves on,
					// wrapping from 2 to 0.
					if(animTick > 2) {
						// Worked trace: a paint with tick 3 rewinds to 1 and advances the strip,
						// and the increment makes the tick 2. The next paint leaves 2 alone and it
						// becomes 3, so the strip changes every second paint: 0, 1, 2, 0 and so
						// on.
						animTick = 1;
						rugStrip++;
						}
						
						// Runs after this paint's strip was drawn, so a value above 2 is wrapped
						// to 0 before the next paint reads it.
						if(rugStrip > 2) {
							rugStrip = 0;
						}					
						// A second window from images[15] is drawn 65 pixels below posY on each
						// paint of this state.
						drawClipped(gfx,posX, posY+65,images[15],47, 3,45,31);
					
					break;
				default:
					break;
			}
		} catch (Exception  e) {
			// Any exception while drawing ends the game through exitGame(true).
			game.exitGame(true);
		}
		
		// animTick is the frame counter for every animation below; while game.onVerticalRope is set it only
		// advances on a held direction, fire or jump key, or for rotation 3 or 44, or when sprite
		// 0 is in rotation 13 or 14, so otherwise the hero holds its current frame.
		if(game.onVerticalRope && (game.upKeyHeld || game.downKeyHeld || game.ropeJumpLeft || game.ropeJumpRight)) {
			animTick += 1;
		} else if(game.onVerticalRope) {
			// Rotations 3 and 44 keep animating on a rope without any key held, so their loops run
			// on, and rotation 3 can still return to idle once heroHurt clears.
			if(rotation == 3 || rotation == 44) {
				animTick += 1;
			}
			else if(game.onVerticalRope && (game.sprites[0].rotation == 13 || game.sprites[0].rotation == 14)) {
				// Also advances while the first entry of game.sprites is in rotation 13 or 14, the
				// states that finish by returning to rotation 7.
				animTick += 1;
			}
		} else {
			// Off the rope the counter advances on every paint. Because this runs after the
			// switch, a branch that sets animTick to 1 is followed by tick 2 on the next paint;
			// for example, idle entered from rotation 1's default starts at tick 2.
			animTick += 1;
		}
		
		// paint reads ropeTick only in rotation 9. It advances while onHorizontalRope is set and
		// ropeRightKeyHeld or ropeLeftKeyHeld is true; otherwise the rope pose stays still.
		if(game.onHorizontalRope && (game.ropeRightKeyHeld || game.ropeLeftKeyHeld)) {
			ropeTick++;
		}
		
		// update runs after the counters move, so its checks see this paint's animCount. It also
		// runs after a drawing failure, because the catch above calls exitGame and does not
		// return.
		update();
	}
	
	/**
	 * Called at the end of each paint. It runs Sprite.update first, then the handover between
	 * rotations 0 and 8, then the velocity reset.
	 */
	public final void update() {
		try {
			super.update();	
			switch(rotation) {
				case 0:
					 // Five counted idle loops start rotation 8 with animTick 1 and a fresh count.
					 // At 80 paints per loop that is about 400 idle paints, provided nothing else
					 // touches animCount.
					 if (animCount >= 5) {
						 rotation = 8;
						 animTick = 1;
						 animCount = 0;
					 }
					 break;
				case 8:
					// Rotation 8 bumps animCount from its default branch once animTick passes its
					// last case, so after 3 passes it drops back to idle and the cycle repeats.
					if (animCount >= 3) {
						rotation = 0;
						animCount = 0;
					} 
					break;
			}
	
			// setVelocity(0, 0) is called only when a component is non-zero, and only after
			// Sprite.update has run with the current values.
			if(velocityX != 0 || velocityY != 0) {
				this.setVelocity(0, 0);
			}
		} catch (Exception e) {
			// The only effect of a failure here is ending the game.
			game.exitGame(true);
		} 
	}
}
