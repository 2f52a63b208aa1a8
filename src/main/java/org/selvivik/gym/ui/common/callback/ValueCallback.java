/*
 * A single-method callback that passes back one value of any type.
 */
package org.selvivik.gym.ui.common.callback;

public interface ValueCallback {
    void accept(Object value);
}
