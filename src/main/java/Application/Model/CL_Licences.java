package Application.Model;

import Util.CL_Path;

/**
 * The registered licence (XML/LICENCE.XML: CRYPTO_A, CRYPTO_B, CRYPTO_C), kept as CL_Parameters keeps its records.
 */
public class CL_Licences {

	private static String XMLFILE = CL_Path.getDefault() + "XML/LICENCE.XML";

	public static String get(String _sName) {
		return CL_Parameters.get(XMLFILE, _sName);
	}

	public static void set(String _sName, String _sValue) {
		CL_Parameters.updateRecord(XMLFILE, _sName, _sValue);
	}
}
