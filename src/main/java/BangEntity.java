/**
 * A short-lived blast that destroys enemies and enemy shots it touches
 * 
 */
public class BangEntity extends Entity {
	/** The Game in which this entity is being drawn */
	private Game game;
	
	private int counter = 0;
	private boolean used = false;
	
	
	/**
	 * Create a new entity.
	 * 
	 * @param game The game in which the entity was created.
	 * @param spriteName The name of the sprite to use in drawing the entity.
	 * @param startX The initial x location of the entity
	 * @param startY The initial y location of the entity
	 */
	public BangEntity(Game game, String spriteName, int startX, int startY) {
		super(spriteName, startX, startY);
		
		this.game = game;
	
	}
	
	/**
	 * Request that this entity is moved based on time elapsed
	 * 
	 * @param delta The time that has passed since last move.
	 */
	public void move(long delta) {
		// Counts move calls, not time, so the blast lasts ten frames whatever delta is.
		counter = counter+1;
				
		if (counter == 10)
			{
			
			// The counter is reset after removal, so if move is still called it takes another ten
			// calls to reach removal again.
			game.removeEntity(this); //remove this anim. after a couple frames
			
			
			counter = 0;
			
			}
		super.move(delta);
	}
			
	
	
	/**
	 * Handles any hit with an enemy ship or enemy shot: both entities are removed, an explosion
	 * appears at the blast, and one point is scored.
	 */
	public void collidedWith(Entity other) {
		
		// Unlike player shots, destroying a BadShotEntity here scores a point.
		if (other instanceof BadShotEntity )
		{
			game.removeEntity(this);
			
			game.removeEntity(other);
			
			game.explosion(new Coordinates(x, y));
			game.score = game.score+1;
			
			used = true;
		
		}
		else if ((other instanceof KlingonEntity ))		
		{	
		
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.explosion(new Coordinates(x, y));
			game.score = game.score+1;
		
			used = true;
		}
		else if (other instanceof AlienEntity )
		{
		
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.explosion(new Coordinates(x, y));
			game.score = game.score+1;
		
			used = true;
		}
		else if (other instanceof RomulanEntity )
		{
		
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.explosion(new Coordinates(x, y));
			game.score = game.score+1;
		
			used = true;
		}
		else if (other instanceof GunEntity )
		{
		
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.explosion(new Coordinates(x, y));
			game.score = game.score+1;
		
			used = true;
		}
		else if (other instanceof FerengiEntity )
		{
		
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.explosion(new Coordinates(x, y));
			game.score = game.score+1;
		
			used = true;
		}
	}
}
