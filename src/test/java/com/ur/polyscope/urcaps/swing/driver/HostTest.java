package com.ur.polyscope.urcaps.swing.driver;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.ur.polyscope.driver.api.MainScreen;

import java.awt.Component;
import java.awt.Container;

import host.StandInHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.netbeans.jemmy.ComponentSearcher;
import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.TestOut;
import org.netbeans.jemmy.util.NameComponentChooser;

/**
 * Runs each test against a new stand-in host, with drivers from Guice as a test suite gets them.
 */
public abstract class HostTest {

	private final Injector injector = Guice.createInjector();
	protected StandInHost host;

	@BeforeClass
	public static void quietJemmy() {
		JemmyProperties.setCurrentOutput(TestOut.getNullOutput());
	}

	@Before
	public void startHost() {
		host = StandInHost.start();
	}

	@After
	public void closeHost() {
		host.close();
	}

	protected <T> T driver(Class<T> type) {
		return injector.getInstance(type);
	}

	/** The host's component of that name, to read what a driver left. */
	protected Component named(String name) {
		final Container main = (Container) driver(MainScreen.class).getSource();
		return new ComponentSearcher(main).findComponent(new NameComponentChooser(name));
	}
}
