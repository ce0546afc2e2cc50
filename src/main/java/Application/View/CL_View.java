package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Extensions;
import Application.Model.CL_ExtensionsIgnored;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_File;

import it.sauronsoftware.ftp4j.FTPAbortedException;
import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferException;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPException;
import it.sauronsoftware.ftp4j.FTPFile;
import it.sauronsoftware.ftp4j.FTPIllegalReplyException;
import it.sauronsoftware.ftp4j.FTPListParseException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultCaret;

/**
 * <p>The <b>View</b> of the MVC design pattern: the local folder (FILE) and the
 * server folder (FTP) side by side, and the log under them.<br>
 * A double-click opens a folder (or ".." to go up) and sends a file to the other side.</p>
 */
public class CL_View extends JPanel implements CL_Constants
{
   // =================================================
   // Properties
   // =================================================
   private static final long serialVersionUID = -3185263790528171153L;

   private CL_Controller            m_controller                = null;

   // Current folders ("" until set)
   private String                   m_sPathFILE                 = "";
   private String                   m_sPathFTP                  = "";

   // Contents listed in the tables (row 0 is "..", row i is item i-1)
   private File[]                   m_filesFILE                 = new File[0];
   private FTPFile[]                m_filesFTP                  = new FTPFile[0];

   // Tables and log
   private DefaultTableModel        m_modelFILE                 = null;
   private DefaultTableModel        m_modelFTP                  = null;
   private JScrollPane              m_scrFILE                   = null;
   private JScrollPane              m_scrFTP                    = null;
   private JTable                   m_tblFILE                   = null;
   private JTable                   m_tblFTP                    = null;
   private JTextArea                m_txtLog                    = null;

   // Date format held by the parameters at start (a change needs a restart)
   private DateFormat               m_dateFormat                = null;

   // =================================================
   // Constructor
   // =================================================

   /**
    * Constructor.
    * @param _controller : the controller
    */
   public CL_View(CL_Controller _controller)
   {
      super(new BorderLayout());

      m_controller = _controller;

      if (Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR")) == true)
      {
         m_dateFormat = DATEFORMATddMMyyyyHHmm;
      }
      else
      {
         m_dateFormat = DATEFORMATMMddyyyyHHmm;
      }

      String[] columns =
      {
         CL_Translations.translateByID(120, CL_Application.m_sLang),
         CL_Translations.translateByID(121, CL_Application.m_sLang),
         CL_Translations.translateByID(122, CL_Application.m_sLang)
      };

      m_modelFILE = new DefaultTableModel(columns, 0)
      {
         private static final long serialVersionUID = 1L;

         public boolean isCellEditable(int _iRow, int _iColumn)
         {
            return false;
         }
      };

      m_modelFTP = new DefaultTableModel(columns, 0)
      {
         private static final long serialVersionUID = 1L;

         public boolean isCellEditable(int _iRow, int _iColumn)
         {
            return false;
         }
      };

      m_tblFILE = createTable(m_modelFILE);
      m_tblFTP  = createTable(m_modelFTP);

      m_tblFILE.addMouseListener(new MouseAdapter()
      {
         public void mouseClicked(MouseEvent e)
         {
            if (e.getClickCount() == 2 && m_tblFILE.isEnabled() == true && m_tblFILE.rowAtPoint(e.getPoint()) >= 0)
            {
               openFILE(m_tblFILE.rowAtPoint(e.getPoint()));
            }
         }
      });

      m_tblFTP.addMouseListener(new MouseAdapter()
      {
         public void mouseClicked(MouseEvent e)
         {
            if (e.getClickCount() == 2 && m_tblFTP.isEnabled() == true && m_tblFTP.rowAtPoint(e.getPoint()) >= 0)
            {
               openFTP(m_tblFTP.rowAtPoint(e.getPoint()));
            }
         }
      });

      m_scrFILE = new JScrollPane(m_tblFILE);
      m_scrFILE.setBorder(BorderFactory.createTitledBorder("FILE"));
      m_scrFILE.setPreferredSize(new Dimension(480, 420));

      m_scrFTP = new JScrollPane(m_tblFTP);
      m_scrFTP.setBorder(BorderFactory.createTitledBorder("FTP"));
      m_scrFTP.setPreferredSize(new Dimension(480, 420));

      JPanel pnlTables = new JPanel(new GridLayout(1, 2));
      pnlTables.add(m_scrFILE);
      pnlTables.add(m_scrFTP);

      m_txtLog = new JTextArea(8, 80);
      m_txtLog.setEditable(false);
      m_txtLog.setFont(FONT_COURIER_PLAIN_12);
      ((DefaultCaret)m_txtLog.getCaret()).setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);

      add(pnlTables, BorderLayout.CENTER);
      add(new JScrollPane(m_txtLog), BorderLayout.SOUTH);

      setTablesEnabled(false, false);
   }

