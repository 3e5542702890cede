/*
 * Wraps one AndEngine texture cut into a grid of equal tiles for Role's frame animation. The
 * constructor allocates the texture, and CreateTexturesFromPath loads an asset image into it and
 * records the tile count.
 */
package Lez.And.V0610;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Textures
{
	private TextureRegionFactory trFactoty;
	/*--------------Texture--------------*/
	public TiledTextureRegion Tile;
	private Texture texture;
	public int nTileNum;
	/*--------------draw Sprite--------------*/
	public TiledSprite sprite;
	/*--------------Create Texture--------------*/
	private main context;
	public Textures(main ct, int nNum, int nWidht, int nHeight)
	{
		nTileNum = 0;
		context = ct;
		texture = new Texture(nWidht, nHeight);
	}
		
	public void CreateTexturesFromPath(String path,
		int nWidht,
		int nHeight,
		int nTileColumns,
		int nTileRows
		)
	{
		trFactoty = new TextureRegionFactory();
		TextureRegionFactory.createTiledFromAsset(texture, context, path, 0, 0, nTileColumns, nTileRows);
		context.getEngine().getTextureManager().loadTexture(texture);
		while(texture.isLoadedToHardware());
		Tile = new TiledTextureRegion(texture, 0, 0, nWidht * nTileColumns, nHeight * nTileRows, nTileColumns, nTileRows);
		// The tile count is columns times rows, so 4 by 2 gives 8, and Role uses it as an action's
		// frame count.
		nTileNum = nTileColumns * nTileRows;
	}
}
