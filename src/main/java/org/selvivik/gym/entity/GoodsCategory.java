/*
 * Serializable holder for one goods category: its name, type code, id, creation time string, shop
 * id and the Goods in it, all set and read through plain accessors with no checks.
 */
package org.selvivik.gym.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsCategory implements Serializable{
    private static final long serialVersionUID = -7404769896872885902L;
    /**
     * categoryName	商品类别名称	String
     * categoryType	所属商品	int
     * categoyId	商品类别Id	int
     * createTime	创建时间	String
     * shopId	用户id	int
     */
    private String categoryName;
    private int categoryType;
    private int categoyId;
    private String createTime;
    private int shopId;
    /**
     * setGoodsList stores the caller's list reference, not a copy, so later changes to that list
     * show through getGoodsList; it is null until set, and serializing the category also
     * serializes each Goods in it.
     */
    private List<Goods> goodsList;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setCategoyId(int categoyId) {
        this.categoyId = categoyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
    
    public void setGoodsList(List<Goods> goodsList) {
    	this.goodsList = goodsList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getCategoyId() {
        return categoyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getShopId() {
        return shopId;
    }

	public List<Goods> getGoodsList() {
		return goodsList;
	}
}
