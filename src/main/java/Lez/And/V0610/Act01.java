/*
 * Runs two steps of an age quiz: Act01 asks for the child's age with five buttons, and Act02 shows
 * the chosen age beside two pictures to choose from. The constructor loads every sound into the
 * shared gameLogic.soundPool and builds all textures and roles, adding them to gameLogic.roleList
 * hidden or collapsed to 2x2. Each step runs as Init, then Proc, which advances one state of nCase
 * per call and so must be called repeatedly, then Release or Act02BackToAct01. Touch handlers only
 * set shared fields (bToAct02, nHead, gameLogic.nChildAge), which Proc polls. Proc and the release
 * methods return plain ints to their caller.
 */
package Lez.And.V0610;

import android.content.res.AssetFileDescriptor;
import android.graphics.Point;

import java.io.IOException;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Act01
{
	/**
	 * Depth values for SetRoleDepth: dialog windows use 0, the buttons and the Act02 text window
	 * 1, the age number 2, the two pictures 3 and the two marks 4.
	 */
	static int DIALOG_LAYER 		= 0;	//对话框层
	static int MESSAGE_LAYER 		= 1;	//信息层
	static int PERSON_LAYER			= 2;	//人层
	static int HEAD_LAYER			= 3;
	static int HEADFONT_LAYER		= 4;	//对错层
	
	/**
	 * Set when a dialog window starts growing; expandAct01Window and expandDialogWindows clear it
	 * once the window reaches full size.
	 */
	boolean bResize;
	
	/**
	 * Time in ms at which the current prompt sound started or a choice was made; the Proc methods
	 * measure 3000 ms and 1500 ms from it.
	 */
	long lsfIntroduceCount;
	int nShakeCase;
	
	Textures textureAct01Button0;
	Textures textureAct01Button1;	
	Textures textureAct01Button2;
	Textures textureAct01Button3;
	Textures textureAct01Button4;
	
	/**
	 * Button i stands for age i+1, which its release handler writes to gameLogic.nChildAge.
	 */
	Role roleAct01Button[] = new Role[5];
	
	/**
	 * Raised by an age button's handler; Act01Proc polls it in state 5 to begin the final delay.
	 */
	boolean bToAct02 = false;
	
	GameLogic gameLogic;
	
	/**
	 * IDs returned by SoundPool.load; play and unload take them, while stop takes the st stream
	 * IDs.
	 */
	int sfHowAge;
	int sf1, sf2, sf3, sf4, sf5;
	int sfIs1, sfIs2, sfIs3, sfIs4, sfIs5;
	int sfClick;
	// play returns a stream ID, and stop takes it: the st fields keep the last one of each sound.
	int stHowAge;
	int st1, st2, st3, st4, st5;
	int stIs1, stIs2, stIs3, stIs4, stIs5;
	int stClick;
	
	Textures textureAct01Win00;
	Textures textureAct02Win00;
	Textures textureAct02Win01;
	
	/**
	 * Ten 64x64 frames in one row; the age number role shows the frame whose index is
	 * gameLogic.nChildAge.
	 */
	Textures textureAct02AgeNum;
	
	Textures textureAct02NiNiHead;
	Textures textureAct02NiNiNoHead;	
	Textures textureAct02YaYaHead;
	Textures textureAct02YaYaNoHead;
	
	/**
	 * Dui and Cuo load the same two-frame strip; the Dui role shows frame 0 and the Cuo role frame
	 * 1.
	 */
	Textures textureAct02Dui;
	Textures textureAct02Cuo;
	
	Role roleAct01Win00;
	Role roleAct02Win00;
	Role roleAct02Win01;
	Role roleAct02AgeNum;
	
	/**
	 * Each picture role is built from the NiNi or the YaYa texture, picked at random in the
	 * constructor.
	 */
	Role roleHead;
	Role roleNoHead;
	
	Role roleAct02Dui;
	Role roleAct02Cuo;
	
	/**
	 * -1 until a picture is tapped, then 2 for the head picture or 1 for the no-head picture;
	 * Act02Proc turns it into its return value.
	 */
	int nHead;
	/**
	 * State counter of whichever Proc is running; Act01Init and Act02Init reset it to 0.
	 */
	int nCase;
	
	/**
	 * Start of the current timed wait; it also blocks picture taps for 2000 ms after it.
	 */
	long lDelayCount;
	
	/**
	 * Throws IOException if any sound asset cannot be opened, before any role exists. Each
	 * descriptor is closed right after its load call.
	 */
	public Act01(GameLogic gl) throws IOException
	{
		Point pt = new Point(0,0);
		
		gameLogic = gl;
		
		AssetFileDescriptor afd = gameLogic.context.getAssets().openFd("sound/HowAge.ogg");
		sfHowAge = gameLogic.soundPool.load(afd,0);
		afd.close();
		
		afd = gameLogic.context.getAssets().openFd("sound/1.ogg");
		sf1 = gameLogic.soundPool.load(afd,0);
		afd.close();
		afd = gameLogic.context.getAssets().openFd("sound/2.ogg");
		sf2 = gameLogic.soundPool.load(afd,0);
		afd.close();
		afd = gameLogic.context.getAssets().openFd("sound/3.ogg");
		sf3 = gameLogic.soundPool.load(afd,0);
		afd.close();
		afd = gameLogic.context.getAssets().openFd("sound/4.ogg");
		sf4 = gameLogic.soundPool.load(afd,0);
		afd.close();
		afd = gameLogic.context.getAssets().openFd("sound/5.ogg");
		sf5 = gameLogic.soundPool.load(afd,0);
		afd.close();
		
		afd = gameLogic.context.getAssets().openFd("sound/Is1.ogg");
		sfIs1 = gameLogic.soundPool.load(afd,0);
		afd.close();
		afd = gameLogic.context.getAssets().openFd("sound/Is2.ogg");
		sfIs2 = gameLogic.soundPool.load(afd,0);
		afd.close();
		afd = gameLogic.context.getAssets().openFd("sound/Is3.ogg");
		sfIs3 = gameLogic.soundPool.load(afd,0);
		afd.close();
		afd = gameLogic.context.getAssets().openFd("sound/Is4.ogg");
		sfIs4 = gameLogic.soundPool.load(afd,0);
		afd.close();
		afd = gameLogic.context.getAssets().openFd("sound/Is5.ogg");
		sfIs5 = gameLogic.soundPool.load(afd,0);
		afd.close();
		
		afd = gameLogic.context.getAssets().openFd("sound/Click.ogg");
		sfClick = gameLogic.soundPool.load(afd,0);
		afd.close();
		
		//Act01
		textureAct01Win00  		= new Textures(gameLogic.context, 1, 1024, 1024);
		// One 654x534 tile in a 1024x1024 texture; this is the full size expandAct01Window grows
		// the window to.
		textureAct01Win00.CreateTexturesFromPath("textures/window/win_00.png", 654, 534, 1, 1);
		textureAct01Win00.sprite = new TiledSprite(0, 0, 654, 534, textureAct01Win00.Tile);
		
		// The button textures must exist before the role loop below hands them to
		// AddTexturesAction.
		InitButtonTexture();		
		
		//Act02
		textureAct02Win00 =  new Textures(gameLogic.context, 1, 1024, 1024);
		textureAct02Win00.CreateTexturesFromPath("textures/window/speak_child.png", 828, 516, 1, 1);
		textureAct02Win00.sprite = new TiledSprite(0, 0, 828, 516, textureAct02Win00.Tile);
		
		textureAct02Win01 =  new Textures(gameLogic.context, 1, 1024, 1024);
		textureAct02Win01.CreateTexturesFromPath("textures/speak/childage01.png", 828, 516, 1, 1);
		textureAct02Win01.sprite = new TiledSprite(0, 0, 828, 516, textureAct02Win01.Tile);
		
		// Ten tiles of 64 pixels across use 640 of the texture's 1024-pixel width.
		textureAct02AgeNum = new Textures(gameLogic.context, 10, 1024, 64);
		textureAct02AgeNum.CreateTexturesFromPath("textures/number/b/000.png", 64, 64, 10, 1);		
		textureAct02AgeNum.sprite = new TiledSprite(0, 0, 64, 64, textureAct02AgeNum.Tile);
		
		textureAct02NiNiHead     = new Textures(gameLogic.context, 2, 512, 256);
		textureAct02NiNiHead.CreateTexturesFromPath("textures/person/nini/head.png", 256, 256, 2, 1);
		textureAct02NiNiHead.sprite = new TiledSprite(0, 0, 256, 256, textureAct02NiNiHead.Tile) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
				// Only the first tap counts, and its release must end inside the sprite in scene
				// coordinates.
				if(nHead<0 && pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP &&
				   textureAct02NiNiHead.sprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
				{
					// lDelayCount was last reset when the guide's action ended in
					// expandDialogWindows, so this matches the 2000 ms after which Act02Proc shows
					// the pictures; earlier taps are ignored.
					if(System.currentTimeMillis()-lDelayCount>2000)
					{
						roleHead.EnActiveRole();
						// Once nHead is no longer negative, every further tap on either picture is
						// ignored; Act02Proc returns 2 on its next call in state 4.
						nHead=2;
						stClick = gameLogic.soundPool.play(sfClick, 1.0f, 1.0f, 0, 0, 1.0f);
					}
				}
				return true;
			}
		};
		
		textureAct02NiNiNoHead     = new Textures(gameLogic.context, 4, 1024, 256);
		textureAct02NiNiNoHead.CreateTexturesFromPath("textures/person/nini/nohead.png", 256, 256, 4, 1);
		textureAct02NiNiNoHead.sprite = new TiledSprite(0, 0, 256, 256, textureAct02NiNiNoHead.Tile) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
				// Same checks as the head picture; a release here sets nHead to 1, which Act02Proc
				// turns into return 3.
				if(nHead<0 && pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP &&
				   textureAct02NiNiNoHead.sprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
				{
					if(System.currentTimeMillis()-lDelayCount>2000)
					{
					roleNoHead.EnActiveRole();
					nHead=1;
					stClick = gameLogic.soundPool.play(sfClick, 1.0f, 1.0f, 0, 0, 1.0f);
					}
				}
				return true;
			}
		};	
		
		// The YaYa handlers act like the NiNi ones; only the texture picked at random in the
		// constructor is attached to a role.
		textureAct02YaYaHead     = new Textures(gameLogic.context, 2, 512, 256);
		textureAct02YaYaHead.CreateTexturesFromPath("textures/person/yaya/head.png", 256, 256, 2, 1);
		textureAct02YaYaHead.sprite = new TiledSprite(0, 0, 256, 256, textureAct02YaYaHead.Tile) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
				if(nHead<0 &&
				   pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP &&
				   textureAct02YaYaHead.sprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
				{
					if(System.currentTimeMillis()-lDelayCount>2000)
					{
					roleHead.EnActiveRole();
					nHead=2;
					stClick = gameLogic.soundPool.play(sfClick, 1.0f, 1.0f, 0, 0, 1.0f);
					}
				}
				return true;
			}
		};
		
		textureAct02YaYaNoHead     = new Textures(gameLogic.context, 4, 1024, 256);
		textureAct02YaYaNoHead.CreateTexturesFromPath("textures/person/yaya/nohead.png", 256, 256, 4, 1);
		textureAct02YaYaNoHead.sprite = new TiledSprite(0, 0, 256, 256, textureAct02YaYaNoHead.Tile) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
				if(nHead<0 &&
				   pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP &&
				   textureAct02YaYaNoHead.sprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
				{
					if(System.currentTimeMillis()-lDelayCount>2000)
					{
						roleNoHead.EnActiveRole();
						nHead=1;
						stClick = gameLogic.soundPool.play(sfClick, 1.0f, 1.0f, 0, 0, 1.0f);
					}
				}
				return true;
			}
		};
		
		// Two 128x64 tiles in a 256x64 texture.
		textureAct02Dui = new Textures(gameLogic.context, 2, 256, 64);
		textureAct02Dui.CreateTexturesFromPath("textures/duicuo/000.png", 128, 64, 2, 1);		
		textureAct02Dui.sprite = new TiledSprite(0, 0, 128, 64, textureAct02Dui.Tile);
		
		textureAct02Cuo = new Textures(gameLogic.context, 2, 256, 64);
		textureAct02Cuo.CreateTexturesFromPath("textures/duicuo/000.png", 128, 64, 2, 1);		
		textureAct02Cuo.sprite = new TiledSprite(0, 0, 128, 64, textureAct02Cuo.Tile);
		
		//Act01
		//Act01 Win00
		roleAct01Win00 = new Role(gameLogic.gameScene);
		int nActionID = roleAct01Win00.AddTexturesAction(textureAct01Win00, pt , 0, 0);
		roleAct01Win00.SetRoleCurActionID(2, nActionID, false, false);
		roleAct01Win00.DisActiveRole();
		
		// The window starts at 2x2 and expandAct01Window grows it to full size when Act01 runs.
		roleAct01Win00.DrawSprite.setSize(2, 2);
		// expandAct01Window only resizes, so the window grows down and right from (316,135).
		pt.set(316, 135);
		roleAct01Win00.SetRoleMapPos(pt);
		roleAct01Win00.SetRoleDepth(DIALOG_LAYER);
		gameLogic.roleList.add(roleAct01Win00);
		
		//Act01 Button
		for(int i=0; i<5; i++)
		{
			roleAct01Button[i] = new Role(gameLogic.gameScene);
			
			switch(i)
			{
				case 0:
					nActionID = roleAct01Button[i].AddTexturesAction(textureAct01Button0, pt , 0, 0);
					break;
				case 1:
					nActionID = roleAct01Button[i].AddTexturesAction(textureAct01Button1, pt , 0, 0);
					break;
				case 2:
					nActionID = roleAct01Button[i].AddTexturesAction(textureAct01Button2, pt , 0, 0);
					break;
				case 3:
					nActionID = roleAct01Button[i].AddTexturesAction(textureAct01Button3, pt , 0, 0);
					break;
				case 4:
					nActionID = roleAct01Button[i].AddTexturesAction(textureAct01Button4, pt , 0, 0);
					break;
			}
			roleAct01Button[i].SetRoleCurActionID(2, nActionID, true, false);
			roleAct01Button[i].DisActiveRole();
			roleAct01Button[i].SetRoleCurFrameID(0);	
			
			// Column is i%3 and row is i/3, giving three buttons on the top row and two below.
			// Example: i=2 gives (770,199); i=4 gives column 1, row 1, so (558,470).
			pt.set((i%3)*212 + 346, (i/3)*271+199);
			roleAct01Button[i].SetRoleMapPos(pt);
			roleAct01Button[i].SetRoleDepth(MESSAGE_LAYER);
			// Buttons stay hidden until Act01Proc state 3 shows them at a low blend level.
			roleAct01Button[i].HideRole();
			gameLogic.roleList.add(roleAct01Button[i]);
		}
		
		//Act02
		//Act02 Win00
		roleAct02Win00 = new Role(gameLogic.gameScene);
		nActionID = roleAct02Win00.AddTexturesAction(textureAct02Win00, pt , 0, 0);
		roleAct02Win00.SetRoleCurActionID(2, nActionID, false, false);
		roleAct02Win00.DisActiveRole();
		roleAct02Win00.HideRole();
		
		// Both Act02 windows start at 2x2 at (157,584). expandDialogWindows grows them upward to
		// full size at (157,68).
		roleAct02Win00.DrawSprite.setSize(2, 2);
		pt.set(157, 584);
		roleAct02Win00.SetRoleMapPos(pt);
		roleAct02Win00.SetRoleDepth(DIALOG_LAYER);
		gameLogic.roleList.add(roleAct02Win00);
		
		//Act02 Win01
		roleAct02Win01 = new Role(gameLogic.gameScene);
		nActionID = roleAct02Win01.AddTexturesAction(textureAct02Win01, pt , 0, 0);
		roleAct02Win01.SetRoleCurActionID(2, nActionID, false, false);
		roleAct02Win01.DisActiveRole();
		roleAct02Win01.HideRole();
		
		roleAct02Win01.DrawSprite.setSize(2, 2);
		pt.set(157, 584);
		roleAct02Win01.SetRoleMapPos(pt);
		roleAct02Win01.SetRoleDepth(MESSAGE_LAYER);
		gameLogic.roleList.add(roleAct02Win01);
		
		//Act02 AgeNum
		roleAct02AgeNum = new Role(gameLogic.gameScene);
		nActionID = roleAct02AgeNum.AddTexturesAction(textureAct02AgeNum, pt , 0, 0);
		roleAct02AgeNum.SetRoleCurActionID(2, nActionID, false, false);
		roleAct02AgeNum.DisActiveRole();
		// Set here from whatever nChildAge holds at construction; Act02Init sets it again after a
		// choice. The 0.01 blend lets the number fade in while the windows grow.
		roleAct02AgeNum.SetRoleCurFrameID(gameLogic.nChildAge);
		roleAct02AgeNum.SetRoleBlendLevel(0.01f);
		roleAct02AgeNum.HideRole();
		
		pt.set(540, 354);
		roleAct02AgeNum.SetRoleMapPos(pt);
		roleAct02AgeNum.SetRoleDepth(PERSON_LAYER);
		gameLogic.roleList.add(roleAct02AgeNum);
		
		//Act02 Head
		if(Math.random()>0.5)
		{
			roleHead = new Role(gameLogic.gameScene);
			nActionID = roleHead.AddTexturesAction(textureAct02NiNiHead, pt , 200, 6000);
		}
		else
		{
			roleHead = new Role(gameLogic.gameScene);
			nActionID = roleHead.AddTexturesAction(textureAct02YaYaHead, pt , 200, 6000);
		}
		roleHead.SetRoleCurActionID(2, nActionID, false, true);
		roleHead.HideRole();
		
		// The pictures sit at (261,410) and (724,410); the Dui and Cuo marks go under them at
		// (286,566) and (750,566).
		pt.set(261, 410);
		roleHead.SetRoleMapPos(pt);
		roleHead.SetRoleDepth(HEAD_LAYER);
		gameLogic.roleList.add(roleHead);
		
		//Act02 NoHead
		
		if(Math.random()>0.5)
		{
			roleNoHead = new Role(gameLogic.gameScene);
			nActionID = roleNoHead.AddTexturesAction(textureAct02NiNiNoHead, pt , 150, 100);
		}
		else
		{
			roleNoHead = new Role(gameLogic.gameScene);
			nActionID = roleNoHead.AddTexturesAction(textureAct02YaYaNoHead, pt , 150, 100);
		}
		roleNoHead.SetRoleCurActionID(2, nActionID, false, true);
		roleNoHead.HideRole();
		
		pt.set(724, 410);
		roleNoHead.SetRoleMapPos(pt);
		roleNoHead.SetRoleDepth(HEAD_LAYER);
		gameLogic.roleList.add(roleNoHead);
		
		//Act02 Dui
		roleAct02Dui = new Role(gameLogic.gameScene);
		nActionID = roleAct02Dui.AddTexturesAction(textureAct02Dui, pt , 0, 0);
		roleAct02Dui.SetRoleCurActionID(2, nActionID, false, false);
		roleAct02Dui.DisActiveRole();
		roleAct02Dui.SetRoleCurFrameID(0);
		roleAct02Dui.HideRole();
		pt.set(286, 566);
		roleAct02Dui.SetRoleMapPos(pt);
		roleAct02Dui.SetRoleDepth(HEADFONT_LAYER);
		gameLogic.roleList.add(roleAct02Dui);
		
		//Act02 Cuo
		roleAct02Cuo = new Role(gameLogic.gameScene);
		nActionID = roleAct02Cuo.AddTexturesAction(textureAct02Cuo, pt , 0, 0);
		roleAct02Cuo.SetRoleCurActionID(2, nActionID, false, false);
		roleAct02Cuo.DisActiveRole();
		roleAct02Cuo.SetRoleCurFrameID(1);
		roleAct02Cuo.HideRole();
		pt.set(750, 566);
		roleAct02Cuo.SetRoleMapPos(pt);
		roleAct02Cuo.SetRoleDepth(HEADFONT_LAYER);
		gameLogic.roleList.add(roleAct02Cuo);
		
		// -1 means no picture chosen yet, which the picture handlers require.
		nHead = -1;
		
		bToAct02 = false;
		nCase = 0;
		// Primes the same state Act01Init sets, so Act01Proc also works without it.
		lDelayCount = System.currentTimeMillis();
	}
	
	/**
	 * Builds the five age buttons, each with frame 0 for released and frame 1 for pressed. Their
	 * handlers act only while nCase is 5, after the fade-in in Act01Proc has finished. Button k
	 * writes age k+1, stops the question sound, plays that age's sound and raises bToAct02.
	 */
	void InitButtonTexture()
	{
		//Act01 Button0
		textureAct01Button0  		= new Textures(gameLogic.context, 2, 512, 256);
		textureAct01Button0.CreateTexturesFromPath("textures/button/"+String.valueOf(0)+".png", 256, 256, 2, 1);
		textureAct01Button0.sprite = new TiledSprite(0, 0, 256, 256, textureAct01Button0.Tile) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
				// A press shows frame 1. A release restores frame 0, and only a release inside the
				// sprite counts as a choice.
				if (nCase == 5) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
						roleAct01Button[0].SetRoleCurFrameID(1);
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						roleAct01Button[0].SetRoleCurFrameID(0);
						// contains takes scene coordinates, so the local touch point is shifted by
						// the sprite's position.
						if(textureAct01Button0.sprite.contains( textureAct01Button0.sprite.getX() + pTouchAreaLocalX, 
								textureAct01Button0.sprite.getY() + pTouchAreaLocalY))
						{
							// Written to the shared gameLogic, where Act02Init and
							// expandDialogWindows read it.
							gameLogic.nChildAge = 1;
							// The question sound is stopped so the age sound does not overlap it.
							gameLogic.soundPool.stop(stHowAge);
							st1 = gameLogic.soundPool.play(sf1, 1.0f, 1.0f, 0, 0, 1.0f);
							bToAct02 = true;
						}
					}
				}
				return true;
			}
		};
		
		//Act01 Button1
		textureAct01Button1  		= new Textures(gameLogic.context, 2, 512, 256);
		textureAct01Button1.CreateTexturesFromPath("textures/button/"+String.valueOf(1)+".png", 256, 256, 2, 1);
		textureAct01Button1.sprite = new TiledSprite(0, 0, 256, 256, textureAct01Button1.Tile) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
				if (nCase == 5) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
						roleAct01Button[1].SetRoleCurFrameID(1);
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						roleAct01Button[1].SetRoleCurFrameID(0);
						if(textureAct01Button1.sprite.contains( textureAct01Button1.sprite.getX() + pTouchAreaLocalX, 
									textureAct01Button1.sprite.getY() + pTouchAreaLocalY))
						{
							gameLogic.nChildAge = 2;
							gameLogic.soundPool.stop(stHowAge);
							st2 = gameLogic.soundPool.play(sf2, 1.0f, 1.0f, 0, 0, 1.0f);
							bToAct02 = true;
						}
					}
				}
				return true;
			}
		};
		
		//Act01 Button2
		textureAct01Button2  		= new Textures(gameLogic.context, 2, 512, 256);
		textureAct01Button2.CreateTexturesFromPath("textures/button/"+String.valueOf(2)+".png", 256, 256, 2, 1);
		textureAct01Button2.sprite = new TiledSprite(0, 0, 256, 256, textureAct01Button2.Tile) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
				if (nCase == 5) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
						roleAct01Button[2].SetRoleCurFrameID(1);
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						roleAct01Button[2].SetRoleCurFrameID(0);
						if(textureAct01Button2.sprite.contains( textureAct01Button2.sprite.getX() + pTouchAreaLocalX, 
									textureAct01Button2.sprite.getY() + pTouchAreaLocalY))
						{	
							gameLogic.nChildAge = 3;
							gameLogic.soundPool.stop(stHowAge);
							st3 = gameLogic.soundPool.play(sf3, 1.0f, 1.0f, 0, 0, 1.0f);
							bToAct02 = true;
	}
}
}
				return true;
			}
		};
		
		//Act01 Button3
		textureAct01Button3  		= new Textures(gameLogic.context, 2, 512, 256);
		textureAct01Button3.CreateTexturesFromPath("textures/button/"+String.valueOf(3)+".png", 256, 256, 2, 1);
		textureAct01Button3.sprite = new TiledSprite(0, 0, 256, 256, textureAct01Button3.Tile) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
				if (nCase == 5) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
						roleAct01Button[3].SetRoleCurFrameID(1);
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						roleAct01Button[3].SetRoleCurFrameID(0);
						if(textureAct01Button3.sprite.contains( textureAct01Button3.sprite.getX() + pTouchAreaLocalX, 
									textureAct01Button3.sprite.getY() + pTouchAreaLocalY))
						{
							gameLogic.nChildAge = 4;
							gameLogic.soundPool.stop(stHowAge);
							st4 = gameLogic.soundPool.play(sf4, 1.0f, 1.0f, 0, 0, 1.0f);
							bToAct02 = true;
	}
}
}
				return true;
			}
		};
		
		//Act01 Button4
		textureAct01Button4  		= new Textures(gameLogic.context, 2, 512, 256);
		textureAct01Button4.CreateTexturesFromPath("textures/button/"+String.valueOf(4)+".png", 256, 256, 2, 1);
		textureAct01Button4.sprite = new TiledSprite(0, 0, 256, 256, textureAct01Button4.Tile) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
				if (nCase == 5) {
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
						roleAct01Button[4].SetRoleCurFrameID(1);
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						roleAct01Button[4].SetRoleCurFrameID(0);
						if(textureAct01Button4.sprite.contains( textureAct01Button4.sprite.getX() + pTouchAreaLocalX, 
									textureAct01Button4.sprite.getY() + pTouchAreaLocalY))
						{
							gameLogic.nChildAge = 5;
							gameLogic.soundPool.stop(stHowAge);
							st5 = gameLogic.soundPool.play(sf5, 1.0f, 1.0f, 0, 0, 1.0f);
							bToAct02 = true;
	}
}
}
				return true;
			}
		};		
	}
	
	/**
	 * Only the window is shown here; the buttons stay hidden until Act01Proc state 3.
	 */
	public void Act01Init()
	{
		roleAct01Win00.ShowRole();
		
		nCase = 0;
		bToAct02 = false;
		lDelayCount = System.currentTimeMillis();
	}
	
	/**
	 * Called on each Act01Proc call while nCase is 2, and does two independent things. When the
	 * guide's current action ends, it switches the guide's action, moves to state 3 and plays the
	 * question. While bResize is set, it grows the window by 81x66 per call: from 2x2, eight steps
	 * give 650x530, and on the next call 731 exceeds 654, so the window snaps to 654x534 and
	 * growth stops.
	 */
	void expandAct01Window()
	{
		if(gameLogic.rolePander.IsRoleActionEnd())
		{
			gameLogic.rolePander.SetRoleCurActionID(1, 2, false, true);
			nCase = 3;
			lDelayCount = System.currentTimeMillis();
			nShakeCase = 0;
			
			// The stream ID is kept so a button handler and Act01Release can stop the question;
			// lsfIntroduceCount starts the 3000 ms wait checked in state 5.
			stHowAge = gameLogic.soundPool.play(sfHowAge, 1.0f, 1.0f, 0, 0, 1.0f);
			lsfIntroduceCount = System.currentTimeMillis();
		}
		if(bResize)
		{
			if(roleAct01Win00.DrawSprite.getWidth() + 81 <= 654)
				roleAct01Win00.DrawSprite.setSize(roleAct01Win00.DrawSprite.getWidth() + 81, roleAct01Win00.DrawSprite.getHeight() + 66);
			else
			{
				roleAct01Win00.DrawSprite.setSize(654, 534);
				bResize = false;
			}
		}
	}
	
	public int Act01Proc()
	{
		// 0: short pause. 1: start the guide action and window growth. 2: expandAct01Window. 3:
		// wait 2 s. 4: fade in buttons. 5: wait for a choice. Anything else: final delay.
		if (nCase == 0) {
			if (System.currentTimeMillis() - lDelayCount > 100)
				nCase = 1;
		} 
		else if(nCase == 1) 
		{
			gameLogic.rolePander.SetRoleCurActionID(1, 1, false, true);
			gameLogic.rolePander.EnActiveRole();
			nCase = 2;
			bResize = true;
		}
		else if(nCase == 2)
			expandAct01Window();
		else if(nCase == 3) 
		{
			// The 2000 ms count from the lDelayCount set in expandAct01Window.
			if (System.currentTimeMillis() - lDelayCount > 2000) 
			{
				int i;
				for(i=0; i<5; i++)
					roleAct01Button[i].SetRoleBlendLevel(0.1f);
				for(i=0; i<5; i++)
					roleAct01Button[i].ShowRole();
				nCase = 4;
			}
		}
		else if(nCase == 4)
		{
			// Button 0's level stands for all five, since they change together. From 0.1 it steps
			// to 0.3, 0.5, 0.7 and 0.9; 0.9+0.2 is not below 1, so the buttons snap to 1.0 and
			// state 5 begins.
			if(roleAct01Button[0].GetRoleBlendLevel()+0.2f < 1.0f)
				for(int i=0; i<5; i++)
					roleAct01Button[i].SetRoleBlendLevel(roleAct01Button[i].GetRoleBlendLevel()+0.2f);
			else
			{
				for(int i=0; i<5; i++)
					roleAct01Button[i].SetRoleBlendLevel(1.0f);
				nCase = 5;
				return 1;
			}
		}
		else if(nCase == 5)
		{
			// After 3000 ms from the question's start, the guide is put back to action 0 and
			// deactivated; checking its current action keeps this from repeating on every call.
			if(System.currentTimeMillis() - lsfIntroduceCount>3000)
			{
				if(gameLogic.rolePander.GetRoleCurActionID()!=0)
				{
					gameLogic.rolePander.SetRoleCurActionID(1, 0, false, true);
					gameLogic.rolePander.DisActiveRole();
				}
			}
			if(bToAct02)
			{
				// lsfIntroduceCount is reused as the start of a 1500 ms delay, so the age sound is
				// heard before Act01Proc returns 2.
				lsfIntroduceCount = System.currentTimeMillis();
				nCase = 6;
			}
		}
		else
		{
			// Final state: returns 2 once 1500 ms have passed since the choice, and 1 until then.
			if(System.currentTimeMillis() - lsfIntroduceCount>1500)
				return 2;
		}
		return 1;
	}
	
	/**
	 * Ends Act01 and returns 3. It moves touch handling from the buttons to the two pictures,
	 * collapses the window back to 2x2 at its starting point so Act01Init can grow it again, and
	 * stops every Act01 sound.
	 */
	public int Act01Release()
	{
		Point pt = new Point(0,0);
		
		// Starts at index 2, so the first two roles in roleList are left as they are.
		for(int i=2; i<gameLogic.roleList.size(); i++)
			gameLogic.roleList.get(i).HideRole();
		gameLogic.rolePander.SetRoleCurActionID(1, 0, false, true);
		gameLogic.rolePander.DisActiveRole();
		for(int i=0; i<5; i++)
			gameLogic.gameScene.unregisterTouchArea(roleAct01Button[i].DrawSprite);
		gameLogic.gameScene.registerTouchArea(roleHead.DrawSprite);
		gameLogic.gameScene.registerTouchArea(roleNoHead.DrawSprite);
		
		roleAct01Win00.DrawSprite.setSize(2, 2);
		pt.set(316, 135);
		roleAct01Win00.SetRoleMapPos(pt);
		for(int i=0; i<5; i++)
			roleAct01Button[i].HideRole();
		
		gameLogic.soundPool.stop(st1);
		gameLogic.soundPool.stop(st2);
		gameLogic.soundPool.stop(st3);
		gameLogic.soundPool.stop(st4);
		gameLogic.soundPool.stop(st5);
		
		gameLogic.soundPool.stop(stHowAge);
		
		return 3;
	}
	
	/**
	 * The windows are still 2x2, from the constructor or Act02BackToAct01, and the age number
	 * starts almost transparent. nHead is reset so the pictures accept a tap again.
	 */
	public void Act02Init()
	{
		roleAct02Win00.ShowRole();
		roleAct02Win01.ShowRole();
		roleAct02AgeNum.SetRoleCurFrameID(gameLogic.nChildAge);
		roleAct02AgeNum.SetRoleBlendLevel(0.01f);
		roleAct02AgeNum.ShowRole();
		
		nHead = -1;
		nCase = 0;
		lDelayCount = System.currentTimeMillis();
	}
	
	/**
	 * Works like expandAct01Window, but each growth step also moves both windows: +103 wide, +64
	 * high, x +13 capped at 157, y -64 floored at 68. From 2x2 at (157,584), eight steps give
	 * 826x514 at (157,72); on the next call 929 exceeds 828, so both snap to 828x516 at (157,68).
	 * The age number goes 0.01, 0.21, 0.41, 0.61, 0.81, holds there, then jumps to 1.0 at the
	 * snap.
	 */
	void expandDialogWindows()
	{
		Point pt = new Point(0,0);
		
		if(gameLogic.rolePander.IsRoleActionEnd())
		{
			gameLogic.rolePander.SetRoleCurActionID(1, 2, false, true);
			nCase = 3;
			lDelayCount = System.currentTimeMillis();
			nShakeCase = 0;
			
			// Ages 1 to 5 map to cases 0 to 4; any other age plays no sound.
			switch(gameLogic.nChildAge - 1)
			{
			case 0:
				stIs1 = gameLogic.soundPool.play(sfIs1, 1.0f, 1.0f, 0, 0, 1.0f);
				break;
			case 1:
				stIs2 = gameLogic.soundPool.play(sfIs2, 1.0f, 1.0f, 0, 0, 1.0f);
				break;
			case 2:
				stIs3 = gameLogic.soundPool.play(sfIs3, 1.0f, 1.0f, 0, 0, 1.0f);
				break;
			case 3:
				stIs4 = gameLogic.soundPool.play(sfIs4, 1.0f, 1.0f, 0, 0, 1.0f);
				break;
			case 4:
				stIs5 = gameLogic.soundPool.play(sfIs5, 1.0f, 1.0f, 0, 0, 1.0f);
				break;
			}
			// Start of the 3000 ms wait checked in Act02Proc's last state.
			lsfIntroduceCount = System.currentTimeMillis();
		}
		if(bResize)
		{
			if(roleAct02Win00.DrawSprite.getWidth() + 103 <= 828)
			{
				if(roleAct02AgeNum.GetRoleBlendLevel()+0.2f < 1.0f)
					roleAct02AgeNum.SetRoleBlendLevel(roleAct02AgeNum.GetRoleBlendLevel()+0.2f);
				
				// The position is copied into a local Point, clamped, then set back.
				pt.x=roleAct02Win00.GetRoleMapPos().x;
				pt.y=roleAct02Win00.GetRoleMapPos().y;
				
				pt.x+=13;	if(pt.x>157)	pt.x=157;
				pt.y-=64;	if(pt.y<68)		pt.y=68;
				roleAct02Win00.SetRoleMapPos(pt);
				roleAct02Win00.DrawSprite.setSize(roleAct02Win00.DrawSprite.getWidth() + 103, roleAct02Win00.DrawSprite.getHeight() + 64);
				
				pt.x=roleAct02Win01.GetRoleMapPos().x;
				pt.y=roleAct02Win01.GetRoleMapPos().y;
				
				pt.x+=13;	if(pt.x>157)	pt.x=157;
				pt.y-=64;	if(pt.y<68)		pt.y=68;
				roleAct02Win01.SetRoleMapPos(pt);
				roleAct02Win01.DrawSprite.setSize(roleAct02Win01.DrawSprite.getWidth() + 103, roleAct02Win01.DrawSprite.getHeight() + 64);
			}
			else
			{
				pt.set(157, 68);
				roleAct02Win00.SetRoleMapPos(pt);
				roleAct02Win00.DrawSprite.setSize(828, 516);
				
				roleAct02Win01.SetRoleMapPos(pt);
				roleAct02Win01.DrawSprite.setSize(828, 516);
				
				bResize = false;
				
				roleAct02AgeNum.SetRoleBlendLevel(1.0f);
				roleAct02AgeNum.ShowRole();
			}
		}
	}
	
	/**
	 * Same step pattern as Act01Proc, with a 50 ms pause and expandDialogWindows in state 2. State
	 * 3 shows the pictures and marks 2000 ms after the guide's action ends. The last state stops
	 * the age sound after 3000 ms and returns 2 for the head picture, 3 for the no-head picture,
	 * otherwise 1.
	 */
	public int Act02Proc()
	{
		if(nCase == 0)
		{
			if (System.currentTimeMillis() - lDelayCount > 50)
				nCase = 1;
		} 
		else if(nCase == 1) 
		{
			gameLogic.rolePander.SetRoleCurActionID(1, 1, false, true);
			gameLogic.rolePander.EnActiveRole();
			nCase = 2;
			bResize = true;
		}
		else if(nCase == 2)
			expandDialogWindows();
		else if(nCase == 3) 
		{
			if (System.currentTimeMillis() - lDelayCount > 2000) 
			{
				roleHead.ShowRole();
				roleNoHead.ShowRole();
				roleAct02Dui.ShowRole();
				roleAct02Cuo.ShowRole();
				nCase = 4;
			}
		}
		else
		{
			if(System.currentTimeMillis() - lsfIntroduceCount>3000)
			{
				if(gameLogic.rolePander.GetRoleCurActionID()!=0)
				{
					// The same age mapping as in expandDialogWindows selects which sound to stop.
					switch(gameLogic.nChildAge - 1)
					{
					case 0:
						gameLogic.soundPool.stop(stIs1);
						break;
					case 1:
						gameLogic.soundPool.stop(stIs2);
						break;
					case 2:
						gameLogic.soundPool.stop(stIs3);
						break;
					case 3:
						gameLogic.soundPool.stop(stIs4);
						break;
					case 4:
						gameLogic.soundPool.stop(stIs5);
						break;
					}
					gameLogic.rolePander.SetRoleCurActionID(1, 0, false, true);
					gameLogic.rolePander.DisActiveRole();
				}
			}
			if(nHead == 2)
			{
				// The picture is set back to frame 0 before the step ends.
				roleHead.SetRoleCurFrameID(0);
				gameLogic.ShowLoading();
				return 2;
			}
			else if(nHead == 1)
			{
				roleNoHead.SetRoleCurFrameID(0);
				// Incremented each time the no-head picture ends Act02.
				gameLogic.nChildAgeBack++;
				return 3;
			}
		}
		return 1;
	}
	
	/**
	 * Ends both steps and returns 5. It removes the touch areas, clears scene layers 1 and 2 and
	 * the whole roleList, and stops and unloads every sound, so the sf IDs no longer name loaded
	 * sounds.
	 */
	public int Act02Release() throws IOException
	{
		gameLogic.gameScene.unregisterTouchArea(textureAct01Button0.sprite);
		gameLogic.gameScene.unregisterTouchArea(textureAct01Button1.sprite);
		gameLogic.gameScene.unregisterTouchArea(textureAct01Button2.sprite);
		gameLogic.gameScene.unregisterTouchArea(textureAct01Button3.sprite);
		gameLogic.gameScene.unregisterTouchArea(textureAct01Button4.sprite);
		gameLogic.gameScene.unregisterTouchArea(textureAct01Button4.sprite);
		gameLogic.gameScene.unregisterTouchArea(roleHead.DrawSprite);
		gameLogic.gameScene.unregisterTouchArea(roleNoHead.DrawSprite);
		
		// Only layers 1 and 2 are cleared; layer 0 is left as it is.
		gameLogic.gameScene.getLayer(1).clear();
		gameLogic.gameScene.getLayer(2).clear();
		
		// Every role added by the constructor is removed, along with any other role in the list.
		gameLogic.roleList.clear();
		
		gameLogic.soundPool.stop(st1);
		gameLogic.soundPool.unload(sf1);
		
		gameLogic.soundPool.stop(st2);
		gameLogic.soundPool.unload(sf2);
		
		gameLogic.soundPool.stop(st3);
		gameLogic.soundPool.unload(sf3);
		
		gameLogic.soundPool.stop(st4);
		gameLogic.soundPool.unload(sf4);
		
		gameLogic.soundPool.stop(st5);
		gameLogic.soundPool.unload(sf5);
		
		gameLogic.soundPool.stop(stHowAge);
		gameLogic.soundPool.unload(sfHowAge);
		
		gameLogic.soundPool.stop(stIs1);
		gameLogic.soundPool.unload(sfIs1);
		
		gameLogic.soundPool.stop(stIs2);
		gameLogic.soundPool.unload(sfIs2);
		
		gameLogic.soundPool.stop(stIs3);
		gameLogic.soundPool.unload(sfIs3);
		
		gameLogic.soundPool.stop(stIs4);
		gameLogic.soundPool.unload(sfIs4);
		
		gameLogic.soundPool.stop(stIs5);
		gameLogic.soundPool.unload(sfIs5);
		
		return 5;
	}
	
	/**
	 * Undoes Act02 so Act01 can run again, and returns 4. It hides the roles from index 2 on,
	 * moves touch handling back to the age buttons, and collapses both Act02 windows to 2x2 at
	 * (157,584) so expandDialogWindows can grow them again. The Act01 window was already collapsed
	 * by Act01Release.
	 */
	public int Act02BackToAct01()
	{
		Point pt = new Point(0,0);
		
		for(int i=2; i<gameLogic.roleList.size(); i++)
			gameLogic.roleList.get(i).HideRole();
		gameLogic.rolePander.SetRoleCurActionID(1, 0, false, true);
		gameLogic.rolePander.DisActiveRole();
		
		for(int i=0; i<5; i++)
			gameLogic.gameScene.registerTouchArea(roleAct01Button[i].DrawSprite);
		gameLogic.gameScene.unregisterTouchArea(roleHead.DrawSprite);
		gameLogic.gameScene.unregisterTouchArea(roleNoHead.DrawSprite);
		
		roleAct02Win00.DrawSprite.setSize(2, 2);
		pt.set(157, 584);
		roleAct02Win00.SetRoleMapPos(pt);
		
		roleAct02Win01.DrawSprite.setSize(2, 2);
		pt.set(157, 584);
		roleAct02Win01.SetRoleMapPos(pt);
		
		roleAct02AgeNum.HideRole();
		
		roleHead.HideRole();
		roleNoHead.HideRole();
		
		roleAct02Dui.HideRole();
		roleAct02Cuo.HideRole();
		
		// Every age stream and the click are stopped, since it is not tracked which one is still
		// playing.
		gameLogic.soundPool.stop(stIs1);
		gameLogic.soundPool.stop(stIs2);
		gameLogic.soundPool.stop(stIs3);
		gameLogic.soundPool.stop(stIs4);
		gameLogic.soundPool.stop(stIs5);
		
		gameLogic.soundPool.stop(stClick);
		
		return 4;
	}
}
