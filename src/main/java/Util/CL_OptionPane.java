/*
 * Static entry points that stand in for JOptionPane calls, each building one of the package's
 * dialog classes owned by a JFrame or a JDialog and showing it with setVisible(true). The confirm
 * and input variants read getResponse() only after that call returns. The input and password
 * dialogs are modal, so the call blocks until OK, Cancel or a window close hides them. The
 * frame-owned input variants take an explicit width and height for the field, while the
 * dialog-owned ones size it from _length alone.
 */
package Util;

import Constants.CL_Constants;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * API offerte pour remplacer la classe JOptionPane de Swing
 * 
 */
public class CL_OptionPane implements CL_Constants
 { 

/**
 * Affichage d'un message, niveau méthode
 * 
 */
 public static void showMessageDialog(JFrame
                                       _frame,
                                      Object
                                       _message,
                                      String
                                       _title,
                                      int
                                     _type)
 {CL_ShowMessageDialog
  j = new CL_ShowMessageDialog(_frame, _title, _message, _type);

  // The constructor receives the title before the message, the reverse of this method's parameter
  // order; _type passes through unchanged.
  j.setVisible(true);
}

/**
 * Affichage d'un message avec réponse Y/N ou Y/N/C
 * 
 */
 public static int showConfirmDialog(JFrame
                                      _frame,
                                     Object
                                      _message,
                                     String
                                      _title,
                                     int
                                    _type)
 {CL_ShowConfirmDialog
  j = new CL_ShowConfirmDialog(_frame, _title, _message, _type);

  // The answer is read only after setVisible returns, so it reflects the button pressed only if
  // that call blocks until the dialog closes.
  j.setVisible(true);

 return(j.getResponse());
}

/**
 * Affichage d'une question ouverte
 * 
 */
 public static String showInputDialog(JFrame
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
 {CL_ShowInputDialog
  j = new CL_ShowInputDialog(_frame, _title, _question, _value, _width, _height, _length);

  // Blocks, because the dialog is modal, until OK or Cancel hides it or the window is closed.
  j.setVisible(true);

 // OK gives the field's text; Cancel gives null, and so does closing the window, because closing
 // only hides the dialog and leaves the response untouched.
 return(j.getResponse());
}

 /**
 * Affichage d'un message, niveau méthode, à partir d'un JDialog
 * 
 */
 public static void showMessageDialog(JDialog
                                       _dialog,
                                      Object
                                       _message,
                                      String
                                       _title,
                                      int
                                     _type)
 {CL_ShowMessageDialog
  j = new CL_ShowMessageDialog(_dialog, _title, _message, _type);

  // Same as the frame version, but owned by _dialog; title and message swap order here too.
  j.setVisible(true);
}

/**
 * Affichage d'un message avec réponse Y/N ou Y/N/C, dans un JDialog
 * 
 */
 public static int showConfirmDialog(JDialog
                                      _dialog,
                                     Object
                                      _message,
                                     String
                                      _title,
                                     int
                                    _type)
 {CL_ShowConfirmDialog
  j = new CL_ShowConfirmDialog(_dialog, _title, _message, _type);

  j.setVisible(true);

 return(j.getResponse());
}

/**
 * Affichage d'une question ouverte, dans un JDialog
 * 
 */
 public static String showInputDialog(JDialog
                                       _dialog,
                                      String
                                       _title,
                                      Object
                                       _question,
                                      String
                                      _value,
									  		   int
									  		  _length)
 {CL_ShowInputDialog
  j = new CL_ShowInputDialog(_dialog, _title, _question, _value, _length);

  // Here the field width comes from _length alone: a _length of 20 gives 10 columns.
  j.setVisible(true);

 // Cancel returns the original _value, which matches an OK with unchanged text; only a window
 // close returns null.
 return(j.getResponse());
}

/**
 * Affichage d'une question ouverte, masquée
 * 
 */
 public static String showInputPasswordDialog(JFrame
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
 {CL_ShowInputPasswordDialog
  j = new CL_ShowInputPasswordDialog(_frame, _title, _question, _value, _width, _height, _length);

  // The field masks typed characters, and this call blocks until a non-empty OK, Cancel or a
  // window close.
  j.setVisible(true);

 // Returns the typed password as a String, or null on Cancel or close; an empty OK never returns
 // here, because the dialog stays open.
 return(j.getResponse());
}

/**
 * Affichage d'une question ouverte, masquée, dans un JDialog
 * 
 */
 public static String showInputPasswordDialog(JDialog
                                               _dialog,
                                              String
                                               _title,
                                              Object
                                               _question,
                                              String
                                              _value,
									  		   int
									  		  _length)
 {CL_ShowInputPasswordDialog
  j = new CL_ShowInputPasswordDialog(_dialog, _title, _question, _value, _length);

  j.setVisible(true);

 return(j.getResponse());
}


 }
