package com.FenroTix.io.entity;

/**
 * The result of the slide captcha, passed on with the SMS code request.
 */
public class SlideVerifyBean {

    private String captchaVerifyParam;

    public String getCaptchaVerifyParam() {
        return captchaVerifyParam;
    }
}
