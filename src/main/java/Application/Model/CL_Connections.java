/*
 * Keeps FTP connection settings in one XML file at a fixed path, as RECORD elements under the root
 * with one child element per bean field. Every public operation reads the whole file again from
 * disk with a DOM parser and works on that tree. Write operations then pass the tree to
 * transformXml, which overwrites the same file, so the only state shared between calls is the
 * path. makeBak checks that the file parses before copying it to a .bak sibling, and offers to
 * restore from that copy when it does not. Records are found by CONNECTIONNAME for lookup, update
 * and delete, and addRecord gives each new record an ID one above the highest stored. Failures are
 * shown in an error dialog and swallowed, so callers get null, false or a partial list instead of
 * an exception.
 */
package Application.Model;

import Bean.CL_BeanConnection;

import Constants.CL_Constants;

import Util.CL_Crypto;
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

/**
 * All members are static and none caches records, so each call reads XMLFILE afresh and sees
 * earlier changes only through what was written to disk.
 */
public class CL_Connections implements CL_Constants {
	////////////////////////////////////////////////////////////////////////////////
	private static String XMLFILE = CL_Path.getDefault() + "XML/CONNECTIONS.XML";

	////////////////////////////////////////////////////////////////////////////////
	public static void makeBak() {
		// With no file yet there is nothing to check or back up, so the method returns quietly
		// without any dialog.
		if (!new File(XMLFILE).exists())
			return;
		
		FileInputStream fis = null;
		try {
			// parse to check the file is readable before backing it up
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// The result is discarded; the call only dereferences the root, so a tree without a
			// root element fails here and goes to the restore path in the catch.
			doc.getDocumentElement().getChildNodes();
	
			// close
			if (fis != null) {
				// The stream is closed and nulled before the copy, so no handle from this method
				// is open on the file while it is copied and the finally block does not close it a
				// second time.
				try {
					fis.close();
				} catch (Exception exc) {
				}
				fis = null;
			}			
			// copy
			CL_File.copy(new File(XMLFILE), new File(XMLFILE+".bak"));
		} catch (Exception exc) {
			// Reached when the parse, the root check or the copy itself fails; the stream is
			// closed here before the dialogs, which can block for a long time.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception exc2) {
				}
				fis = null;
			}
			// The message is only the file's path followed by "[.bak]", shown as an error.
			CL_OptionPane.showMessageDialog((JFrame)null, "["+new File(XMLFILE).getPath()+"]" + "[.bak]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
			// Only an explicit No ends the program, with status 0; Yes or closing the dialog
			// (CLOSED_OPTION, -1, which differs from NO_OPTION) copies the .bak file back over
			// XMLFILE.
			if (JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog((JFrame)null, "["+new File(XMLFILE).getName()+".bak]" + ">>>" + "[" + new File(XMLFILE).getName() + "] ?", "EasyFtpClient", JOptionPane.YES_NO_OPTION)) {
				System.exit(0);
			} else {
				// restore from backup
				CL_File.copy(new File(XMLFILE+".bak"), new File(XMLFILE));
			}
		} finally {
			// The stream is still open here only if an exception was thrown before either explicit
			// close.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception exc) {
				}
			}
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////
	public static String nextID() {
		// Starting at 0 means a file with no RECORD or no CONNECTIONID yields "1". Example: stored
		// IDs 1, 4 and 2 leave lMaxID at 4 and return "5".
		long lMaxID = 0;
		FileInputStream fis = null;
		try {
			// parse
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();

			// vars
			Node connectionsNode = null;
			NodeList connectionsChildren = null;
			
			// get
			connectionsNode = doc.getDocumentElement();
			connectionsChildren = connectionsNode.getChildNodes();
			for (int k = 0; k < connectionsChildren.getLength(); k++) {
				// Only RECORD children are scanned; whitespace text nodes between elements fail
				// the name test and are skipped.
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
					// vars
					Node recordNode = null;
					NodeList recordChildren = null;
					
					// get
					recordNode = connectionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						// id
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONID")) {
							// Text that is not a long throws NumberFormatException, which shows
							// the dialog; the highest ID seen before that point plus one is still
							// returned.
							if (lMaxID < Long.parseLong(recordChildren.item(l).getTextContent()))
								lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
						}
					}
				}
			}

		} catch (Exception exc) {
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception exc) {
				}
				fis = null;
			}
		}
		return ""+(lMaxID+1);
	}
	
	////////////////////////////////////////////////////////////////////////////////
	public static void addRecord(CL_BeanConnection _bc) {
		// The new record is built in a tree parsed from disk and appended to the document's first
		// child, which is taken as the root. The tree is normalized, which merges adjacent text
		// nodes, and then written back through transformXml.
		FileInputStream fis = null;
		try {
			// parse
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			
			// vars
			Node recordNode = null;
			Node connectionsNode = null;
			Node item = null;
			Node value = null;

			
			// parent
			recordNode = doc.createElement("RECORD");
			// id
			item = doc.createElement("CONNECTIONID");
			// Children are created in a fixed order, with CONNECTIONID first and CONNECTIONNAME
			// second. updateRecord relies on every other field following the name.
			recordNode.appendChild(item);
			// nextID parses the file again on its own, separately from doc. Because doc has not
			// been written yet, the new ID is one above the highest ID already saved.
			value = doc.createTextNode(""+nextID());
			item.appendChild(value);
			// name
			item = doc.createElement("CONNECTIONNAME");
			recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getName());
			item.appendChild(value);
			// address
			item = doc.createElement("CONNECTIONADDRESS");
			recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getAddress());
			item.appendChild(value);
			// www
			item = doc.createElement("CONNECTIONWWW");
			recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getWWW());
			item.appendChild(value);
			// up
			item = doc.createElement("CONNECTIONUP");
			recordNode.appendChild(item);
			// The boolean is stored as "true" or "false", which get and selectAll read back with
			// Boolean.parseBoolean.
			value = doc.createTextNode(""+_bc.isUp());
			item.appendChild(value);
			// ip
			item = doc.createElement("CONNECTIONIP");
			recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getIP());
			item.appendChild(value);
			// port
			item = doc.createElement("CONNECTIONPORT");
			recordNode.appendChild(item);
			value = doc.createTextNode(""+_bc.getPort());
			item.appendChild(value);
			// login
			item = doc.createElement("CONNECTIONLOGIN");
			recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getLogin());
			item.appendChild(value);
			// password
			item = doc.createElement("CONNECTIONPASSWORD");
			recordNode.appendChild(item);
			// The password is stored after CL_Crypto.cr with 23. get and selectAll read it with
			// CL_Crypto.decr and the same 23, so the two must be changed together.
			value = doc.createTextNode(CL_Crypto.cr(_bc.getPassword(), 23));
			item.appendChild(value);
			// dirLocal
			item = doc.createElement("CONNECTIONDIRLOCAL");
			recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getDirLocal());
			item.appendChild(value);
			// dirFtp
			item = doc.createElement("CONNECTIONDIRFTP");
			recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getDirFtp());
			item.appendChild(value);	
			// decalage
			item = doc.createElement("CONNECTIONDECALAGE");
			recordNode.appendChild(item);
			value = doc.createTextNode(_bc.getDecalage());
			item.appendChild(value);	
			
			// get child 
			connectionsNode = doc.getFirstChild();
			// appendChild
			connectionsNode.appendChild(recordNode);
			// normalize
			doc.getDocumentElement().normalize();	
			// transform
			transformXml(doc);
		} catch (Exception exc) {
			// Errors from parsing or from the bean getters end up here. transformXml reports its
			// own errors and does not rethrow them, so a failed write does not reach this catch.
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception exc) {
				}
				fis = null;
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	public static void deleteRecord(CL_BeanConnection _bc) {
		// Records are matched on CONNECTIONNAME alone, with exact, case-sensitive equals, and the
		// bean's other fields are ignored. The file is rewritten even when no record matches.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();

			// vars
			Node connectionsNode = null;
			NodeList connectionsChildren = null;
			
			// get
			connectionsNode = doc.getDocumentElement();
			connectionsChildren = connectionsNode.getChildNodes();
			for (int k = 0; k < connectionsChildren.getLength(); k++) {
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
					// vars
					Node recordNode = null;
					NodeList recordChildren = null;
					
					// get
					recordNode = connectionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						// name
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONNAME")) {
							if (recordChildren.item(l).getTextContent().equals(_bc.getName())) {
								 // The whole RECORD element is removed from its parent, the root,
								 // and not just the name element.
								 connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
							}
						}
					}
				}
			}
			
			// transform
			transformXml(doc);

		} catch (Exception exc) {
			// On a parse failure nothing is written, because transformXml is never reached.
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception exc) {
				}
				fis = null;
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	public static void deleteAll() {
		// Removes RECORD children only. The root element and any other children of it stay, and
		// the file is then rewritten.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// vars
			Node connectionsNode = null;
			NodeList connectionsChildren = null;
			
			// get
			connectionsNode = doc.getDocumentElement();
			connectionsChildren = connectionsNode.getChildNodes();
			for (int k = 0; k < connectionsChildren.getLength(); k++) {
				// Only elements named RECORD are removed; text and other nodes under the root are
				// left in place.
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
					 connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
				}
			}
			
			// transform
			transformXml(doc);

		} catch (Exception exc) {
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception exc) {
				}
				fis = null;
			}
		}
	}		
	
	////////////////////////////////////////////////////////////////////////////////
	public static void deleteRecord(String _strConnexionName) {
		// Works like the bean overload, except that the name to match is passed directly.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// vars
			Node connectionsNode = null;
			NodeList connectionsChildren = null;
			
			// get
			connectionsNode = doc.getDocumentElement();
			connectionsChildren = connectionsNode.getChildNodes();
			for (int k = 0; k < connectionsChildren.getLength(); k++) {
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
					// vars
					Node recordNode = null;
					NodeList recordChildren = null;
					// get
					recordNode = connectionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						// name
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONNAME")) {
							// Exact, case-sensitive comparison, so "Home" does not match a stored
							// "home".
							if (recordChildren.item(l).getTextContent().equals(_strConnexionName)) {
								 connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
							}
						}
					}
				}
			}
			
			// transform
			transformXml(doc);

		} catch (Exception exc) {
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception exc) {
				}
				fis = null;
			}
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////
	public static boolean exist (String _strName) {
		// Goes through get, which parses the whole file. A read or parse error shows get's dialog
		// and makes this return false.
		if (null != get(_strName)) {
			return true;
		}
		return false;
	}
	
	////////////////////////////////////////////////////////////////////////////////
	public static CL_BeanConnection get (String _strName) {
		// vars
		CL_BeanConnection bc = new CL_BeanConnection();
		// One bean is filled as each record's children are read. It is returned at the first
		// RECORD whose CONNECTIONNAME equals _strName, so when names repeat, the earliest record
		// in the file wins.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// vars
			Node connectionsNode = null;
			NodeList connectionsChildren = null;
			// get
			connectionsNode = doc.getDocumentElement();
			connectionsChildren = connectionsNode.getChildNodes();
			for (int k = 0; k < connectionsChildren.getLength(); k++) {
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
					// vars
					Node recordNode = null;
					NodeList recordChildren = null;
					// Reset for each record, so a match in one record never marks another.
					boolean ok = false;
					// get
					recordNode = connectionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						// id
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONID")) {
							// The ID is parsed as an int; text that does not parse throws and
							// sends control to the catch, which leads to a null return.
							bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						// name
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONNAME")) {
							bc.setName(recordChildren.item(l).getTextContent());
							if (recordChildren.item(l).getTextContent().equals(_strName)) {
								ok = true;
							}
						}
						// address
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONADDRESS")) {
							bc.setAddress(recordChildren.item(l).getTextContent());
						}
						// www
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONWWW")) {
							bc.setWWW(recordChildren.item(l).getTextContent());
						}
						// up
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONUP")) {
							// parseBoolean gives true only for "true" in any letter case; any
							// other text, empty text included, gives false.
							bc.setUp(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						// ip
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONIP")) {
							bc.setIP(recordChildren.item(l).getTextContent());
						}
						// port
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONPORT")) {
							// A non-numeric port also throws into the catch, so the whole lookup
							// returns null.
							bc.setPort(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						// login
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONLOGIN")) {
							bc.setLogin(recordChildren.item(l).getTextContent());
						}
						// password
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONPASSWORD")) {
							// Reverses the CL_Crypto.cr(…, 23) applied by addRecord and
							// updateRecord.
							bc.setPassword(CL_Crypto.decr(recordChildren.item(l).getTextContent(), 23));
						}
						// dirLocal
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONDIRLOCAL")) {
							bc.setDirLocal(recordChildren.item(l).getTextContent());
						}
						// dirFtp
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONDIRFTP")) {
							bc.setDirFtp(recordChildren.item(l).getTextContent());
						}
						// decalage
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONDECALAGE")) {
							bc.setDecalage(recordChildren.item(l).getTextContent());
						}
					}
					// Checked only after the inner loop, so the returned bean holds every field of
					// the matching record, including fields that come after the name.
					if (ok) {
						// close
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception exc) {
							}
							fis = null;
						}
						return bc;
					}
				}
			}
		} catch (Exception exc) {
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} 
		// Reached when no record matched or after an exception; closes the stream those paths
		// leave open.
		if (fis != null) {
			try {
				fis.close();
			} catch (Exception exc) {
			}
			fis = null;
		}			
		// Null covers three cases: no matching name, a missing file, and a parse or number error.
		return null;
	}		
	
	////////////////////////////////////////////////////////////////////////////////
	public static ArrayList<CL_BeanConnection> selectAll() {
		// beans
		ArrayList<CL_BeanConnection> al = new ArrayList<CL_BeanConnection>();
		// On error the list is still returned, holding the records added before the failure.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// var
			Node connectionsNode = null;
			NodeList connectionsChildren = null;
			// get
			connectionsNode = doc.getDocumentElement();
			connectionsChildren = connectionsNode.getChildNodes();
			for (int k = 0; k < connectionsChildren.getLength(); k++) {
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
					// var
					Node recordNode = null;
					NodeList recordChildren = null;

					// get
					recordNode = connectionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					// A fresh bean for each record keeps values from one record from carrying over
					// into the next.
					CL_BeanConnection bc = new CL_BeanConnection();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						// id
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONID")) {
							bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						// name
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONNAME")) {
							bc.setName(recordChildren.item(l).getTextContent());
						}
						// address
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONADDRESS")) {
							bc.setAddress(recordChildren.item(l).getTextContent());
						}
						// www
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONWWW")) {
							bc.setWWW(recordChildren.item(l).getTextContent());
						}
						// up
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONUP")) {
							bc.setUp(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
						// ip
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONIP")) {
							bc.setIP(recordChildren.item(l).getTextContent());
						}
						// port
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONPORT")) {
							bc.setPort(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						// login
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONLOGIN")) {
							bc.setLogin(recordChildren.item(l).getTextContent());
						}
						// password
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONPASSWORD")) {
							bc.setPassword(CL_Crypto.decr(recordChildren.item(l).getTextContent(), 23));
						}
						// dirLocal
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONDIRLOCAL")) {
							bc.setDirLocal(recordChildren.item(l).getTextContent());
						}
						// dirFtp
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONDIRFTP")) {
							bc.setDirFtp(recordChildren.item(l).getTextContent());
						}
						// decalage
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONDECALAGE")) {
							bc.setDecalage(recordChildren.item(l).getTextContent());
						}
					}
					// Added even when the record lacks some elements; those fields stay as the
					// newly constructed bean had them.
					al.add(bc);
				}
			}
		} catch (Exception exc) {
			// Records already added stay in the list, which is still sorted and returned after the
			// dialog.
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception exc) {
				}
				fis = null;
			}			
		}
		// Collections.sort requires CL_BeanConnection to be Comparable; the order comes from its
		// compareTo.
		Collections.sort(al);
		return al;
	}

	////////////////////////////////////////////////////////////////////////////////
	public static void updateRecord (CL_BeanConnection _bc) {
		// The name is the key and is never rewritten, and CONNECTIONID is left untouched. Renaming
		// a connection therefore cannot be done through this method.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();

			// vars
			Node connectionsNode = null;
			NodeList connectionsChildren = null;
			// get
			connectionsNode = doc.getDocumentElement();
			connectionsChildren = connectionsNode.getChildNodes();
			for (int k = 0; k < connectionsChildren.getLength(); k++) {
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
					// vars
					Node recordNode = null;
					NodeList recordChildren = null;
					// Reset for each record, so only fields inside the record whose name matched
					// are changed.
					boolean ok = false;
					// get
					recordNode = connectionsChildren.item(k);
					recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						// name
						if (recordChildren.item(l).getNodeName().equals("CONNECTIONNAME")) {
							// ok turns on only once the name element has been read, so a field
							// placed before CONNECTIONNAME in a record would keep its old value.
							// addRecord writes ID and then NAME, so all ten updatable fields come
							// after the name.
							if (recordChildren.item(l).getTextContent().equals(_bc.getName())) ok=true;
						}
						// address
						if (ok && recordChildren.item(l).getNodeName().equals("CONNECTIONADDRESS")) {
							recordChildren.item(l).setTextContent(_bc.getAddress());
						}
						// www
						if (ok && recordChildren.item(l).getNodeName().equals("CONNECTIONWWW")) {
							recordChildren.item(l).setTextContent(_bc.getWWW());
						}
						// up
						if (ok && recordChildren.item(l).getNodeName().equals("CONNECTIONUP")) {
							recordChildren.item(l).setTextContent(""+_bc.isUp());
						}
						// ip
						if (ok && recordChildren.item(l).getNodeName().equals("CONNECTIONIP")) {
							recordChildren.item(l).setTextContent(_bc.getIP());
						}
						// port
						if (ok && recordChildren.item(l).getNodeName().equals("CONNECTIONPORT")) {
							recordChildren.item(l).setTextContent(""+_bc.getPort());
						}
						// login
						if (ok && recordChildren.item(l).getNodeName().equals("CONNECTIONLOGIN")) {
							recordChildren.item(l).setTextContent(_bc.getLogin());						
						}
						// password
						if (ok && recordChildren.item(l).getNodeName().equals("CONNECTIONPASSWORD")) {
							// The password is encrypted again with the same key as in addRecord,
							// so get can decrypt it.
							recordChildren.item(l).setTextContent(CL_Crypto.cr(_bc.getPassword(), 23));
						}
						// dirLocal
						if (ok && recordChildren.item(l).getNodeName().equals("CONNECTIONDIRLOCAL")) {
							recordChildren.item(l).setTextContent(_bc.getDirLocal());
						}
						// dirFtp
						if (ok && recordChildren.item(l).getNodeName().equals("CONNECTIONDIRFTP")) {
							recordChildren.item(l).setTextContent(_bc.getDirFtp());
						}
						// decalage
						if (ok && recordChildren.item(l).getNodeName().equals("CONNECTIONDECALAGE")) {
							recordChildren.item(l).setTextContent(_bc.getDecalage());
						}
					}
				}
			}
			// The tree is written back even when no name matched, leaving the content as it was
			// but re-serialized.
			transformXml(doc);
		} catch (Exception exc) {
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception exc) {
				}
				fis = null;
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	public static void transformXml(Document _document) {
		// Uses an identity Transformer to serialize the whole document, replacing the entire
		// content of XMLFILE. Errors are shown in a dialog and not rethrown, so calling code
		// cannot tell a failed write from a successful one.
		try {
			// create Source
			Source source = new DOMSource(_document);
			// create output file
			File file = new File(XMLFILE);
			// create result
			Result resultat = new StreamResult(file);
			// create factory
			TransformerFactory fabrique = TransformerFactory.newInstance();
			// create Transformer
			Transformer transformer = fabrique.newTransformer();
			// set property
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// Indented UTF-8 output keeps the file readable; the parsers used above read it back
			// through the XML declaration this produces.
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			// transform Document --> file
			transformer.transform(source, resultat);
		} catch (Exception exc) {
			CL_OptionPane.showMessageDialog((JFrame)null, exc.getMessage()+" ["+new File(XMLFILE).getName()+"]", "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
		}
	}

	////////////////////////////////////////////////////////////////////////////////
}