   // =================================================
   // Methods
   // =================================================

   /**
    * Create a table with the name, size and date columns.
    */
   private JTable createTable(DefaultTableModel _model)
   {
      JTable table = new JTable(_model);

      table.setFont(FONT_ARIAL_PLAIN_12);
      table.setShowGrid(false);
      table.getTableHeader().setReorderingAllowed(false);
      table.getColumnModel().getColumn(0).setPreferredWidth(250);
      table.getColumnModel().getColumn(1).setPreferredWidth(90);
      table.getColumnModel().getColumn(2).setPreferredWidth(120);

      return table;
   }

   /**
    * Append a text to the log.
    * @param _s : the text
    */
   public void addToLog(String _s)
   {
      m_txtLog.append(_s);
   }

   /**
    * Empty both tables and end the FTP session, then offer to connect again.
    */
   public void clearTables()
   {
      m_modelFILE.setRowCount(0);
      m_modelFTP.setRowCount(0);
      setTablesEnabled(false, false);

      if (m_controller.getFTP() != null)
      {
         try
         {
            m_controller.getFTP().abortCurrentDataTransfer(true);
         }
         catch (Exception e)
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
         catch (Exception e)
         {
            // Do nothing
         }

         m_controller.setFTP(null);
      }

      m_controller.setMenusEnabled(true);
   }

   /**
    * Clear both folders and tables (before the connection dialog opens).
    */
   public void reset()
   {
      m_sPathFILE = "";
      m_sPathFTP  = "";
      m_modelFILE.setRowCount(0);
      m_modelFTP.setRowCount(0);
      m_scrFILE.setBorder(BorderFactory.createTitledBorder("FILE"));
      m_scrFTP.setBorder(BorderFactory.createTitledBorder("FTP"));
   }

   /**
    * List the current local folder into the FILE table.
    * @param _bLog : write the listed folder to the log
    */
   public void refreshFILE(boolean _bLog)
   {
      File[] files = new File(m_sPathFILE).listFiles();

      if (files == null)
      {
         files = new File[0];
      }

      Arrays.sort(files, new Comparator<File>()
      {
         public int compare(File _f1, File _f2)
         {
            if (_f1.isDirectory() != _f2.isDirectory())
            {
               return _f1.isDirectory() ? -1 : 1;
            }
            return _f1.getName().compareToIgnoreCase(_f2.getName());
         }
      });

      m_filesFILE = files;
      m_modelFILE.setRowCount(0);
      m_modelFILE.addRow(new Object[] {"..", "", ""});

      for (int i = 0; i < files.length; i++)
      {
         m_modelFILE.addRow(new Object[]
         {
            files[i].getName(),
            files[i].isDirectory() ? "" : files[i].length()+"",
            m_dateFormat.format(new Date(files[i].lastModified()))
         });
      }

      m_scrFILE.setBorder(BorderFactory.createTitledBorder("FILE : "+m_sPathFILE));

      if (_bLog == true)
      {
         addToLog("* FILE : "+m_sPathFILE+"\n");
      }
   }

