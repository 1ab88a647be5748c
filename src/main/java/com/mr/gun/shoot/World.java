/*
 * Builds and steps a tile-based level. generateLevel reads a 10×10 character grid from an asset
 * named after Settings.current_level and fills the public lists of walls, skulls, platforms and
 * balls. update then advances everything once per frame: it moves the gun, balls, skulls and
 * platforms, resolves overlaps, and sets state from what is left. Overlaps cover balls against
 * walls and platforms, walls pushing platforms and skulls back, and balls cracking skulls. Balls
 * and skulls leave their lists after staying long enough in a given state, and the level ends when
 * one of those lists empties. generateLevel must run before update, because update uses gun, which
 * only generateLevel creates.
 */
package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.FileIO;
import com.nickteslin.androidgames.framework1.math.OverlapTester;
import com.nickteslin.androidgames.framework1.math.Vector2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class World {
  public static final float WORLD_WIDTH = 10;
  public static final float WORLD_HEIGHT = 17.778f;
  public static final int WORLD_STATE_RUNNING = 0;
  public static final int WORLD_STATE_NEXT_LEVEL = 1;
  public static final int WORLD_STATE_LEVEL_FAILED = 2;

  /**
   * One vector shared by the whole program; only the reference is final, so changing its
   * components changes it for every user.
   */
  public static final Vector2 gravity = new Vector2(0, -12);

  /**
   * Filled by generateLevel and read by update each frame; generateLevel only appends, so calling
   * it again on the same World adds a second set of objects.
   */
  public final List<Platform> platforms = new ArrayList<Platform>();
  public final List<Wall> walls = new ArrayList<Wall>();
  public final List<Skull> skulls = new ArrayList<Skull>();
  public final List<Ball> balls = new ArrayList<Ball>();
  public Gun gun;
  public Ball ball;
  public int score;
  /**
   * Starts as WORLD_STATE_RUNNING and is moved to NEXT_LEVEL or LEVEL_FAILED only by checkLevelEnd
   * and checkGameOver; nothing in this class sets it back.
   */
  public int state;
  /**
   * The ball count from the level file's first line; it keeps its previous value (0 for a new
   * World) if that line cannot be parsed.
   */
  public int balls_on_level;
  public final WorldListener listener;


  /**
   * Callbacks supplied by the caller at construction; World keeps the instance in the final
   * listener field.
   */
  public interface WorldListener {
    public void shot();

    public void bounce();

    public void crackingSkull();

    public void crackingBall();

    public void click();

    public void clickClack();
  }

  public World(WorldListener listener) {
    this.listener = listener;
    this.score = 0;
    this.state = WORLD_STATE_RUNNING;
  }

  /**
   * The asset name is "level" plus Settings.current_level plus ".txt". The first line must be a
   * whole number of balls, and the next ten lines are grid rows, one 1×1 cell per character.
   * Characters with no matching case, and unfilled cells, add nothing.
   */
  public void generateLevel(FileIO files) {

    int size = 10;
    String read_level;
    char[][] matrix = new char[size][size];
    read_level = ("level" + Settings.current_level) + ".txt";
    try (BufferedReader in = new BufferedReader(new InputStreamReader(files.readAsset(read_level)))) {
      String str;
      char[] ch;
      // A missing or non-numeric first line throws here, so no rows are read and the grid stays
      // empty, giving a level with no walls, skulls or platforms.
      balls_on_level = Integer.parseInt(in.readLine());
      for (int i = 0; i < size; i++) {
        // If the file has fewer than ten rows, str is null here and the exception ends reading, so
        // that row and the rows below it stay empty.
        str = in.readLine();
        ch = str.toCharArray();
        // Copies only the row's own length, so a short row leaves the rest of its cells empty. A
        // row longer than ten characters overruns matrix[i], which ends reading the same way.
        for (int ii = 0; ii < ch.length; ii++) {
          matrix[i][ii] = ch[ii];
        }
      }
    } catch (Exception x) {
      // a missing or malformed level file leaves the remaining cells empty; the stream is closed
      // either way
    }
    // Every ball starts at the same point (5, 5), the horizontal middle of the 10-wide world,
    // where the gun is also placed.
    for (int i = 0; i < balls_on_level; i++) {
      balls.add(new Ball(5, 5));
    }
    // Row i counts down from the top edge and column j from the left, and each object is centered
    // in its cell: x = j + 0.5, y = WORLD_HEIGHT − (i + 0.5). For example, row 0, column 3 gives
    // (3.5, 17.278), so the grid covers the top 10×10 units of the world.
    for (int i = 0; i < size; i++) {
      for (int j = 0; j < size; j++) {
        float cs = 1;
        // Each character maps to at most one object. 'W' gives a wall; 'S', 'X' and 'V' give
        // skulls with first argument 0, 1 and 2. 'A', 'C' and 'E' give platforms with first
        // argument 0, and 'G', 'I' and 'K' give platforms with first argument 1; within each group
        // the widths are 1, 3 and 5.
        if (matrix[i][j] == 'W') {
          walls.add(new Wall(cs * j + cs / 2, WORLD_HEIGHT - (cs * i + cs / 2)));
        }
        if (matrix[i][j] == 'S') {
          skulls.add(new Skull(Skull.SKULL_TYPE_STATIC, cs * j + cs / 2, WORLD_HEIGHT - (cs * i + cs / 2)));
        }
        if (matrix[i][j] == 'X') {
          skulls.add(new Skull(Skull.SKULL_TYPE_MOVING_HORIZ, cs * j + cs / 2, WORLD_HEIGHT - (cs * i + cs / 2)));
        }
        if (matrix[i][j] == 'V') {
          skulls.add(new Skull(Skull.SKULL_TYPE_MOVING_VERT, cs * j + cs / 2, WORLD_HEIGHT - (cs * i + cs / 2)));
        }
        if (matrix[i][j] == 'A') {
          platforms.add(new Platform(0, cs * j + cs / 2, WORLD_HEIGHT - (cs * i + cs / 2), 1, 1));
        }
        if (matrix[i][j] == 'C') {
          platforms.add(new Platform(0, cs * j + cs / 2, WORLD_HEIGHT - (cs * i + cs / 2), 3, 1));
        }
        if (matrix[i][j] == 'E') {
          platforms.add(new Platform(0, cs * j + cs / 2, WORLD_HEIGHT - (cs * i + cs / 2), 5, 1));
        }
        if (matrix[i][j] == 'G') {
          platforms.add(new Platform(1, cs * j + cs / 2, WORLD_HEIGHT - (cs * i + cs / 2), 1, 1));
        }
        if (matrix[i][j] == 'I') {
          platforms.add(new Platform(1, cs * j + cs / 2, WORLD_HEIGHT - (cs * i + cs / 2), 3, 1));
        }
        if (matrix[i][j] == 'K') {
          platforms.add(new Platform(1, cs * j + cs / 2, WORLD_HEIGHT - (cs * i + cs / 2), 5, 1));
        }
      }
    }
    gun = new Gun(5, 5);
  }

  /**
   * Order matters: everything moves first, and overlaps are then corrected from the new positions.
   * The end checks then see the lists after any removals made in this same call. Because
   * checkGameOver requires skulls to remain, a frame with neither balls nor skulls counts as a
   * cleared level.
   */
  public void update(float deltaTime) {
    updateGun(deltaTime);
    updateBall(deltaTime);
    updateSkulls(deltaTime);
    updatePlatforms(deltaTime);
    checkCollisions();
    checkLevelEnd();
    checkGameOver();
  }

  private void updateGun(float deltaTime) {
    gun.update(deltaTime);
  }

  private void updateBall(float deltaTime) {
    int len = balls.size();
    for (int i = 0; i < len; i++) {
      Ball ball = balls.get(i);
      ball.update(deltaTime);
      // A ball is dropped once its state is 8 and its stateTime exceeds 1.1. len is re-read after
      // each removal so the loop bound follows the shrinking list, and i steps back so the next
      // ball, now at i, is not skipped.
      if (ball.state == Ball.BALL_STATE_HIT_8 && ball.stateTime > Ball.BALL_CRACKING_TIME) {
        balls.remove(ball);
        len = balls.size();
        i--;
      }
    }
  }

  private void updateSkulls(float deltaTime) {
    int len = skulls.size();
    for (int i = 0; i < len; i++) {
      Skull skull = skulls.get(i);
      skull.update(deltaTime);
      // Uses the same removal pattern as balls: a skull in state 1 whose stateTime exceeds
      // 0.90000004 leaves the list, len is refreshed and i steps back.
      if (skull.state == Skull.SKULL_STATE_HIT && skull.stateTime > Skull.SKULL_CRACKING_TIME) {
        skulls.remove(skull);
        len = skulls.size();
        i--;
      }
    }
  }

  private void updatePlatforms(float deltaTime) {
    int len = platforms.size();
    for (int i = 0; i < len; i++) {
      Platform platform = platforms.get(i);
      platform.update(deltaTime);
    }
  }

  /**
   * Ball-wall runs before ball-platform, so a ball touching both in one frame is first pushed off
   * the wall, and the platform test sees the corrected position.
   */
  private void checkCollisions() {
    checkBallToWallsCollision();
    checkBallToPlatformCollisions();
    checkWallCollisions();
    checkSkullCollisions();
  }

  /**
   * Walls act as fixed blocks. Any platform or skull overlapping a wall is moved flush against the
   * wall side it lies on and sent away from it: platforms at 1.1 units along x, skulls at 1.7.
   */
  private void checkWallCollisions() {
    int len = walls.size();
    for (int i = 0; i < len; i++) {
      Wall wall = walls.get(i);
      int len2 = platforms.size();
      for (int ii = 0; ii < len2; ii++) {
        Platform platform = platforms.get(ii);
        if (OverlapTester.overlapRectangles(wall.bounds, platform.bounds)) {
          // Only x order is compared, so a platform is always pushed sideways, even when it meets
          // the wall from above or below. Its new x is the wall center plus 0.5 (the wall counted
          // as 1 wide) plus half of PLATFORM_WIDTH. A platform whose x exactly equals the wall's
          // matches neither test and stays put.
          if (wall.position.x < platform.position.x) {
            platform.velocity.set(Platform.PLATFORM_VELOCITY, 0);
            platform.position.x = wall.position.x + Wall.WALL_WIDTH / 2 + platform.PLATFORM_WIDTH / 2;
          }
          if (wall.position.x > platform.position.x) {
            platform.velocity.set(-Platform.PLATFORM_VELOCITY, 0);
            platform.position.x = wall.position.x - Wall.WALL_WIDTH / 2 - platform.PLATFORM_WIDTH / 2;
          }
        }
      }
      int len3 = skulls.size();
      for (int ii = 0; ii < len3; ii++) {
        Skull skull = skulls.get(ii);
        if (OverlapTester.overlapRectangles(wall.bounds, skull.bounds)) {
          if (wall.position.x < skull.position.x) {
            skull.velocity.set(Skull.SKULL_VELOCITY, 0);
            skull.position.x = wall.position.x + Wall.WALL_WIDTH / 2 + Skull.SKULL_WIDTH / 2;
          }
          if (wall.position.x > skull.position.x) {
            skull.velocity.set(-Skull.SKULL_VELOCITY, 0);
            skull.position.x = wall.position.x - Wall.WALL_WIDTH / 2 - Skull.SKULL_WIDTH / 2;
          }
          // Skulls are counted as 0.667 across. The four tests are not exclusive, and the vertical
          // ones run last. A skull off a wall's corner is therefore moved on both axes but keeps
          // only the vertical velocity; a skull below and right of a wall, for example, ends with
          // velocity (0, −1.7).
          if (wall.position.y > skull.position.y) {
            skull.velocity.set(0, -Skull.SKULL_VELOCITY);
            skull.position.y = wall.position.y - Wall.WALL_HEIGHT / 2 - Skull.SKULL_HEIGHT / 2;
          }
          if (wall.position.y < skull.position.y) {
            skull.velocity.set(0, Skull.SKULL_VELOCITY);
            skull.position.y = wall.position.y + Wall.WALL_HEIGHT / 2 + Skull.SKULL_HEIGHT / 2;
          }
        }
      }
    }
  }

  /**
   * Each ball overlapping a wall is classed by the quarter around the wall center it lies in, then
   * bounced off either the horizontal or the vertical face. Any hit returns from the whole method,
   * so at most one ball-wall bounce is handled per update. A ball exactly on the wall center
   * matches no quarter and is left alone.
   */
  private void checkBallToWallsCollision() {
    int len4 = balls.size();
    for (int k = 0; k < len4; k++) {
      Ball ball = balls.get(k);
      int len = walls.size();
      for (int i = 0; i < len; i++) {
        Wall wall = walls.get(i);
        if (OverlapTester.overlapRectangles(wall.bounds, ball.bounds)) {
          // Upper-right quarter. The ball is pushed up or to the right.
          if (ball.position.x > wall.position.x && ball.position.y >= wall.position.y) {
            int len5 = walls.size();
            for (int j = 0; j < len5; j++) {
              Wall wall_side = walls.get(j);
              // A neighboring wall on one side means that face is covered, so the other face is
              // used. A wall directly to the right makes the bounce vertical; a wall directly
              // above makes it sideways. Neighbors are matched by exact float equality of
              // positions, and the first match in list order decides.
              if (wall_side.position.x == wall.position.x + 1 && wall_side.position.y == wall.position.y) {
                ball.position.y = wall.position.y + Wall.WALL_HEIGHT / 2 + Ball.BALL_HEIGHT / 2;
                ball.ballVelocity.y = -ball.ballVelocity.y;
                ball.ballHits();
                return;
              }
              if (wall_side.position.x == wall.position.x && wall_side.position.y == wall.position.y + 1) {
                ball.position.x = wall.position.x + Wall.WALL_WIDTH / 2 + Ball.BALL_WIDTH / 2;
                ball.ballVelocity.x = -ball.ballVelocity.x;
                ball.ballHits();
                return;
              }
            }
            // With no covering neighbor, the face follows the larger offset, and ties go to the
            // vertical bounce. For example, wall (3.5, 10.0) and ball (3.8, 10.6): 0.3 ≤ 0.6, so y
            // becomes 10 + 0.5 + 0.25 = 10.75 (the ball counted as 0.5 across) and vy flips.
            if (Math.abs(wall.position.x - ball.position.x) <= Math.abs(ball.position.y - wall.position.y)) {
              ball.position.y = wall.position.y + Wall.WALL_HEIGHT / 2 + Ball.BALL_HEIGHT / 2;
              ball.ballVelocity.y = -ball.ballVelocity.y;
              ball.ballHits();
              return;
            }
            if (Math.abs(wall.position.y - ball.position.y) < Math.abs(ball.position.x - wall.position.x)) {
              ball.position.x = wall.position.x + Wall.WALL_WIDTH / 2 + Ball.BALL_WIDTH / 2;
              ball.ballVelocity.x = -ball.ballVelocity.x;
              ball.ballHits();
              return;
            }
          }
          // Lower-right quarter: the same steps, but the vertical neighbor checked is the wall
          // below, and the ball is pushed under the wall or to the right.
          if ((ball.position.x >= wall.position.x) & (ball.position.y < wall.position.y)) {
            int len5 = walls.size();
            for (int j = 0; j < len5; j++) {
              Wall wall_side = walls.get(j);
              if (wall_side.position.x == wall.position.x + 1 && wall_side.position.y == wall.position.y) {
                ball.position.y = wall.position.y - Wall.WALL_HEIGHT / 2 - Ball.BALL_HEIGHT / 2;
                ball.ballVelocity.y = -ball.ballVelocity.y;
                ball.ballHits();
                return;
              }
              if (wall_side.position.x == wall.position.x && wall_side.position.y == wall.position.y - 1) {
                ball.position.x = wall.position.x + Wall.WALL_WIDTH / 2 + Ball.BALL_WIDTH / 2;
                ball.ballVelocity.x = -ball.ballVelocity.x;
                ball.ballHits();
                return;
              }
            }
            if (Math.abs(wall.position.x - ball.position.x) <= Math.abs(ball.position.y - wall.position.y)) {
              ball.position.y = wall.position.y - Wall.WALL_HEIGHT / 2 - Ball.BALL_HEIGHT / 2;
              ball.ballVelocity.y = -ball.ballVelocity.y;
              ball.ballHits();
              return;
            }
            if (Math.abs(wall.position.y - ball.position.y) < Math.abs(ball.position.x - wall.position.x)) {
              ball.position.x = wall.position.x + Wall.WALL_WIDTH / 2 + Ball.BALL_WIDTH / 2;
              ball.ballVelocity.x = -ball.ballVelocity.x;
              ball.ballHits();
              return;
            }
          }
          // Lower-left quarter: checks the neighbors to the left and below, and pushes the ball
          // down or to the left.
          if ((ball.position.x < wall.position.x) & (ball.position.y <= wall.position.y)) {
            int len5 = walls.size();
            for (int j = 0; j < len5; j++) {
              Wall wall_side = walls.get(j);
              if (wall_side.position.x == wall.position.x - 1 && wall_side.position.y == wall.position.y) {
                ball.position.y = wall.position.y - Wall.WALL_HEIGHT / 2 - Ball.BALL_HEIGHT / 2;
                ball.ballVelocity.y = -ball.ballVelocity.y;
                ball.ballHits();
                return;
              }
              if (wall_side.position.x == wall.position.x && wall_side.position.y == wall.position.y - 1) {
                ball.position.x = wall.position.x - Wall.WALL_WIDTH / 2 - Ball.BALL_WIDTH / 2;
                ball.ballVelocity.x = -ball.ballVelocity.x;
                ball.ballHits();
                return;
              }
            }
            if (Math.abs(wall.position.x - ball.position.x) <= Math.abs(ball.position.y - wall.position.y)) {
              ball.position.y = wall.position.y - Wall.WALL_HEIGHT / 2 - Ball.BALL_HEIGHT / 2;
              ball.ballVelocity.y = -ball.ballVelocity.y;
              ball.ballHits();
              return;
            }
            if (Math.abs(wall.position.y - ball.position.y) < Math.abs(ball.position.x - wall.position.x)) {
              ball.position.x = wall.position.x - Wall.WALL_WIDTH / 2 - Ball.BALL_WIDTH / 2;
              ball.ballVelocity.x = -ball.ballVelocity.x;
              ball.ballHits();
              return;
            }
          }
          // Upper-left quarter: checks the neighbors to the left and above, and pushes the ball up
          // or to the left.
          if ((ball.position.x <= wall.position.x) & (ball.position.y > wall.position.y)) {
            int len5 = walls.size();
            for (int j = 0; j < len5; j++) {
              Wall wall_side = walls.get(j);
              if (wall_side.position.x == wall.position.x - 1 && wall_side.position.y == wall.position.y) {
                ball.position.y = wall.position.y + Wall.WALL_HEIGHT / 2 + Ball.BALL_HEIGHT / 2;
                ball.ballVelocity.y = -ball.ballVelocity.y;
                ball.ballHits();
                return;
              }
              if (wall_side.position.x == wall.position.x && wall_side.position.y == wall.position.y + 1) {
                ball.position.x = wall.position.x - Wall.WALL_WIDTH / 2 - Ball.BALL_WIDTH / 2;
                ball.ballVelocity.x = -ball.ballVelocity.x;
                ball.ballHits();
                return;
              }
            }
            if (Math.abs(wall.position.x - ball.position.x) <= Math.abs(ball.position.y - wall.position.y)) {
              ball.position.y = wall.position.y + Wall.WALL_HEIGHT / 2 + Ball.BALL_HEIGHT / 2;
              ball.ballVelocity.y = -ball.ballVelocity.y;
              ball.ballHits();
              return;
            }
            if (Math.abs(wall.position.y - ball.position.y) < Math.abs(ball.position.x - wall.position.x)) {
              ball.position.x = wall.position.x - Wall.WALL_WIDTH / 2 - Ball.BALL_WIDTH / 2;
              ball.ballVelocity.x = -ball.ballVelocity.x;
              ball.ballHits();
              return;
            }
          }
        }
      }
    }
  }

  /**
   * Unlike the wall check, every platform-ball pair is examined and nothing returns early. Each
   * width case subtracts (width − 1)/2 from |dx| before comparing it with |dy|. The whole length
   * of a wide platform then counts as top or bottom face, and only a ball beyond its ends gets a
   * side bounce.
   */
  private void checkBallToPlatformCollisions() {
    int len = platforms.size();
    for (int i = 0; i < len; i++) {
      Platform platform = platforms.get(i);
      int len4 = balls.size();
      for (int k = 0; k < len4; k++) {
        Ball ball = balls.get(k);
        if (OverlapTester.overlapRectangles(platform.bounds, ball.bounds)) {
          if (platform.PLATFORM_WIDTH == 1) {
            // With width 1 the subtraction is zero, giving the same rule as walls. The side tests
            // (|dy| < |dx| − k) and face tests (|dx| − k ≤ |dy|) are complements, so each overlap
            // is answered on one axis, and ties go to the face.
            if ((ball.position.x > platform.position.x)
                & (Math.abs(platform.position.y - ball.position.y) < Math.abs(ball.position.x - platform.position.x) - (1f - 1f) / 2)) {
              ball.position.x = platform.position.x + platform.PLATFORM_WIDTH / 2 + Ball.BALL_WIDTH / 2;
              ball.ballVelocity.x = -ball.ballVelocity.x;
              ball.ballHits();
            }
            if ((ball.position.x < platform.position.x)
                & (Math.abs(platform.position.y - ball.position.y) < Math.abs(ball.position.x - platform.position.x) - (1f - 1f) / 2)) {
              ball.position.x = platform.position.x - platform.PLATFORM_WIDTH / 2 - Ball.BALL_WIDTH / 2;
              ball.ballVelocity.x = -ball.ballVelocity.x;
              ball.ballHits();
            }
            if ((ball.position.y < platform.position.y)
                & (Math.abs(platform.position.x - ball.position.x) - (1f - 1f) / 2 <= Math.abs(ball.position.y - platform.position.y))) {
              ball.position.y = platform.position.y - platform.PLATFORM_HEIGHT / 2 - Ball.BALL_HEIGHT / 2;
              ball.ballVelocity.y = -ball.ballVelocity.y;
              ball.ballHits();
            }
            if ((ball.position.y > platform.position.y)
                & (Math.abs(platform.position.x - ball.position.x) - (1f - 1f) / 2 <= Math.abs(ball.position.y - platform.position.y))) {
              ball.position.y = platform.position.y + platform.PLATFORM_HEIGHT / 2 + Ball.BALL_HEIGHT / 2;
              ball.ballVelocity.y = -ball.ballVelocity.y;
              ball.ballHits();
            }
          }
          if (platform.PLATFORM_WIDTH == 3) {
            // Example with a width-3 platform at (5, 8). A ball at (6.3, 8.2) gives |dx| − 1 = 0.3
            // > |dy| = 0.2, a side hit that flips vx. A ball at (5.8, 8.6) gives −0.2 ≤ 0.6, a top
            // hit that flips vy.
            if ((ball.position.x > platform.position.x)
                & (Math.abs(platform.position.y - ball.position.y) < Math.abs(ball.position.x - platform.position.x) - (3f - 1f) / 2)) {
              ball.position.x = platform.position.x + platform.PLATFORM_WIDTH / 2 + Ball.BALL_WIDTH / 2;
              ball.ballVelocity.x = -ball.ballVelocity.x;
              ball.ballHits();
            }
            if ((ball.position.x < platform.position.x)
                & (Math.abs(platform.position.y - ball.position.y) < Math.abs(ball.position.x - platform.position.x) - (3f - 1f) / 2)) {
              ball.position.x = platform.position.x - platform.PLATFORM_WIDTH / 2 - Ball.BALL_WIDTH / 2;
              ball.ballVelocity.x = -ball.ballVelocity.x;
              ball.ballHits();
            }
            if ((ball.position.y < platform.position.y)
                & (Math.abs(platform.position.x - ball.position.x) - (3f - 1f) / 2 <= Math.abs(ball.position.y - platform.position.y))) {
              ball.position.y = platform.position.y - platform.PLATFORM_HEIGHT / 2 - Ball.BALL_HEIGHT / 2;
              ball.ballVelocity.y = -ball.ballVelocity.y;
              ball.ballHits();
            }
            if ((ball.position.y > platform.position.y)
                & (Math.abs(platform.position.x - ball.position.x) - (3f - 1f) / 2 <= Math.abs(ball.position.y - platform.position.y))) {
              ball.position.y = platform.position.y + platform.PLATFORM_HEIGHT / 2 + Ball.BALL_HEIGHT / 2;
              ball.ballVelocity.y = -ball.ballVelocity.y;
              ball.ballHits();
            }
          }
          if (platform.PLATFORM_WIDTH == 5) {
            if ((ball.position.x > platform.position.x)
                & (Math.abs(platform.position.y - ball.position.y) < Math.abs(ball.position.x - platform.position.x) - (5f - 1f) / 2)) {
              ball.position.x = platform.position.x + platform.PLATFORM_WIDTH / 2 + Ball.BALL_WIDTH / 2;
              ball.ballVelocity.x = -ball.ballVelocity.x;
              ball.ballHits();
            }
            if ((ball.position.x < platform.position.x)
                & (Math.abs(platform.position.y - ball.position.y) < Math.abs(ball.position.x - platform.position.x) - (5f - 1f) / 2)) {
              ball.position.x = platform.position.x - platform.PLATFORM_WIDTH / 2 - Ball.BALL_WIDTH / 2;
              ball.ballVelocity.x = -ball.ballVelocity.x;
              ball.ballHits();
            }
            if ((ball.position.y < platform.position.y)
                & (Math.abs(platform.position.x - ball.position.x) - (5f - 1f) / 2 <= Math.abs(ball.position.y - platform.position.y))) {
              ball.position.y = platform.position.y - platform.PLATFORM_HEIGHT / 2 - Ball.BALL_HEIGHT / 2;
              ball.ballVelocity.y = -ball.ballVelocity.y;
              ball.ballHits();
            }
            if ((ball.position.y > platform.position.y)
                & (Math.abs(platform.position.x - ball.position.x) - (5f - 1f) / 2 <= Math.abs(ball.position.y - platform.position.y))) {
              ball.position.y = platform.position.y + platform.PLATFORM_HEIGHT / 2 + Ball.BALL_HEIGHT / 2;
              ball.ballVelocity.y = -ball.ballVelocity.y;
              ball.ballHits();
            }
          }

        }
      }
    }
  }

  /**
   * Every skull overlapping any ball gets skull_cracking() on each update the overlap lasts; this
   * check neither bounces nor removes the ball.
   */
  private void checkSkullCollisions() {
    int len = skulls.size();
    for (int i = 0; i < len; i++) {
      Skull skull = skulls.get(i);
      int len2 = balls.size();
      for (int j = 0; j < len2; j++) {
        Ball ball = balls.get(j);
        if (OverlapTester.overlapRectangles(skull.bounds, ball.bounds)) {
          skull.skull_cracking();
        }
      }
    }
  }

  /**
   * Runs on every update, so each update made while the skull list is empty calls
   * Settings.addLevel(1) again. A level file with no 'S', 'X' or 'V' cells reaches this on its
   * first update.
   */
  private void checkLevelEnd() {
    if (skulls.size() == 0) {
      Settings.addLevel(1);
      state = WORLD_STATE_NEXT_LEVEL;
    }
  }

  /**
   * Failure needs no balls left and at least one skull remaining; within this class, balls leave
   * the list only through the timed removal in updateBall.
   */
  private void checkGameOver() {
    if (balls.size() == 0 && skulls.size() > 0) {
      state = WORLD_STATE_LEVEL_FAILED;
    }
  }
}
