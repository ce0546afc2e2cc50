/*
 * Keeps the list of extension names in an XML file, each held in a RECORD with EXT_ID and EXT_NAME
 * children under the root element. As with the connection list, every call parses the file afresh,
 * and the calls that change it rewrite the whole file through transformXml. makeBak checks that
 * the file still parses before copying it to a .bak file beside it. If the file does not parse,
 * makeBak offers to restore it from that backup or to quit. New IDs come from nextID as the
 * largest existing ID plus one. deleteRecord and updateRecord match records by comparing that ID
 * as text, while exists works on the sorted list that selectAll builds. Errors appear in a dialog
 * instead of being thrown.
 */
package Application.Model;

import Bean.CL_BeanConnection;
import Bean.CL_BeanExtension;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Extensions implements CL_Constants {

	private static String XMLFILE = CL_Path.getDefault() + "XML/EXTENSIONS.XML";

	/**
	 * Nothing happens when the file is absent, so no backup is made until the file exists.
	 */
	public static void makeBak() {
		if ( ! (new File(XMLFILE)).exists() ) return ;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			doc.getDocumentElement().getChildNodes();
			// The stream is closed before the copy so that the file is no longer held open while
			// CL_File.copy reads it.
			if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
			// The backup is refreshed only after a successful parse, so a broken file never
			// overwrites a good backup.
			CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
		} catch (Exception e) {
			// The file is unreadable: offer to restore it from the backup
			if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
			CL_OptionPane.showMessageDialog((JFrame)null,     "[" + (new File(XMLFILE)).getPath() + "]" + "[.bak]", "EasyFtpClient",JOptionPane.ERROR_MESSAGE);
			// Only a NO_OPTION answer ends the whole process, with status 0; any other result of
			// the dialog goes on to the restore.
			if (JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog((JFrame)null,"[" + (new File(XMLFILE)).getName() + ".bak]" + ">>>" + "[" + (new File(XMLFILE)).getName()+ "]" + " ?", "EasyFtpClient",JOptionPane.YES_NO_OPTION)) {System.exit(0);}
			// Overwrites the unreadable file with the backup copy made by an earlier successful
			// call.
			CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
		} finally {
			if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
		}
		return ;
	}

	/**
	 * Appends a RECORD holding the next free ID and the bean's name; no check against existing
	 * names is made here, and exists() is the method that does that check.
	 */
	public static void addRecord(CL_BeanExtension _bc) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			Node item;Node value;Node recordNode;
			recordNode = doc.createElement("RECORD");
			item = doc.createElement("EXT_ID");recordNode.appendChild(item);
			value = doc.createTextNode("" + nextID()); item.appendChild(value);
			item = doc.createElement("EXT_NAME");recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getName());item.appendChild(value);
			// As in the connection list, the record is attached to the document's first child
			// node, which must be the root element.
			doc.getFirstChild().appendChild(recordNode);
			doc.getDocumentElement().normalize();
			transformXml(doc);
		} catch (Exception e) {
                    CL_OptionPane.showMessageDialog((JFrame)null,""+e.getMessage()+ " [" + new File(XMLFILE).getName()+ "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
                    return;
		} finally {
                    if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
		}
		return ;
	}

	/**
	 * A record matches when its EXT_ID text equals the bean's ID written as a string, so ID 3
	 * matches "3" but not "03" or " 3".
	 */
	public static void deleteRecord(CL_BeanExtension _bc) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList extensionsChildren,recordChildren;Node recordNode;
			extensionsChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0 ; k < extensionsChildren.getLength() ; k++) {
			     if (!extensionsChildren.item(k).getNodeName().equals("RECORD")) continue;
			     recordNode = extensionsChildren.item(k);
			     recordChildren = recordNode.getChildNodes();
			     for (int l=0 ; l<recordChildren.getLength() ; l++) {
	   			if (!recordChildren.item(l).getNodeName().equals("EXT_ID")) continue;
	   			if (!recordChildren.item(l).getTextContent().equals("" + _bc.getID())) continue;
   				extensionsChildren.item(k).getParentNode().removeChild(extensionsChildren.item(k));
			     }
			}
                        transformXml(doc);
		} catch (Exception e) {
                    CL_OptionPane.showMessageDialog((JFrame)null,""+e.getMessage()+ " [" + new File(XMLFILE).getName()+ "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
                    return;
		} finally {
                    if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
		}
	}
	
	/**
	 * The comparison ignores case, so "TXT" matches a stored "txt"; each call parses the whole
	 * file again through selectAll.
	 */
	public static boolean exists(String _sName) {
		if (_sName == null) return false;
		ArrayList<CL_BeanExtension> alExtensions = selectAll();
		for (int i=0 ; i < alExtensions.size() ; i++) {
			if (alExtensions.get(i).getName().toLowerCase().equals(_sName.toLowerCase())) return true;
		}
		return false;
	}

	 /**
	  * The match on the name is exact and case-sensitive, unlike exists(). A single bean is filled
	  * in record by record, so when a match is found it holds that record's ID and name. The
	  * method returns null when no name matches or when reading fails.
	  */
	 public static CL_BeanConnection get(String _strName) {
	 	CL_BeanConnection bc = new CL_BeanConnection();
	 	FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList extensionsChildren,recordChildren;Node recordNode;
			extensionsChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0 ; k < extensionsChildren.getLength() ; k++) {
				boolean ok = false;
			     	if (!extensionsChildren.item(k).getNodeName().equals("RECORD")) continue;
			     	recordNode = extensionsChildren.item(k);
			     	recordChildren = recordNode.getChildNodes();
			     	for (int l=0 ; l<recordChildren.getLength() ; l++) {
	   				// A non-numeric EXT_ID makes parseInt throw, which ends the search through the
	   				// error dialog and returns null.
	   				if (recordChildren.item(l).getNodeName().equals("EXT_ID")) bc.setID( Integer.parseInt(recordChildren.item(l).getTextContent() ) );
	   				if (recordChildren.item(l).getNodeName().equals("EXT_NAME")) {
	   					bc.setName( recordChildren.item(l).getTextContent() );
	   					if ( recordChildren.item(l).getTextContent().equals(_strName) ) ok = true;
	   				}
			     	}
				if (ok) return bc; // SORTIE ANTICIPE
			}
		} catch (Exception e) {
                    CL_OptionPane.showMessageDialog((JFrame)null,""+e.getMessage()+ " [" + new File(XMLFILE).getName()+ "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
		} finally {
                    if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
		}
		return null;
	 }

	/**
	 * Works the same way as the connection list: the largest EXT_ID plus one, "1" for an empty
	 * file, and after an error the largest value found before it plus one.
	 */
	public static String nextID() {
		long lMaxID = 0;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList extensionsChildren,recordChildren;Node recordNode;
			extensionsChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0 ; k < extensionsChildren.getLength() ; k++) {
                            if (!extensionsChildren.item(k).getNodeName().equals("RECORD")) continue;
                            recordNode = extensionsChildren.item(k);
                            recordChildren = recordNode.getChildNodes();
                            for (int l=0 ; l<recordChildren.getLength() ; l++) {
				if (! recordChildren.item(l).getNodeName().equals("EXT_ID")) continue;
				if (lMaxID < Long.parseLong(recordChildren.item(l).getTextContent())) lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
                            }
			}
		} catch (Exception e) {
                    CL_OptionPane.showMessageDialog((JFrame)null,""+e.getMessage()+ " [" + new File(XMLFILE).getName()+ "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
		} finally {
                    if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
		}
		return "" + (lMaxID + 1) ;
	}

	/**
	 * Builds one bean per RECORD; a record that lacks a child element keeps the bean's default
	 * value for that field.
	 */
	public static ArrayList<CL_BeanExtension> selectAll() {
		ArrayList<CL_BeanExtension> al = new ArrayList<>();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList extensionsChildren,recordChildren;Node recordNode;CL_BeanExtension bc;
			extensionsChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0 ; k < extensionsChildren.getLength() ; k++) {
			     if (!extensionsChildren.item(k).getNodeName().equals("RECORD")) continue;
			     recordNode = extensionsChildren.item(k);
			     recordChildren = recordNode.getChildNodes();
			     bc = new CL_BeanExtension();
			     for (int l=0 ; l<recordChildren.getLength() ; l++) {
   				if (recordChildren.item(l).getNodeName().equals("EXT_ID")) bc.setID( Integer.parseInt(recordChildren.item(l).getTextContent() ) );
   				if (recordChildren.item(l).getNodeName().equals("EXT_NAME")) bc.setName( recordChildren.item(l).getTextContent() );
			     }
			     // Whitespace text nodes under the root are skipped above, so the list holds
			     // exactly one entry per RECORD.
			     al.add(bc);
			}
		} catch (Exception e) {
                    // After an error the records read so far are still returned, sorted; a missing
                    // file gives an empty list.
                    CL_OptionPane.showMessageDialog((JFrame)null,""+e.getMessage()+ " [" + new File(XMLFILE).getName()+ "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
		} finally {
                    if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
		}
		// Sorts with CL_BeanExtension's own natural ordering, which the class must define by
		// implementing Comparable.
		Collections.sort(al);
		return al;
	}

	/**
	 * Replaces the file's contents with the indented UTF-8 form of the tree; errors are shown but
	 * not passed to the caller.
	 */
	public static void transformXml(Document _document) {
            try {
                Source source = new DOMSource(_document);
                File file = new File(XMLFILE);
                Result resultat = new StreamResult(file);
                TransformerFactory fabrique = TransformerFactory.newInstance();
                Transformer transformer = fabrique.newTransformer();
                transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
                transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
                transformer.transform(source, resultat);
            } catch (Exception e) {
                CL_OptionPane.showMessageDialog((JFrame)null,""+e.getMessage()+ " [" + new File(XMLFILE).getName()+ "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
            }
	}

	/**
	 * Changes the name of every record whose EXT_ID text equals the bean's ID, then saves the
	 * whole file.
	 */
	public static void updateRecord(CL_BeanExtension _bc) {
                FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList extensionsChildren,recordChildren;Node recordNode;
			extensionsChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0 ; k < extensionsChildren.getLength() ; k++) {
			     if (!extensionsChildren.item(k).getNodeName().equals("RECORD")) continue;
			     recordNode = extensionsChildren.item(k);
			     recordChildren = recordNode.getChildNodes();
			     // The flag is reset for each record, so a match in one record never carries over
			     // to the next.
			     boolean ok = false;
			     for (int l=0 ; l<recordChildren.getLength() ; l++) {
	   				if (recordChildren.item(l).getNodeName().equals("EXT_ID") && recordChildren.item(l).getTextContent().equals("" + _bc.getID())) ok = true;
	   				// Children are visited in document order, so a name is changed only when it
	   				// comes after the matching ID. addRecord always writes EXT_ID before EXT_NAME,
	   				// which keeps this working for the records it creates.
	   				if (ok && recordChildren.item(l).getNodeName().equals("EXT_NAME")) recordChildren.item(l).setTextContent(_bc.getName());
			     }
			}
                        transformXml(doc);
		} catch (Exception e) {
                    CL_OptionPane.showMessageDialog((JFrame)null,""+e.getMessage()+ " [" + new File(XMLFILE).getName()+ "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
                    return;
		} finally {
                    if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
		}
	}

}
