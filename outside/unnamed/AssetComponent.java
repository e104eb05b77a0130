/*
 * Declares an Injector whose Factory builds one from an object bound through Dagger's
 * @BindsInstance.
 */
package unnamed;

import dagger.BindsInstance;

public interface AssetComponent extends Injector {

    interface Factory extends Injector.Factory {

        @Override
        Injector create(@BindsInstance Object instance);
    }
}
