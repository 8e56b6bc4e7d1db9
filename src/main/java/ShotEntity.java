/**
  A shot entity
 */
public class ShotEntity extends Entity {
	/** The horizontal speed at which the players shot moves */
	private double moveSpeed = 300;
	/** The game in which the shot has been created */
	private Game game; 
    private boolean used = false;
	
	/**
	 * Create a new shot from the player
	 * 
	 * @param game The game in which the shot has been created
	 * @param sprite The sprite representing the shot
	 * @param x The initial x location of the shot
	 * @param y The initial y location of the shot
	 */
	public ShotEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;
		// Moves right at 300; dy is not set here.
		dx = moveSpeed;
	}
	
	/**
	 * Request that the shot moved
	 * 
	 * @param delta The time that has elasped since last move
	 */
	public void move(long delta) {
		super.move(delta);
		
		if (x > 800) {
			game.removeEntity(this);
		}
	}
	
	/**
	 * Notification that this shot has collided with another
	 * entity.
	 * 
	 * @parma other The other entity
	 */
	public void collidedWith(Entity other) {
		// One shot removes at most one target, even if more collisions reach it before its
		// removal.
		if (used) {
            return;
        }
		// No score is added for these kills.
		if (other instanceof KlingonEntity || other instanceof AlienEntity || other instanceof RomulanEntity || other instanceof GunEntity) {
			game.removeEntity(this);
			game.removeEntity(other);
			used = true;
		}
	}
}
