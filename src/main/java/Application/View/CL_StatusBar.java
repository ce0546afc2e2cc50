/*
 * Shows one translated label, text identifier 34 in the application's current language, as the
 * only content of this panel.
 */
package Application.View;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Util.CL_AWT;

import javax.swing.JPanel;

public class CL_StatusBar extends JPanel {

    private static final long serialVersionUID = -855652165993472150L;

    /**
     * Constructeur
     */
    public CL_StatusBar() {
        
        add(CL_AWT.createLabel(CL_Translations.translateByID(34, CL_Application.m_sLang)));
    }
}