   /**
    * List the current server folder into the FTP table.
    * @param _bLog : write the listed folder to the log
    */
   public void refreshFTP(boolean _bLog) throws IllegalStateException, IOException, FTPIllegalReplyException, FTPException, FTPDataTransferException, FTPAbortedException, FTPListParseException
   {
      ArrayList<FTPFile> al = new ArrayList<FTPFile>(Arrays.asList(m_controller.getFTP().list()));

      for (int i = al.size()-1; i >= 0; i--)
      {
         if (al.get(i).getName().equals(".") || al.get(i).getName().equals(".."))
         {
            al.remove(i);
         }
      }

      FTPFile[] files = al.toArray(new FTPFile[al.size()]);

      Arrays.sort(files, new Comparator<FTPFile>()
      {
         public int compare(FTPFile _f1, FTPFile _f2)
         {
            boolean b1 = _f1.getType() == FTPFile.TYPE_DIRECTORY;
            boolean b2 = _f2.getType() == FTPFile.TYPE_DIRECTORY;

            if (b1 != b2)
            {
               return b1 ? -1 : 1;
            }
            return _f1.getName().compareToIgnoreCase(_f2.getName());
         }
      });

      String sDecalage = m_controller.getConnectionDialog().getConnectionDecalage();

      m_filesFTP = files;
      m_modelFTP.setRowCount(0);
      m_modelFTP.addRow(new Object[] {"..", "", ""});

      for (int i = 0; i < files.length; i++)
      {
         m_modelFTP.addRow(new Object[]
         {
            files[i].getName(),
            files[i].getType() == FTPFile.TYPE_DIRECTORY ? "" : files[i].getSize()+"",
            files[i].getModifiedDate() == null ? "" : m_dateFormat.format(shiftDate(files[i].getModifiedDate(), sDecalage))
         });
      }

      m_scrFTP.setBorder(BorderFactory.createTitledBorder("FTP : "+m_sPathFTP));

      if (_bLog == true)
      {
         addToLog("* FTP : "+m_sPathFTP+"\n");
      }
   }

   /**
    * Double-click in the FILE table: enter the folder (".." goes up) or upload the file.
    * @param _iRow : the row clicked
    */
   void openFILE(int _iRow)
   {
      if (_iRow == 0)
      {
         if (new File(m_sPathFILE).getParent() != null)
         {
            m_sPathFILE = new File(m_sPathFILE).getParent();
         }
         refreshFILE(true);
      }
      else if (m_filesFILE[_iRow-1].isDirectory() == true)
      {
         m_sPathFILE = m_filesFILE[_iRow-1].getPath();
         refreshFILE(true);
      }
      else
      {
         transfer(m_filesFILE[_iRow-1].getName(), m_filesFILE[_iRow-1].length(), true);
      }
   }

   /**
    * Double-click in the FTP table: enter the folder (".." goes up) or download the file.
    * @param _iRow : the row clicked
    */
   void openFTP(int _iRow)
   {
      if (_iRow > 0 && m_filesFTP[_iRow-1].getType() != FTPFile.TYPE_DIRECTORY)
      {
         transfer(m_filesFTP[_iRow-1].getName(), m_filesFTP[_iRow-1].getSize(), false);
         return;
      }

      try
      {
         m_controller.getFTP().changeDirectory(_iRow == 0 ? ".." : m_filesFTP[_iRow-1].getName());
         m_sPathFTP = m_controller.getFTP().currentDirectory();
         refreshFTP(true);
      }
      catch (Exception e)
      {
         addToLog("* FTP : "+e.getMessage()+"\n");
      }
   }

