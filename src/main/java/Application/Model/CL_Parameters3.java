package Application.Model;

import Util.CL_Path;

/**
 * The parameters of a new version (XML/PARAMETERS3.XML), into which the current values are merged after an upgrade.
 */
public class CL_Parameters3 {

	/**
	 * Built once when the class loads, so a later change of the default path is not seen here.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/PARAMETERS3.XML";

	/**
	 * Set the value of a parameter that the new version holds.
	 */
	public static void updateRecord(String _sName, String _sValue) {
		CL_Parameters.updateRecord(XMLFILE, _sName, _sValue);
	}
}
