import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Anything in the game that has a sprite and a position. Speeds are in pixels per second.
 */
public abstract class Entity {
	/** Sprites already read, by file name, so each file is read once */
	private static HashMap<String, BufferedImage> sprites = new HashMap<String, BufferedImage>();
	
	protected double x;
	protected double y;
	protected double dx;
	protected double dy;
	private BufferedImage sprite;
	
	/**
	 * Create an entity
	 * 
	 * @param ref The sprite file, relative to the working folder
	 * @param x The initial x location of the entity
	 * @param y The initial y location of the entity
	 */
	public Entity(String ref, int x, int y) {
		sprite = sprites.get(ref);
		if (sprite == null) {
			try {
				sprite = ImageIO.read(new File(ref));
			} catch (IOException e) {
				throw new RuntimeException("Can't read " + ref, e);
			}
			sprites.put(ref, sprite);
		}
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Move by the current speeds
	 * 
	 * @param delta The milliseconds since the last move
	 */
	public void move(long delta) {
		x += (delta * dx) / 1000;
		y += (delta * dy) / 1000;
	}
	
	public void setHorizontalMovement(double dx) {
		this.dx = dx;
	}
	
	public void setVerticalMovement(double dy) {
		this.dy = dy;
	}
	
	public void draw(Graphics g) {
		g.drawImage(sprite, (int) x, (int) y, null);
	}
	
	public int getX() {
		return (int) x;
	}
	
	public int getY() {
		return (int) y;
	}
	
	/**
	 * @return true when the two sprites' rectangles overlap
	 */
	public boolean collidesWith(Entity other) {
		Rectangle me = new Rectangle((int) x, (int) y, sprite.getWidth(), sprite.getHeight());
		Rectangle him = new Rectangle((int) other.x, (int) other.y, other.sprite.getWidth(), other.sprite.getHeight());
		return me.intersects(him);
	}
	
	/**
	 * Notification that this entity has collided with another
	 * 
	 * @param other The entity with which this one has collided
	 */
	public abstract void collidedWith(Entity other);
}
