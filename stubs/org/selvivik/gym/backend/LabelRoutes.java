// Stand-in for the app's backend: labels and hobbies (D). Families: staffLabels (labelId, labelName, staffId), clientLabels
// (labelId, labelName, labelType, labelGenre, shopId, staffId), hobbies (hobbyId, hobbyName, hobbyType,
// hobbyGener, shopId, staffId).
package org.selvivik.gym.backend;

class LabelRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
