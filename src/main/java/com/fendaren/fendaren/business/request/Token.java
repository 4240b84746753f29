package com.fendaren.fendaren.business.request;

import com.pangu.service.action.ActionResult;

public class Token extends ActionResult {

  private String value;

  public Token(String iValue) {
    value = iValue;
  }

  public String getValue() {
    return value;
  }
}
