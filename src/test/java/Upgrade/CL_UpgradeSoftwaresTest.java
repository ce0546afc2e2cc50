package Upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Constants.CL_Constants;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * The version check as CL_AutomaticUpgradeThread joins it (download the version file into
 * PATH_UPGRADE, then compare with the program's version), against a JDK HTTP server on loopback.
 */
public class CL_UpgradeSoftwaresTest implements CL_Constants {

	/**
	 * The handler reads this on the server's thread when the file is fetched, so it is set before
	 * each request.
	 */
	private static String s_published;

	@Test
	public void versionCheck() throws Exception {
		// Port 0 takes a free port, and a backlog of 0 leaves the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/UPGRADE/easyftpclient.txt", ex -> {
			byte[] body = s_published.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String site = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			// A higher version: offered, and kept for the dialog's title.
			s_published = "2026.1.0\n";
			assertTrue(CL_HTTPGetFile.getFile(site + "/UPGRADE/easyftpclient.txt", PATH_UPGRADE));
			assertTrue(CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION));
			// versionIsHigher keeps the published version when it is higher.
			assertEquals("2026.1.0", CL_UpgradeSoftwares.VERSIONUPGRADE);

			// The same version: not offered.
			s_published = VERSION + "\n";
			assertTrue(CL_HTTPGetFile.getFile(site + "/UPGRADE/easyftpclient.txt", PATH_UPGRADE));
			assertFalse(CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION));

			// An unreadable version: not offered.
			s_published = "<html>maintenance</html>\n";
			assertTrue(CL_HTTPGetFile.getFile(site + "/UPGRADE/easyftpclient.txt", PATH_UPGRADE));
			assertFalse(CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION));

			// A missing file on the site: the download says it failed.
			assertFalse(CL_HTTPGetFile.getFile(site + "/UPGRADE/missing.txt", PATH_UPGRADE));
		} finally {
			server.stop(0);
		}
	}
}
