/*
 * Wraps a libGDX OrthographicCamera and shifts it at construction so the world origin sits at the
 * view's bottom-left corner. Callers move it with translate or setY, then call update before
 * reading getCombined.
 */
package de.valvadex.xbattle.render;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;

public class Camera {
	
	/**
	 * The getters return these constants for both constructors, whatever viewport a passed camera
	 * has.
	 */
	private final float CAMERA_WIDTH = 925.0F;
    private final float CAMERA_HEIGHT = 581.0F;
    
	OrthographicCamera camera;

	public Camera() {
		camera = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		translateCenter();
	}
	
	public Camera(final OrthographicCamera cam) {
		camera = cam;
		translateCenter();
	}
	
	/**
	 * The shift is relative: a new camera at (0,0) ends at (462.5, 290.5).
	 */
	private void translateCenter() {
	    camera.translate(camera.viewportWidth/2, camera.viewportHeight/2);
	}
	
	/**
	 * Unlike translateCenter, this sets the position absolutely and resets z to 0.
	 */
	public void setCenter() {
		camera.position.set(camera.viewportWidth/2, camera.viewportHeight/2, 0);
	}
	
	public float getCameraWidth() {
		return CAMERA_WIDTH;
	}

	public float getCameraHeight() {
		return CAMERA_HEIGHT;
	}

	public float getX() {
		return camera.position.x;
	}
	
	public float getY() {
		return camera.position.y;
	}
	
	/**
	 * Gives the bottom edge: at y 290.5 it returns 0.
	 */
	public float getYCenter() {
		return camera.position.y-CAMERA_HEIGHT/2;
	}
	
	/**
	 * Reflects moves only after update has been called.
	 */
	public Matrix4 getCombined() {
		return camera.combined;
	}
	
	public void update(){
		camera.update();
	}

	public void translate(float x, float y) {
		camera.translate(x, y);
	}

	public void setY(float y) {
		camera.position.y = y;
	}
	

}
