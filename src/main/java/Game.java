/*
 * Runs a single-window side-scrolling shooter: the constructor loads the stored high score and
 * builds an 800 by 600 canvas drawn through a two-buffer strategy, then main hands control to
 * gameLoop. Each frame moves entities, draws them, spawns enemies on a timer, tests every pair for
 * collisions, then drops entities queued through removeEntity. After that it turns held keys into
 * ship velocity and rate-limited shots. The public methods let entities add shots, explosions and
 * enemies, take lives, and count down shared health. The entity list is locked for each frame, and
 * the key handler takes the same lock to restart the game.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Game extends Canvas {

  private BufferStrategy strategy;
  /**
   * Every live entity; each frame moves, draws and collision-tests it, and both gameLoop and the
   * key handler synchronize on this list.
   */
  private ArrayList entities = new ArrayList(); 
  /**
   * Entities waiting to leave; they stay in entities until the end of the current frame, so the
   * index loops over entities never shift mid-pass.
   */
  private ArrayList removeList = new ArrayList();
  private Entity ship;
  /**
   * True while the title screen shows; it stops movement, hides score and lives, and makes
   * keyPressed and keyReleased ignore events.
   */
  private boolean waitingForKeyPress = true;
  private boolean upPressed = false;
  private boolean torpedoPressed = false;
  private boolean leftPressed = false;
  private boolean rightPressed = false;
  private boolean downPressed = false;
  private boolean upFirePressed = false;
  private boolean downFirePressed = false;
  private boolean backFirePressed = false;
  private boolean forwardFirePressed = false;
  private boolean logicRequiredThisLoop = false;
  private boolean gameRunning = true;
  /**
   * Set once a BorgCube is spawned and cleared by initEntities, so each new life can bring another
   * one.
   */
  boolean borgUsed = false;
  private int borgHealth = 50;
  private int strongHealth = 3;
  private int randomAlien =0;
  private int randomStart = 0;
  /**
   * savedHighScore is the value read from Health.txt; highScoreInt is the best seen this run, and
   * it is what gets shown and written back.
   */
  private int savedHighScore = 0;
  private int highScoreInt = 0;
  private int lives = 3;
  int   score = 0;
  int   explosionCounter = 0;
  private double moveSpeed = 300; 
  private long borgLastFireBack = 0;
  private long borgLastFireDown = 0;
  private long borgLastFireForward = 0;
  private long lastFireForward = 0;
  private long lastFireBack = 0;
  private long lastFireDown = 0;
  private long lastFireUp = 0;
  private long lastFireTorpedo = 0;
  private long lastSpawn = 0;
  /**
   * Base gap in milliseconds from which each cooldown is derived: spawns 400, Borg volleys 300,
   * ship shots 350, torpedoes 900.
   */
  private long firingInterval = 500;
  static Image alien, shooter, klingon, station, ferengi, romulan;
  private String highScoreString = "";

  
  public Game()
  {
    entities.clear();
            try{ 
        // Only the first line is read. A missing file, an empty file (readLine gives null, which
        // parseInt rejects) or a non-number lands in the catch and leaves savedHighScore at 0.
        BufferedReader in=new BufferedReader(new FileReader("Health.txt"));                                  
        highScoreString =in.readLine();
        in.close();
         savedHighScore =Integer.parseInt(highScoreString);
     }
     catch(Exception e)
      {
        System.out.println("High score read-in error");} //if no readable file, the high score starts at 0
     if(savedHighScore > highScoreInt)   highScoreInt = savedHighScore; 

    
    JFrame container = new JFrame("TREK");
    JPanel panel = (JPanel) container.getContentPane();
    panel.setPreferredSize(new Dimension(800,600));
    // With a null layout the canvas keeps the bounds set below instead of being sized by a layout
    // manager.
    panel.setLayout(null);

    // setup our canvas size and put it into the content of the frame
    setBounds(0,0,800,600);
    panel.add(this);
    // Frames are painted directly through the buffer strategy, so AWT repaint requests are
    // ignored.
    setIgnoreRepaint(true);
    container.pack();
    container.setResizable(false);
    container.setVisible(true);
    
    // add a listener to respond to the user closing the window. If they
    // do we'd like to exit the game
    container.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    addKeyListener(new KeyInputHandler());
    // The canvas must hold focus to receive key events.
    requestFocus();
    // This must come after the frame is shown, because a canvas has to be displayable before it
    // can create a buffer strategy. Two buffers let each frame be drawn off screen and flipped
    // with show.
    createBufferStrategy(2);
    strategy = getBufferStrategy();
    
    // initialise the entities in our game so there's something
    // to see at startup
    initEntities();
  }

  /**
   * Clears every held-key flag as well as the field. Releases are ignored on the title screen, so
   * a key held when the last game ended would otherwise stay active in the new one.
   */
  private void startGame()
  {
    
    entities.clear();
    initEntities();
    leftPressed = false;
    rightPressed = false;
    torpedoPressed = false;
    upPressed = false;
    downPressed = false;
    upFirePressed = false;
    downFirePressed = false;
    backFirePressed = false;
    forwardFirePressed = false;
  }
  
  /**
   * Places a fresh ship at (5, 300) and tries one spawn, which may do nothing if the 400 ms gate
   * hasn't passed. borgUsed is cleared only after that call, so the spawn attempt still sees the
   * previous life's value.
   */
  public void initEntities() 
  {
    entities.clear();
    ship = new ShipEntity(this,"sprites/ship1.gif",5,300);
    entities.add(ship);
    spawnEnemy();
    borgUsed = false;
  }

  /**
   * Only queues the entity. gameLoop removes it after the collision pass, so the entity still
   * moves, draws and can collide in the frame it was queued.
   */
  public void removeEntity(Entity entity) {
    removeList.add(entity);
  }


  /**
   * Ends the game: it empties the field, keeps the score if it beats the best of this run, returns
   * to the title screen, and resets lives and score for the next game. The file is written only
   * when Esc is typed.
   */
  public void notifyDeath() {
    entities.clear();
    if(score>highScoreInt)  
    highScoreInt = score;
    waitingForKeyPress = true;
    lives = 3;
    score = 0;
  }

  /**
   * Takes a life and restarts the field with a new ship; at zero or below, notifyDeath then clears
   * that field again. Example: lives 1 goes to 0, initEntities runs, then notifyDeath sets lives
   * back to 3.
   */
  public void lives() {
    lives--;
    initEntities();
    if(    lives <=0){
       notifyDeath();}

  }

  /**
   * Each bigBang and bigExplosion method adds one BigExplosion with its own sprite and pixel
   * offset from the given point, so calls with the same point give blasts spread around it.
   */
  public void bigBang(Coordinates xy)
  {
    BigExplosion bigEntity = new BigExplosion(this,"sprites/borgDie2.gif",(int)xy.getX()-20, (int)xy.getY());
    entities.add(bigEntity);
  }
  public void bigBang1(Coordinates xy)
  {
    BigExplosion bigEntity = new BigExplosion(this,"sprites/borgDie3.gif",(int)xy.getX()+30, (int)xy.getY());
    entities.add(bigEntity);
  }
  public void bigBang2(Coordinates xy)
  {
    BigExplosion bigEntity = new BigExplosion(this,"sprites/borgDie2.gif",(int)xy.getX(), (int)xy.getY()+40);
    entities.add(bigEntity);

  }
   public void bigBang3(Coordinates xy)
  {
    BigExplosion bigEntity = new BigExplosion(this,"sprites/borgDie3.gif",(int)xy.getX()-40, (int)xy.getY());
    entities.add(bigEntity);

  }
 
    public void bigExplosion(Coordinates xy)
  {
    BigExplosion bigEntity = new BigExplosion(this,"sprites/borgDie6.gif",(int)xy.getX()+10, (int)xy.getY()-40);
    entities.add(bigEntity);
    }
        public void bigExplosion1(Coordinates xy)
  {
    BigExplosion bigEntity = new BigExplosion(this,"sprites/borgDie5.gif",(int)xy.getX()-2, (int)xy.getY()-2);
    entities.add(bigEntity);
    }
        public void bigExplosion2(Coordinates xy)
  {
    BigExplosion bigEntity = new BigExplosion(this,"sprites/borgDie7.gif",(int)xy.getX()-7, (int)xy.getY()-7);
    entities.add(bigEntity);
    }
        public void bigExplosion3(Coordinates xy)
  {
    BigExplosion bigEntity = new BigExplosion(this,"sprites/borgDie8.gif",(int)xy.getX(), (int)xy.getY());
    entities.add(bigEntity);
    }
        public void bigExplosion4(Coordinates xy)
  {
   BigExplosion bigEntity = new BigExplosion(this,"sprites/borgDie9.gif",(int)xy.getX()-5, (int)xy.getY()-5);
    entities.add(bigEntity);
    }
  
  
  
  public void explosion(Coordinates xy)
  {
    ExplosionEntity explosionEntity = new ExplosionEntity(this,"sprites/fire.gif",(int)xy.getX(), (int)xy.getY());
    entities.add(explosionEntity);
  }


  /**
   * Lays out a 5 by 5 grid of BangEntity 30 pixels apart around the point. The offsets run -65,
   * -35, -5, 25 and 55 on each axis, so one call adds 25 entities.
   */
  public void areaOfEffect(Coordinates xy) {
  for(int x1 = 0; x1 <5; x1++){ 
      for(int y1 = 0; y1 <5; y1++){ 
        BangEntity bang =
        new BangEntity(this,"sprites/fire.gif",(int)xy.getX()+ (x1*30-65), (int)xy.getY()+(y1*30-65));
        entities.add(bang);       
      }
    }
  }
  
  
