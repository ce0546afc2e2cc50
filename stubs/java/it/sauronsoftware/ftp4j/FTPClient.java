/*
 * Stands for ftp4j's FTPClient (the ftp4j library is not served by any registry): a small replacement, with the members
 * EasyFtpClient calls, that works through Apache Commons Net's FTPClient. TLS goes through the given SSLSocketFactory:
 * implicit (SECURITY_FTPS) from the first byte, explicit (SECURITY_FTPES) after AUTH TLS, and the data connections
 * protected (PBSZ 0 / PROT P) after the login. A connector's sockets carry the control and the data connections.
 * A command the server refuses throws FTPException with the server's text. A connect, and a wait for a reply
 * of the server, end in an exception after TIMEOUT (a transfer, its end and an idle session have no limit).
 */
package it.sauronsoftware.ftp4j;

import it.sauronsoftware.ftp4j.connectors.FTPProxyConnector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.net.DefaultSocketFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.parser.ParserInitializationException;

public class FTPClient
{
	public static final int SECURITY_FTP = 0;
	public static final int SECURITY_FTPS = 1;
	public static final int SECURITY_FTPES = 2;

	public static final int TYPE_AUTO = 0;
	public static final int TYPE_TEXTUAL = 1;
	public static final int TYPE_BINARY = 2;

	/** Extensions sent as text in TYPE_AUTO */
	private static final String TEXT_EXTENSIONS = " txt text log ini cfg conf properties csv htm html xhtml xml css js json php asp jsp java c h cpp sh bat sql pl py md ";

	/** How long a connect, and a wait for a reply of the server, may last (ms) */
	private static final int TIMEOUT = 10000;

	private CL_Client m_client = new CL_Client();
	private FTPConnector m_connector = null;
	private int m_iSecurity = SECURITY_FTP;
	private SSLSocketFactory m_sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
	private String m_sHost = null;
	private String m_sUserSuffix = "";
	private int m_iType = TYPE_AUTO;
	private Timer m_timer = null;
	private volatile long m_lLastCommand = 0L;
	private volatile boolean m_bConnecting = false;
	private volatile boolean m_bAborted = false;
	private volatile Closeable m_data = null;

	/**
	 * Commons Net's client, with TLS on the control and data connections, and the time of the last command
	 */
	private class CL_Client extends org.apache.commons.net.ftp.FTPClient
	{
		protected void _connectAction_() throws IOException
		{
			_socket_.setSoTimeout(TIMEOUT);
			if (m_iSecurity == SECURITY_FTPS)
				_socket_ = secure(_socket_);
			super._connectAction_();
		}

		/** AUTH TLS accepted: the control connection goes on in TLS */
		void secureControl() throws IOException
		{
			_socket_ = secure(_socket_);
			_input_ = _socket_.getInputStream();
			_output_ = _socket_.getOutputStream();
			_controlInput_ = new BufferedReader(new InputStreamReader(_input_, getControlEncoding()));
			_controlOutput_ = new BufferedWriter(new OutputStreamWriter(_output_, getControlEncoding()));
		}

		protected Socket _openDataConnection_(String _sCommand, String _sArg) throws IOException
		{
			Socket s = super._openDataConnection_(_sCommand, _sArg);
			return (s == null || m_iSecurity == SECURITY_FTP) ? s : secure(s);
		}

		public int sendCommand(String _sCommand, String _sArgs) throws IOException
		{
			m_lLastCommand = System.currentTimeMillis();
			return super.sendCommand(_sCommand, _sArgs);
		}

		void closeSocket()
		{
			try
			{
				if (_socket_ != null)
					_socket_.close();
			}
			catch (IOException e)
			{}
		}
	}

	private Socket secure(Socket _socket) throws IOException
	{
		SSLSocket s = (SSLSocket) m_sslSocketFactory.createSocket(_socket, m_sHost, _socket.getPort(), true);
		s.startHandshake();
		return s;
	}

	/** @return the server's refusal of the last command */
	private FTPException exception()
	{
		String s = "";
		for (String sLine : m_client.getReplyStrings())
			s += " " + sLine.replaceFirst("^\\d{3}[ -]", "");
		return new FTPException(s.trim());
	}

	private void check(int _iReply) throws FTPException
	{
		if (!FTPReply.isPositiveCompletion(_iReply))
			throw exception();
	}

