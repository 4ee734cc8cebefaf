import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

///////////////////////////////////////////////////////////////////////////////////////////
// game Canvas embedded in midlet 
///////////////////////////////////////////////////////////////////////////////////////////
public final class Game extends Canvas implements Runnable{

	public static byte gameState = 0;
	public static byte stage = 1;
	public static int screenWidth = 0, screenHeight = 0;

	private Aladdin midlet = null;
	private Vector bullets2 = null;
	private Vector hazards2 = null;
	private static RecordStore recordStore = null;
	public boolean paused = false;
	
	private int levelIndex;
	int health = 100;
	int coins2 = 100;
	private int ammo = 6;
	private int gemCount = 0;
	private int frameCounter = 0;

	boolean needsRedraw = false;

	
	private static Image backdrop = null, bgSheet = null;
	private static Image coinImage = null, bgImage = null, hudImage = null;	
	
	private boolean fastMode = false;
	private boolean levelLoaded = false;
	private boolean blockedRight = false;
	public boolean attacking = false;
	public boolean checkpointReached = false;
	public boolean crouching = false;
	public boolean climbing = false;
	public boolean canThrow = false;
	private boolean bonusStage = false;
	public int direction = 1;
	private int mapWidthPx, mapHeightPx;
	private byte actionTimer = 0;
	private int bonusTimer = 0;
	private int bonusCounter = 0;	
	
	private int cameraX2, cameraY, scrollX, scrollY;
	private int lastDirection = 0;
	private int jumpCount = 0;

	private char[][] tileMap;
	private byte tileWidth, tileHeight;

	boolean throwing;
	boolean sliding;

	private char[] charTable;
	
	private int menuIndex = 0;
	private int maxTextLines = 0;
	Sprite[] sprites;
	private Enemy[] enemies;
	private AppleEnemy[] items;
	protected Vector items2 = null;
	protected Vector enemies3 = null;
	
	private int bottomMargin;
	private static int maxTextWidth;


