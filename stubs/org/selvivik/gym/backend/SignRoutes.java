// Stand-in for the app's backend: sign-ins (M), from the seed. Family: signs (signId, memberId, shopId, intoTime, outTime).
package org.selvivik.gym.backend;

class SignRoutes {

    static void register(GymBackend b) {
        Store s = b.store();

        // MemberEnterRecordActivity
        b.on("get_member_coming.json", c -> Store.slice(s.find("signs", "memberId", c.param("memberId", "")), c),
                "cusService", "advister", "coach", "operate", "chain");
    }
}
