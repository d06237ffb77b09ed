/*
 * Holds at most two queued runnables. After each accepted command, it hands a QueueDrainer to the
 * delegate executor; queue and delegate must be set before execute is called.
 */
package com.welrenex;

import java.util.LinkedList;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
	public static final Logger log = LoggerFactory.getLogger(SerialExecutor.class);

	public LinkedList<Runnable> queue;
	public Executor delegate;

	@Override
	public void execute(Runnable command) {
		synchronized (queue) {
			if (queue.size() == 0) {
				queue.add(command);
				runNext();
				return;
			}
			if (queue.size() == 1) {
				queue.add(command);
				runNext();
				return;
			}
			// Example: with [A, B] queued, executing C gives [A, C]. A queue of three or more
			// ignores the command.
			if (queue.size() == 2) {
				queue.removeLast();
				queue.add(command);
				runNext();
				return;
			}
		}
	}

	public final void runNext() {
		
		if (queue.size() > 0) {
			delegate.execute(new QueueDrainer(this));
		}

	}

}
