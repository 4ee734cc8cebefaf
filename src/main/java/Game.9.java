import java.util.Vector;
import javax.microedition.lcdui.Canvas;

// Collision checks between the hero, the tile map items, enemies and thrown objects.

public final class Game extends Canvas implements Runnable
{
	/**
	 * Every check here treats sprites[0] as the hero.
	 */
	Sprite sprites[];

	private Enemy enemies[];

	private AppleEnemy items[];
	private HeroSprite bgObject = null;

	protected Vector items2 = null;

	protected Vector enemies3 = null;

	private Vector costumeVector = null;

	private Vector bullets2 = null;

	private Vector moreObv = null;

	private boolean active2 = false;

	private int shownGems = 0;

	private int counter = 0;

	private boolean airborne = false;

	public boolean attacking = false;

	public boolean checkpointReached = false;

	public boolean hitEnemy = false;

	public boolean canThrow = false;

	public int direction = 1;

	private byte counterB = 0;

	private byte animFrameB = 0;

	private int scrollX;

	private int scrollY;

	private int startCol;

	private int startRow;

	// screen position of the tile currently being checked
	private int tileScreenX;

	private int tileScreenY;

	private int endCol;

	private int endRow;

	public int killCount = 0;

	private char[][] tileMap2;

	public static byte stage = 1;

	private byte tileWidth;

	private byte tileHeight;

	/**
	 * Width of the pickup box placed beside the hero.
	 */
	private int heroSpan = 43;

	int health = 100;

	int coins2 = 100;

	private int ammo = 6;

	private int score = 0;

	int ammo2 = 3;

	private boolean jumpHeld;

	boolean attacking2;

	private boolean downHeld;

	private boolean coinsHidden;

	private boolean attackHeld;

	boolean hanging;

	boolean crouching2;

	boolean crouching3;

	boolean fadeOut = false;

	boolean downPressed = false;

