/**
  A shot entity
 */
public class UpShotEntity extends Entity {
	/** The vertical speed at which the players shot moves */
	private double moveSpeed = 300;
	private int health = 3;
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
	public UpShotEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;
		// Negative dy moves it up the screen at 300.
		dy = -moveSpeed;
	}
	
	/**
	 * Request that the shot moved
	 * 
	 * @param delta The time that has elasped since last move
	 */
	public void move(long delta) {
		super.move(delta);
		
		// Removed only once y falls below -100.
		if (y < -100) {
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
		// shooting down enemy fire scores nothing
		if (other instanceof BadShotEntity || other instanceof BorgFireDown || other instanceof BorgFire || other instanceof BorgFireBack) {
			game.removeEntity(this);
			game.removeEntity(other);
			game.explosion(new Coordinates(
			x, y));
			used = true;
			return;
		}
		// Any other type in this list costs the shot and adds 1 to the score.
		if (other instanceof BorgShotEntity || other instanceof BorgFireDown|| other instanceof BorgFireBack ||
				other instanceof BadShotEntity || other instanceof BadShotEntity || other instanceof KlingonEntity || other instanceof AlienEntity || other instanceof RomulanEntity 
		|| other instanceof GunEntity|| other instanceof FerengiEntity) {
			game.removeEntity(this);
			game.removeEntity(other);
			game.explosion(new Coordinates(
			x, y));
			game.score += 1;
			used = true;
		}
	}
}
