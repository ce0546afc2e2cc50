/*
 * Stands for ftp4j's FTPAbortedException (the ftp4j library is not served by any registry): a transfer stopped by abortCurrentDataTransfer.
 * Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j;

public class FTPAbortedException extends Exception
{
	private static final long serialVersionUID = 1L;
}
