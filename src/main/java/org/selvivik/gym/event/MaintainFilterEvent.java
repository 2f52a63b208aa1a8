package org.selvivik.gym.event;

import org.selvivik.gym.vo.BaseSearchVo;

/**
 * Package-private, so only classes in org.selvivik.gym.event can create or read it.
 */
class MaintainFilterEvent {
    private BaseSearchVo searchVo;

    public MaintainFilterEvent(BaseSearchVo searchVo) {
        this.searchVo = searchVo;
    }

    public BaseSearchVo getSearchVo() {
        return searchVo;
    }

    public void setSearchVo(BaseSearchVo searchVo) {
        this.searchVo = searchVo;
    }
}
