/*
 * Stands for ftp4j's FTPListParseException (the ftp4j library is not served by any registry): a folder listing no parser could read.
 * Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j;

public class FTPListParseException extends Exception
{
	private static final long serialVersionUID = 1L;
}
