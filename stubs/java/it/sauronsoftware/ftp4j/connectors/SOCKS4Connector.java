/*
 * Stands for ftp4j's SOCKS4Connector (the ftp4j library is not served by any registry): a SOCKS 4 proxy, each
 * connection (control and data) opened with a SOCKS 4 CONNECT request (java.net's SOCKS proxy would try SOCKS 5 first).
 * Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j.connectors;

import it.sauronsoftware.ftp4j.FTPConnector;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SOCKS4Connector extends FTPConnector
{
	public SOCKS4Connector(String _sHost, int _iPort)
	{ super(_sHost, _iPort, "", ""); }

	protected Socket createSocket()
	{
		return new Socket()
		{
			public void connect(SocketAddress _address, int _iTimeout) throws IOException
			{
				InetSocketAddress a = (InetSocketAddress) _address;
				super.connect(new InetSocketAddress(m_sHost, m_iPort), _iTimeout);
				byte[] ip = a.getAddress().getAddress();
				getOutputStream().write(new byte[] { 4, 1, (byte) (a.getPort() >> 8), (byte) a.getPort(), ip[0], ip[1], ip[2], ip[3], 0 });
				getOutputStream().flush();
				byte[] reply = new byte[8];
				new DataInputStream(getInputStream()).readFully(reply);
				if (reply[1] != 90)
				{
					close();
					throw new IOException("SOCKS4 proxy: refused (" + (reply[1] & 0xff) + ")");
				}
			}
		};
	}
}
