/*
 * Input callbacks that receive the UI size with each pointer event.
 */
package de.valvadex.xbattle.interfaces;

public interface Controller {
    boolean mouseMoved(int screenX, int screenY, int uiWidth, int uiHeight);

    boolean touchDown(int screenX, int screenY, int pointer, int button, int uiWidth, int uiHeight);
}
