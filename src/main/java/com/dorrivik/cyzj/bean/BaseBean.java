/*
 * Holds the result note and result code that response beans such as ResultStringBean inherit.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public String resultNote;
    public String code;

}
