package com.melbeza.steel.im.model;

/**
 * 提交企业认证资料的结果：code 为结果码，repeatCname 为 "true" 表示公司名已被使用，content 为提示。
 */
public class SubmitCertResult {
    public String code;
    public String repeatCname;
    public String content;
}
