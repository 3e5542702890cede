/*
 * Opens a store page for an entry chosen on another screen, then returns to main. onCreate builds
 * a view URI from the strPath and nIndex extras and starts whichever app handles it. When no app
 * is installed it shows a toast and goes straight back. onPause sets bBack, so the onResume that
 * follows the user's return from the store starts main with case "3" and the remapped index, then
 * finishes.
 */
package Lez.And.V0610;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.List;

public class PlayMarket extends Activity{

	int nIndex;
	private String	strIndex = null;
	private String	strPath = null;
	boolean bBack = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		this.setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
    	Intent intent = this.getIntent();
    	strPath = intent.getStringExtra("strPath");
    	strIndex = intent.getStringExtra("nIndex");//index在广告界面的位置，加载返回界面时要用
		// Remaps the received position: "0" gives 18, "1" gives 19, and any other value drops by
		// 2, so "5" gives 3. The URI below still uses the unmapped string.
		nIndex = Integer.valueOf(strIndex);
		if(nIndex == 0)
			nIndex = 18;
		else if(nIndex == 1)
			nIndex = 19;
		else
			nIndex -= 2;
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				   WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	Uri uri = Uri.parse(strPath + strIndex);  
		Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
		// MATCH_DEFAULT_ONLY limits the check to activities that accept implicit view intents, the
		// same set startActivity picks from.
		List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent1, PackageManager.MATCH_DEFAULT_ONLY);
		// The one listed path skips this check and is always attempted, so the catch below handles
		// it if nothing can open it.
		if(apps.size() == 0 && strPath.equalsIgnoreCase("leapp://ptn/appinfo.do?service=ptn&packagename=Lez.And.V06") == false)
		{
			Toast.makeText(this, "请先安装商店", Toast.LENGTH_SHORT).show();
			intent1 = new Intent();
			intent1.putExtra("case", "3");
			intent1.putExtra("nIndex", String.valueOf(nIndex));
			intent1.setClass(PlayMarket.this, main.class);
			startActivity(intent1);
			PlayMarket.this.finish();
		}
		else
			try
			{
				startActivity(intent1);
			}
			catch (ActivityNotFoundException e)
			{
				// No app for the page after all: as above, and onResume goes back to main.
				Toast.makeText(this, "请先安装商店", Toast.LENGTH_SHORT).show();
				bBack = true;
			}
    }
    
    @Override  
    protected void onPause() {  
        super.onPause();  
        // Set on every pause, including the one caused by launching the store, so the next resume
        // goes back to main.
        bBack = true;
    }
    
	@Override
	protected void onResume() {
		 super.onResume();  
		 if(bBack == true)
		 {
				Intent intent = new Intent();
				intent.putExtra("case", "3");
				intent.putExtra("nIndex", String.valueOf(nIndex));
				intent.setClass(PlayMarket.this, main.class);
				startActivity(intent);
				PlayMarket.this.finish();
		 }
	}
}
