/*
 * Carries one detail line of a lab report as strings; rpotcNo ties it to its report and iptOtpNo
 * to the visit.
 */
package com.evdevik.tdcc.common.facade.model.his;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString.
 */
@Data
public class HisExamItemOpenData {

    /***检验报告号*/
    private String rpotcNo;
    /***参考值*/
    private String refVal;
    /***检验结果*/
    private String examRsltVal;
    /***检验结果诊断印象*/
    private String examRsltDicm;
    /***检验报告细项明细*/
    private String examItemDetlName;
    /***结果是否异常*/
    private String examRsltAbn;
    /***创建时间*/
    private String createTime;
    /***更新时间*/
    private String updateTime;
    /***就诊主键(门诊或住院)*/
    private String iptOtpNo;
}
