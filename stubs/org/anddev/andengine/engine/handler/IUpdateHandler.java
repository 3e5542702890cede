/*
 * Stand-in for AndEngine (GLES1), which no registry here serves: written from this app's calls,
 * not from AndEngine's source. It draws nothing; see README.md.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler
{
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
