/*
 * Binder that holds the LocationService it was created for, for clients that bind it.
 */
package com.lordatec.flynavi.service;

import android.os.Binder;

public final class LocationBinder extends Binder {

  final LocationService service;

  public LocationBinder(LocationService service) {
    this.service = service;
  }

}
