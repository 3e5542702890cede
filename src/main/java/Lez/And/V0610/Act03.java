/*
 * Runs a menu scene with a draggable carousel of 20 title cards, plus a mascot (rolePander), a dog
 * and a cat, all advanced once per frame by Act03Proc. The constructor looks up companion packages
 * named Lez.And.V06 plus a slot number. Found slots get a sound copied out of that package and
 * loaded; missing slots get a shadow card and, when centred, a download button. Touch handlers
 * only set shared fields (bMove, bReClick, nPosXpatch, nScrollCase, CatCase), which Scroll00 reads
 * each frame to scroll, snap, enlarge the centre card and grow buttons. Choosing comic, learn or
 * game copies a swf asset from the centre slot's package and passes its path to LoadFlash.
 */
package Lez.And.V0610;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Act03 {
	/**
	 * Supplies the context, sound pool, scene and roleList that every init method, touch handler
	 * and frame method here works through.
	 */
	GameLogic gameLogic;
	int		  nCase;
	
	Role rolePander;
	Textures texturePander00;
	Textures texturePander01;
	Textures texturePander02;

	Role roleAct03Dog;
	Textures textureAct03DogSleep;
	Textures textureAct03DogSleep1;
	Textures textureAct03DogWakeup;
	Textures textureAct03DogWakeup1;
	Textures textureAct03DogWakeup2;
	Textures textureAct03DogWakeup3;
	Textures textureAct03DogWakeup4;
	
	Role roleAct03CatSmooke;
	Role roleAct03Cat;
	Textures textureAct03CatSmile;
	Textures textureAct03CatSmooke;
	Textures textureAct03CatSmooke1;
	Textures textureAct03CatSmooke2;
	
	Role roleComic;
	Role roleLearn;
	Role roleGame;
	Role roleDown;
	Textures textureAct03Comic;
	Textures textureAct03Learn;
	Textures textureAct03Game;
	Textures textureAct03Down;
	
	/**
	 * One card Role per slot 0–19, indexed by slot number; slot i shows title/i.png. A card parked
	 * at x = -500 counts as off the carousel and is hidden by Scroll00.
	 */
	Role[] roleTitle = new Role[20];
	/**
	 * Filled only for slots whose companion package was not found (nConnect == -1). Other entries
	 * stay null, which is why every access below is guarded by nConnect[k] == -1.
	 */
	Role[] roleTitleShadow = new Role[20];
	Textures textureAct03Title0,textureAct03Title1,textureAct03Title2,textureAct03Title3,textureAct03Title4;
	Textures textureAct03Title5,textureAct03Title6,textureAct03Title7,textureAct03Title8,textureAct03Title9;
	Textures textureAct03Title10,textureAct03Title11,textureAct03Title12,textureAct03Title13,textureAct03Title14;
	Textures textureAct03Title15,textureAct03Title16,textureAct03Title17,textureAct03Title18,textureAct03Title19;
	
	Textures textureAct03Normal0,textureAct03Normal1,textureAct03Normal2,textureAct03Normal3,textureAct03Normal4;
	Textures textureAct03Normal5,textureAct03Normal6,textureAct03Normal7,textureAct03Normal8,textureAct03Normal9;
	Textures textureAct03Normal10,textureAct03Normal12,textureAct03Normal13,textureAct03Normal14,textureAct03Normal15;
	Textures textureAct03Normal16,textureAct03Normal17,textureAct03Normal18,textureAct03Normal19,textureAct03Normal11;
	
	/**
	 * Three sparkle sprites shown while the buttons grow in Scroll00; each one is hidden again and
	 * rewound to frame 0 once it reaches its last frame.
	 */
	Role[] roleStar = new Role[3];
	Textures textureAct03Star;
	
	/**
	 * Counts the companion packages TitleInit resolved; the constructor only derives a start slot
	 * when at least one was found.
	 */
	int nTitleNum;
	/**
	 * Slot drawn at the leftmost fully visible position (x = 39). The enlarged centre card is slot
	 * (nTileIndex + 2) % 20, and the laid-out row runs from nTileIndex - 1 to nTileIndex + 5,
	 * wrapped into 0–19.
	 */
	int nTileIndex;
	int nScrollCase; //0-block 1-comic 2-learn 3-game
	/**
	 * lDelayCount is reused for two clocks: the 2000 ms wait after a button choice in Act03Proc
	 * and the 3000 ms pause between shakes in shiftRolesByOffsets.
	 */
	long lDelayCount,lDelayUnit;
	
	/**
	 * bMove is true from a card's ACTION_DOWN until the matching ACTION_UP; while it is set,
	 * buttons, dog and cat ignore touches. bReClick is set on release and stays set until
	 * TitleOnUp has snapped the cards back into their slots.
	 */
	boolean bMove,bReClick;
	ArrayList<String> strTitleList = new ArrayList<String>();
	
	/**
	 * Drag step in pixels that TitleMoveCheck applies per frame, after clamping to ±230 and
	 * zeroing steps of 10 or less.
	 */
	float nMoveForward;
	/**
	 * [0] holds the previous touch x and [1] the latest; their difference is the drag step.
	 */
	float[] nPosXpatch = new float[2];
	/**
	 * bUnitSize marks a button grow sequence in progress. bFirstIn stays true until the mascot's
	 * first idle action is set after WAITSTART; until then no buttons appear.
	 */
	boolean bUnitSize,bPlay=false,bFirstIn=true;
	
	/**
	 * One stream-load id per slot, in slot order, so index i always belongs to slot i. Slots
	 * without a companion package hold -1.
	 */
	ArrayList<Integer> sfSpeakList = new ArrayList<Integer>();
	/**
	 * Per-slot context and asset manager of the companion package; assetManager[i] is null when
	 * slot i's package was not found.
	 */
	Context[] friendContext = new Context[20];
	AssetManager[] assetManager = new AssetManager[20];
	
	private ProgressDialog pBar;
	boolean bPlayTitleSound=false;
	final int V0610 = 10;
	
	/**
	 * 1 when slot i's companion package was found, -1 when not; TitleInit writes every slot, so 0
	 * does not survive construction.
	 */
	int[] nConnect = new int[20];
	boolean bTest=false;
	
	static int OFFSET = 4;
	static int TOFFSET = -4;
	/**
	 * Per-frame shake offsets for the button row; together with ScreenOffsetListY they form 32
	 * pairs, of which shiftRolesByOffsets steps through indices 0 to 30.
	 */
	static int[] ScreenOffsetListX = {
								TOFFSET,TOFFSET,0,TOFFSET,0,
								0,TOFFSET,0,TOFFSET,TOFFSET,
								0,TOFFSET,0,0,TOFFSET,
								0,TOFFSET,TOFFSET,0,TOFFSET,
								0,0,TOFFSET,0,TOFFSET,
								TOFFSET,0,TOFFSET,0,0,
								TOFFSET,0
                            };
	
	
	static int[] ScreenOffsetListY = {
								OFFSET,0,OFFSET,OFFSET,0,
								OFFSET,0,0,OFFSET,0,
								OFFSET,OFFSET,0,OFFSET,0,
								0,OFFSET,0,OFFSET,OFFSET,
								0,OFFSET,0,0,OFFSET,
								0,OFFSET,OFFSET,0,OFFSET,
								0,0
								};
	
	/**
	 * lFristCount is the construction time that gates all input for WAITSTART ms.
	 * lsfIntroduceCount marks when a slot's sound was last queued; Scroll00 waits 1000 ms after it
	 * before returning the mascot to its idle action.
	 */
	long lFristCount,lsfIntroduceCount;
	/**
	 * Ten candidate cat positions; CatX[n] and CatY[n] form one pair, and index n is drawn at
	 * random from 0 to 9.
	 */
	static int[] CatX = {160,160,-60,-60,-15,828,828,608,608,800};
	static int[] CatY = {64,-64,64,-64,-6,-64,64,-64,0,-6};
	
    /**
     * Pool load ids for the eight asset sounds the constructor loads.
     */
    int sfClick,sfComic,sfLearn,sfGame,sfDogWakeup,sfCatShow,sfCatHide,sfSelect;
    /**
     * Stream id returned by play for the select sound, kept so a press or a button choice can stop
     * it mid-play.
     */
    int stSelect;
    
    /**
     * Render depths: cards at 0; shadows and buttons at 1; mascot, dog and cat at 2; cat smoke at
     * 3; stars at 4.
     */
    static int DIALOG_LAYER=0;
    static int MESSAGE_LAYER = 1;
    static int PERSON_LAYER = 2;
    
    /**
     * Milliseconds after construction before cards, buttons and animals react to touches and
     * before Scroll00 starts running.
     */
    static int WAITSTART = 7000;
    
    static Drawable tmp = null;
    
    /**
     * Becomes 10 in TitleInit when slot 10's package resolves, otherwise stays 0. The constructor
     * centres this slot when no index is handed in.
     */
    int nCurrentID;
    
	/**
	 * Builds the whole scene and must finish before Act03Proc runs, because every frame method
	 * dereferences the Roles created here. A missing sound asset makes openFd throw, so the
	 * IOException leaves the constructor.
	 */
	public Act03(GameLogic gl) throws IOException
	{
		gameLogic = gl;
		nTitleNum = 0;
		nTileIndex = 0;
		nScrollCase = 0;
		bMove = false;
		bReClick = false;
		nMoveForward = 0;
		bUnitSize = false;
		// SoundPool.autoPause pauses the streams already playing in the shared pool before this
		// scene loads its own sounds.
		gameLogic.soundPool.autoPause();
		// click
		AssetFileDescriptor afd = gl.context.getAssets().openFd("sound/Click.ogg");
		// Each sound is opened as an AssetFileDescriptor, handed to the pool, and the descriptor
		// closed; the same pattern repeats for the other seven sounds below.
		sfClick = gameLogic.soundPool.load(afd, 0);
		afd.close();
		
		afd = gl.context.getAssets().openFd("sound/Comic.ogg");
		sfComic = gl.soundPool.load(afd, 0);
		afd.close();
		
		afd = gl.context.getAssets().openFd("sound/Learn.ogg");
		sfLearn = gl.soundPool.load(afd, 0);
		afd.close();
		
		afd = gl.context.getAssets().openFd("sound/Game.ogg");
		sfGame = gl.soundPool.load(afd, 0);
		afd.close();
		
		afd = gl.context.getAssets().openFd("sound/Dogd.ogg");
		sfDogWakeup = gl.soundPool.load(afd, 0);
		afd.close();
		
		afd = gl.context.getAssets().openFd("sound/CatShow.ogg");
		sfCatShow = gl.soundPool.load(afd, 0);
		afd.close();
		afd = gl.context.getAssets().openFd("sound/CatHide.ogg");
		sfCatHide = gl.soundPool.load(afd, 0);
		afd.close();
		
		afd = gl.context.getAssets().openFd("sound/Select.ogg");
		sfSelect = gl.soundPool.load(afd, 0);
		afd.close();
		
		// TitleInit runs last because its first loop sets nTitleNum and nCurrentID, which the
		// start-slot choice below reads.
		PanderInit();
		DogInit();
		CatInit();
		TitleChildInit();
		TitleInit();
		
		gameLogic.roleBG.SetRoleCurActionID(0, 0, false, false);
		
		// Starts the clock for both the 1500 ms intro in Act03Proc and the WAITSTART input gate.
		lFristCount = System.currentTimeMillis();
		bFirstIn = true;
		
		// An nIndex other than -1 from the context sets the start position directly. Otherwise
		// nCurrentID is moved two slots left so that it lands in the centre, which is nTileIndex +
		// 2.
		if(nTitleNum>=1)
		{
			if(gameLogic.context.nIndex!=-1)
				nTileIndex = gameLogic.context.nIndex;
			else
			{
				// Worked example: nCurrentID 10 gives nTileIndex 8, so the centre is 10;
				// nCurrentID 1 gives -1, which wraps to 19, and the centre is (19 + 2) % 20 = 1.
				nCurrentID-=2;
				if(nCurrentID<0)
					nCurrentID+=20;
				
				nTileIndex = nCurrentID;
			}
		}
		
		// With bMove and bReClick both false, this first Scroll00 reaches autoSizeTitle, which
		// places and shows the seven cards around nTileIndex. bFirstIn keeps the buttons from
		// appearing yet.
		Scroll00();
		bTest=false;
	}
	
	/**
	 * Called from a card's ACTION_DOWN before the drag begins. It collapses the button row so it
	 * regrows after release, returns the centre card to 210×290, and snaps the seven cards around
	 * nTileIndex onto the base row, so the drag starts from fixed slots.
	 */
	void TitleOnPress(int nIndex)
	{
		Point pt = new Point(0, 0);
		int[] ptX = {-209,39,287,535,783,1031,1279};
		int i,k;
		
		// Clearing bReClick cancels any snap-back still running from an earlier release.
		bReClick=false;
		
		if(roleComic.IsRoleVisible()==1)
		{
			roleComic.HideRole();
			roleLearn.HideRole();
			roleGame.HideRole();
			
			// Unregistering stops taps on the hidden buttons during the drag. Scroll00 registers
			// them again once their grow sequence ends.
			gameLogic.gameScene.unregisterTouchArea(roleComic.DrawSprite);
			gameLogic.gameScene.unregisterTouchArea(roleLearn.DrawSprite);
			gameLogic.gameScene.unregisterTouchArea(roleGame.DrawSprite);
		}
		
		if(roleDown.IsRoleVisible()==1)
		{
			roleDown.HideRole();			
			gameLogic.gameScene.unregisterTouchArea(roleDown.DrawSprite);
		}
		
		// Puts the mascot back on action 0, cutting off the action 2 started for the intro or a
		// slot sound.
		rolePander.SetRoleCurActionID(2, 0, false , true);
		gameLogic.soundPool.stop(stSelect);
		
		// Finds the centre slot with wraparound; for example, nTileIndex 18 gives 20, which
		// becomes slot 0.
		if(nTileIndex+2<0)
			k = 19;
		else if(nTileIndex+2>19)
			k = nTileIndex+2-20;
		else
			k = nTileIndex+2;
		
		roleTitle[k].DrawSprite.setSize(210, 290);
		if(nConnect[k]==-1)				
			roleTitleShadow[k].DrawSprite.setSize(210, 290);
		
		// Recorded so that release (TitleInitNote) and Scroll00 can tell whether the drag actually
		// changed the slot.
		nOldIndex = nTileIndex;
		// Slots are 248 px apart at y = 238. Only i = -1 with nTileIndex 0 can go below zero,
		// which is why that case maps straight to 19.
		for(i=-1;i<6;i++)
		{
			if(nTileIndex+i<0)
				k = 19;
			else if(nTileIndex+i>19)
				k = nTileIndex+i-20;
			else
				k = i+nTileIndex;
			
			pt.x = ptX[i+1];
			pt.y = 238;
			roleTitle[k].SetRoleMapPos(pt);
			if(nConnect[k]==-1)
				roleTitleShadow[k].SetRoleMapPos(pt);
		}
	}
	
	/**
	 * Snap-back run each frame while bReClick is set: moves each visible card 8 px toward its slot
	 * x in ptX and clamps so it never overshoots. Example: a card at 300 aiming for 287 goes to
	 * 292, then to 287 after clamping from 284; on the next call it is equal, and bReClick is
	 * cleared.
	 */
	void TitleOnUp()
	{
		Point pt = new Point(0, 0);
		int[] ptX = {-209,39,287,535,783,1031,1279};
		int i,k;
		
		for(i=-1;i<6;i++)
		{
			if(nTileIndex+i<0)
				k = 19;
			else if(nTileIndex+i>19)
				k = nTileIndex+i-20;
			else
				k = i+nTileIndex;
			
			// GetRoleMapPos is read again in the comparisons below; pt is changed and written back
			// only through SetRoleMapPos.
			pt = roleTitle[k].GetRoleMapPos();
			if(roleTitle[k].GetRoleMapPos().x>ptX[i+1])
			{
				pt.x-=8;
				pt.y=238;
				if(pt.x<ptX[i+1])
					pt.x = ptX[i+1];
			}
			else if(roleTitle[k].GetRoleMapPos().x<ptX[i+1])
			{
				pt.x+=8;
				pt.y=238;
				if(pt.x>ptX[i+1])
					pt.x = ptX[i+1];
			}
			else
			{
				// A card already sitting exactly on its slot ends the snap-back.
				bReClick = false;
			}
			roleTitle[k].SetRoleMapPos(pt);
			if(nConnect[k]==-1)
				roleTitleShadow[k].SetRoleMapPos(pt);
		}
	}

	/**
	 * Receives every event of a card touch after WAITSTART. ACTION_MOVE slides the two-sample x
	 * window; ACTION_UP ends the drag, restarts the shake timer and hands the row to TitleOnUp
	 * through bReClick.
	 */
	void TitleInitNote(TouchEvent pSceneTouchEvent)
	{
		if((bMove)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE))
		{
			// Keeping the previous x in [0] lets TitleMoveCheck compute the step as [1] - [0].
			// Because these change only on ACTION_MOVE, the same step is applied on every frame
			// until the next move event.
			nPosXpatch[0] = nPosXpatch[1];
			nPosXpatch[1] = pSceneTouchEvent.getX();
		}
		
		if((bMove)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP))
		{
			bMove = false;
			// Stops any shake in progress; the buttons get hidden on the next press anyway, and
			// shiftRolesByOffsets waits another 3000 ms from lDelayCount.
			nShakeCase = 0;
			lDelayCount = System.currentTimeMillis();
			
			// Only a slot with a companion package has a sound. Pausing every loaded slot sound
			// first keeps one slot's sound from running over the next.
			if(nConnect[(nTileIndex+2)%20]==1)
			{
				for(int t=0;t<sfSpeakList.size();t++)
					if(sfSpeakList.get(t)!=-1)
						gameLogic.soundPool.pause(sfSpeakList.get(t));
				
				// The new centre's sound is queued only if the drag moved the carousel;
				// autoSizeTitle plays it when that card reaches full size.
				if(nOldIndex!=nTileIndex)
					bPlayTitleSound = true;
				
				lsfIntroduceCount = System.currentTimeMillis();
			}
			
			bReClick = true;
		}
	}
	
	/**
	 * Builds the card Role for slot nIndex from title/j.png, a 347×478 image inside a 512×512
	 * texture. Every case is identical except for its own textureAct03TitleN field, which its
	 * anonymous touch handler names, and the number passed to TitleOnPress.
	 */
	void textureAct03TitleInit(int nIndex,int j)
	{
    	Point pt = new Point(0, 0);
    	int nActionID;
		
		switch(nIndex)
    	{
    	case 0:
    		textureAct03Title0 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title0.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title0.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title0.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			// Before WAITSTART the touch is consumed but ignored, so the intro cannot be
    			// dragged.
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			// A drag starts only on ACTION_DOWN inside the sprite's bounds and only when
	    			// no drag is active; a second finger landing during a drag does not restart
	    			// it.
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title0.sprite.contains(textureAct03Title0.sprite.getX()+pTouchAreaLocalX, textureAct03Title0.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(0); 
	    				// Seeding both samples with the same x makes the first drag step zero, so
	    				// the row does not jump on touch-down.
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			// Called for every event after WAITSTART, including the ACTION_DOWN just
	    			// handled, so the move and release tracking see the whole gesture.
	    			TitleInitNote(pSceneTouchEvent);
    			}
    			
    			// Returning true consumes every event that reaches this sprite, even ignored ones.
    			return true;
    		} };
    		// The card Role starts parked and hidden; TitleInit moves it to x = -500 right after
    		// this returns.
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title0, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
    		break;
    	case 1:
    		textureAct03Title1 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title1.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title1.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title1.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title1.sprite.contains(textureAct03Title1.sprite.getX()+pTouchAreaLocalX, textureAct03Title1.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(1); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);	    			
    			}
    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title1, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
    		break;
    	case 2:
    		textureAct03Title2 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title2.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title2.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title2.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title2.sprite.contains(textureAct03Title2.sprite.getX()+pTouchAreaLocalX, textureAct03Title2.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(2); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);	    			
    			}
    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title2, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
    		break;
    	case 3:
    		textureAct03Title3 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title3.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title3.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title3.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title3.sprite.contains(textureAct03Title3.sprite.getX()+pTouchAreaLocalX, textureAct03Title3.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(3); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);	    			
    			}
    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title3, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
    		break;
    	case 4:
    		textureAct03Title4 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title4.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title4.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title4.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title4.sprite.contains(textureAct03Title4.sprite.getX()+pTouchAreaLocalX, textureAct03Title4.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(4); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);	    			
    			}
    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title4, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
    		break;
    	case 5:
    		textureAct03Title5 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title5.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title5.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title5.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title5.sprite.contains(textureAct03Title5.sprite.getX()+pTouchAreaLocalX, textureAct03Title5.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(5);	
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}	
	    			
	    			TitleInitNote(pSceneTouchEvent);	    			
    			}
    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title5, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
    		break;
    	case 6:
    		textureAct03Title6 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title6.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title6.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title6.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title6.sprite.contains(textureAct03Title6.sprite.getX()+pTouchAreaLocalX, textureAct03Title6.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(6);	
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}	
	    			
	    			TitleInitNote(pSceneTouchEvent);	    			
    			}
    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title6, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
    		break;
    	case 7:
    		textureAct03Title7 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title7.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title7.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title7.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title7.sprite.contains(textureAct03Title7.sprite.getX()+pTouchAreaLocalX, textureAct03Title7.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(7);	
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}	
	    			
	    			TitleInitNote(pSceneTouchEvent);	    			
    			}
    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title7, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
    		break;
    	case 8:
    		textureAct03Title8 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title8.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title8.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title8.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title8.sprite.contains(textureAct03Title8.sprite.getX()+pTouchAreaLocalX, textureAct03Title8.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(8);
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);	    			
    			}
    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title8, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
    		break;
    	case 9:
    		textureAct03Title9 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title9.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title9.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title9.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title9.sprite.contains(textureAct03Title9.sprite.getX()+pTouchAreaLocalX, textureAct03Title9.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(9); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title9, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
    		break;
		// Cases 10 to 19 repeat case 0 for their own field and slot number.
		case 10:
			textureAct03Title10 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title10.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title10.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title10.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title10.sprite.contains(textureAct03Title10.sprite.getX()+pTouchAreaLocalX, textureAct03Title10.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(10); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title10, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
			break;
		case 11:
			textureAct03Title11 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title11.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title11.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title11.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title11.sprite.contains(textureAct03Title11.sprite.getX()+pTouchAreaLocalX, textureAct03Title11.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(11); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title11, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
			break;
		case 12:
			textureAct03Title12 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title12.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title12.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title12.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title12.sprite.contains(textureAct03Title12.sprite.getX()+pTouchAreaLocalX, textureAct03Title12.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(12); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title12, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
			break;
		case 13:
			textureAct03Title13 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title13.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title13.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title13.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title13.sprite.contains(textureAct03Title13.sprite.getX()+pTouchAreaLocalX, textureAct03Title13.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(13); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title13, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
			break;
		case 14:
			textureAct03Title14 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title14.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title14.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title14.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title14.sprite.contains(textureAct03Title14.sprite.getX()+pTouchAreaLocalX, textureAct03Title14.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(14); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title14, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
			break;
		case 15:
			textureAct03Title15 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title15.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title15.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title15.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title15.sprite.contains(textureAct03Title15.sprite.getX()+pTouchAreaLocalX, textureAct03Title15.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(15); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title15, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
			break;
		case 16:
			textureAct03Title16 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title16.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title16.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title16.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title16.sprite.contains(textureAct03Title16.sprite.getX()+pTouchAreaLocalX, textureAct03Title16.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(16);
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title16, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
			break;
		case 17:
			textureAct03Title17 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title17.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title17.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title17.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title17.sprite.contains(textureAct03Title17.sprite.getX()+pTouchAreaLocalX, textureAct03Title17.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(17); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title17, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
			break;
		case 18:
			textureAct03Title18 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title18.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title18.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title18.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title18.sprite.contains(textureAct03Title18.sprite.getX()+pTouchAreaLocalX, textureAct03Title18.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(18); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title18, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
			break;
		case 19:
			textureAct03Title19 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Title19.CreateTexturesFromPath("title/"+String.valueOf(j)+".png", 347, 478, 1, 1);
    		textureAct03Title19.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Title19.Tile)
    		{ @Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(System.currentTimeMillis()-lFristCount>WAITSTART)
    			{
	    			if((bMove==false)&&(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)&&
	    			   (textureAct03Title19.sprite.contains(textureAct03Title19.sprite.getX()+pTouchAreaLocalX, textureAct03Title19.sprite.getY()+pTouchAreaLocalY)))
	    			{
	    				bMove = true;
	    				
	    				TitleOnPress(19); 
	    				nPosXpatch[1] = pSceneTouchEvent.getX();
	    				nPosXpatch[0] = nPosXpatch[1];
	    			}
	    			
	    			TitleInitNote(pSceneTouchEvent);
    			}    			
    			return true;
    		} };
    		roleTitle[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitle[nIndex].AddTexturesAction(textureAct03Title19, pt , 0, 0);
			roleTitle[nIndex].SetRoleCurActionID(2, nActionID, true , false);
			break;
    	}
	}
	
	/**
	 * Builds the shadow card for slot nIndex from title/normal.png, also 347×478 in a 512×512
	 * texture. TitleInit calls it only for slots without a companion package. Unlike the title
	 * cards, its sprite has no touch handler, and SetRoleCurActionID gets false as its third
	 * argument.
	 */
	void textureAct03NormalInit(int nIndex)
	{
    	Point pt = new Point(0, 0);
    	int nActionID;
		
		switch(nIndex)
    	{
    	case 0:
    		textureAct03Normal0 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal0.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal0.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal0.Tile);
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal0, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
    		break;
    	case 1:
    		textureAct03Normal1 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal1.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal1.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal1.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal1, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
    		break;
    	case 2:
    		textureAct03Normal2 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal2.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal2.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal2.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal2, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
    		break;
    	case 3:
    		textureAct03Normal3 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal3.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal3.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal3.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal3, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
    		break;
    	case 4:
    		textureAct03Normal4 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal4.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal4.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal4.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal4, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
    		break;
    	case 5:
    		textureAct03Normal5 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal5.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal5.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal5.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal5, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
    		break;
    	case 6:
    		textureAct03Normal6 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal6.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal6.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal6.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal6, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
    		break;
    	case 7:
    		textureAct03Normal7 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal7.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal7.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal7.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal7, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
    		break;
    	case 8:
    		textureAct03Normal8 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal8.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal8.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal8.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal8, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
    		break;
    	case 9:
    		textureAct03Normal9 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal9.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal9.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal9.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal9, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
    		break;
		case 10:
			textureAct03Normal10 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal10.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal10.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal10.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal10, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
			break;
		case 11:
			textureAct03Normal11 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal11.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal11.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal11.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal11, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
			break;
		case 12:
			textureAct03Normal12 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal12.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal12.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal12.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal12, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
			break;
		case 13:
			textureAct03Normal13 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal13.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal13.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal13.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal13, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
			break;
		case 14:
			textureAct03Normal14 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal14.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal14.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal14.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal14, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
			break;
		case 15:
			textureAct03Normal15 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal15.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal15.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal15.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal15, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
			break;
		case 16:
			textureAct03Normal16 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal16.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal16.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal16.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal16, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
			break;
		case 17:
			textureAct03Normal17 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal17.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal17.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal17.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal17, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
			break;
		case 18:
			textureAct03Normal18 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal18.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal18.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal18.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal18, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
			break;
		case 19:
			textureAct03Normal19 = new Textures(gameLogic.context, 1, 512, 512);
    		textureAct03Normal19.CreateTexturesFromPath("title/normal.png", 347, 478, 1, 1);
    		textureAct03Normal19.sprite = new TiledSprite(0, 0, 347, 478, textureAct03Normal19.Tile);    		
    		roleTitleShadow[nIndex] = new Role(gameLogic.gameScene);
			nActionID = roleTitleShadow[nIndex].AddTexturesAction(textureAct03Normal19, pt , 0, 0);
			roleTitleShadow[nIndex].SetRoleCurActionID(2, nActionID, false , false);
			break;
    	}
	}
	
	/**
	 * First resolves all 20 companion packages, then builds each slot's card and either its sound
	 * or its shadow card; the second loop depends on assetManager filled by the first.
	 */
	void TitleInit()
	{
		Point pt = new Point(0, 0);
		int i;
		
		for(i=0;i<20;i++)
		{
			try {
			    // For i = 3 the name is Lez.And.V063; for i = 10 it is Lez.And.V0610, this file's
			    // own package. An uninstalled package makes createPackageContext throw
			    // NameNotFoundException.
			    friendContext[i] = gameLogic.context.createPackageContext("Lez.And.V06"+String.valueOf(i),Context.CONTEXT_IGNORE_SECURITY);
			    
			    if(i==10)
			    	nCurrentID = i;
			    
			    // Counted only when createPackageContext did not throw.
			    nTitleNum++;
			    assetManager[i] = friendContext[i].getAssets();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				// A null asset manager is how the second loop, Act03Release and nConnect tell a
				// missing slot.
				assetManager[i] = null;
			}
		}		
		
		for(i=0;i<20;i++)
		{
			// Slot i always shows title/i.png.
			textureAct03TitleInit(i,i);
			
			roleTitle[i].DisActiveRole();
			roleTitle[i].HideRole();
			// Parking at x = -500 marks the card off-carousel, so the hide step in Scroll00 keeps
			// it hidden until it is laid out.
			pt.set(-500, 0);
			roleTitle[i].SetRoleMapPos(pt);
			roleTitle[i].SetRoleDepth(DIALOG_LAYER);
			gameLogic.roleList.add(roleTitle[i]);
			
			if(assetManager[i]!=null)
			{
				if(i==nCurrentID)
					nCurrentID = i;
					
				// Sound load
				nConnect[i] = 1;
				// The sound is copied to /sdcard/tmp/<slot>/03.ogg before loading, because the
				// pool loads it by file path. For slot 7 that path is /sdcard/tmp/7/03.ogg.
				CopyAssets(assetManager[i],"swf","03.ogg","/sdcard/tmp/"+String.valueOf(i));
				int id = gameLogic.soundPool.load("/sdcard/tmp/"+String.valueOf(i)+"/03.ogg", 0);
				sfSpeakList.add(id);
			}
			else
			{
				// The -1 placeholder keeps sfSpeakList indices aligned with slot numbers.
				sfSpeakList.add(-1);
				nConnect[i] = -1;
				textureAct03NormalInit(i);
				roleTitleShadow[i].DisActiveRole();
				roleTitleShadow[i].HideRole();
				pt.set(-500, 0);
				roleTitleShadow[i].SetRoleMapPos(pt);
				// One layer above its card, so the shadow overlays the missing slot's title image.
				roleTitleShadow[i].SetRoleDepth(DIALOG_LAYER+1);
				gameLogic.roleList.add(roleTitleShadow[i]);
			}
		}
	}	
	
	// Stars and the comic, learn, game and download buttons
	void TitleChildInit()
	{
		Point pt = new Point(0, 0);
		// Star positions sit behind the comic, learn and game buttons, in that order.
		int[] posX={271,532,770};
		int[] posY={492,568,492};
		int i;
		
		for(i=0;i<3;i++)
		{
			// Each star gets its own 8-frame texture and sprite; the textureAct03Star field ends
			// up holding only the third.
			textureAct03Star = new Textures(gameLogic.context, 8, 8*256, 256);
			textureAct03Star.CreateTexturesFromPath("textures/star.png", 256, 256, 8, 1);
			textureAct03Star.sprite = new TiledSprite(0, 0, 256, 256, textureAct03Star.Tile);
			roleStar[i] = new Role(gameLogic.gameScene);
	        int nActionID = roleStar[i].AddTexturesAction(textureAct03Star, pt , 100, 0);
	        roleStar[i].SetRoleCurActionID(2, nActionID, false, false);
			roleStar[i].DisActiveRole();
			roleStar[i].HideRole();
			pt.set(posX[i], posY[i]);
			roleStar[i].SetRoleMapPos(pt);
			// PERSON_LAYER + 2 puts the stars above mascot, animals and smoke.
			roleStar[i].SetRoleDepth(PERSON_LAYER+2);
			gameLogic.roleList.add(roleStar[i]);
		}
		
        textureAct03Game = new Textures(gameLogic.context, 1, 256, 256);
        textureAct03Game.CreateTexturesFromPath("textures/button/game.png", 192, 191, 1, 1);
        // Game button: on ACTION_UP inside its bounds, after WAITSTART and while no drag or choice
        // is pending, it stops the select sound, plays its own, shows loading and sets nScrollCase
        // to 3. Act03Proc does the launch 2000 ms later.
        textureAct03Game.sprite = new TiledSprite(0, 0, 192, 191, textureAct03Game.Tile)
        { @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
        {
        	if(System.currentTimeMillis()-lFristCount>WAITSTART)
        	{
	            if ((bMove==false) && (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)&&
	                (textureAct03Game.sprite.contains(textureAct03Game.sprite.getX()+pTouchAreaLocalX, textureAct03Game.sprite.getY()+pTouchAreaLocalY)))
	            {        	
	            	// nScrollCase must still be 0, so a second tap during the 2000 ms wait cannot
	            	// start another choice.
	            	if(nScrollCase==0)
	            	{	
	            		String pakegeName = "com.adobe.flashplayer";
	            		
	            		// The choice happens only when isAppInstall reports the named package;
	            		// otherwise the tap does nothing.
	            		if(gameLogic.context.isAppInstall(gameLogic.context,pakegeName))
	            		{
		            		gameLogic.soundPool.stop(stSelect);
		            		gameLogic.soundPool.play(sfGame, 1, 1, 0, 0, 1);
		            		gameLogic.ShowLoading();
		            		nScrollCase = 3;
		            		lDelayCount = System.currentTimeMillis();
	            		}            		
	            	}
	            }
        	}
        		
            return true;
        } };
        
        textureAct03Comic = new Textures(gameLogic.context, 1, 256, 256);
        textureAct03Comic.CreateTexturesFromPath("textures/button/comic.png", 192, 191, 1, 1);
        // Comic button, the same as game but with its own sound and nScrollCase 1.
        textureAct03Comic.sprite = new TiledSprite(0, 0, 192, 191, textureAct03Comic.Tile) 
        { @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
        {
        	if(System.currentTimeMillis()-lFristCount>WAITSTART)
        	{
	            if ((bMove==false) && (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)&&
		            (textureAct03Comic.sprite.contains(textureAct03Comic.sprite.getX()+pTouchAreaLocalX, textureAct03Comic.sprite.getY()+pTouchAreaLocalY)))
	            {
	            	if(nScrollCase==0)
	            	{
	            		String pakegeName = "com.adobe.flashplayer";
	            		
	            		if(gameLogic.context.isAppInstall(gameLogic.context,pakegeName))
	            		{
		            		gameLogic.soundPool.stop(stSelect);
		            		gameLogic.soundPool.play(sfComic, 1, 1, 0, 0, 1);
		            		gameLogic.ShowLoading();
		            		nScrollCase = 1;
		            		lDelayCount = System.currentTimeMillis();
	            		}
	            	}	
	            }
        	}
	        	
            return true;
        } };
        
        textureAct03Learn = new Textures(gameLogic.context, 1, 256, 256);
        textureAct03Learn.CreateTexturesFromPath("textures/button/learn.png", 192, 191, 1, 1);
        // Learn button, the same as game but with its own sound and nScrollCase 2.
        textureAct03Learn.sprite = new TiledSprite(0, 0, 192, 191, textureAct03Learn.Tile) 
        { @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
        {
        	if(System.currentTimeMillis()-lFristCount>WAITSTART)
        	{
	            if ((bMove==false) && (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)&&
	            	(textureAct03Learn.sprite.contains(textureAct03Learn.sprite.getX()+pTouchAreaLocalX, textureAct03Learn.sprite.getY()+pTouchAreaLocalY)))
	            {
	            	if(nScrollCase==0)
	            	{
	            		String pakegeName = "com.adobe.flashplayer";
	            		
	            		if(gameLogic.context.isAppInstall(gameLogic.context,pakegeName))
	            		{
		            		gameLogic.soundPool.stop(stSelect);
		            		gameLogic.soundPool.play(sfLearn, 1, 1, 0, 0, 1);
		            		gameLogic.ShowLoading();
		            		nScrollCase = 2;
		            		lDelayCount = System.currentTimeMillis();
	            		}
	            	}
	            }
        	}
	            
            return true;
        } };
        
        // The three buttons start hidden and inactive at their home positions; Scroll00 grows them
        // from 64 px when a slot with a companion package is centred.
        roleComic = new Role(gameLogic.gameScene);
        int nActionID = roleComic.AddTexturesAction(textureAct03Comic, pt, 0, 0);
        roleComic.SetRoleCurActionID(2, nActionID, false, false);
        roleComic.DisActiveRole();
        roleComic.HideRole();
        pt.set(303,524);
        roleComic.SetRoleMapPos(pt);
        roleComic.SetRoleDepth(MESSAGE_LAYER);
        gameLogic.roleList.add(roleComic);
		
		roleLearn = new Role(gameLogic.gameScene);
        nActionID = roleLearn.AddTexturesAction(textureAct03Learn, pt, 0, 0);
        roleLearn.SetRoleCurActionID(2, nActionID, false, false);
        roleLearn.DisActiveRole();
        roleLearn.HideRole();
        pt.set(564,600);
        roleLearn.SetRoleMapPos(pt);
        roleLearn.SetRoleDepth(MESSAGE_LAYER);
        gameLogic.roleList.add(roleLearn);
        
        roleGame = new Role(gameLogic.gameScene);
        nActionID = roleGame.AddTexturesAction(textureAct03Game, pt, 0, 0);
        roleGame.SetRoleCurActionID(2, nActionID, false, false);
        roleGame.DisActiveRole();
        roleGame.HideRole();
        pt.set(802,524);
        roleGame.SetRoleMapPos(pt);
        roleGame.SetRoleDepth(MESSAGE_LAYER);
        gameLogic.roleList.add(roleGame);
        
        // 下载
        textureAct03Down = new Textures(gameLogic.context, 1, 256, 256);
        textureAct03Down.CreateTexturesFromPath("textures/button/down.png", 192, 191, 1, 1);
        // Download button, shown only for a centre slot without a companion package; on release it
        // goes through the same gates, then hands off to checkNetworkInfo.
        textureAct03Down.sprite = new TiledSprite(0, 0, 192, 191, textureAct03Down.Tile) 
        { @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
        {
        	if(System.currentTimeMillis()-lFristCount>WAITSTART)
        	{
	            if ((bMove==false) && (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)&&
		            (textureAct03Down.sprite.contains(textureAct03Down.sprite.getX()+pTouchAreaLocalX, textureAct03Down.sprite.getY()+pTouchAreaLocalY)))
	            {
	            	if(nScrollCase==0)
	            	{	           		
	            		checkNetworkInfo();
	            	}	
	            }
        	}
	        	
            return true;
        } };
        
        // It shares the learn button's position (564, 600). Scroll00 grows one group or the other
        // depending on nConnect of the centre slot, so the two do not show together.
        roleDown = new Role(gameLogic.gameScene);
        nActionID = roleDown.AddTexturesAction(textureAct03Down, pt, 0, 0);
        roleDown.SetRoleCurActionID(2, nActionID, false, false);
        roleDown.DisActiveRole();
        roleDown.HideRole();
        pt.set(564,600);
        roleDown.SetRoleMapPos(pt);
        roleDown.SetRoleDepth(MESSAGE_LAYER);
        gameLogic.roleList.add(roleDown);
	}
	
	/**
	 * Runs every frame but works only while dragging. It applies the latest touch step to the
	 * seven visible cards and recycles a card at either edge, moving nTileIndex one slot per card
	 * that leaves.
	 */
	void TitleMoveCheck()
	{
		if(bMove==false)
			return;
		
		nMoveForward = nPosXpatch[1]- nPosXpatch[0];
		// Clamp and dead zone: a step of 300 becomes 230, a step of -7 becomes 0.
		if(Math.abs(nMoveForward)>230)
		{
			if(nMoveForward>0)
				nMoveForward = 230;
			else if(nMoveForward<0)
				nMoveForward = -230;
		}
		
		if(Math.abs(nMoveForward)<=10)
			nMoveForward = 0;
		
		int i,k,nTmpMovePath;
		
		nTmpMovePath = (int) nMoveForward;
		
		// Dragging returns every card to 210×290, including a centre card that autoSizeTitle had
		// enlarged.
		for(i=0;i<20;i++)
		{
			roleTitle[i].DrawSprite.setSize(210, 290);
			if(nConnect[i]==-1)				
				roleTitleShadow[i].DrawSprite.setSize(210, 290);
		}
		
		if(nTmpMovePath!=0)
		{
			for(i=-1;i<6;i++)
			{
				Point pt = new Point(0, 0);
				if(nTileIndex+i<0)
					k = 19;
				else if(nTileIndex+i>19)
					k = nTileIndex+i-20;
				else
					k = i+nTileIndex;
				
				pt.x = roleTitle[k].GetRoleMapPos().x;
				pt.y = roleTitle[k].GetRoleMapPos().y;
				
				pt.x+=nTmpMovePath;
				roleTitle[k].SetRoleMapPos(pt);
				if(nConnect[k]==-1)
					roleTitleShadow[k].SetRoleMapPos(pt);
			}
			
			for(i=-1;i<6;i++)
			{
				Point pt = new Point(0, 0);
				if(nTileIndex+i<0)
					k = 19;
				else if(nTileIndex+i>19)
					k = nTileIndex+i-20;
				else
					k = i+nTileIndex;
				
				pt.x = roleTitle[k].GetRoleMapPos().x;
				pt.y = roleTitle[k].GetRoleMapPos().y;
				
				// Dragging left: a card past x = -300 is parked at -500, slot (nTileIndex + 6) %
				// 20 is placed 248 px right of slot (nTileIndex + 5) % 20, and nTileIndex
				// advances. For example, from nTileIndex 19 the new card is slot 5 and nTileIndex
				// wraps to 0.
				if((nTmpMovePath<0)&&(pt.x<-300))
				{
					pt.x = -500;
					roleTitle[k].SetRoleMapPos(pt);
					
					pt.x = roleTitle[(nTileIndex+5)%20].GetRoleMapPos().x+248;
					pt.y = 238;
					roleTitle[(nTileIndex+6)%20].SetRoleMapPos(pt);
					roleTitle[(nTileIndex+6)%20].DrawSprite.setSize(210, 290);
					roleTitle[(nTileIndex+6)%20].ShowRole();
					
					if(nConnect[(nTileIndex+6)%20]==-1)
					{
						roleTitleShadow[(nTileIndex+6)%20].SetRoleMapPos(pt);
						roleTitleShadow[(nTileIndex+6)%20].DrawSprite.setSize(210, 290);
						roleTitleShadow[(nTileIndex+6)%20].ShowRole();
					}
					
					// 节点移动
					nTileIndex++;
					if(nTileIndex>=20)
						nTileIndex=0;
				}
				
				// Dragging right: a card past x = 1370 is parked, nTileIndex steps back (0 wraps
				// to 19), and the slot before the new nTileIndex is placed 248 px left of it, so
				// the row stays filled on the left.
				if((nTmpMovePath>0)&&(pt.x>1370))
				{
					pt.x = -500;
					roleTitle[k].SetRoleMapPos(pt);
					
					// 节点移动
					nTileIndex-=1;
					if(nTileIndex<0)
						nTileIndex=19;
					
					pt.x = roleTitle[nTileIndex].GetRoleMapPos().x-248;
					pt.y = 238;
					k = nTileIndex-1;
					if(k<0)
						k=19;
					
					roleTitle[k].SetRoleMapPos(pt);
					roleTitle[k].DrawSprite.setSize(210, 290);
					roleTitle[k].ShowRole();
					if(nConnect[k]==-1)
					{
						roleTitleShadow[k].SetRoleMapPos(pt);
						roleTitleShadow[k].DrawSprite.setSize(210, 290);
						roleTitleShadow[k].ShowRole();
					}
				}
			}
		}
	}
	
	/**
	 * Value of nTileIndex at the last press; a release with the same value means a tap, not a
	 * slide.
	 */
	int nOldIndex;
	/**
	 * Idle layout run each frame: neighbours snap to their x/y slots at 210×290, and the centre
	 * card (i = 2) grows 50×65 per call until it reaches full size at (475, 142). The neighbour x
	 * values leave room for the 347 px centre card: it spans 475 to 822, and the right neighbour
	 * starts at 872.
	 */
	void autoSizeTitle()
	{
		Point pt = new Point(0, 0);
		int[] x={-259, -11, 237, 475, 872, 1120, 1368};
		int[] y={238, 238, 238, 142, 238, 238, 238};
		int k;
		
		for(int i=-1;i<6;i++)
		{
			if(nTileIndex+i<0)
				k = 19;
			else if(nTileIndex+i>19)
				k = nTileIndex+i-20;
			else
				k = i+nTileIndex;
			
			if(i!=2)
			{
				roleTitle[k].DrawSprite.setSize(210, 290);
				if(nConnect[k]==-1)				
					roleTitleShadow[k].DrawSprite.setSize(210, 290);
				pt.x = x[i+1];
				pt.y = y[i+1];
			}
			else
			{
				// Growth trace: 210×290 becomes 260×355, then 310×420; the next step would be 360,
				// which is not below 347, so the card is set to 347×478. While growing it stays
				// centred on (648, 381); at 260×355 that places it at (518, 203).
				if(roleTitle[k].DrawSprite.getWidth()+50<347)
				{
					roleTitle[k].DrawSprite.setSize(roleTitle[k].DrawSprite.getWidth()+50,
												    roleTitle[k].DrawSprite.getHeight()+65);
					if(nConnect[k]==-1)				
						roleTitleShadow[k].DrawSprite.setSize(roleTitleShadow[k].DrawSprite.getWidth()+50,
															  roleTitleShadow[k].DrawSprite.getHeight()+65);
					
					pt.x = (int) (648 - roleTitle[k].DrawSprite.getWidth()/2.0f);
					pt.y = (int) (381 - roleTitle[k].DrawSprite.getHeight()/2.0f);
				}
				else
				{
					roleTitle[k].DrawSprite.setSize(347, 478);
					if(nConnect[k]==-1)				
						roleTitleShadow[k].DrawSprite.setSize(347, 478);
					
					pt.x = x[i+1];
					pt.y = y[i+1];
					
					//Play Sound
					if(bPlayTitleSound)
					{
						bPlayTitleSound = false;
						// bPlayTitleSound is set only for a centre slot with a companion package,
						// so this entry is a real load id, not -1.
						gameLogic.soundPool.play(sfSpeakList.get((nTileIndex+2)%20), 1, 1, 0, 0, 1);
						rolePander.SetRoleCurActionID(2, 2, false , true);
					}
				}
			}
			
			roleTitle[k].SetRoleMapPos(pt);
			roleTitle[k].ShowRole();
			if(nConnect[k]==-1)
			{
				roleTitleShadow[k].SetRoleMapPos(pt);
				roleTitleShadow[k].ShowRole();
			}
		}
	}
	
	int nCount,nForward=0,nOffsetCount;
	int nUnitCase;
	
	// Shakes the comic, learn and game buttons every 3 seconds
	void shiftRolesByOffsets()
	{
		// After 3000 ms of quiet it runs a 31-frame shake. Each frame undoes the previous offset
		// and applies the next, so the buttons never drift. Example: frame 0 adds (-4, 4); frame 1
		// removes (-4, 4) and adds (-4, 0), which leaves them at home plus (-4, 0).
		Point pt = new Point(0, 0);
		
		if(nShakeCase==0)
		{
			if(System.currentTimeMillis()-lDelayCount>=3000)
			{
				nOffsetCount = 0;
				nShakeCase = 1;
			}
		}
		else
		{
			pt.x = roleGame.GetRoleMapPos().x;
			pt.y = roleGame.GetRoleMapPos().y;
			if(nOffsetCount!=0)
			{
				pt.x -= ScreenOffsetListX[nOffsetCount-1];
				pt.y -= ScreenOffsetListY[nOffsetCount-1];
			}
			pt.x += ScreenOffsetListX[nOffsetCount];
			pt.y += ScreenOffsetListY[nOffsetCount];
			roleGame.SetRoleMapPos(pt);
			
			pt.x = roleLearn.GetRoleMapPos().x;
			pt.y = roleLearn.GetRoleMapPos().y;
			if(nOffsetCount!=0)
			{
				pt.x -= ScreenOffsetListX[nOffsetCount-1];
				pt.y -= ScreenOffsetListY[nOffsetCount-1];
			}
			pt.x += ScreenOffsetListX[nOffsetCount];
			pt.y += ScreenOffsetListY[nOffsetCount];
			roleLearn.SetRoleMapPos(pt);
			
			pt.x = roleComic.GetRoleMapPos().x;
			pt.y = roleComic.GetRoleMapPos().y;
			if(nOffsetCount!=0)
			{
				pt.x -= ScreenOffsetListX[nOffsetCount-1];
				pt.y -= ScreenOffsetListY[nOffsetCount-1];
			}
			pt.x += ScreenOffsetListX[nOffsetCount];
			pt.y += ScreenOffsetListY[nOffsetCount];
			roleComic.SetRoleMapPos(pt);
			
			nOffsetCount++;
			// After index 30 the buttons are put back at their exact home positions and the 3000
			// ms timer restarts.
			if(nOffsetCount>=31)
			{
				lDelayCount = System.currentTimeMillis();
				nShakeCase = 0;
				
				pt.set(303,524);
				roleComic.SetRoleMapPos(pt);
				pt.set(564,600);
				roleLearn.SetRoleMapPos(pt);
				pt.set(802,524);
				roleGame.SetRoleMapPos(pt);
			}
		}
	}
	
	/**
	 * Per-frame driver once WAITSTART has passed. It hides parked cards, recycles stars and runs
	 * any snap-back. When idle it also handles the mascot, the centre-card layout, the button grow
	 * sequence and the shake. Drag and animal updates run on every frame.
	 */
	void Scroll00()
	{
		Point pt = new Point(0, 0);
		int i;
		
		// Cards parked at -500 by TitleMoveCheck or TitleInit are hidden along with their shadows.
		for(i=0;i<20;i++)
		{
			if(roleTitle[i].GetRoleMapPos().x<=-500)
			{
				roleTitle[i].HideRole();
				if(nConnect[i]==-1)
					roleTitleShadow[i].HideRole();
			}
		}
		
		for(i=0;i<3;i++)
		{
			if(roleStar[i].IsRoleVisible()==1)
			{
				// A star plays through once: on its last frame it is hidden, deactivated and
				// rewound to 0, ready for the next grow sequence.
				if(roleStar[i].GetRoleCurFrameID()==roleStar[i].GetRoleFrameNum()-1)
				{
					roleStar[i].DisActiveRole();
					roleStar[i].HideRole();
					roleStar[i].SetRoleCurFrameID(0);
				}
			}
		}		
		
		// 缓冲
		if(bReClick)
			TitleOnUp();
		
		// The idle work below runs only when neither a drag nor a snap-back is active.
		if((bMove==false)&&(bReClick==false))
		{
			if(bFirstIn)
			{
				// The first idle frame after WAITSTART puts the mascot on action 0 and clears
				// bFirstIn, which allows buttons to appear from then on.
				if(System.currentTimeMillis()-lFristCount>WAITSTART)
				{
					// 欢迎
					rolePander.SetRoleCurActionID(2, 0, false , true);
					bFirstIn = false;
				}
			}else
			{
				// An action other than 0 or 1 (the intro or a slot sound) returns to 0 at once
				// after a tap, or 1000 ms after a slide. For a slot without a companion package,
				// lsfIntroduceCount is not refreshed on release, so the test compares against an
				// earlier timestamp.
				if((rolePander.GetRoleCurActionID()!=0)&&(rolePander.GetRoleCurActionID()!=1))
				{
					if(nOldIndex==nTileIndex)
						rolePander.SetRoleCurActionID(2, 0, false , true);
					else
					{
						if(System.currentTimeMillis()-lsfIntroduceCount>1000)
							rolePander.SetRoleCurActionID(2, 0, false , true);
					}
				}
			}
			
			autoSizeTitle();
			
			// Buttons appear only after the first-in step. Which group appears depends on whether
			// the centre slot has a companion package.
			if(bFirstIn==false)
			{
				if(nConnect[(nTileIndex+2)%20]==1)
				{
					// A grow sequence starts when the mascot is back on action 0 or 1 and the
					// comic button is hidden, as it is after construction or after TitleOnPress.
					if(((rolePander.GetRoleCurActionID()==0)||(rolePander.GetRoleCurActionID()==1))&&(roleComic.IsRoleVisible()==0))
					{
						bUnitSize=true;
						lDelayUnit = System.currentTimeMillis();
						roleComic.ShowRole();
						roleComic.DrawSprite.setSize(1, 1);
						nUnitCase = 0;
						
						roleStar[0].EnActiveRole();
						roleStar[0].ShowRole();
					}
					
					// The index comparison holds either way, so only bUnitSize gates this block;
					// nUnitCase steps comic, then learn, then game.
					if((bUnitSize==true)&&((nOldIndex==nTileIndex)||(nOldIndex!=nTileIndex)))
					{
						if(nUnitCase==0)
						{
							roleComic.ShowRole();
							roleComic.DrawSprite.setSize(64, 64);
							nUnitCase = 1;
							
							roleStar[1].EnActiveRole();
							roleStar[1].ShowRole();
						}
						
						if(nUnitCase == 1)
						{
							// Cases fall through within one frame. The first frame takes comic
							// from 64 to 128, centred on (399, 620) at (335, 556). The next frame
							// would reach 192, which is not below 192, so comic is fixed at
							// 192×192 on (303, 524) and learn starts. Learn and game follow the
							// same way, so all three finish on the fourth frame.
							if(roleComic.DrawSprite.getWidth()+64<192)
							{
								// Size
								roleComic.DrawSprite.setSize(roleComic.DrawSprite.getWidth()+64,roleComic.DrawSprite.getWidth()+64);
								pt.x = (int) (399-roleComic.DrawSprite.getWidth()/2.0f);
								pt.y = (int) (620-roleComic.DrawSprite.getHeight()/2.0f);
								roleComic.SetRoleMapPos(pt);
							}
							else
							{
								roleComic.DrawSprite.setSize(192, 192);
								pt.x = 303;
								pt.y = 524;
								roleComic.SetRoleMapPos(pt);
								
								nUnitCase = 2;
								roleLearn.ShowRole();
								roleLearn.DrawSprite.setSize(64, 64);
								
								roleStar[2].EnActiveRole();
								roleStar[2].ShowRole();
							}
						}
						
						if(nUnitCase == 2)
						{
							if(roleLearn.DrawSprite.getWidth()+64<192)
							{
								// Size
								roleLearn.DrawSprite.setSize(roleLearn.DrawSprite.getWidth()+64,roleLearn.DrawSprite.getWidth()+64);
								pt.x = (int) (660-roleLearn.DrawSprite.getWidth()/2.0f);
								pt.y = (int) (696-roleLearn.DrawSprite.getHeight()/2.0f);
								roleLearn.SetRoleMapPos(pt);
							}
							else
							{
								roleLearn.DrawSprite.setSize(192, 192);
								pt.x = 564;
								pt.y = 600;
								roleLearn.SetRoleMapPos(pt);
								
								nUnitCase = 3;
								roleGame.ShowRole();
								roleGame.DrawSprite.setSize(64, 64);
							}
						}
						
						if(nUnitCase == 3)
						{
							if(roleGame.DrawSprite.getWidth()+64<192)
							{
								// Size
								roleGame.DrawSprite.setSize(roleGame.DrawSprite.getWidth()+64,roleGame.DrawSprite.getWidth()+64);
								pt.x = (int) (898-roleGame.DrawSprite.getWidth()/2.0f);
								pt.y = (int) (620-roleGame.DrawSprite.getHeight()/2.0f);
								roleGame.SetRoleMapPos(pt);
							}
							else
							{
								roleGame.DrawSprite.setSize(192, 192);
								pt.x = 802;
								pt.y = 524;
								roleGame.SetRoleMapPos(pt);
								nUnitCase = 4;
								bUnitSize=false;
								
								// Touch areas are registered only after the full row is in place,
								// matching the unregister in TitleOnPress.
								gameLogic.gameScene.registerTouchArea(roleComic.DrawSprite);
								gameLogic.gameScene.registerTouchArea(roleLearn.DrawSprite);
								gameLogic.gameScene.registerTouchArea(roleGame.DrawSprite);
							}
						}
					}
				}
				else
				{
					// 未找到
					if(roleDown.IsRoleVisible()==0)
					{
						// A centre slot without a companion package grows the single download
						// button instead, with the middle star.
						bUnitSize=true;
						lDelayUnit = System.currentTimeMillis();
						roleDown.ShowRole();
						roleDown.DrawSprite.setSize(1, 1);
						nUnitCase = 0;
						
						roleStar[1].EnActiveRole();
						roleStar[1].ShowRole();
					}
					
					if(bUnitSize==true)
					{
						if(nUnitCase==0)
						{
							roleDown.ShowRole();
							roleDown.DrawSprite.setSize(64, 64);
							nUnitCase = 1;
						}
						
						if(nUnitCase == 1)
						{
							// Same 64-to-128-to-192 growth as the learn button, centred on (660,
							// 696) and ending at (564, 600).
							if(roleDown.DrawSprite.getWidth()+64<192)
							{
								// Size
								roleDown.DrawSprite.setSize(roleDown.DrawSprite.getWidth()+64,roleDown.DrawSprite.getWidth()+64);
								pt.x = (int) (660-roleDown.DrawSprite.getWidth()/2.0f);
								pt.y = (int) (696-roleDown.DrawSprite.getHeight()/2.0f);
								roleDown.SetRoleMapPos(pt);
							}
							else
							{
								roleDown.DrawSprite.setSize(192, 192);
								pt.x = 564;
								pt.y = 600;
								roleDown.SetRoleMapPos(pt);
								
								nUnitCase = 4;
								bUnitSize=false;

								gameLogic.gameScene.registerTouchArea(roleDown.DrawSprite);
							}
						}
					}
				}
				
				// The shake is only reached after the first-in step.
				shiftRolesByOffsets();
			}
		}

		// These run every frame, including during a drag; TitleMoveCheck returns at once when
		// bMove is false.
		TitleMoveCheck();		
		DogAndCatPlay();
	}
	
	/**
	 * Frame entry point; it always returns 1. With nScrollCase 0 it plays the intro and then runs
	 * Scroll00. With 1 to 3 it waits 2000 ms after the button choice, then launches the chosen
	 * swf.
	 */
	public int Act03Proc()
	{
		switch(nScrollCase)
		{
		case 0:
			// Between 1500 ms and WAITSTART the intro runs once: loading is hidden, the select
			// sound starts and its stream id is kept, and the mascot takes action 2.
			if((System.currentTimeMillis()-lFristCount>1500)&&(System.currentTimeMillis()-lFristCount<WAITSTART))
			{
				if(bPlay==false)
				{
					gameLogic.HideLoading();
					stSelect = gameLogic.soundPool.play(sfSelect, 1, 1, 0, 0, 1);
					rolePander.SetRoleCurActionID(2, 2, false , true);
					lsfIntroduceCount = System.currentTimeMillis();
					
					bPlay = true;
					bTest = true;
				}
			}
			else
			{
				// Before 1500 ms nothing runs. After WAITSTART loading is hidden once (bTest), in
				// case the intro window was skipped, and Scroll00 runs every frame.
				if(System.currentTimeMillis()-lFristCount>WAITSTART)
				{
					if(bTest==false)
					{
						gameLogic.HideLoading();
						bTest=true;
					}
					
					Scroll00();
				}
			}
			break;
		case 1: // comic
		case 2: // learn
		case 3: // Game
			if(System.currentTimeMillis()-lDelayCount>2000)
			{
				// The choice is copied before nScrollCase returns to 0, so the scene goes back to
				// normal input while the launch below proceeds.
				int nChosenCase = nScrollCase;
				String str = new String();
				nScrollCase = 0;
				
				if(nChosenCase==1)
				{
					// Copies swf/00.swf, 01.swf or 02.swf (comic, learn, game) from the centre
					// slot's package. For centre slot 4 that gives /sdcard/tmp/4/00.swf, and this
					// path goes to LoadFlash together with nTileIndex % 20.
					CopyAssets(assetManager[(nTileIndex+2)%20],"swf","00.swf","/sdcard/tmp/"+String.valueOf((nTileIndex+2)%20));
					str = "/sdcard/tmp/"+String.valueOf((nTileIndex+2)%20)+"/00.swf";
					gameLogic.context.LoadFlash(str,nTileIndex%20);
				}
				
				if(nChosenCase==2)
				{
					CopyAssets(assetManager[(nTileIndex+2)%20],"swf","01.swf","/sdcard/tmp/"+String.valueOf((nTileIndex+2)%20));
					str = "/sdcard/tmp/"+String.valueOf((nTileIndex+2)%20)+"/01.swf";
					gameLogic.context.LoadFlash(str,nTileIndex%20);
				}
				
				if(nChosenCase==3)
				{
					CopyAssets(assetManager[(nTileIndex+2)%20],"swf","02.swf","/sdcard/tmp/"+String.valueOf((nTileIndex+2)%20));
					str = "/sdcard/tmp/"+String.valueOf((nTileIndex+2)%20)+"/02.swf";
					gameLogic.context.LoadFlash(str,nTileIndex%20);
				}
			}
			break;
		}
		
		return 1;
	}

	/**
	 * Writes the string's bytes, in the platform default charset, to an app-private file;
	 * MODE_PRIVATE replaces any earlier content. Any exception is printed and swallowed, so the
	 * caller gets no failure signal.
	 */
	public void writeFileData(String filename, String message)
	{
		try
		{
			FileOutputStream fout =gameLogic.context.openFileOutput(filename, gameLogic.context.MODE_PRIVATE);
			byte [] bytes = message.getBytes();
			fout.write(bytes);
			fout.close();
	    }
		catch(Exception e){
			e.printStackTrace();
	    }
	}
	
	/**
	 * Unloads the slot sounds for every slot whose package was found, using the slot-aligned
	 * sfSpeakList; the select and button sounds stay loaded. Always returns 3.
	 */
	public int Act03Release()
	{
		for(int j=0;j<20;j++)
		{
			if(assetManager[j]!=null)
				gameLogic.soundPool.unload(sfSpeakList.get(j));
		}
		
		return 3;
	}
	
	/**
	 * Copies one asset file into dir, creating dir first if needed. Callers then use the copy by
	 * path, so a failure leaves nothing at the target: an existing copy is deleted before the
	 * asset is opened, and any exception, including a null assetManager, is printed and swallowed.
	 */
	private void CopyAssets(AssetManager assetManager,String assetPath,String assetFile,String dir) {
	    	File mWorkingPath = new File(dir);
	    	 
	    	 //if this directory does not exists, make one.
	    	 if(!mWorkingPath.exists()){
	    	        if(!mWorkingPath.mkdirs()){
	    	                
	    	        }
	    	 }
	    	
		try
		{
			  //创建文件
			   File outFile = new File(mWorkingPath, assetFile);
			   
				// The old copy is removed up front, so every call writes the asset's current
				// bytes.
				if(outFile.exists())
					outFile.delete();
				
				InputStream in;
				// An empty assetPath opens assetFile at the asset root; otherwise the two are
				// joined with "/", for example swf/03.ogg.
				if(assetPath.length() != 0)
				{
					in = assetManager.open(assetPath + "/" + assetFile);
				}
				else 
				{
					in = assetManager.open(assetFile);
				}

				OutputStream out = new FileOutputStream(outFile); 
				// Transfer bytes from in to out 
				byte[] buf = new byte[1024]; 
				     int len; 
				     // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
				     while ((len = in.read(buf)) > 0) { 
				    	 out.write(buf, 0, len);  
				     }      
				     out.close(); 
				     in.close();				      
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
	}
	
	/**
	 * Download flow: it needs any network in the CONNECTED state, then prefers a first store
	 * package, then a second, and finally the generic market link. A store package is used only if
	 * a running process name contains its package name; if not, a short toast is shown and nothing
	 * is opened.
	 */
	private void checkNetworkInfo() {

		ConnectivityManager conMan = (ConnectivityManager) gameLogic.context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] nwInfo = conMan.getAllNetworkInfo();
		
		int i;
		
		// Stops at the first connected network, so i < length means at least one network is up.
		for(i=0;i<nwInfo.length;i++)
			if(nwInfo[i].getState()==NetworkInfo.State.CONNECTED)
				break;
		

			if (i<nwInfo.length) { 
				try 
				{
					String pakegeName = "com.lenovo.leos.appstore.pad";
					
					// Used only as an existence test: getPackageGids throws NameNotFoundException
					// when the package is absent, which drops to the fallback below.
					gameLogic.context.getPackageManager().getPackageGids(pakegeName);
					 
					 ActivityManager am = (ActivityManager) gameLogic.context.getSystemService(Context.ACTIVITY_SERVICE);
					 // Searches the running processes for one whose name contains the store
					 // package name; i reaching the list size means none matched.
					 List<ActivityManager.RunningAppProcessInfo> TaskList = am.getRunningAppProcesses();
					 if (TaskList != null && !TaskList.isEmpty())
					 {
						 for (i=0; i < TaskList.size(); i++) 
						 {
						      if (TaskList.get(i).processName.indexOf(pakegeName, 0)!=-1)
						    	  break;
						 }
						 
						 if(i>=TaskList.size())
						 {
							 Toast.makeText(gameLogic.context, "请先运行乐商店", Toast.LENGTH_SHORT).show();
							 return;
						 }
						 else
						 {
							 // The centre slot's index goes along with the store link.
							 gameLogic.context.LoadMarket("leapp://ptn/appinfo.do?service=ptn&packagename=Lez.And.V06",(nTileIndex+2)%20);
						 }
					 }
					 else
					 {
						 Toast.makeText(gameLogic.context, "请先运行乐商店", Toast.LENGTH_SHORT).show();						 
					 }
				}
				catch (PackageManager.NameNotFoundException e1) {
					// The first store package is absent, so the same check is tried with the
					// second.
					e1.printStackTrace();
					
					try 
					{
						String pakegeName = "com.lenovo.leos.appstore";
						
						gameLogic.context.getPackageManager().getPackageGids(pakegeName);
						 
						 ActivityManager am = (ActivityManager) gameLogic.context.getSystemService(Context.ACTIVITY_SERVICE);
						 List<ActivityManager.RunningAppProcessInfo> TaskList = am.getRunningAppProcesses();
						 if (TaskList != null && !TaskList.isEmpty())
						 {
							 for (i=0; i < TaskList.size(); i++) 
							 {
							      if (TaskList.get(i).processName.indexOf(pakegeName, 0)!=-1)
							    	  break;
							 }
							 
							 if(i>=TaskList.size())
							 {
								 Toast.makeText(gameLogic.context, "请先运行乐商店", Toast.LENGTH_SHORT).show();
								 return;
							 }
							 else
							 {
								 gameLogic.context.LoadMarket("leapp://ptn/appinfo.do?service=ptn&packagename=Lez.And.V06",(nTileIndex+2)%20);
							 }
						 }
						 else
						 {
							 Toast.makeText(gameLogic.context, "请先运行乐商店", Toast.LENGTH_SHORT).show();						 
						 }
					}
					catch (PackageManager.NameNotFoundException e2) {
						e2.printStackTrace();
						// With neither store package installed, the market link is opened
						// directly, with no running-process check.
						gameLogic.context.LoadMarket("market://details?id=Lez.And.V06",(nTileIndex+2)%20);
					}
				}
			} else { 
				// No connected network at all: only a toast is shown.
				Toast.makeText(gameLogic.context, "下载功能需要您打开WiFi或3G", Toast.LENGTH_SHORT).show();
			}
	}
	
    /**
     * Asks the platform to open /sdcard/LezHome.apk with the Android package MIME type, which
     * hands the file to whatever activity handles that type.
     */
    public void update() {  
        Intent intent = new Intent(Intent.ACTION_VIEW);  
        intent.setDataAndType(Uri.fromFile(new File("/sdcard/LezHome.apk")),  
                "application/vnd.android.package-archive");  
        gameLogic.context.startActivity(intent);  
    }  
    
    /**
     * Called from downFile's worker thread once the file is written: it closes the progress dialog
     * and starts the install.
     */
    public void down() {
        pBar.cancel();  
        update();  
    }  
      
    /**
     * Shows pBar, then downloads url on a new thread into LezHome.apk under external storage. pBar
     * must already exist, as DownNewTitle ensures. The install step runs only if the whole body
     * was written; both exception types are printed and end the thread without it.
     */
    public void downFile(final String url) {  
    	
        pBar.show();  
        
        new Thread() {  
            public void run() {  
            	
                HttpClient client = new DefaultHttpClient();  
                HttpGet get = new HttpGet(url);  
                HttpResponse response;  
                try {  
                	
                    response = client.execute(get);  
                    HttpEntity entity = response.getEntity();  
                    entity.getContentLength();  
                    InputStream is = entity.getContent();  
                    FileOutputStream fileOutputStream = null; 
                    
                    // The body is copied in 1024-byte chunks until read returns -1.
                    if (is != null) {  
                        File file = new File(  
                                Environment.getExternalStorageDirectory(),  
                                "LezHome.apk");  
                        fileOutputStream = new FileOutputStream(file);  
                        byte[] buf = new byte[1024];  
                        int ch = -1;  
                        int count = 0;  
                        
                        while ((ch = is.read(buf)) != -1) {  
                            fileOutputStream.write(buf, 0, ch);  
                            count += ch;  
                        }  
                    } 
                    
                    fileOutputStream.flush();  
                    if (fileOutputStream != null) {  
                        fileOutputStream.close();  
                    }  
                    
                    // Reached only after a complete write; any exception skips it.
                    down(); 
                } catch (ClientProtocolException e) {  
                    e.printStackTrace();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
                  
            }  
        }.start();  
    }  
    
    /**
     * Asks for confirmation; the positive button builds a spinner progress dialog and starts the
     * download of a fixed package, and the negative button only closes the dialog.
     */
    void DownNewTitle()
    {
        Dialog dialog = new AlertDialog.Builder(gameLogic.context).setTitle("下载新内容")  
                .setMessage("新内容，更新！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						// pBar is created here, right before downFile, because downFile calls
						// pBar.show() straight away.
						pBar = new ProgressDialog(gameLogic.context);
						pBar.setTitle("正在下载");  
				        pBar.setMessage("请稍候...");  
				        pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
				        downFile("http://cdn.market.hiapk.com/data/upload//2012/02_16/Lez.And.V066_152044.apk");
					}
                }) 
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
                }).create();// 创建  
        
        dialog.show();  		
    }
	
    /**
     * Builds the mascot. Actions 0 and 1 both use the F_000 strip, with action 1 marked by
     * SetFrontTo, and SetNextAction chains 0 to 1 and 1 to 0, so the idle pair alternates. Action
     * 2 uses the F_002 strip and is the one Act03Proc and autoSizeTitle start with sound.
     */
    void PanderInit(){
    	Point pt = new Point(0, 0);
    	
    	// Pane 1
		texturePander00 = new Textures(gameLogic.context, 5, 2048, 256);
		texturePander00.CreateTexturesFromPath("textures/person/pander/F_000.png", 256, 256, 5, 1);
		texturePander00.sprite = new TiledSprite(0, 0, 256, 256, texturePander00.Tile);
		texturePander00.sprite.setPosition(35, 557);
		
		// Pane 2
		texturePander01 = new Textures(gameLogic.context, 4, 4*256, 256);
		texturePander01.CreateTexturesFromPath("textures/person/pander/F_001.png", 256, 256, 4, 1);
		texturePander01.sprite = new TiledSprite(0, 0, 256, 256, texturePander01.Tile);
		texturePander01.sprite.setPosition(35, 557);
		
		// Pane 3
		texturePander02 = new Textures(gameLogic.context, 2, 2*256, 256);
		texturePander02.CreateTexturesFromPath("textures/person/pander/F_002.png", 256, 256, 2, 1);
		texturePander02.sprite = new TiledSprite(0, 0, 256, 256, texturePander02.Tile);
		texturePander02.sprite.setPosition(35, 557);
		
		// Pander Init	
		rolePander = new Role(gameLogic.gameScene);
		// The first action added gets an id that is used directly as the start action; the later
		// ids (1 and 2) are hard-coded in the SetRoleCurActionID calls elsewhere in this class.
		int nActionID = rolePander.AddTexturesAction(texturePander00, pt , 150, 0);
		rolePander.SetRoleCurActionID(2, nActionID, false, true);
		
		nActionID = rolePander.AddTexturesAction(texturePander00, pt , 150, 0);
		rolePander.SetFrontTo(nActionID, false);
		rolePander.SetNextAction(0, 1);
		rolePander.SetNextAction(1, 0);
		
		// Action 2 has no SetNextAction, so it stays until Scroll00 or TitleOnPress sets action 0.
		rolePander.AddTexturesAction(texturePander02, pt , 200, 0);
		
		pt.set(35,557);
        rolePander.SetRoleMapPos(pt);
        rolePander.SetRoleDepth(PERSON_LAYER);
        gameLogic.roleList.add(rolePander);
    }
    
    /**
     * Builds the dog. Actions 0 to 3 loop sleep_a, sleep_b, then the same two strips with
     * SetFrontTo. Actions 4 to 13 play the five wakeup strips forward, then again in reverse order
     * with SetFrontTo, and chain back to 0.
     */
    void DogInit(){
    	Point pt = new Point(0, 0);
    	
    	// Action 1 
    	textureAct03DogSleep = new Textures(gameLogic.context, 3, 2048, 256);
		textureAct03DogSleep.CreateTexturesFromPath("textures/person/dog/sleep_a.png", 512, 256, 3, 1);
		textureAct03DogSleep.sprite = new TiledSprite(0, 0, 512, 256, textureAct03DogSleep.Tile)
		{ @Override
	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	    {
			if(System.currentTimeMillis()-lFristCount>WAITSTART)
			{
				// Taps only count while the dog is in action 0 or 1 and no drag is active, so a
				// tap during the wakeup run or late in the sleep loop is ignored.
				if((bMove==false)&&((roleAct03Dog.GetRoleCurActionID()==0)||(roleAct03Dog.GetRoleCurActionID()==1)))
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			        {
			            if(textureAct03DogSleep.sprite.contains(textureAct03DogSleep.sprite.getX()+pTouchAreaLocalX, textureAct03DogSleep.sprite.getY()+pTouchAreaLocalY))
			            {
			            	// Starts the wakeup chain at action 4. This handler plays sfCatHide;
			            	// sfDogWakeup comes later from DogAndCatPlay when action 4 ends.
			            	roleAct03Dog.SetRoleCurActionID(2, 4, false , true);
			                gameLogic.soundPool.play(sfCatHide, 1, 1, 0, 0, 1);
			            }		            
			        }
				}
			}
			
	        return true;
	    } };
		textureAct03DogSleep.sprite.setPosition(1012, 559);
		
		// Action 1.A
		textureAct03DogSleep1 = new Textures(gameLogic.context, 3, 2048, 256);
		textureAct03DogSleep1.CreateTexturesFromPath("textures/person/dog/sleep_b.png", 512, 256, 3, 1);
		textureAct03DogSleep1.sprite = new TiledSprite(0, 0, 512, 256, textureAct03DogSleep1.Tile)
		{ @Override
	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	    {
			if(System.currentTimeMillis()-lFristCount>WAITSTART)
			{
				if((bMove==false)&&((roleAct03Dog.GetRoleCurActionID()==0)||(roleAct03Dog.GetRoleCurActionID()==1)))
				{
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			        {		            
			            if(textureAct03DogSleep1.sprite.contains(textureAct03DogSleep1.sprite.getX()+pTouchAreaLocalX, textureAct03DogSleep1.sprite.getY()+pTouchAreaLocalY))
			            {
			            	roleAct03Dog.SetRoleCurActionID(2, 4, false , true);
			            	gameLogic.soundPool.play(sfCatHide, 1, 1, 0, 0, 1);
			            }		            
			        }
				}
			}
			
	        return true;
	    } };
		textureAct03DogSleep1.sprite.setPosition(1012, 559);
		
		roleAct03Dog = new Role(gameLogic.gameScene);
		int nActionID = roleAct03Dog.AddTexturesAction(textureAct03DogSleep, pt , 200, 0);
		roleAct03Dog.AddTexturesAction(textureAct03DogSleep1, pt , 200, 0);
		roleAct03Dog.AddTexturesAction(textureAct03DogSleep1, pt , 200, 0);
		// The action ids used here (2, 3, then 9 to 13) follow from the order of the
		// AddTexturesAction calls: each new action takes the next index, starting at 0.
		roleAct03Dog.SetFrontTo(2, false);
		roleAct03Dog.AddTexturesAction(textureAct03DogSleep, pt , 200, 0);
		roleAct03Dog.SetFrontTo(3, false);
		// The sleep loop closes with 3 to 0, so the dog sleeps forever until tapped.
		roleAct03Dog.SetNextAction(0, 1);
		roleAct03Dog.SetNextAction(1, 2);
		roleAct03Dog.SetNextAction(2, 3);
		roleAct03Dog.SetNextAction(3, 0);
		roleAct03Dog.SetRoleCurActionID(2, nActionID, true , true);
		pt.set(1012,559);
		roleAct03Dog.SetRoleMapPos(pt);
		roleAct03Dog.SetRoleDepth(PERSON_LAYER);
		gameLogic.roleList.add(roleAct03Dog);
		
		
		// Action 2, 4个框子
		textureAct03DogWakeup = new Textures(gameLogic.context, 4, 4*512, 256);
		textureAct03DogWakeup.CreateTexturesFromPath("textures/person/dog/wakeup_00.png", 512, 256, 4, 1);
		textureAct03DogWakeup.sprite = new TiledSprite(0, 0, 512, 256, textureAct03DogWakeup.Tile);
		textureAct03DogWakeup.sprite.setPosition(1012, 559);

		// Second
		textureAct03DogWakeup1 = new Textures(gameLogic.context, 4, 4*512, 256);
		textureAct03DogWakeup1.CreateTexturesFromPath("textures/person/dog/wakeup_01_a.png", 512, 256, 4, 1);
		textureAct03DogWakeup1.sprite = new TiledSprite(0, 0, 512, 256, textureAct03DogWakeup1.Tile);
		textureAct03DogWakeup1.sprite.setPosition(1012, 559);

		// Third
		textureAct03DogWakeup2 = new Textures(gameLogic.context, 3, 2048, 256);
		textureAct03DogWakeup2.CreateTexturesFromPath("textures/person/dog/wakeup_01_b.png", 512, 256, 3, 1);
		textureAct03DogWakeup2.sprite = new TiledSprite(0, 0, 512, 256, textureAct03DogWakeup2.Tile);
		textureAct03DogWakeup2.sprite.setPosition(1012, 559);

		// Fourth
		textureAct03DogWakeup3 = new Textures(gameLogic.context, 4, 4*512, 256);
		textureAct03DogWakeup3.CreateTexturesFromPath("textures/person/dog/wakeup_02_a.png", 512, 256, 4, 1);
		textureAct03DogWakeup3.sprite = new TiledSprite(0, 0, 512, 256, textureAct03DogWakeup3.Tile);
		textureAct03DogWakeup3.sprite.setPosition(1012, 559);

		// Fifth
		textureAct03DogWakeup4 = new Textures(gameLogic.context, 3, 2048, 256);
		textureAct03DogWakeup4.CreateTexturesFromPath("textures/person/dog/wakeup_02_b.png", 512, 256, 3, 1);
		textureAct03DogWakeup4.sprite = new TiledSprite(0, 0, 512, 256, textureAct03DogWakeup4.Tile);
		textureAct03DogWakeup4.sprite.setPosition(1012, 559);

		roleAct03Dog.AddTexturesAction(textureAct03DogWakeup , pt , 150, 0);
		roleAct03Dog.AddTexturesAction(textureAct03DogWakeup1, pt , 150, 0);
		roleAct03Dog.AddTexturesAction(textureAct03DogWakeup2, pt , 150, 0);
		roleAct03Dog.AddTexturesAction(textureAct03DogWakeup3, pt , 150, 0);
		roleAct03Dog.AddTexturesAction(textureAct03DogWakeup4, pt , 150, 0);
		roleAct03Dog.AddTexturesAction(textureAct03DogWakeup4, pt , 150, 0);
		roleAct03Dog.SetFrontTo(9, false);
		roleAct03Dog.AddTexturesAction(textureAct03DogWakeup3, pt , 150, 0);
		roleAct03Dog.SetFrontTo(10, false);
		roleAct03Dog.AddTexturesAction(textureAct03DogWakeup2, pt , 150, 0);
		roleAct03Dog.SetFrontTo(11, false);
		roleAct03Dog.AddTexturesAction(textureAct03DogWakeup1, pt , 150, 0);
		roleAct03Dog.SetFrontTo(12, false);
		roleAct03Dog.AddTexturesAction(textureAct03DogWakeup, pt , 150, 0);
		roleAct03Dog.SetFrontTo(13, false);
		// The wakeup chain runs 4 through 13 and returns to 0, leaving the dog asleep again.
		roleAct03Dog.SetNextAction(4, 5);
		roleAct03Dog.SetNextAction(5, 6);
		roleAct03Dog.SetNextAction(6, 7);
		roleAct03Dog.SetNextAction(7, 8);
		roleAct03Dog.SetNextAction(8, 9);
		roleAct03Dog.SetNextAction(9, 10);
		roleAct03Dog.SetNextAction(10, 11);
		roleAct03Dog.SetNextAction(11, 12);
		roleAct03Dog.SetNextAction(12, 13);
		roleAct03Dog.SetNextAction(13, 0);
    }

    /**
     * Returns true when the squared distance is strictly below nRadius squared; for (0,0) and
     * (3,4) with radius 5, 25 < 25 is false. It works in int, so coordinate differences must stay
     * below about 46340 for the squares not to overflow.
     */
    boolean IsTwoPointInDistance(Point ptOne,Point ptTwo,int nRadius)
	{
		int nTempR;
		
		nTempR = (ptOne.x-ptTwo.x)*(ptOne.x-ptTwo.x)+
				 (ptOne.y-ptTwo.y)*(ptOne.y-ptTwo.y);
		
		if(nTempR<nRadius*nRadius)
			return true;
		else
			return false;
	}
    
    /**
     * 0 while waiting out the 3000 ms between shakes, 1 while a shake runs; set in
     * shiftRolesByOffsets and reset by TitleInitNote on release.
     */
    int nShakeCase;
    
    /**
     * Builds the cat and its separate smoke Role. Cat action 0 is the smile loop and actions 1 and
     * 2 are the smooke_00 strip, action 2 marked with SetFrontTo. The smoke Role has actions 0 and
     * 3 as smooke_01_a and 1 and 2 as smooke_01_b, chained 0 to 1 and 2 to 3. DogAndCatPlay
     * sequences the two Roles.
     */
    void CatInit()
    {
    	Point pt = new Point(0, 0);
    	
    	textureAct03CatSmile = new Textures(gameLogic.context, 8, 8*256, 256);
		textureAct03CatSmile.CreateTexturesFromPath("textures/person/cat/smile.png", 256, 256, 8, 1);
		textureAct03CatSmile.sprite = new TiledSprite(0, 0, 256, 256, textureAct03CatSmile.Tile)
		{ @Override
	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	    {
			if(System.currentTimeMillis()-lFristCount>WAITSTART)
			{
				// Only the smiling cat (action 0) reacts, and only when no drag is active.
				if((bMove==false)&&(roleAct03Cat.GetRoleCurActionID()==0))
				{
					if((pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP))
			        {
			        	// Tests the scene point against the cat's drawn sprite; a release outside
			        	// it goes to the base TiledSprite handling instead of being consumed here.
			        	if(roleAct03Cat.DrawSprite.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())==false)
			        		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			        	
			        	// Starts the disappearance: cat action 1, and CatCase 0 so DogAndCatPlay
			        	// starts its sequence from the beginning.
			        	roleAct03Cat.SetRoleCurActionID(2, 1, false , true);
			        	bFront = true;
			        	CatCase = 0;
			        }
				}
			}
			
	        return true;
	    } };
	    
	    // Cat index Init
		roleAct03Cat = new Role(gameLogic.gameScene);
        int nActionID = roleAct03Cat.AddTexturesAction(textureAct03CatSmile, pt , 100, 0);
        roleAct03Cat.SetRoleCurActionID(2, nActionID, true , true);
        
        // Picks one of the ten CatX/CatY pairs; for example, a random value of 0.37 gives index 3,
        // which is (-60, -64).
        int nCatPos = ((int) (Math.random()*10))%10;
        pt.set(CatX[nCatPos],CatY[nCatPos]);
        	
        roleAct03Cat.SetRoleMapPos(pt);
        roleAct03Cat.SetRoleDepth(PERSON_LAYER);
        gameLogic.roleList.add(roleAct03Cat);
        roleAct03Cat.Render();
        
        textureAct03CatSmooke = new Textures(gameLogic.context, 6, 2048, 256);
  		textureAct03CatSmooke.CreateTexturesFromPath("textures/person/cat/smooke_00.png", 256, 256, 6, 1);
  		textureAct03CatSmooke.sprite = new TiledSprite(0, 0, 256, 256, textureAct03CatSmooke.Tile);
  		// The smoke sprites start far off screen at (-700, -700); DogAndCatPlay places the smoke
  		// Role next to the cat when needed.
  		textureAct03CatSmooke.sprite.setPosition(-700, -700);
  		
  		textureAct03CatSmooke1 = new Textures(gameLogic.context, 4, 4*512, 512);
  		textureAct03CatSmooke1.CreateTexturesFromPath("textures/person/cat/smooke_01_a.png", 512, 512, 4, 1);
  		textureAct03CatSmooke1.sprite = new TiledSprite(0, 0, 512, 512, textureAct03CatSmooke1.Tile);
  		textureAct03CatSmooke1.sprite.setPosition(-700, -700);
  		
  		textureAct03CatSmooke2 = new Textures(gameLogic.context, 4, 4*512, 512);
  		textureAct03CatSmooke2.CreateTexturesFromPath("textures/person/cat/smooke_01_b.png", 512, 512, 4, 1);
  		textureAct03CatSmooke2.sprite = new TiledSprite(0, 0, 512, 512, textureAct03CatSmooke2.Tile);
  		textureAct03CatSmooke2.sprite.setPosition(-700, -700);
  		  		
  		roleAct03Cat.AddTexturesAction(textureAct03CatSmooke , pt , 100, 0);
  		roleAct03Cat.AddTexturesAction(textureAct03CatSmooke , pt , 100, 0);
  		roleAct03Cat.SetFrontTo(2, false);
  		
  		roleAct03CatSmooke = new Role(gameLogic.gameScene);
  		roleAct03CatSmooke.AddTexturesAction(textureAct03CatSmooke1 , pt , 100, 0);
  		roleAct03CatSmooke.AddTexturesAction(textureAct03CatSmooke2 , pt , 100, 0);
  		roleAct03CatSmooke.AddTexturesAction(textureAct03CatSmooke2 , pt , 100, 0);
  		roleAct03CatSmooke.SetFrontTo(2, false);
  		roleAct03CatSmooke.AddTexturesAction(textureAct03CatSmooke1 , pt , 100, 0);
  		roleAct03CatSmooke.SetFrontTo(3, false);
  		roleAct03CatSmooke.SetNextAction(0, 1);
  		roleAct03CatSmooke.SetNextAction(2, 3);
  		roleAct03CatSmooke.SetRoleCurActionID(2, 0, false , true);
  		// The smoke starts on action 0 but hidden; it shows only when DogAndCatPlay reaches case
  		// 0.
  		roleAct03CatSmooke.HideRole();
  		roleAct03CatSmooke.SetRoleDepth(PERSON_LAYER+1);
  		gameLogic.roleList.add(roleAct03CatSmooke);
    }
    
    /**
     * CatCase steps the cat sequence 0 to 3 in DogAndCatPlay. The sound flags make the dog and cat
     * sounds play once per run.
     */
    boolean bFront;
    int CatCase=0;
    boolean bDogPlaySound=false;
    boolean bCatPlaySound=false;
    /**
     * Called every frame from Scroll00. It plays the dog's wakeup sound once per wakeup and moves
     * the cat through four steps: vanish, smoke, relocate and reappear.
     */
    void DogAndCatPlay()
    {
    	Point pt = new Point(0, 0);
    	
    	// When action 4 ends the sound plays; the flag blocks repeats until the dog is back on
    	// action 0.
    	if((roleAct03Dog.GetRoleCurActionID()==4)&&(roleAct03Dog.IsRoleActionEnd())&&(bDogPlaySound==false))
    	{
    		// 播放啵啵声
    		gameLogic.soundPool.play(sfDogWakeup, 1, 1, 0, 0, 1);
    		bDogPlaySound = true;
    	}
    	
    	if((roleAct03Dog.GetRoleCurActionID()==0))
    	{
    		bDogPlaySound=false;
    	}
    	
    	switch(CatCase)
    	{
    	case 0:
    		// Case 0: once the cat's action 1 ends, the smoke starts 100 px left of and 64 px
    		// above the cat, and the cat is deactivated.
    		if((roleAct03Cat.GetRoleCurActionID()==1)&&(roleAct03Cat.IsRoleActionEnd()))
        	{
        		roleAct03CatSmooke.SetRoleCurActionID(2, 0, false , true);
        		
        		pt.x = roleAct03Cat.GetRoleMapPos().x-100;
        		pt.y = roleAct03Cat.GetRoleMapPos().y-64;
        		roleAct03CatSmooke.SetRoleMapPos(pt);
        		roleAct03CatSmooke.EnActiveRole();
        		roleAct03CatSmooke.ShowRole();
        		roleAct03Cat.DisActiveRole();
        		CatCase = 1;
        	}
    		break;
    	case 1:
    		// Case 1: the reveal sound plays once at smoke frame 2, while the smoke is still in
    		// action 0.
    		if((roleAct03CatSmooke.GetRoleCurFrameID()==2)&&(roleAct03Cat.GetRoleCurActionID()==1)&&(roleAct03CatSmooke.GetRoleCurActionID()==0)&&(bCatPlaySound==false))
    		{
    			// 播放创建模型
            	gameLogic.soundPool.play(sfCatShow, 1, 1, 0, 0, 1);
            	bCatPlaySound = true;
    		}
    		
    		if((roleAct03CatSmooke.IsRoleVisible()==1)&&(roleAct03CatSmooke.GetRoleCurActionID()==1))
        	{
        		// Once the smoke has chained into action 1 and reaches frame 2, the cat switches
        		// to action 2, is hidden, and is moved to a new random spot from CatX and CatY.
        		if((roleAct03CatSmooke.GetRoleCurFrameID()==2)&&(roleAct03Cat.GetRoleCurActionID()==1))
        		{
        			roleAct03Cat.SetRoleCurActionID(2, 2, false , true);
        			roleAct03Cat.DisActiveRole();
        			roleAct03Cat.HideRole();
        			int nCatPos = ((int) (Math.random()*10))%10;
        			pt.x = CatX[nCatPos];
            		pt.y = CatY[nCatPos];
            		roleAct03Cat.SetRoleMapPos(pt);
        		}
        		
        		// When the smoke's action 1 ends, it restarts as action 2 at the cat's new
        		// position, with the reveal sound again.
        		if(roleAct03CatSmooke.IsRoleActionEnd())
        		{
        			roleAct03CatSmooke.SetRoleCurActionID(2, 2, false , true);
            		pt.x = roleAct03Cat.GetRoleMapPos().x-100;
            		pt.y = roleAct03Cat.GetRoleMapPos().y-64;
            		roleAct03CatSmooke.SetRoleMapPos(pt);
            		roleAct03CatSmooke.EnActiveRole();
            		roleAct03CatSmooke.ShowRole();
            		gameLogic.soundPool.play(sfCatShow, 1, 1, 0, 0, 1);
            		CatCase = 2;
        		}
        	}
    		break;
    	case 2:
    		// Case 2: when the smoke reaches action 3, frame 3, the cat is reactivated and shown
    		// at its new spot.
    		if((roleAct03CatSmooke.IsRoleVisible()==1)&&(roleAct03CatSmooke.GetRoleCurActionID()==3)&&(roleAct03CatSmooke.GetRoleCurFrameID()==3)&&(roleAct03Cat.GetRoleCurActionID()==2))
        	{
        		roleAct03Cat.EnActiveRole();
        		roleAct03Cat.ShowRole();
        		CatCase = 3;
        	}
    		break;
    	case 3:
    		// Case 3: the smoke hides as soon as its action is back at its beginning, and the cat
    		// returns to the smile loop with the sound flag reset. CatCase stays 3 until the next
    		// tap sets it to 0.
    		if(roleAct03CatSmooke.IsRoleActionBegin())
    			roleAct03CatSmooke.HideRole();
    		
    		if((roleAct03Cat.IsRoleVisible()==1)&&(roleAct03Cat.GetRoleCurActionID()==2)&&(roleAct03Cat.IsRoleActionBegin()))
    		{
    			roleAct03Cat.SetRoleCurActionID(2, 0, true , true);
    			bCatPlaySound = false;
    		}
    		break;
    	}
    }
}
