/**
 * The entity that represents a bumbling Ferengi
 * 
 */
public class FerengiEntity extends Entity {
	/** The Game in which this entity is being drawn */
	private Game game;
	
	/** The horizontal speed at which the Ferengi moves */
	private double moveSpeed = 50; // hor speed for Ferengis
	
	/**
	 * Create a new Ferengi entity.
	 * 
	 * @param game The game in which the entity was created.
	 * @param spriteName The name of the sprite to use in drawing the entity.
	 * @param startX The initial x location of the entity
	 * @param startY The initial y location of the entity
	 */
	public FerengiEntity(Game game, String spriteName, int startX, int startY) {
		super(spriteName, startX, startY);
		
		this.game = game;
		
		dx = -moveSpeed;
		// Moves down three times as fast as it moves left: 150 against 50.
		dy = moveSpeed*3;
	}
	
	
	/**
	 * Request that this Ferengi moved based on game logic
	 * 
	 * @param delta The time that has passed since last move.
	 */
	public void move(long delta) {
		// if we reached the left side of the screen then remove it
		if (x < 5) {
				game.removeEntity(this);		
		}
		
		//game logic for changing direction of Ferengis
		if (y > 589)
			{
				// Bounces off the bottom and the top. The 5-pixel nudge moves it back inside so
				// the bounce does not re-fire on the next frame.
				y = y-5;
				dy = -150;
				
			}
		else if (y < 0)
			{
				y = y+5;
				dy = 150;
			}
	
		// Past the left edge, it steps down 12 pixels and turns right at 50.
		if (x < 0 ) {
				y = y + 12;
				dx = moveSpeed;
		}
		
		
		super.move(delta);
	}
	
	/**
	 * Notification that the Ferengi has collided with something
	 * 
	 * @param other The entity with which the Ferengi has collided
	 */
	public void collidedWith(Entity other) {
		
		
	}
}
