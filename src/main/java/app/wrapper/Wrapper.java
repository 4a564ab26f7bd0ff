/*
 * Holds a settings source set once at construction, read through a public final field.
 */
package app.wrapper;

import settings.SettingsSource;
import settings.SettingsSourceImpl;

public final class Wrapper {

    public final SettingsSource delegate;

    public Wrapper(SettingsSourceImpl delegate) {
        this.delegate = delegate;
    }
}
