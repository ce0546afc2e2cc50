/*
 * Starts the desktop client and prepares its stored configuration before any window opens. main
 * may take an install directory and builds the primary instance, whose constructor runs
 * initialize; secondary browser instances skip initialize and only build a controller through
 * initController. initialize merges staged XML files from XMLNEW into XML, normalises stored
 * connections and extensions, applies the look and feel named by STYLE, checks the registered
 * licence against the stored BASE date, shows a splash screen and may start an upgrade, then ends
 * in either the first-start language dialog or start(). m_sLang and m_sStyle are static and shared
 * by every instance.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;
import Application.Model.CL_Connections3;
import Application.Model.CL_Extensions;
import Application.Model.CL_ExtensionsIgnored;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;

import Bean.CL_BeanConnection;
import Bean.CL_BeanExtension;
import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import IP.CL_IP2;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Pirates.CL_PiratesDlg;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_File;
import Util.CL_Path;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * EasyFtpClient class principale.
 * 
 */
public class CL_Application implements CL_Constants {

	// *********************************************************************************************
	// VARIABLE
	// *********************************************************************************************
	public static String DEFAULT_JAR = System.getProperty("user.dir");

	// Le controller.
	private CL_Controller m_controller = null;

	// Si n-browser
	private boolean m_isSecondaryBrowser = false;

	// La lang.
	public static String m_sLang = "FRA";

	// Le style.
	public static String m_sStyle = null;

	// *********************************************************************************************
	// CONSTRUCTOR
	// *********************************************************************************************

	/**
	 * Constructor
	 */
	public CL_Application(boolean _isSecondaryBrowser) {

		// A secondary instance never runs initialize, so its controller stays null until
		// initController is called, as createSecondaryBrowser does right after construction.
		m_isSecondaryBrowser = _isSecondaryBrowser;

		if (m_isSecondaryBrowser == false) {

			initialize();
		}
	}

	// *********************************************************************************************
	// METHOD
	// *********************************************************************************************

	/**
	 * The entry point.
	 * 
	 */
	public static void main(String[] args) {

		// Only exactly one argument replaces DEFAULT_JAR; with none or several, the working
		// directory read at class load stays in place.
		if (args.length == 1) {

			DEFAULT_JAR = args[0];
		}
		new CL_Application(false);
	}

	/**
	 * Create a secondary EasyFTPClient browser.
	 * 
	 */
	public void createSecondaryBrowser() {

		// The outer runnable is queued on the Swing event thread, and that thread only starts a
		// new plain thread, so the secondary instance and its controller are built off the event
		// thread.
		final Runnable doRun = new Runnable() {

			public void run() {

				Runnable showGUI = new Runnable() {

					public void run() {

						CL_Application secondaryApplication = new CL_Application(true);
						secondaryApplication.initController();
					}
				};
				Thread thread = new Thread(showGUI);
				thread.start();
			}
		};
		SwingUtilities.invokeLater(doRun);
	}

