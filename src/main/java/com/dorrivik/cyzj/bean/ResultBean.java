package com.dorrivik.cyzj.bean;

/**
 * 通用返回: code、resultNote 加 data 对象。
 */
public class ResultBean extends BaseBean {

    public DataObjectBean data;

    /**
     * 分页接口的总条数(data.total), 没有分页数据时为 null。
     */
    public String getTotalPage() {
        return data == null ? null : data.total;
    }
}
