/*
 * Stand-in for AndEngine (GLES1), which no registry here serves: written from this app's calls,
 * not from AndEngine's source. It draws nothing; see README.md.
 */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory
{
	/**
	 * A region the size of the image at pAssetPath in the context's assets; a missing or unreadable
	 * image fails here.
	 */
	public static TiledTextureRegion createTiledFromAsset(Texture pTexture, Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY, int pTileColumns, int pTileRows)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try
		{
			InputStream in = pContext.getAssets().open(pAssetPath);
			try
			{
				BitmapFactory.decodeStream(in, null, options);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Texture asset " + pAssetPath + " can't be read", e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0)
		{
			throw new IllegalArgumentException("Texture asset " + pAssetPath + " is no image");
		}
		return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, options.outWidth, options.outHeight, pTileColumns, pTileRows);
	}
}
