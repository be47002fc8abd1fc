package installation;

/** Holds the registration states used by app.installation.InstallationEntry. */
public class InstallationStore {

    public enum RegistrationStatus {
        ATTEMPT_MIGRATION, NOT_GENERATED, REGISTERED, UNREGISTERED, REGISTER_ERROR
    }
}
