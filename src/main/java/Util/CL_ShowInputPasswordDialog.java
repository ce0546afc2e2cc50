/*
 * Modal password prompt laid out like the text prompt, but with a JPasswordField, so typed
 * characters are masked. The length cap runs on key release, OK is accepted only when the field is
 * non-empty, and Cancel stores null. Either accepted outcome hides the dialog, so the caller's
 * setVisible(true) returns and getResponse can be read.
 */
package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class CL_ShowInputPasswordDialog extends JDialog implements CL_Constants
 { 
	private static final long serialVersionUID = -2039531100202825358L;
	
	/**
	 * Holds the password as a String, or null after Cancel or a window close.
	 */
	String		sResponse = null;


 /**
  * Frame-owned variant sized by _width and _height; a _length of zero or less means no cap.
  */
 public  CL_ShowInputPasswordDialog(JFrame
                                     _frame,
                                    String
                                     _title,
                                    Object
                                     _question,
                                    String
                                    _value,
									                int
											          _width,
                              int
                             _height,
									                int
											         _length)
 {super(_frame, _title, true);

  final JPasswordField
  txt = new JPasswordField();

  txt.setPreferredSize(new Dimension(_width, _height));
  txt.setFont(FONT_ARIAL_BOLD_13);
  txt.setText(_value);

  if (CL_Application.m_sLang.equals("ARA"))
   txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  txt.addKeyListener(new KeyListener()
   {
    @Override
	public void keyPressed(KeyEvent e) {}


    // getPassword returns a char array, so it is wrapped in a String to measure and cut it; with
    // _length 8, a ninth character is removed on release.
    @Override
	public void keyReleased(KeyEvent e)
    {if ((_length > 0) && (new String(txt.getPassword()).length() > _length))
      {txt.setText(new String(txt.getPassword()).substring(0, _length));
      }
    }

    @Override
	public void keyTyped(KeyEvent e) {}

 });


 final Object[]	lesObjets = {_question, txt};

 final JOptionPane	pnlDialog = new JOptionPane(lesObjets, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null);
 
  setContentPane(pnlDialog);
  pack();
  setLocationRelativeTo(_frame);

	pnlDialog.addPropertyChangeListener(new PropertyChangeListener()
	 {
      @Override
	  public void propertyChange(PropertyChangeEvent e) 
	   {if (e.getNewValue().toString().equals("0"))
	     {if (! new String(txt.getPassword()).equals(""))
			 {sResponse = new String(txt.getPassword());
	          setVisible(false);
	         }
	      else
	       pnlDialog.setValue(JOptionPane.UNINITIALIZED_VALUE);
	     }
	    else if (e.getNewValue().toString().equals("2"))
         {sResponse = null;
	      setVisible(false);
         }
	   }
	  });
}




 /**
  * Dialog-owned variant: the field is _length/2 columns wide and the cap applies unconditionally,
  * so a _length of 0 empties the field on each key release.
  */
 public  CL_ShowInputPasswordDialog(JDialog
                                     _dialog,
                                    String
                                     _title,
                                    Object
                                     _question,
                                    String
                                    _value,
									                int
									              _length)
 {super(_dialog, _title, true);

  final JPasswordField
  txt = new JPasswordField(_length/2);

  txt.setFont(FONT_ARIAL_BOLD_13);
  txt.setText(_value);

  if (CL_Application.m_sLang.equals("ARA"))
   txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  txt.addKeyListener(new KeyListener()
   {
    @Override
	public void keyPressed(KeyEvent e) {}

    @Override
	public void keyReleased(KeyEvent e)
    {if (new String(txt.getPassword()).length() > _length)
      {txt.setText(new String(txt.getPassword()).substring(0, _length));
      }
    }

    @Override
	public void keyTyped(KeyEvent e) {}

 });


 final Object[]	lesObjets = {_question, txt};

 final JOptionPane	pnlDialog = new JOptionPane(lesObjets, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null);
 
  setContentPane(pnlDialog);
  pack();
  setLocationRelativeTo(_dialog);

	pnlDialog.addPropertyChangeListener(new PropertyChangeListener()
	 {
      @Override
	  public void propertyChange(PropertyChangeEvent e) 
	   {if (e.getNewValue().toString().equals("0"))
	     {if (! new String(txt.getPassword()).equals(""))
	     {sResponse = new String(txt.getPassword());
	      setVisible(false);
	     }
	     else
	      pnlDialog.setValue(JOptionPane.UNINITIALIZED_VALUE);
	     }
	    else if (e.getNewValue().toString().equals("2"))
         {sResponse = null;
	      setVisible(false);
         }
	   }
	  });
}

 public String getResponse(){return(sResponse);}
 }
