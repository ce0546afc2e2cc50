package Application.Model;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The texts of the program (XML/TRANSLATIONS.XML): RECORD elements holding a TRA_ID and one TRA_xxx element per language code.
 */
public class CL_Translations {

	/**
	 * Built once when the class loads, from the default path.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/TRANSLATIONS.XML";

	/**
	 * @return the text _iID in the language _sLang, "" when there is none
	 */
	public static String translateByID(int _iID, String _sLang) {
		// The whole file is parsed again on every call, and no text is kept between calls.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			DOMParser prsr = new DOMParser();
			prsr.parse(new InputSource(fis));
			NodeList records = prsr.getDocument().getDocumentElement().getChildNodes();
			for (int k = 0; k < records.getLength(); k++) {
				// Only RECORD children count, so whitespace nodes are passed over. The ID is
				// compared as text, so 7 matches "7" but not "07".
				if (records.item(k).getNodeName().equals("RECORD") && CL_Parameters.field(records.item(k), "TRA_ID").equals("" + _iID))
					return CL_Parameters.field(records.item(k), "TRA_" + _sLang);
			}
		} catch (Exception exc) {
			// A read or parse failure shows the file's name in a dialog and then falls through to
			// return "".
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage() + " [" + new File(XMLFILE).getName() + "]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {try { fis.close(); } catch (Exception exc) {} fis = null;}
		}
		// Also reached when no RECORD carries the ID.
		return "";
	}
}
