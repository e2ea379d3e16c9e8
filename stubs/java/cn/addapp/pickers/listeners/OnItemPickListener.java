// Small working replacement for AndroidPicker's OnItemPickListener: reports the picked index and item.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
