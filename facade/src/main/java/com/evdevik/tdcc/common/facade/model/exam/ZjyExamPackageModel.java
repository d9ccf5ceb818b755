/*
 * Names one exam package and lists its items; ZjyExamInfoModel holds a list of these.
 */
package com.evdevik.tdcc.common.facade.model.exam;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ZjyExamPackageModel implements Serializable {

    /**
     * 套餐名称
     */
    private String packageName;

    /**
     * 套餐包含项目信息
     */
    private List<ZjyExamPackageDetailModel> packageTestList;
}
