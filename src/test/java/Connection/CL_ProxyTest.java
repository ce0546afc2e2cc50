/*
 * Sets the proxy parameters to an HTTP proxy that this test runs on a loopback ServerSocket, then
 * connects through CL_TestFtp. The proxy records the request line of each connection it accepts,
 * connects to the target it names, answers 200 and relays bytes both ways on two threads. The
 * first request must be a CONNECT to the FTP server's control port, and at least one more must
 * follow for the listing's data connection. tearDown closes the proxy socket, which ends the
 * accept loop.
 */
package Connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import TestSupport.CL_TestFtp;
import TestSupport.CL_TestInstall;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Connect through the proxy of the Proxy tab (an HTTP proxy on a free loopback port, made here).
 */
public class CL_ProxyTest
{
	/**
	 * Written by the proxy thread and read by the test thread, hence the synchronized list.
	 */
	private final List<String> m_requests = Collections.synchronizedList(new ArrayList<String>());
	private ServerSocket m_proxy = null;
	private CL_TestFtp m_ftp = null;
	private CL_Controller m_c = null;

	@After
	public void tearDown() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> m_c.getView().clearTables());
		m_ftp.stop();
		m_proxy.close();
		CL_TestInstall.reset();
	}

	@Test
	public void theControlAndDataConnectionsGoThroughTheHttpProxy() throws Exception
	{
		CL_TestInstall.reset();
		m_proxy = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		// The loop runs until tearDown closes m_proxy, when accept throws and the catch ends the
		// thread.
		new Thread(this::serve).start();
		CL_Parameters.set("PROXY", "OUI");
		CL_Parameters.set("SOCKET", "HTTP");
		CL_Parameters.set("PROXYADDRESS", "127.0.0.1");
		CL_Parameters.set("PROXYPORT", "" + m_proxy.getLocalPort());
		m_ftp = new CL_TestFtp();
		m_ftp.addConnection("proxied", "pwd", "+00:00");
		m_c = CL_TestFtp.controller();

		m_ftp.connect(m_c, null);

		assertEquals("CONNECT 127.0.0.1:" + m_ftp.port + " HTTP/1.1", m_requests.get(0));
		assertTrue("the listing's data connection", m_requests.size() >= 2);
		assertTrue(m_ftp.commands.contains("PASS pwd"));
	}

	/** The proxy: answers each CONNECT with 200, then relays both ways. */
	private void serve()
	{
		try
		{
			while (true)
			{
				Socket client = m_proxy.accept();
				InputStream in = client.getInputStream();
				StringBuilder sb = new StringBuilder();
				// Reads one byte at a time up to the blank line that ends the headers, so no byte
				// after them is taken from the stream before relay starts.
				while (!sb.toString().endsWith("\r\n\r\n"))
					sb.append((char) in.read());
				String sRequest = sb.toString().split("\r\n")[0];
				m_requests.add(sRequest);
				String[] target = sRequest.split(" ")[1].split(":");
				Socket server = new Socket(target[0], Integer.parseInt(target[1]));
				// The 200 is sent only once the socket to the target is open.
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
				// Each direction gets its own thread, and each closes its output when its input
				// ends, so a close on one side reaches the other.
				relay(in, server.getOutputStream());
				relay(server.getInputStream(), client.getOutputStream());
			}
		}
		catch (Exception e)
		{
			// the proxy is closed
		}
	}

	private static void relay(InputStream _in, OutputStream _out)
	{
		new Thread(() -> {
			try
			{
				_in.transferTo(_out);
				_out.close();
			}
			catch (Exception e)
			{
				// one side is closed
			}
		}).start();
	}
}
