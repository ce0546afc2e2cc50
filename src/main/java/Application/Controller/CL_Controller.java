package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Connections;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;
import Application.View.CL_View;

import Bean.CL_BeanConnection;

import Connection.CL_ConnectionAddDialog;
import Connection.CL_ConnectionDeleteDialog;
import Connection.CL_ConnectionDialog;
import Connection.CL_ConnectionModifyDialog;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Licence.CL_RegistryUser;

import Options.CL_ParametersDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;

import it.sauronsoftware.ftp4j.FTPClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * <p>The main class of the application, acting as a <b>Controller</b><br>
 * according to the MVC design pattern.<br>
 * It gives commands and refreshes the View.</p>
 */
public class CL_Controller extends JFrame implements CL_Constants
{
   // =================================================
   // Properties
   // =================================================
   private static final long serialVersionUID = 5121184787445969818L;

   /**
    * Alias of this, used as the dialog parent inside the inner classes.
    */
   private CL_Controller            m_controller                = null;

   // Menu items (actions)
   private FileAction               m_actAbout                  = null;
   private FileAction               m_actBuy                    = null;
   private FileAction               m_actClose                  = null;
   private FileAction               m_actConnect                = null;
   private FileAction               m_actConnectAdd             = null;
   private FileAction               m_actConnectDelete          = null;
   private FileAction               m_actConnectModify          = null;
   private FileAction               m_actNewBrowser             = null;
   private FileAction               m_actDisConnect             = null;
   private FileAction               m_actExport                 = null;
   private FileAction               m_actImport                 = null;
   private FileAction               m_actLastVersion            = null;
   private FileAction               m_actOnLine                 = null;
   private FileAction               m_actParameters             = null;
   private FileAction               m_actReconnect              = null;

   // Beans
   private CL_BeanConnection        m_BeanConnection            = null;

   // Misc
   private boolean                  m_bReconnect                = false;    // tells if the reconnection option is enabled or not

   // Dialogs
   private CL_AboutDialog           m_dlgAbout                  = null;
   private CL_ConnectionAddDialog   m_dlgConnectionAddDialog    = null;
   private CL_ConnectionDeleteDialog
                                    m_dlgConnectionDeleteDialog = null;
   private CL_ConnectionModifyDialog
                                    m_dlgConnectionModifyDialog = null;
   private CL_ConnectionDialog      m_dlgConnectionPopup        = null;
   private CL_ParametersDialog      m_dlgParameters             = null;

   // Menus and toolbars
   private JMenuBar                 m_menuBar                   = new JMenuBar();
                                                                            // the menu bar

   private JMenu                    m_mnuConnect                = null;     // Connexion menu of the menu bar
   private JMenu                    m_mnuHelp                   = null;     // Help menu of the menu bar
   private JMenu                    m_mnuOption                 = null;     // Option menu of the menu bar

   // Strings
   private String                   m_sSelectedItem             = null;
   private String                   m_sTitle                    = "";       // description of the last action (put into the window title)
   /**
    * Default file name offered by the import and export choosers. exportFile replaces it when it
    * adds the ".ftp" extension.
    */
   private String                   m_strFilename               = DEFAULT_FILENAME;

   private CL_Application           m_theApp                    = null;     // the application (bootstrap class)
   private JToolBar                 m_toolbar                   = new JToolBar();
                                                                            // the tool bar

   // View (consists of a left panel and a right panel which are the two views)
   private CL_View                  m_view                      = null;

   // =================================================
   // Constructor
   // =================================================
   
