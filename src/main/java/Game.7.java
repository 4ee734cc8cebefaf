import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that draws the game's tile map and runs as a Runnable. Map, scroll and animation state is
 * kept in fields so each repaint continues where the previous one stopped.
 */
public final class Game extends Canvas implements Runnable {

	/**
	 * sprites[0].rotation is read by the 'I' tile once its collect count reaches 30, so the array
	 * and its first entry must exist by then.
	 */
	Sprite[] sprites;
	protected Vector enemies3 = null;
	private Vector bullets2 = null;
	public boolean paused = false;
	private int frameCounter = 0;

	private static Image allObjectsImage = null;
	private static Image appleImage2 = null;
	private static Image sceneImage = null;
	private static Image flameSheet = null;
	private static Image backgroundImage2 = null;
	private static Image backdrop = null;
	private static Image bgSheet = null;
	private static Image coinImage = null;
	private static Image bgImage = null;
	private static Image hudImage = null;
	private static Image arrowSheet = null;
	/**
	 * Public and static. Most stage-specific branches draw from it, so it must be loaded for the
	 * current stage before tiles are drawn.
	 */
	public static Image levelImage = null;

	private boolean active = false;
	private boolean bumped = false;

	public boolean checkpointReached = false;
	public boolean canThrow = false;

	/**
	 * 0 means "not yet set". The '{' branch fills it once and never resets it.
	 */
	private int cameraX;
	/**
	 * Compared against 20, 24 and 29 in the 'I' branch. Being a byte, it can only reach those
	 * thresholds if whatever raises it stays within 127.
	 */
	private byte collectCount = 0;
	private int scrollX;
	private int scrollY;
	private int startCol;
	private int startRow;
	private int screenX;
	private int tileCol;
	private int endCol;
	private int endRow;
	/**
	 * Written here only by the '[' branch, which changes one cell once.
	 */
	private char[][] tileMap;
	/**
	 * Object layer read by drawTiles2. Some tiles also read neighbouring cells, up to four rows up
	 * and five columns to either side.
	 */
	private char[][] tileMap2;
	/**
	 * Static, so it is shared by every Game instance. It picks which branch each map character
	 * uses. Starts at 1.
	 */
	public static byte stage = 1;
	private byte animFrame = 1;
	private byte animFrame2 = 1;
	/**
	 * No initialiser, so it starts at 0. Only the arrow tiles use it.
	 */
	private byte animFrame3;
	/**
	 * Only the 'q' tile in stage 2 advances it, and it is reset once it passes 30.
	 */
	private byte pulseTimer = 0;

	/**
	 * Draws the visible object tiles of the map for the current stage.
	 */
	private void drawTiles2(Graphics graphics, int tileWidth, int tileHeight) {
		// Expects startRow/endRow and startCol/endCol to already bound the visible window, with
		// endRow and endCol exclusive, and tileMap2 to have at least endRow rows and endCol
		// columns. Only cells inside that window are visited. A large object whose anchor cell
		// lies outside it is not drawn at all, even if part of its image would reach the screen.
		try {
			// Row-major order: every cell in a row is drawn before the next row. Images that reach
			// upward, such as offsets of -152 or -220, or downward past their own cell can be
			// painted over by cells visited later.
			for (int row = startRow; row < endRow; row++) {
				for (int col = startCol; col < endCol; col++) {
					// Cell origin in screen pixels. For example col 5 with tileWidth 28 and
					// scrollX 100 gives screenX 40. tileCol holds the matching screen y, row *
					// tileHeight - scrollY.
					screenX = col * tileWidth - scrollX;
					tileCol = row * tileHeight - scrollY;
					// Each map character means something different per stage. A stage with no case
					// for a character draws nothing for it, and characters with no case at all
					// fall through to the default and draw nothing.
					switch (tileMap2[row][col]) {
					case '&':
					case '-':
						// stage selects the branch. The shown cases cover stages 1 to 5.
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 159, 116, 28, 8);
							break;
						case 2:
							graphics.setColor(119, 60, 0);
							graphics.drawLine(screenX, tileCol + 14, screenX + 28,
									tileCol + 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 161, 102, 56, 19);
							break;
						}
						break;

					case '(':
						switch (stage) {
						case 2:
							graphics.setColor(132, 65, 0);
							graphics.fillRect(screenX, tileCol, 58, 58);
							break;
						}
						break;

					case ')':
						switch (stage) {
						case 1:
							// The stage 1 ')' image is shown only while canThrow is set. Otherwise
							// the cell stays empty.
							if (canThrow) {
								drawClippedImage(graphics, screenX, tileCol,
										allObjectsImage, 45, 6, 12, 12);
							}
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol - 11,
									levelImage, 0, 0, 140, 96);
							break;
						}
						break;

					case '*':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX, tileCol - 10,
									allObjectsImage, 0, 48, 23, 21);
							break;
						}
						break;

					case '+':
						// animFrame is shared by '+', 'F' (stage 5), 'b' (stages 2 and 4), 'y'
						// (stage 2) and 'z' (stage 2). It advances once per matching cell drawn,
						// not once per frame. Two such cells on screen make every one of these
						// animations run twice as fast, and each can reset the counter for the
						// others.
						animFrame++;
						switch (animFrame) {
						// Cycle for '+': after a reset to 0 the increments give 1 to 3 for the
						// first image, 4 to 7 for the second and 8 to 11 for the third. At 12 the
						// first image is drawn again and the counter goes back to 0. That makes a
						// 12-step loop.
						case 0:
						case 1:
						case 2:
						case 3:
							drawClippedImage(graphics, screenX, tileCol,
									allObjectsImage, 58, 18, 17, 17);
							break;
						case 4:
						case 5:
						case 6:
						case 7:
							drawClippedImage(graphics, screenX, tileCol + 1,
									allObjectsImage, 58, 35, 17, 17);
							break;
						case 8:
						case 9:
						case 10:
						case 11:
							drawClippedImage(graphics, screenX, tileCol,
									allObjectsImage, 58, 52, 17, 17);
							break;
						default:
							// start the animation over
							drawClippedImage(graphics, screenX, tileCol,
									allObjectsImage, 58, 18, 17, 17);
							// '+' resets to 0 while the other animFrame users reset to 1.
							// Whichever branch ran last decides where the shared counter restarts.
							animFrame = 0;
							break;
						}
						break;

