/*
 * Stands for ftp4j's FTPDataTransferListener (the ftp4j library is not served by any registry): follows a download or
 * an upload. Part of a small replacement of ftp4j that works through Apache Commons Net.
 */
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener
{
	public void started();

	/** @param length bytes moved since the last call */
	public void transferred(int length);

	public void completed();

	public void aborted();

	public void failed();
}
