/*
 * Checks the game as a player meets it, by typing and pressing keys into the real window and
 * running Game.gameLoop on a thread, and then checks collision, spawn, timer and scoring rules by
 * calling entity methods directly. Private Game state such as entities, removeList, lives and the
 * spawn and high-score fields is read and written through reflection with get and set. Each test
 * gets a new Game in open(), and close() disposes its window. The high-score tests run ChildGame
 * in a separate JVM inside a temporary folder, so that its Esc exit and its Health.txt stay out of
 * this process.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What a player does, through the game's real window, key listener and game loop, then the rules
 * underneath. Needs a display: the README runs it under xvfb-run.
 */
class GameTest {
  /**
   * Enemy ships that one player shot removes for 1 point; StrongEntity and BorgCube stay out
   * because they take several hits.
   */
  private static final List<Class<?>> ENEMY_SHIPS = List.of(KlingonEntity.class, AlienEntity.class,
      RomulanEntity.class, GunEntity.class, FerengiEntity.class);
  /**
   * Enemy fire, which player shots remove without scoring and which costs the ship a life.
   */
  private static final List<Class<?>> ENEMY_FIRE = List.of(BadShotEntity.class, BorgFire.class,
      BorgFireBack.class, BorgFireDown.class);
  /**
   * The four directional player shots, one for each of W, S, D and A.
   */
  private static final List<Class<?>> PLAYER_SHOTS = List.of(UpShotEntity.class, DownShotEntity.class,
      ForwardShotEntity.class, BackShotEntity.class);

  private Game game;

  @BeforeEach
  void open() {
    // Building a Game opens its window, which close() later finds through getWindowAncestor.
    game = new Game();
  }

  @AfterEach
  void close() {
    SwingUtilities.getWindowAncestor(game).dispose();
  }

  // ---- playing

  @Test
  void titleScreenShowsTheSixEnemiesAndTheShip() throws Exception {
    // Half a second of loop time lets the title screen be drawn before the capture.
    play(500);
    Point at = game.getLocationOnScreen();
    // Robot reads real screen pixels, which is why these tests need a display; the rectangle
    // covers 800 by 600 from the component's top-left corner.
    BufferedImage screen = new Robot().createScreenCapture(new Rectangle(at.x, at.y, 800, 600));
    // Masking with 0xFFFFFF drops the alpha byte, so only the RGB value is compared.
    assertEquals(0x00C800, screen.getRGB(25, 320) & 0xFFFFFF, "the ship under Your Ship");
    // One sample for each of the six enemy pictures, read 17 px right of the given x on row 337.
    for (int x : new int[] {145, 300, 405, 517, 612, 685}) {
      assertEquals(0xC80000, screen.getRGB(x + 17, 337) & 0xFFFFFF, "the enemy picture at x = " + x);
    }
    // No key has been typed yet, so the title screen is still waiting.
    assertTrue((Boolean) get("waitingForKeyPress"));
  }

  @Test
  void aTypedKeyStartsAGameAndAfterAGameOverTheSecondKeyDoes() throws Exception {
    // A KEY_TYPED event starts the game; presses are for flying and firing.
    type('x');
    assertFalse((Boolean) get("waitingForKeyPress"));
    assertEquals(3, get("lives"));
    assertEquals(0, game.score);
    assertEquals(5, ((Entity) get("ship")).getX());
    // Three calls to lives() spend all three lives, which should return the game to waiting.
    for (int i = 0; i < 3; i++) {
      game.lives();
    }
    assertTrue((Boolean) get("waitingForKeyPress"));
    type('x');
    assertTrue((Boolean) get("waitingForKeyPress"), "the first key after a game over only counts");
    type('x');
    assertFalse((Boolean) get("waitingForKeyPress"));

    // Keys come on another thread than the loop, which may be walking a full list.
    set("gameRunning", true);
    // The loop runs off the event thread, as in Game.main, so the keys typed below arrive while it
    // iterates.
    Thread loop = new Thread(game::gameLoop);
    loop.start();
    // The test runs up to 200 restarts and stops early once the loop thread has died, the outcome
    // this test guards against.
    for (int restart = 0; restart < 200 && loop.isAlive(); restart++) {
      // The lock is taken on the list object itself, so code that synchronizes on it sees the 300
      // explosions and the waiting flag change as one step.
      synchronized (entities()) {
        for (int i = 0; i < 300; i++) {
          add(new ExplosionEntity(game, "sprites/fire.gif", i, 0));
        }
        set("waitingForKeyPress", true);
      }
      // Sleeping 0 to 19 ms, cycling, varies where in a frame the two keys land.
      Thread.sleep(restart % 20);
      // The first typed key dismisses the waiting screen and the second restarts, replacing the
      // full list while the loop may be walking it.
      type('x');
      type('x');
    }
    // This is read before gameRunning is cleared, so a loop that died is told apart from one ended
    // on purpose.
    boolean running = loop.isAlive();
    set("gameRunning", false);
    loop.join();
    assertTrue(running, "the loop outlives restarts typed while it runs");
  }

