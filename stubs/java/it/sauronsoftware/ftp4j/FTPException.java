/*
 * Stands for ftp4j's FTPException (the ftp4j library is not served by any registry): a command the server refused,
 * with its reply text. Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j;

public class FTPException extends Exception
{
	public FTPException(String _sMessage)
	{
		super(_sMessage);
	}

	private static final long serialVersionUID = 1L;
}
