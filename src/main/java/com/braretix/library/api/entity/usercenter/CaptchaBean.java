/*
 * Carries one verify-code string and defines CaptchType, which gives each captcha purpose a fixed
 * integer code from 1 to 5, read back through value().
 */
package com.braretix.library.api.entity.usercenter;

public class CaptchaBean {
	private String sVerifyCode;


	public String getsVerifyCode() {
		return sVerifyCode;
	}
	public void setsVerifyCode(String sVerifyCode) {
		this.sVerifyCode = sVerifyCode;
	}

    public static enum CaptchType{
        REGISTER(1),           //注册
        FIND_PSW(2),           //忘记密码
        IDEAL_HOME_COMMIT(3),  //理想家园提交
        MODIFY_PSW(4),         //修改密码
        BIND_MOBILE(5);        //绑定手机号

        /**
         * The 0 default is never seen, because every constant sets its own code in the
         * constructor.
         */
        private int value=0;

        CaptchType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }




}
