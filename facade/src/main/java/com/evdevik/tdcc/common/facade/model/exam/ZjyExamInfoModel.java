/*
 * Wraps a hospital's list of exam packages; Lombok @Data generates accessors, equals and hashCode.
 */
package com.evdevik.tdcc.common.facade.model.exam;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ZjyExamInfoModel implements Serializable {

    /**
     * 体检套餐
     */
    private List<ZjyExamPackageModel> hospTestPackages;
}
