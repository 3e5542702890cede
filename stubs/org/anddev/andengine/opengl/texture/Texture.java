/*
 * Stand-in for AndEngine (GLES1), which no registry here serves: written from this app's calls,
 * not from AndEngine's source. It draws nothing; see README.md.
 */
package org.anddev.andengine.opengl.texture;

public class Texture
{
	public Texture(int pWidth, int pHeight)
	{
	}

	/** Nothing is loaded to a GPU here. */
	public boolean isLoadedToHardware()
	{
		return false;
	}
}
