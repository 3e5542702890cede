/*
 * Stand-in for AndEngine (GLES1), which no registry here serves: written from this app's calls,
 * not from AndEngine's source. It draws nothing; see README.md.
 */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.entity.sprite.TiledSprite;

/** The sprites of one layer, in drawing order. */
public class Layer
{
	private final ArrayList<TiledSprite> mEntities = new ArrayList<TiledSprite>();

	public void addEntity(TiledSprite pEntity)
	{
		mEntities.add(pEntity);
	}

	public boolean removeEntity(TiledSprite pEntity)
	{
		return mEntities.remove(pEntity);
	}

	public void clear()
	{
		mEntities.clear();
	}

	/** Lowest z-index first; the sort is stable, so equal ones keep the order they were added in. */
	public void sortEntities()
	{
		Collections.sort(mEntities, new Comparator<TiledSprite>()
		{
			@Override
			public int compare(TiledSprite pA, TiledSprite pB)
			{
				return Integer.compare(pA.getZIndex(), pB.getZIndex());
			}
		});
	}
}
