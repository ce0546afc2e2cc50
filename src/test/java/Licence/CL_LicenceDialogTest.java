/*
 * Opens the licence dialog for a CL_Application over a reset install and drives it by the labels
 * of its buttons. One test uses the trial button to reach the main window, one sends empty and
 * then wrong fields, and one stores "BLOCK" under EFOKKEY so that the trial is over and the
 * program exits. tearDown removes that key from the user preferences and lifts the exit trap.
 */
package Licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;

import TestSupport.CL_TestInstall;

import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The licence dialog.
 */
public class CL_LicenceDialogTest
{
	private CL_LicenceDialog m_dlg = null;

	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
	}

	private void open()
	{
		m_dlg = new CL_LicenceDialog(new CL_Application(true));
		m_dlg.start();
	}

	@After
	public void tearDown()
	{
		Preferences.userRoot().remove("EFOKKEY");
		CL_TestInstall.releaseExit();
	}

	@Test
	public void theTrialButtonOpensTheMainWindow() throws Exception
	{
		open();
		// The button label carries the day count that CL_Registry.verifyKEYS() returns.
		CL_TestInstall.click(m_dlg, CL_Registry.verifyKEYS() + " days of trial");

		assertNotNull(CL_TestInstall.waitWindow("#EasyFtpClient"));
	}

	@Test
	public void emptyFieldsDoNothingAndAWrongCodeSaysSo() throws Exception
	{
		open();
		CL_TestInstall.click(m_dlg, "OK");
		// The empty task flushes the event queue so the OK has been handled before the check, with
		// no wait, that no window appeared.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
			}
		});
		assertNull(CL_TestInstall.waitWindow("EasyFtpClient", 0));

		List<JTextField> fields = CL_TestInstall.find(m_dlg, JTextField.class);
		// A code of the right shape that does not match gets the wrong-code message and leaves
		// isLicenceOK false.
		fields.get(0).setText("PXuser-012026");
		fields.get(1).setText("A-B-C-D");
		CL_TestInstall.click(m_dlg, "OK");

		assertTrue(CL_TestInstall.closeMessage("EasyFtpClient").contains("Wrong licence code."));
		assertEquals(false, CL_RegistryUser.isLicenceOK);
	}

	@Test
	public void anEndedTrialEndsTheProgram() throws Exception
	{
		// With this value stored before the dialog opens, its trial button reads 0 days.
		Preferences.userRoot().put("EFOKKEY", "BLOCK");
		open();
		CL_TestInstall.trapExit();
		CL_TestInstall.click(m_dlg, "0 days of trial");

		assertTrue(CL_TestInstall.closeMessage("EasyFtpClient").contains("The trial period is over."));
		// The exit runs after the message is closed, so the test waits before reading the status.
		Thread.sleep(500);
		assertEquals(Integer.valueOf(0), CL_TestInstall.exitStatus);
	}
}