  @Test
  void arrowKeysFlyTheShipAndOppositeKeysCancel() throws Exception {
    Entity ship = startField();
    press(KeyEvent.VK_RIGHT);
    play(500);
    // The ship starts at x = 5, and 300 px/s for 0.5 s adds 150, giving 155 with 50 px slack for
    // timing.
    assertEquals(155, ship.getX(), 50, "300 px/s for half a second");
    press(KeyEvent.VK_LEFT);
    int x = ship.getX();
    play(200);
    // With both arrows held, the speeds cancel and x must not change.
    assertEquals(x, ship.getX(), "left and right together");
    release(KeyEvent.VK_RIGHT);
    // With only left held, a second at 300 px/s would move far past 0, so the ship must be held at
    // the left edge, in the range (-10, 0].
    play(1000);
    assertTrue(ship.getX() <= 0 && ship.getX() > -10, "stopped at the left edge: " + ship.getX());
  }

  @Test
  void wsdaFireFourWaysAndShotsDestroyWhatTheyMeet() throws Exception {
    Entity ship = startField();
    int[] keys = {KeyEvent.VK_W, KeyEvent.VK_S, KeyEvent.VK_D, KeyEvent.VK_A};
    for (int key : keys) {
      press(key);
    }
    // All four keys are held together for 200 ms; the asserts below expect exactly one shot of
    // each kind.
    play(200);
    for (int key : keys) {
      release(key);
    }
    for (Class<?> type : PLAYER_SHOTS) {
      assertEquals(1, all(type).size(), type.getName());
    }
    Entity up = all(UpShotEntity.class).get(0);
    Entity forward = all(ForwardShotEntity.class).get(0);
    // Each shot has moved away from the ship in its own direction by more than 20 or 30 px.
    assertTrue(up.getY() < ship.getY() - 20);
    assertTrue(all(DownShotEntity.class).get(0).getY() > ship.getY() + 20);
    assertTrue(forward.getX() > ship.getX() + 30);
    assertTrue(all(BackShotEntity.class).get(0).getX() < ship.getX() - 20);

    // The Klingon is placed 4 px right of the forward shot, and the laser on the up shot, so both
    // pairs overlap in the next frame.
    Entity klingon = add(new KlingonEntity(game, "sprites/ent1.gif", forward.getX() + 4, forward.getY()));
    Entity laser = add(new BadShotEntity(game, "sprites/shot1.gif", up.getX(), up.getY()));
    // 30 ms lets the loop run its collision checks at least once.
    play(30);
    assertEquals(1, game.score, "an enemy ship scores, enemy fire does not");
    for (Entity gone : List.of(klingon, laser, up, forward)) {
      assertFalse(entities().contains(gone), gone.getClass().getName());
    }
    // Two hits give two explosions, one for each shot that met something.
    assertEquals(2, all(ExplosionEntity.class).size());
  }

  @Test
  void spaceFiresATorpedoThatLaysTwentyFiveBlasts() throws Exception {
    startField();
    // The Klingon sits at (150, 300), in the torpedo's path from the ship near the left edge.
    Entity klingon = add(new KlingonEntity(game, "sprites/ent1.gif", 150, 300));
    press(KeyEvent.VK_SPACE);
    // Space is held until something scores, or for at most 2 s.
    playUntil(() -> game.score > 0, 2000);
    release(KeyEvent.VK_SPACE);
    assertFalse(entities().contains(klingon));
    assertTrue(all(TorpedoShotEntity.class).isEmpty());
    // The torpedo scores 1; each blast that also meets the dying ship scores 1 and is spent.
    assertEquals(25, all(BangEntity.class).size() + game.score - 1);
  }

