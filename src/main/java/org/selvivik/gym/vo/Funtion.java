/*
 * An entry for a multi-type list whose fields are all fixed in the constructor and have no
 * setters. getItemType returns the itemType it was given, so one adapter can mix the kinds of row.
 */
package org.selvivik.gym.vo;

import com.sylevel.library.adapter.entity.MultiItemEntity;

/**
 * 功能入口: 图标(资源或网络地址), 名称, 类型, 分组标题; itemType 0 图标, 1 分组标题
 */
public class Funtion implements MultiItemEntity {

    private int pic;
    private String picPath;
    private String name;
    private int type;
    private String groupTypeName;
    /**
     * This is separate from type: type is only data, while itemType alone decides the view type
     * the adapter sees.
     */
    private int itemType;
    private String url;

    public Funtion(int pic, String picPath, String name, int type, String groupTypeName, int itemType, String url) {
        this.pic = pic;
        this.picPath = picPath;
        this.name = name;
        this.type = type;
        this.groupTypeName = groupTypeName;
        this.itemType = itemType;
        this.url = url;
    }

    public int getPic() {
        return pic;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getUrl() {
        return url;
    }
}
