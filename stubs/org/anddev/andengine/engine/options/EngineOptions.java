/*
 * Stand-in for AndEngine (GLES1), which no registry here serves: written from this app's calls,
 * not from AndEngine's source. It draws nothing; see README.md.
 */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;

/** The window's mode (full screen, orientation) comes from the manifest here. */
public class EngineOptions
{
	public static enum ScreenOrientation { LANDSCAPE }

	private final Camera mCamera;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, Camera pCamera)
	{
		mCamera = pCamera;
	}

	public Camera getCamera()
	{
		return mCamera;
	}
}