	/**
	 * Initialize the application.
	 * 
	 */
	public void initialize() {

		// Check the installation marker.
		try {

			// The marker file must exist under the default path's XML folder; if it is missing, or
			// checking it throws, the expected launch command line is shown and the process exits
			// with status 0.
			File f = new File(CL_Path.getDefault() + "XML/EASYFTPCLIENT.HERE");
			if (f.exists() == false) {

				JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src"
						+ File.separator + "easyftpclient.jar' '$INSTALL_PATH" + File.separator + "src"
						+ File.separator + "'", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
		}
		catch (Exception e) {

			JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator
					+ "easyftpclient.jar' '$INSTALL_PATH" + File.separator + "src" + File.separator + "'",
					"EasyFtpClient", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}

		// makeBak is called on each of the four stores before any of the steps below copy over,
		// rewrite or delete their files.
		CL_Connections.makeBak();
		CL_Extensions.makeBak();
		CL_ExtensionsIgnored.makeBak();
		CL_Parameters.makeBak();

		// A CONNECTIONS3.XML left from an earlier run is removed so the merge below starts from
		// the staged file.
		if (new File(CL_Path.getDefault() + "XML/CONNECTIONS3.XML").exists()) {

			new File(CL_Path.getDefault() + "XML/CONNECTIONS3.XML").delete();
		}

		if (new File(CL_Path.getDefault() + "XMLNEW/CONNECTIONS.XML").exists()) {

			// With an existing user file, the staged file is copied to CONNECTIONS3.XML, deleteAll
			// is called on CL_Connections3, each current connection is added to it, and the result
			// is copied over CONNECTIONS.XML; without one, the staged file is copied straight in.
			if (new File(CL_Path.getDefault() + "XML/CONNECTIONS.XML").exists()) {

				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/CONNECTIONS.XML"), new File(CL_Path.getDefault()
						+ "XML/CONNECTIONS3.XML"));

				new File(CL_Path.getDefault() + "XMLNEW/CONNECTIONS.XML").delete();

				CL_Connections3.deleteAll();

				ArrayList<CL_BeanConnection> al = CL_Connections.selectAll();
				for (int i = 0; i < al.size(); i++) {

					CL_Connections3.addRecord(al.get(i));
				}

				CL_File.copy(new File(CL_Path.getDefault() + "XML/CONNECTIONS3.XML"), new File(CL_Path.getDefault()
						+ "XML/CONNECTIONS.XML"));
			}
			else {

				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/CONNECTIONS.XML"), new File(CL_Path.getDefault()
						+ "XML/CONNECTIONS.XML"));

