/*
 * Empty ActionResult subclass that adds no fields or methods of its own.
 */
package com.fendaren.fendaren.business.request;

import com.pangu.service.action.ActionResult;

public class SearchHotKeysMark extends ActionResult {
}
