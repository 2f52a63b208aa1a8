// Stand-in for the app's backend: reminder settings, push setup and unread messages (S). Families: settings (staffId,
// remindType, remindGener, remindValue), setups (staffId, typeId, isgn, second), messages (messageId,
// staffId, generId, memberId, readFlag).
package org.selvivik.gym.backend;

class MessageRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
