/*
 * Tests the g3 drivers against a fresh StandInHost for each test. Each test drives the host
 * through driver calls, then checks the result with the host's query methods or by reading a named
 * component directly. Two helpers set up the starting state. installation() jumps straight to the
 * main card and opens its installation tab. programWithNode walks from the welcome screen into an
 * empty program and inserts one add-on node. Some tests depend on host details, such as the tree
 * overflowing at a small window size and the auto move needing a long press.
 */
package com.ur.polyscope.urcaps.swing.driver.g3;

import static host.StandInHost.MAIN;
import static host.StandInHost.MOVE;
import static host.StandInHost.NEW_PROGRAM;
import static host.StandInHost.WELCOME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.urcaps.swing.driver.HostTest;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;

public class G3DriversTest extends HostTest {

	private URCapInstallationScreenDriver installation() {
		final URCapInstallationScreenDriver installation = driver(URCapInstallationScreenDriver.class);
		// A fresh host starts on its welcome card, where the installation tab is not showing.
		// Showing the main card skips the welcome and new program steps.
		host.show(MAIN);
		installation.openInstallationTab();
		return installation;
	}

	private URCapProgramScreenDriver programWithNode(String title) {
		final URCapProgramScreenDriver program = driver(URCapProgramScreenDriver.class);
		program.openProgramRobotScreen();
		program.openEmptyProgramScreen();
		program.openStructureTab();
		program.openWizardsTab();
		// The title picks which add-on button in the URCaps insert tab is pushed, so the program
		// ends up holding one node of that title.
		program.clickDummyURCapButton(title);
		return program;
	}

	@Test
	public void installationNavigation() {
		final URCapInstallationScreenDriver installation = driver(URCapInstallationScreenDriver.class);
		installation.openProgramRobotScreen();
		assertEquals(NEW_PROGRAM, host.screen());
		host.show(MAIN);
		installation.openInstallationTab();
		assertEquals("Installation", host.screen());
		// The host reports the title of the installation tree entry whose panel its selection
		// listener showed.
		installation.clickDummyURCapButton();
		assertEquals("Dummy URCap", host.screen());
		installation.openTCPPosition();
		assertEquals("TCP Configuration", host.screen());
		installation.selectConveyorTrackingSetupScreen().enableConveyorTracking();
		assertEquals("Conveyor Tracking", host.screen());
		// The A input starts disabled and is enabled only while tracking is checked, so this shows
		// the checkbox ended up selected.
		assertTrue(named("aInput").isEnabled());
	}

	@Test
	public void treeViewScrollsOnlyWhileItOverflows() {
		final URCapInstallationScreenDriver installation = installation();
		// At the host's default 800 by 600 the installation tree fits its scroll pane. At 400 by
		// 140 it no longer fits, and the check should then answer true.
		assertFalse(installation.checkScrollabilityOfTreeView());
		host.setSize(400, 140);
		assertTrue(installation.checkScrollabilityOfTreeView());
	}

	@Test
	public void dialogsAndHeader() {
		final URCapInstallationScreenDriver installation = driver(URCapInstallationScreenDriver.class);
		final URCapProgramScreenDriver program = programWithNode("Dummy URCap");
		assertFalse(program.isSafetyConfirmationDialogOnScreen());
		// The confirmation dialog is owned by the host frame, so both drivers are expected to find
		// it among the main screen's owned windows.
		host.raiseSafetyConfirmation();
		assertTrue(program.isSafetyConfirmationDialogOnScreen());
		assertTrue(installation.isSafetyConfirmationDialogOnScreen());

		installation.openHeaderMenu();
		// The inserted node left unsaved changes, so exit is expected to raise the save changes
		// dialog rather than leave at once.
		installation.exitToWelcomeScreen();
		assertTrue(installation.isSaveChangesDialogOnScreen());
		installation.discardChanges();
		assertFalse(installation.isSaveChangesDialogOnScreen());
		assertEquals(WELCOME, host.screen());
		// Discarding empties the program before the welcome screen shows.
		assertEquals(List.of(), host.programNodes());

		program.openProgramRobotScreen();
		program.openEmptyProgramScreen();
		program.openHeaderMenu();
		// The empty program screen cleared the unsaved flag, so this exit should go straight to
		// the welcome screen with no dialog.
		program.exitToWelcomeScreen();
		assertFalse(installation.isSaveChangesDialogOnScreen());
		assertEquals(WELCOME, host.screen());
	}

