package Lez.And.V0610;

import android.content.pm.PackageManager.NameNotFoundException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/** The host's part: getPackageGids throws for a package that isn't installed, as a device's does. */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowGids extends ShadowApplicationPackageManager
{
	@Implementation
	@Override
	protected int[] getPackageGids(String packageName) throws NameNotFoundException
	{
		getPackageInfo(packageName, 0);
		return super.getPackageGids(packageName);
	}
}
