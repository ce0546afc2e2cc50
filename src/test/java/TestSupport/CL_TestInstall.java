package TestSupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test support: the install folder of the tests (the surefire working folder, target/test-install), its fresh XML files,
 * the windows the program shows, and System.exit calls kept from ending the test JVM.
 */
public class CL_TestInstall
{
	/**
	 * This is the working folder of the test run, ending in a separator so that names can be
	 * appended.
	 */
	public static final String INSTALL = System.getProperty("user.dir") + File.separator;

	/** The status of the last System.exit call, null when none was made since trapExit(). */
	public static volatile Integer exitStatus = null;

	/**
	 * Close the windows, copy the shipped XML files over the install folder's, and remove what a start or a test leaves.
	 */
	public static void reset() throws Exception
	{
		for (Window w : Window.getWindows())
			w.dispose();
		// The language is set to English, so tr() and the button texts the tests look for are
		// English.
		Application.CL_Application.m_sLang = "ENG";
		// The easyftpclient.src property names the folder that holds the shipped XML folder.
		File src = new File(System.getProperty("easyftpclient.src"), "XML");
		for (File f : src.listFiles())
			Files.copy(f.toPath(), new File(INSTALL + "XML", f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		delete(new File(INSTALL + "XMLNEW"));
		new File(INSTALL + "XML/CONNECTIONS3.XML").delete();
		new File(INSTALL + "XML/PARAMETERS3.XML").delete();
	}

	private static void delete(File _f)
	{
		// Children are deleted first, because File.delete fails on a folder that is not empty.
		if (_f.isDirectory())
			for (File f : _f.listFiles())
				delete(f);
		_f.delete();
	}

	/**
	 * Keep System.exit from ending the JVM: it throws a SecurityException and leaves its status in exitStatus.
	 */
	@SuppressWarnings("removal")
	public static void trapExit()
	{
		// The status is cleared so that one from an earlier test is not taken for this one.
		exitStatus = null;
		System.setSecurityManager(new SecurityManager()
		{
			// The empty body grants every other permission, so only exit is stopped.
			@Override
			public void checkPermission(Permission _p)
			{
			}

			@Override
			public void checkExit(int _status)
			{
				exitStatus = _status;
				// The status is recorded first, then throwing stops the exit.
				throw new SecurityException("exit " + _status);
			}
		});
	}

	@SuppressWarnings("removal")
	public static void releaseExit()
	{
		System.setSecurityManager(null);
	}

	/**
	 * @return the first showing window titled _sTitle (waits up to 15 s), null when none shows
	 */
	public static Window waitWindow(String _sTitle) throws Exception
	{
		return waitWindow(_sTitle, 15000);
	}

	public static Window waitWindow(String _sTitle, int _iMs) throws Exception
	{
		// i runs from 0 to _iMs / 50, so 15000 ms gives 301 looks and 0 ms gives one look.
		for (int i = 0; i <= _iMs / 50; i++)
		{
			for (Window w : Window.getWindows())
			{
				// Only dialogs and frames have titles, so other windows never match.
				String title = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
				if (w.isShowing() && _sTitle.equals(title))
					return w;
			}
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * @return the texts of the labels and buttons of the container, one per line
	 */
	public static String texts(Container _c)
	{
		StringBuilder sb = new StringBuilder();
		for (Component c : _c.getComponents())
		{
			if (c instanceof JLabel)
				sb.append(((JLabel) c).getText()).append('\n');
			else if (c instanceof AbstractButton)
				sb.append(((AbstractButton) c).getText()).append('\n');
			// Labels and buttons are containers too, so their children are read as well.
			if (c instanceof Container)
				sb.append(texts((Container) c));
		}
		return sb.toString();
	}

	/**
	 * @return the components of type _type in the container, in their order
	 */
	public static <T> java.util.List<T> find(Container _c, Class<T> _type)
	{
		java.util.List<T> l = new java.util.ArrayList<T>();
		for (Component c : _c.getComponents())
		{
			if (_type.isInstance(c))
				l.add(_type.cast(c));
			// A component comes before its children, depth first.
			if (c instanceof Container)
				l.addAll(find((Container) c, _type));
		}
		return l;
	}

	/**
	 * Click, later, on the button of the container that shows _sText (the click may open a modal dialog).
	 */
	public static void click(Container _c, String _sText)
	{
		// The button is found now on the calling thread, and only the click waits for the event
		// thread.
		final AbstractButton b = button(_c, _sText);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				b.doClick();
			}
		});
	}

	private static AbstractButton button(Container _c, String _sText)
	{
		for (Component c : _c.getComponents())
		{
			if (c instanceof AbstractButton && _sText.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container && button((Container) c, _sText) != null)
				return button((Container) c, _sText);
		}
		return null;
	}

	/**
	 * Close the message (CL_ShowMessageDialog, CL_ShowConfirmDialog) showing under the title _sTitle and return its texts.
	 */
	public static String closeMessage(String _sTitle) throws Exception
	{
		Window w = waitWindow(_sTitle);
		if (w == null)
			return null;
		String s = texts(w);
		// The window is hidden, not disposed.
		w.setVisible(false);
		return s;
	}
}
