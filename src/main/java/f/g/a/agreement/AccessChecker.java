/*
 * Reads this package's own signing certificates through PackageManager, hashes each with MD5 into
 * lower-case hex, and compares the result with every entry of OFFICIAL_SIGNATURES. The first match
 * returns true. Any exception on the way is printed and counts as a refusal, as does a null
 * certificate array.
 */
package f.g.a.agreement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The genuine-copy check: passes only for a copy signed with the official certificate. This
 * project holds no digest of that certificate, so every copy is refused.
 */
public class AccessChecker {
    /**
     * MD5 digests (lower-case hex) of the official signing certificates. None is held here.
     */
    private static final String[] OFFICIAL_SIGNATURES = {};
    private final Context context;

    public AccessChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns a boxed Boolean, but every path shown gives true or false, never null.
     */
    public Boolean check() {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return false;
            }
            for (Signature signature : signatures) {
                // A new MD5 digest is made for each certificate, so no state carries over from one
                // certificate to the next.
                byte[] digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    // %02x prints each byte as two unsigned hex digits, so byte -1 becomes "ff"
                    // and byte 10 becomes "0a". This matches the lower-case form the stored
                    // digests use.
                    hex.append(String.format("%02x", b));
                }
                for (String official : OFFICIAL_SIGNATURES) {
                    if (official.equals(hex.toString())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
