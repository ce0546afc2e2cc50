package Upgrade;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Compare the version published by the vendor (first line of the downloaded file) with a version.
 */
public class CL_UpgradeSoftwares {

	// The published version, as read by versionIsHigher.
	public static String VERSIONUPGRADE = "";

	public static boolean versionIsHigher(String _sPath, String _sVersion) {

		try (BufferedReader br = new BufferedReader(new FileReader(_sPath))) {

			VERSIONUPGRADE = br.readLine().trim();

			String[] sUpgrade = VERSIONUPGRADE.split("\\.");
			String[] sCurrent = _sVersion.split("\\.");

			for (int i = 0; i < Math.max(sUpgrade.length, sCurrent.length); i++) {

				int iUpgrade = i < sUpgrade.length ? Integer.parseInt(sUpgrade[i]) : 0;
				int iCurrent = i < sCurrent.length ? Integer.parseInt(sCurrent[i]) : 0;

				if (iUpgrade != iCurrent) {
					return iUpgrade > iCurrent;
				}
			}
		} catch (Exception e) {
		}

		return false;
	}
}