					case ',':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									bgImage, 0, 29, 28, 28);
							break;
						}
						break;

					case '0':
						graphics.setColor(119, 60, 0);
						graphics.drawLine(screenX, tileCol, screenX + 28,
								tileCol + 14);
						break;

					case '1':
						switch (stage) {
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 113, 29, 28, 28);
							break;
						}
						break;

					case '2':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 57, 0, 28, 57);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol - 15,
									levelImage, 56, 0, 56, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 142, 29, 28, 28);
							break;
						case 5:
							// Reads the cell four rows up and one column right. A stage 5 '2'
							// placed in the top four rows or the last column throws, which ends
							// the game through the catch below. When that cell is 'e', the whole
							// group is drawn 15 pixels further right.
							if (tileMap2[row - 4][col + 1] == 'e') {
								drawClippedImage(graphics, screenX + 15, tileCol,
										levelImage, 0, 0, 84, 49);
								drawClippedImage(graphics, screenX + 7 + 15,
										tileCol - 152, levelImage, 144, 0, 64, 27);
								drawClippedImage(graphics, screenX - 25 + 15,
										tileCol - 127, levelImage, 144, 27, 64, 127);
								drawClippedImage(graphics, screenX + 42 + 15,
										tileCol - 127, levelImage, 144, 27, 64, 127);
								break;
							}
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 0, 0, 84, 49);
							drawClippedImage(graphics, screenX + 7, tileCol - 152,
									levelImage, 144, 0, 64, 27);
							drawClippedImage(graphics, screenX - 25, tileCol - 127,
									levelImage, 144, 27, 64, 127);
							drawClippedImage(graphics, screenX + 42, tileCol - 127,
									levelImage, 144, 27, 64, 127);
							break;
						}
						break;

					case '3':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 8, tileCol - 83,
									bgSheet, 0, 214, 73, 102);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 0, 296, 50, 17);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 200, 29, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 141, 215, 50, 17);
							break;
						}
						break;

					case '4':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 86, 0, 28, 57);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 1, tileCol - 2,
									levelImage, 292, 50, 30, 7);
							break;
						case 3:
							// Reads the next column, so a stage 3 '4' must not sit in the last
							// column. The fill comes before the image so the image is drawn on top
							// of it.
							if (tileMap2[row][col + 1] == 'c') {
								graphics.setColor(198);
								graphics.fillRect(screenX, tileCol, 56, 28);
							}
							drawClippedImage(graphics, screenX, tileCol - 15,
									levelImage, 112, 0, 28, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 200, 0, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 172, 259, 56, 46);
							break;
						}
						break;

					case '5':
						switch (stage) {
						case 3:
							drawClippedImage(graphics, screenX, tileCol - 15,
									levelImage, 140, 0, 28, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX - 10, tileCol,
									levelImage, 113, 86, 49, 11);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 141, 253, 62, 54);
							break;
						}
						break;

					case '9':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, tileCol + 2,
									bgImage, 58, 58, 56, 28);
							break;
						}
						break;

					case '<':
						// animFrame3 is shared by the four arrow tiles '<', '=', '>' and '?', and
						// advances once per arrow cell drawn. Values 1 to 4 draw the arrow at
						// rest. Value 5 draws nothing. Values 6 to 11 draw it nudged in its own
						// direction, and at 11 the counter drops back to 0. That is an 11-step
						// pulse with a one-step blank.
						animFrame3++;
						if (animFrame3 < 5) {
							drawClippedImage(graphics, screenX, tileCol,
									arrowSheet, 0, 11, 26, 15);
						} else if (animFrame3 > 5) {
							drawClippedImage(graphics, screenX - 4,
									tileCol - 2, arrowSheet, 0, 11, 26, 15);
						}

						// The reset is checked after drawing, so 11 still gets the nudged image
						// before the counter returns to 0. The byte therefore never exceeds 11.
						if (animFrame3 > 10) {
							animFrame3 = 0;
						}
						break;

					case '=':
						animFrame3++;
						if (animFrame3 < 5) {
							drawClippedImage(graphics, screenX, tileCol,
									arrowSheet, 67, 0, 15, 26);
						} else if (animFrame3 > 5) {
							drawClippedImage(graphics, screenX + 2,
									tileCol + 4, arrowSheet, 67, 0, 15, 26);
						}

						if (animFrame3 > 10) {
							animFrame3 = 0;
						}
						break;

					case '>':
						animFrame3++;
						if (animFrame3 < 5) {
							drawClippedImage(graphics, screenX, tileCol,
									arrowSheet, 26, 11, 26, 15);
						} else if (animFrame3 > 5) {
							drawClippedImage(graphics, screenX + 4,
									tileCol - 2, arrowSheet, 26, 11, 26, 15);
						}

						if (animFrame3 > 10) {
							animFrame3 = 0;
						}
						break;

					case '?':
						animFrame3++;
						if (animFrame3 < 5) {
							drawClippedImage(graphics, screenX, tileCol,
									arrowSheet, 52, 0, 15, 26);
						} else if (animFrame3 > 5) {
							drawClippedImage(graphics, screenX - 2,
									tileCol - 4, arrowSheet, 52, 0, 15, 26);
						}

						if (animFrame3 > 10) {
							animFrame3 = 0;
						}
						break;

					case 'A':
						drawClippedImage(graphics, screenX, tileCol,
								allObjectsImage, 45, 6, 12, 12);
						break;

					case 'B':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX + 10, tileCol,
									hudImage, 44, 78, 11, 29);
							break;
						case 2:
							drawClippedImage(graphics, screenX + 10, tileCol,
									hudImage, 44, 78, 11, 29);
							break;
						}
						break;

					case 'C':
						drawClippedImage(graphics, screenX, tileCol - 22,
								levelImage, 0, 221, 110, 34);
						break;

					case 'D':
						drawClippedImage(graphics, screenX, tileCol,
								levelImage, 298, 224, 26, 46);
						break;

					case 'E':
						drawClippedImage(graphics, screenX, tileCol,
								levelImage, 151, 268, 44, 25);
						break;

					case 'F':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, tileCol + 7,
									levelImage, 100, 304, 66, 72);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol + 11,
									levelImage, 263, 143, 23, 59);
							animFrame++;
							// Three-image cycle over 1 to 3, 4 to 5 and 6 to 8. At 9 the first
							// image is drawn and the counter resets to 1, giving an 8-step loop.
							// The same cycle appears under 'b' stage 2, 'y' stage 2 and 'z' stage
							// 2.
							switch (animFrame) {
							case 1:
							case 2:
							case 3:
								drawClippedImage(graphics, screenX + 3,
										tileCol, levelImage, 225, 182, 21, 16);
								break;
							case 4:
							case 5:
								drawClippedImage(graphics, screenX + 2,
										tileCol, levelImage, 226, 198, 19, 16);
								break;
							case 6:
							case 7:
							case 8:
								drawClippedImage(graphics, screenX + 2,
										tileCol, levelImage, 226, 214, 21, 16);
								break;
							default:
								// start the animation over
								drawClippedImage(graphics, screenX + 3,
										tileCol, levelImage, 225, 182, 21, 16);
								animFrame = 1;
								break;
							}
							break;
						}
						break;

					case 'G':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 3, tileCol - 8,
									levelImage, 58, 0, 28, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol - 12,
									bgImage, 58, 0, 28, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol - 15,
									levelImage, 0, 119, 66, 66);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 171, 156, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 115, 0, 28, 28);
							break;
						}
						break;

					case 'H':
						switch (stage) {
						case 2:
							graphics.setColor(132, 65, 0);
							graphics.fillRect(screenX, tileCol, 200, 225);
							break;
						}
						break;

					case 'I':
						// Image chosen from collectCount once active is set. Up to 20 it shows the
						// same closed image as when inactive. 21 to 24 and 25 to 29 each show a
						// different frame. From 30 on nothing is drawn for this tile.
						if (!active) {
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 113, 86, 49, 11);
						} else if (collectCount <= 20) {
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 113, 86, 49, 11);
						} else if (collectCount > 20 && collectCount < 25) {
							drawClippedImage(graphics, screenX, tileCol + 2,
									levelImage, 202, 302, 54, 25);
						} else if (collectCount > 24 && collectCount < 30) {
							drawClippedImage(graphics, screenX, tileCol + 4,
									levelImage, 202, 329, 54, 23);
						} else if (sprites[0].rotation != 2
								&& sprites[0].rotation != 45) {
							// Reached only when active and collectCount is at least 30.
							// checkpointReached is cleared unless sprites[0].rotation is 2 or 45,
							// and sprites[0] must exist by then.
							checkpointReached = false;
						}
						break;

					case 'K':
						graphics.setColor(66, 33, 0);
						graphics.fillRect(screenX + 6, tileCol, 54, 112);
						drawClippedImage(graphics, screenX - 18, tileCol,
								levelImage, 298, 89, 28, 28);
						drawClippedImage(graphics, screenX - 12, tileCol + 27,
								levelImage, 298, 89, 28, 28);
						drawClippedImage(graphics, screenX - 6, tileCol + 54,
								levelImage, 298, 89, 28, 28);
						drawClippedImage(graphics, screenX, tileCol + 81,
								levelImage, 298, 89, 28, 28);
						break;

					case 'L':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, tileCol - 12,
									bgImage, 87, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 16,
									bgImage, 87, 29, 28, 28);
							break;
						}
						break;

					case 'M':
						switch (stage) {
						case 2:
							graphics.setColor(66, 33, 0);
							graphics.fillRect(screenX, tileCol, 30, 84);
							drawClippedImage(graphics, screenX - 22,
									tileCol - 3, levelImage, 298, 89, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									tileCol + 24, levelImage, 298, 89, 28, 28);
							drawClippedImage(graphics, screenX - 8,
									tileCol + 51, levelImage, 298, 89, 28, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 171, 29, 28, 28);
							break;
						case 5:
							// Four pieces are laid end to end on one row. Relative to screenX they
							// start at -28, 84 (after the 112-wide piece), 112 (after the 28-wide
							// piece) and 196 (after the 84-wide piece).
							drawClippedImage(graphics, screenX - 28,
									tileCol - 98, levelImage, 15, 193, 112, 14);
							drawClippedImage(graphics, screenX - 28 + 112,
									tileCol - 98, levelImage, 115, 29, 28, 14);
							drawClippedImage(graphics,
									screenX - 28 + 112 + 28, tileCol - 98,
									levelImage, 15, 193, 84, 14);
							drawClippedImage(graphics, screenX - 28 + 112 + 28
									+ 84, tileCol - 98, levelImage, 115, 29,
									28, 14);
							break;
						}
						break;

					case 'N':
						// A new random pick is made for every cell on every frame, so the tile
						// flickers between images. Case 1 and the default draw the same image, so
						// only a result of 2 shows the larger one.
						switch (randomInRange(1, 3)) {
						case 1:
							drawClippedImage(graphics, screenX + 10, tileCol + 7,
									allObjectsImage, 0, 17, 22, 25);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									allObjectsImage, 23, 18, 35, 42);
							break;
						default:
							drawClippedImage(graphics, screenX + 10, tileCol + 7,
									allObjectsImage, 0, 17, 22, 25);
							break;
						}
						break;

					case 'O':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 155, 45, 28, 22);
							drawClippedImage(graphics, screenX, tileCol + 10,
									levelImage, 82, 169, 28, 18);
							break;
						}
						break;

					case 'P':
						drawClippedImage(graphics, screenX, tileCol,
								levelImage, 82, 169, 28, 28);
						break;

					case 'Q':
						switch (stage) {
						case 2:
							drawClippedImage(graphics, screenX, tileCol + 14,
									levelImage, 155, 45, 28, 14);
							break;
						}
						break;

					case 'R':
						animFrame2++;
						// animFrame2 is shared by 'R', 'S' and ']' (stage 1, only while canThrow).
						// 1 to 4, 5 to 8 and 9 to 12 each pick one image. At 13 the first image is
						// drawn and the counter resets to 1, so the next visible value is 2. Each
						// image still gets four steps of a 12-step loop.
						switch (animFrame2) {
						case 1:
						case 2:
						case 3:
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									allObjectsImage, 0, 3, 15, 15);
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							drawClippedImage(graphics, screenX, tileCol,
									allObjectsImage, 15, 3, 15, 15);
							break;
						case 9:
						case 10:
						case 11:
						case 12:
							drawClippedImage(graphics, screenX, tileCol,
									allObjectsImage, 30, 3, 15, 15);
							break;
						default:
							// start the animation over
							drawClippedImage(graphics, screenX, tileCol,
									allObjectsImage, 0, 3, 15, 15);
							animFrame2 = 1;
							break;
						}
						break;

					case 'S':
						animFrame2++;
						switch (animFrame2) {
						case 1:
						case 2:
						case 3:
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									appleImage2, 83, 0, 21, 20);
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							drawClippedImage(graphics, screenX, tileCol,
									appleImage2, 104, 0, 21, 20);
							break;
						case 9:
						case 10:
						case 11:
						case 12:
							drawClippedImage(graphics, screenX, tileCol,
									appleImage2, 104, 0, 21, 20);
							break;
						default:
							// start the animation over
							drawClippedImage(graphics, screenX, tileCol,
									appleImage2, 83, 0, 21, 20);
							animFrame2 = 1;
							break;
						}
						break;

					case 'U':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol + 5,
									allObjectsImage, 0, 48, 23, 21);
							break;
						case 2:
						case 3:
							drawClippedImage(graphics, screenX, tileCol,
									allObjectsImage, 0, 48, 23, 21);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol + 10,
									allObjectsImage, 0, 48, 23, 21);
							break;
						}
						break;

					case 'X':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 4, tileCol,
									coinImage, 112, 112, 9, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 6, tileCol,
									bgImage, 20, 142, 13, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 165, 56, 4, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 226, 87, 2, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 4, tileCol,
									levelImage, 245, 142, 13, 28);
							break;
						}
						break;

					case 'Y':
						// 'Y' draws exactly what 'X' draws for each stage. Keep the two in step
						// when editing either one.
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 4, tileCol,
									coinImage, 112, 112, 9, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 6, tileCol,
									bgImage, 20, 142, 13, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 165, 56, 4, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 226, 87, 2, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 4, tileCol,
									levelImage, 245, 142, 13, 28);
							break;
						}
						break;

					case 'Z':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 4, tileCol,
									levelImage, 232, 87, 19, 36);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 6, tileCol,
									bgImage, 0, 142, 16, 36);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol - 15,
									levelImage, 170, 56, 2, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 226, 87, 2, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 4, tileCol,
									levelImage, 225, 142, 16, 36);
							break;
						}
						break;

					case '[':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX + 9,
									tileCol - 220, coinImage, 160, 112, 10, 60);
							break;
						default:
							// marks this cell once in the first map
							if (!bumped) {
								tileMap[row][col] = '}';
							}
							// bumped is set even when the write above is skipped, and it is never
							// cleared in this method. Only the first '[' cell drawn outside stage
							// 1 ever changes tileMap. Later '[' cells and later frames leave it
							// alone. The write goes to tileMap, not to tileMap2, which this method
							// reads, so it does not change what is drawn here.
							bumped = true;
							break;
						}
						break;

					case ']':
						switch (stage) {
						case 1:
							// While canThrow is false, animFrame2 is not advanced by this tile, so
							// the 'R' and 'S' animations are not sped up by it.
							if (canThrow) {
								animFrame2++;
								switch (animFrame2) {
								case 1:
								case 2:
								case 3:
								case 4:
									drawClippedImage(graphics, screenX,
											tileCol, allObjectsImage, 0, 3, 15,
											15);
									break;
								case 5:
								case 6:
								case 7:
								case 8:
									drawClippedImage(graphics, screenX,
											tileCol, allObjectsImage, 15, 3,
											15, 15);
									break;
								case 9:
								case 10:
								case 11:
								case 12:
									drawClippedImage(graphics, screenX,
											tileCol, allObjectsImage, 30, 3,
											15, 15);
									break;
								default:
									// start the animation over
									drawClippedImage(graphics, screenX,
											tileCol, allObjectsImage, 0, 3, 15,
											15);
									animFrame2 = 1;
									break;
								}
							}
							break;
						case 2:
							drawClippedImage(graphics, screenX,
									tileCol - 58, levelImage, 58, 29, 28, 28);
							drawClippedImage(graphics, screenX,
									tileCol + 58, levelImage, 58, 29, 28, 28);
							drawClippedImage(graphics, screenX + 3,
									tileCol - 37, levelImage, 141, 185, 28, 28);
							drawClippedImage(graphics, screenX + 31,
									tileCol - 37, levelImage, 170, 185, 28, 28);
							drawClippedImage(graphics, screenX + 59,
									tileCol - 37, levelImage, 199, 185, 9, 28);
							drawClippedImage(graphics, screenX + 67,
									tileCol - 37, levelImage, 209, 185, 28, 28);
							break;
						}
						break;

					case '^':
						graphics.setColor(119, 60, 0);
						graphics.drawLine(screenX, tileCol + 14, screenX + 28,
								tileCol + 28);
						break;

					case '_':
						graphics.setColor(66, 33, 0);
						// Sizes follow the tile size rather than fixed pixels. With 28 by 28 tiles
						// the first block is 33 by 30, and the second is 29 wide and (28 << 1) - 3
						// = 53 high.
						graphics.fillRect(screenX - 30, tileCol,
								tileWidth + 5, tileHeight + 2);
						graphics.fillRect(screenX - 26, tileCol + 50,
								tileWidth + 1, (tileHeight << 1) - 3);
						break;

					case '`':
						graphics.setColor(145, 145, 0);
						graphics.fillRect(screenX, tileCol, 10, 10);
						break;

					case 'a':
						switch (stage) {
						case 1:
							graphics.setColor(3170231);
							// Two tiles wide and two tiles high. With 28-pixel tiles that is a 56
							// by 56 fill, raised 8 pixels.
							graphics.fillRect(screenX, tileCol - 8,
									tileWidth << 1, tileHeight << 1);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									bgImage, 0, 29, 28, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol - 17
									- 11, levelImage, 1, 78, 63, 45);
							drawClippedImage(graphics, screenX + 48, tileCol
									+ 27 - 11, levelImage, 240, 0, 15, 71);
							drawClippedImage(graphics, screenX + 34, tileCol
									+ 27 + 71 - 13, levelImage, 128, 77, 40, 14);
							break;
						case 4:
							graphics.setColor(0);
							graphics.fillRect(screenX, tileCol, 84, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 115, 58, 28, 40);
							drawClippedImage(graphics, screenX + 28,
									tileCol - 14, levelImage, 115, 58, 28, 40);
							drawClippedImage(graphics, screenX + 56,
									tileCol - 14, levelImage, 115, 58, 28, 40);
							drawClippedImage(graphics, screenX + 84,
									tileCol - 14, levelImage, 115, 58, 28, 40);
							drawClippedImage(graphics, screenX, tileCol - 19,
									levelImage, 141, 233, 56, 19);
							drawClippedImage(graphics, screenX + 56,
									tileCol - 20, levelImage, 141, 233, 56, 19);
							drawClippedImage(graphics, screenX, tileCol - 5,
									levelImage, 141, 233, 56, 19);
							drawClippedImage(graphics, screenX + 56,
									tileCol - 5, levelImage, 141, 233, 56, 19);
							break;
						}
						break;

					case 'b':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol - 19,
									levelImage, 0, 0, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 9,
									levelImage, 29, 9, 28, 19);
							drawClippedImage(graphics, screenX + 28,
									tileCol - 19, levelImage, 0, 0, 28, 28);
							drawClippedImage(graphics, screenX + 28,
									tileCol + 9, levelImage, 29, 9, 28, 19);
							break;
						case 2:
							drawClippedImage(graphics, screenX + 4,
									tileCol + 28, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX, tileCol - 28,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 97, 179, 23, 59);
							animFrame++;
							switch (animFrame) {
							case 1:
							case 2:
							case 3:
								drawClippedImage(graphics, screenX + 3,
										tileCol - 11, levelImage, 97, 239, 20,
										16);
								break;
							case 4:
							case 5:
								drawClippedImage(graphics, screenX + 2,
										tileCol - 11, levelImage, 97, 255, 19,
										16);
								break;
							case 6:
							case 7:
							case 8:
								drawClippedImage(graphics, screenX + 2,
										tileCol - 11, levelImage, 97, 271, 21,
										16);
								break;
							default:
								// start the animation over
								drawClippedImage(graphics, screenX + 3,
										tileCol - 11, levelImage, 97, 239, 20,
										16);
								animFrame = 1;
								break;
							}
							break;
						case 3:
							drawClippedImage(graphics, screenX + 48, tileCol
									- 17 + 3, levelImage, 64, 77, 64, 45);
							drawClippedImage(graphics, screenX + 48, tileCol
									+ 27 + 3, levelImage, 240, 71, 15, 71);
							drawClippedImage(graphics, screenX + 34, tileCol
									+ 27 + 71 + 1, levelImage, 128, 77, 40, 14);
							break;
						case 4:
							animFrame++;
							// Five flame images, each held for three steps (1 to 3, 4 to 5, 6 to
							// 8, 9 to 11, 12 to 14; the second is held for two). At 15 the first
							// image is drawn and the counter resets to 1. Since '+' resets the
							// same counter to 0 once it passes 11, a visible '+' tile in stage 4
							// can cut this cycle short.
							switch (animFrame) {
							case 1:
							case 2:
							case 3:
								drawClippedImage(graphics, screenX, tileCol,
										flameSheet, 0, 11, 66, 46);
								break;
							case 4:
							case 5:
								drawClippedImage(graphics, screenX, tileCol,
										flameSheet, 66, 5, 66, 52);
								break;
							case 6:
							case 7:
							case 8:
								drawClippedImage(graphics, screenX, tileCol,
										flameSheet, 132, 0, 59, 57);
								break;
							case 9:
							case 10:
							case 11:
								drawClippedImage(graphics, screenX, tileCol,
										flameSheet, 191, 4, 63, 53);
								break;
							case 12:
							case 13:
							case 14:
								drawClippedImage(graphics, screenX, tileCol,
										flameSheet, 254, 2, 65, 55);
								break;
							default:
								// start the animation over
								drawClippedImage(graphics, screenX, tileCol,
										flameSheet, 0, 11, 66, 46);
								animFrame = 1;
								break;
							}
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol + 14,
									levelImage, 86, 0, 28, 28);
							break;
						}
						break;

					case 'c':
						switch (stage) {
						case 1:
							graphics.setColor(3170231);
							// Fills in the same packed colour as the 'a' stage 1 fill, one tile in
							// size. setColor(int) takes a packed 0xRRGGBB value.
							graphics.fillRect(screenX + 20, tileCol - 8,
									tileWidth, tileHeight);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol + 16,
									levelImage, 255, 0, 105, 138);
							break;
						}
						break;

					case 'd':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 9,
									tileCol - 103, hudImage, 0, 78, 44, 137);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol - 1,
									bgImage, 29, 87, 56, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol + 16,
									levelImage, 255, 0, 105, 138);
							drawClippedImage(graphics, screenX + 38, tileCol
									+ 16 + 60, levelImage, 130, 102, 25, 25);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol - 18,
									levelImage, 171, 58, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX + 28,
									tileCol - 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56,
									tileCol - 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56 + 28,
									tileCol - 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol - 56,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol - 42,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 14,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 14,
									levelImage, 86, 87, 28, 14);
							drawClippedImage(graphics, screenX, tileCol + 42,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 70,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 98,
									levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 105,
									levelImage, 115, 29, 28, 25);
							drawClippedImage(graphics, screenX, tileCol + 130,
									levelImage, 57, 50, 28, 28);
							drawClippedImage(graphics, screenX + 28,
									tileCol - 28, levelImage, 210, 0, 84, 140);
							drawClippedImage(graphics, screenX + 28,
									tileCol + 112, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56,
									tileCol + 112, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56 + 28,
									tileCol + 112, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 28,
									tileCol + 140, levelImage, 86, 29, 28, 14);
							drawClippedImage(graphics, screenX + 56,
									tileCol + 140, levelImage, 86, 29, 28, 14);
							drawClippedImage(graphics, screenX + 56 + 28,
									tileCol + 140, levelImage, 86, 29, 28, 14);
							break;
						}
						break;

					case 'e':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX + 14,
									tileCol - 13, hudImage, 0, 0, 142, 78);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol - 12,
									bgImage, 58, 58, 56, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX + 48, tileCol
									- 17 - 11 - 55, levelImage, 64, 77, 64, 45);
							drawClippedImage(graphics, screenX + 48, tileCol
									+ 27 - 11 - 55, levelImage, 240, 71, 15, 71);
							drawClippedImage(graphics, screenX + 34, tileCol
									+ 27 + 71 - 13 - 55, levelImage, 128, 77,
									40, 14);
							drawClippedImage(graphics, screenX, tileCol + 33,
									levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 45,
									tileCol + 25, levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 35,
									tileCol + 19, levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 45,
									tileCol + 33, levelImage, 128, 77, 40, 14);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol - 18,
									levelImage, 200, 58, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 42,
									tileCol - 56, levelImage, 0, 193, 140, 112);
							// Reads the cell five columns to the left. An 'e' in stage 5 needs at
							// least five columns before it, or the lookup throws. When that cell
							// is 'c', the left wall strip is left out.
							if (tileMap2[row][col - 5] != 'c') {
								drawClippedImage(graphics, screenX - 56,
										tileCol - 56, levelImage, 215, 0, 14,
										84);
							}
							drawClippedImage(graphics, screenX - 28, tileCol
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX - 28, tileCol
									+ 42 + 28, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX - 28, tileCol
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX - 28, tileCol
									+ 42 + 56 + 28, levelImage, 86, 29, 28, 28);

							drawClippedImage(graphics, screenX, tileCol + 42,
									levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 42
									+ 28, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 42
									+ 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 42
									+ 56 + 28, levelImage, 86, 29, 28, 28);

							drawClippedImage(graphics, screenX + 28, tileCol
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 28, tileCol
									+ 42 + 28, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 28, tileCol
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 28, tileCol
									+ 42 + 56 + 28, levelImage, 86, 29, 28, 28);

							drawClippedImage(graphics, screenX + 56, tileCol
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56, tileCol
									+ 42 + 28, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56, tileCol
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56, tileCol
									+ 42 + 56 + 28, levelImage, 86, 29, 28, 28);

							drawClippedImage(graphics, screenX - 56,
									tileCol - 56, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									tileCol - 42, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									tileCol - 30, levelImage, 86, 87, 28, 14);
							drawClippedImage(graphics, screenX - 56,
									tileCol - 14, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									tileCol + 14, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									tileCol + 42, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									tileCol + 70, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56,
									tileCol + 98, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 56, tileCol
									+ 105, levelImage, 115, 29, 28, 25);
							drawClippedImage(graphics, screenX - 56, tileCol
									+ 130, levelImage, 57, 50, 28, 28);

							// Reads the cell five columns to the right, which needs at least five
							// more columns in the map. When that cell is 'c', the entire
							// right-hand block below is left out, including its wall, columns,
							// roof and base.
							if (tileMap2[row][col + 5] != 'c') {
								drawClippedImage(graphics, screenX + 98,
										tileCol - 56, levelImage, 215, 0, 14,
										84);
								drawClippedImage(graphics, screenX + 84,
										tileCol - 56, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										tileCol - 42, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										tileCol - 30, levelImage, 86, 87,
										28, 14);
								drawClippedImage(graphics, screenX + 84,
										tileCol - 14, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										tileCol + 14, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										tileCol + 42, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										tileCol + 70, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										tileCol + 98, levelImage, 115, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 84,
										tileCol + 105, levelImage, 115, 29, 28,
										25);
								drawClippedImage(graphics, screenX + 84,
										tileCol + 130, levelImage, 57, 50, 28,
										28);

								drawClippedImage(graphics, screenX + 112,
										tileCol - 56, levelImage, 86, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 140,
										tileCol - 56, levelImage, 86, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 168,
										tileCol - 56, levelImage, 86, 29, 28,
										28);

								drawClippedImage(graphics, screenX + 84 + 28,
										tileCol - 28, levelImage, 210, 0, 84,
										140);

								drawClippedImage(graphics, screenX + 112,
										tileCol + 112, levelImage, 86, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 140,
										tileCol + 112, levelImage, 86, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 168,
										tileCol + 112, levelImage, 86, 29, 28,
										28);

								drawClippedImage(graphics, screenX + 112,
										tileCol + 140, levelImage, 86, 29, 28,
										14);
								drawClippedImage(graphics, screenX + 140,
										tileCol + 140, levelImage, 86, 29, 28,
										14);
								drawClippedImage(graphics, screenX + 168,
										tileCol + 140, levelImage, 86, 29, 28,
										14);

								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, tileCol - 56, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, tileCol - 42, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, tileCol - 14, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, tileCol + 14, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics,
										screenX + 84 + 28 + 84, tileCol + 14,
										levelImage, 86, 87, 28, 14);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, tileCol + 42, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, tileCol + 70, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, tileCol + 98, levelImage, 115, 29,
										28, 28);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, tileCol + 105, levelImage, 115,
										29, 28, 25);
								drawClippedImage(graphics, screenX + 84 + 28
										+ 84, tileCol + 130, levelImage, 57, 50,
										28, 28);
							}
							break;
						}
						break;

					case 'f':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 6,
									tileCol - 5, levelImage, 0, 116, 84, 28);
							graphics.setColor(10855143);
							// Strip three tiles wide, so 84 pixels with 28-pixel tiles. It starts
							// at the same x as the image above.
							graphics.fillRect(screenX - 6, tileCol + 20,
									tileWidth * 3, 8);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 56, 123, 56, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									backgroundImage2, 0, 0, 111, 320);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 162, 155, 62, 54);
							break;
						}
						break;

					case 'g':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 28,
									tileCol - 13, levelImage, 29, 29, 28, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 2, tileCol,
									bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 4, tileCol,
									bgImage, 0, 87, 28, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol + 15,
									levelImage, 130, 92, 20, 10);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									backgroundImage2, 223, 0, 88, 24);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 197, 209, 28, 28);
							drawClippedImage(graphics, screenX + 28,
									tileCol - 14, levelImage, 197, 209, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 14,
									levelImage, 0, 79, 56, 28);
							break;
						}
						break;

					case 'h':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 183, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 14,
									levelImage, 183, 43, 28, 14);
							// Reads the next column, so a stage 1 'h' must not sit in the last
							// column. When that column holds 'X', a second copy plus a cap is
							// drawn across it.
							if (tileMap2[row][col + 1] == 'X') {
								drawClippedImage(graphics, screenX + 28,
										tileCol - 14, levelImage, 183, 29, 28,
										28);
								drawClippedImage(graphics, screenX + 28,
										tileCol + 14, levelImage, 183, 43, 28,
										14);
								drawClippedImage(graphics, screenX - 4 + 28,
										tileCol - 28, levelImage, 252, 87, 14,
										28);
							}
							break;
						case 2:
							drawClippedImage(graphics, screenX + 24, tileCol,
									levelImage, 0, 179, 66, 116);
							drawClippedImage(graphics, screenX + 84, tileCol,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX - 20,
									tileCol + 28, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 1, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 20,
									tileCol + 56, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 20,
									tileCol + 84, bgImage, 29, 58, 28, 28);
							// The pillar at screenX is drawn last so it covers the bricks drawn
							// around it just before.
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 67, 179, 30, 135);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol + 33,
									levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 45,
									tileCol + 25, levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 15,
									tileCol + 19, levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX + 75,
									tileCol + 33, levelImage, 128, 77, 40, 14);
							drawClippedImage(graphics, screenX - 20,
									tileCol + 28, levelImage, 128, 77, 40, 14);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol - 3,
									backgroundImage2, 223, 25, 98, 43);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 28,
									tileCol + 126, levelImage, 86, 0, 28, 28);
							drawClippedImage(graphics, screenX,
									tileCol + 126, levelImage, 86, 0, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									tileCol + 14, levelImage, 57, 50, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									tileCol + 42, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									tileCol + 70, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									tileCol + 98, levelImage, 115, 29, 28, 28);
							drawClippedImage(graphics, screenX - 14,
									tileCol + 126, levelImage, 57, 50, 28, 28);
							break;
						}
						break;

					case 'i':
						switch (stage) {
						case 3:
							drawClippedImage(graphics, screenX, tileCol - 2,
									levelImage, 137, 152, 119, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 113, 58, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 4,
									tileCol + 28, levelImage, 245, 142, 13, 28);
							break;
						}
						break;

					case 'j':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 145, 87, 28, 28);
							drawClippedImage(graphics, screenX + 8, tileCol,
									levelImage, 124, 87, 19, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									bgImage, 29, 58, 28, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 142, 58, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol + 14
									+ 28, levelImage, 86, 0, 28, 28);
							drawClippedImage(graphics, screenX + 28, tileCol
									+ 14 + 28, levelImage, 86, 0, 28, 28);
							break;
						}
						break;

					case 'k':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									coinImage, 121, 112, 28, 60);
							break;
						case 2:
							drawClippedImage(graphics, screenX - 3, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 25, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 53, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 81, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX - 3, tileCol,
									levelImage, 141, 0, 110, 134);
							drawClippedImage(graphics, screenX - 28, tileCol,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX + 100, tileCol,
									levelImage, 67, 179, 30, 135);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol - 2,
									levelImage, 0, 152, 136, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 200, 156, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 86, 29, 28, 28);
							break;
						}
						break;

					case 'l':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol - 14,
									hudImage, 47, 78, 56, 42);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol - 12,
									bgImage, 87, 29, 28, 28);
							drawClippedImage(graphics, screenX - 28,
									tileCol - 12, bgImage, 87, 29, 28, 28);
							drawClippedImage(graphics, screenX - 28,
									tileCol + 16, bgImage, 87, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 16,
									bgImage, 87, 29, 28, 28);
							break;
						case 3:
							// Whole image, not a clipped region. Anchor 0 is treated as TOP |
							// LEFT, so the image's top-left corner is at the cell's origin.
							graphics.drawImage(sceneImage, screenX, tileCol, 0);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol + 6,
									levelImage, 0, 0, 112, 112);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 98,
									levelImage, 115, 29, 28, 14);
							drawClippedImage(graphics, screenX + 28,
									tileCol - 98, levelImage, 86, 29, 28, 14);
							drawClippedImage(graphics, screenX + 56,
									tileCol - 98, levelImage, 86, 29, 28, 14);
							drawClippedImage(graphics, screenX + 84,
									tileCol - 98, levelImage, 86, 29, 28, 14);
							drawClippedImage(graphics, screenX + 112,
									tileCol - 98, levelImage, 115, 29, 28, 14);
							break;
						}
						break;

					case 'm':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 116, 87, 28, 14);
							break;
						case 2:
							drawClippedImage(graphics, screenX + 90, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90, tileCol
									+ 28, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90, tileCol
									+ 56, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90, tileCol
									+ 84, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90, tileCol
									+ 112, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 83, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 11, tileCol,
									levelImage, 0, 179, 66, 116);
							drawClippedImage(graphics, screenX - 3,
									tileCol + 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 25, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 53, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 83, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX - 11, tileCol,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX + 69, tileCol,
									levelImage, 67, 179, 30, 135);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 257, 180, 56, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol + 6,
									levelImage, 113, 98, 112, 57);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 14
									+ 106, levelImage, 0, 193, 140, 112);
							break;
						}
						break;

					case 'n':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 86, 29, 28, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol - 40,
									levelImage, 0, 97, 112, 56);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol - 22,
									levelImage, 0, 221, 240, 34);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 86, 29, 28, 28);
							break;
						}
						break;

					case 'o':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 3, tileCol
									- 8, levelImage, 87, 29, 28, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol - 12,
									bgImage, 87, 29, 28, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 0, 0, 112, 112);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 28, tileCol
									- 109 + 106, levelImage, 0, 193, 15, 95);
							drawClippedImage(graphics, screenX - 28, tileCol
									- 109 + 106 + 90, levelImage, 0, 193, 15,
									12);
							drawClippedImage(graphics, screenX - 13, tileCol
									+ 14, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 15, tileCol
									+ 14, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 43, tileCol
									+ 14, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 71, tileCol
									+ 14, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX - 13, tileCol
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 15, tileCol
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 43, tileCol
									+ 42, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 71, tileCol
									+ 42, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX - 13, tileCol
									+ 70, levelImage, 86, 29, 28, 22);
							drawClippedImage(graphics, screenX + 15, tileCol
									+ 70, levelImage, 86, 29, 28, 22);
							drawClippedImage(graphics, screenX + 43, tileCol
									+ 70, levelImage, 86, 29, 28, 22);
							drawClippedImage(graphics, screenX + 71, tileCol
									+ 70, levelImage, 86, 29, 26, 22);
							drawClippedImage(graphics, screenX + 97, tileCol
									- 109 + 106, levelImage, 125, 193, 15, 95);
							drawClippedImage(graphics, screenX + 97, tileCol
									- 109 + 106 + 90, levelImage, 125, 193, 15,
									12);
							break;
						}
						break;

					case 'p':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol - 84,
									bgSheet, 0, 0, 84, 42);
							drawClippedImage(graphics, screenX, tileCol - 56,
									bgSheet, 0, 52, 84, 28);
							drawClippedImage(graphics, screenX, tileCol - 28,
									bgSheet, 0, 52, 84, 28);
							drawClippedImage(graphics, screenX, tileCol,
									bgSheet, 0, 52, 84, 28);
							drawClippedImage(graphics, screenX, tileCol + 28,
									bgSheet, 0, 52, 84, 28);
							drawClippedImage(graphics, screenX, tileCol + 56,
									bgSheet, 0, 80, 84, 60);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									bgImage, 58, 29, 28, 28);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 162, 123, 56, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 113, 156, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 0, 79, 56, 28);
							break;
						}
						break;

					case 'q':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX - 28,
									tileCol - 196, levelImage, 174, 58, 84, 28);
							drawClippedImage(graphics, screenX - 28,
									tileCol - 168, levelImage, 174, 58, 84, 28);
							drawClippedImage(graphics, screenX - 28,
									tileCol - 140, levelImage, 174, 58, 84, 28);
							drawClippedImage(graphics, screenX - 28,
									tileCol - 112, levelImage, 174, 58, 84, 28);
							drawClippedImage(graphics, screenX - 28,
									tileCol - 84, levelImage, 174, 58, 84, 28);
							drawClippedImage(graphics, screenX - 28,
									tileCol - 56, levelImage, 174, 58, 84, 14);
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 183, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 14,
									levelImage, 183, 43, 28, 14);
							drawClippedImage(graphics, screenX - 40,
									tileCol - 135, bgSheet, 84, 0, 104, 117);
							break;
						case 2:
							// blinking sign
							pulseTimer++;
							// pulseTimer runs 1 to 31 and then restarts at 0. The sign is drawn
							// only for values 1 to 9, so it is visible for 9 of every 31 steps.
							// Like the other counters it advances once per 'q' cell drawn in stage
							// 2.
							if (pulseTimer < 10) {
								drawClippedImage(graphics, screenX, tileCol
										- 68, levelImage, 0, 154, 112, 14);
							}

							if (pulseTimer > 30) {
								pulseTimer = 0;
							}
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 142, 156, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 197, 209, 28, 28);
							break;
						}
						break;

					case 'r':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 212, 29, 56, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol - 11,
									levelImage, 0, 0, 140, 96);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 171, 0, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 0, 50, 56, 28);
							break;
						}
						break;

					case 's':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									coinImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, tileCol + 28,
									coinImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, tileCol + 56,
									coinImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, tileCol + 56
									+ 28, coinImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, tileCol + 56
									+ 56, coinImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, tileCol + 56
									+ 56 + 28, coinImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, tileCol + 56
									+ 56 + 56, coinImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX, tileCol + 56
									+ 56 + 56 + 28, coinImage, 56, 112, 24, 28);
							drawClippedImage(graphics, screenX - 56,
									tileCol - 56, coinImage, 0, 0, 168, 84);
							drawClippedImage(graphics, screenX - 56, tileCol
									+ 56 + 56 + 56 + 28, coinImage, 0, 140,
									112, 54);
							drawClippedImage(graphics, screenX - 28, tileCol
									+ 56 + 56 + 56, coinImage, 0, 140, 112, 54);
							drawClippedImage(graphics, screenX - 56, tileCol
									+ 56 + 56 + 56 + 28, coinImage, 0, 140,
									112, 54);
							drawClippedImage(graphics, screenX, tileCol + 56
									+ 56 + 28 + 28, coinImage, 0, 140, 112, 54);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol + 10,
									levelImage, 141, 214, 102, 94);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 200, 29, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX + 28,
									tileCol - 14, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 56,
									tileCol - 14, levelImage, 86, 29, 28, 28);
							break;
						}
						break;

					case 't':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									bgSheet, 121, 199, 140, 168);
							break;
						case 2:
							drawClippedImage(graphics, screenX + 12, tileCol,
									levelImage, 141, 135, 96, 20);
							drawClippedImage(graphics, screenX, tileCol + 112,
									bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 28,
									tileCol + 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 56,
									tileCol + 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX - 11,
									tileCol, levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX + 87,
									tileCol, levelImage, 67, 179, 30, 135);
							break;
						case 4:
							graphics.setColor(0);
							graphics.fillRect(screenX, tileCol, 28, 56);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 0, 193, 140, 112);
							break;
						}
						break;

					case 'u':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									coinImage, 0, 84, 56, 56);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 58, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol - 28,
									levelImage, 58, 29, 28, 28);
							drawClippedImage(graphics, screenX, tileCol - 40,
									levelImage, 58, 29, 28, 11);
							drawClippedImage(graphics, screenX + 28, tileCol
									- 40, levelImage, 58, 29, 28, 11);
							break;
						case 3:
							drawClippedImage(graphics, screenX, tileCol - 1,
									levelImage, 0, 123, 56, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 200, 0, 28, 28);
							break;
						}
						break;

					case 'v':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 0, 0, 28, 28);
							break;
						case 2:
							// Draws the whole backdrop image with its top-left corner at the cell
							// origin, the same as the 'l' stage 3 branch.
							graphics.drawImage(backdrop, screenX, tileCol, 0);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 0, 113, 102, 107);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 28,
									tileCol - 109, levelImage, 0, 193, 15, 95);
							drawClippedImage(graphics, screenX + 97,
									tileCol - 109, levelImage, 125, 193, 15, 95);
							break;
						}
						break;

					case 'w':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									bgSheet, 113, 170, 112, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 28, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 56, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX, tileCol - 2,
									levelImage, 148, 134, 98, 22);
							break;
						case 4:
							drawClippedImage(graphics, screenX - 28, tileCol,
									backgroundImage2, 112, 0, 111, 320);
							break;
						case 5:
							drawClippedImage(graphics, screenX + 60,
									tileCol + 14, levelImage, 141, 155, 20, 15);
							drawClippedImage(graphics, screenX + 60,
									tileCol + 14 + 15, levelImage, 141, 155,
									20, 28);
							drawClippedImage(graphics, screenX + 60,
									tileCol + 14 + 15 + 28, levelImage, 141,
									155, 20, 59);
							drawClippedImage(graphics, screenX, tileCol - 14,
									levelImage, 0, 108, 140, 84);
							break;
						}
						break;

					case 'x':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									coinImage, 0, 84, 56, 56);
							break;
						case 2:
							drawClippedImage(graphics, screenX + 28, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 56, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 11,
									tileCol - 2, levelImage, 190, 134, 48, 22);
							break;
						}
						break;

					case 'y':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol - 19
									+ 28, levelImage, 0, 0, 28, 28);
							drawClippedImage(graphics, screenX, tileCol + 9
									+ 28, levelImage, 29, 9, 28, 19);
							drawClippedImage(graphics, screenX + 28, tileCol
									- 19 + 28, levelImage, 0, 0, 28, 28);
							drawClippedImage(graphics, screenX + 28, tileCol
									+ 9 + 28, levelImage, 29, 9, 28, 19);
							break;
						case 2:
							graphics.setColor(5392691);
							graphics.fillRect(screenX, tileCol, 90, 130);
							drawClippedImage(graphics, screenX, tileCol - 2,
									levelImage, 148, 134, 98, 22);
							drawClippedImage(graphics, screenX + 90, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90,
									tileCol + 28, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90,
									tileCol + 56, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90,
									tileCol + 84, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 90, tileCol
									+ 112, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX + 83, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX - 3, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 25, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 53, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 83, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX - 11, tileCol,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX + 69, tileCol,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX + 40,
									tileCol + 85, levelImage, 97, 179, 23, 59);
							animFrame++;
							switch (animFrame) {
							case 1:
							case 2:
							case 3:
								drawClippedImage(graphics, screenX + 43,
										tileCol + 75, levelImage, 97, 239, 20,
										16);
								break;
							case 4:
							case 5:
								drawClippedImage(graphics, screenX + 42,
										tileCol + 75, levelImage, 97, 255, 19,
										16);
								break;
							case 6:
							case 7:
							case 8:
								drawClippedImage(graphics, screenX + 42,
										tileCol + 75, levelImage, 97, 271, 21,
										16);
								break;
							default:
								// start the animation over
								drawClippedImage(graphics, screenX + 42,
										tileCol + 75, levelImage, 97, 239, 20,
										16);
								animFrame = 1;
								break;
							}
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 113, 0, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX, tileCol - 14
									+ 106 + 56 + 6, levelImage, 0, 193, 140,
									112);
							break;
						// Covers stage 3 and any stage value without its own case.
						default:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 298, 185, 27, 37);
							break;
						}
						break;

					case 'z':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX + 28, tileCol,
									levelImage, 116, 87, 28, 28);
							break;
						case 2:
							graphics.setColor(5392691);
							graphics.fillRect(screenX, tileCol, 90, 130);
							drawClippedImage(graphics, screenX + 8,
									tileCol - 2, levelImage, 148, 134, 98, 22);
							drawClippedImage(graphics, screenX - 3,
									tileCol + 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 25, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 53, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 83, tileCol
									+ 112, bgImage, 0, 87, 28, 28);
							drawClippedImage(graphics, screenX + 50,
									tileCol + 85, levelImage, 97, 179, 23, 59);
							animFrame++;
							switch (animFrame) {
							case 1:
							case 2:
							case 3:
								drawClippedImage(graphics, screenX + 53,
										tileCol + 75, levelImage, 97, 239, 20,
										16);
								break;
							case 4:
							case 5:
								drawClippedImage(graphics, screenX + 52,
										tileCol + 75, levelImage, 97, 255, 19,
										16);
								break;
							case 6:
							case 7:
							case 8:
								drawClippedImage(graphics, screenX + 52,
										tileCol + 75, levelImage, 97, 271, 21,
										16);
								break;
							default:
								// start the animation over
								drawClippedImage(graphics, screenX + 52,
										tileCol + 75, levelImage, 97, 239, 20,
										16);
								animFrame = 1;
								break;
							}

							drawClippedImage(graphics, screenX + 84, tileCol,
									levelImage, 67, 179, 30, 135);
							drawClippedImage(graphics, screenX - 20,
									tileCol + 28, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 1, tileCol,
									bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 20,
									tileCol + 56, bgImage, 29, 58, 28, 28);
							drawClippedImage(graphics, screenX - 20,
									tileCol + 84, bgImage, 29, 58, 28, 28);
							// Drawn after the bricks so it sits on top of them, the same layering
							// as the 'h' stage 2 branch.
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 67, 179, 30, 135);
							break;
						case 4:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 142, 0, 28, 28);
							break;
						case 5:
							drawClippedImage(graphics, screenX - 28, tileCol
									- 109 + 106 + 50, levelImage, 0, 193, 15, 6);
							drawClippedImage(graphics, screenX - 28, tileCol
									- 109 + 106 + 56, levelImage, 0, 193, 15,
									95);
							drawClippedImage(graphics, screenX - 28, tileCol
									- 109 + 106 + 90 + 56, levelImage, 0, 193,
									15, 12);
							drawClippedImage(graphics, screenX - 13, tileCol
									+ 14 + 50, levelImage, 86, 29, 28, 6);
							drawClippedImage(graphics, screenX + 15, tileCol
									+ 14 + 50, levelImage, 86, 29, 28, 6);
							drawClippedImage(graphics, screenX + 43, tileCol
									+ 14 + 50, levelImage, 86, 29, 28, 6);
							drawClippedImage(graphics, screenX + 71, tileCol
									+ 14 + 50, levelImage, 86, 29, 26, 6);
							drawClippedImage(graphics, screenX - 13, tileCol
									+ 14 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 15, tileCol
									+ 14 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 43, tileCol
									+ 14 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 71, tileCol
									+ 14 + 56, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX - 13, tileCol
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 15, tileCol
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 43, tileCol
									+ 42 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 71, tileCol
									+ 42 + 56, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX - 13, tileCol
									+ 70 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 15, tileCol
									+ 70 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 43, tileCol
									+ 70 + 56, levelImage, 86, 29, 28, 28);
							drawClippedImage(graphics, screenX + 71, tileCol
									+ 70 + 56, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX + 71, tileCol
									+ 70 + 56, levelImage, 86, 29, 26, 28);
							drawClippedImage(graphics, screenX + 97, tileCol
									- 109 + 106 + 50, levelImage, 125, 193, 15,
									6);
							drawClippedImage(graphics, screenX + 97, tileCol
									- 109 + 106 + 56, levelImage, 125, 193, 15,
									95);
							drawClippedImage(graphics, screenX + 97, tileCol
									- 109 + 106 + 90 + 56, levelImage, 125,
									193, 15, 12);
							break;
						}
						break;

					case '{':
						switch (stage) {
						case 1:
							graphics.setColor(0);
							graphics.fillRect(screenX, tileCol, 28, 28);
							drawClippedImage(graphics, screenX, tileCol
									- 220, coinImage, 121, 112, 28, 60);
							drawClippedImage(graphics, screenX, tileCol + 60
									- 220, coinImage, 120, 172, 29, 22);
							// cameraX == 0 is the "not yet set" marker. It is filled from the
							// first '{' cell drawn. The value comes from the cell's screen y
							// (tileCol), not its x, so it depends on scrollY at that first frame.
							// Stage 1 subtracts 25 and all other stages subtract 10.
							if (cameraX == 0) {
								// Do once
								cameraX = tileCol - 25;
							}
							tileCol = tileCol + 2 - 130;
							break;
						default:
							// Outside stage 1 a '{' cell draws nothing. It only supplies the
							// one-time cameraX value.
							if (cameraX == 0) {
								// Do once
								cameraX = tileCol - 10;
							}
							break;
						}
						break;

					case '}':
						switch (stage) {
						case 2:
							graphics.setColor(165, 98, 0);
							graphics.fillRect(screenX, tileCol, 60, 58);
							break;
						}
						break;

					case '~':
						switch (stage) {
						case 1:
							drawClippedImage(graphics, screenX, tileCol,
									levelImage, 87, 0, 28, 28);
							break;
						case 2:
							drawClippedImage(graphics, screenX, tileCol,
									bgImage, 0, 58, 56, 28);
							break;
						case 4:
							drawClippedImage(graphics, screenX + 8, tileCol,
									levelImage, 113, 156, 28, 28);
							break;
						}
						break;

					// Characters that only matter to other parts of the game, or to other stages,
					// draw nothing here.
					default:
						break;
					}
				}
			}
			return;
		} catch (Exception e) {
			new StringBuffer().append("Error in DrawobjectTiles : ")
					.append(e.toString()).toString();
			// Any exception while drawing a cell abandons the whole rest of the frame and calls
			// exitGame(true). This includes an index past the map edge from the neighbour lookups
			// below. No single tile is skipped and drawing resumed.
			exitGame(true);
			return;
		}
	}
}
