package com.ur.util;

import java.util.concurrent.TimeUnit;

/**
 * Polls a condition until it happens or the time runs out.
 */
public final class Waiting {

	private static final long POLL_MILLIS = 50;

	/**
	 * The condition polled by until.
	 */
	public interface ItHappens {
		boolean itHappened();
	}

	private Waiting() {
	}

	/**
	 * Returns true as soon as the condition happens, false once the timeout has passed without it.
	 */
	public static boolean until(ItHappens condition, long timeout, TimeUnit unit) {
		final long deadline = System.nanoTime() + unit.toNanos(timeout);
		while (!condition.itHappened()) {
			if (System.nanoTime() >= deadline) {
				return false;
			}
			try {
				Thread.sleep(POLL_MILLIS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return true;
	}
}
