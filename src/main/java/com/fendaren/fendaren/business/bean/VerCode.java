/*
 * Mutable data holder pairing an int code with a message string, each exposed through a plain
 * getter and setter.
 */
package com.fendaren.fendaren.business.bean;

/**
 * 验证码发送结果
 */
public class VerCode {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
