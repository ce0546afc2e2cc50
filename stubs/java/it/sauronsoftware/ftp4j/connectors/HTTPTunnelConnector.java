/*
 * Stands for ftp4j's HTTPTunnelConnector (the ftp4j library is not served by any registry): an HTTP proxy, each
 * connection (control and data) opened through "CONNECT host:port", as Commons Net's FTPHTTPClient does.
 * Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j.connectors;

import it.sauronsoftware.ftp4j.FTPConnector;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class HTTPTunnelConnector extends FTPConnector
{
	public HTTPTunnelConnector(String _sHost, int _iPort, String _sUser, String _sPassword)
	{ super(_sHost, _iPort, _sUser, _sPassword); }

	protected Socket createSocket()
	{
		return new Socket()
		{
			public void connect(SocketAddress _address, int _iTimeout) throws IOException
			{
				InetSocketAddress a = (InetSocketAddress) _address;
				super.connect(new InetSocketAddress(m_sHost, m_iPort), _iTimeout);
				String s = "CONNECT " + a.getHostString() + ":" + a.getPort() + " HTTP/1.1\r\nHost: " + a.getHostString() + ":" + a.getPort() + "\r\n";
				if (m_sUser != null && !m_sUser.equals(""))
					s += "Proxy-Authorization: Basic " + Base64.getEncoder().encodeToString((m_sUser + ":" + m_sPassword).getBytes(StandardCharsets.UTF_8)) + "\r\n";
				getOutputStream().write((s + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
				getOutputStream().flush();

				// The proxy's answer, read up to its empty line (what follows is the server's)
				InputStream in = getInputStream();
				StringBuilder sb = new StringBuilder();
				int c;
				while (!sb.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1)
					sb.append((char) c);
				String sStatus = sb.toString().split("\r\n")[0];
				if (!sStatus.matches("HTTP/\\S+ 2\\d\\d.*"))
				{
					close();
					throw new IOException("HTTP proxy: " + sStatus);
				}
			}
		};
	}
}
