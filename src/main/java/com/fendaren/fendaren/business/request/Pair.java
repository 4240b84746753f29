/*
 * A BaseAction subclass carrying a key string and a value string, both fixed once it is
 * constructed.
 */
package com.fendaren.fendaren.business.request;

import com.pangu.service.action.BaseAction;

public class Pair extends BaseAction {

  private String key;

  private String value;

  /**
   * Stores both arguments without checks, so a null key or value is kept as given.
   */
  public Pair(String iKey, String iValue) {
    key = iKey;
    value = iValue;
  }

  public String getKey() {
    return key;
  }

  public String getValue() {
    return value;
  }
}
