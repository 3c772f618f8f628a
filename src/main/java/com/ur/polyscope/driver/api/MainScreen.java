package com.ur.polyscope.driver.api;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.JFrameOperator;

/**
 * The host GUI's main window: the first JFrame showing, waited for as Jemmy waits.
 */
public class MainScreen extends JFrameOperator {

	@Inject
	public MainScreen() {
		super();
	}
}
