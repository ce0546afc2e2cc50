/*
 * Tests the two-sided browser against CL_TestFtp. setUp seeds the server home with srv.txt,
 * data.bin, README and dir/inner.bin, the local folder with loc.txt and sub, and adds connection
 * "test". Each test builds its own controller, so it can first set parameters or extension lists
 * that the controller then reads. Table 0 lists the local folder and table 1 the server folder,
 * each headed by "..", with folders before files. Tests double-click rows to browse or transfer,
 * fire numbered actions to disconnect and reconnect, and then check the log, both paths, the
 * commands the server received and the files on disk.
 */
package Application.View;

import static TestSupport.CL_TestFtp.doubleClick;
import static TestSupport.CL_TestFtp.names;
import static TestSupport.CL_TestFtp.table;
import static TestSupport.CL_TestFtp.tr;
import static TestSupport.CL_TestFtp.waitFor;
import static TestSupport.CL_TestFtp.waitLog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Extensions;
import Application.Model.CL_ExtensionsIgnored;
import Application.Model.CL_Parameters;

import Bean.CL_BeanExtension;

import Constants.CL_Constants;

import TestSupport.CL_TestFtp;
import TestSupport.CL_TestInstall;

import it.sauronsoftware.ftp4j.FTPClient;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Connect, reconnect, disconnect, browse, transfer, and the transfer rules.
 */
