/*
 * Drives the program side of the UI in tests. It opens the welcome and empty-program screens,
 * switches the program panel tabs and insert tabs by index, pushes buttons by title, and creates,
 * saves and loads programs through the File menu and the file chooser. File menu items are picked
 * by fixed indices, and the chooser's fields and buttons are found by the public name constants.
 * Lookup of a button by its title uses a chooser built by the g5 variant of this driver.
 */
package com.ur.polyscope.urcaps.swing.driver.g3;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.tree.TreePath;

import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.JListOperator;
import org.netbeans.jemmy.operators.JMenuOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.JTreeOperator;

public class URCapProgramScreenDriver extends BaseDriver {

	/**
	 * These are the positions of the New, Load and Save items in the File menu, and newProgram,
	 * loadProgram and saveProgram rely on them matching the menu order.
	 */
	private static final int NEW_MENU_INDEX = 0;
	private static final int LOAD_MENU_INDEX = 1;
	private static final int SAVE_MENU_INDEX = 4;
	
	public static final String OPEN_FILE              	= "openFileButton.URFileChooser";
	public static final String SAVE_FILE              	= "saveFileButton.URFileChooser";
	public static final String FILE_NAME_INPUT_FIELD	= "FileNameField.URFileChooser";
	
	private static final String PROGRAM_ROBOT = "programRobot.WelcomePanel";
	private static final String EMPTY_PROGRAM = "emptyProgram.NewProgramPanel";
	private static final String STRUCTURE_TAB 			= "programPanelTabs.ProgramPanel";
	private static final String PROGRAM_INSERT_TABS 		= "gui.polyscope.program.StructureTab.tabbedPanel";
	private static final String CONFIRM_BUTTON = "confirm.confirmMessageDialog";
	private static final String MULTI_PANE_MESSAGE = "URDialogType.MultiPaneMessage";
    private static final String TOP_LEFT_FILE_MENU = "topLeftFileMenu";
    private static final String EXIT_TO_WELCOME_SCREEN = "exit.PolyscopPanel";
    
	@Inject
	URCapProgramScreenDriver(final MainScreen mainScreen) {
        super(mainScreen, PROGRAM_ROBOT);
    }

	 private void open(final String screen) {
	       push(buttonNamed(screen));
	 }

	 public void openProgramRobotScreen() {
	       open(PROGRAM_ROBOT);
	 }
	 
	 public void openEmptyProgramScreen() {
	       open(EMPTY_PROGRAM);
	 }
	 
	 /**
	  * The same tabbed pane is used at index 2 for the structure tab and at index 0 for the
	  * command tab.
	  */
	 public void openStructureTab() {		
	   tabbedPaneNamed(STRUCTURE_TAB).setSelectedIndex(2);
	 }
	 
	 public void openCommandTab() {		
	   tabbedPaneNamed(STRUCTURE_TAB).setSelectedIndex(0);
	 }
	 
	 public void openWizardsTab() {		
	   tabbedPaneNamed(PROGRAM_INSERT_TABS).setSelectedIndex(2);
	 }
	 
		public void clickDummyURCapButton(String title) {
			pushButtonWithTitle(title);
		}
		
		
		public boolean isSafetyConfirmationDialogOnScreen() {
		       return isShowing(MULTI_PANE_MESSAGE, CONFIRM_BUTTON);
		     }
	 
		private void pushButtonWithTitle(String title) {
			// Wraps the JButton in the main screen that matches the chooser the g5 driver builds
			// for this title.
			AbstractButtonOperator button = new AbstractButtonOperator(mainScreen, com.ur.polyscope.urcaps.swing.driver.g5.URCapProgramScreenDriver.createChooser(JButton.class, null, title, true, false));
			push(button);
		}
		
		public void openHeaderMenu() {
		       componentNamed(TOP_LEFT_FILE_MENU).clickMouse();
		     }
	     
		public void exitToWelcomeScreen() {
		       componentNamed(EXIT_TO_WELCOME_SCREEN).clickMouse();
		     }
		public void newProgram() 
		{		       
		        JMenuOperator menu = new JMenuOperator(mainScreen, "File");
		        menu.getItem(NEW_MENU_INDEX).doClick();
		}
		
		public void saveProgram(String fileName)
		{
		        JMenuOperator menu = new JMenuOperator(mainScreen, "File");
		        menu.getItem(SAVE_MENU_INDEX).doClick();
		        JTextFieldOperator jTextFieldOperator = textFieldNamed(FILE_NAME_INPUT_FIELD);
		        // Records whether the field was editable, so the method can force it editable to
		        // type the name and then put the recorded state back. Without that restore, a
		        // read-only field would stay editable afterwards.
		        boolean wasEditable = true;
		        if (!jTextFieldOperator.isEditable()) {
		        	wasEditable = false;
		        	jTextFieldOperator.setEditable(true);
		        }
		        // Clears the field first so that typeText does not append the name to earlier
		        // text.
		        jTextFieldOperator.clearText();
		        jTextFieldOperator.typeText(fileName);
		        buttonNamed(SAVE_FILE).clickMouse();
		        jTextFieldOperator.setEditable(wasEditable);
		}
		
		public void loadProgram(String fileName)
		{
		        JMenuOperator menu = new JMenuOperator(mainScreen, "File");
		        menu.getItem(LOAD_MENU_INDEX).doClick();
		        // The file must appear in the chooser's file list for clickOnItem to find it.
		        JListOperator fileList = listNamed("fileList.URFileChooser");
		        fileList.clickOnItem(fileName);
		        componentNamed(OPEN_FILE).clickMouse();
		}
		
		public void selectProgramNodeWithTitle(final String nodeTitle)
		{
			JTreeOperator programTree = treeNamed("programTree.ProgramPanel");
			// Finds the row whose node text matches the title and turns it into a TreePath, so
			// that clickOnPath clicks that node.
			final int row = programTree.findRow(nodeTitle);
			final TreePath p = programTree.getPathForRow(row);
			programTree.clickOnPath(p);
		}
}
