/*
 * Drives the app's startup and top-level flow on an AndEngine scene. The constructor loads a click
 * sound and a tiny logo, then either goes straight to the welcome setup (when the activity's
 * strCase is "3") or checks installed sibling packages and may show an update dialog. Each call to
 * Loop dispatches on nCase: case 5 grows the logo and, after two seconds, calls startWelcome,
 * which builds the background, the loading overlay and the panda role and then picks the next
 * case. Cases 0 to 4 each run an Act object through the shared nActCase sub-state (0 create, 1
 * run, 2 release, 3 hand over), and every role in roleList is rendered after the dispatch.
 */
package Lez.And.V0610;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameLogic
{
	public  Textures textureBTTG;	//场景请求
	public  Textures textureFamily;	//场景请求
	public  Textures textureRu;	//场景请求
	public  Textures textureZai;	//场景请求
	public  Textures textureZhong;	//场景请求
	public  Textures textureDian;	//场景请求
	public  Textures textureDian1;	//场景请求
	public  Textures textureDian2;	//场景请求
	
	main context;
	GameScene gameScene;
	
	public Role rolePander;	//交互熊猫
	public Role roleParent;	//家长主菜单
	/**
	 * Loop calls Render on these in list order, so roleBG, added first, is rendered before
	 * rolePander.
	 */
	public ArrayList<Role> roleList = new ArrayList<Role>();

	Thread myThread;
	mThread mymThread;

	Textures textureLogo;
	public int nIndexStart;
	Textures textureBG;
	Role roleBG;
	Textures textureParent;
	Textures texturePander00;
	Textures texturePander01;
	Textures texturePander02;
	public int nChildAge;
	public int nChildAgeBack;
	/**
	 * Holds up to 15 simultaneous streams on the music stream; the click sound loaded here is
	 * unloaded by Loop once the welcome screen is built.
	 */
	public SoundPool soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0 );
	/**
	 * sfClick is the sample id from load; stClick is the stream id from play, which soundPool.stop
	 * needs.
	 */
	int sfClick;
	int stClick;
	
	public float nPosXpatch[] = new float[2];
	public float nPosYpatch[] = new float[2];
	
	public Thread m_tServer;
	public Server m_server;
	
	AssetManager glAm;
	
	//取得程序是否首次执行
    private SQLiteDatabase mSQLiteDatabase    = null;
    
	/**
	 * Runs while GameScene is being constructed, so the one-second wait in GameInitForRole and any
	 * dialog happen during scene creation.
	 */
	public GameLogic(main m, GameScene sc, AssetManager glAm)
	{
		String strTitleName[] = {"乐器篇", "五官篇", "交通篇", "人物篇", "公园篇", 
				"动物篇一", "动物篇二", "动物篇三", "形状篇", "数字篇", 
				"水果篇", "海洋篇一", "海洋篇二", "玩具篇", "蔬菜篇", 
				"身体篇", "音乐篇", "颜色篇一", "颜色篇二", "食物篇"};
		int i;

		this.gameScene = sc;
		this.glAm = glAm;
		this.context = m;
		
		nChildAgeBack = 0;
		
		//Game Init
		try
		{
			GameInitForRole();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		
		//开机的时间基准
		nCase = 5;
		// nCase 5 is the logo phase, and this timestamp starts the two-second hold checked in Loop
		// case 5; the strCase branch below may replace nCase.
		lFristCount = System.currentTimeMillis();
		
		boolean bInfo;
		PackageInfo info;
		Dialog dialog;
		
		info = null;
		bInfo = false;
		
		// In strCase "3" mode the logo phase is skipped: nCase is set to 4 first, and startWelcome
		// then shows the loading overlay and sets nCase to 3.
		if ((context.strCase != null) && (context.strCase.equalsIgnoreCase("3")))
		{
			nCase = 4;
			startWelcome();
		}
		else
		{
			// Probes the package names "Lez.And.V06" + i for i = 0 to 19 (i = 10 gives
			// "Lez.And.V0610"), with strTitleName[i] as the title paired with that package. The
			// first installed package whose versionName is "1.0" gets one dialog, and the loop
			// ends there.
			for (i = 0; i < 20; i++)
			{
				info = null;
				bInfo = false;
				try
				{
					info = context.getPackageManager().getPackageInfo("Lez.And.V06"+String.valueOf(i), 0);
				}
				catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
					// The package is not installed, so bInfo makes the version check skip it.
					bInfo = true;
				}
				
				if (bInfo != true)
				{
					if (info.versionName.equalsIgnoreCase("1.0"))
					{
						dialog= new AlertDialog.Builder(context).setTitle("新版本提示")
			                	.setMessage("《乐知家园：" + strTitleName[i] + "》已全面更新至1.1版，支持在线下载新内容！\n" +
			                			"为了能够更好的体验新功能，建议您将已有的内容再下载安装一次哦。")
			                	.setNegativeButton("确定",new DialogInterface.OnClickListener() 
			                	{
			                		@Override
			                		public void onClick(DialogInterface dialog,int which )
			                		{
			                			// The click sound is played when the dialog's button is
			                			// pressed.
			                			stClick = soundPool.play(sfClick, 1, 1, 0, 0, 1);
			                		}
			                	})
			                	.create();
						
						dialog.show();
						break;
					}
				}
			}
			
			// i reaches 20 only when no dialog was shown, so the click plays at once instead of on
			// a button press.
			if (i >= 20)
			{
				stClick = soundPool.play(sfClick, 1, 1, 0, 0, 1);
			}
		}
	}
	
	/**
	 * Registers the full-screen BTTG sprite as a touch area; its onAreaTouched returns true, so
	 * touches on it are reported as handled while the overlay is up.
	 */
	public void ShowLoading()
	{
		gameScene.registerTouchArea(textureBTTG.sprite);
		ShowLoadingT();
	}
	
	/**
	 * Only sets visibility and leaves touch registration alone; mThread calls it over and over.
	 */
	void ShowLoadingT()
	{
    	textureBTTG.sprite.setVisible(true);
    	textureFamily.sprite.setVisible(true);
    	textureZai.sprite.setVisible(true);
    	textureRu.sprite.setVisible(true);
    	textureZhong.sprite.setVisible(true);
    	textureDian.sprite.setVisible(true);
    	textureDian1.sprite.setVisible(true);
    	textureDian2.sprite.setVisible(true);
	}
	
	/**
	 * Reverses ShowLoading, moves the letter and dot sprites back to the positions set in
	 * startWelcome, and zeroes the nPlay counters.
	 */
	public void HideLoading()
	{
		gameScene.unregisterTouchArea(textureBTTG.sprite);
    	textureBTTG.sprite.setVisible(false);
    	textureFamily.sprite.setVisible(false);
    	textureZai.sprite.setVisible(false);
    	textureRu.sprite.setVisible(false);
    	textureZhong.sprite.setVisible(false);
    	textureDian.sprite.setVisible(false);
    	textureDian1.sprite.setVisible(false);
    	textureDian2.sprite.setVisible(false);
    	
    	textureZai.sprite.setPosition(435, 378);
    	textureRu.sprite.setPosition(531, 378);
    	textureZhong.sprite.setPosition(627, 378);
    	textureDian.sprite.setPosition(715, 378);
    	textureDian1.sprite.setPosition(759, 378);
    	textureDian2.sprite.setPosition(803, 378);
    	
    	nPlayLoading = 0;
    	nPlayRu = 0;
    	nPlayZhong = 0;
    	nPlayDian0 = 0;
    	nPlayDian1 = 0;
    	nPlayDian2 = 0;
	}
	
	/**
	 * HideLoading zeroes these counters along with the sprite positions.
	 */
	int nPlayLoading = 0;
	int nPlayRu = 0;
	int nPlayZhong = 0;
	int nPlayDian0 = 0;
	int nPlayDian1 = 0;
	int nPlayDian2 = 0;
	
	/**
	 * A Runnable that keeps calling ShowLoadingT until m_bRun is set to false.
	 */
	class mThread implements Runnable 
	{
		public boolean m_bRun = true;
		public mThread() 
		{
		}

		@Override
		public void run() 
		{
			while (m_bRun)
			{
				ShowLoadingT(); 
			}
		}
	}
	
	/**
	 * Creates the logo at 4x4 on layer 3 with z index 40, ready for Loop case 5 to grow it, then
	 * busy-waits one second before returning to the constructor.
	 */
	void GameInitForRole() throws IOException
	{
		  // The descriptor is closed as soon as the sample is loaded.
		  AssetFileDescriptor afd = context.getAssets().openFd("sound/CatShow.ogg");
		  sfClick = soundPool.load(afd, 0);
		  afd.close();

		  //Logo
		  textureLogo = new Textures(context, 1, 1024, 512);
		  textureLogo.CreateTexturesFromPath("textures/BG/logo.png", 800, 426, 1, 1);
		  textureLogo.sprite = new TiledSprite(0.0F, 0.0F, 800.0F, 426.0F, textureLogo.Tile);
		  textureLogo.sprite.setZIndex(40);
		  textureLogo.sprite.setVisible(true);
		  textureLogo.sprite.setSize(4, 4);
		  textureLogo.sprite.setPosition(638f, 398f);
		  gameScene.getLayer(3).addEntity(textureLogo.sprite);
		  
		  long tt = System.currentTimeMillis(); 
		  while (System.currentTimeMillis() - tt < 1000);
	}
	
	//Act 00
	int  nActCase;
	Act00 procAct00;
	/**
	 * Act02Proc case 4 sets this so that Act01Proc reuses procAct01 through Act01Init instead of
	 * building a new Act01. Any hand-over from Act00 or Act01 clears it.
	 */
	boolean bReturnToAct01;
	/**
	 * nActCase is shared by every ActNNProc: 0 creates the act, 1 and 2 store whatever the act's
	 * Proc and Release return, and 3 resets nActCase to 0 and moves nCase on. Act00 hands over to
	 * nCase 1.
	 */
	void Act00Proc() throws IOException
	{
		switch (nActCase)
		{
			case 0:
				procAct00 = new Act00(this);
				nActCase = 1;
				break;
			case 1:
				nActCase = procAct00.Act00Proc();
				break;
			case 2:
				nActCase = procAct00.Act00Release();
				break;
			case 3:
				nActCase = 0;
				nCase = 1;
				bReturnToAct01 = false;
				procAct00 = null;
				break;
			default:
				break;
		}
	}
	//Act01 00
	Act01 procAct01;
	/**
	 * Hands over to nCase 2 but keeps procAct01, because Act02Proc calls its Act02 methods on that
	 * same object.
	 */
	void Act01Proc() throws IOException
	{
		switch (nActCase)
		{
			case 0:
				if (bReturnToAct01)
				{
					procAct01.Act01Init();
				}
				else
				{
					procAct01 = new Act01(this);
				}
				nActCase = 1;
				break;
			case 1:
				nActCase = procAct01.Act01Proc();
				break;
			case 2:
				nActCase = procAct01.Act01Release();
				break;
			case 3:
				nActCase = 0;
				nCase = 2;
				bReturnToAct01 = false;
				break;
			default:
				break;
		}
	}
	//Act02 10
	Act02 procAct02;
	/**
	 * Has no creation step of its own and needs the procAct01 left by Act01Proc. Case 4 returns to
	 * Act01 with bReturnToAct01 set; case 5 drops procAct01 and moves to nCase 3.
	 */
	void Act02Proc()
	{
		switch (nActCase)
		{
			case 0:
				procAct01.Act02Init();
				nActCase = 1;
				break;
			case 1:
				nActCase = procAct01.Act02Proc();
				break;
			case 2:
				try
				{
					// An IOException here is only printed and nActCase stays 2, so the release is
					// tried again on the next Loop call.
					nActCase = procAct01.Act02Release();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				break;
			case 3:
				nActCase = procAct01.Act02BackToAct01();
				break;
			case 4:
				nActCase = 0;
				nCase = 1;
				bReturnToAct01 = true;
				break;
			case 5:
				nActCase = 0;
				nCase = 3;
				procAct01 = null;
				break;
			default:
				break;
		}
	}
	//Act03 back
	Act03 procAct03;
	/**
	 * When it finishes, nCase is set to 3 again, so the next Loop call creates a fresh Act03.
	 */
	void Act03Proc() throws IOException
	{
		switch (nActCase)
		{
			case 0:
				procAct03 = new Act03(this);
				nActCase = 1;
				break;
			case 1:
				nActCase = procAct03.Act03Proc();
				break;
			case 2:
				nActCase = procAct03.Act03Release();
				break;
			case 3:
				nActCase = 0;
				nCase = 3;
				procAct03 = null;
				break;
			default:
				break;
		}
	}
	//Act04 00
	Act04 procAct04;
	/**
	 * Act04 hands over to nCase 3.
	 */
	void Act04Proc() throws IOException
	{
		switch (nActCase)
		{
			case 0:
				procAct04 = new Act04(this);
				nActCase = 1;
				break;
			case 1:
				nActCase = procAct04.Act04Proc();
				break;
			case 2:
				nActCase = procAct04.Act04Release();
				break;
			case 3:
				nActCase = 0;
				nCase = 3;
				procAct04 = null;
				break;
			default:
				break;
		}
	}
	/**
	 * Replaces the logo with the background, the loading overlay and the panda role. It then picks
	 * the starting case: 3 for strCase "3", otherwise 0 on a new run and 4 on a later one.
	 */
	void startWelcome()
	{
	  // This zero offset is passed to every AddTexturesAction call and is reused at the end as the
	  // panda's map position.
	  Point pt = new Point(0, 0);
		
	  // The logo is removed for good; Loop case 5 is not reached again because this method always
	  // ends by setting nCase to 0, 3 or 4.
	  textureLogo.sprite.setVisible(false);
	  gameScene.getLayer(3).removeEntity(textureLogo.sprite);
		
	  //Background
	  textureBG = new  Textures(context, 1, 2048, 1024);
	  // The bg00 strip becomes roleBG's first action.
	  textureBG.CreateTexturesFromPath("textures/BG/bg00.jpg", 1460, 860, 1, 1);
	  textureBG.sprite = new TiledSprite(0.0F, 0.0F, 1460.0F, 860.0F, textureBG.Tile);
	  roleBG = new Role(gameScene);
	  roleBG.AddTexturesAction(textureBG, pt, 0, 0); 	  
	  
	  // Reassigning textureBG means the field keeps only tbg00; bg00 stays reachable only through
	  // roleBG.
	  textureBG = new  Textures(context, 1, 2048, 1024);
	  textureBG.CreateTexturesFromPath("textures/BG/tbg00.jpg", 1460, 860, 1, 1);
	  textureBG.sprite = new TiledSprite(0.0F, 0.0F, 1460.0F, 860.0F, textureBG.Tile);
	  
	  // The id returned for tbg00 is the one made current.
	  int nActionID = roleBG.AddTexturesAction(textureBG, pt, 0, 0);
	  roleBG.SetRoleCurActionID(0, nActionID, false, false);
	  roleBG.DisActiveRole();
	  roleBG.SetRoleDepth(BG_LAYER);
	  roleList.add(roleBG);
	  
	    // A full-screen backdrop for the loading overlay at z index 20, below family (21) and the
	    // letters and dots (22); it sits on layer 3 hidden until ShowLoading.
	    textureBTTG =  new Textures(context, 1, 2048, 1024);
	    textureBTTG.CreateTexturesFromPath("textures/BG/bg00.jpg", 1460, 860, 1, 1);
	    textureBTTG.sprite = new TiledSprite(0.0F, 0.0F, 1460.0F, 860.0F, textureBTTG.Tile)
	    {  
	    	@Override
	    	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	    	{
	    		return true;
	    	}
	    };
	    textureBTTG.sprite.setPosition(0.0F, 0.0F);
	    textureBTTG.sprite.setZIndex(20);
	    textureBTTG.sprite.setVisible(false);
	    gameScene.getLayer(3).addEntity(textureBTTG.sprite);
	  
	  textureFamily = new Textures(context, 1, 1024, 512);
	  textureFamily.CreateTexturesFromPath("textures/BG/family.png", 758, 308, 1, 1);
	  textureFamily.sprite = new TiledSprite(0.0F, 0.0F, 758.0F, 308.0F, textureFamily.Tile);
	  textureFamily.sprite.setPosition(261f, 414f);
	  textureFamily.sprite.setZIndex(21);
	  textureFamily.sprite.setVisible(false);
	  gameScene.getLayer(3).addEntity(textureFamily.sprite);
	  
	  // The letters are 96 px apart (435, 531, 627) and the dots 44 px apart (715, 759, 803), all
	  // at y 378; HideLoading restores these positions.
	  textureZai = new Textures(context, 1, 128, 128);
	  textureZai.CreateTexturesFromPath("textures/BG/zai.png", 88, 88, 1, 1);
	  textureZai.sprite = new TiledSprite(0.0F, 0.0F, 88.0F, 88.0F, textureZai.Tile);
	  textureZai.sprite.setPosition(435, 378);
	  textureZai.sprite.setZIndex(22);
	  textureZai.sprite.setVisible(false);
	  gameScene.getLayer(3).addEntity(textureZai.sprite);
	  
	  textureRu = new Textures(context, 1, 128, 128);
	  textureRu.CreateTexturesFromPath("textures/BG/ru.png", 88, 88, 1, 1);
	  textureRu.sprite = new TiledSprite(0.0F, 0.0F, 88.0F, 88.0F, textureRu.Tile);
	  textureRu.sprite.setPosition(531, 378);
	  textureRu.sprite.setZIndex(22);
	  textureRu.sprite.setVisible(false);
	  gameScene.getLayer(3).addEntity(textureRu.sprite);
	  
	  textureZhong = new Textures(context, 1, 128, 128);
	  textureZhong.CreateTexturesFromPath("textures/BG/zhong.png", 88, 88, 1, 1);
	  textureZhong.sprite = new TiledSprite(0.0F, 0.0F, 88.0F, 88.0F, textureZhong.Tile);
	  textureZhong.sprite.setPosition(627, 378);
	  textureZhong.sprite.setZIndex(22);
	  textureZhong.sprite.setVisible(false);
	  gameScene.getLayer(3).addEntity(textureZhong.sprite);

	  textureDian = new Textures(context, 1, 128, 128);
	  textureDian.CreateTexturesFromPath("textures/BG/dian.png", 88, 88, 1, 1);
	  textureDian.sprite = new TiledSprite(0.0F, 0.0F, 88.0F, 88.0F, textureDian.Tile);
	  textureDian.sprite.setPosition(715, 378);
	  textureDian.sprite.setZIndex(22);
	  textureDian.sprite.setVisible(false);
	  gameScene.getLayer(3).addEntity(textureDian.sprite);
	  
	  textureDian1 = new Textures(context, 1, 128, 128);
	  textureDian1.CreateTexturesFromPath("textures/BG/dian.png", 88, 88, 1, 1);
	  textureDian1.sprite = new TiledSprite(0.0F, 0.0F, 88.0F, 88.0F, textureDian1.Tile);
	  textureDian1.sprite.setPosition(759, 378);
	  textureDian1.sprite.setZIndex(22);
	  textureDian1.sprite.setVisible(false);
	  gameScene.getLayer(3).addEntity(textureDian1.sprite);
	  
	  textureDian2 = new Textures(context, 1, 128, 128);
	  textureDian2.CreateTexturesFromPath("textures/BG/dian.png", 88, 88, 1, 1);
	  textureDian2.sprite = new TiledSprite(0.0F, 0.0F, 88.0F, 88.0F, textureDian2.Tile);
	  textureDian2.sprite.setPosition(803, 378);
	  textureDian2.sprite.setZIndex(22);
	  textureDian2.sprite.setVisible(false);
	  gameScene.getLayer(3).addEntity(textureDian2.sprite);
	  
	  // Applies the z indices set above, so the overlay pieces draw in that order.
	  gameScene.getLayer(3).sortEntities();
	  
	  if ((nCase == 3) || ((context.strCase != null) && (context.strCase.equalsIgnoreCase("3"))))
	  {
		  ShowLoading();
	  }

		  //Pander Role
		  texturePander00 = new Textures(context, 8, 2048, 256);
		  // Three animation strips of 256x256 frames (8, 7 and 4 frames), laid out in one row in
		  // 2048x256 or 1024x256 textures.
		  texturePander00.CreateTexturesFromPath("textures/person/pander/000.png", 256, 256, 8, 1);
		  texturePander00.sprite = new TiledSprite(0.0F, 0.0F, 256.0F, 256.0F, texturePander00.Tile);
		  texturePander00.sprite.setPosition(79f, 550f);
		  
		  texturePander01 = new Textures(context, 7, 2048, 256);
		  texturePander01.CreateTexturesFromPath("textures/person/pander/001.png", 256, 256, 7, 1);
		  texturePander01.sprite = new TiledSprite(0.0F, 0.0F, 256.0F, 256.0F, texturePander01.Tile);
		  texturePander01.sprite.setPosition(79f, 550f);
		  
		  texturePander02 = new Textures(context, 4, 1024, 256);
		  texturePander02.CreateTexturesFromPath("textures/person/pander/002.png", 256, 256, 4, 1);
		  texturePander02.sprite = new TiledSprite(0.0F, 0.0F, 256.0F, 256.0F, texturePander02.Tile);
		  texturePander02.sprite.setPosition(79f, 550f);
		  
		  rolePander = new Role(gameScene);
		  int nActionID1 = rolePander.AddTexturesAction(texturePander00, pt, 150, 0);
		  rolePander.SetRoleCurActionID(1, nActionID1, false, true);
		  rolePander.AddTexturesAction(texturePander01, pt, 100, 0); 
		  rolePander.AddTexturesAction(texturePander02, pt, 100, 0); 
		  rolePander.DisActiveRole();
		  // In strCase "3" mode the panda is kept out of sight.
		  if ((context.strCase != null) && (context.strCase.equalsIgnoreCase("3")))
		  {
			  rolePander.DrawSprite.setVisible(false);
		  }
		  
		  pt.set(79, 550);
		  rolePander.SetRoleMapPos(pt);
		  rolePander.SetRoleDepth(PERSON_LAYER);
		  roleList.add(rolePander);
		  
		  	//启动背景循环音
		  	context.back_player.start();
		  	// Loop restarts this music whenever it stops, except in the logo phase.
		  	context.back_player.setLooping(true);
			  
		  	// Creates HK_UserData on a new run, before the Server reads it.
		  	boolean bNewRun = isNewRun();
		  	//启动服务器
          	m_server = new Server(context);
          	// The Server runs on its own thread, started only after isNewRun has returned.
          	m_tServer = new Thread(m_server);
          	m_tServer.start();
          	
		    if ((context.strCase != null) && (context.strCase.equalsIgnoreCase("3")))
		    {
		    	nCase = 3;
		    	rolePander.HideRole();
		    }
		    else if (bNewRun)
		    {
		    	nCase = 0;
		    }
		    else
		    {
		    	nCase = 4;
		    }
		    // The chosen act begins at its creation step.
		    nActCase = 0;
	}

	int nCase;
	/**
	 * Runs one step per call: it dispatches on nCase, renders every role, keeps the background
	 * music going after the logo phase and returns gameScene.
	 */
	public IUpdateHandler Loop() throws IOException
	{
		switch (nCase)
		{
			case 0:
				Act00Proc();
				break;
			case 1:
				Act01Proc();
				break;
			case 2:
				Act02Proc();
				break;
			case 3:
				Act03Proc();
				break;
			case 4:
				Act04Proc();
				break;
			case 5:
				// The logo grows 16 px wider and 8 px taller per call from 4x4 and is recentred on
				// a 1280x800 frame. After 49 calls it is 788x396, and since 788 + 16 would reach
				// 800, growth stops there.
				if ((textureLogo.sprite.getWidth() +  16) < 800)
				{
					textureLogo.sprite.setWidth(textureLogo.sprite.getWidth() +  16);
					if ((textureLogo.sprite.getHeight() +  8) < 426)
					{
						textureLogo.sprite.setHeight(textureLogo.sprite.getHeight() +  8);
					}
					textureLogo.sprite.setPosition(((1280.0F - textureLogo.sprite.getWidth()) / 2.0F), ((800.0F - textureLogo.sprite.getHeight()) / 2.0F));
				}
				else
				{
					// Once fully grown, the logo is held until two seconds after construction;
					// then the welcome screen is built and the click sound is stopped and freed.
					if ((System.currentTimeMillis() - lFristCount) >= 2000)
					{
						startWelcome();
						
						soundPool.stop(stClick);
						soundPool.unload(sfClick);
				    }
				}
				break;
			default:
				break;
		}
		for (int i = 0; i < roleList.size(); i++)
		{
			roleList.get(i).Render();
		}
		//Comm
		if ((nCase != 5) && (context.back_player.isPlaying() == false))
		{
			// Skipped during the logo phase because back_player is first started in startWelcome.
			context.back_player.start();
		  	context.back_player.setLooping(true);
		}
		return gameScene;
	}
	
	/*******
	 * 判断表是否存在
	 */
    public boolean tabIsExist(SQLiteDatabase dbInfo,String tabName)
    {
             // Counts sqlite_master entries of type table with the trimmed name. Returns false for
             // a null name, for no row or a zero count, and when the query throws before a match
             // is recorded.
             boolean result = false;
             if(tabName == null)
             {
                     return false;
             }
                     try 
                     {
                    	 String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
                         Cursor cursor = dbInfo.rawQuery(sql, new String[] { tabName.trim() });
                         if(cursor.moveToNext())
                         {
                                 int count = cursor.getInt(0);
                                 if(count>0)
                                 {
                                         result = true;
                                 }
                         }                        
                         cursor.close();
                 } 
                 catch (Exception e)
                 {
                	 return result;
                 }       
             return result;
    }
	
	/**
	 * Depths passed to SetRoleDepth: 0 for the background, 1 for the panda.
	 */
	static int BG_LAYER = 0;
	static int PERSON_LAYER = 1;

	/**
	 * Opens or creates Lez.db. When HK_UserData is missing it creates the table, seeds one row
	 * with _id 1 and returns true; otherwise it returns false. The database is closed before
	 * returning, so each call opens it again.
	 */
	boolean isNewRun()
	{
		boolean bFirst;
	    bFirst = true;
	    
	    //判断库是否存在
	    mSQLiteDatabase = context.openOrCreateDatabase("Lez.db",Context.MODE_PRIVATE, null);
	    
	    //判断UserData表格
	    if (tabIsExist(mSQLiteDatabase, "HK_UserData"))
	    {
	    	bFirst = false;
	    }
	    if (bFirst == true)
	    {
	    	String strSQL = "CREATE TABLE HK_UserData ";
	    	strSQL += "(_id  INTEGER PRIMARY KEY,";
	    	strSQL += "password char(12),";
	    	strSQL += "passwordsure char(12),";
	    	strSQL += "phone char(12),";
	    	strSQL += "sex char,";
	    	strSQL += "date datatime)";
	    	mSQLiteDatabase.execSQL(strSQL);
	    	
	    	strSQL = "INSERT INTO HK_UserData (_id) values(1)";
	    	mSQLiteDatabase.execSQL(strSQL);
	    }
	    mSQLiteDatabase.close();
	    return bFirst;
	}
	long lFristCount;
}
