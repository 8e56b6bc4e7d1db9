/**
 * An enemy that moves left with dx -90, fires a shot through the game on every 150th move call,
 * and asks for removal once x drops below 5.
 */
public class GunEntity extends Entity {

  private double moveSpeed = 90; 
  private Game game; 

  private int counter = 0;
  
  public GunEntity(Game g,String ref,int newX,int newY) {
    super(ref,newX,newY);
    game = g;
    dx = -moveSpeed;
  }

  public void move(long delta) {

    if (x < 5) {
      game.removeEntity(this);
    }
    counter++;
    if( counter == 150) {
    counter = 0;
    game.fireAlienShot (new Coordinates(x,y) );
    }
    super.move(delta);
  }

  public void collidedWith(Entity other) {

  }
}
