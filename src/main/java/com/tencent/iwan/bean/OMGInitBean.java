/*
 * Plain mutable holder for five string identifiers, all public and unset.
 */
package com.tencent.iwan.bean;

public class OMGInitBean {
    public String appId;
    public String mid;
    public String guid;
    public String qq;
    public String wx;
}
