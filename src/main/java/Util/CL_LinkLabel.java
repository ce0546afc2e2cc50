/*
 * Shows a blue Arial label with a hand cursor; clicking it opens a fixed address in the system
 * browser.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
 * A label that opens its address in the browser when clicked.
 */
public class CL_LinkLabel extends JLabel implements CL_Constants
{
	private static final long serialVersionUID = 2795013487761512041L;

	public CL_LinkLabel(String _text, final String _url)
	{
		super(_text);
		setFont(FONT_ARIAL_PLAIN_13);
		setForeground(Color.BLUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// The browser is only tried where java.awt.Desktop supports BROWSE; elsewhere a
				// click does nothing.
				if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
					try
					{
						Desktop.getDesktop().browse(new URI(_url));
					}
					catch (Exception e1)
					{
						// A malformed address or a failed browser launch is printed and otherwise
						// ignored.
						e1.printStackTrace();
					}
				}
			}
		});
	}
}