   /**
    * Constructor.
    * @param _theApp : the application
    */
   public CL_Controller(CL_Application _theApp)
   {
      super();

      // Initialize the properties
      m_theApp    = _theApp;
      m_controller = this;

      // Set the window title, icon and font
      this.setFont(FONT_ARIAL_PLAIN_13);
      // The leading # marks the secondary browser window. setTheTitle applies the same prefix rule
      // on every update.
      if (m_theApp.isSecondaryBrowser() == true)
      {
         this.setTitle("#EasyFtpClient");
      }
      else
      {
         this.setTitle("EasyFtpClient");
      }

      this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/easyftpclient.gif"));

      // Create the main window objects
      this.addWindowListener(new WindowHandler());
      this.setJMenuBar(m_menuBar);

      m_mnuConnect = CL_AWT.createMenu(CL_Translations.translateByID(1, CL_Application.m_sLang));
      m_mnuOption  = CL_AWT.createMenu(CL_Translations.translateByID(23, CL_Application.m_sLang));
      m_mnuHelp    = CL_AWT.createMenu(CL_Translations.translateByID(25, CL_Application.m_sLang));

      // Create the menu items (actions)
      m_actConnect         = new FileAction(CL_Translations.translateByID(5, CL_Application.m_sLang),          null, CL_Translations.translateByID(5, CL_Application.m_sLang));
      m_actReconnect       = new FileAction(CL_Translations.translateByID(9, CL_Application.m_sLang),          null, CL_Translations.translateByID(9, CL_Application.m_sLang));
      m_actDisConnect      = new FileAction(CL_Translations.translateByID(6, CL_Application.m_sLang),          null, CL_Translations.translateByID(6, CL_Application.m_sLang));
      m_actNewBrowser      = new FileAction(CL_Translations.translateByID(119, CL_Application.m_sLang),        null, CL_Translations.translateByID(119, CL_Application.m_sLang));
      m_actConnectAdd      = new FileAction(CL_Translations.translateByID(2, CL_Application.m_sLang),          null, CL_Translations.translateByID(2, CL_Application.m_sLang));
      m_actConnectModify   = new FileAction(CL_Translations.translateByID(3, CL_Application.m_sLang),          null, CL_Translations.translateByID(3, CL_Application.m_sLang));
      m_actConnectDelete   = new FileAction(CL_Translations.translateByID(4, CL_Application.m_sLang),          null, CL_Translations.translateByID(4, CL_Application.m_sLang));
      m_actClose           = new FileAction(CL_Translations.translateByID(7, CL_Application.m_sLang),          null, CL_Translations.translateByID(7, CL_Application.m_sLang));
      m_actImport          = new FileAction(CL_Translations.translateByID(10, CL_Application.m_sLang),         null, CL_Translations.translateByID(10, CL_Application.m_sLang));
      m_actExport          = new FileAction(CL_Translations.translateByID(11, CL_Application.m_sLang),         null, CL_Translations.translateByID(11, CL_Application.m_sLang));
      m_actLastVersion     = new FileAction(CL_Translations.translateByID(93, CL_Application.m_sLang),         null, CL_Translations.translateByID(93, CL_Application.m_sLang));

      // Set icons for the action and toolbar button
      m_actImport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/import.png"));
      m_actExport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/export.png"));

      m_actConnect.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/connect.png"));
      m_actReconnect.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/reconnect.png"));
      m_actDisConnect.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/disconnect.png"));
      m_actNewBrowser.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/newbrowser.png"));
      m_actConnectAdd.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/cadd.png"));
      m_actConnectModify.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/cmodify.png"));
      m_actConnectDelete.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/cdelete.png"));
      m_actClose.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/close.png"));

      m_actLastVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/telechargement.png"));

      CL_AWT.createMenuItem(m_mnuConnect, m_actNewBrowser);
      m_mnuConnect.addSeparator();
      CL_AWT.createMenuItem(m_mnuConnect, m_actConnect);
      CL_AWT.createMenuItem(m_mnuConnect, m_actReconnect);
      CL_AWT.createMenuItem(m_mnuConnect, m_actDisConnect);
      m_mnuConnect.addSeparator();
      CL_AWT.createMenuItem(m_mnuConnect, m_actConnectAdd);
      CL_AWT.createMenuItem(m_mnuConnect, m_actConnectModify);
      CL_AWT.createMenuItem(m_mnuConnect, m_actConnectDelete);
      m_mnuConnect.addSeparator();
      CL_AWT.createMenuItem(m_mnuConnect, m_actImport);
      CL_AWT.createMenuItem(m_mnuConnect, m_actExport);
      m_mnuConnect.addSeparator();
      CL_AWT.createMenuItem(m_mnuConnect, m_actClose);

      // The translated label gets a fixed " & Proxy" suffix, and actionPerformed compares against
      // this full text.
      m_actParameters = new FileAction(CL_Translations.translateByID(24, CL_Application.m_sLang)+" & Proxy", null, CL_Translations.translateByID(24, CL_Application.m_sLang)+" & Proxy");
      m_actParameters.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/parameters.png"));
      CL_AWT.createMenuItem(m_mnuOption, m_actParameters);
      
      m_actBuy             = new FileAction(CL_Translations.translateByID(26, CL_Application.m_sLang), null, CL_Translations.translateByID(26, CL_Application.m_sLang));
      m_actOnLine          = new FileAction(CL_Translations.translateByID(27, CL_Application.m_sLang), null, CL_Translations.translateByID(27, CL_Application.m_sLang));
      m_actAbout           = new FileAction(CL_Translations.translateByID(28, CL_Application.m_sLang), null, CL_Translations.translateByID(28, CL_Application.m_sLang));

      // Set the icons to the menu
      m_actBuy.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/buy.png"));
      m_actOnLine.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/help.png"));
      m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/version.png"));

      CL_AWT.createMenuItem(m_mnuHelp, m_actLastVersion);
      m_mnuHelp.addSeparator();
      CL_AWT.createMenuItem(m_mnuHelp, m_actBuy);
      m_mnuHelp.addSeparator();
      CL_AWT.createMenuItem(m_mnuHelp, m_actOnLine);
      CL_AWT.createMenuItem(m_mnuHelp, m_actAbout);

      m_menuBar.add(m_mnuConnect);
      m_menuBar.add(m_mnuOption);
      m_menuBar.add(m_mnuHelp);

      // The toolbar
      this.addToolBarButton(m_actNewBrowser);
      m_toolbar.addSeparator();
      this.addToolBarButton(m_actConnect);
      this.addToolBarButton(m_actReconnect);
      this.addToolBarButton(m_actDisConnect);
      m_toolbar.addSeparator();
      this.addToolBarButton(m_actConnectAdd);
      this.addToolBarButton(m_actConnectModify);
      this.addToolBarButton(m_actConnectDelete);
      m_toolbar.addSeparator();
      this.addToolBarButton(m_actImport);
      this.addToolBarButton(m_actExport);
      m_toolbar.addSeparator();
      this.addToolBarButton(m_actParameters);
      m_toolbar.addSeparator();
      this.addToolBarButton(m_actOnLine);
      m_toolbar.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.darkGray), BorderFactory.createEmptyBorder(2, 2, 4, 2)));
      m_toolbar.setFloatable(false);

      getContentPane().add(m_toolbar, BorderLayout.NORTH);

      // Create the dialog boxes
      m_dlgConnectionPopup        = new CL_ConnectionDialog(this);
      m_dlgAbout                  = new CL_AboutDialog(this);
      m_dlgParameters             = new CL_ParametersDialog(this);
      m_dlgConnectionAddDialog    = new CL_ConnectionAddDialog(this);
      m_dlgConnectionModifyDialog = new CL_ConnectionModifyDialog(this);
      m_dlgConnectionDeleteDialog = new CL_ConnectionDeleteDialog(this);
      
      // Create the main view
      m_view = new CL_View(this);

      getContentPane().add(m_view, BorderLayout.CENTER);

      // Add a status bar
      CL_StatusBar statusBar = new CL_StatusBar();

      getContentPane().add(statusBar, BorderLayout.SOUTH);

      // Set the state of the reconnection menu
      if (CL_Connections.selectAll().size() != 1)
      {
         // Reconnect is only offered when exactly one connection is stored. Zero or several leave
         // it off.
         this.setReconnectEnabled(false);
      }
      else
      {
         // Use the only recorded connection
         this.setSelectedItem(CL_Connections.selectAll().get(0).getName());
         // The only stored connection becomes the selected item, which is the one reconnect will
         // use.
         this.setReconnectEnabled(true);
      }

      // Display the main window
      this.pack();
      // pack comes first so that centering uses the final window size.
      this.setLocationRelativeTo(null);
      this.setResizable(false);
      this.setVisible(true);
   }

   // =================================================
   // Methods
   // =================================================

   /**
    * Create a button with the specified action.
    * @param _action : the action to associate to the button
    * @return : the button created
    */
   private JButton addToolBarButton(Action _action)
   {
      JButton button = m_toolbar.add(_action);

      button.setBorder(BorderFactory.createRaisedBevelBorder());
      button.setFont(FONT_ARIAL_PLAIN_13);
      // Toolbar buttons show only the icon. The action's SHORT_DESCRIPTION still serves as the
      // tooltip.
      button.setText(null);

      return button;
   }

   /**
    * Save the list of FTP connections into a file.
    * @param  outFile : the file to export containing the FTP connections data
    */
   private void exportFile(File outFile)
   {
      ObjectOutputStream out = null;
      String             extension;

      try
      {
         extension = CL_File.getExtension(outFile);

         // Only a name with no extension gets ".ftp" added, and only then is the new name kept as
         // the chooser default. A name with any other extension is written as given.
         if (extension == null)
         {
            outFile       = new File(outFile.toString()+".ftp");
            m_strFilename = outFile.toString();
         }

         out = new ObjectOutputStream
         (
            new BufferedOutputStream(new FileOutputStream(outFile))
         );

         // The stream is closed before the confirmation, so the file is complete on disk while the
         // message is displayed.
         this.writeObject(out);
         out.flush();

         if (out != null)
         {
            try
            {
               out.close();
            }
            catch (Exception e)
            {}
         }

         // Confirm the export process
         CL_OptionPane.showMessageDialog
         (
            m_controller,
            CL_AWT.createLabel(CL_Translations.translateByID(111, CL_Application.m_sLang)),
            "EasyFtpClient",
            JOptionPane.INFORMATION_MESSAGE
         );
      }
      catch (Exception e)
      {
         // Any failure ends here, including the file not opening. The stream is closed if it was
         // created, and the exception message is shown.
         if (out != null)
         {
            try
            {
               out.close();
            }
            catch (Exception e1)
            {}
         }

         JOptionPane.showMessageDialog
         (
            this,
            CL_AWT.createLabel(e.getMessage()),
            "EasyFtpClient",
            JOptionPane.ERROR_MESSAGE
         );
      }
   }

   /**
    * Return the active (selected) connection bean.
    */
   public CL_BeanConnection getActiveConnection()
   {
      return m_BeanConnection;
   }

   /**
    * Return the connection list dialog.
    */
   public CL_ConnectionDialog getConnectionDialog()
   {
      return m_dlgConnectionPopup;
   }

   /**
    * Return the FTPClient object.
    */
   public FTPClient getFTP()
   {
      // The FTPClient is held by the connection dialog, and the controller only passes it through.
      // It is null after the window-closing handler has cleared it.
      return m_dlgConnectionPopup.getFTP();
   }

   /**
    * Return the options dialog (Options menu item).
    */
   public CL_ParametersDialog getParametersDialog()
   {
      return m_dlgParameters;
   }

   /**
    * Return the selected item (FTP site connection) title. 
    */
   public String getSelectedItem()
   {
      return m_sSelectedItem;
   }
   
   /**
    * Return the current view (the main part of the view, ie excluding the title bar,
    * the menu bar, etc).
    * @return : the current view
    */
   public CL_View getView()
   {
      return m_view;
   }

   /**
    * Filling the connection list with items get from a file.
    * @param inFile : the file to import containing the FTP connections data
    * @param _bReplace : true to replace the connection list, once the file is read
    */
   private void importFile(File inFile, boolean _bReplace)
   {
      ObjectInputStream in = null;

      try
      {
         // Use a buffered file stream
         in = new ObjectInputStream
         (
            new BufferedInputStream(new FileInputStream(inFile))
         );

         // A failure inside readObject leaves the connection list unchanged and is reported with
         // the exception message.
         this.readObject(in, _bReplace);

         in.close();

         // Confirm the import action
         CL_OptionPane.showMessageDialog
         (
            m_controller,
            CL_AWT.createLabel(CL_Translations.translateByID(111, CL_Application.m_sLang)),
            "EasyFtpClient",
            JOptionPane.INFORMATION_MESSAGE
         );
      }
      catch (Exception e)
      {
         if (in != null)
         {
            try
            {
               in.close();
            }
            catch (Exception e1)
            {}
         }

         JOptionPane.showMessageDialog
         (
            this,
            CL_AWT.createLabel(e.getMessage()),
            "EasyFtpClient",
            JOptionPane.ERROR_MESSAGE
         );
      }
   }

   /**
    * Restore the content of a serialized file.
    */
   private void readObject(ObjectInputStream in, boolean _bReplace) throws IOException, ClassNotFoundException
   {
      int             i, n;

      CL_BeanConnection bc;
      // Records are collected here first. A cast, parse or end-of-stream failure part way through
      // then leaves the stored list untouched, even in replace mode.
      ArrayList<CL_BeanConnection> al = new ArrayList<CL_BeanConnection>();
      
      // File format shared with writeObject: the connection count as a String, then eight Strings
      // per connection in the order name, address, IP, port, login, encoded password, local
      // directory, remote directory. If the order or count changes here but not in writeObject,
      // older files will not read or their fields will shift.
      n = Integer.parseInt((String)in.readObject());

      for (i = 0; i < n; i++)
      {
         bc = new CL_BeanConnection();

         bc.setName      ((String)in.readObject());
         bc.setAddress   ((String)in.readObject());
         bc.setIP        ((String)in.readObject());
         bc.setPort      (Integer.parseInt((String)in.readObject()));
         bc.setLogin     ((String)in.readObject());
         // decr must get the same second argument as the cr call in writeObject, or imported
         // passwords will not match the exported ones.
         bc.setPassword  (CL_Crypto.decr((String)in.readObject(), 35));
         bc.setDirLocal  ((String)in.readObject());
         bc.setDirFtp    ((String)in.readObject());

         al.add(bc);
      }

      // The whole file is read: the list changes now
      if (_bReplace)
      {
         // With _bReplace and a count of 0 in the file, the stored list ends up empty.
         CL_Connections.deleteAll();
      }

      for (i = 0; i < n; i++)
      {
         CL_Connections.addRecord(al.get(i));
      }
   }

   /**
    * Refresh the connections data (the Connect, Modify and Delete connection dialogs).
    */
   public void refresh()
   {
      m_dlgConnectionDeleteDialog.refresh();
      m_dlgConnectionModifyDialog.refresh();
      m_dlgConnectionPopup.refresh();
   }


   /**
    * Set the active (selected) connection.
    * @param _bc : the active connection bean to set
    */
   public void setActiveConnection(CL_BeanConnection _bc)
   {
      m_BeanConnection = _bc;
   }

   /**
    * Set the state of the "disconnection" menu item.
    * @param _b : the state to set
    */
   public void setDisconnected(boolean _b)
   {
      // Inverted: passing true disables the Disconnect item.
      m_actDisConnect.setEnabled(!_b);
   }

   /**
    * Set the FTPClient object.
    */
   public void setFTP(FTPClient _ftp)
   {
      m_dlgConnectionPopup.setFTP(_ftp);
   }

   /**
    * Set the state of main and menu bar components, depending on the specified parameter.
    * @param _b : true or false
    */
   public void setMenusEnabled(boolean _b)
   {
      m_actConnect.setEnabled(_b);
      // Disconnect is always the opposite of the other actions: available exactly when everything
      // else is locked.
      m_actDisConnect.setEnabled(!_b);

      if (_b == false)
      {
         m_actReconnect.setEnabled(false);
      }
      else
      {
         // Reconnect is enabled only when the menus are enabled and the flag set by
         // setReconnectEnabled is true.
         m_actReconnect.setEnabled(m_bReconnect);
      }

      m_actConnectAdd.setEnabled(_b);
      m_actConnectModify.setEnabled(_b);
      m_actConnectDelete.setEnabled(_b);
      m_actImport.setEnabled(_b);
      m_actExport.setEnabled(_b);
      m_actParameters.setEnabled(_b);
   }

   /**
    * Set the state of the reconnect menu item.
    * @param _b : the state to set
    */
   public void setReconnectEnabled(boolean _b)
   {
      // This only records the flag. The Reconnect action itself follows it on the next
      // setMenusEnabled(true) call.
      m_bReconnect = _b;
   }

   /**
    * Set the selected item (FTP site connection) title.
    * @param _s : the title to set (ie the name of a FTP site connection)
    */
   public void setSelectedItem(String _s)
   {
      m_sSelectedItem = _s;
   }

   /**
    * Truncate the given number to one decimal.
    */
   private String dec(float _f)
   {
      // Truncates rather than rounds, keeping one digit after the dot: 2.56 gives "2.5", and 3.0
      // stays "3.0".
      String s = _f+"";

      if (s.indexOf(".") > 0)
      {
         if (s.substring(s.indexOf(".")).length() > 2)
         {
            return s.substring(0, s.indexOf(".")+2);
         }
         return s;
      }
      return s;
   }

   /**
    * Format the transfer size.
    */
   private String giga(String _sValue)
   {
      float f = Long.parseLong(_sValue);

      // Decimal units with strict thresholds: above 1000000000 is G, above 1000001 is M, above
      // 1001 is K. Example: 2500000 gives "2.5 M" and 1500 gives "1.5 K". A value of 1001 stays in
      // bytes as "1001.0", because the float is printed as it is.
      if (f > 1000000000)
      {
         return dec(f/1000000000)+" G"+m_dlgParameters.getBorO();
      }

      if (f > 1000001)
      {
         return dec(f/1000000)+" M"+m_dlgParameters.getBorO();
      }

      if (f > 1001)
      {
         return dec(f/1000)+" K"+m_dlgParameters.getBorO();
      }

      // Zero and negative values both show as "0".
      if (f > 0)
      {
         return f+" "+m_dlgParameters.getBorO();
      }

      return "0 "+m_dlgParameters.getBorO();
   }

   /**
    * Format the speed.
    */
   private String speed(String _sValue)
   {
      // Same thresholds and output as giga, with "/s" appended.
      float f = Long.parseLong(_sValue);

      if (f > 1000000000)
      {
         return dec(f/1000000000)+" G"+m_dlgParameters.getBorO()+"/s";
      }

      if (f > 1000001)
      {
         return dec(f/1000000)+" M"+m_dlgParameters.getBorO()+"/s";
      }

      if (f > 1001)
      {
         return dec(f/1000)+" K"+m_dlgParameters.getBorO()+"/s";
      }

      if (f > 0)
      {
         return f+" "+m_dlgParameters.getBorO()+"/s";
      }

      return "0 "+m_dlgParameters.getBorO()+"/s";
   }

   /**
    * Set the window title bar text.
    * @param _sTitle                : description of the current action (the previous one is kept if null)
    * @param _iPourcent             : progress percentage
    * @param _iCurrent              : not used
    * @param _iTotal                : not used
    * @param _lTotalTransferLenght  : bytes already transferred
    * @param _lTransferLenght       : bytes of the current transfer
    * @param _lTime                 : elapsed time in milliseconds
    */
   public void setTheTitle(String _sTitle, int _iPourcent, int _iCurrent, int _iTotal, long _lTotalTransferLenght, long _lTransferLenght, long _lTime)
   {
      // A null title keeps the previous action text, so progress updates can refresh only the
      // numbers.
      if (_sTitle != null)
      {
         m_sTitle = _sTitle;
      }

      // With nothing transferred, the size is shown as ? and the speed as zero, and the division
      // in the other branch is not reached.
      if (_lTotalTransferLenght + _lTransferLenght == 0)
      {
         if (m_theApp.isSecondaryBrowser() == true)
         {
            this.setTitle
            (
               "#EasyFtpClient : ["+
               m_sTitle+
               "] - ? "+
               this.m_dlgParameters.getBorO()+
               " - "+
               lTos(_lTime)+
               " - "+
               speed("0")+
               " - "+_iPourcent+"%"
            );
         }
         else
         {
            this.setTitle
            (
               "EasyFtpClient : ["+
               m_sTitle+
               "] - ? "+
               this.m_dlgParameters.getBorO()+
               " - "+
               lTos(_lTime)+
               " - "+
               speed("0")+
               " - "+_iPourcent+"%"
            );
         }
      }
      else
      {
         if (m_theApp.isSecondaryBrowser() == true)
         {
            // Speed is bytes times 1000 divided by elapsed milliseconds, in long arithmetic.
            // Example: 5000000 bytes in 2000 ms gives 2500000, shown as "2.5 M" plus the unit and
            // "/s". Long division by a zero _lTime throws ArithmeticException, so callers pass a
            // positive time once any bytes are counted.
            this.setTitle
            (
               "#EasyFtpClient : ["+
               m_sTitle+
               "] - "+
               giga((_lTotalTransferLenght + _lTransferLenght)+"")+
               " - "+
               lTos(_lTime)+
               " - "+
               speed((((_lTotalTransferLenght + _lTransferLenght)*1000)/_lTime)+"")+
               " - "+_iPourcent+"%"
            );
         }
         else
         {
            // Same text as the branch above, without the leading #.
            this.setTitle
            (
               "EasyFtpClient : ["+
               m_sTitle+
               "] - "+
               giga((_lTotalTransferLenght + _lTransferLenght)+"")+
               " - "+
               lTos(_lTime)+
               " - "+
               speed((((_lTotalTransferLenght + _lTransferLenght)*1000)/_lTime)+"")+
               " - "+_iPourcent+"%"
            );
         }
      }
   }

   /**
    * Format the transfer time.
    */
   private String lTos(long _l)
   {
      // Example: 3725000 ms gives h = 1, m = 62 - 60 = 2 and s = 3725 - 120 - 3600 = 5, so
      // "01:02:05". Hours are not wrapped at 24.
      long h = (_l/1000/60/60);
      long m = (_l/1000/60     - (h)*60);
      long s = (_l/1000        - (m)*60 - (h)*60*60);

      return addZero(h)+":"+addZero(m)+":"+addZero(s);
   }

   /**
    * Add a 0 if necessary.
    */
   private String addZero(long _l)
   {
      // Pads to two digits. Values of 10 and above are returned unchanged, so 100 hours prints as
      // "100".
      if (_l < 10)
      {
         return "0"+_l;
      }

      return _l+"";
   }

   /**
    * Save the "list of FTP connections" into a serialized file (List -> File).
    */
   private void writeObject(ObjectOutputStream out) throws IOException
   {
      ArrayList<CL_BeanConnection> al = CL_Connections.selectAll();

      // The count is written as text rather than as an int, because readObject reads it back as a
      // String and passes it to Integer.parseInt.
      out.writeObject(al.size()+"");

      for (int i = 0; i < al.size(); i++)
      {
         // String concatenation turns a null field into the text "null", and readObject then
         // stores that text for the field.
         out.writeObject(al.get(i).getName()+"");
         out.writeObject(al.get(i).getAddress()+"");
         out.writeObject(al.get(i).getIP()+"");
         // The port goes out as text. readObject throws NumberFormatException unless it reads back
         // as a plain integer.
         out.writeObject(al.get(i).getPort()+"");
         out.writeObject(al.get(i).getLogin()+"");
         out.writeObject(CL_Crypto.cr(al.get(i).getPassword(), 35)+"");
         out.writeObject(al.get(i).getDirLocal()+"");
         out.writeObject(al.get(i).getDirFtp()+"");
      }
   }

   // =================================================
   // Delegated methods
   // =================================================

   /**
    * Return the current view's local path.
    * @return : the current view's local path
    */
   public String getPathFILE()
   {
      return m_view.getPathFILE();
   }

   /**
    * Return the current view's remote path.
    * @return : the current view's remote path
    */
   public String getPathFTP()
   {
      return m_view.getPathFTP();
   }
   
   /**
    * Reset the current view, displaying the specified remote path.
    * @param _sPathFTP : the remote path to set
    */
   public void resetFTP(String _sPathFTP)
   {
      m_dlgConnectionPopup.resetFTP(_sPathFTP);
   }

   // =================================================
   // Inner classes
   // =================================================

   public class FileAction extends AbstractAction
   {
      // =================================================
      // Properties
      // =================================================
      private static final long serialVersionUID = -5401948103402060774L;

      private String m_strName = null;

      // =================================================
      // Constructor
      // =================================================
      FileAction(String _strName, KeyStroke _keyStroke, String _strTooltip)
      {
         this(_strName, _strTooltip);

         if (_keyStroke != null)
         {
            putValue(ACCELERATOR_KEY, _keyStroke);
         }

         if (_strTooltip != null)
         {
            putValue(SHORT_DESCRIPTION, _strTooltip);
         }
      }

      FileAction(String _strName, String _strTooltip)
      {
         super(_strName);

         m_strName = _strName;

         if (_strTooltip != null)
         {
            putValue(SHORT_DESCRIPTION, _strTooltip);
         }
      }

      // =================================================
      // Methods
      // =================================================

      public void actionPerformed(ActionEvent e)
      {
         // Dispatch is by label. m_strName is compared with each action's NAME in turn, so two
         // actions given the same translated text would both run the first matching branch.
         File file;

         // =================================================
         // Help menu
         // =================================================
         // Show the "about" dialog box
         if (m_strName.equals(m_actAbout.getValue(Action.NAME)))
         {
            m_dlgAbout.initialize();
            m_dlgAbout.setLocationRelativeTo(m_controller);
            m_dlgAbout.setVisible(true);
         }
         // Reconnect to the last FTP site connection
         else if (m_strName.equals(m_actReconnect.getValue(Action.NAME)))
         {
            m_dlgConnectionPopup.reconnect();
         }
         // Connect to the web site help (online help)
         else if (m_strName.equals(m_actOnLine.getValue(Action.NAME)))
         {
            // Nothing happens when the desktop cannot browse. Errors from opening the page are
            // only printed.
            if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            {
               try
               {
                  Desktop.getDesktop().browse(new URI("https://help.vendor.example/default.aspx?SOFTWARE=EF&LANGUAGE="+CL_Application.m_sLang));
               }
               catch (URISyntaxException e1)
               {
                  e1.printStackTrace();
               }
               catch (IOException e1)
               {
                  e1.printStackTrace();
               }
            }
         }
         // Open the product page (buy)
         else if (m_strName.equals(m_actBuy.getValue(Action.NAME)))
         {
            if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            {
               try
               {
                  Desktop.getDesktop().browse(new URI(URL_SOFTWARE + CL_Application.m_sLang));
               }
               catch (URISyntaxException e1)
               {
                  e1.printStackTrace();
               }
               catch (IOException e1)
               {
                  e1.printStackTrace();
               }
            }
         }
         // Connection menu (menu bar)
         // Clear the panel tables
         else if (m_strName.equals(m_actClose.getValue(Action.NAME)))
         {
            m_controller.getView().clearTables();
         }
         // Check and download the last EasyFtpClient release available on the web site, using a transparent thread
         else if (m_strName.equals(m_actLastVersion.getValue(Action.NAME)))
         {
            new CL_AutomaticUpgradeThread(false, m_controller);
         }
         // Connection menu (menu bar)
         // Display the connections list
         else if (m_strName.equals(m_actConnect.getValue(Action.NAME)))
         {
            // The view is reset and the list refreshed before showing, so the dialog includes
            // connections added or imported since it was last opened.
            m_controller.getView().reset();
            m_dlgConnectionPopup.setLocationRelativeTo(m_controller);
            m_dlgConnectionPopup.refresh();
            m_dlgConnectionPopup.setVisible(true);
         }
         // Connection menu (menu bar)
         // Clear the panel tables
         else if (m_strName.equals(m_actDisConnect.getValue(Action.NAME)))
         {
            m_controller.getView().clearTables();
         }
         // Connection menu (menu bar)
         // Create a new browser window (EF instance 2)
         else if (m_strName.equals(m_actNewBrowser.getValue(Action.NAME)))
         {
            m_theApp.createSecondaryBrowser();
         }
         // Display the dialog allowing the user to add a FTP site connection
         else if (m_strName.equals(m_actConnectAdd.getValue(Action.NAME)))
         {
            // Adding a connection is refused without a valid licence, and message 86 is shown
            // instead.
            if (CL_RegistryUser.isLicenceOK == false)
            {
               CL_OptionPane.showMessageDialog
               (
                  m_controller,
                  CL_AWT.createLabel(CL_Translations.translateByID(86, CL_Application.m_sLang)),
                  "EasyFtpClient",
                  JOptionPane.INFORMATION_MESSAGE
               );

               return;
            }

            m_dlgConnectionAddDialog.setLocationRelativeTo(m_controller);
            m_dlgConnectionAddDialog.setVisible(true);
         }
         // Connection menu (menu bar)
         // Display the dialog allowing the user to modify this FTP connection data
         else if (m_strName.equals(m_actConnectModify.getValue(Action.NAME)))
         {
            m_dlgConnectionModifyDialog.setLocationRelativeTo(m_controller);
            m_dlgConnectionModifyDialog.refresh();
            m_dlgConnectionModifyDialog.setVisible(true);
         }
         // Display the dialog allowing the user to delete a FTP site connection
         else if (m_strName.equals(m_actConnectDelete.getValue(Action.NAME)))
         {
            m_dlgConnectionDeleteDialog.setLocationRelativeTo(m_controller);
            m_dlgConnectionDeleteDialog.refresh();
            m_dlgConnectionDeleteDialog.setVisible(true);
         }
         // Display the parameters dialog (options menu) 
         else if (m_strName.equals(m_actParameters.getValue(Action.NAME)))
         {
            m_dlgParameters.setLocationRelativeTo(m_controller);
            m_dlgParameters.setVisible(true);
         }
         // Connection menu (menu bar)
         // Creating & saving a new data file containing all FTP site connections
         else if (m_strName.equals(m_actExport.getValue(Action.NAME)))
         {
            file = CL_OptionSavePane.showSaveDialogFileWithFilter
            (
               m_controller,
               new JFileChooser(),
               new CL_Filter("ftp", "*.ftp - EasyFtpClient"),
               CL_Translations.translateByID(11, CL_Application.m_sLang),
               CL_Translations.translateByID(60, CL_Application.m_sLang),
               new File(m_strFilename)
            );
            
            // Null means the chooser was cancelled.
            if (file == null)
            {
               return;
            }

            if (file.exists())
            {
               // Only a NO_OPTION answer stops the export. Any other answer overwrites the
               // existing file.
               if (JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog
                        (
                           m_controller,
                           CL_AWT.createLabel(file.getName()+" "+CL_Translations.translateByID(63, CL_Application.m_sLang)),
                           CL_Translations.translateByID(103, CL_Application.m_sLang),
                           JOptionPane.YES_NO_OPTION
                        )
                  )
               {
                  return;
               }
            }

            // Save the connections into the file
            exportFile(file);
         }
         // Connection menu (menu bar)
         // Filling the connection list with items get from a file.
         else if (m_strName.equals(m_actImport.getValue(Action.NAME)))
         {
            // Same licence check as for adding a connection.
            if (CL_RegistryUser.isLicenceOK == false)
            {
               CL_OptionPane.showMessageDialog
               (
                  m_controller,
                  CL_AWT.createLabel(CL_Translations.translateByID(86, CL_Application.m_sLang)),
                  "EasyFtpClient",
                  JOptionPane.INFORMATION_MESSAGE
               );

               return;
            }

            file = CL_OptionOpenPane.showOpenDialogFileWithFilter
            (
               m_controller,
               new JFileChooser(),
               new CL_Filter("ftp", "*.ftp - EasyFtpClient"),
               CL_Translations.translateByID(10, CL_Application.m_sLang),
               CL_Translations.translateByID(61, CL_Application.m_sLang),
               new File(m_strFilename)
            );

            if (file == null)
            {
               return;
            }

            // Yes replaces the stored connections. Any other answer appends the imported ones to
            // them.
            boolean bReplace = CL_OptionPane.showConfirmDialog
                     (
                        m_controller,
                        CL_Translations.translateByID(88, CL_Application.m_sLang),
                        "EasyFtpClient",
                        JOptionPane.YES_NO_OPTION
                     ) == JOptionPane.YES_OPTION;
            
            importFile(file, bReplace);
            // Runs whether the import succeeded or failed, so the dialogs always show the current
            // list.
            CL_Controller.this.refresh();
         }
      }
   }

   // =================================================
   // Window handler
   // Handles the closing of the window.
   // =================================================
   class WindowHandler extends WindowAdapter
   {
      // =================================================
      // Methods
      // =================================================

      public void windowClosing(WindowEvent e)
      {
         if (m_controller == null)
         {
            return;
         }

         if (m_controller.getFTP() != null)
         {
            // The pending connect and any running transfer are aborted before disconnecting, so
            // closing does not wait for them. Each step ignores its own failure so the window
            // still closes.
            m_controller.getFTP().abortCurrentConnectionAttempt();

            try
            {
               m_controller.getFTP().abortCurrentDataTransfer(true);
            }
            catch (Exception e1)
            {
               // Do nothing
            }

            try
            {
               if (m_controller.getFTP().isConnected() == true)
               {
                  m_controller.getFTP().disconnect(true);
               }
            }
            catch (Exception e1)
            {
               // Do nothing
            }

            // Clears the client held by the connection dialog, so later getFTP calls return null.
            m_controller.setFTP(null);
         }

         // A secondary browser only hides itself. The primary window ends the whole JVM, which
         // also closes any secondary window.
         if (m_theApp.isSecondaryBrowser() == true)
         {
            m_controller.setVisible(false);
         }
         else
         {
            System.exit(0);
         }
      }
   }
}
