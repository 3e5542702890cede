/*
 * Stand-in for AndEngine (GLES1), which no registry here serves: written from this app's calls,
 * not from AndEngine's source. It draws nothing; see README.md.
 */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager
{
	private final HashSet<Texture> mTextures = new HashSet<Texture>();

	/** Returns false when the texture was loaded already. */
	public boolean loadTexture(Texture pTexture)
	{
		return mTextures.add(pTexture);
	}
}
