package de.valvadex.xbattle;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.github.czyzby.websocket.CommonWebSockets;

import java.nio.IntBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import de.valvadex.xbattle.screen.GameScreen;
import stubs.server.GameServerStub;

/**
 * Runs the game's classes under libGDX's headless back-end with a mocked GL, and the stand-in
 * game server on the port that the surefire settings point the client at.
 */
public final class GameTestSupport {

    public static GameServerStub server;
    public static GameScreen screen;
    public static final Map<String, Sound> sounds = new ConcurrentHashMap<>();

    public static synchronized void start() {
        if (Gdx.app != null) return;
        new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        // the logins write login.xba in the project folder: put back what was there before
        FileHandle loginFile = Gdx.files.local("login.xba");
        String before = loginFile.exists() ? loginFile.readString() : null;
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (before == null) loginFile.delete();
            else loginFile.writeString(before, false);
        }));
        GL20 gl = mock(GL20.class);
        // shaders compile and link
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(inv -> {
            int pname = inv.getArgument(1);
            ((IntBuffer) inv.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(inv -> {
            int pname = inv.getArgument(1);
            ((IntBuffer) inv.getArgument(2)).put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
        // every loaded sound is a mock, one per file, so a test can see it played
        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newSound(any())).thenAnswer(inv -> sounds.computeIfAbsent(((FileHandle) inv.getArgument(0)).name(), n -> mock(Sound.class)));
        CommonWebSockets.initiate();
        server = new GameServerStub(Integer.getInteger("GAME_SERVER_PORT"));
        server.start();
        // the game screen joins account, login, controllers and text fields as the game does
        screen = new GameScreen();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    }
}