/**
 * A single counter on Game shared by every caller, not one per enemy. It is refilled to 3 after
 * reaching 0 and then decremented, so successive calls return 2, 1, 0, 2, 1, 0.
 */
public int strongHealth(){
    if(strongHealth <= 0)
        strongHealth = 3;
    strongHealth--;
    return strongHealth;
}  
/**
 * A shared counter starting at 50, never reset by initEntities. Calls return 49 down to 1; the
 * next call finds 1, adds 50 to score, refills to 50 and returns 49, so every 50th call scores.
 */
public int borgHealth(){
   if(borgHealth <= 1)
     {    
       score += 50;
       borgHealth = 50; 
     }
     borgHealth --;
    return borgHealth;
 }
  
 public void spawnEnemy()
  {
  	// At most one spawn attempt passes per 400 ms (firingInterval - 100); lastSpawn is updated
  	// only when an attempt passes.
  	if(System.currentTimeMillis() - lastSpawn < firingInterval - 100)
    {
    	return;
    }
    
    lastSpawn = System.currentTimeMillis();
    // randomAlien is 1 to 6 inclusive, because Math.random stays below 1; randomStart, the spawn
    // y, is 1 to 565. Regular enemies enter at x 800, the right edge of the canvas.
    randomAlien = 1 + (int)(Math.random() * 6);
    randomStart = 1 + (int)(Math.random() * 565);
  	// Regular enemies spawn unless a BorgCube has appeared this life and the score is still 175 or
  	// less. For example, at score 160 after the cube appears, none spawn until the score passes
  	// 175.
  	if(!borgUsed || score > 175){
        if (randomAlien == 1)
            {
  	    KlingonEntity klingon = new KlingonEntity(this,"sprites/ent1.gif",800, randomStart);
  	    entities.add(klingon);            
            }
        else  if (randomAlien == 2)
  	{
  	GunEntity gun = new GunEntity(this,"sprites/ent2.gif", 800, randomStart);
  	entities.add(gun);        
  	}
         else if (randomAlien == 3)
         {
  	FerengiEntity ferengi = new FerengiEntity(this,"sprites/ent3.gif", 800, randomStart);
  	entities.add(ferengi);        
         } 
        else if (randomAlien == 4)
  	{
  	StrongEntity station = new StrongEntity(this,"sprites/ent4.gif", 800, randomStart);
  	entities.add(station);        
  	}     
         else if (randomAlien == 5)
          {
  	AlienEntity alien = new AlienEntity(this,"sprites/ent5.gif", 800, randomStart);
  	entities.add(alien);  
          }
        else if (randomAlien == 6) 
        {
  	RomulanEntity romulan = new RomulanEntity(this,"sprites/ent6.gif", 800, randomStart);
  	entities.add(romulan);  
        } 
    }

  	// A BorgCube appears once per life, at the first passing spawn attempt with a score above 150;
  	// it starts at x 850, beyond the right edge.
  	if(!borgUsed && (score > 150))
    {
    	BorgCube borg = new BorgCube(this,"sprites/borg.gif", 850, 0);
      entities.add(borg);
      borgUsed = true;
    }
      
  }
 /**
  * Each Borg volley method has its own 300 ms timestamp and fires two shots at offsets from the
  * given point, so the three directions never hold each other back.
  */
 public void borgShoot(Coordinates xy)
  {
    if(System.currentTimeMillis() - borgLastFireForward < firingInterval-200)
    {
      return;
    }    
    
    borgLastFireForward = System.currentTimeMillis();
    
    BorgFire shot = new BorgFire(this,"sprites/fireball2.gif", (int)xy.getX()+150, (int)xy.getY());
  	entities.add(shot);
        BorgFire shot2 = new BorgFire(this,"sprites/fireball2.gif", (int)xy.getX()+150, (int)xy.getY()+150);
  	entities.add(shot2);
  } 
  public void borgShootBack(Coordinates xy)
  {
    if(System.currentTimeMillis() - borgLastFireBack < firingInterval-200)
    {
      return;
    }    
    
    borgLastFireBack = System.currentTimeMillis();
    
    BorgFireBack shot = new BorgFireBack(this,"sprites/fireball.gif", (int)xy.getX(), (int)xy.getY());
  	entities.add(shot);
        BorgFireBack shot3 = new BorgFireBack(this,"sprites/fireball.gif", (int)xy.getX(), (int)xy.getY()+150);
  	entities.add(shot3);
  }
  public void borgShootDown(Coordinates xy)
  {
    if(System.currentTimeMillis() - borgLastFireDown < firingInterval-200)
    {
      return;
    }    
    
    borgLastFireDown = System.currentTimeMillis();
    
    BorgFireDown shot = new BorgFireDown(this,"sprites/fireball1.gif", (int)xy.getX(), (int)xy.getY()+150);
  	entities.add(shot);
        BorgFireDown shot2 = new BorgFireDown(this,"sprites/fireball1.gif", (int)xy.getX()+125, (int)xy.getY()+150);
  	entities.add(shot2);
  }

  /**
   * Torpedoes wait 900 ms between shots. The four directional shots below each wait 350 ms on
   * their own timestamps, so they can fire in the same frame.
   */
  public void tryToFireTorpedo() {

    if (System.currentTimeMillis() - lastFireTorpedo < firingInterval+400) {
      return;
    }
    
    lastFireTorpedo = System.currentTimeMillis();
    TorpedoShotEntity torpedo = new TorpedoShotEntity(this,"sprites/torpedo.gif",ship.getX()+10,ship.getY());
    entities.add(torpedo);
    }  
  public void tryToFireUp() {

    if (System.currentTimeMillis() - lastFireUp < firingInterval-150) {
      return;
    }
    
    lastFireUp = System.currentTimeMillis();
     
    UpShotEntity shot = new UpShotEntity(this,"sprites/shot.gif",ship.getX()+10,ship.getY());
    entities.add(shot);
     
    }
  public void tryToFireDown() {

    if (System.currentTimeMillis() - lastFireDown < firingInterval-150) {
      return;
    }
    
    lastFireDown = System.currentTimeMillis();
     
    DownShotEntity shot = new DownShotEntity(this,"sprites/shot.gif",ship.getX()+10,ship.getY());
    entities.add(shot);
     
    }
