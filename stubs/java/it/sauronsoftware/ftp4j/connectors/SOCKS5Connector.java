/*
 * Stands for ftp4j's SOCKS5Connector (the ftp4j library is not served by any registry): a SOCKS 5 proxy, as a
 * java.net.Proxy for the control and the data connections; its user and password are answered, when given, by the
 * default java.net.Authenticator set here. Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j.connectors;

import it.sauronsoftware.ftp4j.FTPConnector;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.Socket;

public class SOCKS5Connector extends FTPConnector
{
	public SOCKS5Connector(String _sHost, int _iPort, String _sUser, String _sPassword)
	{
		super(_sHost, _iPort, _sUser, _sPassword);
		if (m_sUser != null && !m_sUser.equals(""))
			Authenticator.setDefault(new Authenticator()
			{
				protected PasswordAuthentication getPasswordAuthentication()
				{
					if ("SOCKS5".equals(getRequestingProtocol()) && getRequestingPort() == m_iPort)
						return new PasswordAuthentication(m_sUser, m_sPassword.toCharArray());
					return null;
				}
			});
	}

	protected Socket createSocket()
	{
		return new Socket(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(m_sHost, m_iPort)));
	}
}
