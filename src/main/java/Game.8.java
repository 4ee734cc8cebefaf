import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


public final class Game extends Canvas implements Runnable
{
    
    Sprite sprites[];
    private Enemy enemies[];
    private AppleEnemy items[];
    /**
     * enemies3 and bullets2 start as null and are not created in this class's constructor or field
     * setup.
     */
    protected Vector enemies3 = null;
    private Vector bullets2 = null;
    public boolean paused = false;
    private static Image sceneImage = null;
    private static Image coinImage = null;
    private static Image bgImage = null;
    public static Image levelImage = null;
    public int direction = 1;
    private int scrollX;
    private int scrollY;
    private int startCol;
    private int startRow;
    private int screenX;
    private int tileCol;
    private int endCol;
    private int endRow;
    public int killCount = 0;
    private char tileMap2[][];
    /**
     * stage is static, so every Game instance shares it. drawTiles3 switches on it for every
     * visible tile.
     */
    public static byte stage = (byte)1;
    
    /*
     * Draws the object tiles of the visible part of the tile map
     *
     */
    private void drawTiles3(Graphics graphics, int tileWidth, int tileHeight)
    {
        // Any exception thrown while drawing abandons the rest of the tiles for this frame and
        // falls through to exitGame(true). The return after the loops is the only path that skips
        // that call.
        try
        {
            // Only the rows and columns from startRow/startCol up to, but not including,
            // endRow/endCol are visited. Those bounds must stay inside tileMap2, and must also
            // leave room for the neighbour lookups made for '%' tiles.
            for(int row = startRow; row < endRow; row++)
            {
                for(int col = startCol; col < endCol; col++)
                {
                    // Screen x is map x minus the scroll offset. With tileWidth 28, col 10 and
                    // scrollX 200, the tile is drawn at 10 * 28 - 200 = 80. tileCol holds the
                    // matching screen y, computed from row, tileHeight and scrollY.
                    screenX = col * tileWidth - scrollX;
                    tileCol = row * tileHeight - scrollY;
                    switch(tileMap2[row][col])
                    {
                        case 33: // '!'
                        // The tile character alone does not choose the art. Each character is
                        // drawn differently per stage, and a stage with no matching case draws
                        // nothing for that tile.
                        switch(stage)
                        {
                            case 1: // '\001'
                            // The same piece is repeated eight times, each 28 lower than the last,
                            // from tileCol down to tileCol + 196. The grass fill and the two
                            // pieces after it are drawn above the tile, at tileCol - 56 and
                            // tileCol - 50.
                            drawClippedImage(graphics, screenX, tileCol, coinImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, tileCol + 28, coinImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, tileCol + 56, coinImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, tileCol + 56 + 28, coinImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, tileCol + 56 + 56, coinImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, tileCol + 56 + 56 + 28, coinImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, tileCol + 56 + 56 + 56, coinImage, 81, 112, 16, 28);
                            drawClippedImage(graphics, screenX, tileCol + 56 + 56 + 56 + 28, coinImage, 81, 112, 16, 28);
                            graphics.setColor(21760);
                            graphics.fillRect(screenX - 56, tileCol - 56, 112, 6);
                            drawClippedImage(graphics, screenX - 56, tileCol - 50, coinImage, 168, 0, 56, 56);
                            drawClippedImage(graphics, screenX, tileCol - 50, coinImage, 168, 56, 56, 56);
                            break;
                            
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, tileCol, levelImage, 141, 156, 28, 28);
                            drawClippedImage(graphics, screenX - 28, tileCol, levelImage, 170, 156, 28, 28);
                            drawClippedImage(graphics, screenX - 56, tileCol, levelImage, 199, 156, 9, 28);
                            drawClippedImage(graphics, screenX - 64, tileCol, levelImage, 209, 156, 28, 28);
                            break;
                            
                            case 3: // '\003'
                            drawClippedImage(graphics, screenX, tileCol + 15, levelImage, 0, 152, 136, 56);
                            break;
                            
                            case 5: // '\005'
                            // Nine pieces step down by 28 from tileCol - 14, with the last one
                            // taken from a different source position. All are shifted 14 right of
                            // the tile's x. The ':' tile on stage 5 draws the same column.
                            drawClippedImage(graphics, screenX + 14, tileCol - 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 42, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 70, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 98, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 126, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 154, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 182, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 210, levelImage, 57, 50, 28, 28);
                            break;
                        }
                        break;
                        
                        case 34: // '"'
                        switch(stage)
                        {
                            case 1: // '\001'
                            default:
                            break;
                            
                            case 4: // '\004'
                            drawClippedImage(graphics, screenX, tileCol, levelImage, 0, 16, 84, 28);
                            drawClippedImage(graphics, screenX, tileCol + 28, levelImage, 0, 16, 84, 28);
                            drawClippedImage(graphics, screenX, tileCol + 56, levelImage, 0, 16, 84, 28);
                            drawClippedImage(graphics, screenX, tileCol + 84, levelImage, 0, 16, 84, 28);
                            break;
                            
                            case 3: // '\003'
                            drawClippedImage(graphics, screenX, tileCol, levelImage, 135, 56, 28, 28);
                            break;
                            
                            case 5: // '\005'
                            drawClippedImage(graphics, screenX, tileCol - 14, levelImage, 57, 50, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 42, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 70, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 98, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 126, levelImage, 57, 50, 28, 28);
                            break;
                            
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, tileCol - 15, levelImage, 22, 166, 58, 53);
                            graphics.setColor(198, 98, 0);
                            graphics.fillRect(screenX + 33, tileCol + 38, 24, 66);
                            graphics.setColor(66, 33, 0);
                            graphics.fillRect(screenX, tileCol + 38, 33, 56);
                            break;
                        }
                        break;
                        
                        
                        case 37: // '%'
                        switch(stage)
                        {
                            case 1: // '\001'
                            drawClippedImage(graphics, screenX, tileCol - 14, levelImage, 183, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 14, levelImage, 183, 43, 28, 14);
                            drawClippedImage(graphics, screenX + 28, tileCol - 14, levelImage, 183, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 28, tileCol + 14, levelImage, 183, 43, 28, 14);
                            drawClippedImage(graphics, screenX, tileCol + 28, levelImage, 116, 87, 28, 14);
                            drawClippedImage(graphics, screenX + 28, tileCol + 28, levelImage, 116, 87, 28, 14);
                            drawClippedImage(graphics, screenX + 56, tileCol - 14, levelImage, 183, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 56, tileCol + 14, levelImage, 183, 43, 28, 14);
                            drawClippedImage(graphics, screenX + 56, tileCol + 28, levelImage, 116, 87, 28, 14);
                            break;
                            
                            case 5: // '\005'
                            drawClippedImage(graphics, screenX - 42, tileCol - 56, levelImage, 0, 115, 140, 84);
                            // Only when the '%' tile five columns to the left is not another '%'
                            // is the left edge strip drawn, so a run of '%' tiles spaced five
                            // columns apart shows one left edge rather than one per tile.
                            if(tileMap2[row][col - 5] != '%')
                            {
                                drawClippedImage(graphics, screenX - 56, tileCol - 56, levelImage, 215, 0, 14, 84);
                            }
                            drawClippedImage(graphics, screenX - 56, tileCol + 28, levelImage, 0, 86, 28, 28);
                            drawClippedImage(graphics, screenX - 56, tileCol + 56, levelImage, 0, 86, 28, 28);
                            drawClippedImage(graphics, screenX - 56, tileCol + 84, levelImage, 0, 86, 28, 28);
                            drawClippedImage(graphics, screenX - 56, tileCol + 112, levelImage, 29, 86, 28, 28);
                            // The right edge strip and the right column of pieces are drawn only
                            // when the '%' tile five columns to the right is not another '%', so
                            // only the last tile of such a run closes it on the right.
                            if(tileMap2[row][col + 5] != '%')
                            {
                                drawClippedImage(graphics, screenX + 98, tileCol - 56, levelImage, 215, 0, 14, 84);
                                drawClippedImage(graphics, screenX + 84, tileCol + 28, levelImage, 0, 86, 28, 28);
                                drawClippedImage(graphics, screenX + 84, tileCol + 56, levelImage, 0, 86, 28, 28);
                                drawClippedImage(graphics, screenX + 84, tileCol + 84, levelImage, 0, 86, 28, 28);
                                drawClippedImage(graphics, screenX + 84, tileCol + 112, levelImage, 29, 86, 28, 28);
                            }
                            break;
                            
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, tileCol + 18, levelImage, 215, 123, 14, 54);
                            drawClippedImage(graphics, screenX, tileCol + 68, levelImage, 215, 123, 14, 44);
                            break;
                        }
                        break;
                        
                        case 58: // ':'
                        switch(stage)
                        {
                            case 5: // '\005'
                            drawClippedImage(graphics, screenX + 14, tileCol - 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 42, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 70, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 98, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 126, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 154, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 182, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX + 14, tileCol + 210, levelImage, 57, 50, 28, 28);
                            break;
                            
                            case 3: // '\003'
                            // The whole sceneImage is drawn unclipped with its anchor argument 0,
                            // the same as Graphics.TOP | Graphics.LEFT, so its top-left corner
                            // sits on the tile position.
                            graphics.drawImage(sceneImage, screenX, tileCol, 0);
                            break;
                            
                            case 4: // '\004'
                            drawClippedImage(graphics, screenX, tileCol - 14, levelImage, 89, 62, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol, levelImage, 89, 62, 28, 28);
                            break;
                            
                            case 1: // '\001'
                            graphics.setColor(21760);
                            graphics.fillRect(screenX - 56, tileCol - 28, 112, 113);
                            break;
                        }
                        break;
                        
                        case 95: // '_'
                        switch(stage)
                        {
                            case 1: // '\001'
                            drawClippedImage(graphics, screenX, tileCol - 8, coinImage, 56, 84, 112, 28);
                            break;
                            
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX + 3, tileCol, levelImage, 55, 200, 25, 20);
                            graphics.setColor(198, 98, 0);
                            graphics.fillRect(screenX + 3, tileCol + 20, 24, 112);
                            drawClippedImage(graphics, screenX - 22, tileCol + 20 + 83, levelImage, 298, 89 + 1, 25, 27 + 1);
                            break;
                        }
                        break;
                        
                        case 49: // '1'
                        switch(stage)
                        {
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, tileCol - 12, bgImage, 0, 58, 28, 28);
                            break;
                            
                            case 1: // '\001'
                            default:
                            break;
                        }
                        break;
                        
