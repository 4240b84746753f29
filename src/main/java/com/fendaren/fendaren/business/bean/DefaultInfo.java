/*
 * An IInfo with no data of its own: getId returns null.
 */
package com.fendaren.fendaren.business.bean;

import com.pangu.bean.IInfo;

public class DefaultInfo implements IInfo{

    @Override
    public String getId() {
        return null;
    }

    @Override
    public void setId(String id) {

    }
}
