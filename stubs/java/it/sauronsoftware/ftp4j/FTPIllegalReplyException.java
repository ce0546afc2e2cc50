/*
 * Stands for ftp4j's FTPIllegalReplyException (the ftp4j library is not served by any registry): a reply the client could not read.
 * Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j;

public class FTPIllegalReplyException extends Exception
{
	private static final long serialVersionUID = 1L;
}
