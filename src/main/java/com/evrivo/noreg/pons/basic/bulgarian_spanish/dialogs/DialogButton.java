/*
 * Names the three dialog buttons and holds a text and a code on each constant. The factory methods
 * set the texts from string resources and return the matching set. Because enum constants are
 * shared, each text is global: after yesNo, POSITIVE reads Yes everywhere until okOnly, okCancel
 * or withText changes it.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.util.EnumSet;

public enum DialogButton
{
	POSITIVE, NEGATIVE, NEUTRAL;

	private int code;

	private String text;
	public static EnumSet okOnly()
	{
		POSITIVE.text = LaunchApplication.getContext().getString(R.string.ok);
		return EnumSet.of(POSITIVE);
	}

	public static EnumSet cancelOnly()
	{
		NEGATIVE.text = LaunchApplication.getContext().getString(R.string.cancel);
		return EnumSet.of(NEGATIVE);
	}

	public static EnumSet okCancel()
	{
		POSITIVE.text = LaunchApplication.getContext().getString(R.string.ok);
		NEGATIVE.text = LaunchApplication.getContext().getString(R.string.cancel);
		return EnumSet.of(POSITIVE, NEGATIVE);
	}

	public static EnumSet yesNo()
	{
		POSITIVE.text = LaunchApplication.getContext().getString(R.string.yes);
		NEGATIVE.text = LaunchApplication.getContext().getString(R.string.no);
		return EnumSet.of(POSITIVE, NEGATIVE);
	}

	public final DialogButton withText(String text)
	{
		this.text = text;
		return this;
	}

	/**
	 * Throws until a factory or withText has set the text for this constant.
	 */
	public final String getText()
	{
		if (this.text == null) {
			throw new IllegalStateException("You must set text to enum value " + getClass().getCanonicalName() + " before using it");
		}
		return this.text;
	}

	public final void setCode(int code)
	{
		this.code = code;
	}

	public final int getCode()
	{
		return this.code;
	}
}
