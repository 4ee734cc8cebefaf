import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;

public final class Game extends Canvas implements Runnable {
	Sprite sprites[]; // index 0 is the player.
	protected Vector
	items2 = null,
	enemies3 = null;
	private Vector
	bullets2 = null,
	hazards2 = null;
	private int 
	mapWidthPx, mapHeightPx,
	cameraX2, cameraY,
	scrollX, scrollY, startCol, startRow, screenX,
	tileCol, endCol, endRow;
	public static int screenWidth = 0, screenHeight = 0;

	private char [][]tileMap;  // map level tiles here.
	private char [][]tileMap2; // map object/code data here.

	public static byte gameState = 0;

	private byte tileWidth, tileHeight;
	//
	private char [][]levelData;//copy of the level tiles
	private char [][]levelDataAlt;//copy of the object data

	int coins2=100;
	private int ammo=6;
	private int score=0;
	int ammo2=3;

 private int loadLevelData(String sectionTag, String fileName) {
	String []rawColData=null;
	int indexCount=0, lineDepth=0, eod=0;
	String ln=null; 	  

	 try {
		Class c= this.getClass();
		InputStream 
		 is= c.getResourceAsStream(fileName);
		if (is==null)exitGame(true);
		InputStreamReader isr = new InputStreamReader(is);
		StringBuffer sb = new StringBuffer();          
		
		int character;
		while ((character = isr.read()) >= 0) {
			sb.append((char)character);  // append the character.                
			// A line ends at a carriage return (0xD); trim() drops the line feed that follows,
			// which starts the next buffer.
			if (character == 0xD) {
				ln=sb.toString().trim(); // 
				sb=new StringBuffer();   // reset.

				// Lines before the section tag are skipped; after it, every line is handled, so
				// the tag, "col=", "row=" and the row lines must come in that order.
				if(ln.startsWith(sectionTag)==false && eod==0) continue;
				eod = 1; // section found.

				if (ln.startsWith("col")==true){ // parseLevelData
					cameraY=Integer.parseInt(ln.substring(ln.indexOf("=")+1)); 
				} else 
				if (ln.startsWith("row")==true){ // parseLevelData
					lineDepth=Integer.parseInt(ln.substring(ln.indexOf("=")+1)); 
					cameraX2=lineDepth;
					// ready to read our rows:
					rawColData = new String [cameraX2] ; // [ y x dim ]
					continue; // read the rows:
				} 

				// Rows beyond the "row=" count are never stored, so the array cannot overflow from
				// extra lines.
				if (lineDepth > 0 ) rawColData[ indexCount++ ]=ln;

				// Header lines before "row=" drive lineDepth below zero, so only the row count set
				// by "row=" can end the loop, right after the last row is stored.
				lineDepth--; if ( lineDepth==0 ) break; // reached end of data.
			} // end if 
		} // end while.            

		if (is!=null) is.close(); // release
		isr.close();                                      
	} catch (Exception e) {
		System.out.println("ReadLevelData : " + e);
	}

	// Maps are indexed [row][column]: cameraX2 holds the row count and cameraY the column count.
	tileMap=new char[ cameraX2 ] [ cameraY ]; // [h] [w]                             
	levelData=new char[ cameraX2 ] [ cameraY ]; // [h] [w]           
	int y=0, x=0;
	try{
		for(y=0; y<cameraX2-1; y++){
			for(x=0; x<cameraY-1; x++){       
				tileMap[y][x] =	rawColData[y].charAt(x); levelData[y][x] =	tileMap[y][x];
			} // end for.
		} // end for.             
	} catch (Exception eArray) { 
		System.out.println("ERR11 readLevelData = "+eArray.toString());                   
	} // end try / catch:        

	// Read or parse errors are only printed, so the caller always gets 1.
	return 1; // everything ok.
} // end loadLevelData():