  @Test
  void enemiesEnterAtTheRightEdgeAtMostEvery400ms() throws Exception {
    // Spawning is not held back here, unlike in startField.
    type('x');
    Entity ship = (Entity) get("ship");
    entities().retainAll(List.of(ship));
    play(1300);
    List<Entity> enemies = new ArrayList<>(entities());
    enemies.remove(ship);
    // At most one spawn per 400 ms allows up to four in 1.3 s, at about 0, 400, 800 and 1200 ms;
    // at least two leaves room for timing.
    assertTrue(enemies.size() >= 2 && enemies.size() <= 4, enemies.size() + " enemies in 1.3 s");
    for (Entity enemy : enemies) {
      assertTrue(ENEMY_SHIPS.contains(enemy.getClass()) || enemy instanceof StrongEntity, enemy.getClass().getName());
      // Enemies enter at x = 800 and move left, so after at most 1.3 s each must still be right of
      // 500.
      assertTrue(enemy.getX() > 500 && enemy.getX() <= 800, "entered at x = 800, now " + enemy.getX());
    }
  }

  @Test
  void theCubeComesPast150TakesFortyNineHitsAndDiesInStages() throws Exception {
    Entity ship = startField();
    set("lastSpawn", 0L);
    // 151 is past the 150 point at which the cube appears; lastSpawn at 0 opens the spawn gate at
    // once.
    game.score = 151;
    // borgUsed turns true when the cube spawns.
    playUntil(() -> game.borgUsed, 2000);
    assertEquals(1, all(BorgCube.class).size());
    // The count is taken now and again after 800 ms, ignoring enemy fire, which the cube may add.
    int enemies = entities().size();
    play(800);
    assertEquals(enemies, entities().stream().filter(e -> !ENEMY_FIRE.contains(e.getClass())).count(),
        "no normal spawns while the cube is there");
    Entity cube = all(BorgCube.class).get(0);
    // Hits 1 to 48 leave the cube in place and the 49th marks it for removal.
    for (int hit = 1; hit < 49; hit++) {
      cube.collidedWith(new ForwardShotEntity(game, "sprites/shot.gif", 0, 0));
    }
    assertFalse(removed().contains(cube));
    cube.collidedWith(new ForwardShotEntity(game, "sprites/shot.gif", 0, 0));
    assertTrue(removed().contains(cube));
    // Everything but the ship, the cube and its big explosions is cleared, so nothing else
    // collides during the death stages.
    entities().removeIf(e -> e != ship && e != cube && !(e instanceof BigExplosion));
    // The dying cube raises explosionCounter in stages, and the test waits for it to reach 125.
    playUntil(() -> game.explosionCounter >= 125, 5000);
    assertEquals(125, game.explosionCounter, "every stage ran");
    assertTrue(all(BigExplosion.class).isEmpty());
  }

  @Test
  void threeHitsEndTheGameAndRaiseTheHighScore() throws Exception {
    startField();
    int best = (Integer) get("highScoreInt");
    // Five above the stored best, so losing the last life should raise the high score.
    game.score = best + 5;
    // Three different deadly kinds: an enemy ship, enemy fire and a cube explosion.
    Entity[] hits = {new KlingonEntity(game, "sprites/ent1.gif", 0, 0),
        new BadShotEntity(game, "sprites/shot1.gif", 0, 0), new BigExplosion(game, "sprites/borgDie2.gif", 0, 0)};
    for (Entity hit : hits) {
      // The ship is read again each time because a lost life puts a new ship in its place.
      Entity ship = (Entity) get("ship");
      // Placing the hit 5 px inside the ship's corner makes their rectangles overlap.
      hit.x = ship.x + 5;
      hit.y = ship.y + 5;
      add(hit);
      play(50);
      assertFalse(entities().contains(ship));
      assertFalse(entities().contains(hit));
    }
    assertTrue((Boolean) get("waitingForKeyPress"));
    assertEquals(3, get("lives"));
    assertEquals(0, game.score);
    // The high score keeps the beaten score even though the score itself is reset to 0.
    assertEquals(best + 5, get("highScoreInt"));
  }

