/*
 * Adds nothing of its own; every member comes from Member, package-private.
 */
package org.selvivik.gym.entity;

class MemberTurnTip extends Member {
}
