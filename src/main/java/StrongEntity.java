public class StrongEntity extends Entity {
	private double moveSpeed = 40; 
	private Game game; 
	private boolean used;
	
	public StrongEntity(Game game,String ref,int x,int y) {
		super(ref,x,y);
		
		this.game = game; 
		dx = -moveSpeed;
		
	}
	
	public void move(long delta) {
		// Removal is requested near the left edge; the move below still runs.
		if (x < 5) {
			game.removeEntity(this);
		}		
		super.move(delta);
	}
	
	public void collidedWith(Entity other) {
		if (used) {
            return;
        }
		// player shots wear it down; it is destroyed once the game's health counter reaches zero
		if (other instanceof UpShotEntity || other instanceof DownShotEntity
		|| other instanceof ForwardShotEntity || other instanceof BackShotEntity) {
			game.removeEntity(other);
			// Every player shot calls strongHealth(); only a zero result removes this and scores 3.
			if (game.strongHealth() == 0) {
				game.removeEntity(this);
				game.score += 3;
			}
		}
	}
}
