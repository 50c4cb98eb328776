/*
 * Renders a frame given an alpha value and the UI dimensions.
 */
package de.valvadex.xbattle.interfaces;

public interface Renderer {

    void render(float alpha, float uiWidth, float uiHeight);

}
