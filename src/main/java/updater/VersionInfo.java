package updater;

/**
 * A WhatsApp version, such as "2.24.25.78".
 */
public class VersionInfo {
    private final String versionName;

    public VersionInfo(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }

    /** Whether this version comes before the other, comparing the dotted numbers one by one. */
    public boolean isOlderThan(VersionInfo other) {
        String[] mine = versionName.split("\\.");
        String[] theirs = other.versionName.split("\\.");
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            int difference = part(mine, i) - part(theirs, i);
            if (difference != 0) {
                return difference < 0;
            }
        }
        return false;
    }

    private static int part(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
