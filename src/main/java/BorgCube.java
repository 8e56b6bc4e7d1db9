/**
 * Boss entity. Each pass runs one of four randomly chosen attack patterns, and it dies only when
 * game.borgHealth() reports 1 or less.
 */
public class BorgCube extends Entity {
	/** The Game in which this entity is being drawn */
	private Game game;
	
	private boolean used = false;		//false when a new attack pattern should be started
	
	private int borgAttack = 0;
	
	private int counter;

	
	/**
	 * Create a new entity.
	 * 
	 * @param game The game in which the entity was created.
	 * @param spriteName The name of the sprite to use in drawing the entity.
	 * @param startX The initial x location of the entity
	 * @param startY The initial y location of the entity
	 */
	public BorgCube(Game game, String spriteName, int startX, int startY) {
		super(spriteName, startX, startY);
		
		this.game = game;
		
	}
	
	/**
	 * Request that this entity is moved based on time elapsed
	 * 
	 * @param delta The time that has passed since last move.
	 */
	public void move(long delta) {
		if (!(used))
		{
		// Gives 1 to 4, each equally likely.
		borgAttack = 1 + (int)(Math.random() * 4);
		dx = 0;
		dy = 0;
		// Every pass restarts still at (800, 0). The patterns detect their first frame by this
		// zero velocity.
		x = 800;
		y = 0;
		counter = 0;
		used = true;
   		}
		// each of the 4 attacks resets used once the cube is off screen,
		// so a new random attack is picked
	
		if (borgAttack == 1)
		{
			if (dy == 0 && dx == 0)
				{
					dx = -75;
				}
			// Pattern 1 drifts left to 650, then runs down, bounces up from 450, and heads right
			// once above the top.
			if (x < 650 && dx == -75)
				{
					dy = 150;
					dx = 0;
				}
			if (y > 450)
			{
				dy = -150;
			}
			if (y < -1)
				{
					dx = 75;
				}
			counter++;
			// Fires backward every 15 frames.
			if (counter == 15)
			{
				counter = 0;
				game.borgShootBack(new Coordinates(x, y));
			}
			if (x > 900)
			{
				used = false;
			}
			
		}
		else if (borgAttack == 2)
		{
			if (x == 800 && dx == 0)
				{
				// Pattern 2 dashes across at a random height from 6 to 495, then returns at a new
				// height once past -150.
				y = 6 + (int)(Math.random() * 490);
				dx = -450;
				}
			if (x < -150)
				{
					y = 6 + (int)(Math.random() * 490);
				dx = 450;
				}
			if (x > 800 && dx > 0)
				{
					used = false;
				}
		}
		else if (borgAttack == 3)
		{
			if (dx == 0 && dy == 0)
				{
					dy = -500;
					dx = -100;
				}
			if (y < 5)
				{
					// dy - 2*dy is -dy, so the vertical direction reverses. The 5-pixel nudge
					// keeps the bounce from re-triggering on the next frame.
					dy = dy-(2*dy);
					y += 5;
				}
			if (y > 490)
				{
					dy = dy-(2*dy);
					y -= 5;
				}
			if (x < 0)
				{
					dx = dx * -1;
				}
			counter++;
			// Fires after 36 frames, backward while moving left and forward while moving right.
			if (counter > 35 && dx < 0)
			{
				counter = 0;
				game.borgShootBack(new Coordinates(x, y));
			}
			if (counter > 35 && dx > 0)
			{
				counter = 0;
				game.borgShoot(new Coordinates(x, y));
			}
			if (x > 875)
			{
				used = false;
			}
		}
		else if (borgAttack == 4)
		{
			if (dx == 0 && dy == 0)
			{
				dx = -100;
			}
			// Pattern 4 sweeps left, then right, dropping shots downward every 30 frames.
			if (x < 5)
				{
					dx = 100;
				}
			counter++;
			if (counter == 30)
			{
				counter = 0;
				game.borgShootDown(new Coordinates(x, y));
			}
			if (x > 850)
			{
				used = false;
			}
		}
		
		super.move(delta);
	}
	
	
	
	/**
	 * Notification that the Borg cube has collided with something
	 * 
	 * @param other The entity with which the Borg cube has collided
	 */
	public void collidedWith(Entity other) {
		if (other instanceof TorpedoShotEntity )
		{
		
			// Every player shot type is consumed on contact, and borgHealth() is consulted on each
			// hit.
			game.removeEntity(other);
			if (game.borgHealth() <= 1)
			{
				// The shared counter must be zeroed before bigBang so the BigExplosion stages
				// count from the start.
				game.explosionCounter = 0;
				game.bigBang(new Coordinates(x, y));
				game.removeEntity(this);
			}
		}
		else if (other instanceof ForwardShotEntity)
		{
		
			game.removeEntity(other);
			if (game.borgHealth() <= 1)
			{
				game.explosionCounter = 0;
				game.bigBang(new Coordinates(x, y));
				game.removeEntity(this);
			}
		}
		else if (other instanceof BackShotEntity)
		{
	
			game.removeEntity(other);
			if (game.borgHealth() <= 1)
			{
				game.explosionCounter = 0;
				game.bigBang(new Coordinates(x, y));
				game.removeEntity(this);
			}
		}
		else if (other instanceof UpShotEntity)
		{
		
			game.removeEntity(other);
			if (game.borgHealth() <= 1)
			{
				game.explosionCounter = 0;
				game.bigBang(new Coordinates(x, y));
				game.removeEntity(this);
			}
		}
		else if (other instanceof DownShotEntity)
		{
	
			game.removeEntity(other);
			if (game.borgHealth() <= 1)
			{
				game.explosionCounter = 0;
				game.bigBang(new Coordinates(x, y));
				game.removeEntity(this);
			}
		}
		
	}
}
