import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Game
  extends Canvas
  implements Runnable
{
  Sprite[] sprites;
  private Enemy[] enemies;
  protected Vector enemies3 = null;
  private Vector hazards = null;
  private Vector bullets2 = null;
  private Vector effects = null;
  private int frameCounter = 0;
  
  boolean needsRedraw = false;
  private static Image appleImage2 = null;
  
  private static Image bgSheet = null;
  
  public static Image levelImage = null;
  
  private boolean active = false;
  
  private boolean airborne = false;
  
  private boolean levelLoaded = false;
  
  private boolean blockedRight = false;
  
  public boolean attacking = false;
  public boolean checkpointReached = false;
  public boolean crouching = false;
  
  public boolean hitEnemy = false;
  
  private byte actionTimer = 0;
  
  private byte animFrameB = 0;
  
  private byte collectCount = 0;
  
  public static int screenWidth = 0;
  
  public static int screenHeight = 0;
  
  private int scrollX;
  
  private int scrollY;
  private int startCol;
  private int startRow;
  private int screenX;
  private int tileCol;
  private int endCol;
  private int endRow;
  private char[][] tileMap;
  private char[][] tileMap2;
  public static byte stage = 1;
  
  private byte tileWidth;
  
  private byte tileHeight;
  private boolean bonusComplete = false;
  private byte animFrame3;
  private byte animStage;
  private boolean jumpHeld;
  boolean attacking2;
  private boolean downHeld;
  private boolean attackHeld;
  boolean hanging;
  boolean crouching2;
  boolean crouching3;
  private boolean bounced = false;
  boolean fadeOut = false;
  boolean downPressed = false;
  
  public final void checkBaseTileCollisions()
  {
    try
    {
      for (int i = this.startRow; i < this.endRow; i++) {
        for (int j = this.startCol; j < this.endCol; j++)
        {
          this.screenX = ((j * this.tileWidth) - this.scrollX);
          // tileCol holds the tile's screen y, not a column.
          this.tileCol = ((i * this.tileHeight) - this.scrollY);
          switch (this.tileMap[i][j])
          {
          case 'M': 
            resolveBaseTileCollision(this.screenX, this.tileCol, j, i, this.tileMap[i][j]);
            break;
          case 'd': 
          case 'e': 
          case 'k': 
          case 'l': 
            // The tile box is 15 by 16, shifted right by the player's width from the tile's screen
            // x.
            if (rectsOverlap(this.sprites[0].posX, this.sprites[0].posY, this.sprites[0].width, this.sprites[0].height, this.screenX + this.sprites[0].width, this.tileCol, 15, 16))
            {
              this.sprites[0].posY = (this.tileCol - this.sprites[0].height);
              this.checkpointReached = true;
              this.crouching3 = false;
              this.downHeld = false;
              this.jumpHeld = false;
              this.hanging = false;
              this.attacking2 = false;
              this.attacking = false;
              this.attackHeld = false;
              this.fadeOut = false;
              this.downPressed = false;
              this.actionTimer = 0;
              this.animFrameB = 0;
              this.crouching2 = false;
              this.sprites[0].rotation = 0;
              this.sprites[0].facing = 1;
              this.bounced = true;
            }
            break;
          case 'f': 
          case 'g': 
          case 'h': 
          // 'i' falls into default, which only breaks.
          case 'i': 
            resolveBaseTileCollision(this.screenX, this.tileCol, j, i, this.tileMap[i][j]);
          default: 
            break;
             
          }
          // The overlay map is tested separately for the same cell, so one cell can trigger both a
          // base and an overlay collision in one pass.
          switch (this.tileMap2[i][j])
          {
          case 'f': 
          case 'u': 
          case '{': 
          case '1': 
          case '2': 
          case '3': 
          case '4': 
          case 'G': 
          case '_': 
          case '[': 
            resolveBaseTileCollision(this.screenX, this.tileCol, j, i, this.tileMap2[i][j]);
            
            break;
          case '#': 
          case '6': 
          case '7': 
          case '8': 
          case 'O': 
          case 'Q': 
          case '$': 
          case '9': 
            // Gate tiles are ignored only while bonusComplete is set and the player is in
            // crouching3 at rotation 45. bonusComplete is set by landing on a gate and cleared by
            // landing on a base tile.
            if ((!this.bonusComplete) || (!((this.crouching3) && (this.sprites[0].rotation == 45)))) {
              handleGateTileCollision(this.screenX, this.tileCol, this.tileMap2[i][j]);
            }
            break;
          case 'I': 
            // Landing on 'I' sets active and zeroes collectCount, so further 'I' tiles are ignored
            // until active is cleared elsewhere.
            if (!this.active) {
              resolveBaseTileCollision(this.screenX, this.tileCol, j, i, this.tileMap2[i][j]);
            }
            break;
          case '5': 
            resolveBaseTileCollision(this.screenX, this.tileCol, j, i, this.tileMap2[i][j]);
            
            break;
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any exception here, including an index past either map, ends the game through
      // exitGame(true).
      new StringBuffer().append("Error in checkBaseTileCollision : ").append(e.toString()).toString();
      exitGame(true);
    }
  }
  
  private void resolveBaseTileCollision(int tileX, int tileY, int col, int row, char tile)
  {
    try
    {
      // The hit needs posX + 4 within [tileX - tileWidth/2, tileX + tileWidth - 5] and the feet
      // plus 5 within [tileY, tileY + 15]. With tileWidth 16 the x window is tileX - 8 to tileX +
      // 11.
      if ((this.sprites[0].posX + 4 < tileX - this.tileWidth / 2) || (this.sprites[0].posX + 4 > tileX + this.tileWidth - 5) || (this.sprites[0].posY + this.sprites[0].height + 5 < tileY) || (this.sprites[0].posY + this.sprites[0].height + 5 > tileY + 15)) {
        return;
      }
      switch (tile)
      {
      case 'd': 
      case 'e': 
      case 'k': 
      case 'l': 
        this.sprites[0].posY = (tileY - this.sprites[0].height);
        this.checkpointReached = true;
        this.crouching3 = false;
        this.downHeld = false;
        this.jumpHeld = false;
        this.hanging = false;
        this.attacking2 = false;
        this.attacking = false;
        this.attackHeld = false;
        this.fadeOut = false;
        this.downPressed = false;
        
        this.actionTimer = 0;
        this.animFrameB = 0;
        this.crouching2 = false;
        this.sprites[0].rotation = 0;
        this.sprites[0].facing = 1;
        this.bounced = true;
        
        break;
      case 'f': 
      case 'g': 
      case 'h': 
      case 'i': 
      case 'u': 
      case '{': 
      case '1': 
      case '2': 
      case '3': 
      case '4': 
      case '5': 
      case 'G': 
      case 'I': 
      case '[': 
      case '_': 
      case 'M': 
        this.bonusComplete = false;
        
        this.sprites[0].posY = (tileY - this.sprites[0].height);
        this.checkpointReached = true;
        this.crouching3 = false;
        this.downHeld = false;
        this.jumpHeld = false;
        this.hanging = false;
        this.attacking2 = false;
        this.attacking = false;
        this.attackHeld = false;
        this.fadeOut = false;
        this.downPressed = false;
        
        this.airborne = false;
        if (tile == 'I')
        {
          this.active = true;
          this.collectCount = 0;
        }
        this.actionTimer = 0;
        this.animFrameB = 0;
        this.sprites[0].rotation = 0;
        this.sprites[0].facing = 1;
        // This reads the base map for 'f' but the passed tile for 'g', 'h' and 'i', and then sets
        // the feet 15 pixels above tileY.
        if ((this.tileMap[row][col] == 'f') || (tile == 'g') || (tile == 'h') || (tile == 'i'))
        {
          this.sprites[0].posY = (tileY - 15);
          // The enemy index is the tile code minus '!', so 'g' (103) selects enemies[70]; an index
          // past the array is caught below and ends the game.
          this.enemies[(tile - '!')].rising = true;
          this.crouching = true;
        }
        this.crouching2 = false;
      }
    }
    catch (Exception e)
    {
      new StringBuffer().append("Err in baseTileCollision :").append(e).toString();
      exitGame(true);
    }
  }
  
  private void handleGateTileCollision(int tileX, int tileY, char tile)
  {
    try
    {
      // These four gate tiles have their landing surface 14 pixels below the cell top.
      if ((tile == 'Q') || (tile == '#') || (tile == '6') || (tile == '8')) {
        tileY += 14;
      }
      // Unlike the base test, the feet get no +5 offset here and the vertical window is 16 pixels.
      if ((this.sprites[0].posX + 4 < tileX - this.tileWidth / 2) || (this.sprites[0].posX + 4 > tileX + this.tileWidth - 5) || (this.sprites[0].posY + this.sprites[0].height < tileY) || (this.sprites[0].posY + this.sprites[0].height > tileY + 16)) {
        return;
      }
      switch (tile)
      {
      case '#': 
      case '6': 
      case '7': 
      case '8': 
      case 'O': 
      case 'Q': 
      case '$': 
      case '9': 
        this.bonusComplete = true;
        
        this.sprites[0].posY = (tileY - this.sprites[0].height);
        this.checkpointReached = true;
        this.crouching3 = false;
        this.downHeld = false;
        this.jumpHeld = false;
        this.hanging = false;
        this.attacking2 = false;
        this.attacking = false;
        this.attackHeld = false;
        this.fadeOut = false;
        this.downPressed = false;
        
        this.airborne = false;
        
        this.actionTimer = 0;
        this.animFrameB = 0;
        // The player's rotation is kept at 1, 15, 16, 100 or 101, or while hitEnemy is set;
        // otherwise it is reset to 0.
        if ((this.sprites[0].rotation != 101) && (this.sprites[0].rotation != 100) && (this.sprites[0].rotation != 15) && (this.sprites[0].rotation != 16) && (!this.hitEnemy) && (this.sprites[0].rotation != 1)) {
          this.sprites[0].rotation = 0;
        }
        this.crouching2 = false;
        
        this.levelLoaded = false;
        this.blockedRight = false;
      }
    }
    catch (Exception e)
    {
      new StringBuffer().append("Err in baseTileCollision :").append(e).toString();
      exitGame(true);
    }
  }
  
  /**
   * This returns 1 on every path, including after an exception.
   */
  private int updateViewPort(int rowCount, int colCount, int tileW, int tileH, boolean tightBounds)
  {
    try
    {
      // The margin is 5 tiles on stage 1, 3 on other stages and 1 when tightBounds is set.
      if (!tightBounds) {
        if (stage == 1) {
          computeViewBounds(5, tileW, tileH);
        } else {
          computeViewBounds(3, tileW, tileH);
        }
      }
      else {
        computeViewBounds(1, tileW, tileH);
      }
      // clamp the visible tile range to the map
      if (this.endCol > colCount) {
        this.endCol = colCount;
      }
      if (this.endRow > rowCount) {
        this.endRow = rowCount;
      }
      if (this.startCol < 0) {
        this.startCol = 0;
      }
      if (this.startRow < 0) {
        this.startRow = 0;
      }
    }
    catch (Exception e)
    {
      new StringBuffer().append("Error in getViewPort : ").append(e).toString();
      exitGame(true);
      return 1;
    }
    return 1;
  }
  
  private void computeViewBounds(int margin, int tileW, int tileH)
  {
    // The start gets 4 more tiles of slack than the end. For example, scrollX 160, tileW 16 and
    // margin 3 give startCol 160/16 - 3 - 4 = 3. With screenWidth 176, endCol is (160 + 176)/16 +
    // 3 = 24.
    this.startCol = (this.scrollX / tileW - margin);
    this.startCol -= 4;
    this.startRow = (this.scrollY / tileH - margin);
    this.startRow -= 4;
    this.endCol = ((Math.abs(this.scrollX) + screenWidth) / tileW + margin);
    this.endRow = ((Math.abs(this.scrollY) + screenHeight) / tileH + margin);
  }
  
  private void drawAnimatedTiles(Graphics graphics, int tileW, int tileH)
  {
    try
    {
      // Each call blocks the calling thread for 50 ms before drawing.
      Thread.sleep(50L);
      for (int i = this.startRow; i < this.endRow; i++) {
        for (int j = this.startCol; j < this.endCol; j++)
        {
          this.screenX = ((j * tileW) - this.scrollX);
          this.tileCol = ((i * tileH) - this.scrollY);
          switch (this.tileMap2[i][j])
          {
          case 'f': 
            // The offset is added to the tile's screen y. Each tile code picks its own offset and
            // source rectangle.
            drawClippedImage(graphics, this.screenX, this.tileCol + 220, appleImage2, 45, 0, 17, 15);
            break;
          case 'd': 
            drawClippedImage(graphics, this.screenX, this.tileCol + 150, appleImage2, 45, 0, 17, 15);
            break;
          case 'e': 
            drawClippedImage(graphics, this.screenX, this.tileCol + 200, appleImage2, 0, 0, 15, 15);
            break;
          case '6': 
            drawClippedImage(graphics, this.screenX, this.tileCol + 170, appleImage2, 0, 0, 15, 15);
            
            break;
          case '1': 
            // animFrame3 and animStage are shared by every blinking tile, and each visible one
            // advances them once per call. From 0 the tile draws on frames 0 to 4 and hides on 5
            // to 10. At 11 the counter resets and the increment below makes it 1, so later cycles
            // draw only frames 1 to 4.
            if (this.animFrame3 < 5)
            {
              // Blinking tiles draw at fixed screen positions, not relative to scroll.
              drawClippedImage(graphics, 134, 151, bgSheet, 95, 3, 45, 52);
            }
            else if (this.animFrame3 > 10)
            {
              this.animFrame3 = 0;
              this.animStage = ((byte)(this.animStage + 1));
              // After the fourth completed cycle the cell becomes '.', so the tile stops drawing
              // and no longer collides.
              if (this.animStage > 3)
              {
                this.animStage = 0;
                this.tileMap2[i][j] = '.';
              }
            }
            this.animFrame3 = ((byte)(this.animFrame3 + 1));
            break;
          case '2': 
            if (this.animFrame3 < 5)
            {
              drawClippedImage(graphics, 137, 160, bgSheet, 140, 3, 45, 52);
            }
            else if (this.animFrame3 > 10)
            {
              this.animFrame3 = 0;
              this.animStage = ((byte)(this.animStage + 1));
              if (this.animStage > 3)
              {
                this.animStage = 0;
                this.tileMap2[i][j] = '.';
              }
            }
            this.animFrame3 = ((byte)(this.animFrame3 + 1));
            break;
          case '4': 
            drawClippedImage(graphics, this.screenX, this.tileCol + 100, appleImage2, 45, 0, 17, 15);
            break;
          case '5': 
            drawClippedImage(graphics, this.screenX, this.tileCol + 110, appleImage2, 62, 0, 21, 24);
            break;
          case '3': 
            if (this.animFrame3 < 5)
            {
              drawClippedImage(graphics, 134, 131, bgSheet, 95, 3, 45, 52);
              drawClippedImage(graphics, 137, 160, bgSheet, 140, 3, 45, 52);
            }
            else if (this.animFrame3 > 10)
            {
              this.animFrame3 = 0;
              this.animStage = ((byte)(this.animStage + 1));
              if (this.animStage > 3)
              {
                this.animStage = 0;
                this.tileMap2[i][j] = '.';
              }
            }
            this.animFrame3 = ((byte)(this.animFrame3 + 1));
            
            break;
          case '?': 
            if (this.animFrame3 < 5)
            {
              drawClippedImage(graphics, 134, 136, bgSheet, 186, 27, 15, 32);
            }
            else if (this.animFrame3 > 10)
            {
              this.animFrame3 = 0;
              this.animStage = ((byte)(this.animStage + 1));
              if (this.animStage > 3)
              {
                this.animStage = 0;
                this.tileMap2[i][j] = '.';
              }
            }
            this.animFrame3 = ((byte)(this.animFrame3 + 1));
            break;
          case 'A': 
            drawClippedImage(graphics, this.screenX, this.tileCol + 100, levelImage, 153, 92, 141, 107);
            break;
          case 'B': 
            drawClippedImage(graphics, this.screenX, this.tileCol + 175, levelImage, 153, 92, 141, 107);
            break;
          case 'C': 
            drawClippedImage(graphics, this.screenX, this.tileCol + 250, levelImage, 153, 92, 141, 107);
            break;
          case 'D': 
            // 'D', 'E' and 'F' draw once and are then cleared to '.'.
            drawClippedImage(graphics, this.screenX, this.tileCol + 150, bgSheet, 202, 50, 19, 9);
            this.tileMap2[i][j] = '.';
            break;
          case 'E': 
            drawClippedImage(graphics, this.screenX, this.tileCol + 200, bgSheet, 202, 50, 19, 9);
            this.tileMap2[i][j] = '.';
            break;
          case 'F': 
            drawClippedImage(graphics, this.screenX, this.tileCol + 220, bgSheet, 202, 50, 19, 9);
            this.tileMap2[i][j] = '.';
          }
        }
      }
    }
    catch (Exception e)
    {
      // Unlike the collision methods, a drawing error is printed and the game continues.
      System.out.println(new StringBuffer().append("err in drawTilesLevelSix>>").append(e).toString());
    }
  }
}