	public void setConnector(FTPConnector _connector)
	{ m_connector = _connector; }

	public void setSecurity(int _iSecurity)
	{ m_iSecurity = _iSecurity; }

	public void setSSLSocketFactory(SSLSocketFactory _factory)
	{ m_sslSocketFactory = _factory; }

	/**
	 * Connect to the server (through the connector) and read its welcome; in SECURITY_FTPES, go on in TLS.
	 * @return the welcome lines
	 */
	public synchronized String[] connect(String _sHost, int _iPort) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException
	{
		// This stub does not check the connection state, unlike ftp4j, which throws
		// IllegalStateException when the client is already connected.
		m_sHost = _sHost;
		if (m_connector != null)
			m_client.setSocketFactory(new DefaultSocketFactory()
			{
				public Socket createSocket() throws IOException
				{ return m_connector.createSocket(); }
			});
		m_client.setConnectTimeout(TIMEOUT);
		m_client.setDefaultTimeout(TIMEOUT);
		boolean bOK = false;
		m_bConnecting = true;
		try
		{
			if (m_connector instanceof FTPProxyConnector)
			{
				m_client.connect(m_connector.m_sHost, m_connector.m_iPort);
				check(m_client.getReplyCode());
				if (!m_connector.m_sUser.equals("") && !m_client.login(m_connector.m_sUser, m_connector.m_sPassword))
					throw exception();
				m_sUserSuffix = "@" + _sHost + (_iPort == FTP.DEFAULT_PORT ? "" : ":" + _iPort);
			}
			else
			{
				m_client.connect(_sHost, _iPort);
				check(m_client.getReplyCode());
			}
			String[] welcome = m_client.getReplyStrings();
			if (m_iSecurity == SECURITY_FTPES)
			{
				check(m_client.sendCommand("AUTH", "TLS"));
				m_client.secureControl();
			}
			bOK = true;
			return welcome;
		}
		finally
		{
			m_bConnecting = false;
			if (!bOK)
				m_client.disconnect();
		}
	}

	/**
	 * Log in (as user@host behind an FTP proxy); with TLS, protect the data connections.
	 */
	public synchronized void login(String _sUser, String _sPassword) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException
	{
		if (!m_client.login(_sUser + m_sUserSuffix, _sPassword))
			throw exception();
		if (m_iSecurity != SECURITY_FTP)
		{
			check(m_client.sendCommand("PBSZ", "0"));
			check(m_client.sendCommand("PROT", "P"));
		}
	}

	public synchronized void setPassive(boolean _bPassive)
	{
		if (_bPassive)
			m_client.enterLocalPassiveMode();
		else
			m_client.enterLocalActiveMode();
	}

	public void setType(int _iType)
	{ m_iType = _iType; }

	/**
	 * Send a NOOP on the control connection each time it stays idle _lTimeout ms.
	 */
	public void setAutoNoopTimeout(final long _lTimeout)
	{
		if (m_timer != null)
			m_timer.cancel();
		m_timer = new Timer(true);
		m_timer.schedule(new TimerTask()
		{
			public void run()
			{ noop(_lTimeout); }
		}, 1000, 1000);
	}

	private synchronized void noop(long _lTimeout)
	{
		try
		{
			if (m_client.isConnected() && System.currentTimeMillis() - m_lLastCommand >= _lTimeout)
				m_client.sendNoOp();
		}
		catch (IOException e)
		{}
	}

	public boolean isConnected()
	{ return m_client.isConnected(); }

	public synchronized void disconnect(boolean _bSendQuit) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException
	{
		if (m_timer != null)
			m_timer.cancel();
		try
		{
			if (_bSendQuit)
				m_client.quit();
		}
		finally
		{
			m_client.disconnect();
		}
	}

	public synchronized void changeDirectory(String _sPath) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException
	{
		if (!m_client.changeWorkingDirectory(_sPath))
			throw exception();
	}

	public synchronized String currentDirectory() throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException
	{
		String s = m_client.printWorkingDirectory();
		if (s == null)
			throw exception();
		return s;
	}

