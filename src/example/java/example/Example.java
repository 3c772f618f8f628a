/*
 * Drives the host through program screens to insert a node, save it under a name, clear the
 * program and load it back, then through the installation screen to enable conveyor tracking. It
 * prints the host's state after each step, so the output shows what each driver call left. The
 * host is started before any driver is asked for, and closed only after the last call.
 */
package example;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.ur.polyscope.urcaps.swing.driver.g3.ConveyorTrackingScreenDriver;
import com.ur.polyscope.urcaps.swing.driver.g3.URCapInstallationScreenDriver;
import com.ur.polyscope.urcaps.swing.driver.g3.URCapProgramScreenDriver;

import host.StandInHost;

import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.TestOut;

/**
 * Shows the stand-in host, gets drivers from Guice as a test suite does and goes through a few g3
 * screens (program, installation, conveyor tracking), printing what each leaves.
 */
public final class Example {

	private Example() {
	}

	public static void main(String[] args) {
		// Sends Jemmy's trace and error output nowhere, so only this program's own lines reach
		// standard output.
		JemmyProperties.setCurrentOutput(TestOut.getNullOutput());
		final StandInHost host = StandInHost.start();
		// No modules are given, so Guice builds MainScreen and the drivers by their injectable
		// constructors.
		final Injector injector = Guice.createInjector();
		final URCapProgramScreenDriver program = injector.getInstance(URCapProgramScreenDriver.class);
		program.openProgramRobotScreen();
		program.openEmptyProgramScreen();
		program.openStructureTab();
		program.openWizardsTab();
		program.clickDummyURCapButton("Dummy URCap");
		System.out.println("Program after inserting Dummy URCap: " + host.programNodes());
		program.saveProgram("example");
		System.out.println("Saved programs: " + host.savedPrograms());
		// After New, the program node list is expected to print empty, and loading "example"
		// should bring the saved node back.
		program.newProgram();
		System.out.println("Program after New: " + host.programNodes());
		program.loadProgram("example");
		System.out.println("Program loaded back: " + host.programNodes());

		final URCapInstallationScreenDriver installation = injector.getInstance(URCapInstallationScreenDriver.class);
		installation.openInstallationTab();
		final ConveyorTrackingScreenDriver conveyor = installation.selectConveyorTrackingSetupScreen();
		conveyor.enableConveyorTracking();
		System.out.println("Conveyor tracking A input enabled: " + conveyor.isAInputEnabled());
		System.out.println("Encoder counter variables: " + conveyor.numberOfEncoderCounterVariables());
		// Disposes the host's frame on the event thread.
		host.close();
	}
}
