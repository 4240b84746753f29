/*
 * ActionResult subclass holding one value string, fixed by its constructor and exposed only
 * through a getter.
 */
package com.fendaren.fendaren.business.request;

import com.pangu.service.action.ActionResult;

public class HomeNewsDetailMark extends ActionResult {

  private String value;

  public HomeNewsDetailMark(String iValue) {
    value = iValue;
  }

  public String getValue() {
    return value;
  }
}