public void tryToFireBack() {

    if (System.currentTimeMillis() - lastFireBack < firingInterval-150) {
      return;
    }
    
    lastFireBack = System.currentTimeMillis();
     
    // Unlike the other ship shots, this one starts at the ship's own x and 20 pixels higher.
    BackShotEntity shot = new BackShotEntity(this,"sprites/shot.gif",ship.getX(),ship.getY()-20);
    entities.add(shot);
     
    }

public void tryToFireForward() {

    if (System.currentTimeMillis() - lastFireForward < firingInterval-150) {
      return;
    }
    
    lastFireForward = System.currentTimeMillis();
     
    ForwardShotEntity shot = new ForwardShotEntity(this,"sprites/shot.gif",ship.getX()+10,ship.getY());
    entities.add(shot);
     
    }
 /**
  * There is no cooldown here; callers pace themselves, as GunEntity does with its move counter.
  */
 public void fireAlienShot(Coordinates xy)
{
  BadShotEntity badshot = new BadShotEntity(this,"sprites/shot1.gif",(int)xy.getX()-20, (int)xy.getY()+20);
  	entities.add(badshot);        
}

// gameLoop() - Not main() - Is where the game loop resides, the central logical operations within the game.
  public void gameLoop() {
    try
    {
    // Starting from now keeps the first delta near zero.
    long lastLoopTime = System.currentTimeMillis();
    while (gameRunning) {    
      // Each frame holds the entity list, so a key that restarts the game waits for the frame.
      synchronized (entities) {
      // delta is the milliseconds since the previous frame, the 10 ms sleep included, and is
      // passed to each entity's move.
      long delta = System.currentTimeMillis() - lastLoopTime;
      lastLoopTime = System.currentTimeMillis();
      Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
      g.setColor(Color.black);
      g.fillRect(0,0,800,600);
      
     
        
            
            // While waiting, the title text, the controls and highScoreInt are redrawn every
            // frame.
            if (waitingForKeyPress ) {
              g.setColor(Color.red);
              g.setFont(new Font("SansSerif",Font.BOLD,72));
          g.drawString("Welcome to TREK",(800-g.getFontMetrics().stringWidth("Welcome to TREK"))/2,75); 
            g.setColor(Color.yellow);
            g.setFont(new Font("SansSerif",Font.BOLD,16)); 
          
              g.drawString("controls:",25,540); 
           g.drawString("Mission Information",325,390); 
            g.drawString("A Long Time Ago In A Galaxy Far, Far Away...",225,125); 
            g.setColor(Color.white);   
              g.drawString("Your Ship",2,285);
              g.drawString("Recently the Federation has allied itself with a new alien superpower.",100, 160);
            g.drawString("As a gift the aliens provided their emissary Captain Jean Luc Picard with A ship.",100, 185);
            g.drawString("This ship was built in the custom of these aliens; in the shape of their captain's head.",100, 210);
            g.drawString("Upon seeing this monstrosity all aggressive alien factions are now attacking the Federation!",100, 235);
            g.drawString("You will be equipped with 3 lives and temporal quantum dimensional",75, 415);
            g.drawString("phase shifting. Which, in laymen's terms, provides temporary ",75, 440);
            g.drawString("invulnerability after your ship respawns. As you are travelling",75, 465);
            g.drawString("in a warp tunnel you must avoid the warp tunnel walls.",75, 490);
             g.drawString("Intel on enemy Ships:",160, 275);
             g.setFont(new Font("SansSerif",Font.BOLD,12)); 
           g.drawString("Esc = quit",725, 14);    
            g.drawString("Takes Evasive Action",100, 310); 
           g.drawString("Armed with Laser", 265, 310); 
          g.drawString("Bouncy?",400, 310); 
                 g.drawString("Strong Shielding",485, 310); 
                 g.drawString("Fast",620, 310); 
                 g.drawString("Teleports",675, 310); 
                 g.drawString("Previous high score:",675, 500);
            g.drawString(highScoreInt+"",725, 525);
            // Images are requested from the toolkit every frame; drawImage may draw nothing until
            // an image has loaded, with this canvas as the observer.
            Toolkit tool=Toolkit.getDefaultToolkit();
            klingon = tool.getImage("sprites/ent1.gif");
            g.drawImage(klingon, 612, 320, this);            
            station = tool.getImage("sprites/ent4.gif");
            g.drawImage(station, 517, 320, this);            
            alien = tool.getImage("sprites/ent5.gif");
            g.drawImage(alien, 685, 320, this);            
            ferengi = tool.getImage("sprites/ent3.gif");
            g.drawImage(ferengi, 405, 320, this);            
            shooter = tool.getImage("sprites/ent2.gif");
            g.drawImage(shooter, 300, 320, this);            
            romulan = tool.getImage("sprites/ent6.gif");
            g.drawImage(romulan, 145, 320, this); 
           g.setFont(new Font("SansSerif",Font.BOLD,12)); 
            g.drawString("Sorry, Star Wars",565, 120);
           g.drawString("Use the arrow keys for movement; up arrow key moves you up etc.",150,540);
            g.drawString("Use W to fire up, S to fire down,",150,555);
            g.drawString("D to fire to the right and A to fire to the left",150,570);
           g.drawString("Use the spacebar to fire a higly explosive proton torpedo!",150,585);
           
           
                 
            }
           
 
            
            
            if (!waitingForKeyPress) { 
            	g.setColor(Color.white);
	    	g.drawString("Score: "+score,500,30);
	    	g.drawString("Lives: "+lives,100,30);
            }
            
            // Movement runs only during play, so on the title screen the field stays still (and
            // after notifyDeath it is empty).
            if (!waitingForKeyPress) {

               // The size is re-read on each pass, so an entity added during a move, such as a
               // shot, is also moved this frame.
               for (int i=0;i<entities.size();i++) {
              Entity entity = (Entity) entities.get(i);
              entity.move(delta);
            }
            }

            // draw every entity, spawning new enemies when one is due
            for (int i=0;i<entities.size();i++) {
              Entity entity = (Entity) entities.get(i);
              // This runs once per drawn entity, but the 400 ms gate in spawnEnemy still allows
              // only one spawn per gate. An empty list means no spawns, so no enemies appear after
              // notifyDeath. Spawned entities are drawn in this same pass because the size is
              // re-read.
              spawnEnemy();
	      entity.draw(g);
                
            }
            // brute force collisions, compare every entity
            // against every other entity. If any of them collide
            // notify both entities that the collision has
            // occured
            for (int p=0;p<entities.size();p++) {
              for (int s=p+1;s<entities.size();s++) {
                Entity me = (Entity) entities.get(p);
                Entity him = (Entity) entities.get(s);
                
                if (me.collidesWith(him)) {
                  me.collidedWith(him);
                  him.collidedWith(me);
                }
              }
            }
           
            // remove any entity that has been marked for clear up
            entities.removeAll(removeList);
            removeList.clear();

            

            
            //Swap the buffers
            g.dispose();
            // show flips the back buffer onto the screen; the graphics is disposed first because
            // nothing more is drawn this frame.
            strategy.show();
            
            // Velocity is set after this frame's moves, so key changes take effect next frame.
            // With both or neither of left and right held, horizontal speed stays 0; the vertical
            // axis works the same way.
            ship.setHorizontalMovement(0);
            if ((leftPressed) && (!rightPressed)) {
              ship.setHorizontalMovement(-moveSpeed);
              
            } else if ((rightPressed) && (!leftPressed)) {
              ship.setHorizontalMovement(moveSpeed);
              }
            
            ship.setVerticalMovement(0);
            if ((upPressed) && (!downPressed)) {
              ship.setVerticalMovement(-moveSpeed);
            } else if ((downPressed) && (!upPressed)) {
              ship.setVerticalMovement(moveSpeed);
            }
            
            // Fire attempts are made every frame while a key is held; each try method's cooldown
            // decides whether a shot appears.
            if(torpedoPressed){
                tryToFireTorpedo();
            }
            
            if(upFirePressed)
            tryToFireUp();
            
            if(downFirePressed)
            tryToFireDown();
            
            if (forwardFirePressed)
            tryToFireForward();
            
            if (backFirePressed)
            tryToFireBack();
      }
                       // put 10 millisec delay so as not to hog CPU
            try { Thread.sleep(10); } catch (Exception e) {}
          }
    }catch(Exception e) {
      // Any exception in a frame ends the loop; the stack trace is printed and gameLoop returns.
      e.printStackTrace();
    }
  }
  
  /**
   * Turns key events from the AWT event thread into held flags that gameLoop reads once per frame.
   */
  private class KeyInputHandler extends KeyAdapter {
    
    /**
     * Starts at 1, so the first typed key starts the first game. After that it is 0, so leaving
     * the title screen later takes two typed keys: the first only raises it back to 1.
     */
    private int pressCount = 1;
    
    public void keyPressed(KeyEvent e) {
      
      // Flags aren't set on the title screen; startGame clears them before play resumes.
      if (waitingForKeyPress) {
        return;
      }
      
      if (e.getKeyCode() == KeyEvent.VK_LEFT) {
        leftPressed = true;
      }
      if (e.getKeyCode() == KeyEvent.VK_UP) {
        upPressed = true;
      }
      if (e.getKeyCode() == KeyEvent.VK_SPACE) {
        torpedoPressed = true;
      }
      if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
        rightPressed = true;
      }
      if (e.getKeyCode() == KeyEvent.VK_W) {
        upFirePressed = true;
      }
      if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        downPressed = true;
      }
      if (e.getKeyCode() == KeyEvent.VK_S) {
        downFirePressed = true;
      }
      if (e.getKeyCode() == KeyEvent.VK_A) {
        backFirePressed = true;
      }
      if (e.getKeyCode() == KeyEvent.VK_D) {
        forwardFirePressed = true;
      }
    }
   
    
    public void keyReleased(KeyEvent e) {
  
      if (waitingForKeyPress) {
        return;
      }
        
      if (e.getKeyCode() == KeyEvent.VK_LEFT) {
        leftPressed = false;
      }
      if (e.getKeyCode() == KeyEvent.VK_UP) {
        upPressed = false;
      }
      if (e.getKeyCode() == KeyEvent.VK_SPACE) {
        torpedoPressed = false;
      }
      if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
        rightPressed = false;
      }
      if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        downPressed = false;
      }
      if (e.getKeyCode() == KeyEvent.VK_W) {
        upFirePressed = false;
      }
      if (e.getKeyCode() == KeyEvent.VK_S) {
        downFirePressed = false;
      }
      if (e.getKeyCode() == KeyEvent.VK_A) {
        backFirePressed = false;
      }
      if (e.getKeyCode() == KeyEvent.VK_D) {
        forwardFirePressed = false;
      }
    }
    
    
    public void keyTyped(KeyEvent e) {
      

      if (waitingForKeyPress) {
        if (pressCount == 1) {

          // startGame and the mode change happen together under the lock, so the next frame sees
          // both the fresh field and play mode.
          synchronized (entities) {
          startGame();
          waitingForKeyPress = false;
          }
          pressCount = 0;
        } else {
          pressCount++;
        }
      }
      
      
      // Key char 27 is Esc. The best score of this run, the game in progress included, is written
      // if it beats the one read from Health.txt, so a record from a finished game is kept too.
      if (e.getKeyChar() == 27    ) {
        if(score>highScoreInt)
        highScoreInt = score;
        if(highScoreInt>savedHighScore){
        try
     {
       
        BufferedWriter out=new BufferedWriter(new FileWriter("Health.txt"));                                  
        System.out.println(String.valueOf(highScoreInt));
      
        out.write(String.valueOf(highScoreInt));
        out.close();
     }
     catch(Exception ex)
      {System.out.println("File Output Error");}
        }
      // The program exits whether or not a write was needed or succeeded.
      System.exit(0);
      }
    }
 
  }
  
  /**
   * Builds the window, then runs the loop on the main thread until it ends or the program exits
   * through Esc or the window's close button.
   */
  public static void main(String argv[]) {  
    try
    {
    Game g =new Game();
    g.gameLoop();}
    catch(Exception e) {
      e.printStackTrace();
    }
   
  }
  
}
