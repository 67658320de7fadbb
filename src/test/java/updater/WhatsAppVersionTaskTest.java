package updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WhatsAppVersionTaskTest {
    @Test
    public void pageVersionIsTheFirstDottedNumberAfterVersion() {
        assertEquals("2.24.25.78", WhatsAppVersionTask.parseVersion("<p>Version 2.24.25.78</p><p>Version 1.0</p>").getVersionName());
        assertEquals("2.21", WhatsAppVersionTask.parseVersion("Version\n2.21 beta").getVersionName());
        assertNull(WhatsAppVersionTask.parseVersion("<p>Version unknown 7</p>"));
        assertNull(WhatsAppVersionTask.parseVersion(""));
    }

    @Test
    public void olderComparesEachNumber() {
        assertTrue(new VersionInfo("2.9.1").isOlderThan(new VersionInfo("2.10")));
        assertTrue(new VersionInfo("2.21").isOlderThan(new VersionInfo("2.21.0.1")));
        assertFalse(new VersionInfo("2.21.0").isOlderThan(new VersionInfo("2.21")));
        assertFalse(new VersionInfo("3.0").isOlderThan(new VersionInfo("2.99.99")));
    }
}
