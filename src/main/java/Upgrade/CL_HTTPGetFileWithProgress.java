/*
 * Downloads a URL to a local file on the calling thread and shows a small progress dialog until it
 * finishes. It returns true only when both the transfer and the closing of the buffered stream
 * succeed. On any transfer error, it opens the language-specific downloads page in the browser
 * instead. The dialog is disposed in every outcome.
 */
package Upgrade;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class CL_HTTPGetFileWithProgress implements CL_Constants {

	public static boolean getFile(String address, String localFileName) {

		boolean bOK = true;

		URLConnection conn = null;
		InputStream in = null;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;

		// Progress dialogue
		JDialog jd = new JDialog();
		jd.setTitle("EasyFtpClient");
		JProgressBar pb = new JProgressBar(0, 100);
		pb.setPreferredSize(new Dimension(200, 30));
		jd.add(pb);
		jd.pack();
		jd.setLocationRelativeTo(null);
		jd.setResizable(false);
		// The dialog is shown before the transfer starts and is updated from the calling thread.
		jd.setVisible(true);


		try {
			URL url = new URL(address);
			conn = url.openConnection();
			in = conn.getInputStream();
			fos = new FileOutputStream(localFileName);
			bos = new BufferedOutputStream(fos);


			// getContentLength gives -1 when the length is unknown, so the ratio is negative and
			// the progress bar stays at its minimum of 0. With a length of 512000 and 256000 bytes
			// read, the bar shows 50.
			double dLenght = conn.getContentLength();
			double dRead = 0;

			int numRead;
			byte[] buffer = new byte[1024];

			pb.setValue(0);


			while ((numRead = in.read(buffer)) != -1) {
				bos.write(buffer, 0, numRead);
				dRead += numRead;

				pb.setValue((int) ((dRead / dLenght) * 100));
			}
		} catch (Exception e) {
			// Any failure, from a bad URL to a write error, opens the downloads page with the
			// language code appended.
			bOK = false;
			
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					Desktop.getDesktop().browse(new URI(URL_DOWNLOADS + CL_Application.m_sLang));
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (URISyntaxException e1) {
					e1.printStackTrace();
				}
			}

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ioe) {
				}
			}
			in = null;
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception ioe) {
					// Closing the buffered stream flushes its remaining bytes, so a failure here
					// means the file may be incomplete and counts as a failed download. Failures
					// when closing the other streams are ignored.
					bOK = false;
				}
			}
			bos = null;
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ioe) {
				}
			}
			fos = null;

			jd.dispose();

		}

		return bOK;
	}
}
