package unnamed;

/**
 * The common base of the refresh parts (RefreshComponent extends it); nothing calls a member of it.
 */
public interface ComponentBase {
}
