/*
 * Adds three plain fields to keyed bean data: a position, an index and a flag. ChannelCache sets
 * all three when it adds an item. The flag is an Integer, so it stays null until set.
 */
package com.syvotor.mj.model.item;

import com.ex.lib.bean.EnumBindable;

/**
 * 带有位置、序号与选中标记的条目
 *
 * @param <E> 字段枚举类型
 */
public abstract class PositionedItem<E extends Enum<E>> extends EnumBindable<E> {

    private int position;

    private int index;

    private Integer flag;

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

}
