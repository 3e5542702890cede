/*
 * Runs one scene of the game as a frame-driven state machine. The constructor loads three sound
 * clips, builds two dialog-window roles and a hidden finger role, and adds them to the shared role
 * list of GameLogic. Each call to Act04Proc advances nCase from 0 to 4: it wakes the shared
 * rolePander character, grows the dialog windows from 2x2 to 828x516, plays the introduction clip
 * and finally shows the finger. A touch on the speech window in the last state sets bToAct01, and
 * the next Act04Proc call then returns 2 instead of 1. Act04Release tears down the touch area, the
 * layers, the role list and the sounds.
 */
package Lez.And.V0610;

import android.content.res.AssetFileDescriptor;
import android.graphics.Point;

import java.io.IOException;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Act04 {

	// per-step offsets used to shake the dialog windows
	static int [] ScreenOffsetListX = new int[32];
	static int [] ScreenOffsetListY = new int[32];
	static int OFFSET = 4;
	/**
	 * TOFFSET is computed from OFFSET once, when the class initializes, so it stays -4 even if
	 * OFFSET is changed later.
	 */
	static int TOFFSET= -OFFSET;
	
	static {
		{
			// Entries that are not assigned stay 0, so both tables repeat every 8 steps. X is -4
			// at steps 0, 1, 3 and 6 of each group, and Y is +4 at steps 0, 2, 3 and 5. For
			// example, step 3 moves a window by (-4, +4) and step 4 by (0, 0).
			ScreenOffsetListX[0] = TOFFSET;
			ScreenOffsetListX[1] =TOFFSET;
			ScreenOffsetListX[3] =TOFFSET;
			ScreenOffsetListX[6] =TOFFSET;
			ScreenOffsetListX[8] =TOFFSET;
			ScreenOffsetListX[9] =TOFFSET;
			ScreenOffsetListX[11] =TOFFSET;
			ScreenOffsetListX[14] =TOFFSET;
			ScreenOffsetListX[16] =TOFFSET;
			ScreenOffsetListX[17] =TOFFSET;
			ScreenOffsetListX[19] =TOFFSET;
			ScreenOffsetListX[22] =TOFFSET;
			ScreenOffsetListX[24] =TOFFSET;
			ScreenOffsetListX[25] =TOFFSET;
			ScreenOffsetListX[27] =TOFFSET;
			ScreenOffsetListX[30] =TOFFSET;
			
			ScreenOffsetListY[0] =OFFSET;
			ScreenOffsetListY[2] =OFFSET;
			ScreenOffsetListY[3] =OFFSET;
			ScreenOffsetListY[5] =OFFSET;
			ScreenOffsetListY[8] =OFFSET;
			ScreenOffsetListY[10] =OFFSET;
			ScreenOffsetListY[11] =OFFSET;
			ScreenOffsetListY[13] =OFFSET;
			ScreenOffsetListY[16] =OFFSET;
			ScreenOffsetListY[18] =OFFSET;
			ScreenOffsetListY[19] =OFFSET;
			ScreenOffsetListY[21] =OFFSET;
			ScreenOffsetListY[24] =OFFSET;
			ScreenOffsetListY[26] =OFFSET;
			ScreenOffsetListY[27] =OFFSET;
			ScreenOffsetListY[29] =OFFSET;
			
		}
	}
	
	/**
	 * These are the depth values passed to SetRoleDepth; the finger uses MESSAGE_LAYER+1, which
	 * equals PERSON_LAYER.
	 */
	static int  DIALOG_LAYER = 0;
	static int  MESSAGE_LAYER = 1;
	static int  PERSON_LAYER = 2;
	
	
	GameLogic gameLogic;
	int sfIntroduce,sfClick,sfHi;
	int stIntroduce,stClick,stHi;
	
	Textures			textureAct00Win00;
	Role				roleAct00Win00;
	Textures			textureAct00Win01;
	Role				roleAct00Win01;
	Textures			textureAct00Win02;
	Role				roleAct00Win02;
	Textures			textureAct00Win03;
	Role				roleAct00Win03;
	Textures			textureAct00Finger;
	Role				roleAct00Finger;
	/**
	 * nCase is the Act04Proc state, from 0 to 4, while nShakeCase and nOffsetCount drive
	 * shiftRolesByOffsets.
	 */
	int nShakeCase,nOffsetCount;
	int nCase;
	/**
	 * Both hold System.currentTimeMillis stamps: lsfIntroduceCount times the finger prompt after
	 * the introduction clip, and lDelayCount marks the start of the current wait.
	 */
	long lsfIntroduceCount,lDelayCount;
	
	/**
	 * bResize is set when state 3 begins and cleared by expandDialogWindows at full size; bToAct01
	 * is set by the touch handler and read by Act04Proc.
	 */
	boolean bResize;
	boolean bToAct01 = false;
	boolean bChange		= false;
	
	public Act04(GameLogic gl) throws IOException {
		Point pt = new Point(0,0);
		gameLogic = gl;
		
		// Each descriptor is closed right after SoundPool.load; the returned sound ids are used
		// later for play and unload.
		AssetFileDescriptor afd = gameLogic.context.getAssets().openFd("sound/Click.ogg");
		sfClick = gameLogic.soundPool.load(afd, 0);	
		afd.close();
		
		 afd = gameLogic.context.getAssets().openFd("sound/WelcomBack.ogg");
		sfIntroduce = gameLogic.soundPool.load(afd, 0);	
		afd.close();
		afd = gameLogic.context.getAssets().openFd("sound/Hi.ogg");
		sfHi = gameLogic.soundPool.load(afd, 0);	
		afd.close();
		
		textureAct00Win00 = new Textures(gameLogic.context, 1, 1024, 1024);
		textureAct00Win00.CreateTexturesFromPath("textures/window/speak_child.png", 828, 516, 1, 1);
		textureAct00Win00.sprite = new TiledSprite(0,0,828,516,textureAct00Win00.Tile);
		
		textureAct00Win02 = new Textures(gameLogic.context, 1, 1024, 1024);
		textureAct00Win02.CreateTexturesFromPath("textures/speak/child.png", 828, 516, 1, 1);
		textureAct00Win02.sprite = new TiledSprite(0,0,828,516,textureAct00Win02.Tile){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A touch counts only in state 4, on finger release, after rolePander has been put
				// on action 0, and when the local point, mapped back to scene coordinates, lies
				// inside the sprite. The handler returns true for every touch either way.
				if(nCase == 4 && pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					if(gameLogic.rolePander.GetRoleCurActionID() == 0 && 
						textureAct00Win02.sprite.contains(textureAct00Win02.sprite.getX()+pTouchAreaLocalX, textureAct00Win02.sprite.getY()+pTouchAreaLocalY))
						bToAct01 = true;
				return true;
			}
		};
		
		roleAct00Win00 = new Role(gameLogic.gameScene);
		// pt is still (0, 0) here, and the same Point is moved and passed again for each role
		// below.
		int nActionID = roleAct00Win00.AddTexturesAction(textureAct00Win00, pt, 100, 0);
		roleAct00Win00.SetRoleCurActionID(2, nActionID, false, false);
		roleAct00Win00.DisActiveRole();
		// Both windows start at 2x2 at (157, 584), and expandDialogWindows grows them to 828x516
		// at (157, 68).
		roleAct00Win00.DrawSprite.setSize(2, 2);
		pt.set(157, 584);
		roleAct00Win00.SetRoleMapPos(pt);
		roleAct00Win00.SetRoleDepth(DIALOG_LAYER);
		gameLogic.roleList.add(roleAct00Win00);
		
		roleAct00Win02 = new Role(gameLogic.gameScene);
		nActionID = roleAct00Win02.AddTexturesAction(textureAct00Win02, pt, 0, 0);
		roleAct00Win02.SetRoleCurActionID(2, nActionID, true, false);
		roleAct00Win02.DisActiveRole();
		roleAct00Win02.DrawSprite.setSize(2, 2);
		pt.set(157, 584);
		roleAct00Win02.SetRoleMapPos(pt);
		roleAct00Win02.SetRoleDepth(MESSAGE_LAYER);
		gameLogic.roleList.add(roleAct00Win02);
		
		
		// Five 128x64 frames sit in a single row of a 1024x64 texture.
		textureAct00Finger = new Textures(gameLogic.context, 5, 1024, 64);
		textureAct00Finger.CreateTexturesFromPath("textures/finger.png", 128, 64, 5, 1);
		textureAct00Finger.sprite = new TiledSprite(0,0,128,64,textureAct00Finger.Tile);
		
		roleAct00Finger = new Role(gameLogic.gameScene);
		nActionID = roleAct00Finger.AddTexturesAction(textureAct00Finger, pt, 100, 0);
		roleAct00Finger.SetRoleCurActionID(2, nActionID, false, true);
		// The finger stays hidden until state 4 has waited more than 3000 ms after the
		// introduction clip started.
		roleAct00Finger.HideRole();
		pt.set(758, 226);
		roleAct00Finger.SetRoleMapPos(pt);
		roleAct00Finger.SetRoleDepth(MESSAGE_LAYER+1);
		gameLogic.roleList.add(roleAct00Finger);
		
		bChange = false;
	}
	
	// grows both dialog windows step by step until they reach full size
	void expandDialogWindows(){
		Point pt = new Point(0, 0);
		// Once rolePander finishes its current action, it moves to action 2, the act enters state
		// 4, the shake timer restarts and the introduction clip plays. Resizing continues only
		// while Act04Proc stays in state 3.
		if(gameLogic.rolePander.IsRoleActionEnd()){
			gameLogic.rolePander.SetRoleCurActionID(1, 2, false, true);
			nCase = 4;
			lDelayCount = System.currentTimeMillis();
			nShakeCase = 0;
			stIntroduce = gameLogic.soundPool.play(sfIntroduce, 1, 1, 0, 0, 1);
			lsfIntroduceCount = System.currentTimeMillis();
		}
		if(bResize){
			// Each step adds 103 by 64 and moves the window 64 up, while x gets +13 clamped to 157
			// and so stays at 157. From 2x2 at y 584, eight steps give 826x514 at y 72, and the
			// ninth fails this test (929 > 828).
			if((roleAct00Win00.DrawSprite.getWidth()+103)<=828){
				
				pt.x = roleAct00Win00.GetRoleMapPos().x;
				pt.y = roleAct00Win00.GetRoleMapPos().y;
				pt.x += 13;
				if(pt.x > 157)
					pt.x = 157;
				pt.y -= 64;
				if(pt.y < 68)
					pt.y = 68;
				roleAct00Win00.SetRoleMapPos(pt);
				roleAct00Win00.DrawSprite.setSize(roleAct00Win00.DrawSprite.getWidth()+103, roleAct00Win00.DrawSprite.getHeight()+64);
				
				pt.x = roleAct00Win02.GetRoleMapPos().x;
				pt.y = roleAct00Win02.GetRoleMapPos().y;
				pt.x += 13;
				if(pt.x > 157)
					pt.x = 157;
				pt.y -= 64;
				if(pt.y < 68)
					pt.y = 68;
				roleAct00Win02.SetRoleMapPos(pt);
				roleAct00Win02.DrawSprite.setSize(roleAct00Win02.DrawSprite.getWidth()+103, roleAct00Win02.DrawSprite.getHeight()+64);
				
			}
			else{
				// This snaps both windows to the exact final frame, because the step sizes never
				// land on 828x516.
				pt.set(157, 68);
				roleAct00Win00.SetRoleMapPos(pt);
				roleAct00Win00.DrawSprite.setSize(828, 516);
				roleAct00Win02.SetRoleMapPos(pt);
				roleAct00Win02.DrawSprite.setSize(828, 516);
				
				bResize = false;
			}
		}
	}
	
	// shakes the dialog windows along the offset tables after a pause
	void shiftRolesByOffsets(){
		
		Point pt = new Point(0, 0);
		// Phase 0 waits 5000 ms from lDelayCount, and phase 1 applies one table step per call.
		if(nShakeCase ==0){
			if((System.currentTimeMillis()-lDelayCount)>=5000){
				nOffsetCount = 0;
				nShakeCase = 1;
			}
		}
		else{
			pt.x = roleAct00Win00.GetRoleMapPos().x;
			pt.y = roleAct00Win00.GetRoleMapPos().y;
			// The previous step's offset is undone before the current one is added, so each window
			// sits at its base position plus a single table entry. For example, going from step 3
			// to step 4 subtracts (-4, 4) and adds (0, 0).
			if(nOffsetCount!=0){
				pt.x -= ScreenOffsetListX[nOffsetCount-1];
				pt.y -= ScreenOffsetListY[nOffsetCount-1];
			}
			pt.x += ScreenOffsetListX[nOffsetCount];
			pt.y += ScreenOffsetListY[nOffsetCount];
			roleAct00Win00.SetRoleMapPos(pt);
			
			pt.x = roleAct00Win02.GetRoleMapPos().x;
			pt.y = roleAct00Win02.GetRoleMapPos().y;
			if(nOffsetCount!=0){
				pt.x -= ScreenOffsetListX[nOffsetCount-1];
				pt.y -= ScreenOffsetListY[nOffsetCount-1];
			}
			pt.x += ScreenOffsetListX[nOffsetCount];
			pt.y += ScreenOffsetListY[nOffsetCount];
			roleAct00Win02.SetRoleMapPos(pt);
			
			
			nOffsetCount++;
			// After index 30 is applied the counter reaches 31, the timer restarts, and the next
			// shake starts 5000 ms later.
			if(nOffsetCount>=31){
				lDelayCount = System.currentTimeMillis();
				nShakeCase = 0;
			}
		}
	}
	
	
	public int Act04Proc() {
		// State 0 only stamps the time and moves to state 1 on the first call.
		if(nCase == 0){
			bChange = true;
			if(bChange){
				lDelayCount = System.currentTimeMillis();
				nCase = 1;
			}
		}
		else{
			if(nCase==1){
				// After more than 100 ms, rolePander is activated and the greeting clip plays.
				if((System.currentTimeMillis()-lDelayCount)>100){
					gameLogic.rolePander.EnActiveRole();
					nCase = 2;
					stHi = gameLogic.soundPool.play(sfHi, 1, 1, 0, 0, 1);
				}
			}
			else if(nCase==2){
				// When the greeting action ends, rolePander switches to action 1 and the windows
				// start to grow.
				if(gameLogic.rolePander.IsRoleActionEnd()){
					gameLogic.rolePander.SetRoleCurActionID(1, 1, false, true);
					nCase = 3;
					bResize = true;
				}
			}
			else if(nCase==3){
				expandDialogWindows();
			}
			else{
				// More than 3000 ms after the introduction, while rolePander is not on action 0,
				// the finger shows and rolePander is set to action 0 and deactivated. This also
				// enables the touch test on the speech window, and the branch stops firing
				// afterwards.
				if((System.currentTimeMillis()-lsfIntroduceCount)>3000 && gameLogic.rolePander.GetRoleCurActionID() != 0){
					roleAct00Finger.ShowRole();
					gameLogic.rolePander.SetRoleCurActionID(1, 0, false, true);
					gameLogic.rolePander.DisActiveRole();
					lsfIntroduceCount = System.currentTimeMillis();
				}
				if(bToAct01){
					gameLogic.ShowLoading();
					stClick = gameLogic.soundPool.play(sfClick, 1, 1, 0, 0, 1);
					// A return of 2 leaves this act, and every other path returns 1.
					return 2;
				}
				
			}
			
		}
		return 1;
	}
	
	
	public int Act04Release() {
		// This clears layers 1 and 2 and the whole shared role list, then stops each stream and
		// unloads each clip loaded in the constructor.
		gameLogic.gameScene.unregisterTouchArea(textureAct00Win02.sprite);
		gameLogic.gameScene.getLayer(1).clear();
		gameLogic.gameScene.getLayer(2).clear();
		gameLogic.roleList.clear();
		
		gameLogic.soundPool.stop(stIntroduce);
		gameLogic.soundPool.unload(sfIntroduce);
		gameLogic.soundPool.stop(stClick);
		gameLogic.soundPool.unload(sfClick);
		gameLogic.soundPool.stop(stHi);
		gameLogic.soundPool.unload(sfHi);
		return 3;
	}

}
