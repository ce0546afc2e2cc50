/*
 * Copies the bytes found at a URL into a local file, 1024 bytes at a time, and reports success as
 * a boolean instead of throwing.
 */
package Upgrade;

import Constants.CL_Constants;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Download a file, without dialog and without browser (see CL_HTTPGetFileWithProgress).
 */
public class CL_HTTPGetFile implements CL_Constants {

	public static boolean getFile(String address, String localFileName) {

		// Starts true; any exception while opening or copying, or a failure to close the output,
		// turns it false.
		boolean bOK = true;

		URLConnection conn = null;
		InputStream in = null;
		BufferedOutputStream bos = null;

		try {
			URL url = new URL(address);
			conn = url.openConnection();
			in = conn.getInputStream();
			// The file is created only after the connection's stream opens, so an unreachable
			// address leaves no file behind.
			bos = new BufferedOutputStream(new FileOutputStream(localFileName));

			int numRead;
			byte[] buffer = new byte[1024];

			while ((numRead = in.read(buffer)) != -1) {
				bos.write(buffer, 0, numRead);
			}
		} catch (Exception e) {
			bOK = false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ioe) {
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception ioe) {
					// Closing flushes the buffered bytes, so a failure here can leave the file
					// incomplete and counts as a failed download.
					bOK = false;
				}
			}
		}

		return bOK;
	}
}
