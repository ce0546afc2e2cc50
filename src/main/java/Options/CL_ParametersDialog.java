/*
 * Shows a modal two-tab dialog for the general and proxy settings, keeps its widgets in step with
 * the stored key/value parameters, and exposes the current widget values through getters.
 * restoreParameters copies stored values into the widgets when the dialog is built and on Cancel.
 * saveParameters writes them back only when Save is pressed. The two extension lists work
 * differently: each + or - press writes to its extension table at once and then reloads the list,
 * so Cancel never undoes those changes. Combo listeners enable or disable dependent widgets, and
 * restoreParameters triggers them by selecting stored values.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Extensions;
import Application.Model.CL_ExtensionsIgnored;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanExtension;
import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * One actionPerformed serves every button plus the socket combo, telling them apart by comparing
 * the event source with the stored widget fields, so each of those fields must hold the exact
 * instance that was registered.
 */
public class CL_ParametersDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = -7679594664347986420L;

	/**
	 * Pointeur du controler
	 */
	private CL_Controller m_controller = null;

	/**
	 * Pointeur sur la fenetre courante
	 */
	private CL_ParametersDialog m_this = null;

	/**
	 * Liste des beans Extension
	 */
	private ArrayList<CL_BeanExtension> m_alExt = null;

	/**
	 * Liste des beans Extension ignorés
	 */
	private ArrayList<CL_BeanExtension> m_alExtIgn = null;

	/**
	 * Bouton ajouter une extension
	 */
	private JButton m_btnAdd = null;

	/**
	 * Bouton supprimer extension
	 */
	private JButton m_btnRemove = null;

	/**
	 * Bouton ajouter une extension ignorée
	 */
	private JButton m_btnAddIgn = null;

	/**
	 * Bouton supprimer extension ignoré
	 */
	private JButton m_btnRemoveIgn = null;

	/**
	 * Bouton sauver les paramètres
	 */
	private JButton m_btnSave = null;

	/**
	 * Bouton annuler les modifications
	 */
	private JButton m_btnCancel = null;

	/**
	 * Combo format date
	 */
	private JComboBox<String> m_cboDate = null;

	/**
	 * Combo mode de transfert FTP
	 */
	private JComboBox<String> m_cboFTPTransferType = null;

	/**
	 * Combo langue
	 */
	private JComboBox<String> m_cboLang = null;

	/**
	 * Combo type de socket
	 */
	private JComboBox<String> m_cboSocket = null;

	/**
	 * Style de la GUI
	 */
	private JComboBox<String> m_cboStyle = null;

	/**
	 * Combo pour affihage o ou B
	 */
	private JComboBox<String> m_cboBytes = null;

	/**
	 * Garder la connexion active ?
	 */
	private JCheckBox m_chkConnAlive = null;

	/**
	 * Mode passif du FTP
	 */
	private JCheckBox m_chkPassiveMode = null;

	/**
	 * Cocher l'utilisation d'un proxy
	 */
	private JCheckBox m_chkProxy = null;

	/**
	 * Cocher pour ignorer les fichiers sans extension
	 */
	private JCheckBox m_chkIgnoreNoExtension = null;

	/**
	 * Liste des extensions envoyées en texte (mode BINARY)
	 */
	private JList<String> m_lstExt = null;

	/**
	 * Model de la liste des extensions
	 */
	private DefaultListModel<String> m_lstModel = null;

	/**
	 * Liste des extensions ignorées
	 */
	private JList<String> m_lstExtIgn = null;

	/**
	 * Model de la liste des extensions ignorées
	 */
	private DefaultListModel<String> m_lstModelIgn = null;

	/**
	 * Adresse Ip du proxy
	 */
	private JTextField m_txtAddress = null;

	/**
	 * Login d'authentification
	 */
	private JTextField m_txtLogin = null;

	/**
	 * Password d'authentification
	 */
	private JPasswordField m_txtPassword = null;

	/**
	 * Port du proxy
	 */
	private JTextField m_txtPort = null;

	public CL_ParametersDialog(CL_Controller _controller) {
		// Initialisations graphiques
		setFont(FONT_ARIAL_PLAIN_13);
		// The general tab's title (translation 24) is reused here, with " & Proxy" appended for
		// the second tab.
		setTitle(CL_Translations.translateByID(24, CL_Application.m_sLang) + " & Proxy");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyftpclient.gif"));
		// Being modal, showing this dialog blocks the caller until Save or Cancel hides it again.
		setModal(true);

		// Memorisations des pointeurs
		m_controller = _controller;
		m_this = this;

		// l'onglet des préférences
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		// One constraints object is reused for every cell. GridBagLayout copies it at each add, so
		// every cell must set its own gridx/gridy, and gridwidth carries over from the previous
		// cell unless reset.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 10;
		c.ipady = 10;

		// Mode passif
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		pnl.add(m_chkPassiveMode = CL_AWT.createCheckBox300B(CL_Translations.translateByID(50, CL_Application.m_sLang)), c);
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 2;
		pnl.add(m_chkConnAlive = CL_AWT.createCheckBox300B(CL_Translations.translateByID(62, CL_Application.m_sLang)), c);
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 2;
		pnl.add(CL_AWT.createLabel300(CL_Translations.translateByID(51, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 4;
		c.gridwidth = 1;
		String[] lstTransferType = { "ASCII","BINARY" };
		pnl.add(m_cboFTPTransferType = CL_AWT.createCombo120(lstTransferType), c);
		
		// Only BINARY (index 1) enables the text-extension list and its buttons. The listener uses
		// m_btnAdd, m_btnRemove and m_lstExt, which are created further down, so no selection
		// event may fire before then. The first one comes from restoreParameters at the end of the
		// constructor, which sets the initial enabled state.
		m_cboFTPTransferType.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if(m_cboFTPTransferType.getSelectedIndex() == 1) {
					m_btnAdd.setEnabled(true);
					m_btnRemove.setEnabled(true);
					m_lstExt.setEnabled(true);
				}
				else {
					m_btnAdd.setEnabled(false);
					m_btnRemove.setEnabled(false);
					m_lstExt.setEnabled(false);
				}
			}
		});

		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 2;
		pnl.add(CL_AWT.createLabel400(CL_Translations.translateByID(70, CL_Application.m_sLang)), c);
		m_lstModel = new DefaultListModel<String>();
		m_lstExt = new JList<String>(m_lstModel);
		m_lstExt.setFont(FONT_ARIAL_PLAIN_13);
		m_lstExt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The model must exist before this call, because refreshExtensions fills it from the
		// extension table.
		refreshExtensions();
		c.gridx = 0;
		c.gridy = 6;
		c.gridwidth = 1;
		JPanel pnlExt = new JPanel();
		pnlExt.add(m_btnAdd = CL_AWT.createButton50(this, "+"));
		pnlExt.add(m_btnRemove = CL_AWT.createButton50(this, "-"));
		JScrollPane scrollExt = new JScrollPane(m_lstExt);
		scrollExt.setPreferredSize(new Dimension(100, 60));
		pnlExt.add(scrollExt);
		pnl.add(pnlExt, c);

		c.gridx = 0;
		c.gridy = 7;
		c.gridwidth = 2;
		pnl.add(CL_AWT.createLabel400(CL_Translations.translateByID(90, CL_Application.m_sLang)), c);
		m_lstModelIgn = new DefaultListModel<String>();
		m_lstExtIgn = new JList<String>(m_lstModelIgn);
		m_lstExtIgn.setFont(FONT_ARIAL_PLAIN_13);
		m_lstExtIgn.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		refreshExtensionsIgnored();
		c.gridx = 0;
		c.gridy = 8;
		c.gridwidth = 1;
		JPanel pnlExtIgn = new JPanel();
		pnlExtIgn.add(m_btnAddIgn = CL_AWT.createButton50(this, "+"));
		pnlExtIgn.add(m_btnRemoveIgn = CL_AWT.createButton50(this, "-"));
		JScrollPane scrollExtIgn = new JScrollPane(m_lstExtIgn);
		scrollExtIgn.setPreferredSize(new Dimension(100, 60));
		pnlExtIgn.add(scrollExtIgn);
		pnl.add(pnlExtIgn, c);
		c.gridx = 0;
		c.gridy = 9;
		c.gridwidth = 2;
		pnl.add(m_chkIgnoreNoExtension = CL_AWT.createCheckBox400(CL_Translations.translateByID(91, CL_Application.m_sLang)), c);

		c.gridx = 0;
		c.gridy = 12;
		c.gridwidth = 1;
		pnl.add(CL_AWT.createLabel150B(CL_Translations.translateByID(46, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 12;
		pnl.add(m_cboLang = CL_AWT.createCombo120(), c);
		// Rows are added in selectAll order, so a combo index stands for the language whose ID
		// equals that index. restoreParameters and saveParameters rely on this when they convert
		// between IDs and indexes.
		ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		for (int i = 0; i < al.size(); i++) {
			m_cboLang.addItem(al.get(i).getCountry());
		}

		c.gridx = 0;
		c.gridy = 13;
		pnl.add(CL_AWT.createLabel150B(CL_Translations.translateByID(47, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 13;
		String[] styleList = { "Java", "Windows", "Motif", "GTK", "Kunststoff", "MacOS" };
		pnl.add(m_cboStyle = CL_AWT.createCombo120(styleList), c);

		c.gridx = 0;
		c.gridy = 14;
		pnl.add(CL_AWT.createLabel150B(CL_Translations.translateByID(37, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 14;
		String[] dateList = { "dd/MM/yyyy", "MM/dd/yyyy" };
		pnl.add(m_cboDate = CL_AWT.createCombo120(dateList), c);

		c.gridx = 0;
		c.gridy = 16;
		pnl.add(CL_AWT.createLabel150B("Bytes/octets"), c);
		c.gridx = 1;
		c.gridy = 16;
		String[] lstBytes = { "B", "o" };
		pnl.add(m_cboBytes = CL_AWT.createCombo120(lstBytes), c);

		// l'onglet du proxy
		JPanel pnl2 = new JPanel();
		pnl2.setLayout(new GridBagLayout());
		GridBagConstraints c2 = new GridBagConstraints();
		c2.fill = GridBagConstraints.NONE;
		c2.anchor = GridBagConstraints.WEST;
		c2.ipadx = 10;
		c2.ipady = 10;

		c2.gridx = 0;
		c2.gridy = 0;
		c2.gridwidth = 2;
		pnl2.add(m_chkProxy = CL_AWT.createCheckBox300B("Proxy"), c2);
		c2.gridx = 0;
		c2.gridy = 1;
		c2.gridwidth = 1;
		pnl2.add(CL_AWT.createLabel150("Socket"), c2);
		c2.gridx = 1;
		c2.gridy = 1;
		String[] lstSockets = { "FTP", "HTTP", "SOCKS4", "SOCKS5" };
		pnl2.add(m_cboSocket = CL_AWT.createCombo120(lstSockets), c2);
		// The socket combo has two listeners: this dialog resets the port to 80 for FTP, and the
		// anonymous one below disables login and password for SOCKS4 (index 2). Swing does not
		// guarantee the order in which they run.
		m_cboSocket.addActionListener(this);
		m_cboSocket.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// SOCKS4 : pas d'authentification
				if (m_cboSocket.getSelectedIndex() == 2) {
					m_txtLogin.setEnabled(false);
					m_txtPassword.setEnabled(false);
				}
				else {
					m_txtLogin.setEnabled(true);
					m_txtPassword.setEnabled(true);
				}
			}
		});

		c2.gridx = 0;
		c2.gridy = 2;
		pnl2.add(CL_AWT.createLabel150(CL_Translations.translateByID(17, CL_Application.m_sLang)), c2);
		c2.gridx = 1;
		c2.gridy = 2;
		pnl2.add(m_txtAddress = CL_AWT.createTextField200(), c2);
		c2.gridx = 0;
		c2.gridy = 3;
		pnl2.add(CL_AWT.createLabel150(CL_Translations.translateByID(18, CL_Application.m_sLang)), c2);
		c2.gridx = 1;
		c2.gridy = 3;
		pnl2.add(m_txtPort = CL_AWT.createDecimal50("0", "80"), c2);

		c2.gridx = 0;
		c2.gridy = 4;
		pnl2.add(CL_AWT.createLabel150(CL_Translations.translateByID(19, CL_Application.m_sLang)), c2);
		c2.gridx = 1;
		c2.gridy = 4;
		pnl2.add(m_txtLogin = CL_AWT.createTextField200(), c2);
		c2.gridx = 0;
		c2.gridy = 5;
		pnl2.add(CL_AWT.createLabel150(CL_Translations.translateByID(20, CL_Application.m_sLang)), c2);
		c2.gridx = 1;
		c2.gridy = 5;
		pnl2.add(m_txtPassword = CL_AWT.createPasswordField200(), c2);

		JTabbedPane tabPane = new JTabbedPane();
		tabPane.add(pnl, CL_Translations.translateByID(24, CL_Application.m_sLang));
		tabPane.add(pnl2, "Proxy");
		add(tabPane, BorderLayout.CENTER);

		// Sauve & annuler
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(52, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(15, CL_Application.m_sLang)));
		add(pnlButtons, BorderLayout.SOUTH);

		// Runs before pack so the layout is sized with the stored values in place. Selecting the
		// stored items also fires the combo listeners, which sets the enabled state of dependent
		// widgets.
		restoreParameters();
		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
		// Construction leaves the dialog hidden, and the owner decides when to show it.
		setVisible(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == m_btnSave) {
			// Le format de la date, le style ou la langue sélectionés ne sont pas ceux en cours d'utilisation
			// => on en informe l'utilisateur car il faudra redémarrer pour prendre en compte ces modifications
			if (Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR")) != (m_cboDate.getSelectedIndex() == 0 ? true : false) || !m_cboStyle.getSelectedItem().toString().equals(CL_Parameters.get("STYLE")) || !m_cboLang.getSelectedItem().toString().equals(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getCountry())) {
				CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(45, CL_Application.m_sLang)), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
			}
			saveParameters();
			setVisible(false);
		} else if (source == m_btnCancel) {
			// Cancel reloads every widget from the stored parameters, so unsaved edits vanish and
			// the getters again return stored values. Extension changes were already written and
			// stay.
			restoreParameters();
			setVisible(false);
		} else if (source == m_cboSocket) {
			// Choosing FTP (index 0) puts 80 in the port field. The other socket types leave the
			// typed port alone.
			if (m_cboSocket.getSelectedIndex() == 0)
				m_txtPort.setText("80");
		} else if (source == m_btnAdd) {
			// Recuperation de l'extension a ajouter
			String sExt = CL_OptionPane.showInputDialog(this, CL_Translations.translateByID(71, CL_Application.m_sLang), CL_AWT.createLabel(".xxx"), "", 10);
			// A null result means the input dialog was dismissed. In every case the list is
			// reloaded below. For example, ".TXT" loses its dot, becomes "TXT" for the existence
			// check, and is stored as "txt".
			if (sExt != null) {
				// On enleve le point
				if (sExt.startsWith("."))
					sExt = sExt.substring(1, sExt.length());
				// On vérifie que l'extension n'existe pas déjà
				if (!CL_Extensions.exists(sExt)) {
					// Sauvegarde de l'extension
					CL_Extensions.addRecord(new CL_BeanExtension(0, sExt.toLowerCase()));
				}
			}
			// On raffraichit l'affichage et c'est tout !!
			refreshExtensions();
		} else if (source == m_btnRemove) {
			// The selected row index is used directly on m_alExt. This works because
			// refreshExtensions fills the model and m_alExt in the same order. An index of -1 (no
			// selection) does nothing.
			int index = m_lstExt.getSelectedIndex();
			if (index >= 0) {
				CL_Extensions.deleteRecord(m_alExt.get(m_lstExt.getSelectedIndex()));
				refreshExtensions();
			}
		} else if (source == m_btnAddIgn) {
			// Recuperation de l'extension a ajouter
			String sExt = CL_OptionPane.showInputDialog(this, CL_Translations.translateByID(71, CL_Application.m_sLang), CL_AWT.createLabel(".xxx"), "", 10);
			// Same input handling as the text-extension add, but it checks and writes the
			// ignored-extension table.
			if (sExt != null) {
				// On enleve le point
				if (sExt.startsWith("."))
					sExt = sExt.substring(1, sExt.length());
				// On vérifie que l'extension n'existe pas déjà
				if (!CL_ExtensionsIgnored.exists(sExt)) {
					// Sauvegarde de l'extension
					CL_ExtensionsIgnored.addRecord(new CL_BeanExtension(0, sExt.toLowerCase()));
				}
			}
			// On raffraichit l'affichage et c'est tout !!
			refreshExtensionsIgnored();
		} else if (source == m_btnRemoveIgn) {
			// Row i of the ignored list corresponds to m_alExtIgn.get(i), because both are rebuilt
			// together in refreshExtensionsIgnored.
			int index = m_lstExtIgn.getSelectedIndex();
			if (index >= 0) {
				CL_ExtensionsIgnored.deleteRecord(m_alExtIgn.get(m_lstExtIgn.getSelectedIndex()));
				refreshExtensionsIgnored();
			}
		}
	}

	/**
	 * The getters read the live widgets, not the stored parameters. While the dialog is open they
	 * may return unsaved edits. After Save or Cancel they match what is stored.
	 */
	public String getAddress() {
		return m_txtAddress.getText();
	}

	public boolean getConnectionAlive() {
		return m_chkConnAlive.isSelected();
	}

	public String getLogin() {
		return m_txtLogin.getText();
	}

	public boolean getPassiveMode() {
		return m_chkPassiveMode.isSelected();
	}

	public String getPassword() {
		// Turns the field's char array into a plain String. This is the clear text, not the
		// encoded form kept in PROXYPASSWORD.
		return new String(m_txtPassword.getPassword());
	}

	public String getPort() {
		return m_txtPort.getText();
	}

	public boolean getProxy() {
		return m_chkProxy.isSelected();
	}

	public boolean getIgnoreNoExtension() {
		return m_chkIgnoreNoExtension.isSelected();
	}

	public String getSocket() {
		return m_cboSocket.getSelectedItem().toString();
	}
	
	public String getTransferType() {
		return m_cboFTPTransferType.getSelectedItem().toString();
	}

	public String getBorO() {
		return m_cboBytes.getSelectedItem().toString();
	}

	/**
	 * Indique si le format de la date sélectionné est français
	 * @return true : FR, false : US
	 */
	public boolean isDateFR() {
		// Index 0 is "dd/MM/yyyy", the French order. Index 1, "MM/dd/yyyy", returns false.
		if (m_cboDate.getSelectedIndex() == 0)
			return true;
		else
			return false;
	}

	/**
	 * Raffraichissement de la liste des extensions
	 */
	private void refreshExtensions() {
		// The model is cleared before reloading so entries are not doubled. m_alExt is replaced in
		// the same pass, which keeps list rows and beans aligned by index.
		m_lstModel.clear();
		m_alExt = CL_Extensions.selectAll();
		for (int i = 0; i < m_alExt.size(); i++) {
			m_lstModel.addElement(m_alExt.get(i).getName());
		}
	}

	/**
	 * Raffraichissement de la liste des extensions ignorées
	 */
	private void refreshExtensionsIgnored() {
		// Clears and reloads the ignored list the same way, keeping m_alExtIgn aligned with its
		// rows for the remove button.
		m_lstModelIgn.clear();
		m_alExtIgn = CL_ExtensionsIgnored.selectAll();
		for (int i = 0; i < m_alExtIgn.size(); i++) {
			m_lstModelIgn.addElement(m_alExtIgn.get(i).getName());
		}
	}

	/**
	 * Restaure les valeurs des paramètres
	 */
	private void restoreParameters() {
		// The stored language code becomes an ID, which is used as the combo index. This depends
		// on combo order matching language IDs.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
		m_cboStyle.setSelectedItem(CL_Parameters.get("STYLE"));
		// Flags are stored as "OUI"/"NON". Any value other than "OUI" unchecks the box.
		m_chkPassiveMode.setSelected(CL_Parameters.get("PASSIVEMODE").equals("OUI"));
		m_cboFTPTransferType.setSelectedItem(CL_Parameters.get("TRANSFERTYPE"));
		m_cboBytes.setSelectedItem(CL_Parameters.get("BorO"));
		// Selecting the stored socket fires the socket listeners, so the login/password enabling
		// and, for FTP, the 80 port are applied here too.
		m_cboSocket.setSelectedItem(CL_Parameters.get("SOCKET"));
		if (m_cboSocket.getSelectedIndex() == 0)
			m_txtPort.setText("80");
		m_chkProxy.setSelected(CL_Parameters.get("PROXY").equals("OUI"));
		m_txtAddress.setText(CL_Parameters.get("PROXYADDRESS"));
		// The port is written after the socket selection, so the field ends up showing the stored
		// PROXYPORT even when FTP set it to 80 just before.
		m_txtPort.setText(CL_Parameters.get("PROXYPORT"));
		m_txtLogin.setText(CL_Parameters.get("PROXYLOGIN"));
		// The stored password is passed through CL_Crypto.decr with 23. saveParameters stores it
		// through CL_Crypto.cr with the same 23, and the two calls must keep matching arguments.
		m_txtPassword.setText(CL_Crypto.decr(CL_Parameters.get("PROXYPASSWORD"), 23));
		m_chkConnAlive.setSelected(CL_Parameters.get("CONNECTIONALIVE").equals("OUI"));
		m_chkIgnoreNoExtension.setSelected(CL_Parameters.get("IGNORENOEXTENSION").equals("OUI"));
		// Boolean.parseBoolean is true only for "true", ignoring case. Any other stored value
		// selects the US format.
		if (Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR")))
			m_cboDate.setSelectedIndex(0);
		else
			m_cboDate.setSelectedIndex(1);
	}

	/**
	 * Sauve les valeurs modifiées des paramètres
	 */
	private void saveParameters() {
		// Flags are written as "OUI"/"NON", the exact strings restoreParameters compares against.
		if (m_chkPassiveMode.isSelected())
			CL_Parameters.set("PASSIVEMODE", "OUI");
		else
			CL_Parameters.set("PASSIVEMODE", "NON");
		CL_Parameters.set("TRANSFERTYPE", m_cboFTPTransferType.getSelectedItem().toString());
		CL_Parameters.set("BorO", m_cboBytes.getSelectedItem().toString());
		CL_Parameters.set("SOCKET", m_cboSocket.getSelectedItem().toString());
		if (m_chkProxy.isSelected())
			CL_Parameters.set("PROXY", "OUI");
		else
			CL_Parameters.set("PROXY", "NON");
		CL_Parameters.set("PROXYADDRESS", m_txtAddress.getText());
		CL_Parameters.set("PROXYPORT", m_txtPort.getText());
		CL_Parameters.set("PROXYLOGIN", m_txtLogin.getText());
		// The password is stored only after CL_Crypto.cr with 23. restoreParameters reads it back
		// through decr with the same argument.
		CL_Parameters.set("PROXYPASSWORD", CL_Crypto.cr(new String(m_txtPassword.getPassword()), 23));
		if (m_chkConnAlive.isSelected())
			CL_Parameters.set("CONNECTIONALIVE", "OUI");
		else
			CL_Parameters.set("CONNECTIONALIVE", "NON");
		if (m_chkIgnoreNoExtension.isSelected())
			CL_Parameters.set("IGNORENOEXTENSION", "OUI");
		else
			CL_Parameters.set("IGNORENOEXTENSION", "NON");
		// The combo index is treated as a language ID and converted back to its code. This mirrors
		// how restoreParameters selects the row.
		CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		CL_Parameters.set("STYLE", m_cboStyle.getSelectedItem().toString());
		// Concatenation with "" stores "true" for index 0 and "false" otherwise. Both
		// restoreParameters and the Save check read it with Boolean.parseBoolean.
		CL_Parameters.set("DATEFORMAT_IS_FR", "" + (m_cboDate.getSelectedIndex() == 0 ? true : false));
	}
}
