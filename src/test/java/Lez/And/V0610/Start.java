/*
 * Runs main the way a user would, from the launcher intent, with system properties choosing the
 * installed packs, store, player, network and an earlier run. A loop passes frames in 16 ms steps
 * and fires the timed user actions. After each step it takes the intents the app started, in
 * order, and either starts the app's own activity or steps away for a moment to another app's. It
 * prints each change in act, age, ring position, dialog and toast, with the seconds since start.
 */
package Lez.And.V0610;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: main under Robolectric, the host, from the launcher intent, its frames in real time,
 * printing what a user would see change. See README.md for the command and its options.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	/**
	 * Indexed by GameLogic.nCase: 0 to 4 are the Act screens, and 5 is the logo.
	 */
	static final String[] ACTS = {"Act00 first run", "Act01 age", "Act02 that age", "Act03 menu ring", "Act04 welcome back", "logo"};

	Host host = new Host();
	long lStart = System.currentTimeMillis();
	Activity left;
	long lBack;

	@Test
	public void start()
	{
		for (String pack : System.getProperty("packs", "").split(","))
			if (!pack.isEmpty())
				Host.install("Lez.And.V06" + pack, "1.1");
		if (System.getProperty("old") != null)
			Host.install("Lez.And.V06" + System.getProperty("old"), "1.0");
		if (System.getProperty("flash") != null)
			Host.install("com.adobe.flashplayer", "1");
		if (System.getProperty("market") != null)
			Host.opens("com.android.vending", "market");
		String store = System.getProperty("store", "none");
		if (!store.equals("none"))
			Host.install("com.lenovo.leos.appstore.pad", "1");
		if (store.equals("running"))
			Host.running("com.lenovo.leos.appstore.pad");
		if ("off".equals(System.getProperty("network")))
			Host.network(false);
		if (System.getProperty("later") != null)
		{
			say("an earlier run, to its welcome");
			host.earlierRun();
		}

		// The clock restarts here, so action times and printed seconds count from this start and
		// not from the earlier run.
		lStart = System.currentTimeMillis();
		host.start(Host.launcher());
		// Tokens are "seconds:action", separated by whitespace and fired in the order given, for
		// example "4:ok 9:571,326". An empty property gives one empty token, which the isEmpty
		// check skips.
		String[] actions = System.getProperty("actions", "").trim().split("\\s+");
		int next = 0;
		int nCase = -1, nTileIndex = -1, nChildAge = 0, nToasts = 0;
		AlertDialog dialog = null;
		GameLogic shown = null;
		long end = lStart + 1000 * Long.parseLong(System.getProperty("seconds", "20"));
		while (System.currentTimeMillis() < end)
		{
			host.run(16);
			if (next < actions.length && !actions[next].isEmpty() && seconds() >= Double.parseDouble(actions[next].split(":")[0]))
				act(actions[next++].split(":")[1]);
			// An activity from another app is given 3 s; then main is resumed as if Back had been
			// pressed.
			if (left != null && System.currentTimeMillis() >= lBack)
			{
				say("back to " + left.getClass().getSimpleName());
				host.controller.resume();
				left = null;
			}
			// Robolectric hands the started activities on last first.
			ArrayList<Intent> started = new ArrayList<Intent>();
			for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
				started.add(0, intent);
			for (Intent intent : started)
				open(intent);
			if (host.controller.get() instanceof main && !host.controller.get().isFinishing())
			{
				GameLogic gl = host.gl();
				// A new main has a new GameLogic, so its act and ring position are printed again
				// even if their values are the same as before.
				if (gl != shown)
				{
					shown = gl;
					nCase = nTileIndex = -1;
				}
				if (gl.nCase != nCase)
					say("act " + (nCase = gl.nCase) + ": " + ACTS[nCase]);
				if (gl.nChildAge != nChildAge)
					say("age " + (nChildAge = gl.nChildAge));
				if (gl.procAct03 != null && gl.procAct03.nTileIndex != nTileIndex)
					say("ring at " + (nTileIndex = gl.procAct03.nTileIndex) + ", card " + (nTileIndex + 2) % 20 + " in the middle");
			}
			// The assignment inside the condition only runs when the latest dialog has changed, so
			// each dialog is printed once.
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog && (dialog = ShadowAlertDialog.getLatestAlertDialog()) != null)
				say("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
			if (ShadowToast.shownToastCount() != nToasts)
			{
				nToasts = ShadowToast.shownToastCount();
				say("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}

	double seconds()
	{
		return (System.currentTimeMillis() - lStart) / 1000.0;
	}

	void say(String what)
	{
		System.out.printf("[%5.1f s] %s%n", seconds(), what);
	}

	/** "ok" presses the dialog's button; "x,y" taps that scene point; "x,y>x2" drags to x2. */
	void act(String action)
	{
		say("user: " + action);
		if (action.equals("ok"))
		{
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog == null || !dialog.isShowing())
				return;
			// A dialog whose positive button is hidden gets its negative button pressed instead.
			int button = dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
			dialog.getButton(button).performClick();
			return;
		}
		// Touches are dropped while another app holds the screen or while the current activity is
		// not main, such as PlayMarket.
		if (left != null || !(host.controller.get() instanceof main))
			return;
		// Splitting on a comma or ">" gives two numbers for a tap and three for a drag:
		// "100,200>400" drags from (100, 200) to x 400.
		String[] points = action.split("[,>]");
		float x = Float.parseFloat(points[0]), y = Float.parseFloat(points[1]);
		if (points.length > 2)
			host.drag(x, y, Float.parseFloat(points[2]));
		else
			host.tap(x, y);
	}

	/** The app's own activities start; another app's takes the screen for 3 s, then Back. */
	@SuppressWarnings("unchecked")
	void open(Intent intent)
	{
		say("started: " + intent.toUri(0));
		// An intent with no component, such as the ACTION_VIEW sent to the swf player, counts as
		// another app's.
		if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
		{
			left = host.controller.pause().get();
			lBack = System.currentTimeMillis() + 3000;
			return;
		}
		// An activity that called finish, as main does in LoadMarket, is destroyed; otherwise it
		// is only stopped while the new one runs.
		if (host.controller.get().isFinishing())
			host.controller.pause().stop().destroy();
		else
			host.controller.pause().stop();
		try
		{
			// The new controller replaces the old one, so host.gl() and the touches go to the
			// newly started activity from here on.
			host.controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		}
		catch (ClassNotFoundException e)
		{
			throw new RuntimeException(e);
		}
		left = null;
	}
}
