/*
 * Each constant pairs a record type (admission record, course-of-disease record, check report, lab
 * report) with a lookup code, a display name and a mainMes value.
 */
package com.evdevik.tdcc.common.facade.enums;

public enum HisHnszOpenDataEnum {

    INHOSPITAL("inhospital", "入院记录", "MES0403"),
    COURSEDISEASE("courseDisease", "病程记录", "MES0442"),
    CHECKREPORT("checkreport", "检查报告", "MES0398"),
    EXAMREPORT("examreport", "检验报告", "MES0399");

    private final String code;

    private final String name;

    private final String mainMes;

    HisHnszOpenDataEnum(String code, String name, String mainMes) {
        this.code = code;
        this.name = name;
        this.mainMes = mainMes;
    }

    /**
     * Scans every constant and returns the first whose code matches ignoring case, so
     * "CourseDisease" gives COURSEDISEASE; an unmatched or null code returns null.
     */
    public static HisHnszOpenDataEnum getByCode(String code) {
        for (HisHnszOpenDataEnum value : HisHnszOpenDataEnum.values()) {
            if (value.getCode().equalsIgnoreCase(code)) {
                return value;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMainMes() {
        return mainMes;
    }
}
