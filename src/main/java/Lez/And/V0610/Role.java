/*
 * Animates one sprite-based game character through a table of actions, each a tiled texture played
 * frame by frame. AddTexturesAction fills the table, and SetRoleCurActionID selects an action and
 * swaps its sprite into a scene layer. Render is called each frame: it advances the frame once
 * nFrameDelay milliseconds pass and pushes visibility, alpha, position, depth and tile index to
 * the sprite. When an action runs past its last frame, or before its first when playing backwards,
 * Render switches to that action's next action. By default that is the action itself, so actions
 * loop.
 */
package Lez.And.V0610;

import android.graphics.Point;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.TiledSprite;

public class Role
{
	GameScene gameScene;
	/*--------------Draw--------------*/
	public TiledSprite DrawSprite;
	/*--------------Action--------------*/
	class Motion
	{
		Action CurAction;//当前动作
		int nCurFrameID;//当前帧number
		long nPassFrameCnt;//当前帧时间
		long nPassActionCnt;//当前动作时间
		int nPassActionReplayCnt;//当前动作重复次数
		Point ptScreenPos;//目前位置
	}
	/**
	 * Playback state of the shown action. Its CurAction is null until SetRoleCurActionID runs, so
	 * Render and the frame methods need an action chosen first.
	 */
	private Motion CurMotion;//当前motion
	/*--------------Action Table--------------*/
	private int nActionNum;
	private ArrayList<Action> pActionTbl;
	/*--------------Position--------------*/
	private Point ptMapPos;//地图位置
	/*--------------Render Propertys--------------*/
	private int nRoleDepth;//z轴深度，越大越高
	private int nRoleVisible;//可见性
	private int nRoleActivity;//是否激活
	private int nRoleAutoFree;//是否被智能回收
	private float nRoleBlendLevel;//透明度
	/*--------------Position Reference--------------*/
	public static enum POSTION_REFRENCE_TO { TO_WORLD, TO_SCREEN };
	private POSTION_REFRENCE_TO eRolePosRefTo;
	/*--------------Action Run Time--------------*/
	private long nFrameDelay;//播放帧延迟时间
	private long nActionDelay;//播放完所有帧后的延迟时间
	private int nCurActionReplayNum;//当前动作重复次数
	private int nCurActionID;//当前动作ID
	public boolean bTouch;//是否响应时间
	private int nLayer;
	/*--------------Action Property--------------*/
	class Action
	{
		Textures ttAction;//动作元素
		Point ptOriginOffset;//原点偏移量
		int nFrameNum;//动作帧数量
		long nFrameDelay;//播放帧延迟时间
		long nActionDelay;//播放完所有帧后的延迟时间
		int nNextActionID;//动作播放完后变为的ID
		boolean bFrontToPlay;//是否正向播放
	}
	public Role(GameScene gs)
	{
		gameScene = gs;
		DrawSprite = null;
		nActionNum = 0;
		pActionTbl = new ArrayList<Action>();
		CurMotion = new Motion();
		ptMapPos = new Point(0, 0);
		eRolePosRefTo = POSTION_REFRENCE_TO.TO_WORLD;
		bTouch = false;
		SetRoleMapPos(ptMapPos);
		SetRoleDepth(0);
		EnActiveRole();
		ShowRole();
		SetRoleAutoFree(0);
		SetRoleActionReplayNum(0);
		SetRoleBlendLevel(1.0f);
	}

	public void Render()
	{
		if(nRoleActivity != 0)
		{
			// nPassFrameCnt holds the time the current frame started. With nFrameDelay 100, a
			// frame begun at 1000 ms advances on the first Render at 1100 ms or later.
			if(System.currentTimeMillis() - CurMotion.nPassFrameCnt >= nFrameDelay)
			{
				CurMotion.nPassFrameCnt = System.currentTimeMillis();
				if(CurMotion.CurAction.bFrontToPlay)
				{
					CurMotion.nCurFrameID++;
					if(CurMotion.nCurFrameID >= CurMotion.CurAction.nFrameNum)
					{
						// Passing false keeps the current delays. The new action restarts at its
						// first frame, or at its last if it plays backwards.
						SetRoleCurActionID(nLayer, CurMotion.CurAction.nNextActionID, bTouch, false);
						if(!CurMotion.CurAction.bFrontToPlay)
							SetRoleCurFrameID(GetRoleFrameNum() - 1);
					}
				}
				else
				{
					CurMotion.nCurFrameID--;
					if(CurMotion.nCurFrameID < 0)
					{
						SetRoleCurActionID(nLayer, CurMotion.CurAction.nNextActionID, bTouch, false);
					}
				}
			}
		}
		
		// Both modes place the sprite at the map position, and ptScreenPos becomes the same Point
		// object as ptMapPos.
		if(eRolePosRefTo == POSTION_REFRENCE_TO.TO_SCREEN)	//相对于screen的画法，先这样写
			CurMotion.ptScreenPos = ptMapPos;
		else
			CurMotion.ptScreenPos = ptMapPos;
		
		if(nRoleVisible!=0)
			DrawSprite.setVisible(true);
		else
			DrawSprite.setVisible(false);
		
		DrawSprite.setAlpha(nRoleBlendLevel);
		DrawSprite.setPosition(CurMotion.ptScreenPos.x, CurMotion.ptScreenPos.y);
		DrawSprite.setZIndex(nRoleDepth);
		DrawSprite.setCurrentTileIndex(CurMotion.nCurFrameID);
	}
	public POSTION_REFRENCE_TO GetRolePosRefTo()
	{
		return eRolePosRefTo;
	}
	
