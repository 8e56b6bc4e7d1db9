/**
 * The entity that represents player shooting backward
 * 
 */
public class BackShotEntity extends Entity {
	/** The Game in which this entity is being drawn */
	private Game game;
	
	/** The horizontal speed at which the player shoots */
	private double moveSpeed = 300; // hor speed for backward shot
	
	private boolean used = false;		//set once the shot has hit something
	/**
	 * Create a new BackShot entity.
	 * 
	 * @param game The game in which the entity was created.
	 * @param spriteName The name of the sprite to use in drawing the entity.
	 * @param startX The initial x location of the entity
	 * @param startY The initial y location of the entity
	 */
	public BackShotEntity(Game game, String spriteName, int startX, int startY) {
		super(spriteName, startX, startY);
		
		this.game = game;
		
		// A negative dx sends the shot left.
		dx = -moveSpeed;
	}
	
	
	/**
	 * Request that this shot moved based on time elapsed
	 * 
	 * @param delta The time that has passed since last move.
	 */
	public void move(long delta) {
		// The shot moves first, so the bounds check sees the new position.
		super.move(delta);
		
		// The shot is removed only once it is 100 pixels past the left edge, not at x = 0.
		if (x < (-100)) {
				game.removeEntity(this);
			}
		}
	
	
	
	/**
	 * Notification that the player's shot has collided with something
	 * 
	 * @param other The entity with which the shot has collided
	 */
	public void collidedWith(Entity other) {
		// prevents double kills
		if (used)
		{
			// Once this shot has hit something, any later collision reports are ignored, so one
			// shot can never destroy two entities.
			return;
		}
		
		// if it's an alien (enemy), notify the game that the enemy					
		// has died and remove ourselves from the game
		
			if (other instanceof BadShotEntity )
			
			{
			// Every branch removes both entities and puts an explosion at this shot's position.
			// Enemy fire (BadShotEntity and the Borg shots) gives no points. Types not listed
			// leave the shot flying.
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.explosion(new Coordinates(x, y));
			used = true;
			
			}
			else if (other instanceof BorgFireDown)
			{
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				used = true;
				
			}
			else if (other instanceof BorgFire)
			{
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				used = true;
				
			}
			else if (other instanceof BorgFireBack)
			{
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				used = true;
				
			}
			else if (other instanceof KlingonEntity)
			{
				
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				used = true;
				// Only enemy ships add a point.
				game.score = game.score+1;
			}
			else if (other instanceof AlienEntity)
			{
				
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				used = true;
				game.score = game.score+1;
			}
			else if (other instanceof RomulanEntity)
			{
			
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				used = true;	
				game.score = game.score+1;
			}
			else if (other instanceof GunEntity)
			{
				
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				used = true;
				game.score = game.score+1;
			}
			else if (other instanceof FerengiEntity)
			{
				
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				used = true;
				game.score = game.score+1;
			}
	}
	

}
