package Lez.And.V0610;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's part, for the tests and the start: other apps on the device, sound decoding, the
 * engine's frames in real time (the app times itself with System.currentTimeMillis()) and a
 * user's touches, given as scene points.
 */
class Host
{
	ActivityController<? extends Activity> controller;

	Host()
	{
		// Every sound lasts an hour: Robolectric's looping playback doubles its events at each end.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(3600000, 0));
	}

	static Intent launcher()
	{
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	main start(Intent intent)
	{
		controller = Robolectric.buildActivity(main.class, intent).setup();
		return (main) controller.get();
	}

	/** main started as PlayMarket starts it: the menu ring at that index. */
	main startAt(int nIndex)
	{
		return start(new Intent().putExtra("case", "3").putExtra("nIndex", String.valueOf(nIndex)));
	}

	/** Runs until the menu takes taps (WAITSTART after it opened) and its buttons have grown in. */
	Act03 menu()
	{
		runUntil(() -> gl().procAct03 != null && gl().procAct03.nUnitCase == 4, 20000);
		return gl().procAct03;
	}

	/** An earlier run of main, to its welcome, which creates the app's data. */
	void earlierRun()
	{
		start(launcher());
		runUntil(() -> gl().nCase != 5, 10000);
		controller.pause().stop().destroy();
	}

	GameLogic gl()
	{
		return ((main) controller.get()).gameScene.gl;
	}

	/** Passes real time, the main looper idling between the engine's frames. */
	void run(long millis)
	{
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end)
		{
			try
			{
				Thread.sleep(8);
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** Runs until the condition holds, for at most millis; returns whether it does. */
	boolean runUntil(BooleanSupplier condition, long millis)
	{
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
		{
			run(16);
		}
		return condition.getAsBoolean();
	}

	/** A touch on the activity's window at a scene point (1280x800). */
	void touch(int action, float x, float y)
	{
		View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / main.CAMERA_WIDTH, y * view.getHeight() / main.CAMERA_HEIGHT, 0);
		controller.get().dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(50);
		touch(MotionEvent.ACTION_UP, x, y);
		run(50);
	}

	/** Presses at (x, y), moves to x2, holds a moment, and lets go there. */
	void drag(float x, float y, float x2)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(50);
		touch(MotionEvent.ACTION_MOVE, x2, y);
		run(150);
		touch(MotionEvent.ACTION_UP, x2, y);
		run(50);
	}

	/** Installs an app; a content pack's assets come from the pack that aapt builds from test data. */
	static void install(String packageName, String versionName)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = versionName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.sourceDir = new File("target/pack.apk").getAbsolutePath();
		info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** An installed app's activity that opens URIs of that scheme, as a store does. */
	static void opens(String packageName, String scheme)
	{
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(component);
		pm.addIntentFilterForActivity(component, filter);
	}

	/** Wi-Fi and mobile data both connected, or both not. */
	static void network(boolean connected)
	{
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo.DetailedState detailed = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE})
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
	}

	/** The processes that run, by name. */
	static void running(String... processNames)
	{
		List<RunningAppProcessInfo> processes = new ArrayList<RunningAppProcessInfo>();
		for (String name : processNames)
		{
			RunningAppProcessInfo process = new RunningAppProcessInfo();
			process.processName = name;
			processes.add(process);
		}
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
	}
}
