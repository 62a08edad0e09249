package org.cocos2dx.javascript;

/**
 * Mutable and static, so a change holds for every later privacy call. Tests set it and then
 * restore it.
 */
public class ADS_KEYS {
    /** Chooses the privacy pages that ADManager opens. */
    public static COMPANY_NAME company_name = COMPANY_NAME.COMPANY_NAME_TONGSHUO;
}