  @Test
  void escQuitsAndKeepsABeatenHighScoreForTheNextStart(@TempDir Path dir) throws Exception {
    // With no Health.txt the child reports a read error and 0, and Esc stores 7 for the next
    // start.
    String out = runChild(dir, 7, null);
    assertTrue(out.contains("High score read-in error") && out.contains("high score 0"), out);
    assertEquals("7", Files.readString(dir.resolve("Health.txt")).trim());
    // A second run reads 7 back without error, and 5 leaves the file at 7.
    out = runChild(dir, 5, null);
    assertTrue(out.contains("high score 7") && !out.contains("error"), out);
    assertEquals("7", Files.readString(dir.resolve("Health.txt")).trim(), "5 does not beat 7");
  }

  // ---- rules

  @Test
  void onlyTheFirstLineOfTheHighScoreFileCountsAndOnlyAsANumber(@TempDir Path dir) throws Exception {
    // A first line that is not a number counts as a read error and gives 0.
    String out = runChild(dir, 0, "abc\n");
    assertTrue(out.contains("High score read-in error") && out.contains("high score 0"), out);
    // With two lines, only the first, 12, is read.
    out = runChild(dir, 0, "12\n99\n");
    assertTrue(out.contains("high score 12") && !out.contains("error"), out);
  }

  @Test
  void playerShotsScoreOnEnemyShipsOnlyAndHitOnce() throws Exception {
    List<Class<?>> targets = new ArrayList<>(ENEMY_SHIPS);
    targets.addAll(ENEMY_FIRE);
    for (Class<?> shotType : PLAYER_SHOTS) {
      for (Class<?> targetType : targets) {
        String pair = shotType.getName() + " on " + targetType.getName();
        // make puts both at (100, 100), and collidedWith is called directly, so no loop or
        // position matters here.
        Entity shot = make(shotType);
        Entity target = make(targetType);
        // A score and explosion count taken before the hit let the change be measured for this
        // pair alone.
        int score = game.score;
        int explosions = all(ExplosionEntity.class).size();
        shot.collidedWith(target);
        // removeList holds what is marked for removal; both shot and target must be on it.
        assertTrue(removed().containsAll(List.of(shot, target)), pair);
        assertEquals(score + (ENEMY_SHIPS.contains(targetType) ? 1 : 0), game.score, pair);
        assertEquals(explosions + 1, all(ExplosionEntity.class).size(), pair);
        // The same spent shot meets a fresh Klingon, which must stay.
        Entity next = make(KlingonEntity.class);
        shot.collidedWith(next);
        assertFalse(removed().contains(next), pair + ": a spent shot hits nothing more");
      }
    }
    // A plain ShotEntity at x = 799 is expected to pass the right edge within 10 ms and mark
    // itself for removal.
    Entity leaving = new ShotEntity(game, "sprites/shot.gif", 799, 100);
    leaving.move(10);
    assertTrue(removed().contains(leaving), "a shot that moves right leaves at the right edge");
  }

  @Test
  void aTorpedoKillsAnyEnemyShipAndItsBlastsKillShipsAndLaserShots() throws Exception {
    List<Class<?>> ships = new ArrayList<>(ENEMY_SHIPS);
    // StrongEntity is added because a torpedo removes it in one hit, unlike a regular shot.
    ships.add(StrongEntity.class);
    for (Class<?> type : ships) {
      Entity torpedo = make(TorpedoShotEntity.class);
      Entity target = make(type);
      int score = game.score;
      torpedo.collidedWith(target);
      assertTrue(removed().containsAll(List.of(torpedo, target)), type.getName());
      assertEquals(score + 1, game.score, type.getName());
      Entity next = make(KlingonEntity.class);
      torpedo.collidedWith(next);
      assertFalse(removed().contains(next), "a spent torpedo hits nothing more");
    }
    // Clearing the list leaves only the blasts that areaOfEffect adds.
    entities().clear();
    game.areaOfEffect(new Coordinates(100, 200));
    Set<List<Integer>> grid = new HashSet<>();
    // Offsets -65, -35, -5, 25 and 55 on each axis give a 5 by 5 grid of 25 points; for example
    // the top-left blast sits at (35, 135).
    for (int dx = -65; dx <= 55; dx += 30) {
      for (int dy = -65; dy <= 55; dy += 30) {
        grid.add(List.of(100 + dx, 200 + dy));
      }
    }
    assertEquals(grid, all(BangEntity.class).stream().map(b -> List.of(b.getX(), b.getY())).collect(Collectors.toSet()));
    // Blasts also remove enemy lasers and score 1 for them, unlike player shots.
    List<Class<?>> blasted = new ArrayList<>(ENEMY_SHIPS);
    blasted.add(BadShotEntity.class);
    for (Class<?> type : blasted) {
      Entity bang = make(BangEntity.class);
      Entity target = make(type);
      int score = game.score;
      bang.collidedWith(target);
      assertTrue(removed().containsAll(List.of(bang, target)), type.getName());
      assertEquals(score + 1, game.score, type.getName());
    }
  }

