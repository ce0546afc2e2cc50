package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Permet à l'utilisateur de choisir sa langue au premier démarrage du programme
 */
public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener
{
  private static final long serialVersionUID = 4790804931016682934L;

  /**
   * Classe de gestion des évéments sur la fenêtre
   * Ici, uniquement la fermeture de l'application
   */
  class WindowHandler extends WindowAdapter
  {
    @Override
    public void windowClosing (WindowEvent e)
    {
      // Closing this window ends the whole program, so the application never starts without a
      // language being confirmed.
      System.exit(0);
    }
  }

  /**
   * Référence sur l'application
   */
  private CL_Application m_application = null;
  /**
   * Bouton sauver les paramètres
   */
  private JButton m_btnSave = null;
  /**
   * Combo langue
   */
  private JComboBox<String> m_cboLang = null;

  /**
   * Constructeur par défaut
   * @param _application Référence sur l'application
   */
  public CL_StartLangDialog (CL_Application _application)
  {
    // Initialisations graphiques
    setFont(FONT_ARIAL_PLAIN_13);
    // Uses the current CL_Application.m_sLang, since the user has not chosen yet.
    setTitle(CL_Translations.translateByID(95, CL_Application.m_sLang));
    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyftpclient.gif"));

    // Mémorisation référence sur application
    m_application = _application;

    // Récupération des informations
    JPanel pnlDatas = new JPanel();
    pnlDatas.setLayout(new GridLayout(1, 2, 3, 3));
    pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(46, CL_Application.m_sLang)));
    m_cboLang = CL_AWT.createCombo120();
    ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
    for (int i = 0; i < al.size(); i++)
    {
      m_cboLang.addItem(al.get(i).getCountry());
    }
    pnlDatas.add(m_cboLang);
    getContentPane().add(pnlDatas, BorderLayout.CENTER);

    // Sauvegarde
    JPanel pnlButtons = new JPanel();
    pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(52, CL_Application.m_sLang)));
    getContentPane().add(pnlButtons, BorderLayout.SOUTH);

    // Affichage pour sélection paramètres par défaut
    restoreParameters();

    addWindowListener(new WindowHandler());

    pack();
    setResizable(false);
    // null centres the dialog on the screen, as there is no parent window yet.
    setLocationRelativeTo(null);
    setVisible(false);
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
    if (e.getSource() == m_btnSave)
    {
      // The parameters are written before start() runs, so the new LANG is stored by the time the
      // application starts. FIRSTSTART is set to the string "false" at the same point.
      updateParameters();
      setVisible(false);
      m_application.start();
    }
  }

  /**
   * Affichage des paramètres sélectionnés ou non par défaut
   */
  private void restoreParameters ()
  {
    // As in CL_ParametersDialog, the language ID must equal its position in selectAll().
    m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
  }

  /**
   * Mise à jour de la bdd & des informations
   */
  private void updateParameters ()
  {
    // Stores the code of the language whose ID equals the selected index.
    CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
    // Mise à jour 1ère utilisation
    CL_Parameters.set("FIRSTSTART", "false");
  }
}