   /**
    * Send a file to the other side, in a thread of its own.
    * @param _sName    : the file name
    * @param _lSize    : the file size
    * @param _bUpload  : true for a local file to upload, false for a server file to download
    */
   private void transfer(final String _sName, final long _lSize, final boolean _bUpload)
   {
      if (isIgnoredExtension(_sName) == true)
      {
         addToLog("* "+_sName+" : "+CL_Translations.translateByID(123, CL_Application.m_sLang)+"\n");
         return;
      }

      if (isIgnoredNoExtension(_sName) == true)
      {
         addToLog("* "+_sName+" : "+CL_Translations.translateByID(124, CL_Application.m_sLang)+"\n");
         return;
      }

      final String sFrom = _bUpload ? new File(m_sPathFILE, _sName).getPath() : (m_sPathFTP.endsWith("/") ? m_sPathFTP : m_sPathFTP+"/")+_sName;
      final String sTo   = _bUpload ? m_sPathFTP : m_sPathFILE;

      setTablesEnabled(false, false);

      new Thread()
      {
         public void run()
         {
            String sLog;

            try
            {
               FTPClient ftp   = m_controller.getFTP();
               boolean   bText = isTextInBinary(_sName);

               if (bText == true)
               {
                  ftp.setType(FTPClient.TYPE_TEXTUAL);
               }

               if (_bUpload == true)
               {
                  ftp.upload(new File(m_sPathFILE, _sName), new TransferListener(_sName, _lSize));
                  sLog = "* UPLOAD : "+sFrom+" -> "+sTo+"\n";
               }
               else
               {
                  ftp.download(_sName, new File(m_sPathFILE, _sName), new TransferListener(_sName, _lSize));
                  sLog = "* DOWNLOAD : "+sFrom+" -> "+sTo+"\n";
               }

               if (bText == true)
               {
                  ftp.setType(FTPClient.TYPE_BINARY);
               }
            }
            catch (Exception e)
            {
               sLog = "* "+_sName+" : "+CL_Translations.translateByID(125, CL_Application.m_sLang)+" ("+e.getMessage()+")\n";

               if (m_controller.getFTP() != null)
               {
                  m_controller.resetFTP(getPathFTP());
               }
            }

            final String sLogLine = sLog;

            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  try
                  {
                     refreshFTP(false);
                     refreshFILE(false);
                     setTablesEnabled(true, true);
                     addToLog(sLogLine);
                  }
                  catch (Exception e)
                  {
                     addToLog(sLogLine);
                     clearTables();
                  }
               }
            });
         }
      }.start();
   }

   /**
    * @return true when the extension of the file is in the ignored list
    */
   boolean isIgnoredExtension(String _sName)
   {
      return CL_ExtensionsIgnored.exists(CL_File.getExtension(new File(_sName)));
   }

   /**
    * @return true when the file has no extension and those are ignored
    */
   boolean isIgnoredNoExtension(String _sName)
   {
      return CL_File.getExtension(new File(_sName)) == null && m_controller.getParametersDialog().getIgnoreNoExtension();
   }

   /**
    * @return true when the file goes as text: BINARY mode and its extension in the extension list
    */
   boolean isTextInBinary(String _sName)
   {
      return m_controller.getParametersDialog().getTransferType().equals("BINARY") && CL_Extensions.exists(CL_File.getExtension(new File(_sName)));
   }

   /**
    * Shift a server date by the connection's time offset.
    * @param _date      : the server date
    * @param _sDecalage : the offset, "+02:00", "-05:00"...
    * @return the shifted date
    */
   private static Date shiftDate(Date _date, String _sDecalage)
   {
      long lMinutes = Integer.parseInt(_sDecalage.substring(1, 3))*60+Integer.parseInt(_sDecalage.substring(4, 6));

      if (_sDecalage.startsWith("-"))
      {
         lMinutes = -lMinutes;
      }

      return new Date(_date.getTime()+lMinutes*60*1000);
   }

   // =================================================
   // Accessors
   // =================================================

   public String getPathFILE()
   {
      return m_sPathFILE;
   }

   public String getPathFTP()
   {
      return m_sPathFTP;
   }

   public void setPathFILE(String _s)
   {
      m_sPathFILE = _s;
   }

   public void setPathFTP(String _s)
   {
      m_sPathFTP = _s;
   }

   /**
    * Enable or disable the tables.
    * @param _bFTP  : state of the FTP table
    * @param _bFILE : state of the FILE table
    */
   public void setTablesEnabled(boolean _bFTP, boolean _bFILE)
   {
      m_tblFTP.setEnabled(_bFTP);
      m_tblFILE.setEnabled(_bFILE);
   }

   // =================================================
   // Inner classes
   // =================================================

   /**
    * Reports the progress of a transfer in the window title.
    */
   private class TransferListener implements FTPDataTransferListener
   {
      private String m_sName  = null;
      private long   m_lSize  = 0;
      private long   m_lBytes = 0;
      private long   m_lStart = 0;

      TransferListener(String _sName, long _lSize)
      {
         m_sName = _sName;
         m_lSize = _lSize;
      }

      public void started()
      {
         m_lStart = System.currentTimeMillis();
         m_controller.setTheTitle(m_sName, 0, 0, 0, 0L, 0L, 1L);
      }

      public void transferred(int _iLength)
      {
         m_lBytes += _iLength;
         m_controller.setTheTitle(m_sName, m_lSize > 0 ? (int)Math.min(100, m_lBytes*100/m_lSize) : 100, 0, 0, 0L, m_lBytes, Math.max(1, System.currentTimeMillis()-m_lStart));
      }

      public void completed()
      {
         m_controller.setTheTitle(m_sName, 100, 0, 0, 0L, m_lBytes, Math.max(1, System.currentTimeMillis()-m_lStart));
      }

      public void aborted()
      {
      }

      public void failed()
      {
      }
   }
}
