/*
 * Drives the start of CL_Application against a test install. Each test resets the install first
 * and releases the exit trap after. It then builds the application, in a thread of its own when a
 * dialog or exit must be caught, and checks the migrated XML files, the licence preferences, the
 * exit status or the windows shown.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Connections;
import Application.Model.CL_Extensions;
import Application.Model.CL_ExtensionsIgnored;
import Application.Model.CL_Parameters;

import Bean.CL_BeanConnection;
import Bean.CL_BeanExtension;

import Licence.CL_RegistryUser;

import TestSupport.CL_TestInstall;

import Util.CL_Crypto;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.prefs.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The start, and the pirate block.
 */
public class CL_ApplicationTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
	}

	@After
	public void tearDown()
	{
		CL_TestInstall.releaseExit();
	}

	/** An earlier version's encoding of _s. */
	private static String old(String _s, int _key)
	{
		// Since cr is its own inverse, this equals cr(_s) with each pair of characters swapped,
		// which decr2 with the same key reads back to _s.
		return CL_Crypto.cr(CL_Crypto.decr2(CL_Crypto.cr(_s, _key), _key), _key);
	}

	@Test
	public void startMigratesTheXmlnewFolderThenAsksTheLanguage() throws Exception
	{
		// The user's files, written by an earlier version
		CL_Parameters.set("BASE", old("20000101", 29));
		// The date-format flag is plain text, and the start is expected to carry it over
		// unchanged.
		CL_Parameters.set("DATEFORMAT_IS_FR", "true");
		CL_BeanConnection bc = new CL_BeanConnection();
		bc.setName("mine");
		bc.setAddress("ftp.example.org");
		bc.setWWW("www.example.org");
		// The assertion below expects getPassword to give "secret" back once the start has
		// migrated the connection.
		bc.setPassword(CL_Crypto.decr(old("secret", 23), 23));
		CL_Connections.addRecord(bc);
		// Extensions go in upper case; after the start they are expected in lower case.
		CL_Extensions.addRecord(new CL_BeanExtension(0, "TXT"));
		CL_ExtensionsIgnored.addRecord(new CL_BeanExtension(0, "BAK"));

		// The new version's files
		Path xmlnew = Files.createDirectories(new File(CL_TestInstall.INSTALL + "XMLNEW").toPath());
		// The new version's XML files are copied from the source folder named by the
		// easyftpclient.src system property.
		Path xml = new File(System.getProperty("easyftpclient.src"), "XML").toPath();
		Files.copy(xml.resolve("CONNECTIONS.XML"), xmlnew.resolve("CONNECTIONS.XML"));
		Files.copy(xml.resolve("TRANSLATIONS.XML"), xmlnew.resolve("TRANSLATIONS.XML"));
		// An extra NEWKEY record is added just before the closing tag, so the merge can be seen to
		// keep keys that only the new version has.
		Files.writeString(xmlnew.resolve("PARAMETERS.XML"), Files.readString(xml.resolve("PARAMETERS.XML"))
				.replace("</PARAMETERS>", "<RECORD><NAME>NEWKEY</NAME><VALUE>new</VALUE></RECORD></PARAMETERS>"));

		new CL_Application(false);

		// The start consumes the XMLNEW folder and deletes it.
		assertFalse(xmlnew.toFile().exists());
		assertEquals("the new version's parameters, with the user's values", "new", CL_Parameters.get("NEWKEY"));
		assertEquals("true", CL_Parameters.get("DATEFORMAT_IS_FR"));
		// The BASE stored in the earlier form is now held in the current cr form.
		assertEquals(CL_Crypto.cr("20000101", 29), CL_Parameters.get("BASE"));
		CL_BeanConnection mine = CL_Connections.get("mine");
		assertEquals("ftp://ftp.example.org", mine.getAddress());
		assertEquals("http://www.example.org", mine.getWWW());
		assertEquals("secret", mine.getPassword());
		assertEquals(2, CL_Connections.selectAll().size());
		assertEquals("txt", CL_Extensions.selectAll().get(0).getName());
		assertEquals("bak", CL_ExtensionsIgnored.selectAll().get(0).getName());
		assertNotNull("the first-start language dialog", CL_TestInstall.waitWindow("Choose the language"));

		// A later XMLNEW folder: the BASE, already in the current form, is not re-encoded
		Files.createDirectories(xmlnew);
		new CL_Application(false);
		assertEquals(CL_Crypto.cr("20000101", 29), CL_Parameters.get("BASE"));
	}

	@Test
	public void startRechecksARegisteredUserAndTheLicenceServerRefuses() throws Exception
	{
		// Each preference holds a value, then '*' and the host name, encoded with key 24 for the
		// name and key 22 for the licence; getName gives the part before '*'.
		Preferences.userRoot().put("EFNAMEKEY", CL_Crypto.cr("PXuser-012026*" + CL_RegistryUser.getLocalHostName(), 24));
		Preferences.userRoot().put("EFLICENCEKEY", CL_Crypto.cr("A-B-C-D*" + CL_RegistryUser.getLocalHostName(), 22));
		assertEquals("PXuser-012026", CL_RegistryUser.getName());
		// Exit calls are captured, so the start cannot end the test JVM and exitStatus can be
		// checked.
		CL_TestInstall.trapExit();
		Thread start = startInThread();

		// Waits for the message dialog titled EasyFtpClient, closes it and returns its text.
		String message = CL_TestInstall.closeMessage("EasyFtpClient");
		start.join(10000);

		assertTrue(message, message.contains("LICENCE UNINSTALLED BY INTERNET"));
		assertEquals(Integer.valueOf(0), CL_TestInstall.exitStatus);
		// After the refusal the registered name is gone from the preferences.
		assertEquals("", CL_RegistryUser.getName());
	}

	@Test
	public void aPirateIsBlockedAtStart() throws Exception
	{
		// With TRYS set to true, the start shows the pirate window.
		CL_Parameters.set("TRYS", "true");
		CL_TestInstall.trapExit();
		Thread start = startInThread();

		assertNotNull(CL_TestInstall.waitWindow("xxx PIRATE xxx"));
		// The start thread is interrupted before the join, and the exit status is then checked.
		start.interrupt();
		start.join(10000);

		assertEquals(Integer.valueOf(0), CL_TestInstall.exitStatus);
	}

	private static Thread startInThread()
	{
		// The constructor runs away from the test thread, so the test thread can watch and close
		// the dialogs it opens.
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				new CL_Application(false);
			}
		});
		t.start();
		return t;
	}
}
