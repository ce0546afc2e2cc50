/*
 * Stands for ftp4j's FTPDataTransferException (the ftp4j library is not served by any registry): a data connection
 * (list, download, upload) that failed. Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j;

public class FTPDataTransferException extends Exception
{
	/**
	 * ftp4j also has constructors taking a message; this stub takes only a cause.
	 */
	public FTPDataTransferException(Throwable _cause)
	{ super(_cause); }

	private static final long serialVersionUID = 1L;
}
