package com.ur.polyscope.driver.api;

import com.ur.swing.JemmyUtils;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

import org.netbeans.jemmy.ComponentSearcher;
import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.ComponentOperator;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JListOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.JTreeOperator;
import org.netbeans.jemmy.util.NameComponentChooser;

/**
 * Base of the screen drivers. Components are looked up by their component names inside the main
 * screen; the lookups that return an operator wait for the component as Jemmy does.
 */
public abstract class BaseDriver {

	protected final MainScreen mainScreen;
	private final String driverShowingComponentName;

	protected BaseDriver(MainScreen mainScreen, String driverShowingComponentName) {
		this.mainScreen = mainScreen;
		this.driverShowingComponentName = driverShowingComponentName;
	}

	/**
	 * Whether the component named by the constructor's driverShowingComponentName is showing.
	 */
	public boolean isShowing() {
		return isShowing(driverShowingComponentName);
	}

	protected JButtonOperator buttonNamed(String name) {
		return JemmyUtils.getButtonByName(mainScreen, name);
	}

	/**
	 * The button of the second name inside the dialog of the first name.
	 */
	protected JButtonOperator buttonNamed(String windowName, String name) {
		return JemmyUtils.getButtonByName(new JDialogOperator(new NameComponentChooser(windowName)), name);
	}

	protected JCheckBoxOperator checkBoxNamed(String name) {
		return new JCheckBoxOperator(mainScreen, new NameComponentChooser(name));
	}

	protected JComboBoxOperator comboBoxNamed(String name) {
		return new JComboBoxOperator(mainScreen, new NameComponentChooser(name));
	}

	protected ComponentOperator componentNamed(String name) {
		return new ComponentOperator(mainScreen, new NameComponentChooser(name));
	}

	protected JTabbedPaneOperator tabbedPaneNamed(String name) {
		return new JTabbedPaneOperator(mainScreen, new NameComponentChooser(name));
	}

	protected JTreeOperator treeNamed(String name) {
		return new JTreeOperator(mainScreen, new NameComponentChooser(name));
	}

	protected JListOperator listNamed(String name) {
		return new JListOperator(mainScreen, new NameComponentChooser(name));
	}

	protected JTextFieldOperator textFieldNamed(String name) {
		return new JTextFieldOperator(mainScreen, new NameComponentChooser(name));
	}

	protected void push(AbstractButtonOperator button) {
		button.push();
	}

	/**
	 * The entry of the tree whose text matches.
	 */
	protected TreeItem itemMatching(String text, JTreeOperator tree) {
		return new TreeItem(tree, tree.findPath(text));
	}

	/**
	 * Pushes a tree entry by clicking its path.
	 */
	protected void push(TreeItem item) {
		item.tree.clickOnPath(item.path);
	}

	/**
	 * Whether a component of that name is showing in the main screen or in a window it owns, a
	 * window of that name included. Answers at once.
	 */
	protected boolean isShowing(String name) {
		return isShowing(null, name);
	}

	/**
	 * Whether a component of the second name is showing inside the window of the first name, null
	 * standing for any window of the main screen. Answers at once.
	 */
	protected boolean isShowing(String windowName, String name) {
		final Window main = (Window) mainScreen.getSource();
		final List<Window> windows = new ArrayList<>(Arrays.asList(main.getOwnedWindows()));
		windows.add(main);
		for (Window window : windows) {
			if (windowName == null || windowName.equals(window.getName())) {
				final Component component = name.equals(window.getName()) ? window
						: new ComponentSearcher(window).findComponent(new NameComponentChooser(name));
				if (component != null && component.isShowing()) {
					return true;
				}
			}
		}
		return false;
	}

	protected boolean isNotShowing(String name) {
		return !isShowing(name);
	}

	/**
	 * A tree entry found by itemMatching.
	 */
	protected static final class TreeItem {
		private final JTreeOperator tree;
		private final TreePath path;

		private TreeItem(JTreeOperator tree, TreePath path) {
			this.tree = tree;
			this.path = path;
		}
	}
}
