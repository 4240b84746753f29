/*
 * ActionResult subclass that declares no members and inherits everything unchanged.
 */
package com.fendaren.fendaren.business.request;

import com.pangu.service.action.ActionResult;

public class MessageListMark extends ActionResult {

}
