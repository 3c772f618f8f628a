/*
 * Drives the program screen by pushing buttons looked up by component name. URCap and wizard node
 * buttons are named after their section constant plus a title. Buttons can also be found by their
 * text, through a Jemmy chooser from createChooser. That chooser matches a component only if it
 * passes every criterion that is not null, and can print candidates while it searches.
 */
package com.ur.polyscope.urcaps.swing.driver.g5;

import com.google.inject.Inject;
import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.AbstractButtonOperator;

public class URCapProgramScreenDriver extends BaseDriver {

    private static final String PROGRAM_SCREEN = "programScreen.HeaderMenu";
    private static final String URCAP_NODE_SECTION = "uRCapsNodesSection.ProgramTab";
    private static final String WIZARD_NODE_SECTION = "wizardNodesSection.ProgramTab";

    @Inject
    protected URCapProgramScreenDriver(MainScreen mainScreen, String driverShowingComponentName) {
        super(mainScreen, driverShowingComponentName);
    }

    public void goToProgramScreen() {
        push(buttonNamed(PROGRAM_SCREEN));
    }

    public void goToURCapsSection() {
        push(buttonNamed(URCAP_NODE_SECTION));
    }

    public void goToWizardSection() {
        push(buttonNamed(WIZARD_NODE_SECTION));
    }

    /**
     * Node button names join the section constant, a dot and the title, so the title "Setup" gives
     * "wizardNodesSection.ProgramTab.Setup". openUrcap builds names the same way with the URCaps
     * section.
     */
    public void openWizard(String title) {
        push(buttonNamed(WIZARD_NODE_SECTION + "." + title));
    }

    public void openUrcap(String title) {
        push(buttonNamed(URCAP_NODE_SECTION + "." + title));
    }

    public void pushButtonWithTitle(String title) {
        // Matches a showing JButton whose text equals title, whatever its component name. Dumping
        // is off, and the search is built on mainScreen.
        AbstractButtonOperator button = new AbstractButtonOperator(mainScreen, createChooser(JButton.class, null, title, true, false));
        push(button);
    }

    /**
     * Creates a chooser matching components by type, name, showing state and
     * button title; a null criterion matches anything. With dump set, showing
     * components of the given type are printed to standard output.
     */
    public static ComponentChooser createChooser(final Class type, final String name, final String title, final Boolean showing, final boolean dump) {
        return new ComponentChooser() {

            @Override
            public boolean checkComponent(Component component) {
                // Dumping runs before any criterion is tested and covers every showing component
                // of the type, or every showing component when type is null. It therefore lists
                // candidates even when they fail the name or title test.
                if (dump && component.isShowing() && (type == null || type.isAssignableFrom(component.getClass()))) {
                    System.out.println("FOUND " + component);
                    System.out.println("TYPE " + component.getClass().getSimpleName());
                    System.out.println("NAME " + component.getName());
                    System.out.println("SHOWING " + component.isShowing());
                    if (AbstractButton.class.isAssignableFrom(component.getClass())) {
                        System.out.println("TITLE=" + ((AbstractButton) component).getText());
                    }
                }

                // Only JButton text counts as a title. For any other component thisTitle stays
                // null, so a non-null title criterion rejects it.
                String thisTitle = null;
                if (JButton.class.isAssignableFrom(component.getClass())) {
                    thisTitle = ((JButton) component).getText();
                }

                // Each test can only clear check, so the result is the AND of all criteria that
                // are not null. With every criterion null, any component matches.
                boolean check = true;
                if (type != null && !type.isAssignableFrom(component.getClass())) {
                    check = false;
                }
                if (name != null && !name.equals(component.getName())) {
                    check = false;
                }
                // showing is a boxed Boolean, so null accepts both states; the comparison unboxes
                // it only after the null test.
                if (showing != null && component.isShowing() != showing) {
                    check = false;
                }
                if (title != null && !title.equals(thisTitle)) {
                    check = false;
                }

                return check;
            }

            @Override
            public String getDescription() {
                // The title is left out, so pushButtonWithTitle's chooser reads "class:=JButton,
                // name=ANY, showing=true" for every title.
                StringBuilder sb = new StringBuilder();
                sb.append("class:=");
                if (type == null) {
                    sb.append("ANY");
                } else {
                    sb.append(type.getSimpleName());
                }

                sb.append(", name=");
                if (name == null) {
                    sb.append("ANY");
                } else {
                    sb.append(name);
                }

                sb.append(", showing=");
                if (showing == null) {
                    sb.append("ANY");
                } else {
                    sb.append(showing);
                }

                return sb.toString();
            }

        };
    }
}
