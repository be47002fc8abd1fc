/*
 * Exercises the copy-style updates of InstallationEntry: each with call returns a new entry with
 * the new status while the receiver keeps its own. The status predicates are also checked on a
 * fresh builder entry.
 */
package app.installation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InstallationEntryTest {

    @Test
    public void registeredEntryThenFisErrorKeepsTheId() {
        // The arguments give the id, refresh token, creation time 1, no auth token and an expiry
        // of 3600 seconds.
        InstallationEntry registered = InstallationEntry.builder().build().withRegistered("id", "r", 1, null, 3600);
        assertTrue(registered.isRegistered());
        assertEquals("id", registered.getFirebaseInstallationId());
        assertEquals("r", registered.getRefreshToken());
        assertNull(registered.getAuthToken());
        assertEquals(1, registered.getCreationTime());
        assertEquals(3600, registered.getExpiresInSecs());

        // The failed registration keeps the id it had while registered.
        InstallationEntry error = registered.withFisError("e");
        assertTrue(error.isRegisterError());
        assertEquals("id", error.getFirebaseInstallationId());
        assertEquals("e", error.getFisError());
        // The earlier entry is still registered, so withFisError did not change it.
        assertTrue(registered.isRegistered());
    }

    @Test
    public void statusChecks() {
        InstallationEntry fresh = InstallationEntry.builder().build();
        // A fresh entry answers true to both isAttemptMigration and isNotGenerated, so the
        // not-generated check also covers the migration state.
        assertTrue(fresh.isAttemptMigration() && fresh.isNotGenerated());
        assertFalse(fresh.isRegistered() || fresh.isUnregistered() || fresh.isRegisterError());
        InstallationEntry notGenerated = fresh.withNotGenerated();
        assertTrue(notGenerated.isNotGenerated());
        assertFalse(notGenerated.isAttemptMigration());
        // withUnregistered leaves neither the not-generated nor the registered state in place.
        InstallationEntry unregistered = fresh.withUnregistered("id");
        assertTrue(unregistered.isUnregistered());
        assertFalse(unregistered.isNotGenerated() || unregistered.isRegistered());
    }
}
