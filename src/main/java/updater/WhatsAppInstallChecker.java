package updater;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether WhatsApp is installed, and which version.
 */
public class WhatsAppInstallChecker {
    static final String WHATSAPP_PACKAGE = "com.whatsapp";

    public static Boolean isInstalled(Context context) {
        return getInstalledVersion(context) != null;
    }

    /** The installed version name, or null without WhatsApp. */
    public static String getInstalledVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(WHATSAPP_PACKAGE, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
