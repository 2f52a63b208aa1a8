package org.selvivik.gym.utils.view;

/**
 * Button taps in the rows of the swipe adapters: a row's delete, and a group's or a child's
 * button in an expandable list.
 */
public interface CategoryActionListener {
    void onDelete(int position);

    void onGroupButtonClick(int groupPosition, int index);

    void onChildButtonClick(int groupPosition, int childPosition);
}
