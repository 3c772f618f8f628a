/*
 * Drives a message dialog in UI tests by finding the dialog and its left and right arrow key
 * buttons by component name and pushing them. waitUntilIsShowing repeatedly checks isShowing until
 * it succeeds or a three-second limit passes.
 */
package com.ur.polyscope.urcaps.swing.driver.g5;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MessageDialogDriver extends BaseDriver {

    private static final String URDIALOG_NAME = "URDialogType.Message";
    private static final String LEFT_ARROW_KEY_MESSAGE_DIALOG_PANEL = 
            "leftArrowKey.MessageDialogPanel";
    private static final String RIGHT_ARROW_KEY_MESSAGE_DIALOG_PANEL = 
            "rightArrowKey.MessageDialogPanel";

    @Inject
    MessageDialogDriver(MainScreen mainScreen) {
        super(mainScreen, "");
    }

    public boolean isShowing() {
        // Passes the left arrow key panel name along with the dialog name, the same pair that
        // pushLeftButton uses to find its button.
        return isShowing(URDIALOG_NAME, LEFT_ARROW_KEY_MESSAGE_DIALOG_PANEL);
    }

    public boolean isNotShowing() {
        return isNotShowing(URDIALOG_NAME);
    }

    public void pushLeftButton() {
        push(buttonNamed(URDIALOG_NAME, LEFT_ARROW_KEY_MESSAGE_DIALOG_PANEL));
    }

    public void pushRightButton() {
        push(buttonNamed(URDIALOG_NAME, RIGHT_ARROW_KEY_MESSAGE_DIALOG_PANEL));
    }
    
    /**
     * Polls isShowing through Waiting.until with a three-second limit, and hands the boolean
     * result of that wait back to the caller.
     */
    public boolean waitUntilIsShowing() {
        return Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return isShowing();
            }
        }, 3, TimeUnit.SECONDS);
    }
}