  @Test
  void theShipStopsAtEachEdgeAndLosesALifeOnlyToEnemies() throws Exception {
    type('x');
    ShipEntity ship = (ShipEntity) get("ship");
    // Each row is start x, start y, dx, dy: the ship at the right, left, bottom or top edge,
    // moving outward, must not move in 100 ms.
    int[][] edges = {{761, 300, 300, 0}, {-1, 300, -300, 0}, {300, 561, 0, 300}, {300, -1, 0, -300}};
    for (int[] edge : edges) {
      ship.x = edge[0];
      ship.y = edge[1];
      ship.setHorizontalMovement(edge[2]);
      ship.setVerticalMovement(edge[3]);
      ship.move(100);
      assertEquals(edge[0], ship.getX());
      assertEquals(edge[1], ship.getY());
    }
    // Away from the edges, 300 px/s for 100 ms is 30 px: x goes from 100 to 130 and y from 100 to
    // 70.
    ship.x = 100;
    ship.y = 100;
    ship.setHorizontalMovement(300);
    ship.setVerticalMovement(-300);
    ship.move(100);
    assertEquals(130, ship.getX());
    assertEquals(70, ship.getY());

    for (Class<?> type : PLAYER_SHOTS) {
      ship.collidedWith(make(type));
    }
    ship.collidedWith(make(TorpedoShotEntity.class));
    ship.collidedWith(make(ExplosionEntity.class));
    ship.collidedWith(make(BangEntity.class));
    assertEquals(3, get("lives"), "the player's own shots and blasts are harmless");

    List<Class<?>> deadly = new ArrayList<>(ENEMY_SHIPS);
    deadly.addAll(ENEMY_FIRE);
    deadly.addAll(List.of(StrongEntity.class, BigExplosion.class, BorgCube.class));
    for (Class<?> type : deadly) {
      set("lives", 3);
      // The ship is read again because the previous round's hit replaced it.
      ship = (ShipEntity) get("ship");
      Entity enemy = make(type);
      ship.collidedWith(enemy);
      assertEquals(2, get("lives"), type.getName());
      assertTrue(removed().contains(enemy), type.getName());
      assertTrue(get("ship") != ship, "a new ship for the next life");
      // The old ship is spent, so a second enemy costs no further life.
      ship.collidedWith(make(KlingonEntity.class));
      assertEquals(2, get("lives"), "one life per ship");
    }
  }

  @Test
  void theShieldedStationTakesThreePlayerShots() throws Exception {
    StrongEntity station = new StrongEntity(game, "sprites/ent4.gif", 400, 300);
    // Three different shot kinds; the station must still be there before each of them and be gone
    // after the third.
    for (Class<?> type : List.of(UpShotEntity.class, DownShotEntity.class, ForwardShotEntity.class)) {
      assertFalse(removed().contains(station));
      Entity shot = make(type);
      station.collidedWith(shot);
      assertTrue(removed().contains(shot), type.getName());
    }
    assertTrue(removed().contains(station));
    // Each of the three hits scores, 3 in all.
    assertEquals(3, game.score);
    // A new station starts with its own count of three hits.
    StrongEntity next = new StrongEntity(game, "sprites/ent4.gif", 400, 300);
    for (int hit = 0; hit < 3; hit++) {
      next.collidedWith(make(BackShotEntity.class));
    }
    assertTrue(removed().contains(next), "a fresh station takes three shots again");
  }

