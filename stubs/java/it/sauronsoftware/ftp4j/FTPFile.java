/*
 * Stands for ftp4j's FTPFile (the ftp4j library is not served by any registry): one entry of a server folder.
 * Part of a small replacement of ftp4j that works through Apache Commons Net (made from its FTPFile).
 */
package it.sauronsoftware.ftp4j;

import java.util.Date;

public class FTPFile
{
	public static final int TYPE_FILE = 0;
	public static final int TYPE_DIRECTORY = 1;
	public static final int TYPE_LINK = 2;

	private String m_sName = null;
	private long m_lSize = 0L;
	private Date m_date = null;
	private int m_iType = TYPE_FILE;

	FTPFile(org.apache.commons.net.ftp.FTPFile _file)
	{
		m_sName = _file.getName();
		m_lSize = _file.getSize();
		m_date = _file.getTimestamp() == null ? null : _file.getTimestamp().getTime();
		m_iType = _file.isDirectory() ? TYPE_DIRECTORY : _file.isSymbolicLink() ? TYPE_LINK : TYPE_FILE;
	}

	public String getName()
	{ return m_sName; }

	public long getSize()
	{ return m_lSize; }

	/** @return the date of the last change, null when the server gives none */
	public Date getModifiedDate()
	{ return m_date; }

	/** @return TYPE_FILE, TYPE_DIRECTORY or TYPE_LINK */
	public int getType()
	{ return m_iType; }
}
