/*
 * Gives the app's own names to utilcode's vendor checks; each method only passes on the library's
 * answer.
 */
package f.g.a.base.common.data.rom;

/**
 * Which vendor system the phone runs, by utilcode's RomUtils.
 */
public class RomUtils {

    public static boolean isEmui() {
        return com.blankj.utilcode.util.RomUtils.isHuawei();
    }

    public static boolean isMiui() {
        return com.blankj.utilcode.util.RomUtils.isXiaomi();
    }

    public static boolean isVivo() {
        return com.blankj.utilcode.util.RomUtils.isVivo();
    }

    public static boolean isOppo() {
        return com.blankj.utilcode.util.RomUtils.isOppo();
    }
}
