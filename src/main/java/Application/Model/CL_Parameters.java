/*
 * Reads and rewrites a flat XML store whose root holds RECORD elements, each with NAME and VALUE
 * children; the default file path is fixed when the class loads. Every call opens and parses the
 * file anew with a DOM parser and closes its stream, so nothing is cached and each read sees the
 * latest write. Failures are shown in an error dialog and turned into "" or a short list rather
 * than thrown. The package-level get, updateRecord and field take any file path, so other stores
 * with the same layout can reuse them.
 */
package Application.Model;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The parameters (XML/PARAMETERS.XML): RECORD elements holding a NAME and a VALUE.
 */
public class CL_Parameters implements CL_Constants {

	private static String XMLFILE = CL_Path.getDefault() + "XML/PARAMETERS.XML";

	/**
	 * With no file there is nothing to check or back up, so no dialog is shown either.
	 */
	public static void makeBak() {
		if (!new File(XMLFILE).exists())
			return;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			DOMParser prsr = new DOMParser();
			prsr.parse(new InputSource(fis));
			// Parsing and touching the root act as a readability check: a malformed file throws
			// here, before the copy, so a broken file is never copied onto the .bak.
			prsr.getDocument().getDocumentElement().getChildNodes();
			// The stream is closed and nulled before the copy so the file is not held open and the
			// catch block does not close it twice.
			fis.close();
			fis = null;
			CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
		} catch (Exception exc) {
			if (fis != null) {try { fis.close(); } catch (Exception exc2) {} fis = null;}
			CL_OptionPane.showMessageDialog((JFrame)null, "[" + new File(XMLFILE).getPath() + "]" + "[.bak]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
			// NO_OPTION ends the whole program; any other answer falls through and copies the .bak
			// back over the damaged file.
			if (JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog((JFrame)null, "[" + new File(XMLFILE).getName() + ".bak]" + ">>>" + "[" + new File(XMLFILE).getName() + "] ?", "EasyFtpClient", JOptionPane.YES_NO_OPTION))
				System.exit(0);
			CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
		}
	}

	/**
	 * @return the value of the parameter, "" when there is none
	 */
	public static String get(String _sName) {
		return get(XMLFILE, _sName);
	}

	/**
	 * Set the value of an existing parameter.
	 */
	public static void set(String _sName, String _sValue) {
		updateRecord(XMLFILE, _sName, _sValue);
	}

	public static ArrayList<CL_BeanParameter> selectAll() {
		ArrayList<CL_BeanParameter> al = new ArrayList<CL_BeanParameter>();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			DOMParser prsr = new DOMParser();
			prsr.parse(new InputSource(fis));
			// Only direct children of the root are scanned; whitespace text nodes between records
			// fail the RECORD name test and are skipped.
			NodeList records = prsr.getDocument().getDocumentElement().getChildNodes();
			for (int k = 0; k < records.getLength(); k++) {
				if (records.item(k).getNodeName().equals("RECORD"))
					al.add(new CL_BeanParameter(field(records.item(k), "NAME"), field(records.item(k), "VALUE")));
			}
		} catch (Exception exc) {
			// An error during parsing leaves the list empty; the list built so far is still
			// returned after the dialog.
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage() + " [" + new File(XMLFILE).getName() + "]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {try { fis.close(); } catch (Exception exc) {} fis = null;}
		}
		return al;
	}

	/**
	 * @return the value of the parameter _sName of the file _sFile, "" when there is none
	 */
	static String get(String _sFile, String _sName) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(_sFile));
			DOMParser prsr = new DOMParser();
			prsr.parse(new InputSource(fis));
			NodeList records = prsr.getDocument().getDocumentElement().getChildNodes();
			for (int k = 0; k < records.getLength(); k++) {
				// The first matching record wins: with two RECORDs named X, the VALUE of the
				// earlier one is returned.
				if (records.item(k).getNodeName().equals("RECORD") && field(records.item(k), "NAME").equals(_sName))
					return field(records.item(k), "VALUE");
			}
		} catch (Exception exc) {
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage() + " [" + new File(_sFile).getName() + "]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {try { fis.close(); } catch (Exception exc) {} fis = null;}
		}
		// Reached both when no record matches and after an error, so a caller gets "" in either
		// case.
		return "";
	}

	/**
	 * Set the value of the parameter _sName of the file _sFile, when the file holds it.
	 */
	static void updateRecord(String _sFile, String _sName, String _sValue) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(_sFile));
			DOMParser prsr = new DOMParser();
			prsr.parse(new InputSource(fis));
			Document doc = prsr.getDocument();
			// The input is closed before the transform writes to the same file path.
			fis.close();
			fis = null;
			NodeList records = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < records.getLength(); k++) {
				// Unlike get, every RECORD carrying the name is updated, not just the first.
				if (!records.item(k).getNodeName().equals("RECORD") || !field(records.item(k), "NAME").equals(_sName))
					continue;
				NodeList recordChildren = records.item(k).getChildNodes();
				for (int l = 0; l < recordChildren.getLength(); l++) {
					// Each VALUE child of a matching record is set; a record without VALUE gets no
					// new element.
					if (recordChildren.item(l).getNodeName().equals("VALUE"))
						recordChildren.item(l).setTextContent(_sValue);
				}
			}
			// no INDENT: the file keeps its own layout instead of growing at each write
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			// The whole document is serialized back to the file even when no record matched.
			transformer.transform(new DOMSource(doc), new StreamResult(new File(_sFile)));
		} catch (Exception exc) {
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage() + " [" + new File(_sFile).getName() + "]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {try { fis.close(); } catch (Exception exc) {} fis = null;}
		}
	}

	/**
	 * @return the text of the child _sName of the record, "" when there is none
	 */
	static String field(Node _record, String _sName) {
		// Returns the first child with the tag; getTextContent joins the text of all its
		// descendants.
		NodeList recordChildren = _record.getChildNodes();
		for (int l = 0; l < recordChildren.getLength(); l++) {
			if (recordChildren.item(l).getNodeName().equals(_sName))
				return recordChildren.item(l).getTextContent();
		}
		return "";
	}
}
