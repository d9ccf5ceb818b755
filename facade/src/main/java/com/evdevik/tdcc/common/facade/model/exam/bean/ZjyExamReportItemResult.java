/*
 * Holds one exam report result item as a mutable bean of sixteen private String fields, each
 * reached only through its own getter and setter. No setter validates, trims or converts its
 * argument, so a getter returns exactly what was last set, or null if nothing was. The class
 * declares no equals or hashCode, so two instances with identical values still compare by
 * identity.
 */
package com.evdevik.tdcc.common.facade.model.exam.bean;

/**
 * No constructor is declared, so instances start with every field null through the implicit
 * no-argument constructor and are then filled one field at a time.
 */
public class ZjyExamReportItemResult {
    /**
     * 单位代码
     */
    private String unit;

    /**
     * 状态类型
     */
    private String hlFlag;

    /**
     * 项目名称
     */
    private String itemName;

    /**
     * 单位名称
     */
    private String unitName;

    /**
     * 项目组合
     */
    private String examGroup;

    /**
     * 英文名称
     */
    private String itemNameEn;

    /**
     * 方法名称
     */
    private String methodName;

    /**
     * 检验结果
     */
    private String testResult;

    /**
     * 高低标识
     */
    private String hlFlagLevel;

    /**
     * 参考区间上限
     */
    private String referenceUp;

    /**
     * 二级子编码
     */
    private String subItemCode;

    /**
     * 参考区间下限
     */
    private String referenceDown;

    /**
     * 仪器代码
     */
    private String instrumentCode;

    /**
     * 仪器名称
     */
    private String instrumentName;

    /**
     * 参考区间
     */
    private String referenceValue;

    /**
     * 不确定度
     */
    private String uncertaintyDegree;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHlFlag() {
        return hlFlag;
    }

    public void setHlFlag(String hlFlag) {
        this.hlFlag = hlFlag;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getExamGroup() {
        return examGroup;
    }

    public void setExamGroup(String examGroup) {
        this.examGroup = examGroup;
    }

    public String getItemNameEn() {
        return itemNameEn;
    }

    public void setItemNameEn(String itemNameEn) {
        this.itemNameEn = itemNameEn;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * The result is kept as text, so any numeric comparison against referenceDown or referenceUp
     * needs the caller to parse both values.
     */
    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public String getHlFlagLevel() {
        return hlFlagLevel;
    }

    /**
     * This field is stored apart from hlFlag, and setting either one leaves the other unchanged.
     */
    public void setHlFlagLevel(String hlFlagLevel) {
        this.hlFlagLevel = hlFlagLevel;
    }

    public String getReferenceUp() {
        return referenceUp;
    }

    /**
     * referenceUp, referenceDown and referenceValue are independent fields, and no setter keeps
     * the interval text in step with its two bounds.
     */
    public void setReferenceUp(String referenceUp) {
        this.referenceUp = referenceUp;
    }

    public String getSubItemCode() {
        return subItemCode;
    }

    public void setSubItemCode(String subItemCode) {
        this.subItemCode = subItemCode;
    }

    public String getReferenceDown() {
        return referenceDown;
    }

    public void setReferenceDown(String referenceDown) {
        this.referenceDown = referenceDown;
    }

    public String getInstrumentCode() {
        return instrumentCode;
    }

    public void setInstrumentCode(String instrumentCode) {
        this.instrumentCode = instrumentCode;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getReferenceValue() {
        return referenceValue;
    }

    public void setReferenceValue(String referenceValue) {
        this.referenceValue = referenceValue;
    }

    public String getUncertaintyDegree() {
        return uncertaintyDegree;
    }

    /**
     * Like every setter in this class, it stores the argument as given, including null or an empty
     * string.
     */
    public void setUncertaintyDegree(String uncertaintyDegree) {
        this.uncertaintyDegree = uncertaintyDegree;
    }
}