 private int loadObjectData (String sectionTag, String fileName) {
	 String []rawColData2=null;
	 //The data of the object or objects
	 int indexCount=0, lineDepth=0, eod=0;
	 String ln=null; 
	 try {
		 Class c= this.getClass();
		 InputStream 
		 is= c.getResourceAsStream(fileName);
		 if (is==null)exitGame(true);
		 InputStreamReader isr = new InputStreamReader(is);
		 StringBuffer sb = new StringBuffer();          
		 int character;
		 while ((character = isr.read()) >= 0) {
			 sb.append((char)character);  // append the character.                
			 if (character == 0xD) {
				 ln=sb.toString().trim(); // 
				 sb=new StringBuffer();   // reset.
				 if(ln.startsWith(sectionTag)==false && eod==0) continue;
				 eod = 1; // section found.
				 if (ln.startsWith("col")==true){ // parseLevelData
					 cameraY=Integer.parseInt(ln.substring(ln.indexOf("=")+1)); 
				 } else if (ln.startsWith("row")==true){ // parseLevelData
					 lineDepth=Integer.parseInt(ln.substring(ln.indexOf("=")+1)); 
					 cameraX2=lineDepth;
					 // ready to read our rows:
					 rawColData2 = new String [cameraX2] ; // [ y x dim ]
					 continue; // read the rows:
				 } 
				 if (lineDepth > 0 ) rawColData2[ indexCount++ ]=ln;
				 lineDepth--; if ( lineDepth==0 ) break; // reached end of data.
			 } // end if 
		 } // end while.            

		 if (is!=null) is.close(); // release
		 isr.close();                                      
	 } catch (Exception e) {
		 System.out.println("readObjectData : " + e);
	 }

	 // levelDataAlt keeps the object data as loaded, while tileMap2 is changed by pickups during
	 // play.
	 tileMap2=new char[ cameraX2 ] [ cameraY ]; // [h] [w]      
	 levelDataAlt=new char[ cameraX2 ] [ cameraY ]; // [h] [w]             
	 int y=0, x=0;
	 try{
		 for(y=0; y<cameraX2-1; y++){
			 for(x=0; x<cameraY-1; x++){ 
				 tileMap2[y][x] = rawColData2[y].charAt(x);
				 levelDataAlt[y][x] = tileMap2[y][x];
			 } // end for.
		 } // end for.             

	 } catch (Exception eArray) { 
		 System.out.println("ERR11 readObjectData = "+eArray.toString());                   
	 } // end try / catch:        

	 return 1; // everything ok.


 }
	private int setGridSize (byte w, byte h, int mapWidth, int mapHeight){
		// Tiles are always 28x28 pixels; mapWidth and mapHeight are counted in tiles.
		tileWidth=28;
		tileHeight=28;
		// size of the entire map:
		cameraY=mapWidth;
		cameraX2=mapHeight;
		return 1;
	}     

	// EFFECT: sets the scroll offset, clamped to the map bounds.
	//
	private void setScrollOffset(int newX, int newY) {
		// Scroll stays within 0..mapWidthPx and 0..mapHeightPx, so the check below always passes.
		if (newX < 0 ) newX = 0; else if ( newX > mapWidthPx ) newX = mapWidthPx;
		if (newX >= 0 && newX <= mapWidthPx) scrollX = newX; // always within. 
		if (newY < 0 ) newY = 0; else if ( newY > mapHeightPx ) newY = mapHeightPx;
		if (newY >= 0 && newY <= mapHeightPx) scrollY = newY; // always within. 
	} // end setScrollOffset():

	// Checks the player's box against the visible object tiles and
	// collects pickups or triggers the chest state.
	//
	private void checkTileCollisions(int boxWidth, int boxHeight) {
		try {
			for (int y=startRow; y<endRow; y++)
				for (int x=startCol; x<endCol; x++){ 
					// Tile position on screen, e.g. column 3 with boxWidth 28 and scrollX 20 gives
					// screenX 84-20=64.
					screenX=(x*boxWidth)-scrollX;tileCol=(y*boxHeight)-scrollY;
					switch(tileMap2[y][x]){
					case '4':

						// The player box is 70x40 at (posX-8, posY+64); each object type has its
						// own vertical offset and size.
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,tileCol + 100, 17, 15)) {//get the coins	
							playSound(6);
							// Replacing the tile with '.' stops it being collected again on the
							// next frame.
							tileMap2[y][x]='.';
							coins2++;
						}
						break;
						
					case 'd':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,tileCol + 150, 17, 15)) {//get the coins	
							// Lowercase tiles become uppercase when collected, so they are not
							// matched again.
							tileMap2[y][x]='D';
							coins2++;
						}
						break;

					case 'f':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,tileCol + 220, 17, 15)) {//get the coins	
							tileMap2[y][x]='F';
							coins2++;
						}
						break;
					case '5':	    						

						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,tileCol + 110, 21, 24)) {//get the ammo2
							playSound(11);
							tileMap2[y][x]='.';
							// ammo2 is capped at 9; the score is still added when full.
							if (ammo2<9)ammo2++;
							score+=150;
						}
						break;


					case '6':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,tileCol + 170, 15, 15)) {//get the ammo	
							playSound(7);
							tileMap2[y][x]='.';
							ammo++;
							score+=150;
						}
						break;

					case 'e':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,tileCol + 200, 15, 15)) {
							tileMap2[y][x]='E';
							ammo++;
						}
						break;
					case 'A':

						// A, B and C tiles stay in place, so gameState 11 and sound 10 repeat on
						// every frame while the boxes overlap.
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX-0,tileCol +100, 141, 107)) {							
							gameState=11;
							playSound(10);							
						}
						break;
					case 'B':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX-0,tileCol +175,141,107)) {
							gameState=11;
							playSound(10);	

						}
						break;
					case 'C':
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX-0,tileCol +250,141,107)) {
							gameState=11;	
							playSound(10);
						}
						break;							

					case '*': // chest
						// The chest uses a box the size of the screen.
						if (rectsOverlap(sprites[0].posX-8, sprites[0].posY +64, 70, 40, screenX,tileCol ,screenWidth,screenHeight)) {
							gameState=11;
						}
						break;
					}

				}//end for loop	
		} catch (Exception e) {
			// Any exception ends the scan for this frame without stopping the game.
			System.out.println("err in checkTileCollisionLevelSix()>>"+e);
		}

	} // end checkTileCollisions(): 
	
}
