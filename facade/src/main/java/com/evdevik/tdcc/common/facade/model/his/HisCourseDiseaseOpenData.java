/*
 * Holds one record as five String fields with Lombok-generated accessors, equals and hashCode.
 */
package com.evdevik.tdcc.common.facade.model.his;

import lombok.Data;

/**
 * 病程记录
 */
@Data
public class HisCourseDiseaseOpenData {
    private String coursrId;
    private String coursrinfoText;
    private String createTime;
    private String updateTime;
    private String iptOtpNo;
}
