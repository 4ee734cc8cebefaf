import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class Game extends Canvas implements Runnable {

	private Graphics backBuffer;
	private Aladdin midlet = null;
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
	private Thread gameThread = null;
	private static RecordStore rStore = null;
	private int apples = 0;
	private int frameCounter = 0;
	boolean needsRedraw = false;
	private static Image backgroundImage2 = null;
	private static Image backdrop = null;
	SoundManager levelRenderer;
	private static boolean cyclicMenu = false;
	private boolean attackFlag = false;
	boolean movingRight = false;
	boolean movingLeft = false;
	private boolean airborne = false;
	private boolean facingRight = false;
	public static boolean musicOn = false;
	private static boolean musicEnabled = false;
	private boolean levelLoaded = false;
	private boolean blockedRight = false;
	public boolean attacking = false;
	public boolean falling = false;
	public boolean attackRequested = false;
	public boolean climbing = false;
	public boolean pauseRequested = false;
	public int direction = 1;
	private int mapWidthPx;
	private int mapHeightPx;
	private int cameraX2;
	private int scrollX;
	private int scrollY;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	private int lastDirection = 0;
	public static byte gameState = 0;
	public static byte stage = 1;
	private static byte menuIndex2 = 1;
	private byte tileHeight;
	private int backgroundOffset = 0;
	private int bonusSpeed = 0;
	private byte bonusState = 0;
	private int deathCount = 0;
	int coins2 = 100;
	private int ammo = 6;
	private int score = 0;
	int ammo2 = 3;
	private int bgOffsetX;
	private int bgOffsetY;
	private int bgWidth = 240;
	private boolean jumpHeld;
	private boolean downHeld;
	private boolean coinsHidden;

	boolean crouching2;
	boolean fadeIn = false;
	boolean fadeOut = false;
	boolean downPressed = false;
	boolean downPressed2 = false;
	private boolean drawing = false;

	private int fontHeight;// char height
	private char[] charTable;
	private byte[] fontWidths;// char width
	private int[] fontOffsets;
	private Image fontImage2 = null;
	private byte hitCooldown = 0;

	/**
	 * Handle key release events
	 */
	public final void keyReleased(int keyCode) {
		// Any key release clears every held-key and request flag, whichever key was lifted, so
		// releasing one key also cancels any other that is still down.
		fadeOut = false;
		downPressed = false;
		fadeIn = false;
		downPressed2 = false;
		falling = false;
		downHeld = false;
		jumpHeld = false;
		attackRequested = false;
		pauseRequested = false;
		if (attackFlag) {
			attackFlag = false;
		}
		try {
			switch (gameState) {
			// Only gameState 4 changes the hero's state on release; every other state just gets
			// the flag reset above.
			case 4: {
				switch (keyCode) {
				// Codes -4 and -3 are handled exactly like KEY_NUM6 and KEY_NUM4, so both key sets
				// behave the same.
				case -4:
				case Canvas.KEY_NUM6:
					if (sprites[0].state == 4) {
						sprites[0].state = 0;
						sprites[0].animFlag = 1;
					} else if (sprites[0].state == 9) {
						sprites[0].attackReleased = 1;
					} else if (sprites[0].state == 7) {
						sprites[0].state = 7;
					}
					break;
				case -3:
				case Canvas.KEY_NUM4:
					if (sprites[0].state == 4) {
						sprites[0].state = 0;
						sprites[0].animFlag = 1;
					} else if (sprites[0].state == 9) {
						sprites[0].attackReleased = 1;
					}
					break;
				}
			}
			}
		} catch (Exception e) {
			System.out.println("err in key released>>" + e);
		}
	}

	/**
	 * The attacking check comes before crouching, so if both are set the hero gets state 9. State
	 * 102 is never replaced by the walking state 1.
	 */
	private boolean handleKeyPress(int dir) {
		this.direction = dir;
		if (attacking == true) {
			sprites[0].state = 9;
		} else if (crouching2 == true) {
			sprites[0].state = 7;
		} else if (sprites[0].state != 102) {
			sprites[0].state = 1;
			sprites[0].animFlag = 1;
		}
		if (dir == -1) {
			levelLoaded = false;
			lastDirection = dir;
		} else {
			blockedRight = false;
			lastDirection = dir;
		}
		return true;
	}

	/**
	 * Sets the direction and starts scrolling toward it
	 */
	private boolean handleKeyRelease(int dir) {
		this.direction = dir;
		// Heroes in any of the listed states, or climbing, keep their current state instead of
		// being reset to 0.
		if (!this.climbing && sprites[0].state != 45 && sprites[0].state != 102 && sprites[0].state != 7
				&& sprites[0].state != 105 && sprites[0].state != 13 && sprites[0].state != 14) {
			sprites[0].state = 0;
		}
		attackFlag = false;
		lastDirection = 0;
		// Right scrolling starts only while scrollX is below mapWidthPx - 110, and left scrolling
		// only while it is above 110. Between these limits and the stop limits in scrollViewport,
		// scrolling can start and then be cancelled on the next frame.
		if ((this.direction == 1) && (!(scrollX >= mapWidthPx - 110))) {
			if (attacking == true && fadeIn == true) {
				sprites[0].state = 9;
			}
			if ((crouching2 == true) && (fadeIn == true)) {
				sprites[0].state = 7;
			}
			movingRight = true;
			movingLeft = false;
		} else if (scrollX > 110) {
			if (attacking == true && downPressed2 == true) {
				sprites[0].state = 9;
			}
			if ((crouching2 == true) && (downPressed2 == true)) {
				sprites[0].state = 7;
			}
			movingLeft = true;
			movingRight = false;
		}
		return true;
	}

	/**
	 * Each call grows deathCount by 10 until it reaches 70. From 0 that takes seven calls, and the
	 * eighth call returns true. The top bar is deathCount high and the bottom bar half that, so at
	 * 70 they are 70 and 35 pixels.
	 */
	private boolean drawShutter(Graphics graphics) {
		boolean shutterDone = false;
		try {
			if (this.deathCount < 70) {
				this.deathCount += 10;
			} else {
				shutterDone = true;
			}
			graphics.setColor(0);
			graphics.fillRect(0, 0, screenWidth, this.deathCount);
			graphics.fillRect(0, screenHeight - this.deathCount / 2, screenWidth, this.deathCount / 2);
			graphics.setColor(10420882);
			graphics.drawLine(0, this.deathCount - 2, screenWidth, this.deathCount - 2);
			graphics.drawLine(0, screenHeight - this.deathCount / 2 + 2, screenWidth,
					screenHeight - this.deathCount / 2 + 2);
			graphics.setColor(16450791);
			graphics.drawLine(0, this.deathCount - 1, screenWidth, this.deathCount - 1);
			graphics.drawLine(0, screenHeight - this.deathCount / 2 + 1, screenWidth,
					screenHeight - this.deathCount / 2 + 1);
		} catch (Exception e) {
			System.out.println("err in showShutter>>" + e);
		}
		return shutterDone;
	}

	/**
	 * hitCooldown is used as the index into helpTexts, so it must stay within that array's bounds.
	 */
	private void showMessage() {
		try {
			drawTextWrapped(helpTexts[this.hitCooldown], this.backBuffer, 1, 10, 10);
		} catch (Exception e) {
			System.out.println("err in showMessage>>" + e);
		}
		return;
	}

	// Scrolls the viewport and shifts all world objects accordingly
	private boolean scrollViewport() {
		try {
			// scrollX past mapWidthPx - 392 stops rightward scrolling and below 5 stops leftward;
			// scrollY has similar limits for vertical scrolling.
			if (scrollX > mapWidthPx - 392) {
				movingRight = false;
			} else if (scrollX < 5) {
				movingLeft = false;
			}
			if (scrollY < 5) {
				facingRight = false;
			} else if (scrollY > mapHeightPx - 5) {
				airborne = false;
			}
			// The horizontal step is at least 5 pixels per frame. Smaller frameCounter values are
			// raised to 5, and this is written back to the field.
			if (frameCounter <= 5) {
				frameCounter = 5;
			}
			if (movingRight == true) {
				// The world moves left only while the hero is right of x = 26. The hero is moved
				// back by the same step, so its position relative to the world stays the same.
				if (sprites[0].x > 26) {
					scrollX += frameCounter;
					// The background moves a fixed 3 pixels (4 on stage 6) while objects move
					// frameCounter pixels, so the backdrop scrolls slower than the play field.
					backgroundOffset += 3;
					bonusSpeed += frameCounter;
					sprites[0].x -= frameCounter;
					if (stage != 6) {
						bgOffsetX -= 3;
						bgWidth -= 3;
					} else {
						bgOffsetX -= 4;
						bgWidth -= 4;
					}

					for (int i = 0; i < enemies.length; ++i) {
						if (enemies[i] != null) {
							((Sprite) enemies[i]).x -= frameCounter;
						}
					}
					for (int i = 0; i < items.length; ++i) {
						if (items[i] != null) {
							((Sprite) items[i]).x -= frameCounter;
						}
					}
					for (int i = 0; i < items2.size(); i++) {
						bgObject = ((HeroSprite) items2.elementAt(i));
						((Sprite) bgObject).x -= frameCounter;
					}
					for (int i = 0; i < this.hazards.size(); i++) {
						bgObject = ((HeroSprite) this.hazards.elementAt(i));
						((Sprite) bgObject).x -= frameCounter;
					}
					// While coinsHidden is true, bullets2 objects are not shifted and so drift
					// relative to the world.
					if (this.coinsHidden != true) {
						for (int i = 0; i < this.bullets2.size(); i++) {
							bgObject = ((HeroSprite) this.bullets2.elementAt(i));
							((Sprite) bgObject).x -= frameCounter;
						}
					}

					for (int i = 0; i < this.coins.size(); i++) {
						bgObject = ((HeroSprite) this.coins.elementAt(i));
						((Sprite) bgObject).x -= frameCounter;
					}
					for (int i = 0; i < this.enemies2.size(); i++) {
						bgObject = ((HeroSprite) this.enemies2.elementAt(i));
						((Sprite) bgObject).x -= frameCounter;
					}
					for (int i = 0; i < this.enemies3.size(); i++) {
						bgObject = ((HeroSprite) this.enemies3.elementAt(i));
						((Sprite) bgObject).x -= frameCounter;
					}
					for (int i = 0; i < this.bullets.size(); i++) {
						bgObject = ((HeroSprite) this.bullets.elementAt(i));
						((Sprite) bgObject).x -= frameCounter;
					}
					for (int i = 0; i < this.hazards2.size(); i++) {
						bgObject = ((HeroSprite) this.hazards2.elementAt(i));
						((Sprite) bgObject).x -= frameCounter;
					}
					for (int i = 0; i < this.effects.size(); i++) {
						bgObject = ((HeroSprite) this.effects.elementAt(i));
						((Sprite) bgObject).x -= frameCounter;
					}
				} else {
					movingRight = false;
				}
			} else if (movingLeft == true) {
				if (sprites[0].x < screenWidth - 65) {
					backgroundOffset -= 3;
					bonusSpeed -= frameCounter;
					scrollX -= 5;
					sprites[0].x += frameCounter;
					if (stage != 6) {
						bgOffsetX += 3;
						bgWidth += 3;
					} else {
						bgOffsetX += frameCounter;
						bgWidth += frameCounter;
					}
					for (int i = 0; i < enemies.length; ++i) {
						if (enemies[i] != null) {
							((Sprite) enemies[i]).x += frameCounter;
						}
					}
					for (int i = 0; i < items.length; ++i) {
						if (items[i] != null) {
							((Sprite) items[i]).x += frameCounter;
						}
					}
					for (int i = 0; i < items2.size(); i++) {
						bgObject = ((HeroSprite) items2.elementAt(i));
						((Sprite) bgObject).x += frameCounter;
					}
					for (int i = 0; i < this.hazards.size(); i++) {
						bgObject = ((HeroSprite) this.hazards.elementAt(i));
						((Sprite) bgObject).x += frameCounter;
					}
					if (this.coinsHidden != true) {
						for (int i = 0; i < this.bullets2.size(); i++) {
							bgObject = ((HeroSprite) this.bullets2.elementAt(i));
							((Sprite) bgObject).x += frameCounter;
						}
					}
					for (int i = 0; i < this.coins.size(); i++) {
						bgObject = ((HeroSprite) this.coins.elementAt(i));
						((Sprite) bgObject).x += frameCounter;
					}
					for (int i = 0; i < this.enemies2.size(); i++) {
						bgObject = ((HeroSprite) this.enemies2.elementAt(i));
						((Sprite) bgObject).x += frameCounter;
					}
					for (int i = 0; i < this.enemies3.size(); i++) {
						bgObject = ((HeroSprite) this.enemies3.elementAt(i));
						((Sprite) bgObject).x += 5;
					}
					for (int i = 0; i < this.bullets.size(); i++) {
						bgObject = ((HeroSprite) this.bullets.elementAt(i));
						((Sprite) bgObject).x += frameCounter;
					}
					for (int i = 0; i < this.hazards2.size(); i++) {
						bgObject = ((HeroSprite) this.hazards2.elementAt(i));
						((Sprite) bgObject).x += frameCounter;
					}
					for (int i = 0; i < this.effects.size(); i++) {
						bgObject = ((HeroSprite) this.effects.elementAt(i));
						((Sprite) bgObject).x += frameCounter;
					}
				} else {
					movingLeft = false;
				}
			}
			if (airborne == true) {
				if (sprites[0].y > screenHeight / 3) {
					// Vertical scrolling stops at ((cameraX2 - 2) * tileHeight) - screenHeight -
					// 16. For example, cameraX2 = 20, tileHeight = 24 and screenHeight = 320 give
					// 18*24 - 336 = 96.
					if (scrollY < ((cameraX2 - 2) * tileHeight) - screenHeight - 16) {

						scrollY += 6;
						sprites[0].y -= 6;
						if (stage != 6) {
							bgOffsetY -= 3;
						} else {
							bgOffsetY -= 6;
						}
						for (int i = 0; i < enemies.length; ++i) {
							if (enemies[i] != null) {
								enemies[i].y -= 6;
							}
						}
						for (int i = 0; i < items.length; ++i) {
							if (items[i] != null) {
								items[i].y -= 6;
							}
						}
						for (int i = 0; i < items2.size(); i++) {
							bgObject = ((HeroSprite) items2.elementAt(i));
							bgObject.y -= 6;
						}
						for (int i = 0; i < this.hazards.size(); i++) {
							bgObject = ((HeroSprite) this.hazards.elementAt(i));
							bgObject.y -= 6;
						}
						if (this.coinsHidden != true) {
							for (int i = 0; i < this.bullets2.size(); i++) {
								bgObject = ((HeroSprite) this.bullets2.elementAt(i));
								bgObject.y -= 6;
							}
						}
						for (int i = 0; i < this.coins.size(); i++) {
							bgObject = ((HeroSprite) this.coins.elementAt(i));
							bgObject.y -= 6;
						}
						for (int i = 0; i < this.enemies2.size(); i++) {
							bgObject = ((HeroSprite) this.enemies2.elementAt(i));
							bgObject.y -= 6;
						}
						for (int i = 0; i < this.enemies3.size(); i++) {
							bgObject = ((HeroSprite) this.enemies3.elementAt(i));
							bgObject.y -= 6;
						}
						for (int i = 0; i < this.bullets.size(); i++) {
							bgObject = ((HeroSprite) this.bullets.elementAt(i));
							bgObject.y -= 6;
						}
						for (int i = 0; i < this.hazards2.size(); i++) {
							bgObject = ((HeroSprite) this.hazards2.elementAt(i));
							bgObject.y -= 6;
						}
						for (int i = 0; i < this.effects.size(); i++) {
							bgObject = ((HeroSprite) this.effects.elementAt(i));
							bgObject.y -= 6;
						}
					} else {
						airborne = false;
					}
				} else {
					airborne = false;
				}
			} else if (facingRight == true) {
				if (sprites[0].y < screenHeight / 2) {
					scrollY -= 5;
					sprites[0].y += 5;
					if (stage != 6) {
						bgOffsetY += 3;
					} else {
						bgOffsetY += 6;
					}
					for (int i = 0; i < enemies.length; ++i) {
						if (enemies[i] != null) {
							enemies[i].y += 5;
						}
					}
					for (int i = 0; i < items.length; ++i) {
						if (items[i] != null) {
							items[i].y += 5;
						}
					}
					for (int i = 0; i < items2.size(); i++) {
						bgObject = ((HeroSprite) items2.elementAt(i));
						bgObject.y += 5;
					}
					for (int i = 0; i < this.hazards.size(); i++) {
						bgObject = ((HeroSprite) this.hazards.elementAt(i));
						bgObject.y += 5;
					}
					if (this.coinsHidden != true) {
						for (int i = 0; i < this.bullets2.size(); i++) {
							bgObject = ((HeroSprite) this.bullets2.elementAt(i));
							bgObject.y += 5;
						}
					}
					for (int i = 0; i < this.coins.size(); i++) {
						bgObject = ((HeroSprite) this.coins.elementAt(i));
						bgObject.y += 5;
					}
					for (int i = 0; i < this.enemies2.size(); i++) {
						bgObject = ((HeroSprite) this.enemies2.elementAt(i));
						bgObject.y += 5;
					}
					for (int i = 0; i < this.enemies3.size(); i++) {
						bgObject = ((HeroSprite) this.enemies3.elementAt(i));
						bgObject.y += 5;
					}
					for (int i = 0; i < this.bullets.size(); i++) {
						bgObject = ((HeroSprite) this.bullets.elementAt(i));
						bgObject.y += 5;
					}
					for (int i = 0; i < this.hazards2.size(); i++) {
						bgObject = ((HeroSprite) this.hazards2.elementAt(i));
						bgObject.y += 5;
					}
					for (int i = 0; i < this.effects.size(); i++) {
						bgObject = ((HeroSprite) this.effects.elementAt(i));
						bgObject.y += 5;
					}
				} else {
					facingRight = false;
				}
			}
		} catch (Exception e) {
			String string = "" + "Exception in scroll viewport function" + e.toString();
			// Any exception while shifting objects ends the game through exitGame(true) rather
			// than skipping the frame.
			exitGame(true);
			e.printStackTrace();
		}
		return true;
	}

	private void handleMenuOption() {
		try {
			switch (menuIndex2) {
			case 0: {
				levelRenderer.stopSound(0);
				SoundManager.playDurationMs = 0;
				if (sprites[0].state == 4) {
					sprites[0].state = 0;
					sprites[0].animFlag = 1;
				}
				attackFlag = false;
				lastDirection = 0;
				unloadMenuImages();
				bonusState = 1;
				resetLevel();

				gameState = 10;
			}
				break;

			case 1: {
				levelRenderer.stopSound(0);
				SoundManager.playDurationMs = 0;
				gameState = 10;
				drawing = false;
				bonusState = 0;
				cyclicMenu = false;
				setNewGameValues();
				resetGame();
			}
				break;

			case 2: {
				SoundManager.playDurationMs = 0;
				resetGame();
				try {
					// The store is closed before the record is parsed, so a parse failure does not
					// leave it open.
					openRecordStore();
					String s = readRecord(1);
					try {
						rStore.closeRecordStore();
					} catch (Exception e) {
						System.out.println("Err 195" + e.toString());
					}

					// saved record format: stage*ammo2:score#coins2!ammo
					int firstSepIndex = s.indexOf('*');
					int secondSepIndex = s.indexOf(':');
					int thirdSepIndex = s.indexOf('#');
					int fourthSepIndex = s.indexOf('!');
					String s1 = s.substring(0, firstSepIndex);
					String s2 = s.substring(firstSepIndex + 1, secondSepIndex);
					String s3 = s.substring(secondSepIndex + 1, thirdSepIndex);
					String s4 = s.substring(thirdSepIndex + 1, fourthSepIndex);
					String s5 = s.substring(fourthSepIndex + 1);
					int newStage = Integer.parseInt(s1);
					int newAmmo2 = Integer.parseInt(s2);
					int newScore = Integer.parseInt(s3);
					int newCoins2 = Integer.parseInt(s4);
					int newApples = Integer.parseInt(s5);
					// Stage 20 is the value in the default record written when the store is empty.
					// Loading that record goes to gameState 15 instead of starting a level.
					if (newStage == 20) {
						gameState = 15;
						// This break leaves the switch, not just the try, so the fields below are
						// not assigned.
						break;
					}
					levelRenderer.stopSound(0);
					stage = (byte) newStage;
					this.ammo2 = newAmmo2;
					this.score = newScore;
					this.coins2 = newCoins2;
					// The fifth field of the record is stored in ammo.
					this.ammo = newApples;
					unloadMenuImages();
					cyclicMenu = false;
					gameState = 10;

				} catch (Exception e) {
					System.out.println("Eror in LOAD GAME " + e.toString());
				}
				break;
			}
			case 3: {
				gameState = 5;
				resetGame();
				break;
			}
			case 4: {
				gameState = 6;
				resetGame();
				break;
			}
			case 5: {
				gameState = 7;
				resetGame();
				break;
			}
			case 6: {
				try {
					((MIDlet) midlet).platformRequest("http://203.0.113.10/portal/Link?id=ALADIN-EMBDED-LINK");
				} catch (ConnectionNotFoundException cnf) {
					System.out.println("platformRequest err >>" + cnf);
				}
				resetGame();
				break;
			}
			case 7: {
				gameState = 16;
				return;
			}
			}
		} catch (Exception e) {
			String string = "" + "Exception in menuOptions" + e.toString();
			exitGame(true);
		}
		return;
	}

	private static boolean drawClippedImage(Graphics graphics, int x, int y, Image image, int srcX, int srcY, int w, int h) {
		boolean drawn = true;
		try {
			// Clipping to the w by h box at (x, y) and drawing the image shifted by (srcX, srcY)
			// shows only that source rectangle. The clip is then reset to the full screen, so any
			// clip the caller had set is lost.
			graphics.setClip(x, y, w, h);
			graphics.drawImage(image, x - srcX, y - srcY, 0);
			graphics.setClip(0, 0, screenWidth, screenHeight);
		} catch (Exception e) {
			drawn = false;
		}
		return drawn;
	}

	/**
	 * Plays the given sound when sound is enabled
	 */
	public final void playSound(int soundIndex) {
		// Sound plays only when both musicEnabled and musicOn are true.
		try {
			if (musicEnabled == true && musicOn == true) {
				levelRenderer.playSound(soundIndex);
			}
		} catch (Exception e) {
			System.out.println("err in playsound>>" + e);
		}
	}

	private void openRecordStore() {
		try {
			// Opening with create = true makes the store on first use. Seeding one default record
			// when it is empty gives readRecord a record with id 1 to read.
			rStore = RecordStore.openRecordStore("Aladdin", true);
			if (rStore.getNumRecords() == 0) {
				String defaultRecord = "20*0:0#0!0";
				byte[] s2 = defaultRecord.getBytes();
				// The byte length is taken from the string length, which is equal only while the
				// record text is single-byte characters.
				rStore.addRecord(s2, 0, defaultRecord.length());
			}
		} catch (Exception e) {
			String string = "" + "Exception in openRS" + e.toString();
			exitGame(false);
		}
	}

	/**
	 * The argument n is not used; record id 1 is always read.
	 */
	private static String readRecord(int n) {
		byte[] recBuffer = new byte[20];
		try {
			recBuffer = rStore.getRecord(1);
		} catch (Exception e) {
			System.out.println("Err in getHSRecord : " + e.toString());
		}
		// The string is built from the raw bytes of the record, so it has exactly the record's
		// length.
		String record = new String(recBuffer);
		return record;
	}

	private void loadFont(String fileName) {
		try {
			// Binary layout: an int count, then for each character a char and a byte width, then
			// an int length followed by that many bytes.
			InputStream stream = fileName.getClass().getResourceAsStream(fileName);
			DataInputStream iStream = new DataInputStream(stream);
			int numChars = iStream.readInt();
			this.charTable = new char[numChars];
			this.fontWidths = new byte[numChars];
			this.fontOffsets = new int[numChars];
			for (int i = 0; i < numChars; ++i) {
				this.charTable[i] = iStream.readChar();
				this.fontWidths[i] = iStream.readByte();
			}
			// the embedded image data is skipped; the glyphs come from /f.png
			int pngSize = iStream.readInt();
			byte[] pngBytes = new byte[pngSize];
			// These bytes are read only to move past them; glyphs are drawn from /f.png.
			iStream.readFully(pngBytes, 0, pngSize);
			try {
				if (this.fontImage2 == null) {
					this.fontImage2 = Image.createImage("/f.png");
				}
			} catch (Exception e) {
				System.out.println("Err in loading the FONT image" + e);
			}
			if (this.fontImage2 != null) {
				this.fontHeight = this.fontImage2.getHeight();
				// Each offset is the sum of the widths before it, so widths 5, 3, 6 give offsets
				// 0, 5, 8 into one horizontal glyph strip. If the image fails to load, the offsets
				// stay 0 and fontHeight is not set.
				int mapOffset = 0;
				for (int j = 0; j < numChars; ++j) {
					this.fontOffsets[j] = mapOffset;
					// find the next character in the font structure
					mapOffset += this.fontWidths[j];
				}
			}
			// The stream is closed only on success; an exception while reading skips this close.
			if (stream != null) {
				stream.close();
			}

		} catch (Exception e) {
			System.out.println("Err in initialisation of binary file " + e.toString());
		}
	}

	private void drawText(String text, Graphics graphics, int x, int y) {
		try {
			int textLength = text.length();
			int[] charIndices = new int[textLength];
			for (int i = 0; i < textLength; ++i) {
				charIndices[i] = indexOf(text.charAt(i));
			}
			int displace = 0;
			for (int j = 0; j < charIndices.length; ++j) {
				int currentIndex = charIndices[j];
				// Characters missing from charTable are skipped and add no width. getStringWidth
				// follows the same rule, so measured and drawn widths agree.
				if (currentIndex != -1) {
					drawClippedImage(graphics, x + displace, y, this.fontImage2, this.fontOffsets[currentIndex], 0,
							this.fontWidths[currentIndex], this.fontHeight);
					displace += this.fontWidths[currentIndex];
				}
			}
		} catch (Exception e) {
			System.out.println("Err in get_Char_Image " + e.toString());
		}
	}

	private int getStringWidth(String text) {
		int totalWidth = 0;
		try {
			// A null text throws here and is caught, so the result is 0.
			int textLength = text.length();
			for (int i = 0; i < textLength; ++i) {
				int charIdx = indexOf(text.charAt(i));
				if (charIdx != -1) {
					totalWidth += this.fontWidths[charIdx];
				}
			}
		} catch (Exception e) {
			System.out.println("Err in getStringWidth " + e.toString());
		}
		return totalWidth;
	}

}
