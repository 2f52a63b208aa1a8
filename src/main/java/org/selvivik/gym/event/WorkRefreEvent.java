/*
 * Marker event with no fields; subscribers react to its type alone.
 */
package org.selvivik.gym.event;

public class WorkRefreEvent {
}
