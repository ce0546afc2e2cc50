/*
 * Checks the first-start language choice: after a reset the dialog offers English. Choosing
 * Français and pressing OK must open the licence window in French and store LANG as FRA with
 * FIRSTSTART set to false.
 */
package Options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Model.CL_Parameters;

import TestSupport.CL_TestInstall;

import java.awt.Window;

import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Test;

/**
 * The language chosen at first start.
 */
public class CL_StartLangDialogTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
	}

	@Test
	public void theChosenLanguageIsKeptAndTheLicenceDialogSpeaksIt() throws Exception
	{
		CL_StartLangDialog dlg = new CL_StartLangDialog(new CL_Application(true));
		dlg.setVisible(true);
		assertEquals("English", CL_TestInstall.find(dlg, JComboBox.class).get(0).getSelectedItem());
		CL_TestInstall.find(dlg, JComboBox.class).get(0).setSelectedItem("Français");
		CL_TestInstall.click(dlg, "OK");

		// OK is clicked through invokeLater, so the licence window is polled for, up to 15
		// seconds.
		Window licence = CL_TestInstall.waitWindow("Licence");

		assertNotNull(licence);
		assertTrue(CL_TestInstall.texts(licence).contains("jours d'essai"));
		assertEquals("FRA", CL_Parameters.get("LANG"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
	}
}
