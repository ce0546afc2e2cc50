/*
 * Runs an upgrade check on its own thread, started as soon as the object is built. It downloads a
 * remote version file and compares it with VERSION. If the remote version is higher, it asks the
 * user and downloads the Windows installer or the cross-platform jar with a progress dialog. It
 * records the new version as a parameter, opens the installer and exits. When no newer version
 * exists, it shows a message only if the check was started manually.
 */
package Upgrade;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants {

	private CL_Controller m_controller = null;
	boolean isAutomatic = false;
	/**
	 * Each URL field calls getRandomServer separately while the object is built, so the two URLs
	 * need not name the same server.
	 */
	String URL_AUTO_UPGRADE_WIN = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/"
			+ SOFTWARE.toLowerCase() + "_win32_setup.exe";
	String PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault() + "Upgrade/" + SOFTWARE.toLowerCase()
			+ "_win32_setup.exe";
	String URL_AUTO_UPGRADE_OTHER = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/"
			+ "java_" + SOFTWARE.toLowerCase() + "_install.jar";
	String PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault() + "Upgrade/" + "java_"
			+ SOFTWARE.toLowerCase() + "_install.jar";

	public CL_AutomaticUpgradeThread(boolean _isAutomatic, CL_Controller _controller) {
		m_controller = _controller;
		isAutomatic = _isAutomatic;
		// Field initializers run before this body, so the URLs and paths are ready when run
		// starts.
		start();
	}

	@Override
	public void run() {
		boolean bOK = false;

		// When this download fails, run ends without a message, so the caller learns nothing here.
		if (CL_HTTPGetFile.getFile(URL_UPGRADE, PATH_UPGRADE)) {
			bOK = true;
		}

		// Compare versions from remote site.
		if (bOK) {
			// If remote version is higher
			if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION)) {

				// Create the message dialog box.
				int result = CL_OptionPane
						.showConfirmDialog(
								m_controller,
								CL_Translations.translateByID(92, CL_Application.m_sLang),
								"EasyFtpClient " + CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);

				if (result == JOptionPane.YES_OPTION) {
					// Any os.name containing "win" in lowercase gets the .exe installer; every
					// other system gets the jar.
					if (System.getProperty("os.name").toLowerCase().contains("win")) {
						
						// Download file
						if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN)) {
							// The version is saved before the installer is launched, so it is
							// recorded even if opening fails.
							CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
							
							// Execute file
							try {
								// When OPEN is unsupported, no installer is opened, yet the
								// application still exits.
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
									try {
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN));
									} catch (IOException e1) {
										e1.printStackTrace();
										// Rethrowing skips System.exit and reaches the outer
										// catch, which tells the user where the installer file
										// lies.
										throw e1;
									}
								}
								// The application exits once the installer has been opened.
								System.exit(0);
							}
							catch(Exception e) {
								// The installer did not open: say where it is
								CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(126, CL_Application.m_sLang) + " " + PATH_AUTO_UPGRADE_WIN), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
							}
						}
						
						
					}
					else {
						
						// Download file
						if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER)) {
							CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
							
							// Execute file
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
									try {
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER));
									} catch (IOException e1) {
										e1.printStackTrace();
										throw e1;
									}
								}
								System.exit(0);
							}
							catch(Exception e) {
								// The installer did not open: say where it is
								CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(126, CL_Application.m_sLang) + " " + PATH_AUTO_UPGRADE_OTHER), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
							}
						}
						
						
					}
				}
			}

			else if (isAutomatic == false) {
				CL_OptionPane
						.showMessageDialog(m_controller, CL_AWT
								.createLabel(CL_Translations.translateByID(94, CL_Application.m_sLang)),
								"EasyFtpClient", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
