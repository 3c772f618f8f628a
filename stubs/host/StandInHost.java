/*
 * Stand-in for the teach-pendant host GUI, which cannot be had here. It is not the host: one plain
 * Swing window that holds the components the drivers look up, under their exact names, reacts to
 * them plainly and keeps state a test can read.
 */
package host;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class StandInHost {

	/** Screens, as show takes them and screen answers them; a tab or panel shown also counts by its title. */
	public static final String WELCOME = "welcome";
	public static final String NEW_PROGRAM = "new program";
	public static final String MAIN = "main";
	public static final String CHOOSER = "file chooser";
	public static final String MOVE = "move";
	public static final String G5 = "g5";
	public static final String G5_INSTALLATION = "g5 installation";
	public static final String G5_URCAPS = "g5 URCaps";
	public static final String G5_PROGRAM = "g5 program";
	public static final String G5_URCAP_NODES = "uRCapsNodesSection.ProgramTab";
	public static final String G5_WIZARD_NODES = "wizardNodesSection.ProgramTab";

	/** The installed add-ons, whose nodes a program can take. */
	public static final String[] ADD_ONS = {"Dummy URCap", "Dummy Wizard"};

	/** Timer ticks of 50 ms that the auto move button must be held for the move to end. */
	private static final int MOVE_STEPS = 20;

	private final JFrame frame = new JFrame("Host");
	private final JPanel screens = new JPanel(new CardLayout());
	private String screen;
	private final DefaultMutableTreeNode programRoot = new DefaultMutableTreeNode("Robot Program");
	private final DefaultTreeModel program = new DefaultTreeModel(programRoot);
	private final JTree programTree = named(new JTree(program), "programTree.ProgramPanel");
	private boolean unsaved;
	private final Map<String, List<String>> saved = new LinkedHashMap<>();
	private final DefaultListModel<String> savedNames = new DefaultListModel<>();
	private final JButton exit = button("exit.PolyscopPanel", "Exit", e -> exit());
	private int moveProgress;
	private String moveStatus = "";

	private StandInHost() {
		final JMenu file = new JMenu("File");
		file.add(button(new JMenuItem("New"), null, e -> newProgram()));
		file.add(button(new JMenuItem("Load"), null, e -> show(screens, CHOOSER)));
		file.addSeparator();
		file.addSeparator();
		file.add(button(new JMenuItem("Save"), null, e -> show(screens, CHOOSER)));
		frame.setJMenuBar(new JMenuBar());
		frame.getJMenuBar().add(file);

		screens.add(panel(button("programRobot.WelcomePanel", "Program Robot", e -> show(screens, NEW_PROGRAM))), WELCOME);
		screens.add(panel(button("emptyProgram.NewProgramPanel", "Empty Program", e -> newProgram())), NEW_PROGRAM);
		screens.add(mainScreen(), MAIN);
		screens.add(chooser(), CHOOSER);
		screens.add(moveScreen(), MOVE);
		screens.add(g5Screen(), G5);
		frame.add(screens);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setSize(800, 600);
		frame.setVisible(true);
		screen = WELCOME;
	}

	/**
	 * Shows a new stand-in host on its welcome screen.
	 */
	public static StandInHost start() {
		return onEdt(StandInHost::new);
	}

	public void show(String card) {
		onEdt(() -> show(screens, card));
	}

	public String screen() {
		return onEdt(() -> screen);
	}

	/** The titles of the program's nodes. */
	public List<String> programNodes() {
		return onEdt(this::nodes);
	}

	public boolean hasUnsavedChanges() {
		return onEdt(() -> unsaved);
	}

	public List<String> savedPrograms() {
		return onEdt(() -> new ArrayList<>(saved.keySet()));
	}

	/** What the last push on the move screen did. */
	public String moveStatus() {
		return onEdt(() -> moveStatus);
	}

	public void setSize(int width, int height) {
		onEdt(() -> {
			frame.setSize(width, height);
			frame.validate();
			return null;
		});
	}

	public void raiseSafetyConfirmation() {
		onEdt(() -> raise("URDialogType.MultiPaneMessage", () -> { }, "confirm.confirmMessageDialog"));
	}

	public void raiseMessage() {
		onEdt(() -> raise("URDialogType.Message", () -> { }, "leftArrowKey.MessageDialogPanel",
				"rightArrowKey.MessageDialogPanel"));
	}

	public void close() {
		onEdt(() -> {
			frame.dispose();
			return null;
		});
	}

	private Component mainScreen() {
		final JPanel header = new JPanel();
		header.add(button("topLeftFileMenu", "Menu", e -> exit.setVisible(!exit.isVisible())));
		exit.setVisible(false);
		header.add(exit);
		final JTabbedPane tabs = tabs("topLevelTabbedPanel.PolyscopPanel");
		tabs.addTab("Program", programTab());
		tabs.addTab("Installation", installationTab());
		final JPanel main = new JPanel(new BorderLayout());
		main.add(header, BorderLayout.NORTH);
		main.add(tabs);
		return main;
	}

	private Component programTab() {
		final JTabbedPane insert = tabs("gui.polyscope.program.StructureTab.tabbedPanel");
		insert.addTab("Basic", new JLabel("Basic"));
		insert.addTab("Advanced", new JLabel("Advanced"));
		insert.addTab("URCaps", nodeButtons(null));
		final JTabbedPane tabs = tabs("programPanelTabs.ProgramPanel");
		tabs.addTab("Command", new JLabel("Command"));
		tabs.addTab("Graphics", new JLabel("Graphics"));
		tabs.addTab("Structure", insert);
		final JPanel tab = new JPanel(new BorderLayout());
		tab.add(new JScrollPane(programTree), BorderLayout.WEST);
		tab.add(tabs);
		return tab;
	}

	private Component installationTab() {
		final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Installation");
		final String[] titles = {"Dummy URCap", "Conveyor Tracking", "TCP Configuration"};
		final Component[] nodes = {new JLabel(titles[0]), conveyorPanel(), new JLabel(titles[2])};
		final JPanel panels = new JPanel(new CardLayout());
		for (int i = 0; i < titles.length; i++) {
			root.add(new DefaultMutableTreeNode(titles[i]));
			panels.add(nodes[i], titles[i]);
		}
		final JTree tree = named(new JTree(root), "installationTree.InstallationTab");
		tree.addTreeSelectionListener(e -> show(panels, String.valueOf(tree.getLastSelectedPathComponent())));
		final JPanel tab = new JPanel(new BorderLayout());
		tab.add(named(new JScrollPane(tree), "BaseTreeView.scrollPane"), BorderLayout.WEST);
		tab.add(panels);
		return tab;
	}

	private Component conveyorPanel() {
		final String[] inputs = {"digital_in[0]", "digital_in[1]", "digital_in[2]", "digital_in[3]"};
		final JComboBox<String> a = named(new JComboBox<>(inputs), "aInput");
		final JComboBox<String> b = named(new JComboBox<>(inputs), "bInput");
		a.setEnabled(false);
		b.setEnabled(false);
		return panel(button(new JCheckBox("Enable conveyor tracking"), "enableConveyorTracking", e -> {
			final boolean tracking = ((JCheckBox) e.getSource()).isSelected();
			a.setEnabled(tracking);
			b.setEnabled(tracking);
		}), named(new JComboBox<>(new String[] {"Incremental", "Absolute"}), "encoderTypeDropdown"),
				named(new JComboBox<>(new String[] {"Rising", "Falling", "Rise and Fall", "Quadrature"}), "incrementalMode"),
				named(new JComboBox<>(new String[] {"encoder_count_0", "encoder_count_1"}), "absoluteCount"), a, b);
	}

	private Component chooser() {
		final JTextField fileName = named(new JTextField(20), "FileNameField.URFileChooser");
		fileName.setEditable(false);
		final JList<String> files = named(new JList<>(savedNames), "fileList.URFileChooser");
		return panel(fileName, button("saveFileButton.URFileChooser", "Save", e -> {
			if (!saved.containsKey(fileName.getText())) {
				savedNames.addElement(fileName.getText());
			}
			// Programs are kept only in this map while the host runs, under whatever text the
			// read-only name field holds. The real host writes program files to disk.
			saved.put(fileName.getText(), nodes());
			unsaved = false;
			show(screens, MAIN);
		}), new JScrollPane(files), button("openFileButton.URFileChooser", "Open", e -> {
			setProgram(saved.get(files.getSelectedValue()));
			show(screens, MAIN);
		}));
	}

	private Component moveScreen() {
		final JButton autoMove = button("autoMoveButton.AutoMoveTab", "Auto", null);
		final JButton moveExit = button("exit.AutoMoveTab", "Exit", e -> show(screens, MAIN));
		moveExit.setEnabled(false);
		final Timer move = new Timer(50, e -> {
			if (++moveProgress == MOVE_STEPS) {
				autoMove.setEnabled(false);
				moveExit.setEnabled(true);
				moveStatus = "at position";
			}
		});
		autoMove.getModel().addChangeListener(e -> {
			if (autoMove.getModel().isPressed()) {
				move.start();
			} else {
				move.stop();
			}
		});
		return panel(autoMove, button("manualMoveButton.AutoMoveTab", "Manual", e -> moveStatus = "manual move"),
				button("okButton.dashBoard", "OK", e -> moveStatus = "ok"), moveExit);
	}

	private Component g5Screen() {
		final JPanel installation = new JPanel(new CardLayout());
		final JPanel accordion = new JPanel(new GridLayout(0, 1));
		for (String addOn : ADD_ONS) {
			accordion.add(new JLabel(addOn));
		}
		installation.add(new JLabel("General"), G5_INSTALLATION);
		installation.add(named(new JScrollPane(accordion), "scrollBar.BaseAccordionView"), G5_URCAPS);
		final JPanel installationScreen = new JPanel(new BorderLayout());
		installationScreen.add(button("urCapsTab.G5InstallationTab", "URCaps", e -> show(installation, G5_URCAPS)),
				BorderLayout.WEST);
		installationScreen.add(installation);

		final JPanel sections = new JPanel(new CardLayout());
		sections.add(new JLabel("Program"), G5_PROGRAM);
		sections.add(nodeButtons(G5_URCAP_NODES), G5_URCAP_NODES);
		sections.add(nodeButtons(G5_WIZARD_NODES), G5_WIZARD_NODES);
		final JPanel programScreen = new JPanel(new BorderLayout());
		programScreen.add(panel(button(G5_URCAP_NODES, "URCaps", e -> show(sections, G5_URCAP_NODES)),
				button(G5_WIZARD_NODES, "Wizards", e -> show(sections, G5_WIZARD_NODES))), BorderLayout.WEST);
		programScreen.add(sections);

		final JPanel g5Screens = new JPanel(new CardLayout());
		g5Screens.add(installationScreen, G5_INSTALLATION);
		g5Screens.add(programScreen, G5_PROGRAM);
		final JPanel g5 = new JPanel(new BorderLayout());
		g5.add(panel(button("installationScreen.HeaderMenu", "Installation", e -> show(g5Screens, G5_INSTALLATION)),
				button("programScreen.HeaderMenu", "Program", e -> show(g5Screens, G5_PROGRAM))), BorderLayout.NORTH);
		g5.add(g5Screens);
		return g5;
	}

	/**
	 * A button for each add-on, titled with its name, that adds the add-on's node to the program.
	 * Within a section, each is named after the section, a dot and the title.
	 */
	private JPanel nodeButtons(String section) {
		final JPanel buttons = new JPanel();
		for (String addOn : ADD_ONS) {
			buttons.add(button(section == null ? null : section + "." + addOn, addOn, e -> {
				program.insertNodeInto(new DefaultMutableTreeNode(addOn), programRoot, programRoot.getChildCount());
				programTree.expandRow(0);
				unsaved = true;
			}));
		}
		return buttons;
	}

	private void newProgram() {
		setProgram(new ArrayList<>());
		show(screens, MAIN);
	}

	private void exit() {
		exit.setVisible(false);
		if (unsaved) {
			raise("URDialogType.SaveProgramChangesDialog", () -> {
				setProgram(new ArrayList<>());
				show(screens, WELCOME);
			}, "no.saveProgramChangesDialog");
		} else {
			show(screens, WELCOME);
		}
	}

	private List<String> nodes() {
		final List<String> nodes = new ArrayList<>();
		for (int i = 0; i < programRoot.getChildCount(); i++) {
			nodes.add(String.valueOf(programRoot.getChildAt(i)));
		}
		return nodes;
	}

	private void setProgram(List<String> nodes) {
		programRoot.removeAllChildren();
		for (String node : nodes) {
			programRoot.add(new DefaultMutableTreeNode(node));
		}
		program.reload();
		programTree.expandRow(0);
		unsaved = false;
	}

	private Void show(JPanel deck, String card) {
		((CardLayout) deck.getLayout()).show(deck, card);
		screen = card;
		return null;
	}

	private JTabbedPane tabs(String name) {
		final JTabbedPane tabs = named(new JTabbedPane(), name);
		tabs.addChangeListener(e -> screen = tabs.getTitleAt(tabs.getSelectedIndex()));
		return tabs;
	}

	/**
	 * Raises a dialog window of that name with a button of each name, titled with the name's first
	 * part; any of them closes it and then runs the action.
	 */
	private Void raise(String name, Runnable action, String... buttons) {
		final JDialog dialog = new JDialog(frame, name);
		dialog.setName(name);
		final JPanel panel = new JPanel();
		for (String button : buttons) {
			panel.add(button(button, button.substring(0, button.indexOf('.')), e -> {
				dialog.dispose();
				action.run();
			}));
		}
		dialog.add(panel);
		dialog.pack();
		dialog.setVisible(true);
		return null;
	}

	private static JButton button(String name, String text, ActionListener action) {
		return button(new JButton(text), name, action);
	}

	private static <T extends AbstractButton> T button(T button, String name, ActionListener action) {
		if (action != null) {
			button.addActionListener(action);
		}
		return named(button, name);
	}

	private static <T extends Component> T named(T component, String name) {
		component.setName(name);
		return component;
	}

	private static JPanel panel(Component... components) {
		final JPanel panel = new JPanel(new GridLayout(0, 1));
		for (Component component : components) {
			panel.add(component);
		}
		return panel;
	}

	private static <T> T onEdt(Callable<T> call) {
		final FutureTask<T> task = new FutureTask<>(call);
		try {
			SwingUtilities.invokeAndWait(task);
			return task.get();
		} catch (InterruptedException | InvocationTargetException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}
}
