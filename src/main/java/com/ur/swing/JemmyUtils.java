package com.ur.swing;

import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import org.netbeans.jemmy.QueueTool;
import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.util.NameComponentChooser;

/**
 * Jemmy helpers shared by the drivers.
 */
public final class JemmyUtils {

	private JemmyUtils() {
	}

	/**
	 * Waits, as Jemmy does, for the button of that component name inside the container.
	 */
	public static JButtonOperator getButtonByName(ContainerOperator container, String name) {
		return new JButtonOperator(container, new NameComponentChooser(name));
	}

	/**
	 * Waits at most that long for the event queue to go empty.
	 */
	public static void waitForIdle(long timeout, TimeUnit unit) {
		Waiting.until(QueueTool::checkEmpty, timeout, unit);
	}
}
