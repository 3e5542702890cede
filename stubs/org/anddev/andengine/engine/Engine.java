/*
 * Stand-in for AndEngine (GLES1), which no registry here serves: written from this app's calls,
 * not from AndEngine's source. It draws nothing; see README.md.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * While started, runs a frame about 60 times a second on the main thread: the update handlers,
 * then the scene. Touches on its view reach the scene in camera coordinates.
 */
public class Engine implements View.OnTouchListener
{
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private long mLastFrame;

	private final Runnable mFrame = new Runnable()
	{
		@Override
		public void run()
		{
			long now = System.currentTimeMillis();
			float seconds = (now - mLastFrame) / 1000.0F;
			mLastFrame = now;
			mHandler.postDelayed(this, FRAME_MILLIS);
			for (IUpdateHandler handler : mUpdateHandlers)
			{
				handler.onUpdate(seconds);
			}
			if (mScene != null)
			{
				mScene.onUpdate(seconds);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions)
	{
		mEngineOptions = pEngineOptions;
	}

	public void start()
	{
		mHandler.removeCallbacks(mFrame);
		mLastFrame = System.currentTimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	public void stop()
	{
		mHandler.removeCallbacks(mFrame);
	}

	public TextureManager getTextureManager()
	{
		return mTextureManager;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(Scene pScene)
	{
		mScene = pScene;
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent)
	{
		if (mScene == null || pView.getWidth() == 0 || pView.getHeight() == 0)
		{
			return false;
		}
		float x = mEngineOptions.getCamera().toSceneX(pMotionEvent.getX(), pView.getWidth());
		float y = mEngineOptions.getCamera().toSceneY(pMotionEvent.getY(), pView.getHeight());
		return mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
	}
}
