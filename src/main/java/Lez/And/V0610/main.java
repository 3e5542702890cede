package Lez.And.V0610;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher activity. Started with the extras "case" "3" and "nIndex" (PlayMarket sends both
 * as strings) it skips the logo and opens the menu ring at that index.
 */
public class main extends BaseGameActivity
{
	static int CAMERA_WIDTH = 1280;
	static int CAMERA_HEIGHT = 800;
	
	public String strCase;
	public int nIndex;
	public MediaPlayer back_player;	//背景循环音
	GameScene gameScene;
	
	@Override
	public Engine onLoadEngine()
	{
		Intent intent = getIntent();
		strCase = intent.getStringExtra("case");
		String strIndex = intent.getStringExtra("nIndex");
		nIndex = -1;
		if (strIndex != null)
			nIndex = Integer.valueOf(strIndex);
		
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, camera));
	}
	
	@Override
	public void onLoadResources()
	{
		back_player = new MediaPlayer();
		try
		{
			AssetFileDescriptor afd = getAssets().openFd("sound/Back.ogg");
			back_player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			back_player.prepare();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public Scene onLoadScene()
	{
		// GameLogic draws on layer 3.
		gameScene = new GameScene(this, getAssets(), 4, new int[] {4, 4, 64, 16});
		getEngine().registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				try
				{
					gameScene.gl.Loop();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			
			@Override
			public void reset()
			{
			}
		});
		return gameScene;
	}
	
	@Override
	public void onLoadComplete()
	{
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Neither over the Flash player or the store, nor twice when PlayMarket starts main again.
		if (back_player.isPlaying())
			back_player.pause();
	}
	
	public void AddTouchToScene(TiledSprite sprite)
	{
		gameScene.registerTouchArea(sprite);
	}
	
	public boolean isAppInstall(Context context, String packageName)
	{
		try
		{
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}
	
	/**
	 * Hands the swf that Act03 has copied to the Flash player; main stays, without the loading
	 * cover, so Back returns to the menu.
	 */
	public void LoadFlash(String path, int index)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/x-shockwave-flash");
		startActivity(intent);
		gameScene.gl.HideLoading();
	}
	
	/**
	 * PlayMarket opens pack index's page in the store and starts main again at the ring's index.
	 */
	public void LoadMarket(String path, int index)
	{
		Intent intent = new Intent(this, PlayMarket.class);
		intent.putExtra("strPath", path);
		intent.putExtra("nIndex", String.valueOf(index));
		startActivity(intent);
		finish();
	}
}
