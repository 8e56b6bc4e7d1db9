/**
 * An enemy that moves left with dx -200, asks the game to remove it once x goes below zero, and
 * ignores collisions.
 */
public class KlingonEntity extends Entity {

  private double moveSpeed = 200;
  private Game game; 

   public KlingonEntity(Game g,String ref,int newX,int newY) {
    super(ref,newX,newY);
    game = g;
    dx = -moveSpeed;
  }

 public void move(long delta) {

    if (x < 0) {
      game.removeEntity(this);
    }
    
    super.move(delta);
  }

  public void collidedWith(Entity other) {
    
  }
}
