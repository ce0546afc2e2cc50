/*
 * Shows a fixed-size, non-resizable dialog centred on the screen. A bold translated heading sits
 * in the top-left cell, the pirate image sits below it, and a read-only, wrapping text area in a
 * scroll pane sits to the image's right. Both texts are looked up by numeric ID in the current
 * application language.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CL_PiratesDlg extends JDialog implements CL_Constants {

	private static final long serialVersionUID = 1L;

	public CL_PiratesDlg() {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle("xxx PIRATE xxx");
		
		// Set the frame icon to an image loaded from a file.
		setIconImage(Toolkit.getDefaultToolkit().getImage(
                CL_Path.getDefault() + "Images/easyftpclient.gif"));
		
		// The window's close button neither hides nor disposes the dialog, so the user cannot
		// dismiss it that way.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        JPanel pnl=new JPanel();
        pnl.setLayout(new GridBagLayout());
        

        GridBagConstraints c=new GridBagConstraints();
        
        // HORIZONTAL fill stretches each component to its cell's width, and ipadx/ipady add 10
        // pixels to every component's minimum width and height.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.ipadx = 10;
        c.ipady = 10;

        c.gridx = 0;
        c.gridy = 0;
        pnl.add(CL_AWT.createLabelB24(CL_Translations.translateByID(109, CL_Application.m_sLang)), c);

        
        // The same constraints object is reused for every add, which works because GridBagLayout
        // keeps its own copy on each add.
        c.gridx=0;
        c.gridy=1;
        
        JLabel lblImg=new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/pirate.gif")));
        // The preferred size is fixed at 130x130 whatever the image's real size.
        lblImg.setPreferredSize(new Dimension(130,130));

        pnl.add(lblImg, c);

        
        c.gridx=1;
        c.gridy=1;

        JTextArea taa = new JTextArea(CL_Translations.translateByID(110, CL_Application.m_sLang));
        // Only the language code "ARA" switches the text to right-to-left layout; every other
        // language keeps the default orientation.
        if (CL_Application.m_sLang.equals("ARA")) {
        	taa.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }
		taa.setFont(FONT_ARIAL_PLAIN_13);
		taa.setEditable(false);
		// Without word-wrap style, lines break at any character, not only between words.
		taa.setLineWrap(true);
		
		
		JScrollPane scroll = new JScrollPane(taa);
		scroll.setPreferredSize(new Dimension(500, 100));
		pnl.add(scroll, c);
		getContentPane().add(pnl);

		// pack sizes the dialog from the preferred sizes, so it must follow the adds and precede
		// setLocationRelativeTo(null), which centres the packed size on the screen.
		pack();
		
		setResizable(false);
		setLocationRelativeTo(null);

	}

}
