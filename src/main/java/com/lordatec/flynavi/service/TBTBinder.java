/*
 * Binder that holds the TBTService it was created for.
 */
package com.lordatec.flynavi.service;

import android.os.Binder;

public final class TBTBinder extends Binder {

  final TBTService service;

  public TBTBinder(TBTService service) {
    this.service = service;
  }

}
