/*
 * Runs the opening scene as a per-frame state machine. The constructor loads three sounds and adds
 * two dialog windows and an animated finger as roles in the shared role list. Act00Proc, called
 * repeatedly, advances nCase through its stages: in stage 3 expandDialogWindows grows both windows
 * on each call, and in stage 4 shiftRolesByOffsets shakes them while the touch handler on the
 * second window waits for a tap. Act00Proc returns 2 once that tap is seen, and Act00Release then
 * removes the scene's roles, touch area and sounds and returns 3.
 */
package Lez.And.V0610;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;

import java.io.IOException;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Act00 {

	/**
	 * Shake step sizes: Y offsets are always +4 or 0, X offsets always -4 or 0.
	 */
	static int OFFSET = 4;
	static int TOFFSET = -4;

	/**
	 * Shake offsets per frame for shiftRolesByOffsets; each step first undoes the previous step's
	 * offset, so the windows only ever stray a few pixels from their base position.
	 */
	static int[] ScreenOffsetListX = new int[] { 
		TOFFSET,TOFFSET,0,TOFFSET,
		0,0,TOFFSET,0,
		TOFFSET,TOFFSET,0,TOFFSET,
		0,0,TOFFSET,0,
		TOFFSET,TOFFSET,0,TOFFSET,
		0,0,TOFFSET,0,
		TOFFSET,TOFFSET,0,TOFFSET,
		0,0,TOFFSET,0,
	};

	/**
	 * Read with the same index as ScreenOffsetListX, so each index gives one (x, y) shake frame.
	 */
	static int[] ScreenOffsetListY = new int[] { 
		OFFSET,0,OFFSET,OFFSET,
		0,OFFSET,0,0,
		OFFSET,0,OFFSET,OFFSET,
		0,OFFSET,0,0,
		OFFSET,0,OFFSET,OFFSET,
		0,OFFSET,0,0,
		OFFSET,0,OFFSET,OFFSET,
		0,OFFSET,0,0,
	};
	
	/**
	 * Depths passed to SetRoleDepth; the finger uses MESSAGE_LAYER+1, so it sits above the message
	 * window.
	 */
	static int PERSON_LAYER  = 0;
	static int DIALOG_LAYER  = 1;
	static int MESSAGE_LAYER = 2;
	
	GameLogic gameLogic;
	
	Textures textureAct00Finger;
	Role roleAct00Finger;

	Textures textureAct00Win00;
	Textures textureAct00Win01;
	Textures textureAct00Win02;
	Textures textureAct00Win03;

	Role roleAct00Win00;
	Role roleAct00Win01;
	Role roleAct00Win02;
	Role roleAct00Win03;
	
	/**
	 * Index of the next shake frame, reset to 0 whenever a shake run starts.
	 */
	int nOffsetCount;
	/**
	 * Start time of the introduction sound, restarted when the finger is shown.
	 */
	long lsfIntroduceCount;
	
	
	int sfIntroduce;
	int sfHi;
	int sfClick;
	int stIntroduce, stHi, stClick;
	
	/**
	 * Shared timer for the 1 s wait in stage 1 and the 5 s pause between shakes.
	 */
	long lDelayCount;
	
	int nShakeCase;
	boolean bResize;
	boolean bToAct01 = false;
	
	/**
	 * Roles are added to gameLogic.roleList in the order Win00, Win02, Finger; Act00Release later
	 * removes every entry from index 2 to the end.
	 */
	public Act00(GameLogic gl) throws IOException{
		Point pt = new Point(0,0);
		
		nCase = 0;
		
		gameLogic = gl;
		
		AssetFileDescriptor afd;
		afd = gameLogic.context.getAssets().openFd("sound/Click.ogg");	
		sfClick  = gameLogic.soundPool.load(afd,0);
		afd.close();
		
		afd = gameLogic.context.getAssets().openFd("sound/Introduce.ogg");
		sfIntroduce  = gameLogic.soundPool.load(afd,0);
		afd.close();
		
		afd = gameLogic.context.getAssets().openFd("sound/Hi.ogg");	
		sfHi  = gameLogic.soundPool.load(afd,0);
		afd.close();

		
		// A 1024x1024 texture holding a single 828x516 tile.
		textureAct00Win00 = new Textures(gameLogic.context,1, 1024, 1024 );
		textureAct00Win00.CreateTexturesFromPath("textures/window/speak_child.png",828, 516, 1, 1);
		textureAct00Win00.sprite = new TiledSprite(0, 0, 828, 516, textureAct00Win00.Tile);
		
		
		textureAct00Win02 = new Textures(gameLogic.context,1, 1024, 1024 );
		textureAct00Win02.CreateTexturesFromPath("textures/speak/childage00.png",828, 516, 1, 1);
		textureAct00Win02.sprite =new TiledSprite(0, 0, 828, 516, textureAct00Win02.Tile){
	        @Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	        {
	        	
				// A tap counts only in stage 4, on release, and only while rolePander is on action
				// 0, which happens after the finger is shown.
				if(nCase == 4){
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP ){
						if(gameLogic.rolePander.GetRoleCurActionID() == 0){
				    		// The local touch point is offset by the sprite position to get a
				    		// scene point for contains.
				    		if(textureAct00Win02.sprite.contains(textureAct00Win02.sprite.getX()+pTouchAreaLocalX, textureAct00Win02.sprite.getY()+pTouchAreaLocalY))
				    		{
				    			bToAct01 = true;
				    		}
						}
					}
				}
				
	            // Every touch on this area is consumed, whatever the stage.
	            return true;
	        }
	    };

		roleAct00Win00 = new Role(gameLogic.gameScene);
		int nActionID = roleAct00Win00.AddTexturesAction(textureAct00Win00, pt,  0, 0);
		roleAct00Win00.SetRoleCurActionID(  2,  nActionID,  false,  false);		
		roleAct00Win00.DisActiveRole();//暂不激活
		// Windows start at 2x2 and are grown to 828x516 by expandDialogWindows.
		roleAct00Win00.DrawSprite.setSize(2,2);
		// Both windows start at (157, 584) and are moved up while they grow, until they reach
		// (157, 68).
		pt.set(157, 584);
		roleAct00Win00.SetRoleMapPos(pt);
		roleAct00Win00.SetRoleDepth(DIALOG_LAYER);
		
		gameLogic.roleList.add(roleAct00Win00);
		
		roleAct00Win02 = new Role(gameLogic.gameScene);
		nActionID = roleAct00Win02.AddTexturesAction(textureAct00Win02, pt,  0, 0);
		roleAct00Win02.SetRoleCurActionID(  2,  nActionID,  true,  false);		
		roleAct00Win02.DisActiveRole();//暂不激活
		roleAct00Win02.DrawSprite.setSize(2,2);
		pt.set(157, 584);
		roleAct00Win02.SetRoleMapPos(pt);
		roleAct00Win02.SetRoleDepth(MESSAGE_LAYER);
		
		gameLogic.roleList.add(roleAct00Win02);
		
		// The finger texture is cut into five tiles of 128x64.
		textureAct00Finger = new Textures(gameLogic.context,5, 1024, 64 );
		textureAct00Finger.CreateTexturesFromPath("textures/finger.png",128, 64, 5, 1);
		textureAct00Finger.sprite = new TiledSprite(0, 0, 128, 64, textureAct00Finger.Tile);
		
		roleAct00Finger = new Role(gameLogic.gameScene);
		
		nActionID = roleAct00Finger.AddTexturesAction(textureAct00Finger, pt,  100, 0);
		roleAct00Finger.SetRoleCurActionID(  2,  nActionID,  false,  true);
		
		// Stays hidden until stage 4 has run for 6 s after the introduction sound starts.
		roleAct00Finger.HideRole();
		
		pt.set(818, 385);
		roleAct00Finger.SetRoleMapPos(pt);
		roleAct00Finger.SetRoleDepth(MESSAGE_LAYER+1);
		
		gameLogic.roleList.add(roleAct00Finger);
	}
	
	/**
	 * Current stage of Act00Proc; it is also read by the touch handler.
	 */
	int nCase = 0;
	/*
	 * 窗口变大过程
	 */
	void expandDialogWindows(){
		Point pt = new Point(0,0);
		
		// This check runs on every resize call, so stage 4 and the introduction sound begin as
		// soon as the greeting action ends, whether or not the growth has finished.
		if(gameLogic.rolePander.IsRoleActionEnd()){
			gameLogic.rolePander.SetRoleCurActionID(1,2, false, true);	
			nCase = 4;
			lDelayCount = System.currentTimeMillis();
			nShakeCase = 0;
			
			stIntroduce = gameLogic.soundPool.play(sfIntroduce,   1, 1, 0, 0, 1);
			lsfIntroduceCount = System.currentTimeMillis();
		}
		
		if(bResize){
			// Example: width goes 2, 105, ..., 826 over eight steps, and y goes 584 to 72. On the
			// next call 826+103 = 929 > 828, so the else branch sets the exact final size and
			// position.
			if(roleAct00Win00.DrawSprite.getWidth()+103<=828){
				pt.x=roleAct00Win00.GetRoleMapPos().x;
				pt.y=roleAct00Win00.GetRoleMapPos().y;
				pt.x+=13;
				// x starts at 157, so this clamp keeps it there despite the +13.
				if(pt.x>157){
					pt.x = 157;
				}
				pt.y-=64;
				if(pt.y<68){
					pt.y =68;
				}
				roleAct00Win00.SetRoleMapPos(pt);
				
				roleAct00Win00.DrawSprite.setSize(roleAct00Win00.DrawSprite.getWidth()+103,roleAct00Win00.DrawSprite.getHeight()+64);
				
				pt.x=roleAct00Win02.GetRoleMapPos().x;
				pt.y=roleAct00Win02.GetRoleMapPos().y;
				pt.x+=13;
				if(pt.x>157){
					pt.x = 157;
				}
				
				pt.y-=64;
				if(pt.y<68){
					pt.y =68;
				}

				roleAct00Win02.SetRoleMapPos(pt);
				
				roleAct00Win02.DrawSprite.setSize(roleAct00Win02.DrawSprite.getWidth()+103,roleAct00Win02.DrawSprite.getHeight()+64);
			}
			else{
				// The final snap makes the size and position exact and ends resizing.
				pt.set( 157, 68);
				roleAct00Win00.SetRoleMapPos(pt);
				
				roleAct00Win00.DrawSprite.setSize(828,516);
				
				roleAct00Win02.SetRoleMapPos(pt);
				
				roleAct00Win02.DrawSprite.setSize(828,516);
				
				bResize = false;
			}
		}
	}
	
	/*
	 * 窗口抖动过程
	 */
	void shiftRolesByOffsets(){
		Point pt = new Point(0,0);
		
		
		// nShakeCase 0 waits 5000 ms; nShakeCase 1 plays one shake frame per call.
		if(nShakeCase==0){
			// The pause between shake runs is measured from lDelayCount.
			if(System.currentTimeMillis()-lDelayCount>=5000){
				nOffsetCount = 0;
				nShakeCase = 1;
			}
		}
		else{
			pt.x=roleAct00Win00.GetRoleMapPos().x;
			pt.y=roleAct00Win00.GetRoleMapPos().y;
			
			// The previous frame's offset is removed before the new one is added, so the offsets
			// never add up.
			if(nOffsetCount!=0){
				pt.x -=	ScreenOffsetListX[nOffsetCount-1];
				pt.y -=	ScreenOffsetListY[nOffsetCount-1];
			}
			pt.x +=	ScreenOffsetListX[nOffsetCount];
			pt.y +=	ScreenOffsetListY[nOffsetCount];			
			roleAct00Win00.SetRoleMapPos(pt);
			
			pt.x=roleAct00Win02.GetRoleMapPos().x;
			pt.y=roleAct00Win02.GetRoleMapPos().y;
			
			if(nOffsetCount!=0){
				pt.x -=	ScreenOffsetListX[nOffsetCount-1];
				pt.y -=	ScreenOffsetListY[nOffsetCount-1];
			}
			pt.x +=	ScreenOffsetListX[nOffsetCount];
			pt.y +=	ScreenOffsetListY[nOffsetCount];				
			roleAct00Win02.SetRoleMapPos(pt);
			
			nOffsetCount++;
			// After frames 0 to 30 the run ends, the windows snap back to the base position and
			// size, and a new 5 s pause starts.
			if(nOffsetCount>=31){
				lDelayCount = System.currentTimeMillis();
				nShakeCase = 0;
				
				pt.set( 157, 68);
				roleAct00Win00.SetRoleMapPos(pt);
				
				roleAct00Win00.DrawSprite.setSize(828,516);
				
				roleAct00Win02.SetRoleMapPos(pt);
				
				roleAct00Win02.DrawSprite.setSize(828,516);			
			}
		}
	}
	
	/**
	 * The nCase flow is: 0 shows the dialog, 1 waits 1 s, 2 waits for the greeting action, 3
	 * resizes, and 4 shakes and waits for a tap. Returns 2 after the tap, otherwise 1.
	 */
	public int Act00Proc(){
		// Stage 0 runs once, shows an alert dialog and starts the 1 s timer.
		if(nCase == 0){
			AlertDialog alertExit = new AlertDialog.Builder(gameLogic.context).setTitle("警告").setMessage("你要退出乐知家园吗？").setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
		        {
				}
			}).create();
				    			
			alertExit.show();	
			lDelayCount = System.currentTimeMillis();
			nCase = 1;
		}
		else if(nCase == 1){
			// After more than 1000 ms, rolePander is activated and the greeting sound plays.
			if(System.currentTimeMillis()-lDelayCount> 1000){
				gameLogic.rolePander.EnActiveRole();
				
				nCase = 2;
				
				stHi = gameLogic.soundPool.play(sfHi,   1, 1, 0, 0, 1);
			}
		}
		else if(nCase == 2){
			// When the greeting action ends, rolePander switches to action 1 and window growth
			// begins.
			if(gameLogic.rolePander.IsRoleActionEnd()){
				gameLogic.rolePander.SetRoleCurActionID(1,1, false, true);
				nCase = 3;
				bResize = true;
			}
		}
		else if(nCase == 3){
			expandDialogWindows();
		}
		else if(nCase == 4){
			// After 6 s, if rolePander is not yet on action 0, the finger is shown, rolePander is
			// set to action 0 and deactivated, and the timer restarts.
			if (System.currentTimeMillis()-lsfIntroduceCount > 6000){
				if(gameLogic.rolePander.GetRoleCurActionID() != 0){
					roleAct00Finger.ShowRole();
					gameLogic.rolePander.SetRoleCurActionID(1,0, false, true);
					gameLogic.rolePander.DisActiveRole();
					lsfIntroduceCount = System.currentTimeMillis();
				}
			}
			
			shiftRolesByOffsets();
			// Set by the touch handler; once it is true, every later call also plays the click and
			// returns 2.
			if(bToAct01){
				stClick = gameLogic.soundPool.play(sfClick,  1, 1, 0, 0, 1);
				return(2);
			}
		}
		
		// 1 means the scene keeps running.
		return(1);
	}


	/**
	 * Undoes the constructor's setup: it clears layer 2, removes the scene roles, puts rolePander
	 * back on action 0 and inactive, and stops and unloads all three sounds.
	 */
	public int Act00Release(){
		gameLogic.gameScene.unregisterTouchArea(textureAct00Win02.sprite);
		
		gameLogic.gameScene.getLayer(2).clear();///清除第2层
		
		//删除本act列表中元素
		for(int count=gameLogic.roleList.size()-1;count>=2;count--){
			gameLogic.roleList.remove(count);
		}
		
		gameLogic.rolePander.SetRoleCurActionID(1,0, false, true);
		gameLogic.rolePander.DisActiveRole();
		gameLogic.soundPool.stop(stIntroduce);
		gameLogic.soundPool.unload(sfIntroduce);
		
		gameLogic.soundPool.stop(stClick);
		gameLogic.soundPool.unload(sfClick);
		
		gameLogic.soundPool.stop(stHi);
		gameLogic.soundPool.unload(sfHi);
		
		// The caller receives 3 once this scene has been torn down.
		return(3);
	}
}
