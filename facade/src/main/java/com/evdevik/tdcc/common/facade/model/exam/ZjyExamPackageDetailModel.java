/*
 * Describes one test or examination item in a package, with price and blood volume kept as
 * strings.
 */
package com.evdevik.tdcc.common.facade.model.exam;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * testTube holds several tubes in one string separated by |, so readers must split it.
 */
@Data
public class ZjyExamPackageDetailModel implements Serializable {

    /**
     * 采血量
     */
    private String bloodVolume;

    /**
     * 检验项目号/检查项目号
     */
    private String hospItemCode;

    /**
     * 检验项目名称/检查项目名称
     */
    private String hospItemName;

    /**
     * 金额
     */
    private String price;

    /**
     * 标本类型
     */
    private String specimenType;

    /**
     * 套餐包含
     */
    private List<String> testItemList;

    /**
     * 采血管，多个用|分开
     */
    private String testTube;
}
