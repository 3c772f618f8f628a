/*
 * Tests the g5 drivers against a fresh StandInHost for each test. One test drives a message dialog
 * raised by the host. Two walk the g5 installation and program screens after showing the g5 card,
 * since a fresh host starts on its welcome card. The last one checks createChooser's matching
 * rules on bare Swing components with no host involved.
 */
package com.ur.polyscope.urcaps.swing.driver.g5;

import static host.StandInHost.G5;
import static host.StandInHost.G5_INSTALLATION;
import static host.StandInHost.G5_PROGRAM;
import static host.StandInHost.G5_URCAPS;
import static host.StandInHost.G5_URCAP_NODES;
import static host.StandInHost.G5_WIZARD_NODES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.urcaps.swing.driver.HostTest;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

import org.junit.Test;

public class G5DriversTest extends HostTest {

	@Test
	public void messageDialog() {
		final MessageDialogDriver dialog = driver(MessageDialogDriver.class);
		assertFalse(dialog.isShowing());
		host.raiseMessage();
		assertTrue(dialog.waitUntilIsShowing());
		assertFalse(dialog.isNotShowing());
		// Each button of the host's dialog disposes it.
		dialog.pushLeftButton();
		assertTrue(dialog.isNotShowing());
	}

	@Test
	public void rightButtonClosesAndWaitGivesUpAfterThreeSeconds() {
		final MessageDialogDriver dialog = driver(MessageDialogDriver.class);
		host.raiseMessage();
		dialog.pushRightButton();
		assertTrue(dialog.isNotShowing());
		// With no dialog raised, the wait should give up false only after 3 seconds, 3,000,000,000
		// ns, have passed.
		final long start = System.nanoTime();
		assertFalse(dialog.waitUntilIsShowing());
		assertTrue(System.nanoTime() - start >= 3_000_000_000L);
	}

	@Test
	public void installation() {
		final URCapInstallationScreenDriver installation = driver(URCapInstallationScreenDriver.class);
		host.show(G5);
		installation.goToInstallationScreen();
		assertEquals(G5_INSTALLATION, host.screen());
		installation.goToURCapsScreen();
		assertEquals(G5_URCAPS, host.screen());
		assertFalse(installation.checkScrollability());
		// At 400 by 100 the accordion of the two add-on labels no longer fits its scroll pane.
		host.setSize(400, 100);
		assertTrue(installation.checkScrollability());
	}

	@Test
	public void program() {
		final URCapProgramScreenDriver program = driver(URCapProgramScreenDriver.class);
		host.show(G5);
		program.goToProgramScreen();
		assertEquals(G5_PROGRAM, host.screen());
		program.goToURCapsSection();
		assertEquals(G5_URCAP_NODES, host.screen());
		program.openUrcap("Dummy URCap");
		program.pushButtonWithTitle("Dummy Wizard");
		program.goToWizardSection();
		assertEquals(G5_WIZARD_NODES, host.screen());
		program.openWizard("Dummy URCap");
		// Each button appends at the end of the program. The three pushes (URCap, then Wizard,
		// then URCap) therefore give this order.
		assertEquals(List.of("Dummy URCap", "Dummy Wizard", "Dummy URCap"), host.programNodes());
	}

	@Test
	public void chooserMatchesJButtonTitlesAndTakesNullForAny() {
		final JButton button = new JButton("Dummy URCap");
		button.setName("dummy");
		assertTrue(URCapProgramScreenDriver.createChooser(JButton.class, "dummy", "Dummy URCap", false, false).checkComponent(button));
		// With a title given and no type, a JToggleButton of that very text is rejected.
		assertFalse(URCapProgramScreenDriver.createChooser(null, null, "Dummy URCap", null, false).checkComponent(new JToggleButton("Dummy URCap")));
		// The title must match as a whole: "Dummy" does not match "Dummy URCap".
		assertFalse(URCapProgramScreenDriver.createChooser(null, null, "Dummy", null, false).checkComponent(button));
		assertFalse(URCapProgramScreenDriver.createChooser(null, "other", null, null, false).checkComponent(button));
		// A fourth argument of true rejects this freshly made button.
		assertFalse(URCapProgramScreenDriver.createChooser(null, null, null, true, false).checkComponent(button));
		// With every criterion null, even a component that is not a button passes.
		assertTrue(URCapProgramScreenDriver.createChooser(null, null, null, null, false).checkComponent(new JLabel()));
	}
}
