/*
 * Full-screen canvas base that runs run on one maximum-priority thread; stopThread clears
 * gameThread, which subclass loops compare against to exit.
 */
import com.nokia.mid.ui.FullCanvas;

abstract class ThreadedCanvas extends FullCanvas implements Runnable {
	Thread gameThread;
	public ThreadedCanvas() {
	}

	public void startThread() {
		if (gameThread == null) {
			gameThread = new Thread(this);
			gameThread.setPriority(Thread.MAX_PRIORITY);
			gameThread.start();
		}
	}

	public void stopThread() {
		if (gameThread != null) {
			gameThread = null;
		}
	}

	abstract public void run();
}
