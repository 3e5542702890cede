/*
 * Stand-in for AndEngine (GLES1), which no registry here serves: written from this app's calls,
 * not from AndEngine's source. It draws nothing; see README.md.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A rectangle in scene coordinates that shows one tile of its region. */
public class TiledSprite
{
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private float mAlpha = 1.0F;
	private boolean mVisible = true;
	private int mZIndex;
	private int mCurrentTileIndex;

	public TiledSprite(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion)
	{
		mX = pX;
		mY = pY;
		mWidth = pTileWidth;
		mHeight = pTileHeight;
	}

	public float getX()
	{
		return mX;
	}

	public float getY()
	{
		return mY;
	}

	public void setPosition(float pX, float pY)
	{
		mX = pX;
		mY = pY;
	}

	public float getWidth()
	{
		return mWidth;
	}

	public float getHeight()
	{
		return mHeight;
	}

	public void setWidth(float pWidth)
	{
		mWidth = pWidth;
	}

	public void setHeight(float pHeight)
	{
		mHeight = pHeight;
	}

	public void setSize(float pWidth, float pHeight)
	{
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setAlpha(float pAlpha)
	{
		mAlpha = pAlpha;
	}

	public boolean isVisible()
	{
		return mVisible;
	}

	public void setVisible(boolean pVisible)
	{
		mVisible = pVisible;
	}

	public int getZIndex()
	{
		return mZIndex;
	}

	public void setZIndex(int pZIndex)
	{
		mZIndex = pZIndex;
	}

	public void setCurrentTileIndex(int pTileIndex)
	{
		mCurrentTileIndex = pTileIndex;
	}

	/** Whether the scene point lies on this sprite. */
	public boolean contains(float pX, float pY)
	{
		return pX >= mX && pX < mX + mWidth && pY >= mY && pY < mY + mHeight;
	}

	/** Called for a touch on this sprite while it is a touch area; true takes the touch. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}
}