				new File(CL_Path.getDefault() + "XMLNEW/CONNECTIONS.XML").delete();
			}
		}

		ArrayList<CL_BeanConnection> alConnections = CL_Connections.selectAll();
		for (int i = 0; i < alConnections.size(); i++) {

			if (alConnections.get(i).getAddress().startsWith("ftp://") == false
					&& alConnections.get(i).getAddress().startsWith("ftps://") == false
					&& alConnections.get(i).getAddress().startsWith("sftp://") == false) {

				alConnections.get(i).setAddress("ftp://" + alConnections.get(i).getAddress());
				CL_Connections.updateRecord(alConnections.get(i));
			}
			if (alConnections.get(i).getWWW().startsWith("http://") == false
					&& alConnections.get(i).getWWW().startsWith("https://") == false) {

				alConnections.get(i).setWWW("http://" + alConnections.get(i).getWWW());
				CL_Connections.updateRecord(alConnections.get(i));
			}
		}

		// Extensions are taken from the staged folder only when the user has no file yet;
		// otherwise the staged copy stays until the cleanup block below deletes it.
		if (new File(CL_Path.getDefault() + "XML/EXTENSIONS.XML").exists() == false
				&& new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONS.XML").exists()) {

			CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONS.XML"), new File(CL_Path.getDefault()
					+ "XML/EXTENSIONS.XML"));

			new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONS.XML").delete();
		}
		ArrayList<CL_BeanExtension> extensions = CL_Extensions.selectAll();
		for (int i = 0; i < extensions.size(); i++) {

			// Every name is lower-cased and every record written back, even when it was already
			// lower case.
			extensions.get(i).setName(extensions.get(i).getName().toLowerCase());
			CL_Extensions.updateRecord(extensions.get(i));
		}

		if (new File(CL_Path.getDefault() + "XML/EXTENSIONSIGNORED.XML").exists() == false
				&& new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONSIGNORED.XML").exists()) {

			CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONSIGNORED.XML"), new File(
					CL_Path.getDefault() + "XML/EXTENSIONSIGNORED.XML"));

			new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONSIGNORED.XML").delete();
		}
		ArrayList<CL_BeanExtension> extensionsIgnored = CL_ExtensionsIgnored.selectAll();
		for (int i = 0; i < extensionsIgnored.size(); i++) {

			extensionsIgnored.get(i).setName(extensionsIgnored.get(i).getName().toLowerCase());
			CL_ExtensionsIgnored.updateRecord(extensionsIgnored.get(i));
		}

		// A PARAMETERS3.XML left from an earlier run is removed before the merge.
		if (new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").exists()) {

			new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").delete();
		}

		if (new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").exists()) {

			// With an existing user file, the staged parameters become PARAMETERS3.XML, each
			// current name and value is then written into it through CL_Parameters3.updateRecord,
			// and the merged file is copied over PARAMETERS.XML.
			if (new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").exists()) {

				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault()
						+ "XML/PARAMETERS3.XML"));

				new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();

				ArrayList<CL_BeanParameter> al = CL_Parameters.selectAll();
				for (int i = 0; i < al.size(); i++) {

					CL_Parameters3.updateRecord(al.get(i).getName(), al.get(i).getValue());
				}

				CL_File.copy(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"), new File(CL_Path.getDefault()
						+ "XML/PARAMETERS.XML"));
			}
			else {

				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault()
						+ "XML/PARAMETERS.XML"));

				new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
			}
		}

		// Unlike extensions, licence and languages, translations are always replaced by the staged
		// copy when one exists.
		if (new File(CL_Path.getDefault() + "XMLNEW/TRANSLATIONS.XML").exists()) {

			CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/TRANSLATIONS.XML"), new File(CL_Path.getDefault()
					+ "XML/TRANSLATIONS.XML"));

			new File(CL_Path.getDefault() + "XMLNEW/TRANSLATIONS.XML").delete();

		}

		// Licence and language files only fill in a missing user file and are not deleted here;
		// the cleanup block below removes the staged copies.
		if (new File(CL_Path.getDefault() + "XML/LICENCE.XML").exists() == false
				&& new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML").exists()) {

			CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML"), new File(CL_Path.getDefault()
					+ "XML/LICENCE.XML"));
		}

		if (new File(CL_Path.getDefault() + "XML/LANGUAGES.XML").exists() == false
				&& new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML").exists()) {

			CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML"), new File(CL_Path.getDefault()
					+ "XML/LANGUAGES.XML"));
		}

		// Re-encrypt the base date and passwords, then remove the XMLNEW directory.
		if (new File(CL_Path.getDefault() + "XMLNEW").exists()) {

			String sBase = CL_Parameters.get("BASE");
			// sBase is read once here, and both tests below use that value. A value starting with
			// "20" is taken as a plain yyyyMMdd date, so BASE is encrypted with key 29 and each
			// connection password with key 23.
			if (sBase.startsWith("20")) {

				CL_Parameters.set("BASE", CL_Crypto.cr(sBase, 29));

				ArrayList<CL_BeanConnection> arl = CL_Connections.selectAll();
				for (int i = 0; i < arl.size(); i++) {

					arl.get(i).setPassword(CL_Crypto.cr(arl.get(i).getPassword(), 23));
					CL_Connections.updateRecord(arl.get(i));
				}
			}
			// When decr2 of the original BASE yields a value starting with "20", BASE and each
			// password are decrypted with decr2 and encrypted again with cr under the same keys.
			if (CL_Crypto.decr2(sBase, 29).startsWith("20")) {

				CL_Parameters.set("BASE", CL_Crypto.cr(CL_Crypto.decr2(sBase, 29), 29));

				ArrayList<CL_BeanConnection> arl = CL_Connections.selectAll();
				for (int i = 0; i < arl.size(); i++) {

					arl.get(i).setPassword(CL_Crypto.cr(CL_Crypto.decr2(arl.get(i).getPassword(), 23), 23));
					CL_Connections.updateRecord(arl.get(i));
				}
			}
			// File.delete on a directory only succeeds when it is empty, so any file left in
			// XMLNEW besides the seven named here keeps the folder and this block runs again on
			// the next start.
			new File(CL_Path.getDefault() + "XMLNEW/CONNECTIONS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/TRANSLATIONS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/EXTENSIONSIGNORED.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW").delete();
			if (new File(CL_Path.getDefault() + "advertising.jar").exists()) {

				new File(CL_Path.getDefault() + "advertising.jar").delete();
			}
		}

		// Langues.
		m_sLang = CL_Parameters.get("LANG");

		// Style.
		m_sStyle = CL_Parameters.get("STYLE");
		// STYLE selects a look and feel by class name; any failure to load it only prints a stack
		// trace and the current one stays. "Java" keeps the default look and feel but lets it
		// decorate frames and dialogs, and any other value changes nothing.
		if (m_sStyle.equals("Windows")) {

			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			}
			catch (ClassNotFoundException e1) {

				e1.printStackTrace();
			}
			catch (InstantiationException e1) {

				e1.printStackTrace();
			}
			catch (IllegalAccessException e1) {

				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1) {

				e1.printStackTrace();
			}
		}
		else if (m_sStyle.equals("Motif")) {

			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			}
			catch (ClassNotFoundException e1) {

				e1.printStackTrace();
			}
			catch (InstantiationException e1) {

				e1.printStackTrace();
			}
			catch (IllegalAccessException e1) {

				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1) {

				e1.printStackTrace();
			}
		}
		else if (m_sStyle.equals("GTK")) {

			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
			}
			catch (ClassNotFoundException e1) {

				e1.printStackTrace();
			}
			catch (InstantiationException e1) {

				e1.printStackTrace();
			}
			catch (IllegalAccessException e1) {

				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1) {

				e1.printStackTrace();
			}
		}
		else if (m_sStyle.equals("MacOS")) {

			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.macos.MacOsLookAndFeel");
			}
			catch (ClassNotFoundException e1) {

				e1.printStackTrace();
			}
			catch (InstantiationException e1) {

				e1.printStackTrace();
			}
			catch (IllegalAccessException e1) {

				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1) {

				e1.printStackTrace();
			}
		}
		else if (m_sStyle.equals("Kunststoff")) {

			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.kunststoff.KunststoffLookAndFeel");
			}
			catch (ClassNotFoundException e1) {

				e1.printStackTrace();
			}
			catch (InstantiationException e1) {

				e1.printStackTrace();
			}
			catch (IllegalAccessException e1) {

				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1) {

				e1.printStackTrace();
			}
		}
		else if (m_sStyle.equals("Java")) {

			JFrame.setDefaultLookAndFeelDecorated(true);
			JDialog.setDefaultLookAndFeelDecorated(true);
		}

		// The licence check runs only for a registered user, that is, a non-empty registry name.
		if (CL_RegistryUser.getName().equals("") == false) {

			// Licence verification against the last verified date.
			Calendar cal = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();
			cal.setTime(new Date());

			try {

				// BASE decrypts to the last verified date plus one day; online verification runs
				// only once that is before now. For a stored date two days ago the check runs; for
				// today's date it is skipped.
				cal2.setTime(DATEFORMATyyyyMMdd.parse(CL_Crypto.decr(CL_Parameters.get("BASE"), 29)));
				cal2.add(Calendar.DAY_OF_YEAR, 1);
				if (cal2.getTime().before(cal.getTime())) {

					CL_IP2.verify(CL_RegistryUser.getName(), CL_RegistryUser.getLicence());
					if (CL_IP2.isNotConnected()) {

						// 1 mois VERIFIER
						cal2.add(Calendar.DAY_OF_YEAR, 29);
						// cal2 is now the stored date plus thirty days, so an unreachable server
						// stops the program only when the last successful check is more than
						// thirty days old.
						if (cal2.getTime().before(cal.getTime())) {

							JOptionPane.showMessageDialog(null, CL_AWT
									.createLabel("LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"),
									"EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
							System.exit(0);
						}
					}
					else if (CL_IP2.isExpired()) {

						// An expired licence clears the stored keys before exiting; a deprecated
						// version below exits without clearing them.
						CL_RegistryUser.resetKEYS();
						JOptionPane.showMessageDialog(null,
								CL_AWT.createLabel("LICENCE - EXPIRED !"), "EasyFtpClient",
								JOptionPane.ERROR_MESSAGE);

						System.exit(0);
					}
					else if (CL_IP2.isDeprecated()) {

						JOptionPane.showMessageDialog(null,
								CL_AWT.createLabel("SOFTWARE (VERSION) - DEPRECATED !"),
								"EasyFtpClient", JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
					else if (CL_IP2.isNotOK()) {

						CL_RegistryUser.resetKEYS();
						JOptionPane.showMessageDialog(null,
								CL_AWT.createLabel("LICENCE UNINSTALLED BY INTERNET !"),
								"EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
						System.exit(0);
					}
					else if (CL_IP2.isOK()) {

						// Only a successful check moves BASE forward to today's date, encrypted;
						// any status not tested here leaves BASE as it was.
						CL_Parameters
								.set("BASE", CL_Crypto.cr(CL_Dateformat.getyyyyMMdd().format(cal.getTime()) + "", 29));
					}
				}
				else {

					// cal2 becomes the stored date minus thirty days; if that is still after now,
					// the stored date lies more than thirty days in the future, and BASE is reset
					// to the fixed start value so the next start verifies online.
					cal2.add(Calendar.DAY_OF_YEAR, -31);
					if (cal2.getTime().after(cal.getTime())) {

						CL_Parameters.set("BASE", CL_Crypto.cr("20000101", 29));
					}
				}
			}
			catch (ParseException e) {

				// An unreadable BASE is reset to the fixed start value and the program exits after
				// the message, so the next start verifies online.
				CL_Parameters.set("BASE", CL_Crypto.cr("20000101", 29));
				JOptionPane.showMessageDialog(null, CL_AWT
						.createLabel("LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"),
						"EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
		}

		// When TRYS is true, the dialog stays up for thirty seconds and the program then exits; an
		// interrupt only ends the wait early.
		if (Boolean.parseBoolean(CL_Parameters.get("TRYS"))) {

			CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
			piratesDlg.setVisible(true);

			try {
				Thread.sleep(30000);
			}
			catch (InterruptedException e) {

			}
			piratesDlg.setVisible(false);
			System.exit(0);
		}

		// The splash frame is shown while a separate loader thread fetches its image, and it is
		// hidden after a fixed three-second pause.
		CL_SplashScreen f = new CL_SplashScreen();
		f.setUndecorated(true);
		f.positionAtCenter(1, 1);
		f.setVisible(true);
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(f, CL_Path.getDefault() + "Images/splashimage.gif");
		loader.start();

		try {

			Thread.sleep(3000);
		}
		catch (InterruptedException e) {

			e.printStackTrace();
		}

		f.setVisible(false);
		try {

			Calendar cal = Calendar.getInstance();
			// AUTOMATICDOWNLOAD holds the date of the last upgrade check; a new upgrade thread is
			// started once thirty days have passed, and the date is then set to today.
			cal.setTime(DATEFORMATyyyyMMdd.parse(CL_Parameters.get("AUTOMATICDOWNLOAD")));
			cal.add(Calendar.DAY_OF_YEAR, 30);
			if (cal.getTime().before(new Date())) {

				new CL_AutomaticUpgradeThread(true, m_controller);
				CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
			}
		}
		catch (Exception e) {

			// A missing or unreadable date is replaced by today, so the next check waits another
			// thirty days instead of failing on each start.
			CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
		}

		// On first start the language dialog receives this instance; otherwise the licence dialog
		// opens at once through start().
		if (Boolean.parseBoolean(CL_Parameters.get("FIRSTSTART"))) {

			CL_StartLangDialog startDlg = new CL_StartLangDialog(this);
			startDlg.setVisible(true);
		}
		else {

			start();
		}
	}

	/**
	 * Retourne vrai si ce c'est une instance n-tier
	 * 
	 * @return vrai si ce c'est une instance n-tier
	 */
	public boolean isSecondaryBrowser() {

		// True only for instances built by createSecondaryBrowser, which skip initialize.
		return m_isSecondaryBrowser;
	}

	/**
	 * Initialise le CL_Controller.
	 * 
	 */
	public void initController() {

		// Creates a new controller bound to this instance each time it is called, replacing any
		// earlier one held here.
		m_controller = new CL_Controller(this);
	}

	/**
	 * Retourne le CL_Controller.
	 * 
	 * @return le CL_Controller.
	 */
	public CL_Controller getController() {

		// Null until initController has been called on this instance.
		return m_controller;
	}

	/**
	 * Start the licence dialog.
	 * 
	 */
	public void start() {

		// LANG is read again here rather than reusing the value from initialize, so a language
		// stored after initialize ran is picked up.
		m_sLang = CL_Parameters.get("LANG");

		CL_LicenceDialog ls = new CL_LicenceDialog(this);
		ls.start();
	}

}
