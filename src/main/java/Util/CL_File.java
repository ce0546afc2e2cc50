package Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CL_File
{
	/**
	 * Copy a file, replacing the target.
	 * @return false when the copy failed
	 */
	public static boolean copy(File _from, File _to)
	{
		try
		{
			// An existing target is overwritten. An IOException is printed and reported as false.
			Files.copy(_from.toPath(), _to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * @return the extension of the file name, null for a name without one
	 */
	public static String getExtension(File _f)
	{
		String s = _f.getName();
		int i = s.lastIndexOf('.');
		// i > 0 rejects a leading dot (".profile" gives null), and the upper bound rejects a
		// trailing dot ("a." gives null). "a.b.txt" gives "txt".
		if (i > 0 && i < s.length() - 1)
			return s.substring(i + 1);
		return null;
	}
}
