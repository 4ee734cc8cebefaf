import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class Game extends Canvas implements Runnable {
    private Enemy[] enemies;            
    private AppleEnemy[] items;        

  
    protected Vector items2;            
    protected Vector enemies3;           
    protected Vector bullets;          
    protected Vector coins;           
    protected Vector enemies2;           
    private Vector hazards;           
    private Vector bullets2;           
    private Vector effects;           
    private Vector hazards2;          

    private boolean active2=false;

   
    boolean movingRight=false;
    boolean movingLeft=false;
    private boolean airborne = false;  
    private boolean facingRight = false; 
    private boolean fastMode = false; 
    /**
     * One flag per enemies slot, indexed the same way as (char - '!'), so the size must stay equal
     * to that array.
     */
    public boolean[] enemyHidden = new boolean[94];    
    /**
     * One flag per items slot, which must match the 78 entries of the items array.
     */
    public boolean[] casterRemoved = new boolean[78];  
    private boolean levelLoaded=false;
    private boolean blockedRight=false;
    public boolean attacking=false;         
    private boolean bumped=false;
    public boolean checkpointReached = false;    
    public boolean climbing = false;             
    public boolean canThrow=false;
   private boolean bonusStage=false;
    private int bonusTimer=0;
    public int direction=1;
    private byte actionTimer=0;
    private int bonusCounter=0;
    private int cameraX;
    private int cameraX2;
    private int cameraY;
    private int scrollX;
    private int scrollY;
    public static int screenWidth;    
    public static int screenHeight;    
    private int lastDirection=0;
    public int killCount=0;
    private int jumpCount=0;
    private char[][] tileMap;
    private char[][] tileMap2;
    
    /**
     * This is static, so the current stage is shared by every Game instance. The loaders handle
     * stages 1 to 6.
     */
    public static byte stage=1;
    private byte tileWidth;
    private byte tileHeight;
    private int gameTimer=0;
    /**
     * Selects the resetLevel step, from 0 to 10.
     */
    private byte bonusState=0;
    private char[][] levelData;         
    private char[][] levelDataAlt;        

    int health=100;
    int coins2=100;
    private int ammo=6;
    private int score=0;
    Sprite[] sprites;            
    private HeroSprite bgObject=null;      
    private int gemCount=0;
    int ammo2=3;
    private int mapWidthPx;
    private int mapHeightPx;
    private static Image allObjectsImage=null;
    private boolean gamePaused;
    private boolean downHeld;
    private boolean attackHeld;
    private static Image backdropImage=null;
    private static Image appleImage2=null;
    private static Image sceneImage=null;
    private static Image flameSheet=null;
    private static Image backgroundImage2=null;
    private static Image backdrop=null;
    private static Image bgSheet=null;
    private static Image coinImage = null;
    private static Image bgImage = null;
    private static Image hudImage = null;
    public static Image appleImage = null;
    private static Image checkpointImage=null;
    private static Image arrowSheet=null;
    private static Image effectImage=null;
    public static Image levelImage = null;
    boolean crouching2;
    boolean crouching3;
    private boolean bonusMode=false;
    private int bottomMargin;    
    private byte hitCooldown=0;  

     /**
      * This sets the values for a fresh game rather than a new level. It sets coins2 to 10 and
      * ammo to 0, unlike their field initial values of 100 and 6. It always returns 1.
      */
     private int setNewGameValues() 
    {
        try
        {
               
            stage=1;
            coins2=10;
            gameTimer=0;
            ammo=0;
            score=0;
            ammo2=3;
            gemCount=0;
            bonusMode=false;
            health=100;
            crouching3=false;
            attacking=false;
            attackHeld=false;
            crouching2=false;
            gamePaused=false;
        }
        catch(Exception e)
           {
               System.out.println("err in setNewGameValues "+e);
           }
        return 1;
    }
    /**
     * Runs as step 0 of every level load. It empties and drops each list, then makes new empty
     * ones, so nothing from the previous level carries over. Enemies, items and sprites stay null
     * until step 6.
     */
    private void resetAllVariables() 
    {
        try {
            health =100;
           

            bonusStage=false;
            lastDirection=0;

            gemCount =0;
            movingLeft=false;
            movingRight=false;
            climbing=false;
            facingRight=false;
            airborne=false;
            // This is set to true here; step 10 of the same load sets it back to false.
            checkpointReached=true;
            active2=false;
            fastMode=false;
            downHeld=false;
            attackHeld=false;
            bumped=false;
            killCount=0;
            cameraX=0;
            bonusTimer=0;
            bonusCounter=0;
            // The 94 and 78 bounds are the fixed sizes of enemyHidden and casterRemoved and must
            // change together with them.
            for(int i=0;i<94;i++)
            {
                enemyHidden[i]=false;
            }
            canThrow=false;
            enemies=null;
            sprites=null;
            bgObject=null;
            // This is a static image, so clearing it affects every Game instance until it is
            // loaded again.
            backdropImage=null;
            for(int i=0;i<78;i++)
            {
                casterRemoved[i]=false;
            }
            items=null;
            if(items2!=null)
            {
                items2.removeAllElements();
                items2=null;
            }
            if(effects!=null)
            {
                effects.removeAllElements();
                effects=null;
            }
            if(hazards!=null)
            {
                hazards.removeAllElements();
                hazards=null;
            }
            if(bullets!=null)
            {
                bullets.removeAllElements();
                bullets=null;
            }
            if(enemies3!=null)
            {
                enemies3.removeAllElements();
                enemies3=null;
            }
            if(coins!=null)
            {
                coins.removeAllElements();
                coins=null;
            }
            if(enemies2!=null)
            {
                enemies2.removeAllElements();
                enemies2=null;
            }
            if(hazards2!=null)
            {
                hazards2.removeAllElements();
                hazards2=null;
            }
            if(bullets2!=null)
            {
                bullets2.removeAllElements();
                bullets2=null;
            }
            items2=new Vector();
            bullets=new Vector();
            enemies3=new Vector();
            coins=new Vector();
            enemies2=new Vector();
            hazards2=new Vector();
            effects=new Vector();
            hazards=new Vector();
            bullets2=new Vector();
        } catch (Exception e) {
            System.out.println("err in resetAllVariables "+e);
        }
    }

    // Runs the single loading step selected by bonusState.
    private void resetLevel() 
   {
         
        try {
            // Each call runs one step; steps 0 to 10 are meant to run in order. Step 0 nulls
            // sprites, enemies and items, and step 6 rebuilds them, so steps 7 to 9 fail on a null
            // hero if step 6 is skipped. A failing step is logged and the loop goes on.
            switch(bonusState)
            {
                case 0:
                    resetAllVariables();
                    break;
                case 1:
                  {     
                   try
                   {   
                                   
                        // A fresh array is made on every load, so images from the previous stage
                        // are dropped. Only stages 1, 3 and 5 fill any slot; on other stages every
                        // slot stays null.
                        AppleEnemy.images = new Image[10];
                        switch(stage) 
                        {
                            case 1:
                            AppleEnemy.images[4] = Image.createImage("/enemy_parrot.png");
                                break;
                            case 3:
                            AppleEnemy.images[4] = Image.createImage("/enemy_parrot.png");
                                break;
                            case 5:
                               AppleEnemy.images[0] = Image.createImage("/jaffer.png");
                                AppleEnemy.images[4] = Image.createImage("/enemy_parrot.png");   
                                AppleEnemy.images[6] = Image.createImage("/apple1Animation.png");                       
                                break;
                    }
                    }
                    catch( Exception e)
                    {
                        System.out.println("Error in Jaffer initResources : "+e.toString());
                    }
                    break;
                  }
                case 2:
                   {
                        try {
                           
                                // Slots not loaded for the current stage stay null. The rope slots
                                // 11, 12 and 18, 19 differ by stage, so drawing code must not
                                // assume they exist.
                                Hero.images = new Image[20];
                                Hero.images[0] = Image.createImage("/hero_walk_LR_stand_black.png");//walking1    
                                Hero.images[8] = Image.createImage("/stand animation.png");//stand 
                           
                             /*Standing*/
                                
                                Hero.images[0] = Image.createImage("/hero_walk_LR_stand_black.png");//Standing
                                
                                Hero.images[3] = Image.createImage("/herodie.png");//die                    
                                Hero.images[5] = Image.createImage("/sword.png");//swing      
                                Hero.images[8] = Image.createImage("/stand animation.png");//stand 
                                Hero.images[9] = Image.createImage("/jump.png");//jump
                                Hero.images[10] = Image.createImage("/apple animation.png");//throw
                                Hero.images[17] = Image.createImage("/long jump.png");
                                Hero.images[15] = Image.createImage("/Hero_crouchSword.png");
                                Hero.images[16] = Image.createImage("/Hero_crouchApple.png");
                                switch(stage){
                                    case 1:
                                         Hero.images[18] = Image.createImage("/rightrollingImg.png");
                                         Hero.images[19] = Image.createImage("/leftrollingImg.png");
                                         Hero.images[11] = Image.createImage("/Vropeanimation.png"); 
                                         Hero.images[13] = Image.createImage("/HorizontalRopeSword.png"); 
                                         Hero.images[14] = Image.createImage("/HorizontalRopeApple.png"); 
                                    break;
                                    case 2:
                                        Hero.images[18] = Image.createImage("/rightrollingImg.png");
                                        Hero.images[19] = Image.createImage("/leftrollingImg.png");
                                        Hero.images[11] = Image.createImage("/Vropeanimation.png"); 
                                        Hero.images[13] = Image.createImage("/HorizontalRopeSword.png"); 
                                        Hero.images[14] = Image.createImage("/HorizontalRopeApple.png"); 
                                        break;
                                    case 3:
                                        Hero.images[12] = Image.createImage("/Hropeanimation.png");
                                        Hero.images[13] = Image.createImage("/HorizontalRopeSword.png");
                                        Hero.images[14] = Image.createImage("/HorizontalRopeApple.png"); 
                                        break;
                                    case 4:
                                         Hero.images[12] = Image.createImage("/Hropeanimation.png");
                                        Hero.images[11] = Image.createImage("/Vropeanimation.png");
                                        Hero.images[13] = Image.createImage("/HorizontalRopeSword.png");
                                        Hero.images[14] = Image.createImage("/HorizontalRopeApple.png"); 
                                        break;
                                   case 5:
                                       Hero.images[11] = Image.createImage("/Vropeanimation.png");
                                        Hero.images[13] = Image.createImage("/HorizontalRopeSword.png");
                                        Hero.images[14] = Image.createImage("/HorizontalRopeApple.png");
                                       break;
                                }
                        } 
                        catch( Exception e ) {
                        System.out.println("Error in Hero Image Creation :"+e.toString());
                         }
                        break; 
                        }
                case 3:
                    try {

                     // As with the other image tables, a failed createImage leaves its slot null
                     // and skips the rest of this stage's list, because one catch covers the whole
                     // switch.
                     Enemy.enemyImages = new Image[27];
                           switch( stage ) {
                            case 1:
                            Enemy.enemyImages[0] = Image.createImage("/enemy_JugglingKnife.png");
                            Enemy.enemyImages[4] = Image.createImage("/enemy_DieAnimation.png");//death
                            Enemy.enemyImages[14] = Image.createImage("/enemy_fish.png");
                            Enemy.enemyImages[20] = Image.createImage("/appleAnimation.png");//apple
                            Enemy.enemyImages[25] = Image.createImage("/garden.png");
                            Enemy.enemyImages[15] = Image.createImage("/enemy_ghost.png");
                                    break;
                            case 2:
                            Enemy.enemyImages[2] = Image.createImage("/enemy_HitStick.png");
                            Enemy.enemyImages[4] = Image.createImage("/enemy_DieAnimation.png");//death                   
                            Enemy.enemyImages[20] = Image.createImage("/appleAnimation.png");//apple
                            Enemy.enemyImages[21] = Image.createImage("/pushenemy.png");
                            Enemy.enemyImages[10] = Image.createImage("/enemy_bats.png");
                            Enemy.enemyImages[8] = Image.createImage("/enemy_hit_pendulum.png");
                                    break;
                            case 3:
                            Enemy.enemyImages[0] = Image.createImage("/enemy_JugglingKnife.png");
                            Enemy.enemyImages[1] = Image.createImage("/enemy_RotatedSword.png");
                            Enemy.enemyImages[3] = Image.createImage("/enemy_Throwknife.png");
                            Enemy.enemyImages[4] = Image.createImage("/enemy_DieAnimation.png");//death
                            Enemy.enemyImages[6] = Image.createImage("/enemy_Snake_bite.png");
                            Enemy.enemyImages[15] = Image.createImage("/enemy_ghost.png");
                            Enemy.enemyImages[20] = Image.createImage("/appleAnimation.png");//apple
                            Enemy.enemyImages[22] = Image.createImage("/bowarrow1.png");
                            Enemy.enemyImages[23] = Image.createImage("/bowarrowup.png");
                                    break;
                            case 4:
                            Enemy.enemyImages[21] = Image.createImage("/pushenemy.png");
                            Enemy.enemyImages[4] = Image.createImage("/enemy_DieAnimation.png");//death
                            Enemy.enemyImages[8] = Image.createImage("/enemy_hit_pendulum.png");
                            Enemy.enemyImages[10] = Image.createImage("/enemy_bats.png");
                            Enemy.enemyImages[22] = Image.createImage("/bowarrow1.png");   
                            Enemy.enemyImages[23] = Image.createImage("/bowarrowup.png");
                            Enemy.enemyImages[20] = Image.createImage("/appleAnimation.png");//apple
                            Enemy.enemyImages[15] = Image.createImage("/enemy_ghost.png");
                                    break;
                            case 5:
                            Enemy.enemyImages[0] = Image.createImage("/enemy_JugglingKnife.png");
                            Enemy.enemyImages[1] = Image.createImage("/enemy_RotatedSword.png");
                            Enemy.enemyImages[3] = Image.createImage("/enemy_Throwknife.png");
                            Enemy.enemyImages[4] = Image.createImage("/enemy_DieAnimation.png");//death
                            Enemy.enemyImages[8] = Image.createImage("/enemy_hit_pendulum.png");
                            Enemy.enemyImages[12] = Image.createImage("/statue.png");
                            Enemy.enemyImages[20] = Image.createImage("/appleAnimation.png");
                                    break;

                               }

                           }       
                           catch( Exception e ) {
                           System.out.println("Error in Enemy initResources : "+e.toString());
                           }
                           break;
                    case 4:
                       try {
                          // A new array is made just above, so slot 7 is empty at this check. The
                          // knife-hit image therefore loads on every stage except 6.
                          HeroSprite.images = new Image[14];
                           if(HeroSprite.images[7]==null)
                           {
                           if(stage!=6){
                               HeroSprite.images[7] = Image.createImage("/knifeCollision.png");//knife hit
                           }
                           }
                           switch( stage ) {
                            case 1:                       
                                HeroSprite.images[0] = Image.createImage("/apple.png");//apple
                                HeroSprite.images[1] = Image.createImage("/knife.png");//knife
                                HeroSprite.images[3] = Image.createImage("/fish_ball.png");
                                    break;
                            case 2:
                                HeroSprite.images[0] = Image.createImage("/apple.png");//apple
                                HeroSprite.images[1] = Image.createImage("/knife.png");//knife
                                HeroSprite.images[6] = Image.createImage("/OnOffWallImg.png");//wall img
                                HeroSprite.images[8] = Image.createImage("/arrow.png");
                                    break;
                            case 3:
                                HeroSprite.images[0] = Image.createImage("/apple.png");//apple
                                HeroSprite.images[1] = Image.createImage("/knife.png");//knife
                                HeroSprite.images[8] = Image.createImage("/arrow.png");
                                    break;
                             case 4:
                                HeroSprite.images[0] = Image.createImage("/apple.png");//apple
                                HeroSprite.images[1] = Image.createImage("/knife.png");//knife
                                HeroSprite.images[6] = Image.createImage("/OnOffWallImg.png");//wall img
                                HeroSprite.images[4] = Image.createImage("/fire-ball.png");//fire ball
                                HeroSprite.images[5] = Image.createImage("/mat.png");//mat
                                HeroSprite.images[8] = Image.createImage("/arrow.png");
                                    break;
                             case 5:
                                HeroSprite.images[0] = Image.createImage("/apple.png");//apple
                                HeroSprite.images[1] = Image.createImage("/knife.png");//knife
                                HeroSprite.images[2] = Image.createImage("/ball.png");//ball
                                HeroSprite.images[5] = Image.createImage("/mat.png");//mat         
                                    break;
                             case 6:
                                HeroSprite.images[5] = Image.createImage("/mat.png");
                                    break;
                        }

                       }            
                       catch( Exception e ){
                        System.out.println("Err in load Bg Objects:"+e.toString());
                        }
                        break;
                        case 5:
                        try {  
                            // These images are static and load only once, then stay for later
                            // levels. Stage 6 never loads arrowSheet, so it stays null unless an
                            // earlier stage loaded it.
                            if( effectImage == null ) {
                                effectImage = Image.createImage("/reset.png");
                            }  
                            if(checkpointImage==null)
                            {
                                       checkpointImage = Image.createImage("/chirag.png");                        
                            }

                            if(arrowSheet==null)
                            {  
                                if(stage != 6)
                                         arrowSheet = Image.createImage("/directions.png");//point arrow
                            }

                            if( appleImage == null ) {
                                appleImage = Image.createImage("/apple.png");//apple
                            }

                            if( allObjectsImage == null ) {                      
                            allObjectsImage = Image.createImage("/allObject.png");                          

                            } 

                            if( appleImage2 == null ) {
                                appleImage2 = Image.createImage("/point.png");
                            } 

                            switch( stage ) {                     
                            case 1: {
                                // Stage-specific images are cleared before loading, so a new stage
                                // always replaces the previous stage's picture. bgImage and
                                // backdrop in stage 2 are not cleared, so they keep their first
                                // loaded value.
                                levelImage = null;
                                if(levelImage == null ) {  
                                levelImage = Image.createImage("/level_2a.png");
                                }
                                hudImage = null;
                                if(hudImage == null ) {   
                                hudImage = Image.createImage("/pillers_7.png"); 
                                }
                                coinImage = null;
                                if( coinImage == null ) { 
                                coinImage = Image.createImage("/garden.png"); 
                                }
                                break;
                            }
                            case 2: {
                                levelImage = null;
                                if( levelImage == null ) {
                                levelImage = Image.createImage("/level_2.png");                                	
                                }
                                if( bgImage == null ) { 
                                bgImage = Image.createImage("/level_2a.png");
                                }
                                if( hudImage == null ) {   
                                hudImage = Image.createImage("/pillers_7.png"); 
                                }
                                if( backdrop == null ) {   
                                backdrop = Image.createImage("/chair.png");
                                }
                                break;
                            }

                            case 3: {
                                levelImage = null;
                                if(levelImage == null )
                                {   
                                levelImage = Image.createImage("/level_3.png");
                                }
                                sceneImage = null;
                                if( sceneImage == null )
                                {
                                sceneImage = Image.createImage("/big_skul.png");
                                }
                                break;
                            }
                            case 4: {
                                levelImage = null;
                                flameSheet = null;
                                backgroundImage2 = null;
                                if( levelImage == null ) {
                                    
                                levelImage = Image.createImage("/level_4.png");
                                }
                                if( flameSheet == null ) {  
                                flameSheet = Image.createImage("/lava.png");
                                }
                                if( backgroundImage2 == null ) {     
                                backgroundImage2 = Image.createImage("/lavastone.png");
                                }
                                break;
                            }
                            case 5: {                            
                                levelImage = null;
                                if( levelImage == null ) {
                              levelImage = Image.createImage("/level_8.png");
                                }
                                break;
                            }
                            case 6: {
                                bgSheet = null;
                                levelImage = null;
                                if( bgSheet == null ) {
                                    bgSheet = Image.createImage("/elements_6.png");
                                }
                                if( levelImage == null ) {                               
                                   levelImage = Image.createImage("/level_6.png");
                                }
                                break;
                            }
                        }
                        }
                        catch( Exception e )
                        {
                            e.printStackTrace();
                        }
                        break;
                        case 6:

                            // The array sizes must match the flag arrays: enemies holds 94 slots
                            // like enemyHidden, and items holds 78 like casterRemoved. The
                            // handlers index both by (char - '!'), so enemies take '!' through '~'
                            // and items take '!' through 'n'.
                            sprites = new Sprite[2];             
                            enemies = new Enemy[94];                
                            items2 = new Vector();

                            // Only slot 0 is filled here; every later step reads the hero as
                            // sprites[0].
                            sprites[0] = new Hero( 40,60,21, 60, 1, false, screenWidth, screenHeight, this );    

                            items = new AppleEnemy[78];  
                            sprites[0].setVelocity(0,0);
                            direction=1;
                            hitCooldown=0;

                            // Stage 6 is the bonus stage. The hero starts with rotation 103,
                            // facing 2 and an 18-tick bonus timer; every other stage starts with
                            // rotation 0, facing 1.
                            if(stage != 6)
                            {             
                            ((Sprite)sprites[0]).rotation = 0;    
                            sprites[0].facing = 1;      
                            }
                            else 
                            {         
                            ((Sprite)sprites[0]).rotation = 103;   
                            sprites[0].facing = 2;
                            bonusStage=true;
                            bonusTimer=18;
                            bonusCounter=0;
                            }

                            jumpCount=0;
                            actionTimer=0;
                            crouching3=false;
                            attacking=false;
                            attackHeld=false;
                            crouching2=false;
                        break;
                          
                            case 7:
                        {            
                            tileMap = null;
                            levelData = null;
                            tileMap2 = null;
                            levelDataAlt = null;  
                            // This parks the hero before the map loads. With screenHeight 320 and
                            // bottomMargin 40, y is 320 - 40 - 60 - 5 = 215. Step 9 sets the final
                            // spot.
                            sprites[0].setPosition( 40, screenHeight - bottomMargin - 60 - 5 );
                           loadLevelData("Level " + stage, "/levelData.udi" );

                        }

                            // Step 7 has no break, so after the level data loads execution falls
                            // into this case and also collects garbage.
                            case 11:
                                System.gc();                
                        break;
                            case 8:
                        {   
                            loadObjectData( "Level " + stage, "/objectData.udi" );
                            System.gc();

                            // The last two arguments follow the case 9 use of the fields: cameraY
                            // is the column count and cameraX2 the row count, with 28 by 28 pixel
                            // cells.
                            setGridSize( (byte)28, (byte)28, cameraY,cameraX2 );
                            scrollX = 0;
                            scrollY = 0;
                            setScrollOffset( 0,0 );
                            break;
                        }    
                        case 9:           
                        switch( stage ) {  
                            case 6:                   
                        // Stage 6 has no tile scan. Its width is one screen per column, and the
                        // hero is placed at x 65, 150 pixels above the bottom margin.
                        mapWidthPx = cameraY * screenWidth;        
                        ((Sprite)sprites[0]).posX = 65;               
                        sprites[0].posY = screenHeight - bottomMargin - 150;   
                        break;       


                            default:
                        // Pixel size of the map. With 40 columns, 12 rows and 28-pixel tiles, this
                        // gives 1120 by 336.
                        mapWidthPx = cameraY * tileWidth;              
                        mapHeightPx = cameraX2 * tileHeight;           

                        // The bounds stop one short, so an 'H' in the last row or last column is
                        // never found.
                        for( int i = 0; i < cameraX2 - 1; i++ ) {                   
                            for( int j = 0; j < cameraY - 1; j++ ) {
                                // 'H' marks the hero's start cell. It is cleared in both tileMap
                                // and levelData so it is not drawn or read again. If several cells
                                // hold 'H', the last one scanned sets the scroll.
                                if( tileMap[i][j] == 'H' ) {
                                    int jj = (j * tileWidth) - scrollX;
                                    int ii = (i * tileHeight) - scrollY;

                                    ((Sprite)sprites[0]).posX = 60;
                                    sprites[0].posY = screenHeight - bottomMargin - 60 - 20;
                                    tileMap[i][j] = '.';
                                    levelData[i][j] = '.';
                                    // Scrolls the view so the start cell lands at the hero's
                                    // screen position. A cell at column 10 with 28-pixel tiles and
                                    // scrollX 0 gives jj 280; with posX 60 the x offset is 220.
                                    // The y offset also subtracts 4 more pixels.
                                    setScrollOffset( jj - (((Sprite)sprites[0]).posX), ii - (sprites[0].posY) - 4 );                                           
                                }
                            }
                        }
                        // This only leaves the inner stage switch; the break below leaves the
                        // step.
                        break;       
                        }
                        break;
                        case 10:     
                        {                
                            // This is the final step. It clears the run-time flags that the
                            // earlier steps leave set, including checkpointReached, which
                            // resetAllVariables sets to true.
                            levelLoaded = false;
                            blockedRight=false;
                            checkpointReached = false;                    
                            cameraX = 0;                       
                            bumped=false;

                            setGridSize( (byte)28, (byte)28,cameraY,cameraX2);
                            break;
                        }

            }
                
                // Runs after every step, including the image steps, so each step starts with as
                // much free heap as the collector can give.
                System.gc(); 
            }
         catch( Exception e ) {       
                System.out.println("Error in ResetLevel : "+e.toString());
            e.printStackTrace();
            }
        }


    /**
     * Only one fireball exists at a time, and only once the hero has moved past the spawn x. An
     * empty bullets2 is the signal that a new one may spawn.
     */
    private void handleFireBall( int stage4Num3, int stage4Num4 ) {
        try {
         
                    if( bullets2.size() <= 0 && ((Sprite)sprites[0]).posX > stage4Num3 ) {   
                        bullets2.addElement( new HeroSprite(  stage4Num3, stage4Num4, 61, 61, 1, false, (byte)7, 0,0, this ) );        
                    } 
                    
            }

            catch( Exception e ) {
            System.out.println("Error  handlingFireBall: "+e.toString() );
                }
            }

    private void handleEnemyHitPendulum( int stage4Num3, int stage4Num4, char projType ) {
        try {  
          
            // The slot is reused. An empty or finished slot gets a fresh enemy at the spawn point.
            // Once the enemy moves more than 80 pixels past either screen edge, it is marked
            // finished so the next call respawns it. A projType outside '!' to '~' throws and is
            // only logged.
            if( enemies[projType-'!'] == null || enemies[projType-'!'].finished ) {
                enemies[projType-'!'] = new Enemy( stage4Num3, stage4Num4, 48, 55, -1, false, screenWidth, screenHeight,projType, (byte)107, this );
            }                  

            if( ((Sprite)enemies[projType-'!']).posX >= screenWidth + 80 || ((Sprite)enemies[projType-'!']).posX <= -80 ) {       
                enemies[projType-'!'].finished = true;  
            } else if( enemies[projType-'!'].finished ) {
                enemies[projType-'!'].setPosition( stage4Num3, stage4Num4 ); 
                enemies[projType-'!'].finished = false;               
            }        
        }
        catch( Exception e ) {
         System.out.println("Error  handlingEnemyHitPendulum: "+e.toString() );
            }
        }

    private void handleFallingFire( int stage4Num3, int stage4Num4, char projType ) {
        try {        
            // This works like the pendulum handler but on the items array, so projType must lie in
            // '!' to 'n'. The off-screen margin is 60 pixels on the right and 80 on the left.
            if( items[projType-'!'] == null || items[projType-'!'].finished ) {
                items[projType-'!'] = new AppleEnemy( stage4Num3, stage4Num4, 36, 46, -1, false, screenWidth, screenHeight, projType, (byte)118, this );
            }                  

            if( ((Sprite)items[projType-'!']).posX >= screenWidth + 60 || ((Sprite)items[projType-'!']).posX <= -80 ) {       
                items[projType-'!'].finished = true;  
            } else if( items[projType-'!'].finished ) {
                items[projType-'!'].setPosition( stage4Num3, stage4Num4 ); 
                items[projType-'!'].finished = false;               
            }        
        }
        catch( Exception e ) {
         System.out.println("Error  handlingFallingFire: "+e.toString() );
            e.printStackTrace();
        }
    }

    private void handleEnemyPot( int stage4Num3, int stage4Num4, char projType ) {
        try {        
            // This works like the pendulum handler but with a 20-pixel margin on both sides. A pot
            // is recycled almost as soon as it leaves the screen.
            if( enemies[projType-'!'] == null || enemies[projType-'!'].finished ) {
                enemies[projType-'!'] = new Enemy(stage4Num3, stage4Num4, 32, 82, -1, false, screenWidth, screenHeight, projType, (byte)123, this );
            }                  

            if(( ((Sprite)enemies[projType-'!']).posX >= screenWidth + 20 ) || ( ((Sprite)enemies[projType-'!']).posX <= -20 )) {       
                enemies[projType-'!'].finished = true;  
            } else if( enemies[projType-'!'].finished ) {
                enemies[projType-'!'].setPosition( stage4Num3, stage4Num4 ); 
                enemies[projType-'!'].finished = false;               
            }        
        }
        catch( Exception e ) {
         System.out.println("Error  handlingEnemyPot: "+e.toString() );
            }
    }

}
