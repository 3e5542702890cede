/*
 * Runs a loopback socket service that holds one user's stored profile fields in memory and lets a
 * local client read or change them, one line per connection. run first loads the fields from the
 * HK_UserData table, then accepts clients in turn. A cross-domain policy request gets the policy
 * text. Any other line is a four-digit code followed by data, and the code selects a field to set
 * or print. Code 1037 writes the fields back to the database through writeInfo.
 */
package Lez.And.V0610;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Server implements Runnable
{
	private String		m_strDate;
	private String		m_strSelMonth;
	private String		m_strSex;
	private String		m_strPhone;
	private String		m_strPassWord;
	private String		m_strPassWordSure;
	
	public boolean		m_bRun;
	public Socket		client;
	private BufferedReader m_brIn;
	private PrintWriter m_pwOut;
	private String m_strPolicy = "<cross-domain-policy> <allow-access-from domain=\"*\" to-ports=\"*\"/></cross-domain-policy>";
	
	private SQLiteDatabase mSQLiteDatabase=null;
	private Context m_context = null;
	
	public Server(Context c)
	{
		m_context = c;
		m_bRun = true;
	}
	
	public void run()
	{
		try 
		{
			readInfo();
			// Port 11538 with a backlog of 50, bound to the loopback address, since
			// getByName(null) resolves to it. m_bRun is checked only after each connection
			// finishes, because accept blocks.
			ServerSocket serverSocket = new ServerSocket(11538, 50, InetAddress.getByName(null));
			while(m_bRun)
			{
				//获得来自客户机的连接请求
				client = serverSocket.accept();
				m_brIn = new BufferedReader(new InputStreamReader(client.getInputStream()));
				m_pwOut = new PrintWriter(new OutputStreamWriter(client.getOutputStream()), true);
				try 
				{
					String strRequest = m_brIn.readLine();
					String strTemp = strRequest;
					// Appending the same terminator to both sides makes this an exact,
					// case-insensitive match of the whole line.
					strTemp += '\0';
					if(strTemp.equalsIgnoreCase("<policy-file-request/>\0"))
					{
						m_pwOut.println(m_strPolicy);
						
						m_pwOut.close();
						m_brIn.close();
						client.close();
						continue;
					}
					// 将请求包的 前4个字符取出存起来，这样可以将请求进行分析。
					String strData = (String) strRequest.subSequence(4, strRequest.length());
					int nT = Integer.valueOf((String) strRequest.subSequence(0, 4));
					// Unknown codes send nothing; every request ends with the connection closed
					// below.
					switch (nT)
					{
					case 1031:
						m_strPassWord = strData; 
						break;
					case 1032:
						m_pwOut.println(m_strPassWord);
						break;
					case 1033:
						m_strPassWordSure = strData;
						break;
					case 1034:
						m_strPhone = strData;
						break;
					case 1035:
						m_strSex = strData;
						break;
					case 1036:
						m_strDate = strData;
						break;
					case 1037:
						writeInfo();
						break;
					case 1038:
						m_pwOut.println(m_strSex);
						break;
					case 1039:
						m_pwOut.println(m_strDate);
						break;
					case 1040:
						m_strSelMonth = strData;
						break;
					case 1041:
						m_pwOut.println(m_strSelMonth);
						break;
					case 1006:
						m_pwOut.close();
						m_brIn.close();
						client.close();
						break;
					}
					m_pwOut.close();
					m_brIn.close();
					client.close();
				}
				catch (Exception e)
				{
					System.out.println(e.getMessage());
					e.printStackTrace();
					client.close();
				}
			}
			serverSocket.close();
			//在客户机和服务器之间传输数据可以通过InputStream
			//和OutputStream以字节为单位或者通过写入器和读入器以字符为单位来进行数据传输。
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}

	void readInfo()
	{
		mSQLiteDatabase=m_context.openOrCreateDatabase("Lez.db",Context.MODE_PRIVATE,null);
		Cursor cur = mSQLiteDatabase.rawQuery("SELECT * FROM HK_UserData",null);
        if(cur != null)
        {
        	
        	cur.moveToFirst();
        	int nPassWordIndex = cur.getColumnIndex("password");
        	m_strPassWord = cur.getString(nPassWordIndex);
        	int nPassWordIndexSure = cur.getColumnIndex("passwordsure");
        	m_strPassWordSure = cur.getString(nPassWordIndexSure);
        	int nPhoneIndex = cur.getColumnIndex("phone");
        	m_strPhone = cur.getString(nPhoneIndex);
        	int nSexIndex = cur.getColumnIndex("sex");
        	m_strSex = cur.getString(nSexIndex);
        	int nDateIndex = cur.getColumnIndex("date");
        	m_strDate = cur.getString(nDateIndex);
        	
        	// The selected month is not kept in the table: it starts at "0" on each load, and
        	// writeInfo does not save it.
        	m_strSelMonth = "0";
        	cur.close();
        }
        mSQLiteDatabase.close();
	}
	
	void writeInfo()
	{
		mSQLiteDatabase=m_context.openOrCreateDatabase("Lez.db",0,null);
		// Only row _id 1 is updated, so all fields belong to a single user record.
		String strSQL = "UPDATE HK_UserData SET password = ?"
			+ " , passwordsure = ?"
			+ " , phone = ?"
			+ " , sex = ?"
			+ " , date = ?"
			+ " where _id = 1";
        mSQLiteDatabase.execSQL(strSQL, new Object[] { m_strPassWord, m_strPassWordSure, m_strPhone, m_strSex, m_strDate });
        mSQLiteDatabase.close();
	}

}
