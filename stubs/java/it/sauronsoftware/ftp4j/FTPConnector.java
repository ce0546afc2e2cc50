/*
 * Stands for ftp4j's FTPConnector (the ftp4j library is not served by any registry): the base of the connectors, the
 * way to the server (through a proxy) for the control and the data connections. Part of a small replacement of ftp4j
 * that works through Apache Commons Net: FTPClient gives Commons Net the sockets made here.
 */
package it.sauronsoftware.ftp4j;

import java.io.IOException;
import java.net.Socket;

/**
 * ftp4j connectors return connected sockets; this stub hands out unconnected ones.
 */
public abstract class FTPConnector
{
	/** The proxy */
	protected String m_sHost = null;
	protected int m_iPort = 0;
	protected String m_sUser = null;
	protected String m_sPassword = null;

	protected FTPConnector(String _sHost, int _iPort, String _sUser, String _sPassword)
	{
		m_sHost = _sHost;
		m_iPort = _iPort;
		m_sUser = _sUser;
		m_sPassword = _sPassword;
	}

	/**
	 * @return an unconnected socket: its connect(server) goes through the proxy
	 */
	protected Socket createSocket() throws IOException
	{ return new Socket(); }
}
