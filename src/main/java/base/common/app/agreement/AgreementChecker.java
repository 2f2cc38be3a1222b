/*
 * Writes a single true flag through SpUtil; nothing in this class clears it.
 */
package base.common.app.agreement;

import com.app.core.feature.common.util.SpUtil;

/**
 * Records the user's acceptance of the user agreement ("user_agreement").
 */
public class AgreementChecker {

    public static void authUserAgreement() {
        SpUtil.getInstance().putBoolean("user_agreement", true);
    }
}