public class CL_ViewTest
{
	private CL_TestFtp ftp;
	private CL_Controller c;

	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
		ftp = new CL_TestFtp();
		Files.writeString(new File(ftp.home, "srv.txt").toPath(), "server\nfile\n");
		// The bytes include CR, LF and 255, so any line-ending rewrite during a transfer would
		// change them; aDoubleClickedFileGoesToTheOtherSide compares them byte for byte.
		Files.write(new File(ftp.home, "data.bin").toPath(), new byte[] {0, 13, 10, (byte) 255});
		Files.writeString(new File(ftp.home, "README").toPath(), "no extension");
		new File(ftp.home, "dir").mkdir();
		Files.writeString(new File(ftp.home, "dir/inner.bin").toPath(), "inner");
		Files.writeString(new File(ftp.local, "loc.txt").toPath(), "local file");
		new File(ftp.local, "sub").mkdir();
		ftp.addConnection("test", "pwd", "+00:00");
	}

	@After
	public void tearDown() throws Exception
	{
		// c stays null when a test fails before building its controller.
		if (c != null)
		{
			SwingUtilities.invokeAndWait(() -> c.getView().clearTables());
			c.dispose();
		}
		ftp.stop();
		CL_TestInstall.reset();
	}

	@Test
	public void connectAsksTheMissingPasswordListsBothSidesAndLogsTheSession() throws Exception
	{
		// Its password is empty and its offset is +02:00; the log check below shows this is the
		// connection opened, and the "pwd" passed to connect answers the password question.
		ftp.addConnection("nopwd", "", "+02:00");
		c = CL_TestFtp.controller();

		ftp.connect(c, "pwd");

		assertEquals(Arrays.asList("..", "dir", "data.bin", "README", "srv.txt"), names(table(c, 1)));
		assertEquals(Arrays.asList("..", "sub", "loc.txt"), names(table(c, 0)));
		// Row 4 is srv.txt, and column 1 holds its size: "server\nfile\n" is 6 + 1 + 4 + 1 = 12
		// bytes.
		assertEquals("12", table(c, 1).getValueAt(4, 1));
		Date listed = Arrays.stream(c.getFTP().list()).filter(f -> f.getName().equals("srv.txt")).findFirst().get().getModifiedDate();
		// 2 * 3600000 ms is the two hours of the +02:00 offset, added to the time the server
		// itself lists for the file.
		assertEquals("the server's time shifted by +02:00", CL_Constants.DATEFORMATMMddyyyyHHmm.format(new Date(listed.getTime() + 2 * 3600000)), table(c, 1).getValueAt(4, 2));
		assertTrue(CL_TestFtp.log(c).getText().contains("* OPEN : nopwd"));
		assertTrue(ftp.commands.contains("PASS pwd"));
		assertEquals("/", c.getPathFTP());
		assertEquals(ftp.local.getPath(), c.getPathFILE());
	}

	@Test
	public void browseEntersFoldersAndGoesUpOnBothSides() throws Exception
	{
		c = CL_TestFtp.controller();
		ftp.connect(c, null);

		doubleClick(table(c, 1), "dir");
		doubleClick(table(c, 0), "sub");
		assertEquals("/dir", c.getPathFTP());
		assertEquals(Arrays.asList("..", "inner.bin"), names(table(c, 1)));
		assertEquals(new File(ftp.local, "sub").getPath(), c.getPathFILE());
		assertEquals(Arrays.asList(".."), names(table(c, 0)));

		doubleClick(table(c, 1), "..");
		doubleClick(table(c, 0), "..");
		assertEquals("/", c.getPathFTP());
		assertEquals(ftp.local.getPath(), c.getPathFILE());
		assertTrue(names(table(c, 1)).contains("srv.txt"));
	}

	@Test
	public void aDoubleClickedFileGoesToTheOtherSide() throws Exception
	{
		c = CL_TestFtp.controller();
		ftp.connect(c, null);

		doubleClick(table(c, 1), "data.bin");
		// The transfer is awaited through its log line before the copied file is read.
		waitLog(c, "* DOWNLOAD : /data.bin -> " + ftp.local.getPath());
		doubleClick(table(c, 0), "loc.txt");
		waitLog(c, "* UPLOAD : " + new File(ftp.local, "loc.txt").getPath() + " -> /");

		assertArrayEquals(new byte[] {0, 13, 10, (byte) 255}, Files.readAllBytes(new File(ftp.local, "data.bin").toPath()));
		assertEquals("local file", Files.readString(new File(ftp.home, "loc.txt").toPath()));
		assertTrue(names(table(c, 0)).contains("data.bin"));
		assertTrue(names(table(c, 1)).contains("loc.txt"));
		// The title shows the last file sent: "local file" is 10 bytes, and the title ends at
		// 100%.
		assertTrue(c.getTitle(), c.getTitle().startsWith("#EasyFtpClient : [loc.txt] - 10") && c.getTitle().endsWith(" - 100%"));
	}

	@Test
	public void reconnectComesBackToTheSameFolders() throws Exception
	{
		c = CL_TestFtp.controller();
		ftp.connect(c, null);
		doubleClick(table(c, 1), "dir");
		doubleClick(table(c, 0), "sub");
		// Action 6 ends the session, as getFTP turning null shows, while the folders entered above
		// are kept for action 9.
		CL_TestFtp.action(c, 6);
		waitFor(() -> c.getFTP() == null);

		// The log is emptied so that waitLog matches only the listing made by the reconnect, not
		// the first one.
		CL_TestFtp.log(c).setText("");
		CL_TestFtp.action(c, 9);
		waitLog(c, "* FILE : ");
		// The server table is disabled while there is no session (see disconnectClearsTheView...),
		// so being enabled again marks the end of the reconnect.
		waitFor(() -> table(c, 1).isEnabled());

		assertEquals("/dir", c.getPathFTP());
		assertEquals(Arrays.asList("..", "inner.bin"), names(table(c, 1)));
		assertEquals(new File(ftp.local, "sub").getPath(), c.getPathFILE());
	}

	@Test
	public void disconnectClearsTheViewEndsTheSessionAndOffersConnectAgain() throws Exception
	{
		c = CL_TestFtp.controller();
		ftp.connect(c, null);

		CL_TestFtp.action(c, 6);
		waitFor(() -> c.getFTP() == null);

		assertEquals(0, table(c, 0).getRowCount());
		assertEquals(0, table(c, 1).getRowCount());
		assertFalse(table(c, 1).isEnabled());
		waitFor(() -> ftp.commands.contains("QUIT"));
		// After the disconnect, item 2 of menu 0 is enabled again and item 4 is disabled.
		assertTrue(c.getJMenuBar().getMenu(0).getItem(2).isEnabled());
		assertFalse(c.getJMenuBar().getMenu(0).getItem(4).isEnabled());
	}

	@Test
	public void anIgnoredExtensionIsNotSent() throws Exception
	{
		// With txt in the ignored list, the log shows tr(123) for srv.txt, no file is written and
		// no RETR reaches the server.
		CL_ExtensionsIgnored.addRecord(new CL_BeanExtension(0, "txt"));
		c = CL_TestFtp.controller();
		ftp.connect(c, null);

		doubleClick(table(c, 1), "srv.txt");

		assertTrue(CL_TestFtp.log(c).getText().contains("* srv.txt : " + tr(123)));
		assertFalse(new File(ftp.local, "srv.txt").exists());
		assertFalse(ftp.commands.contains("RETR srv.txt"));
	}

	@Test
	public void aFileWithoutExtensionIsNotSentWhenSoSet() throws Exception
	{
		// Setting "OUI" turns on the rule that skips files without an extension.
		CL_Parameters.set("IGNORENOEXTENSION", "OUI");
		c = CL_TestFtp.controller();
		ftp.connect(c, null);

		doubleClick(table(c, 1), "README");

		assertTrue(CL_TestFtp.log(c).getText().contains("* README : " + tr(124)));
		assertFalse(new File(ftp.local, "README").exists());
	}

	@Test
	public void inBinaryModeAListedExtensionGoesAsText() throws Exception
	{
		CL_Extensions.addRecord(new CL_BeanExtension(0, "txt"));
		// In BINARY mode a file whose extension is in CL_Extensions goes as TYPE A, and any other
		// file as TYPE I.
		CL_Parameters.set("TRANSFERTYPE", "BINARY");
		c = CL_TestFtp.controller();
		ftp.connect(c, null);

		doubleClick(table(c, 1), "srv.txt");
		waitLog(c, "* DOWNLOAD : /srv.txt");
		doubleClick(table(c, 1), "data.bin");
		waitLog(c, "* DOWNLOAD : /data.bin");

		assertEquals("TYPE A", lastTypeBefore("RETR srv.txt"));
		assertEquals("TYPE I", lastTypeBefore("RETR data.bin"));
	}

	/**
	 * Returns the last TYPE command sent before the first occurrence of _sCommand, or null if none
	 * came before it; the command must be in the list, since indexOf -1 makes subList throw.
	 */
	private String lastTypeBefore(String _sCommand)
	{
		String type = null;
		for (String s : ftp.commands.subList(0, ftp.commands.indexOf(_sCommand)))
			if (s.startsWith("TYPE"))
				type = s;
		return type;
	}

	@Test
	public void aFailedTransferIsLoggedAndTheConnectionReset() throws Exception
	{
		c = CL_TestFtp.controller();
		ftp.connect(c, null);
		FTPClient before = c.getFTP();
		// The file is deleted after the listing, so its row is still there but the server cannot
		// send it.
		new File(ftp.home, "srv.txt").delete();

		doubleClick(table(c, 1), "srv.txt");
		waitLog(c, "* srv.txt : " + tr(125));

		waitFor(() -> !names(table(c, 1)).contains("srv.txt"));
		// The client after the failure is a different, connected instance, and the refreshed
		// listing no longer shows srv.txt.
		assertTrue(c.getFTP() != before && c.getFTP().isConnected());
	}
}
