import java.awt.geom.Point2D;

/**
 * A position in pixels, handed from an entity to the game
 */
public class Coordinates extends Point2D.Double {
	public Coordinates(double x, double y) {
		super(x, y);
	}
}
