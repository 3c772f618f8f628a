/*
 * Drives the move screen's buttons in UI tests. Plain pushes go through the BaseDriver push and
 * buttonNamed helpers. The wait methods and the long auto-move press instead fetch a button with
 * JemmyUtils, hold the mouse down on it, and poll with Waiting.until for up to 20 seconds. The
 * showing-component name is supplied at construction rather than fixed here.
 */
package com.ur.polyscope.urcaps.swing.driver.g3;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.swing.JemmyUtils;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.JButtonOperator;

public class MoveScreenDriver extends BaseDriver {

	private final String AUTO_MOVE_BUTTON 		= "autoMoveButton.AutoMoveTab";
	private final String MANUAL_MOVE_BUTTON 	= "manualMoveButton.AutoMoveTab";
	private final String OK_BUTTON 				= "okButton.dashBoard";
	private final String EXIT_BUTTON 			=  "exit.AutoMoveTab";

	
	@Inject
	MoveScreenDriver(final MainScreen mainScreen, final String driverShowingComponentName) 
	{
        super(mainScreen, driverShowingComponentName);
    }

	public void pushButtonWithName(String buttonName)
	{
		push(buttonNamed(buttonName));
	}

	/**
	 * Presses the button without releasing it, then polls until the button is both enabled and
	 * showing, with a 20 second limit on the wait.
	 */
	public void waitForButtonWithName(String buttonName)
	{
		final JButtonOperator btn = JemmyUtils.getButtonByName(mainScreen, buttonName);
		
		btn.pressMouse();

		Waiting.until(new Waiting.ItHappens() {
						public boolean itHappened()
						{
							return btn.isEnabled() && btn.isShowing();
						}
					}, 20, TimeUnit.SECONDS);
	}

	public boolean isShowingAutoMoveButton()
	{
        return isShowing(AUTO_MOVE_BUTTON);
    }
	
	public void pushManualMoveButton()
	{
		push(buttonNamed(MANUAL_MOVE_BUTTON));
	}
	
	public void pushOKButton()
	{
		push(buttonNamed(OK_BUTTON));
	}
	
	/**
	 * Holds the auto-move button down until its Swing source reports itself disabled, and releases
	 * the mouse only after that wait returns.
	 */
	public void pushLongAutoMoveButton()
	{
		final JButtonOperator autoMoveButton = JemmyUtils.getButtonByName(mainScreen, AUTO_MOVE_BUTTON);
		
		autoMoveButton.pressMouse();

		Waiting.until(new Waiting.ItHappens() {
						public boolean itHappened()
						{
							return !autoMoveButton.getSource().isEnabled();
						}
					}, 20, TimeUnit.SECONDS);
		
		autoMoveButton.releaseMouse();
	}
	
	
	public void pushExitButton()
	{
		push(buttonNamed(EXIT_BUTTON));
	}
	
	/**
	 * Follows the same press-and-wait sequence as waitForButtonWithName, fixed to the exit button.
	 */
	public void waitForExitButton()
	{
		final JButtonOperator btn = JemmyUtils.getButtonByName(mainScreen, EXIT_BUTTON);
		
		btn.pressMouse();

		Waiting.until(new Waiting.ItHappens() {
						public boolean itHappened()
						{
							return btn.isEnabled() && btn.isShowing();
						}
					}, 20, TimeUnit.SECONDS);
	}
	

}
