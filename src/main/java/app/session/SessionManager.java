package app.session;

import com.blankj.utilcode.util.SPStaticUtils;
import com.zendelia.youxin.app.AppCommon;

/**
 * Ends the local session: the same keys the settings screen removes on logout.
 */
public final class SessionManager {

    private SessionManager() {
    }

    /**
     * Keep this key list equal to the settings screen's logout, or one path leaves a key behind.
     */
    public static void clear() {
        SPStaticUtils.remove(AppCommon.SP_USER);
        SPStaticUtils.remove(AppCommon.FILTER_VALUE);
        SPStaticUtils.remove(AppCommon.IMAGE_ADDRESS);
        SPStaticUtils.remove(AppCommon.IS_CHECK_TREATY);
    }
}
