/**
 * The entity that drives the staged animation of a big explosion
 * 
 */
public class BigExplosion extends Entity {
	/** The Game in which this entity is being drawn */
	private Game game;
	

	
	private int counter = 0;
	
	
	/**
	 * Create a new Big Explosion entity.
	 * 
	 * @param game The game in which the entity was created.
	 * @param spriteName The name of the sprite to use in drawing the entity.
	 * @param startX The initial x location of the entity
	 * @param startY The initial y location of the entity
	 */
	public BigExplosion(Game game, String spriteName, int startX, int startY) {
		super(spriteName, startX, startY);
		
		this.game = game;
		
		
	}
	
	
	/**
	 * Request that this BigExplosion moved based on game logic
	 * 
	 * @param delta The time that has passed since last move.
	 */
	public void move(long delta) {
		//controls animation of explosion
		
		
		game.explosionCounter++;
		// The counter is shared through game and BorgCube resets it to 0. It is incremented first,
		// so this matches only if it was -1 beforehand.
		if (game.explosionCounter == 0)
		{
			// Each stage removes this entity and asks game for the next stage at the same spot.
			// The stages fire at 30, 50, 75, 100, 105, 110, 115 and 120 increments.
			game.removeEntity(this);
			game.bigBang(new Coordinates(x, y));
		}
		else if (game.explosionCounter == 30)
		{
			game.removeEntity(this);
			game.bigBang1(new Coordinates(x, y));
		}
		else if (game.explosionCounter == 50)
		{
			game.removeEntity(this);
			game.bigBang2(new Coordinates(x, y));
		}
		else if (game.explosionCounter == 75)
		{
			game.removeEntity(this);
			game.bigBang3(new Coordinates(x, y));
		}
		else if (game.explosionCounter == 100)
		{
			game.removeEntity(this);
			game.bigExplosion(new Coordinates(x, y));
		}
		else if (game.explosionCounter == 105)
		{
			game.removeEntity(this);
			game.bigExplosion1(new Coordinates(x, y));
		}
		else if (game.explosionCounter == 110)
		{
			game.removeEntity(this);
			game.bigExplosion2(new Coordinates(x, y));
		}
		else if (game.explosionCounter == 115)
		{
			game.removeEntity(this);
			game.bigExplosion3(new Coordinates(x, y));
		}
		else if (game.explosionCounter == 120)
		{
			game.removeEntity(this);
			game.bigExplosion4(new Coordinates(x, y));
			// The last stage also clears borgUsed on game.
			game.borgUsed = false;
		}
		else if (game.explosionCounter == 125)
		{
			// Final stage: the entity is removed and nothing follows it.
			game.removeEntity(this);
		}
		
		// Stages match exact counter values, so if the shared counter is advanced twice in one
		// frame, the stage at a skipped value never runs.
		super.move(delta);
	}
	
	/**
	 * Notification that the explosion has collided with something
	 * 
	 * @param other The entity with which the explosion has collided
	 */
	public void collidedWith(Entity other) {
	}
}
