/**
  A shot entity
 */
public class TorpedoShotEntity extends Entity {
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
	public TorpedoShotEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;
		dx = moveSpeed;
	}
	
	/**
	 * Request that the shot moved
	 * 
	 * @param delta The time that has elasped since last move
	 */
	public void move(long delta) {
		super.move(delta);
		
		// Removed once it passes x 795 heading right.
		if (x > 795) {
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
		if (used) {
            return;
        }
		// StrongEntity dies to one torpedo here, without the strongHealth() countdown that player shots
		// trigger.
		if (other instanceof StrongEntity || other instanceof KlingonEntity || other instanceof AlienEntity || other instanceof RomulanEntity 
		|| other instanceof GunEntity || other instanceof FerengiEntity) {
			game.removeEntity(this);
			game.removeEntity(other);
			// The blast is centred on the torpedo's position at impact; each target hit also
			// scores 1.
			game.areaOfEffect(new Coordinates(
			x, y));
			used = true;
			game.score += 1;
		}
	}
}
