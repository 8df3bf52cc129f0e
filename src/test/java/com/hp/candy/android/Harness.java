/*
 * Gives each test a running copy of the app on the JVM: before every test it builds
 * AndroidLauncher under Robolectric, calls Game2's create and resize itself and then steps frames
 * by hand. Each frame first moves main looper time forward, then asks AndroidGraphics to draw.
 * Input goes straight to whatever InputProcessor the current screen installed, with y flipped from
 * world to screen coordinates. GL calls go to a dynamic proxy, and the reflective getField and
 * setField reach private fields such as the graphics object's width, height and running flag. The
 * launcher, controller and game fields are shared with subclasses, and restart() replaces all
 * three.
 */
package com.hp.candy.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.hp.level.Assets;
import com.game.hp.level.Game2;
import com.game.hp.level.GameConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts AndroidLauncher under Robolectric and plays the GL thread's part: a GL stand-in,
 * then Game2's create and resize, then frames with time advancing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public abstract class Harness {
    /**
     * Kept so restart() can pause, stop and destroy the activity this test built.
     */
    protected ActivityController<AndroidLauncher> controller;
    protected AndroidLauncher launcher;
    protected Game2 game;

    @Before
    public void startApp() throws Exception {
        // Every MediaPlayer source reports a length of one hour (3600000 ms) with no preparation
        // delay, so loading music finds media info for any file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // A fixed seed gives the same random boards, and so the same swaps found by tests, on
        // every run.
        com.badlogic.gdx.math.MathUtils.random.setSeed(7);
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        // Both are static, so each start hands them new objects tied to this launcher's Gdx.app
        // instead of keeping the last test's.
        GameConfig.prefs = Gdx.app.getPreferences("CandyFever");
        Assets.assetManager = new AssetManager();
        createGame();
    }

    /** Leaves the app as Android does (the GL thread runs the game's pause), then starts it again. */
    protected void restart() throws Exception {
        // The game's pause runs first, then running is cleared, then the activity goes through
        // pause, stop and destroy before startApp builds a new launcher and game.
        game.pause();
        setField(Gdx.graphics, "running", false);
        controller.pause().stop().destroy();
        startApp();
    }

    /** What the GL thread does once the surface is there. */
    protected void createGame() throws Exception {
        // Both GL fields must point at the proxy before create runs.
        Gdx.gl = Gdx.gl20 = glStandIn();
        // 480x800 matches the size tap() and drag() assume when they flip y.
        setField(Gdx.graphics, "width", 480);
        setField(Gdx.graphics, "height", 800);
        game = (Game2) launcher.getApplicationListener();
        game.create();
        game.resize(480, 800);
        // running is set only after create and resize, so onDrawFrame draws the game from the next
        // frame on.
        setField(Gdx.graphics, "running", true);
        frames(1);
    }

    /** Runs n frames of 1/30 s each, as the GL thread would. */
    protected void frames(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Looper time moves 33 ms (1000 / 30 in integer math) before each frame, so delayed
            // Android posts keep pace with game frames.
            ShadowLooper.idleMainLooper(1000 / 30, TimeUnit.MILLISECONDS);
            ((AndroidGraphics) Gdx.graphics).onDrawFrame(null);
        }
        // Runs whatever is already due without moving time, so work the last frame posted to the
        // UI thread is done before the test checks.
        ShadowLooper.idleMainLooper();
    }

    protected void seconds(float s) throws Exception {
        // Fractions of a frame are dropped: seconds(0.05f) is 1.5 frames, so one frame runs.
        frames((int) (s * 30));
    }

    /** A tap at world coordinates (480x800, y up), through the input processor the screen set. */
    protected void tap(float x, float y) throws Exception {
        InputProcessor input = Gdx.input.getInputProcessor();
        // Touch y grows downward while world y grows upward, so a tap at (240, 100) is sent as
        // (240, 700); down and up use the same point, pointer 0 and button 0.
        input.touchDown((int) x, (int) (800 - y), 0, 0);
        input.touchUp((int) x, (int) (800 - y), 0, 0);
        frames(2);
    }

    protected void tap(Actor actor) throws Exception {
        // Taps the actor's centre, turned from local into stage coordinates, which match the
        // flipped screen coordinates only when the stage fills the 480x800 world.
        tap(actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    private void tap(com.badlogic.gdx.math.Vector2 p) throws Exception {
        tap(p.x, p.y);
    }

    /** A finger put down at one point and lifted at another. */
    protected void drag(float fromX, float fromY, float toX, float toY) throws Exception {
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) fromX, (int) (800 - fromY), 0, 0);
        // A single drag event carries the finger straight to the end point, with no steps in
        // between.
        input.touchDragged((int) toX, (int) (800 - toY), 0);
        input.touchUp((int) toX, (int) (800 - toY), 0, 0);
        frames(2);
    }

    protected void key(int keyCode) throws Exception {
        // Sends keyDown only, with no keyUp.
        Gdx.input.getInputProcessor().keyDown(keyCode);
        frames(2);
    }

    protected static Stage stageOf(Object screen) throws Exception {
        // Reads a private field named stage, so it works only on screens that declare one.
        return (Stage) getField(screen, "stage");
    }

    /** The first actor under root (depth first) whose drawable region is the given one, or null. */
    protected static Actor find(Group root, Object region) {
        // Regions are compared by identity, so only the very TextureRegion object held by Assets
        // matches; a group's subtree is searched before its later siblings.
        for (Actor actor : root.getChildren()) {
            if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Image) {
                Object d = ((com.badlogic.gdx.scenes.scene2d.ui.Image) actor).getDrawable();
                if (d instanceof com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
                        && ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) d).getRegion() == region) {
                    return actor;
                }
            }
            if (actor instanceof Group) {
                Actor found = find((Group) actor, region);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static GL20 glStandIn() {
        // Handles start at 1, so none is 0, the value GL uses for no object.
        AtomicInteger ids = new AtomicInteger(1);
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            // Compile and link status queries write 1 into the buffer so shaders look compiled and
            // linked; any other parameter reads 0.
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            Class<?> type = method.getReturnType();
            if (type == int.class) {
                // glCreate and glGen calls get fresh increasing handles; every other call
                // returning int gets 0.
                return name.startsWith("glCreate") || name.startsWith("glGen") ? ids.getAndIncrement() : 0;
            }
            // Boolean queries answer false, strings come back empty, and void or object-returning
            // calls get null.
            if (type == boolean.class) {
                return false;
            }
            if (type == String.class) {
                return "";
            }
            return null;
        });
    }

    protected static Object getField(Object target, String name) throws Exception {
        // Looks the field up on the runtime class and its superclasses, so private fields declared
        // in a parent class are found too.
        return field(target.getClass(), name).get(target);
    }

    protected static void setField(Object target, String name, Object value) throws Exception {
        field(target.getClass(), name).set(target, value);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // Walks up to Object; when a subclass hides a field of the same name, the nearest
        // declaration wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Thrown only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }
}
