package de.valvadex.xbattle;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.github.czyzby.websocket.CommonWebSockets;

import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

import stubs.server.GameServerStub;

/**
 * Runs the game's classes under libGDX's headless back-end with a mocked GL, and the stand-in
 * game server on the port that the surefire settings point the client at.
 */
public final class GameTestSupport {

    public static GameServerStub server;

    public static synchronized void start() {
        if (Gdx.app != null) return;
        new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        GL20 gl = mock(GL20.class);
        // shaders compile and link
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
        CommonWebSockets.initiate();
        server = new GameServerStub(Integer.getInteger("GAME_SERVER_PORT"));
        server.start();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    }
}
