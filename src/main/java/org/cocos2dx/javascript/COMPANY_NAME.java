package org.cocos2dx.javascript;

/**
 * The companies whose privacy pages ADManager can open.
 */
public enum COMPANY_NAME {
    /**
     * The default is picked in ADS_KEYS. Each value gives its own form of privacy-page URL.
     */
    COMPANY_NAME_TONGSHUO,
    COMPANY_NAME_BULUDAER
}
