public class BorgFireBack extends Entity {
	/** The Game in which this entity is being drawn */
	private Game game;
	
	/** The horizontal speed at which this shot moves */
	private double moveSpeed = 500;
	
	private boolean used = false;
	
	/**
	 * Create a new entity.
	 * 
	 * @param game The game in which the entity was created.
	 * @param spriteName The name of the sprite to use in drawing the entity.
	 * @param startX The initial x location of the entity
	 * @param startY The initial y location of the entity
	 */
	public BorgFireBack(Game game, String spriteName, int startX, int startY) {
		super(spriteName, startX, startY);
		
		this.game = game;
		
		// Moves left at 500. It does nothing on collision itself; the player's shots remove it.
		dx = -moveSpeed;
		
	}
	
	/**
	 * Request that this entity is moved based on time elapsed
	 * 
	 * @param delta The time that has passed since last move.
	 */
	public void move(long delta) {
		
		super.move(delta);
		// The shot moves first, then it is removed as soon as it passes the left edge.
		if (x < 0){
				game.removeEntity(this);
			}
		
		
	}
	
	
	
	/**
	 * Notification that the shot has collided with something
	 * 
	 * @param other The entity with which the shot has collided
	 */
	public void collidedWith(Entity other) {
	}
}