                        case 53: // '5'
                        switch(stage)
                        {
                            case 1: // '\001'
                            drawClippedImage(graphics, screenX, tileCol - 8, coinImage, 56, 84, 112, 28);
                            break;
                        }
                        break;
                        
                        case 97: // 'a'
                        switch(stage)
                        {
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, tileCol - 12, bgImage, 0, 58, 28, 28);
                            break;
                            
                            case 1: // '\001'
                            break;
                        }
                        break;
                        
                        case 105: // 'i'
                        switch(stage)
                        {
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, tileCol - 12, bgImage, 0, 29, 28, 28);
                            break;
                            
                            // On stage 1, 'i' draws the same grass strip and two pieces that '!'
                            // draws above its column, but without the column itself.
                            case 1: // '\001'
                            graphics.setColor(21760);
                            graphics.fillRect(screenX - 56, tileCol - 56, 112, 6);
                            drawClippedImage(graphics, screenX - 56, tileCol - 50, coinImage, 168, 0, 56, 56);
                            drawClippedImage(graphics, screenX, tileCol - 50, coinImage, 168, 56, 56, 56);
                            break;
                            
                            case 3: // '\003'
                            default:
                            break;
                        }
                        break;
                        
                        case 124: // '|'
                        switch(stage)
                        {
                            case 2: // '\002'
                            drawClippedImage(graphics, screenX, tileCol - 9, levelImage, 22, 253, 58, 50);
                            graphics.setColor(66, 33, 0);
                            graphics.fillRect(screenX + 20, tileCol - 9 - 10, 13, 19);
                            break;
                            
                            case 5: // '\005'
                            drawClippedImage(graphics, screenX, tileCol - 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 14, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 42, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 70, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 98, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 126, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 154, levelImage, 115, 29, 28, 28);
                            drawClippedImage(graphics, screenX, tileCol + 182, levelImage, 57, 50, 28, 28);
                            break;
                            
                            case 1: // '\001'
                            case 3: // '\003'
                            case 4: // '\004'
                            default:
                            break;
                        }
                        break;
                        
                        case 111: // 'o'
                        switch(stage)
                        {
                            case 3: // '\003'
                            drawClippedImage(graphics, screenX + 48, tileCol - 17 - 11, levelImage, 64, 77, 64, 45);
                            drawClippedImage(graphics, screenX + 48, tileCol + 27 - 11, levelImage, 239, 71, 15, 71);
                            drawClippedImage(graphics, screenX + 34, tileCol + 27 + 71 - 13, levelImage, 128, 77, 40, 14);
                            break;
                            
                            case 1: // '\001'
                            case 2: // '\002'
                            case 4: // '\004'
                            default:
                            break;
                        }
                        break;
                    }
                }
            }
            
            return;
        }
        catch(Exception e)
        {
            (new StringBuffer("Error in DrawobjectTiles : ")).append(e.toString()).toString();
        }
        exitGame(true);
    }
    
    /*
     * Aladdin sword collision detection
     *
     */
    private boolean checkSwordCollision(int index)
    {
        boolean hit = false;
        
        try
        {
            // When direction is 1, the reach runs from posX to posX + width + 30. Otherwise the
            // box starts 30 to the left with the same width, so it covers posX - 30 up to posX +
            // width.
            if(direction == 1)
            {
                if(enemies[index] != null && rectsOverlap(sprites[0].posX, sprites[0].posY, sprites[0].width + 30, sprites[0].height, enemies[index].drawX, enemies[index].drawY, enemies[index].lastWidth, enemies[index].lastHeight))
                {
                    // Enemies 54, 56, 57 and 64 take damage only while their attacking flag is
                    // set. A blow landed outside their attack still counts as a hit but changes
                    // nothing.
                    if(index == 54 || index == 56 || index == 57 || index == 64)
                    {
                        if(enemies[index].attacking)
                        {
                            enemies[index].hurt = true;
                            killCount++;
                            paused = true;
                            enemies[index].attackReady = true;
                        }
                    }
                    else
                    if(index != 73 && index != 86 && index != 89 && index != 88)
                    {
                        // Every damaging blow sets paused and adds one to killCount, whichever
                        // enemy or item takes it.
                        enemies[index].hurt = true;
                        enemies[index].charging = true;
                        enemies[index].attackReady = true;
                        killCount++;
                        paused = true;
                    }
                    hit = true;
                }
                // Only indices below 78 are looked up in items, so the same index can be larger
                // for enemies than for items. For direction 1 the item reach adds 40 to the width.
                if(index < 78 && items[index] != null && rectsOverlap(sprites[0].posX, sprites[0].posY, sprites[0].width + 40, sprites[0].height, items[index].lastX, items[index].lastY, items[index].lastWidth, items[index].lastHeight))
                {
                    // Only the listed item indices start their dying sequence, beginning at frame
                    // 0. Any other item that overlaps is reported as hit and left as it is.
                    if(index == 37 || index == 32 || index == 33 || index == 46 || index == 21 || index == 23 || index == 24)
                    {
                        items[index].dying = true;
                        items[index].dieFrame = 0;
                        paused = true;
                        killCount++;
                    }
                    hit = true;
                }
            } 
            else
            {
                if(enemies[index] != null && rectsOverlap(sprites[0].posX - 30, sprites[0].posY, sprites[0].width + 30, sprites[0].height, enemies[index].drawX, enemies[index].drawY, enemies[index].lastWidth, enemies[index].lastHeight))
                {
                    if(index == 54 || index == 56 || index == 57 || index == 64)
                    {
                        if(enemies[index].attacking)
                        {
                            enemies[index].hurt = true;
                            enemies[index].attackReady = true;
                            paused = true;
                            killCount++;
                        }
                    }
                    else
                    if(index != 73 && index != 86 && index != 89 && index != 88)
                    {
                        enemies[index].hurt = true;
                        enemies[index].charging = true;
                        enemies[index].attackReady = true;
                        paused = true;
                        killCount++;
                    }
                    hit = true;
                }
                if(index < 78 && items[index] != null && rectsOverlap(sprites[0].posX - 30, sprites[0].posY, sprites[0].width + 30, sprites[0].height, items[index].lastX, items[index].lastY, items[index].lastWidth, items[index].lastHeight))
                {
                    if(index == 37 || index == 32 || index == 33 || index == 46 || index == 21 || index == 23 || index == 24)
                    {
                        items[index].dying = true;
                        items[index].dieFrame = 0;
                        paused = true;
                        killCount++;
                    }
                    hit = true;
                }
            }
        }
        catch(Exception e)
        {
            // The error is printed together with its stack trace. The method then returns whatever
            // hit held when the exception was thrown.
            System.out.println((new StringBuffer()).append("err in aladdinSwordCollision ..").append(e).toString());
            e.printStackTrace();
        }
        return hit;
    }
    
    /*
     * Aladdin crouch sword collision detection
     *
     */
    private boolean checkCrouchSwordCollision(int index)
    {
        boolean hit = false;
        try
        {
            if(direction == 1)
            {
                // Unlike the standing test, enemies[index] is read without a null check. A null
                // entry throws into the catch, and the method returns false.
                if(rectsOverlap(sprites[0].posX, sprites[0].posY + 30, sprites[0].width + 60, 30, enemies[index].posX, enemies[index].posY, enemies[index].width, enemies[index].height))
                {
                    // In the crouching test, 54, 56 and 57 are hurt whether or not they are
                    // attacking. Only 64 needs its attacking flag.
                    if(index == 54 || index == 56 || index == 57 || (index == 64 && enemies[index].attacking))
                    {
                        enemies[index].hurt = true;
                        enemies[index].attackReady = true;
                        paused = true;
                        killCount++;
                    }
                    else
                    if(index != 64 && index != 7 && index != 8 && index != 9 && index != 10 && index != 73 && index != 86 && index != 89 && index != 88)
                    {
                        enemies[index].hurt = true;
                        enemies[index].charging = true;
                        enemies[index].attackReady = true;
                        paused = true;
                        killCount++;
                    }
                    hit = true;
                }
                // Enemies 7 to 10 are hit only inside a reach of width + 30 instead of width + 60.
                // This test does not set hit, so on its own it leaves the return value false.
                if(rectsOverlap(sprites[0].posX, sprites[0].posY + 30, sprites[0].width + 30, 30, enemies[index].posX, enemies[index].posY, enemies[index].width, enemies[index].height) && (index == 7 || index == 8 || index == 9 || index == 10))
                {
                    enemies[index].hurt = true;
                    enemies[index].attackReady = true;
                    enemies[index].charging = true;
                    paused = true;
                    killCount++;
                }
            }
            else
            {
                // Facing the other way, the box starts 60 left of posX and is sprite height + 30
                // tall, not the fixed 30 used when direction is 1.
                if(rectsOverlap(sprites[0].posX - 60, sprites[0].posY + 30, sprites[0].width + 60, sprites[0].height + 30, enemies[index].posX, enemies[index].posY, enemies[index].width, enemies[index].height))
                {
                    if(index == 54 || index == 56 || index == 57 || (index == 64 && enemies[index].attacking))
                    {
                        enemies[index].hurt = true;
                        enemies[index].attackReady = true;
                        paused = true;
                        killCount++;
                    }
                    else
                    if(index != 64 && index != 7 && index != 8 && index != 9 && index != 10 && index != 73 && index != 86 && index != 89 && index != 88)
                    {
                        enemies[index].hurt = true;
                        enemies[index].attackReady = true;
                        enemies[index].charging = true;
                        paused = true;
                        killCount++;
                    }
                    hit = true;
                }
                // The left-facing reach for enemies 7 to 10 starts 30 left of posX, half the
                // offset used for the other enemies.
                if(rectsOverlap(sprites[0].posX - 30, sprites[0].posY + 30, sprites[0].width + 30, sprites[0].height + 30, enemies[index].posX, enemies[index].posY, enemies[index].width, enemies[index].height) && (index == 7 || index == 8 || index == 9 || index == 10))
                {
                    enemies[index].hurt = true;
                    enemies[index].charging = true;
                    enemies[index].attackReady = true;
                    paused = true;
                    killCount++;
                }
            }
        }
        catch(Exception e)
        {
            // Only the message is printed here, with no stack trace. The method returns hit as it
            // stood when the exception was thrown.
            System.out.println((new StringBuffer()).append("err in aladdinCrouchSwordCollision ..").append(e).toString());
        }
        return hit;
    }
    
    
    
}
