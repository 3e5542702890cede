/*
 * Starts main on a fresh install and talks to the app's Server over the loopback socket, one line
 * per connection. The policy request gets the policy line back. Lines made of a code and a value
 * are sent with tell; the answers to the read codes come back through ask. After code 1037, the
 * test reads row 1 of HK_UserData to check what was stored.
 */
package Lez.And.V0610;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Server on a fresh install, in a JVM of its own: it keeps port 11538 for the JVM's life. */
@RunWith(RobolectricTestRunner.class)
public class ParentDataTest
{
	@Test
	public void serverAnswersThePolicySetsGetsAndSavesTheData() throws Exception
	{
		Host host = new Host();
		host.start(Host.launcher());
		assertTrue(host.runUntil(() -> host.gl().nCase == 0, 5000));
		// Each tell line is a four-digit code followed by its value: "10341390000" is code 1034
		// with the phone number 1390000, which is later found in the phone column.
		assertEquals("<cross-domain-policy> <allow-access-from domain=\"*\" to-ports=\"*\"/></cross-domain-policy>", ask("<policy-file-request/>"));
		tell("1031pass");
		tell("1033pass");
		tell("10341390000");
		tell("1035F");
		tell("10362010-05-06");
		tell("10407");
		// A line without a known code must get no answer and must not disturb the values set
		// before it.
		tell("no request");
		assertEquals("pass", ask("1032"));
		assertEquals("F", ask("1038"));
		assertEquals("2010-05-06", ask("1039"));
		assertEquals("7", ask("1041"));
		tell("1037");
		// The answer is not checked; this round trip sits between the 1037 line and the database
		// read.
		ask("1032");

		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Lez.db", Context.MODE_PRIVATE, null);
		Cursor cur = db.rawQuery("SELECT password, passwordsure, phone, sex, date FROM HK_UserData WHERE _id = ?", new String[] {"1"});
		assertTrue(cur.moveToFirst());
		assertArrayEquals(new String[] {"pass", "pass", "1390000", "F", "2010-05-06"},
			new String[] {cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4)});
		db.close();
	}

	/** Sends a line and reads the answer; the Server may still be starting. */
	static String ask(String line) throws Exception
	{
		// A refused connection is retried every 100 ms; the 51st refusal is rethrown, so the
		// Server gets about five seconds to start listening.
		for (int i = 0; ; i++)
		{
			try (Socket socket = new Socket("127.0.0.1", 11538))
			{
				// Once connected, a Server that never answers fails the read after five seconds,
				// not the whole run.
				socket.setSoTimeout(5000);
				new PrintWriter(socket.getOutputStream(), true).println(line);
				return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
			}
			catch (ConnectException e)
			{
				if (i == 50)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	/** Sends a line that gets no answer. */
	static void tell(String line) throws Exception
	{
		try (Socket socket = new Socket("127.0.0.1", 11538))
		{
			// The println flushes itself, and the socket then closes at once without reading
			// anything.
			new PrintWriter(socket.getOutputStream(), true).println(line);
		}
	}
}
