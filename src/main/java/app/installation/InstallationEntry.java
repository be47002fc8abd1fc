/*
 * Immutable value type, generated by AutoValue, holding one installation's registration status,
 * ID, tokens, token timing and last error. Callers start from builder() or EMPTY and move between
 * states through the with* methods. Each of these copies every field via toBuilder(), overrides a
 * few and returns a new instance, leaving the receiver unchanged. The is* predicates read only the
 * registration status, so they reflect whichever with* call produced the entry.
 */
package app.installation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import installation.InstallationStore.RegistrationStatus;

@AutoValue
public abstract class InstallationEntry {
    /**
     * Built from builder() with nothing else set: status ATTEMPT_MIGRATION, both times 0 and every
     * nullable string null, so isNotGenerated() and isAttemptMigration() are both true for it.
     */
    @NonNull
    public static InstallationEntry EMPTY = builder().build();

    /**
     * Returns a builder preset to {@link RegistrationStatus#ATTEMPT_MIGRATION} with zero times.
     */
    @NonNull
    public static Builder builder() {
        // AutoValue's build() rejects unset non-nullable properties; presetting the status and
        // both long values here is what lets builder().build() succeed with only the nullable
        // strings left null.
        return new AutoValue_InstallationEntry.Builder()
                .setCreationTime(0)
                .setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION)
                .setExpiresInSecs(0);
    }

    /**
     * The registration status of the installation instance.
     */
    @NonNull
    public abstract RegistrationStatus getRegistrationStatus();

    /**
     * Null in EMPTY; withRegistered and withUnregistered are the with* methods that set it.
     */
    @Nullable
    public abstract String getFirebaseInstallationId();

    @Nullable
    public abstract String getAuthToken();

    @Nullable
    public abstract String getRefreshToken();

    public abstract long getCreationTime();

    public abstract long getExpiresInSecs();

    @Nullable
    public abstract String getFisError();

    public boolean isRegisterError() {
        return getRegistrationStatus() == RegistrationStatus.REGISTER_ERROR;
    }

    /**
     * Treats ATTEMPT_MIGRATION as a not-yet-generated state too, so an entry can be both
     * isAttemptMigration() and isNotGenerated().
     */
    public boolean isNotGenerated() {
        return getRegistrationStatus() == RegistrationStatus.NOT_GENERATED ||
                getRegistrationStatus() == RegistrationStatus.ATTEMPT_MIGRATION;
    }

    public boolean isRegistered() {
        return getRegistrationStatus() == RegistrationStatus.REGISTERED;
    }

    public boolean isUnregistered() {
        return getRegistrationStatus() == RegistrationStatus.UNREGISTERED;
    }

    public boolean isAttemptMigration() {
        return getRegistrationStatus() == RegistrationStatus.ATTEMPT_MIGRATION;
    }

    /**
     * Creates a new InstallationEntry with the given {@code authToken}, expiry and creation time.
     *
     */
    @NonNull
    public InstallationEntry withAuthToken(@NonNull String authToken, long expiresInSecs, long creationTime) {
        // Only the token, expiry and creation time change; the status, ID, refresh token and error
        // carry over from this entry.
        return toBuilder()
                .setAuthToken(authToken)
                .setExpiresInSecs(expiresInSecs)
                .setCreationTime(creationTime)
                .build();
    }

    /**
     * Creates a new InstallationEntry without the authToken field set.
     *
     */
    @NonNull
    public InstallationEntry withoutAuthToken() {
        // Expiry and creation time are left as they were; only the token becomes null.
        return toBuilder()
                .setAuthToken(null)
                .build();
    }

    /**
     * Creates a new InstallationEntry with registration fis error set.
     *
     */
    @NonNull
    public InstallationEntry withFisError(@NonNull String fisError) {
        // Setting the error also forces REGISTER_ERROR, so isRegisterError() becomes true while
        // the ID and tokens carry over.
        return toBuilder()
                .setFisError(fisError)
                .setRegistrationStatus(RegistrationStatus.REGISTER_ERROR)
                .build();
    }

    /**
     * Creates a new InstallationEntry in {@link RegistrationStatus#NOT_GENERATED} status from
     * existing entry.
     *
     */
    @NonNull
    public InstallationEntry withNotGenerated() {
        // Changes only the status; any ID, tokens or error already on the entry remain.
        return toBuilder()
                .setRegistrationStatus(RegistrationStatus.NOT_GENERATED)
                .build();
    }

    /**
     * Creates a new InstallationEntry in newly {@link RegistrationStatus#REGISTERED} state then set
     * all the registered fields based on the given {@code firebaseInstallationId} and {@code refreshToken}.
     *
     */
    @NonNull
    public InstallationEntry withRegistered(@NonNull String firebaseInstallationId,
                                            @NonNull String refreshToken, long creationTime, @Nullable String authToken,
                                            long expiresInSecs) {
        // Overwrites every ID, token and timing field at once, so a null authToken clears any
        // previous token, while fisError carries over unchanged.
        return toBuilder()
                .setFirebaseInstallationId(firebaseInstallationId)
                .setRegistrationStatus(RegistrationStatus.REGISTERED)
                .setAuthToken(authToken)
                .setRefreshToken(refreshToken)
                .setExpiresInSecs(expiresInSecs)
                .setCreationTime(creationTime)
                .build();
    }

    /**
     * Creates a new InstallationEntry in {@link RegistrationStatus#UNREGISTERED} status based on
     * the given {@code firebaseInstallationId}.
     *
     */
    @NonNull
    public InstallationEntry withUnregistered(@NonNull String firebaseInstallationId) {
        // Auth and refresh tokens, times and any error are kept; only the ID and status change.
        return toBuilder()
                .setFirebaseInstallationId(firebaseInstallationId)
                .setRegistrationStatus(RegistrationStatus.UNREGISTERED)
                .build();
    }

    /**
     * Copy of all current fields; each with* method starts from it.
     */
    @NonNull
    public abstract Builder toBuilder();

    @AutoValue.Builder
    public static abstract class Builder {
        @NonNull
        public abstract Builder setFirebaseInstallationId(@NonNull String firebaseInstallationId);

        @NonNull
        public abstract Builder setAuthToken(@Nullable String authToken);

        @NonNull
        public abstract Builder setExpiresInSecs(long expiresInSecs);

        @NonNull
        public abstract Builder setFisError(@Nullable String fisError);

        @NonNull
        public abstract Builder setRegistrationStatus(@NonNull RegistrationStatus registrationStatus);

        @NonNull
        public abstract Builder setCreationTime(long creationTime);

        @NonNull
        public abstract Builder setRefreshToken(@Nullable String refreshToken);

        @NonNull
        public abstract InstallationEntry build();
    }
}
