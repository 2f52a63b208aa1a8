package org.selvivik.gym.event.old;

/**
 * 删除图片, with the index of the picture removed from the grid
 */
public class DelEvent {

    private int position;

    public DelEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
