/*
 * Result wrapper whose data is a list of plain strings, plus the inherited note and code.
 */
package com.dorrivik.cyzj.bean;

import java.util.List;

public class StringDataListResultBean extends BaseBean {
    public List<String> data;
}
