/*
 * Callback for the letter strip; it receives the index of the newly touched letter in the strip's
 * letter array.
 */
package com.lordatec.flynavi.view.widget.letter;

public abstract interface LetterSelectListener {
	public abstract void onLetterSelected(int letterIndex);
}
