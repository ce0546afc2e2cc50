/*
 * Stores connection records in an XML file under the default path, one RECORD element per
 * connection under the root, with one child element per bean field. Every method parses the file
 * afresh with its own DOM parser and works on that in-memory tree. Methods that change records
 * then hand the whole tree to transformXml, which rewrites the file. addRecord calls nextID while
 * its own stream is still open, so one add parses the file twice. Failures are shown in a modal
 * error dialog naming the file instead of being thrown, so the void methods give their callers no
 * sign of failure.
 */
package Application.Model;

import Bean.CL_BeanConnection;

import Constants.CL_Constants;

import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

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

public class CL_Connections3 implements CL_Constants {

	/**
	 * The path is built once, when the class is initialised, so a later change to
	 * CL_Path.getDefault() does not move this file.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/CONNECTIONS3.XML";

	/**
	 * Builds a RECORD whose CONNECTIONID is nextID(), the largest existing ID plus one, so records
	 * with IDs 1, 2 and 5 give the new record ID 6.
	 */
	public static void addRecord(CL_BeanConnection _bc) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			Node item;Node value;Node recordNode;
			recordNode = doc.createElement("RECORD");
			item = doc.createElement("CONNECTIONID");recordNode.appendChild(item);
			value = doc.createTextNode("" + nextID()); item.appendChild(value);
			item = doc.createElement("CONNECTIONNAME");recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getName());item.appendChild(value);
			item = doc.createElement("CONNECTIONADDRESS");recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getAddress());item.appendChild(value);
			item = doc.createElement("CONNECTIONWWW");recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getWWW());item.appendChild(value);
			item = doc.createElement("CONNECTIONUP");recordNode.appendChild(item);
			// Booleans and numbers are stored through string concatenation, so an up connection is
			// written as the text "true".
			value = doc.createTextNode("" + _bc.isUp());item.appendChild(value);
			item = doc.createElement("CONNECTIONIP");recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getIP());item.appendChild(value);
			item = doc.createElement("CONNECTIONPORT");recordNode.appendChild(item);
			value = doc.createTextNode("" +_bc.getPort());item.appendChild(value);
			item = doc.createElement("CONNECTIONLOGIN");recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getLogin());item.appendChild(value);
			// The password is stored encoded
			item = doc.createElement("CONNECTIONPASSWORD");recordNode.appendChild(item);
			value = doc.createTextNode(CL_Crypto.cr(_bc.getPassword(),23));item.appendChild(value);
			item = doc.createElement("CONNECTIONDIRLOCAL");recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getDirLocal());item.appendChild(value);
			item = doc.createElement("CONNECTIONDIRFTP");recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getDirFtp());item.appendChild(value);
			item = doc.createElement("CONNECTIONDECALAGE");recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getDecalage());item.appendChild(value);
			// The record goes under the document's first child node, which is the root element
			// only while nothing such as a comment or doctype comes before it in the file.
			doc.getFirstChild().appendChild(recordNode);
			doc.getDocumentElement().normalize();
			transformXml(doc);
		} catch (Exception e) {
                    // transformXml is the last step of the try, so an error raised before it
                    // leaves the file on disk unchanged.
                    CL_OptionPane.showMessageDialog((JFrame)null,""+e.getMessage()+ " [" + new File(XMLFILE).getName()+ "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
                    return;
		} finally {
                    if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
		}
	}
	
	/**
	 * Removes every RECORD under the root but keeps the root itself and any other children, then
	 * saves the result.
	 */
	public static void deleteAll() {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList connectionsChildren;
			connectionsChildren = doc.getDocumentElement().getChildNodes();
			// The node list is live: step back after each removal
			for (int k=0 ; k < connectionsChildren.getLength() ; k++) {
			     // Whitespace text nodes between records are also children of the root and must be
			     // skipped.
			     if (!connectionsChildren.item(k).getNodeName().equals("RECORD")) continue;
			      connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
			      k--;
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
	 * Scans every CONNECTIONID in every RECORD and returns the largest value plus one, as text; a
	 * file with no records gives "1".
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
			NodeList connectionsChildren,recordChildren;Node recordNode;
			connectionsChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0 ; k < connectionsChildren.getLength() ; k++) {
                            if (!connectionsChildren.item(k).getNodeName().equals("RECORD")) continue;
                            recordNode = connectionsChildren.item(k);
                            recordChildren = recordNode.getChildNodes();
                            for (int l=0 ; l<recordChildren.getLength() ; l++) {
				if (! recordChildren.item(l).getNodeName().equals("CONNECTIONID")) continue;
				if (lMaxID < Long.parseLong(recordChildren.item(l).getTextContent()))
                                    lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
                            }
			}
		} catch (Exception e) {
                    // A missing file or a non-numeric ID ends the scan after the dialog, and the
                    // result uses the largest value found so far, e.g. "1" when the file cannot be
                    // opened.
                    CL_OptionPane.showMessageDialog((JFrame)null,""+e.getMessage()+ " [" + new File(XMLFILE).getName()+ "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
		} finally {
                    if (fis != null){try { fis.close(); } catch (Exception exc) { };fis=null;}
		}
		return "" + (lMaxID + 1) ;
	}
	
	/**
	 * Serializes the whole tree over XMLFILE, replacing all of its contents, with indentation and
	 * UTF-8 encoding.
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
                // The error is only shown, so the caller carries on as if the save had worked.
                CL_OptionPane.showMessageDialog((JFrame)null,""+e.getMessage()+ " [" + new File(XMLFILE).getName()+ "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
            }
	}

}
