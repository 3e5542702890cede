/*
 * A fresh start, with isNewRun true, rewrites row 1 of HK_UserData in Lez.db before the welcome
 * reaches case 4. The Server's answers to the read codes must then be the rewritten values.
 */
package Lez.And.V0610;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Server of a later run, in a JVM of its own: it reads what an earlier run saved. */
@RunWith(RobolectricTestRunner.class)
public class ParentDataAtStartTest
{
	@Test
	public void serverReadsTheSavedDataAtTheNextStart() throws Exception
	{
		Host host = new Host();
		host.start(Host.launcher());
		assertTrue(host.gl().isNewRun());
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Lez.db", Context.MODE_PRIVATE, null);
		db.execSQL("UPDATE HK_UserData SET password = ?, sex = ?, date = ? WHERE _id = 1", new Object[] {"2468", "M", "2011-12-13"});
		db.close();
		// The database is written while the app is still before case 4, and the answers are read
		// only once it is there.
		assertTrue(host.runUntil(() -> host.gl().nCase == 4, 5000));
		assertEquals("2468", ParentDataTest.ask("1032"));
		assertEquals("M", ParentDataTest.ask("1038"));
		assertEquals("2011-12-13", ParentDataTest.ask("1039"));
		// Code 1041 answers "0" because nothing in this run set its value.
		assertEquals("0", ParentDataTest.ask("1041"));
	}
}
