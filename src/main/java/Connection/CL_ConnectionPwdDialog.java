/*
 * Asks for one password in a modal dialog owned by a connection dialog and hands it back to that
 * dialog. The constructor puts a label and a password field in the centre and OK and Cancel
 * buttons at the bottom, then leaves the dialog hidden so the caller decides when to show it.
 * actionPerformed checks whether the event came from OK: only then is the typed text passed to the
 * owner's setPassword. In every case the field is cleared and the dialog is hidden, so the same
 * instance can be shown again.
 */
package Connection;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Asks the password of a connection that stores none.
 */
public class CL_ConnectionPwdDialog extends JDialog implements CL_Constants, ActionListener {

    private static final long serialVersionUID = -2236508213327546391L;

    // Les boutons
    private JButton m_btnCancel = null;
    private JButton m_btnOK = null;

    // Le mot de passe
    private JPasswordField m_txtPassword = null;

    // La boite de connexion
    private CL_ConnectionDialog m_dialog = null;

    /**
     * 
     * @param _dialog
     *            La boite de connexion qui attend le mot de passe.
     */
    public CL_ConnectionPwdDialog(final CL_ConnectionDialog _dialog) {

        // Appel du constructeur parent
        super(_dialog);

        setFont(FONT_ARIAL_PLAIN_13);
        setTitle("EasyFtpClient");
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyftpclient.gif"));
        // Being modal, setVisible(true) blocks the caller until actionPerformed hides the dialog,
        // so the owner can read the password right after showing it.
        setModal(true);

        m_dialog = _dialog;

        final JPanel pnl = new JPanel();
        pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(20, CL_Application.m_sLang)));
        pnl.add(m_txtPassword = CL_AWT.createPasswordField150());
        getContentPane().add(pnl, BorderLayout.CENTER);

        final JPanel pnlS = new JPanel();
        pnlS.add(m_btnOK = CL_AWT.createButton120(this, CL_Translations.translateByID(52, CL_Application.m_sLang)));
        pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(15, CL_Application.m_sLang)));
        getContentPane().add(pnlS, BorderLayout.SOUTH);
        // Pressing Enter in the password field triggers OK.
        getRootPane().setDefaultButton(m_btnOK);

        // Taille de la fenêtre
        pack();

        setResizable(false);

        setLocationRelativeTo(_dialog);

        setVisible(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent e) {

        if (e.getSource() == m_btnOK) {
            // getPassword returns a char array, which is turned into a String only when the user
            // confirms.
            m_dialog.setPassword(new String(m_txtPassword.getPassword()));
        }
        // Clearing the field means the next showing starts empty. On Cancel this is the only
        // effect besides hiding, so the owner's password is left unchanged.
        m_txtPassword.setText("");
        setVisible(false);
    }
}
