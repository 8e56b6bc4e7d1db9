/**
 * The entity that represents player shooting forward
 * 
 */
public class ForwardShotEntity extends Entity {
	/** The Game in which this entity is being drawn */
	private Game game;
	
	/** The horizontal speed at which the player shoots */
	private double moveSpeed = 300; // hor speed for forward shot
	private boolean used = false;		//set once the shot has hit something
	
	
	/**
	 * Create a new ForwardShot entity.
	 * 
	 * @param game The game in which the entity was created.
	 * @param spriteName The name of the sprite to use in drawing the entity.
	 * @param startX The initial x location of the entity
	 * @param startY The initial y location of the entity
	 */
	public ForwardShotEntity(Game game, String spriteName, int startX, int startY) {
		super(spriteName, startX, startY);
		
		this.game = game;
		
		// A positive dx sends the shot right.
		dx = moveSpeed;
	}
	
	
	/**
	 * Request that this shot moved based on time elapsed
	 * 
	 * @param delta The time that has passed since last move.
	 */
	public void move(long delta) {
		super.move(delta);
		
		// Checked after moving. The shot is removed just short of x = 800.
		if (x > (795)) { //remove photons when off screen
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
			// The branches are tested in order and only the first match runs. The BorgCube is not
			// listed here; the cube removes this shot itself.
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.explosion(new Coordinates(x, y));
			// Setting used here blocks any second collision reported for this shot.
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
			else if (other instanceof BorgShotEntity)
			{
				// Destroying a BorgShotEntity scores a point, while the earlier enemy-fire
				// branches give none.
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				game.score++;
				used = true;
				
			}
			else if (other instanceof BorgFireDown)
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
				game.score++;	
			}
			else if (other instanceof BadShotEntity)
			{
			
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				used = true;
				game.score++;
			}
			else if (other instanceof KlingonEntity)
			{
				// Each enemy ship type adds one point.
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				game.score++;
				used = true;
			}
			else if (other instanceof AlienEntity)
			{
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				game.score++;
				used = true;
			}
			else if (other instanceof RomulanEntity)
			{
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				game.score++;
				used = true;	
			}
			else if (other instanceof GunEntity)
			{
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				game.score++;
				used = true;
			}
			else if (other instanceof FerengiEntity)
			{
				game.removeEntity(this);
				game.removeEntity(other);
			
				game.explosion(new Coordinates(x, y));
				game.score++;
				used = true;
			}
	}
	

}