	///////////////////////////////////////////////////////////////////////////////////////////
	// retrieve the offset of a char in the char table, return -1 if not found
	///////////////////////////////////////////////////////////////////////////////////////////
	private int indexOf(char c) {
		int i = 0;
		boolean found = false;
		// Returns the first match; an empty table gives -1.
		while (found == false & i < charTable.length) {
			if (charTable[i] == c)
				found = true;
			else
				i++;
		}
		if (found == false)
			i = -1;
		return i;
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// break into tokens, split large strings into smaller ones with max 40 chars
	///////////////////////////////////////////////////////////////////////////////////////////
	private boolean drawTextWrapped(String str, Graphics graphics,
			int textAlignment, int xpos, int ypos) {
		char[] dum = str.toCharArray();
		int lastChPos = 0, iPosTemp = 0;
		// chars read into the current line
		int countChInd = 0, lenRead = 0;
		boolean end = false, spaceFlag = true, tilt = false;
		levelIndex = 0;
		int loadingBarHPos = ypos;
		int startPos = 0;
		char[] line = new char[40];
		char[] seg = new char[40];

		try { // read line by line
			do {
				for (countChInd = 0; countChInd < 40; countChInd++) {
					if (startPos > dum.length - 1) { // end of the string reached
						lenRead = countChInd;
						end = true;
						break;
					}
					// '~' forces a line break
					else if (dum[startPos] == '~') {
						lenRead = countChInd;
						tilt = true;
						break;
					}
					else {
						line[countChInd] = dum[startPos]; // store char at
						// position i
						// remember the last space to break the line there
						if (line[countChInd] == ' ') {
							iPosTemp = countChInd;
							lastChPos = startPos;
							spaceFlag = true;
						}
					}
					// move positions up by 1
					startPos++;
				}

				// line ended at a tilde sign, skip it
				if (tilt == true) {
					for (int i = 0; i < lenRead; i++) {
						seg[i] = line[i];
					}
					// Step past the '~' so it is never drawn and the next line starts after it.
					startPos++;
					tilt = false;
				}
				// in case end of string is reached
				else if (end == true) {
					for (int i = 0; i < lenRead; i++) {
						seg[i] = line[i];
					}
				}
				// break the line at the last space
				else if (spaceFlag == true) {
					for (int i = 0; i < iPosTemp; i++) {
						seg[i] = line[i];
					}
					// Resume just after the space where the line was cut, so the space itself is
					// dropped.
					startPos = lastChPos + 1;
				}
				// in case a token exceding 40 chars has been found
				// buffer line up to 39
				else {
					if (true) {
						int i = 0;
						for (i = 0; i < 39; i++) {
							seg[i] = line[i];
						}
						// A token with no space in 40 chars keeps 39 of them plus a dash. Stepping
						// back one re-reads the 40th char, which the dash replaced, so no char is
						// lost.
						seg[i] = '-'; // draw a dash to show that it continues
						// on next line
						startPos--; // decrement, to start scanning again
					}
				}
				String buffer = new String(seg);

				// Padding with spaces lets trim() strip what is left of a longer previous line;
				// trim also drops leading spaces.
				for (int i = 0; i < seg.length; i++) { // reset the line buffer
					seg[i] = ' ';

				}
				levelIndex++;
				String raw = buffer.trim();
				// maxTextWidth keeps the highest line count any call has produced, not a pixel
				// width.
				if (levelIndex>maxTextWidth)
					maxTextWidth = levelIndex;
				
				// draw the line according to the alignment
				switch (textAlignment) {
				// Every line goes to the same y, so this suits only text that fits on one line.
				case 2: // draw at the given position without advancing
					drawText(raw, graphics, xpos, loadingBarHPos); 
					break;
				case 1: // left aligned at xpos
					// Lines count from 1, so with maxTextLines at 22 at most 21 lines are drawn,
					// 16 px apart. Further lines are counted but not drawn.
					if (levelIndex > 0 && levelIndex < maxTextLines) {
						drawText(raw, graphics, xpos, loadingBarHPos);
						loadingBarHPos += 16;
					}
					break;
				
				case 0: // centered on screen
					if (levelIndex > 0 && levelIndex < maxTextLines) {
						drawText(raw, graphics,
								(screenWidth - getStringWidth(raw)) / 2,
								loadingBarHPos);
						loadingBarHPos += 16;

					}
					break;
				}
				if (end == true) {
					return false;
				}
				spaceFlag = false;
			} while (true);
		} catch (Exception e) {
			System.out.println("exception in textBreak " + e.toString()); //$NON-NLS-1$
		}
		// Both exits return false, so the result carries no information.
		return false;
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// reset text paging counters
	///////////////////////////////////////////////////////////////////////////////////////////
	private void resetGame() {
		try {
			menuIndex = 0;
			// 22 lets drawTextWrapped draw up to 21 lines.
			maxTextLines = 22;
			levelIndex = 0;
			maxTextWidth = 0;

		} catch (Exception e) {
			midlet
					.alertError("setNewGAme " + e.toString()); //$NON-NLS-1$
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// shows a screen after all lives are lost
	///////////////////////////////////////////////////////////////////////////////////////////	
	
	private void showGameOver() {
		try {
			// Images are released before the switch to state 12, the game over screen.
			unloadImages2();
			gameState = 12;
			changeTrack(4);
			sprites[0].rotation = 0;
			sprites[0].facing = 1;
		}

		catch (Exception e) {
			System.out.println("err in changeStateToGameOver>>" + e);
		}
	}

	
	///////////////////////////////////////////////////////////////////////////////////////////
	// level 6, load the level data and place the hero for the bonus stage
	///////////////////////////////////////////////////////////////////////////////////////////
	private void repositionHeroLevel6() {
		try {

			direction = 1;
			sprites[0].rotation = 103;

			sprites[0].facing = 2;
			bonusStage = true;
			bonusTimer = 18;
			bonusCounter = 0;
			// The bonus stage starts with an empty bullets2 list.
			bullets2 = new Vector();

			sprites[0].setPosition(40, (screenHeight - bottomMargin - 60)
					- (1 * 5));

			loadLevelData("Level " + stage, "/levelData.udi");
			loadObjectData("Level " + stage, "/objectData.udi");
			setGridSize((byte) 28, (byte) 28, cameraY,
					cameraX2);
			scrollX = 0;
			scrollY = 0;
			setScrollOffset(0, 0);

			// The position is set directly here, and no 'H' or checkpoint tile is looked up as in
			// repositionHero.
			sprites[0].posX = 65;
			sprites[0].posY = screenHeight - bottomMargin - 150;
			gameState = 4;
		}
		catch (Exception e) {
			System.out.println("err in repositionHeroLevel6 " + e);
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////////////////////////
	// after a level has been finished, or a player is killed
	// reposition the hero by restoring all level data

	private void repositionHero() {
		try {
			resetAllVariables();
			sprites = new Sprite[2];
			enemies = new Enemy[95-1];
			items = new AppleEnemy[79-1];
			sprites[0] = new Hero(40, 60, 21, 21 + 39, 1,
					false, screenWidth, screenHeight, this);
			sprites[0].setVelocity(0, 0);
			direction = 1;
			sprites[0].rotation = 0;
			sprites[0].facing = 1;
			jumpCount = 0;
			lastDirection = 0;
			actionTimer = 0;

			sliding = crouching = climbing = attacking = throwing = fastMode = false;
			// A respawn starts with 10 coins, no ammo and no gems, whatever was held before.
			coins2 = 10;
			ammo = 0;
			gemCount = 0;
			canThrow = false;

			int chkPosI = 0, chkPosJ = 0;

			// ////////////////////////////////////////////////////////////////////////
			// remember checkpoint and apple tiles
			// ////////////////////////////////////////////////////////////////////////
			char[][] tempMap = new char[cameraX2][cameraY];
			for (int i = 0; i < cameraX2 - 1; i++) {
				for (int j = 0; j < cameraY - 1; j++) {
					if (tileMap[i][j] == '&' || tileMap[i][j] == 'v'
							|| tileMap[i][j] == '"')
						tempMap[i][j] = tileMap[i][j];
				}
			}

			// ///////////////////////////////////////////////////////////////////////
			// update the new position
			// ///////////////////////////////////////////////////////////////////////

			sprites[0].setPosition(40 , screenHeight - bottomMargin - 60 - (1 * 5));

			loadLevelData("Level " + stage, "/levelData.udi");
			loadObjectData("Level " + stage, "/objectData.udi");
			setGridSize((byte) 28, (byte) 28, cameraY,
					cameraX2);
			scrollX = 0;
			scrollY = 0;
			setScrollOffset(0, 0);
			for (int i = 0; i < cameraX2 - 1; i++) {
				for (int j = 0; j < cameraY - 1; j++) {
					// Restoring both '&' and 'v' keeps used checkpoints used after the hero dies.
					if (tempMap[i][j] == '&' || tempMap[i][j] == 'v') {
						tileMap[i][j] = tempMap[i][j];
						if (tempMap[i][j] == '&') {
							chkPosI = i;
							chkPosJ = j;
						}
					}
					// apples already taken stay removed
					if (tileMap[i][j] == '"' && tempMap[i][j] == '\0') {
						tileMap[i][j] = '.';
					}
				}
			}

			// The second map index runs over cameraY columns and the first over cameraX2 rows,
			// hence this pairing with tileWidth and tileHeight.
			mapWidthPx = (cameraY * tileWidth);
			mapHeightPx = (cameraX2 * tileHeight);

			// / without a checkpoint start at the H tile of the tilemap
			if (chkPosI == 0 && chkPosJ == 0) {
				for (int i = 0; i < cameraX2 - 1; i++) {
					for (int j = 0; j < cameraY - 1; j++) {
						if (tileMap[i][j] == 'H') {

							// The offset puts the tile at the hero's screen x. For a tile in
							// column 10 with 28 px tiles: 280 - 60 = 220.
							int newScrollX = j * tileWidth - scrollX;
							int newScrollY = i * tileHeight - scrollY;
							sprites[0].posX = 60;
							sprites[0].posY = screenHeight - bottomMargin - 60 - 20;
							setScrollOffset(newScrollX - sprites[0].posX, newScrollY
									- sprites[0].posY - 4);
						}
					}
				}
			} else {
				int newScrollX = chkPosJ * tileWidth - scrollX;
				// Uses the row one above the checkpoint tile.
				int newScrollY = (chkPosI - 1) * tileHeight - scrollY;

				sprites[0].posX = 60;
				sprites[0].posY = screenHeight - bottomMargin - 60 - 20;

				// / scroll x and y positions at the point where the chk point has
				// been found

				tileMap[chkPosI][chkPosJ] = '&';
				setScrollOffset(newScrollX - sprites[0].posX, newScrollY
						- sprites[0].posY - 4);

			}

			levelLoaded = false;
			blockedRight = false;
			checkpointReached = false;

			setGridSize((byte) 28, (byte) 28, cameraY,
					cameraX2); 
			gameState = 4;
			System.gc();
			health = 100;
		}
		catch (Exception e) {
			System.out.println("err in repositionHero " + e);
			e.printStackTrace();
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// when a chk point has been reached it becomes void to avoid continous
	///////////////////////////////////////////////////////////////////////////////////////////
	private void removePreviousCheckPoint() {
		try {
			for (int i = 0; i < cameraX2 - 1; i++) {
				for (int j = 0; j < cameraY - 1; j++) {
					if (tileMap[i][j] == '&') {
						// Marking it 'v' stops the same checkpoint from firing again and keeps it
						// out of the '&' search in repositionHero.
						tileMap[i][j] = 'v';
					}
				}
			}
		} catch (Exception e) {
			System.out.println("err in removePreviousCheckPoint>>" + e);
		}
	}
	

	///////////////////////////////////////////////////////////////////////////////////////////
	// returns a randomly selected value
	///////////////////////////////////////////////////////////////////////////////////////////
	private Random random = new Random();

	protected final int randomInRange(int min, int max) {
		// The unsigned shift makes the value non-negative, so the result lies in [min, max]
		// inclusive; (3, 5) gives 3, 4 or 5. If max equals min - 1 this divides by zero.
		int x = (random.nextInt() >>> 1) % (max - min + 1);
		if (x < 0)
			x = -x;
		return (min + x);
	}

}
