/*
 * Picks one of two bundled texts by the code extra, reads it whole through readText and shows it
 * under its title; the back button just finishes.
 */
package com.valtevex.aimanager.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevex.aimanager.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Shows the privacy policy (int extra "code" = 2) or, otherwise, the user agreement. The text is
 * bundled with the app (res/raw).
 */
public class AgreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        boolean privacy = getIntent().getIntExtra("code", 0) == 2;
        ((TextView) findViewById(R.id.agreement_title)).setText(privacy ? "隐私政策" : "用户服务协议");
        ((TextView) findViewById(R.id.agreement_content)).setText(readText(privacy ? R.raw.privacy_policy : R.raw.user_agreement));
        findViewById(R.id.agreement_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private String readText(int rawId) {
        try (InputStream in = getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4096-byte chunks until read returns no more bytes. Decoding only at the end
            // keeps a UTF-8 character that is split across two chunks whole.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
