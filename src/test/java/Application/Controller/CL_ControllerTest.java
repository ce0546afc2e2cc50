/*
 * Drives the main window through Swing against the CL_TestFtp server: each test starts from a
 * reset install with one connection "test" and a controller, and tearDown clears that window's
 * tables, disposes it and stops the server. One test opens a second window and checks that the FTP
 * session belongs to that window alone. Another reads the texts of the dialog that action 28
 * opens. The last two send WINDOW_CLOSING: to a window whose application is secondary, which only
 * hides it and ends its session, and to one forced to be the main browser, which exits with status
 * 0 through CL_TestInstall's exit trap.
 */
package Application.Controller;

import static TestSupport.CL_TestFtp.action;
import static TestSupport.CL_TestFtp.tr;
import static TestSupport.CL_TestFtp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;

import Constants.CL_Constants;

import TestSupport.CL_TestFtp;
import TestSupport.CL_TestInstall;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * New browser, about, close the window.
 */
public class CL_ControllerTest
{
	private CL_TestFtp ftp;
	private CL_Controller c;

	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
		ftp = new CL_TestFtp();
		ftp.addConnection("test", "pwd", "+00:00");
		c = CL_TestFtp.controller();
	}

	@After
	public void tearDown() throws Exception
	{
		// Lifts the exit trap that closingTheMainWindowEndsTheProgram sets before anything else is
		// torn down; it runs after every test.
		CL_TestInstall.releaseExit();
		// The tables are Swing components, so they are cleared on the event dispatch thread, and
		// invokeAndWait blocks until that is done before the window is disposed.
		SwingUtilities.invokeAndWait(() -> c.getView().clearTables());
		c.dispose();
		ftp.stop();
		CL_TestInstall.reset();
	}

	/** @return a main window showing that is not in _before */
	private static CL_Controller newBrowser(List<Frame> _before)
	{
		// Scans every frame the JVM has made and returns the first showing controller absent from
		// the snapshot, or null, which waitFor keeps polling on.
		for (Frame f : Frame.getFrames())
			if (f instanceof CL_Controller && !_before.contains(f) && f.isShowing())
				return (CL_Controller) f;
		return null;
	}

	/** @return the application that made the window */
	private static CL_Application app(CL_Controller _c) throws Exception
	{
		// Reads the private field m_theApp through reflection; setAccessible lifts the access
		// check.
		Field f = CL_Controller.class.getDeclaredField("m_theApp");
		f.setAccessible(true);
		return (CL_Application) f.get(_c);
	}

	@Test
	public void newBrowserOpensASecondWindowThatConnectsOnItsOwn() throws Exception
	{
		// Snapshot taken before the action, so the window it opens can be told apart from the ones
		// already there.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		action(c, 119);
		waitFor(() -> newBrowser(before) != null);
		CL_Controller second = newBrowser(before);
		try
		{
			assertEquals("#EasyFtpClient", second.getTitle());
			// The new window's application comes to point back at it, while the first window's
			// application reports no controller.
			waitFor(() -> app(second).getController() == second);
			assertNull(app(c).getController());
			ftp.connect(second, null);

			assertNotNull(second.getFTP());
			assertNull(c.getFTP());
			// Table 1 is the server side (as CL_ViewTest shows), so an empty table here means the
			// first window listed nothing from the second window's session.
			assertEquals(0, CL_TestFtp.table(c, 1).getRowCount());
		}
		finally
		{
			// Done in finally so a failed assertion cannot leave a showing controller behind for
			// the frame scans of later tests.
			SwingUtilities.invokeAndWait(() -> second.getView().clearTables());
			second.dispose();
		}
	}

	@Test
	public void aboutShowsTheVersionAndJava() throws Exception
	{
		action(c, 28);
		JDialog d = CL_TestFtp.dialog(tr(28));
		// The texts are collected before the dialog is closed, since they are read from its
		// components.
		String texts = CL_TestInstall.texts(d);
		CL_TestInstall.click(d, tr(29));
		waitFor(() -> !d.isShowing());

		assertTrue(texts, texts.contains(CL_Constants.VERSION));
		assertTrue(texts, texts.contains(System.getProperty("java.version")));
		assertTrue(texts, texts.contains(System.getProperty("java.home")));
	}

	@Test
	public void closingASecondWindowEndsTheSessionAndHidesIt() throws Exception
	{
		ftp.connect(c, null);

		// Dispatched inside invokeAndWait, the closing handling has run by the time the assertions
		// below execute; only the QUIT reaching the server is waited for.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new WindowEvent(c, WindowEvent.WINDOW_CLOSING)));

		assertFalse(c.isVisible());
		assertNull(c.getFTP());
		waitFor(() -> ftp.commands.contains("QUIT"));
	}

	@Test
	public void closingTheMainWindowEndsTheProgram() throws Exception
	{
		// The flag is forced to false through reflection so that closing takes the main-window
		// path rather than the secondary one.
		CL_Application app = new CL_Application(true);
		Field secondary = CL_Application.class.getDeclaredField("m_isSecondaryBrowser");
		secondary.setAccessible(true);
		secondary.set(app, false);
		final CL_Controller[] main = new CL_Controller[1];
		// A one-element array lets the lambda hand the controller it builds on the event dispatch
		// thread back to the test thread.
		SwingUtilities.invokeAndWait(() -> main[0] = new CL_Controller(app));
		CL_TestInstall.trapExit();

		// The trapped exit raised inside the runnable reaches this thread wrapped in
		// InvocationTargetException.
		try
		{
			SwingUtilities.invokeAndWait(() -> main[0].dispatchEvent(new WindowEvent(main[0], WindowEvent.WINDOW_CLOSING)));
		}
		catch (InvocationTargetException e)
		{
			// the trapped System.exit
		}
		main[0].dispose();

		assertEquals(Integer.valueOf(0), CL_TestInstall.exitStatus);
	}
}