	/**
	 * Stop the running download or upload by closing its data connection (the server answers it on the control
	 * connection, read by the transfer, which throws FTPAbortedException).
	 */
	public void abortCurrentDataTransfer(boolean _bSendAbort) throws IOException, FTPIllegalReplyException
	{
		// _bSendAbort is ignored and no ABOR is ever sent, unlike ftp4j, which sends ABOR when the
		// argument is true and only closes the data connection when it is false.
		Closeable data = m_data;
		if (data != null)
		{
			m_bAborted = true;
			data.close();
		}
	}

	public void abortCurrentConnectionAttempt()
	{
		if (m_bConnecting)
			m_client.closeSocket();
	}

	/**
	 * @return the entries of the current server folder
	 */
	public synchronized FTPFile[] list() throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException, FTPDataTransferException, FTPAbortedException, FTPListParseException
	{
		org.apache.commons.net.ftp.FTPFile[] files;
		try
		{
			files = m_client.listFiles();
		}
		catch (ParserInitializationException e)
		{
			throw new FTPListParseException();
		}
		check(m_client.getReplyCode());
		FTPFile[] list = new FTPFile[files.length];
		for (int i = 0; i < files.length; i++)
			list[i] = new FTPFile(files[i]);
		return list;
	}

	public synchronized void download(String _sRemoteFileName, File _localFile, FTPDataTransferListener _listener) throws IllegalStateException, FileNotFoundException, IOException, FTPIllegalReplyException, FTPException, FTPDataTransferException, FTPAbortedException
	{
		OutputStream out = new FileOutputStream(_localFile);
		try
		{
			setFileType(_sRemoteFileName);
			InputStream in = m_client.retrieveFileStream(_sRemoteFileName);
			transfer(in, in, out, _listener);
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Send the local file into the current server folder, under its own name.
	 */
	public synchronized void upload(File _localFile, FTPDataTransferListener _listener) throws IllegalStateException, FileNotFoundException, IOException, FTPIllegalReplyException, FTPException, FTPDataTransferException, FTPAbortedException
	{
		InputStream in = new FileInputStream(_localFile);
		try
		{
			setFileType(_localFile.getName());
			OutputStream out = m_client.storeFileStream(_localFile.getName());
			transfer(out, in, out, _listener);
		}
		finally
		{
			in.close();
		}
	}

	/** TYPE A or TYPE I for the file (TYPE_AUTO: from its extension) */
	private void setFileType(String _sName) throws IOException, FTPException
	{
		int iType = m_iType;
		if (iType == TYPE_AUTO)
			iType = (_sName.lastIndexOf('.') >= 0 && TEXT_EXTENSIONS.contains(" " + _sName.substring(_sName.lastIndexOf('.') + 1).toLowerCase() + " ")) ? TYPE_TEXTUAL : TYPE_BINARY;
		if (!m_client.setFileType(iType == TYPE_TEXTUAL ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE))
			throw exception();
	}

	/**
	 * Copy _in to _out over the data connection _data (null: the server refused the command), then read the server's end of transfer.
	 */
	private void transfer(Closeable _data, InputStream _in, OutputStream _out, FTPDataTransferListener _listener) throws IOException, FTPException, FTPDataTransferException, FTPAbortedException
	{
		if (_data == null)
			throw exception();
		m_bAborted = false;
		m_data = _data;
		_listener.started();
		IOException failure = null;
		boolean bDone = false;
		try
		{
			byte[] buffer = new byte[65536];
			for (int n = _in.read(buffer); n != -1; n = _in.read(buffer))
			{
				_out.write(buffer, 0, n);
				_listener.transferred(n);
			}
		}
		catch (IOException e)
		{
			failure = e;
		}
		finally
		{
			m_data = null;
		}
		try
		{
			_data.close();
		}
		catch (IOException e)
		{
			failure = (failure == null) ? e : failure;
		}
		try
		{
			// The server ends an upload once it has read what the buffers hold: no timeout on that reply
			m_client.setSoTimeout(0);
			bDone = m_client.completePendingCommand();
			m_client.setSoTimeout(TIMEOUT);
		}
		catch (IOException e)
		{
			failure = (failure == null) ? e : failure;
		}
		if (m_bAborted)
		{
			_listener.aborted();
			throw new FTPAbortedException();
		}
		if (failure != null || !bDone)
		{
			_listener.failed();
			if (failure != null)
				throw new FTPDataTransferException(failure);
			throw exception();
		}
		_listener.completed();
	}
}
