/*
 * Builds a modal dialog that shows the version, the registered user, a translated text, two links,
 * Java runtime details and the working directory, with an uninstall button and a close button. The
 * constructor lays everything out once. initialize() must be called afterwards: it masks and shows
 * the registered name, and it enables uninstall only when a name exists. actionPerformed hides the
 * dialog on close. On uninstall it reads the registry and checks the licence, and every branch of
 * that path ends in System.exit(0).
 */
package Help;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The dialog is its own ActionListener; passing this to the button factories sends both button
 * clicks to actionPerformed.
 */
public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants {
	
	/*=====================================================================================*\
	 *  [serialVersionUID]
	\*=====================================================================================*/
	
	private static final long serialVersionUID = -7821497888177722419L ;

	/*=====================================================================================*\
	 *  [Members]
	\*=====================================================================================*/
	
	private CL_Controller  m_controller   = null ;

	/**
	 * Kept so initialize can replace the text with one that includes the masked name.
	 */
	private JLabel         m_lblUser      = null ;
	/**
	 * Kept so initialize can enable it and actionPerformed can match it as the event source.
	 */
	private JButton        m_btnUninstall = null ;
	private JButton        m_btnClose     = null ;
	
	/*=====================================================================================*\
	 *  [Constructors]
	\*=====================================================================================*/

	public CL_AboutDialog(CL_Controller _controller) {
		super();
    
		setFont(CL_Constants.FONT_ARIAL_PLAIN_13);
		
		setTitle(CL_Translations.translateByID(28, CL_Application.m_sLang));

		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyftpclient.gif"));
		
		// Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
		// hidden.
		setModal(true);

		// Controller
		m_controller = _controller;
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		
		// One constraints object is reused for every row. GridBagLayout stores a copy when a
		// component is added, so changing c afterwards leaves earlier rows unaffected. Rows run
		// from gridy 0 to 12 in a single column.
		GridBagConstraints c = new GridBagConstraints();
		c.fill   = GridBagConstraints.HORIZONTAL;		
        c.ipadx  = 10;
        c.ipady  = 10; 
        c.gridx  = 0;
        c.gridy  = 0; 
        		
		pnl.add(CL_AWT.createLabelB(CL_Translations.translateByID(31, CL_Application.m_sLang)+ " " + CL_Constants.VERSION), c);
		
        c.ipadx  = 10;
        c.ipady  = 10; 
        c.gridx  = 0;
        c.gridy  = 1; 
        // At first this shows only the caption and a space; initialize appends the masked name
        // when one exists.
        pnl.add(m_lblUser = CL_AWT.createLabelB(CL_Translations.translateByID(30, CL_Application.m_sLang)+ " "), c);

        c.ipadx  = 10;
        c.ipady  = 10; 
        c.gridx  = 0;
        c.gridy  = 2; 
		JTextArea txtArea = new JTextArea(CL_Translations.translateByID(8, CL_Application.m_sLang));
		txtArea.setFont(CL_Constants.FONT_ARIAL_PLAIN_13);
		
		JScrollPane scroll = new JScrollPane(txtArea);
		// The scroll pane fixes the visible size at 400x100. Wrapping and read-only mode keep the
		// text within that width and stop edits.
		scroll.setPreferredSize(new Dimension(400, 100));
		txtArea.setLineWrap(true);
		txtArea.setEditable(false);		
		pnl.add(scroll, c);
		
        c.ipadx  = 10;
        c.ipady  = 10; 
        c.gridx  = 0;
        c.gridy  = 3; 
		// Blank labels act as vertical spacers between groups of rows.
		pnl.add(new JLabel(" "), c);
		
        c.ipadx  = 10;
        c.ipady  = 10; 
        c.gridx  = 0;
        c.gridy  = 4; 
		// The link shows the site root, but the URL it holds has the current language appended.
		pnl.add(new CL_LinkLabel("https://www.vendor.example/", CL_Constants.URL_EUROPESOFTWARES+CL_Application.m_sLang), c);
		
        c.ipadx  = 10;
        c.ipady  = 10; 
        c.gridx  = 0;
        c.gridy  = 5; 
		pnl.add(new CL_LinkLabel("e-Commerce / e-support", CL_Constants.URL_SUPPORT+CL_Application.m_sLang), c);
	
        c.ipadx  = 10;
        c.ipady  = 10; 
        c.gridx  = 0;
        c.gridy  = 6; 
		pnl.add(new JLabel(" "), c);
		
		JPanel pnlJava = new JPanel();
		// The matte border widths are top 1, left 5, bottom 1 and right 1, which gives a thick red
		// bar on the left.
		pnlJava.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.RED));
		pnlJava.setLayout(new GridBagLayout());

		// This inner grid has two columns: a bold caption at gridx 0 and its value at gridx 1.
		GridBagConstraints j = new GridBagConstraints();
		j.fill   = GridBagConstraints.NONE;
        j.ipadx  = 10;
        j.ipady  = 10; 
        j.gridx  = 0;
        j.gridy  = 0;
        pnlJava.add(CL_AWT.createLabelB("JAVA HOME : "), j);
        j.gridx  = 1;
        j.gridy  = 0;
        pnlJava.add(CL_AWT.createLabel(System.getProperty("java.home")), j);
                
        j.gridx  = 0;
        j.gridy  = 1;
        pnlJava.add(CL_AWT.createLabelB("JAVA VERSION : "), j);

        j.gridx  = 1;
        j.gridy  = 1;
        pnlJava.add(CL_AWT.createLabel(System.getProperty("java.version")+ " - " + System.getProperty("sun.arch.data.model") + " Bits"), j);
        
        c.ipadx  = 10;
        c.ipady  = 10; 
        c.gridx  = 0;
        c.gridy  = 7; 		
		pnl.add(pnlJava, c);

        // ipadx and ipady keep their value of 10 from earlier rows, so later rows only change the
        // grid position.
        c.gridx  = 0;
        c.gridy  = 8; 
		pnl.add(new JLabel(" "), c);
		
		JPanel pnlPath = new JPanel();
		pnlPath.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.BLUE));
		pnlPath.setLayout(new GridBagLayout());

		GridBagConstraints p = new GridBagConstraints();
		p.fill   = GridBagConstraints.NONE;
        p.ipadx  = 10;
        p.ipady  = 10; 
        p.gridx  = 0;
        p.gridy  = 0; 
        pnlPath.add(CL_AWT.createLabel(System.getProperty("user.dir")), p);
                
        c.gridx  = 0;
        c.gridy  = 9; 
        pnl.add(pnlPath, c);
        
        c.gridx  = 0;
        c.gridy  = 10; 
		pnl.add(new JLabel(" "), c);
        
        c.gridx  = 0;
        c.gridy  = 11; 
		// The button is created enabled; initialize decides whether it stays enabled.
		pnl.add(m_btnUninstall = CL_AWT.createButton300(this, CL_Translations.translateByID(112, CL_Application.m_sLang)), c);

        c.gridx  = 0;
        c.gridy  = 12; 
		pnl.add(new JLabel(" "), c);
        
		getContentPane().add(pnl, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		buttonPane.add(m_btnClose = CL_AWT.createButton120(this, CL_Translations.translateByID(29, CL_Application.m_sLang)));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		// pack sizes the dialog before it is centered, and a null argument centers it on the
		// screen.
		pack();
		
		setResizable(false);
		
		setLocationRelativeTo(null);
	}

	/*=====================================================================================*\
	 *  [initialize]
	\*=====================================================================================*/

	public void initialize() {
		// getName must not return null, because equals is called on the result.
		String sUser = CL_RegistryUser.getName();
		
		m_btnUninstall.setEnabled(!sUser.equals(""));

		if (!sUser.equals("")) {
			// A non-empty name needs at least one "-". Otherwise indexOf returns -1 and
			// substring(0, -1) throws. Example: "AB-123-XY" keeps "AB" (before the first "-") and
			// "XY" (after the last "-"), giving "AB*XY".
			m_lblUser.setText(CL_Translations.translateByID(30, CL_Application.m_sLang)+ " " + sUser.substring(0, sUser.indexOf("-")) + "*" + sUser.substring(sUser.lastIndexOf("-") + 1, sUser.length()));
		}
	}
	
	/*=====================================================================================*\
	 *  [actionPerformed]
	\*=====================================================================================*/
	
	public void actionPerformed(ActionEvent e) {
				
		 // Closing only hides the dialog, so the same instance can be shown again.
		 if (e.getSource() == m_btnClose) {
			setVisible(false);
		}
		else
		if (e.getSource() == m_btnUninstall) {
			// get name and licence from registry
			String sName    = CL_RegistryUser.getName();
			// The name and the licence are read again at click time rather than taken from what
			// initialize displayed.
			String sLicence = CL_RegistryUser.getLicence();
			
			// An empty name exits at once, without contacting anything or changing the registry.
			if (sName.equals("")) {
				// leave without action
				System.exit(0);
			}
			else
			if (CL_Licence.controlLicence(null, sName, sLicence)) {
				// uninstall software
				int iResult = CL_IP.uninstall(sName, sLicence);
				
				// Results 999999 and 9999 each show their own message and exit before the keys are
				// reset. Any other result falls through to the reset.
				if (iResult == 999999) {
					CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(108, CL_Application.m_sLang) + " [https://activ.vendor.example/]"), CL_Constants.SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				}
				else
				if (iResult == 9999) {
					CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(118, CL_Application.m_sLang)), CL_Constants.SOFTWARE, JOptionPane.ERROR_MESSAGE);
					System.exit(0);
				}
			
				// Keys are reset before the two messages; the second message shows the numeric
				// result.
				CL_RegistryUser.resetKEYS();
				CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(116, CL_Application.m_sLang)), CL_Constants.SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
				CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(117, CL_Application.m_sLang) + " " + iResult), CL_Constants.SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
			else {
				// If the licence check fails, the program exits without a message and without
				// changes.
				System.exit(0);
			}	
		}
	} 
  	
  	/*=====================================================================================*\
	 *  [End of code]
	\*=====================================================================================*/
}
