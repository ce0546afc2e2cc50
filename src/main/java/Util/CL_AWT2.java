/*
 * Static factory helpers that build common Swing components in one call, each applying the given
 * font and foreground colour, and where asked a preferred size, icon or listener, before returning
 * the component. Every helper then reads the shared static CL_Application.m_sLang and switches the
 * component to right-to-left orientation when it equals ARA, so that setting must be non-null
 * before any helper runs. The button helpers wire the owning window as the click listener, and the
 * menu-item helpers wire an ItemListener and an optional icon.
 */
package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

/**
 * Librairie servant à simplifier l'utilisation de certains éléments de Swing
 * 
 */
public class CL_AWT2 implements CL_Constants
 { 

 /**
  * Builds a label showing _s; _w and _h become its preferred size, which only layout managers that
  * honour preferred sizes respect.
  */
 public static JLabel createLabel(Font
                                   _f,
                                  Color
                                   _c,
                                  int
                                   _w,
                                  int
                                  _h,
                                  String
                                  _s)
 {
  JLabel
  lbl = new JLabel(_s);

  lbl.setFont(_f);
  lbl.setForeground(_c);
  lbl.setPreferredSize(new Dimension(_w, _h));

  // Only the exact, case-sensitive value ARA switches to right-to-left; any other language keeps
  // the default orientation.
  if (CL_Application.m_sLang.equals("ARA"))
   lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  return(lbl);
}




 /**
  * Returns an empty combo box that the caller fills; with _isEditable true the user may type a
  * value that is not in the list.
  */
 public static JComboBox<String> createCombo(Font _f, Color _c, int _w, int _h, boolean _isEditable)
{JComboBox<String>
  combo = new JComboBox<String>();

   combo.setFont(_f);
   combo.setForeground(_c);
   combo.setEditable(_isEditable);
   combo.setPreferredSize(new Dimension(_w, _h));

   if (CL_Application.m_sLang.equals("ARA"))
    combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  return(combo);
}




 /**
  * Same steps as createLabel but for an editable field; _s is the initial text, and the preferred
  * size sets the width instead of a column count.
  */
 public static JTextField createTextField(Font
                                           _f,
                                          Color
                                           _c,
                                          int
                                           _w,
                                          int
                                          _h,
                                          String
                                         _s)
 {
  JTextField
  txt = new JTextField(_s);

  txt.setFont(_f);
  txt.setForeground(_c);
  txt.setPreferredSize(new Dimension(_w, _h));

  if (CL_Application.m_sLang.equals("ARA"))
   txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  return(txt);
}

 /**
  * Builds a field whose input follows the MaskFormatter pattern _m; for example, a mask of ##
  * allows exactly two digits.
  */
 public static JFormattedTextField createMaskedTextField(Font
                                           _f,
                                          Color
                                           _c,
                                          int
                                           _w,
                                          int
                                          _h,
                                          String
                                         _m)
 {MaskFormatter
 m=null;
 // A pattern that MaskFormatter rejects is dropped without notice: m stays null, the field below
 // is built from that null, and no error reaches the caller.
 try
 {
 m = new MaskFormatter(_m);
 }
 catch (ParseException e){}
  JFormattedTextField
  ftxt = new JFormattedTextField(m);

  ftxt.setFont(_f);
  ftxt.setForeground(_c);
  ftxt.setPreferredSize(new Dimension(_w, _h));

  if (CL_Application.m_sLang.equals("ARA"))
   ftxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  return(ftxt);
}



 /**
  * Builds a button whose clicks go to the owning dialog, so _d must implement ActionListener or
  * the cast throws ClassCastException. A null _c keeps the look-and-feel text colour, and a null
  * _p gives a text-only button; otherwise _p is read as an image file path.
  */
 public static JButton createButton(JDialog
                                     _d,
                                    Font
                                     _f,
                                    Color
                                     _c,
                                    int
                                     _w,
                                    int
                                    _h,
                                    String
                                   _s,
                                   String
                                   _p)
 {
  JButton
  btn = new JButton(_s);

  btn.addActionListener((ActionListener) _d);
  btn.setFont(_f);

  if (_c != null)
   btn.setForeground(_c);

  if (_p != null)
   btn.setIcon(new ImageIcon(_p));

  btn.setPreferredSize(new Dimension(_w, _h));

  if (CL_Application.m_sLang.equals("ARA"))
   btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  return(btn);
}




 /**
  * Frame-owned twin of the dialog version above, with identical steps; _j must implement
  * ActionListener for the cast to succeed.
  */
 public static JButton createButton(JFrame
                                     _j,
                                    Font
                                     _f,
                                    Color
                                     _c,
                                    int
                                     _w,
                                    int
                                    _h,
                                    String
                                   _s,
                                   String
                                   _p)
 {
  JButton
  btn = new JButton(_s);

  btn.addActionListener((ActionListener) _j);
  btn.setFont(_f);

  if (_c != null)
   btn.setForeground(_c);

  if (_p != null)
   btn.setIcon(new ImageIcon(_p));

  btn.setPreferredSize(new Dimension(_w, _h));

  if (CL_Application.m_sLang.equals("ARA"))
   btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  return(btn);
}




 /**
  * Builds a check-box menu item whose initial tick is _b and whose toggles reach _a; a non-null
  * _si is an image file path for the icon.
  */
 public static JCheckBoxMenuItem createCheckBoxMenuItem(Font
                                                         _f,
                                                        ItemListener
                                                         _a,
                                                        String
                                                         _si,
                                                        String
                                                         _s,
                                                        boolean
                                                       _b)
 {
  JCheckBoxMenuItem
  item = new JCheckBoxMenuItem(_s);

  // The state is set before the listener is attached, so the initial value never reaches _a as an
  // item event.
  item.setState(_b);
  item.addItemListener(_a);
  item.setFont(_f);

  if (_si != null)
   item.setIcon(new ImageIcon(_si));

  if (CL_Application.m_sLang.equals("ARA"))
   item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  return(item);
}




 /**
  * The selection _b is applied in the constructor, before any listener exists, and a null _a is
  * skipped. The item is not put in a ButtonGroup here, so mutual exclusion between sibling items
  * is left to the caller.
  */
 public static JRadioButtonMenuItem createRadioButtonMenuItem(Font
                                                               _f,
                                                              ItemListener
                                                               _a,
                                                              String
                                                               _si,
                                                              String
                                                               _s,
                                                              boolean
                                                             _b)
 {
  JRadioButtonMenuItem
  item = new JRadioButtonMenuItem(_s, _b);

  if (_a != null)
   item.addItemListener(_a);

  item.setFont(_f);

  if (_si != null)
   item.setIcon(new ImageIcon(_si));

  if (CL_Application.m_sLang.equals("ARA"))
   item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  return(item);
}

 }
