/*
 * Each test drives main under Robolectric by way of Host and checks one job a user would see: the
 * logo and welcome, the first-run age questions, the menu ring and its packs, the hand-offs to the
 * swf player and to a store through PlayMarket, and the update notice. A test starts its own main,
 * gives it frames in real time and touches at scene points, then waits with runUntil on fields of
 * GameLogic and the Act classes. The helpers at the end turn the ring, check its layout and read
 * the intents the app started. A pack's package is Lez.And.V06 followed by a card index, so card
 * 10 is this app's own package.
 */
package Lez.And.V0610;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.MotionEvent;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of ../shared/JOBS.md (the parent data's are in ParentData*Test), then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	/**
	 * Each test instance makes its own Host, so every test gets the hour-long sound durations that
	 * Host's constructor sets.
	 */
	Host host = new Host();
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startGrowsTheLogoThenBuildsTheWelcomeWithMusic()
	{
		main m = host.start(Host.launcher());
		GameLogic gl = host.gl();
		assertEquals(5, gl.nCase);
		// The logo starts 4 wide and must reach 788 once nCase leaves 5, and that takes at least
		// 2000 ms counted from lFristCount.
		assertEquals(4, gl.textureLogo.sprite.getWidth(), 0);
		assertTrue(host.runUntil(() -> gl.nCase != 5, 5000));
		assertTrue(System.currentTimeMillis() - gl.lFristCount >= 2000);
		assertEquals(788, gl.textureLogo.sprite.getWidth(), 0);
		assertFalse(gl.textureLogo.sprite.isVisible());
		host.run(50);
		assertTrue(gl.roleBG.DrawSprite.isVisible() && gl.rolePander.DrawSprite.isVisible());
		assertFalse(gl.textureBTTG.sprite.isVisible());
		assertTrue(m.back_player.isPlaying() && m.back_player.isLooping());
	}

	@Test
	public void firstRunAsksTheAgeAndTheNoHeadAsksAgain()
	{
		host.start(Host.launcher());
		GameLogic gl = host.gl();
		// Only a first run reaches case 0, and the age dialog must be showing before the OK button
		// is pressed.
		assertTrue(host.runUntil(() -> gl.nCase == 0 && gl.procAct00 != null, 5000));
		host.run(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Act00 act00 = gl.procAct00;
		assertTrue(host.runUntil(() -> act00.roleAct00Finger.IsRoleVisible() == 1, 15000));
		assertEquals(828, act00.roleAct00Win02.DrawSprite.getWidth(), 0);
		host.tap(571, 326);
		assertTrue(host.runUntil(() -> gl.nCase == 1 && gl.procAct01 != null, 2000));
		Act01 act01 = gl.procAct01;

		assertTrue(host.runUntil(() -> act01.nCase == 5, 8000));
		// sfHowAge and sf3 are sound IDs; ShadowStreams keeps a map from stream ID to sound ID, so
		// this test can see that tapping age 3 stopped one sound and started the other.
		ShadowStreams streams = Shadow.extract(gl.soundPool);
		assertTrue(streams.isPlaying(act01.sfHowAge));
		host.tap(898, 327);
		assertEquals(3, gl.nChildAge);
		assertFalse(streams.isPlaying(act01.sfHowAge));
		assertTrue(streams.isPlaying(act01.sf3));
		assertTrue(host.runUntil(() -> gl.nCase == 2 && act01.roleNoHead.IsRoleVisible() == 1, 8000));
		assertEquals(3, act01.roleAct02AgeNum.GetRoleCurFrameID());
		// Tapping the age-3 card while the no-head figure shows sends the flow back to case 1 and
		// sets nChildAgeBack to 1; tapping age 4 then shows the head figure and leads to the menu.
		host.tap(852, 538);
		assertTrue(host.runUntil(() -> gl.nCase == 1, 2000));
		assertEquals(1, gl.nChildAgeBack);

		assertTrue(host.runUntil(() -> act01.nCase == 5, 8000));
		host.tap(474, 598);
		assertEquals(4, gl.nChildAge);
		assertTrue(host.runUntil(() -> gl.nCase == 2 && act01.roleHead.IsRoleVisible() == 1, 8000));
		host.tap(389, 538);
		assertTrue(host.runUntil(() -> gl.nCase == 3, 2000));
		assertTrue(gl.textureBTTG.sprite.isVisible());
	}

	@Test
	public void laterRunWelcomesBackThenOpensTheMenu()
	{
		// earlierRun leaves the app's data behind, so this start goes to case 4 and not to case 0.
		host.earlierRun();
		host.start(Host.launcher());
		GameLogic gl = host.gl();
		assertTrue(host.runUntil(() -> gl.nCase == 4 && gl.procAct04 != null, 5000));
		Act04 act04 = gl.procAct04;
		assertTrue(host.runUntil(() -> act04.roleAct00Finger.IsRoleVisible() == 1, 8000));
		host.tap(571, 326);
		assertTrue(gl.textureBTTG.sprite.isVisible());
		assertTrue(host.runUntil(() -> gl.nCase == 3, 2000));
	}

	@Test
	public void turningTheRingGrowsTheMiddleCardAndPlaysItsPack() throws Exception
	{
		// Packs 0 to 19 are installed at 1.1 except 10, which is this app's own package and is
		// already installed.
		for (int i = 0; i < 20; i++)
			if (i != 10)
				Host.install("Lez.And.V06" + i, "1.1");
		// The tree is deleted first, so the byte comparison below can only pass if the pack's ogg
		// was copied during this test.
		deleteTree(new File("/sdcard/tmp"));
		host.startAt(8);
		Act03 act03 = host.menu();
		turn(act03, -60);
		assertNotEquals(8, act03.nTileIndex);
		// The card in the middle is two places on from nTileIndex: with nTileIndex 19, k is (19 +
		// 2) % 20 = 1.
		int k = (act03.nTileIndex + 2) % 20;
		assertTrue(host.runUntil(() -> act03.roleComic.IsRoleVisible() == 1 && act03.nUnitCase == 4, 6000));
		// A width of 347 means the middle card has fully grown, and that width is what turn waits
		// for.
		assertEquals(347, act03.roleTitle[k].DrawSprite.getWidth(), 0);
		assertArrayEquals(Files.readAllBytes(new File("src/test/pack/assets/swf/03.ogg").toPath()), Files.readAllBytes(new File("/sdcard/tmp/" + k + "/03.ogg").toPath()));
		assertTrue(shadowOf(host.gl().soundPool).wasPathPlayed("/sdcard/tmp/" + k + "/03.ogg"));
		assertTrue(act03.roleLearn.IsRoleVisible() == 1 && act03.roleGame.IsRoleVisible() == 1 && act03.roleStar[2].IsRoleVisible() == 1);
	}

	@Test
	public void comicHandsThePacksSwfToTheFlashPlayerOnlyWhenItIsInstalled() throws Exception
	{
		// At index 8 the middle card is 10, the app's own package, so the expected swf is read
		// from the app's own assets.
		host.startAt(8);
		Act03 act03 = host.menu();
		// While no player package is installed, a tap on the comic button must start nothing and
		// must not show the loading cover.
		host.tap(399, 620);
		host.run(2500);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(host.gl().textureBTTG.sprite.isVisible());

		Host.install("com.adobe.flashplayer", "1");
		long lTap = System.currentTimeMillis();
		host.tap(399, 620);
		assertTrue(host.gl().textureBTTG.sprite.isVisible());
		assertTrue(host.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 4000));
		// The player is expected to start no sooner than 2000 ms after the tap, with the loading
		// cover showing until LoadFlash hides it.
		assertTrue(System.currentTimeMillis() - lTap >= 2000);
		Intent flash = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, flash.getAction());
		assertEquals("application/x-shockwave-flash", flash.getType());
		assertEquals(Uri.fromFile(new File("/sdcard/tmp/10/00.swf")), flash.getData());
		try (InputStream swf = app.getAssets().open("swf/00.swf"))
		{
			assertArrayEquals(swf.readAllBytes(), Files.readAllBytes(new File("/sdcard/tmp/10/00.swf").toPath()));
		}
		assertFalse(host.gl().textureBTTG.sprite.isVisible());
	}

	@Test
	public void downloadNeedsANetworkAndARunningStore()
	{
		Host.network(false);
		Act03 act03 = downReady();
		// Ring index 0 puts card 2 in the middle, and no pack is installed for it, so its shadow
		// title shows at the grown width.
		assertEquals(1, act03.roleTitleShadow[2].IsRoleVisible());
		assertEquals(347, act03.roleTitleShadow[2].DrawSprite.getWidth(), 0);
		// The store package is installed but not running at the second tap, so that tap shows a
		// different toast; only a running store gets the leapp path.
		host.tap(660, 696);
		assertEquals("下载功能需要您打开WiFi或3G", ShadowToast.getTextOfLatestToast());
		Host.network(true);
		Host.install("com.lenovo.leos.appstore.pad", "1");
		host.tap(660, 696);
		assertEquals("请先运行乐商店", ShadowToast.getTextOfLatestToast());
		Host.running("com.lenovo.leos.appstore.pad");
		host.tap(660, 696);
		assertMarket("leapp://ptn/appinfo.do?service=ptn&packagename=Lez.And.V06");
	}

	@Test
	public void downloadFromThePhoneStoreWhenItRuns()
	{
		Host.install("com.lenovo.leos.appstore", "1");
		Host.running("com.lenovo.leos.appstore");
		downReady();
		host.tap(660, 696);
		assertMarket("leapp://ptn/appinfo.do?service=ptn&packagename=Lez.And.V06");
	}

	@Test
	public void downloadWithoutALenovoStoreGoesToTheMarket()
	{
		downReady();
		host.tap(660, 696);
		// When no store of the installed kinds is found, the path is the market details base,
		// without the index that PlayMarket appends.
		assertMarket("market://details?id=Lez.And.V06");
	}

	@Test
	public void playMarketOpensThePacksPageAndBackReturnsToTheRing()
	{
		Host.opens("com.android.vending", "market");
		// PlayMarket appends nIndex to the path: "…id=Lez.And.V06" with "12" opens Lez.And.V0612.
		ActivityController<PlayMarket> store = playMarket("market://details?id=Lez.And.V06", "12");
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=Lez.And.V0612"), page.getData());
		// Pausing and resuming stands in for the user coming back from the store page; main is
		// expected to start only then.
		store.pause().resume();
		// main returns to the ring index whose middle card is the pack: 12 − 2 = 10; in the other
		// tests 0 gives 18, 1 gives 19 and 3 gives 1, wrapping around the 20 cards.
		assertMain("10");
		assertTrue(store.get().isFinishing());
	}

	@Test
	public void playMarketWithoutAStoreSaysSoAndReturnsToTheRing()
	{
		ActivityController<PlayMarket> store = playMarket("market://details?id=Lez.And.V06", "0");
		assertEquals("请先安装商店", ShadowToast.getTextOfLatestToast());
		assertMain("18");
		assertTrue(store.get().isFinishing());
	}

	@Test
	public void playMarketHandsOnALeappPageUnlessNoAppTakesIt()
	{
		ActivityController<PlayMarket> store = playMarket("leapp://ptn/appinfo.do?service=ptn&packagename=Lez.And.V06", "1");
		assertEquals(Uri.parse("leapp://ptn/appinfo.do?service=ptn&packagename=Lez.And.V061"), shadowOf(app).getNextStartedActivity().getData());
		store.pause().resume();
		assertMain("19");

		// As on a device, where no app for it means the start fails.
		shadowOf(app).checkActivities(true);
		store = playMarket("leapp://ptn/appinfo.do?service=ptn&packagename=Lez.And.V06", "3");
		assertEquals("请先安装商店", ShadowToast.getTextOfLatestToast());
		assertMain("1");
		assertTrue(store.get().isFinishing());
	}

	@Test
	public void mainFromPlayMarketShowsLoadingThenTheRingAtItsIndex()
	{
		host.startAt(5);
		GameLogic gl = host.gl();
		// Started with case "3", main skips the logo and shows the loading cover at once; the ring
		// then opens at 5, and with it card 7 in the middle.
		assertEquals(3, gl.nCase);
		assertFalse(gl.textureLogo.sprite.isVisible());
		assertTrue(gl.textureBTTG.sprite.isVisible());
		assertTrue(host.runUntil(() -> gl.procAct03 != null, 2000));
		assertEquals(5, gl.procAct03.nTileIndex);
		assertTrue(host.runUntil(() -> !gl.textureBTTG.sprite.isVisible(), 3000));
		assertEquals(1, gl.procAct03.roleTitle[7].IsRoleVisible());
	}

	@Test
	public void dogWakesUpInItsFramesAndTheCatVanishesAndComesBack()
	{
		host.startAt(8);
		Act03 act03 = host.menu();
		Role dog = act03.roleAct03Dog;
		// The dog has to be back in action 0 before the tap, so action 4 can be seen starting from
		// it.
		assertTrue(host.runUntil(() -> dog.GetRoleCurActionID() == 0, 3000));
		host.tap(1100, 700);
		assertEquals(4, dog.GetRoleCurActionID());
		boolean[] bAwake = {false};
		// Each poll also checks that the frame ID stays in range; the wait succeeds only once
		// action 13 has been seen and the dog is back in action 0.
		assertTrue(host.runUntil(() -> {
			assertTrue(dog.GetRoleCurFrameID() >= 0 && dog.GetRoleCurFrameID() < dog.GetRoleFrameNum());
			bAwake[0] |= dog.GetRoleCurActionID() == 13;
			return bAwake[0] && dog.GetRoleCurActionID() == 0;
		}, 10000));

		Role cat = act03.roleAct03Cat;
		Point pt = cat.GetRoleMapPos();
		// The y is clamped at 0 so that a cat drawn partly above the scene is still tapped inside
		// it.
		host.tap(pt.x + 128, Math.max(pt.y, 0) + 40);
		assertEquals(1, cat.GetRoleCurActionID());
		assertTrue(host.runUntil(() -> cat.IsRoleVisible() == 0, 3000));
		assertEquals(1, act03.roleAct03CatSmooke.IsRoleVisible());
		assertTrue(host.runUntil(() -> cat.IsRoleVisible() == 1 && cat.GetRoleCurActionID() == 0, 5000));
	}

	@Test
	public void theFirstPackAtVersion10GetsAnUpdateNotice()
	{
		Host.install("Lez.And.V063", "1.0");
		Host.install("Lez.And.V065", "1.0");
		host.start(Host.launcher());
		// Two packs are at 1.0, but only one dialog must be shown, and its message must name the
		// first pack.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("《乐知家园：人物篇》"));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void ringWrapsFrom19To0AndBack()
	{
		host.startAt(18);
		Act03 act03 = host.menu();
		// Starting at 18, left turns of 40 carry the index past 19 to a small number; the right
		// turns then bring it back across 0.
		while (act03.nTileIndex >= 18)
			turn(act03, -40);
		assertTrue(act03.nTileIndex < 10);
		assertLaidOut(act03);
		while (act03.nTileIndex < 10)
			turn(act03, 40);
		assertLaidOut(act03);
	}

	/** Drags the middle card by dx a frame for a moment, and lets go on the card now in the middle. */
	void turn(Act03 act03, float dx)
	{
		// The press, move and release are 50 ms and 150 ms apart, as in Host.drag, but the release
		// is at the middle card's current x plus 100, so it lands on that card.
		host.touch(MotionEvent.ACTION_DOWN, 700, 350);
		host.run(50);
		host.touch(MotionEvent.ACTION_MOVE, 700 + dx, 350);
		host.run(150);
		host.touch(MotionEvent.ACTION_UP, act03.roleTitle[(act03.nTileIndex + 2) % 20].DrawSprite.getX() + 100, 350);
		// Waits for the ring to stop moving, for no repeat click to be pending and for the new
		// middle card to reach its full 347 width.
		assertTrue(host.runUntil(() -> !act03.bMove && !act03.bReClick && act03.roleTitle[(act03.nTileIndex + 2) % 20].DrawSprite.getWidth() == 347, 4000));
	}

	/** The seven cards from nTileIndex - 1 on in their places, the others hidden. */
	void assertLaidOut(Act03 act03)
	{
		int[] x = {-259, -11, 237, 475, 872, 1120, 1368};
		// i runs from -1 to 18, so each of the 20 cards is checked once; the seven with i from -1
		// to 5 must be visible at x[i + 1], and the rest hidden.
		for (int i = -1; i < 19; i++)
		{
			// Adding 20 keeps the index non-negative: with nTileIndex 0 and i = -1, the card is (0
			// − 1 + 20) % 20 = 19.
			Role card = act03.roleTitle[(act03.nTileIndex + i + 20) % 20];
			assertEquals(i < 6 ? 1 : 0, card.IsRoleVisible());
			if (i < 6)
				assertEquals(x[i + 1], card.GetRoleMapPos().x);
		}
	}

	/** The menu at 0, with card 2 (not installed) in the middle and the download button grown in. */
	Act03 downReady()
	{
		host.startAt(0);
		Act03 act03 = host.menu();
		assertEquals(1, act03.roleDown.IsRoleVisible());
		return act03;
	}

	void assertMarket(String strPath)
	{
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayMarket.class.getName(), intent.getComponent().getClassName());
		assertEquals(strPath, intent.getStringExtra("strPath"));
		// Every download test opens the ring at 0, so the middle card is 2, and main must be
		// finishing once PlayMarket starts.
		assertEquals("2", intent.getStringExtra("nIndex"));
		assertTrue(host.controller.get().isFinishing());
	}

	ActivityController<PlayMarket> playMarket(String strPath, String nIndex)
	{
		return Robolectric.buildActivity(PlayMarket.class, new Intent().putExtra("strPath", strPath).putExtra("nIndex", nIndex)).setup();
	}

	void assertMain(String nIndex)
	{
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		assertEquals("3", intent.getStringExtra("case"));
		assertEquals(nIndex, intent.getStringExtra("nIndex"));
	}

	static void deleteTree(File file)
	{
		// listFiles returns null for a plain file or a missing path, so recursion stops there and
		// delete removes the leaf.
		File[] files = file.listFiles();
		if (files != null)
			for (File child : files)
				deleteTree(child);
		file.delete();
	}
}
