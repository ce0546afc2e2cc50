/*
 * Lets a Swing file chooser list folders, and files whose extension (as CL_File.getExtension
 * returns it) matches the given one regardless of case.
 */
package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter on one extension.
 */
public class CL_Filter extends FileFilter
{
	private String m_sExtension = null;
	private String m_sDescription = null;

	public CL_Filter(String _extension, String _description)
	{
		m_sExtension = _extension;
		m_sDescription = _description;
	}

	@Override
	public boolean accept(File _f)
	{
		// Folders always pass so the user can browse into them.
		return _f.isDirectory() || m_sExtension.equalsIgnoreCase(CL_File.getExtension(_f));
	}

	@Override
	public String getDescription()
	{
		return m_sDescription;
	}
}
