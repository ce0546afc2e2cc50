/*
 * A modal dialog that lists the stored connections by name in a combo box and deletes the one
 * selected. The list always starts with an empty entry. The constructor fills it in the order
 * CL_Connections.selectAll returns, while refresh() clears it, reloads it and sorts it by name
 * with CL_BeanConnection.compareTo. Delete passes the selected text to
 * CL_Connections.deleteRecord, refreshes the controller and hides the dialog. Cancel only hides
 * it.
 */
package Connection;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;
import Application.Model.CL_Translations;

import Bean.CL_BeanConnection;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CL_ConnectionDeleteDialog extends JDialog implements CL_Constants, ActionListener {

    private static final long serialVersionUID = 4658672787871099756L;

    // Les boutons
    private JButton m_btnCancel = null;
    private JButton m_btnDelete = null;

    // La liste des connexions
    private JComboBox<String> m_cboConnections = null;

    // Le controller
    private CL_Controller m_controller = null;

    /**
     * 
     * @param _controller
     *            Le controller.
     */
    public CL_ConnectionDeleteDialog(final CL_Controller _controller) {

        // Appel du constructeur parent
        super();

        setFont(FONT_ARIAL_PLAIN_13);
        setTitle(CL_Translations.translateByID(4, CL_Application.m_sLang));
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyftpclient.gif"));
        setModal(true);

        // Initialisation de variables globales
        m_controller = _controller;

        // Ajout de compsants graphiques
        final JPanel pnl = new JPanel();
        pnl.setLayout(new GridBagLayout());

        // Create a GridBagConstraints and some initial values
        final GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = 0;
        pnl.add(CL_AWT.createLabel120(CL_Translations.translateByID(16, CL_Application.m_sLang)), c);
        c.gridx = 1;
        c.gridy = 0;

        // This first fill keeps the order in which selectAll returns the connections; only
        // refresh() sorts them.
        final ArrayList<CL_BeanConnection> alConnections = CL_Connections.selectAll();
        m_cboConnections = CL_AWT.createCombo300();

        // The empty first entry is added before the names, so no connection is selected when the
        // dialog opens.
        m_cboConnections.addItem("");
        for (int i = 0; i < alConnections.size(); i++) {
            m_cboConnections.addItem(alConnections.get(i).getName());
        }

        pnl.add(m_cboConnections, c);

        pnl.add(new JLabel(""));

        c.gridx = 0;
        c.gridy = 1;
        pnl.add(new JLabel(" "), c);

        getContentPane().add(pnl, BorderLayout.CENTER);

        final JPanel pnlS = new JPanel();
        pnlS.add(m_btnDelete = CL_AWT.createButton120(this, CL_Translations.translateByID(14, CL_Application.m_sLang)), c);
        pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(15, CL_Application.m_sLang)), c);
        getContentPane().add(pnlS, BorderLayout.SOUTH);

        // Taille de la fenêtre
        pack();

        setResizable(false);

        setLocationRelativeTo(_controller);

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

        // Récupération de la source de l'événement
        if (e.getSource() == m_btnDelete) {

            // The combo box holds names only, so the record to delete is found by its name; with
            // the empty entry selected, an empty string is passed.
            CL_Connections.deleteRecord(m_cboConnections.getSelectedItem().toString());
            // The controller is refreshed before the dialog hides, once the record has been
            // deleted.
            m_controller.refresh();
            setVisible(false);
        } else if (e.getSource() == m_btnCancel) {
            setVisible(false);
        }
    }

    /**
     * Recharge la liste des connexions, triée par nom.
     */
    public void refresh() {

        // Mise à jour
        m_cboConnections.removeAllItems();

        final ArrayList<CL_BeanConnection> alConnections = CL_Connections.selectAll();

        // Sorts by name with String.compareTo, which is case-sensitive: "Beta" comes before
        // "alpha" because upper-case letters sort before lower-case ones.
        Collections.sort(alConnections);

        // The empty first entry is added again after removeAllItems, so the list starts the same
        // way as after construction.
        m_cboConnections.addItem("");
        for (int i = 0; i < alConnections.size(); i++) {
            m_cboConnections.addItem(alConnections.get(i).getName());
        }
    }
}
