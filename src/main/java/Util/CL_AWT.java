/*
 * Builds pre-styled Swing components: buttons, check boxes, combos, decimal and mask-formatted
 * fields, labels, menus, password fields, radio buttons and text fields. Each comes from a static
 * factory that fixes a preferred size, applies a font constant from CL_Constants and sometimes a
 * foreground or background colour. Most factories read the shared static CL_Application.m_sLang at
 * creation time and switch the component to right-to-left when it equals "ARA"; the decimal and
 * mask-formatted fields and createTextField300L skip that step. Button factories that take a
 * window or panel cast it to ActionListener and register it, so clicks are routed back to that
 * owner. No state is kept between calls, and every call returns a newly built component.
 */
package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

/**
 * Implementing CL_Constants gives every factory unqualified access to the FONT_* constants it
 * applies. The class has no fields and every method is static, so callers never need an instance.
 */
public class CL_AWT implements CL_Constants
{
	// BUTTONS

	// createButton40
	
	public static JButton createButton40( JPanel _j, String _s)
	{
	    // Uses FONT_ARIAL_PLAIN_8, the only factory here with that font constant; every other
	    // button uses FONT_ARIAL_PLAIN_13.
	    JButton btn = new JButton(_s);

	    // Only the preferred size is fixed. Layouts that honour it, such as FlowLayout, keep the
	    // button at 40 x 23, while layouts that stretch their children, such as GridLayout, can
	    // override it.
	    btn.setPreferredSize(new Dimension(40, 23));
	    // The cast compiles for any JPanel but throws ClassCastException at runtime when _j does
	    // not implement ActionListener, so the button is never returned in that case. When it
	    // succeeds, the panel's actionPerformed receives every click.
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_8);
	    // m_sLang is read only once, here, so a button built before the language changes keeps its
	    // old orientation. equals is called on m_sLang, so a null value throws
	    // NullPointerException. The match is case-sensitive: "ARA" flips the button to
	    // right-to-left, but "ara" keeps the default left-to-right.
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}	
	
	// createButton100	
	public static JButton createButton100( JPanel _j, String _s)
	{
	    // Same steps as createButton40, but the size is 100 x 20 and the font is plain 13; at 20
	    // pixels it is shorter than the 23-pixel buttons built elsewhere here.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(100, 20));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}

	
	// createButton105	
	public static JButton createButton105( JPanel _j, String _s)
	{
	    // A 105 x 23 variant for panels; the owner panel must implement ActionListener, as in the
	    // other panel overloads.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(105, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	
	// createButton120	
	public static JButton createButton120( JDialog _j, String _s)
	{
	    // Three createButton120 overloads take a JDialog, a JInternalFrame or a JPanel, so the
	    // static type of the caller's argument picks one. Each casts its owner to ActionListener
	    // in the same way, and the one for dialogs fails with ClassCastException if the dialog
	    // class does not implement it.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(120, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	
	// createButton120	
	public static JButton createButton120( JInternalFrame _j, String _s)
	{
	    // Internal-frame overload. Clicks go to the frame's own actionPerformed, so a frame class
	    // must implement ActionListener to use it.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(120, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	
	// createButton120	
	public static JButton createButton120( JPanel _j, String _s)
	{
	    // Panel overload with the same 120 x 23 size and plain 13 font as its two siblings above.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(120, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}

	/**
	 * No listener is registered here, unlike the other createButton120 overloads, so the caller
	 * must add one before clicks have any effect.
	 */
	public static JButton createButton120( String _s)
	{
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(120, 23));
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	// createButton140
	public static JButton createButton140( JDialog _j, String _s)
	{
	    // Only a dialog overload exists for the 140-pixel width; a panel or frame caller cannot
	    // use it without a cast.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(140, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	
	// createButton150
	public static JButton createButton150( JPanel _j, String _s)
	{
	    // The listener is registered before the size is set here and after it elsewhere. The two
	    // steps are independent, so the order has no effect.
	    JButton btn = new JButton(_s);

	    btn.addActionListener( (ActionListener) _j );
	    btn.setPreferredSize(new Dimension(150, 23));
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	// createButton200
	public static JButton createButton200( JDialog _j, String _s)
	{
	    // A dialog overload for a 200 x 23 button; its JInternalFrame sibling below differs only
	    // in the owner type.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(200, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	
	// createButton200
	public static JButton createButton200( JInternalFrame _j, String _s)
	{
	    // Internal-frame overload of createButton200. The frame must implement ActionListener or
	    // the cast throws.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(200, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	// createButton300
	public static JButton createButton300( JDialog _j, String _s)
	{
	    // First of three createButton300 overloads, one each for JDialog, JInternalFrame and
	    // JPanel, all producing an identical 300 x 23 button.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(300, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	
	// createButton300
	public static JButton createButton300( JInternalFrame _j, String _s)
	{
	    // Internal-frame overload of createButton300; only the owner's declared type differs from
	    // the dialog version.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(300, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	

	// createButton300
	public static JButton createButton300( JPanel _j, String _s)
	{
	    // Panel overload of createButton300; the panel becomes the only registered listener.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(300, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	
	// BUTTON 50
	public static JButton createButton50( JDialog _j, String _s)
	{
	    // First of three createButton50 overloads. The set here includes a JFrame version, which
	    // no other width offers.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(50, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	
	// BUTTON 50
	public static JButton createButton50( JFrame _j, String _s)
	{
	    // JFrame overload: the top-level frame itself must implement ActionListener, since it
	    // receives the button's events.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(50, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	
    // BUTTON 50
	public static JButton createButton50( JInternalFrame _j, String _s)
	{
	    // Internal-frame overload of createButton50, sized 50 x 23 like its two siblings.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(50, 23));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	
	
	// createButton5050
	public static JButton createButton5050( JPanel _j, String _s)
	{
	    // The only square button here, 50 x 50. Its caption is still drawn with the 13-point plain
	    // font, so text longer than the width is cut off.
	    JButton btn = new JButton(_s);

	    btn.setPreferredSize(new Dimension(50, 50));
	    btn.addActionListener( (ActionListener) _j );
	    btn.setFont(FONT_ARIAL_PLAIN_13);
	    if ( CL_Application.m_sLang.equals("ARA") )
	    	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    
	    return btn;
	}
	

	//==========================================================
	// CHECKBOXS 	
	//==========================================================
	
	// CREATE
	public static JCheckBox createCheckBox()
	{
		// No text and no preferred size, so the box is sized from its content. Text can be
		// supplied later with setText; the font and orientation set here still apply.
		JCheckBox chk = new JCheckBox();
		chk.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	/**
	 * Same as the text-less createCheckBox, with _s as the initial label; the box starts
	 * unselected.
	 */
	public static JCheckBox createCheckBox( String _s)
	{
		JCheckBox chk = new JCheckBox(_s);
		chk.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	// CREATE
	public static JCheckBox createCheckBox120( String _c )
	{
		// Fixes the width at 120. A longer label wider than that is truncated by the look and feel
		// rather than enlarging the box.
		JCheckBox chk = new JCheckBox( _c );
		chk.setPreferredSize(new Dimension(120, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	// CREATE
	public static JCheckBox createCheckBox200()
	{
		// Text-less 200 x 23 check box. Callers fill in the text later, and the fixed width keeps
		// it aligned with other 200-pixel rows.
		JCheckBox chk = new JCheckBox();
		chk.setPreferredSize(new Dimension(200, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox200( String _c)
	{
		// Labelled 200 x 23 variant with the default foreground colour.
		JCheckBox chk = new JCheckBox(_c);
		chk.setPreferredSize(new Dimension(200, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox200B(String _c)
	{
		// The B-suffixed check box factories add a blue foreground to the label text; otherwise
		// they match their plain counterparts.
		JCheckBox chk = new JCheckBox(_c);
		chk.setPreferredSize(new Dimension(200, 23));
		// The foreground is set before the font here and after it in createCheckBox300B. Neither
		// call depends on the other, so the order does not matter.
		chk.setForeground(Color.BLUE);
		chk.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	// CREATE
	public static JCheckBox createCheckBox300()
	{
		// Text-less 300 x 23 check box with the default colour.
		JCheckBox chk = new JCheckBox();
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox300( String _c )
	{
		// Labelled 300 x 23 check box; it pairs with createCheckBox300B, which adds blue text.
		JCheckBox chk = new JCheckBox( _c );
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox300B()
	{
		// Text-less blue variant at 300 x 23; setting text later keeps the blue foreground.
		JCheckBox chk = new JCheckBox();
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		chk.setForeground(Color.BLUE);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox300B( String _c )
	{
		// Labelled blue variant at 300 x 23.
		JCheckBox chk = new JCheckBox( _c );
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		chk.setForeground(Color.BLUE);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox400( String _s )
	{
		// Widest plain-coloured check boxes start at 400 pixels; this one keeps the default
		// foreground.
		JCheckBox chk = new JCheckBox(_s);
		chk.setPreferredSize(new Dimension(400, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);	
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox400B( String _s )
	{
		// Blue 400 x 23 counterpart of createCheckBox400.
		JCheckBox chk = new JCheckBox(_s);
		chk.setPreferredSize(new Dimension(400, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		chk.setForeground(Color.BLUE);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox50( String _c )
	{
		// At 50 pixels wide, most of the width goes to the box icon, so only a very short label
		// such as one or two characters fits before truncation.
		JCheckBox chk = new JCheckBox( _c );
		chk.setPreferredSize(new Dimension(50, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox500( String _s )
	{
		// A 500 x 23 check box for long labels, with the default colour.
		JCheckBox chk = new JCheckBox(_s);
		chk.setPreferredSize(new Dimension(500, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox500B( String _s )
	{
		// Blue 500 x 23 counterpart of createCheckBox500.
		JCheckBox chk = new JCheckBox(_s);
		chk.setPreferredSize(new Dimension(500, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		chk.setForeground(Color.BLUE);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBox50B( String _c )
	{
		// Blue 50 x 23 counterpart of createCheckBox50, subject to the same tight width.
		JCheckBox chk = new JCheckBox( _c );
		chk.setPreferredSize(new Dimension(50, 23));
		chk.setFont(FONT_ARIAL_BOLD_13);
		chk.setForeground(Color.BLUE);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	// CREATE
	public static JCheckBox createCheckBoxB()
	{
		// Text-less blue check box with no fixed size, so it grows with any text set later.
		JCheckBox chk = new JCheckBox();
		chk.setFont(FONT_ARIAL_BOLD_13);
		chk.setForeground(Color.BLUE);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	
	public static JCheckBox createCheckBoxB( String _s)
	{
		// Labelled blue check box with no fixed size; its width follows the label.
		JCheckBox chk = new JCheckBox(_s);
		chk.setFont(FONT_ARIAL_BOLD_13);
		chk.setForeground(Color.BLUE);
		if ( CL_Application.m_sLang.equals("ARA") )
			chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}


	//==========================================================
	// COMBOS 	
	//==========================================================
	
	// CREATE
	public static JComboBox<String> createCombo( String [] _s)
	{
		// The array entries become the items in the given order, duplicates included. When the
		// array is non-empty the first entry starts selected; for example, {"A","B"} shows "A". An
		// empty array gives an empty combo with no selection. No size is fixed, so the width
		// follows the longest entry.
		JComboBox<String> combo = new JComboBox<> (_s);
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo100()
	{
		// Starts with an empty model. The first item later added with addItem becomes the selected
		// item; subsequent additions leave the selection alone.
		JComboBox<String> combo = new JComboBox<> ();
		combo.setPreferredSize(new Dimension(100, 23));
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo120()
	{
		// Empty 120 x 23 combo; callers populate it after construction.
		JComboBox<String> combo = new JComboBox<> ();
		combo.setPreferredSize(new Dimension(120, 23));
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo120( String [] _s)
	{
		// Pre-filled 120 x 23 combo; the first array entry is selected as in createCombo.
		JComboBox<String> combo = new JComboBox<> (_s);
		combo.setPreferredSize(new Dimension(120, 23));
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo150()
	{
		// Empty 150 x 23 combo.
		JComboBox<String> combo = new JComboBox<> ();
		combo.setPreferredSize(new Dimension(150, 23));
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo150( String [] _s)
	{
		// Pre-filled 150 x 23 combo.
		JComboBox<String> combo = new JComboBox<> (_s);
		combo.setPreferredSize(new Dimension(150, 23));
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo200()
	{
		// Empty 200 x 23 combo; there is no pre-filled overload at this width.
		JComboBox<String> combo = new JComboBox<> ();
		combo.setPreferredSize(new Dimension(200, 23));
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo320B16()
	{
		// Taller 320 x 30 box with blue text and the 16-point plain font. It matches the 320 x 30
		// size and blue foreground of createTextField320B16, so the two line up when placed in the
		// same row.
		JComboBox<String> combo = new JComboBox<> ();
		combo.setPreferredSize(new Dimension(320, 30));
		combo.setForeground( Color.BLUE );
		combo.setFont(FONT_ARIAL_PLAIN_16);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo25()
	{
		// The 25- and 50-pixel combos use the bold 13 font, while the wider ones use plain 13. At
		// 25 pixels, most of the width is taken by the arrow button, so little of the selected
		// text shows.
		JComboBox<String> combo = new JComboBox<> ();
		combo.setPreferredSize(new Dimension(25, 23));
		combo.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo25( String [] _s)
	{
		// Pre-filled 25 x 23 combo; the first array entry is selected even though it may be barely
		// visible.
		JComboBox<String> combo = new JComboBox<> (_s);
		combo.setPreferredSize(new Dimension(25, 23));
		combo.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo300()
	{
		// Empty 300 x 23 combo.
		JComboBox<String> combo = new JComboBox<> ();
		combo.setPreferredSize(new Dimension(300, 23));
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo300( String [] _s)
	{
		// Pre-filled 300 x 23 combo.
		JComboBox<String> combo = new JComboBox<> (_s);
		combo.setPreferredSize(new Dimension(300, 23));
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo400()
	{
		// Empty 400 x 23 combo.
		JComboBox<String> combo = new JComboBox<> ();
		combo.setPreferredSize(new Dimension(400, 23));
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo400( String [] _s)
	{
		// Pre-filled 400 x 23 combo.
		JComboBox<String> combo = new JComboBox<> (_s);
		combo.setPreferredSize(new Dimension(400, 23));
		combo.setFont(FONT_ARIAL_PLAIN_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	// COMBO 50
	public static JComboBox<String> createCombo50()
	{
		// Empty 50 x 23 combo with the bold font, like createCombo25.
		JComboBox<String> combo = new JComboBox<> ();
		combo.setPreferredSize(new Dimension(50, 23));
		combo.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	public static JComboBox<String> createCombo50( String [] _s)
	{
		// Pre-filled 50 x 23 combo; the first entry starts selected.
		JComboBox<String> combo = new JComboBox<> (_s);
		combo.setPreferredSize(new Dimension(50, 23));
		combo.setFont(FONT_ARIAL_BOLD_13);
		if ( CL_Application.m_sLang.equals("ARA") )
			combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;
	}
	
	
	//==========================================
    // DECIMAL FORMATTED TEXT FIELDS
	//==========================================
	public static JFormattedTextField createDecimal25( String _dec, String _sValue)
	{
		// DecimalFormat throws IllegalArgumentException when _dec is not a valid pattern, so no
		// field is built in that case.
		DecimalFormat formatter = new DecimalFormat(_dec);
		// The formatter converts between the typed text and the field's value. No right-to-left
		// switch is applied to these decimal fields, so they stay left-to-right whatever m_sLang
		// holds.
		JFormattedTextField ftxt = new JFormattedTextField(formatter);
	    ftxt.setFont(FONT_ARIAL_BOLD_13);
		ftxt.setPreferredSize(new Dimension(25, 23));
		// setText only fills the visible text; getValue stays null until that text is committed,
		// for example when focus is lost. With pattern "0.00", text "abc" cannot be parsed, so on
		// focus loss the field reverts to its last valid value instead of keeping it.
		ftxt.setText( _sValue );
		return ftxt;
	}
	
	//==========================================
    // DECIMAL FORMATTED TEXT FIELDS
	//==========================================
	public static JFormattedTextField createDecimal50( String _dec, String _sValue)
	{
		// Same construction as createDecimal25 at 50 pixels wide. _sValue is not checked against
		// _dec here, so a mismatch only shows up at commit time.
		DecimalFormat formatter = new DecimalFormat(_dec);
		JFormattedTextField ftxt = new JFormattedTextField(formatter);
	    ftxt.setFont(FONT_ARIAL_BOLD_13);
		ftxt.setPreferredSize(new Dimension(50, 23));
		ftxt.setText( _sValue );
		return ftxt;
	}
	
	//==========================================================
	// FORMATED TEXT FIELDS 	
	//==========================================================
	
	// CREATE 100
	public static JFormattedTextField createFormattedTextField100( String _m )
	{
		// m starts null and stays null if the mask is rejected. The ParseException is caught with
		// no action, so construction always continues.
		MaskFormatter m = null;
		try 
		{
			// MaskFormatter reads mask characters such as '#' for a digit. For example, "##-##"
			// accepts "12-34" and refuses letters in the digit slots.
			m = new MaskFormatter( _m );
		} 
		catch (ParseException e) 
		{
		}
		
		// When m is still null, the field is built with no formatter installed, so no mask
		// constrains the input.
		JFormattedTextField ftxt = new JFormattedTextField( m );
		
		// A 100 x 20 field with the bold 13 font; like all mask fields here, it gets no
		// right-to-left switch.
		ftxt.setPreferredSize(new Dimension(100, 20));
		ftxt.setFont(FONT_ARIAL_BOLD_13);
		return ftxt;
	}
	
	// CREATE 120
	public static JFormattedTextField createFormattedTextField120( String _m )
	{
		// Same mask handling as createFormattedTextField100, including the swallowed
		// ParseException.
		MaskFormatter m = null;
		try 
		{
			m = new MaskFormatter( _m );
		} 
		catch (ParseException e) 
		{
		}
		
		JFormattedTextField ftxt = new JFormattedTextField( m );
		
		// No font is set in this variant, or in the 50 and 70 variants, so the look-and-feel
		// default font applies instead of the bold 13 used by the 100, 200 and 300 versions.
		ftxt.setPreferredSize(new Dimension(120, 23));
		return ftxt;
	}
	
	// CREATE 200
	public static JFormattedTextField createFormattedTextField200( String _m )
	{
		// The mask is parsed the same way; a rejected mask still leaves m null.
		MaskFormatter m = null;
		try 
		{
			m = new MaskFormatter( _m );
		} 
		catch (ParseException e) 
		{
		}
		
		JFormattedTextField ftxt = new JFormattedTextField( m );
		
		// A 200 x 23 field with the bold 13 font.
		ftxt.setPreferredSize(new Dimension(200, 23));
		ftxt.setFont(FONT_ARIAL_BOLD_13);
		return ftxt;
	}
	
	// CREATE 300
	public static JFormattedTextField createFormattedTextField300( String _m )
	{
		// Same mask handling at 300 pixels wide.
		MaskFormatter m = null;
		try 
		{
			m = new MaskFormatter( _m );
		} 
		catch (ParseException e) 
		{
		}
		
		JFormattedTextField ftxt = new JFormattedTextField( m );
		
		// A 300 x 23 field with the bold 13 font.
		ftxt.setPreferredSize(new Dimension(300, 23));
		ftxt.setFont(FONT_ARIAL_BOLD_13);
		return ftxt;
	}
	
	// CREATE 50
	public static JFormattedTextField createFormattedTextField50( String _m )
	{
		// Same mask handling at 50 pixels wide, suited to short masks such as two or three digits.
		MaskFormatter m = null;
		try 
		{
			m = new MaskFormatter( _m );
		} 
		catch (ParseException e) 
		{
		}
		
		JFormattedTextField ftxt = new JFormattedTextField( m );
		
		// No font is set, so the default font is used here.
		ftxt.setPreferredSize(new Dimension(50, 23));
		return ftxt;
	}
	
	// CREATE 70
	public static JFormattedTextField createFormattedTextField70( String _m )
	{
		// Same mask handling at 70 pixels wide.
		MaskFormatter m = null;
		try 
		{
			m = new MaskFormatter( _m );
		} 
		catch (ParseException e) 
		{
		}
		
		JFormattedTextField ftxt = new JFormattedTextField( m );
		
		// No font is set, matching the 120 and 50 variants.
		ftxt.setPreferredSize(new Dimension(70, 23));
		return ftxt;
	}
	
	//==========================================================
	// LABELS 	
	//==========================================================
	
	// CREATE PLAIN
	public static JLabel createLabel(String _s)
	{
		// The only label factory using the plain 13 font without a fixed size, so its width
		// follows the text.
		JLabel lbl = new JLabel(_s);
		lbl.setFont(FONT_ARIAL_PLAIN_13);
	
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLUE100
	public static JLabel createLabel100(String _s)
	{
		// Blue and bold despite having no B suffix, like createLabel100B; the two differ only in
		// height, 20 here and 23 there.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(100, 20));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLUE100
		public static JLabel createLabel100B(String _s)
		{
			JLabel lbl = new JLabel(_s);
			// A 100 x 23 blue bold label. Text wider than 100 pixels is cut off with an ellipsis
			// by JLabel.
			lbl.setPreferredSize(new Dimension(100, 23));
			lbl.setFont(FONT_ARIAL_BOLD_13);
			lbl.setForeground(Color.BLUE);
			
			if ( CL_Application.m_sLang.equals("ARA") )
				lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			return lbl;
		}
	
	// CREATE BLUE120
	public static JLabel createLabel120(String _s)
	{
		// Blue bold 120 x 23 label; it differs from createLabel120B, which keeps the default
		// colour.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(120, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
		// CREATE MAGENTA120
		public static JLabel createLabel120M(String _s)
		{
			// Magenta with the bold 18 font. The 23-pixel height is shared with labels that use
			// the 13-point font, so this text fills more of the box.
			JLabel lbl = new JLabel(_s);
			lbl.setPreferredSize(new Dimension(120, 23));
			lbl.setFont(FONT_ARIAL_BOLD_18 );
			lbl.setForeground(Color.MAGENTA);
			
			if ( CL_Application.m_sLang.equals("ARA") )
				lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			return lbl;
		}
	
	
public static JLabel createLabel120B(String _s)
{
	// Here the B suffix comes with no colour: the foreground stays at the look-and-feel default,
	// unlike createLabel100B and createLabel200B, which are blue.
	JLabel lbl = new JLabel(_s);
	lbl.setPreferredSize(new Dimension(120, 23));
	lbl.setFont(FONT_ARIAL_BOLD_13);
	
	if ( CL_Application.m_sLang.equals("ARA") )
		lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	return lbl;
}

public static JLabel createLabel120B24(String _s)
{
	// Uses the bold 24 font, with the default colour, inside a 120 x 23 box.
	JLabel lbl = new JLabel(_s);
	lbl.setPreferredSize(new Dimension(120, 23));
	lbl.setFont(FONT_ARIAL_BOLD_24);
	
	if ( CL_Application.m_sLang.equals("ARA") )
		lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	return lbl;
}
	
	// CREATE 150
	public static JLabel createLabel150(String _s)
	{
		// Bold 150 x 23 label with the default colour.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(150, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
	
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLUE150
	public static JLabel createLabel150B(String _s)
	{
		// Blue counterpart of createLabel150.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(150, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE MAGENTA150
	public static JLabel createLabel150M(String _s)
	{
		// Magenta 150 x 23 label with the bold 18 font, a wider version of createLabel120M.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(150, 23));
		lbl.setFont(FONT_ARIAL_BOLD_18);
		lbl.setForeground(Color.MAGENTA);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLUE175
	public static JLabel createLabel175(String _s)
	{
		// Blue bold 175 x 23 label; no other factory here uses the 175 width.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(175, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLUE200
	public static JLabel createLabel200(String _s)
	{
		// Blue bold 200 x 23 label; createLabel200B below sets exactly the same properties.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(200, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLUE200
	public static JLabel createLabel200B(String _s)
	{
		// Identical in size, font and colour to createLabel200.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(200, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	public static JLabel createLabel200B24(String _s)
	{
		// Blue label at 200 x 23 with the bold 24 font.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(200, 23));
		lbl.setFont(FONT_ARIAL_BOLD_24);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLUE240
	public static JLabel createLabel240(String _s)
	{
		// Blue bold 240 x 23 label; it pairs in width with createTextField240.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(240, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLUE250
	public static JLabel createLabel250(String _s)
	{
		// Blue bold 250 x 23 label, matching the width of createTextField250.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(250, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLUE300
	public static JLabel createLabel300(String _s)
	{
		// Blue bold 300 x 23 label, left-aligned by default.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(300, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	
	// CREATE BLUE300
	public static JLabel createLabel300R(String _s)
	{
		// SwingConstants.RIGHT is an absolute alignment, so the text stays at the right edge in
		// both orientations. The "ARA" switch below changes orientation but not this alignment;
		// LEADING or TRAILING would have followed it.
		JLabel lbl = new JLabel(_s, SwingConstants.RIGHT );
		lbl.setPreferredSize(new Dimension(300, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE 300
	public static JLabel createLabel300B(String _s)
	{
		// Despite the B suffix the colour stays default; only the bold 13 font and the 300 x 23
		// size are set.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(300, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	public static JLabel createLabel300B24(String _s)
	{
		// Blue with the bold 24 font, unlike createLabel300B above, which keeps the default
		// colour.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(300, 23));
		lbl.setFont(FONT_ARIAL_BOLD_24);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CRATE LABEL 400
	public static JLabel createLabel400(String _s)
	{
		// Bold 400 x 23 label with the default colour.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(400, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE LABEL 400
	public static JLabel createLabel400B(String _s)
	{
		// Blue counterpart of createLabel400.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(400, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLUE50
	public static JLabel createLabel50(String _s)
	{
		// Blue bold 50 x 23 label; only very short text fits before JLabel truncates it.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(50, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE 500
	public static JLabel createLabel500(String _s)
	{
		// Blue bold 500 x 23 label, matching createTextField500's width.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(500, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	
	// CREATE BLUE70
	public static JLabel createLabel70(String _s)
	{
		// Blue bold 70 x 23 label.
		JLabel lbl = new JLabel(_s);
		lbl.setPreferredSize(new Dimension(70, 23));
		lbl.setFont(FONT_ARIAL_BOLD_13);
		lbl.setForeground(Color.BLUE);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	
	// CREATE BLACK FONT
		public static JLabel createLabelB(String _s)
		{
			// Bold with the default colour and no fixed size, so the width follows the text.
			JLabel lbl = new JLabel(_s);
			lbl.setFont(FONT_ARIAL_BOLD_13);
			
			if ( CL_Application.m_sLang.equals("ARA") )
				lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			return lbl;
		}
		
		// CREATE RED FONT
		public static JLabel createLabelB24(String _s)
		{
			// Red with the bold 24 font and no fixed size, so the label grows with both text and
			// font rather than being clipped to a box.
			JLabel lbl = new JLabel(_s);
			lbl.setFont(FONT_ARIAL_BOLD_24);
			lbl.setForeground(Color.RED);
			
			if ( CL_Application.m_sLang.equals("ARA") )
				lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			return lbl;
		}
		
		// CREATE LABEL 100
		public static JLabel createLabelW11(String _s)
		{
			// Plain 13 font at 100 x 20, with the default colour.
			JLabel lbl = new JLabel(_s);
			lbl.setPreferredSize(new Dimension(100, 20));
			lbl.setFont(FONT_ARIAL_PLAIN_13);
			
			if ( CL_Application.m_sLang.equals("ARA") )
				lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			return lbl;
		}
		
		// CREATE LABEL 150
		public static JLabel createLabelW150(String _s)
		{
			// Bold 13 font at 150 x 20, with the default colour.
			JLabel lbl = new JLabel(_s);
			lbl.setPreferredSize(new Dimension(150, 20));
			lbl.setFont(FONT_ARIAL_BOLD_13);
			
			if ( CL_Application.m_sLang.equals("ARA") )
				lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			return lbl;
		}
		
		// CREATE LABEL 100
		public static JLabel createLabelWB11(String _s)
		{
			// Bold counterpart of createLabelW11, with the same 100 x 20 box.
			JLabel lbl = new JLabel(_s);
			lbl.setPreferredSize(new Dimension(100, 20));
			lbl.setFont(FONT_ARIAL_BOLD_13);
			
			if ( CL_Application.m_sLang.equals("ARA") )
				lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			return lbl;
		}
		
		// CREATE LABEL 120
		public static JLabel createLabelWB16(String _s)
		{
			// Bold 16 font at 120 x 23, with the default colour.
			JLabel lbl = new JLabel(_s);
			lbl.setPreferredSize(new Dimension(120, 23));
			lbl.setFont(FONT_ARIAL_BOLD_16);
			
			if ( CL_Application.m_sLang.equals("ARA") )
				lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			return lbl;
		}
	
	//===========================================================
	// MENU 	
	//===========================================================
	public static JMenu createMenu( String _s)
	{
		// A menu with the plain 13 font. Items added later carry their own font and orientation,
		// which they get from the createMenuItem factories below.
		JMenu menu = new JMenu( _s );
		menu.setFont(FONT_ARIAL_PLAIN_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			menu.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return menu;
	}
	
	//===========================================================
	// MENU	ITEMS
	//===========================================================
	public static JMenuItem createMenuItem( ActionListener _a, String _s)
	{
		// _a is registered as given and receives this item's action events. A null listener is
		// ignored by addActionListener, leaving an item that fires to nobody.
		JMenuItem item = new JMenuItem( _s );
		item.addActionListener( _a);
		item.setFont(FONT_ARIAL_PLAIN_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;
	}
		
	public static JMenuItem createMenuItem( JMenu _m, Action _a) 
	{
			// JMenu.add builds a new JMenuItem from the action, appends it to _m and returns it,
			// so the item is already in the menu before it is styled below.
			JMenuItem item = _m.add( _a );
		    // The cast assumes ACCELERATOR_KEY holds a KeyStroke or nothing. Any other type stored
		    // there throws ClassCastException, and an absent key gives null, which the check below
		    // skips.
		    KeyStroke keyStroke = (KeyStroke)_a.getValue(Action.ACCELERATOR_KEY);
		    if (keyStroke != null) 
		    {
		      // Copies the action's keystroke onto the item so the shortcut can trigger the item.
		      item.setAccelerator(keyStroke);
		    }
		    // The font is applied after the item is in the menu, which is fine because Swing
		    // repaints on property changes.
		    item.setFont(FONT_ARIAL_PLAIN_13);
			if ( CL_Application.m_sLang.equals("ARA") )
				item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		    return item;
	}
	
	
	//==========================================================
	// PASSWORD FIELDS 	
	//==========================================================
	
	// PASS 150
	public static JPasswordField createPasswordField150()
	{
		// Typed characters are echoed as '*'. Unlike the other two password factories, this one
		// also paints an orange background.
		JPasswordField ptxt = new JPasswordField();
		ptxt.setEchoChar('*');
		ptxt.setFont(FONT_ARIAL_BOLD_13);
		// Only this 150-pixel variant sets a background colour.
		ptxt.setBackground( Color.ORANGE );
		ptxt.setPreferredSize(new Dimension(150, 23));
		
		if ( CL_Application.m_sLang.equals("ARA") )
			ptxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		return ptxt;
	}
	
	// PASS 200
	public static JPasswordField createPasswordField200()
	{
		// A 200 x 23 password field with the default background.
		JPasswordField ptxt = new JPasswordField();
		ptxt.setEchoChar('*');
		ptxt.setFont(FONT_ARIAL_BOLD_13);
		ptxt.setPreferredSize(new Dimension(200, 23));
		
		if ( CL_Application.m_sLang.equals("ARA") )
			ptxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		return ptxt;
	}
	
	// PASS 300
	public static JPasswordField createPasswordField300()
	{
		// A 300 x 23 password field with the default background.
		JPasswordField ptxt = new JPasswordField();
		ptxt.setEchoChar('*');
		ptxt.setFont(FONT_ARIAL_BOLD_13);
		ptxt.setPreferredSize(new Dimension(300, 23));
		
		if ( CL_Application.m_sLang.equals("ARA") )
			ptxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		return ptxt;
	}
	
	//==========================================================
	// RADIOS BUTTONS 	
	//==========================================================
    // DEFINED
	public static JRadioButton createRadio( String _s, boolean _b)
	{
		// _b sets the initial selection. The button is not put into a ButtonGroup here, so making
		// a set of radios mutually exclusive is up to the caller; two radios created with true
		// both start selected until grouped.
		JRadioButton rad = new JRadioButton( _s );
		rad.setFont(FONT_ARIAL_BOLD_13);
		rad.setSelected(_b);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}
	
	public static JRadioButton createRadio120( String _s, boolean _b)
	{
		// The only radio factory using the plain 13 font; the others are bold.
		JRadioButton rad = new JRadioButton( _s );
		rad.setPreferredSize(new Dimension(120, 23));
		rad.setFont(FONT_ARIAL_PLAIN_13);
		rad.setSelected(_b);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}
	
	public static JRadioButton createRadio200( String _s, boolean _b)
	{
		// Bold 200 x 23 radio; the selection state comes from _b as in createRadio.
		JRadioButton rad = new JRadioButton( _s );
		rad.setPreferredSize(new Dimension(200, 23));
		rad.setFont(FONT_ARIAL_BOLD_13);
		rad.setSelected(_b);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}
	
	
	public static JRadioButton createRadio300( String _s, boolean _b)
	{
		// Bold 300 x 23 radio.
		JRadioButton rad = new JRadioButton( _s );
		rad.setPreferredSize(new Dimension(300, 23));
		rad.setFont(FONT_ARIAL_BOLD_13);
		rad.setSelected(_b);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}
	
	//==========================================================
	// TEXT FIELDS 	
	//==========================================================
	
	// CREATE 100
	public static JTextField createTextField100( String _s )
	{
		// A null _s gives an empty field. The fixed preferred size replaces the width JTextField
		// would otherwise compute from its text, so createTextField100("A") is still 100 pixels
		// wide rather than one character wide.
		JTextField txt = new JTextField( _s );
		txt.setPreferredSize(new Dimension(100, 20));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 120
	public static JTextField createTextField120()
	{
		// Empty 120 x 23 field; like the other text fields here, it is bold 13 and flipped
		// right-to-left for "ARA".
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(120, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 120
	public static JTextField createTextField120( String _s )
	{
		// 120 x 23 field pre-filled with _s.
		JTextField txt = new JTextField( _s );
		txt.setPreferredSize(new Dimension(120, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	
	// CREATE 200
	public static JTextField createTextField200()
	{
		// Empty 200 x 23 field.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(200, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	

	
	// CREATE 250
	public static JTextField createTextField250( )
	{
		// Empty 250 x 23 field.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(250, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 250
	public static JTextField createTextField250( String _s )
	{
		// 250 x 23 field pre-filled with _s.
		JTextField txt = new JTextField( _s );
		txt.setPreferredSize(new Dimension(250, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 320
	public static JTextField createTextField320B16()
	{
		// Blue text with the bold 16 font in a 320 x 30 box, matching the size of
		// createCombo320B16.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(320, 30));
		txt.setForeground(Color.BLUE);
		txt.setFont(FONT_ARIAL_BOLD_16);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	//CREATE 200
	public static JTextField createTextField200(String _s)
	{
		// 200 x 23 field pre-filled with _s; the text-less overload is defined above.
		JTextField txt = new JTextField(_s);
		txt.setPreferredSize(new Dimension(200, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		
		return txt;
	}
	
	//CREATE 240
	public static JTextField createTextField240( String _s )
	{
		// 240 x 23 field pre-filled with _s; there is no empty overload at this width.
		JTextField txt = new JTextField( _s );
		txt.setPreferredSize(new Dimension(240, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	//CREATE 290
	public static JTextField createTextField290( )
	{
		// Empty 290 x 23 field.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(290, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 300
	public static JTextField createTextField300()
	{
		// Empty 300 x 23 field with the right-to-left switch.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(300, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 300
	public static JTextField createTextField300L( )
		{
			// Unlike every other text field factory, this one never reads m_sLang, so the field
			// stays left-to-right even when the language is "ARA".
			JTextField txt = new JTextField();
			txt.setPreferredSize(new Dimension(300, 23));
			txt.setFont(FONT_ARIAL_BOLD_13);
			return txt;
		}
	
	// CREATE 300 STR
	public static JTextField createTextField300( String _s )
	{
		// 300 x 23 field pre-filled with _s.
		JTextField txt = new JTextField(_s);
		txt.setPreferredSize(new Dimension(300, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 360
	public static JTextField createTextField360()
	{
		// Empty 360 x 23 field.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(360, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 360
		public static JTextField createTextField360( String _s )
		{
			// 360 x 23 field pre-filled with _s.
			JTextField txt = new JTextField(_s);
			txt.setPreferredSize(new Dimension(360, 23));
			txt.setFont(FONT_ARIAL_BOLD_13);
			
			if ( CL_Application.m_sLang.equals("ARA") )
				txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
			return txt;
		}
	
	// CREATE 400
	public static JTextField createTextField400()
	{
		// Empty 400 x 23 field.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(400, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 400 
	public static JTextField createTextField400( String _s)
	{
		// 400 x 23 field pre-filled with _s.
		JTextField txt = new JTextField( _s );
		txt.setPreferredSize(new Dimension(400, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 430
	public static JTextField createTextField430()
	{
		// Empty 430 x 23 field.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(430, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 50
	public static JTextField createTextField50()
	{
		// Empty 50 x 23 field for short entries.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(50, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 500
	public static JTextField createTextField500()
	{
		// Empty 500 x 23 field.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(500, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 500
	public static JTextField createTextField500( String _s )
	{
		// 500 x 23 field pre-filled with _s.
		JTextField txt = new JTextField(_s);
		txt.setPreferredSize(new Dimension(500, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 600
	public static JTextField createTextField600()
	{
		// Empty 600 x 23 field.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(600, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// CREATE 700
	public static JTextField createTextField700()
	{
		// Empty 700 x 23 field.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(700, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		return txt;
	}
	
	// LONG
	public static JTextField createTextField850( String _s)
	{
		// The widest field here, 850 x 23, pre-filled with _s. It only keeps that width in layouts
		// that honour the preferred size and in a container at least that wide.
		JTextField txt = new JTextField(_s);
		txt.setPreferredSize(new Dimension(850, 23));
		txt.setFont		(FONT_ARIAL_BOLD_13);
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	
		
		return txt;
	}
	
	// CREATE 90
	public static JTextField createTextField90()
	{
		// Empty 90 x 23 field; it follows the same font and orientation steps as the others.
		JTextField txt = new JTextField();
		txt.setPreferredSize(new Dimension(90, 23));
		txt.setFont(FONT_ARIAL_BOLD_13);
		
		
		if ( CL_Application.m_sLang.equals("ARA") )
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		return txt;
		
	}
	

	
	
}
