/*
 * Shows a modal dialog where the user picks a saved FTP server entry and opens an ftp4j FTPClient
 * to it on a background thread, reporting each step on a 0 to 10 progress bar. The combo box index
 * selects the matching bean in m_alConnections. Proxy, passive mode, transfer type and keep-alive
 * settings come from the controller's parameters dialog. A successful pass stores the client in
 * m_ftp, keeps the password that worked in m_sPasswordSaved, and points the remote and local views
 * at their start directories. createConnection and resetFTP later rebuild a client from the same
 * selection and that saved password without prompting, and other code reads the client and the
 * selected entry through the getters.
 */
package Connection;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanConnection;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_Path;

import it.sauronsoftware.ftp4j.FTPAbortedException;
import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferException;
import it.sauronsoftware.ftp4j.FTPException;
import it.sauronsoftware.ftp4j.FTPIllegalReplyException;
import it.sauronsoftware.ftp4j.FTPListParseException;
import it.sauronsoftware.ftp4j.connectors.FTPProxyConnector;
import it.sauronsoftware.ftp4j.connectors.HTTPTunnelConnector;
import it.sauronsoftware.ftp4j.connectors.SOCKS4Connector;
import it.sauronsoftware.ftp4j.connectors.SOCKS5Connector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class CL_ConnectionDialog extends JDialog implements CL_Constants, ActionListener
{
	/**
	 * Client shared with the controller through getFTP and setFTP. The reconnect thread sets it to
	 * null at the start of each pass and again on failure, so readers see null until a pass
	 * finishes.
	 */
	private FTPClient m_ftp = null;
	/**
	 * Password from the last successful login in the reconnect thread. createConnection logs in
	 * with it, so it holds its initial value until one thread pass has logged in.
	 */
	private String m_sPasswordSaved = "";

	/**
	 * 
	 * Create FTP Client depending the parameters
	 * @return FTP client
	 * 
	 */
	public FTPClient createConnection()
	{
		// Builds a fresh client from the current combo selection and settings without touching the
		// progress bar, the views or m_ftp. If any step throws, an error dialog is shown and null
		// is returned, so callers such as resetFTP must expect null.
		FTPClient ftp = null;

		try
		{
			// FTP Client
			ftp = new FTPClient();

			// The proxy connector is chosen by socket type name, and a name matching none of the
			// four leaves the default direct connector. SOCKS4 gets no login or password. A
			// non-numeric proxy port makes Integer.parseInt throw, and that lands in the catch
			// below like any connection error.
			if (m_controller.getParametersDialog().getProxy()) //Use proxy connection
				if (m_controller.getParametersDialog().getSocket().equals("FTP"))
					ftp.setConnector(new FTPProxyConnector(m_controller.getParametersDialog().getAddress(), Integer.parseInt(m_controller.getParametersDialog().getPort()), m_controller.getParametersDialog().getLogin(), m_controller.getParametersDialog().getPassword()));
				else if (m_controller.getParametersDialog().getSocket().equals("HTTP"))
					ftp.setConnector(new HTTPTunnelConnector(m_controller.getParametersDialog().getAddress(), Integer.parseInt(m_controller.getParametersDialog().getPort()), m_controller.getParametersDialog().getLogin(), m_controller.getParametersDialog().getPassword()));
				else if (m_controller.getParametersDialog().getSocket().equals("SOCKS4"))
					ftp.setConnector(new SOCKS4Connector(m_controller.getParametersDialog().getAddress(), Integer.parseInt(m_controller.getParametersDialog().getPort())));
				else if (m_controller.getParametersDialog().getSocket().equals("SOCKS5"))
					ftp.setConnector(new SOCKS5Connector(m_controller.getParametersDialog().getAddress(), Integer.parseInt(m_controller.getParametersDialog().getPort()), m_controller.getParametersDialog().getLogin(), m_controller.getParametersDialog().getPassword()));

			// FTP Protocol
			String sAddress = "";
			if (m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().toLowerCase().startsWith("ftp://"))
			{
				ftp.setSecurity(FTPClient.SECURITY_FTP);
				sAddress = m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().substring(6, m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().length());
			}
			else if (m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().toLowerCase().startsWith("sftp://"))
			{
				ftp.setSecurity(FTPClient.SECURITY_FTPES);
				SSLContext sslContext = null;
				try
				{
					// Passing null key and trust managers makes the SSLContext use the JVM
					// defaults. Setup errors are rethrown as IllegalArgumentException, which the
					// outer catch treats like any other failure.
					sslContext = SSLContext.getInstance("SSL");
					sslContext.init(null, null, new SecureRandom());
				}
				catch (NoSuchAlgorithmException e)
				{
					throw new IllegalArgumentException("Bad algorithm", e);
				}
				catch (KeyManagementException e)
				{
					throw new IllegalArgumentException("Bad KeyManagement", e);
				}
				SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
				ftp.setSSLSocketFactory(sslSocketFactory);
				sAddress = m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().substring(7, m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().length());
			}
			else if (m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().toLowerCase().startsWith("ftps://"))
			{
				ftp.setSecurity(FTPClient.SECURITY_FTPS);
				SSLContext sslContext = null;
				try
				{
					sslContext = SSLContext.getInstance("SSL");
					sslContext.init(null, null, new SecureRandom());
				}
				catch (NoSuchAlgorithmException e)
				{
					throw new IllegalArgumentException("Bad algorithm", e);
				}
				catch (KeyManagementException e)
				{
					throw new IllegalArgumentException("Bad KeyManagement", e);
				}
				SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
				ftp.setSSLSocketFactory(sslSocketFactory);
				sAddress = m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().substring(7, m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().length());
			}

			// Connect
			ftp.connect(sAddress, m_alConnections.get(m_cboConnections.getSelectedIndex()).getPort());
			// The login uses the stored password from the last successful thread pass, not the
			// entry's own password field and not m_sPassword.
			ftp.login(m_alConnections.get(m_cboConnections.getSelectedIndex()).getLogin(), m_sPasswordSaved);
			// Passive mode, transfer type and keep-alive follow the same order as in the reconnect
			// thread, so both paths yield an equally configured client.
			ftp.setPassive(m_controller.getParametersDialog().getPassiveMode());
			// The transfer type is mapped from its text name. Any other value leaves the ftp4j
			// default type.
			if (m_controller.getParametersDialog().getTransferType().equals("ASCII"))
				ftp.setType(FTPClient.TYPE_TEXTUAL);
			else if (m_controller.getParametersDialog().getTransferType().equals("BINARY"))
				ftp.setType(FTPClient.TYPE_BINARY);
			else if (m_controller.getParametersDialog().getTransferType().equals("AUTO"))
				ftp.setType(FTPClient.TYPE_AUTO);

			// Control connection alive
			if (m_controller.getParametersDialog().getConnectionAlive())
				ftp.setAutoNoopTimeout(20 * 1000);
		}
		catch (Exception e)
		{
			// The client is disconnected only if connected, and disconnect(true) sends QUIT first.
			// Errors from this cleanup are only printed, so the dialog reports the original
			// exception.
			if (ftp != null)
			{
				try
				{
					if (ftp.isConnected())
						ftp.disconnect(true);
				}
				catch (IllegalStateException e1)
				{
					e1.printStackTrace();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
				catch (FTPIllegalReplyException e1)
				{
					e1.printStackTrace();
				}
				catch (FTPException e1)
				{
					e1.printStackTrace();
				}
			}
			// Setting the local to null here is what makes the method return null on every failure
			// path.
			ftp = null;
			// Shows translation 83 with the exception text, titled with the selected entry's full
			// address including its scheme.
			CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(83, CL_Application.m_sLang) + " (" + e.getMessage() + ")"), "EasyFtpClient [" + m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress() + "]", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return ftp;
	}

	/**
	 * 
	 * Runnable for thread for reconnection
	 *
	 */
	private class reconnectThread extends Thread
	{
		/**
		 * Set true only as the last statement of a full pass. An exception anywhere in a pass
		 * leaves the while loop straight into the outer catch.
		 */
		private boolean isSuccess = false;

		/**
		 * Runs create, proxy, security, connect, login, mode, type, remote directory and local
		 * directory in that order. m_pb is advanced after each step so the catch can tell from its
		 * value how far the pass got. On success it hides the dialog and re-enables its controls.
		 */
		public void run()
		{
			try
			{
				isSuccess = false;
				int t = 0;
				while (!isSuccess && (t < 3))
				{
					t++;
					m_ftp = null;

					// Menus are disabled on the event thread. The rest of this method updates
					// components directly from this worker thread.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							m_controller.setMenusEnabled(false);
						}
					});
					// The controller's selected item is the name stored when Connect was pressed.
					// If the combo now shows a different entry, for example reconnect() is called
					// after the user changed the selection, the reconnect action is turned off.
					if (!m_cboConnections.getSelectedItem().toString().equals(m_controller.getSelectedItem()))
						m_controller.setReconnectEnabled(false);

					// Progress values used in this pass: 0 start, 1 client made, 2 proxy applied,
					// 3 security chosen, 5 connected, 6 logged in, 7 passive set, 8 type set, 9
					// remote directory set, 10 finished.
					m_pb.setValue(0);

					// 1. Create FTP client
					m_ftp = new FTPClient();
					m_pb.setValue(1);

					// 2. Parameters
					if (m_controller.getParametersDialog().getProxy()) //Use proxy connection
						if (m_controller.getParametersDialog().getSocket().equals("FTP"))
							m_ftp.setConnector(new FTPProxyConnector(m_controller.getParametersDialog().getAddress(), Integer.parseInt(m_controller.getParametersDialog().getPort()), m_controller.getParametersDialog().getLogin(), m_controller.getParametersDialog().getPassword()));
						else if (m_controller.getParametersDialog().getSocket().equals("HTTP"))
							m_ftp.setConnector(new HTTPTunnelConnector(m_controller.getParametersDialog().getAddress(), Integer.parseInt(m_controller.getParametersDialog().getPort()), m_controller.getParametersDialog().getLogin(), m_controller.getParametersDialog().getPassword()));
						else if (m_controller.getParametersDialog().getSocket().equals("SOCKS4"))
							m_ftp.setConnector(new SOCKS4Connector(m_controller.getParametersDialog().getAddress(), Integer.parseInt(m_controller.getParametersDialog().getPort())));
						else if (m_controller.getParametersDialog().getSocket().equals("SOCKS5"))
							m_ftp.setConnector(new SOCKS5Connector(m_controller.getParametersDialog().getAddress(), Integer.parseInt(m_controller.getParametersDialog().getPort()), m_controller.getParametersDialog().getLogin(), m_controller.getParametersDialog().getPassword()));
					m_pb.setValue(2);

					// 3. Connect
					String sAddress = "";
					if (m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().toLowerCase().startsWith("ftp://"))
					{
						m_ftp.setSecurity(FTPClient.SECURITY_FTP);
						sAddress = m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().substring(6, m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().length());
					}
					else if (m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().toLowerCase().startsWith("sftp://"))
					{
						m_ftp.setSecurity(FTPClient.SECURITY_FTPES);
						SSLContext sslContext = null;
						try
						{
							sslContext = SSLContext.getInstance("SSL");
							sslContext.init(null, null, new SecureRandom());
						}
						catch (NoSuchAlgorithmException e)
						{
							throw new IllegalArgumentException("Bad algorithm", e);
						}
						catch (KeyManagementException e)
						{
							throw new IllegalArgumentException("Bad KeyManagement", e);
						}
						SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
						m_ftp.setSSLSocketFactory(sslSocketFactory);
						sAddress = m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().substring(7, m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().length());
					}
					else if (m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().toLowerCase().startsWith("ftps://"))
					{
						m_ftp.setSecurity(FTPClient.SECURITY_FTPS);
						SSLContext sslContext = null;
						try
						{
							sslContext = SSLContext.getInstance("SSL");
							sslContext.init(null, null, new SecureRandom());
						}
						catch (NoSuchAlgorithmException e)
						{
							throw new IllegalArgumentException("Bad algorithm", e);
						}
						catch (KeyManagementException e)
						{
							throw new IllegalArgumentException("Bad KeyManagement", e);
						}
						SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
						m_ftp.setSSLSocketFactory(sslSocketFactory);
						sAddress = m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().substring(7, m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress().length());
					}
					m_pb.setValue(3);
					// The title is set to the entry's name with zeroed counters before the connect
					// call.
					m_controller.setTheTitle(m_alConnections.get(m_cboConnections.getSelectedIndex()).getName(), 0, 0, 0, 0L, 0L, 0L);
					m_ftp.connect(sAddress, m_alConnections.get(m_cboConnections.getSelectedIndex()).getPort());
					m_pb.setValue(5);

					// 4. Login
					if (m_alConnections.get(m_cboConnections.getSelectedIndex()).getPassword().equals(""))
					{
						if (m_sPassword.equals(""))
							m_popup.setVisible(true);
					}
					else
						m_sPassword = m_alConnections.get(m_cboConnections.getSelectedIndex()).getPassword();
					m_ftp.login(m_alConnections.get(m_cboConnections.getSelectedIndex()).getLogin(), m_sPassword);
					// Saved only after login succeeds, so createConnection never reuses a password
					// the server rejected in this thread.
					m_sPasswordSaved = m_sPassword;
					m_pb.setValue(6);

					// 5. Set the mode; Active / Passive
					m_ftp.setPassive(m_controller.getParametersDialog().getPassiveMode());
					m_pb.setValue(7);

					// 6. Set the transfer method: BINARY / ASCII / AUTO
					if (m_controller.getParametersDialog().getTransferType().equals("ASCII"))
						m_ftp.setType(FTPClient.TYPE_TEXTUAL);
					else if (m_controller.getParametersDialog().getTransferType().equals("BINARY"))
						m_ftp.setType(FTPClient.TYPE_BINARY);
					else if (m_controller.getParametersDialog().getTransferType().equals("AUTO"))
						m_ftp.setType(FTPClient.TYPE_AUTO);
					m_pb.setValue(8);

					// 7. Go to the parameter directory FTP and write the content of the table FTP
					if (m_controller.getPathFTP().equals(""))
					{
						if (!m_alConnections.get(m_cboConnections.getSelectedIndex()).getDirFtp().equals(""))
						{
							try
							{
								m_ftp.changeDirectory(m_alConnections.get(m_cboConnections.getSelectedIndex()).getDirFtp());
							}
							catch (Exception e)
							{
								CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(78, CL_Application.m_sLang) + " " + m_alConnections.get(m_cboConnections.getSelectedIndex()).getDirFtp()), "EasyFtpClient", JOptionPane.ERROR_MESSAGE); //$NON-NLS-2$
								m_ftp.changeDirectory("/");
							}
						}
					}
					else
						m_ftp.changeDirectory(m_controller.getPathFTP());
					// The shown path is read back from the server with currentDirectory, so it
					// reflects where the server actually is.
					m_controller.getView().setPathFTP(m_ftp.currentDirectory());
					m_pb.setValue(9);

					// 8. Go to the parameter directory FILE and write the content of the table FILE
					if (m_controller.getPathFILE().equals(""))
					{
						if (!m_alConnections.get(m_cboConnections.getSelectedIndex()).getDirLocal().equals(""))
						{
							if (new File(m_alConnections.get(m_cboConnections.getSelectedIndex()).getDirLocal()).exists())
							{
								m_controller.getView().setPathFILE(m_alConnections.get(m_cboConnections.getSelectedIndex()).getDirLocal());
								// The refresh is posted to the event thread and runs after this
								// thread continues, so its errors cannot reach the catch below.
								// Any listing failure clears both tables instead.
								SwingUtilities.invokeLater(new Runnable()
								{
									public void run()
									{
										try
										{
											m_controller.getView().refreshFTP(true);
											m_controller.getView().refreshFILE(true);
										}
										catch (IllegalStateException e)
										{
											m_controller.getView().clearTables();
										}
										catch (FTPException e)
										{
											m_controller.getView().clearTables();
										}
										catch (IOException e)
										{
											m_controller.getView().clearTables();
										}
										catch (FTPIllegalReplyException e)
										{
											m_controller.getView().clearTables();
										}
										catch (FTPDataTransferException e)
										{
											m_controller.getView().clearTables();
										}
										catch (FTPAbortedException e)
										{
											m_controller.getView().clearTables();
										}
										catch (FTPListParseException e)
										{
											m_controller.getView().clearTables();
										}
									}
								});
							}
							else
							{
								File file = CL_OptionOpenPane.showOpenDialogDirectory(m_this, new JFileChooser(), CL_Translations.translateByID(32, CL_Application.m_sLang), CL_Translations.translateByID(55, CL_Application.m_sLang), null);
								// Cancelling the chooser throws IOException with m_pb at 9, so the
								// catch shows translation 77 followed by the entry's local
								// directory.
								if (file == null)
								{
									if (m_ftp != null)
										m_ftp = null;
									throw new IOException();
								}
								else
								{
									// The chosen directory is written into the entry and saved
									// with CL_Connections.updateRecord, so later connections to
									// this entry skip the chooser.
									m_alConnections.get(m_cboConnections.getSelectedIndex()).setDirLocal(file.getPath());
									CL_Connections.updateRecord(m_alConnections.get(m_cboConnections.getSelectedIndex()));
									m_controller.getView().setPathFILE(file.getPath());
									SwingUtilities.invokeLater(new Runnable()
									{
										public void run()
										{
											try
											{
												m_controller.getView().refreshFTP(true);
												m_controller.getView().refreshFILE(true);
											}
											catch (IllegalStateException e)
											{
												m_controller.getView().clearTables();
											}
											catch (FTPException e)
											{
												m_controller.getView().clearTables();
											}
											catch (IOException e)
											{
												m_controller.getView().clearTables();
											}
											catch (FTPIllegalReplyException e)
											{
												m_controller.getView().clearTables();
											}
											catch (FTPDataTransferException e)
											{
												m_controller.getView().clearTables();
											}
											catch (FTPAbortedException e)
											{
												m_controller.getView().clearTables();
											}
											catch (FTPListParseException e)
											{
												m_controller.getView().clearTables();
											}
										}
									});
								}
							}
						}
					}
					else
						SwingUtilities.invokeLater(new Runnable()
						{
							// When the controller already holds a local path, both tables are
							// simply refreshed on the event thread, with the same clearing on any
							// error.
							public void run()
							{
								try
								{
									m_controller.getView().refreshFTP(true);
									m_controller.getView().refreshFILE(true);
								}
								catch (IllegalStateException e)
								{
									m_controller.getView().clearTables();
								}
								catch (FTPException e)
								{
									m_controller.getView().clearTables();
								}
								catch (IOException e)
								{
									m_controller.getView().clearTables();
								}
								catch (FTPIllegalReplyException e)
								{
									m_controller.getView().clearTables();
								}
								catch (FTPDataTransferException e)
								{
									m_controller.getView().clearTables();
								}
								catch (FTPAbortedException e)
								{
									m_controller.getView().clearTables();
								}
								catch (FTPListParseException e)
								{
									m_controller.getView().clearTables();
								}
							}
						});

					// Adds a banner to the log with the entry's name, full address and login.
					m_controller.getView().addToLog("**********************************************************************\n");
					m_controller.getView().addToLog("* OPEN : " + m_alConnections.get(m_cboConnections.getSelectedIndex()).getName() + "\n");
					m_controller.getView().addToLog("* " + m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress() + "\n");
					m_controller.getView().addToLog("* " + m_alConnections.get(m_cboConnections.getSelectedIndex()).getLogin() + "\n");
					m_controller.getView().addToLog("**********************************************************************\n");
					m_controller.getView().addToLog("\n");

					isSuccess = true;
				}

				// m_pb reaches its maximum of 10 only after the loop has ended without an
				// exception.
				m_pb.setValue(10);
				m_controller.getView().setTablesEnabled(true, true);
				m_controller.setMenusEnabled(false);

				// 7. Control connection alive
				if (m_controller.getParametersDialog().getConnectionAlive())
					m_ftp.setAutoNoopTimeout(20 * 1000);

				// Hiding the modal dialog returns control to whoever made it visible.
				setVisible(false);

				m_btnConnect.setEnabled(true);
				m_btnCancel.setEnabled(true);
				m_cboConnections.setEnabled(true);
			}
			catch (Exception e)
			{
				// The typed password is cleared so the next attempt on an entry without a stored
				// password prompts again.
				m_sPassword = "";
				if (m_ftp != null)
				{
					try
					{
						if (m_ftp.isConnected())
							m_ftp.disconnect(true);
					}
					catch (IllegalStateException e2)
					{
						e2.printStackTrace();
					}
					catch (IOException e2)
					{
						e2.printStackTrace();
					}
					catch (FTPIllegalReplyException e2)
					{
						e2.printStackTrace();
					}
					catch (FTPException e2)
					{
						e2.printStackTrace();
					}
				}
				// m_ftp is left null after any failure, which is what getFTP then returns.
				m_ftp = null;

				// The progress bar value tells which step failed
				if ((m_pb.getValue() == 1) || (m_pb.getValue() == 2))
					CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(75, CL_Application.m_sLang) + " (" + e.getMessage() + ")"), "EasyFtpClient [" + m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress() + "]", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				else if (m_pb.getValue() == 3)
					CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(83, CL_Application.m_sLang) + " (" + e.getMessage() + ")"), "EasyFtpClient [" + m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress() + "]", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				else if (m_pb.getValue() == 4)
					CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(84, CL_Application.m_sLang) + " (" + e.getMessage() + ")"), "EasyFtpClient [" + m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress() + "]", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				else if (m_pb.getValue() == 5)
					CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(76, CL_Application.m_sLang) + " (" + e.getMessage() + ")"), "EasyFtpClient [" + m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress() + "]", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				else if (m_pb.getValue() == 6)
					CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(78, CL_Application.m_sLang) + " (" + e.getMessage() + ")"), "EasyFtpClient [" + m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress() + "]", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				else if (m_pb.getValue() == 7)
					CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(85, CL_Application.m_sLang) + " (" + e.getMessage() + ")"), "EasyFtpClient [" + m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress() + "]", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				else if (m_pb.getValue() == 9)
					CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(77, CL_Application.m_sLang) + " " + m_alConnections.get(m_cboConnections.getSelectedIndex()).getDirLocal()), "EasyFtpClient [" + m_alConnections.get(m_cboConnections.getSelectedIndex()).getAddress() + "]", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$

				// Controls and menus are re-enabled so the user can pick an entry and try again
				// from the dialog.
				m_btnConnect.setEnabled(true);
				m_btnCancel.setEnabled(true);
				m_cboConnections.setEnabled(true);

				m_controller.setMenusEnabled(true);
			}
		}
	}

	/**
	 * Saved entries loaded by CL_Connections.selectAll in the same order as the combo items. Every
	 * lookup by getSelectedIndex depends on that parallel order, and with no selection the index
	 * is -1, so ArrayList.get throws IndexOutOfBoundsException.
	 */
	private ArrayList<CL_BeanConnection> m_alConnections = null;
	private JButton m_btnCancel = null;
	private JButton m_btnConnect = null;
	private JComboBox<String> m_cboConnections = null;
	private CL_Controller m_controller = null;
	private JProgressBar m_pb = null;
	/**
	 * Password prompt owned by this dialog, shown by the reconnect thread when the selected entry
	 * has no stored password.
	 */
	private CL_ConnectionPwdDialog m_popup = null;
	/**
	 * Password for the current attempt, either copied from the entry, set through setPassword, or
	 * cleared after a failure.
	 */
	private String m_sPassword = "";
	/**
	 * Reference to this dialog for inner-class code, used as the parent of the local directory
	 * chooser.
	 */
	private CL_ConnectionDialog m_this = null;

	/**
	 * 
	 * Constructor
	 * @param _controller CL_Controller
	 * 
	 */
	public CL_ConnectionDialog(CL_Controller _controller)
	{
		super();
		setFont(FONT_ARIAL_PLAIN_13);

		setTitle("EasyFtpClient");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyftpclient.gif")); //$NON-NLS-1$
		// The window close button does nothing. Only Cancel or a successful pass hides the dialog,
		// and being modal it blocks its opener while shown.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setModal(true);
		m_controller = _controller;
		m_this = this;
		m_popup = new CL_ConnectionPwdDialog(m_this);

		// Connections Panel
		JPanel pnlConnections = new JPanel();
		pnlConnections.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		pnlConnections.add(CL_AWT.createLabel200(CL_Translations.translateByID(33, CL_Application.m_sLang)), c); //Connection
		c.gridx = 1;
		c.gridy = 0;
		m_cboConnections = CL_AWT.createCombo300();
		// Items are added in list order, so combo index i names m_alConnections element i.
		m_alConnections = CL_Connections.selectAll();
		for (int i = 0; i < m_alConnections.size(); i++)
			m_cboConnections.addItem(m_alConnections.get(i).getName());
		// Preselects the entry last chosen through Connect. If no item equals the saved name,
		// JComboBox keeps its current selection.
		m_cboConnections.setSelectedItem(CL_Parameters.get("STARTCONNECTION"));
		pnlConnections.add(m_cboConnections, c);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		pnlConnections.add(new JLabel(" "), c);

		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 2;
		// The range 0 to 10 matches the step values the reconnect thread writes.
		m_pb = new JProgressBar(0, 10);
		m_pb.setPreferredSize(new Dimension(500, 12));
		pnlConnections.add(m_pb, c);

		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 2;		
		pnlConnections.add(new JLabel(" "), c);

		getContentPane().add(pnlConnections, BorderLayout.CENTER);

		// Buttons
		JPanel pnlS = new JPanel();
		// Both buttons are given this dialog, whose actionPerformed tells them apart by event
		// source.
		pnlS.add(m_btnConnect = CL_AWT.createButton120(this, CL_Translations.translateByID(16, CL_Application.m_sLang)), c); //Connect
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(15, CL_Application.m_sLang)), c); //Cancel
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
		setVisible(false);
	}

	/**
	 * Connect saves the choice as STARTCONNECTION and hands the name to the controller, which the
	 * thread compares against the combo. It then enables reconnect, locks the controls, and runs
	 * the pass on a separate thread so the event thread is not blocked by network calls.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnConnect) //Connect
		{
			CL_Parameters.set("STARTCONNECTION", m_cboConnections.getSelectedItem().toString());
			m_controller.setSelectedItem(m_cboConnections.getSelectedItem().toString());
			m_controller.setReconnectEnabled(true);
			m_btnConnect.setEnabled(false);
			m_btnCancel.setEnabled(false);
			m_cboConnections.setEnabled(false);

			reconnectThread t = new reconnectThread();
			t.start();
		}
		else if (e.getSource() == m_btnCancel) //Cancel
			setVisible(false);
	}

	/**
	 * 
	 * @return FTP client
	 * 
	 */
	public FTPClient getFTP()
	{ return m_ftp; }

	/**
	 * 
	 * @param _ftp FTP client
	 * 
	 */
	public void setFTP(FTPClient _ftp)
	{ m_ftp = _ftp; }

	/**
	 * 
	 * Reset FTP connection
	 * @param _sPathFTP FTP path
	 * 
	 */
	public void resetFTP(String _sPathFTP)
	{
		// Tears down the current client, builds a new one with createConnection and returns to the
		// given remote path. Every step swallows its exceptions, so if the rebuild fails m_ftp
		// stays null and createConnection's error dialog is the only report.
		try
		{ m_ftp.abortCurrentDataTransfer(true); }
		catch (Exception e)
		{}

		try
		{					if (m_ftp.isConnected())
			m_ftp.disconnect(true); }
		catch (Exception e)
		{}

		m_ftp = null;
		// This uses m_sPasswordSaved and the current combo selection, so it reconnects to whatever
		// entry is selected now.
		m_ftp = createConnection();

		try
		{
			if (_sPathFTP != null)
				m_ftp.changeDirectory(_sPathFTP);
		}
		catch (Exception e)
		{}
	}

	/**
	 * 
	 * Reconnection to the FTP server
	 * 
	 */
	public void reconnect()
	{
		// Starts the same thread as Connect but does not update STARTCONNECTION or the
		// controller's selected name. If the combo was changed since, the thread disables
		// reconnect.
		m_btnConnect.setEnabled(false);
		m_btnCancel.setEnabled(false);
		m_cboConnections.setEnabled(false);

		reconnectThread t = new reconnectThread();
		t.start();
	}

	/**
	 * 
	 * Refresh the content window with the Population connections
	 * 
	 */
	public void refresh()
	{
		// 1. Save (memory)
		ArrayList<CL_BeanConnection> alOldConnections = new ArrayList<CL_BeanConnection>();
		// Old beans are kept so passwords held in memory survive the reload. After reloading, an
		// entry with an empty stored password takes the password of the previous bean with the
		// same name. With duplicate names, the last match wins.
		for (int i = 0; i < m_alConnections.size(); i++)
			alOldConnections.add(m_alConnections.get(i));

		// 2. JComboBox
		m_cboConnections.removeAllItems();
		m_alConnections = CL_Connections.selectAll();
		for (int i = 0; i < m_alConnections.size(); i++)
			m_cboConnections.addItem(m_alConnections.get(i).getName());

		// 3. ArrayList
		if (m_alConnections.size() > 0)
		{
			for (int i = 0; i < m_alConnections.size(); i++)
				if (m_alConnections.get(i).getPassword().equals(""))
					for (int j = 0; j < alOldConnections.size(); j++)
						if (m_alConnections.get(i).getName().equals(alOldConnections.get(j).getName()))
							m_alConnections.get(i).setPassword(alOldConnections.get(j).getPassword());
		}

		// 4
		m_pb.setValue(0);
		// The progress bar is reset and the selection restored from STARTCONNECTION, as in the
		// constructor.
		m_cboConnections.setSelectedItem(CL_Parameters.get("STARTCONNECTION"));
	}

	/**
	 * 
	 * Reset the progress bar
	 * 
	 */
	public void reset()
	{
		// Calling update with the bar's own Graphics paints the zero value at once rather than
		// waiting for a queued repaint.
		m_pb.setValue(0);
		m_pb.update(m_pb.getGraphics());
	}

	/**
	 * 
	 * @param _s Password
	 * 
	 */
	public void setPassword(String _s)
	{ m_sPassword = _s; }

	/**
	 * 
	 * @return Connection name
	 * 
	 */
	public String getConnectionName()
	{ return (m_alConnections.get(m_cboConnections.getSelectedIndex()).getName()); }

	/**
	 * 
	 * @return Decalage
	 * 
	 */
	public String getConnectionDecalage()
	{ return (m_alConnections.get(m_cboConnections.getSelectedIndex()).getDecalage()); }

	/**
	 * 
	 * @return WWW
	 * 
	 */
	public String getWWW()
	{ return m_alConnections.get(m_cboConnections.getSelectedIndex()).getWWW(); }

	/**
	 * 
	 * @return Status Website UP%DOWN
	 * 
	 */
	public Boolean isUp()
	{ return m_alConnections.get(m_cboConnections.getSelectedIndex()).isUp(); }

	/** serialVersionUID **/
	private static final long serialVersionUID = 5418525412421770441L;
}
