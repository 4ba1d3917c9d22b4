/*
 * Describes one brand as six string fields: id, parent id, type, initials, logo and name. It is
 * Serializable, so instances can go through Java serialization.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

/**
 * 品牌列表实体类
 */

public class BrandPageResponsePageEntityBean implements Serializable {

    public String id;
    public String parentId;
    public String type;
    public String initials;
    public String brandLogo;
    public String brandName;

}
