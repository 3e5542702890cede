/*
 * Stand-in for AndEngine (GLES1), which no registry here serves: written from this app's calls,
 * not from AndEngine's source. It draws nothing; see README.md.
 */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene implements IUpdateHandler
{
	private final Layer[] mLayers;
	private final ArrayList<TiledSprite> mTouchAreas = new ArrayList<TiledSprite>();

	public Scene(int pLayerCount, boolean pFixedCapacityLayers, int... pLayerCapacities)
	{
		mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++)
		{
			mLayers[i] = new Layer();
		}
	}

	public Layer getLayer(int pLayerIndex)
	{
		return mLayers[pLayerIndex];
	}

	public void registerTouchArea(TiledSprite pTouchArea)
	{
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(TiledSprite pTouchArea)
	{
		return mTouchAreas.remove(pTouchArea);
	}

	/**
	 * Offers the touch to the touch areas that contain it, the last registered first, with the
	 * point made local to the area; the first that takes it (returns true) ends it.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		TiledSprite[] areas = mTouchAreas.toArray(new TiledSprite[mTouchAreas.size()]);
		for (int i = areas.length - 1; i >= 0; i--)
		{
			if (areas[i].contains(x, y) && areas[i].onAreaTouched(pSceneTouchEvent, x - areas[i].getX(), y - areas[i].getY()))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
	}

	@Override
	public void reset()
	{
	}
}
