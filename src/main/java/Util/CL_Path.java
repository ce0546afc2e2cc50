package Util;

import Application.CL_Application;

import java.io.File;

/**
 * The install folder: the jar and its XML, Images and Upgrade folders.
 */
public class CL_Path
{
	/**
	 * @return the install folder, always ending with a separator.
	 */
	public static String getDefault()
	{
		if (CL_Application.DEFAULT_JAR.endsWith(File.separator) || CL_Application.DEFAULT_JAR.endsWith("/"))
			return CL_Application.DEFAULT_JAR;
		return CL_Application.DEFAULT_JAR + File.separator;
	}
}
