/*
 * Carries one check report record as sixteen String fields, with getters, setters, equals,
 * hashCode and toString generated by Lombok's @Data.
 */
package com.evdevik.tdcc.common.facade.model.his;

import lombok.Data;

/**
 * 检查报告
 */
@Data
public class HisCheckReportOpenData {

    /**
     * Dates and timestamps are plain strings, so their format is never checked.
     */
    private String examDate;
    private String rptDate;
    private String appyNo;
    private String appyDocName;
    private String rpotcNo;
    private String rpotcTypeCode;
    private String examRpotcName;
    private String examItemCode;
    private String examItemName;
    private String inhospExamItemCode;
    private String inhospExamItemName;
    private String examDescEx;
    private String resultDescEx;
    private String createTime;
    private String updateTime;
    private String iptOtpNo;
}
