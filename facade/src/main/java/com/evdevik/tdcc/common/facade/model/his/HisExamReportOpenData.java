/*
 * Carries one lab report header as strings, with its detail rows nested in items, keyed by report
 * number rpotcNo and visit key iptOtpNo.
 */
package com.evdevik.tdcc.common.facade.model.his;

import java.util.List;

import lombok.Data;

/**
 * The equals and hashCode that Lombok generates include the items list.
 */
@Data
public class HisExamReportOpenData {

    /***创建时间*/
    private String createTime;
    /***更新时间*/
    private String updateTime;
    /***就诊主键(门诊或住院)*/
    private String iptOtpNo;
    /***检验报告号*/
    private String rpotcNo;
    /***检验项目代码*/
    private String examItemCode;
    /***检验项目名称*/
    private String examItemName;
    /***院内检验代码*/
    private String inhospExamItemCode;
    /***院内检验名称*/
    private String inhospExamItemName;
    /***检验报告时间*/
    private String rptDate;
    /***检验明细项*/
    private List<HisExamItemOpenData> items;

}
