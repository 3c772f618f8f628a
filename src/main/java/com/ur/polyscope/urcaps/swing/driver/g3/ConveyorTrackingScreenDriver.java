/*
 * Drives the conveyor tracking setup screen in UI tests by finding each widget through the
 * BaseDriver lookups, using the name constants below, and then reading or changing it through
 * Jemmy operators. The enable and disable methods click the checkbox only when its state differs,
 * so repeating a call leaves the state as it is. URCapInstallationScreenDriver builds one of these
 * after it selects the conveyor tree node.
 */
package com.ur.polyscope.urcaps.swing.driver.g3;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.JCheckBoxOperator;

public class ConveyorTrackingScreenDriver extends BaseDriver
{
	private static final String ENABLE_CONVEYOR_TRACKING = "enableConveyorTracking";
	private static final String ENCODER_TYPE_DROPDOWN = "encoderTypeDropdown";
	private static final String INCREMENTAL_MODE = "incrementalMode";
	private static final String A_INPUT = "aInput";
	private static final String B_INPUT = "bInput";
	private static final String ABSOLUTE_COUNT = "absoluteCount";

	@Inject
	public ConveyorTrackingScreenDriver(MainScreen mainScreen)
	{
		super(mainScreen, "");
	}

	public void enableConveyorTracking()
	{
        JCheckBoxOperator checkBox = checkBoxNamed(ENABLE_CONVEYOR_TRACKING);
        if (!checkBox.isSelected()) 
        {
        	checkBox.clickMouse();
        }
	}

	public void disableConveyorTracking()
	{
        JCheckBoxOperator checkBox = checkBoxNamed(ENABLE_CONVEYOR_TRACKING);
        if (checkBox.isSelected()) 
        {
        	checkBox.clickMouse();
        }
	}

	public void selectEncoderType(String type)
	{
        comboBoxNamed(ENCODER_TYPE_DROPDOWN).selectItem(type);
	}

	public void selectIncrementalMode(String modeType)
	{
        comboBoxNamed(INCREMENTAL_MODE).selectItem(modeType);
	}

	public int numberOfEncoderCounterVariables()
	{
		return comboBoxNamed(ABSOLUTE_COUNT).getItemCount();
	}

	/**
	 * Checks the A input before the B input and throws AssertionError naming the first one that is
	 * enabled, so when both are enabled only A is reported.
	 */
	public void allDisabled()
	{
		if (isAInputEnabled())
		{
			throw new AssertionError("A_INPUT should be disabled");
		}
		if (isBInputEnabled())
		{
			throw new AssertionError("B_INPUT should be disabled");
		}
	}

	public boolean isAInputEnabled()
	{
		return componentNamed(A_INPUT).isEnabled();
	}

	public boolean isBInputEnabled()
	{
		return componentNamed(B_INPUT).isEnabled();
	}

}