  @Test
  void everyPlayerShotAndTheTorpedoHitTheCubeAndTheNextCubePaysFifty() throws Exception {
    List<Class<?>> shots = new ArrayList<>(PLAYER_SHOTS);
    shots.add(TorpedoShotEntity.class);
    // The cube is built off screen at x = 850; its health is read from Game's borgHealth, not from
    // the cube.
    BorgCube cube = new BorgCube(game, "sprites/borg.gif", 850, 0);
    for (Class<?> type : shots) {
      int health = (Integer) get("borgHealth");
      Entity shot = make(type);
      cube.collidedWith(shot);
      assertTrue(removed().contains(shot), type.getName());
      assertEquals(health - 1, get("borgHealth"), type.getName());
    }
    cube.collidedWith(make(BadShotEntity.class));
    // 50 minus the five hits above leaves 45; BadShotEntity must not change it.
    assertEquals(45, get("borgHealth"), "enemy fire does not hit the cube");
    set("borgHealth", 2);
    // With health 2, a torpedo is enough to mark the cube for removal.
    cube.collidedWith(make(TorpedoShotEntity.class));
    assertTrue(removed().contains(cube));
    // The first hit on a new cube awards the 50 points for the cube destroyed before it.
    new BorgCube(game, "sprites/borg.gif", 850, 0).collidedWith(make(UpShotEntity.class));
    assertEquals(50, game.score, "the next cube's first hit pays for the last");
  }

  @Test
  void eachGunHasItsOwnTimer() throws Exception {
    type('x');
    List<Class<?>> shots = new ArrayList<>(PLAYER_SHOTS);
    shots.add(TorpedoShotEntity.class);
    // Firing twice in a row gives one of each, because each gun waits on its own timer.
    fireEverything();
    fireEverything();
    for (Class<?> type : shots) {
      assertEquals(1, all(type).size(), type.getName());
    }
    // 400 ms is past the 350 ms gun wait but short of the torpedo's 900 ms.
    Thread.sleep(400);
    fireEverything();
    for (Class<?> type : PLAYER_SHOTS) {
      assertEquals(2, all(type).size(), type.getName() + " after 350 ms");
    }
    assertEquals(1, all(TorpedoShotEntity.class).size(), "the torpedo waits 900 ms");
    // 400 plus 550 ms is 950 ms, past the torpedo's 900 ms.
    Thread.sleep(550);
    game.tryToFireTorpedo();
    assertEquals(2, all(TorpedoShotEntity.class).size());
  }

  @Test
  void spawnsWaitForTheGateAndTheCubeAndTheLaserShipFires() throws Exception {
    type('x');
    Entity ship = (Entity) get("ship");
    entities().retainAll(List.of(ship));
    set("lastSpawn", 0L);
    // Back-to-back calls: only the first passes the 400 ms gate.
    game.spawnEnemy();
    game.spawnEnemy();
    assertEquals(2, entities().size(), "one spawn per 400 ms");
    Entity enemy = entities().get(1);
    assertEquals(800, enemy.getX());
    // Enemies enter at x = 800 with y from 1 to 565.
    assertTrue(enemy.getY() >= 1 && enemy.getY() <= 565);

    // With the cube in play, spawns stay off up to a score of 175 and resume from 176.
    game.borgUsed = true;
    game.score = 175;
    set("lastSpawn", 0L);
    game.spawnEnemy();
    assertEquals(2, entities().size(), "no spawns while the cube is there");
    game.score = 176;
    set("lastSpawn", 0L);
    game.spawnEnemy();
    assertEquals(3, entities().size(), "spawns resume past 175");

    GunEntity gun = new GunEntity(game, "sprites/ent2.gif", 400, 200);
    // 149 moves of 10 ms fire nothing, and the 150th, at 1.5 s, fires one laser.
    for (int frame = 1; frame < 150; frame++) {
      gun.move(10);
    }
    assertTrue(all(BadShotEntity.class).isEmpty());
    gun.move(10);
    Entity laser = all(BadShotEntity.class).get(0);
    // The laser starts 20 px below the gun's y of 200.
    assertEquals(220, laser.getY());
    int x = laser.getX();
    // 100 ms at 500 px/s is 50 px to the left.
    laser.move(100);
    assertEquals(x - 50, laser.getX(), "fired left at 500 px/s");

    // An enemy already at x = -1 should mark itself for removal on its next move.
    KlingonEntity leaving = new KlingonEntity(game, "sprites/ent1.gif", -1, 100);
    leaving.move(10);
    assertTrue(removed().contains(leaving), "enemies leave at the left edge");
  }

  // ---- helpers

  private void fireEverything() {
    // Each call fires only if that gun's own timer allows it.
    game.tryToFireUp();
    game.tryToFireDown();
    game.tryToFireForward();
    game.tryToFireBack();
    game.tryToFireTorpedo();
  }

  private Object get(String name) throws Exception {
    // getDeclaredField reaches Game's private fields, and setAccessible lifts the private check.
    Field field = Game.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(game);
  }

