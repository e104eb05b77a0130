/*
 * Supplies a static factory that returns a new RemapFragment on every call.
 */
package unnamed;

public abstract class InstanceProvider implements ProviderContract {
    public static RemapFragment create() {

        return new RemapFragment();
    }
}
