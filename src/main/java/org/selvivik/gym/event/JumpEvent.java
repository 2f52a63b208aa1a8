package org.selvivik.gym.event;

/**
 * Asks MainActivity to show the work tab of another role: 1, 2, 3, 6, -1 (chain) or -2.
 */
public class JumpEvent {

    private int type;

    public JumpEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
