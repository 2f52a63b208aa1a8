package org.selvivik.gym.vo;

/**
 * A list row with an icon (drawable resource id), a label and a description. id tells rows apart
 * (VenueDialog's visit types); index and indexName group rows under a sticky header.
 */
public class PicLabelDescVo {
    private int pic;
    private String label;
    private String desc;
    private int id;
    private int index;
    private String indexName;

    public PicLabelDescVo(int pic, String label, String desc) {
        this.pic = pic;
        this.label = label;
        this.desc = desc;
    }

    public PicLabelDescVo(int pic, String label, String desc, int id) {
        this(pic, label, desc);
        this.id = id;
    }

    public int getPic() {
        return pic;
    }

    public String getLabel() {
        return label;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }
}
