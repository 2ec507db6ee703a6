/*
 * Carries one LanguageType code in a public field that stays writable after construction.
 */
package com.FenroTix.io.entity;

public class OnChangeLanguageEvent {
    // 0是跟随系统
    // 1是英文英文
    // 2是中文简体
    // 3是中文繁体
    public int languageType;

    public OnChangeLanguageEvent(int languageType) {
        this.languageType = languageType;
    }
}
