/*
 * Draws and moves one of many small sprite kinds, chosen by the state byte. paint draws the
 * current animation cell for that state from the shared static images (or from Enemy and
 * AppleEnemy images), advances that state's frame counters, may set finished, and then always
 * calls update. update moves the sprite by speed times direction horizontally and by a
 * verticalSpeed that grows each call, or hands off to Sprite.update for states without their own
 * motion. The public flags dying, hit, exploded and dead switch a state from its normal look to a
 * short burst, after which finished is set.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HeroSprite extends Sprite {

	/**
	 * Shared by every instance and passed to the base constructor, so it must be loaded before any
	 * HeroSprite is built; paint reads indexes 0 to 8 and 13.
	 */
	public static Image[] images;
	/**
	 * Selects both the drawing branch in paint and the motion branch in update; nothing in this
	 * class changes it after construction.
	 */
	private byte state;
	private Game game;
	/**
	 * Which flag matters depends on state: dying for 0, hit for 4, exploded for 5, 12, 13 and 14,
	 * dead for 2, 10 and 11.
	 */
	public boolean dying  = false;
	private boolean active = false;
	private boolean paused = false;
	public boolean dead  = false;
	public boolean hit   = false;
	public boolean exploded = false;
	public boolean ended = false;
	/**
	 * Pixels moved per update; posX -= speed * direction, so with the default 15 a direction of 1
	 * moves 15 pixels left and -1 moves 15 right.
	 */
	int speed    = 15;
	/**
	 * Incremented before every move, so the fall accelerates: from 0, three updates move posY by 1
	 * + 2 + 3 = 6.
	 */
	int verticalSpeed = 0;
	private int tickCount =0;
	
	/**
	 * Reused as the animation counter by several states; it starts at 0 except for state 8.
	 */
	int frame = 0;
	private int walkFrame   = 0;
	private int spinFrame   = 0;
	private int hopFrame    = 0;
	/**
	 * Advanced only by update, for states 9, 10 and 11; each cell is held for three consecutive
	 * values.
	 */
	private int stepIndex   = 0;
	  

	public  HeroSprite(int x, int y, int width, int height, int direction, boolean isInfinite, byte state, 
				int velocityX, int velocityY, Game game)  {

		// This form hands the given velocities to the base sprite, which Sprite.update uses for
		// states with no motion of their own.
		super(images, x, y, width, height, direction,
				false, velocityX, velocityY, Game.screenWidth, Game.screenHeight);
		this.state = state;
		this.game = game;
		// Callers pass 1 or -1 as the direction.
		this.direction = direction;
		
		if(state == 8){
			// A random starting frame keeps several state-8 sprites from animating in step.
			this.frame = game.randomInRange(0, 13);
		}
		
	}
	
	public  HeroSprite(int x, int y, int width, int height, int direction, boolean isInfinite, byte state, 
			int velocityX, int velocityY, Game game, int verticalSpeed, int speed)  {

		// The base velocity is zeroed here, so states moved by Sprite.update stay in place and
		// state 13 falls by 0; motion comes from speed and verticalSpeed.
		super(images, x, y, width, height, direction,
				false, 0,0, Game.screenWidth, Game.screenHeight);
		this.state = state;
		this.game = game;
		this.direction = direction;
		  this.verticalSpeed= verticalSpeed;
		  this.speed = speed;    
		  
	}
	

	

	/**
	 * Nulls the first eight shared images and always returns 1; an exception is printed rather
	 * than thrown.
	 */
	public  static int releaseImages(){
		try{
			for (int i = 0; i < 8; i++) {
				images[i] = null;
			}
		}
		catch(Exception ex){
			System.out.println("Error in Hero LoadImage : "+ex.toString());
		}
		return 1;
	}

	/**
	 * Draws nothing once finished is set, but update still runs afterwards, so the position keeps
	 * changing.
	 */
	public final void paint(Graphics g) {
		 
		try
		{
			if(finished==false){
			switch (state) {
			case 0:
			{	if(dying ==false){
				g.drawImage(images[0], posX, posY , 0);
				width  = 6;
				height = 7;
				if(posX > Game.screenWidth + images[0].getWidth())
					finished = true;
				}
				else{
					// The burst plays a four-cell strip backwards: frame 0 draws cell 3, frame 1
					// cell 2, frame 2 cell 1, and when frame reaches 3 the sprite is finished.
					if(frame <=  4 ){
						drawClipped(g, posX - 10, posY - 9, Enemy.enemyImages[20], (3 - frame) * Enemy.enemyImages[20].getWidth()/4, 0, Enemy.enemyImages[20].getWidth()/4, Enemy.enemyImages[20].getHeight());
						frame ++;
						if(frame == 3)
							finished = true;
					}
				}
			break;
			}
			
			case 1:{
				// The strip has seven cells, walkFrame 0 to 6.
				drawClipped(g, posX, posY, images[1], walkFrame * images[1].getWidth() / 7, 0, images[1].getWidth() / 7, images[1].getHeight());
				walkFrame++;
				if(posX > Game.screenWidth + images[1].getWidth())
					finished = true;
				width  = 28;
				height = 28;
				// Wrapping after cell 6 makes the next paint show cell 0 again, looping the
				// seven-cell strip.
				if (walkFrame > 6) {
					walkFrame = 0;
				}
				break;
			}case 2:
			{if(dead==false){
				drawClipped(g, posX, posY, images[1], hopFrame * images[1].getWidth() / 7, 0, images[1].getWidth() / 7, images[1].getHeight());
				hopFrame ++;
			// Unlike states 1 and 3, the edge test here adds only one cell width, not the whole
			// strip width.
			if(posX > Game.screenWidth + images[1].getWidth()/7 )
					finished = true;
					width  = 28;
					height = 28;
					if (hopFrame > 6) {
						hopFrame = 0;
					}
			}
			else{
				// hopFrame carries over from walking, so it can be up to 6; above 4 it resets to
				// 1, then cells 1 and 2 are drawn and the sprite finishes when it reaches 3.
				if(hopFrame <= 4 ){
			
					drawClipped(g, posX, posY, images[7], hopFrame * images[7].getWidth()/4, 0, images[7].getWidth()/4, images[7].getHeight());
			
					hopFrame ++;
					if(hopFrame == 3)
						finished = true;
				}else
					hopFrame =  1;
				}
				break;
		}
			case 3:
				{
				drawClipped(g, posX, posY, images[1], spinFrame * images[1].getWidth() / 7, 0, images[1].getWidth() / 7, images[1].getHeight());
				spinFrame++;
				if(posX > Game.screenWidth + images[1].getWidth())
					finished = true;
				width  = 28;
				height = 28;
				if (spinFrame > 6) {
					spinFrame = 0;
				}
				break;
		   }
			case 4:{
							
				if(hit !=true){
					g.drawImage(images[2], posX, posY , 0);
				width  = 6;
				height = 7;
				if(posX > Game.screenWidth + images[2].getWidth())
					finished = true;}
				else{
					if(frame <=  4 ){
						drawClipped(g, posX - 10, posY - 18, Enemy.enemyImages[20], (3 - frame) * Enemy.enemyImages[20].getWidth()/4, 0, Enemy.enemyImages[20].getWidth()/4, Enemy.enemyImages[20].getHeight());
						frame ++;
						if(frame == 3)
							finished = true;
					}
				}
				break;}
			case 5:{
				if(exploded==false){
			// Direction picks which 8-pixel half of the 16-pixel-wide source is shown: 1 uses x 8,
			// anything else x 0.
			if(this.direction==1)
					drawClipped(g, posX, posY, images[3], 8, 0, 8, 8);
			else
				drawClipped(g, posX, posY, images[3], 0, 0, 8, 8);
				width  = 16;
				height = 8;
				if(posX > Game.screenWidth + images[3].getWidth())
					finished = true;}
				else{
					if(frame <=  4 ){
						drawClipped(g, posX - 10, posY - 18, Enemy.enemyImages[20], (3 - frame) * Enemy.enemyImages[20].getWidth()/4, 0, Enemy.enemyImages[20].getWidth()/4, Enemy.enemyImages[20].getHeight());
						frame ++;
						if(frame == 3)
							finished = true;
					}
				}
				break;}
			case 6:
			{ 
				// Four 61-pixel square cells, drawn 30 pixels left of posX, loop as frame runs 0
				// to 3.
				drawClipped(g, posX - 30, posY, images[4], frame * 61, 0,  61, 61);
					 frame++;
						if(frame > 3 )
							frame =0;
				break;
			}
			case 7:
				{ 
					// Frames 0 to 2 show the top 21-pixel row and 3 to 4 the second; at 5 nothing
					// is drawn and frame becomes 0, then 1 after the increment, so frame 0 appears
					// only on the first loop.
					if(frame < 3 )
					drawClipped(g, posX, posY - 9, images[5], 0, 0, images[5].getWidth(),21);
					else if(frame < 5)
			    	drawClipped(g, posX, posY - 9, images[5], 0, 21, images[5].getWidth(),21);
					else
						frame=0;
				frame++;
				break;
			}
			
			case 8:
			{
				// Frames 0 to 3 map to growing cells with their own offsets; every frame from 4 up
				// to 20 shows the last cell.
				switch (frame) {
				case 0:
					drawClipped(g, posX + 2, posY, images[6], 0, 0, 25, 13);
					break;
				case 1:
					drawClipped(g, posX - 1, posY, images[6], 26, 0, 29, 14);
					break;
				case 2:
					drawClipped(g, posX - 3, posY - 1, images[6], 56, 0, 32, 17);
					break;
				case 3:
					drawClipped(g, posX - 7, posY - 1, images[6], 89, 0, 39, 21);
					break;
				default:
					drawClipped(g, posX - 7, posY - 1, images[6], 129, 0, 39, 25);
					break;
				}
				// walkFrame slows the cycle so frame changes only every fifth paint; going up,
				// frame 21 is clamped to 20 and direction flips to -1, and going down, -1 becomes
				// 1 and direction flips back to 1.
				walkFrame++;
				if (walkFrame > 4) {
					if(direction== 1){
					frame++;
					if(frame > 20){
						frame = 20;
						direction = -1;} 
					}
					else{
						frame--;
						if(frame < 0){
							frame= 1;
							direction= 1;
						}
						
					}
					walkFrame = 0;
				}
				break;
			}
			
			case 9:
			{
					// stepIndex 0 to 14 walks five cells, three values each; at 15 the default
					// draws the first cell and resets to 0, and direction 1 and -1 use separate,
					// horizontally mirrored source cells and offsets.
					if (direction == 1) {
						switch (stepIndex) {
						case 0:
						case 1:
						case 2:
							drawClipped(g, posX - 10, posY + 45, AppleEnemy.images[2], 0, 107, 59, 43);
							break;
						case 3:
						case 4:
						case 5:
							drawClipped(g, posX - 5, posY + 39, AppleEnemy.images[2], 59, 101, 64, 49);
							break;
						case 6:
						case 7:
						case 8:
							drawClipped(g, posX - 13, posY + 39, AppleEnemy.images[2], 123, 101, 64, 49);
							break;
						case 9:
						case 10:
						case 11:
							drawClipped(g, posX - 18, posY + 40, AppleEnemy.images[2], 0, 150, 75, 48);
							break;
						case 12:
						case 13:
						case 14:
							drawClipped(g, posX - 14, posY + 60, AppleEnemy.images[2], 75, 170, 62, 28);
							break;
						default:
							drawClipped(g, posX - 10, posY + 45, AppleEnemy.images[2], 0, 107, 59, 43);
							stepIndex = 0;
						break;
						}
					}
					else {
						switch (stepIndex) {
						case 0:
						case 1:
						case 2:
							drawClipped(g, posX + 10, posY + 45, AppleEnemy.images[2], 79, 9, 59, 43);
							break;
						case 3:
						case 4:
						case 5:
							drawClipped(g, posX + 5, posY + 39, AppleEnemy.images[2], 138, 3, 64, 49);
							break;
						case 6:
						case 7:
						case 8:
							drawClipped(g, posX + 13, posY + 39, AppleEnemy.images[2], 0, 52, 65, 49);
							break;
						case 9:
						case 10:
						case 11:
							drawClipped(g, posX + 18, posY + 40, AppleEnemy.images[2], 65, 53, 75, 48);
							break;
						case 12:
						case 13:
						case 14:
							drawClipped(g, posX + 14, posY + 60, AppleEnemy.images[2], 140, 73, 62, 28);
							break;
						default:
							drawClipped(g, posX + 10, posY + 45, AppleEnemy.images[2], 79, 9, 59, 43);
							stepIndex = 0;
							break;
						}
					}
					break;
			}
			
			case 10:
			{
				if(dead != true ){
					if (direction== 1) {
						switch (stepIndex) {
						case 0:
						case 1:
						case 2:
							drawClipped(g, posX, posY, images[8], 103, 4, 18, 20);
							break;
						case 3:
						case 4:
						case 5:
							drawClipped(g, posX, posY, images[8], 80, 10, 23, 14);
							break;
						case 6:
						case 7:
						case 8:
							drawClipped(g, posX, posY, images[8], 33, 10, 23, 14);
							break;
						case 9:
						case 10:
						case 11:
							drawClipped(g, posX, posY, images[8], 33, 10, 23, 14);
							break;
						case 12:
						case 13:
						case 14:
							drawClipped(g, posX, posY, images[8], 33, 10, 23, 14);
							break;
						case 15:
						case 16:
						case 17:
							drawClipped(g, posX, posY, images[8], 14, 5, 19, 19);
							break;
								default:
									drawClipped(g, posX, posY, images[8], 0, 0, 14, 24);
									// Resetting to 18 rather than 0 holds the last cell: update
									// raises it to 19, the default draws it again and sets 18, so
									// this animation plays once and stays on its final pose.
									stepIndex = 18;
									break;
							}
					} else{
						switch (stepIndex) {
						case 0:
						case 1:
						case 2:
							drawClipped(g, posX, posY, images[8], 103, 28, 18, 20);
							break;
						case 3:
						case 4:
						case 5:
							drawClipped(g, posX, posY, images[8], 80, 34, 23, 14);
							break;
						case 6:
						case 7:
						case 8:
							drawClipped(g, posX, posY, images[8], 33, 34, 23, 14);
							break;
						case 9:
						case 10:
						case 11:
							drawClipped(g, posX, posY, images[8], 33, 34, 23, 14);
							break;
						case 12:
						case 13:
						case 14:
							drawClipped(g, posX, posY, images[8], 33, 34, 23, 14);
							break;
						case 15:
						case 16:
						case 17:
							drawClipped(g, posX, posY, images[8], 14, 29, 19, 19);
							break;
						default:
							drawClipped(g, posX, posY, images[8], 0, 24, 14, 24);
							stepIndex = 18;
							break;
						}
					}
					break;
				}else{
					// hopFrame is still 0 here because the walking branch never touches it, so
					// cells 0, 1 and 2 are drawn and the sprite finishes on reaching 3.
					if(hopFrame <= 4 ){
						
							drawClipped(g, posX, posY, images[7], hopFrame * images[7].getWidth()/4, 0, images[7].getWidth()/4, images[7].getHeight());
						
						
							hopFrame ++;
							if(hopFrame == 3)
								finished = true;
						}else
							hopFrame =  1;
					}
				break;
			}
			
			
			case 11:
			{
				if(dead != true ){
					if (direction== 1) {
						switch (stepIndex) {
						case 0:
						case 1:
						case 2:
							drawClipped(g, posX, posY, images[8], 56, 17, 24, 7);
							break;
						case 3:
						case 4:
						case 5:
							drawClipped(g, posX, posY, images[8], 56, 17, 24, 7);
							break;
						case 6:
						case 7:
						case 8:
							drawClipped(g, posX, posY, images[8], 56, 17, 24, 7);
							break;
						case 9:
						case 10:
						case 11:
							drawClipped(g, posX, posY, images[8], 33, 10, 23, 14);
							break;
						case 12:
						case 13:
						case 14:
							drawClipped(g, posX, posY, images[8], 14, 5, 19, 19);
							break;
								default:
									drawClipped(g, posX, posY, images[8], 0, 0, 14, 24);
									// Resetting to 9 makes later loops replay only values 9 to 17,
									// skipping the three opening cell groups.
									stepIndex = 9;
									break;
							}
					}
					else{
						switch (stepIndex) {
						case 0:
						case 1:
						case 2:
							drawClipped(g, posX, posY, images[8], 56, 41, 24, 7);
							break;
						case 3:
						case 4:
						case 5:
							drawClipped(g, posX, posY, images[8], 56, 41, 24, 7);
							break;
						case 6:
						case 7:
						case 8:
							drawClipped(g, posX, posY, images[8], 56, 41, 24, 7);
							break;
						case 9:
						case 10:
						case 11:
							drawClipped(g, posX, posY, images[8], 33, 34, 23, 14);
							break;
						case 12:
						case 13:
						case 14:
							drawClipped(g, posX, posY, images[8], 14, 29, 19, 19);
							break;
						default:
							drawClipped(g, posX, posY, images[8], 0, 24, 14, 24);
							stepIndex = 0;
							break;
							}}
						break;
				}else{
					if(hopFrame <= 4 ){
				
						drawClipped(g, posX, posY, images[7], hopFrame * images[7].getWidth()/4, 0, images[7].getWidth()/4, images[7].getHeight());
				
					hopFrame ++;
					if(hopFrame == 3)
						finished = true;
					}else
						hopFrame =  1;
					}
				break;
			}
			case 12:
			{
			if(exploded==false){
				drawClipped(g, posX, posY, AppleEnemy.images[4], 316, 0, 3, 22);
			width  = 3;
			height = 22;
			if(posX > Game.screenWidth + AppleEnemy.images[4].getWidth())
				finished = true;}
			else{
				// Only one burst cell is drawn: frame goes from 0 to 1 and finished is set at
				// once.
				if(frame <=  2 ){
					drawClipped(g, posX- 10, posY - 2, AppleEnemy.images[4], 321, 0, 26, 21);
					frame ++;
					if(frame == 1)
						finished = 	true;
								}
							}
			break;
			}
			// While posY is below velocityX and not exploded, the sprite falls by velocityY on
			// each paint and draws one cell; this state moves here instead of in update.
			case 13:
			{ if(posY < (velocityX) && exploded != true )
				{		posY += velocityY;		
						drawClipped(g, posX-7, posY, Enemy.enemyImages[25], 120, 172, 29, 22);
						break;
				}
				// Incrementing before the switch means the first burst paint uses frame 1; cells
				// change every three frames and the fourth cell at frame 10 sets finished.
				frame ++;
			switch (frame) {
			case 1: case 2: case 3:
			drawClipped(g, posX-7, posY-1, Enemy.enemyImages[25], 170, 112, 39, 33);
				 break;
			case 4: case 5: case 6:
			drawClipped(g, posX-7, posY-1, Enemy.enemyImages[25], 170, 145, 39, 19);
			 break;
			case 7: case 8: case 9:
			drawClipped(g, posX-7, posY-1, Enemy.enemyImages[25], 212, 117, 29, 24);
			 break;
			case 10: case 11: case 12: 
			drawClipped(g, posX-7, posY-1, Enemy.enemyImages[25], 175, 166, 25, 21);
			finished = true;
			 break;
			}
				break;
			}
			case 14:
				if(exploded != true){
				drawClipped(g, posX, posY, images[13], 227, 234, 8, 11);
				width  = 8;
				height = 11;
				if(posX > Game.screenWidth + images[13].getWidth())
					finished = true;}
				else{
					// Like state 12, the burst draws one cell and finishes on the first paint
					// after exploded is set.
					if(frame <=  5 ){
						drawClipped(g, posX, posY - 2, images[13], 239, 231, 10, 14);
						frame ++;
						if(frame == 1)
							finished = true;
					}
				}
			
				break;
			default:
				break;
  	}
		}
		}catch(Exception ex){
			// Any drawing error ends the game.
			game.exitGame(true);
			ex.printStackTrace();
		}
		// Called even after a caught exception or once finished, so every paint is one movement
		// step.
		update();
	}
	  
	/**
	 * Sets the clip to the destination rectangle, then draws the whole image shifted by the source
	 * origin so only the wanted cell shows; for srcX 26 at dstX 100 the image is drawn at 74 and
	 * the clip exposes source x 26 to 54. The clip stays set after return, and the result is
	 * always false.
	 */
	private static boolean drawClipped(Graphics graphics, int dstX, int dstY, Image src, int srcX, int srcY, int squareWidth, int squareHeight){
		
		try
		{ graphics.setClip(dstX,dstY,squareWidth,squareHeight);  
		graphics.drawImage(src, dstX - srcX, dstY - srcY, 0);} 
		   catch(Exception ex){
			   System.out.println("9 "+ ex.toString());
		   }
		
		
		return false;
	}

	public final void update() {
		
		
		 try{
			 // Both counters grow on every call whatever the state, so verticalSpeed keeps rising
			 // even for states that never read it.
			 tickCount++;
		 verticalSpeed++;
		 }catch(Exception ex){
			 System.out.println("Err update BgObj "+ ex);
		
		 }
		switch (state) {
		case 0:
			if(dying != true){
		super.posX -= speed* direction;	posY += verticalSpeed;				
			}
		break;
		case 1:
			super.posX -= speed * direction ;
	     posY += verticalSpeed;
			break;
		case 2:
			if(dead != true )
			{ 
				super.posX -= speed *direction ;
		    posY += verticalSpeed;	
			}
			
			break;
		case 3:
			// State 3 ignores the accumulated value and always moves 30 pixels down per update.
			verticalSpeed=30;
		{	super.posX -= speed * direction;
				posY += verticalSpeed;		
	
		break;
		}
		case 4:
			if ( hit !=true )
			{				super.posX -= speed * direction;
							posY += verticalSpeed;				
			}
			
		break;
		case 5:
			// These states overwrite speed and verticalSpeed every call, so values passed to the
			// constructor have no effect while not exploded.
			if ( exploded !=true )
			{ 	speed= 30;
				verticalSpeed= 10;
				super.posX -= speed *direction;
						posY += verticalSpeed;	
			}

		break;
		case 9:
		{
			 super.posX -= speed * direction ;
			 // State 9 only moves horizontally; stepIndex here drives its cell choice in paint.
			 stepIndex++;
			
		break;	
		}
		
		case 10:
		{ if(dead != true ){
			 super.posX -= speed * direction;	posY += verticalSpeed;
		}
			stepIndex++;
		break;	}
		
		case 11:
		{ if(dead != true ){
			 super.posX -= speed * direction;	posY += verticalSpeed;
		}
			stepIndex++;
		break;	}
		
		case 12:
		{
			if ( exploded !=true )
			{			 		
						  speed= 30; 
						  verticalSpeed= 10;
						  super.posX -= speed * direction;
						  posY += verticalSpeed;
			}
			break;

		}
		case 14:
			if ( exploded !=true )
			{ 	speed= 30;
				verticalSpeed= 5;
				super.posX -= speed * direction;
				   	posY += verticalSpeed;		
			}
	
		break;
		default:
			// state 13 moves itself while painting; the rest use the plain sprite movement
			try {
				if (state != 13)
					super.update();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		break;
		}
			       
	}

}
