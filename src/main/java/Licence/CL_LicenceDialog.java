/*
 * Shows a two-field form for a user name and activation code, with one button to continue the
 * trial and one to register. At launch, start() chooses one of three paths: a blocked installation
 * or an unregistered user gets the form, possibly after web pages are opened, while a registered
 * user goes straight to m_theApp.initController(). Registering runs CL_Licence.controlLicence,
 * then CL_IP.install, then compares the count and maximum reported by CL_IP against a limit before
 * storing the keys with CL_RegistryUser and clearing the block flag in CL_Registry. Closing the
 * window and every refusal except a wrong code or an empty field end the process through
 * System.exit.
 */
package Licence;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants
{
  private static final long serialVersionUID = 8774626589910221950L;
  private JButton           m_btnDemo        = null;
  private JButton           m_btnSave        = null;
  /**
   * Holds this dialog so the button handler can pass it to controlLicence, which hides it before
   * its thirty-second notice.
   */
  private CL_LicenceDialog  m_licenceDlg     = null;
  /**
   * Host application: its controller parents most message boxes, and initController continues
   * startup once the form is done.
   */
  private CL_Application    m_theApp         = null;
  private JTextField        m_TxtCode        = null;
  private JTextField        m_TxtUser        = null;

  public CL_LicenceDialog(CL_Application _theApp)
  {
    this.setFont(FONT_ARIAL_PLAIN_13);
    this.setTitle(Application.Model.CL_Translations.translateByID(43,
            Application.CL_Application.m_sLang));
    this.setIconImage(Toolkit.getDefaultToolkit().getImage(
            CL_Path.getDefault() + "Images/easyftpclient.gif"));
    
    // Must run before verifyKEYS below, which parses the stored day and year and would throw
    // NumberFormatException on a first run while they are still empty.
    CL_Registry.insertKEYS();
    
    m_theApp = _theApp;
    m_licenceDlg = this;
    
    JPanel licencePane = new JPanel();
    
    licencePane.setLayout(new GridLayout(2, 2, 3, 3));
    
    licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(41,
            Application.CL_Application.m_sLang)));
    licencePane.add(m_TxtUser = CL_AWT.createTextField300L());
    
    licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(42,
            Application.CL_Application.m_sLang)));
    licencePane.add(m_TxtCode = CL_AWT.createTextField300L());
    
    this.getContentPane().add(licencePane, BorderLayout.CENTER);
    
    JPanel pnlS = new JPanel();
    // The demo caption starts with the remaining trial days, for example "20 " followed by
    // translation 40. Calling verifyKEYS here can already record the expired state.
    pnlS.add(m_btnDemo = CL_AWT.createButton200(this, CL_Registry
            .verifyKEYS()
            + " "
            + CL_Translations.translateByID(40, Application.CL_Application.m_sLang)));
    pnlS.add(m_btnSave = CL_AWT.createButton200(this, CL_Translations
            .translateByID(52, Application.CL_Application.m_sLang)));
    this.getContentPane().add(pnlS, BorderLayout.SOUTH);
    
    this.addWindowListener(new WindowHandler());
    
    this.pack();
    this.setResizable(false);
    this.setLocationRelativeTo(null);
    // Built hidden so that start() alone decides whether the form appears.
    this.setVisible(false);
  }
  
  /**
   * Closing the window from its frame ends the whole process, so dismissing the form never leads
   * into the application.
   */
  class WindowHandler extends WindowAdapter
  {
    @Override
    public void windowClosing(WindowEvent e)
    {
      System.exit(0);
    }
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_btnDemo)
    {

      // The form is hidden first. Zero or fewer remaining days shows message 97 and exits;
      // otherwise startup continues without registering.
      this.setVisible(false);
      if ( CL_Registry.verifyKEYS()<=0 )
      {
        CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(97,
                  Application.CL_Application.m_sLang)), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
        System.exit(0);
      }
      else
      {
        m_theApp.initController();
      }
    }
    else if (e.getSource() == m_btnSave)
    {
      // The trimmed text is written back into the fields, so the values checked, installed and
      // stored below are the same trimmed strings.
      m_TxtUser.setText(m_TxtUser.getText().trim());
      m_TxtCode.setText(m_TxtCode.getText().trim());
      
      // An empty field returns with no message and leaves the form open.
      if (m_TxtUser.getText().equals("")
              || m_TxtCode.getText().equals(""))
      {
        return;
      }
      
      // A true result means the name has more than ten characters and a listed prefix, because
      // controlLicence ends the process for any other matching code.
      if (CL_Licence.controlLicence(m_licenceDlg, m_TxtUser.getText(), m_TxtCode.getText()))
      {
          // The count and maximum checked below are read only after install has run with this name
          // and code.
          CL_IP.install(m_TxtUser.getText(), m_TxtCode.getText());
          
          // The counts 999999 and 9999 each end the process after their own message (108 and 118),
          // before any key is stored.
          if (CL_IP.getCount()==999999)
          {
            CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(108,
                    Application.CL_Application.m_sLang)+" [https://activ.softvendor.example/]"), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
            System.exit(0);
          }
          
          if (CL_IP.getCount()==9999)
          {
            CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(118,
                    Application.CL_Application.m_sLang)), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
          }
          
          // Characters 2 and 3 of the name pick the limit rule. "SI" or "EN" compares the count
          // with CL_IP.getMax, and any other pair reads the limit from the name itself. The name
          // has more than ten characters here, so this substring exists.
          if ( m_TxtUser.getText().substring(2,4).equals("SI") || m_TxtUser.getText().substring(2,4).equals("EN") )
          {
            // A maximum of 9999 is refused with the same message 118 used for a count of 9999.
            if (CL_IP.getMax()==9999)
            {
              CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(118,
                      Application.CL_Application.m_sLang)), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
              System.exit(0);
            }
            
            // A count equal to the maximum is still accepted. Only a count above it exits, and the
            // message shows both numbers, for example "[4 > 3]".
            if (CL_IP.getCount()>CL_IP.getMax())
            {
              CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(114,
                      Application.CL_Application.m_sLang) + " [" + CL_IP.getCount() +
                      " > " + CL_IP.getMax() + "]"), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
              System.exit(0);
            }
            else
            {
              // On success the keys are stored, the block flag is cleared, and messages 99 and 117
              // are shown with count/max such as "3/5". The form is then hidden and startup
              // continues.
              CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
              CL_Registry.unblockPirate();
              CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(99,
                      Application.CL_Application.m_sLang)), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
              CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(117,
                      Application.CL_Application.m_sLang) + " " + CL_IP.getCount() + "/" + CL_IP.getMax()), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
              this.setVisible(false);
              m_theApp.initController();
            }
          }
          else
          {
            
            // The limit is the number between index 2 and the first '-'. For example,
            // "PC5-ABCDEFG" gives substring(2,3) = "5", so counts 1 through 5 pass and 0 or 6
            // exits through message 114. A name with no '-', or with non-digits there, throws from
            // substring or parseInt out of this handler.
            if ( CL_IP.getCount()>0 && CL_IP.getCount()<=Integer.parseInt(m_TxtUser.getText().substring(2,m_TxtUser.getText().indexOf("-"))) )
            {
              CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
              CL_Registry.unblockPirate();
              CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(99,
                      Application.CL_Application.m_sLang)), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
              // The second message shows the remaining allowance as the limit minus the count, for
              // example 5 - 2 = 3.
              CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(113,
                Application.CL_Application.m_sLang) + " " + (Integer.parseInt(m_TxtUser.getText().substring(2,m_TxtUser.getText().indexOf("-")))-CL_IP.getCount())), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
              CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(115,
                      Application.CL_Application.m_sLang)), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
              this.setVisible(false);
              m_theApp.initController();
            }
            else
            {
              CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(114,
                  Application.CL_Application.m_sLang)), "EasyFtpClient", JOptionPane.ERROR_MESSAGE);
              System.exit(0);
            }
          }
      }
      else
      {
        // A wrong code only shows message 98, and the form stays open for another try.
        CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(98,
                Application.CL_Application.m_sLang)), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }
  
  public void start()
  {
    // A blocked installation opens five pages in turn when the desktop can browse, then shows
    // message 96 and the form. From this branch the application starts only through a successful
    // registration.
    if ( CL_Registry.isPirate() )
    {
      if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
      {
        try
        {
          // An IOException or URISyntaxException skips the remaining pages, but message 96 and the
          // form still follow.
          Desktop.getDesktop().browse(new URI("https://www.softvendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));

          try
          {
            // Each pause spaces the browser launches by one second; an interruption only ends the
            // pause early.
            Thread.sleep(1000);
          }
          catch (Exception e)
          {
          }

          Desktop.getDesktop().browse(new URI("https://www.softvendor.example/shareware-windows-macintosh-linux-solaris-easyftpclient/easyftpclient.aspx?LANGUAGE=" + CL_Application.m_sLang));

          try
          {
            Thread.sleep(1000);
          }
          catch (Exception e)
          {
          }

          Desktop.getDesktop().browse(new URI("https://www.softvendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));

          try
          {
            Thread.sleep(1000);
          }
          catch (Exception e)
          {
          }

          Desktop.getDesktop().browse(new URI("https://e-commerce-support.softvendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));

          try
          {
            Thread.sleep(1000);
          }
          catch (Exception e)
          {
          }

          Desktop.getDesktop().browse(new URI("https://redirections.softvendor.example/redirections.aspx?SOFTWARE=EF&LANGUAGE=" + CL_Application.m_sLang));
        }
        catch (IOException | URISyntaxException ex)
        {
        }
      }
      
    CL_OptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(CL_Translations
            .translateByID(96, CL_Application.m_sLang)), "EasyFtpClient", JOptionPane.INFORMATION_MESSAGE);
    this.setVisible(true);
    }
    else if (!CL_RegistryUser.verifyKEYS(m_theApp.getController()))
    {
      // Unregistered users get their remaining trial days from verifyKEYS, which also records the
      // expired state once the days run out.
      int    iDays   =CL_Registry.verifyKEYS();
      
      // Pages open only when the remaining days are 0, 10, 20 or 30, so 20 opens them and 15 does
      // not; the form is shown in every case.
      if ( iDays>=0 && iDays<31 && (iDays%10)==0 )
      {
        if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        {
          try
          {
            Desktop.getDesktop().browse(new URI("https://www.softvendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));

            try
            {
              Thread.sleep(1000);
            }
            catch (Exception e)
            {
            }

            Desktop.getDesktop().browse(new URI("https://www.softvendor.example/shareware-windows-macintosh-linux-solaris-easyftpclient/easyftpclient.aspx?LANGUAGE=" + CL_Application.m_sLang));

            try
            {
              Thread.sleep(1000);
            }
            catch (Exception e)
            {
            }

            Desktop.getDesktop().browse(new URI("https://www.softvendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));

            try
            {
              Thread.sleep(1000);
            }
            catch (Exception e)
            {
            }

            Desktop.getDesktop().browse(new URI("https://e-commerce-support.softvendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));

            try
            {
              Thread.sleep(1000);
            }
            catch (Exception e)
            {
            }

            Desktop.getDesktop().browse(new URI("https://redirections.softvendor.example/redirections.aspx?SOFTWARE=EF&LANGUAGE=" + CL_Application.m_sLang));
          }
          catch (IOException | URISyntaxException ex)
          {
          }
        }
      }
      
      this.setVisible(true);
    }
    else
    {
      // A registered user skips the form and the application starts directly.
      m_theApp.initController();
    }
  }

}
