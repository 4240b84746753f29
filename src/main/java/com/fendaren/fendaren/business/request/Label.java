package com.fendaren.fendaren.business.request;

import com.pangu.service.action.BaseAction;

public class Label extends BaseAction {

  private String name;

  public Label(String iName) {
    name = iName;
  }

  public String getName() {
    return name;
  }
}
