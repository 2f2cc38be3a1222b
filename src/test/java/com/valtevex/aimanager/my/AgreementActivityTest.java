/*
 * Opens AgreementActivity twice. With a code extra of 2 it must show the 隐私政策 title and a text
 * mentioning 存储空间, and with no extra the text must start with 用户服务协议.
 */
package com.valtevex.aimanager.my;

import android.content.Intent;
import android.widget.TextView;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void codeTwoShowsPrivacyPolicyOtherwiseUserAgreement() {
        Intent privacy = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("code", 2);
        AgreementActivity policy = Robolectric.buildActivity(AgreementActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.agreement_title)).getText().toString());
        assertTrue(((TextView) policy.findViewById(R.id.agreement_content)).getText().toString().contains("存储空间"));

        // Built without the code extra, so the activity takes its other branch.
        AgreementActivity terms = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        assertTrue(((TextView) terms.findViewById(R.id.agreement_content)).getText().toString().startsWith("用户服务协议"));
    }
}
