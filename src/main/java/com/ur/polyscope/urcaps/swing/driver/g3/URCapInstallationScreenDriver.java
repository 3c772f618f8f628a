/*
 * Drives the installation side of the UI in tests. It opens the program-robot screen, switches the
 * top-level tabbed pane to the installation tab, picks nodes in the installation tree, and works
 * the exit flow through the file menu with its confirm and save-changes dialogs. Components are
 * found through BaseDriver helpers by the name constants below, and dialog buttons are addressed
 * by a dialog name plus a child name. Selecting the conveyor tracking node hands back a
 * ConveyorTrackingScreenDriver that shares the same MainScreen.
 */
package com.ur.polyscope.urcaps.swing.driver.g3;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;

import javax.inject.Inject;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import org.netbeans.jemmy.operators.JTreeOperator;

@SuppressWarnings("restriction")
public class URCapInstallationScreenDriver extends BaseDriver {

	private static final String PROGRAM_ROBOT = "programRobot.WelcomePanel";
	private static final String POLYSCOPE_TOP_LEVEL_TABBED_PANEL = "topLevelTabbedPanel.PolyscopPanel";
	private static final String DUMMY_URCAP 	= "Dummy URCap";
	private static final String TOP_LEFT_FILE_MENU = "topLeftFileMenu";
    private static final String EXIT_TO_WELCOME_SCREEN = "exit.PolyscopPanel";
    private static final String CONFIRM_BUTTON = "confirm.confirmMessageDialog";
	private static final String MULTI_PANE_MESSAGE = "URDialogType.MultiPaneMessage";
	private static final String NO_BUTTON = "no.saveProgramChangesDialog";
	private static final String SAVE_PROGRAM_CHANGES = "URDialogType.SaveProgramChangesDialog";
    
	private static final String INSTALLATION_TREE = "installationTree.InstallationTab";
	private static final String BASE_TREE_VIEW = "BaseTreeView.scrollPane";
	
	private static final String CONVEYOR = "Conveyor Tracking";


	@Inject
	URCapInstallationScreenDriver(final MainScreen mainScreen) {
        super(mainScreen, PROGRAM_ROBOT);
    }

	 private void open(final String screen) {
	       push(buttonNamed(screen));
	     }

	     public void openProgramRobotScreen() {
	       open(PROGRAM_ROBOT);
	     }

	     public void openInstallationTab() {
	       // Index 1 of the top-level tabbed pane is the tab this method treats as installation,
	       // so reordering the tabs would change which one gets selected.
	       tabbedPaneNamed(POLYSCOPE_TOP_LEVEL_TABBED_PANEL).setSelectedIndex(1);
	     }
	     
		public void clickDummyURCapButton() {
		    push(itemMatching(DUMMY_URCAP, treeNamed(INSTALLATION_TREE)));
		}
		
		public void openHeaderMenu() {
		       componentNamed(TOP_LEFT_FILE_MENU).clickMouse();
		     }
	     
		public void exitToWelcomeScreen() {
		       componentNamed(EXIT_TO_WELCOME_SCREEN).clickMouse();
		     }
	     
		public boolean isSafetyConfirmationDialogOnScreen() {
		       return isShowing(MULTI_PANE_MESSAGE, CONFIRM_BUTTON);
		     }
		
		
		 public boolean isSaveChangesDialogOnScreen() {
		       return isShowing(SAVE_PROGRAM_CHANGES);
		     }
		 
		 public void discardChanges() {
		       push(buttonNamed(SAVE_PROGRAM_CHANGES, NO_BUTTON));
		     }
		 
		 
		 public boolean checkScrollabilityOfTreeView() {
			 // Casts the wrapped Swing component to JScrollPane, so a component of another type
			 // under this name gives ClassCastException. The result is whether the vertical scroll
			 // bar is visible.
			 final JScrollPane navigator = (JScrollPane) componentNamed(BASE_TREE_VIEW).getSource();
			 return navigator.getVerticalScrollBar().isVisible();
		 }
		 
		 
		 public ConveyorTrackingScreenDriver selectConveyorTrackingSetupScreen() {
			JTreeOperator tree = treeNamed(INSTALLATION_TREE);
			// Finds the tree path by the node text "Conveyor Tracking" and selects it before
			// building the returned driver, so that driver is created after the selection.
			TreePath path = tree.findPath(CONVEYOR);
			tree.selectPath(path);
			return new ConveyorTrackingScreenDriver(mainScreen);
		 }
		 
		
		public void openTCPPosition()
		{
			JTreeOperator tree = treeNamed(INSTALLATION_TREE);
			TreePath path = tree.findPath("TCP Configuration");
			tree.selectPath(path);
		}
		 
}
