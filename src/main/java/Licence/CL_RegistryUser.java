/*
 * Stores, clears and checks a licence bound to this machine. insertKEYS encrypts a name and
 * licence string and writes them to the user Preferences root, each tagged with a MAC-derived
 * machine identifier, and also to three CL_Licences entries; resetKEYS blanks the same five
 * entries. verifyKEYS reads both stores. When the Preferences copy is blank, it validates the
 * CL_Licences copy, checks the machine and the CL_IP counts, and on success copies it into
 * Preferences. Otherwise it checks the Preferences copy directly, and the result is kept in the
 * shared static isLicenceOK flag.
 */
package Licence;

import Application.Controller.CL_Controller;
import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class CL_RegistryUser 
	implements CL_Constants
{
    /**
     * Process-wide result flag, set by insertKEYS, resetKEYS and verifyKEYS; verifyKEYS returns it
     * on every path except the early false and the exit.
     */
    public static boolean isLicenceOK = false;
    
    public static void insertKEYS(String _strName, String _strLicence)
    {   
        Calendar cal = Calendar.getInstance();
        // Stores today's date as yyyyMMdd, encrypted with key 29, under parameter BASE; resetKEYS
        // leaves this entry untouched.
        CL_Parameters.set("BASE", CL_Crypto.cr(CL_Dateformat.getyyyyMMdd().format(cal.getTime()),29));
        
        Preferences p = Preferences.userRoot();
        
        // Each Preferences value is the text plus "*" plus the machine identifier, so getName and
        // getLicence can split at the last "*" and return "" for values written on another
        // machine; keys 24 and 22 must match the decr calls there.
        p.put("EFNAMEKEY", CL_Crypto.cr(_strName+"*"+getLocalHostName(), 24)); 
        p.put("EFLICENCEKEY", CL_Crypto.cr(_strLicence+"*"+getLocalHostName(), 22)); 
        
        // The CL_Licences copy keeps name, licence and identifier apart, encrypted with keys 28,
        // 25 and 22, which verifyKEYS uses to decrypt them.
        CL_Licences.set("CRYPTO_A", CL_Crypto.cr(_strName, 28));
        CL_Licences.set("CRYPTO_B", CL_Crypto.cr(_strLicence, 25));
        CL_Licences.set("CRYPTO_C", CL_Crypto.cr(getLocalHostName(), 22));
        
        isLicenceOK = true;
    }

    public static void resetKEYS()
    {   
        Preferences p = Preferences.userRoot();
        // Writes empty strings to the same keys insertKEYS fills, rather than removing them.
        p.put("EFNAMEKEY", ""); 
        p.put("EFLICENCEKEY", "");
        CL_Licences.set("CRYPTO_A", "");
        CL_Licences.set("CRYPTO_B", "");
        CL_Licences.set("CRYPTO_C", "");
        isLicenceOK = false;
    }
    
    public static boolean verifyKEYS(CL_Controller _controller)
    {
        // Decrypts with the same keys insertKEYS used for each CL_Licences entry.
        String sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"),28);
        String sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"),25);
        String sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"),22);
       
        // CL_Licences copy blank while Preferences holds a name and licence for this machine:
        // returns false at once and leaves isLicenceOK as it was.
        if(sCryptoA.equals("") && sCryptoB.equals("") && sCryptoC.equals("") && !getName().equals("") && !getLicence().equals(""))
        	return false; 
        else
        {
            // Preferences copy empty, either unset or written on another machine: the CL_Licences
            // copy is validated and, if accepted, copied into Preferences.
            if(getName().equals("") && getLicence().equals(""))
            {
                if(CL_Licence.controlLicence(null, sCryptoA, sCryptoB))
                {
                    // The identifier stored in CL_Licences must equal this machine's, otherwise
                    // the branch below shows notok.gif and clears the flag.
                    if(getLocalHostName().equals(sCryptoC))
                    {
                    	// install runs before any getCount call, so the counts checked below are
                    	// the ones it leaves behind.
                    	CL_IP.install(sCryptoA, sCryptoB);
                    	
            			// Any of these three counts shows notok.gif and ends the process with
            			// System.exit(0), so verifyKEYS never returns on this path.
            			if((CL_IP.getCount()==9999) || (CL_IP.getCount()==99999) || (CL_IP.getCount()==999999))
            			{
            				JDialog f = new JDialog();
            				f.setTitle("LICENCE.XML");
            				f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            				
            				JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage((CL_Path.getDefault()+"Images/notok.gif"))));
        					lblImg.setPreferredSize(new Dimension(100, 100));
        					f.add(lblImg, BorderLayout.CENTER);
            				
            				f.pack();
            				f.setLocationRelativeTo(null);
            		        f.setResizable(false);
            		        f.setVisible(true);
            			
            		        try {
            		            Thread.sleep(3000);
            		        } catch (InterruptedException e) {}
            		        
            				f.dispose();
            			
            				System.exit(0);
            			}
            			else
            				if((sCryptoA.substring(2,4).equals("SI")) || (sCryptoA.substring(2,4).equals("EN")))
            				{
	            				if(CL_IP.getCount()<=CL_IP.getMax())
	            				{
	            					// insertKEYS itself sets isLicenceOK, rewrites the CL_Licences
	            					// entries with the same values and stamps BASE again.
	            					insertKEYS(sCryptoA, sCryptoB);
	            					
	            					isLicenceOK = true;
	            					
	            					// A new JDialog is modeless, so setVisible returns at once and
	            					// the sleep below holds the calling thread for three seconds
	            					// before dispose.
	            					JDialog f = new JDialog();
		            				f.setTitle("LICENCE.XML");
		            				f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		            				
		            				JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage((CL_Path.getDefault()+"Images/ok.gif"))));
		        					lblImg.setPreferredSize(new Dimension(100, 100));
		        					f.add(lblImg, BorderLayout.CENTER);
		            				
		            				f.pack();
		            				f.setLocationRelativeTo(null);
		            		        f.setResizable(false);
		            		        f.setVisible(true);
		            			
		            		        try {
		            		            Thread.sleep(3000);
		            		        } catch (InterruptedException e) {}
		            		        
		            				f.dispose();
	            				}
	            				else
	            				{
	            					// Count above CL_IP.getMax(): the licence is refused, nothing
	            					// is written to Preferences, and notok.gif is shown.
	            					isLicenceOK = false;
	            					
	            					JDialog f = new JDialog();
		            				f.setTitle("LICENCE.XML");
		            				f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		            				
		            				JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage((CL_Path.getDefault()+"Images/notok.gif"))));
		        					lblImg.setPreferredSize(new Dimension(100, 100));
		        					f.add(lblImg, BorderLayout.CENTER);
		            			
		            				f.pack();
		            				f.setLocationRelativeTo(null);
		            		        f.setResizable(false);
		            		        f.setVisible(true);
		            			
		            		        try {
		            		            Thread.sleep(3000);
		            		        } catch (InterruptedException e) {}
		            		        
		            				f.dispose();
	            				}
            				}
            				else
            				{
                            	// The limit is the text from index 2 up to the first "-": for a
                            	// name "XX12-abc", substring(2, 4) gives "12", so counts 0 to 12
                            	// are accepted. A name without "-" or with non-digits there throws
                            	// an exception.
                            	if((CL_IP.getCount()>=0) && (CL_IP.getCount()<=Integer.parseInt(sCryptoA.substring(2, sCryptoA.indexOf("-")))))
                            	{
                            		insertKEYS(sCryptoA, sCryptoB);
                            		
                            		isLicenceOK = true;
                            		
                            		JDialog f = new JDialog();
		            				f.setTitle("LICENCE.XML");
		            				f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		            				
		            				JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage((CL_Path.getDefault()+"Images/ok.gif"))));
		        					lblImg.setPreferredSize(new Dimension(100, 100));
		        					f.add(lblImg, BorderLayout.CENTER);
		            				
		            				f.pack();
		            				f.setLocationRelativeTo(null);
		            		        f.setResizable(false);
		            		        f.setVisible(true);
		            			
		            		        try {
		            		            Thread.sleep(3000);
		            		        } catch (InterruptedException e) {}
		            		        
		            				f.dispose();
                            	}
                            	else
                            	{
                            		// Count negative or above the limit: refused without writing
                            		// Preferences.
                            		isLicenceOK = false;
                            		
                            		JDialog f = new JDialog();
		            				f.setTitle("LICENCE.XML");
		            				f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		            				
		            				JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage((CL_Path.getDefault()+"Images/notok.gif"))));
		        					lblImg.setPreferredSize(new Dimension(100, 100));
		        					f.add(lblImg, BorderLayout.CENTER);
		            			
		            				f.pack();
		            				f.setLocationRelativeTo(null);
		            		        f.setResizable(false);
		            		        f.setVisible(true);
		            			
		            		        try {
		            		            Thread.sleep(3000);
		            		        } catch (InterruptedException e) {}
		            		        
		            				f.dispose();
                            	}
            				}
                    }
                    else
                    {
                    	// Licence valid but made for a different machine identifier.
                    	isLicenceOK = false;
                    	
                    	JDialog f = new JDialog();
        				f.setTitle("LICENCE.XML");
        				f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        				
        				JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage((CL_Path.getDefault()+"Images/notok.gif"))));
    					lblImg.setPreferredSize(new Dimension(100, 100));
    					f.add(lblImg, BorderLayout.CENTER);
        				
        				f.pack();
        				f.setLocationRelativeTo(null);
        		        f.setResizable(false);
        		        f.setVisible(true);
        			
        		        try {
        		            Thread.sleep(3000);
        		        } catch (InterruptedException e) {}
        		        
        				f.dispose();
                    }
                }
                else
                {
                	// CL_Licence.controlLicence rejected the name and licence from CL_Licences.
                	isLicenceOK = false;
                	
                	JDialog f = new JDialog();
    				f.setTitle("LICENCE.XML");
    				f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    				
    				JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage((CL_Path.getDefault()+"Images/notok.gif"))));
					lblImg.setPreferredSize(new Dimension(100, 100));
					f.add(lblImg, BorderLayout.CENTER);
    				
    				f.pack();
    				f.setLocationRelativeTo(null);
    		        f.setResizable(false);
    		        f.setVisible(true);
    			
    		        try {
    		            Thread.sleep(3000);
    		        } catch (InterruptedException e) {}
    		        
    				f.dispose();
                }
            }
            else
            	isLicenceOK = CL_Licence.controlLicence(null, getName(), getLicence());
        }
        
        // Returns the flag as set by whichever branch ran.
        return isLicenceOK ;
    }
    
    public static String getName()
    {
    	String sCryptoC = null;
    	Preferences p = Preferences.userRoot();
    	
		// A missing key defaults to "", which is decrypted the same way as a stored value.
		String sCryptoA = CL_Crypto.decr(p.get("EFNAMEKEY", ""), 24);
    	
    	// Everything after the last "*" is the identifier, so a "*" inside the name stays part of
    	// the name: "abc*ID" yields "abc" when ID matches this machine.
    	sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*")+1,sCryptoA.length());
    	
    	if(!sCryptoC.equals(getLocalHostName()))
    		return "";
    	else
    		return sCryptoA.substring(0,sCryptoA.lastIndexOf("*"));
    }
    
    public static String getLicence()
    {
    	String sCryptoC = null;
    	Preferences p = Preferences.userRoot();
    	
    	// Same scheme as getName, with key 22 matching the one insertKEYS used for EFLICENCEKEY.
    	String sCryptoB = CL_Crypto.decr(p.get("EFLICENCEKEY", ""),22);
    	
    	sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*")+1,sCryptoB.length());
    	
    	if(!sCryptoC.equals(getLocalHostName()))
    		return "";
    	else
    		return sCryptoB.substring(0,sCryptoB.lastIndexOf("*"));
    }

    // Machine identifier built from several digit-substituted copies of the MAC address
    public static String  getLocalHostName()
    {
    	// Joins ten copies of the address with "-", each copy with one character replaced. For
    	// "A0", only the 0→9 and 0→5 copies change, giving "A9-A0-A5-A0-A0-A0-A0-A0-A0-A0". The
    	// result depends only on CL_Mac, so stored keys stop matching if that address changes.
    	String sMac = CL_Mac.getMacAddress();
    	
    	return sMac.replace("0","9")+"-"+sMac.replace("2", "3")+"-"+sMac.replace("0", "5")+"-"+sMac.replace("7", "1")+"-"+sMac.replace("6", "7")
    			+"-"+sMac.replace("E", "F")+"-"+sMac.replace("2", "8")+"-"+sMac.replace("3", "6")+"-"+sMac.replace("F", "E")+"-"+sMac.replace("1", "2");
    }
}
