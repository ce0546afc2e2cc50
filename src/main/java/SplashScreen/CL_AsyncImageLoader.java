/*
 * Loads the splash image on a thread of its own and waits for MediaTracker to finish loading it.
 * Once it loads, it sizes and centres the splash frame to the image, sets the shared static flag
 * and asks for a repaint. The image and the flag are static fields of CL_SplashScreen, whose paint
 * reads them.
 */
package SplashScreen;

import java.awt.MediaTracker;
import java.awt.Toolkit;

public class CL_AsyncImageLoader implements Runnable {
	String imageFileName = null;
	Thread loaderThread = null;
	CL_SplashScreen parentFrame = null;

	public CL_AsyncImageLoader(CL_SplashScreen parent, String fileName) {
		parentFrame = parent;
		 
		imageFileName = fileName;
		// The thread is only created here; nothing loads until start() is called.
		loaderThread = new Thread(this);
	}

	public void run() {
		CL_SplashScreen.splashImage = Toolkit.getDefaultToolkit()
				.createImage(imageFileName);

		MediaTracker tracker = new MediaTracker(parentFrame);

		tracker.addImage(CL_SplashScreen.splashImage, 0);
		
		try {
			tracker.waitForID(0);
		}
		catch(InterruptedException e){
			e.printStackTrace();
			// An interrupted wait ends the whole process with status 1.
			System.exit(1);
		}

		// When loading fails, imageLoaded stays false, so the splash frame keeps painting nothing.
		if (tracker.isErrorID(0)){
			System.err.println("splashloader: error loading image /"+imageFileName+"/");
			return;
		}

		parentFrame.positionAtCenter(CL_SplashScreen.splashImage.getWidth(null), CL_SplashScreen.splashImage.getHeight(null));
		CL_SplashScreen.imageLoaded = true;
		parentFrame.repaint();
	}

	public void start(){
		loaderThread.start();
	}
}