	/**
	 * Pickup sweep for the crouching sword strike. The reach box starts 25 pixels below the hero's
	 * top and is 92 by 31, and facing left moves it 45 pixels back. Example: posX 100 gives 100 to
	 * 192 facing right and 55 to 147 facing left.
	 */
	private void checkCrouchSwordCollisions() {
		try {
			// Only tiles from startRow to endRow and startCol to endCol are checked, with the
			// upper bounds excluded.
			for (int i = this.startRow; i < endRow; i++) {
				for (int j = this.startCol; j < endCol; j++) {
					// Tile position on screen. Example: column 3 with 16-pixel tiles and scrollX
					// 20 gives 28.
					tileScreenX = j * tileWidth - scrollX;
					tileScreenY = i * tileHeight - scrollY;
					switch (tileMap2[i][j]) {
					case 65: // A
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 7, 7)) {
								// Clearing the tile to '.' makes each pickup count only once.
								tileMap2[i][j] = '.';
								coins2++;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 7, 7)) {
								tileMap2[i][j] = '.';
								coins2++;
							}
						}
						break;
					case 43: // +
					{
						if (direction == 1) {
							// Health

							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 20, 13)) {
								playSound(8);
								tileMap2[i][j] = '.';
								// Below 50, health gains 50; otherwise it becomes 100. So 30 goes
								// to 80, 49 to 99 and 70 to 100.
								if (health < 50) {
									health = health + 50;
								} else {
									health = 100;
								}
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 20, 13)) {
								playSound(8);
								tileMap2[i][j] = '.';
								if (health < 50) {
									health = health + 50;
								} else {
									health = 100;
								}
								score += 150;
							}
						}
					}
						break;
					case 82: // R

						// Apple Increase//
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 17, 16)) {
								playSound(7);
								tileMap2[i][j] = '.';
								// ammo has no upper limit here.
								ammo++;
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 17, 16)) {
								playSound(7);
								tileMap2[i][j] = '.';
								ammo++;
								score += 150;
							}
						}
						break;
					case 78: // N
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 22, 20)) {
								playSound(11);
								tileMap2[i][j] = '.';
								// ammo2 stops at 9, but the pickup is still taken and scored.
								if (ammo2 < 9) {
									ammo2++;
								}
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 22, 20)) {
								playSound(11);
								tileMap2[i][j] = '.';
								if (ammo2 < 9) {
									ammo2++;
								}
								score += 150;
							}
						}
						break;
					case 83: // S
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 21, 20))

							{
								playSound(7);
								tileMap2[i][j] = '.';
								active2 = true;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 21, 20))

							{
								playSound(7);
								tileMap2[i][j] = '.';
								active2 = true;
							}
						}
						break;
					case 85: // U
						// Gem//
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 25, 30)) {
								playSound(1);
								tileMap2[i][j] = '.';
								score += 250;
								shownGems++;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - 45, sprites[0].posY + 25, 92,
									31, tileScreenX, tileScreenY, 25, 30)) {
								playSound(1);
								tileMap2[i][j] = '.';
								score += 250;
								shownGems++;
							}
						}
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as a row or column outside tileMap2, ends the sweep for this
			// call. Tiles already cleared stay cleared.
			System.out.println("err in aladdinCrouchSwordCollisionWithObject .." + e);
		}

	}
	
	/**
	 * Marks enemy indexNo as dying and attackReady and counts a kill when the 7 by 7 knife box
	 * overlaps its last drawn rectangle. The slot is not null-checked, so a null slot throws, is
	 * caught, and yields false.
	 */
	private boolean checkKnifeHitEnemy(int indexNo, int xPos, int yPos) {
		boolean isCollision = false;
		try {
			if (direction == 1) {
				if ((((xPos >= enemies[indexNo].drawX) && (xPos < enemies[indexNo].drawX + enemies[indexNo].lastWidth))
						|| ((enemies[indexNo].drawX >= xPos) && (enemies[indexNo].drawX <= (xPos + 6))))
						&& (((yPos >= enemies[indexNo].drawY) && (yPos < enemies[indexNo].drawY + enemies[indexNo].lastHeight))
								|| ((enemies[indexNo].drawY >= yPos)
										&& (enemies[indexNo].drawY < (yPos + 7))))) {
					enemies[indexNo].dying = true;
					enemies[indexNo].attackReady = true;
					isCollision = true;
					killCount++;
				}
			} else {
				if ((((xPos >= enemies[indexNo].drawX) && (xPos < enemies[indexNo].drawX + enemies[indexNo].lastWidth))
						|| ((enemies[indexNo].drawX >= xPos) && (enemies[indexNo].drawX <= (xPos + 6))))
						&& (((yPos >= enemies[indexNo].drawY) && (yPos < enemies[indexNo].drawY + enemies[indexNo].lastHeight))
								|| ((enemies[indexNo].drawY >= yPos)
										&& (enemies[indexNo].drawY < (yPos + 7))))) {
					enemies[indexNo].dying = true;
					enemies[indexNo].attackReady = true;
					isCollision = true;
					killCount++;
				}
			}
		} catch (Exception e) {
			System.out.println("err in aladdinKnifeCollisionWithEnemy...." + e);
		}

		return isCollision;
	}

	/**
	 * Pickup sweep for the hero's body. The reach box is heroSpan wide and as tall as the hero,
	 * placed just ahead of it: from posX + width onward facing right, or from posX - heroSpan up
	 * to posX facing left. Example: posX 50, width 30 and heroSpan 43 give 80 to 123 or 7 to 50.
	 */
	private void checkHeroItemCollisions() {
		try {
			for (int i = this.startRow; i < endRow; i++) {
				for (int j = this.startCol; j < endCol; j++) {
					tileScreenX = j * tileWidth - scrollX;
					tileScreenY = i * tileHeight - scrollY;
					switch (tileMap2[i][j]) {
					case 43: // +
					{
						if (direction == 1) {
							// Health

							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 20, 13)) {
								playSound(8);
								tileMap2[i][j] = '.';
								if (health < 50) {
									health = health + 50;
								} else {
									health = 100;
								}
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 20, 13)) {
								playSound(8);
								tileMap2[i][j] = '.';
								if (health < 50) {
									health = health + 50;
								} else {
									health = 100;
								}
								score += 150;
							}
						}
					}
						break;
					case ')': // )
						if (direction == 1) {
							if (stage == 1) {
								// ')' and ']' tiles are taken only on stage 1 and only while
								// canThrow is true.
								if (canThrow && rectsOverlap(sprites[0].posX + sprites[0].width,
										sprites[0].posY, heroSpan, sprites[0].height, tileScreenX, tileScreenY, 7, 7)) {
									tileMap2[i][j] = '.';
									coins2++;
								}
							}
						} else {
							if (stage == 1) {
								if (canThrow && rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY,
										heroSpan, sprites[0].height, tileScreenX, tileScreenY, 7, 7)) {
									tileMap2[i][j] = '.';
									coins2++;
								}
							}
						}
						break;
					case 65: // A
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 7, 7)) {
								tileMap2[i][j] = '.';
								coins2++;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 7, 7)) {
								tileMap2[i][j] = '.';
								coins2++;
							}
						}
						break;
					case ']': // ]
						// Apple Increase//
						if (direction == 1) {
							if (stage == 1) {
								if (canThrow && rectsOverlap(sprites[0].posX + sprites[0].width,
										sprites[0].posY, heroSpan, sprites[0].height, tileScreenX, tileScreenY, 17, 16)) {
									playSound(7);
									tileMap2[i][j] = '.';
									ammo++;
									score += 150;
								}
							}
						} else {
							if (stage == 1) {
								if (canThrow && rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY,
										heroSpan, sprites[0].height, tileScreenX, tileScreenY, 17, 16)) {
									playSound(7);
									tileMap2[i][j] = '.';
									ammo++;
									score += 150;
								}
							}
						}
						break;
					case 82: // R

						// Apple Increase//
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 17, 16)) {
								playSound(7);
								tileMap2[i][j] = '.';
								ammo++;
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 17, 16)) {
								playSound(7);
								tileMap2[i][j] = '.';
								ammo++;
								score += 150;
							}
						}
						break;
					case 78: // N
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 22, 20)) {
								playSound(11);
								tileMap2[i][j] = '.';
								if (ammo2 < 9) {
									ammo2++;
								}
								score += 150;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 22, 20)) {
								playSound(11);
								tileMap2[i][j] = '.';
								if (ammo2 < 9) {
									ammo2++;
								}
								score += 150;
							}
						}
						break;
					case 83: // S
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 21, 20)) {
								playSound(7);
								tileMap2[i][j] = '.';
								active2 = true;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 21, 20)) {
								playSound(7);
								tileMap2[i][j] = '.';
								active2 = true;

							}
						}
						break;
					case 85: // U
						// Gem//
						if (direction == 1) {
							if (rectsOverlap(sprites[0].posX + sprites[0].width, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 25, 30)) {
								playSound(1);
								tileMap2[i][j] = '.';
								score += 250;
								shownGems++;
							}
						} else {
							if (rectsOverlap(sprites[0].posX - heroSpan, sprites[0].posY, heroSpan,
									sprites[0].height, tileScreenX, tileScreenY, 25, 30)) {
								playSound(1);
								tileMap2[i][j] = '.';
								score += 250;
								shownGems++;
							}
						}
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			System.out.println("err in heroCollisionWordcollision .." + e);
		}
	}
	
	/**
	 * Lands the hero on a mat when the point 5 pixels inside its left edge lies from xPos + 10 to
	 * xPos + 80 and its feet are within 10 pixels below yPos. Example: a mat at xPos 200, yPos 150
	 * accepts hero x from 205 to 275 and feet from 150 to 160.
	 */
	private void checkMatCollision(int xPos, int yPos) {
		try {
			if (sprites[0].posX + 5 >= xPos + 10 && sprites[0].posX + 5 <= xPos + 80
					&& sprites[0].posY + sprites[0].height >= yPos && sprites[0].posY + sprites[0].height <= yPos + 10) {

				// Rotation is forced to 102 unless it is already 100, 101, 102, 15 or 16, so those
				// states survive the landing.
				if (sprites[0].rotation != 102 &&
						sprites[0].rotation != 101 &&
						sprites[0].rotation != 15 && sprites[0].rotation != 100 && sprites[0].rotation != 16) {
					sprites[0].rotation = 102;
				}

				coinsHidden = true;
				checkpointReached = true;
				// setting hero to mat
				sprites[0].posY = yPos - sprites[0].height;
				sprites[0].posX = xPos + 30;
				// Clears every input and action flag and both byte counters, so no jump, crouch or
				// attack carries over onto the mat.
				crouching3 = false;
				downHeld = false;
				jumpHeld = false;

				hanging = false;
				attacking2 = false;
				attacking = false;
				attackHeld = false;
				fadeOut = false;
				downPressed = false;
				airborne=false;
				counterB = 0;
				animFrameB = 0;
				crouching2 = false;
			} else {
				// coinsHidden follows whether the hero is on the mat on each call.
				// checkpointReached stays true once set.
				coinsHidden = false;
			}
		} catch (Exception e) {
			System.out.println("err in checkHeroCollisionWithMat>>" + e);
		}
	}
	
	/**
	 * Tests one thrown apple against enemy slot indexNo and item slot indexNo. Null slots are
	 * skipped, and the result is true if either was hit.
	 */
	private boolean checkAppleHitEnemy(int indexNo, int xPos, int yPos) {
		boolean isCollision = false;
		try {
			if (direction == 1) {
				// The thrown object counts as a box 7 pixels wide (xPos to xPos + 6, inclusive)
				// and 7 high (yPos up to, but not including, yPos + 7). It is matched against the
				// enemy's last drawn rectangle.
				if (enemies[indexNo] != null
						&& ((((xPos >= enemies[indexNo].drawX) && (xPos < enemies[indexNo].drawX
								+ enemies[indexNo].lastWidth))
								|| ((enemies[indexNo].drawX >= xPos) && (enemies[indexNo].drawX <= (xPos + 6))))
								&& (((yPos >= enemies[indexNo].drawY) && (yPos < enemies[indexNo].drawY
										+ enemies[indexNo].lastHeight))
										|| ((enemies[indexNo].drawY >= yPos)
												&& (enemies[indexNo].drawY < (yPos + 7)))))) {

					enemies[indexNo].dying = true;
					enemies[indexNo].charging = true;
					// Indices 0, 11, 62, 90, 91 and 92 are left without attackReady. Every other
					// hit enemy gets it.
					if (indexNo != 62 && indexNo != 90 && indexNo != 92 && indexNo != 91 && indexNo !=0 && indexNo !=11) {
						enemies[indexNo].attackReady = true;
					}
					// Every hit, whether on an enemy or an item, removes bgObject from items2.
					items2.removeElement(bgObject);
					isCollision = true;
					killCount++;
				}
				// items is read only for indices below 78. The enemy test above and this item test
				// can both hit in one call, which adds two to killCount.
				if (indexNo < 78)
					if (items[indexNo] != null
							&& ((((xPos >= items[indexNo].lastX) && (xPos < items[indexNo].lastX + items[indexNo].lastWidth))
									|| ((items[indexNo].lastX >= xPos) && (items[indexNo].lastX <= (xPos + 6))))
									&& (((yPos >= items[indexNo].lastY) && (yPos < items[indexNo].lastY + items[indexNo].lastHeight))
											|| ((items[indexNo].lastY >= yPos) && (items[indexNo].lastY < (yPos + 7)))))) {

						items[indexNo].dying = true;
						items[indexNo].frozen = true;
						items2.removeElement(bgObject);
						isCollision = true;
						killCount++;
					}
			} else {
				// Facing left tests the item first and the enemy after. Facing right uses the
				// reverse order, with the same results.
				if (indexNo < 78) {
					if (items[indexNo] != null
							&& ((((xPos >= items[indexNo].lastX) && (xPos < items[indexNo].lastX + items[indexNo].lastWidth))
									|| ((items[indexNo].lastX >= xPos) && (items[indexNo].lastX <= (xPos + 6))))
									&& (((yPos >= items[indexNo].lastY) && (yPos < items[indexNo].lastY + items[indexNo].lastHeight))
											|| ((items[indexNo].lastY >= yPos) && (items[indexNo].lastY < (yPos + 7)))))) {
						items[indexNo].dying = true;
						items[indexNo].frozen = true;
						items2.removeElement(bgObject);
						isCollision = true;
						killCount++;
					}
				}

				if (enemies[indexNo] != null
						&& ((((xPos >= enemies[indexNo].drawX) && (xPos < enemies[indexNo].drawX + enemies[indexNo].lastWidth))
								|| ((enemies[indexNo].drawX >= xPos) && (enemies[indexNo].drawX <= (xPos + 6))))
								&& (((yPos >= enemies[indexNo].drawY) && (yPos < enemies[indexNo].drawY + enemies[indexNo].lastHeight))
										|| ((enemies[indexNo].drawY >= yPos)
												&& (enemies[indexNo].drawY < (yPos + 7)))))) {
					enemies[indexNo].dying = true;
					enemies[indexNo].charging = true;
					if (indexNo != 62 && indexNo != 90 && indexNo != 92 && indexNo != 91 && indexNo !=0 && indexNo !=11) {
						enemies[indexNo].attackReady = true;
					}
					items2.removeElement(bgObject);
					isCollision = true;
					killCount++;
				}
			}

		} catch (Exception e) {
			System.out.println("err in aladdinAppleCollisionWithEnemy .." + e);
		}

		return isCollision;
	}

	/**
	 * Tests a 7 by 7 enemy attack box at xPos, yPos against the hero's full rectangle. Each
	 * overlapping call removes one health point, so damage grows with the number of frames in
	 * contact. Health is not floored here.
	 */
	private boolean checkEnemyHitsHero(int xPos, int yPos) {
		boolean isCollision = false;
		try {
			if (direction == 1) {

				if (((((xPos >= sprites[0].posX) && (xPos < sprites[0].posX + sprites[0].width)))
						|| ((sprites[0].posX >= xPos) && (sprites[0].posX <= (xPos + 6))))
						&& ((((yPos >= sprites[0].posY) && (yPos < sprites[0].posY + sprites[0].height)))
								|| ((sprites[0].posY >= yPos) && (sprites[0].posY < (yPos + 7))))) {

					// Any hero state in this list is kept as is. All other states switch to state
					// 3.
					if (sprites[0].rotation != 4 && sprites[0].rotation != 2 && sprites[0].rotation != 45
							&& sprites[0].rotation != 7 && sprites[0].rotation != 105
							&& sprites[0].rotation != 107
							&& sprites[0].rotation != 9
							&& sprites[0].rotation != 11 &&
							sprites[0].rotation != 12 &&
							sprites[0].rotation != 13 &&
							sprites[0].rotation != 14 &&
							sprites[0].rotation != 100 && sprites[0].rotation != 101 && sprites[0].rotation != 15 &&
							sprites[0].rotation != 16) {

						sprites[0].rotation = 3;
					}
					// hitEnemy is set here and never cleared by this method.
					hitEnemy = true;
					health--;
					isCollision = true;

				}

			} else {

				if ((((xPos >= sprites[0].posX) && (xPos < sprites[0].posX + sprites[0].width))
						|| ((sprites[0].posX >= xPos) && (sprites[0].posX <= (xPos + 6))))
						&& (((yPos >= sprites[0].posY) && (yPos < sprites[0].posY + sprites[0].height))
								|| ((sprites[0].posY >= yPos) && (sprites[0].posY < (yPos + 7))))) {

					if (sprites[0].rotation != 4 && sprites[0].rotation != 2 && sprites[0].rotation != 45 && sprites[0].rotation != 7
							&& sprites[0].rotation != 105 && sprites[0].rotation != 107 && sprites[0].rotation != 9 && sprites[0].rotation != 11
							&& sprites[0].rotation != 12 && sprites[0].rotation != 13 && sprites[0].rotation != 14 && sprites[0].rotation != 100
							&& sprites[0].rotation != 101 && sprites[0].rotation != 15 && sprites[0].rotation != 16) {

						sprites[0].rotation = 3;
					}
					hitEnemy = true;
					health--;
					isCollision = true;
				}
			}

		} catch (Exception e) {
			System.out.println("err in enemyKnifeCollisionWithHero .." + e);
		}
		return isCollision;
	}

}
