package updater;

/**
 * Hears how a WhatsAppVersionTask check goes.
 */
public interface WhatsAppCheckListener {
    void onCheckStarted();

    /**
     * @param updateAvailable whether the installed WhatsApp is older than the latest version
     */
    void onCheckSucceeded(VersionInfo version, boolean updateAvailable);

    void onCheckFailed(CheckError error);
}
