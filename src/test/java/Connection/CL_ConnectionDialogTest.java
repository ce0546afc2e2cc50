/*
 * Starts one Apache FtpServer for the whole class with three listeners keyed "ftp", "ftps" and
 * "sftp", one user "user"/"pwd", and an Ftplet that records each answered command with its reply
 * code. Each test calls connect, which stores a fresh connection bean aimed at one listener's
 * port, makes it the start connection, opens the connection dialog from a new controller and
 * clicks its button. Assertions then read the message box, the recorded replies and the
 * controller's client. One test drives the password question of CL_OptionPane directly on its own
 * thread.
 */
package Connection;

import static TestSupport.CL_TestFtp.action;
import static TestSupport.CL_TestFtp.tr;
import static TestSupport.CL_TestFtp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;
import Application.Model.CL_Parameters;

import Bean.CL_BeanConnection;

import TestSupport.CL_TestFtp;
import TestSupport.CL_TestInstall;

import Util.CL_OptionPane;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Connect through the connection dialog (and the password question), against an Apache FtpServer on free loopback ports: plain, implicit TLS
 * and explicit TLS (with a keystore made here, trusted through javax.net.ssl.trustStore).
 */
public class CL_ConnectionDialogTest
{
	private static FtpServerFactory s_factory;
	private static FtpServer s_server;
	/** "command reply-code" of each command the server answered */
	private static final List<String> s_replies = Collections.synchronizedList(new ArrayList<String>());
	private CL_Controller c;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// The old store is deleted first because keytool refuses an alias that already exists; the
		// self-signed certificate made here also serves as the client's trust anchor.
		File ks = new File(CL_TestInstall.INSTALL + "ftps.p12");
		ks.delete();
		assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "ftp", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2", "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "secret").inheritIO().start().waitFor());
		System.setProperty("javax.net.ssl.trustStore", ks.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "secret");

		s_factory = new FtpServerFactory();
		SslConfigurationFactory ssl = new SslConfigurationFactory();
		ssl.setKeystoreFile(ks);
		ssl.setKeystoreType("PKCS12");
		ssl.setKeystorePassword("secret");
		for (String s : new String[] { "ftp", "ftps", "sftp" })
		{
			ListenerFactory lf = new ListenerFactory();
			lf.setServerAddress("127.0.0.1");
			// Port 0 lets the system pick a free port; connect reads it back through
			// getListener(...).getPort().
			lf.setPort(0);
			DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
			dc.setPassiveAddress("127.0.0.1");
			lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
			if (!s.equals("ftp"))
			{
				lf.setSslConfiguration(ssl.createSslConfiguration());
				// Only "ftps" gets implicit TLS; "sftp" gets the same SSL setup but negotiates it
				// through AUTH, which ftpsAndSftpLogInAndListOverTLS checks.
				lf.setImplicitSsl(s.equals("ftps"));
			}
			s_factory.addListener(s, lf.createListener());
		}
		BaseUser user = new BaseUser();
		user.setName("user");
		user.setPassword("pwd");
		user.setHomeDirectory(CL_TestInstall.INSTALL);
		s_factory.getUserManager().save(user);
		s_factory.getFtplets().put("log", new DefaultFtplet()
		{
			@Override
			public FtpletResult afterCommand(FtpSession _session, FtpRequest _request, FtpReply _reply) throws FtpException, IOException
			{
				// Called on server threads while the test thread reads the list, hence the
				// synchronized list.
				s_replies.add(_request.getCommand() + " " + _reply.getCode());
				return super.afterCommand(_session, _request, _reply);
			}
		});
		s_server = s_factory.createServer();
		s_server.start();
	}

	@AfterClass
	public static void stopServer()
	{
		s_server.stop();
		System.clearProperty("javax.net.ssl.trustStore");
		System.clearProperty("javax.net.ssl.trustStorePassword");
	}

	@After
	public void tearDown() throws Exception
	{
		// With true, ftp4j sends QUIT before closing the connection.
		if (c.getFTP() != null && c.getFTP().isConnected())
			c.getFTP().disconnect(true);
		c.dispose();
		CL_TestInstall.reset();
	}

	/**
	 * A new main window, Connect, and the connection dialog's Connect button, for a connection to the listener _sProtocol.
	 */
	private void connect(String _sProtocol, String _sPassword) throws Exception
	{
		connect(_sProtocol, s_factory.getListener(_sProtocol).getPort(), _sPassword);
	}

	private void connect(String _sProtocol, int _iPort, String _sPassword) throws Exception
	{
		// Resets the install on every call, because ftpsAndSftpLogInAndListOverTLS connects twice
		// in one test.
		CL_TestInstall.reset();
		CL_BeanConnection bc = new CL_BeanConnection();
		bc.setName(_sProtocol);
		// The listener name becomes the scheme of the address; the overload taking _iPort lets a
		// test aim at a port where no FTP server runs.
		bc.setAddress(_sProtocol + "://127.0.0.1");
		bc.setWWW("http://127.0.0.1");
		bc.setPort(_iPort);
		bc.setLogin("user");
		bc.setPassword(_sPassword);
		bc.setDirLocal(CL_TestInstall.INSTALL);
		bc.setDirFtp("/");
		bc.setDecalage("+00:00");
		CL_Connections.addRecord(bc);
		CL_Parameters.set("STARTCONNECTION", _sProtocol);
		// Cleared so that the replies checked afterwards belong to this connection only.
		s_replies.clear();
		c = CL_TestFtp.controller();
		action(c, 5);
		waitFor(() -> c.getConnectionDialog().isShowing());
		CL_TestInstall.click(c.getConnectionDialog(), tr(16));
	}

	@Test
	public void aWrongPasswordIsRefusedAndTheMessageSaysTheLoginFailedWithTheServersText() throws Exception
	{
		connect("ftp", "bad");
		String message = CL_TestInstall.closeMessage("EasyFtpClient [ftp://127.0.0.1]");
		// The server refuses PASS with 530, and its reply text appears in the message after
		// tr(76).
		assertTrue(message, message.contains(tr(76) + " (Authentication failed.)"));
		assertTrue(s_replies.toString(), s_replies.contains("PASS 530"));
		assertNull(c.getFTP());
	}

	@Test
	public void aServerThatNeverAnswersEndsInTheCannotConnectMessage() throws Exception
	{
		// The socket is bound with a backlog of 1 and nothing ever accepts or answers on it, so no
		// greeting comes; try-with-resources closes it after the checks.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			connect("ftp", silent.getLocalPort(), "pwd");
			String message = CL_TestInstall.closeMessage("EasyFtpClient [ftp://127.0.0.1]");
			assertTrue(message, message.contains(tr(83) + " ("));
			assertNull(c.getFTP());
			// Once the attempt fails, all buttons of the connection dialog are enabled again.
			waitFor(() -> CL_TestInstall.find(c.getConnectionDialog(), JButton.class).stream().allMatch(JButton::isEnabled));
		}
	}

	@Test
	public void thePasswordQuestionTakesAPasswordTypedAfterAnEmptyOK() throws Exception
	{
		c = CL_TestFtp.controller();
		final String[] answer = { "none" };
		// The question blocks its caller until it is answered, so it runs on its own thread while
		// this thread drives it; "none" shows whether any answer came back.
		Thread t = new Thread(() -> answer[0] = CL_OptionPane.showInputPasswordDialog(c, "Password?", tr(20), "", 150, 20, 0));
		t.start();
		JDialog d = CL_TestFtp.dialog("Password?");
		JOptionPane pane = CL_TestFtp.first(d, JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		// An OK on the empty field leaves the question open.
		assertTrue(d.isShowing());

		SwingUtilities.invokeAndWait(() -> CL_TestFtp.first(d, JPasswordField.class).setText("secret"));
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		// The join is bounded to 5 seconds, so a question that never returns fails the assertion
		// below instead of hanging the test.
		t.join(5000);
		assertEquals("secret", answer[0]);
	}

	@Test
	public void ftpsAndSftpLogInAndListOverTLS() throws Exception
	{
		for (String s : new String[] { "ftps", "sftp" })
		{
			connect(s, "pwd");
			CL_TestFtp.waitLog(c, "* FILE : ");
			assertTrue(s_replies.toString(), s_replies.containsAll(List.of("PASS 230", "PROT 200", "LIST 226")));
			// AUTH 234 appears only for the explicit listener, "sftp".
			assertEquals(s.equals("sftp"), s_replies.contains("AUTH 234"));
			assertTrue(c.getFTP().isConnected());
			if (s.equals("ftps"))
				tearDown();
		}
	}
}
