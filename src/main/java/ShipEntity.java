/**
  Represents the player's ship
 */
public class ShipEntity extends Entity {
    /** The game in which this entity exists */
    private Game game;
    /**
     * Set by the first handled hit; from then on every collision is ignored. Each such hit costs
     * a life, and lives() puts a new ship in this one's place.
     */
    private boolean used = false;
	
	/**
	 * Create a new entity to represent the players ship
	 * 
	 * @param game The game in which the ship is being created
	 * @param ref The reference to the sprite to show for the ship
	 * @param x The intial x location of the player's ship
	 * @param y The intial y location of the player's ship
	 */
	public ShipEntity(Game game,String ref,int x,int y) {
		super(ref,x,y);
		
		this.game = game;
	}
	
	/**
	 * Request that the ship move itself based on an elapsed ammount of
	 * time
	 * 
	 * @param delta The time that has elapsed since last move
	 */
	public void move(long delta) {
		// if we're moving left and have reached the left hand side
		// of the screen, don't move
		if ((dx < 0) && (x < 0)) {
			dx = 0;
		}
		// if we're moving right and have reached the right hand side
		// of the screen, don't move
		if ((dx > 0) && (x > 760)) {
			dx = 0;
		}
		
		if ((dy < 0) && (y < 0)) {
			dy = 0;
		}
		
		if ((dy > 0) && (y > 560)) {
			dy = 0;
		}			
		
		// An edge check stops only its own axis for this call, so the ship can still slide along
		// the edge. The check uses the position before moving, so the ship can end one step past
		// a limit.
		super.move(delta);
	}
	
	/**
	 * Notification that the player's ship has collided with something
	 * 
	 * @param other The entity with which the ship has collided
	 */
	public void collidedWith(Entity other) {
		
		if (used) {
            return;
        }
		// a Borg cube costs a life and is destroyed
		if (other instanceof BorgCube) {
			game.lives();
			game.removeEntity(other);
			game.explosion(new Coordinates(
			x, y));
			// lives() has already put a new ship in play; this one ignores any later collision.
			used =true;
			return;
		}
		// BorgCube returns above and never reaches this list.
		if (other instanceof BigExplosion || other instanceof BadShotEntity || other instanceof StrongEntity || other instanceof BorgFireBack
		|| other instanceof BorgFire || other instanceof BorgFireDown || other instanceof BorgCube || other instanceof AlienEntity
		|| other instanceof RomulanEntity || other instanceof GunEntity|| other instanceof KlingonEntity|| other instanceof FerengiEntity) {
			game.lives();
			game.removeEntity(this);
			game.removeEntity(other);
			game.explosion(new Coordinates(
			x, y));
			used = true;
		}
	}
}
