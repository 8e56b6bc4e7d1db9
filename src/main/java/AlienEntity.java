/**
 * The entity that represents an Alien
 * 
 */
public class AlienEntity extends Entity {
	/** The Game in which this entity is being drawn */
	private Game game;
	
	/** The horizontal speed at which the Alien moves */
	private double moveSpeed = 50; // hor speed for aliens
	
	/**
	 * Create a new Alien entity.
	 * 
	 * @param game The game in which the entity was created.
	 * @param spriteName The name of the sprite to use in drawing the entity.
	 * @param startX The initial x location of the entity
	 * @param startY The initial y location of the entity
	 */
	public AlienEntity(Game game, String spriteName, int startX, int startY) {
		super(spriteName, startX, startY);
		
		this.game = game;
		
		// Starts moving left at moveSpeed. move() then raises this speed by one on every call.
		dx = -moveSpeed;
	}
	
	
	/**
	 * Request that this Alien moved based on game logic
	 * 
	 * @param delta The time that has passed since last move.
	 */
	public void move(long delta) {
		// if we reached the left side of the screen then remove the entity
		if (x < 5) {
				game.removeEntity(this);		
		}
		
		//game logic for changing direction of aliens
		if (dx <= -moveSpeed)
			{
				// The ramp runs per call and ignores delta. From -50 it takes 200 calls to reach
				// -250.
				dx = dx - 1;
			
			}
		// The exact match works because dx only ever changes by whole steps of 1 from -50. At -250
		// the speed drops back to 50 and the alien jumps 250 pixels right.
		if (dx == -250)
			{
				dx = -moveSpeed;
				x = x+250;
			}
		
		
		super.move(delta);
	}
	
	/**
	 * Notification that the Alien has collided with something
	 * 
	 * @param other The entity with which the Alien has collided
	 */
	public void collidedWith(Entity other) {
		//collisions handled elsewhere
		
	}
}
