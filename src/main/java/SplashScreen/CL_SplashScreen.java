/*
 * Paints the splash frame only after the asynchronous loader has stored the image and set
 * imageLoaded. It then draws the image with the major version number over it. positionAtCenter
 * lets the loader size the frame to the image. Focus changes trigger a repaint.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame implements CL_Constants {
	/**
	 * The loader thread sets this flag, and paint reads it on the event thread.
	 */
	public static boolean imageLoaded = false;


	private static final long serialVersionUID = -5734243938589578280L;

	public static Image splashImage = null;

	public CL_SplashScreen() {
	    
		setTitle("EasyFtpClient");

		// Set the frame icon to an image loaded from a file.
		setIconImage(Toolkit.getDefaultToolkit().getImage(
                CL_Path.getDefault()+"Images/easyftpclient.gif"));

        setUndecorated(false);
        setResizable(false);

        // A repaint on every focus change redraws the image after the window is covered or
        // uncovered.
        addWindowFocusListener(new WindowFocusListener() {
          public void windowGainedFocus(WindowEvent event) {
                                    repaint();
          }
          public void windowLostFocus(WindowEvent event) {
                                    repaint();
          }
        });
	}

	public void paint(Graphics g) {
		if (imageLoaded) {
			g.drawImage(splashImage, 0, 0, null);
			g.setColor(Color.BLACK);
			g.setFont(FONT_ARIAL_PLAIN_62);
			// VERSION must contain a dot, and only the part before the first dot is drawn: "3.2"
			// draws "3". For a 300-pixel-high image, the baseline lands at y = 150 + 50 = 200.
			g.drawString(VERSION.substring(0, VERSION.indexOf(".")), 15, splashImage.getHeight(null)/2+20+30);

		}
	}

	public void positionAtCenter(int width, int height) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// For example, a 1920x1080 screen with a 600x300 image puts the frame at x = 660 and y =
		// 390.
		setBounds((screenSize.width - width) / 2,
				(screenSize.height - height) / 2, width, height);

	}

	/**
	 * update calls paint directly instead of clearing the background first.
	 */
	public void update(Graphics g) {
		paint(g);
	}
}