  private void set(String name, Object value) throws Exception {
    Field field = Game.class.getDeclaredField(name);
    field.setAccessible(true);
    field.set(game, value);
  }

  @SuppressWarnings("unchecked")
  private List<Entity> entities() throws Exception {
    // The list returned is the one Game holds, so the tests' changes act on the game directly.
    return (List<Entity>) get("entities");
  }

  @SuppressWarnings("unchecked")
  private List<Entity> removed() throws Exception {
    return (List<Entity>) get("removeList");
  }

  private List<Entity> all(Class<?> type) throws Exception {
    return entities().stream().filter(type::isInstance).collect(Collectors.toList());
  }

  private <T extends Entity> T add(T entity) throws Exception {
    // The entity goes straight into Game's list, skipping any add path of the game.
    entities().add(entity);
    return entity;
  }

  private Entity make(Class<?> type) throws Exception {
    // Every type passed in needs a public (Game, String, int, int) constructor; all share (100,
    // 100), so any two overlap.
    return (Entity) type.getConstructor(Game.class, String.class, int.class, int.class)
        .newInstance(game, "sprites/shot.gif", 100, 100);
  }

  private void key(int id, int code, char c) {
    // dispatchEvent hands the event to the component on the calling thread, so the game's key
    // state has changed when it returns.
    game.dispatchEvent(new KeyEvent(game, id, System.currentTimeMillis(), 0, code, c));
  }

  private void press(int code) {
    key(KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED);
  }

  private void release(int code) {
    key(KeyEvent.KEY_RELEASED, code, KeyEvent.CHAR_UNDEFINED);
  }

  private void type(char c) {
    // A KEY_TYPED event carries its character with VK_UNDEFINED as its key code.
    key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
  }

  /** Starts a game with a typed key and leaves the ship alone on the field, with spawns held. */
  private Entity startField() throws Exception {
    type('x');
    set("lastSpawn", Long.MAX_VALUE / 2);
    Entity ship = (Entity) get("ship");
    // Everything but the ship is removed, and lastSpawn set far ahead keeps new enemies out.
    entities().retainAll(List.of(ship));
    return ship;
  }

  /** Runs Game.gameLoop on its own thread, as Game.main does, until done holds or ms pass. */
  private void playUntil(BooleanSupplier done, long ms) throws Exception {
    set("gameRunning", true);
    Thread loop = new Thread(game::gameLoop);
    loop.start();
    long end = System.currentTimeMillis() + ms;
    // The condition is polled every millisecond until it holds or the time runs out.
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      Thread.sleep(1);
    }
    set("gameRunning", false);
    // Joining waits for the loop to notice gameRunning is false, so no frame runs while the test
    // inspects state.
    loop.join();
  }

  private void play(long ms) throws Exception {
    // A condition that never holds makes this run for the full time.
    playUntil(() -> false, ms);
  }

  /** Runs ChildGame in its own JVM in dir, with the sprites and, if given, a Health.txt. */
  private String runChild(Path dir, int score, String health) throws Exception {
    // Entity reads sprite files relative to the working folder, which for the child is dir, so the
    // sprites are copied there.
    Files.createDirectories(dir.resolve("sprites"));
    for (File sprite : new File("sprites").listFiles()) {
      Files.copy(sprite.toPath(), dir.resolve("sprites").resolve(sprite.getName()),
          java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
    if (health != null) {
      Files.writeString(dir.resolve("Health.txt"), health);
    }
    // The class path joins the folders or jars that Game and ChildGame were loaded from.
    String classPath = where(Game.class) + File.pathSeparator + where(ChildGame.class);
    // The child uses the same Java, runs in dir, and merges stderr into stdout, so read-error
    // messages appear in the returned text.
    Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", classPath, "ChildGame", String.valueOf(score)).directory(dir.toFile()).redirectErrorStream(true).start();
    // A child still alive after 60 s means Esc did not end it, so it is killed and the test fails.
    if (!child.waitFor(60, TimeUnit.SECONDS)) {
      child.destroyForcibly();
      throw new AssertionError("Esc did not end the game");
    }
    assertEquals(0, child.exitValue());
    return new String(child.getInputStream().readAllBytes());
  }

  private static String where(Class<?> type) throws Exception {
    // Turns the code source location into a file path for the class path.
    return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
  }
}
