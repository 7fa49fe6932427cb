/*
 * Confirm button of the nickname dialog: copies the edited text into the profile's name field and
 * closes the dialog only when the input passes the non-empty check.
 */
package com.lordatec.flynavi.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lordatec.flynavi.common.util.InputValidator;

final class NicknameConfirmListener
  implements DialogInterface.OnClickListener
{
  final PersonalDetailActivity activity;
  final EditText input;

  NicknameConfirmListener(PersonalDetailActivity activity, EditText input)
  {
    this.activity = activity;
    this.input = input;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // On empty input nothing is copied and this listener leaves the dialog open.
    if (InputValidator.validateNotEmpty(this.input))
    {
      this.activity.nameText.setText(this.input.getText().toString());
      dialog.dismiss();
    }
  }
}
