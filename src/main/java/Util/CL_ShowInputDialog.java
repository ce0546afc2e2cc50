/*
 * Modal text prompt built around a JOptionPane holding the question and a JTextField, with OK and
 * Cancel buttons. Each constructor configures the field, caps its length on key release, lays out
 * the dialog and centres it on its owner. It then listens for the option pane's value change: OK
 * or Cancel fills sResponse and hides the dialog, so the caller's blocked setVisible(true) returns
 * and getResponse can be read.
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
import javax.swing.JTextField;

public class CL_ShowInputDialog extends JDialog implements CL_Constants
 { 
	private static final long serialVersionUID = -2039531100202825358L;
	
	/**
	 * Holds the result given by getResponse; it stays null when the window is closed without a
	 * button, since closing only hides the dialog.
	 */
	String		sResponse = null;


 /**
  * Frame-owned variant: the field's preferred size is _width by _height, and a _length of zero or
  * less turns off the length cap.
  */
 public  CL_ShowInputDialog(JFrame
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

  final JTextField
  txt = new JTextField();

  txt.setPreferredSize(new Dimension(_width, _height));
  txt.setFont(FONT_ARIAL_BOLD_13);
  txt.setText(_value);

  if (CL_Application.m_sLang.equals("ARA"))
   txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  txt.addKeyListener(new KeyListener()
   {
    @Override
	public void keyPressed(KeyEvent e) {}

    // Trims to _length after each key release, so typing abcdef with _length 5 leaves abcde. Text
    // set without a key release, such as a long _value, stays untrimmed until the next key.
    @Override
	public void keyReleased(KeyEvent e)
    {if ((_length > 0) && (txt.getText().length() > _length))
      {txt.setText(txt.getText().substring(0, _length));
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

	// The pane fires its value property as OK_OPTION (0) or CANCEL_OPTION (2) when a button is
	// clicked; matching the new value's string form picks these out from other property changes.
	pnlDialog.addPropertyChangeListener(new PropertyChangeListener()
	 {
      @Override
	  public void propertyChange(PropertyChangeEvent e) 
	   {if (e.getNewValue().toString().equals("0"))
	     {sResponse = txt.getText();
	      setVisible(false);
	     }
	    else if (e.getNewValue().toString().equals("2"))
         {sResponse = null;
	      setVisible(false);
         }
	   }
	  });
}




 /**
  * Dialog-owned variant: the field is _length/2 columns wide, and Cancel yields the original
  * _value instead of null.
  */
 public  CL_ShowInputDialog(JDialog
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

  final JTextField
  txt = new JTextField(_length/2);

  txt.setFont(FONT_ARIAL_BOLD_13);
  txt.setText(_value);

  if (CL_Application.m_sLang.equals("ARA"))
   txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  txt.addKeyListener(new KeyListener()
   {
    @Override
	public void keyPressed(KeyEvent e) {}

    // Without a positive check, _length always caps the text; with 0, every key release empties
    // the field.
    @Override
	public void keyReleased(KeyEvent e)
    {if (txt.getText().length() > _length)
      {txt.setText(txt.getText().substring(0, _length));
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
	     {sResponse = txt.getText();
	      setVisible(false);
	     }
	    else if (e.getNewValue().toString().equals("2"))
         {sResponse = _value;
	      setVisible(false);
         }
	   }
	  });
}

 public String getResponse(){return(sResponse);}
 }