	@Test
	public void conveyorTracking() {
		final ConveyorTrackingScreenDriver conveyor = installation().selectConveyorTrackingSetupScreen();
		// Passes on a fresh panel, since both inputs start disabled.
		conveyor.allDisabled();
		conveyor.selectEncoderType("Absolute");
		conveyor.selectIncrementalMode("Quadrature");
		assertEquals("Absolute", ((JComboBox<?>) named("encoderTypeDropdown")).getSelectedItem());
		assertEquals("Quadrature", ((JComboBox<?>) named("incrementalMode")).getSelectedItem());
		assertEquals(2, conveyor.numberOfEncoderCounterVariables());
	}

	@Test
	public void trackingKeepsItsStateAndGuardsTheInputs() {
		final ConveyorTrackingScreenDriver conveyor = installation().selectConveyorTrackingSetupScreen();
		conveyor.enableConveyorTracking();
		// Pushing a checkbox toggles it, so a plain second push would turn tracking off. The test
		// expects the second call to leave tracking on, and likewise for the disable calls.
		conveyor.enableConveyorTracking();
		assertTrue(conveyor.isAInputEnabled());
		assertTrue(conveyor.isBInputEnabled());
		// With both inputs enabled, the failure is expected to name the A input.
		assertEquals("A_INPUT should be disabled", assertThrows(AssertionError.class, conveyor::allDisabled).getMessage());
		conveyor.disableConveyorTracking();
		conveyor.disableConveyorTracking();
		assertFalse(conveyor.isAInputEnabled());
		assertFalse(conveyor.isBInputEnabled());
	}

	@Test
	public void moveScreen() {
		final MoveScreenDriver move = driver(MoveScreenDriver.class);
		// Shows the move card 300 ms later from another thread, so the driver has to wait for the
		// button rather than find it at once.
		CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS).execute(() -> host.show(MOVE));
		move.waitForButtonWithName("manualMoveButton.AutoMoveTab");
		assertTrue(move.isShowingAutoMoveButton());
		move.pushManualMoveButton();
		assertEquals("manual move", host.moveStatus());
		move.pushOKButton();
		assertEquals("ok", host.moveStatus());
		move.pushButtonWithName("manualMoveButton.AutoMoveTab");
		assertEquals("manual move", host.moveStatus());
		// The host ends the move only after the auto button stays pressed for 20 ticks of 50 ms,
		// about one second. It then disables that button and enables exit.
		move.pushLongAutoMoveButton();
		assertEquals("at position", host.moveStatus());
		assertFalse(named("autoMoveButton.AutoMoveTab").isEnabled());
		move.waitForExitButton();
		move.pushExitButton();
		assertEquals(MAIN, host.screen());
		assertFalse(move.isShowingAutoMoveButton());
	}

	@Test
	public void programNavigation() {
		final URCapProgramScreenDriver program = programWithNode("Dummy Wizard");
		assertEquals(List.of("Dummy Wizard"), host.programNodes());
		program.selectProgramNodeWithTitle("Dummy Wizard");
		// The selected tree node prints as its title.
		assertEquals("Dummy Wizard", String.valueOf(((JTree) named("programTree.ProgramPanel")).getLastSelectedPathComponent()));
		program.openCommandTab();
		assertEquals("Command", host.screen());
	}

	@Test
	public void programFilesKeepTheNameFieldReadOnly() {
		final URCapProgramScreenDriver program = programWithNode("Dummy URCap");
		program.saveProgram("first");
		assertEquals(List.of("first"), host.savedPrograms());
		assertFalse(host.hasUnsavedChanges());
		// The host's file name field is read-only, and saving is expected to leave it so.
		assertFalse(((JTextField) named(URCapProgramScreenDriver.FILE_NAME_INPUT_FIELD)).isEditable());
		program.newProgram();
		assertEquals(List.of(), host.programNodes());
		program.loadProgram("first");
		assertEquals(List.of("Dummy URCap"), host.programNodes());
	}

	@Test
	public void isShowingFollowsTheDriversComponent() {
		final URCapInstallationScreenDriver installation = driver(URCapInstallationScreenDriver.class);
		// True on a fresh host's welcome screen and false once the driver has moved to the new
		// program screen.
		assertTrue(installation.isShowing());
		installation.openProgramRobotScreen();
		assertFalse(installation.isShowing());
	}
}
