/*
 * Forwards the agreement check to UserAgreementUtil, giving code in com.app.core one static place
 * to ask.
 */
package com.app.core.sdk;

import app.core.base.common.UserAgreementUtil;

/**
 * Whether the user has accepted the user agreement (recorded by AgreementChecker).
 */
public class PrivacyAgreement {

    public static boolean isAuthUserAgreement() {
        return UserAgreementUtil.isAuthUserAgreement();
    }
}
