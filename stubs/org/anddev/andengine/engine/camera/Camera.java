/*
 * Stand-in for AndEngine (GLES1), which no registry here serves: written from this app's calls,
 * not from AndEngine's source. It draws nothing; see README.md.
 */
package org.anddev.andengine.engine.camera;

public class Camera
{
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight)
	{
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Scene x of a point at pViewX on a view pViewWidth wide that shows this camera. */
	public float toSceneX(float pViewX, int pViewWidth)
	{
		return mX + pViewX * mWidth / pViewWidth;
	}

	public float toSceneY(float pViewY, int pViewHeight)
	{
		return mY + pViewY * mHeight / pViewHeight;
	}
}
