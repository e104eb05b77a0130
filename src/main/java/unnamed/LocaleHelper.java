package unnamed;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The locale the app runs in: the device's.
 */
@Singleton
public class LocaleHelper {
    @Inject
    public LocaleHelper() {
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }
}
