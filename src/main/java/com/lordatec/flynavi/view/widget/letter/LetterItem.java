/*
 * Contract for rows the letter adapter can index: each row reports the letter it is filed under,
 * compared by equality with section strings.
 */
package com.lordatec.flynavi.view.widget.letter;

public abstract interface LetterItem {
	public abstract String getLetter();
}
