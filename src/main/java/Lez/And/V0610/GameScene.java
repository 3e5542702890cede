/*
 * Scene whose constructor also builds the GameLogic that fills it; GameLogic adds entities to
 * layer 3, so pLayerCount must be at least 4.
 */
package Lez.And.V0610;

import android.content.res.AssetManager;

import org.anddev.andengine.entity.scene.Scene;

public class GameScene extends Scene
{
	public GameLogic gl;
	public GameScene(main mm, AssetManager glAm, int pLayerCount, int[] pLayerModifierCount) throws IllegalArgumentException
	{
		super(pLayerCount, true, pLayerModifierCount);
		gl = new GameLogic(mm, this, glAm);
	}
}
