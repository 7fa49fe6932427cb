/*
 * Enumerates cross image kinds; CrossImg is the only constant defined.
 */
package com.lordatec.flynavi.service;

public enum CrossImageType {

  CrossImg,
}
