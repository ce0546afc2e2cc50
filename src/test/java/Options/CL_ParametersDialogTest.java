/*
 * Drives the Parameters & Proxy dialog of a new main window. Each test starts from reset XML files
 * and a fresh controller, then opens the dialog through its menu item. It edits the dialog on the
 * event thread and checks the parameter and extension stores. Clicks that may open a modal dialog
 * use invokeLater, so the test thread stays free to answer it.
 */
package Options;

import static TestSupport.CL_TestFtp.action;
import static TestSupport.CL_TestInstall.find;
import static TestSupport.CL_TestFtp.dialog;
import static TestSupport.CL_TestFtp.first;
import static TestSupport.CL_TestFtp.tr;
import static TestSupport.CL_TestFtp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Extensions;
import Application.Model.CL_ExtensionsIgnored;
import Application.Model.CL_Parameters;

import TestSupport.CL_TestFtp;
import TestSupport.CL_TestInstall;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Parameters & Proxy.
 */
public class CL_ParametersDialogTest
{
	private CL_Controller c;

	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
		c = CL_TestFtp.controller();
	}

	@After
	public void tearDown() throws Exception
	{
		c.dispose();
		CL_TestInstall.reset();
	}

	/** Answer the extension question with _s. */
	private static void answer(String _s) throws Exception
	{
		// The extension prompt is the dialog titled with translation 71; setting the option pane's
		// value on the event thread answers it as if OK were pressed.
		JDialog d = dialog(tr(71));
		first(d, JTextField.class).setText(_s);
		SwingUtilities.invokeAndWait(() -> first(d, JOptionPane.class).setValue(JOptionPane.OK_OPTION));
		// the event thread writes the answer next: wait for it before reading the XML file
		SwingUtilities.invokeAndWait(() -> {});
	}

	private static void click(final AbstractButton _b) throws Exception
	{
		// invokeLater, not invokeAndWait: the click opens the modal extension prompt, which would
		// block the test thread until answered.
		SwingUtilities.invokeLater(() -> _b.doClick());
	}

	@Test
	public void fieldsAreSavedAndRestoredCancelDropsChangesAndTheExtensionListsGrowAndShrink() throws Exception
	{
		action(c, 24);
		JDialog d = dialog(tr(24) + " & Proxy");
		List<JCheckBox> checks = find(d, JCheckBox.class);     // passive, alive, no extension, proxy
		List<AbstractButton> plusMinus = new java.util.ArrayList<AbstractButton>();   // +, -, + ignored, - ignored
		for (AbstractButton b : find(d, AbstractButton.class))
			if ("+".equals(b.getText()) || "-".equals(b.getText()))
				plusMinus.add(b);
		@SuppressWarnings("rawtypes")
		JComboBox bytes = find(d, JComboBox.class).get(4);

		// Index 0 adds an extension and index 2 an ignored one; the answer ".MD" is expected back
		// as "md", in lower case and without its dot.
		click(plusMinus.get(0));
		answer(".MD");
		click(plusMinus.get(2));
		answer("bak");
		// Polled, since the second answer may still be on its way to the file when the checks
		// start.
		waitFor(() -> CL_ExtensionsIgnored.exists("bak"));
		assertTrue(CL_Extensions.exists("md"));
		assertEquals("md", CL_Extensions.selectAll().get(0).getName());
		// Selecting row 0 and clicking "-" synchronously lets the removal be checked at once.
		SwingUtilities.invokeAndWait(() -> find(d, JList.class).get(0).setSelectedIndex(0));
		SwingUtilities.invokeAndWait(() -> plusMinus.get(1).doClick());
		assertFalse(CL_Extensions.exists("md"));

		// Unticks passive mode, ticks no-extension and proxy, and picks the "o" unit in one
		// event-thread step before saving.
		SwingUtilities.invokeAndWait(() -> {
			checks.get(0).setSelected(false);
			checks.get(2).setSelected(true);
			checks.get(3).setSelected(true);
			bytes.setSelectedItem("o");
			find(d, JTextField.class).get(0).setText("proxy.example");
		});
		// The button of translation 52 saves, and booleans are stored as "OUI" or "NON".
		CL_TestInstall.click(d, tr(52));
		waitFor(() -> !d.isShowing());

		assertEquals("NON", CL_Parameters.get("PASSIVEMODE"));
		assertEquals("OUI", CL_Parameters.get("IGNORENOEXTENSION"));
		assertEquals("OUI", CL_Parameters.get("PROXY"));
		assertEquals("o", CL_Parameters.get("BorO"));
		assertEquals("proxy.example", CL_Parameters.get("PROXYADDRESS"));

		// The same dialog object shows again, so the components found earlier still apply and must
		// show the saved state.
		action(c, 24);
		dialog(tr(24) + " & Proxy");
		assertFalse(checks.get(0).isSelected());
		assertEquals("proxy.example", c.getParametersDialog().getAddress());
		SwingUtilities.invokeAndWait(() -> {
			checks.get(0).setSelected(true);
			bytes.setSelectedItem("B");
		});
		// The button of translation 15 discards the edits, so the getters and the stored
		// PASSIVEMODE keep the saved values.
		CL_TestInstall.click(d, tr(15));
		waitFor(() -> !d.isShowing());

		assertFalse(c.getParametersDialog().getPassiveMode());
		assertEquals("o", c.getParametersDialog().getBorO());
		assertEquals("NON", CL_Parameters.get("PASSIVEMODE"));
	}
}