	public void SetRolePosRefTo(POSTION_REFRENCE_TO eNewPosRefTo)
	{
		eRolePosRefTo = eNewPosRefTo;
	}
	
	public Point GetRoleScreenPos()
	{
		return GetRoleMapPos();
	}
	public void SetRoleScreenPos(Point stNewPos)
	{
		SetRoleMapPos(stNewPos);
	}
	public Point GetRoleMapPos()
	{
		return ptMapPos;
	}
	public void SetRoleMapPos(Point stNewPos)
	{
		ptMapPos.x = stNewPos.x;
		ptMapPos.y = stNewPos.y;
	}
	public int GetRoleDepth()
	{
		return nRoleDepth;
	}
	public void SetRoleDepth(int nNewDepth)
	{
		nRoleDepth = nNewDepth;
	}
	public int GetRoleCurActionID()
	{
		return nCurActionID;
	}
	/**
	 * Makes nNewActionID current: it stores the layer and touch flag, resets the frame and
	 * counters, and restarts the frame timer. The previous sprite is taken out of the role list
	 * and out of the layer given now. The new action's sprite is then added to that layer, which
	 * is resorted by depth, and with bTouch it is also registered for touch. Returns the current
	 * action ID, unchanged when the ID check fails.
	 */
	public int SetRoleCurActionID(int nLayer, int nNewActionID, boolean bTouch, boolean bLoadStaticDelay)
	{
		if(nNewActionID <= pActionTbl.size())
		{
			
			nCurActionID = nNewActionID;
			this.bTouch = bTouch;
			this.nLayer = nLayer;
			if(bLoadStaticDelay)
			{
				nActionDelay = pActionTbl.get(nNewActionID).nActionDelay;
				nFrameDelay = pActionTbl.get(nNewActionID).nFrameDelay;
			}
			CurMotion.CurAction = pActionTbl.get(nNewActionID);
			if(GetFrontTo(nCurActionID))
				CurMotion.nCurFrameID = 0;
			else
				CurMotion.nCurFrameID = CurMotion.CurAction.nFrameNum - 1;
			CurMotion.nPassActionReplayCnt = 0;
			CurMotion.nPassActionCnt = 0;
			CurMotion.nPassFrameCnt = System.currentTimeMillis();
			if(DrawSprite != null){
				gameScene.gl.roleList.remove(DrawSprite);
				gameScene.getLayer(nLayer).removeEntity(DrawSprite);
			}
			DrawSprite = CurMotion.CurAction.ttAction.sprite;
			gameScene.getLayer(nLayer).addEntity(DrawSprite);
			gameScene.getLayer(nLayer).sortEntities();
			if(this.bTouch)
				gameScene.gl.context.AddTouchToScene(DrawSprite);
		}
		else
		{
			return nCurActionID;
		}
		return nCurActionID;
	}
	public int GetRoleAutoFree()
	{
		return nRoleAutoFree;
	}
	public void SetRoleAutoFree(int nFree)
	{
		// Any positive value stores 1, zero stores 0, and a negative value leaves the flag as it
		// was.
		if(nFree > 0)
			nRoleAutoFree = 1;
		else if(nFree == 0)
			nRoleAutoFree = 0;
	}
	public int GetRoleCurFrameID()
	{
		return CurMotion.nCurFrameID;
	}
	public int SetRoleCurFrameID(int nFrameID)
	{
		// An out-of-range frame is ignored and the current frame is returned instead. For example,
		// with 4 frames and frame 2 showing, asking for 6 keeps frame 2 and returns 2.
		if(nFrameID >= CurMotion.CurAction.nFrameNum)
			nFrameID = CurMotion.nCurFrameID;
		else
			CurMotion.nCurFrameID = nFrameID;
		return nFrameID;
	}
	public int GetRoleFrameNum()
	{
		return CurMotion.CurAction.nFrameNum;
	}
	public float GetRoleBlendLevel()
	{
		return nRoleBlendLevel;
	}
	public void SetRoleBlendLevel(float nBlendLevel)
	{
		nRoleBlendLevel = nBlendLevel;
	}
	public long GetRoleFrameDelay()
	{
		return nFrameDelay;
	}
	public void SetRoleFrameDelay(long lFrameDelay)
	{
		nFrameDelay = lFrameDelay;
	}
	public long GetRoleActionDelay()
	{
		return nActionDelay;
	}
	public void SetRoleActionDelay(long lActionDelay)
	{
		nActionDelay = lActionDelay;
	}
	public int GetRoleActionReplayNum()
	{
		return nCurActionReplayNum;
	}
	public void SetRoleActionReplayNum(int nActionReplayNum)
	{
		nCurActionReplayNum = nActionReplayNum;
	}
	public void DisActiveRole()
	{
		nRoleActivity = 0;
	}
	public void EnActiveRole()
	{
		nRoleActivity = 1;
	}
	public void HideRole()
	{
		nRoleVisible = 0;
	}
	public void ShowRole()
	{
		nRoleVisible = 1;
	}
	public int GetRoleWidht()
	{
		return (int)DrawSprite.getWidth();
	}
	public int GetRoleHeight()
	{
		return (int)DrawSprite.getHeight();
	}
	public boolean IsRoleActionEnd()
	{
		return CurMotion.nCurFrameID == CurMotion.CurAction.nFrameNum - 1;
	}
	public boolean IsRoleActionBegin()
	{
		return CurMotion.nCurFrameID == 0;
	}
	public void NextFrame()//设置下一帧
	{
		// Wraps around: with 4 frames, frame 3 goes to 0. PrevFrame likewise wraps frame 0 to 3.
		if(CurMotion.nCurFrameID + 1 < CurMotion.CurAction.nFrameNum)
			CurMotion.nCurFrameID++;
		else
			CurMotion.nCurFrameID = 0;
	}
	public void PrevFrame()//设置上一帧
	{
		if(CurMotion.nCurFrameID > 0)
			CurMotion.nCurFrameID--;
		else
			CurMotion.nCurFrameID = CurMotion.CurAction.nFrameNum - 1;
	}
	public int IsRoleVisible()
	{
		return nRoleVisible;
	}
	public boolean GetRoleCurrFrameDelayOver()
	{
		// A zero delay counts as always over. Otherwise the frame must have lasted at least
		// nFrameDelay + 1 ms since nPassFrameCnt.
		if(nFrameDelay == 0)
			return true;
		if( ( System.currentTimeMillis() - (CurMotion.nPassFrameCnt + 1) ) >= nFrameDelay )
			return true;
		return false;
	}
	public boolean GetRoleCurrFrameDelayStart()
	{
		// nPassFrameCnt stays zero only until SetRoleCurActionID or Render stores the current time
		// in it.
		if(CurMotion.nPassFrameCnt == 0)
			return true;
		return false;
	}
	public int AddTexturesAction(Textures ttAction, Point ptOriginOffset, long lFrameDelay, long lActionDelay)
	//在角色对象中添加一个动作元素，并设置键径能时间和帧延迟时间，返回这个动作的ID。
	{
		Action newAction = new Action();
		newAction.nActionDelay = lActionDelay;
		newAction.nFrameDelay = lFrameDelay;
		newAction.nFrameNum = ttAction.nTileNum;
		// A new action's next action is its own index, so it loops until SetNextAction changes it.
		// nFrameNum comes from the texture's tile count.
		newAction.nNextActionID = pActionTbl.size();
		newAction.ptOriginOffset = ptOriginOffset;
		newAction.bFrontToPlay = true;
		newAction.ttAction = ttAction;
		pActionTbl.add(newAction);
		nActionNum = pActionTbl.size();
		return pActionTbl.size() - 1;
	}
	public int GetActionNum()//获得动作数量
	{
		return nActionNum;
	}
	public void SetFrontTo(int nIndexAction, boolean bFront)//选择方向播放
	{
		if(nIndexAction <= pActionTbl.size())
			pActionTbl.get(nIndexAction).bFrontToPlay = bFront;
	}
	public boolean GetFrontTo(int nIndexAction)//获得动作播放方向
	{
		return pActionTbl.get(nIndexAction).bFrontToPlay;
	}
	public void SetNextAction(int nActionID, int nNextActionID) 
	//设置播放完动作A后转变为的动作B
	{
		if( (nActionID <= pActionTbl.size()) && (nNextActionID <= pActionTbl.size()) )
			pActionTbl.get(nActionID).nNextActionID = nNextActionID;
	}
	public int GetNextAction(int nActionID)
	{
		if(nActionID > pActionTbl.size())
			return -1;
		return pActionTbl.get(nActionID).nNextActionID;
	}
}
