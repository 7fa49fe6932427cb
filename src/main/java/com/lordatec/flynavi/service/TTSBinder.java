/*
 * Binder that holds the TTSService it was created for.
 */
package com.lordatec.flynavi.service;

import android.os.Binder;

public final class TTSBinder extends Binder {

  final TTSService service;

  public TTSBinder(TTSService service) {
    this.service = service;
  }

}
