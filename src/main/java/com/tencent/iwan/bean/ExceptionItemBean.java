/*
 * Plain holder for a height, an exception code and a message, set through the constructor and left
 * as public fields.
 */
package com.tencent.iwan.bean;

public class ExceptionItemBean {

    public int height;
    public int exceptionCode;
    public String exceptionMsg;

    public ExceptionItemBean(int height, int exceptionCode, String exceptionMsg) {
        this.height = height;
        this.exceptionCode = exceptionCode;
        this.exceptionMsg = exceptionMsg;
    }
}
