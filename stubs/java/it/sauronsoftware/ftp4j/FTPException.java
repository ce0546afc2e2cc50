/*
 * Stands for ftp4j's FTPException (the ftp4j library is not served by any registry): a command the server refused,
 * with its reply code and text. Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j;

public class FTPException extends Exception
{
	private int m_iCode = 0;

	public FTPException(int _iCode, String _sMessage)
	{
		super(_sMessage);
		m_iCode = _iCode;
	}

	/** @return the server's reply code */
	public int getCode()
	{ return m_iCode; }

	private static final long serialVersionUID = 1L;
}
