import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class Game extends Canvas implements Runnable
{
	//sprite values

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
    
    private static Image backgroundImage = null;
    private static Image spriteSheet = null;
    public static Image levelImage = null;
    boolean movingRight = false;
    boolean movingLeft = false;
    private boolean airborne = false;
    private boolean levelLoaded = false;
    private boolean blockedRight = false;
    public boolean attacking = false;
    private boolean bumped = false;
    public boolean checkpointReached = false;
    public boolean crouching = false;
    public boolean climbing = false;
    public boolean hitEnemy = false;
    
    public int direction = 1;
    private int cameraY;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private int scrollX;
    private int scrollY;
    private int lastDirection = 0;
    private int cursorX;
    private int cursorY;
    private char[][] tileMap2;
    public static byte gameState = 0;
    public static byte stage = 1;
    private byte tileWidth;
    private byte tileHeight;
    private int backgroundOffset = 0;
    private int bonusSpeed = 0;
    private int bonusScore = 0;
    private boolean bonusComplete = false;
 
    /**
     * Lowered by one per colliding frame in the collision checks.
     */
    int health = 100;
    /**
     * Used as the retry count: each fall off the screen subtracts one.
     */
    int ammo2 = 3;
    private int bgOffsetX;
    private int bgOffsetY;
    private int bgWidth = 240;
    private boolean jumpHeld;
    private boolean downHeld;
    private boolean coinsHidden;
    
    boolean crouching2;
    boolean crouching3;
    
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
	    	
	    		  hitEnemy = true;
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
	    							 
	    		  hitEnemy = true;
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
		    	
		    		  hitEnemy = true;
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
		    							 
		    		  hitEnemy = true;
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
	    	
	    		  hitEnemy = true;
	    			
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
	    			 
	    		  hitEnemy = true;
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
					// sets levelLoaded, which movePlayer and playerFalling treat as the block on
					// leftward movement.
					if (sprites[0].posX < x && direction == 1) {
						blockedRight = true;
						
					}
					if (sprites[0].posX > x && direction == -1) {
						levelLoaded = true;
						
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
	    				bonusComplete = false;
					climbing = false;
					checkpointReached = true;
	    				
					if (tile=='{') { 
						// the tile is used up once landed on
						tileMap2[(y+scrollY) / tileHeight][(x+scrollX) / tileWidth] = '[';
						bonusComplete = false;
						climbing = false;
						bumped = true;
						checkpointReached = true;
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
    	  // The message string is built and discarded; any failure here ends the game through
    	  // exitGame(true).
    	  new StringBuffer().append("Err in fallCollision :").append(e).toString();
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

				backgroundOffset++;
				bonusSpeed += 2;

				// move the hero itself until he passes the screen limit or
				// the map end, else scroll the screen
				if ((sprites[0].posX < (screenWidth / 2 - 50) && !blockedRight)
						|| (scrollX >= (cameraY * tileWidth
								- (screenWidth + 40)) && !blockedRight)) {

					// use velocity and set hero to right facing
					sprites[0].setVelocity(posX, posY);
					sprites[0].direction = 1;
					levelLoaded = false;
				} else {
					if (!blockedRight) {
						// keep player in place and
						// scroll background layer
						setScrollOffset(scrollX + posX, scrollY);
						moveOtherSprites(-posX, posY);
					}
				}
			} else if ((lastDirection == -1) && (sprites[0].posX > 0)) {// left
				backgroundOffset--;
				bonusSpeed -= 2;

				// Moving left, the hero walks himself while posX > 112 or scrollX <= 20; otherwise
				// the world scrolls right.
				if ((sprites[0].posX > 112 && !levelLoaded)
						|| (scrollX <= 20 && !levelLoaded)) {

					// use velocity and set hero to left facing
					sprites[0].setVelocity(-posX, posY);// hero move
					sprites[0].direction = -1;// hero left facing

					blockedRight = false;
				} else {
					if (!levelLoaded) {
						// screen move
						setScrollOffset(scrollX - posX, scrollY);
						moveOtherSprites(posX, posY);
					}
				}
			}
		}
		// Cleared on every move so that it stays true only in frames where fallCollision has just
		// found a landing.
		checkpointReached = false;

		// player picture movement..
		if (SCROLL_TYPE == 'R') {
			if(attacking){
				sprites[0].rotation = 9;
			}else if(crouching2) {
				sprites[0].rotation = 7;
			}else {
				sprites[0].rotation = 4;
			}
		}
	} catch (Exception e) {
		new StringBuffer().append("Error in playerIsMoving :").append(e).toString();
		exitGame(true);

	}

}

    //////////////////////////////////////////////////////////
    private void playerFalling() {

	try {

		crouching3 = false;
		if(!bonusComplete)
		{
			if((sprites[0].rotation != 2)&&(sprites[0].rotation != 45)){
			sprites[0].rotation  = 44;	
		}
		}
		cursorX = 0;
		airborne = true;

		// Falling stops once posY reaches 315 unless climbing. The drop is 7 pixels per frame, or
		// 4 after an enemy hit.
		if ((sprites[0].posY < 315 && !crouching) || climbing) {
			cursorY = 0;
			if(hitEnemy){
				sprites[0].posY += 4;	
			}
			else{
			sprites[0].posY += 7;
			}

			// fell off the bottom of the screen
			if (sprites[0].posY > screenHeight) {
				climbing = false;

				gameState = (byte) 17;
			
				playSound(5);

				ammo2--;
				if (ammo2 <= 0) {
					gameState = (byte) 12;
				
						playSound(4);
				}
			}
		}

		// move while falling
		if (downHeld && !blockedRight) {
			// Air steering is clamped: rightward only while posX < 180, leftward only while posX >
			// 55.
			movingRight = true;
			if (sprites[0].posX < 180) {
				sprites[0].posX += 5;
			}// border
		}
		if (jumpHeld && !levelLoaded) {
			movingLeft = true;
			lastDirection = -1;
			if (sprites[0].posX > 55) {
				sprites[0].posX -= 5;
			}// border
		}

		setScrollOffset(scrollX, scrollY);
		moveOtherSprites(0, 0);
		
	} catch (Exception e) {
		new StringBuffer().append("Err in PlayerisFalling :").append(e).toString();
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
		if (items != null) {
			for (int i = 0; i < 78; i++) {

				if (items[i] != null) {
					items[i].setPosition(items[i].posX + gX,
							items[i].posY + gY);// items on the move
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
		// Adds three quarters of the shift (gX 8 adds 6), while bonusSpeed below adds five
		// quarters (gX 8 adds 10).
		bonusScore = bonusScore + gX - gX / 4;

		backgroundOffset += gX;
		bonusSpeed = bonusSpeed + gX + gX / 4;

		// background sprite movement loops
		for (int i = 0; i < items2.size(); i++) {
			bgObject = (HeroSprite) items2.elementAt(i);
			bgObject.posX += gX;
			bgObject.posY += gY;
		}
		for (int i = 0; i < effects.size(); i++) {
			bgObject = (HeroSprite) effects.elementAt(i);
			bgObject.posX += gX;
			bgObject.posY += gY;
		}

		for (int i = 0; i < hazards.size(); i++) {
			bgObject = (HeroSprite) hazards.elementAt(i);
			bgObject.posX += gX;
			bgObject.posY += gY;
		}

		// While coinsHidden is set, bullets2 sprites are not shifted, so they keep their screen
		// position as the world scrolls.
		if (!coinsHidden) {
			for (int i = 0; i < bullets2.size(); i++) {
				bgObject = (HeroSprite) bullets2.elementAt(i);
				bgObject.posX += gX;
				bgObject.posY += gY;
			}
		}
		for (int i = 0; i < coins.size(); i++) {
			bgObject = (HeroSprite) coins.elementAt(i);
			bgObject.posX += gX;
			bgObject.posY += gY;
		}

		for (int i = 0; i < enemies2.size(); i++) {
			bgObject = (HeroSprite) enemies2.elementAt(i);
			bgObject.posX += gX;
			bgObject.posY += gY;
		}
		for (int i = 0; i < enemies3.size(); i++) {
			bgObject = (HeroSprite) enemies3.elementAt(i);
			bgObject.posX += gX;
			bgObject.posY += gY;
		}
		for (int i = 0; i < bullets.size(); i++) {
			bgObject = (HeroSprite) bullets.elementAt(i);
			bgObject.posX += gX;
			bgObject.posY += gY;
		}
		for (int i = 0; i < hazards2.size(); i++) {
			bgObject = (HeroSprite) hazards2.elementAt(i);
			bgObject.posX += gX;
			bgObject.posY += gY;
		}

	} catch (Exception e) {
		new StringBuffer().append("Error in otherSpriteMove :").append(e).toString();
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

}
