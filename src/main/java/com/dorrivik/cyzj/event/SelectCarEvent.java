/*
 * Immutable carrier for the six ids of a vehicle choice, from brand down to model type. Each id is
 * set once in the constructor and read through its getter.
 */
package com.dorrivik.cyzj.event;

/**
 * 选好了车型(品牌、车系、车型、排量、年份、型号的 id)。
 */
public class SelectCarEvent {

    private final String brandId;
    private final String brandTypeId;
    private final String modelId;
    private final String displacementId;
    private final String yearsId;
    private final String cardModelTypeId;

    /**
     * All six parameters are strings, so swapping two of them still compiles; callers must keep
     * this order.
     */
    public SelectCarEvent(String brandId, String brandTypeId, String modelId, String displacementId, String yearsId, String cardModelTypeId) {
        this.brandId = brandId;
        this.brandTypeId = brandTypeId;
        this.modelId = modelId;
        this.displacementId = displacementId;
        this.yearsId = yearsId;
        this.cardModelTypeId = cardModelTypeId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandTypeId() {
        return brandTypeId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getDisplacementId() {
        return displacementId;
    }

    public String getYearsId() {
        return yearsId;
    }

    public String getCardModelTypeId() {
        return cardModelTypeId;
    }
}
