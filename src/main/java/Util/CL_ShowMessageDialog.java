/*
 * Shows a JOptionPane message with its single default button inside a modal JDialog, owned by a
 * frame or a dialog and centred on that owner. Here _type is the message type, which picks the
 * icon (for example ERROR_MESSAGE), not a set of buttons.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Modal message, built the way CL_ShowInputDialog is.
 */
public class CL_ShowMessageDialog extends JDialog implements CL_Constants
{
	private static final long serialVersionUID = 6083207430118725642L;

	public CL_ShowMessageDialog(JFrame _frame, String _title, Object _message, int _type)
	{
		super(_frame, _title, true);
		init(_frame, _message, _type);
	}

	public CL_ShowMessageDialog(JDialog _dialog, String _title, Object _message, int _type)
	{
		super(_dialog, _title, true);
		init(_dialog, _message, _type);
	}

	private void init(Window _parent, Object _message, int _type)
	{
		JOptionPane pnlDialog = new JOptionPane(_message, _type, JOptionPane.DEFAULT_OPTION);
		setContentPane(pnlDialog);
		pack();
		setLocationRelativeTo(_parent);
		pnlDialog.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent e)
			{
				// Any change of the pane's value, such as pressing OK, hides the dialog and
				// returns control to the caller that showed it; no answer is kept.
				setVisible(false);
			}
		});
	}
}
