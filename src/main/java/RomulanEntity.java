public class RomulanEntity extends Entity {

  private double moveSpeed = 75; 
  private Game game; 

  
  public RomulanEntity(Game g,String ref,int newX,int newY) {
    super(ref,newX,newY);
    game = g;
    dx = -moveSpeed;
    // dy must start odd. Steps of 2 keep it odd, so it lands exactly on 151 and -151; from an even
    // start it would never match and would keep growing.
    dy = 1;
  }

  public void move(long delta) {

    if (x < 10) {
      game.removeEntity(this);
    }
    
      // increase the alien's downward speed
      if(dy > 0)
        dy+=2;
      
      
      // once the downward speed reaches its limit
      // change to moving up
      if (dy == 151) {
        dy = -1;
      }
    
      // increase the alien's upward speed
      if(dy < 0)
        dy-=2;
      
      
      // once the upward speed reaches its limit
      // change to moving down
      if (dy == -151) {
        dy = 1;
      }
      
    super.move(delta);
  }

  public void collidedWith(Entity other) {
    
  }
}
