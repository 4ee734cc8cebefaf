/*
 * Base sprite that holds position, size, velocity and a finished flag. update moves the sprite by
 * its velocity each call and sets finished once the sprite is more than its own size outside the
 * area; paint draws nothing and is meant to be overridden.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {

	protected int posX;
	protected int posY;
	protected int width;
	protected int height;
	private int originX;
	private int originY;
	private int areaWidth;
	private int areaHeight;

	protected int velocityX;
	protected int velocityY;
	
	public byte animTick = 1;
	public byte ropeTick = 1;

	public byte rugStrip;
	public int rotation;

	public int direction;
	public int patrolOffset =0;

	protected boolean finished = false;
	
	
	public Sprite(Image[] image, int posX, int posY, int width,
			int height, int direction, boolean finished, int velocityX,
			int velocityY, int areaWidth, int areaHeight) {

		this.width = width;
		this.height = height;
		this.direction = direction;
		this.finished = finished;

		this.originX = 0;
		this.originY = 0;

		this.areaWidth = areaWidth;
		this.areaHeight = areaHeight;
		 
		setVelocity(velocityX, velocityY);
 
		setPosition(posX, posY);
	}
	

	/**
	 * Updates the Sprite's velocity.
	 * 
	 * @param velocityX
	 *            The X velocity
	 * @param velocityY
	 *            The Y velocity
	 */
	 
	public final void setVelocity(int velocityX, int velocityY) {
		this.velocityX = velocityX;
		this.velocityY = velocityY;
	}



/**
 * Updates the Sprite's position.
 * 
 */

	public final void setPosition(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
	}

/**
 * Paints the Sprite.
 * 
 */
	public void paint(Graphics g) {

	}

/**
 * Updates the Sprite.
 * 
 */
	public void update() {
		try {
			final int startX = posX; 
							final int startY = posY; 
							
							// With width 28 and areaWidth 240, this fires when x is below -56 or
							// above 268.
							if( startX +width < 0-width || startX > 0+areaWidth+width) {
								int clampedX = Math.max(0, Math.min(startX,0+areaWidth-width));
								// Velocity is zeroed only when the clamped x lies on the side the
								// direction points away from, taking 80 as the split point.
								if (direction == -1 && clampedX < 80 ){
									setVelocity(0, 0);
								}
								else if ( direction == 1 && clampedX > 80) {
									setVelocity(0, 0);
								}
								finished = true;
							}
							// Leaving vertically always stops the sprite as well as finishing it.
							if( startY+ height < 0-height || startY > 0+areaHeight+height) {
						       setVelocity(0, 0);
								finished = true; 
							}
							
							// The move still happens after finishing, using the zeroed velocity
							// when one of the tests above cleared it.
							setPosition(posX + velocityX, posY + velocityY);
							}catch(Exception ex){
								System.out.println("Err in Sprite Update :" + ex);
							}
	}
 
  
}
