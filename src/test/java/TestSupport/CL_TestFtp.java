package TestSupport;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanConnection;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Test support for the FTP tests: an Apache FtpServer on a free loopback port (user "user", password "pwd", its home
 * and a local folder under the install folder of the tests, the commands it received), and the main window driven
 * through its menus, dialogs and tables.
 */
public class CL_TestFtp
{
	public FtpServer server;
	public int port;
	public File home;
	public File local;
	public final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Start a server on a free loopback port, with fresh server and local folders.
	 */
	public CL_TestFtp() throws Exception
	{
		home = fresh("ftp-home");
		local = fresh("ftp-local");
		// Port 0 finds a free port, and it is closed at once so the FtpServer listener can bind
		// the same number, which addConnection also records.
		ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		port = ss.getLocalPort();
		ss.close();

		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		lf.setPort(port);
		DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
		// Passive replies must name loopback, where the listener binds.
		dc.setPassiveAddress("127.0.0.1");
		lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
		sf.addListener("default", lf.createListener());
		BaseUser user = new BaseUser();
		user.setName("user");
		user.setPassword("pwd");
		user.setHomeDirectory(home.getPath());
		// WritePermission lets the user write in its home, uploads included.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		sf.getUserManager().save(user);
		// Each command line is recorded before the server handles it, passwords included, for
		// example "PASS pwd".
		sf.getFtplets().put("log", new DefaultFtplet()
		{
			@Override
			public FtpletResult beforeCommand(FtpSession _session, FtpRequest _request) throws FtpException, IOException
			{
				commands.add(_request.getRequestLine());
				return super.beforeCommand(_session, _request);
			}
		});
		server = sf.createServer();
		server.start();
	}

	private static File fresh(String _sName) throws IOException
	{
		File f = new File(CL_TestInstall.INSTALL + _sName);
		if (f.exists())
			Files.walk(f.toPath()).sorted(Collections.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
		f.mkdirs();
		return f;
	}

	/**
	 * Record a connection to this server (name, password, time offset), chosen by the next Connect.
	 */
	public void addConnection(String _sName, String _sPassword, String _sDecalage)
	{
		CL_BeanConnection bc = new CL_BeanConnection();
		bc.setName(_sName);
		bc.setAddress("ftp://127.0.0.1");
		bc.setWWW("http://127.0.0.1");
		bc.setPort(port);
		bc.setLogin("user");
		bc.setPassword(_sPassword);
		bc.setDirLocal(local.getPath());
		bc.setDirFtp("/");
		bc.setDecalage(_sDecalage);
		CL_Connections.addRecord(bc);
		// The connection dialog starts on this connection.
		CL_Parameters.set("STARTCONNECTION", _sName);
	}

	/**
	 * @return a new main window (a secondary browser: closing it hides it)
	 */
	public static CL_Controller controller() throws Exception
	{
		// A one-element array lets the Runnable hand the window back, and the window is built on
		// the event thread.
		final CL_Controller[] c = new CL_Controller[1];
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				c[0] = new CL_Controller(new CL_Application(true));
			}
		});
		return c[0];
	}

	public static String tr(int _id)
	{
		return CL_Translations.translateByID(_id, CL_Application.m_sLang);
	}

	/**
	 * Choose, later, the menu item showing the text of the translation _id (it may open a modal dialog).
	 */
	public static void action(CL_Controller _c, int _id)
	{
		for (int i = 0; i < _c.getJMenuBar().getMenuCount(); i++)
		{
			JMenu m = _c.getJMenuBar().getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++)
			{
				final JMenuItem item = m.getItem(j);
				// Null items are separators, and startsWith also matches texts that go on after
				// the translation.
				if (item != null && item.getText().startsWith(tr(_id)))
				{
					// invokeLater is used because a modal dialog would block the caller until it
					// closes.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							item.doClick();
						}
					});
					return;
				}
			}
		}
		// No menu item shows that text.
		throw new IllegalArgumentException(tr(_id));
	}

	/**
	 * Connect with the connection named by STARTCONNECTION; answer the password prompt when _sPassword is not null.
	 */
	public void connect(CL_Controller _c, String _sPassword) throws Exception
	{
		// The log is cleared so that waitLog cannot match a line from an earlier connection.
		log(_c).setText("");
		action(_c, 5);
		waitFor(() -> _c.getConnectionDialog().isShowing());
		CL_TestInstall.click(_c.getConnectionDialog(), tr(16));
		if (_sPassword != null)
		{
			final Window[] w = new Window[1];
			waitFor(() -> {
				for (Window x : Window.getWindows())
					if (x instanceof Connection.CL_ConnectionPwdDialog && x.isShowing())
						w[0] = x;
				return w[0] != null;
			});
			first(w[0], JTextComponent.class).setText(_sPassword);
			CL_TestInstall.click(w[0], tr(52));
		}
		// Each wait gives up after about 15 s with an AssertionError.
		waitLog(_c, "* FILE : ");
		waitFor(() -> table(_c, 1).isEnabled());
	}

	/**
	 * @return the showing dialog titled _sTitle (waits up to 15 s)
	 */
	public static JDialog dialog(String _sTitle) throws Exception
	{
		JDialog d = (JDialog) CL_TestInstall.waitWindow(_sTitle);
		if (d == null)
			throw new AssertionError("no dialog " + _sTitle);
		return d;
	}

	/**
	 * Close the message showing under the title "EasyFtpClient" and return its texts.
	 */
	public static String closeMessage() throws Exception
	{
		return CL_TestInstall.closeMessage("EasyFtpClient");
	}

	/**
	 * @return the first component of the class _cls in _c, depth first
	 */
	public static <T> T first(Container _c, Class<T> _cls)
	{
		return CL_TestInstall.find(_c, _cls).get(0);
	}

	/** @return the table of the view: 0 the local folder (FILE), 1 the server folder (FTP) */
	public static JTable table(CL_Controller _c, int _i)
	{
		// The tables are counted in the depth-first order of find.
		return CL_TestInstall.find(_c.getView(), JTable.class).get(_i);
	}

	public static JTextArea log(CL_Controller _c)
	{
		return first(_c.getView(), JTextArea.class);
	}

	/** @return the names listed in the table */
	public static List<String> names(JTable _t)
	{
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < _t.getRowCount(); i++)
			l.add(_t.getValueAt(i, 0).toString());
		return l;
	}

	/**
	 * Double-click the row named _sName in the table, as the mouse does.
	 */
	public static void doubleClick(final JTable _t, String _sName) throws Exception
	{
		// This is the row of _sName, and the click lands 2 px inside its first cell.
		final Rectangle r = _t.getCellRect(names(_t).indexOf(_sName), 0, true);
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// A MOUSE_CLICKED event with a click count of 2 is what a double-click handler
				// sees, and dispatching it directly needs no real mouse.
				_t.dispatchEvent(new MouseEvent(_t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
			}
		});
	}

	public static void waitLog(CL_Controller _c, String _s) throws Exception
	{
		waitFor(() -> log(_c).getText().contains(_s));
	}

	public static void waitFor(Callable<Boolean> _cond) throws Exception
	{
		// There are up to 300 tries 50 ms apart, about 15 s in all.
		for (int i = 0; i < 300 && !_cond.call(); i++)
			Thread.sleep(50);
		// One last check lets a condition met during the final sleep still pass.
		if (!_cond.call())
			throw new AssertionError("timeout");
	}

	public void stop()
	{
		server.stop();
	}
}
