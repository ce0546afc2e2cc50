/*
 * Exercises the Add, Modify, Delete, Export and Import actions through their dialogs on a
 * controller built over a reset install, which holds the single connection "localhost" (as the
 * counts below show). Add and Import need CL_RegistryUser.isLicenceOK, which tests set directly
 * and tearDown puts back to false. Dialogs are found by their translated titles, fields by their
 * order, and buttons by their labels. Export writes an object stream that one test reads back, and
 * another test imports it over a changed list.
 */
package Connection;

import static TestSupport.CL_TestFtp.action;
import static TestSupport.CL_TestInstall.find;
import static TestSupport.CL_TestFtp.first;
import static TestSupport.CL_TestFtp.tr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;

import Bean.CL_BeanConnection;

import Licence.CL_RegistryUser;

import TestSupport.CL_TestFtp;
import TestSupport.CL_TestInstall;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Add (and its field checks), modify, delete, export and import the connections.
 */
public class CL_ConnectionListTest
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
		CL_RegistryUser.isLicenceOK = false;
		c.dispose();
		CL_TestInstall.reset();
	}

	/** The text fields of the Add dialog: name, WWW, address, port, login, password, local folder, FTP folder. */
	private static List<JTextField> fields(Window _w)
	{
		return find(_w, JTextField.class);
	}

	private static void fill(List<JTextField> _f, String... _values)
	{
		// Sets only as many fields as values are given; the rest keep their text.
		for (int i = 0; i < _values.length; i++)
			_f.get(i).setText(_values[i]);
	}

	@Test
	public void addNeedsALicenceThenChecksTheFieldsAndSaves() throws Exception
	{
		action(c, 2);
		// Without a licence the Add action shows the tr(86) message.
		String message = CL_TestFtp.closeMessage();
		assertTrue(message, message.contains(tr(86)));

		CL_RegistryUser.isLicenceOK = true;
		action(c, 2);
		Window w = CL_TestFtp.dialog(tr(2));
		fill(fields(w), "new", "www.example.org/", "ftp.example.org", "2121", "me", "secret", "/tmp", "/pub");
		CL_TestInstall.click(w, tr(12));
		CL_TestFtp.waitFor(() -> !w.isShowing());

		CL_BeanConnection bc = CL_Connections.get("new");
		assertEquals("ftp://ftp.example.org", bc.getAddress());
		assertEquals("http://www.example.org", bc.getWWW());
		assertEquals(2121, bc.getPort());
		assertEquals("secret", bc.getPassword());
		assertEquals("/pub", bc.getDirFtp());
	}

	@Test
	public void addRefusesEmptyFieldsAProtocolInTheAddressAndAnExistingName() throws Exception
	{
		CL_RegistryUser.isLicenceOK = true;
		action(c, 2);
		Window w = CL_TestFtp.dialog(tr(2));
		List<JTextField> f = fields(w);
		// Flagged: name 0, which already exists; WWW 1 and address 2, which carry a protocol;
		// empty login 4 and local folder 6. The empty password 5 and the folder "/" pass, and port
		// 3 stays white.
		fill(f, "localhost", "http://www.example.org", "ftp://ftp.example.org", "21", "", "", "", "/");
		CL_TestInstall.click(w, tr(12));
		// The empty task flushes the event queue, so the checks done by the click have run before
		// the backgrounds are read.
		SwingUtilities.invokeAndWait(() -> {});

		assertTrue(w.isShowing());
		for (int i : new int[] {0, 1, 2, 4, 6})
			assertEquals("field " + i, Color.RED, f.get(i).getBackground());
		assertEquals(Color.WHITE, f.get(3).getBackground());
		assertEquals(1, CL_Connections.selectAll().size());
		// The dialog is still open after the refusal, so the test hides it.
		w.setVisible(false);
	}

	@Test
	public void modifyChangesAConnectionThatConnectThenUses() throws Exception
	{
		CL_TestFtp ftp = new CL_TestFtp();
		try
		{
			new File(ftp.home, "pub").mkdir();
			ftp.addConnection("a", "pwd", "+00:00");
			ftp.addConnection("b", "pwd", "+00:00");
			action(c, 3);
			Window w = CL_TestFtp.dialog(tr(3));
			SwingUtilities.invokeAndWait(() -> first(w, JComboBox.class).setSelectedItem("b"));
			List<JTextField> f = find(w, JTextField.class);
			// In this dialog field 1 holds the address and field 6 the FTP folder, as the checks
			// below show.
			assertEquals("127.0.0.1", f.get(1).getText());
			f.get(6).setText("/pub");
			CL_TestInstall.click(w, tr(12));
			CL_TestFtp.waitFor(() -> !w.isShowing());

			assertEquals("/pub", CL_Connections.get("b").getDirFtp());
			assertEquals("/", CL_Connections.get("a").getDirFtp());
			ftp.connect(c, null);
			// Connecting lands in /pub, so the record opened is the modified "b".
			assertEquals("/pub", c.getPathFTP());
			SwingUtilities.invokeAndWait(() -> c.getView().clearTables());
		}
		finally
		{
			ftp.stop();
		}
	}

	@Test
	public void deleteRemovesTheChosenConnection() throws Exception
	{
		action(c, 4);
		Window w = CL_TestFtp.dialog(tr(4));
		SwingUtilities.invokeAndWait(() -> first(w, JComboBox.class).setSelectedItem("localhost"));
		CL_TestInstall.click(w, tr(14));
		CL_TestFtp.waitFor(() -> !w.isShowing());

		assertNull(CL_Connections.get("localhost"));
	}

	/** Export the connections into _file through the Export menu. */
	private void export(File _file) throws Exception
	{
		// Export adds ".ftp" when the name lacks it, so the file it will write is deleted first
		// and a file from an earlier run cannot pass the checks.
		new File(_file.getPath().endsWith(".ftp") ? _file.getPath() : _file.getPath() + ".ftp").delete();
		action(c, 11);
		choose(tr(11), _file);
		String message = CL_TestFtp.closeMessage();
		assertTrue(message, message.contains(tr(111)));
	}

	private static void choose(String _sTitle, File _file) throws Exception
	{
		final JFileChooser chooser = first(CL_TestFtp.dialog(_sTitle), JFileChooser.class);
		// invokeLater lets this thread go on to closeMessage while the event thread handles the
		// approved choice and shows its modal message.
		SwingUtilities.invokeLater(() -> {
			chooser.setSelectedFile(_file);
			chooser.approveSelection();
		});
	}

	@Test
	public void exportWritesTheConnectionsIntoAFtpFile() throws Exception
	{
		File file = new File(CL_TestInstall.INSTALL, "export.ftp");

		export(new File(CL_TestInstall.INSTALL, "export"));

		try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(file)))
		{
			// The file begins with the string "1", then localhost's name and address, each written
			// as a separate object.
			assertEquals("1", in.readObject());
			assertEquals("localhost", in.readObject());
			assertEquals("ftp://localhost", in.readObject());
		}
	}

	@Test
	public void importReplacesTheListWithTheExportedOne() throws Exception
	{
		File file = new File(CL_TestInstall.INSTALL, "import.ftp");
		export(file);
		// The list is changed before the import so the result shows replacement: "localhost" is
		// back and "other" is gone.
		CL_Connections.deleteRecord("localhost");
		CL_BeanConnection other = new CL_BeanConnection();
		other.setName("other");
		CL_Connections.addRecord(other);
		CL_RegistryUser.isLicenceOK = true;

		action(c, 10);
		choose(tr(10), file);
		Window confirm = CL_TestFtp.dialog("EasyFtpClient");
		// Yes on the confirmation lets the import go ahead.
		SwingUtilities.invokeAndWait(() -> first(confirm, JOptionPane.class).setValue(JOptionPane.YES_OPTION));
		String message = CL_TestFtp.closeMessage();
		assertTrue(message, message.contains(tr(111)));

		assertEquals(1, CL_Connections.selectAll().size());
		assertEquals("ftp://localhost", CL_Connections.get("localhost").getAddress());
		assertFalse(CL_Connections.exist("other"));
	}
}
