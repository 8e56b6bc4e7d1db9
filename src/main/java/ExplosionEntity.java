public class ExplosionEntity extends Entity {
	/** The Game in which this entity is being drawn */
	private Game game;
	
	private int counter = 0;
	
	
	
	/**
	 * Create a new entity.
	 * 
	 * @param game The game in which the entity was created.
	 * @param spriteName The name of the sprite to use in drawing the entity.
	 * @param startX The initial x location of the entity
	 * @param startY The initial y location of the entity
	 */
	public ExplosionEntity(Game game, String spriteName, int startX, int startY) {
		super(spriteName, startX, startY);
		
		this.game = game;
	
	}
	
	/**
	 * Request that this entity is moved based on time elapsed
	 * 
	 * @param delta The time that has passed since last move.
	 */
	public void move(long delta) {
		// Counts move calls, so the explosion lasts 30 frames, three times as long as BangEntity.
		counter = counter+1;
				
		if (counter == 30)
			{
			
			// The counter is reset after removal, so if move is still called it takes another 30
			// calls to reach removal again.
			game.removeEntity(this); //remove this anim. after a couple frames
			
			
			counter = 0;
			
			}
		super.move(delta);
	}
			
	
	
	public void collidedWith(Entity other) {
	}
}
