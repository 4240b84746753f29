package com.fendaren.fendaren.business.request;

import com.pangu.service.action.BaseAction;

public class Tag extends BaseAction {

  private String label;

  public Tag(String iLabel) {
    label = iLabel;
  }

  public String getLabel() {
    return label;
  }
}
