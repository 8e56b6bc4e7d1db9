/**
 * The entity that represents a BadShot fired by enemies
 * 
 */
public class BadShotEntity extends Entity {
	/** The Game in which this entity is being drawn */
	private Game game;
	
	/** The horizontal speed at which the BadShot moves */
	private double moveSpeed = 500; // hor speed for BadShot
	private boolean used = false;
	
	/**
	 * Create a new BadShot entity.
	 * 
	 * @param game The game in which the entity was created.
	 * @param spriteName The name of the sprite to use in drawing the entity.
	 * @param startX The initial x location of the entity
	 * @param startY The initial y location of the entity
	 */
	public BadShotEntity(Game game, String spriteName, int startX, int startY) {
		super(spriteName, startX, startY);
		
		this.game = game;
		
		// Fired leftward at 500. This class does nothing on collision; player shots and BangEntity
		// remove it when they touch it.
		dx = -moveSpeed;
	}
	
	
	/**
	 * Request that this BadShot moved based on time elapsed
	 * 
	 * @param delta The time that has passed since last move.
	 */
	public void move(long delta) {
		// The shot moves first, so the removal check uses the updated x.
		super.move(delta);
		
		// Removed as soon as it passes the left edge.
		if (x < 0) {
				game.removeEntity(this);
			}
		
	}
	
	
	
	/**
	 * Notification that the BadShot has collided with something
	 * 
	 * @param other The entity with which the shot has collided
	 */
	public void collidedWith(Entity other) {	
	}
}
