package com.evdevik.tdcc.common.facade.model.his;

import lombok.Data;

@Data
public class HisEntryHospitalOpenData {

    /***入院主键*/
    private String admRecNo;
    /***入院时间*/
    private String admTime;
    /***主诉文本*/
    private String chfcomp;
    /***现病史文本*/
    private String diseNow;
    /***既往史文本*/
    private String diseHis;
    /***手术史*/
    private String oprnHis;
    /***输血史*/
    private String bldHis;
    /***过敏史文本*/
    private String algsHis;
    /***精神史文本*/
    private String psnHis;
    /***婚姻史*/
    private String mrgHis;
    /***月经生育史*/
    private String menaHis;
    /***个人成长史或家族史文本*/
    private String fmhis;
    /***创建时间*/
    private String createTime;
    /***更新时间*/
    private String updateTime;
    /***就诊主键(门诊或住院)*/
    private String iptOtpNo;
}
