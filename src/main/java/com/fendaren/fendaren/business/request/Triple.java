/*
 * An ActionResult subclass holding three strings that only the constructor sets and that getters
 * expose read-only.
 */
package com.fendaren.fendaren.business.request;

import com.pangu.service.action.ActionResult;

public class Triple extends ActionResult {

  private String x;

  private String y;

  private String z;

  /**
   * Keeps each argument as given, null included; no method changes them afterward.
   */
  public Triple(String iX, String iY, String iZ) {
    x = iX;
    y = iY;
    z = iZ;
  }

  public String getX() {
    return x;
  }

  public String getY() {
    return y;
  }

  public String getZ() {
    return z;
  }
}
