/*
 * One-method callback; each caller picks the int values it passes.
 */
package lib.toolkit.core.module.ui.dialog;

/**
 * Tells the host that a selection changed; code says what changed (a header, a row or a photo).
 */
public interface NotifyListener {
    void notify(int code);
}
