package com.ur.polyscope.urcaps.swing.driver.g5;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.swing.JemmyUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.swing.JScrollPane;

public class URCapInstallationScreenDriver extends BaseDriver {

    private static final String INSTALLATION_SCREEN = "installationScreen.HeaderMenu";
    private static final String URCAPS_BUTTON = "urCapsTab.G5InstallationTab";
    private static final String INSTALLATION_SCREEN_BASEACCORDIONVIEW = "scrollBar.BaseAccordionView";

    @Inject
    URCapInstallationScreenDriver(MainScreen mainScreen) {
        super(mainScreen, INSTALLATION_SCREEN);
    }
    
    /**
     * Waiting up to 3 seconds for idle lets the next lookup see the screen the push opened rather
     * than the old one.
     */
    private void goTo(String screen) {
        push(buttonNamed(screen));
        JemmyUtils.waitForIdle(3, TimeUnit.SECONDS);
    }

    /**
     * Pushes the Installation screen button, found by name, and waits for the
     * UI to become idle.
     */
    public void goToInstallationScreen() {
        goTo(INSTALLATION_SCREEN);
    }

    /**
     * Pushes the URCaps section button, found by name, and waits for the UI
     * to become idle.
     */
    public void goToURCapsScreen() {
        goTo(URCAPS_BUTTON);
    }

    /**
     * checks if scrolling is necessary
     *
     * @return true = scrollable
     */
    public boolean checkScrollability() {
        // The component with this name must be a JScrollPane, or the cast throws
        // ClassCastException. A visible vertical bar means the view needs scrolling, hence true.
        JScrollPane navigator = (JScrollPane) componentNamed(INSTALLATION_SCREEN_BASEACCORDIONVIEW).getSource();
        return navigator.getVerticalScrollBar().isVisible();
    }
}
