/*
 * workTab logs the coach manager in, switches to the work tab and returns once turnBtn exists, so
 * callers can use work-tab views straight away.
 */
package org.selvivik.gym.coach;

import org.selvivik.gym.R;
import org.selvivik.gym.option.OptionTestCase;
import org.selvivik.gym.ui.index.MainActivity;

/** The coach manager (13800000003, staffLevel 1) on the work tab. */
public abstract class CoachTestCase extends OptionTestCase {

    MainActivity workTab() {
        MainActivity main = logIn("13800000003");
        click(main, R.id.mtvWork);
        waitFor(() -> main.findViewById(R.id.turnBtn) != null);
        return main;
    }
}
