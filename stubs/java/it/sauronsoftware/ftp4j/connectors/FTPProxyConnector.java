/*
 * Stands for ftp4j's FTPProxyConnector (the ftp4j library is not served by any registry): an FTP proxy. FTPClient
 * connects to the proxy, logs in to it (when a proxy user is given), then logs in to the server as user@host[:port].
 * Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j.connectors;

import it.sauronsoftware.ftp4j.FTPConnector;

public class FTPProxyConnector extends FTPConnector
{
	public FTPProxyConnector(String _sHost, int _iPort, String _sUser, String _sPassword)
	{ super(_sHost, _iPort, _sUser, _sPassword); }
}
