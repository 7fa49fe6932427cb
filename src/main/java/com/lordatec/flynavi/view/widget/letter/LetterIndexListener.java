/*
 * Links the letter strip to the list: a touched letter index is turned into an adapter position,
 * and the list jumps there, offset by its header rows so the jump lands on the right data row.
 */
package com.lordatec.flynavi.view.widget.letter;

final class LetterIndexListener implements LetterSelectListener {

    final LetterListView listView;

    LetterIndexListener(LetterListView view) {
        this.listView = view;
    }

    @Override
    public final void onLetterSelected(int letterIndex) {
        int position = listView.adapter.getPositionForSection(letterIndex);
        // -1 means no row has that letter, so the list stays where it is.
        if (position != -1) {
            listView.dataListView.setSelection(position + listView.dataListView.getHeaderViewsCount());
        }
    }
}
