import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

/**
 * Test helper run in a child JVM: builds the game and runs its loop as Game.main does, after
 * giving it the score in args[0], printing the high score it read, and typing Esc, which ends
 * the JVM.
 */
public class ChildGame {
  public static void main(String[] args) throws Exception {
    Game game = new Game();
    game.score = Integer.parseInt(args[0]);
    Field highScore = Game.class.getDeclaredField("highScoreInt");
    highScore.setAccessible(true);
    System.out.println("high score " + highScore.get(game));
    EventQueue.invokeLater(() -> game.dispatchEvent(
        new KeyEvent(game, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, (char) 27)));
    game.gameLoop();
  }
}
