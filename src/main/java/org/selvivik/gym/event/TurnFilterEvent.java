package org.selvivik.gym.event;

import org.selvivik.gym.vo.BaseTurnSearchVo;

/**
 * Package-private, so only classes in org.selvivik.gym.event can create or read it.
 */
class TurnFilterEvent {
    private BaseTurnSearchVo searchVo;

    public TurnFilterEvent(BaseTurnSearchVo searchVo) {
        this.searchVo = searchVo;
    }

    public BaseTurnSearchVo getSearchVo() {
        return searchVo;
    }

    public void setSearchVo(BaseTurnSearchVo searchVo) {
        this.searchVo = searchVo;
    }
}
