/*
 * Modal dialog that edits an existing saved connection: a combo lists the connection names loaded
 * through CL_Connections.selectAll, and picking one copies that bean into the fields. The WWW and
 * server address are each split into a scheme combo and a text field when filled and joined again
 * on save. Save runs controls, writes the edited values into the selected bean, passes it to
 * CL_Connections.updateRecord, hides the dialog and asks the controller to refresh. The connection
 * name itself is never edited here.
 */
package Connection;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;
import Application.Model.CL_Translations;

import Bean.CL_BeanConnection;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionOpenPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class CL_ConnectionModifyDialog extends JDialog implements CL_Constants, ActionListener {

    private static final long serialVersionUID = -6328427512860147409L;

    /**
     * Used as the parent window of the directory chooser opened from actionPerformed.
     */
    private CL_ConnectionModifyDialog m_this = null;
    private CL_Controller m_controller = null;

    // La liste des connexions
    private ArrayList<CL_BeanConnection> m_alConnections = null;
    /**
     * Item i of this combo is the name of m_alConnections element i, because refresh fills both in
     * the same order; actionPerformed and the save path rely on that index match.
     */
    private JComboBox<String> m_cboConnections = null;

    // Les boutons
    private JButton m_btnCancel = null;
    private JButton m_btnPath = null;
    private JButton m_btnSave = null;

    // Les champs de saisie
    private JComboBox<String> m_cboWWW = null;
    /**
     * Holds the WWW text after the scheme chosen in m_cboWWW.
     */
    private JTextField m_txtWWW = null;
    private JComboBox<String> m_cboAddress = null;
    /**
     * Holds the server host without the scheme chosen in m_cboAddress.
     */
    private JTextField m_txtAddress = null;
    private JTextField m_txtDirFtp = null;
    private JTextField m_txtDirLocal = null;
    private JTextField m_txtLogin = null;
    private JPasswordField m_txtPassword = null;
    private JTextField m_txtPort = null;
    private JCheckBox m_chkUp = null;

    // decalage horaire server ftp
    private JComboBox<String> m_cboDecalage = null;

    /**
     * Construteur.
     * 
     * @param _controller
     *            Le controller.
     */
    public CL_ConnectionModifyDialog(final CL_Controller _controller) {

        // Appel du constructeur parent
        super();

        setFont(FONT_ARIAL_PLAIN_13);
        setTitle(CL_Translations.translateByID(3, CL_Application.m_sLang));
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyftpclient.gif"));
        // Being modal, making the dialog visible blocks the caller until Save or Cancel hides it.
        setModal(true);

        // Initialisation de variables globales
        m_controller = _controller;
        m_this = this;

        // Ajout de compsants graphiques
        final JPanel pnlCenter = new JPanel();
        pnlCenter.setLayout(new GridBagLayout());

        // Create a GridBagConstraints and some initial values
        final GridBagConstraints c = new GridBagConstraints();
        // With fill NONE and anchor WEST, each component keeps its preferred size at the left of
        // its cell; column 0 holds labels, column 1 fields, column 2 the browse button.
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        pnlCenter.add(CL_AWT.createLabel120B(CL_Translations.translateByID(16, CL_Application.m_sLang)), c);
        c.gridx = 1;
        c.gridy = 0;
        pnlCenter.add(m_cboConnections = CL_AWT.createCombo300(), c);
        c.gridx = 0;
        c.gridy = 1;
        // An empty label makes a blank spacer row between groups.
        pnlCenter.add(new JLabel(" "), c);
        c.gridx = 0;
        c.gridy = 2;
        pnlCenter.add(CL_AWT.createLabel120("WWW"), c);
        c.gridx = 1;
        c.gridy = 2;
        JPanel pnlWWW = new JPanel();
        String[] lstWWW = new String[2];
        lstWWW[0] = "http://";
        lstWWW[1] = "https://";

        pnlWWW.add(m_cboWWW = CL_AWT.createCombo(lstWWW));
        pnlWWW.add(m_txtWWW = CL_AWT.createTextField500());
        // The up-arrow box is stored as the bean's up flag on save.
        pnlWWW.add(m_chkUp = CL_AWT.createCheckBox("\u2191"));
        pnlCenter.add(pnlWWW, c);
        c.gridx = 0;
        c.gridy = 3;
        pnlCenter.add(new JLabel(" "), c);
        c.gridx = 0;
        c.gridy = 4;
        pnlCenter.add(CL_AWT.createLabel120M(CL_Translations.translateByID(17, CL_Application.m_sLang)), c);
        c.gridx = 1;
        c.gridy = 4;
        JPanel pnlAddress = new JPanel();
        // The thicker magenta left edge sets the address, port row apart from the other fields.
        pnlAddress.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.MAGENTA));
        String[] lstAddresses = new String[3];
        lstAddresses[0] = "ftp://";
        lstAddresses[1] = "sftp://";
        lstAddresses[2] = "ftps://";

        pnlAddress.add(m_cboAddress = CL_AWT.createCombo(lstAddresses));
        pnlAddress.add(m_txtAddress = CL_AWT.createTextField500());
        pnlAddress.add(m_txtPort = CL_AWT.createDecimal50("0", "21"));
        pnlCenter.add(pnlAddress, c);
        c.gridx = 0;
        c.gridy = 5;
        pnlCenter.add(CL_AWT.createLabel120(CL_Translations.translateByID(19, CL_Application.m_sLang)), c);
        c.gridx = 1;
        c.gridy = 5;
        pnlCenter.add(m_txtLogin = CL_AWT.createTextField200(), c);
        c.gridx = 0;
        c.gridy = 6;
        pnlCenter.add(CL_AWT.createLabel120(CL_Translations.translateByID(20, CL_Application.m_sLang)), c);
        c.gridx = 1;
        c.gridy = 6;
        pnlCenter.add(m_txtPassword = CL_AWT.createPasswordField150(), c);
        c.gridx = 0;
        c.gridy = 7;
        pnlCenter.add(new JLabel(" "), c);
        c.gridx = 0;
        c.gridy = 8;
        pnlCenter.add(CL_AWT.createLabel120(CL_Translations.translateByID(21, CL_Application.m_sLang)), c);
        c.gridx = 1;
        c.gridy = 8;
        pnlCenter.add(m_txtDirLocal = CL_AWT.createTextField500(), c);
        c.gridx = 2;
        c.gridy = 8;
        pnlCenter.add(m_btnPath = CL_AWT.createButton120(this, CL_Translations.translateByID(32, CL_Application.m_sLang)),
            c);
        c.gridx = 0;
        c.gridy = 9;
        pnlCenter.add(CL_AWT.createLabel120(CL_Translations.translateByID(22, CL_Application.m_sLang)), c);
        c.gridx = 1;
        c.gridy = 9;
        pnlCenter.add(m_txtDirFtp = CL_AWT.createTextField300("/"), c);
        // Overrides the preferred width the field was created with, so the FTP folder field is
        // narrower on screen.
        m_txtDirFtp.setPreferredSize(new Dimension(200, 23));

        c.gridx = 0;
        c.gridy = 10;
        pnlCenter.add(new JLabel(" "), c);

        c.gridx = 0;
        c.gridy = 11;
        pnlCenter.add(CL_AWT.createLabel150M(CL_Translations.translateByID(23, CL_Application.m_sLang)), c);

        c.gridx = 0;
        c.gridy = 12;
        pnlCenter.add(CL_AWT.createLabel150B(CL_Translations.translateByID(87, CL_Application.m_sLang)), c);
        c.gridx = 1;
        c.gridy = 12;
        // Whole-hour offsets from -12:00 to +12:00 in sign, two-digit hours, colon, two-digit
        // minutes, the shape the view's shiftDate parses: "-05:00" becomes -300 minutes.
        final String[] decalageList = { "-12:00", "-11:00", "-10:00", "-09:00", "-08:00", "-07:00", "-06:00",
            "-05:00", "-04:00", "-03:00", "-02:00", "-01:00", "+00:00", "+01:00", "+02:00", "+03:00", "+04:00",
            "+05:00", "+06:00", "+07:00", "+08:00", "+09:00", "+10:00", "+11:00", "+12:00", };
        pnlCenter.add(m_cboDecalage = CL_AWT.createCombo120(decalageList), c);
        // Default shown until fill selects the offset stored with a connection.
        m_cboDecalage.setSelectedItem("+00:00");

        getContentPane().add(pnlCenter, BorderLayout.CENTER);

        final JPanel pnlSouth = new JPanel();
        pnlSouth.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(12, CL_Application.m_sLang)));
        pnlSouth.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(15, CL_Application.m_sLang)));
        getContentPane().add(pnlSouth, BorderLayout.SOUTH);

        // La liste des connexions (le choix d'une connexion remplit les champs)
        m_cboConnections.addActionListener(this);
        // The listener is attached first so the combo's selection events during refresh reach
        // actionPerformed and fill the fields with the selected connection.
        refresh();

        // Taille de la fenêtre
        pack();

        setResizable(false);

        setLocationRelativeTo(_controller);

        // The dialog stays hidden after construction; the controller shows it when needed.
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

        // Déclaration de variables locales
        CL_BeanConnection bc = null;

        // Récupération de la source de l'événement
        if (e.getSource() == m_cboConnections) {

            // After removeAllItems the selection index is -1, so this check keeps get from being
            // called with -1.
            if (m_cboConnections.getSelectedIndex() >= 0) {
                fill(m_alConnections.get(m_cboConnections.getSelectedIndex()));
            }
        } else if (e.getSource() == m_btnPath) {

            // Affichage de la boite de dialogue
            final File file = CL_OptionOpenPane.showOpenDialogDirectory(m_this,
                                                                        new JFileChooser(),
                                                                        CL_Translations.translateByID(32, CL_Application.m_sLang),
                                                                        CL_Translations.translateByID(55, CL_Application.m_sLang),
                                                                        null);
            // The local folder field changes only when the chooser returns a folder.
            if (file != null) {
                m_txtDirLocal.setText(file.getPath());
            }
        } else if (e.getSource() == m_btnSave) {

            // controls also strips one trailing slash from the WWW text before it is read below.
            if (controls()) {
                // Les enregistrements sont retrouvés par leur nom, qui ne change pas
                bc = m_alConnections.get(m_cboConnections.getSelectedIndex());
                bc.setWWW(m_cboWWW.getSelectedItem().toString() + m_txtWWW.getText());
                bc.setAddress(m_cboAddress.getSelectedItem().toString() + m_txtAddress.getText());
                bc.setUp(m_chkUp.isSelected());
                // controls has ensured the port text is not empty before it is parsed here.
                bc.setPort(Integer.parseInt(m_txtPort.getText()));
                bc.setLogin(m_txtLogin.getText());
                // Only the password is trimmed; the other text fields are saved as typed.
                bc.setPassword((new String(m_txtPassword.getPassword())).trim());
                bc.setDirLocal(m_txtDirLocal.getText());
                bc.setDirFtp(m_txtDirFtp.getText());
                bc.setDecalage(m_cboDecalage.getSelectedItem().toString());

                // bc is the element held in m_alConnections, so the in-memory list reflects the
                // edit as well as the store.
                CL_Connections.updateRecord(bc);

                setVisible(false);
                // The controller refreshes only after the dialog is hidden and the record written.
                m_controller.refresh();
            }
        } else if (e.getSource() == m_btnCancel) {
            // Cancel writes nothing; the edited fields keep their text until the next fill.
            setVisible(false);
        }
    }

    /**
     * Recharge la liste des connexions.
     */
    public void refresh() {

        m_cboConnections.removeAllItems();
        // The list is reloaded before items are added, so any selection event fired by addItem
        // indexes the new list.
        m_alConnections = CL_Connections.selectAll();
        for (int i = 0; i < m_alConnections.size(); i++) {
            m_cboConnections.addItem(m_alConnections.get(i).getName());
        }
    }

    /**
     * Remplit les champs avec la connexion choisie.
     * 
     * @param _bc
     *            La connexion.
     */
    private void fill(final CL_BeanConnection _bc) {

        m_txtWWW.setText(_bc.getWWW());
        for (int i = 0; i < m_cboWWW.getItemCount(); i++) {
            if (_bc.getWWW().startsWith(m_cboWWW.getItemAt(i))) {
                m_cboWWW.setSelectedIndex(i);
                m_txtWWW.setText(_bc.getWWW().substring(m_cboWWW.getItemAt(i).length()));
            }
        }
        m_txtAddress.setText(_bc.getAddress());
        for (int i = 0; i < m_cboAddress.getItemCount(); i++) {
            if (_bc.getAddress().startsWith(m_cboAddress.getItemAt(i))) {
                m_cboAddress.setSelectedIndex(i);
                m_txtAddress.setText(_bc.getAddress().substring(m_cboAddress.getItemAt(i).length()));
            }
        }
        m_chkUp.setSelected(_bc.isUp());
        m_txtPort.setText("" + _bc.getPort());
        m_txtLogin.setText(_bc.getLogin());
        m_txtPassword.setText(_bc.getPassword());
        m_txtDirLocal.setText(_bc.getDirLocal());
        m_txtDirFtp.setText(_bc.getDirFtp());
        // If the stored offset is not in the non-editable list, the selection keeps its previous
        // value.
        m_cboDecalage.setSelectedItem(_bc.getDecalage());
    }

    /**
     * Vérifie les champs saisis et colore en rouge ceux qui sont invalides
     * (comme l'ajout, sauf le nom qui ne change pas).
     * 
     * @return true si toutes les valeurs sont valides.
     */
    private boolean controls() {

        boolean ok = true;
        // Colors from a previous failed save are cleared so only this pass's errors show red.
        m_txtAddress.setBackground(Color.WHITE);
        m_txtWWW.setBackground(Color.WHITE);
        m_txtPort.setBackground(Color.WHITE);
        m_txtLogin.setBackground(Color.WHITE);
        m_txtDirLocal.setBackground(Color.WHITE);
        m_txtDirFtp.setBackground(Color.WHITE);

        // With no connection selected the save is refused, but no field is colored.
        if (m_cboConnections.getSelectedIndex() < 0) {

            ok = false;
        }
        if (m_txtAddress.getText().equals("")) {

            ok = false;
            m_txtAddress.setBackground(Color.RED);

        } else if ((m_txtAddress.getText().startsWith("ftp://"))
            || (m_txtAddress.getText().startsWith("sftp://") || (m_txtAddress.getText().startsWith("ftps://")))) {

            ok = false;
            m_txtAddress.setBackground(Color.RED);

        }
        if (m_txtWWW.getText().equals("")) {

            ok = false;
            m_txtWWW.setBackground(Color.RED);

        } else if (m_txtWWW.getText().startsWith("http://") || (m_txtWWW.getText().startsWith("https://"))) {

            ok = false;
            m_txtWWW.setBackground(Color.RED);

        } else {
            // enleve '/' si il existe

            if (m_txtWWW.getText().endsWith("/")) {
                // Removes one slash only: "host//" becomes "host/".
                m_txtWWW.setText(m_txtWWW.getText().substring(0, m_txtWWW.getText().length() - 1));
            }
        }
        if (m_txtPort.getText().equals("")) {

            // Only emptiness is tested for the port.
            ok = false;
            m_txtPort.setBackground(Color.RED);
        }
        if (m_txtLogin.getText().equals("")) {

            ok = false;
            m_txtLogin.setBackground(Color.RED);
        }
        if (m_txtDirLocal.getText().equals("")) {

            ok = false;
            m_txtDirLocal.setBackground(Color.RED);
        }
        if (m_txtDirFtp.getText().equals("")) {

            ok = false;
            m_txtDirFtp.setBackground(Color.RED);
        }

        // Every check runs before returning, so all invalid fields turn red in a single pass.
        return ok;
    }

}
