/*
 * Holds one page of typed items with a status code and message, bound to an enum key set through
 * EnumBindable. Items start as an empty list and the message as an empty string, and isSuccess
 * compares the code with the subclass's getSuccessCode.
 */
package com.ex.lib.ex.data;

import com.ex.lib.bean.EnumBindable;

import java.util.ArrayList;
import java.util.List;

public abstract class ListResponse<T, E extends Enum<E>> extends EnumBindable<E> {
    private List<T> items = new ArrayList<>();
    private int code;
    private String message = "";

    public void setItems(List<T> items) {
        // The list is stored as given, not copied, and may be null; getItems then returns null
        // while getItemCount reports 0.
        this.items = items;
    }

    public void addItem(T item) {
        // Null items are dropped, and a list cleared by setItems(null) is recreated on the first
        // real item.
        if (item != null) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            items.add(item);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == getSuccessCode();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    protected abstract int getSuccessCode();
}
