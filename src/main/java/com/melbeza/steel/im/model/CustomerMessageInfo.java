/*
 * Public-field holder for a custom message; the type and exception-type fields are plain strings.
 */
package com.melbeza.steel.im.model;

public class CustomerMessageInfo {
	public String melbezaMsgType; // 自定义消息类型
	public String content; // 自定义消息所含信息
    public String exceptionType;//异常消息类型
}
