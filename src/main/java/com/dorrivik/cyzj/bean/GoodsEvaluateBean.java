/*
 * Review draft for one product. scope defaults to "5", type defaults to "1", and images starts as
 * an empty ArrayList, so callers can add to it at once.
 */
package com.dorrivik.cyzj.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateBean {

    public String productId;
    public String evaluateContent;
    public String scope = "5";
    public String type = "1";
    public List<String> images = new ArrayList<>();
    public String evaluateImage;

}
