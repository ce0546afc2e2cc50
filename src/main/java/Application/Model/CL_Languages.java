/*
 * Reads language definitions from an XML file of RECORD elements, each with LAN_INDEX,
 * LAN_ENCODING, LAN_CODE and LAN_COUNTRY children. Every method parses the whole file again with a
 * DOM parser and fills a CL_BeanLanguage for each record. selectAll returns all records in file
 * order, while selectByCode and selectByID return the first record whose code or index text
 * matches, or null. Failures are shown in an error dialog and swallowed. Nothing here writes the
 * file.
 */
package Application.Model;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
* Manages languages xml file
*/
public class CL_Languages implements CL_Constants
{
    /**
     * Fixed once at class load from CL_Path.getDefault() and shared by all three methods.
     */
    private static String		XMLFILE		= CL_Path.getDefault() + "XML/LANGUAGES.XML";

    /**
    *
    * Select all record in the xml file
    *@return a list of CL_BeanLanguage
    */
    public static ArrayList<CL_BeanLanguage> selectAll()
    {
        // Stays empty if the file is missing or cannot be parsed.
        ArrayList<CL_BeanLanguage>		al		= new ArrayList<CL_BeanLanguage>();
        FileInputStream				fis			= null;
        try
        {
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.parse(src);
            Document doc = prsr.getDocument();

            Node root = doc.getDocumentElement();
            NodeList languagesChildren = root.getChildNodes();

            // Bouclage sur les enfants de la racine
            for (int k = 0; k < languagesChildren.getLength(); k ++)
            {
                if (languagesChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node recordNode            		= languagesChildren.item(k);
                    NodeList recordChildren    		= recordNode.getChildNodes();
                    // A fresh bean for each record; any missing child leaves that field at the
                    // bean's default.
                    CL_BeanLanguage bl = new CL_BeanLanguage();
                    for (int l = 0; l < recordChildren.getLength(); l++)
                    {
                        // A non-numeric index throws and stops the whole read, but records already
                        // added stay in the returned list.
                        if(recordChildren.item(l).getNodeName().equals("LAN_INDEX"))			bl.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
                        if(recordChildren.item(l).getNodeName().equals("LAN_ENCODING"))			bl.setEncoding(recordChildren.item(l).getTextContent());
                        if(recordChildren.item(l).getNodeName().equals("LAN_CODE"))				bl.setCode(recordChildren.item(l).getTextContent());
                        if(recordChildren.item(l).getNodeName().equals("LAN_COUNTRY"))			bl.setCountry(recordChildren.item(l).getTextContent());
                    }
                    al.add(bl);
                }
            }
        }
        catch (Exception e)
        {
            CL_OptionPane.showMessageDialog((JFrame)null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
        }
        finally
        {
            if(fis != null)	{try{fis.close();}catch(Exception e){}fis = null;}
        }
        // Returned in file order, without sorting.
        return(al);
    }

    /**
    *
    * Select a record in the xml file
    *@param _sCode language code
    *@return Language's table
    */
    public static CL_BeanLanguage selectByCode(String _sCode)
    {
        // There is no finally block, so each exit path closes the stream itself.
        FileInputStream		fis		= null;
        try
        {
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.parse(src);
            Document doc = prsr.getDocument();
            Node root = doc.getDocumentElement();
            NodeList languagesChildren = root.getChildNodes();

            for (int k = 0; k < languagesChildren.getLength(); k ++)
            {
                if (languagesChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node recordNode            		= languagesChildren.item(k);
                    NodeList recordChildren    		= recordNode.getChildNodes();
                    boolean ok = false;
                    // The bean is filled from every child before the match decision, so the
                    // returned bean is complete whatever the child order.
                    CL_BeanLanguage bl = new CL_BeanLanguage();
                    for (int l = 0; l < recordChildren.getLength(); l ++)
                    {
                        if(recordChildren.item(l).getNodeName().equals("LAN_INDEX"))		bl.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
                        if(recordChildren.item(l).getNodeName().equals("LAN_ENCODING"))	bl.setEncoding(recordChildren.item(l).getTextContent());
                        if(recordChildren.item(l).getNodeName().equals("LAN_CODE"))
                        {
                            bl.setCode(recordChildren.item(l).getTextContent());
                            // Exact, case-sensitive match, so "fr" does not match "FR"; a null
                            // code never matches because equals(null) is false.
                            if(recordChildren.item(l).getTextContent().equals(_sCode))	ok	= true;
                        }
                        if(recordChildren.item(l).getNodeName().equals("LAN_COUNTRY"))		bl.setCountry(recordChildren.item(l).getTextContent());
                    }
                    if(ok)
                    {
                        // Closes the stream before the early return.
                        if(fis != null)	{try{fis.close();}catch(Exception e){}fis = null;}
                        return(bl);
                    }
                }
            }
        }
        catch (Exception e)
        {
            CL_OptionPane.showMessageDialog((JFrame)null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
        }
        if(fis != null)	{try{fis.close();}catch(Exception e){}fis = null;}
        // null when no code matches or when reading failed.
        return(null);
    }

    /**
    *
    * Select a record in the xml file
    *@param _iIndex language index
    *@return Language's table
    */
    public static CL_BeanLanguage selectByID(int _iIndex)
    {
        FileInputStream					fis			= null;
        try
        {
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.parse(src);
            Document doc = prsr.getDocument();
            Node root = doc.getDocumentElement();
            NodeList languagesChildren = root.getChildNodes();

            for (int k = 0; k < languagesChildren.getLength(); k ++)
            {
                if (languagesChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node recordNode            		= languagesChildren.item(k);
                    NodeList recordChildren    		= recordNode.getChildNodes();
                    boolean ok = false;
                    CL_BeanLanguage bl = new CL_BeanLanguage();
                    for (int l = 0; l < recordChildren.getLength(); l ++)
                    {
                        if(recordChildren.item(l).getNodeName().equals("LAN_INDEX"))
                        {
                            bl.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
                            // Compared as text, so index 3 matches "3" but not "03", even though
                            // parseInt reads both as 3.
                            if(recordChildren.item(l).getTextContent().equals(_iIndex + "")) ok	= true;
                        }
                        if(recordChildren.item(l).getNodeName().equals("LAN_ENCODING"))		bl.setEncoding(recordChildren.item(l).getTextContent());
                        if(recordChildren.item(l).getNodeName().equals("LAN_CODE"))			bl.setCode(recordChildren.item(l).getTextContent());
                        if(recordChildren.item(l).getNodeName().equals("LAN_COUNTRY"))		bl.setCountry(recordChildren.item(l).getTextContent());
                    }
                    if(ok)
                    {
                        if(fis != null)	{try{fis.close();}catch(Exception e){}fis = null;}
                        return(bl);
                    }
                }
            }
        }
        catch (Exception e)
        {
            CL_OptionPane.showMessageDialog((JFrame)null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]","EasyFtpClient",JOptionPane.ERROR_MESSAGE);
        }
        if(fis != null)	{try{fis.close();}catch(Exception e){}fis = null;}
        // null when no index matches or when reading failed.
        return(null);
    }
}
