/*
 * Wraps a JOptionPane question in a modal JDialog owned by a frame or a dialog, and keeps the
 * option the user pressed. Both constructors share init, which sets the pane as content, sizes the
 * dialog, centres it on its owner and listens for the pane's value. The caller shows the dialog,
 * which blocks until an answer hides it, then reads getResponse.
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
 * Modal question (YES_NO_OPTION, YES_NO_CANCEL_OPTION...), built the way CL_ShowInputDialog is.
 */
public class CL_ShowConfirmDialog extends JDialog implements CL_Constants
{
	private static final long serialVersionUID = -3125810547436214873L;

	/**
	 * Stays CLOSED_OPTION unless the pane reports an Integer, as when the window is closed from
	 * its title bar without any button pressed.
	 */
	private int m_iResponse = JOptionPane.CLOSED_OPTION;

	public CL_ShowConfirmDialog(JFrame _frame, String _title, Object _message, int _type)
	{
		super(_frame, _title, true);
		init(_frame, _message, _type);
	}

	public CL_ShowConfirmDialog(JDialog _dialog, String _title, Object _message, int _type)
	{
		super(_dialog, _title, true);
		init(_dialog, _message, _type);
	}

	private void init(Window _parent, Object _message, int _type)
	{
		final JOptionPane pnlDialog = new JOptionPane(_message, JOptionPane.QUESTION_MESSAGE, _type);
		setContentPane(pnlDialog);
		pack();
		setLocationRelativeTo(_parent);
		pnlDialog.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent e)
			{
				// A pressed button sets an Integer option such as YES_OPTION. Any other value
				// leaves the response as it was, but the dialog is still hidden.
				if (e.getNewValue() instanceof Integer)
					m_iResponse = (Integer) e.getNewValue();
				setVisible(false);
			}
		});
	}

	/**
	 * @return the JOptionPane answer (YES_OPTION, NO_OPTION, CANCEL_OPTION, CLOSED_OPTION)
	 */
	public int getResponse()
	{
		return m_iResponse;
	}
}
